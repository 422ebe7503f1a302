package com.calsator.libs.event;

/**
 * type: 1 成功，2 失败，4 点击，5 关闭，6 准备好/播放完成，7 准备好
 */
public class RewardVideoCallbackEvent {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
