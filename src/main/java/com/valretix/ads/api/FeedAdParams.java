/*
 * Immutable request values; FeedAdStrategy passes the whole object as the AdRequest parameters and
 * its blockId as both our block and the adapter's block.
 */
package com.valretix.ads.api;

/**
 * 信息流广告请求参数：广告位与可接受的图片宽高（像素）
 */
public class FeedAdParams {
    private final String blockId;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;

    public FeedAdParams(String blockId, int imageAcceptedWidth, int imageAcceptedHeight) {
        this.blockId = blockId;
        this.imageAcceptedWidth = imageAcceptedWidth;
        this.imageAcceptedHeight = imageAcceptedHeight;
    }

    public String getBlockId() {
        return blockId;
    }

    public int getImageAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }
}
