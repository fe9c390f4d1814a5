/*
 * Derived queries on iam_group; since tenantId and name are unique together, findByTenantIdAndName
 * matches at most one row.
 */
package com.norvevik.iam.core.application.group;

import java.util.*;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GroupRepository extends JpaRepository<GroupDescriptor, Long> {

    Optional<GroupDescriptor> findByTenantIdAndName(String tenantId, String name);

    List<GroupDescriptor> findByTenantId(String tenantId);
}
