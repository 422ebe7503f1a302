/*
 * Binds each upcoming-game entry to a booking row and opens that game's page when the row is
 * tapped. convert fills in the icon, name, booking date, booking count and button state. It then
 * shows either a keyword-and-tag layout or an introduction layout, depending on whether the entry
 * has keywords, and records the app id against its adapter position in downloadMap. Row clicks go
 * to gotoDetailActivity, which logs the event, picks the built-in detail screen or a jump URL, and
 * reports extra data only for the first twenty entries.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 新游预约Adapter
 */
public class NewGameAppointmentAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    //进应用详情Title
    private String tdTitle = "新游预约";

    /**
     * Maps an app id to its adapter position, filled in convert each time a row with an app is
     * bound; a later bind for the same id overwrites the earlier position.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();

    public NewGameAppointmentAdapter(Context context, @Nullable List<AppInfoEntity> data) {
        super(R.layout.item_new_game_appointment, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AppInfoEntity item) {
        if (item == null) {
            return;
        }

        //添加下载的游戏信息
        int indexPosition = getData().indexOf(item);
        if (indexPosition < getData().size()) {
            AppInfoEntity appInfoEntity = getData().get(indexPosition);
            if (appInfoEntity != null && appInfoEntity.getApp() != null) {
                // Adding the header count turns a data index into an adapter position: with one
                // header, the item at data index 3 is stored as 4.
                downloadMap.put((long) appInfoEntity.getApp().getId(), indexPosition + getHeaderLayoutCount());
            }
        }

        BmRoundCardImageView iv_item_app_icon = holder.getViewOrNull(R.id.iv_item_app_icon);
        // Corner marks are set before the app check, so they are applied even when the entry has
        // no app; in that case the name and icon are set to empty strings.
        iv_item_app_icon.setTagImage(item.getAppCornerMarks());

        if (item.getApp() != null) {
            holder.setText(R.id.iv_item_app_name, item.getApp().getName());
            iv_item_app_icon.setIconImage(item.getApp().getIcon());
        } else {
            holder.setText(R.id.iv_item_app_name, "");
            iv_item_app_icon.setIconImage("");
        }

        //预约人数
        if (item.getNewAppSubscription() != null) {
            // The date view is shown only when the hot-subscription flag equals 2; any other value
            // hides it.
            if (item.getHotSubscription() == 2) {
                String date = item.getSubscriptionDate();
                // This exact date string is shown as the 敬请期待 text instead of as a date.
                if ("2099-01-01".equals(date)) {
                    holder.setText(R.id.tv_item_app_time, "敬请期待");
                } else {
                    if (!TextUtils.isEmpty(date)) {
                        // Only the last five characters are kept, so a yyyy-MM-dd value shows just
                        // its MM-dd part; shorter non-empty strings are shown whole, and an empty
                        // one leaves the view's previous text.
                        if (date.length() >= 5) {
                            holder.setText(R.id.tv_item_app_time,
                                    date.substring(date.length() - 5));
                        } else {
                            holder.setText(R.id.tv_item_app_time, item.getSubscriptionDate());
                        }
                    }
                }
                holder.setGone(R.id.tv_item_app_time, false);
            } else {
                holder.setGone(R.id.tv_item_app_time, true);
            }
            // The count is appended as is, so 120 subscribers show as 120人预约.
            holder.setText(R.id.tv_item_app_appointment_num, item.getNewAppSubscription().getSubscriptionUsers() + "人预约");
            holder.setGone(R.id.tv_item_app_appointment_num, false);
            //按钮状态
            if (item.getNewAppSubscription().getState() == 1) {
                holder.setText(R.id.tv_appointment, "已预约");
                holder.setBackgroundResource(R.id.tv_appointment, com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
            } else {
                holder.setText(R.id.tv_appointment, "预约");
                holder.setBackgroundResource(R.id.tv_appointment, com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r14);
            }
        } else {
            holder.setGone(R.id.tv_item_app_appointment_num, true);
            holder.setText(R.id.tv_appointment, "预约");
            holder.setBackgroundResource(R.id.tv_appointment, com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r14);
        }

        // The two layouts exclude each other: non-empty keywords show the keyword row and the
        // joined tag line, otherwise the introduction block and a single game-type label are
        // shown.
        if (ObjectUtils.isNotEmpty(item.getAppKeywords())) {
            //显示关键字
            holder.setGone(R.id.ll_item_app_keywords, false);
            holder.setGone(R.id.ll_item_app_introduce_container, true);
            setKeyWords((LinearLayout) holder.getViewOrNull(R.id.ll_item_app_keywords), item.getAppKeywords());

            //显示标签
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // Tag names are joined with a middle dot, so tags A, B and C become A · B · C.
                StringBuilder gameTypeStr = new StringBuilder();
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 0) {
                        gameTypeStr.append(item.getTags().get(0).getName());
                    } else {
                        gameTypeStr.append(" · ").append(item.getTags().get(i).getName());
                    }
                }
                holder.setGone(R.id.tv_item_app_tags, false);
                holder.setText(R.id.tv_item_app_tags, gameTypeStr.toString());
            } else {
                holder.setGone(R.id.tv_item_app_tags, true);
            }


        } else {
            //隐藏介绍，显示详情
            holder.setGone(R.id.ll_item_app_keywords, true);
            holder.setGone(R.id.ll_item_app_introduce_container, false);
            //隐藏标签
            holder.setGone(R.id.tv_item_app_tags, true);

            //显示游戏类型
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                holder.setGone(R.id.tv_item_app_game_type, false);
                holder.setText(R.id.tv_item_app_game_type, item.getTags().get(0).getName());
            } else {
                holder.setGone(R.id.tv_item_app_game_type, true);
            }

            //显示详情
            if (item.getUserDetail() != null) {
                holder.setGone(R.id.civ_item_app_user_icon, false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) (holder.getViewOrNull(R.id.civ_item_app_user_icon)));
                if (item.getAppDetail() != null) {
                    holder.setText(R.id.tv_item_app_content, !TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? Html.fromHtml(item.getAppDetail().getFeatures()) : "");
                } else {
                    holder.setText(R.id.tv_item_app_content, "");
                }
            } else {
                holder.setGone(R.id.civ_item_app_user_icon, true);
                if (item.getApp() != null) {
                    holder.setText(R.id.tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                } else {
                    holder.setText(R.id.tv_item_app_content, "");
                }
            }
        }

        //显示安装包大小
        if (item.getAndroidPackage() != null) {
            holder.setGone(R.id.tv_item_app_size, false);
            holder.setText(R.id.tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            holder.setGone(R.id.tv_item_app_size, true);
        }

        // A new listener is set on every bind and replaces the previous one, so the closure always
        // refers to the entry now shown.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // gotoDetailActivity reads getApp() throughout, so entries without an app do
                // nothing on click.
                if (item.getApp() == null) {
                    return;
                }
                gotoDetailActivity(item);
            }
        });

    }

    private void gotoDetailActivity(AppInfoEntity data) {
        //统计落地详情次数
        TCAgent.onEvent(getContext(), tdTitle + "进应用详情", data.getApp().getName());
        //统计落地详情次数Tab栏目点击
        BmLogUtils.aTag("Tab栏目点击" + 11, tdTitle + "进应用详情" + data.getApp().getName());

        // An empty jump URL opens the built-in detail activity with the app id as a string extra;
        // otherwise the URL goes to PageJumpUtil with the same appId key in a bundle.
        if (TextUtils.isEmpty(data.getApp().getJumpUrl())) {
            Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
            intent.putExtra("appId", String.valueOf(data.getApp().getId()));
            getContext().startActivity(intent);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(data.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), data.getApp().getJumpUrl(), bundle);
        }

        //收集数据
        if (this.getData().indexOf(data) < 20) {
            // Only list indexes 0 to 19 are reported; index 20 onward is skipped.
            UserBaseDatas.getInstance().gameInfo(getContext(), "", tdTitle, String.valueOf(data.getApp().getId()), data.getApp().getName());
        }

    }

    /**
     * 设置游戏关键字
     */
    private void setKeyWords(LinearLayout container, List<AppKeywordsEntity> strings) {
        // The number of slots is set by the container's children, each cast to TextView, and
        // keywords past that count are dropped. With three children and two keywords, the first
        // two slots show their words and the third is hidden; a slot whose word is empty is hidden
        // as well.
        int size = strings.size();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView keyTextView = (TextView) container.getChildAt(i);
            if (i < size) {
                keyTextView.setVisibility(View.VISIBLE);
                String keywords = strings.get(i).getWord();
                if (!TextUtils.isEmpty(keywords)) {
                    keyTextView.setText(keywords);
                } else {
                    keyTextView.setVisibility(View.GONE);
                }
            } else {
                keyTextView.setVisibility(View.GONE);
            }
        }
    }


}
