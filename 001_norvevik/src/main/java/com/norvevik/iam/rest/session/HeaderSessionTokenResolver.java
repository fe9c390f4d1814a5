package com.norvevik.iam.rest.session;

import com.norvevik.iam.session.application.SessionToken;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * Reads the session token from the X-Auth-Token header; null when the header is absent.
 */
@Component
public class HeaderSessionTokenResolver implements SessionTokenResolver {

    public static final String HEADER = "X-Auth-Token";

    @Override
    public SessionToken resolve(HttpServletRequest httpRequest) {
        String token = httpRequest.getHeader(HEADER);
        return token == null ? null : new SessionToken(token);
    }
}
