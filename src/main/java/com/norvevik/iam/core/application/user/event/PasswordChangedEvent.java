package com.norvevik.iam.core.application.user.event;

import org.springframework.context.ApplicationEvent;

/**
 * Event for a completed password change, carrying the email the confirmation is sent to.
 */
public class PasswordChangedEvent extends ApplicationEvent {

    private final String email;

    public PasswordChangedEvent(Object source, String email) {
        super(source);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
