// Stand-in for the XinYi ad SDK (com.xy.sdk.Size): the size asked of a banner ad.
package com.xy.sdk;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
