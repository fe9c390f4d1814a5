/*
 * Spring application event announcing an activated user, carrying tenant id, user id, email and
 * login for listeners.
 */
package com.norvevik.iam.core.application.user.event;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

public class UserActivatedEvent extends ApplicationEvent {

    private final TenantId tenantId;

    private final UserId userId;

    private final String email;

    private final String login;

    /**
     * The argument order (email, login, tenantId, userId) differs from the field order, and both
     * strings are String, so a swapped email and login would still compile and be stored in the
     * wrong fields.
     */
    public UserActivatedEvent(Object source, String email, String login, TenantId tenantId, UserId userId) {
        super(source);
        this.login = login;
        this.tenantId = tenantId;
        this.userId = userId;
        this.email = email;
    }

    public UserId getUserId() {
        return userId;
    }

    public TenantId getTenantId() {
        return tenantId;
    }

    public String getEmail() {
        return email;
    }

    public String getLogin() {
        return login;
    }
}
