package com.norvevik.iam.rest.session;

import com.norvevik.iam.core.application.tenant.TenantNotFoundException;
import com.norvevik.iam.core.application.tenant.TenantQueryService;
import com.norvevik.iam.core.application.tracker.IdentityTrackerLifeCycle;
import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.iam.session.application.SessionDescriptor;
import com.norvevik.iam.session.application.SessionRegistry;
import com.norvevik.iam.session.application.SessionToken;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Runs a request that carries a session token as the user and tenant of that session, and moves
 * the session's expiry on. A token that names no live session is refused.
 */
@Component
public class SessionInterceptor extends HandlerInterceptorAdapter {

    @Autowired
    private SessionTokenResolver sessionTokenResolver;

    @Autowired
    private SessionRegistry sessionRegistry;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private IdentityTrackerLifeCycle identityTrackerLifeCycle;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        SessionToken token = sessionTokenResolver.resolve(request);
        if (token == null) {
            return true;
        }
        SessionDescriptor session = sessionRegistry.findSessionDescriptor(token);
        if (session == null) {
            throw new IllegalAuthenticatedAccessException("session expired or unknown");
        }
        UserId userId = new UserId(session.getUserId());
        try {
            identityTrackerLifeCycle.startTracking(userId, tenantQueryService.findByUser(userId).tenantId());
        } catch (TenantNotFoundException e) {
            throw new IllegalAuthenticatedAccessException(e.getMessage());
        }
        sessionRegistry.touch(token);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        identityTrackerLifeCycle.stopTracking();
    }
}
