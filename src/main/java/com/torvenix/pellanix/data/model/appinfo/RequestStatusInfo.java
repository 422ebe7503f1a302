package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Head of a reply the app keeps with its request result: the server's status (1 = success) and msg, and
 * whether the request itself went through.
 */
public class RequestStatusInfo implements Serializable {

    private int status;
    private String msg;
    private boolean reqResult;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    @Override
    public String toString() {
        return "RequestStatusInfo{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", reqResult=" + reqResult +
                '}';
    }
}
