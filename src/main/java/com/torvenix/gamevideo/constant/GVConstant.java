package com.torvenix.gamevideo.constant;

/**
 * Values the video server uses in its flags.
 */
public class GVConstant {
    /** A flag (followed, praised, liked) that is set. */
    public static final String FOLLOW_YES = "1";
    /** A flag that is not set. */
    public static final String FOLLOW_NO = "0";
    /** reward_type of a reward given to a video. */
    public static final String SHANG_REWARD_TYPE_VIDEO = "1";
}
