/*
 * Contract for actions and the permissions that link them to roles. It covers creation, deletion,
 * lookup, lookup from either the role or the action side, and granting, revoking and checking an
 * action for a role. Actions are created from a name alone, with no tenant, unlike roles and
 * groups.
 */
package com.norvevik.iam.core.application.role;

import java.util.Set;

public interface ActionService {

    ActionDescriptor createAction(String actionName) throws ActionAlreadyExistsException;

    void deleteAction(ActionDescriptor actionDescriptor);

    ActionDescriptor findActionByName(String actionName);

    Set<ActionDescriptor> findAllActions();

    Set<ActionDescriptor> findActionsByRole(RoleDescriptor roleDescriptor);

    Set<RoleDescriptor> findRolesByAction(ActionDescriptor actionDescriptor);

    /**
     * Only granting declares a checked exception; disallowActionForRole declares none.
     */
    void allowActionForRole(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor) throws ActionAlreadyAllowedException;

    void disallowActionForRole(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor);

    boolean isActionAllowed(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor);
}
