/*
 * Binds VIP privilege sections as a list. Headers get a title and an optional "more" view. Each
 * privilege row shows its small icon, its name and its description, plus a lock icon when the
 * level is out of reach and a red dot from BmMyFragment's handle. Rows whose entity is null are
 * not bound.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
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

public class BmNewVipPrivilegeSectionAdapter extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    public BmNewVipPrivilegeSectionAdapter(Context context, int layoutResId , int sectionHeadResId ,
                                           List<VipCenterSection> data ) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        mContext = context;
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, VipCenterSection item) {
        VipPricilegeBean.UserVipPrivilegeVoEntity entity = item.getEntity();
        if(entity != null){
            BmImageLoader.displayImage(mContext,entity.getSmallIcon(), (ImageView) helper.getViewOrNull(R.id.iv_privilege_icon));
            helper.setText(R.id.tv_privilege_name,entity.getPrivilegeName());
            String desc = entity.getDesc();
            // A privilege above the user's current level counts as locked. For example, level 5
            // with current level 3 prefixes the description with "V5解锁" and a newline, and shows
            // the lock icon.
            if(entity.getCurrentLevel() < entity.getLevel()){
                desc = "V"+entity.getLevel()+"解锁\n"+desc;
                helper.setVisible(R.id.iv_privilege_lock,true);
            }else {
                helper.setVisible(R.id.iv_privilege_lock,false);
            }
            helper.setText(R.id.tv_privilege_introduction,desc);
            // The dot is looked up under the VIP code group with the entity's code, and it is
            // hidden whenever BmMyFragment has no handle.
            if (BmMyFragment.getRedPointHandle() != null &&
                    BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, entity.getCode())) {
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
