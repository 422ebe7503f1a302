/*
 * Renders hot search words, each preceded by its rank number, with the rank and the word in two
 * different font colors set through HTML font tags. Implementing LoadMoreModule hooks the adapter
 * into the list library's paged loading.
 */
package com.torvenix.pellanix.mvp.ui.adapter.searchpage;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * Description:热搜列表
 */
public class PopularSearchAdapter extends BaseQuickAdapter<HotWordsInfo, BaseViewHolder> implements LoadMoreModule {

    public PopularSearchAdapter(@Nullable List<HotWordsInfo> data) {
        super(R.layout.popular_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotWordsInfo hotWordsInfo) {
        TextView textView = baseViewHolder.getViewOrNull(R.id.tv_hot_words);
        // The rank is the item's indexOf position in the data plus one, so the third entry shows
        // "3", a space, then its word.
        textView.setText(Html.fromHtml(String.format("<font color=\"#0089FF\">%1$s</font> <font color=\"#909090\">%2$s</font>",
                String.valueOf(getData().indexOf(hotWordsInfo) + 1), hotWordsInfo.getWord())));
    }
}
