package com.norvevik.rest.util;

import javax.xml.bind.annotation.XmlAttribute;

import org.springframework.hateoas.Link;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Hateoas link with method in dto
 */
public class LinkWithMethod extends Link {

    /**
     * Constructor 
     * 
     * @param other - existing link
     * @param method - request method
     */
    public LinkWithMethod(Link other, RequestMethod method) {
        // Only href and rel are copied from the given link; anything else it carries is dropped.
        super(other.getHref(), other.getRel());
        // Stores the enum constant name, such as GET; a null method fails here.
        this.method = method.name();
    }


    @XmlAttribute
    private String method;

    /**
     * Get method value
     * 
     * @return method value
     */
    public String getMethod() {
        return method;
    }

}
