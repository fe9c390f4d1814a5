/*
 * Checked exception whose message names an action that already exists.
 */
package com.norvevik.iam.core.application.role;

public class ActionAlreadyExistsException extends Exception {

    public ActionAlreadyExistsException(String actionName) {
        super("action <" + actionName + "> already exists");
    }
}
