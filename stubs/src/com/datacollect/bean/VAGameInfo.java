// Stand-in for the data-collection SDK (com.datacollect.bean.VAGameInfo): how one start of a sandbox game went.
package com.datacollect.bean;

public class VAGameInfo {

    private String gameName;
    private String packageName;
    private String appId;
    private String gameStatus;

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }
}
