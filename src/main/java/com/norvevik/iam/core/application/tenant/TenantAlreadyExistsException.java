/*
 * Checked exception for a tenant name already in use; the clashing name is kept in a field so
 * callers can report it.
 */
package com.norvevik.iam.core.application.tenant;

public class TenantAlreadyExistsException extends Exception {

    private final String existingName;

    public TenantAlreadyExistsException(String existingName) {
        super("tenant <" + existingName + "> already exists");
        this.existingName = existingName;
    }

    public String getExistingName() {
        return existingName;
    }
}
