/*
 * Shows one board's name and introduction in a SimpleListScreen and lists its moderators as rows.
 * onCreate builds the screen, creates the presenter and asks it for the board named by the
 * "b_forum_id" extra. The presenter then answers through the BoardInfosView callbacks below. The
 * single status line carries the loading, empty and failure messages and, once data arrives, the
 * introduction.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.ui.presenter.impl.BoardInfosPresenter;
import com.pellanix.forum.ui.view.BoardInfosView;

import java.util.ArrayList;
import java.util.List;

/**
 * A board's information ("b_forum_id"): its name, introduction and moderators.
 */
public class BoradInfosActivity extends AppCompatActivity implements BoardInfosView {
    private SimpleListScreen mScreen;
    private BoardInfosPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreen = new SimpleListScreen(this, "");
        setContentView(mScreen.root);
        mPresenter = new BoardInfosPresenter(this, this);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle passes a null id to the presenter rather than failing here.
        mPresenter.getBoardInfos(extras == null ? null : extras.getString("b_forum_id"));
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        mScreen.status.setText(msg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showBoardInfos(BoardInfosBean bean) {
        // Without b_forum the title stays empty and the status line keeps its last message.
        if (bean.data.b_forum != null) {
            mScreen.title.setText(bean.data.b_forum.forum_name);
            mScreen.status.setText(bean.data.b_forum.forum_introduction);
        }
        List<String> rows = new ArrayList<>();
        if (bean.data.list_moderator != null) {
            for (BoardInfosBean.DataEntity.ListModeratorEntity moderator : bean.data.list_moderator) {
                rows.add("版主：" + moderator.user_nick);
            }
        }
        // A null click handler leaves the moderator rows inert.
        mScreen.setRows(rows, null);
    }

    @Override
    public void showBoardInfosEmpty(String msg) {
        mScreen.status.setText(msg);
    }

    @Override
    public void showBoardInfosFail(String msg) {
        mScreen.status.setText(msg);
    }
}
