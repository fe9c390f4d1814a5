/*
 * Checked exception for a user lookup by id that found nothing.
 */
package com.norvevik.iam.core.application.user;

public class UserNotFoundException extends Exception {

    public UserNotFoundException(UserId userId) {
        super("user not found by " + userId);
    }

}
