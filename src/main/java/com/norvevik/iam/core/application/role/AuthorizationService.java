/*
 * Answers whether a user may execute an action, given either as a descriptor or by name.
 */
package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.application.user.UserId;

public interface AuthorizationService {

    boolean canExecute(UserId userId, ActionDescriptor actionDescriptor);

    boolean canExecute(UserId userId, String actionName);
}
