package com.pellanix.basecommonlib.entity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Pairs a result string with a WeChat SDK SendAuth.Resp; both come from the only constructor, and
 * setters may later replace either.
 */
public class WxRespEvent {
    //微信授权返回数据
    public WxRespEvent(String result, SendAuth.Resp resp) {
        this.result = result;
        this.resp = resp;
    }


    public SendAuth.Resp getResp() {
        return resp;
    }

    public void setResp(SendAuth.Resp resp) {
        this.resp = resp;
    }

    private SendAuth.Resp resp;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String result;
}
