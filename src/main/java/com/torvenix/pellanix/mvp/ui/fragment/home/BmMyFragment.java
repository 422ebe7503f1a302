/*
 * Runs the user tab. onViewCreated finds the head views, wires the setting, message, sign and
 * user-block taps, and sets up a four-column menu grid. onResume then shows the cached user and
 * asks the presenter for the menu and, when logged in, for beans, unread messages and red marks.
 * Answers come back through the BmMyContract.View callbacks, which fill the head texts or rebuild
 * the menu rows. Login state is read each time from the token in SystemUserCache.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.mine.MyMenuItem;
import com.torvenix.pellanix.data.model.mine.MyMenuSection;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.data.model.task.RedNumberInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;
import com.torvenix.pellanix.mvp.contract.BmMyContract;
import com.torvenix.pellanix.mvp.presenter.BmMyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SettingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmMyMenuSectionQuickAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RedPointHandle;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user tab of the main screen: who is logged in (or the way to log in), the beans they hold,
 * unread messages, sign-in, settings, and the menu of user-center entries the task center lists.
 */
public class BmMyFragment extends BamenFragment implements BmMyContract.View {

    /**
     * Static and replaced each time onViewCreated runs, so getRedPointHandle returns the handle of
     * the latest view, or null before any view was created.
     */
    private static RedPointHandle redPointHandle;

    private BmMyContract.Presenter presenter;
    private BmMyMenuSectionQuickAdapter menuAdapter;
    private ImageView headIv;
    private TextView nicknameTv;
    private TextView usernameTv;
    private TextView beansTv;
    private TextView messageCountTv;

    public static BmMyFragment newInstance() {
        return new BmMyFragment();
    }

    public static RedPointHandle getRedPointHandle() {
        return redPointHandle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_bm_my;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BmMyPresenter(this);
        // Built after the presenter so the handle gets the same presenter this view uses.
        redPointHandle = new RedPointHandle(getContext(), presenter);
        headIv = view.findViewById(R.id.iv_my_head);
        nicknameTv = view.findViewById(R.id.tv_my_nickname);
        usernameTv = view.findViewById(R.id.tv_my_username);
        beansTv = view.findViewById(R.id.tv_my_beans);
        messageCountTv = view.findViewById(R.id.tv_my_message_count);
        view.findViewById(R.id.iv_my_setting).setOnClickListener(v -> startActivity(new Intent(getContext(), SettingActivity.class)));
        // Messages and sign both need a login; without one, the tap opens the login screen
        // instead.
        view.findViewById(R.id.iv_my_message).setOnClickListener(v -> {
            if (isLogin()) {
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        view.findViewById(R.id.tv_my_sign).setOnClickListener(v -> {
            if (isLogin()) {
                startActivity(new Intent(getContext(), EarnBeansCenterActivity.class));
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        // A logged-in user's tap on the user block does nothing here.
        view.findViewById(R.id.ll_my_user).setOnClickListener(v -> {
            if (!isLogin()) startActivity(new Intent(getContext(), LoginActivity.class));
        });

        RecyclerView menuRv = view.findViewById(R.id.rv_my_menu);
        // Four menu cells per grid row; header rows use the second layout passed to the adapter.
        menuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuAdapter = new BmMyMenuSectionQuickAdapter(getContext(), R.layout.item_my_menu, R.layout.item_my_menu_header, null);
        menuAdapter.setOnItemClickListener((adapter, v, position) -> {
            MyMenuSection section = menuAdapter.getData().get(position);
            MyMenuItem item = section.getMyMenuItem();
            // Taps on rows without a menu item, or on items without a jump url, are ignored; only
            // after that is login checked, so such rows never send a logged-out user to login.
            if (item == null || TextUtils.isEmpty(item.getJumpUrl())) return;
            if (!isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            PageJumpUtil.myFragmentGoPage(getContext(), this, item.getJumpUrl(), "菜单", item.getName());
        });
        menuRv.setAdapter(menuAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so a login or logout made elsewhere shows up here; the
        // menu is asked for even when logged out.
        showUser();
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        presenter.requestMyMenu(params);
        if (isLogin()) {
            // Each request is given the result of its own getPublicParams call rather than one
            // shared map.
            presenter.getBamenPeas(SystemUserCache.getSystemUserCache().id, MD5Util.getPublicParams(getContext()));
            presenter.getUnReadMessageCount(MD5Util.getPublicParams(getContext()));
            presenter.getRedPointList(getContext());
            presenter.redNumberList(MD5Util.getPublicParams(getContext()));
        }
    }

    /** The user tab was chosen: its head (who is logged in, beans, unread messages) is read afresh. */
    public void requestHeadInfo() {
        // Does nothing before onViewCreated has made the presenter or once the view is gone, since
        // showUser writes to the view's fields.
        if (presenter == null || getView() == null) return;
        // Unlike onResume, it skips the menu and red-mark requests.
        showUser();
        if (isLogin()) {
            presenter.getBamenPeas(SystemUserCache.getSystemUserCache().id, MD5Util.getPublicParams(getContext()));
            presenter.getUnReadMessageCount(MD5Util.getPublicParams(getContext()));
        }
    }

    private boolean isLogin() {
        // Logged in means the cached token is non-empty; nothing else is checked.
        return !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token);
    }

    private void showUser() {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        if (isLogin()) {
            // The nickname falls back to the user name when empty, so a user with no nickname sees
            // the user name on both lines.
            nicknameTv.setText(TextUtils.isEmpty(user.nikeName) ? user.userName : user.nikeName);
            usernameTv.setText(user.userName);
            // With no head url, the current image is left as it is.
            if (!TextUtils.isEmpty(user.headUrl)) BmImageLoader.displayImage(getContext(), user.headUrl, headIv, R.drawable.default_icon);
        } else {
            nicknameTv.setText("登录/注册");
            usernameTv.setText("");
            // A logged-out head clears the beans text and hides the unread badge, since no
            // requests run to refill them.
            beansTv.setText("");
            messageCountTv.setVisibility(View.GONE);
        }
    }

    /** The "bbs.forum" entry: feedback goes to the forum board its url names. */
    public void feedBack(String url) {
        PageJumpUtil.jumpToPage(getContext(), url, null);
    }

    /** The "page.share.bamen" entry: asks for the share text, which getShareInfo then shares. */
    public void share() {
        presenter.getShareInfo(MD5Util.getPublicParams(getContext()));
    }

    @Override
    public void getShareInfo(BmShareInfo info) {
        if (info == null || getContext() == null) return;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is the content, one space, then the link.
        send.putExtra(Intent.EXTRA_TEXT, info.getContent() + " " + info.getLinkUrl());
        startActivity(Intent.createChooser(send, "分享给好友"));
    }

    @Override
    public void getPoints(String points) {
        // A null value blanks the text; otherwise the beans suffix is appended to the number as
        // given.
        beansTv.setText(points == null ? "" : points + "八门豆");
    }

    @Override
    public void unReadMessageCount(UnReadMessageCountEntity entity) {
        // The badge shows only for a count above 0; a null entity or 0 hides it.
        if (entity != null && entity.getContent() > 0) {
            messageCountTv.setText(String.valueOf(entity.getContent()));
            messageCountTv.setVisibility(View.VISIBLE);
        } else {
            messageCountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMenuData(List<MyMenuBean.ContentBean> content) {
        // Flattens the sections into adapter rows, each section adding a header row and then one
        // row per menu item. Example: section A with 3 items and section B with null menus give 5
        // rows: A's header, A's 3 items, then B's header.
        List<MyMenuSection> rows = new ArrayList<>();
        for (MyMenuBean.ContentBean section : content) {
            rows.add(new MyMenuSection(section.getName(), section.isMore()));
            if (section.getMenus() != null) {
                for (MyMenuItem item : section.getMenus()) rows.add(new MyMenuSection(item));
            }
        }
        menuAdapter.setNewInstance(rows);
    }

    @Override
    public void showMenuErrorView() {
        // A failed menu and an empty menu both leave the grid with no rows.
        menuAdapter.setNewInstance(new ArrayList<>());
    }

    @Override
    public void showNoMenuView() {
        menuAdapter.setNewInstance(new ArrayList<>());
    }

    @Override
    public void getRedPointList(List<RedPointInfo> redPointInfoList) {
        // The new marks go to the shared handle, then every menu row is redrawn.
        redPointHandle.setRedPoints(redPointInfoList);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void redNumberList(List<RedNumberInfo> bmAppInfo) {
        redPointHandle.setRedNumbers(bmAppInfo);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Ignored here; beansTv is written only by getPoints and showUser.
     */
    @Override
    public void getBamenPeas(BamenPeas bamenPeas) {
    }

    /**
     * This and the callbacks after it do nothing on this tab.
     */
    @Override
    public void collectStatus(DataObject info) {
    }

    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {
    }

    @Override
    public void showUserSpeechError(String errMsg) {
    }

    @Override
    public void getModuleUserAuthentication(ModuleUserAuthenBean moduleUserAuthenBean, String moduleId) {
    }

    @Override
    public void taskInfo(TaskCenterInfo taskcenterInfo) {
    }
}
