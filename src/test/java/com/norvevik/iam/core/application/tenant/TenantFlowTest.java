/*
 * Drives tenant sign-up through the REST endpoints. A POST reserves the tenant and mails an
 * activation token, a GET checks the token, and a PUT with that token activates the tenant and its
 * first user's login and password. That user can then log in. The first test then searches for the
 * tenant and deletes it, checking that its name, default group, roles and user are gone. The
 * second test records the HTTP status of each refused sign-up or activation and the purge of a
 * sign-up that was never activated.
 */
package com.norvevik.iam.core.application.tenant;

import com.norvevik.IamTest;
import com.norvevik.iam.core.application.group.GroupService;
import com.norvevik.iam.core.application.role.RoleService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class TenantFlowTest extends IamTest {

    @Autowired
    private GroupService groupService;

    @Autowired
    private RoleService roleService;

    @Test
    public void signUpActivateLogInSearchAndDelete() throws Exception {
        call(post("/iam/tenants").param("name", "Acme").param("email", "boss@acme.test"), null, 200);
        String token = mailedToken("boss@acme.test", "Activate your tenant");
        call(get("/iam/tenants/activation-token").param("activationToken", token), null, 200);
        call(json(put("/iam/tenants/activate").param("activationToken", token),
                "{\"name\":\"Acme\",\"email\":\"boss@acme.test\",\"login\":\"boss\",\"password\":\"secret\"}"), null, 200);
        String session = login("boss", "secret");
        // The user created by activation holds the Admin role of the new tenant.
        assertEquals("Admin", role("boss@acme.test"));
        // The lowercase fragment "acm" finds "Acme", so the search matches part of the name and
        // ignores case.
        call(get("/iam/tenants/search").param("search", "acm"), null, 200).andExpect(jsonPath("$._embedded.tenantList[0].name").value("Acme"));

        // The id is read before deletion because the cleanup checks below need it once the name no
        // longer resolves.
        TenantId acme = tenantQueryService.findByName("Acme").tenantId();
        // No tenant is named in the request; the tenant deleted is the one of the session's user.
        call(delete("/iam/tenants"), session, 200);
        assertFalse(tenantQueryService.isNameTaken("Acme"));
        assertFalse(groupService.isGroupNameTaken(acme, "Default"));
        assertTrue(roleService.findAllRoles(acme).isEmpty());
        assertNull(userQueryService.findByEmail("boss@acme.test"));
    }

    @Test
    public void signUpAndActivationRefusals() throws Exception {
        call(post("/iam/tenants").param("name", " ").param("email", "a@b.test"), null, 400);
        call(post("/iam/tenants").param("name", "Demo").param("email", "a@b.test"), null, 409);
        call(post("/iam/tenants").param("name", "Bad").param("email", "no-address"), null, 400);
        call(post("/iam/tenants").param("name", "Taken").param("email", "admin@demo.example"), null, 409);
        call(get("/iam/tenants/activation-token").param("activationToken", "unknown"), null, 400);

        call(post("/iam/tenants").param("name", "Clash").param("email", "clash@clash.test"), null, 200);
        String token = mailedToken("clash@clash.test", "Activate your tenant");
        // The login "admin" is already used by the demo admin, so activation fails with 409.
        call(json(put("/iam/tenants/activate").param("activationToken", token),
                "{\"name\":\"Clash\",\"email\":\"clash@clash.test\",\"login\":\"admin\",\"password\":\"pw\"}"), null, 409);
        // The failed activation leaves the tenant reserved but disabled.
        assertFalse(tenantQueryService.findByName("Clash").isEnabled());
        // Exactly one sign-up is purged, the Clash tenant, and its name becomes free again.
        assertEquals(1, (int) tenantCommandService.purgeExpiredSignUps());
        assertFalse(tenantQueryService.isNameTaken("Clash"));
    }
}
