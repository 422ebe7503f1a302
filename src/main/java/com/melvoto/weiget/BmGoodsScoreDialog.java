/*
 * Shows a star-rating dialog with no title bar. The remark line follows the chosen star count, and
 * the submit button hands that count to a listener the caller supplies. The constructor inflates
 * the layout and wires the close, rating and submit handlers once. The rating handler stores the
 * whole-star value in a shared field that the submit handler reads later. Per-star texts set
 * through the setters replace the built-in wording; they are read each time the rating changes, so
 * they should be set before the user rates.
 */
package com.melvoto.weiget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.R;

public class BmGoodsScoreDialog extends Dialog {

    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvRemarks;
    private RatingBar mRbStar;
    private TextView mTvSubmit;
    onSubmitClickListener submitClickListener;
    /**
     * 星级分
     */
    private int mRatingNum;

    /**
     * Caller overrides for the remark shown at one to five stars. A null or empty value means the
     * built-in text for that count is used.
     */
    private String mOneStarDesc;
    private String mTwoStarDesc;
    private String mThreeStarDesc;
    private String mFourStarDesc;
    private String mFiveStarDesc;


    public void setOneStarDesc(String mOneStarDesc) {
        this.mOneStarDesc = mOneStarDesc;
    }

    public void setTwoStarDesc(String mTwoStarDesc) {
        this.mTwoStarDesc = mTwoStarDesc;
    }

    public void setThreeStarDesc(String mThreeStarDesc) {
        this.mThreeStarDesc = mThreeStarDesc;
    }

    public void setFourStarDesc(String mFourStarDesc) {
        this.mFourStarDesc = mFourStarDesc;
    }

    public void setFiveStarDesc(String mFiveStarDesc) {
        this.mFiveStarDesc = mFiveStarDesc;
    }


    public BmGoodsScoreDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_score);
        initView();
    }

    private void initView() {

        mIvClose = this.findViewById(R.id.iv_goods_score_close);
        mTvRemarks = this.findViewById(R.id.tv_goods_score_remark);
        mRbStar = this.findViewById(R.id.rb_goods_score_star);
        mTvSubmit = this.findViewById(R.id.tv_goods_score_submit);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BmGoodsScoreDialog.this.dismiss();
                return;
            }
        });

        mRbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float is truncated, so a rating of 3.5 becomes 3 and selects the three-star
                // text. A value of 0, or anything outside 1 to 5, leaves the remark empty.
                mRatingNum = (int) rating;
                String ratingDesc = "";
                switch (mRatingNum) {
                    case 0:
                        break;
                    case 1:
                        ratingDesc = TextUtils.isEmpty(mOneStarDesc) ? "不值得买" : mOneStarDesc;
                        break;
                    case 2:
                        ratingDesc = TextUtils.isEmpty(mTwoStarDesc) ? "性价比一般" : mTwoStarDesc;
                        break;
                    case 3:
                        ratingDesc = TextUtils.isEmpty(mThreeStarDesc) ? "还不错" : mThreeStarDesc;
                        break;
                    case 4:
                        ratingDesc = TextUtils.isEmpty(mFourStarDesc) ? "值，推荐" : mFourStarDesc;
                        break;
                    case 5:
                        ratingDesc = TextUtils.isEmpty(mFiveStarDesc) ? "超值，力荐" : mFiveStarDesc;
                        break;
                }
                mTvRemarks.setText(ratingDesc);
            }
        });


        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing. The dialog stays open either way, so
                // dismissing it on submit is left to the listener.
                if (submitClickListener != null) {
                    submitClickListener.onclick(BmGoodsScoreDialog.this, mRatingNum);
                }
            }
        });
    }

    public interface onSubmitClickListener {
        public void onclick(Dialog dialog, int ratingNum);
    }

    public void setOnSubmitClickListener(onSubmitClickListener listener) {
        this.submitClickListener = listener;
    }

}
