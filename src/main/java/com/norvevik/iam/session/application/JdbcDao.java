/*
 * Answers the Dao calls with Spring's NamedParameterJdbcTemplate, binding :name placeholders from
 * the given maps. The single-row lookups answer null when nothing matches instead of throwing.
 */
package com.norvevik.iam.session.application;

import java.util.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;
import org.springframework.stereotype.Repository;

/**
 * Dao over JDBC with parameters bound by name. Queries that find no row answer null.
 */
@Repository
public class JdbcDao implements Dao {

    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    @Override
    public int insert(String insertStmt, Map<String, ?> params) {
        // Returns the number of rows affected.
        return jdbcTemplate.update(insertStmt, params);
    }

    @Override
    public int update(String updateStmt, Map<String, Object> params) {
        return jdbcTemplate.update(updateStmt, params);
    }

    @Override
    public Map<String, Object> singleResult(String selectStmt, Map<String, Object> arguments) {
        List<Map<String, Object>> rows = jdbcTemplate.queryForList(selectStmt, arguments);
        // Only the first row is used, so a query matching several rows returns one of them without
        // error.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void execute(String sql, AbstractLobCreatingPreparedStatementCallback callback) {
        // Runs on the plain JDBC operations, so this statement uses positional ? placeholders that
        // the callback fills, not names.
        jdbcTemplate.getJdbcOperations().execute(sql, callback);
    }

    @Override
    public Map<String, Object> queryForObject(String sql, Map<String, Object> arguments, RowMapper<Map<String, Object>> rowMapper) {
        try {
            // Spring throws EmptyResultDataAccessException when no row matches, which becomes null
            // here. More than one row still throws.
            return jdbcTemplate.queryForObject(sql, arguments, rowMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }
}
