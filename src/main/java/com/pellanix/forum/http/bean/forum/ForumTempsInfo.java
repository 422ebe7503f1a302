/*
 * Describes one page module with a title, a style key, and either a list of items or a single item
 * of type T. The class does not check which of the two is set.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the T values held are themselves
 * serializable.
 */
public class ForumTempsInfo<T> implements Serializable {
        private String modelTitle;  // 模块标题

        private String modelStyle;  // 模块的样式

        private List<T> modelDatas;  // 子对象数据

        private T modelData;    // 对象数据

    public T getModelData() {
        return modelData;
    }

    public List<T> getModelDatas() {
        return modelDatas;
    }

    public String getModelStyle() {
        return modelStyle;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelData(T modelData) {
        this.modelData = modelData;
    }

    public void setModelDatas(List<T> modelDatas) {
        this.modelDatas = modelDatas;
    }

    public void setModelStyle(String modelStyle) {
        this.modelStyle = modelStyle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }
}
