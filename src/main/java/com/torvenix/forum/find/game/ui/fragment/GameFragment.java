/*
 * Shows one of three child list fragments under a radio-button filter, swapping them by hiding and
 * showing rather than replacing. initView finds the floating search icon and header, builds the
 * three children (each handed that same icon), wires the radio group and shows the first child. A
 * checked button's tag "1", "2" or "3" selects child index 0, 1 or 2, which decides both the
 * visible child and which button text is highlighted. Tapping the icon or header opens
 * SearchActivity, and each time the fragment becomes visible an analytics event is sent through
 * TCAgent.
 */
package com.torvenix.forum.find.game.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.interfaces.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper;

public class GameFragment extends BaseStateBarLazyFragment {

    /**
     * Labels passed to the children; the label at index n goes to the n-th child together with n
     * as a string.
     */
    private static final String[] CHANNELS = new String[]{"全部", "短视频", "帖子"};
    private ImageView ivFloatingSearch;
    private ConstraintLayout constraintLayout;
    private RadioGroup rg_game_sizer;
    private RadioButton rb_game_all;
    private RadioButton rb_game_video;
    private RadioButton rb_game_post;
    /**
     * Order matters: a position in this list is the index used by switchPages and by the
     * tag-to-index mapping.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Must run after ivFloatingSearch is found, since every child stores that reference, and only
     * once, because a second call would append three more children and switchPages would then loop
     * over six.
     */
    private void initFragments() {
        GamePostFragment postFragment0 = GamePostFragment.newInstance(CHANNELS[0], "0");
        postFragment0.setImageView(ivFloatingSearch);
        GamePostFragment postFragment1 = GamePostFragment.newInstance(CHANNELS[1], "1");
        postFragment1.setImageView(ivFloatingSearch);
        GamePostFragment postFragment2 = GamePostFragment.newInstance(CHANNELS[2], "2");
        postFragment2.setImageView(ivFloatingSearch);
        mFragments.add(postFragment0);
        mFragments.add(postFragment1);
        mFragments.add(postFragment2);
    }

    private void initSizer(View v) {
        rg_game_sizer = v.findViewById(R.id.rg_game_sizer);
        rb_game_all = v.findViewById(R.id.rb_game_all);
        rb_game_video = v.findViewById(R.id.rb_game_video);
        rb_game_post = v.findViewById(R.id.rb_game_post);
        // Maps the checked button's tag to a child index: "1" gives 0, "2" gives 1, "3" gives 2;
        // any other tag leaves -1, so no page switch happens and setRBText changes no colour.
        rg_game_sizer.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = v.findViewById(group.getCheckedRadioButtonId());
            String tag = (String) rb.getTag();
            int i = -1;
            switch(tag){
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;
                default:
                    break;
            }

            // Each case forwards i unchanged, so this equals switchPages(i) for 0 to 2 and skips
            // -1.
            switch(i){
                case 0:
                    switchPages(0);
                    break;
                case 1:
                    switchPages(1);
                    break;
                case 2:
                    switchPages(2);
                    break;
                default:
                    break;
            }
            setRBText(tag);
        });
    }

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    /**
     *  修改RB文字颜色
     */
    private void setRBText(String tag){
        // Repeats the listener's tag mapping on its own; for tag "2", i becomes 1, so the video
        // button gets main_color and the other two get color_909090.
        int i = -1;
        switch(tag){
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            default:
                break;
        }

        switch(i){
            case 0:
                rb_game_all.setTextColor(getResources().getColor(R.color.main_color));
                rb_game_video.setTextColor(getResources().getColor(R.color.color_909090));
                rb_game_post.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case 1:
                rb_game_all.setTextColor(getResources().getColor(R.color.color_909090));
                rb_game_video.setTextColor(getResources().getColor(R.color.main_color));
                rb_game_post.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case 2:
                rb_game_all.setTextColor(getResources().getColor(R.color.color_909090));
                rb_game_video.setTextColor(getResources().getColor(R.color.color_909090));
                rb_game_post.setTextColor(getResources().getColor(R.color.main_color));
                break;
            default:
                break;
        }
    }

    /**
     *  fragment相互转化里面的界面展示内容
     */
    private void switchPages(int index) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Hides every child except the target; children never added are skipped, so index must lie
        // in 0 to size-1 or the get below throws.
        for (int i = 0, j = mFragments.size(); i < j; i++) {

            if (i != index) {
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }

        }
        // A child is added to the container on its first selection and only shown afterwards, so
        // each child keeps its views and state between switches.
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_fragment_game_container, fragment);
        }
        // Commits even after the fragment's state has been saved, accepting that this transaction
        // may be lost on restore instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initView(View v) {
        ivFloatingSearch = v.findViewById(R.id.iv_floating_search);
        constraintLayout = v.findViewById(R.id.cl_fragment_game_search);
        // Children need the icon found just above, and initSizer needs them to exist before any
        // radio event can call switchPages.
        initFragments();
        initSizer(v);
        mFragmentContainerHelper.handlePageSelected(0, false);
        // Shows the first child directly instead of waiting for a radio check change.
        switchPages(0);
        // One listener serves both the icon and the header, so either tap opens the search screen.
        View.OnClickListener onClickListener = n -> {
            Intent intent = new Intent(getContext(), SearchActivity.class );
            startActivity(intent);
        };
        ivFloatingSearch.setOnClickListener(onClickListener);
        constraintLayout.setOnClickListener(onClickListener);
        AppBarLayout appBarLayout = v.findViewById(R.id.al_fragment_game);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the expanded state is handled: the icon is hidden, and no branch here makes
                // it visible again.
                if (state == State.EXPANDED) {
                    //展开状态
                    ivFloatingSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.i("GameFragment","--onFragmentFirstVisible--");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The event is sent on every change to visible, not just the first, and never on becoming
        // hidden.
        if(!isVisible) return;
        TCAgent.onEvent(getContext(), "社区页面点击", "游戏");
    }


}
