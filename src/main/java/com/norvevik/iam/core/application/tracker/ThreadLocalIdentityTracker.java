/*
 * Holds the current user and tenant separately for each thread. startTracking stores both,
 * currentUser and currentTenant read them back, and stopTracking clears them. Each thread sees
 * only its own values, so a request's calls must run on the thread that started tracking.
 * stopTracking must follow, or a reused thread keeps the previous identity.
 */
package com.norvevik.iam.core.application.tracker;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import org.springframework.stereotype.Component;

/**
 * Keeps the identity of the request being served on its thread.
 */
@Component
public class ThreadLocalIdentityTracker implements IdentityTracker, IdentityTrackerLifeCycle {

    private final ThreadLocal<UserId> currentUser = new ThreadLocal<>();

    private final ThreadLocal<TenantId> currentTenant = new ThreadLocal<>();

    @Override
    public UserId currentUser() throws NotAuthenticatedException {
        return current(currentUser);
    }

    @Override
    public TenantId currentTenant() throws NotAuthenticatedException {
        return current(currentTenant);
    }

    @Override
    public void startTracking(UserId userId, TenantId tenantId) {
        currentUser.set(userId);
        currentTenant.set(tenantId);
    }

    @Override
    public void stopTracking() {
        currentUser.remove();
        currentTenant.remove();
    }

    /**
     * Throws NotAuthenticatedException when the holder is empty, so callers never receive null
     * from the two getters.
     */
    private static <T> T current(ThreadLocal<T> holder) throws NotAuthenticatedException {
        if (holder.get() == null) {
            throw new NotAuthenticatedException();
        }
        return holder.get();
    }
}
