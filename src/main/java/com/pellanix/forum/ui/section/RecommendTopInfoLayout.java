/*
 * Shows a vertical list of pinned recommendation entries fed from RecommendNotices. Each of the
 * three constructors inflates the layout and attaches a RecommendTopPostAdapter, so setAdapterData
 * works right after construction.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.ui.adapter.RecommendTopPostAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.xytx.alwzs.R;

public class RecommendTopInfoLayout extends LinearLayout {
    private Context context;
    private PageRecyclerView recyclerView;
    private RecommendTopPostAdapter adapter;//置顶推荐列表
    public RecommendTopInfoLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecommendTopInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecommendTopInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    /**
     * A LinearLayoutManager built from only a context lays rows out vertically, one entry per row.
     */
    private void init(){
        adapter = new RecommendTopPostAdapter(context);
        recyclerView.init(new LinearLayoutManager(getContext()),false,adapter);
    }
    /**
     * Must run before init, because init passes the RecyclerView found here to the adapter setup.
     */
    private void initView(){
        LinearLayout.inflate(getContext(), R.layout.dz_recommend_topinfo,this);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
        init();
    }

    /**
     * A null notices or a null data list leaves the current rows as they are. Otherwise the old
     * rows are cleared and then replaced, so entries never pile up across calls.
     */
    public void setAdapterData(RecommendNotices notices){
        if(notices != null ){
            if(adapter != null && notices.data != null){
                adapter.list().clear();
                adapter.list().addAll(notices.data);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
