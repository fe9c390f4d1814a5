/*
 * Runs before each handled request and makes the caller's identity available to the controllers.
 * It resolves the token, loads the live session, finds the user's tenant and starts tracking both.
 * It renews the session's expiry and stops tracking once the request completes.
 */
package com.norvevik.iam.rest.session;

import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.tracker.IdentityTrackerLifeCycle;
import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.iam.session.application.*;

import javax.servlet.http.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Reads the session token from the X-Auth-Token header, and tracks the user and tenant of the
 * request's live session; a token of no live session is refused.
 */
@Component
public class SessionInterceptor extends HandlerInterceptorAdapter implements SessionTokenResolver {

    @Autowired
    private SessionRegistry sessionRegistry;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private IdentityTrackerLifeCycle identityTrackerLifeCycle;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        SessionToken token = resolve(request);
        // A request without a token passes untracked. Endpoints that need an identity then fail
        // when they ask the tracker.
        if (token == null) {
            return true;
        }
        SessionDescriptor session = sessionRegistry.findSessionDescriptor(token);
        // The registry finds no session once its timeout has passed, so an expired token gets 401,
        // not anonymous access.
        if (session == null) {
            throw new IllegalAuthenticatedAccessException("session expired or unknown");
        }
        UserId userId = new UserId(session.getUserId());
        try {
            // The tenant is looked up on every request. A user without a tenant is refused with
            // 401 through the exception handler.
            identityTrackerLifeCycle.startTracking(userId, tenantQueryService.findByUser(userId).tenantId());
        } catch (TenantNotFoundException e) {
            throw new IllegalAuthenticatedAccessException(e.getMessage());
        }
        // The expiry moves forward only after tracking has started. A refused token therefore
        // never extends its session.
        sessionRegistry.touch(token);
        return true;
    }

    @Override
    public SessionToken resolve(HttpServletRequest httpRequest) {
        String token = httpRequest.getHeader("X-Auth-Token");
        return token == null ? null : new SessionToken(token);
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // This runs after each request, even when preHandle threw or never started tracking.
        identityTrackerLifeCycle.stopTracking();
    }
}
