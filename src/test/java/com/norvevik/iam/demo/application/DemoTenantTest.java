/*
 * Runs the application's startup again on top of the already seeded demo tenant and checks that it
 * still has exactly two roles, with the seeded admin and user in Admin and User, so a restart
 * creates no duplicates.
 */
package com.norvevik.iam.demo.application;

import com.norvevik.*;
import com.norvevik.iam.core.application.role.RoleService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;

public class DemoTenantTest extends IamTest {

    @Autowired
    private IamApplication iamApplication;

    @Autowired
    private RoleService roleService;

    @Test
    public void demoTenantHasItsRolesUsersAndMembershipsAfterARestart() throws Exception {
        iamApplication.run();
        assertEquals(2, roleService.findAllRoles(demo()).size());
        assertEquals("Admin", role("admin@demo.example"));
        assertEquals("User", role("user@demo.example"));
    }
}
