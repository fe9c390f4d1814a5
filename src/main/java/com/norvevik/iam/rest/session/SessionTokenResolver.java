/*
 * Contract for extracting a SessionToken from an incoming servlet request.
 */
package com.norvevik.iam.rest.session;

import com.norvevik.iam.session.application.SessionToken;

import javax.servlet.http.HttpServletRequest;

public interface SessionTokenResolver {
    SessionToken resolve(HttpServletRequest httpRequest);
}
