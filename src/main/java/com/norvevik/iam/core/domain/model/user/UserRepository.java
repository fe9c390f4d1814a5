/*
 * Spring Data repository for users. It offers derived lookups by login, email and tokens,
 * existence checks used for uniqueness, and a paged tenant search. In that search, invited = false
 * with activated = true keeps only rows whose activation token is null, and the reverse keeps only
 * rows holding one.
 */
package com.norvevik.iam.core.domain.model.user;

import java.util.*;

import org.springframework.data.domain.*;
import org.springframework.data.jpa.repository.*;
import org.springframework.data.repository.query.Param;

public interface UserRepository extends JpaRepository<User, String> {

    Optional<User> findByLogin(String login);

    Optional<User> findByEmail(String email);

    Optional<User> findByActivationToken(String activationToken);

    Optional<User> findByPasswordToken(String passwordToken);

    boolean existsByLogin(String login);

    /**
     * No tenant condition, so the check covers emails in every tenant.
     */
    boolean existsByEmail(String email);

    /**
     * Every user of the tenant; the service's deleteByTenantId walks this list.
     */
    List<User> findByTenantId(String tenantId);

    int countByTenantId(String tenantId);

    /**
     * A tenant's users, invited ones (with an activation token) and activated ones as asked, whose
     * login, email or names contain the lower-case pattern.
     */
    @Query("select u from User u where u.tenantId = :tenantId"
            + " and (:invited = true or u.activationToken is null) and (:activated = true or u.activationToken is not null)"
            + " and lower(concat(coalesce(u.login, ''), ' ', u.email, ' ', coalesce(u.firstName, ''), ' ', coalesce(u.lastName, ''))) like :pattern")
    Page<User> search(@Param("tenantId") String tenantId, @Param("invited") boolean invited,
            @Param("activated") boolean activated, @Param("pattern") String pattern, Pageable pageable);
}
