package com.norvevik.iam.session.application;

import java.util.Date;

/**
 * A live session of a user. Its session id is the key its stored objects are kept under.
 */
public class SessionDescriptor implements SessionStorageKey {

    private final String sessionId;

    private final String userId;

    private final Date timeout;

    private final String attributes;

    public SessionDescriptor(String sessionId, String userId, Date timeout, String attributes) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.timeout = timeout;
        this.attributes = attributes;
    }

    @Override
    public String getKey() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }
}
