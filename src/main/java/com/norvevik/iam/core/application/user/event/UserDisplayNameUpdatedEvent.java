/*
 * Spring application event carrying a user id with the new first and last name after a name
 * update.
 */
package com.norvevik.iam.core.application.user.event;

import com.norvevik.iam.core.application.user.UserId;

import org.springframework.context.ApplicationEvent;

public class UserDisplayNameUpdatedEvent extends ApplicationEvent {

    private final UserId userId;

    private final String newFirstName;

    private final String newLastName;

    /**
     * Both names are plain Strings in first-then-last order; swapping them compiles but stores
     * each in the other's field.
     */
    public UserDisplayNameUpdatedEvent(Object source, UserId userId, String newFirstName, String newLastName) {
        super(source);
        this.userId = userId;
        this.newFirstName = newFirstName;
        this.newLastName = newLastName;
    }

    public UserId getUserId() {
        return userId;
    }

    public String getNewFirstName() {
        return newFirstName;
    }

    public String getNewLastName() {
        return newLastName;
    }
}
