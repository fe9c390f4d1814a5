/*
 * Exposes the user and tenant of the current caller, throwing NotAuthenticatedException when no
 * identity is set.
 */
package com.norvevik.iam.core.application.tracker;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

public interface IdentityTracker {

    UserId currentUser() throws NotAuthenticatedException;

    TenantId currentTenant() throws NotAuthenticatedException;
}
