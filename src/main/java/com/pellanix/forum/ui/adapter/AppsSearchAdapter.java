/*
 * Shows fuzzy-search results for apps as a list of names, coloring the first occurrence of the
 * search key in each name with the main theme color. Callers hand over the results and the key
 * together through setDatas, which redraws the whole list. Taps on a row go to the optional
 * OnItemClickListener with the row position.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.xytx.alwzs.R;

import java.util.List;

public class AppsSearchAdapter extends RecyclerView.Adapter<AppsSearchAdapter.ViewHolder> {

    private Context context;
    private List<FuzzySearchInfo> mAppsSearchInfos;
    private OnItemClickListener onItemClickListener;
    private String searchKey;//模糊搜索关键字

    public AppsSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null while no results have been set; otherwise an out-of-range position throws from
     * List.get.
     */
    public FuzzySearchInfo getItem(int position){
        if(mAppsSearchInfos == null){
            return null;
        }
        return mAppsSearchInfos.get(position);
    }

    @Override
    public int getItemCount() {
        if(mAppsSearchInfos == null){
            return 0;
        }
        return mAppsSearchInfos.size();
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up only after another
     * notify call.
     */
    public void setDatas(List<FuzzySearchInfo> mVotesInfos, String searchKey) {
        this.mAppsSearchInfos = mVotesInfos;
        this.searchKey = searchKey;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Names are only written when results exist, the item is non-null and the key is
        // non-empty; otherwise the row's name view is left as it was.
        if(mAppsSearchInfos != null && mAppsSearchInfos.get(position) != null && !TextUtils.isEmpty(searchKey)){
            String appsName=getItem(position).getName();
            int fontColor = context.getResources().getColor(R.color.main_color);
            ForegroundColorSpan colorSpan=new ForegroundColorSpan(fontColor);
            SpannableStringBuilder builder = new SpannableStringBuilder(appsName);
            // Matching is case-sensitive and finds the first occurrence only: name "Super Game"
            // with key "Game" gives n = 6, so characters 6 to 9 are colored.
            int n=appsName.indexOf(searchKey);
            if(n != -1){
                builder.setSpan(colorSpan, n, n + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameTv.setText(builder);
            }else {
                holder.nameTv.setText(appsName);
            }
        }


        // The listener is attached only if one was set before binding, and it reports the position
        // captured at bind time.
        if (onItemClickListener != null) {
            holder.clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.dz_item_apps_search, null));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private RelativeLayout clickContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_item_apps_name);
            clickContainer = (RelativeLayout) itemView.findViewById(R.id.rl_item_apps_clickContainer);
        }
    }
}
