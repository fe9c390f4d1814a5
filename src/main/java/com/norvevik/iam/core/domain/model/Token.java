package com.norvevik.iam.core.domain.model;

import java.util.UUID;

/**
 * A random, hard to guess token, such as an activation or password token.
 */
public class Token {

    private final String token = UUID.randomUUID().toString();

    public String getToken() {
        return token;
    }
}
