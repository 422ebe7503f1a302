/*
 * Carries one public int status that is read and written directly, since the class has no
 * accessors.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class ReleaseToMyBus implements Serializable {
    public int status;

    public ReleaseToMyBus(int status) {
        this.status = status;
    }
}
