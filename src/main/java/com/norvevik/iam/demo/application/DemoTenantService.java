/*
 * Declares one operation that sets up a demo tenant from a TenantConfig, with each declared
 * failure of tenant, user or role setup surfacing as its own checked exception.
 */
package com.norvevik.iam.demo.application;

import com.norvevik.iam.core.application.role.RoleAlreadyExistsException;
import com.norvevik.iam.core.application.tenant.InvalidTenantNameException;
import com.norvevik.iam.core.application.tenant.TenantAlreadyExistsException;
import com.norvevik.iam.core.application.tenant.TenantNotFoundException;
import com.norvevik.iam.core.application.user.EmailAlreadyExistsException;
import com.norvevik.iam.core.application.user.InvalidEmailException;
import com.norvevik.iam.core.application.user.LoginAlreadyExistsException;
import com.norvevik.iam.demo.application.config.TenantConfig;

public interface DemoTenantService {
    /**
     * Callers must handle seven checked exceptions, so duplicate tenants, emails, logins or roles,
     * invalid email or tenant names, and a missing tenant can each be handled separately.
     */
    void create(TenantConfig tenantConfig) throws EmailAlreadyExistsException, TenantAlreadyExistsException, InvalidEmailException, RoleAlreadyExistsException, LoginAlreadyExistsException, TenantNotFoundException, InvalidTenantNameException;
}
