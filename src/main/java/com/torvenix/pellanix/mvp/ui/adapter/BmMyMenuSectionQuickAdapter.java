/*
 * Binds the rows and section headers of the "my" menu list. convert fills each row's icon and
 * name, then its red dot and numeric badge from the static red-point handle held by BmMyFragment.
 * The first time any row shows a dot, it also sets unReadReply in SystemUserCache and posts a
 * RedPointEvent; setRedPoint re-arms that one-shot step. convert also collects the views of rows
 * whose name matches one of three keywords, exposed by getHeightViewList. convertHeader shows one
 * of two entrance views only on the first header, driven by discountPlan in the cache and the flag
 * from isSpringActivityEnable.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.data.model.mine.MyMenuItem;
import com.torvenix.pellanix.data.model.mine.MyMenuSection;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * describe 我的模块列表适配器
 */

public class BmMyMenuSectionQuickAdapter extends BaseSectionQuickAdapter<MyMenuSection, BaseViewHolder> implements LoadMoreModule {

    /**
     * One-shot guard: once a row shows a red dot, later rows skip the cache write and event post
     * until setRedPoint clears it.
     */
    private boolean hasRedPoint = false;
    private Context mContext;
    /**
     * Chooses which achievement entrance the first header shows when discountPlan is not zero;
     * changed only through isSpringActivityEnable.
     */
    private boolean isEnableActivity = false;
    /**
     * Created lazily on the first row that has both a jump URL and a name, so it stays null until
     * such a row is bound.
     */
    private List<View> mHeightViewList;

    public BmMyMenuSectionQuickAdapter(Context context, int layoutResId, int sectionHeadResId, List data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMenuSection item) {
        // A recycled holder may have been collected for an earlier item, so its view is dropped
        // first, even when the new item turns out to have no menu entry.
        if (mHeightViewList != null){
            mHeightViewList.remove(holder.itemView);
        }
        MyMenuItem myMenuItem = item.getMyMenuItem();
        // Rows without a menu item get no icon, text or red-point binding.
        if (myMenuItem == null){
            return;
        }
        displayIcon(mContext, holder, myMenuItem);
        //设置文案
        holder.setText(R.id.tv, myMenuItem.getName());
        // Both red markers are reset before the checks because holders are reused; otherwise a
        // recycled row could keep a dot or count from a previous item.
        holder.setVisible(R.id.iv_managerHasRedPoint, false);
        holder.setVisible(R.id.tv_red_number, false);

        // Items without a code never show a dot or a count.
        if(!TextUtils.isEmpty(myMenuItem.getCode())) {
            //设置有小红点
            if (BmMyFragment.getRedPointHandle() != null &&
                    BmMyFragment.getRedPointHandle().isShowRedPoint(myMenuItem.getCode())) {
                holder.setVisible(R.id.iv_managerHasRedPoint, true);
                if (!hasRedPoint) {
                    SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
                    systemUserCache.unReadReply = true;
                    SystemUserCache.putSystemUserCache(systemUserCache);
                    EventBus.getDefault().post(new RedPointEvent(true, -1));
                    hasRedPoint = true;
                }
            }

            //设置红点数字
            if (BmMyFragment.getRedPointHandle() != null &&
                    BmMyFragment.getRedPointHandle().getRedNumber(myMenuItem.getCode()) > 0) {
                // A positive count replaces the plain dot with the numeric badge: a count of 3
                // hides iv_managerHasRedPoint and shows "3". The cache flag set above for that row
                // still stands.
                holder.setVisible(R.id.iv_managerHasRedPoint, false);
                holder.setVisible(R.id.tv_red_number, true);
                holder.setText(R.id.tv_red_number, String.valueOf(BmMyFragment.getRedPointHandle().getRedNumber(myMenuItem.getCode())));
            }
        }

        String name = myMenuItem.getName();
        // Only rows with both a jump URL and a name are candidates; names are matched by
        // substring, so any name containing a keyword qualifies.
        if (!TextUtils.isEmpty(myMenuItem.getJumpUrl()) && !TextUtils.isEmpty(name)){
            if (mHeightViewList == null){
                mHeightViewList = new ArrayList<>();
            }
            if (name.contains("赚豆中心")){
                // The holder's view was removed at the start of convert, so a row view is in the
                // list at most once and only for the row it currently shows.
                mHeightViewList.add( holder.itemView);
            }else if (name.contains("购卡")){
                mHeightViewList.add( holder.itemView);
            }else if (name.contains("周卡月卡")){
                mHeightViewList.add( holder.itemView);
            }
        }
    }

    /**
     * Loads the row icon. A non-null item icon goes straight to the loader. Otherwise the name is
     * compared for exact equality with string resources to pick a bundled drawable, unlike the
     * substring checks in convert. Nothing is loaded when context is null.
     */
    private void displayIcon(Context context,@NonNull BaseViewHolder helper, @NonNull MyMenuItem item) {
        if (context == null) return;
        if (item.getIcon() == null) {
            if (context.getString(R.string.beans_center).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_bean, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.buy_card).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_card, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.bamen_mall).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_mall, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.vip_privilege).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_vip, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.recharge_rebate).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_recharge, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.invitation).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_friends, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.promotion).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_promotion, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.monthly_card).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_monthly_card, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.my_game).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_game, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.my_bill).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_bill, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.my_forum).equals(item.getName())) {
                BmImageLoader.displayImage(context,R.drawable.ic_menu_forum, (ImageView) helper.getViewOrNull(R.id.iv));
            } else if (context.getString(R.string.individuality_dress_up).equals(item.getName())){
                BmImageLoader.displayImage(context,R.drawable.ic_menu_dress_up,(ImageView)helper.getViewOrNull(R.id.iv));
            }else if (context.getString(R.string.share_to_friend).equals(item.getName())){
                BmImageLoader.displayImage(context,R.drawable.ic_menu_share,(ImageView)helper.getViewOrNull(R.id.iv));
            }else if (context.getString(R.string.contact_us).equals(item.getName())){
                BmImageLoader.displayImage(context,R.drawable.ic_menu_contact_us,(ImageView)helper.getViewOrNull(R.id.iv));
            }else if (context.getString(R.string.feedback).equals(item.getName())){
                BmImageLoader.displayImage(context,R.drawable.ic_menu_feedback,(ImageView)helper.getViewOrNull(R.id.iv));
            }else if (context.getString(R.string.praise_encouragement).equals(item.getName())){
                BmImageLoader.displayImage(context,R.drawable.ic_menu_praise,(ImageView)helper.getViewOrNull(R.id.iv));
            }else if (context.getString(R.string.tool_switch).equals(item.getName())){
                BmImageLoader.displayImage(context,R.drawable.ic_menu_tools,(ImageView)helper.getViewOrNull(R.id.iv));
            } else {
                // Names with no matching resource, including a null name, get default_icon.
                BmImageLoader.displayImage(context,R.drawable.default_icon, (ImageView) helper.getViewOrNull(R.id.iv));
            }
        } else {
            // A non-null icon is used even when the name matches one of the resources above.
            BmImageLoader.displayImage(context,item.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv));
        }
    }

    /**
     * Returns the live field, not a copy. It is null until a qualifying row is bound and changes
     * with every later bind.
     */
    public List<View> getHeightViewList() {
        return mHeightViewList;
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull MyMenuSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
        helper.setVisible(R.id.tv_section_header_more, item.isMore());
        // Only the header whose position in the data equals AtConstants.COMMON_ZERO can show an
        // entrance; every other header hides both.
        if (getItemPosition(item) == AtConstants.COMMON_ZERO) {
            //discountPlan为0时两个入口都隐藏，否则按活动开关显示其中一个
            if (SystemUserCache.getSystemUserCache().discountPlan == AtConstants.COMMON_ZERO) {
                helper.setGone(R.id.linear_achievement_entrance, true);
                helper.setGone(R.id.achievement_entrance_spring_activity, true);
            } else {
                if (isEnableActivity) {
                    helper.setGone(R.id.achievement_entrance_spring_activity, false);
                    helper.setGone(R.id.linear_achievement_entrance, true);
                } else {
                    helper.setGone(R.id.achievement_entrance_spring_activity, true);
                    helper.setGone(R.id.linear_achievement_entrance, false);
                }
            }
        } else {
            helper.setGone(R.id.achievement_entrance_spring_activity, true);
            helper.setGone(R.id.linear_achievement_entrance, true);
        }
    }

    /**
     * Stores the flag and rebinds all rows so convertHeader applies the new choice of entrance.
     */
    public void isSpringActivityEnable(boolean isEnable) {
        this.isEnableActivity = isEnable;
        this.notifyDataSetChanged();
    }

    //重置红点显示
    public void setRedPoint() {
        // Clearing the guard before the full rebind lets the next row bound with a dot write the
        // cache flag and post the event again.
        hasRedPoint = false;
        notifyDataSetChanged();
    }

}
