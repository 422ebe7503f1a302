package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.mvp.view.fragment.BmTransactionFragment;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.SectionListActivity;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameFreeActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.openService.OpenServiceActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SettingActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.NewVipUserCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity;
import com.torvenix.pellanix.mvp.ui.dialog.NewerWelfareDialog;
import com.torvenix.pellanix.mvp.ui.dialog.RecurringUserDialog;
import com.torvenix.pellanix.mvp.ui.dialog.VIPUpdataDialog;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHeader1SubItem;
import com.torvenix.pellanix.util.AntiBrushFileUtil;
import com.xytx.alwzs.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Main screen: the update check offers the server's newer version and hands the download to the installer; back asks before leaving; the trade tab has room for its goods list; the home page's entry icons open their screens; the find tab's routes open the board list, and its 发布 menu's 发帖 and 发视频 the discussion editor and the video exam; a new user is offered the new-user welfare once at start, not again after taking it; put off, it waits in the home page's ball until taken; the user tab shows the user, and its 设置 and 消息 open their screens; a user who rose a VIP level is told
 * once, and the notice opens the VIP page; a user back after a month is granted vouchers, shown with a way to the coupon
 * package; a system notice in force shows at start; the home page's ball shows the newest running activity and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        StandInServer.start();
        // One process, one external storage: Robolectric gives each test a new one, while the app fixes its
        // download folder when the class is first loaded.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtil.SAVED_PATH).getParent().getParent());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(waitFor(() -> shown(activity, "update") != null));
        View update = shown(activity, "update").getView();
        assertEquals(" V9.9.9", ((TextView) update.findViewById(R.id.tv_app_version_code)).getText().toString());

        update.findViewById(R.id.tv_update_immediately).performClick();
        Intent[] install = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingWithTheExitAdvert() {
        StandInServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(waitFor(() -> shown(activity, "update") != null));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View exit = shown(activity, "exit").getView();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.id_iv_application_exitAD).getVisibility());
        exit.findViewById(R.id.id_tv_application_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        shown(activity, "exit").getView().findViewById(R.id.id_tv_application_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tradeTabShowsItsGoodsList() {
        StandInServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((RadioButton) activity.findViewById(R.id.tag_transaction)).performClick();
        View trade = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BmTransactionFragment) trade = f.getView();
        }
        RecyclerView list = trade.findViewById(com.melvoto.R.id.recyclerView);
        assertTrue(waitWithClock(() -> list.getAdapter().getItemCount() > 0 && list.getHeight() > 0 && list.getChildCount() > 0));
    }

    @Test
    public void findTabOpensTheBoardListAndItsPublishMenuOpensTheDiscussionEditorAndTheVideoExam() {
        StandInServer server = login("xiaoming01", "abc12345");
        server.store.find("accounts", "username", "xiaoming01").addProperty("realName", "王小明");
        // the sign-in keeps the account's bound phone, which the video release asks for
        SystemUserCache.putTel(server.store.find("accounts", "username", "xiaoming01").get("phone").getAsString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.tag_forum).performClick();
        Fragment find = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) find = f;
        }

        find.getView().findViewById(R.id.iv_find_classify).performClick();
        SectionListActivity boards = follow(activity, SectionListActivity.class);
        ViewGroup screen = (ViewGroup) ((ViewGroup) boards.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) screen.getChildAt(2);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == server.store.list("bbsForums").size()));

        find.getView().findViewById(R.id.iv_find_menu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView post = menu.findViewById(R.id.tv_action_submit_post);
        TextView video = menu.findViewById(R.id.tv_action_submit_video);
        assertTrue(waitWithClock(() -> post.isShown() && post.getWidth() > 0 && video.isShown() && video.getWidth() > 0));
        assertEquals("发帖", post.getText().toString());
        assertEquals("发视频", video.getText().toString());
        post.performClick();
        Intent gate = shadowOf(activity).getNextStartedActivityForResult().intent;
        RealAuthenticationPostDialog dialog = Robolectric.buildActivity(RealAuthenticationPostDialog.class, gate).setup().get();
        assertTrue(waitFor(dialog::isFinishing));
        shadowOf(activity).receiveResult(gate, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        follow(activity, AddDiscussActivity.class);

        // a user who has not passed the video exam takes it on the way to the video release
        find.getView().findViewById(R.id.iv_find_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_action_submit_video).performClick();
        follow(activity, GVWebViewActivity.class);
    }

    @Test
    public void newUserIsOfferedTheWelfareOnceAtStartAndNotAgainAfterTakingIt() {
        MainActivity activity = startAsNewUser("welfare42");
        assertEquals(1, welfareDialogs());

        // 去领取 leads to the free games, where the user takes a game's gift
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_well).performClick();
        takeAGift(follow(activity, GameFreeActivity.class));

        start();
        assertEquals(1, welfareDialogs());
    }

    @Test
    public void newUsersWelfareBallShowsUntilTheGiftIsTaken() {
        MainActivity activity = startAsNewUser("welfareball46");
        // the offer put off (its close icon), the welfare waits in the home page's ball
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        View ball = activity.findViewById(R.id.welfare_new_comers);
        ImageView icon = activity.findViewById(R.id.welfare_new_comers_icon);
        assertTrue(waitFor(() -> ball.isShown() && icon.getDrawable() != null));

        icon.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameFreeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GameFreeActivity> free = Robolectric.buildActivity(GameFreeActivity.class, next).setup();
        takeAGift(free.get());
        // the finished screen goes, and the home page asks for its ball again
        free.pause().stop().destroy();
        assertTrue(waitFor(() -> ball.getVisibility() == View.GONE));
    }

    @Test
    public void userTabShowsTheUserWithItsSettingsAndMessagesToTap() {
        MainActivity activity = startAsNewUser("usertab47");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        activity.findViewById(R.id.tag_my).performClick();
        TextView nickname = activity.findViewById(R.id.tv_my_nickname);
        View setting = activity.findViewById(R.id.iv_my_setting);
        assertTrue(waitFor(() -> nickname.isShown() && "usertab47".contentEquals(nickname.getText()) && setting.getWidth() > 0));

        setting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_my_message).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipLevelUpIsToldOnceAndOpensTheVipPage() {
        StandInServer server = StandInServer.start();
        JsonObject u = newAccount(server, "vipup48", "secret48", null);
        server.store.add("bills", (JsonObject) JsonParser.parseString("{userId:'" + u.get("userId").getAsString() + "',transName:'充值',transAmount:600,payProcess:2}"));
        login("vipup48", "secret48");
        VIPUpdataDialog.isCheck = false; // a new process: the app asks once a process
        MainActivity activity = start();
        assertTrue(waitFor(() -> vipNotices() == 1));
        View notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VIPUpdataDialog).findFirst().get().getWindow().getDecorView();
        assertEquals("恭喜，您已升级至VIP1", ((TextView) notice.findViewById(R.id.tv_vip_content)).getText().toString());
        notice.findViewById(R.id.tv_go_shop).performClick();
        String next = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next.equals(VipCenterActivity.class.getName()) || next.equals(NewVipUserCenterActivity.class.getName()));

        VIPUpdataDialog.isCheck = false;
        start();
        assertEquals(1, vipNotices());
    }

    private static long vipNotices() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VIPUpdataDialog).count();
    }

    @Test
    public void userBackAfterAMonthIsGrantedVouchersAtStart() {
        StandInServer server = StandInServer.start();
        JsonObject u = newAccount(server, "back49", "secret49", null);
        u.addProperty("lastVisitTime", "2026-01-01 10:00:00");
        login("back49", "secret49");
        MainActivity activity = start();
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RecurringUserDialog)));
        View dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RecurringUserDialog).findFirst().get().getWindow().getDecorView();
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        int granted = 0;
        for (JsonElement v : server.store.list("userVouchers")) granted += u.get("userId").getAsString().equals(v.getAsJsonObject().get("userId").getAsString()) ? 1 : 0;
        assertEquals(2, granted);
        dialog.findViewById(R.id.btn_go_voucher).performClick();
        follow(activity, CouponPackageActivity.class);
    }

    @Test
    public void systemNoticeInForceShowsAtStart() {
        StandInServer server = StandInServer.start();
        JsonObject notice = server.store.add("systemNotices", (JsonObject) JsonParser.parseString("{title:'系统公告50',content:'充值通道维护中',startTime:'2026-01-01 00:00:00',endTime:'2099-12-31 23:59:59'}"));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().visible();
            assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), "系统公告50") && shows(d.getWindow().getDecorView(), "充值通道维护中"))));
        } finally {
            server.store.list("systemNotices").remove(notice);
        }
    }

    @Test
    public void homeBallShowsTheNewestActivityAndOpensItsPage() {
        StandInServer server = StandInServer.start();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonObject act = server.store.add("activityCenter", (JsonObject) JsonParser.parseString("{name:'ball51',title:'悬浮球活动',icon:'" + server.baseUrl() + "files/icon2.png',"
                + "jumpUrl:'" + server.baseUrl() + "pages/activity-2.html',startTime:'" + now + "',endTime:'2099-12-31 23:59:59'}"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            View ball = activity.findViewById(R.id.id_iv_main_welfare);
            assertTrue(waitWithClock(() -> ball.isShown()));
            ball.performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(BmWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.baseUrl() + "pages/activity-2.html", page.getStringExtra("url"));
        } finally {
            server.store.list("activityCenter").remove(act);
        }
    }

    /** Whether a shown text view under the view reads the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A new user (real name given) starts the main screen on a new phone, which offers the new-user welfare. */
    private static MainActivity startAsNewUser(String name) {
        newAccount(StandInServer.start(), name, "secret46", null);
        login(name, "secret46");
        SystemUserCache.putCommonRealNameStatus(1);
        // a new phone: the app fixes its welfare marker's path once per process, where an earlier test's dialog left it
        AntiBrushFileUtil.clearFile();
        MainActivity activity = start();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewerWelfareDialog && ShadowDialog.getLatestDialog().findViewById(R.id.btn_well).isShown()));
        return activity;
    }

    /** On the free games page the user takes the first game's gift, which closes the page. */
    private static void takeAGift(GameFreeActivity free) {
        RecyclerView games = free.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> games.getAdapter().getItemCount() > 0));
        row(games, 0).performClick();
        free.findViewById(R.id.tv_determine).performClick();
        assertTrue(waitFor(free::isFinishing));
    }

    /** Starts the main screen and puts its update offer off (下次再说), after which it checks the new-user welfare. */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(waitFor(() -> shown(activity, "update") != null));
        shown(activity, "update").getView().findViewById(R.id.tv_next_time).performClick();
        return activity;
    }

    private static long welfareDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewerWelfareDialog).count();
    }

    @Test
    public void homeEntryIconOpensItsScreen() {
        StandInServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BmHeader1SubItem[] entry = new BmHeader1SubItem[1];
        assertTrue(waitWithClock(() -> (entry[0] = entry(activity.getWindow().getDecorView(), "开服")) != null && entry[0].getWidth() > 0));

        entry[0].findViewById(R.id.id_ll_header1_classifyContainer).performClick();
        follow(activity, OpenServiceActivity.class);
    }

    /** The shown entry icon with the name, else null. */
    private static BmHeader1SubItem entry(View view, String name) {
        if (view instanceof BmHeader1SubItem && view.isShown() && name.contentEquals(((BmHeader1SubItem) view).getName().getText())) {
            return (BmHeader1SubItem) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BmHeader1SubItem found = entry(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** The dialog fragment under the tag while its dialog shows, else null. */
    private static DialogFragment shown(MainActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : null;
    }
}
