/*
 * Hosts three reply-list child fragments (list types "0", "1" and "2") inside one container and
 * switches between them from a radio group. The fragments are built once and kept in a list, and
 * each is added to the container only the first time it is shown. After that, switching just hides
 * the others and shows the chosen one, so every list keeps its loaded data and scroll position.
 * The radio button tags "1" to "3" map to list indexes 0 to 2. The same tag also drives the text
 * colours.
 */
package com.torvenix.forum.user.reply.ui.fragment;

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

public class ForumUserReplyFragment extends BaseStateBarLazyFragment {


    private RadioGroup rg_game_sizer;
    private RadioButton rb_game_all;
    private RadioButton rb_game_video;
    private RadioButton rb_game_post;

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Only told once, in initView, that page 0 is selected.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    private static final String[] CHANNELS = new String[]{"全部", "短视频", "帖子",};

    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_user_reply;
    }

    /**
     * The order of this list is the index order used by switchPages. Index 0 holds type "0", index
     * 1 holds type "1", and index 2 holds type "2", matching radio tags "1", "2" and "3".
     */
    private void initFragments() {
        ForumUserReplyPostFragment fragment = ForumUserReplyPostFragment.newInstance("全部", "0");
        ForumUserReplyPostFragment fragment1 = ForumUserReplyPostFragment.newInstance("视频", "1");
        ForumUserReplyPostFragment fragment2 = ForumUserReplyPostFragment.newInstance("帖子", "2");
        mFragments.add(fragment);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
    }

    @Override
    protected void initView(View view) {
        initFragments();
        initSizer(view);
        // Page 0 is shown directly at start-up, because no radio change event has fired yet to
        // trigger switchPages.
        mFragmentContainerHelper.handlePageSelected(0, false);
        switchPages(0);
    }

    private void initSizer(View view) {
        rg_game_sizer = view.findViewById(R.id.rg_game_sizer);
        rb_game_all = view.findViewById(R.id.rb_game_all);
        rb_game_video = view.findViewById(R.id.rb_game_video);
        rb_game_post = view.findViewById(R.id.rb_game_post);
        rg_game_sizer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the tag of the now-checked button. A tag other than "1", "2" or "3"
                // neither switches the page nor changes any colour.
                RadioButton checkedRadioButton = (RadioButton) view.findViewById(group.getCheckedRadioButtonId());
                String tag = (String) checkedRadioButton.getTag();
                switch (tag) {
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
                setRBText(tag);
            }
        });
    }

    /**
     * Gives the checked button main_color and the other two color_909090. For example, tag "2"
     * highlights only the video button.
     */
    private void setRBText(String tag) {
        switch (tag) {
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
     * The index must be 0 to 2, since it indexes mFragments directly. Fragments that are not yet
     * added are skipped when hiding. The target is added to the container on its first selection
     * and only shown after that. commitAllowingStateLoss lets the switch go through even if the
     * fragment's state has already been saved.
     */
    private void switchPages(int index) {
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i == index) {
                continue;
            }
            Fragment pagerFragment = mFragments.get(i);
            if (pagerFragment.isAdded()) {
                mFragmentTransaction.hide(pagerFragment);
            }
        }
        Fragment showFragment = mFragments.get(index);
        if (showFragment.isAdded()) {
            mFragmentTransaction.show(showFragment);
        } else {
            mFragmentTransaction.add(R.id.fl_fragment_forum_user_reply_container, showFragment);
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }


    public static ForumUserReplyFragment newInstance() {
        return new ForumUserReplyFragment();
    }
}
