/*
 * Drives the earn-beans centre and the screens around it, with the server's store as the record of
 * what each action did. Each test logs in or first creates an account through the support helpers,
 * opens the centre through Robolectric, and waits on views and store rows. A test then compares
 * what the screen shows with the store's numbers, such as the beans count of the account row. The
 * signing tests share signingCentreOf, which returns the controller rather than the activity so
 * that a test can end the centre's lifecycle itself. The task tests find a task by its row index:
 * the comment task is row 2 of the daily list, and the novice list starts 设置昵称, 绑定手机号.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.onFirstScreen;
import static com.torvenix.pellanix.AppTestSupport.sentCode;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameFreeActivity;
import com.torvenix.pellanix.mvp.ui.dialog.SignSuccessDialog;
import com.torvenix.pellanix.mvp.ui.activity.user.RegisterByTelActivity;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;


/** Tasks and user center: signing in at the earn-beans center (its sign-in button on the first screen, the week's days under their points) adds the day's beans, which the success dialog shows; the task list shows, and the bean record lists them; a reported finished download is claimed; a daily task full yesterday is open today and its 去完成 opens its page; a posted app comment counts for the comment task; a new user's novice tasks show, a done one's beans are claimed once; a user registered by phone claims 绑定手机号 once. */
@RunWith(RobolectricTestRunner.class)
public class EarnBeansCenterActivityTest {

    @Test
    public void signingInAddsBeansThatTheBeanRecordShows() {
        // login returns the running server, whose store holds the account rows read below.
        StandInServer server = login("lanlan2020", "qwe98765");
        // The same account object is read again after signing in, so the gain is measured on the
        // store's own row.
        JsonObject user = server.store.find("accounts", "username", "lanlan2020");
        int before = user.get("beans").getAsInt();

        // The autoCheckIn extra makes the centre sign in as soon as it opens, without a tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnBeansCenterActivity.class).putExtra("autoCheckIn", true);
        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class, intent).setup().visible().get();
        assertTrue(waitWithClock(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog && ShadowDialog.getLatestDialog().isShowing()));
        // For example, beans of 100 before and 105 after give a gain of 5, so the dialog must read
        // +5.
        int gained = user.get("beans").getAsInt() - before;
        assertTrue(gained > 0);
        TextView beans = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_beans);
        assertEquals("+" + gained, beans.getText().toString());
        // the second line is what signing in tomorrow gives: the week row's next day
        String tomorrow = ((TextView) center.findViewById(R.id.tv_pointNum_three)).getText().toString().replace("+", "");
        // If the week row's next day reads +10, the dialog's second line must end with 10.
        assertEquals("明日签到可得八门豆：" + tomorrow, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_available_beans)).getText().toString());
        RecyclerView tasks = center.findViewById(R.id.task_recycler_date);
        // The list must be laid out with a height and rows before first-screen checks mean
        // anything, since until then every view sits at the top.
        assertTrue(waitWithClock(() -> tasks.getHeight() > 0 && tasks.getChildCount() > 0));
        assertTrue(onFirstScreen(center.findViewById(R.id.task_sign_immediately)));
        // the week's row: today's day reads 今日 under its stamp
        assertEquals("今日", ((TextView) ((ViewGroup) center.findViewById(R.id.linear_tv_date)).getChildAt(1)).getText().toString());
        // The signed stamp must also be visible without scrolling.
        assertTrue(onFirstScreen(center.findViewById(R.id.iv_sign_success)));

        // the beans show in the bean record (积分明细), not in the bill of payments
        center.findViewById(R.id.linear_details_bean).performClick();
        // follow takes the activity that the tap started, so the record page is the one reached
        // from the centre.
        MyAssetsActivity assets = follow(center, MyAssetsActivity.class);
        // The first fragment of the assets page is the list the sign-in record must appear in.
        RecyclerView income = assets.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        assertTrue(waitWithClock(() -> row(income, 0) != null));
        assertEquals("签到", ((TextView) row(income, 0).findViewById(R.id.id_tv_item_bamenBean_name)).getText().toString());
        // With a gain of 5 the row must read +5积分, the same figure as the dialog.
        assertEquals("+" + gained + "积分", ((TextView) row(income, 0).findViewById(R.id.id_tv_item_bamenBean_spend)).getText().toString());
        // The sign-in must not also be written as a payment bill.
        assertNull(server.store.find("bills", "transName", "签到"));
    }

    @Test
    public void reopenedAfterSigningTodayTheCentreReadsSigned() {
        // A new account is used so that today's sign-in is its first.
        ActivityController<EarnBeansCenterActivity> first = signingCentreOf("renwu1401");
        assertTrue(waitWithClock(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog));
        // The dialog is dismissed so that the first centre can be shut down cleanly before the
        // second opens.
        ShadowDialog.getLatestDialog().dismiss();
        // The first centre is ended, so the state the second one shows can come only from what it
        // loads.
        first.pause().stop().destroy();

        // Opened without autoCheckIn, this centre signs nothing itself, so 已签到 must come from the
        // sign-in already recorded.
        EarnBeansCenterActivity again = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        TextView button = again.findViewById(R.id.task_sign_immediately);
        assertTrue(waitWithClock(() -> again.findViewById(R.id.iv_sign_success).isShown()));
        assertEquals("已签到", button.getText().toString());
    }

    @Test
    public void theSignDialogsCloseControlReadsCloseAndClosesIt() {
        signingCentreOf("qiandao83");
        assertTrue(waitWithClock(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog && ShadowDialog.getLatestDialog().isShowing()));
        ViewGroup close = ShadowDialog.getLatestDialog().findViewById(R.id.view_close);
        TextView word = (TextView) close.getChildAt(0);
        // The close word must be present, read 关闭, be shown and have a laid-out width, not just
        // exist in the tree.
        assertTrue(word != null && "关闭".contentEquals(word.getText()) && word.isShown() && word.getWidth() > 0);
        close.performClick();
        // One click on the container must hide the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchVideoTaskShowsTodaysCountAndItsButtonTriesTheVideo() {
        login("lanlan2020", "qwe98765");
        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        TextView today = center.findViewById(R.id.tv_today);
        // 0/5 means none of the day's five videos has been watched yet for this account.
        assertTrue(waitWithClock(() -> today.getText().toString().contains("0/5")));
        assertEquals("20积分/次", ((TextView) center.findViewById(R.id.tv_frequency)).getText().toString());

        TextView watch = center.findViewById(R.id.tv_watch_immediately);
        // The button must be laid out and labelled before it is tapped.
        assertTrue(watch.getWidth() > 0 && watch.getText().length() > 0);
        watch.performClick();
        // With the count at 0/5, the tap must not be refused with the used-up message.
        assertFalse("今日机会已用完，请明日再来吧~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void claimingAReportedFinishedDownloadAddsItsBeans() {
        StandInServer server = StandInServer.start();
        // A fresh account is used so that its balance and done tasks start from the store's
        // defaults.
        JsonObject user = newAccount(server, "taskdone41", "secret41", null);
        login("taskdone41", "secret41");
        AppInfo game = new AppInfo();
        game.setAppid(1002);
        // The download is reported for the game of app id 1002, and the server turns it into a
        // done task for the signed-in user.
        GoogleAppsUtils.downloadReport(game, 2);
        // The centre must not open before the server holds the done-task row, or the list would
        // load without anything to claim.
        assertTrue(waitFor(() -> server.store.find("tasksDone", "userId", user.get("userId").getAsString()) != null));

        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        RecyclerView tasks = center.findViewById(R.id.task_recycler_date);
        TextView balance = center.findViewById(R.id.task_my_octopus);
        // the user claims once the balance shows: a balance answer that comes after the claim would replace its sum
        assertTrue(waitWithClock(() -> row(tasks, 0) != null && balance.getText().toString().startsWith("我的积分")));
        // The status button of the first row claims the finished task.
        row(tasks, 0).findViewById(R.id.task_center_status).performClick();

        // The claim is checked twice: on the server's row, and then in the balance text, which
        // must be refreshed to end with 10.
        assertTrue(waitWithClock(() -> user.get("beans").getAsInt() == 10));
        assertTrue(waitWithClock(() -> balance.getText().toString().endsWith("10")));
    }

    @Test
    public void yesterdaysFullTaskIsOpenAgainAndGoFinishOpensItsPage() {
        StandInServer server = StandInServer.start();
        JsonObject user = newAccount(server, "yesterday43", "secret43", null);
        // Three comment records, the task's daily cap as 0/3 shows, all dated the day before.
        for (int i = 0; i < 3; i++) {
            JsonObject done = new JsonObject();
            done.add("userId", user.get("userId"));
            done.addProperty("code", "comment");
            // LocalDate.now() minus one day keeps the records in yesterday whatever day the test
            // runs.
            done.addProperty("date", LocalDate.now().minusDays(1).toString());
            server.store.list("tasksDone").add(done);
        }
        login("yesterday43", "secret43");

        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        RecyclerView tasks = center.findViewById(R.id.task_recycler_date);
        assertTrue(waitWithClock(() -> row(tasks, 2) != null));
        // Yesterday's records must not count today, so the comment task reads 0/3 rather than 3/3.
        assertEquals("0/3", ((TextView) row(tasks, 2).findViewById(R.id.task_center_num)).getText().toString());
        // The open task's 去完成 button opens the page where the task can be done.
        row(tasks, 2).findViewById(R.id.task_center_status).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), next.getComponent().getClassName());
        // The page is opened for the game with app id 1002, passed as a string extra.
        assertEquals("1002", next.getStringExtra("appId"));
    }

    @Test
    public void aPostedAppCommentCountsForTheCommentTask() {
        StandInServer server = StandInServer.start();
        newAccount(server, "commenter42", "secret42", null);
        login("commenter42", "secret42");
        // The comment screen is opened for app 1002, the same app the comment task opens in the
        // previous test.
        PostCommentActivity post = Robolectric.buildActivity(PostCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostCommentActivity.class).putExtra("appId", 1002).putExtra("name", "龙城传说")).setup().get();
        View rating = post.findViewById(R.id.post_comment_rating);
        // Measuring with UNSPECIFIED gives the rating bar a width without a layout pass, which the
        // touch position needs.
        rating.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point form one tap, placed at 90% of the bar's width and 5
        // px down.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rating.dispatchTouchEvent(MotionEvent.obtain(t, t, action, rating.getMeasuredWidth() * 0.9f, 5, 0));
        }
        ((EditText) post.findViewById(R.id.post_comment_content)).setText("画面好看，操作顺手");
        // The comment is sent with the rating and the text; a finishing screen shows it was
        // accepted.
        post.findViewById(R.id.post_comment_commit).performClick();
        assertTrue(waitFor(post::isFinishing));

        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        RecyclerView tasks = center.findViewById(R.id.task_recycler_date);
        assertTrue(waitWithClock(() -> row(tasks, 2) != null));
        assertEquals("发表一条评论", ((TextView) row(tasks, 2).findViewById(R.id.task_center_details)).getText().toString());
        // One posted comment moves the task from 0/3 to 1/3.
        assertEquals("1/3", ((TextView) row(tasks, 2).findViewById(R.id.task_center_num)).getText().toString());
        // With one comment done, the button offers to claim the reward rather than to go and do
        // the task.
        assertEquals(center.getString(R.string.receive_gift), ((TextView) row(tasks, 2).findViewById(R.id.task_center_status)).getText().toString());
    }

    @Test
    public void aNewUserSeesTheNoviceTasksAndClaimsADoneOnesBeansOnce() {
        StandInServer server = StandInServer.start();
        JsonObject user = newAccount(server, "novice46", "secret46", null);
        login("novice46", "secret46");
        // Marks the nickname task done on the server without going through the nickname screen.
        TaskCurrency.updateTaskState(RuntimeEnvironment.getApplication(), "task_user_setting_nickname");
        // The centre must not open before the server records the done task.
        assertTrue(waitFor(() -> server.store.find("tasksDone", "userId", user.get("userId").getAsString()) != null));

        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        RecyclerView novice = center.findViewById(R.id.task_recycler_novice);
        TextView balance = center.findViewById(R.id.task_my_octopus);
        // Both the third novice row and the balance must have loaded, so that the claim below is
        // not overwritten by a later balance answer.
        assertTrue(waitWithClock(() -> row(novice, 2) != null && balance.getText().toString().startsWith("我的积分")));
        assertTrue(center.findViewById(R.id.linear_novice).isShown());
        assertEquals("设置昵称", ((TextView) row(novice, 0).findViewById(R.id.task_center_details)).getText().toString());
        // The third task is not done, so its button offers to go and do it.
        assertEquals(center.getString(R.string.to_finish), ((TextView) row(novice, 2).findViewById(R.id.task_center_novice_status)).getText().toString());
        row(novice, 2).findViewById(R.id.task_center_novice_status).performClick();
        // That button opens the free-games screen.
        assertEquals(GameFreeActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // Row 0 is the done nickname task, whose button claims its beans.
        row(novice, 0).findViewById(R.id.task_center_novice_status).performClick();
        // claimed, the task leaves the list, so it can't be claimed again
        assertTrue(waitWithClock(() -> novice.getAdapter().getItemCount() == 2 && balance.getText().toString().endsWith("10")));
        // The server's row holds exactly 10 beans, so the claim was paid once.
        assertEquals(10, user.get("beans").getAsInt());
        // With the nickname task gone, 绑定手机号 moves up from row 1 to row 0.
        assertEquals("绑定手机号", ((TextView) row(novice, 0).findViewById(R.id.task_center_details)).getText().toString());
    }

    @Test
    public void aUserRegisteredByPhoneClaimsTheBindPhoneTaskOnce() {
        StandInServer server = StandInServer.start();
        RegisterByTelActivity register = Robolectric.buildActivity(RegisterByTelActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.id_et_activity_registerByTel_inputTel)).setText("13700005001");
        // The code must be requested before sentCode can read the code the server sent to this
        // number.
        register.findViewById(R.id.id_btn_activity_registerByTel_getIdentifyingCode).performClick();
        ((EditText) register.findViewById(R.id.id_et_activity_registerByTel_inputIdentifyingCode)).setText(sentCode(server, "13700005001"));
        ((EditText) register.findViewById(R.id.id_et_activity_registerByTel_inputPassword)).setText("secret50");
        register.findViewById(R.id.id_btn_activity_registerByTel_nextStep).performClick();
        // A finishing register screen means the account was created.
        assertTrue(waitFor(register::isFinishing));
        // The phone number serves as the login name of the new account.
        login("13700005001", "secret50");

        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        RecyclerView novice = center.findViewById(R.id.task_recycler_novice);
        TextView balance = center.findViewById(R.id.task_my_octopus);
        assertTrue(waitWithClock(() -> row(novice, 1) != null && balance.getText().toString().startsWith("我的积分")));
        assertEquals("绑定手机号", ((TextView) row(novice, 1).findViewById(R.id.task_center_details)).getText().toString());
        // The phone was given at registration, so the bind task is already claimable.
        assertEquals(center.getString(R.string.receive_gift), ((TextView) row(novice, 1).findViewById(R.id.task_center_novice_status)).getText().toString());
        row(novice, 1).findViewById(R.id.task_center_novice_status).performClick();
        // After the claim the task leaves the novice list, from three rows to two, and the balance
        // ends with 10.
        assertTrue(waitWithClock(() -> novice.getAdapter().getItemCount() == 2 && balance.getText().toString().endsWith("10")));
        // The account is looked up by phone, since registration gave it no chosen username.
        assertEquals(10, server.store.find("accounts", "phone", "13700005001").get("beans").getAsInt());
    }

    /** The centre opened to sign in at once (as 签到 opens it), by a new account of the given name. */
    private static ActivityController<EarnBeansCenterActivity> signingCentreOf(String name) {
        // The password is built from the name the same way on both lines, so login matches the new
        // account.
        newAccount(StandInServer.start(), name, "secret-" + name, null);
        login(name, "secret-" + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnBeansCenterActivity.class).putExtra("autoCheckIn", true);
        // The controller is returned, not the activity, so that a caller can pause, stop and
        // destroy the centre.
        return Robolectric.buildActivity(EarnBeansCenterActivity.class, intent).setup().visible();
    }
}
