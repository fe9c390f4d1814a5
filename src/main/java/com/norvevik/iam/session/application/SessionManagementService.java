/*
 * Manages stored sessions keyed by session id: create with user, timeout date and attributes,
 * find, delete, extend timeout, purge expired.
 */
package com.norvevik.iam.session.application;

import java.util.Date;

public interface SessionManagementService {

    static final String SESSION_TABLE_NAME = "session";

    SessionDescriptor createSession(String sessionId, String userId, Date timeout, String attributes);

    SessionDescriptor deleteSession(String sessionId);

    SessionDescriptor findSessionById(String sessionId);

    void expireLater(String sessionId, Date timeout);

    void purgeExpired();

}
