/*
 * Checked exception for a tenant activation token that is rejected, with that token quoted in its
 * message.
 */
package com.norvevik.iam.core.application.tenant;

public class InvalidTenantActivationTokenException extends Exception {

    public InvalidTenantActivationTokenException(String invalidToken) {
        super("invalid activation token <" + invalidToken + ">");
    }
}
