/*
 * Keeps sessions as rows of the session table, each with a user id, an expiry time and attributes.
 * A new session gets a random UUID as its id, which is also the token handed to the client. Each
 * lookup ignores rows whose timeout has passed, so an expired session is never found even before
 * the scheduled purge deletes it. Touching a session pushes its timeout forward by the configured
 * number of minutes.
 */
package com.norvevik.iam.session.application;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.*;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Sessions as rows of the session table, registered under random ids that expire after the
 * configured timeout. A session whose timeout has passed is not found.
 */
@Service
public class SessionManagementServiceImpl implements SessionManagementService, SessionRegistry {

    @Autowired
    private Dao dao;

    /**
     * The session lifetime, measured from registration or from the last touch.
     */
    @Value("${iam.session.timeout-minutes}")
    private long timeoutMinutes;

    @Override
    public SessionToken registerSession(String userId, String attributes) {
        // The id is a random UUID string, so the token cannot be derived from the user.
        String sessionId = UUID.randomUUID().toString();
        createSession(sessionId, userId, expiry(), attributes);
        return new SessionToken(sessionId);
    }

    @Override
    public SessionDescriptor findSessionDescriptor(SessionToken token) {
        // Returns null for an unknown or expired token.
        return findSessionById(token.token);
    }

    @Override
    public void invalidateSession(SessionToken token) {
        deleteSession(token.token);
    }

    @Override
    public void touch(SessionToken token) {
        // Expiry is counted again from now. For example, with a 30-minute timeout, a session used
        // at 10:00 expires at 10:30. The update does not check the current timeout, so it also
        // changes the row of a session that has expired but not yet been purged.
        expireLater(token.token, expiry());
    }

    @Override
    public SessionDescriptor createSession(String sessionId, String userId, Date timeout, String attributes) {
        Map<String, Object> params = params(sessionId);
        params.put("userId", userId);
        params.put("timeout", timeout);
        params.put("attributes", attributes);
        dao.insert("insert into " + SESSION_TABLE_NAME + " (session_id, user_id, timeout, attributes)"
                + " values (:sessionId, :userId, :timeout, :attributes)", params);
        return new SessionDescriptor(sessionId, userId, timeout, attributes);
    }

    @Override
    public SessionDescriptor deleteSession(String sessionId) {
        // The session is read before the delete so it can be returned. If it has already expired,
        // null is returned but the row is still deleted.
        SessionDescriptor session = findSessionById(sessionId);
        dao.update("delete from " + SESSION_TABLE_NAME + " where session_id = :sessionId", params(sessionId));
        return session;
    }

    @Override
    public SessionDescriptor findSessionById(String sessionId) {
        // The condition timeout > now is what hides expired rows, with now taken when the
        // parameters are built.
        Map<String, Object> row = dao.singleResult("select session_id, user_id, timeout, attributes from " + SESSION_TABLE_NAME
                + " where session_id = :sessionId and timeout > :now", params(sessionId));
        return row == null ? null : new SessionDescriptor((String) row.get("session_id"), (String) row.get("user_id"),
                (Date) row.get("timeout"), (String) row.get("attributes"));
    }

    @Override
    public void expireLater(String sessionId, Date timeout) {
        Map<String, Object> params = params(sessionId);
        params.put("timeout", timeout);
        dao.update("update " + SESSION_TABLE_NAME + " set timeout = :timeout where session_id = :sessionId", params);
    }

    @Override
    @Scheduled(fixedDelayString = "${iam.purge.sessions-interval-ms}")
    public void purgeExpired() {
        // The session id parameter is null and unused here; only now is bound. A row is deleted
        // once its timeout is at or before the current time.
        dao.update("delete from " + SESSION_TABLE_NAME + " where timeout <= :now", params(null));
    }

    private Date expiry() {
        // For example, with a 30-minute timeout this gives the current time plus 1,800,000 ms.
        return new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(timeoutMinutes));
    }

    private static Map<String, Object> params(String sessionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        // Every parameter map carries now, taken at the moment the map is built.
        params.put("now", new Date());
        return params;
    }
}
