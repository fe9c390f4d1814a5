/*
 * Checked exception for a rejected password token; the token is kept in a field and shown in angle
 * brackets in the message.
 */
package com.norvevik.iam.core.application.user;

public class InvalidPasswordTokenException extends Exception {

    private final String invalidToken;

    public InvalidPasswordTokenException(String invalidToken) {
        super("invalid password token <" + invalidToken + ">");
        this.invalidToken = invalidToken;
    }

    public String getInvalidToken() {
        return invalidToken;
    }
}
