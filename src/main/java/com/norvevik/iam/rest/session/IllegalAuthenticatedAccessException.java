/*
 * Checked exception that carries only the caller-supplied message.
 */
package com.norvevik.iam.rest.session;

public class IllegalAuthenticatedAccessException extends Exception {
    public IllegalAuthenticatedAccessException(String message) {
        super(message);
    }
}
