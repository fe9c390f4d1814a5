/*
 * Looks actions up by their unique actionName, so the Optional holds at most one match.
 */
package com.norvevik.iam.core.application.role;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ActionRepository extends JpaRepository<ActionDescriptor, Long> {

    Optional<ActionDescriptor> findByActionName(String actionName);
}
