/*
 * Shows fuzzy-search suggestions as a list and paints the first occurrence of the search key
 * inside each suggestion name in the main color. setDatas supplies the list and the key together
 * and redraws every row, and onBindViewHolder reads both, so they must belong to the same search.
 * Taps go to the listener from setOnItemClickListener, which must be set before rows are bound,
 * because binding is where each row's click handler is attached.
 */
package com.torvenix.pellanix.mvp.ui.adapter.searchpage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.viewholder.AutoTipsViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * Description:模糊搜索匹配列表
 */
public class FuzzySearchAdapter extends RecyclerView.Adapter<AutoTipsViewHolder> {

    private Context context;
    private List<FuzzySearchInfo> fuzzySearchInfos;
    private OnItemClickListener onItemClickListener;
    private String searchKey;

    public FuzzySearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no list has been set; for a set list, a position out of range fails as any
     * list index would.
     */
    public FuzzySearchInfo getItem(int position) {
        return fuzzySearchInfos == null ? null : fuzzySearchInfos.get(position);
    }

    @Override
    public int getItemCount() {
        // With no list yet the adapter reports zero rows, so binding is never reached.
        return fuzzySearchInfos == null ? 0 : fuzzySearchInfos.size();
    }

    /**
     * The key is stored with its results so that a later bind highlights against the key that
     * produced them.
     */
    public void setDatas(List<FuzzySearchInfo> fuzzySearchInfos, String searchKey) {
        this.fuzzySearchInfos = fuzzySearchInfos;
        this.searchKey = searchKey;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final AutoTipsViewHolder holder, final int position) {
        // Text is set only when there is a list, a non-null item and a non-empty key; otherwise
        // the row's text view keeps whatever it showed before.
        if (fuzzySearchInfos != null && fuzzySearchInfos.get(position) != null && TextUtils.isEmpty(searchKey) == false) {
            String name = getItem(position).getName();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
            // indexOf is case-sensitive and finds only the first match: for name "abcab" and key
            // "ab" it gives 0, so characters 0 to 2 (end exclusive) are colored and the second
            // "ab" stays plain.
            int index = name.indexOf(searchKey);
            if (index != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text later inserted at
                // either edge of the span.
                spannableStringBuilder.setSpan(foregroundColorSpan, index, index + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getNameTv().setText(spannableStringBuilder);
            } else {
                holder.getNameTv().setText(name);
            }
        }
        //点击搜索结果列表
        if (onItemClickListener != null) {
            // The position captured here is the one at bind time, and it is passed to the listener
            // unchanged.
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public AutoTipsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so no parent supplies layout params to the row's root view.
        View itemView = View.inflate(context, R.layout.item_hot_search_key, null);
        AutoTipsViewHolder viewHolder = new AutoTipsViewHolder(itemView);
        return viewHolder;
    }
}
