/*
 * Screen contract for complaints: loading, error and empty states, the complaint info, and the
 * complaint state result as MsgInfo.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;

public interface ComplaintView {
    void hideLoading();
    void showComplaintInfo(ComplaintBean bean);
    void showComplaintState(MsgInfo msgInfo);
    void showEmpty(String msg);
    void showError(String msg);
    void showLoading(String msg);
}
