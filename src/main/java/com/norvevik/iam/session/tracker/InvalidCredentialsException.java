/*
 * Checked exception with one fixed message, declared by AuthenticationService.authenticate.
 */
package com.norvevik.iam.session.tracker;

public class InvalidCredentialsException extends Exception {

    public InvalidCredentialsException() {
        super("Incorrect user name or password");
    }

}
