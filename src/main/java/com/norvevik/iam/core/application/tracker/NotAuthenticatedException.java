/*
 * Checked exception, with a fixed message, for reading an identity that has not been set.
 */
package com.norvevik.iam.core.application.tracker;

public class NotAuthenticatedException extends Exception {

    public NotAuthenticatedException() {
        super("current identity has not been set, authentication required!");
    }
}
