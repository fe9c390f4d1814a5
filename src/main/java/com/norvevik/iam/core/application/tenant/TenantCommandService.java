/*
 * Declares the write operations on tenants: self sign-up followed by activation with a token,
 * direct creation, profile and avatar updates, enabling, disabling, deletion, and purging of
 * expired sign-ups. Every failure except in purging is a declared checked exception, so callers
 * must handle name clashes, bad names or emails and missing tenants explicitly.
 */
package com.norvevik.iam.core.application.tenant;

import com.norvevik.iam.core.application.user.EmailAlreadyExistsException;
import com.norvevik.iam.core.application.user.InvalidEmailException;
import com.norvevik.iam.core.application.user.LoginAlreadyExistsException;
import com.norvevik.iam.core.domain.model.tenant.Tenant;

public interface TenantCommandService {

    Tenant signUp(String name, String email) throws TenantAlreadyExistsException, InvalidEmailException, EmailAlreadyExistsException, InvalidTenantNameException;

    /**
     * Besides tenant name and email it takes a login and password, which is why user-package
     * exceptions such as LoginAlreadyExistsException can be thrown.
     */
    Tenant activate(String activationToken, String name, String email,
            String login, String password) throws InvalidTenantActivationTokenException, TenantAlreadyExistsException,
            EmailAlreadyExistsException, InvalidEmailException, LoginAlreadyExistsException, TenantNotFoundException;

    Tenant create(String name, String email) throws TenantAlreadyExistsException, InvalidTenantNameException, InvalidEmailException;

    Tenant update(TenantId tenantId, String name, String description, String email, String phone, String website)
            throws TenantAlreadyExistsException, TenantNotFoundException, InvalidTenantNameException;

    void delete(TenantId tenantId) throws TenantNotFoundException;

    void enable(TenantId tenantId) throws TenantNotFoundException;

    void disable(TenantId tenantId) throws TenantNotFoundException;

    Tenant updateAvatar(TenantId tenantId, String avatar) throws TenantNotFoundException;


    Integer purgeExpiredSignUps();
}
