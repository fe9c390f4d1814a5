/*
 * Typed wrapper for a tenant's string id; services pass getId to repository lookups.
 */
package com.norvevik.iam.core.application.tenant;

import com.norvevik.iam.core.domain.model.AbstractId;

public class TenantId extends AbstractId {

    public TenantId(String id) {
        super(id);
    }
}
