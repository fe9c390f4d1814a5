/*
 * Declares the read side for users: lookup by id, email, password token or activation token, paged
 * searches of a tenant's activated, invited or all users with an optional search string, and a
 * per-tenant count.
 */
package com.norvevik.iam.core.application.user;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.domain.model.user.User;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface UserQueryService {

    User findByPasswordToken(String passwordToken) throws InvalidPasswordTokenException;

    void checkActivationToken(String activationToken) throws InvalidUserActivationTokenException;

    /**
     * Unlike the other single-user lookups it declares no checked exception for a missing user.
     */
    User findByEmail(String email);

    User findByActivationToken(String activationToken) throws InvalidUserActivationTokenException;

    User findUser(UserId userId) throws UserNotFoundException;

    Page<User> findActivated(TenantId tenantId, Pageable pageable, String search);

    Page<User> findInvited(TenantId tenantId, Pageable pageable, String search);

    Page<User> findAll(TenantId tenantId, Pageable pageable, String search);

    Integer getTotalCount(TenantId tenantId);

}
