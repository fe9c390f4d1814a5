/*
 * Spring application event naming the tenant and user of a newly created user; besides the source
 * it holds only these two ids, so a listener needing more must look it up.
 */
package com.norvevik.iam.core.application.user.event;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

public class UserCreatedEvent extends ApplicationEvent {

    private final TenantId tenantId;

    private final UserId userId;

    public UserCreatedEvent(Object source, TenantId tenantId, UserId userId) {
        super(source);
        this.tenantId = tenantId;
        this.userId = userId;
    }

    public TenantId getTenantId() {
        return tenantId;
    }

    public UserId getUserId() {
        return userId;
    }
}
