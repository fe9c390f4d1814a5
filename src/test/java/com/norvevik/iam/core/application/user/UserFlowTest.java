/*
 * Follows a user invitation through the REST endpoints. The demo admin POSTs an email, the mailed
 * token is checked with a GET and then used in a PUT that sets the invitee's login and password.
 * The admin's search shows the user as INVITED before activation and as ACTIVATED after it.
 * Self-deletion removes the user's role memberships and makes the user's session answer 401. The
 * second test lists the refused invitations and activations with their statuses.
 */
package com.norvevik.iam.core.application.user;

import com.norvevik.IamTest;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class UserFlowTest extends IamTest {

    @Test
    public void inviteActivateLogInSearchAndDelete() throws Exception {
        String admin = login("admin", "admin123");
        call(json(post("/iam/users"), "{\"email\":\"eve@demo.test\"}"), admin, 200);
        String token = mailedToken("eve@demo.test", "You are invited");
        call(get("/iam/users/activation-token").param("activationToken", token), null, 200);
        call(get("/iam/users/search").param("status", "INVITED").param("search", "EVE@"), admin, 200)
                .andExpect(jsonPath("$.page.totalElements").value(1));
        call(json(put("/iam/users/activate").param("activationToken", token), "{\"login\":\"eve\",\"password\":\"pw\"}"), null, 200);
        String eve = login("eve", "pw");
        call(get("/iam/users/search").param("status", "ACTIVATED").param("search", "eve"), admin, 200)
                .andExpect(jsonPath("$._embedded.userList[0].login").value("eve"));
        // An invited user receives the default User role.
        assertEquals(DefaultRole.USER, role("eve@demo.test"));
        // The id is taken before deletion so the memberships can still be checked afterwards.
        UserId eveId = userId("eve@demo.test");
        call(delete("/iam/users"), eve, 200);
        assertTrue(authorizedMembershipService.findRolesByUser(eveId).isEmpty());
        call(get("/iam/users/profile"), eve, 401);
    }

    @Test
    public void invitationAndActivationRefusals() throws Exception {
        String admin = login("admin", "admin123");
        // A malformed or missing email gives 400, an email already registered gives 409, and an
        // invitation without a session gives 401.
        call(json(post("/iam/users"), "{\"email\":\"bad\"}"), admin, 400);
        call(json(post("/iam/users"), "{\"email\":\"user@demo.example\"}"), admin, 409);
        call(json(post("/iam/users"), "{}"), admin, 400);
        call(json(post("/iam/users"), "{\"email\":\"x@demo.test\"}"), null, 401);
        call(json(post("/iam/users"), "{\"email\":\"late@demo.test\"}"), admin, 200);
        String token = mailedToken("late@demo.test", "You are invited");
        // The login "admin" is taken, so the invitee cannot claim it.
        call(json(put("/iam/users/activate").param("activationToken", token), "{\"login\":\"admin\",\"password\":\"pw\"}"), null, 409);
        call(get("/iam/users/activation-token").param("activationToken", "unknown"), null, 400);
    }
}
