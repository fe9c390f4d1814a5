/*
 * Wraps a session token string in a public final field, set once.
 */
package com.norvevik.iam.session.application;

public class SessionToken {

    public SessionToken(String token) {
        this.token = token;
    }

    public final String token;

}
