/*
 * Shows an app icon inside a rounded CardView with up to four corner-mark images laid over it. The
 * layout is inflated once during construction, and the setters then load images through
 * BmImageLoader into the ImageViews held in the fields. The icon comes from a URL, from a drawable
 * resource, or from a bundled default drawable when the URL is empty. setTagImage places a list of
 * corner-mark entries onto the four overlay slots by position.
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

public class BmRoundCardBigImageView  extends FrameLayout {
    private Context mContext;
    private ImageView iconImage;
    /**
     * The four slots map to the left, right, top and bottom overlay views of the layout, filled in
     * that order by setTagImage.
     */
    private ImageView tagOneImage;
    private ImageView tagTwoImage;
    private ImageView tagThreeImage;

    private ImageView tagFourImage;
    private CardView cardviewImage;


    public BmRoundCardBigImageView(@NonNull Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public BmRoundCardBigImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public BmRoundCardBigImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout.
        View view = FrameLayout.inflate(mContext, R.layout.bm_item_app_bigicon, this);
        iconImage=view.findViewById(R.id.app_icon);
        tagOneImage=view.findViewById(R.id.app_left_icon);
        tagTwoImage=view.findViewById(R.id.app_right_icon);
        tagThreeImage=view.findViewById(R.id.app_top_icon);
        tagFourImage=view.findViewById(R.id.app_buttom_icon);
        cardviewImage=view.findViewById(R.id.cardviewImage);

    }

    public void setCardCornerRadius(int resIdImage,int cornerRadius){
        // The null check lets the call go on for a layout without the card; the radius is in
        // pixels, and the icon is loaded whether or not the card was found.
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
        // A null or empty URL loads the bundled default_icon, so the view never keeps the previous
        // item's image in this case.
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
            // A null or empty list hides every slot.
            if (cornerMark==null || cornerMark.size()==0){
                tagOneImage.setVisibility(GONE);
                tagTwoImage.setVisibility(GONE);
                tagThreeImage.setVisibility(GONE);
                tagFourImage.setVisibility(GONE);
            }else{
                // Slot one is not reset here because a non-empty list always has an index 0 entry,
                // which makes it visible in the loop.
                tagTwoImage.setVisibility(GONE);
                tagThreeImage.setVisibility(GONE);
                tagFourImage.setVisibility(GONE);

                // Entries fill the slots by index: a list of two shows slots one and two and
                // leaves three and four GONE, and entries from the fifth on reach the default
                // branch and are ignored.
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
