/*
 * Checked exception reporting that a tenant has no group with the given name; tenantId must be
 * non-null because the message calls getId on it.
 */
package com.norvevik.iam.core.application.group;

import com.norvevik.iam.core.application.tenant.TenantId;

public class GroupNotFoundException extends Exception {

    public GroupNotFoundException(TenantId tenantId, String groupName) {
        super("tenant id <" + tenantId.getId() + ">  does not have group with name <" + groupName + ">");
    }
}
