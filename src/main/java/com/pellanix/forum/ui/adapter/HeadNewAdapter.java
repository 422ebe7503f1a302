/*
 * Adapter that shows DressUpInfo items as head cells with a portrait, a name and either a price or
 * a fixed label. Tapping a cell's image checks it, and only one box is meant to stay checked
 * across this grid and a second grid whose box map arrives through setSharingCheckMap. The bind
 * step records each cell's box in checkBoxes by position, and the tap handler uses that map,
 * currentIndex and mChecked to choose between toggling and switching. The handler then reports the
 * chosen image URL to the listener. Because the handler calls the listener with no null check,
 * setOnImageCheckListener must be called before any tap. Tapping the exchange area opens a dialog
 * instead.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.view.HeadTitleView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.HashMap;
import java.util.Map;

public class HeadNewAdapter extends BMBaseAdapter<DressUpInfo> {
    private HeadTitleView mView;
	/**
	 * Boxes of the other grid, unchecked at the start of every image tap here. If it is null, that
	 * step is skipped.
	 */
	private Map<Integer, CheckBox> mCheckMap;
	private Map<Integer, CheckBox> checkNewMap;
	/**
	 * Position of the last tapped image cell, starting at 0. A tap at the same position toggles
	 * that cell. Any other position switches the check to it, for example a first tap at 0 toggles
	 * and a later tap at 3 switches.
	 */
	private int currentIndex;
	/**
	 * The item whose cell is checked, null while none is; a rebind checks its cell again.
	 */
	private DressUpInfo mChecked;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, CheckBox> checkBoxes = new HashMap<>();
	@SuppressLint("UseSparseArrays")
	private Map<Integer, CheckBox> checkNewBoxes = new HashMap<>();
	private Context mContext;
	private OnHeadNewImageCheckListener onImageCheckListener;

	public HeadNewAdapter(Context context,HeadTitleView view) {
    	mContext = context;
        mView = view;
    }


	@SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HeadViewHolder viewHolder = (HeadViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final DressUpInfo info = getDataSet().get(position);
        // A null entry stops binding here, so none of the views or listeners below are set for it.
        if (info == null){
            return;
        }
        // Every bound cell hides the selected layout and shows the exchange layout.
        viewHolder.layoutHeadItemSelected.setVisibility(View.GONE);
        viewHolder.layoutHeadItemExchange.setVisibility(View.VISIBLE);

        BmImageLoader.displayImage(mContext, info.img_url, viewHolder.ivHeadItemPortrait);
        viewHolder.tvHeadItemName.setText(info.head_name);

        // Source "0" marks an item that cannot be exchanged. It gets the label, no exchange text
        // and a fixed price text. Any other source shows source_details in colour, followed by the
        // currency string.
        if (TextUtils.equals(info.source,"0")) {
            viewHolder.layoutHeadItemLabel.setVisibility(View.VISIBLE);
            viewHolder.tvHeadItemExchange.setVisibility(View.GONE);
            viewHolder.tvHeadItemPrice.setText("无法兑换");
        }else {
            viewHolder.layoutHeadItemLabel.setVisibility(View.GONE);
            viewHolder.tvHeadItemExchange.setVisibility(View.VISIBLE);
            viewHolder.tvHeadItemPrice.setText(Html.fromHtml("<font color=\"#F8AC40\">" + info.source_details + "</font>" + mContext.getString(R.string.bamen_bean)));
        }


        // Registers this cell's box under its position, replacing any box stored there before.
        checkBoxes.put(position, viewHolder.cbHeadItemImage);
        // Checked state is not kept in the data, so a rebind checks only the checked item's cell.
        viewHolder.cbHeadItemImage.setChecked(mChecked == info);
            viewHolder.layoutHeadItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(mContext, "头像挂件", info.head_name);
                // Clears the other grid first, so the tap leaves at most this grid's box checked.
                if (mCheckMap != null) {
                    for (Integer key : mCheckMap.keySet()) {
                        mCheckMap.get(key).setChecked(false);
                    }
                }
                // Same cell tapped again. A checked box is unchecked, mChecked is cleared and both
                // callbacks get null. An unchecked box is checked and its URL is reported.
                if(currentIndex == position){
                    if(viewHolder.cbHeadItemImage.isChecked()){
                        viewHolder.cbHeadItemImage.setChecked(false);
                        mChecked = null;
                        onImageCheckListener.onImageCheck(checkBoxes,null);
                        onImageCheckListener.onNewImageCheck(null);
                    }else{
                        viewHolder.cbHeadItemImage.setChecked(true);
                        mChecked = info;
                        onImageCheckListener.onImageCheck(checkBoxes,info.img_url);
                    }
                }else{
                    // Tapping a different cell checks only its own box among the tracked boxes.
                    for (Integer key : checkBoxes.keySet()) {
                        if (checkBoxes.get(key) == viewHolder.cbHeadItemImage) {
                            checkBoxes.get(key).setChecked(true);
                        }else{
                            checkBoxes.get(key).setChecked(false);
                        }
                    }
                    mChecked = info;
                    onImageCheckListener.onImageCheck(checkBoxes,info.img_url);
                }
                // Updated in both branches, so the next tap compares against this cell.
                currentIndex = position;
            }
        });
        viewHolder.layoutHeadItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-exchangeable items get a one-button notice that embeds source_details in the
                // hint. Its button only closes the dialog.
                if (TextUtils.equals(info.source,"0")){
                    SpannableStringBuilder builder=new SpannableStringBuilder(mContext.getString(R.string.dz_string_exclusive_head_hint));
                    ForegroundColorSpan orange=new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color));
                    builder.setSpan(orange,5,15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    BMDialogUtils.getDialogOneBtn(mContext,mContext.getResources().getString(com.torvenix.forum.R.string.tips), (SpannableStringBuilder) Html.fromHtml(mContext.getString(R.string.dz_string_exclusive_head_hint, "<font color=\"#F8AC40\">" + info.source_details + "</font>")), (dialogInterface, paramInt) -> {
                    }).show();
				}else {
                    // Exchangeable items get a two-button confirm dialog.
                    BMDialogUtils.getDialogTwoBtn(mContext,mContext.getResources().getString(com.torvenix.forum.R.string.tips), mContext.getResources().getString(R.string.dz_string_head_hint), mContext.getResources().getString(R.string.dz_string_not_exchange), mContext.getResources().getString(R.string.dz_string_immediately_exchange), (dialogInterface, paramInt) -> {
                            // Only RIGHT_VIEW from the two-button dialog opens the detail page.
                            if (paramInt == BmCommonDialog.RIGHT_VIEW) {
                                // The detail URL is built from the item id and the cached user's
                                // token. For example, bamen_id 42 gives
                                // BMDOU_DETAIL_URL?id=42&AccessToken=<token>&type=3&distinction=1.
                                String bmDouDetailUrl = BmConstants.BMDOU_DETAIL_URL+"?id="+info.bamen_id+"&AccessToken="+SystemUserCache.getSystemUserCache().token+"&type=3"+"&distinction="+1;
                                Bundle mBundle = new Bundle();
                                mBundle.putString("title", mContext.getString(R.string.dz_string_goos_detail));
                                PageJumpUtil.jumpToPage(mContext, bmDouDetailUrl, mBundle);
                            }
                    }).show();
				}
            }
        });

    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent for its layout params but not attached, since RecyclerView
		// attaches the cell itself.
		View context = LayoutInflater.from(mContext).inflate(R.layout.dz_item_head_layout, parent, false);
		return new HeadViewHolder(context);
	}


	class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_item_portrait)
        ImageView ivHeadItemPortrait;
        @BindView(R.id.layout_head_item_image)
        LinearLayout layoutHeadItemImage;
        @BindView(R.id.cb_head_item_image)
        CheckBox cbHeadItemImage;
        @BindView(R.id.view_head_item_selected_bg)
        View viewHeadItemSelectedBg;
        @BindView(R.id.cb_head_item_selected)
        CheckBox cbHeadItemSelected;
        @BindView(R.id.layout_head_item_selected)
        LinearLayout layoutHeadItemSelected;
        @BindView(R.id.layout_head_item_label)
        LinearLayout layoutHeadItemLabel;
        @BindView(R.id.tv_head_item_label_name)
        TextView tvHeadItemLabelName;
        @BindView(R.id.tv_head_item_name)
        TextView tvHeadItemName;
        @BindView(R.id.layout_head_item_exchange)
        LinearLayout layoutHeadItemExchange;
        @BindView(R.id.tv_head_item_price)
        TextView tvHeadItemPrice;
        @BindView(R.id.tv_head_item_exchange)
        TextView tvHeadItemExchange;

		public HeadViewHolder(View itemView) {
			super(itemView);
			// Fills the annotated fields through the generated binding class, which throws if a
			// view is missing.
			ButterKnife.bind(this,itemView);
		}
	}

	public void setNewSharingCheckMap(
			Map<Integer, CheckBox> checkNewMap) {
		// Only cells bound after this call come up unchecked. Cells already on screen keep their
		// box state until they are rebound.
		this.checkNewMap = checkNewMap;
		// Handed on after each tap in the other grid, which has unchecked this grid's boxes.
		mChecked = null;

	}
	
	/**
	 * Tap callbacks. onImageCheck receives this adapter's box map and the chosen URL, or null when
	 * the cell was unchecked. onNewImageCheck is called only on that uncheck, and always with
	 * null.
	 */
	public interface OnHeadNewImageCheckListener{
		public void onImageCheck(Map<Integer, CheckBox> mCheckMap,String imageUrl);
		public void onNewImageCheck(Map<Integer, CheckBox> mCheckMap);
	}

	public void setOnImageCheckListener(OnHeadNewImageCheckListener listener) {
		this.onImageCheckListener = listener;
	}

	/**
	 * Stores the other grid's boxes so that every image tap here can uncheck them.
	 */
	public void setSharingCheckMap(Map<Integer, CheckBox> mCheckMap) {
		this.mCheckMap = mCheckMap;
	}
}
