/*
 * Wraps plain text as a Spring message resolvable that carries no message codes.
 */
package com.norvevik.rest.util;

import org.springframework.context.support.DefaultMessageSourceResolvable;

/**
 * Response message template
 */
public abstract class ResponseMessage {

    public static DefaultMessageSourceResolvable message(final String defaultMessage) {
        // With null codes, the given default text is the only message to resolve.
        return new DefaultMessageSourceResolvable(null, defaultMessage);
    }

}
