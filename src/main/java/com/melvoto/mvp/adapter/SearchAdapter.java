/*
 * Lists search results grouped by letter, showing a letter header on the first row of each group
 * and colouring the keyword inside app names. A row's first letter is upper-cased into a char code
 * by getSectionForPosition. getPositionForSection then scans for the first row with that code, and
 * the row gets a header only when the two positions match. The keyword stored by setKeyWord is
 * applied on each later bind.
 */
package com.melvoto.mvp.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 查询的Adapter
 */

public class SearchAdapter extends BaseQuickAdapter<AtSearchEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Null or empty turns highlighting off.
     */
    private String mKeyWord;

    public SearchAdapter(List<AtSearchEntity> data) {
        super(R.layout.adapter_item_search, data);
    }


    /**
     * Linear scan from the top, returning the first index whose upper-cased letters start with the
     * char code, or -1. With letters a, B, b, section 'B' returns 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            // The char is compared with the int section by its numeric code.
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the upper-cased first char of the letters as an int code. letters must be non-empty.
     */
    public int getSectionForPosition(int position) {
        String letter = getData().get(position).getLetters();
        return letter.toUpperCase().charAt(0);
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AtSearchEntity item) {

        // The same item is passed through both methods: if its letter's first row is itself, it
        // starts a group.
        int position = getData().indexOf(item);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            helper.setGone(R.id.item_app_tag_llt, false)
                    .setText(R.id.item_app_tag, item.getLetters());
        } else {
            helper.setGone(R.id.item_app_tag_llt, true);
        }
        TextView tv = (TextView) helper.getViewOrNull(R.id.item_app_name);
        if (!TextUtils.isEmpty(mKeyWord)) {
            //不为空
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_color));
            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getAppName());
            // Only the first match is coloured, and the match is case-sensitive; keyword "ab" in
            // "Tab Tab" colours characters 1 to 2.
            int index = item.getAppName().indexOf(mKeyWord);
            if (-1 != index) {
                ssb.setSpan(redSpan, index, index + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ssb);
            }else {
                tv.setText(item.getAppName());
            }
        } else {
            tv.setText(item.getAppName());
        }
        BmImageLoader.displayRoundImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.item_app_icon), 10, R.drawable.default_icon);
    }

}
