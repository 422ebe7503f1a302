/*
 * Binds each reward the user paid to a row whose body is filled in code. onCreateDefViewHolder
 * appends three TextViews to the body once per holder, and convert writes the title, the formatted
 * time and the spent amount into them. The body is registered as a child click target, so taps on
 * it go to the adapter's child click listener. LoadMoreModule lets the list load further pages.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.torvenix.forum.R;
import com.torvenix.forum.user.earnings.bean.RewardData;

import java.util.List;

/**
 * Rewards the user gave: what was rewarded, when, and the points (-N积分). The row body is a child click
 * target that opens the rewarded video, post or comment.
 */
public class ExpensesRewardAdapter extends BaseQuickAdapter<RewardData.RewardBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public ExpensesRewardAdapter(Context context, int layoutResId, @Nullable List<RewardData.RewardBean> data) {
        super(layoutResId, data);
        mContext = context;
        addChildClickViewIds(R.id.layout_expenses_body);
    }

    /** The row's texts (title, date, amount) are put into the row body of the item layout. */
    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        LinearLayout body = holder.getView(R.id.layout_expenses_body);
        body.setOrientation(LinearLayout.VERTICAL);
        // Converts 12dp to pixels, e.g. 36 px at density 3.0, and uses half of that above and
        // below.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad / 2, pad, pad / 2);
        // The three views are appended after any children the layout already has; the first is
        // dark and the other two grey.
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(parent.getContext());
            tv.setTextColor(Color.parseColor(i == 0 ? "#323232" : "#909090"));
            body.addView(tv);
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardData.RewardBean item) {
        LinearLayout body = helper.getView(R.id.layout_expenses_body);
        // Counting from the end finds the added views whatever the layout holds. For example, a
        // body with 2 children from XML ends up with 5, so the title goes to index 2.
        int n = body.getChildCount();
        ((TextView) body.getChildAt(n - 3)).setText(item.getTitle());
        ((TextView) body.getChildAt(n - 2)).setText(DateUtils.getTimeFormatText(item.getCreate_time()));
        // The amount shows as a blue "-N" followed by a dark "积分"; Html.fromHtml turns the font
        // tags into colour spans.
        String text = "<font color='#0089FF'>-" + item.getDou_num() + "</font><font color='#323232'>积分</font>";
        ((TextView) body.getChildAt(n - 1)).setText(Html.fromHtml(text));
    }
}
