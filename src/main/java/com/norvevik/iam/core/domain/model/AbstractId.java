/*
 * Base for typed ids. Equality needs the same concrete class and equal strings, so two different
 * subclasses wrapping the same string are unequal. toString gives, e.g., UserId<42>.
 */
package com.norvevik.iam.core.domain.model;

import java.util.Objects;

/**
 * Value object around a string id.
 */
public abstract class AbstractId {

    private final String id;

    protected AbstractId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(id, ((AbstractId) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "<" + id + ">";
    }
}
