/*
 * Typed wrapper for an avatar's string id, built by AvatarServiceImpl from saved AvatarData ids.
 */
package com.norvevik.iam.avatar.application;

import com.norvevik.iam.core.domain.model.AbstractId;

public class AvatarId extends AbstractId {

    public AvatarId(String id) {
        super(id);
    }
}
