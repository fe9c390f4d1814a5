/*
 * Checked exception for a failed tenant lookup, with one constructor per lookup key: tenant id,
 * user id or name.
 */
package com.norvevik.iam.core.application.tenant;

import com.norvevik.iam.core.application.user.UserId;

public class TenantNotFoundException extends Exception {

    public TenantNotFoundException(TenantId tenantId) {
        // The message relies on TenantId's toString.
        super("tenant not found by " + tenantId);
    }

    public TenantNotFoundException(UserId userId) {
        super("tenant not found by " + userId.getId());
    }

    public TenantNotFoundException(String name) {
        super("tenant not found by name " + name);
    }

}
