/*
 * Process-wide map from blockId to its NativeAdBean, guarded by the instance lock; a later put for
 * the same block replaces the earlier bean.
 */
package com.valretix.adutil;

import com.valretix.adutil.parser.NativeAdBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告位已下载好的原生素材
 */
public class NativeCacheManager {
    private static final NativeCacheManager INSTANCE = new NativeCacheManager();
    private final Map<String, NativeAdBean> cache = new HashMap<>();

    public static NativeCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putNativeBean(String blockId, NativeAdBean bean) {
        cache.put(blockId, bean);
    }
}
