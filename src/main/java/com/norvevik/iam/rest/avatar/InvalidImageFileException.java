/*
 * Checked exception whose message names the rejected file and the reason given.
 */
package com.norvevik.iam.rest.avatar;

public class InvalidImageFileException extends Exception {
    public InvalidImageFileException(String fileName, String message) {
        super("invalid file " + fileName + ", "+ message);
    }
}
