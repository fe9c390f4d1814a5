/*
 * User status constants, whose ordinal values follow the declared order ACTIVATED, INVITED, ALL.
 */
package com.norvevik.iam.rest.user.pod;

public enum UserStatusEnum {
    ACTIVATED,
    INVITED,
    ALL;
}
