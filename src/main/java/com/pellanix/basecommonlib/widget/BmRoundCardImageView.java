/*
 * Shows an app icon inside a rounded CardView with up to four corner-mark images on top, inflating
 * a different item layout from the big-icon variant. After the layout is inflated in the
 * constructor, the setters load images through BmImageLoader into the held ImageViews, using a
 * bundled default drawable when a URL is empty. setTagImage assigns corner-mark entries to the
 * four overlay slots in list order, and getIconImageView exposes the icon view for direct changes.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;

import java.util.List;

public class BmRoundCardImageView extends FrameLayout {
    private Context mContext;
    private ImageView iconImage;
    /**
     * Left, right, top and bottom overlay slots, filled in that order by setTagImage.
     */
    private ImageView tagOneImage;
    private ImageView tagTwoImage;
    private ImageView tagThreeImage;

    private ImageView tagFourImage;
    private CardView cardviewImage;


    public BmRoundCardImageView(@NonNull Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public BmRoundCardImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public BmRoundCardImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root adds the item layout's children straight into this
        // FrameLayout.
        View view = FrameLayout.inflate(mContext, R.layout.bm_item_appicon, this);
        iconImage=view.findViewById(R.id.app_icon);
        tagOneImage=view.findViewById(R.id.app_left_icon);
        tagTwoImage=view.findViewById(R.id.app_right_icon);
        tagThreeImage=view.findViewById(R.id.app_top_icon);
        tagFourImage=view.findViewById(R.id.app_buttom_icon);
        cardviewImage=view.findViewById(R.id.cardviewImage);

    }

    /**
     * Gives callers the icon view itself, for example to set a click listener or a scale type.
     */
    public ImageView getIconImageView(){
        return iconImage;
    }
    public void setCardCornerRadius(int resIdImage,int cornerRadius){
        // The card may be missing from the layout, so the radius (in pixels) is applied only when
        // it was found; the icon is loaded either way.
        if (cardviewImage!=null){
            cardviewImage.setRadius(cornerRadius);
        }
        setIconImage(resIdImage);
    }
    public void setCardCornerRadius(String picUrl,int cornerRadius){
        if (cardviewImage!=null){
            cardviewImage.setRadius(cornerRadius);
        }
        setIconImage(picUrl);
    }
    public void setIconCenterCrop(String picUrl){
            BmImageLoader.displayCenterCropImage(mContext,picUrl,iconImage, -1);
    }
    public void setIconImage(String picUrl){
        // Null or empty URLs load default_icon instead, so a recycled view never shows a stale
        // icon for such an item.
        if (!TextUtils.isEmpty(picUrl)){
            BmImageLoader.displayImage(mContext,picUrl,iconImage);
        }else{
            BmImageLoader.displayImage(mContext,R.drawable.default_icon,iconImage);
        }

    }
    public void setIconImage(int resIdImage){
            BmImageLoader.displayImage(mContext,resIdImage,iconImage);
    }


    public void setTagImage(List<AppCornerMarkEntity> cornerMark){
            // A null or empty list hides all four slots.
            if (cornerMark==null || cornerMark.size()==0){
                tagOneImage.setVisibility(GONE);
                tagTwoImage.setVisibility(GONE);
                tagThreeImage.setVisibility(GONE);
                tagFourImage.setVisibility(GONE);
            }else{
                // Slot one is left as it was here because index 0 exists in a non-empty list and
                // the loop then makes it visible.
                tagTwoImage.setVisibility(GONE);
                tagThreeImage.setVisibility(GONE);
                tagFourImage.setVisibility(GONE);

                // The list index chooses the slot: three entries show the left, right and top
                // marks while the bottom slot stays GONE; any entry past the fourth is skipped by
                // the default branch.
                for (int i = 0; i < cornerMark.size(); i++) {
                    switch(i) {
                        case 0:
                            tagOneImage.setVisibility(VISIBLE);
                            BmImageLoader.displayNoapplyImage(mContext,cornerMark.get(i).getCornerMarkUrl(),tagOneImage);
                            break;
                        case 1:
                            tagTwoImage.setVisibility(VISIBLE);
                            BmImageLoader.displayNoapplyImage(mContext,cornerMark.get(i).getCornerMarkUrl(),tagTwoImage);
                            break;
                        case 2:
                            tagThreeImage.setVisibility(VISIBLE);
                            BmImageLoader.displayNoapplyImage(mContext,cornerMark.get(i).getCornerMarkUrl(),tagThreeImage);
                            break;
                        case 3:
                            tagFourImage.setVisibility(VISIBLE);
                            BmImageLoader.displayNoapplyImage(mContext,cornerMark.get(i).getCornerMarkUrl(),tagFourImage);
                            break;
                        default:
                            break;
                    }
                }

            }
    }
}
