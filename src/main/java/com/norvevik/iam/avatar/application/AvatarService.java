/*
 * Contract for storing avatars per AvatarType, checking for and looking up each type's default
 * avatar id, and loading avatar data by uuid string.
 */
package com.norvevik.iam.avatar.application;

import com.norvevik.iam.avatar.domain.model.AvatarType;

import org.springframework.core.io.Resource;

public interface AvatarService {

    AvatarId findDefaultAvatarId(AvatarType type);

    AvatarId newAvatar(AvatarType type, AvatarData avatar);

    /**
     * Only this Resource overload declares the checked resize exception.
     */
    AvatarId newAvatar(AvatarType type, Resource avatarData) throws AvatarImageResizeException;

    AvatarId newDefaultAvatar(AvatarType type, AvatarData avatar);

    Boolean isDefaultAvatarAvailable(AvatarType type);

    /**
     * A uuid with no match is reported through the checked exception, not a null result.
     */
    AvatarData find(String avatarUuid) throws AvatarNotFoundException;
}
