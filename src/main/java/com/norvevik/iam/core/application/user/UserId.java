/*
 * Typed wrapper for a user's string id; equality comes from AbstractId.
 */
package com.norvevik.iam.core.application.user;

import com.norvevik.iam.core.domain.model.AbstractId;

public class UserId extends AbstractId {

    public UserId(String id) {
        super(id);
    }
}
