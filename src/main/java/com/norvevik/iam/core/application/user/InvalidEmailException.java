/*
 * Checked exception for a rejected email address, which is kept in a field besides appearing in
 * the message.
 */
package com.norvevik.iam.core.application.user;

public class InvalidEmailException extends Exception {

    private final String email;

    public InvalidEmailException(String email) {
        super("invalid email: " + email);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

}
