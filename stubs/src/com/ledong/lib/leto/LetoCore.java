// Stand-in for the Leto mini-game SDK (com.ledong.lib.leto.LetoCore): its process settings. Plain: with no game
// runtime here there are no game processes to set up.
package com.ledong.lib.leto;

public class LetoCore {

    private LetoCore() {
    }

    public static void setSupportMultiProcess(boolean support) {
    }
}
