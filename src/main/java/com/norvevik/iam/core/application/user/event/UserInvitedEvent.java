/*
 * Spring application event for an invitation, carrying the invited user's id, tenant id, email and
 * the activation token that UserCommandService.activate later takes.
 */
package com.norvevik.iam.core.application.user.event;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

public class UserInvitedEvent extends ApplicationEvent {

    private final String email;

    private final String activationToken;

    private final TenantId tenantId;

    private final UserId userId;

    /**
     * Email and activation token are both Strings after the ids, so a swap still compiles; the
     * token is held as a String here, unlike the Token type in ChangePasswordRequestedEvent.
     */
    public UserInvitedEvent(
            Object source, TenantId tenantId,
            UserId userId, String email,
            String activationToken) {
        super(source);
        this.tenantId = tenantId;
        this.userId = userId;
        this.email = email;
        this.activationToken = activationToken;
    }

    public TenantId getTenantId() {
        return tenantId;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public String getEmail() {
        return email;
    }

    public UserId getUserId() {
        return userId;
    }
}
