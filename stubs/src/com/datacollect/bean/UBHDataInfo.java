// Stand-in for the data-collection SDK (com.datacollect.bean.UBHDataInfo): the user's sandbox game starts.
package com.datacollect.bean;

import java.util.List;

public class UBHDataInfo {

    private List<VAGameInfo> gameStatus;

    public List<VAGameInfo> getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(List<VAGameInfo> gameStatus) {
        this.gameStatus = gameStatus;
    }
}
