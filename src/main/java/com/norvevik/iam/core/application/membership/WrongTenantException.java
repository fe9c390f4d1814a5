/*
 * Unchecked exception for a user id outside a given tenant; both ids must be non-null for the
 * message.
 */
package com.norvevik.iam.core.application.membership;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

public class WrongTenantException extends RuntimeException {

    public WrongTenantException(TenantId tenantId, UserId userId) {
        super("user id <" + userId.getId() + "> does not belong to tenant <" + tenantId.getId() + ">");
    }
}
