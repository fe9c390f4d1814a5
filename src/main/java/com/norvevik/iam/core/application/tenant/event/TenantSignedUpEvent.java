/*
 * Immutable carrier of a tenant sign-up, published through Spring's event mechanism. Listeners
 * such as the activation mail listener read the tenant id, address and plain activation token from
 * its getters. The constructor's source is whatever object published it.
 */
package com.norvevik.iam.core.application.tenant.event;

import com.norvevik.iam.core.application.tenant.TenantId;

import org.springframework.context.ApplicationEvent;

/**
 * Event for a sign-up, carrying the email that the activation token is sent to.
 */
public class TenantSignedUpEvent extends ApplicationEvent {

    private final TenantId tenantId;

    private final String email;

    private final String activationToken;

    public TenantSignedUpEvent(Object source, TenantId tenantId, String email, String activationToken) {
        super(source);
        this.tenantId = tenantId;
        this.email = email;
        this.activationToken = activationToken;
    }

    public TenantId getTenantId() {
        return tenantId;
    }

    public String getEmail() {
        return email;
    }

    public String getActivationToken() {
        return activationToken;
    }
}
