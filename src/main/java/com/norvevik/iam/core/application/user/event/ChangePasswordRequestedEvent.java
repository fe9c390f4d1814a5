/*
 * Spring application event carrying a Token for a password change together with an email address,
 * for listeners that act on a password-change request.
 */
package com.norvevik.iam.core.application.user.event;

import com.norvevik.iam.core.domain.model.Token;

import org.springframework.context.ApplicationEvent;

public class ChangePasswordRequestedEvent extends ApplicationEvent {

    private final Token passwordToken;

    private final String email;

    public ChangePasswordRequestedEvent(Object source, Token passwordToken, String email) {
        super(source);

        this.passwordToken = passwordToken;
        this.email = email;
    }

    public Token getPasswordToken() {
        return passwordToken;
    }

    public String getEmail() {
        return email;
    }
}
