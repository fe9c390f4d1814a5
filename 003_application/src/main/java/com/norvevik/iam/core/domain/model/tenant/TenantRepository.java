package com.norvevik.iam.core.domain.model.tenant;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface TenantRepository extends JpaRepository<Tenant, String> {

    Optional<Tenant> findByName(String name);

    Optional<Tenant> findByActivationToken(String activationToken);

    boolean existsByName(String name);

    Page<Tenant> findByNameContainingIgnoreCase(String search, Pageable pageable);

    List<Tenant> findByActivationTokenNotNullAndSignedUpAtBefore(Date signedUpBefore);
}
