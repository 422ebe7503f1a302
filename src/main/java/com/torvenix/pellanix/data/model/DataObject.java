/*
 * A generic message payload that extends Message with optional content of type T, an int flag, a
 * request-result boolean and a string id. Constructors that take a flag or an id pass them to the
 * Message constructor and also keep local copies. getFlag and getMsgId read those local copies,
 * and the setters shown assign only the local fields.
 */
package com.torvenix.pellanix.data.model;

public class DataObject<T> extends Message {

    /**
     * hasContent tests this for null, so a null T passed to any constructor reads as empty.
     */
    private T content = null;
    private int flag;
    private boolean reqResult;
    private String id;

    public DataObject() {
    }

    public DataObject(T content) {
        this.content = content;
    }


    /**
     * Leaves content null, flag 0 and id null, so only the result boolean carries meaning.
     */
    public DataObject(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public DataObject(T content, String id) {
        super(id);
        this.content = content;
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints only content; flag, id and reqResult are left out of the text.
        return "DataObject{" +
                "content=" + content +
                '}';
    }

    public T getContent() {
        return content;
    }

    public boolean hasContent() {
        return this.content != null;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getMsgId() {
        return id;
    }

    public void setMsgId(String id) {
        this.id = id;
    }

    public DataObject(T content, int flag, String id) {
        super(flag, id);
        this.content = content;
        this.flag = flag;
        this.id = id;
    }

    public DataObject(int flag, String id) {
        super(flag, id);
        this.flag = flag;
        this.id = id;
    }

    /**
     * Sets the flag in both Message and the local field, while content and id stay null.
     */
    public DataObject(int flag) {
        super(flag);
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
