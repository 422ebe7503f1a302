/*
 * Binds a home-page row that lays a title and a short strip of apps over a background image, all
 * taken from the first entry of the model's app list. convert hides the whole row when that list
 * is null or empty. Otherwise it loads the entry's image, uses its name as the title, and wires
 * the more view to jump with the entry's data id and filter. It then fills the container's child
 * slots from the entry's sub-list. Each tap logs an analytics event, opens a page through
 * PageJumpUtil.jumpToPage with a Bundle, and reports through UserBaseDatas.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardBigImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 首页模板：背景图内嵌横向应用列表
 */
public class CategoryHoriInImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {


    @Override
    public int getItemViewType() {
        // Type key the multi-type adapter compares with each item's view type to route that item
        // to this provider.
        return 1300;
    }

    @Override
    public int getLayoutId() {
        // The loop below casts every child of ll_category_hori_in_img_container from index 1 on to
        // LinearLayout, and expects each one to hold the game name and icon views.
        return R.layout.bm_item_category_hori_in_img_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final HomeMultipleTypeModel data) {
        // Only element 0 of the list is read, and later entries are ignored. Visibility is set in
        // both branches because the item view is recycled.
        if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            helper.itemView.setVisibility(View.VISIBLE);
            final BmHomeAppInfoEntity homeAppInfoEntity = data.getHomeAppInfoDatas().get(0);

            // With a null first entry nothing in the row is rebound.
            if (homeAppInfoEntity != null) {
                //游戏图片背景
                BmImageLoader.displayImage(getContext(), homeAppInfoEntity.getImgUrl(), (ImageView) helper.getViewOrNull(R.id.iv_category_hori_in_img_bg));
                //标题
                helper.setText(R.id.tv_category_hori_in_img_title, homeAppInfoEntity.getName());
                //查看详情
                helper.getViewOrNull(R.id.tv_category_hori_in_img_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //埋点
                        BmLogUtils.aTag("SY",data.getStatisticsType()+"-进入应用详情"+homeAppInfoEntity.getName());
                        TCAgent.onEvent(getContext(),data.getStatisticsType()+"-进入应用详情", homeAppInfoEntity.getName());

                        Bundle bundle = new Bundle();
                        // The more tap sends the entry's name, data id and filter under the same
                        // keys the title taps of the other providers use.
                        bundle.putString("title", homeAppInfoEntity.getName());
                        bundle.putInt("manage_dataid", homeAppInfoEntity.getDataId());
                        bundle.putString("jump_common_list_filter", homeAppInfoEntity.getFilter());
                        PageJumpUtil.jumpToPage(getContext(),homeAppInfoEntity.getJumpUrl(),bundle);
                        // The report uses the entry's own id and name, not those of a sub-app.
                        UserBaseDatas.getInstance().gameInfo(getContext(), "",data.getStatisticsType(), String.valueOf(homeAppInfoEntity.getId()),homeAppInfoEntity.getName());
                    }
                });


                LinearLayout llInImg = (LinearLayout) helper.getViewOrNull(R.id.ll_category_hori_in_img_container);
                //设置数据
                List<BmAppSubInfoEntity> bmAppSubInfoEntityList = homeAppInfoEntity.getSubList();
                // A null sub-list skips the loop and leaves slot visibility unchanged; an empty
                // one hides every slot from child 1 on.
                if (bmAppSubInfoEntityList != null){
                    //数据的总条数
                    int count = bmAppSubInfoEntityList.size();
                    // The loop starts at child 1, so child 0 is never bound or hidden here, and
                    // child i shows sub-entry i - 1. Example: 4 children and 2 sub-entries bind
                    // children 1 and 2 to entries 0 and 1 and hide child 3.
                    for (int i = 1; i < llInImg.getChildCount(); i++) {
                        LinearLayout llChild = (LinearLayout) llInImg.getChildAt(i);
                        TextView gameNameTv = (TextView) llChild.findViewById(R.id.tv_category_hori_in_game_name);
                        BmRoundCardBigImageView bmRoundCardBigImageView = (BmRoundCardBigImageView) llChild.findViewById(R.id.iv_category_hori_in_game_icon);


                        //从数据为0开始
                        int index = i - 1;
                        if (index < count){

                            llChild.setVisibility(View.VISIBLE);

                            // app may be null; then name and icon are not set, and the listener
                            // attached below returns at once.
                            final AppEntity app = bmAppSubInfoEntityList.get(index).getApp();
                            //应用的名称和icon
                            if (app != null){
                                gameNameTv.setText(app.getName());
                                bmRoundCardBigImageView.setIconImage(app.getIcon());
                            }
                            List<AppCornerMarkEntity> appCornerMarks = bmAppSubInfoEntityList.get(index).getAppCornerMarks();
                            // Corner marks are applied only when the list is non-empty.
                            if (appCornerMarks != null && appCornerMarks.size() > 0){
                                bmRoundCardBigImageView.setTagImage(appCornerMarks);
                            }
                            //跳转应用点击
                            llChild.setOnClickListener(v -> {
                                // The check is made inside the listener because the listener is
                                // attached even when app is null.
                                if (app == null) {
                                    return;
                                }
                                BmLogUtils.aTag("SY",data.getStatisticsType()+"-进入应用详情"+app.getName());
                                TCAgent.onEvent(getContext(),data.getStatisticsType()+"-进入应用详情", app.getName());
                                Bundle bundle = new Bundle();
                                // Unlike the more tap, a slot tap passes only appId, as a string.
                                bundle.putString("appId",String.valueOf(app.getId()));
                                PageJumpUtil.jumpToPage(getContext(),app.getJumpUrl(),bundle);
                                UserBaseDatas.getInstance().gameInfo(getContext(), "",data.getStatisticsType(), String.valueOf(app.getId()),app.getName());
                            });
                        }else {
                            llChild.setVisibility(View.GONE);
                        }


                    }
                }

            }

        }else {
            helper.itemView.setVisibility(View.GONE);
        }

    }
}
