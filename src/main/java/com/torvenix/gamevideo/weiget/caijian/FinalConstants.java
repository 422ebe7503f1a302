package com.torvenix.gamevideo.weiget.caijian;

/**
 * Limits of the videos that can be picked for release. VIDEOSIZE (MB) is set from the server's settings at start.
 */
public class FinalConstants {
    public static int VIDEOSIZE = 80;
}
