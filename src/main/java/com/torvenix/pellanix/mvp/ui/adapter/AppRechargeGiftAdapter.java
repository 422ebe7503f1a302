/*
 * Fills each recharge_gift_item row from a RechargeGiftListBean: the gift name, a holiday label or
 * limited-time badge, the description, a stock bar with percentage, a receive button and the
 * requirement text. BaseQuickAdapter calls convert once per row. For gift bags of type 3, convert
 * builds a nested list of application records through initRecyclerView, then lets setTypeGiftData
 * restyle the button. Other types list the user's gift codes as copyable views in a LinearLayout.
 * Rows are recycled, so each branch sets both the shown and the hidden state of its views, and the
 * code container is emptied before it is refilled.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.mvp.ui.viewholder.PackageNumberViewHolder;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadMoreModule lets the host attach paged loading to this list; cm is the clipboard handle
 * shared by every copy click in every row.
 */
public class AppRechargeGiftAdapter extends BaseQuickAdapter<RechargeGiftListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Looked up again on each copy click rather than at construction, so it stays null until the
     * first click.
     */
    private ClipboardManager cm;

    public AppRechargeGiftAdapter(@Nullable List<RechargeGiftListBean> data) {
        super(R.layout.recharge_gift_item, data);
    }

    /**
     * Shows the bag's application records in the nested rv_small_account list, or hides that list
     * when the records are null or empty. A new GiftListAccountAdapter and layout manager are
     * created on every bind, so no record state carries over between recycled rows.
     */
    private void initRecyclerView(BaseViewHolder holder, RechargeGiftListBean item) {
        if (item.getApplicationRecordList() != null && item.getApplicationRecordList().size() > 0) {
            RecyclerView recyclerView = holder.getViewOrNull(R.id.rv_small_account);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager2);
            BaseQuickAdapter recordAdapter = new GiftListAccountAdapter(null);
            recordAdapter.addChildClickViewIds(R.id.tv_re_edit);
            // Only the tv_re_edit child of a record reacts. Record type 4 opens the rebate web
            // page with the record id and the bag's app id, and type 2 shows its single cdk in
            // BmSeeGiftCodesDialog. Any other type, a missing bag or an empty cdk does nothing.
            recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_re_edit) {
                    // The instanceof check guards the casts below, because the listener's adapter
                    // is raw and its data comes back as Object.
                    if (adapter != null && adapter.getData().get(position) instanceof RechargeGiftListBean.ApplicationRecordListBean) {
                        int applicationRecordId = ((RechargeGiftListBean.ApplicationRecordListBean) adapter.getData().get(position)).getId();
                        int type = ((RechargeGiftListBean.ApplicationRecordListBean) adapter.getData().get(position)).getType();
                        String cdk = ((RechargeGiftListBean.ApplicationRecordListBean) adapter.getData().get(position)).getCdk();
                        if (type == 4) {
                            if (item.getGiftBag() != null) {
                                int appId = item.getGiftBag().getAppId();
                                PageJumpUtil.applyRebateWebview(view.getContext(), 2, applicationRecordId, appId);
                            }
                        } else if (type == 2) {
                            if (!TextUtils.isEmpty(cdk)) {
                                List<String> list = new ArrayList<>();
                                list.add(cdk);
                                BmSeeGiftCodesDialog bmSeeGiftCodesDialog = new BmSeeGiftCodesDialog(getContext(), list);
                                bmSeeGiftCodesDialog.show();
                            }
                        }
                    }
                }
            });
            recyclerView.setAdapter(recordAdapter);
            recordAdapter.setNewInstance(item.getApplicationRecordList());
            recyclerView.setVisibility(View.VISIBLE);
            holder.setGone(com.torvenix.forum.R.id.view_line, false);
        } else {
            holder.setGone(R.id.rv_small_account, true);
        }
    }

    /**
     * Restyles the receive button of a type 3 row by getApplicationAvailableState. State 1 gives
     * the active background with receive_gift_kefu text, state 3 the received background with
     * received_gift_kefu, and any other value the received background with receive_gift_kefu text.
     * It runs after convert's own button setup, so its styling is what shows.
     */
    private void setTypeGiftData(BaseViewHolder holder, RechargeGiftListBean item) {
        if (item.getApplicationAvailableState() == 1) {
            holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
            holder.setText(R.id.item_btn_gift_receive, holder.itemView.getResources().getString(R.string.receive_gift_kefu));
        } else if (item.getApplicationAvailableState() == 3) {
            holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            holder.setText(R.id.item_btn_gift_receive, holder.itemView.getResources().getString(R.string.received_gift_kefu));
        } else {
            holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
            holder.setText(R.id.item_btn_gift_receive, holder.itemView.getResources().getString(R.string.receive_gift_kefu));
        }
    }

    /**
     * Binds one row. The requirement text at the end is set even when the gift bag is missing,
     * while every other view is set only when the bag is present.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder holder, RechargeGiftListBean item) {
        RechargeGiftListBean.GiftBagBean giftBagBean = item.getGiftBag();
        if (!ObjectUtils.isEmpty(giftBagBean)) {
            holder.setText(R.id.item_gift_name, giftBagBean.getName());
            // A holiday label takes priority and always hides the limited-time badge. Without a
            // label, the badge shows unless the recharge window is exactly 2000-01-01 to
            // 2099-01-01, compared as strings.
            if (!TextUtils.isEmpty(giftBagBean.getHolidayLabel())) {
                holder.setGone(R.id.tv_gift_holiday_label, false);
                holder.setText(R.id.tv_gift_holiday_label, giftBagBean.getHolidayLabel());
                holder.setGone(R.id.iv_gift_limited_time, true);
            } else {
                holder.setGone(R.id.tv_gift_holiday_label, true);
                if (TextUtils.equals("2000-01-01", giftBagBean.getValidRechargeStartTime()) && TextUtils.equals("2099-01-01", giftBagBean.getValidRechargeEndTime())){
                    holder.setGone(R.id.iv_gift_limited_time, true);
                }else {
                    holder.setGone(R.id.iv_gift_limited_time, false);
                }
            }
            holder.setText(R.id.item_gift_desc, giftBagBean.getIntroduction());

            ProgressBar progressBar = holder.getViewOrNull(R.id.progress_bar);
            // surplus is the remaining stock that later decides between the receive button and the
            // sold-out image.
            int surplus;
            if(giftBagBean.getType() == 3){
                surplus = giftBagBean.getRemainNum();
                progressBar.setMax(100);
                progressBar.setProgress(100);
                holder.setText(R.id.tv_gift_percentage, 100 + "%");
            } else {
                // Type 1 gets Integer.MAX_VALUE as surplus, so its rows can never reach the
                // surplus<=0 sold-out branch.
                if (giftBagBean.getType() == 1) {
                    surplus = Integer.MAX_VALUE;
                    progressBar.setMax(100);
                    progressBar.setProgress(100);
                    holder.setText(R.id.tv_gift_percentage, 100 + "%");
                } else {
                    // Other types show remainNum against totalNum, and the percentage is truncated
                    // toward zero: remain 37 of total 120 gives 37/120*100 = 30.83, shown as 30%.
                    surplus = giftBagBean.getRemainNum();
                    progressBar.setMax(giftBagBean.getTotalNum());
                    progressBar.setProgress(giftBagBean.getRemainNum());
                    holder.setText(R.id.tv_gift_percentage, (int) ((double) surplus / (double) giftBagBean.getTotalNum() * 100) + "%");
                }
            }
            //礼包码展示
            LinearLayout llLayout = holder.getViewOrNull(R.id.linear_package_number);
            // Cleared on every bind so that recycled rows do not keep code views from an earlier
            // item.
            llLayout.removeAllViews();
            // Type 3 rows always show the receive button and hide the code list; the record list
            // and setTypeGiftData decide the rest.
            if (giftBagBean.getType()==3) {
                holder.setGone(R.id.item_btn_gift_receive, false);
                holder.setGone(R.id.item_iv_gift_nomore, true);
                holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                holder.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift_kefu));
                initRecyclerView(holder,item);
                setTypeGiftData(holder,item);
                holder.setGone(R.id.linear_package_number, true);
                // Runs after initRecyclerView, so the divider ends up hidden even when that method
                // has just shown it.
                holder.setGone(com.torvenix.forum.R.id.view_line, true);
            }else {
                // For other types, receive state 1 shows the active receive button only while
                // surplus is above zero, and the sold-out image otherwise. State 3 shows the
                // received style, and any other state shows a greyed receive button.
                if (1 == item.getReceiveState()) {
                    if (surplus<=0){
                        holder.setGone(R.id.item_btn_gift_receive, true);
                        holder.setGone(R.id.item_iv_gift_nomore, false);
                    }else{
                        //显示领取按钮
                        holder.setGone(R.id.item_btn_gift_receive, false);
                        holder.setGone(R.id.item_iv_gift_nomore, true);
                        holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.gift_shape_btn_bg);
                        holder.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));
                    }
                } else if (3 ==item.getReceiveState()) {
                    holder.setGone(R.id.item_btn_gift_receive, false);
                    holder.setGone(R.id.item_iv_gift_nomore, true);
                    holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
                    holder.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.received_gift));
                } else {
                    holder.setGone(R.id.item_btn_gift_receive, false);
                    holder.setGone(R.id.item_iv_gift_nomore, true);
                    holder.getViewOrNull(R.id.item_btn_gift_receive).setBackgroundResource(R.drawable.shape_bg_gift_received);
                    holder.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));
                }
                List<RechargeGiftListBean.ChildUserCdkListBean> ChildUserCdkListBeanList = item.getChildUserCdkList();
                // A null or empty code list hides both the code container and its divider.
                if (ObjectUtils.isEmpty(ChildUserCdkListBeanList)||ChildUserCdkListBeanList.size()<=0){
                    holder.setGone(R.id.linear_package_number, true);
                    holder.setGone(com.torvenix.forum.R.id.view_line, true);
                }else{
                    holder.setGone(R.id.linear_package_number, false);
                    holder.setGone(com.torvenix.forum.R.id.view_line, false);

                    // Adds one PackageNumberViewHolder per code, each filled with the code and the
                    // child account's nickname.
                    for (int position = 0;position<ChildUserCdkListBeanList.size();position++){
                        PackageNumberViewHolder pvGiftCode = new PackageNumberViewHolder(getContext());
                        pvGiftCode.setAppGiftCode(ChildUserCdkListBeanList.get(position).getCdk());
                        pvGiftCode.setAppGiftName(ChildUserCdkListBeanList.get(position).getNickname());
                        // Copy views get ids 1, 2, 3 and so on by position, so their ids are
                        // unique only within this row.
                        pvGiftCode.getAppGiftCopy().setId(position+1);
                        // Captured per iteration so that each copy click copies its own code, not
                        // the last one in the list.
                        RechargeGiftListBean.ChildUserCdkListBean childUserCdkListBean = ChildUserCdkListBeanList.get(position);
                        pvGiftCode.getAppGiftCopy().setOnClickListener(v -> {
                            // Puts the code on the clipboard as plain text labelled "text", then
                            // shows a one-button dialog with the copy-success string and the bag's
                            // remark.
                            cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("text",childUserCdkListBean.getCdk()));
                            BMDialogUtils.getDialogOneBtn(getContext(),getContext().getString(R.string.gift_code_copy_success),giftBagBean.getRemark(),"确定",null).show();
                        });
                        llLayout.addView(pvGiftCode);
                    }
                    // Beyond AtConstants.COMMON_TWO codes, a centred 12sp main_color line with the
                    // total count and a dp_10 bottom margin is appended below them. Every code is
                    // still added above it.
                    if (ChildUserCdkListBeanList.size()> AtConstants.COMMON_TWO){
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvParams.setMargins(0,0,0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_10));
                        TextView tv = new TextView(getContext());
                        tv.setText(String.format(getContext().getString(R.string.see_all_gift_code),ChildUserCdkListBeanList.size()));
                        tv.setTextColor(getContext().getResources().getColor(R.color.main_color));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(tvParams);
                        llLayout.addView(tv);
                    }
                }
                // Rows that are not type 3 never show the record list.
                holder.setGone(R.id.rv_small_account,true);
            }

            // Only type AtConstants.COMMON_TWO shows the stock bar and percentage, along with the
            // remaining-count label. Every other type hides them and shows a fixed first-come
            // notice, so the bar values set above are visible only for that type.
            if (giftBagBean.getType() ==  AtConstants.COMMON_TWO) {
                holder.setGone(R.id.progress_bar, false);
                holder.setGone(R.id.tv_gift_percentage, false);
                holder.setText(R.id.tv_surplus, "剩余：");
            } else {
                holder.setGone(R.id.progress_bar, true);
                holder.setGone(R.id.tv_gift_percentage, true);
                holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得");
            }
        }
        holder.setText(R.id.item_gift_cumulative, item.getRequireStr());
    }
}
