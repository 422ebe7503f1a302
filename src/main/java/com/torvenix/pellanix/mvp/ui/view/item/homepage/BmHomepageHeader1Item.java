/*
 * Builds a horizontally scrolling row of category entries, each one fifth of the screen wide, with
 * a HorizontalMenuView indicator that follows the scroll position. Every constructor inflates the
 * layout, reads the screen width and attaches the scroll listener. The first addSubItem call
 * creates the children and then sets the indicator geometry that the listener reads from the
 * progress and scrollViewWidth fields. Later calls only rebind the existing children. On the
 * "myapp" and "bmmyapp" channels, entries named as either share entry are left out. A click
 * reports a TCAgent event and then opens a web page or an in-app page through PageJumpUtil.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.CustomHorizontalScrollView;
import com.torvenix.pellanix.widget.HorizontalMenuView;
import com.torvenix.gamevideo.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

public class BmHomepageHeader1Item extends LinearLayout {

    public LinearLayout homepageHeader;
    private Context mContext;
    /**
     * Number of entries that fit across one screen width; each child is mScreenWidth / countView
     * pixels wide.
     */
    private int countView = 5;
    private HorizontalMenuView menuView;
    private CustomHorizontalScrollView mScrollView;
    /**
     * Farthest horizontal scroll distance in pixels, set by initMenuView and used as the divisor
     * in the scroll listener.
     */
    private float scrollViewWidth;
    /**
     * Distance in pixels that the indicator's moving part can travel, set by initMenuView.
     */
    private float progress;
    private int mScreenWidth;
    private Context context;
    /**
     * Total indicator width in dp, turned into pixels in initMenuView.
     */
    private int menuViewAllWidth = 28;

    public BmHomepageHeader1Item(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initViews(mContext);
    }

    public BmHomepageHeader1Item(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initViews(mContext);
    }

    public BmHomepageHeader1Item(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initViews(mContext);
    }

    private void initMenuView(int countView, int childCount) {
        // The 1.0 factor makes the division floating point. For example, a 1080px screen with 5
        // per screen and 8 children gives 216.0 × 8 = 1728px.
        float width = (float) 1.0 * mScreenWidth / countView * childCount;
        // The indicator is shown only when the row is wider than the screen. Exactly 5 children
        // give 1080, which is not greater than 1080, so the indicator is hidden.
        if (width > mScreenWidth) {
            menuView.setVisibility(VISIBLE);
            //把总位移的28dp转成px得到mw
            int mw = UIUtil.dip2px(mContext, menuViewAllWidth);
            //  mw/width = mSlideWidth/mScreenWidth
            /**
             * 设置menuview移动的总宽度和手指滑动的总宽度和自身总宽度的关系算出mSlideWidth
             */
            float mSlideWidth = mw * mScreenWidth/width;
            // The slide width is the indicator width scaled by the visible fraction. With 28dp =
            // 84px at density 3, it is 84 × 1080 / 1728 = 52.5px, which leaves a travel of 31.5px
            // over a scroll range of 648px.
            menuView.setSlideWidth(mSlideWidth);
            progress = mw-mSlideWidth;
            scrollViewWidth = width - mScreenWidth;
        }else {
            menuView.setVisibility(GONE);
        }
    }

    private void initViews(Context context) {
        this.context = context;
        LinearLayout.inflate(getContext(), R.layout.bm_item_homepage_header1, this);
        homepageHeader = findViewById(R.id.homepage_header);
        menuView = findViewById(R.id.horizontalmenuview);
        mScrollView = findViewById(R.id.horizon_scrollView);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The screen width drives both the child widths and the indicator geometry.
        mScreenWidth = outMetrics.widthPixels;
        setLister();
    }

    private void setLister() {
        mScrollView.setScrollViewListener((scrollView, x, y,oldx,oldy) -> {
            // Maps scroll offset linearly onto indicator travel. Using the numbers above, x = 324
            // gives 324 × 31.5 / 648 = 15.75, which is half the travel.
            float slideProgress = x*progress/scrollViewWidth;
            menuView.setmProgress(slideProgress);
        });

    }

    /**
     * True only when the channel is "myapp" or "bmmyapp" and the entry's name matches one of the
     * two share names. The rebind loop uses it to skip over list entries.
     */
    private boolean isSkippedShareEntry(BmHomeAppInfoEntity item) {
        String channel = CheckVersionUtil.getChannel(mContext);
        return (TextUtils.equals("myapp", channel) || TextUtils.equals("bmmyapp", channel))
                && (TextUtils.equals("玩家分享", item.getName()) || TextUtils.equals("biu分享", item.getName()));
    }

    @SuppressLint("CheckResult")
    public void addSubItem(List<BmHomeAppInfoEntity> homepageItems, int itemCount, String event) {
        // The first call builds the children. Later calls loop over the existing children and
        // rebind them in order to the list items that the first call would not skip. Children
        // left over when the list runs out keep their previous data.
        int childItemView = homepageHeader.getChildCount();
        // A container with no children means the row has not been built yet.
        if (childItemView == 0) {
            //还没添加过item，则直接添加
            if (homepageItems != null) {
                // A null list adds nothing and skips initMenuView, so the next call will try to
                // build again.
                for (int i = 0; i < homepageItems.size(); i++) {
                    final BmHomeAppInfoEntity item = homepageItems.get(i);
                    final BmHeader1SubItem subItem = new BmHeader1SubItem(getContext());
                    subItem.setClassifyIcon(item.getIcon());
                    subItem.setClassifyName(item.getName());
                    // Integer division sets each width, for example 1080 / 5 = 216px, with weight
                    // 1.0.
                    subItem.setLayoutParams(new LayoutParams(mScreenWidth / countView, LayoutParams.WRAP_CONTENT, 1.0f));
                    //这两个渠道不显示分享入口
                    if (TextUtils.equals(
                            "myapp", CheckVersionUtil.getChannel(mContext))
                            || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(mContext))){
                       if (TextUtils.equals("玩家分享", item.getName()) || TextUtils.equals("biu分享", item.getName())){
                           //直接跳过
                       }else {
                           // An itemCount of 0 means no limit. Otherwise entries whose list index
                           // is at or past itemCount are added as INVISIBLE and non-clickable, so
                           // they still take up space and count toward the indicator width.
                           // Skipped entries still advance i.
                           if (itemCount != 0 && i >= itemCount) {
                               subItem.setVisibility(View.INVISIBLE);
                               subItem.setClickable(false);
                           }
                           homepageHeader.addView(subItem);
                           // A jump URL containing "http" opens a web view. Otherwise a speed of 1
                           // passes the data id and filter, and any other speed passes the speed
                           // and jump type as strings. A null jump URL only reports the event.
                           subItem.setClassifyContainerOnClickLisenter(v -> {
                               BmLogUtils.aTag("SY", event + item.getName());
                               TCAgent.onEvent(context, event, item.getName());
                               if (item.getJumpUrl() != null) {
                                   if (item.getJumpUrl().contains("http")) {
                                       PageJumpUtil.goWebView(context, item.getJumpUrl(),item.getJumpType(),item.getName());
                                   } else if(item.getSpeed() == 1){
                                       PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()), item.getFilter());
                                   }else {
                                       PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
                                   }
                               }
                           });
                       }
                    }else {
                        if (itemCount != 0 && i >= itemCount) {
                            subItem.setVisibility(View.INVISIBLE);
                            subItem.setClickable(false);
                        }
                        homepageHeader.addView(subItem);
                        subItem.setClassifyContainerOnClickLisenter(v -> {
                            BmLogUtils.aTag("SY", event + item.getName());
                            TCAgent.onEvent(context, event, item.getName());
                            if (item.getJumpUrl() != null) {
                                if (item.getJumpUrl().contains("http")) {

                                    PageJumpUtil.goWebView(context, item.getJumpUrl(),item.getJumpType(),item.getName());
                                } else if(item.getSpeed() == 1){
                                    PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()), item.getFilter());
                                }else {
                                    PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
                                }
                            }
                        });
                    }
                }
                // Runs once, after the first build, using the number of children actually added.
                // Later rebinds do not recompute the indicator.
                initMenuView(countView, homepageHeader.getChildCount());
            }
        } else {
            //已经添加，可直接设置数据
            int listIndex = 0;
            for (int index = 0; index < childItemView; index++) {
                while (homepageItems != null && listIndex < homepageItems.size() && isSkippedShareEntry(homepageItems.get(listIndex))) {
                    listIndex++;
                }
                if (homepageItems == null || listIndex >= homepageItems.size()) {
                    break;
                }
                // position is the list index, not the child index, so itemCount is compared with
                // list positions that include skipped entries, the same as i in the first build.
                final int position = listIndex++;
                final BmHomeAppInfoEntity item = homepageItems.get(position);
                // The cast assumes every child in the header was added by the first build as a
                // BmHeader1SubItem.
                final BmHeader1SubItem subItem = (BmHeader1SubItem) homepageHeader.getChildAt(index);
                subItem.setClassifyIcon(item.getIcon());
                subItem.setClassifyName(item.getName());
                subItem.setLayoutParams(new LayoutParams(mScreenWidth / countView, LayoutParams.WRAP_CONTENT, 1.0f));
                //这两个渠道不显示分享入口
                if (TextUtils.equals(
                        "myapp", CheckVersionUtil.getChannel(mContext))
                        || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(mContext))){
                    if (TextUtils.equals("玩家分享", item.getName()) || TextUtils.equals("biu分享", item.getName())){
                        //直接跳过
                    }else {
                        // Entries past itemCount are hidden; the rest are made visible again.
                        if (itemCount != 0 && position >= itemCount) {
                            subItem.setVisibility(View.INVISIBLE);
                            subItem.setClickable(false);
                        } else {
                            subItem.setVisibility(View.VISIBLE);
                            subItem.setClickable(true);
                        }
                        // Replaces the child's earlier click listener. This listener sends only
                        // the TCAgent event, without the BmLogUtils line the first build's
                        // listener writes.
                        subItem.setClassifyContainerOnClickLisenter(v -> {
                            TCAgent.onEvent(context, event, item.getName());
                            if (item.getJumpUrl() != null) {
                                if (item.getJumpUrl().contains("http")) {

                                    PageJumpUtil.goWebView(context, item.getJumpUrl(),item.getJumpType(),item.getName());
                                } else if(item.getSpeed() == 1){
                                    PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()), item.getFilter());
                                }else {
                                    PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
                                }
                            }
                        });
                    }
                }else {
                    // Visibility is reset both ways because an earlier call may have hidden this
                    // child.
                    if (itemCount != 0 && position >= itemCount) {
                        subItem.setVisibility(View.INVISIBLE);
                        subItem.setClickable(false);
                    } else {
                        subItem.setVisibility(View.VISIBLE);
                        subItem.setClickable(true);
                    }
                    subItem.setClassifyContainerOnClickLisenter(v -> {
                        TCAgent.onEvent(context, event, item.getName());
                        if (item.getJumpUrl() != null) {
                            if (item.getJumpUrl().contains("http")) {

                                PageJumpUtil.goWebView(context, item.getJumpUrl(),item.getJumpType(),item.getName());
                            } else if(item.getSpeed() == 1){
                                PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getDataId()), item.getFilter());
                            }else {
                                PageJumpUtil.goWantPage(context, item.getJumpUrl(), item.getName(), String.valueOf(item.getSpeed()),String.valueOf(item.getJumpType()));
                            }
                        }
                    });
                }
            }
        }
    }



}
