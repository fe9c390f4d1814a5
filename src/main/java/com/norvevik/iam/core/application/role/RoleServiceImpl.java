/*
 * Keeps tenant-scoped roles. createRole refuses a name already used in the tenant,
 * findOrCreateRole returns the existing match instead, and both store new roles through save,
 * which publishes a RoleCreatedEvent. deleteRole removes the memberships holding the role before
 * the role itself, and deleteByTenantId applies it to every role of the tenant.
 */
package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.application.role.event.RoleCreatedEvent;
import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.domain.model.membership.AuthorizedMembershipRepository;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Roles on the JPA store. A deleted role takes the memberships that hold it along.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class RoleServiceImpl implements RoleService {

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private AuthorizedMembershipRepository membershipRepository;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    @Override
    public RoleDescriptor createRole(TenantId tenantId, String roleName) throws RoleAlreadyExistsException {
        // Names are compared within the tenant only, so the same role name can exist in several
        // tenants.
        if (isRoleNameTaken(tenantId, roleName)) {
            throw new RoleAlreadyExistsException(tenantId, roleName);
        }
        return save(tenantId, roleName);
    }

    @Override
    public RoleDescriptor findOrCreateRole(TenantId tenantId, String roleName) {
        // orElseGet defers save, so the event is published only when a new role is stored.
        return roleRepository.findByTenantIdAndRoleName(tenantId.getId(), roleName).orElseGet(() -> save(tenantId, roleName));
    }

    @Override
    public void deleteRole(RoleDescriptor roleDescriptor) {
        // Memberships go first because they reference the role being deleted.
        membershipRepository.deleteByRole(roleDescriptor);
        roleRepository.delete(roleDescriptor);
    }

    @Override
    public RoleDescriptor findRoleByName(TenantId tenantId, String roleName) throws RoleNotFoundException {
        return roleRepository.findByTenantIdAndRoleName(tenantId.getId(), roleName)
                .orElseThrow(() -> new RoleNotFoundException(tenantId, roleName));
    }

    @Override
    public boolean isRoleNameTaken(TenantId tenantId, String roleName) {
        return roleRepository.findByTenantIdAndRoleName(tenantId.getId(), roleName).isPresent();
    }

    @Override
    public Set<RoleDescriptor> findAllRoles(TenantId tenantId) {
        return roleRepository.findByTenantId(tenantId.getId());
    }

    @Override
    public void deleteByTenantId(TenantId tenantId) {
        // Goes through deleteRole for each role so their memberships are removed as well.
        findAllRoles(tenantId).forEach(this::deleteRole);
    }

    private RoleDescriptor save(TenantId tenantId, String roleName) {
        RoleDescriptor role = roleRepository.save(new RoleDescriptor(tenantId.getId(), roleName));
        // Published after save, so the event carries the stored role.
        eventPublisher.publishEvent(new RoleCreatedEvent(this, tenantId, role));
        return role;
    }
}
