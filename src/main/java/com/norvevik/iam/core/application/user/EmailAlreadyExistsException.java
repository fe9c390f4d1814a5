/*
 * Checked exception whose message quotes the email address that already exists.
 */
package com.norvevik.iam.core.application.user;

public class EmailAlreadyExistsException extends Exception {

    public EmailAlreadyExistsException(String existingEmail) {
        super("email <" + existingEmail + "> already exists");
    }
}
