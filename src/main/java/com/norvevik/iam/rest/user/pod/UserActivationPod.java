/*
 * The JSON body of a user activation, bound through its constructor. Login and password must be
 * present. The first and last name may be null.
 */
package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.*;

import javax.validation.constraints.NotNull;

/**
 * User activation body: the login and password the invited user chooses, and their names.
 */
public class UserActivationPod {
    @NotNull
    private final String login;
    @NotNull
    private final String password;

    private final String firstName;

    private final String lastName;

    @JsonCreator
    public UserActivationPod(
            @JsonProperty("login") String login,
            @JsonProperty("password") String password,
            @JsonProperty("firstName") String firstName,
            @JsonProperty("lastName") String lastName) {
        this.login = login;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
