/*
 * Checked exception for a rejected tenant name; the name goes into the message, optionally with a
 * cause.
 */
package com.norvevik.iam.core.application.tenant;

public class InvalidTenantNameException extends Exception {

    public InvalidTenantNameException(String name) {
        super("invalid name: " + name);
    }

    public InvalidTenantNameException(String name, Throwable throwable) {
        super("invalid name: " + name, throwable);
    }

}
