/*
 * Stores, retrieves and removes any object in a caller-named table, addressed by a
 * SessionStorageKey.
 */
package com.norvevik.iam.session.application;

public interface SessionLobStorage {

    void store(String tableName, SessionStorageKey key, Object object);

    Object retrieve(String tableName, SessionStorageKey key);

    void remove(String tableName, SessionStorageKey key);

}
