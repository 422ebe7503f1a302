/*
 * Shows a game's tags as a flow of tappable chips. initView first sets the action bar title from
 * the "title" extra, then reads the serialized "tagList" extra and adds one styled TextView per
 * tag to the flow layout. Tapping a chip opens AppCommonIndicatorActivity for that tag's name and
 * id.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 游戏详情页标签列表界面
 */
public class GameLabelActivity extends BamenActivity{
    @BindView(R.id.flow_layout)
    FlowLineNewLinLayout flowLayout;
    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    /**
     * Read from the "tagList" extra; when it is null or empty, no chips are added.
     */
    private List<TagsEntity> tagsEntities;


    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_label_page);
    }

    @Override
    public int layoutId() {
        return R.layout.game_label_activity;
    }


    @Override
    public void initView() {
        initActionBar();
        initData();
    }

    /**
     * Builds one chip: 28dp high, as wide as its text, with 15dp side padding, a 20dp top margin,
     * a 15dp right margin and single-line, centred 11sp text.
     */
    private void addTextView(final String content, final int id) {
        int paddingWidth = 15;
        TextView tv = new TextView(this);
        tv.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_C4C4C4), 14));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 28));
        layoutParams.leftMargin = 0;
        layoutParams.bottomMargin = UIUtil.dip2px(this, 0);
        layoutParams.topMargin = UIUtil.dip2px(this, 20);
        layoutParams.rightMargin = UIUtil.dip2px(this, 15);
        tv.setLayoutParams(layoutParams);
        tv.setSingleLine();
        tv.setPadding(UIUtil.dip2px(this, paddingWidth), 0, UIUtil.dip2px(this, paddingWidth), 0);
        tv.setText(content);
        tv.setGravity(android.view.Gravity.CENTER);
        //设置字体属性
        tv.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_323232));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The click passes the tag name as "title", its id as "manage_dataid" and the fixed
        // pageCode "tagname".
        tv.setOnClickListener(v -> {
            Intent intent = new Intent(GameLabelActivity.this, AppCommonIndicatorActivity.class);
            intent.putExtra("title", content);
            intent.putExtra("manage_dataid", id);
            intent.putExtra("pageCode", "tagname");
            startActivity(intent);

        });
        // Inserting at index 0 puts each new chip before the ones already added; initData depends
        // on this.
        flowLayout.addView(tv, 0);
    }

    private void initActionBar() {
        String title = getIntent().getStringExtra("title");
        actionBar.setMiddleTitle(title + "的热门标签", "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> GameLabelActivity.this.finish());
    }

    private void initData() {
        tagsEntities = (List<TagsEntity>) getIntent().getSerializableExtra("tagList");
        if (null != tagsEntities && tagsEntities.size() > 0) {

            // Walking the list backwards while inserting at index 0 yields the list's own order.
            // For tags A, B, C, chip C goes in first, then B before it, then A, giving A, B, C.
            for (int i= tagsEntities.size() -1;i>=0;i--){
                addTextView(tagsEntities.get(i).getName(),tagsEntities.get(i).getId());
            }
        }
    }



}
