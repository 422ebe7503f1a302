/*
 * Hot-navigation grid of up to eight coloured text buttons in two rows. init caches both rows and
 * all eight slots and sizes the rows to the screen width minus side margins. setMenuItems then
 * hides the rows or slots that have no data, binds each remaining slot to one entity with a fixed
 * background colour, and stores the event name. A tap reaches onMenuClick, which reports the tap
 * and navigates only when both that event name and the entity's jump URL are set.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoto.utils.DrawableUtils;
import com.pellanix.basecommonlib.utils.ListUtils;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.util.JumpHelper;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 首页热门导航
 */

public class BmHotMenuItem extends LinearLayout {
    public LinearLayout oneMenuLayout;
    public LinearLayout twoMenuLayout;
    TextView menuOne, menuTwo, menuThree, menuFour, menuFive, menuSix, menuSeven, menuEn;
    /**
     * Set on each setMenuItems call and read at click time, so every slot's handler uses the
     * latest action string, even a handler that was bound earlier.
     */
    private String eventName;
    private Context context;
    private int screenWidth;

    public BmHotMenuItem(Context context) {
        super(context);
        init(context);
    }

    public BmHotMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BmHotMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.bm_item_homepage_hot_module, this);
        oneMenuLayout = findViewById(R.id.one_menu_layout);
        twoMenuLayout = findViewById(R.id.two_menu_layout);
        menuOne = this.findViewById(R.id.hot_menu_one);
        menuTwo = this.findViewById(R.id.hot_menu_two);
        menuThree = this.findViewById(R.id.hot_menu_three);
        menuFour = this.findViewById(R.id.hot_menu_four);
        menuFive = this.findViewById(R.id.hot_menu_five);
        menuSix = this.findViewById(R.id.hot_menu_six);
        menuSeven = this.findViewById(R.id.hot_menu_seven);
        menuEn = this.findViewById(R.id.hot_menu_en);
        // The width comes from the default display's metrics rather than from the view's measured
        // size, so it is known here before any layout pass.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams oneLp = (LayoutParams) oneMenuLayout.getLayoutParams();
        // Both rows span the screen minus 16dp on each side and carry those same 16dp as margins;
        // for example, a 1080px-wide screen where 16dp is 48px gives rows 984px wide.
        oneLp.width = screenWidth - AutoSizeUtils.dp2px(context, 16) * 2;
        oneLp.leftMargin = AutoSizeUtils.dp2px(context, 16);
        oneLp.rightMargin = AutoSizeUtils.dp2px(context, 16);
        LinearLayout.LayoutParams twoLp = (LayoutParams) twoMenuLayout.getLayoutParams();
        twoLp.width = screenWidth - AutoSizeUtils.dp2px(context, 16) * 2;
        twoLp.leftMargin = AutoSizeUtils.dp2px(context, 16);
        twoLp.rightMargin = AutoSizeUtils.dp2px(context, 16);
    }

    public void setMenuItems(List<BmHomeAppInfoEntity> menuItems, String action) {
        this.eventName = action;
        // An empty list hides both rows but leaves the slot texts, visibility and listeners from
        // earlier calls untouched.
        if (ListUtils.isEmpty(menuItems)) {
            oneMenuLayout.setVisibility(GONE);
            twoMenuLayout.setVisibility(GONE);
        } else {
            // More than four items show both rows; four or fewer show only the first row.
            oneMenuLayout.setVisibility(VISIBLE);
            if (menuItems.size() > 4) {
                twoMenuLayout.setVisibility(VISIBLE);
            } else {
                twoMenuLayout.setVisibility(GONE);
            }

            // Starts at the first slot that has no data and hides it and every later slot; with 5
            // items slots 5 to 7 (menuSix, menuSeven, menuEn) are hidden, and with 8 or more the
            // loop does not run.
            for (int i = menuItems.size(); i < 8; i++) {
                switch (i) {
                    case 0:
                        menuOne.setVisibility(GONE);
                        break;
                    case 1:
                        menuTwo.setVisibility(GONE);
                        break;
                    case 2:
                        menuThree.setVisibility(GONE);
                        break;
                    case 3:
                        menuFour.setVisibility(GONE);
                        break;
                    case 4:
                        menuFive.setVisibility(GONE);
                        break;
                    case 5:
                        menuSix.setVisibility(GONE);
                        break;
                    case 6:
                        menuSeven.setVisibility(GONE);
                        break;
                    case 7:
                        menuEn.setVisibility(GONE);
                    default:
                        break;
                }
            }

            // Binds the slots in order with one colour per position; entries past the eighth fall
            // to the default branch and are never shown.
            for (int i = 0; i < menuItems.size(); i++) {
                switch (i) {
                    case 0:
                        bindMenuItem(menuItems.get(i), menuOne, Color.parseColor("#EE4B5E"));
                        break;
                    case 1:
                        bindMenuItem(menuItems.get(i), menuTwo, Color.parseColor("#D287D9"));
                        break;
                    case 2:
                        bindMenuItem(menuItems.get(i), menuThree, Color.parseColor("#72C478"));
                        break;
                    case 3:
                        bindMenuItem(menuItems.get(i), menuFour, Color.parseColor("#F39B76"));
                        break;
                    case 4:
                        bindMenuItem(menuItems.get(i), menuFive, Color.parseColor("#7597DE"));
                        break;
                    case 5:
                        bindMenuItem(menuItems.get(i), menuSix, Color.parseColor("#4DCEDC"));
                        break;
                    case 6:
                        bindMenuItem(menuItems.get(i), menuSeven, Color.parseColor("#F5B647"));
                        break;
                    case 7:
                        bindMenuItem(menuItems.get(i), menuEn, Color.parseColor("#ED7670"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 声明热门导航item
     */
    private void bindMenuItem(BmHomeAppInfoEntity datas, TextView item, int color) {
        // Setting VISIBLE here undoes a hide from an earlier call with fewer items, so for a
        // non-empty list a slot is shown exactly when the list reaches its index.
        item.setText(datas.getName());
        item.setBackground(DrawableUtils.createRoundRect(context, color, 4));
        item.setVisibility(VISIBLE);
        // The lambda captures this slot's entity and replaces any listener set by an earlier bind.
        item.setOnClickListener(view -> onMenuClick(datas, view));
    }

    /**
     * 导航点击事件
     */
    private void onMenuClick(BmHomeAppInfoEntity datas, View v1) {
        // A missing event name or jump URL makes the tap do nothing; otherwise the jump receives
        // the name, the jump type as text and the fixed marker hotMenu.
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(datas.getJumpUrl())) {
            TCAgent.onEvent(context, eventName, datas.getName());
            JumpHelper.jumpTo(context, datas.getJumpUrl(), new String[]{datas.getName(), String.valueOf(datas.getJumpType()), "hotMenu"});
        }
    }
}
