/*
 * Shows a list of cards with face value, balance, scope and group name, drawn in an on or off
 * style chosen once by the constructor flag. setIsEdit switches an edit mode that reveals each
 * card's check box, ticked from the bean's own state, and redraws all rows. A type of 0 caps the
 * list at two rows.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class BmBeanCardAdapter extends BaseQuickAdapter<BmCardBean, BaseViewHolder> implements LoadMoreModule {

    public List<String> ids = new ArrayList<>();
    private boolean isEdit;

    private int mType;

    private boolean mFlag;

    /**
     * Type and flag are fixed for the adapter's life; changing either needs a new adapter.
     */
    public BmBeanCardAdapter(@Nullable List<BmCardBean> data, int type, boolean flag) {
        super(R.layout.bm_card_item, data);
        mType = type;
        mFlag = flag;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    @Override
    public int getItemCount() {
        // With type 0, five cards give a count of 2, so only the first two show, while one card
        // gives 1. Any other type shows every card.
        if (mType == 0) {
            if (getData().size() >= 2) {
                return 2;
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }

    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BmCardBean infoData) {
        // A true flag picks the plain drawables and false picks the "_off" ones, for both the
        // header and the body background.
        baseViewHolder.setBackgroundResource(R.id.bmcard_relat_one, mFlag ? R.drawable.bamenka_zhanshi_tit : R.drawable.bamenka_zhanshi_off_tit);
        baseViewHolder.setBackgroundResource(R.id.bmcard_relat_two, mFlag ? R.drawable.bamenka_zhanshi : R.drawable.bamenka_zhanshi_off);
        baseViewHolder.setText(R.id.bmcard_total, "¥" + infoData.getFaceValueStr());
        baseViewHolder.setText(R.id.bmcard_balance, "¥" + infoData.getBalanceStr());
        // A null or empty scope or group name becomes empty text.
        baseViewHolder.setText(R.id.bmcard_usagetype, TextUtils.isEmpty(infoData.getSuitScopeStr()) ? "" : infoData.getSuitScopeStr());
        baseViewHolder.setText(R.id.card_type, !TextUtils.isEmpty(infoData.getSourceGroupName()) ? infoData.getSourceGroupName() : "");
        // The check box is visible only in edit mode and gone otherwise.
        baseViewHolder.setGone(R.id.check_box, isEdit ? false : true);
        CheckBox checkBox = baseViewHolder.getViewOrNull(R.id.check_box);
        // The checked state is reapplied from the bean on every bind, so a recycled row does not
        // carry another card's tick.
        checkBox.setChecked(infoData.isCheck());
        // The new-card badge shows only when the bean marks the card as new.
        baseViewHolder.setGone(R.id.id_new_card, !infoData.isNewCard());

    }
}
