/*
 * Contract for memberships that tie a user to a role within a group of a tenant. It covers
 * creating and deleting a single membership, queries from the group, role or user side, and bulk
 * removal by user or by group. The user-deleting and group-deleting listeners call deleteByUserId
 * and deleteByGroup, so memberships are cleared when either side is removed.
 */
package com.norvevik.iam.core.application.membership;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import java.util.List;

public interface AuthorizedMembershipService {

    /**
     * Parameter order is tenant, user, role, group; the membership events take role before user.
     */
    void createAuthorizedMembershipIfNotExists(TenantId tenantId, UserId userId, RoleDescriptor roleDescriptor, GroupDescriptor groupDescriptor);

    void deleteAuthorizedMembership(TenantId tenantId, UserId userId, RoleDescriptor roleDescriptor, GroupDescriptor groupDescriptor);

    List<UserId> findUsersByGroup(GroupDescriptor groupDescriptor);

    List<UserId> findUsersByGroupAndRole(GroupDescriptor groupDescriptor, RoleDescriptor roleDescriptor);

    List<RoleDescriptor> findRolesByGroupAndUser(GroupDescriptor groupDescriptor, UserId userId);

    List<RoleDescriptor> findRolesByUser(UserId userId);

    void deleteByUserId(UserId userId);

    void deleteByGroup(GroupDescriptor groupDescriptor);
}
