package com.norvevik.iam.core.domain.model;

import java.util.Objects;

import javax.persistence.*;

/**
 * Persisted object with a generated id; loaded copies of one row are equal.
 */
@MappedSuperclass
public abstract class AbstractEntity {

    @Id
    @GeneratedValue
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && id != null && id.equals(((AbstractEntity) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
