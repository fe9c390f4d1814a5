package com.norvevik.iam.avatar.application;

/**
 * Checked: the image could not be read as an image, or not be resized.
 */
public class AvatarImageResizeException extends Exception {

    public AvatarImageResizeException(String imageName, Throwable cause) {
        super("cannot read or resize image <" + imageName + ">", cause);
    }
}
