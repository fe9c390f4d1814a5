/*
 * Checked exception whose message names the login of a disabled user.
 */
package com.norvevik.iam.core.application.user;

public class UserDisabledException extends Exception {

    public UserDisabledException(String login) {
        super("user disabled, login= " + login);
    }
}
