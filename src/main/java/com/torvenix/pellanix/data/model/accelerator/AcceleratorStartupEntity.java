/*
 * Holds three text readings about an acceleration start: delay, packet loss rate and speed-up
 * range. Each is kept as a String, so any units or formatting live in the text itself and nothing
 * here parses them.
 */
package com.torvenix.pellanix.data.model.accelerator;

/**
 * @Despciption: 启动加速的时候的各种状态
 */

public class AcceleratorStartupEntity {
    private String networkDelay;   //网络延迟

    private String packetLossRate; //丢包率

    private String speedUpRange;   //加速幅度

    /**
     * Setters store any String, null included, without checks, and getters return it unchanged.
     */
    public void setNetworkDelay(String networkDelay) {
        this.networkDelay = networkDelay;
    }

    public void setPacketLossRate(String packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public void setSpeedUpRange(String speedUpRange) {
        this.speedUpRange = speedUpRange;
    }

    public String getNetworkDelay() {
        return networkDelay;
    }

    public String getPacketLossRate() {
        return packetLossRate;
    }

    public String getSpeedUpRange() {
        return speedUpRange;
    }
}
