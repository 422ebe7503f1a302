/*
 * Lets the user pick a post class from a list passed in the intent and returns the choice to the
 * caller. initViewsAndEvents sets up the action bar, copies the "postClass" list into mClasses and
 * remembers the current "classId". It then attaches an inline adapter that draws one text row per
 * class. A tap on a row sets RESULT_OK with that class's id and name and finishes.
 */
package com.pellanix.forum.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.torvenix.forum.bean.ClassListInfo;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Picks the class of a new post from the board's classes ("postClass"); the current one
 * ("classId") is marked. The pick goes back as "classId" and "className".
 */
public class ChoosePostClassifyActivity extends BaseAppCompatActivity {
    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<ClassListInfo> mClasses = new ArrayList<>();
    private String mClassId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_post_classify;
    }

    @Override
    public String getClassName() {
        return "选择帖子分类";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViewsAndEvents() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle("选择分类", R.color.black_000000);
        mClassId = getIntent().getStringExtra("classId");
        // A null extra leaves mClasses empty, so getItemCount returns 0 and no rows appear.
        List<ClassListInfo> classes = (List<ClassListInfo>) getIntent().getSerializableExtra("postClass");
        if (classes != null) {
            mClasses.addAll(classes);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // 14 dp turned into pixels; at a density of 3.0 that gives 42 px on each side.
                int pad = (int) (14 * getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The holder needs no fields of its own; onBindViewHolder casts itemView back to
                // the TextView.
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ClassListInfo info = mClasses.get(position);
                TextView tv = (TextView) holder.itemView;
                tv.setText(info.getClass_name());
                // TextUtils.equals treats two nulls as equal, so when no classId was passed, a
                // class whose id is null is the one drawn in blue.
                tv.setTextColor(Color.parseColor(TextUtils.equals(info.getClass_id(), mClassId) ? "#0089FF" : "#323232"));
                // The listener is set on every bind, so a recycled row always returns the class it
                // shows now.
                tv.setOnClickListener(v -> {
                    Intent data = new Intent();
                    data.putExtra("classId", info.getClass_id());
                    data.putExtra("className", info.getClass_name());
                    setResult(RESULT_OK, data);
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return mClasses.size();
            }
        });
    }
}
