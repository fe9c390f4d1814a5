/*
 * Spring application event describing one created membership: the tenant, role, user and group it
 * links. All four fields are final and exposed only through getters, so a listener cannot reassign
 * them.
 */
package com.norvevik.iam.core.application.membership.event;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

public class AuthorizedMembershipCreatedEvent extends ApplicationEvent {

    private final TenantId tenantId;
    private final RoleDescriptor roleDescriptor;
    private final UserId userId;
    private final GroupDescriptor groupDescriptor;

    /**
     * Arguments run tenant, role, user, group, unlike AuthorizedMembershipService's tenant, user,
     * role, group. RoleDescriptor and UserId are distinct types, so swapping the two fails to
     * compile rather than mixing them up.
     */
    public AuthorizedMembershipCreatedEvent(Object source, TenantId tenantId, RoleDescriptor roleDescriptor, UserId userId, GroupDescriptor groupDescriptor) {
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
