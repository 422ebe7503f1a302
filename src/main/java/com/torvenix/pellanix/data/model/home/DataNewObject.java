/*
 * Extends Message with a flag, a request result and an optional home content payload.
 */
package com.torvenix.pellanix.data.model.home;

import com.pellanix.basecommonlib.entity.Message;

public class DataNewObject extends Message {

    private int flag;
    private String id;

    private boolean reqResult;

    /**
     * The explicit null matches the default. hasContent relies on null meaning no data, so a
     * content object with no templates still counts as present.
     */
    private DataHomeContentBean content = null;

    /**
     * 最后获取到的content内容
     */
    public DataHomeContentBean getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * 是否有数据
     */
    public boolean hasContent() {
        return content != null;
    }

    public boolean isReqResult() {
        return reqResult;
    }


    public void setContent(DataHomeContentBean content) {
        this.content = content;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    @Override
    public String toString() {
        // Prints only content, so flag, id and reqResult do not appear in the string.
        return "DataObject{" +
                "content=" + content +
                '}';
    }
}
