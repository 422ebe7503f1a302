/*
 * Shows one of three child list fragments in a single container and switches between them with a
 * radio group. initView builds the three children, wires the radio listener and shows index 0. A
 * checked radio's string tag "1", "2" or "3" maps to index 0, 1 or 2. That index drives
 * switchPages, which hides the other added children and shows or adds the chosen one, and
 * setRBText, which recolours the buttons. mFragments must be filled before any switch, because
 * switchPages walks it by index.
 */
package com.torvenix.forum.user.publish.ui.fragment;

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

public class ForumUserPublishFragment extends BaseStateBarLazyFragment {

    /**
     * Elements 0 and 2 are passed as the titles of the "all" and "post" children.
     */
    private static final String[] CHANNELS = new String[]{"全部", "短视频", "帖子"};
    /**
     * List order fixes each child's index: 0 is type "0", 1 is type "1", 2 is type "2". The same
     * index forms the "publish_" tag used when adding the child.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private RadioGroup rg_game_sizer;
    private RadioButton rb_game_all, rb_game_video, rb_game_post;

    /**
     * Each slot prefers a child the child FragmentManager already holds. After the view is
     * rebuilt, switchPages then shows that child instead of adding a second copy on top of it.
     */
    private void initFragments() {
        ForumUserPublishPostFragment allPostFragment = ForumUserPublishPostFragment.newInstance(CHANNELS[0], "0");
        ForumUserPublishPostFragment videoPostFragment = ForumUserPublishPostFragment.newInstance("视频", "1");
        ForumUserPublishPostFragment forumPostFragment = ForumUserPublishPostFragment.newInstance(CHANNELS[2], "2");
        mFragments.add(restoredOr(0, allPostFragment));
        mFragments.add(restoredOr(1, videoPostFragment));
        mFragments.add(restoredOr(2, forumPostFragment));
    }

    /**
     * Looks up the tag that switchPages gave the child when it added it; for example, index 1
     * looks for "publish_1". Returns the new instance only when no such child exists.
     */
    private Fragment restoredOr(int index, Fragment fragment) {
        Fragment restored = getChildFragmentManager().findFragmentByTag("publish_" + index);
        return restored != null ? restored : fragment;
    }

    private void initSizer(View view) {
        rg_game_sizer = view.findViewById(R.id.rg_game_sizer);
        rb_game_all = view.findViewById(R.id.rb_game_all);
        rb_game_video = view.findViewById(R.id.rb_game_video);
        rb_game_post = view.findViewById(R.id.rb_game_post);
        rg_game_sizer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the button from the group's current checked id, so the button must carry a
                // String tag in the layout for the cast and switch below.
                RadioButton radioButton = view.findViewById(group.getCheckedRadioButtonId());
                String tag = (String) radioButton.getTag();
                // Any tag other than "1" to "3" leaves index at -1, so no page switch happens, and
                // setRBText also recolours nothing.
                int index = -1;
                switch (tag) {
                    case "1":
                        index = 0;
                        break;
                    case "2":
                        index = 1;
                        break;
                    case "3":
                        index = 2;
                        break;
                }
                switch (index) {
                    case 0:
                        switchPages(0);
                        break;
                    case 1:
                        switchPages(1);
                        break;
                    case 2:
                        switchPages(2);
                        break;
                }
                setRBText(tag);
            }
        });
    }

    public static ForumUserPublishFragment newInstance() {
        ForumUserPublishFragment fragment = new ForumUserPublishFragment();
        return fragment;
    }

    /**
     * Gives the selected button main_color and the other two color_909090. For example, tag "2"
     * gives index 1, which highlights only rb_game_video.
     */
    private void setRBText(String tag) {
        int index = -1;
        switch (tag) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
        }
        switch (index) {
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
        }
    }

    /**
     * 多 Fragment 切换
     */
    private void switchPages(int index) {
        // Children that are not selected are hidden only if already added. The selected child is
        // shown if added, or else added now under its "publish_" tag, so each child is created in
        // the container only when first chosen.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            Fragment mFragment = mFragments.get(i);
            if (i != index) {
                if (mFragment.isAdded()) {
                    ft.hide(mFragment);
                }
                continue;
            }
            if (mFragment.isAdded()) {
                ft.show(mFragment);
            } else {
                ft.add(R.id.fl_fragment_forum_user_publish_container, mFragment, "publish_" + i);
            }
        }
        // Allows the commit even after the host state is saved, instead of throwing; the switch
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
    }


    /**
     * 视图 id
     */
    @Override
    protected int layoutId() {
        return R.layout.fragment_forum_user_publish;
    }


    /**
     * Fragment 就绪
     */
    @Override
    protected void initView(View view) {
        initFragments();
        initSizer(view);
        // Marks position 0 as selected on the container helper without a smooth transition,
        // matching the page shown next.
        mFragmentContainerHelper.handlePageSelected(0, false);
        // Shows the first child directly, since registering the radio listener does not fire it
        // for the initial state.
        switchPages(0);
    }
}
