/*
 * Checked exception for a group name a tenant already has; tenantId must be non-null because the
 * message calls getId on it.
 */
package com.norvevik.iam.core.application.group;

import com.norvevik.iam.core.application.tenant.TenantId;

public class GroupAlreadyExistsException extends Exception {

    public GroupAlreadyExistsException(TenantId tenantId, String groupName) {
        super("tenant id <" + tenantId.getId() + "> already has group <" + groupName + ">");
    }
}
