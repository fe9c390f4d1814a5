/*
 * Abstracts a storage key; implementations expose it as a string.
 */
package com.norvevik.iam.session.application;

public interface SessionStorageKey {
    String getKey();
}
