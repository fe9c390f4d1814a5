package com.norvevik.iam.core.application.tenant;

import com.norvevik.IamTest;
import com.norvevik.iam.core.application.group.GroupService;
import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;
import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.application.role.RoleService;
import com.norvevik.iam.core.application.user.UserCommandService;
import com.norvevik.iam.core.application.user.UserId;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class TenantFlowTest extends IamTest {

    @Autowired
    private TenantCommandService tenantCommandService;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private UserCommandService userCommandService;

    @Autowired
    private AuthorizedMembershipService authorizedMembershipService;

    @Autowired
    private GroupService groupService;

    @Autowired
    private RoleService roleService;

    @Test
    public void signUpActivateLogInSearchAndDelete() throws Exception {
        call(post("/iam/tenants").param("name", "Acme").param("email", "boss@acme.test"), null, 200);
        String token = mailedToken("boss@acme.test", "Activate your tenant");
        call(get("/iam/tenants/activation-token").param("activationToken", token), null, 200);
        call(put("/iam/tenants/activate").param("activationToken", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"Acme\",\"email\":\"boss@acme.test\",\"login\":\"boss\",\"password\":\"secret\"}"), null, 200);
        String session = login("boss", "secret");
        UserId boss = new UserId(body(call(get("/iam/users/profile"), session, 200), "$.id"));
        RoleDescriptor admin = authorizedMembershipService.findRolesByUser(boss).get(0);
        assertEquals("Admin", admin.getRoleName());
        call(get("/iam/tenants/search").param("search", "acm"), null, 200).andExpect(jsonPath("$._embedded.tenantList[0].name").value("Acme"));

        TenantId acme = tenantQueryService.findByName("Acme").tenantId();
        call(delete("/iam/tenants"), session, 200);
        assertFalse(tenantQueryService.isNameTaken("Acme"));
        assertFalse(groupService.isGroupNameTaken(acme, "Default"));
        assertTrue(roleService.findAllRoles(acme).isEmpty());
        assertTrue(authorizedMembershipService.findRolesByUser(boss).isEmpty());
        call(post("/iam/sessions").param("login", "boss").param("password", "secret"), null, 401);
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
        call(put("/iam/tenants/activate").param("activationToken", token).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"Clash\",\"email\":\"clash@clash.test\",\"login\":\"admin\",\"password\":\"pw\"}"), null, 409);
        assertFalse(tenantQueryService.findByName("Clash").isEnabled());
        assertEquals(1, (int) tenantCommandService.purgeExpiredSignUps());
        assertFalse(tenantQueryService.isNameTaken("Clash"));
    }

    @Test
    public void usersOfADisabledTenantAreRefusedAtLogin() throws Exception {
        TenantId tenantId = tenantCommandService.create("Closed", "office@closed.test").tenantId();
        userCommandService.create(tenantId, "closed", "closed@closed.test", "pw", null, null);
        tenantCommandService.disable(tenantId);
        call(post("/iam/sessions").param("login", "closed").param("password", "pw"), null, 403);
        tenantCommandService.enable(tenantId);
        login("closed", "pw");
    }
}
