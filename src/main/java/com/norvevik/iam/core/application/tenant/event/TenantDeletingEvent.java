package com.norvevik.iam.core.application.tenant.event;

import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.context.ApplicationEvent;

/**
 * Published before a tenant is removed, so its groups and roles can go first.
 */
public class TenantDeletingEvent extends ApplicationEvent {

    private final TenantId tenantId;

    public TenantDeletingEvent(Object source, TenantId tenantId) {
        super(source);
        this.tenantId = tenantId;
    }

    public TenantId getTenantId() {
        return tenantId;
    }
}
