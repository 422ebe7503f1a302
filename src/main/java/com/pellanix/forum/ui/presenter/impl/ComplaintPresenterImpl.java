/*
 * Fetches and submits complaints for ComplaintView. initialized() loads the complaint info for the
 * flag and bid given to the constructor, and getComplaintState() sends a filled-in complaint. Each
 * call shows loading first and reports to the view from its BamenForumService callback.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.ComplaintView;

/***
 * 提交投诉信息
 */

public class ComplaintPresenterImpl implements Presenter {

    private String mFlag;
    private String mBid;
    public Context mContext;
    private ComplaintView mComplaintView;

    public ComplaintPresenterImpl(Context context, ComplaintView complaintView, String flag, String bid){
        this.mContext = context;
        this.mComplaintView = complaintView;
        this.mBid = bid;
        this.mFlag = flag;
    }

    @Override
    public void initialized() {
        // Start-up reuses the flag and bid stored at construction, so these must be valid before
        // the presenter is initialized.
        getComplaintInfos(mFlag, mBid);
    }

    /**
     * @param flag 回复flag  topic 话题   comment 评论   reply 回复
     * @param bid  对应投诉的序列号
     */
    private void getComplaintInfos(String flag, String bid) {
        mComplaintView.showLoading("");
        BamenForumService.getComplaintInfos(flag, bid, mContext, new RequestCallback<ComplaintBean>() {
            @Override
            public void onFailure(String error) {
                mComplaintView.showError("数据加载失败！！");
            }

            @Override
            public void onSuccess(ComplaintBean complaintBean) {
                // A null reply, or one without data, hides loading and is reported as a failed
                // complaint rather than as empty.
                if(complaintBean != null && complaintBean.data != null){
                    mComplaintView.showComplaintInfo(complaintBean);
                }else{
                    mComplaintView.hideLoading();
                    mComplaintView.showError("投诉失败");
                }
            }
        });
    }


    /**
     * @param flag 关联类别
     * @param cid  关联的实体ID
     * @param rid  关联的回复ID
     * @param uid   操作者ID
     * @param type 1：恶意广告 2：人身攻击 3：诱骗 4：淫秽色情 5：发无关贴 6：重复发帖7：外链 8：其它
     */
    public void getComplaintState(String flag, String cid, String rid, String uid, int type, String desc,String files) {
        // type is the numeric reason code listed above. desc and files are forwarded as given.
        mComplaintView.showLoading("");
        BamenForumService.getComplaintState(flag, cid, rid, uid, type, desc,files, mContext, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String error) {
                mComplaintView.showError("数据加载失败！！");
            }

            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A non-null reply goes to showComplaintState whatever its contents; a null reply
                // only hides loading.
                if(msgInfo != null){
                    mComplaintView.showComplaintState(msgInfo);
                }else{
                    mComplaintView.hideLoading();
                }
            }
        });
    }

}
