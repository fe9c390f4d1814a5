/*
 * Spring application event carrying a newly created group's descriptor together with its tenant
 * id. ApplicationEvent passes source to EventObject, which rejects a null source with
 * IllegalArgumentException.
 */
package com.norvevik.iam.core.application.group.event;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.context.ApplicationEvent;

public class GroupCreatedEvent extends ApplicationEvent {

    /**
     * Both fields are final and have only getters, so listeners always see the references given to
     * the constructor.
     */
    private final GroupDescriptor groupDescriptor;
    private final TenantId tenantId;

    public GroupCreatedEvent(Object source, GroupDescriptor groupDescriptor, TenantId tenantId) {
        super(source);
        this.groupDescriptor = groupDescriptor;
        this.tenantId = tenantId;
    }

    public GroupDescriptor getGroupDescriptor() {
        return groupDescriptor;
    }

    public TenantId getTenantId() {
        return tenantId;
    }
}
