/*
 * Carries one int, stauts, set only by the constructor; a new value needs a new instance.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GameIntentMainBus implements Serializable {
    private int stauts;

    public int getStauts() {
        return stauts;
    }

    public GameIntentMainBus(int stauts) {
        this.stauts = stauts;
    }
}
