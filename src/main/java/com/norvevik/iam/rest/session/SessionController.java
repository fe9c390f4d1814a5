/*
 * Opens a session for a login and password, and ends the session named by the request's token
 * header. Login checks the credentials through the authentication service and registers a session
 * under the user's id. Logout reads the token through the same resolver the interceptor uses.
 */
package com.norvevik.iam.rest.session;

import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.iam.session.application.*;
import com.norvevik.iam.session.tracker.AuthenticationService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.web.bind.annotation.*;

import static com.norvevik.rest.util.ResponseMessage.message;

/**
 * Log in and out; the token goes in the X-Auth-Token header.
 */
@RestController
@RequestMapping(value = "/iam/sessions", produces = "application/json")
public class SessionController {

    @Autowired
    private AuthenticationService authenticationService;

    @Autowired
    private SessionRegistry sessionRegistry;

    @Autowired
    private SessionTokenResolver sessionTokenResolver;

    @PostMapping
    public SessionToken login(@RequestParam String login, @RequestParam String password) throws Exception {
        // The session gets no attributes. The returned token is serialized as JSON, and the tests
        // read it from $.token.
        return sessionRegistry.registerSession(authenticationService.authenticate(login, password).getId(), null);
    }

    @DeleteMapping
    public DefaultMessageSourceResolvable logout(HttpServletRequest request) throws Exception {
        SessionToken token = sessionTokenResolver.resolve(request);
        // A logout without the header gets 401 through the exception handler.
        if (token == null) {
            throw new NotAuthenticatedException();
        }
        // The session row is deleted. A token with no row deletes nothing and still answers
        // "logged out".
        sessionRegistry.invalidateSession(token);
        return message("logged out");
    }
}
