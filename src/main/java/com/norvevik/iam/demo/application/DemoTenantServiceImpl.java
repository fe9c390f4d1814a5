/*
 * Builds the demo tenant from TenantConfig in one transaction. It creates the tenant, then each
 * listed role, then the Default group, then each user with one membership per role name. Because
 * rollbackFor covers checked exceptions, a failure such as a duplicate email undoes everything
 * created so far.
 */
package com.norvevik.iam.demo.application;

import com.norvevik.iam.core.application.group.*;
import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;
import com.norvevik.iam.core.application.role.*;
import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.user.*;
import com.norvevik.iam.demo.application.config.TenantConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Creates the tenant, its roles and its users, each user holding their roles in the Default group.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class DemoTenantServiceImpl implements DemoTenantService {

    @Autowired
    private TenantCommandService tenantCommandService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private GroupService groupService;

    @Autowired
    private UserCommandService userCommandService;

    @Autowired
    private AuthorizedMembershipService authorizedMembershipService;

    @Override
    public void create(TenantConfig tenantConfig) throws EmailAlreadyExistsException, TenantAlreadyExistsException, InvalidEmailException,
            RoleAlreadyExistsException, LoginAlreadyExistsException, TenantNotFoundException, InvalidTenantNameException {
        TenantId tenantId = tenantCommandService.create(tenantConfig.getName(), tenantConfig.getEmail()).tenantId();
        // Top-level roles are created with createRole, while user roles below go through
        // findOrCreateRole instead.
        for (String roleName : tenantConfig.getRoles()) {
            roleService.createRole(tenantId, roleName);
        }
        // Fetched once before the loop, so every membership lands in this one group.
        GroupDescriptor group = groupService.findOrCreateGroup(tenantId, DefaultGroup.DEFAULT.getName());
        for (TenantConfig.UserConfig user : tenantConfig.getUsers()) {
            // create validates the email and checks the login and email for uniqueness, so a bad
            // config entry fails here and rolls back the whole demo.
            UserId userId = userCommandService.create(tenantId, user.getLogin(), user.getEmail(), user.getPassword(),
                    user.getFirstName(), user.getLastName()).userId();
            // An empty role list leaves the user with no membership.
            for (String roleName : user.getRoles()) {
                authorizedMembershipService.createAuthorizedMembershipIfNotExists(tenantId, userId,
                        roleService.findOrCreateRole(tenantId, roleName), group);
            }
        }
    }
}
