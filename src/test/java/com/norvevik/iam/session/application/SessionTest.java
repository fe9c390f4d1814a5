/*
 * Covers sessions: logging in with POST /iam/sessions, using the session to read the profile,
 * logging out with DELETE, rejecting an expired session and purging it together with its stored
 * object. It also checks that a login is refused when the password is wrong, when the tenant is
 * disabled or when the user is disabled. The last test stores, reads back and removes an object
 * kept in a session's row.
 */
package com.norvevik.iam.session.application;

import com.norvevik.IamTest;
import com.norvevik.iam.core.application.tenant.TenantId;

import java.util.*;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static com.norvevik.iam.session.application.SessionManagementService.SESSION_TABLE_NAME;
import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class SessionTest extends IamTest {

    @Autowired
    private SessionRegistry sessionRegistry;

    @Autowired
    private SessionManagementService sessionManagementService;

    @Autowired
    private SessionLobStorage sessionLobStorage;

    @Test
    public void logInTrackAndLogOut() throws Exception {
        String session = login("user", "user123");
        call(get("/iam/users/profile"), session, 200).andExpect(jsonPath("$.login").value("user"));
        call(delete("/iam/sessions"), session, 200);
        call(get("/iam/users/profile"), session, 401);
        call(get("/iam/users/profile"), null, 401);
        // The session "expired" ended one millisecond before now, so it is rejected at once with
        // 401.
        SessionDescriptor expired = sessionManagementService.createSession("expired", "x", new Date(System.currentTimeMillis() - 1), null);
        call(get("/iam/users/profile"), "expired", 401);
        // An object is stored in the expired session's row so that the purge has to remove the
        // stored object along with the session.
        sessionLobStorage.store(SESSION_TABLE_NAME, expired, "kept");
        sessionManagementService.purgeExpired();
        assertNull(sessionLobStorage.retrieve(SESSION_TABLE_NAME, expired));
    }

    @Test
    public void logInRefusals() throws Exception {
        call(post("/iam/sessions").param("login", "user").param("password", "wrong"), null, 401)
                .andExpect(jsonPath("$.defaultMessage").value("Incorrect user name or password"));
        // A new tenant and its user let the tenant and the user be disabled one at a time without
        // touching the demo data.
        TenantId closed = tenantCommandService.create("Closed", "office@closed.test").tenantId();
        userCommandService.create(closed, "closed", "closed@closed.test", "pw", null, null);
        tenantCommandService.disable(closed);
        // A disabled tenant blocks login with 403 even though the password is correct.
        call(post("/iam/sessions").param("login", "closed").param("password", "pw"), null, 403);
        tenantCommandService.enable(closed);
        userCommandService.disable(userId("closed@closed.test"));
        // After the tenant is enabled again, disabling the user alone also gives 403.
        call(post("/iam/sessions").param("login", "closed").param("password", "pw"), null, 403);
    }

    @Test
    public void lobStorageKeepsAnObjectInTheSessionRow() {
        // registerSession's result is looked up again to get the descriptor that the storage calls
        // expect.
        SessionDescriptor session = sessionRegistry.findSessionDescriptor(sessionRegistry.registerSession("someone", null));
        sessionLobStorage.store(SESSION_TABLE_NAME, session, Arrays.asList("a", "b"));
        // The stored list comes back equal to the one that was stored.
        assertEquals(Arrays.asList("a", "b"), sessionLobStorage.retrieve(SESSION_TABLE_NAME, session));
        sessionLobStorage.remove(SESSION_TABLE_NAME, session);
        assertNull(sessionLobStorage.retrieve(SESSION_TABLE_NAME, session));
    }
}
