/*
 * Holds the names of two built-in roles as string constants.
 */
package com.norvevik.iam.core.application.user;

public class DefaultRole {

    public static final String ADMIN = "Admin";

    public static final String USER = "User";
}
