package com.norvevik.rest.util;

/**
 * Allowed rest methods
 */
public enum RestMethods {

    /**
     * Each name string matches its constant name, so getName equals name().
     */
    CREATE("CREATE"),
    UPDATE("UPDATE"),
    DELETE("DELETE");

    private final String name;

    private RestMethods(String name) {
        this.name = name;
    }

    /**
     * Get method name
     * 
     * @return method name
     */
    public String getName() {
        return name;
    }

}
