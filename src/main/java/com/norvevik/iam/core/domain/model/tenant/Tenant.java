/*
 * JPA entity for a tenant. Its string id is a random UUID assigned at construction rather than by
 * the database, so tenantId() works before saving. The name must be present and unique. The
 * activation token, when set, is unique and left out of JSON, and signedUpAt records when the
 * sign-up happened.
 */
package com.norvevik.iam.core.domain.model.tenant;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.norvevik.iam.core.application.tenant.TenantId;

import java.util.*;

import javax.persistence.*;

/**
 * A tenant; a signed-up one stays disabled with its activation token until activated.
 */
@Entity
public class Tenant {

    /**
     * Set by the field initializer; when JPA loads a row through the protected constructor, the
     * stored id replaces it.
     */
    @Id
    private String id = UUID.randomUUID().toString();

    @Column(unique = true, nullable = false)
    private String name;

    private String description;

    private String email;

    private String phone;

    private String website;

    /**
     * A primitive boolean, so it starts false and is never null.
     */
    private boolean enabled;

    @JsonIgnore
    @Column(unique = true)
    private String activationToken;

    /**
     * The repository compares this against a cutoff to find sign-ups that still hold a token.
     */
    private Date signedUpAt;

    private String avatar;

    protected Tenant() {
    }

    /**
     * Sets only name and email; every other field stays null or false.
     */
    public Tenant(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public TenantId tenantId() {
        return new TenantId(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }

    public Date getSignedUpAt() {
        return signedUpAt;
    }

    public void setSignedUpAt(Date signedUpAt) {
        this.signedUpAt = signedUpAt;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
