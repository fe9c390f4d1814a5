/*
 * Registering a user yields a SessionToken; that token then finds, invalidates or touches the
 * session.
 */
package com.norvevik.iam.session.application;

public interface SessionRegistry {

    SessionToken registerSession(String userId, String attributes);

    SessionDescriptor findSessionDescriptor(SessionToken token);

    void invalidateSession(SessionToken token);

    void touch(SessionToken token);

}
