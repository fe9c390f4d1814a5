/*
 * Checked exception for allowing an action a role already has; the message names both via
 * getActionName and getRoleName.
 */
package com.norvevik.iam.core.application.role;

public class ActionAlreadyAllowedException extends Exception {

    public ActionAlreadyAllowedException(ActionDescriptor actionDescriptor, RoleDescriptor roleDescriptor) {
        super("action <" + actionDescriptor.getActionName() + "> already allowed for role <" + roleDescriptor.getRoleName() + ">");
    }
}
