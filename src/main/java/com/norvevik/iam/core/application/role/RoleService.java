/*
 * Contract for roles that belong to a tenant. Roles can be created, found or created, deleted,
 * looked up by name, checked for a taken name, listed, and removed per tenant. createRole and
 * findRoleByName report failure through checked exceptions, while findOrCreateRole declares none.
 */
package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.application.tenant.TenantId;

import java.util.Set;

public interface RoleService {

    RoleDescriptor createRole(TenantId tenantId, String roleName) throws RoleAlreadyExistsException;

    RoleDescriptor findOrCreateRole(TenantId tenantId, String roleName);

    void deleteRole(RoleDescriptor roleDescriptor);

    RoleDescriptor findRoleByName(TenantId tenantId, String roleName) throws RoleNotFoundException;

    boolean isRoleNameTaken(TenantId tenantId, String roleName);

    Set<RoleDescriptor> findAllRoles(TenantId tenantId);

    void deleteByTenantId(TenantId tenantId);
}
