/*
 * Stores one Java-serialized object per session in the data column of a named table, and reads it
 * back. Every method finds its row by session_id, matched against the key's value. Storing only
 * updates a row that already exists; it never inserts one.
 */
package com.norvevik.iam.session.application;

import java.sql.*;
import java.util.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;
import org.springframework.jdbc.support.lob.*;
import org.springframework.stereotype.Service;
import org.springframework.util.SerializationUtils;

/**
 * Keeps one serialized object in the data column of the row named by the key.
 */
@Service
public class SessionLobStorageImpl implements SessionLobStorage {

    private final LobHandler lobHandler = new DefaultLobHandler();

    @Autowired
    private Dao dao;

    @Override
    public void store(String tableName, SessionStorageKey key, Object object) {
        // The object must be Serializable for Spring's SerializationUtils.
        byte[] data = SerializationUtils.serialize(object);
        // The table name is joined into the SQL text, while the key and the bytes are bound as
        // parameters. If no row has this session_id, nothing is stored.
        dao.execute("update " + tableName + " set data = ? where session_id = ?", new AbstractLobCreatingPreparedStatementCallback(lobHandler) {
            @Override
            protected void setValues(PreparedStatement ps, LobCreator lobCreator) throws SQLException {
                // The parameter indexes follow the ? order in the statement: first the data, then
                // the session id.
                lobCreator.setBlobAsBytes(ps, 1, data);
                ps.setString(2, key.getKey());
            }
        });
    }

    @Override
    public Object retrieve(String tableName, SessionStorageKey key) {
        Map<String, Object> row = dao.queryForObject("select data from " + tableName + " where session_id = :key", byKey(key),
                (rs, rowNum) -> Collections.singletonMap("data", lobHandler.getBlobAsBytes(rs, "data")));
        // No matching row returns null. Spring's deserialize also returns null for a null data
        // column, which is what remove leaves.
        return row == null ? null : SerializationUtils.deserialize((byte[]) row.get("data"));
    }

    @Override
    public void remove(String tableName, SessionStorageKey key) {
        // Clears the data column but keeps the session row itself.
        dao.update("update " + tableName + " set data = null where session_id = :key", byKey(key));
    }

    private static Map<String, Object> byKey(SessionStorageKey key) {
        return Collections.singletonMap("key", key.getKey());
    }
}
