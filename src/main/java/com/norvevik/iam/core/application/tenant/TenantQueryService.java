/*
 * Declares the read side for tenants: name availability, enabled state, lookup by id, user or
 * name, paged search, total count, and checking an activation token.
 */
package com.norvevik.iam.core.application.tenant;

import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.iam.core.domain.model.tenant.Tenant;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TenantQueryService {

    boolean isNameTaken(String name);

    boolean isEnabled(TenantId tenantId) throws TenantNotFoundException;

    Tenant find(TenantId tenantId) throws TenantNotFoundException;

    Tenant findByUser(UserId userId) throws TenantNotFoundException;

    Tenant findByName(String name) throws TenantNotFoundException;

    Page<Tenant> findAll(Pageable pageable, String search);

    Integer getTotalCount();

    /**
     * Returns nothing, so an invalid token is reported only by throwing.
     */
    void checkActivationToken(String activationToken) throws InvalidTenantActivationTokenException;

}
