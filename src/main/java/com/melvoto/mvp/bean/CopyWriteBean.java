package com.melvoto.mvp.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * 账号交易的文案配置（购买须知、回收须知、交易须知、申请交易说明），以 json 缓存在 "copyWrite" 下。
 */
public class CopyWriteBean {

    private List<NotesBean> purchaseNotes;
    private List<NotesBean> recoveryNotes;
    private List<NotesBean> transactionNotes;
    private String applyTransaction;

    /**
     * 由缓存的 json 得到文案。没有缓存或解析不了时返回 null。
     */
    public static CopyWriteBean setDefaultData(String data, String appName) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, CopyWriteBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<NotesBean> getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(List<NotesBean> purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public List<NotesBean> getRecoveryNotes() {
        return recoveryNotes;
    }

    public void setRecoveryNotes(List<NotesBean> recoveryNotes) {
        this.recoveryNotes = recoveryNotes;
    }

    public List<NotesBean> getTransactionNotes() {
        return transactionNotes;
    }

    public void setTransactionNotes(List<NotesBean> transactionNotes) {
        this.transactionNotes = transactionNotes;
    }

    public String getApplyTransaction() {
        return applyTransaction;
    }

    public void setApplyTransaction(String applyTransaction) {
        this.applyTransaction = applyTransaction;
    }
}
