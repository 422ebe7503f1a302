/*
 * Lists title items (DressUpInfo) as selectable rows, one picked at a time in this list, each
 * showing a portrait, a name and either an exchange price or an unavailable label. A tap on a
 * row's image area flips the pick, keeps the shared infoList and the check boxes in step, and
 * reports the result through OnTitleNewImageCheckListener. A tap on the exchange area opens a
 * dialog that can lead to the goods page. The shared list and the other list's boxes come in
 * through setSharingCheckMap and the listener through setOnImageCheckListener, and both must be
 * set before the first image tap.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.view.HeadTitleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TitleNewAdapter extends BMBaseAdapter<DressUpInfo> {

    private Context mContext;
    private HeadTitleView mView;
    /**
     * Called on every image tap, so it must be set before the first one.
     */
    private OnTitleNewImageCheckListener onImageCheckListener;
    /**
     * Check boxes of the rows bound so far, keyed by adapter position. A tap uses it to clear the
     * old pick and mark the new one, and it is handed to the listener.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, CheckBox> checkBoxes = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, CheckBox> checkNewBoxes = new HashMap<>();
    /**
     * Boxes of another list, set by setSharingCheckMap. Every image tap here unchecks all of them.
     */
    private Map<Integer, CheckBox> mCheckMap;
    private Map<Integer, CheckBox> checkNewMap;
    /**
     * Position of the last tapped row. It starts at 0, so a first tap on row 0 goes through the
     * same-row branch.
     */
    private int currentIndex;
    /**
     * True while this adapter's pick is checked and its TitleInfo is the last entry of infoList.
     */
    private boolean isInitial;
    /**
     * List shared with the caller. While isInitial is true its last element is this adapter's
     * pick, and the last element is the only one removed here.
     */
    private ArrayList<TitleInfo> infoList;
    private boolean isInitialSize = true;

    public TitleNewAdapter(Context context, HeadTitleView headTitleView) {
        this.mContext = context;
        this.mView = headTitleView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        viewHolder.itemView.setTag(position);
        DressUpInfo info = getDataSet().get(position);
        // A null item returns before any view or listener is set, so the row keeps what the holder
        // showed and did from its earlier bind.
        if (info == null) {
            return;
        }

        viewHolder.layoutHeadItemSelected.setVisibility(View.GONE);
        viewHolder.layoutTitleItemExchange.setVisibility(View.VISIBLE);
        // Glide shows the empty portrait drawable both while loading and when the load fails, and
        // loads at high priority.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.dz_touxian_empty)
                .error(R.drawable.dz_touxian_empty)
                .priority(Priority.HIGH);
        Glide.with(mContext)
                .load(info.url)
                .apply(options)
                .into(viewHolder.ivTitleItemPortrait);
        viewHolder.tvTitleItemName.setText(info.t_name);
        // Source "0" marks a title that cannot be exchanged: the label is shown, the exchange text
        // is hidden and a fixed price text is set. Any other source shows source_details in
        // colour, followed by the bamen_bean string.
        if (TextUtils.equals(info.source, "0")) {
            viewHolder.layoutTitleItemLabel.setVisibility(View.VISIBLE);
            viewHolder.tvTitleItemExchange.setVisibility(View.GONE);
            viewHolder.tvTitleItemPrice.setText("无法兑换");
        } else {
            viewHolder.layoutTitleItemLabel.setVisibility(View.GONE);
            viewHolder.tvTitleItemExchange.setVisibility(View.VISIBLE);
            viewHolder.tvTitleItemPrice.setText(Html.fromHtml("<font color=\"#F8AC40\">" + info.source_details + "</font>" + mContext.getString(R.string.bamen_bean)));
        }

        // Boxes are keyed by position. A recycled holder drops the entry for its old position
        // and takes the entry for its new one, so this map only holds rows that have been bound.
        checkBoxes.values().remove(viewHolder.cbTitleItemImage);
        checkBoxes.put(position, viewHolder.cbTitleItemImage);
        // Every bind restores the check from the current pick, so a pick shows again when its row
        // is rebound.
        viewHolder.cbTitleItemImage.setChecked(isInitial && currentIndex == position);
        // The listener captures position and info from this bind, and each rebind replaces it.
        viewHolder.layoutTitleItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(mContext, "个性头衔", info.head_name);
                if (mCheckMap != null) {
                    for (int i : mCheckMap.keySet())
                        mCheckMap.get(i).setChecked(false);
                }

                // Example, starting with currentIndex 0 and isInitial false. Tapping row 2 takes
                // the other-row branch, checks box 2, appends its TitleInfo and sets isInitial.
                // Tapping row 2 again takes this branch, unchecks it and removes that last entry.
                // A first tap on row 0 comes straight here because currentIndex starts at 0.
                if (currentIndex == position) {
                    if (viewHolder.cbTitleItemImage.isChecked()) {
                        viewHolder.cbTitleItemImage.setChecked(false);
                        infoList.remove(infoList.size() - 1);
                        isInitial = false;
                    } else {
                        viewHolder.cbTitleItemImage.setChecked(true);
                        infoList.add(new TitleInfo(info.id, info.url));
                        isInitial = true;
                    }
                } else {
                    // The old pick is dropped from the end of infoList before the new one is
                    // added, so the list holds at most one entry from this adapter.
                    if (isInitial) {
                        infoList.remove(infoList.size() - 1);
                        isInitial = false;
                    }

                    // The tapped row has been bound, so its box is in checkBoxes. That box is
                    // checked and every other bound box is cleared.
                    for (int j : checkBoxes.keySet()) {
                        if (j == position) {
                            checkBoxes.get(j).setChecked(true);
                            infoList.add(new TitleInfo(info.id, info.url));
                            isInitial = true;
                        } else {
                            checkBoxes.get(j).setChecked(false);
                        }
                    }
                }

                // The state is read back from the tapped box, so the listener gets true exactly
                // when a pick now exists.
                if (viewHolder.cbTitleItemImage.isChecked()) {
                    onImageCheckListener.onImageCheck(checkBoxes, infoList, true);
                } else {
                    onImageCheckListener.onImageCheck(checkBoxes, infoList, false);
                }

                // Set last, so that the branches above compare against the previous tap.
                currentIndex = position;
            }
        });

        viewHolder.layoutTitleItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same source "0" rule as the price text. Such titles get only a
                // one-button hint with source_details in colour, and that button's handler is
                // empty.
                if (TextUtils.equals(info.source,"0")){
                    BMDialogUtils.getDialogOneBtn(mContext, mContext.getString(com.torvenix.forum.R.string.tips), (SpannableStringBuilder) Html.fromHtml(mContext.getString(R.string.dz_string_exclusive_title_hint,"<font color=\"#F8AC40\">" + info.source_details + "</font>")), (dialog, which) -> {}).show();
                }else{
                    BMDialogUtils.getDialogTwoBtn(mContext, mContext.getString(com.torvenix.forum.R.string.tips), mContext.getString(R.string.dz_string_title_hint), mContext.getString(R.string.dz_string_not_exchange), mContext.getString(R.string.dz_string_immediately_exchange),  (dialog, which) -> {
                        // Only RIGHT_VIEW (confirm) opens the goods page. Any other value just
                        // closes the dialog.
                        if(which == BmCommonDialog.RIGHT_VIEW){
                            // The goods page URL carries the item's bamen_id and the cached user's
                            // token as query values, plus fixed type and distinction values. The
                            // bundle gives the page its title.
                            String orderUrl = BmConstants.BMDOU_DETAIL_URL + "?id=" + info.bamen_id + "&AccessToken=" + SystemUserCache.getSystemUserCache().token + "&type=3&distinction=1";
                            Bundle bundle = new Bundle();
                            bundle.putString("title", mContext.getString(R.string.dz_string_goos_detail));
                            PageJumpUtil.jumpToPage(mContext,orderUrl, bundle);
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dz_item_title_layout, parent, false);
        return new TitleViewHolder(view);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title_item_portrait)
        ImageView ivTitleItemPortrait;
        @BindView(R.id.layout_title_item_image)
        LinearLayout layoutTitleItemImage;
        @BindView(R.id.cb_title_item_image)
        CheckBox cbTitleItemImage;
        @BindView(R.id.layout_title_item_selected)
        LinearLayout layoutHeadItemSelected;
        @BindView(R.id.cb_title_item_selected)
        CheckBox cbtTitleItemSelected;
        @BindView(R.id.layout_title_item_label)
        LinearLayout layoutTitleItemLabel;
        @BindView(R.id.tv_title_item_label_name)
        TextView tvHeadTitleLabelName;
        @BindView(R.id.tv_title_item_name)
        TextView tvTitleItemName;
        @BindView(R.id.layout_title_item_exchange)
        LinearLayout layoutTitleItemExchange;
        @BindView(R.id.tv_title_item_price)
        TextView tvTitleItemPrice;
        @BindView(R.id.tv_title_item_exchange)
        TextView tvTitleItemExchange;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Pick callbacks. onImageCheck receives this adapter's boxes, the shared infoList and whether
     * the tapped row is now checked.
     */
    public interface OnTitleNewImageCheckListener {
        void onImageCheck(Map<Integer, CheckBox> map, ArrayList<TitleInfo> infoList, boolean isChecked);
        void onNewImageCheck(Map<Integer, CheckBox> map);
    }

    public void setOnImageCheckListener(OnTitleNewImageCheckListener onImageCheckListener) {
        this.onImageCheckListener = onImageCheckListener;
    }

    /**
     * Must be called before any image tap. The list passed in is changed in place on every pick
     * change.
     */
    public void setSharingCheckMap(Map<Integer, CheckBox> checkMap, ArrayList<TitleInfo> infoList) {
        this.mCheckMap = checkMap;
        this.infoList = infoList;
    }

    public void setNewSharingCheckMap(Map<Integer, CheckBox> checkMap) {
        this.checkNewMap = checkMap;
    }
}
