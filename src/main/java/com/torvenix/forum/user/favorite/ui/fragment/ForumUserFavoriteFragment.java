/*
 * Shows a user's favorites as three child pages made by ForumUserFavoritePostFragment.newInstance
 * with the arguments "0", "1" and "2", and lets a radio group pick the visible one. initView fills
 * the page list first, then wires the radio group, then shows page 0. The radio listener and
 * switchPages both index into mFragments, so the list must be filled before any selection.
 * Switching hides the other pages instead of removing them, so a page keeps its state once added.
 * The chosen button's text takes the main color and the others turn grey.
 */
package com.torvenix.forum.user.favorite.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.R;

import java.util.ArrayList;
import java.util.List;

import com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper;

public class ForumUserFavoriteFragment extends BaseStateBarLazyFragment {
    private RadioGroup rg_game_sizer;
    private RadioButton rb_game_all;
    private RadioButton rb_game_video;
    private RadioButton rb_game_post;
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The order of adds fixes the indexes switchPages uses: the listener maps button tags "1", "2"
     * and "3" to indexes 0, 1 and 2 of this list.
     */
    private void initFragments() {
        ForumUserFavoritePostFragment allFragment = ForumUserFavoritePostFragment.newInstance("全部", "0");
        ForumUserFavoritePostFragment videoFragment = ForumUserFavoritePostFragment.newInstance("视频", "1");
        ForumUserFavoritePostFragment postFragment = ForumUserFavoritePostFragment.newInstance("帖子", "2");
        mFragments.add(allFragment);
        mFragments.add(videoFragment);
        mFragments.add(postFragment);
    }

    private void initSizer(View view) {
        rg_game_sizer = view.findViewById(R.id.rg_game_sizer);
        rb_game_all = view.findViewById(R.id.rb_game_all);
        rb_game_video = view.findViewById(R.id.rb_game_video);
        rb_game_post = view.findViewById(R.id.rb_game_post);
        rg_game_sizer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page is chosen by the checked button's String tag, not its id; a tag other
                // than "1", "2" or "3" leaves the page and the colors unchanged.
                RadioButton radioButton = view.findViewById(group.getCheckedRadioButtonId());
                String type = (String) radioButton.getTag();
                switch (type) {
                  case "1":
                    switchPages(0);
                    break;
                  case "2":
                    switchPages(1);
                    break;
                  case "3":
                    switchPages(2);
                    break;
                }
                setRBText(type);
            }
        });
    }

    /**
     * Gives main_color to exactly one of the three buttons and color_909090 to the other two; for
     * example, type "2" highlights only rb_game_video.
     */
    private void setRBText(String type) {
        switch (type) {
          case "1":
            rb_game_all.setTextColor(getResources().getColor(R.color.main_color));
            rb_game_video.setTextColor(getResources().getColor(R.color.color_909090));
            rb_game_post.setTextColor(getResources().getColor(R.color.color_909090));
            break;
          case "2":
            rb_game_all.setTextColor(getResources().getColor(R.color.color_909090));
            rb_game_video.setTextColor(getResources().getColor(R.color.main_color));
            rb_game_post.setTextColor(getResources().getColor(R.color.color_909090));
            break;
          case "3":
            rb_game_all.setTextColor(getResources().getColor(R.color.color_909090));
            rb_game_video.setTextColor(getResources().getColor(R.color.color_909090));
            rb_game_post.setTextColor(getResources().getColor(R.color.main_color));
            break;
        }
    }

    /**
     * index must be 0 to 2, or mFragments.get throws.
     */
    private void switchPages(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Every other page that is already added is hidden, so only one page is visible after the
        // commit.
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i == index) {
                continue;
            }
            Fragment fragment = mFragments.get(i);
            if (fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fl_fragment_forum_user_favorite_container, fragment);
        }

        // This commit still runs after the host's state has been saved, but the change may then be
        // lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_user_favorite;
    }


    @Override
    protected void initView(View view) {
        // initFragments must run before initSizer and switchPages(0), because both look pages up
        // in mFragments.
        initFragments();
        initSizer(view);
        /*默认为全部*/
        mFragmentContainerHelper.handlePageSelected(0, false);
        // Showing page 0 directly does not fire the radio listener, so setRBText is not called and
        // the button colors stay as the layout sets them.
        switchPages(0);
    }

    public static ForumUserFavoriteFragment newInstance() {
        return new ForumUserFavoriteFragment();
    }
}
