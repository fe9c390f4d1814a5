/*
 * The avatar categories, users or tenants, that the avatar service methods are keyed by.
 */
package com.norvevik.iam.avatar.domain.model;

public enum AvatarType {

    USER, TENANT

}
