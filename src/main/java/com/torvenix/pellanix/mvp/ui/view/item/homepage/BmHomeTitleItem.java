/*
 * Section header for home-page blocks. setData reads the three titles and the jump target from the
 * first entity of the list and sets up the title view. A tap on its right side goes to
 * onMoreClick, which logs the tap, reports it and navigates. Each constructor stores the context
 * before initView because inflation reads it.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageTitleView;
import com.torvenix.pellanix.util.JumpHelper;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 首页精品游戏 好物应用 热门礼包标题部分
 */
public class BmHomeTitleItem extends LinearLayout {
    private BmHomepageTitleView titleView;
    private Context context;

    public BmHomeTitleItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BmHomeTitleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BmHomeTitleItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        View contentView = inflate(context, R.layout.home_title_item, this);
        /**
         * 推荐模块标题view
         */
        titleView = contentView.findViewById(R.id.id_iv_homepageVertical_titleview);
    }

    /**
     * Only the first entity is used here; a null or empty list leaves the header as it was.
     */
    public void setData(List<BmHomeAppInfoEntity> recEntityList, String title) {
        if (recEntityList != null && recEntityList.size() > 0) {
            BmHomeAppInfoEntity mEntity = recEntityList.get(0);
            // 标题部分
            titleView.setText(mEntity.getLeftTitle(), mEntity.getMiddleTitle(), mEntity.getRightTitle());
            // The more icon appears only when there is somewhere to go, and the click listener is
            // attached only in that case.
            if (TextUtils.isEmpty(mEntity.getJumpUrl())) {
                titleView.setShowMoreIcon(false);
            } else {
                titleView.setShowMoreIcon(true);
                //标题 "更多"的点击事件
                titleView.setRightTitleClickListener(view -> onMoreClick(title, mEntity, view));
            }
        }
    }

    /**
     * 标题 更多点击
     */
    private void onMoreClick(String title, BmHomeAppInfoEntity datas, View v1) {
        BmLogUtils.print("SY", new Object[]{title + "-更多" + datas.getLeftTitle()});
        TCAgent.onEvent(getContext(), title + "-更多", datas.getLeftTitle());
        // The target receives the left title, the data id and the filter, in that order, as its
        // extra strings.
        JumpHelper.jumpTo(context, datas.getJumpUrl(), new String[]{datas.getLeftTitle(), String.valueOf(datas.getDataId()), datas.getFilter()});
    }
}
