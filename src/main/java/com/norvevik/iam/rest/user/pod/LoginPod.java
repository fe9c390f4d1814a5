/*
 * Immutable request body holding a single login string. Jackson reads it through the constructor
 * from the login property, and @NotNull rejects a missing value only when validation runs.
 */
package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class LoginPod {
    @NotNull
    private final String login;

    @JsonCreator
    public LoginPod(
                    @JsonProperty("login") String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
