/*
 * Carries a tenant id and a role descriptor as a Spring application event, so listeners can react
 * to a newly created role without a direct call from the code that publishes it.
 */
package com.norvevik.iam.core.application.role.event;

import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.context.ApplicationEvent;

public class RoleCreatedEvent extends ApplicationEvent {

    private final TenantId tenantId;

    private final RoleDescriptor roleDescriptor;

    /**
     * The source goes to ApplicationEvent, which rejects null, while both payload values are
     * stored exactly as passed.
     */
    public RoleCreatedEvent(Object source, TenantId tenantId, RoleDescriptor roleDescriptor) {
        super(source);
        this.tenantId = tenantId;
        this.roleDescriptor = roleDescriptor;
    }

    public TenantId getTenantId() {
        return tenantId;
    }


    public RoleDescriptor getRoleDescriptor() {
        return roleDescriptor;
    }
}
