/*
 * Wraps a TenantId in a Spring ApplicationEvent, keeping the publishing object as the event source
 * so listeners can read which tenant it concerns.
 */
package com.norvevik.iam.core.application.tenant.event;

import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event signalling that a tenant was updated.
 */
public class TenantUpdatedEvent extends ApplicationEvent {

    private final TenantId tenantId;

    public TenantUpdatedEvent(Object source, TenantId tenantId) {
        // The superclass stores the publisher and throws IllegalArgumentException when source is
        // null.
        super(source);
        this.tenantId = tenantId;
    }

    public TenantId getTenantId() {
        return tenantId;
    }
}
