/*
 * Immutable request body holding one password string. Jackson sets it through the constructor from
 * the password JSON property, and @NotNull applies only when validated.
 */
package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class PasswordChangePod {
    @NotNull
    private final String password;

    @JsonCreator
    public PasswordChangePod(@JsonProperty("password") String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
