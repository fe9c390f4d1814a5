/*
 * Manages global actions and their grants, which live in each RoleDescriptor's eagerly loaded
 * actions set. Grants and revocations change the set on the managed role loaded through getOne,
 * and JPA writes the change at commit, so no save call follows. canExecute gathers every role the
 * user holds through memberships, across all groups, and allows the action if any of them lists
 * it.
 */
package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.iam.core.domain.model.membership.AuthorizedMembershipRepository;

import java.util.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Actions and their grants to roles; a user may execute what any of their roles allows.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ActionServiceImpl implements ActionService, AuthorizationService {

    @Autowired
    private ActionRepository actionRepository;

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private AuthorizedMembershipRepository membershipRepository;

    @Override
    public ActionDescriptor createAction(String actionName) throws ActionAlreadyExistsException {
        // findActionByName returns null for an unknown name, which is what lets creation proceed.
        if (findActionByName(actionName) != null) {
            throw new ActionAlreadyExistsException(actionName);
        }
        return actionRepository.save(new ActionDescriptor(actionName));
    }

    @Override
    public void deleteAction(ActionDescriptor actionDescriptor) {
        // The action is removed from each role's set first so no role still references it when its
        // row is deleted.
        findRolesByAction(actionDescriptor).forEach(role -> role.getActions().remove(actionDescriptor));
        actionRepository.delete(actionDescriptor);
    }

    @Override
    public ActionDescriptor findActionByName(String actionName) {
        return actionRepository.findByActionName(actionName).orElse(null);
    }

    @Override
    public Set<ActionDescriptor> findAllActions() {
        return new HashSet<>(actionRepository.findAll());
    }

    @Override
    public Set<ActionDescriptor> findActionsByRole(RoleDescriptor roleDescriptor) {
        // The managed set is copied, so changing the returned set does not alter the role's
        // grants.
        return new HashSet<>(roleRepository.getOne(roleDescriptor.getId()).getActions());
    }

    @Override
    public Set<RoleDescriptor> findRolesByAction(ActionDescriptor actionDescriptor) {
        return roleRepository.findByAction(actionDescriptor);
    }

    @Override
    public void allowActionForRole(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor) throws ActionAlreadyAllowedException {
        // Set.add returns false when the role already lists the action, which becomes
        // ActionAlreadyAllowedException.
        if (!roleRepository.getOne(roleDescriptor.getId()).getActions().add(actionDescriptor)) {
            throw new ActionAlreadyAllowedException(actionDescriptor, roleDescriptor);
        }
    }

    @Override
    public void disallowActionForRole(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor) {
        // Removing an action the role does not list changes nothing and raises nothing.
        roleRepository.getOne(roleDescriptor.getId()).getActions().remove(actionDescriptor);
    }

    @Override
    public boolean isActionAllowed(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor) {
        return findActionsByRole(roleDescriptor).contains(actionDescriptor);
    }

    @Override
    public boolean canExecute(UserId userId, ActionDescriptor actionDescriptor) {
        // A user holding one role in group A and another in group B may execute an action listed
        // by either; the group plays no part.
        return membershipRepository.findRolesByUserId(userId.getId()).stream()
                .anyMatch(role -> role.getActions().contains(actionDescriptor));
    }

    @Override
    public boolean canExecute(UserId userId, String actionName) {
        ActionDescriptor action = findActionByName(actionName);
        // An unknown action name yields false instead of an exception.
        return action != null && canExecute(userId, action);
    }
}
