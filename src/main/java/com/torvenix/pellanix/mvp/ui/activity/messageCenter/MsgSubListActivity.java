/*
 * Shows one sub-list of the message center, chosen by the "type", "targetId" and "title" intent
 * extras. For type "1" it adds a TabMsgSubFragment, sets the action-bar title from the target id
 * and offers a mark-all-read action. Marking sends the public request parameters through the
 * presenter and clears the fragment's red points. For type "2" it adds a SysMsgSubFragment and
 * uses the passed title.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadTypePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMsgSubFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.TabMsgSubFragment;
import com.torvenix.forum.R;

import java.util.Map;

public class MsgSubListActivity extends BamenActivity implements UserMessageReadTypeContract.View {

    private String mMsgType;
    private String mMsgTargetId;
    private String mMsgTitle;
    private UserMessageReadTypeContract.Presenter mPresenter;


    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.activity_message_sub_list;
    }

    @Override
    public void initView() {
        // These defaults survive only when there is no intent; with an intent, a missing extra
        // leaves the field null, and a null type matches neither branch below, so no fragment is
        // added.
        mMsgType = "1";
        mMsgTargetId = "1";
        if (getIntent() != null) {
            mMsgType = getIntent().getStringExtra("type");
            mMsgTargetId = getIntent().getStringExtra("targetId");
            mMsgTitle = getIntent().getStringExtra("title");
        }

        mPresenter = new UserMessageReadTypePresenter(this, this);

        BamenActionBar bar = findViewById(com.xytx.alwzs.R.id.ab_title);
        bar.setBackBtnResource(com.xytx.alwzs.R.drawable.back_black);
        bar.setMiddleTitle("消息");
        bar.getBackBtn().setOnClickListener(v -> {
            onBackPressed();
        });


        Fragment fragment;
        // Fragments are added only when the inflated layout contains the container view; otherwise
        // only the action bar is set up.
        if (findViewById(com.xytx.alwzs.R.id.fragment_container) != null) {

            if ("1".equals(mMsgType)) {
                // Target id "1" and "2" pick the two known sub-list titles; any other id keeps the
                // generic title set above.
                if ("1".equals(mMsgTargetId)) {
                    bar.setMiddleTitle("评论/回复");
                } else if ("2".equals(mMsgTargetId)) {
                    bar.setMiddleTitle("赞");
                }

                bar.setRightTitle("全部已读");
                bar.getRightTitle().setOnClickListener(v -> {
                    // The confirmation text quotes the title currently shown in the action bar, so
                    // it reflects whichever sub-list title was chosen.
                    BMDialogUtils.getDialogTwoBtn(MsgSubListActivity.this, "您确定要将当前页面“" + bar.getMiddleTitle().getText().toString() + "”内所有未读消息标为已读？", (dialog, which) -> {
                        // RIGHT_VIEW is the confirm button of the two-button dialog
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            // The request map starts from the shared public parameters and adds
                            // "type" and "subType" only when non-empty, so a null target id simply
                            // omits "subType".
                            Map<String, Object> map = MD5Util.getPublicParams(MsgSubListActivity.this);
                            if (!TextUtils.isEmpty(mMsgType)) {
                                map.put("type", mMsgType);
                            }
                            if (!TextUtils.isEmpty(mMsgTargetId)) {
                                map.put("subType", mMsgTargetId);
                            }

                            mPresenter.setMsgReadTypeState(map);

                            // Red points are cleared locally right after the request is issued,
                            // without waiting for getMsgReadTypeState, and only when the hosted
                            // fragment is the tabbed kind.
                            Fragment f = getSupportFragmentManager().findFragmentById(com.xytx.alwzs.R.id.fragment_container);
                            if (f instanceof TabMsgSubFragment) {
                                ((TabMsgSubFragment) f).clearAllRedPoint();
                            }
                        }
                    }).show();
                });

                fragment = TabMsgSubFragment.newInstance(mMsgType, mMsgTargetId);
                getSupportFragmentManager().beginTransaction().add(com.xytx.alwzs.R.id.fragment_container, fragment).commit();
            } else if ("2".equals(mMsgType)) {
                // An empty or missing title keeps the generic action-bar title.
                if (!TextUtils.isEmpty(mMsgTitle)) {
                    bar.setMiddleTitle(mMsgTitle);
                }

                fragment = SysMsgSubFragment.newInstance(mMsgType, mMsgTargetId);
                getSupportFragmentManager().beginTransaction().add(com.xytx.alwzs.R.id.fragment_container, fragment).commit();
            }
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_message_page);
    }

    /**
     * The presenter's read-state result is received but not used; the UI was already updated when
     * the request was sent.
     */
    @Override
    public void getMsgReadTypeState(Message msg) {

    }
}
