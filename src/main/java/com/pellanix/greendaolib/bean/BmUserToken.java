package com.pellanix.greendaolib.bean;

import java.io.Serializable;

/**
 * The sign-in token the server hands out, with its expiry time.
 */
public class BmUserToken implements Serializable {

    private String token;

    private long expiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
