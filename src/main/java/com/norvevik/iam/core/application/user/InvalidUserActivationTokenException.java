/*
 * Checked exception for a rejected user activation token; the token is kept in a field and shown
 * in angle brackets in the message.
 */
package com.norvevik.iam.core.application.user;

public class InvalidUserActivationTokenException extends Exception {

    private final String invalidToken;

    public InvalidUserActivationTokenException(String invalidToken) {
        super("invalid activation token <" + invalidToken + ">");
        this.invalidToken = invalidToken;
    }

    public String getInvalidToken() {
        return invalidToken;
    }

}
