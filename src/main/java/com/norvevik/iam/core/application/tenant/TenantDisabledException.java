/*
 * Checked exception whose message names a tenant that is disabled.
 */
package com.norvevik.iam.core.application.tenant;

public class TenantDisabledException extends Exception {

    public TenantDisabledException(String name) {
        super("tenant " + name + " disabled");
    }

}
