/*
 * Fills the invitation screen from three InvitingFriendsPresenter calls. The count and the friend
 * list are requested once as the screen opens, and the share link only when the share button is
 * tapped. Each reply arrives in its own callback and touches only its own views, so the replies
 * may come back in any order. Each call gets its own fresh parameter map from MD5Util.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.mvp.contract.InvitingFriendsContract;
import com.torvenix.pellanix.mvp.presenter.InvitingFriendsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.InvitingFriendsAdapter;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * Inviting friends: how many the user invited and what it earned, the invited friends, and the invitation to share.
 */
public class InvitingFriendsActivity extends BamenActivity implements InvitingFriendsContract.View {

    private InvitingFriendsContract.Presenter presenter;
    private InvitingFriendsAdapter adapter;
    private TextView usersTv, amountTv, explainTv;

    @Override
    public int layoutId() {
        return R.layout.activity_inviting_friends;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.id_bab_activity_invitingFriends_actionBar);
        actionBar.setMiddleTitle("邀请好友");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        usersTv = findViewById(R.id.tv_invite_users);
        amountTv = findViewById(R.id.tv_invite_amount);
        explainTv = findViewById(R.id.tv_invite_explain);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitingFriendsAdapter(null);
        list.setAdapter(adapter);
        presenter = new InvitingFriendsPresenter(this, this);
        // Share data is fetched on every tap rather than cached, so each share uses the server's
        // current text and link.
        findViewById(R.id.btn_invite_share).setOnClickListener(v -> presenter.invitingShare(MD5Util.getPublicNewParams(this)));
        presenter.friendsCount(MD5Util.getPublicNewParams(this));
        presenter.inviteFriends(MD5Util.getPublicNewParams(this));
    }

    @Override
    public void getfriendsCount(FriendBean friendBean) {
        // A null count leaves the three labels as they were.
        if (friendBean == null) return;
        usersTv.setText(String.valueOf(friendBean.getInvitationUsers()));
        amountTv.setText(friendBean.getTotalAmountStr());
        explainTv.setText(friendBean.getExplain());
    }

    @Override
    public void inviteFriends(List<IncomeDetailsEntity> list) {
        // A null list keeps what is shown; a non-null one, even an empty one, replaces it.
        if (list != null) {
            adapter.setNewInstance(list);
        }
    }

    @Override
    public void getInvtingUrl(InvitingBean invitingBean) {
        // A null share reply is treated as a network problem.
        if (invitingBean == null) {
            BMToast.show(this, "网络不给力，请稍后重试");
            return;
        }
        // Builds a plain-text send intent whose text is the content, a space, then the link, and
        // lets the user pick the app through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, invitingBean.getContent() + " " + invitingBean.getLinkUrl());
        startActivity(Intent.createChooser(intent, "邀请好友"));
    }

    @Override
    public String getClassName() {
        return "邀请好友";
    }
}
