/*
 * Declares the write operations on users: direct creation in a tenant, invitation by email
 * followed by activation with a token, password reset and change, enabling, disabling, renaming,
 * avatar, login and email updates, cancelling an invitation, and deletion one by one or for a
 * whole tenant. Failures surface as checked exceptions such as clashing logins or emails, invalid
 * tokens, and disabled or missing users.
 */
package com.norvevik.iam.core.application.user;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tenant.TenantNotFoundException;
import com.norvevik.iam.core.domain.model.user.User;

public interface UserCommandService {

    User create(
            TenantId tenantId,
            String login,
            String email,
            String password,
            String firstName,
            String lastName
    ) throws EmailAlreadyExistsException, InvalidEmailException, LoginAlreadyExistsException, TenantNotFoundException;

    void delete(UserId userId) throws UserNotFoundException;

    User invite(TenantId tenantId, String email) throws EmailAlreadyExistsException, InvalidEmailException, TenantNotFoundException;

    /**
     * Takes no user or tenant id, so the activation token is the only key given.
     */
    User activate(String activationToken, String login, String password, String firstName, String lastName)
            throws InvalidUserActivationTokenException, LoginAlreadyExistsException;

    /**
     * Declares only UserDisabledException, so no checked exception signals an unknown email.
     */
    void forgotPassword(String email) throws UserDisabledException;

    User resetPassword(String passwordToken, String password) throws InvalidPasswordTokenException, UserDisabledException;

    User changePassword(UserId userId, String password) throws UserNotFoundException;

    User enable(UserId userId) throws UserNotFoundException;

    User disable(UserId userId) throws UserNotFoundException;

    void updateLogin(UserId userId, String login) throws LoginAlreadyExistsException, UserNotFoundException;

    void updateEmail(UserId userId, String email) throws EmailAlreadyExistsException, InvalidEmailException, UserNotFoundException;

    User updateName(UserId userId, String firstName, String lastName) throws UserNotFoundException;

    User updateAvatar(UserId userId, String avatar) throws UserNotFoundException;

    User cancelInvitation(UserId userId) throws UserNotFoundException;

    /**
     * Declares no checked exception, so a tenant with no users is not reported as an error.
     */
    void deleteByTenantId(TenantId tenantId);
}
