/*
 * Binds each app entry of an online-play list into a row with name, icon, corner mark and tag
 * text, and wires two taps. Tapping the whole row opens the app's target page and records
 * analytics events; tapping the play button opens a web view for the H5 package's play URL. Below
 * the tags, setContent shows either the keyword strip, filled by setAppKeyWords, or an
 * introduction block with the first tag name and the HTML summary, never both. Every click handler
 * captures the entry being bound, so handlers are replaced on each bind.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameListAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {



    public GameListAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.bm_item_play_online_app_info, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item) {
        // A null entry returns before any view or listener is touched, leaving the holder as last
        // bound.
        if (item == null) {
            return;
        }
        BmRoundCardImageView mIvImg = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
        TextView mTvTag = (TextView) helper.getViewOrNull(R.id.tv_tags_show);
        LinearLayout mLlKeyWord = (LinearLayout) helper.getViewOrNull(R.id.ll_item_app_keywords);
        LinearLayout mLLIntroduce = (LinearLayout) helper.getViewOrNull(R.id.introduce_layout);
        TextView mTvPlay = (TextView) helper.getViewOrNull(R.id.tv_item_play);

        if(item.getApp() != null) {
            helper.setText(R.id.app_name, item.getApp().getName());
            mIvImg.setIconImage(item.getApp().getIcon());

            // The row tap logs a TCAgent event with the app name, then jumps through PageJumpUtil
            // with the jump URL, the app id as a string and the source key h5_game_page, and
            // finally reports the visit to UserBaseDatas.
            helper.itemView.setOnClickListener(view -> {
                TCAgent.onEvent(getContext(),"H5首页-进入应用详情",item.getApp().getName());
                PageJumpUtil.goWantPage(getContext(), item.getApp().getJumpUrl(), String.valueOf(item.getApp().getId()),"h5_game_page");
                UserBaseDatas.getInstance().gameInfo(getContext(), "","H5首页", String.valueOf(item.getApp().getId()), item.getApp().getName() );
            });
            // Read once per bind; the play handler uses this captured value, so changes to the
            // entry are not seen until the row is bound again.
            AppPackageHEntity appPackageH5 = item.getAppPackageH5();
            mTvPlay.setOnClickListener(view -> {
                // The tap does nothing when the H5 package is empty or has no play URL.
                if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                    PageJumpUtil.goToPlayingWebView(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), item.getApp().getId());
                }
            });
        } else {
            // Clearing both listeners stops a recycled row from still opening the app of the entry
            // it showed before.
            helper.itemView.setOnClickListener(null);
            mTvPlay.setOnClickListener(null);
        }

        mIvImg.setTagImage(item.getAppCornerMarks());
        String sizeStr = "";
        if(item.getAndroidPackage() != null){
            sizeStr = item.getAndroidPackage().getSizeStr();
        }
        setTags(item.getTags(), mTvTag,sizeStr);
        setContent(item, mLlKeyWord, mLLIntroduce);
    }


    /**
     * 显示关键字
     * @param mLlKeyWord
     */
    private void setContent(AppInfoEntity entity, LinearLayout mLlKeyWord, LinearLayout mLLIntroduce) {
        // Keywords and introduction exclude each other: a non-empty keyword list shows the strip
        // and hides the introduction, and any other case shows the introduction instead.
        List<AppKeywordsEntity> appKeywords = entity.getAppKeywords();
        if (appKeywords != null && appKeywords.size() > 0) {
            mLlKeyWord.setVisibility(View.VISIBLE);
            mLLIntroduce.setVisibility(View.GONE);
            setAppKeyWords(appKeywords, mLlKeyWord);
        } else {
            mLlKeyWord.setVisibility(View.GONE);
            mLLIntroduce.setVisibility(View.VISIBLE);
            // Both strings default to empty, which setIntroduceLayout treats as a reason to hide
            // that text view. An entry with neither an app object nor tags therefore shows an
            // introduction block with no visible text.
            String content = "";
            if (entity.getApp() != null) {
                content = entity.getApp().getSummary();
            }
            String typeName = "";
            if (entity.getTags() != null && entity.getTags().size() > 0) {
                typeName = entity.getTags().get(0).getName();
            }
            setIntroduceLayout(typeName,content, mLLIntroduce);
        }
    }

    /**
     * 显示游戏介绍
     * @param content
     */
    private void setIntroduceLayout(String gameType, String content, LinearLayout mLLIntroduce ) {
        // The content view id comes from another module's R class and the type view id from this
        // module's; both views must sit inside the introduction layout, or findViewById returns
        // null.
        TextView mTvContent = mLLIntroduce.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        TextView mTvGameType = mLLIntroduce.findViewById(R.id.id_tv_item_game_type);
        if(!TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.VISIBLE);
            // The summary is parsed as HTML, so markup such as bold tags is rendered rather than
            // shown literally.
            mTvContent.setText(Html.fromHtml(content));
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(gameType)) {
            mTvGameType.setVisibility(View.VISIBLE);
            mTvGameType.setText(gameType);
        } else {
            mTvGameType.setVisibility(View.GONE);
        }
    }

    /**
     * Child i shows keyword i when i is below the keyword count and the word is non-empty;
     * otherwise child i is hidden. Keywords beyond the number of child views are dropped, and
     * every child is cast to TextView.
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
     * Only the first two tag names are shown, joined by " · " and followed by two spaces; tags A,
     * B, C give "A · B  ". With no tags, the view gets an empty string.
     */
    private void setTags(List<TagsEntity> tags, TextView mTvTag, String sizeStr) {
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
        mTvTag.setText(tag.toString());
    }

}
