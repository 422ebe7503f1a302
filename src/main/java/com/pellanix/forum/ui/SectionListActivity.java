/*
 * Shows the boards of one board group as a tappable list, or all boards when no group id is
 * passed. onCreate takes the group id and name from the extras and sets the title. It then hands
 * the id to a SectionListPresenter, which reports back through the SectionListView callbacks. A
 * tap opens BoradDetailActivity for that board.
 */
package com.pellanix.forum.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.presenter.impl.SectionListPresenter;
import com.pellanix.forum.ui.view.SectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * All boards of a board group ("b_forum_aggregate_id"), or every board when no group is given (the find tab's board
 * list); a tap opens the board.
 */
@Route(path = "/ui/CommunityListActivity")
public class SectionListActivity extends AppCompatActivity implements SectionListView {
    private SimpleListScreen mScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Both values stay null when there are no extras, and a null name gives the fallback
        // title.
        String id = extras == null ? null : extras.getString("b_forum_aggregate_id");
        String name = extras == null ? null : extras.getString("b_forum_aggregate_name");
        mScreen = new SimpleListScreen(this, name == null ? "全部版块" : name);
        setContentView(mScreen.root);
        // No reference to the presenter is kept; it is started once and answers through this view.
        new SectionListPresenter(this, this, id).initialized();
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
    public void showSectionList(ForumList forumList) {
        mScreen.status.setText("");
        List<BForumInfo> forums = forumList.data;
        List<String> rows = new ArrayList<>();
        for (BForumInfo info : forums) {
            rows.add(info.forum_name);
        }
        mScreen.setRows(rows, position -> {
            Intent intent = new Intent(this, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // forums is captured by the click handler, so position indexes the list the rows were
            // built from.
            bundle.putString("forumId", forums.get(position).id);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }
}
