// Stand-in for the Leto mini-game SDK (com.ledong.lib.leto.trace.LetoTrace): its logging switch. Plain: the
// stand-in writes no SDK trace.
package com.ledong.lib.leto.trace;

public class LetoTrace {

    private LetoTrace() {
    }

    public static void setDebugMode(boolean debug) {
    }
}
