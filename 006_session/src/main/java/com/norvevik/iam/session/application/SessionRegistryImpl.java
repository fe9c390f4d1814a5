package com.norvevik.iam.session.application;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Registers sessions under random ids that expire after the configured timeout; a touch moves the
 * expiry on.
 */
@Service
public class SessionRegistryImpl implements SessionRegistry {

    @Autowired
    private SessionManagementService sessionManagementService;

    @Value("${iam.session.timeout-minutes}")
    private long timeoutMinutes;

    @Override
    public SessionToken registerSession(String userId, String attributes) {
        String sessionId = UUID.randomUUID().toString();
        sessionManagementService.createSession(sessionId, userId, expiry(), attributes);
        return new SessionToken(sessionId);
    }

    @Override
    public SessionDescriptor findSessionDescriptor(SessionToken token) {
        return sessionManagementService.findSessionById(token.token);
    }

    @Override
    public void invalidateSession(SessionToken token) {
        sessionManagementService.deleteSession(token.token);
    }

    @Override
    public void touch(SessionToken token) {
        sessionManagementService.expireLater(token.token, expiry());
    }

    private Date expiry() {
        return new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(timeoutMinutes));
    }
}
