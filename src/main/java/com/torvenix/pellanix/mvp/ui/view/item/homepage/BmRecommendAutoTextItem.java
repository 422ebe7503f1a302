/*
 * Rotates a list of headlines through a text switcher and opens a headline's link when it is
 * tapped. The first step comes half a second after start and later ones every four seconds.
 * setAutoTextData stores the list and starts the loop; a static Handler subclass holding a weak
 * reference to the view performs each step and reschedules itself. isRun is true while no loop is
 * scheduled. Attaching to a window restarts the loop when data exists, and detaching cancels
 * pending messages and sets isRun back to true.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.data.model.home.BmHomeHeadlinesData;
import com.torvenix.pellanix.mvp.ui.view.AutoTextView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class BmRecommendAutoTextItem extends LinearLayout {
    private AutoTextView autoTextView;
    private LinearLayout linear_lunbo;

    /**
     * Index of the headline last displayed, read by the click listener.
     */
    private int num;

    public BmRecommendAutoTextItem(Context context) {
        super(context);
        initViews();
    }

    public BmRecommendAutoTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAutoTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LinearLayout.inflate(getContext(), R.layout.bm_item_recommend_autotext, this);
        autoTextView = (AutoTextView) findViewById(R.id.id_atv_autotext_textSwitcher);
        linear_lunbo = (LinearLayout) findViewById(R.id.linear_lunbo);
        autoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check keeps a tap valid if the list was replaced by a shorter one;
                // only jump type 2 navigates.
                if (num < stringArray.size()
                        && TextUtils.equals("2", String.valueOf(stringArray.get(num).getJumpType()))) {
                    PageJumpUtil.goWantPage(getContext(), stringArray.get(num).getJumpUrl(),"");
                }
            }
        });
    }

    public List<BmHomeHeadlinesData> stringArray;
    /**
     * Grows by one each step and is not reset when new data arrives; the shown index is this count
     * modulo the list size.
     */
    public int mLoopCount = 0;
    public Handler mEventHandler;
    private boolean isRun = true;
    private static final int FLAG = 1;

    /**
     * Each call installs a new handler, but the loop is started only once until the view is detached. Each tick
     * reschedules through the current mEventHandler, so later ticks run on the newest handler.
     */
    public void setAutoTextData(List<BmHomeHeadlinesData> stringArray ) {
        if(stringArray != null && stringArray.size()>0) {
            this.stringArray = stringArray;
            this.mEventHandler = new EventHandler(this);
            if (isRun) {
                this.mEventHandler.sendEmptyMessageDelayed(FLAG, 500);
                isRun = false;
            }
            linear_lunbo.setVisibility(VISIBLE);
        }else{
            linear_lunbo.setVisibility(GONE);
        }
    }

    static class EventHandler extends Handler {
        private WeakReference<BmRecommendAutoTextItem> wr;

        EventHandler(BmRecommendAutoTextItem mAutoTextView) {
            wr = new WeakReference<>(mAutoTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            BmRecommendAutoTextItem mAutoTextView = wr.get();
            // Messages still delivered after a detach are ignored, because isRun is true again by
            // then.
            if (msg.what == FLAG && mAutoTextView != null && !mAutoTextView.isRun) {

                if (null != mAutoTextView.stringArray && mAutoTextView.stringArray.size() > 0) {
                    // For example, three headlines with mLoopCount 7 give index 1.
                    int tmpLoopCount = mAutoTextView.mLoopCount % mAutoTextView.stringArray.size();
                    mAutoTextView.autoTextView.next();
                    // A headline with null content is not displayed but still advances the count,
                    // so num stays on the previous headline.
                    if(mAutoTextView.stringArray.get(tmpLoopCount).getContent() != null) {
                        mAutoTextView.autoTextView.setText(
                                Html.fromHtml(mAutoTextView.stringArray.get(tmpLoopCount).getContent())
                                        + mAutoTextView.stringArray.get(tmpLoopCount).getTimeString());
                        mAutoTextView.num = tmpLoopCount;
                    }
                    ++mAutoTextView.mLoopCount;
                    mAutoTextView.mEventHandler.sendEmptyMessageDelayed(FLAG, 4000);
                }
            }
        }
    }

    @Override
    public Handler getHandler() {
        return mEventHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isRun && mEventHandler != null && stringArray != null && stringArray.size() > 0) {
            mEventHandler.sendEmptyMessageDelayed(FLAG, 500);
            isRun = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }
        isRun = true;
    }
}
