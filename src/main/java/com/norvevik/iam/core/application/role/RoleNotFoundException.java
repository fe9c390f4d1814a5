/*
 * Checked exception naming a role that a tenant lacks; tenantId is dereferenced, so it cannot be
 * null.
 */
package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.application.tenant.TenantId;

public class RoleNotFoundException extends Exception {

    public RoleNotFoundException(TenantId tenantId, String roleName) {
        super("role <" + roleName + "> not found in tenant <" + tenantId.getId() + ">");
    }
}
