/*
 * Shows a sectioned list of gift bags. Header sections carry an app name and icon and are bound in
 * convertHeader, while the other sections are bound in convert. Each gift row fills in its name,
 * description, requirement label, stock bar and percentage, and button text, all from the
 * section's gift bag entity. The type of the gift bag decides how the stock is shown and which
 * button text is used.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.GiftReceiveSection;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyGiftCanReceiveAdapter extends BaseSectionQuickAdapter<GiftReceiveSection, BaseViewHolder> implements LoadMoreModule {

    /**
     * The header layout goes to super and the item layout is set separately with setNormalLayout.
     * BaseSectionQuickAdapter then routes header sections to convertHeader and all others to
     * convert.
     */
    public MyGiftCanReceiveAdapter(int layoutResId, int sectionHeadResId, List<GiftReceiveSection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, GiftReceiveSection item) {

        // A section without a gift bag entity binds nothing, so its row keeps whatever a recycled
        // view last showed.
        if (item.getGiftBagEntity() != null) {
            baseViewHolder.setText(R.id.item_gift_name, item.getGiftBagEntity().getName());
            baseViewHolder.setText(R.id.item_gift_desc, item.getGiftBagEntity().getIntroduction());

            String requireStr = item.getGiftBagEntity().getRequireStr();
            // The requirement label is shown only for a non-empty string; a null or empty value
            // removes the label from layout.
            if (!TextUtils.isEmpty(requireStr)) {
                baseViewHolder.setGone(R.id.tv_gift_holiday_label, false);
                baseViewHolder.setText(R.id.tv_gift_holiday_label, requireStr);
            } else {
                baseViewHolder.setGone(R.id.tv_gift_holiday_label, true);
            }

            int remainNum = item.getGiftBagEntity().getRemainNum();
            ProgressBar progressBar = (ProgressBar) baseViewHolder.getViewOrNull(R.id.progress_bar);
            // Type 1 always shows a full bar and "100%". Other types use the total as the maximum
            // and the remaining count as progress. The percentage is computed in double and
            // truncated, so 37 left of 120 gives 30.83 and is shown as "30%". With a total of
            // zero, the division gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            if (item.getGiftBagEntity().getType() == 1) {
                progressBar.setMax(100);
                progressBar.setProgress(100);
                baseViewHolder.setText(R.id.tv_gift_percentage, "100%");
            } else {
                progressBar.setMax(item.getGiftBagEntity().getTotalNum());
                progressBar.setProgress(item.getGiftBagEntity().getRemainNum());
                baseViewHolder.setText(R.id.tv_gift_percentage, (int) (remainNum * 1.0 / (item.getGiftBagEntity().getTotalNum() * 1.0) * 100) + "%");
            }

            if (item.getGiftBagEntity().getType()== AtConstants.COMMON_THREE) {
                //按钮文案显示为“联系客服”

                baseViewHolder.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift_kefu));
            } else {
                baseViewHolder.setText(R.id.item_btn_gift_receive, getContext().getString(R.string.receive_gift));
            }

            // The flag works inversely: when isShowUnderLine is true the divider is made
            // invisible, and when it is false the divider is shown. setVisible keeps the view's
            // space in either case, so the row height does not change.
            if (item.isShowUnderLine()) {
                baseViewHolder.setVisible(com.torvenix.forum.R.id.view_line,false);
            }else {
                baseViewHolder.setVisible(com.torvenix.forum.R.id.view_line,true);
            }

            // Only type COMMON_TWO shows the bar and percentage computed above, with a "remaining"
            // label. Every other type hides both and shows a limited-stock notice instead.
            if (item.getGiftBagEntity().getType()== AtConstants.COMMON_TWO) {

                baseViewHolder.setGone(R.id.progress_bar, false);
                baseViewHolder.setGone(R.id.tv_gift_percentage, false);

                baseViewHolder.setText(R.id.tv_surplus, "剩余：");
            } else {

                baseViewHolder.setGone(R.id.progress_bar, true);
                baseViewHolder.setGone(R.id.tv_gift_percentage, true);

                baseViewHolder.setText(R.id.tv_surplus, "礼包数量有限，先到先得");
            }

        }

    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull GiftReceiveSection section) {
        baseViewHolder.setText(R.id.tv_app_name,section.getHeader());
        // The app icon is drawn with a corner radius of 8.
        BmImageLoader.displayRoundImage(this.getContext(), section.getIcon(), (ImageView) baseViewHolder.getViewOrNull(R.id.iv_app_icon), 8);
    }
}
