/*
 * Turns known application exceptions into HTTP statuses, with a body built from the exception's
 * message. Spring routes each thrown exception to the handler whose list names its class.
 * Exceptions not listed here are not handled by this class.
 */
package com.norvevik.iam.rest.config;

import com.norvevik.iam.avatar.application.AvatarNotFoundException;
import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.tracker.NotAuthenticatedException;
import com.norvevik.iam.core.application.user.*;
import com.norvevik.iam.rest.avatar.InvalidImageFileException;
import com.norvevik.iam.rest.session.IllegalAuthenticatedAccessException;
import com.norvevik.iam.session.tracker.InvalidCredentialsException;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.*;

import static com.norvevik.rest.util.ResponseMessage.message;

/**
 * Answers each known failure with its status and the exception's message.
 */
@RestControllerAdvice
public class RestExceptionHandler {

    /**
     * Missing sessions, wrong logins and expired or unknown session tokens from the session
     * interceptor all answer 401.
     */
    @ExceptionHandler({NotAuthenticatedException.class, InvalidCredentialsException.class, IllegalAuthenticatedAccessException.class})
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public DefaultMessageSourceResolvable unauthorized(Exception e) {
        return message(e.getMessage());
    }

    /**
     * Login raises these when the password is right but the user or tenant is disabled, so the
     * caller gets 403 instead of 401.
     */
    @ExceptionHandler({UserDisabledException.class, TenantDisabledException.class})
    @ResponseStatus(HttpStatus.FORBIDDEN)
    public DefaultMessageSourceResolvable forbidden(Exception e) {
        return message(e.getMessage());
    }

    /**
     * Unknown users, tenants and avatars answer 404; for example, the avatar test fetches an
     * unknown id and expects 404.
     */
    @ExceptionHandler({UserNotFoundException.class, TenantNotFoundException.class, AvatarNotFoundException.class})
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public DefaultMessageSourceResolvable notFound(Exception e) {
        return message(e.getMessage());
    }

    /**
     * Duplicate tenant names, emails or logins answer 409.
     */
    @ExceptionHandler({TenantAlreadyExistsException.class, EmailAlreadyExistsException.class, LoginAlreadyExistsException.class})
    @ResponseStatus(HttpStatus.CONFLICT)
    public DefaultMessageSourceResolvable conflict(Exception e) {
        return message(e.getMessage());
    }

    /**
     * Malformed input and rejected tokens answer 400. Image files that fail to resize are in this
     * group.
     */
    @ExceptionHandler({InvalidEmailException.class, InvalidTenantNameException.class, InvalidTenantActivationTokenException.class,
            InvalidUserActivationTokenException.class, InvalidPasswordTokenException.class, InvalidImageFileException.class})
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public DefaultMessageSourceResolvable badRequest(Exception e) {
        return message(e.getMessage());
    }
}
