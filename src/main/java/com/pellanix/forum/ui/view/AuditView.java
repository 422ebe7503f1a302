/*
 * Screen contract for audits: loading and error states, the audit list, its state code, audit
 * counts and the result of checking content.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;

public interface AuditView {
    void hideLoading();
    void showAuditList(AuditBean bean);
    void showAuditListState(int code);
    void showAuditNum(AuditBean bean);
    void showCheckContent(MsgInfo msgInfo);
    void showError(String msg);
    void showLoading(String msg);
}
