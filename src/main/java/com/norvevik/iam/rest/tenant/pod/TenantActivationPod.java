/*
 * The JSON body of a tenant activation request, bound through its constructor. Its fields cannot
 * change after binding.
 */
package com.norvevik.iam.rest.tenant.pod;

import com.fasterxml.jackson.annotation.*;

import javax.validation.constraints.NotNull;

/**
 * Tenant activation body: the tenant's name and email, and the login and password of its admin.
 */
public class TenantActivationPod {
    @NotNull
    private final String name;
    @NotNull
    private final String email;
    @NotNull
    private final String login;
    @NotNull
    private final String password;

    /**
     * Jackson maps each JSON property to the constructor argument of the same name. A missing
     * property arrives as null.
     */
    @JsonCreator
    public TenantActivationPod(
            @JsonProperty("name") String name,
            @JsonProperty("email") String email,
            @JsonProperty("login") String login,
            @JsonProperty("password") String password) {
        this.name = name;
        this.email = email;
        this.login = login;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
