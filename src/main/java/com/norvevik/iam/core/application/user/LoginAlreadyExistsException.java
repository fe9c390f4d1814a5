/*
 * Checked exception for a login already in use; the login is kept in a field and shown in angle
 * brackets in the message.
 */
package com.norvevik.iam.core.application.user;

public class LoginAlreadyExistsException extends Exception {

    private final String existingLogin;

    public LoginAlreadyExistsException(String existingLogin) {
        super("login <" + existingLogin + "> already exists");
        this.existingLogin = existingLogin;
    }

    public String getExistingLogin() {
        return existingLogin;
    }
}
