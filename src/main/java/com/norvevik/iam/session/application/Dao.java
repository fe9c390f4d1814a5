/*
 * Defines a data-access contract driven by SQL strings plus parameter maps: insert and update
 * return an int, and single-row reads return column-name maps.
 */
package com.norvevik.iam.session.application;

import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;

public interface Dao {

    int insert(String insertStmt, Map<String, ?> params);

    int update(String updateStmt, Map<String, Object> params);

    Map<String, Object> singleResult(String selectStmt, Map<String, Object> arguments);

    /**
     * Spring's AbstractLobCreatingPreparedStatementCallback sets the statement parameters through
     * a LobCreator, so large objects can be written.
     */
    void execute(String sql, AbstractLobCreatingPreparedStatementCallback callback);

    Map<String, Object> queryForObject(String sql, Map<String, Object> arguments, RowMapper<Map<String, Object>> rowMapper);
}
