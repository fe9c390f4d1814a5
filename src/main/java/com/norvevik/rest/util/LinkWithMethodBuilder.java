/*
 * Factory methods that pair a HATEOAS link with the HTTP method for GET, POST, PUT or DELETE. Each
 * one wraps the given link in a LinkWithMethod with a fixed RequestMethod.
 */
package com.norvevik.rest.util;

import org.springframework.hateoas.Link;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Marks a link with the request method it is followed by
 */
public abstract class LinkWithMethodBuilder {

    public static LinkWithMethod linkWithMethodGet(Link link) {
        return new LinkWithMethod(link, RequestMethod.GET);
    }

    public static LinkWithMethod linkWithMethodPost(Link link) {
        return new LinkWithMethod(link, RequestMethod.POST);
    }

    public static LinkWithMethod linkWithMethodPut(Link link) {
        return new LinkWithMethod(link, RequestMethod.PUT);
    }

    public static LinkWithMethod linkWithMethodDelete(Link link) {
        return new LinkWithMethod(link, RequestMethod.DELETE);
    }
}
