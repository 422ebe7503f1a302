/*
 * Binds each app entry of a free-activity list into a row layout. Each row shows the name and icon
 * from the nested app object, a corner mark, a tag line that joins up to two tag names with the
 * package size, a strip of keyword labels, a check box that mirrors the entry's flag, and a
 * divider hidden on the last row. convert drives each bind: it hands the tag line to setTags and
 * the keyword strip to setContent, which fills the labels through setAppKeyWords. Load-more paging
 * comes from the LoadMoreModule interface.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameFreeAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {



    public GameFreeAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.bm_item_free_activity_app_info, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item) {
        // A null entry returns before any view is touched, so a recycled row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }
        BmRoundCardImageView mIvImg = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
        TextView mTvTag = (TextView) helper.getViewOrNull(R.id.tv_tags_show);
        LinearLayout mLlKeyWord = (LinearLayout) helper.getViewOrNull(R.id.ll_item_app_keywords);
        // Name and icon are set only when the nested app object exists; otherwise they stay as
        // last bound.
        if(item.getApp() != null) {
            helper.setText(R.id.app_name, item.getApp().getName());
            mIvImg.setIconImage(item.getApp().getIcon());
        }

        mIvImg.setTagImage(item.getAppCornerMarks());
        // Starts empty, so an entry without an Android package still gets a tag line holding only
        // the tag names.
        String sizeStr = "";
        if(item.getAndroidPackage() != null){
            sizeStr = item.getAndroidPackage().getSizeStr();
        }
        setTags(item.getTags(), mTvTag,sizeStr);
        setContent(item, mLlKeyWord);

        helper.<CheckBox>getViewOrNull(R.id.check_box).setChecked(item.isFlag());
        // The item's own position is compared with the last index of the data, so only the final
        // row hides its divider; with 5 entries, the row at index 4 hides view_line and rows 0 to
        // 3 show it.
        if (getItemPosition(item) == getData().size() - 1) {
            helper.setGone(com.torvenix.forum.R.id.view_line, true);
        } else {
            helper.setGone(com.torvenix.forum.R.id.view_line, false);
        }

    }


    /**
     * 显示关键字
     * @param mLlKeyWord
     */
    private void setContent(AppInfoEntity entity, LinearLayout mLlKeyWord) {
            List<AppKeywordsEntity> appKeywords = entity.getAppKeywords();
            if (appKeywords != null && appKeywords.size() > 0) {
                mLlKeyWord.setVisibility(View.VISIBLE);
                setAppKeyWords(appKeywords, mLlKeyWord);
            } else {
                mLlKeyWord.setVisibility(View.GONE);
            }
    }

    /**
     * Walks the strip's existing child views rather than the keyword list, so keywords beyond the
     * child count are dropped; with 3 children and 2 keywords, children 0 and 1 get words and
     * child 2 is hidden. Each child is cast to TextView, so the strip must hold only text views,
     * and a keyword with an empty word hides its label.
     */
    private void setAppKeyWords(List<AppKeywordsEntity> appKeywords, LinearLayout mLlKeyWord) {
        if(appKeywords != null && appKeywords.size() > 0) {
            int keySize = appKeywords.size();
            for (int i = 0; i < mLlKeyWord.getChildCount(); i++) {
                TextView view = (TextView) mLlKeyWord.getChildAt(i);
                if (i < keySize) {
                    view.setVisibility(View.VISIBLE);
                    String word = appKeywords.get(i).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        view.setText(word);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the first two tag names are used, joined by " · ", then two spaces and the size; tags
     * A, B, C with size 12M give "A · B  12M". With no tags the text is just the size string.
     */
    private void setTags(List<TagsEntity> tags, TextView mTvTag,String sizeStr) {
        StringBuilder tag = new StringBuilder();
        if(tags != null && tags.size() != 0){
            for (int i = 0; i < tags.size(); i++) {
                if(i == 0){
                    tag.append(tags.get(i).getName());
                }else if(i == 1) {
                    tag.append(" · ").append(tags.get(i).getName());
                }
            }
            tag.append("  ");
        }
        mTvTag.setText(tag.append(sizeStr).toString());
    }

}
