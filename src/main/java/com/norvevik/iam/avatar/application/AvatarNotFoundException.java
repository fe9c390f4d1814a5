/*
 * Checked exception whose message shows the unmatched uuid inside angle brackets.
 */
package com.norvevik.iam.avatar.application;

public class AvatarNotFoundException extends Exception {

    public AvatarNotFoundException(String uuid) {
        super("avatar not found by uuid <" + uuid + ">");
    }

}
