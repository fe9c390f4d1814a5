package com.norvevik.iam.core.application.role;

import com.norvevik.IamTest;
import com.norvevik.iam.core.application.group.*;
import com.norvevik.iam.core.application.membership.WrongTenantException;
import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.user.*;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.*;

public class AuthorizationTest extends IamTest {

    @Autowired
    private ActionService actionService;

    @Autowired
    private AuthorizationService authorizationService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private GroupService groupService;

    @Test
    public void anActionAllowedForARoleAuthorizesItsHolders() throws Exception {
        UserId admin = userId("admin@demo.example");
        ActionDescriptor report = actionService.createAction("report");
        RoleDescriptor adminRole = roleService.findRoleByName(demo(), DefaultRole.ADMIN);
        actionService.allowActionForRole(report, adminRole);
        // canExecute accepts the action's name here and the descriptor below, so both lookups are
        // exercised against the same grant.
        assertTrue(authorizationService.canExecute(admin, "report"));
        assertFalse(authorizationService.canExecute(userId("user@demo.example"), report));
        // A second grant of the same action to the same role is refused rather than ignored.
        assertThrows(ActionAlreadyAllowedException.class, () -> actionService.allowActionForRole(report, adminRole));
        assertThrows(ActionAlreadyExistsException.class, () -> actionService.createAction("report"));
        actionService.disallowActionForRole(report, adminRole);
        // Once the grant is withdrawn the admin loses the action, so the authorization came only
        // from the role grant and not from being an admin.
        assertFalse(authorizationService.canExecute(admin, report));
    }

    @Test
    public void groupRoleAndMembershipRefusals() throws Exception {
        TenantId demo = demo();
        // The demo tenant already owns the default group, so creating it again collides.
        assertThrows(GroupAlreadyExistsException.class, () -> groupService.createGroup(demo, DefaultGroup.DEFAULT.getName()));
        assertThrows(GroupNotFoundException.class, () -> groupService.findGroupByName(demo, "None"));
        assertThrows(TenantNotFoundException.class, () -> groupService.createGroup(new TenantId("none"), "Group"));
        assertThrows(RoleAlreadyExistsException.class, () -> roleService.createRole(demo, DefaultRole.ADMIN));
        assertThrows(RoleNotFoundException.class, () -> roleService.findRoleByName(demo, "None"));
        TenantId other = tenantCommandService.create("Other", "office@other.test").tenantId();
        UserId admin = userId("admin@demo.example");
        // The role and group both belong to the new tenant, so the only mismatch is the demo
        // admin, and that alone triggers WrongTenantException.
        assertThrows(WrongTenantException.class, () -> authorizedMembershipService.createAuthorizedMembershipIfNotExists(other, admin,
                roleService.findOrCreateRole(other, "Role"), groupService.findOrCreateGroup(other, "Group")));
    }
}
