/*
 * Event with public fields carrying the chosen game's id and name, both assigned in the
 * constructor.
 */
package com.melvoto.mvp.bean;

/**
 * 选好游戏后发出的事件
 */
public class AddGameBus {
    public int gameId;
    public String gameName;

    public AddGameBus(int gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }
}
