/*
 * Holds dou_num, default_words, min_num and max_num, each with a getter only. Nothing here keeps
 * dou_num within min_num to max_num, so callers must check that themselves.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class RewardDefaultDouList implements Serializable {
    private int dou_num;
    private String default_words;
    private int max_num;
    private int min_num;

    public int getDou_num() {
        return dou_num;
    }

    public String getDefault_words() {
        return default_words;
    }

    public int getMax_num() {
        return max_num;
    }

    public int getMin_num() {
        return min_num;
    }
}
