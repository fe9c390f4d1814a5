/*
 * Single operation for storing default avatars; callers must handle the checked resize exception.
 */
package com.norvevik.iam.avatar.application;

public interface DefaultAvatarService {

    void saveDefaults() throws AvatarImageResizeException;

}
