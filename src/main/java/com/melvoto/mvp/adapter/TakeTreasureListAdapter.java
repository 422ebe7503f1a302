/*
 * Binds a paged list of treasure draws in three row layouts: a header for the current period, rows
 * for draws still selling codes, and rows for draws that are drawn or closed. convert dispatches
 * on the holder's view type. The header path calls setTreasureHeaderJoinInfo, and drawn or closed
 * rows go through showTakeTreasureClosingView. Every non-header row, and the waiting row's detail
 * button, opens TakeTreasureDetailActivity with the bean's goods number as the "id" extra. Holders
 * are recycled, so a visibility set in one bind stays until a later bind changes it.
 */
package com.melvoto.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.view.activity.TakeTreasureDetailActivity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * One adapter serves all three row kinds, and LoadMoreModule turns on the library's load-more
 * support for paging.
 */
public class TakeTreasureListAdapter extends BaseMultiItemQuickAdapter<TakeTreasureBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Registers one layout per item type constant; the base adapter inflates the layout registered
     * for each bean's item type.
     */
    public TakeTreasureListAdapter() {
        addItemType(TakeTreasureBean.HEADER, R.layout.take_treasure_list_header);
        addItemType(TakeTreasureBean.CLOSE_OR_OPEN, R.layout.take_treasure_list_close_or_open_item);
        addItemType(TakeTreasureBean.WAITING, R.layout.take_treasure_list_waiting_item);
    }


    /**
     * Fills the header's join summary. convert calls it only when the bought count and the limit
     * are both non-null, so the compare against zero below never unboxes a null.
     */
    @SuppressLint("CheckResult")
    private void setTreasureHeaderJoinInfo(BaseViewHolder holder, TakeTreasureBean bean) {
        // Shows the question icon first because the level-zero branch below may have hidden it on
        // an earlier bind of this recycled holder.
        holder.setGone(R.id.iv_question, false);
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens one dialog.
        RxView.clicks(holder.getView(R.id.iv_question)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            String buyTreasureIntro;
            // A null status is treated like 0, the in-progress state, and any other value picks
            // the closed wording; both texts take level and limit as format arguments.
            if (bean.getTreasureStatus() == null || bean.getTreasureStatus() == 0) {
                buyTreasureIntro = getContext().getString(R.string.str_buy_treasure_bubble_processing_info,
                        bean.getLevel(), bean.getLimitNum());
            } else {
                buyTreasureIntro = getContext().getString(R.string.str_buy_treasure_bubble_close_info,
                        bean.getLevel(), bean.getLimitNum());
            }
            BMDialogUtils.getDialogOneBtn(getContext(), "", buyTreasureIntro, null).show();
        });
        // Example: 3 bought with a limit of 10 shows the HTML-formatted info with level, 3 and 10.
        // With nothing bought the result depends on level: null hides the summary row, 0 checks
        // the processing term, and any other level still shows the info line with a count of 0.
        if (bean.getBuyTreasureNum() > 0) {
            String string = getContext().getString(R.string.str_buy_treasure_info,
                    bean.getLevel(), bean.getBuyTreasureNum(), bean.getLimitNum());
            holder.setText(R.id.tv_buy_treasure_info, Html.fromHtml(string));
        } else {
            if (bean.getLevel() == null) {
                holder.setGone(R.id.ll_header_buynum_desc, true);
            } else if (bean.getLevel() == 0) {
                holder.setGone(R.id.ll_header_buynum_desc, false);
                // The null check comes first, so a missing processing term takes the else branch
                // instead of unboxing null. Only a term of 0 shows the formatted info; anything
                // else hides the question icon and shows the not-joined text.
                if (bean.getProcessingTerm() != null && bean.getProcessingTerm() == 0) {
                    String string = getContext().getString(R.string.str_buy_treasure_info,
                            bean.getLevel(), bean.getBuyTreasureNum(), bean.getLimitNum());
                    holder.setText(R.id.tv_buy_treasure_info, Html.fromHtml(string));
                } else {
                    holder.setGone(R.id.iv_question, true);
                    holder.setText(R.id.tv_buy_treasure_info, getContext().getString(R.string.str_treasure_the_period_not_join));
                }

            } else {
                String string = getContext().getString(R.string.str_buy_treasure_info,
                        bean.getLevel(), bean.getBuyTreasureNum(), bean.getLimitNum());
                holder.setText(R.id.tv_buy_treasure_info, Html.fromHtml(string));
            }
        }
    }

    /**
     * Binds a drawn-or-closed row: thumbnail with a placeholder, title, goods number and game,
     * then the join line and the parts that depend on status.
     */
    @SuppressLint("DefaultLocale")
    private void showTakeTreasureClosingView(BaseViewHolder holder, TakeTreasureBean bean) {
        ImageView mImageView = holder.getView(R.id.thumbImg);
        BmImageLoader.displayImage(getContext(), bean.getThumbnail(), mImageView, R.drawable.customer_agent);
        holder.setText(R.id.tv_tradeTitle, bean.getTradeTitle());
        holder.setText(R.id.tv_goods_number, getContext().getString(R.string.str_good_number, bean.getGoodsNo()));
        holder.setText(R.id.tv_game, bean.getGameName());
        // A buy status of 1 shows how many codes the user bought; any other value shows a fixed
        // literal label instead of a string resource.
        if (bean.getBuyStatus() == 1) {
            holder.setText(R.id.tv_join_status,
                    getContext().getString(R.string.str_treasure_code_num, bean.getBuyTreasureNum()));
        } else {
            holder.setText(R.id.tv_join_status,"未参与夺宝");
        }

        // Status 1 (drawn) shows the draw time, the winner block with avatar, nickname and lucky
        // code, and a green badge. Status 2 (closed) shows the cancel time, a red badge and the
        // close note. Null or any other status changes none of these views.
        if (bean.getTreasureStatus() != null){
            if (bean.getTreasureStatus() == 1){
                holder.setText(R.id.tv_time, getContext().getString(R.string.str_treasure_draw_time,
                        bean.getTreasureEndTime()));
                holder.setGone(R.id.take_treasure_winner_intro, false);
                holder.setGone(R.id.take_treasure_close_intro, true);
                holder.setText(R.id.tv_treasure_status, "已开奖");
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658);
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_42c69e_r2);
                CircleImageView mCircleImageView = holder.getView(R.id.head_img_winner);
                BmImageLoader.displayImage(getContext(), bean.getAvatar(), mCircleImageView);
                holder.setText(R.id.tv_winner_name, bean.getNickname() + "");
                holder.setText(R.id.tv_luck_number, getContext().getString(R.string.str_luck_number_suffix,
                        bean.getLuckyCode()));
            }else if (bean.getTreasureStatus() == 2){
                holder.setText(R.id.tv_time, getContext().getString(R.string.str_treasure_cancel_time, bean.getTreasureEndTime()));
                holder.setText(R.id.tv_treasure_status, "已关闭");
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30);
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_e56a76_r2);
                holder.setGone(R.id.take_treasure_winner_intro, true);
                holder.setGone(R.id.take_treasure_close_intro, false);
                // An empty or null close reason falls back to a fixed literal note; otherwise the
                // reason is wrapped in the close-reason string resource.
                if (TextUtils.isEmpty(bean.getCloseReason())) {
                    holder.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的积分已退回！");
                } else {
                    holder.setText(R.id.take_treasure_close_intro,
                            getContext().getString(R.string.str_treasure_close_reason, bean.getCloseReason()));
                }
            }
        }
    }

    /**
     * Runs on each bind, and the holder's view type decides which branch fills it. The row-click
     * wiring after the switch applies to every type except the header.
     */
    @Override
    @SuppressLint({"DefaultLocale","CheckResult"})
    protected void convert(@NotNull BaseViewHolder holder, TakeTreasureBean data) {
        switch (holder.getItemViewType()) {
            case TakeTreasureBean.HEADER:
                // A null or 0 status uses the end-time string resource; any other status uses a
                // literal format with the same end time.
                if (data.getTreasureStatus() == null || data.getTreasureStatus() == 0) {
                    holder.setText(R.id.endTime, getContext().getString(R.string.str_end_time_suffix, data.getEndTime()));
                } else {
                    holder.setText(R.id.endTime, String.format("本期结束时间：%s", data.getEndTime()));
                }
                // If either count is missing, the join summary row is hidden and the period number
                // and join info are left as last bound.
                if (data.getBuyTreasureNum() == null || data.getLimitNum() == null) {
                    holder.setGone(R.id.ll_header_buynum_desc, true);
                } else {
                    holder.setText(R.id.tv_periodNum, getContext().getString(R.string.str_period_num_suffix, data.getTermNo()));
                    setTreasureHeaderJoinInfo(holder, data);
                    holder.setGone(R.id.ll_header_buynum_desc, false);
                }

                break;
            case TakeTreasureBean.WAITING:
                // Waiting rows show a rounded thumbnail with radius 4, the game, a struck-through
                // total recharge, the title, the price and the sale progress.
                ImageView mImageView = holder.getView(R.id.thumbImg);
                BmImageLoader.displayRoundImage(getContext(), data.getThumbnail(), mImageView, 4);
                holder.setText(R.id.tv_game, data.getGameName());
                TextView totalRecharge = holder.getView(R.id.tv_total_recharge);
                totalRecharge.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
                holder.setText(R.id.tv_total_recharge,
                        getContext().getString(R.string.str_total_recharge, data.getTotalRechargeStr()));
                holder.setText(R.id.tv_tradeTitle, data.getTradeTitle());
                holder.setText(R.id.tv_price,
                        getContext().getString(R.string.str_bamen_dou_count, data.getPriceStr()));
                ProgressBar mProgressBar = holder.getView(R.id.progress);
                // The same progress value feeds both the bar and its percentage text, so the two
                // always match; the bar's range comes from the layout.
                mProgressBar.setProgress(data.getProgress());
                holder.setText(R.id.tv_progress,
                        getContext().getString(R.string.str_open_progress_suffix, data.getProgress()));
                // The joined tag uses setVisible, so it keeps its space in the layout when hidden,
                // and it shows only for buy status 1.
                if (data.getBuyStatus() == 1) {
                    holder.setVisible(R.id.tv_treasure_join_status, true);
                } else {
                    holder.setVisible(R.id.tv_treasure_join_status, false);
                }
                // The detail button and the row click below both open the detail screen. A null
                // goods number makes the tap do nothing.
                RxView.clicks(holder.getView(R.id.tv_go_detail))
                        .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            String goodsNo = data.getGoodsNo();
                            if (goodsNo != null) {
                                Intent mIntent = new Intent(getContext(), TakeTreasureDetailActivity.class);
                                mIntent.putExtra("id", goodsNo);
                                getContext().startActivity(mIntent);
                            }

                        });


                break;
            case TakeTreasureBean.CLOSE_OR_OPEN:
                showTakeTreasureClosingView(holder, data);
                break;
            default:
                break;
        }

        // Header rows get no row click. Every other type opens the detail screen, which passes
        // only the first tap in each COMMON_ONE seconds.
        if (holder.getItemViewType() != TakeTreasureBean.HEADER) {
            RxView.clicks(holder.itemView)
                    .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        String goodsNo = data.getGoodsNo();
                        if (goodsNo != null) {
                            Intent mIntent = new Intent(getContext(), TakeTreasureDetailActivity.class);
                            mIntent.putExtra("id", goodsNo);
                            getContext().startActivity(mIntent);
                        }

                    });
        }
    }


}
