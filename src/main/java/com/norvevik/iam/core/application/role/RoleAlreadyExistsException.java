/*
 * Checked exception naming a role already present in a tenant; tenantId must be non-null because
 * getId builds the message.
 */
package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.application.tenant.TenantId;

public class RoleAlreadyExistsException extends Exception {

    public RoleAlreadyExistsException(TenantId tenantId, String roleName) {
        super("role <" + roleName + "> already exists in tenant <" + tenantId.getId() + ">");
    }
}
