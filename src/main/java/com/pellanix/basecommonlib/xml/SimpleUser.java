/*
 * Plain mutable holder of one user name and password, which XMLUserUtils reads from and writes to
 * its account file.
 */
package com.pellanix.basecommonlib.xml;

/** A remembered account: user name and password. */
public class SimpleUser {

    private String username;

    private String password;

    public SimpleUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
