/*
 * Spring application event describing one deleted membership through the tenant, role, user and
 * group it linked. Its fields are final and read only through getters, so listeners receive
 * exactly the references passed in.
 */
package com.norvevik.iam.core.application.membership.event;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

public class AuthorizedMembershipDeletedEvent extends ApplicationEvent {
    private final TenantId tenantId;
    private final RoleDescriptor roleDescriptor;
    private final UserId userId;
    private final GroupDescriptor groupDescriptor;

    /**
     * Same argument order as the created event: role precedes user, which differs from
     * deleteAuthorizedMembership's order. The distinct types of role and user stop an accidental
     * swap at compile time.
     */
    public AuthorizedMembershipDeletedEvent(Object source, TenantId tenantId, RoleDescriptor roleDescriptor, UserId userId, GroupDescriptor groupDescriptor) {
        super(source);
        this.tenantId = tenantId;
        this.roleDescriptor = roleDescriptor;
        this.userId = userId;
        this.groupDescriptor = groupDescriptor;
    }

    public TenantId getTenantId() {
        return tenantId;
    }

    public RoleDescriptor getRoleDescriptor() {
        return roleDescriptor;
    }

    public UserId getUserId() {
        return userId;
    }

    public GroupDescriptor getGroupDescriptor() {
        return groupDescriptor;
    }
}
