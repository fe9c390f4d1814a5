/*
 * Tenant-scoped role lookups by derived query, plus a JPQL join over the actions collection that
 * returns each role whose action set contains the given action; the Set result holds each role
 * once.
 */
package com.norvevik.iam.core.application.role;

import java.util.*;

import org.springframework.data.jpa.repository.*;

public interface RoleRepository extends JpaRepository<RoleDescriptor, Long> {

    Optional<RoleDescriptor> findByTenantIdAndRoleName(String tenantId, String roleName);

    Set<RoleDescriptor> findByTenantId(String tenantId);

    @Query("select r from RoleDescriptor r join r.actions a where a = ?1")
    Set<RoleDescriptor> findByAction(ActionDescriptor action);
}
