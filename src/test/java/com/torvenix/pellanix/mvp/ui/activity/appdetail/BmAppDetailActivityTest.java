package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.onFirstScreen;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennonor.home.mvp.ui.activity.CloudFileListActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.basecommonlib.dialog.AbnormalWelfareDialog;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplySubmitActivity;
import com.torvenix.pellanix.mvp.ui.adapter.VoucherAcquisitionAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.AppNoticeDialog;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * App detail: the page shows the app the server describes, with a gift tab beside details and comments when it has gift
 * bags, the tabs on the first screen below the header; the comment page has room for its list; the voucher row sums the
 * game's vouchers and opens them; the recent update shows its version, date and text; the 异常福利 row opens the app's
 * abnormal welfare; the detail tab shows welfare details under their 福利详情 heading, and no section without them, and
 * scrolls to what lies below its first screen; its 玩家存档 card names the app's hottest shared archive and opens its list;
 * a rebate app's 申请返利 opens the rebates, which list it and take an application for its recharge day, an app
 * without rebate rules has no rebate section; 活动返利 shows the
 * user's unread rebate gift codes of the game once; on the comment tab 写评论 stands at the foot and opens the comment
 * editor, an app without comments reads 暂无评论 there; an app with a speed package offers 官方版下载 and 加速版下载 at
 * its foot, and 加速版下载 downloads the speed package; under the server's comment rule that the start fetched, 我要评论
 * asks a signed-in user without a phone to bind one; the title's back closes a page whose app did not come.
 */
@RunWith(RobolectricTestRunner.class)
public class BmAppDetailActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void detailPageShowsTheAppWithItsGiftTab() {
        StandInServer.start();
        signIn("xiaoming01", "abc12345");
        BmAppDetailActivity detail = open("1001");
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(waitFor(() -> "星海远征".contentEquals(name.getText())));
        ViewPager pages = detail.findViewById(R.id.home_detail_vp);
        assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 3));
        assertTrue(waitWithClock(() -> onFirstScreen(detail.findViewById(R.id.home_details_magic))));
        // the compact header leaves the tabs within the first half of the screen
        int[] at = new int[2];
        detail.findViewById(R.id.home_details_magic).getLocationInWindow(at);
        assertTrue(at[1] < detail.getWindow().getDecorView().getHeight() / 2);
        boolean gifts = false;
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            gifts |= pages.getAdapter().getPageTitle(i) == null
                    ? ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i)
                    instanceof com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppGiftTabFragment
                    : "礼包".contentEquals(pages.getAdapter().getPageTitle(i));
        }
        assertTrue(gifts);
        RecyclerView comments = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof CommentFragment) comments = page.getView().findViewById(R.id.recycler_view);
        }
        RecyclerView list = comments;
        assertTrue(waitWithClock(() -> list.getHeight() > 0 && list.getChildCount() > 0));
        // on the comment tab, a comment row's reply icon opens the comment's page
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if (((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i) instanceof CommentFragment) pages.setCurrentItem(i);
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(waitWithClock(() -> adapter.getData().size() > 0));
        row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.comment_item_reply_img).performClick();
        follow(detail, CommentDetailActivity.class);
        // the comment tab's foot is 写评论 in the download row's place; it opens the comment editor
        View write = detail.findViewById(R.id.id_detail_bottom_comment);
        assertTrue(waitWithClock(() -> onFirstScreen(write)));
        write.performClick();
        idle();
        follow(detail, PostCommentActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void appWithASpeedPackageOffersBothBuildsAndDownloadsTheSpeedOne() throws Exception {
        BmAppDetailActivity detail = open("1003");
        View official = detail.findViewById(R.id.btn_official_edition);
        Button speed = detail.findViewById(R.id.btn_accelerated_edition);
        assertTrue(waitWithClock(() -> onFirstScreen(official) && onFirstScreen(speed)));
        assertEquals("加速版下载", speed.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        speed.performClick();
        assertTrue(waitFor(() -> AppCache.isContainId(1003) && AppCache.getAppInfoById(1003).getState() == 5));
        AppInfo got = AppCache.getAppInfoById(1003);
        assertTrue(got.getDownloadUrl().endsWith("/com.standin.candy.speed.apk"));
        try (InputStream in = new URL(got.getDownloadUrl()).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(got.getApksavedpath()).toPath()));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTapOnTheDownloadBarBesideItsWordStartsTheDownload() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BmAppDetailActivity detail = open("1006");
        View bar = detail.detailBottomDown;
        assertTrue(waitWithClock(() -> "像素农场".contentEquals(((TextView) detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName)).getText()) && onFirstScreen(bar)));
        // 20 px from the bar's left edge, away from its centred word
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, bar.getHeight() / 2f, 0));
        idle();
        assertTrue(waitFor(() -> AppCache.isContainId(1006)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDownloadBarsWordReadsOnTheDownloadColourAndOnTheDistinctPausedOne() {
        BmAppDetailActivity detail = open("1005");
        assertTrue(waitFor(() -> "三国策略".contentEquals(((TextView) detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName)).getText())));
        AppInfo paused = new AppInfo();
        paused.setAppid(1005);
        paused.setState(1);
        paused.setProgress(37);
        detail.updateProgress(paused);
        TextView word = detail.detailBottomDown.findViewById(R.id.id_btn_progressButton_button);
        assertEquals("暂停", word.getText().toString());
        int bar = ((BitmapDrawable) detail.detailBottomDown.getBackground()).getBitmap().getPixel(0, 0);
        int download = BitmapFactory.decodeResource(detail.getResources(), R.drawable.bm_button_blue).getPixel(0, 0);
        assertTrue(ColorUtils.calculateContrast(word.getCurrentTextColor(), bar) >= 3 && bar != download);
        assertTrue(ColorUtils.calculateContrast(word.getCurrentTextColor(), download) >= 3);
    }

    @Test
    public void voucherRowSumsTheGamesVouchersAndOpensThem() {
        StandInServer server = StandInServer.start();
        for (int amount : new int[]{8, 12}) {
            JsonObject v = new JsonObject();
            v.addProperty("name", amount + "元代金券");
            v.addProperty("faceAmount", amount);
            v.addProperty("gameId", 1004);
            server.store.add("vouchers", v);
        }
        BmAppDetailActivity detail = open("1004");
        TextView vouchers = detail.findViewById(R.id.tv_vouchers_count);
        assertTrue(waitFor(() -> vouchers.isShown() && "送20元代金券".contentEquals(vouchers.getText())));
        // 1004 has no comments: its 评论 tab says so
        ViewPager pages = detail.findViewById(R.id.home_detail_vp);
        BaseQuickAdapter<?, ?>[] comments = new BaseQuickAdapter<?, ?>[1];
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            if (page instanceof CommentFragment) {
                pages.setCurrentItem(i);
                comments[0] = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
            }
        }
        TextView[] empty = new TextView[1];
        assertTrue(waitFor(() -> comments[0].getEmptyLayout() != null && (empty[0] = comments[0].getEmptyLayout().findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)) != null
                && "暂无评论".contentEquals(empty[0].getText())));

        detail.findViewById(R.id.linear_vouchers).performClick();
        idle();
        RecyclerView list = follow(detail, VoucherAcquisitionActivity.class).findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((VoucherAcquisitionAdapter) list.getAdapter()).getData().size() == 2));
    }

    @Test
    public void recentUpdateShowsItsVersionDateAndText() {
        BmAppDetailActivity detail = open("1002");
        TextView[] version = new TextView[1];
        assertTrue(waitFor(() -> (version[0] = detail.findViewById(R.id.tv_latest_edition)) != null && version[0].getText().length() > 0));
        assertEquals("版本1.2.0   2025-12-11", version[0].getText().toString());
        assertEquals("修复已知问题，优化体验", ((TextView) detail.findViewById(R.id.latest_edition_content)).getText().toString());
        // 1002's welfare has a keyword (shown in the header), so the detail tab has no welfare section, nor its heading.
        assertFalse(detail.findViewById(R.id.relative_abnormal_welfare).isShown());
    }

    @Test
    public void welfareDetailsShowUnderTheirHeading() {
        BmAppDetailActivity detail = open("1003");
        TextView[] content = new TextView[1];
        assertTrue(waitFor(() -> (content[0] = detail.findViewById(R.id.abnormal_welfare_content)) != null && content[0].isShown() && content[0].length() > 0));
        assertEquals("每日登录送体力x10\n周末金币收益翻倍", content[0].getText().toString());
        TextView heading = detail.findViewById(R.id.revaluation_rebate_title_old);
        assertTrue(heading.isShown());
        assertEquals("福利详情", heading.getText().toString());
        // without a VIP introduction the welfare has no 福利详情 / VIP价格 tabs
        assertFalse(detail.findViewById(R.id.abnormal_welfare_title).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void detailTabScrollsToTheWelfareBelowItsFirstScreen() {
        BmAppDetailActivity detail = open("1003");
        TextView[] content = new TextView[1];
        assertTrue(waitWithClock(() -> (content[0] = detail.findViewById(R.id.abnormal_welfare_content)) != null && content[0].getHeight() > 0 && content[0].length() > 0));
        assertFalse(onFirstScreen(content[0]));
        // as a swipe up does: the header folds, then the tab scrolls
        ((AppBarLayout) detail.findViewById(R.id.detail_appbar)).setExpanded(false, false);
        NestedScrollView tab = detail.findViewById(R.id.scroll_view);
        tab.scrollTo(0, detail.findViewById(R.id.relative_abnormal_welfare).getTop());
        assertTrue(waitWithClock(() -> onFirstScreen(content[0])));
    }

    @Test
    public void playerArchiveCardNamesTheHottestShareAndOpensTheAppsArchives() {
        BmAppDetailActivity detail = open("1001");
        TextView[] title = new TextView[1];
        assertTrue(waitFor(() -> (title[0] = detail.findViewById(R.id.tv_cloud_archiving_title)) != null && title[0].length() > 0));
        assertEquals("玩家存档（2）", title[0].getText().toString());
        assertEquals("兰兰 分享了存档【星海远征全收集】", ((TextView) detail.findViewById(R.id.tv_cloud_archiving_content)).getText().toString());
        detail.findViewById(R.id.tv_cloud_archiving_look).performClick();
        assertEquals(1001, follow(detail, CloudFileListActivity.class).getIntent().getIntExtra("tag_app_id", 0));
        // 1003's only shared archive waits for review: no card
        BmAppDetailActivity other = open("1003");
        assertTrue(waitFor(() -> other.findViewById(R.id.item_cloud_archiving) != null && other.findViewById(R.id.item_cloud_archiving).getVisibility() == View.GONE));
    }

    @Test
    public void abnormalWelfareRowOpensTheAppsWelfare() {
        BmAppDetailActivity detail = open("1002");
        TextView keyword = detail.findViewById(R.id.tv_abnormal_welfare);
        assertTrue(waitFor(() -> keyword.isShown() && "上线送VIP5".contentEquals(keyword.getText())));

        detail.findViewById(R.id.linear_abnormal_welfare).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AbnormalWelfareDialog && dialog.isShowing());
        assertEquals("福利由游戏方发放，以游戏内到账为准", ((TextView) dialog.findViewById(R.id.tv_abnormal_welfare_title)).getText().toString());
        assertEquals("1. 创建角色即送VIP5\n2. 首次充值任意金额返利30%", ((TextView) dialog.findViewById(R.id.tv_introduction)).getText().toString());
        dialog.findViewById(R.id.tv_vip_price).performClick();
        TextView vip = dialog.findViewById(R.id.tv_vip_price_introduction);
        assertTrue(vip.isShown());
        assertEquals("VIP价：游戏内充值一律8折", vip.getText().toString());
    }

    @Test
    public void applyRebateOpensTheRebatesAndAnAppWithoutRulesHasNoRebateSection() {
        StandInServer server = login("xiaoming01", "abc12345");
        BmAppDetailActivity detail = open("1005");
        View[] apply = new View[1];
        assertTrue(waitFor(() -> (apply[0] = detail.findViewById(R.id.tv_apply_rebate)) != null && apply[0].isShown()));
        assertTrue(((TextView) detail.findViewById(R.id.revaluation_rebate_content)).getText().toString().startsWith("单日累计充值满100元返利10%"));
        apply[0].performClick();
        // the rebates list the game; its 申请 fills the form with the alt's recharge day, and the application is stored
        RebateActivity rebate = follow(detail, RebateActivity.class);
        idle();
        RecyclerView[] list = new RecyclerView[1];
        for (Fragment f : rebate.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebateApplyFragment) list[0] = f.getView().findViewById(R.id.recycler_view);
        }
        RecyclerView games = list[0];
        assertTrue(waitFor(() -> games.getAdapter().getItemCount() == 3));
        assertEquals("三国策略", ((TextView) row(games, 2).findViewById(R.id.tv_game_name)).getText().toString());
        row(games, 2).findViewById(R.id.bt_apply).performClick();
        RebateApplySubmitActivity submit = follow(rebate, RebateApplySubmitActivity.class);
        assertTrue(waitFor(() -> "2026-12-13".equals(((TextView) submit.findViewById(R.id.tv_rebate_time)).getText().toString())));
        submit.findViewById(R.id.bt_submit).performClick();
        assertTrue(waitFor(submit::isFinishing));
        JsonObject stored = server.store.list("rebateApplies").get(server.store.list("rebateApplies").size() - 1).getAsJsonObject();
        server.store.list("rebateApplies").remove(stored);
        assertEquals(1005, stored.getAsJsonObject("app").get("id").getAsInt());
        assertEquals("诸葛孔明", stored.getAsJsonObject("rebateApplication").get("roleName").getAsString());
        // 1001 has an intro but no rebate rules
        BmAppDetailActivity other = open("1001");
        View[] intro = new View[1];
        assertTrue(waitFor(() -> (intro[0] = other.findViewById(R.id.product_brief_content)) != null && intro[0].isShown()));
        assertFalse(other.findViewById(R.id.relative_revaluation_rebate).isShown());
    }

    @Test
    public void activityRebateShowsTheUnreadGiftCodeOnce() {
        StandInServer server = login("xiaoming01", "abc12345");
        JsonObject passed = JsonParser.parseString("{'userId':'10001','app':{'id':1005,'name':'三国策略'},'rebateApplication':"
                + "{'id':7901,'status':2,'rebateDate':'2026-12-11','createTime':'2026-12-12 10:00:00','cdks':[{'cdk':'SGCL-2026-CD34'}]}}").getAsJsonObject();
        server.store.list("rebateApplies").add(passed);
        try {
            BmAppDetailActivity detail = open("1005");
            View[] notice = new View[1];
            assertTrue(waitFor(() -> (notice[0] = detail.findViewById(R.id.tv_activity_rebate)) != null && notice[0].isShown()));
            notice[0].performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AppNoticeDialog && dialog.isShowing());
            TextView code = row(dialog.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_rebate_gift_code);
            assertEquals("礼包码：SGCL-2026-CD34", code.getText().toString());
            // marked read: what the tab asks on the next visit has nothing unread, so 活动返利 stays gone
            Map<String, Object> params = MD5Util.getPublicParams(detail);
            params.put("gameId", 1005);
            assertTrue(waitFor(() -> !BmTaskCenterModule.getInstance().getRebateUnreadInfo(params).blockingFirst().getContent().isReadFlag()));
        } finally {
            server.store.list("rebateApplies").remove(passed);
        }
    }

    @Test
    public void commentAsksForAPhoneUnderTheRuleTheStartFetched() {
        newAccount(StandInServer.start(), "nophone52", "secret52", null);
        login("nophone52", "secret52");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> DataPreferencesUtil.getString("comment_authority_list") != null));
        BmAppDetailActivity detail = open("1001");
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(waitFor(() -> "星海远征".contentEquals(name.getText())));

        detail.findViewById(R.id.id_detail_bottom_comment).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof BmCommonDialog && ask.isShowing());
        assertEquals("发表评论需要绑定手机号，是否立即绑定?", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Opens an app's detail screen, as a list row does, against the stand-in server. */
    @Test
    public void titleBackClosesTheDetailOfAnAppTheServerDidNotGive() {
        // the server knows no such app, so the page has none when the user leaves
        BmAppDetailActivity detail = open("999999");
        ((com.pellanix.basecommonlib.widget.BamenActionBar) detail.findViewById(R.id.home_detail_title)).getBackBtn().performClick();
        assertTrue(detail.isFinishing());
    }

    private static BmAppDetailActivity open(String appId) {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity.class).putExtra("appId", appId);
        return Robolectric.buildActivity(BmAppDetailActivity.class, intent).setup().visible().get();
    }
}
