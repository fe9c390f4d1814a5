package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

/**
 * Forgotten password body holding only the email the password token is sent to.
 */
public class ForgotPasswordPod {
    @NotNull
    private final String email;

    @JsonCreator
    public ForgotPasswordPod(@JsonProperty("email") String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
