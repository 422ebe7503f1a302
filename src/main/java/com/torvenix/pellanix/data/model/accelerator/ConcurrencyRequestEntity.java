/*
 * Carries one integer limit on concurrent accelerator requests in a plain mutable holder.
 */
package com.torvenix.pellanix.data.model.accelerator;

/**
 * @Despciption: 加速器最大并发请求数
 */

public class ConcurrencyRequestEntity {

    /**
     * Defaults to 0 until set, and nothing here enforces a positive value.
     */
    private int maxConcurrencyRequest;

    public int getMaxConcurrencyRequest() {
        return maxConcurrencyRequest;
    }

    public void setMaxConcurrencyRequest(int maxConcurrencyRequest) {
        this.maxConcurrencyRequest = maxConcurrencyRequest;
    }

}
