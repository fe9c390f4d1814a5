/*
 * Immutable request body carrying one email string. Jackson builds it from the email property
 * through the constructor, and @NotNull applies only when validated.
 */
package com.norvevik.iam.rest.user.pod;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class UserInvitationPod {
    @NotNull
    private final String email;

    @JsonCreator
    public UserInvitationPod(@JsonProperty("email") String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
