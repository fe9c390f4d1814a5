package com.norvevik.iam.core.application.user.event;

import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

/**
 * Published before a user is removed, so their memberships can go first.
 */
public class UserDeletingEvent extends ApplicationEvent {

    private final UserId userId;

    public UserDeletingEvent(Object source, UserId userId) {
        super(source);
        this.userId = userId;
    }

    public UserId getUserId() {
        return userId;
    }
}
