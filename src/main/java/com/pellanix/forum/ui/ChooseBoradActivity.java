/*
 * Lists the boards the presenter loads and acts on a tapped board according to the "jumpType"
 * extra. onCreate reads the extras, builds the SimpleListScreen and starts the presenter. Loading,
 * error and empty states go to the status line, and showForumList fills the rows. In move mode the
 * tap sends a change request, and showChangeForum later decides whether to close. In pick mode the
 * tap returns the board at once.
 */
package com.pellanix.forum.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.impl.ChooseBoradPresenterImpl;
import com.pellanix.forum.ui.view.ChooseBoradView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a board. With jumpType 1102 (writing a post) the pick goes back as forum_id and
 * forum_name; with 1101 (moving the post "postId") the post is moved to the picked board and the
 * screen closes with RESULT_OK once the move succeeded.
 */
public class ChooseBoradActivity extends AppCompatActivity implements ChooseBoradView {
    private SimpleListScreen mScreen;
    private ChooseBoradPresenterImpl mPresenter;
    private int mJumpType;
    private String mPostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1101 takes the pick path, including the 1102 default used when the
        // extra is absent.
        mJumpType = getIntent().getIntExtra("jumpType", 1102);
        mPostId = getIntent().getStringExtra("postId");
        mScreen = new SimpleListScreen(this, "选择版块");
        setContentView(mScreen.root);
        mPresenter = new ChooseBoradPresenterImpl(this, this);
        mPresenter.initialized();
    }

    @Override
    public void showLoading(String msg) {
        mScreen.status.setText(msg);
    }

    @Override
    public void showError(String msg) {
        mScreen.status.setText(msg);
    }

    @Override
    public void showEmpty() {
        mScreen.status.setText("暂无版块");
    }

    @Override
    public void showForumList(ChooseBorads borads) {
        mScreen.status.setText("");
        List<BForumInfo> forums = borads.data;
        List<String> names = new ArrayList<>();
        for (BForumInfo info : forums) {
            names.add(info.forum_name);
        }
        mScreen.setRows(names, position -> {
            // forums is the same list the names were built from, so a row's position indexes its
            // board.
            BForumInfo info = forums.get(position);
            if (mJumpType == 1101) {
                mPresenter.setChangeForum(mPostId, info.id, null);
            } else {
                Intent data = new Intent();
                data.putExtra("forum_id", info.id);
                data.putExtra("forum_name", info.forum_name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void showChangeForum(MsgInfo msgInfo) {
        // The server message is toasted whether or not the move worked. Only state 1 closes the
        // screen, so after any other state the user can pick again.
        if (msgInfo != null && !android.text.TextUtils.isEmpty(msgInfo.msg)) {
            BMToast.show(this, msgInfo.msg);
        }
        if (msgInfo != null && msgInfo.state == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
