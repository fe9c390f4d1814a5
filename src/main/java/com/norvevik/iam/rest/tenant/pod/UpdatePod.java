/*
 * Immutable request body that Jackson fills through the annotated constructor from five JSON
 * properties of the same names.
 */
package com.norvevik.iam.rest.tenant.pod;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

public class UpdatePod {
    @NotNull
    private final String name;
    @NotNull
    private final String description;

    @NotNull
    private final String webSite;

    @NotNull
    private final String language;

    @NotNull
    private final String location;

    /**
     * Each JsonProperty name must match its JSON key exactly, including the camel-case webSite.
     */
    @JsonCreator
    public UpdatePod(
            @JsonProperty("name") String name,
            @JsonProperty("description") String description,
            @JsonProperty("webSite") String webSite,
            @JsonProperty("language") String language,
            @JsonProperty("location") String location) {
        this.name = name;
        this.description = description;
        this.webSite = webSite;
        this.language = language;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation() {
        return location;
    }
}
