/*
 * Lists game search results, coloring the first case-sensitive match of the current keyword in
 * each app name with the main color and loading each icon through GVImageUtils. Two lookups map
 * between list positions and the first character of each item's letters, for an alphabetic index.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVSearchBean;
import com.torvenix.gamevideo.utils.GVImageUtils;

import java.util.List;

public class GameSearchAdapter extends BaseQuickAdapter<GVSearchBean, BaseViewHolder> implements LoadMoreModule {

    private String mKeyWord;

    public GameSearchAdapter(List<GVSearchBean> data) {
        super(R.layout.gv_adapter_item_search, data);
    }

    /**
     * Returns the first index whose letters start, after upper-casing, with the given character
     * code, or -1; section 66 ('B') matches letters "bxx". Null or empty letters throw.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            if (this.getData().get(i).getLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first character as is, without the upper-casing above; the first line reads it
     * and discards it.
     */
    public int getSectionForPosition(int position) {
        this.getData().get(position).getLetters().charAt(0);
        return this.getData().get(position).getLetters().charAt(0);
    }

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, GVSearchBean item) {
        // The section is computed and discarded; indexOf finds the first equal item.
        getSectionForPosition(getData().indexOf(item));
        TextView tvAppName = (TextView) helper.getViewOrNull(R.id.item_app_name);
        if (!TextUtils.isEmpty(mKeyWord)) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_color));
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getAppName());
            // Name "Super Mario" with keyword "Mario" gives index 6, so characters 6 to 11 are
            // colored.
            int index = item.getAppName().indexOf(mKeyWord);
            if (index != -1) {
                builder.setSpan(foregroundColorSpan, index, index + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAppName.setText(builder);
            } else {
                tvAppName.setText(item.getAppName());
            }
        } else {
            tvAppName.setText(item.getAppName());
        }
        GVImageUtils.showImageBy_9(this.getContext(), (ImageView) helper.getViewOrNull(R.id.item_app_icon), item.getIcon(), R.drawable.default_icon);
    }

}
