/*
 * Binds VIP privilege sections in a card style. Each row loads the entity's icon into iv_bg, tints
 * the content text with the entity's title colour, and writes the description with a level-lock
 * prefix. It also toggles a "coming" overlay and a red dot from BmMyFragment's handle. Headers
 * show a title and an optional "more" view, and rows whose entity is null are not bound.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.VipCenterSection;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.RedPointHandle;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BmVipPrivilegeSectionAdapter extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public BmVipPrivilegeSectionAdapter(Context context, int layoutResId , int sectionHeadResId ,
                                        List<VipCenterSection> data ) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, VipCenterSection item) {
        VipPricilegeBean.UserVipPrivilegeVoEntity entity = item.getEntity();
        if(entity != null){
            BmImageLoader.displayImage(mContext,entity.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv_bg));
            // The colour is applied only when given. Color.parseColor throws
            // IllegalArgumentException for an unparsable string such as "abc"; that is caught, so
            // the row still binds and the text keeps the colour it already had.
            if(entity.getTitleColor() != null){
                try {
                    // The text view id comes from com.torvenix.forum.R, so the item layout passed in
                    // must contain that view.
                    helper.setTextColor(com.torvenix.forum.R.id.tv_content, Color.parseColor(entity.getTitleColor()));
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            String desc = entity.getDesc();
            // A level above the user's current level is locked. For example, level 4 with current
            // level 2 prefixes the description with "V4解锁" and a newline, and shows iv_bg_coming.
            if(entity.getCurrentLevel() < entity.getLevel()){
                desc = "V"+entity.getLevel()+"解锁\n"+desc;
                helper.setVisible(R.id.iv_bg_coming,true);
            }else {
                helper.setVisible(R.id.iv_bg_coming,false);
            }
            helper.setText(com.torvenix.forum.R.id.tv_content, desc );
            // The dot is hidden when BmMyFragment has no handle; otherwise it follows the
            // VIP-group entry for this entity's code.
            if (BmMyFragment.getRedPointHandle() != null &&
                    BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, entity.getCode()) ) {
                helper.setVisible(R.id.iv_managerHasRedPoint,true);
            }else {
                helper.setVisible(R.id.iv_managerHasRedPoint,false);
            }
        }
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull VipCenterSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
        helper.setVisible(R.id.tv_section_header_more, item.isMore());
    }
}
