// Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig): the look of the
// SDK's auth page, made with its Builder.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static class Builder {

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
