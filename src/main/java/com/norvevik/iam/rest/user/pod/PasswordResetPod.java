/*
 * Immutable request body pairing a password token with a password. Jackson builds it through the
 * constructor from the passwordToken and password properties. Each field is @NotNull, which
 * rejects a missing property only when validation runs.
 */
package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class PasswordResetPod {
    @NotNull
    private final String passwordToken;
    @NotNull
    private final String password;

    @JsonCreator
    public PasswordResetPod(@JsonProperty("passwordToken") String passwordToken, @JsonProperty("password") String password) {
        this.passwordToken = passwordToken;
        this.password = password;
    }

    public String getPasswordToken() {
        return passwordToken;
    }

    public String getPassword() {
        return password;
    }
}
