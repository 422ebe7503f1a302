/*
 * Shows one board block: a two-column grid of the board's items under a title, with two click
 * targets that both open SectionListActivity for that board. The constructor inflates the layout
 * and builds the adapter, so setAdapterData can be called right after construction. Each
 * setAdapterData call replaces the grid's rows and the title, and rebinds both click targets to
 * the model it was given.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.SectionListActivity;
import com.pellanix.forum.ui.adapter.BoradAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

/**
 * 版块模块,展示版块列表以及更多入口
 */

public class ForumBoradLayout extends LinearLayout {

    private BoradAdapter adapter;
    private PageRecyclerView recyclerView;
    private RelativeLayout more;
    private TextView title;
    private LinearLayout mLl_more;
    private Context context;

    public ForumBoradLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Runs from initView once the RecyclerView has been found. The adapter created here is the one
     * setAdapterData later fills. A GridLayoutManager with span count 2 puts two items on each
     * row.
     */
    private void init() {

        adapter = new BoradAdapter(getContext());
        recyclerView.init(new GridLayoutManager(getContext(), 2), true, adapter);
    }

    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.dz_layout_board, this);
        title = (TextView) this.findViewById(R.id.head_title);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
        more = (RelativeLayout) this.findViewById(R.id.more);
        mLl_more = (LinearLayout) this.findViewById(R.id.ll_borad_more);
        init();
    }

    /**
     * model must be non-null, because its fields are read directly. The adapter list is cleared
     * before the new items are added, so repeated calls show only the latest model's items and
     * never append to earlier ones.
     */
    public void setAdapterData(final BoradItem model) {
        if (adapter != null) {
            adapter.list().clear();
            adapter.list().addAll(model.model_data_list);
            adapter.notifyDataSetChanged();
        }
        title.setText(model.comm_name);
        // Both listeners are set again on every call and replace the earlier ones. A click
        // therefore sends the id and comm_name of the model from the most recent call, under the
        // same two extra keys for both targets.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SectionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_aggregate_id", model.id);//版块Id
                bundle.putString("b_forum_aggregate_name", model.comm_name);//版块名称
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //更多
        mLl_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SectionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_aggregate_id", model.id);//版块Id
                bundle.putString("b_forum_aggregate_name", model.comm_name);//版块名称
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }
}
