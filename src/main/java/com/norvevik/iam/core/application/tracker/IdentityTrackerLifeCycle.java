/*
 * Records a user and tenant as the current identity with startTracking and clears it with
 * stopTracking.
 */
package com.norvevik.iam.core.application.tracker;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

public interface IdentityTrackerLifeCycle {

    void startTracking(UserId userId, TenantId tenantId);

    void stopTracking();
}
