/*
 * Immutable holder of a block identifier, read through getBlockId when a strategy loads an ad.
 */
package com.valretix.ads.api;

/**
 * 一次原生、模板、横幅广告请求的广告位
 */
public class AdSlot {
    private final String blockId;

    public AdSlot(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockId() {
        return blockId;
    }
}
