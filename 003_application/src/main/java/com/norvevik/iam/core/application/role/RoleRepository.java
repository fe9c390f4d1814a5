package com.norvevik.iam.core.application.role;

import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface RoleRepository extends JpaRepository<RoleDescriptor, Long> {

    Optional<RoleDescriptor> findByTenantIdAndRoleName(String tenantId, String roleName);

    boolean existsByTenantIdAndRoleName(String tenantId, String roleName);

    Set<RoleDescriptor> findByTenantId(String tenantId);

    @Query("select r from RoleDescriptor r join r.actions a where a = ?1")
    Set<RoleDescriptor> findByAction(ActionDescriptor action);
}
