/*
 * Holds four trade texts: three note lists and one apply-confirmation string. setDefaultData
 * parses cached JSON with Gson. When nothing is cached, it instead builds built-in Chinese texts
 * with the platform name spliced in. notes wraps plain strings into the NotesBean items those
 * lists hold.
 */
package com.melvoto.mvp.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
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
     * 由缓存的 json 得到文案；没有缓存时给出默认文案（其中的平台名为 appName）。解析不了时返回 null。
     */
    public static CopyWriteBean setDefaultData(String data, String appName) {
        // isEmpty is true for both null and "", so either one yields the defaults. appName is
        // concatenated as given, so a null appName appears in the text as "null".
        if (TextUtils.isEmpty(data)) {
            CopyWriteBean bean = new CopyWriteBean();
            bean.purchaseNotes = notes("购买后可在" + appName + "中直接登录该小号，角色与道具随小号一起转移",
                    "小号交易完成后不支持退款，请在购买前仔细核对商品信息", "交易过程中如有疑问，请联系客服");
            bean.recoveryNotes = notes("回收后的小号将无法找回，请确认后再操作",
                    "回收所得的平台币将即时发放到您的" + appName + "账户");
            bean.transactionNotes = notes("出售的小号需经过审核，审核通过后上架",
                    "小号售出后，所得收益将转入您的" + appName + "账户", "出售期间请勿登录该小号，以免影响交易");
            // This text holds a br tag, so it is markup rather than plain text.
            bean.applyTransaction = "提交后，该小号在审核和出售期间将从您的" + appName + "账户中冻结，<br>确认提交交易申请吗？";
            return bean;
        }
        // Any parse exception, malformed JSON included, is swallowed and returns null. Callers
        // therefore face both null and a bean whose lists were absent from the JSON.
        try {
            return new Gson().fromJson(data, CopyWriteBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates one NotesBean per string in argument order. For example, notes("a", "b") gives two
     * notes with "a" first, and no arguments give an empty list.
     */
    private static List<NotesBean> notes(String... contents) {
        List<NotesBean> list = new ArrayList<>();
        for (String content : contents) {
            NotesBean note = new NotesBean();
            note.setContent(content);
            list.add(note);
        }
        return list;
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
