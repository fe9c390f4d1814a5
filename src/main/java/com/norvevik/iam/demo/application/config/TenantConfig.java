/*
 * Spring Boot binds the demo.tenant.* settings into this bean. Name and email arrive through
 * setters, while the roles list and the users list start empty and have no setters. Each
 * UserConfig holds one user's account data and role names. DemoTenantServiceImpl reads this bean
 * to build the tenant; empty lists give a tenant with no roles or users.
 */
package com.norvevik.iam.demo.application.config;

import java.util.*;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The demo tenant of the settings (demo.tenant.*): its name, email, roles and users.
 */
@Component
@ConfigurationProperties("demo.tenant")
public class TenantConfig {

    private String name;

    private String email;

    /**
     * Final and initialised empty, so getRoles never returns null and a missing setting makes the
     * role loop do nothing.
     */
    private final List<String> roles = new ArrayList<>();

    /**
     * Same pattern as roles: never null, and empty when no users are configured.
     */
    private final List<UserConfig> users = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getRoles() {
        return roles;
    }

    public List<UserConfig> getUsers() {
        return users;
    }

    /**
     * A user of the demo tenant and the names of the roles they hold in the Default group.
     */
    public static class UserConfig {

        /**
         * Checked for uniqueness across every user when the demo user is created.
         */
        private String login;

        private String email;

        /**
         * A plain password from the settings; the user service stores only its BCrypt hash.
         */
        private String password;

        private String firstName;

        private String lastName;

        /**
         * Role names this user holds in the Default group, one membership each; an empty list
         * means no membership.
         */
        private final List<String> roles = new ArrayList<>();

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public List<String> getRoles() {
            return roles;
        }
    }
}
