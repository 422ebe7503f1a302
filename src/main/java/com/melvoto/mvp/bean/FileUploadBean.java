/*
 * Holds one int index, which reads 0 until it is set.
 */
package com.melvoto.mvp.bean;

/**
 * 逐张上传时的当前图片序号
 */
public class FileUploadBean {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
