/*
 * Binds one H5 app card from the model's AppInfoEntity: name, icon, corner marks, a tag line, and
 * either a keyword row or an introduction with category. Tapping the card opens the detail page
 * with an h5_game_page marker, while the play button opens the package's play url in a web view
 * when one exists. bindToView drives setTags and setContent, and setContent chooses between
 * setAppKeyWords and setIntroduceLayout.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class H5AppInfoProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // View type key that routes H5 app sections to this provider.
        return 1700;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_h5_homepage_app_info;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel data) {
        // A model without app info or without an app entity is not bound, so a recycled holder
        // keeps its previous content.
        AppInfoEntity item = data.getAppInfoData();
        if (item == null || item.getApp() == null) {
            return;
        }
        bindToView(holder,item);
    }

    private void bindToView(BaseViewHolder holder,AppInfoEntity item) {
        if (item == null) {
            return;
        }
        // All views are looked up by id, so the layout must contain each of them.
        BmRoundCardImageView imgItemIcon =  holder.getViewOrNull(R.id.img_parent_layout);
        TextView itemAppName =  holder.getViewOrNull(R.id.app_name);

        TextView mTagsShow =  holder.getViewOrNull(R.id.tv_tags_show);

        LinearLayout mContentLayout =  holder.getViewOrNull(R.id.ll_item_app_keywords);
        LinearLayout mIntroduceLayout =  holder.getViewOrNull(R.id.introduce_layout);

        //播玩按钮
        TextView tvItemPlay =holder.getViewOrNull(R.id.tv_item_play);

        AppEntity app = item.getApp();

        if (app != null) {
            //应用名称
            holder.setText(R.id.app_name, app.getName());

            //h5应用图标
            imgItemIcon.setIconImage(app.getIcon());
            // The card click always uses the fixed H5 statistics names, passes appId and the
            // h5_game_page marker in the bundle, and opens the app's jump url.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(getContext(),"H5首页-进入应用详情", item.getApp().getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(item.getApp().getId()));
                    bundle.putString("h5_game_page", "h5_game_page");
                    PageJumpUtil.jumpToPage(getContext(),item.getApp().getJumpUrl(),bundle);
                    UserBaseDatas.getInstance().gameInfo(getContext(), "","H5首页", String.valueOf(item.getApp().getId()), item.getApp().getName());
                }
            });
            final AppPackageHEntity appPackageH5 = item.getAppPackageH5();
            // The play click does nothing unless the package entity exists and has a non-empty
            // play url; the app id goes with the url to the web view.
            tvItemPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                       PageJumpUtil.goToPlayingWebView(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), item.getApp().getId());
                   }
                }
            });
        }

        imgItemIcon.setTagImage(item.getAppCornerMarks());//玩法图标标签

        String sizeStr = item.getAndroidPackage()!= null ? item.getAndroidPackage().getSizeStr():""; //包大小
        List<TagsEntity> tags = item.getTags();//分类信息

        setTags(tags,mTagsShow,sizeStr);
        //内容
        setContent(item,mContentLayout,mIntroduceLayout);
    }

    /**
     * Keywords win: any keyword shows the keyword row and hides the introduction; otherwise the
     * introduction shows the summary and the first tag's name, each empty when missing.
     */
    private void setContent(AppInfoEntity appInfo,LinearLayout mContentLayout,LinearLayout mIntroduceLayout) {
        List<AppKeywordsEntity> appKeywords = appInfo.getAppKeywords();
        if (appKeywords != null && appKeywords.size() > 0) {
            mContentLayout.setVisibility(View.VISIBLE);
            mIntroduceLayout.setVisibility(View.GONE);
            setAppKeyWords(appKeywords, mContentLayout);
        } else {
            mContentLayout.setVisibility(View.GONE);
            mIntroduceLayout.setVisibility(View.VISIBLE);
            //设置内容简介
            String content = appInfo.getApp() == null ? "" : appInfo.getApp().getSummary();
            String name = appInfo.getTags() != null && appInfo.getTags().size() > 0 ? appInfo.getTags().get(0).getName() : "";//游戏分类
            //游戏简介
            setIntroduceLayout(name,content,mIntroduceLayout);
        }
    }


    /**
     * 设置标签
     */
    private void setTags(List<TagsEntity> tags, TextView tvTagsShow, String sizeStr) {
        // Joins at most the first two tag names and adds two trailing spaces. Example: tags RPG,
        // Card, Idle give "RPG · Card  "; a null or empty list sets empty text.
        StringBuilder coutName = new StringBuilder();
        if (tags != null && tags.size() != 0) {
            // only the first two tags are shown
            for (int i = 0; i < tags.size(); i++) {
                if (i != 0) {
                    if (i == 1) {
                        coutName.append(" · ");
                        coutName.append(tags.get(i).getName());
                    }
                } else {
                    coutName.append(tags.get(i).getName());
                }
            }
            coutName.append("  ");
        }
        tvTagsShow.setText(coutName.toString());
    }


    /**
     * 游戏简介
     */
    private void setIntroduceLayout(String mGameType, String content, LinearLayout mIntroduceLayout) {
        // The introduction text view id comes from the forum module's R class, the category view
        // from this app's R.
        TextView mIntroduce = mIntroduceLayout.findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        TextView mGameTypeView = mIntroduceLayout.findViewById(R.id.id_tv_item_game_type);
        //设置简介
         if (!TextUtils.isEmpty(content)) {
             mIntroduce.setVisibility(View.VISIBLE);
             //从api获取回来的'\n'不是制表符无法自动换行, 所有要用html解析
             CharSequence charSequence = Html.fromHtml(content);
             mIntroduce.setText(charSequence);
         }else{
             mIntroduce.setVisibility(View.GONE);
         }

         //设置游戏分类
         if(!TextUtils.isEmpty(mGameType)) {
             mGameTypeView.setVisibility(View.VISIBLE);
             mGameTypeView.setText(mGameType);
         }else{
             mGameTypeView.setVisibility(View.GONE);
         }
    }

    /**
     * 将关键词填入已有的TextView中, 多余的TextView隐藏
     */
    private void setAppKeyWords(List<AppKeywordsEntity> appKeywords, final LinearLayout mContentLayout) {
        // Fills the existing TextView children in order and hides the rest; each child must be a
        // TextView. Example: 3 children and 2 keywords fill children 0 and 1 and hide 2. A keyword
        // with an empty word hides its view too.
        if (appKeywords != null && appKeywords.size() > 0) {

            String word = "";
            int size = appKeywords.size();
            for (int i = 0; i < mContentLayout.getChildCount(); i++) {
                TextView tagView = (TextView) mContentLayout.getChildAt(i);
                if (i < size) {
                    tagView.setVisibility(View.VISIBLE);
                    word = appKeywords.get(i).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        tagView.setText(word);
                    }else{
                        tagView.setVisibility(View.GONE);
                    }
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }
        }
    }
}
