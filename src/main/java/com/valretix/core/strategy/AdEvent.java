/*
 * Immutable event carrying a type code, the object that raised it and optional extras, read by
 * AdEventListener.
 */
package com.valretix.core.strategy;

/**
 * 广告事件：type 1 加载成功（extras[0] 为数据列表），2 加载失败（extras[0] 为 AdError），3 绑定视图，4 展示，5 点击，-1 出错
 */
public class AdEvent {
    private final int type;
    private final Object source;
    private final Object[] extras;

    /**
     * With no extras the varargs array is empty rather than null.
     */
    public AdEvent(int type, Object source, Object... extras) {
        this.type = type;
        this.source = source;
        this.extras = extras;
    }

    public int getType() {
        return type;
    }

    public Object getSource() {
        return source;
    }

    public Object[] getExtras() {
        return extras;
    }
}
