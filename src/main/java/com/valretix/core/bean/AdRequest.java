/*
 * Immutable pair handed to platform adapters; the params are typed Object, so the receiver must
 * know the concrete type, such as the FeedAdParams from FeedAdStrategy.
 */
package com.valretix.core.bean;

/**
 * 交给平台的一次请求：我方广告位与该类广告的请求参数
 */
public class AdRequest {
    private final String ourBlockId;
    private final Object adRequestParams;

    public AdRequest(String ourBlockId, Object adRequestParams) {
        this.ourBlockId = ourBlockId;
        this.adRequestParams = adRequestParams;
    }

    public String getOurBlockId() {
        return ourBlockId;
    }

    public Object getAdRequestParams() {
        return adRequestParams;
    }
}
