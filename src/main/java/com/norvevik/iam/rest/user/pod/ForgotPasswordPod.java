/*
 * The JSON body of a forgot-password request, holding only the email. Null is rejected only where
 * the body is marked @Valid.
 */
package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.*;

import javax.validation.constraints.NotNull;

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
