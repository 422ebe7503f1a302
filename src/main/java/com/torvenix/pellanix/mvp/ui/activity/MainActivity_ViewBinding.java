package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellanix.basecommonlib.widget.AnimationRadioView;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.xytx.alwzs.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View radioHomeView;
    private View radioTransactionView;
    private View radioModView;
    private View radioForumView;
    private View radioMyView;
    private View tagHomeView;
    private View tagTransactionView;
    private View tagModifierView;
    private View tagForumView;
    private View tagMyView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.mLinearLottie = Utils.findRequiredViewAsType(source, R.id.linear_lottie, "field 'mLinearLottie'", LinearLayout.class);
        target.modTabImage = Utils.findRequiredViewAsType(source, R.id.main_modifier_icon, "field 'modTabImage'", AnimationRadioView.class);
        target.mRadioForum = Utils.findRequiredViewAsType(source, R.id.radio_forum, "field 'mRadioForum'", AnimationRadioView.class);
        target.mRadioMy = Utils.findRequiredViewAsType(source, R.id.radio_my, "field 'mRadioMy'", AnimationRadioView.class);
        target.mRadioHome = Utils.findRequiredViewAsType(source, R.id.radio_home, "field 'mRadioHome'", AnimationRadioView.class);
        target.mRadioTransaction = Utils.findRequiredViewAsType(source, R.id.radio_transaction, "field 'mRadioTransaction'", AnimationRadioView.class);
        target.mTagHome = Utils.findRequiredViewAsType(source, R.id.tag_home, "field 'mTagHome'", RadioButton.class);
        target.mTagTransaction = Utils.findRequiredViewAsType(source, R.id.tag_transaction, "field 'mTagTransaction'", RadioButton.class);
        target.mTagModifier = Utils.findRequiredViewAsType(source, R.id.tag_modifier, "field 'mTagModifier'", RadioButton.class);
        target.mTagForum = Utils.findRequiredViewAsType(source, R.id.tag_forum, "field 'mTagForum'", RadioButton.class);
        target.mTagMy = Utils.findRequiredViewAsType(source, R.id.tag_my, "field 'mTagMy'", RadioButton.class);
        target.mRadioMod = Utils.findRequiredViewAsType(source, R.id.radio_mod, "field 'mRadioMod'", AnimationRadioView.class);
        target.mTabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'mTabsRg'", RadioGroup.class);
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mFragmentContainer'", AutoScrollViewPager.class);
        target.managerHasRedPointIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'", ImageView.class);
        target.managerHasRedMsgNumTv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'", TextView.class);
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        target.mainRoot = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'mainRoot'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.radio_home, "method 'tabSwitch'");
        radioHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tabSwitch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_transaction, "method 'tabSwitch'");
        radioTransactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tabSwitch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_mod, "method 'tabSwitch'");
        radioModView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tabSwitch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_forum, "method 'tabSwitch'");
        radioForumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tabSwitch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_my, "method 'tabSwitch'");
        radioMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tabSwitch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_home, "method 'onForumClick'");
        tagHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForumClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_transaction, "method 'onForumClick'");
        tagTransactionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForumClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_modifier, "method 'onForumClick'");
        tagModifierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForumClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_forum, "method 'onForumClick'");
        tagForumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForumClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tag_my, "method 'onForumClick'");
        tagMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForumClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLottie = null;
        target.modTabImage = null;
        target.mRadioForum = null;
        target.mRadioMy = null;
        target.mRadioHome = null;
        target.mRadioTransaction = null;
        target.mTagHome = null;
        target.mTagTransaction = null;
        target.mTagModifier = null;
        target.mTagForum = null;
        target.mTagMy = null;
        target.mRadioMod = null;
        target.mTabsRg = null;
        target.mFragmentContainer = null;
        target.managerHasRedPointIv = null;
        target.managerHasRedMsgNumTv = null;
        target.shadow = null;
        target.mainRoot = null;

        radioHomeView.setOnClickListener(null);
        radioHomeView = null;
        radioTransactionView.setOnClickListener(null);
        radioTransactionView = null;
        radioModView.setOnClickListener(null);
        radioModView = null;
        radioForumView.setOnClickListener(null);
        radioForumView = null;
        radioMyView.setOnClickListener(null);
        radioMyView = null;
        tagHomeView.setOnClickListener(null);
        tagHomeView = null;
        tagTransactionView.setOnClickListener(null);
        tagTransactionView = null;
        tagModifierView.setOnClickListener(null);
        tagModifierView = null;
        tagForumView.setOnClickListener(null);
        tagForumView = null;
        tagMyView.setOnClickListener(null);
        tagMyView = null;
    }
}
