/*
 * JPA entity for a user, stored in the table iam_user. The id is a random UUID set at
 * construction, and the tenant is kept as its plain string id; userId() and tenantId() wrap these
 * as typed ids. An invited user has only an email and an activation token until the service sets
 * login and password.
 */
package com.norvevik.iam.core.domain.model.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;

import java.util.UUID;

import javax.persistence.*;

/**
 * A user of a tenant; login and email are unique across all tenants.
 */
@Entity
@Table(name = "iam_user")
public class User {

    @Id
    private String id = UUID.randomUUID().toString();

    @Column(nullable = false)
    private String tenantId;

    /**
     * Nullable despite being unique, because an invited user has no login until activation.
     */
    @Column(unique = true)
    private String login;

    /**
     * Required and unique in the database, matching the service's uniqueness check.
     */
    @Column(unique = true, nullable = false)
    private String email;

    /**
     * Holds the BCrypt hash set by the service, and is left out of JSON.
     */
    @JsonIgnore
    private String password;

    private String firstName;

    private String lastName;

    /**
     * New users start enabled; only an explicit disable call turns this off.
     */
    private boolean enabled = true;

    /**
     * A non-null value marks the user as invited; the search query filters on it.
     */
    @JsonIgnore
    @Column(unique = true)
    private String activationToken;

    /**
     * Has a setter but no getter; lookups go through the repository's findByPasswordToken.
     */
    @JsonIgnore
    @Column(unique = true)
    private String passwordToken;

    private String avatar;

    protected User() {
    }

    /**
     * Sets only the tenant and email; login, password and names stay null.
     */
    public User(TenantId tenantId, String email) {
        this.tenantId = tenantId.getId();
        this.email = email;
    }

    public UserId userId() {
        return new UserId(id);
    }

    public TenantId tenantId() {
        return new TenantId(tenantId);
    }

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public void setPasswordToken(String passwordToken) {
        this.passwordToken = passwordToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
