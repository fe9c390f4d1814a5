/*
 * Spring Data queries on tenants by exact name, activation token and name fragment. The last query
 * lists tenants that still hold an activation token and signed up before a given date.
 */
package com.norvevik.iam.core.domain.model.tenant;

import java.util.*;

import org.springframework.data.domain.*;
import org.springframework.data.jpa.repository.JpaRepository;

public interface TenantRepository extends JpaRepository<Tenant, String> {

    Optional<Tenant> findByName(String name);

    Optional<Tenant> findByActivationToken(String activationToken);

    Page<Tenant> findByNameContainingIgnoreCase(String search, Pageable pageable);

    List<Tenant> findByActivationTokenNotNullAndSignedUpAtBefore(Date signedUpBefore);
}
