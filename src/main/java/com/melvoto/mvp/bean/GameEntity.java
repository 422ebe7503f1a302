/*
 * Holds one game row: ids, name, icon, a sub-account count and three int values whose meanings are
 * not defined here.
 */
package com.melvoto.mvp.bean;

/**
 * 我玩过的游戏
 */
public class GameEntity {

    private int gameId;
    private String gameName;
    private String icon;
    /**
     * Count as set on the object, not computed from any list in this class.
     */
    private int numberOfChildUser;
    /**
     * showHide and state are raw ints, and this class gives no meaning to any particular value.
     */
    private int showHide;
    private int state;
    /**
     * Kept apart from gameId, and nothing in this class relates the two.
     */
    private int bindGameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNumberOfChildUser() {
        return numberOfChildUser;
    }

    public void setNumberOfChildUser(int numberOfChildUser) {
        this.numberOfChildUser = numberOfChildUser;
    }

    public int getShowHide() {
        return showHide;
    }

    public void setShowHide(int showHide) {
        this.showHide = showHide;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBindGameId() {
        return bindGameId;
    }

    public void setBindGameId(int bindGameId) {
        this.bindGameId = bindGameId;
    }

}
