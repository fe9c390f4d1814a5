/*
 * Contract for groups that live inside a tenant: creating them, finding them by name, checking
 * whether a name is taken, and removing them per tenant. createGroup and findGroupByName signal
 * failure with checked exceptions, while findOrCreateGroup declares none.
 */
package com.norvevik.iam.core.application.group;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tenant.TenantNotFoundException;

public interface GroupService {

    GroupDescriptor createGroup(TenantId tenantId, String groupName) throws GroupAlreadyExistsException, TenantNotFoundException;

    GroupDescriptor findGroupByName(TenantId tenantId, String groupName) throws GroupNotFoundException;

    GroupDescriptor findOrCreateGroup(TenantId tenantId, String groupName);

    boolean isGroupNameTaken(TenantId tenantId, String groupName);

    /**
     * TenantDeletingEvent4RemovingGroupsListener calls this, so it runs as part of tenant removal.
     */
    void deleteByTenantId(TenantId tenantId);
}
