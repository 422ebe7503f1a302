/*
 * Describes one area for the novice guide to highlight: a view, a shape flagged by HShape and a
 * status code that picks how the view's on-screen bounds are padded or inset. getRectF reads the
 * view's current screen position on every call, so the result follows layout changes but only
 * makes sense once the view has been laid out.
 */
package com.pellanix.basecommonlib.widget.noviceGuide.bean;

import android.graphics.RectF;
import android.view.View;

import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.noviceGuide.support.HShape;

public class HighlightArea {

    /**
     * 需要显示的view
     */
    public View mHighLightView;
    /**
     * 显示的形状
     */
    @HShape
    public int mShape;
    /**
     * 状态; 默认不处理,0-4 对应个个类型
     */
    private int status;

    public HighlightArea(View mHighLightView, @HShape int mShape, int status) {
        this.mHighLightView = mHighLightView;
        this.mShape = mShape;
        this.status = status;
    }

    /**
     * 获取view的位置和大小
     *
     * @return view的位置和大小
     */
    public RectF getRectF() {
        RectF rectF = new RectF();
        if (mHighLightView != null) {
            int[] location = new int[2];
            mHighLightView.getLocationOnScreen(location);
            // Offsets in cases 0 to 3 are raw pixels, while case 4 converts dp to pixels. A status
            // outside 0 to 4 matches no case and leaves the rect at all zeros, as a null view
            // does. Example for case 0: a view at (100, 200) sized 50 by 40 gives left 73, top
            // 173, right 177, bottom 267.
            switch (status){
                case 0:
                    rectF.left = location[0] - 27;
                    rectF.top = location[1] - 27;
                    rectF.right = location[0] + mHighLightView.getWidth() + 27;
                    rectF.bottom = location[1] + mHighLightView.getHeight() + 27;
                    break;
                case 1:
                    rectF.left = location[0];
                    rectF.top = location[1] + 5;
                    rectF.right = location[0] + mHighLightView.getWidth();
                    rectF.bottom = location[1] + mHighLightView.getHeight() - 5;
                    break;
                case 2:
                    rectF.left = location[0] + 18;
                    rectF.top = location[1] + 5;
                    rectF.right = location[0] + mHighLightView.getWidth() - 20;
                    rectF.bottom = location[1] + mHighLightView.getHeight() - 5;
                    break;
                case 3:
                    rectF.left = location[0];
                    rectF.top = location[1];
                    rectF.right = location[0] + mHighLightView.getWidth();
                    rectF.bottom = location[1] + mHighLightView.getHeight();
                    break;
                // Pads 5 dp on the left, top and bottom but 25 dp on the right.
                case 4:
                    rectF.left = location[0] - UIUtil.dip2px(mHighLightView.getContext(),5.0);
                    rectF.top = location[1] - UIUtil.dip2px(mHighLightView.getContext(),5.0);
                    rectF.right = location[0] + mHighLightView.getWidth() + UIUtil.dip2px(mHighLightView.getContext(),25.0);
                    rectF.bottom = location[1] + mHighLightView.getHeight() + UIUtil.dip2px(mHighLightView.getContext(),5.0);
                    break;
            }
        }
        return rectF;
    }

}
