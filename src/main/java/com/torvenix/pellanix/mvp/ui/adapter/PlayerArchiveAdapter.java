/*
 * Binds shared cloud-archive entries to rows that show the game's icon and name, a screenshot, the
 * title, a heat value, a description, the sharer's avatar and name, and the share date. The app
 * part and the archive part are filled independently. When a part is missing, those views are not
 * reset, so a recycled row keeps whatever that part showed before.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.ArchiveShareEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.util.HotUtils;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//游戏-存档
public class PlayerArchiveAdapter extends BaseQuickAdapter<PlayerArchiveEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Every row inflates the same archive layout, and the list may start out null.
     */
    public PlayerArchiveAdapter(@Nullable List<PlayerArchiveEntity> data) {
        super(R.layout.item_player_archive_fragment, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, PlayerArchiveEntity item) {
        // Unlike the other adapters here, there is no null check on the entry itself before this
        // call.
        AppInfoEntity appInfo = item.getAppInfo();
        //App信息
        if (ObjectUtils.isNotEmpty(appInfo) && ObjectUtils.isNotEmpty(appInfo.getApp())) {
            // The icon, corner marks and name are set only when both the app info and its app are
            // non-empty.
            BmRoundCardImageView iconImage = helper.getView(R.id.iv_game_icon);
            iconImage.setIconImage(appInfo.getApp().getIcon());
            iconImage.setTagImage(item.getAppInfo().getAppCornerMarks());
            helper.setText(R.id.tv_game_name, appInfo.getApp().getName());
        }

        ArchiveShareEntity cloudArchiveShareVo = item.getCloudArchiveShareVo();
        if (ObjectUtils.isNotEmpty(cloudArchiveShareVo)) {
            //截屏
            BmImageLoader.displayRoundImage(getContext(), cloudArchiveShareVo.getArchiveShareScreenshotsUrl(), (ImageView) helper.getView(R.id.iv_archive_screenshot), 6);
            //文件名称
            helper.setText(R.id.tv_cloud_archive_name, cloudArchiveShareVo.getTitle());
            //存档热度
            if (cloudArchiveShareVo.getArchiveHeat() > 0) {
                // A heat of 35 shows "35℃", and HotUtils then restyles the text with an icon and
                // color for that value. A heat of zero or less hides the view.
                helper.setText(R.id.tv_degree_of_heat, cloudArchiveShareVo.getArchiveHeat() + "℃");
                helper.setGone(R.id.tv_degree_of_heat, false);
                HotUtils.setIconAndColorByHeatValue(getContext(), cloudArchiveShareVo.getArchiveHeat(), (TextView) helper.getView(R.id.tv_degree_of_heat));
            } else {
                helper.setGone(R.id.tv_degree_of_heat, true);
            }
            //存档说明
            helper.setText(R.id.tv_archive_instructions, cloudArchiveShareVo.getDescription());
            //头像信息
            if (!TextUtils.isEmpty(cloudArchiveShareVo.getAvatar())) {
                // The sharer's avatar is used when present, with a default image for loading
                // failures. Otherwise the row shows the cached head portrait of the current system
                // user.
                BmImageLoader.displayCircleImage(getContext(), cloudArchiveShareVo.getAvatar(), (ImageView) helper.getView(com.torvenix.forum.R.id.iv_user_icon), R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(), SystemUserCache.getSystemUserCache().headPortrait, (ImageView) helper.getView(com.torvenix.forum.R.id.iv_user_icon));
            }
            //名称
            helper.setText(R.id.tv_user_name, cloudArchiveShareVo.getNickname());
            //分享日期
            helper.setText(R.id.tv_file_time, cloudArchiveShareVo.getShareDate());
        }

    }
}
