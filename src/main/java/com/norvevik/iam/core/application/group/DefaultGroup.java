/*
 * Single-constant enum pairing DEFAULT with the name string that getName returns.
 */
package com.norvevik.iam.core.application.group;

public enum DefaultGroup {
    DEFAULT("Default");

    private String name;

    DefaultGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
