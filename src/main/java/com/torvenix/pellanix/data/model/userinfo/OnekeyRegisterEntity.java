/*
 * Bundles a username, password and register type, all given together to the constructor and
 * replaceable later through setters.
 */
package com.torvenix.pellanix.data.model.userinfo;

public class OnekeyRegisterEntity {
        private String username;
        private String password;
        private String registerType;

    /**
     * No argument is checked, so nulls are stored as passed.
     */
    public OnekeyRegisterEntity(String username, String password, String registerType) {
        this.username = username;
        this.password = password;
        this.registerType = registerType;
    }

    public String getPassword() {
        return password;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Example: passwords "abc" and "longersecret" both print as ******, while a null password
     * prints as null, so the output never reveals the length.
     */
    @Override
    public String toString() {
        // Only username and a masked password appear in this string; registerType is left out.
        return "OnekeyRegisterEntity{" +
                "username='" + username + '\'' +
                ", password='" + (password == null ? "null" : "******") + '\'' +
                '}';
    }
}
