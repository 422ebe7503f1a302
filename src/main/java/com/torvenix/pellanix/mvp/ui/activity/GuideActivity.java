/*
 * Runs the first-launch guide. It shows swipeable intro pages, then a privacy dialog, then asks
 * for permissions, and then opens the main screen. Page changes come through the indicator's
 * listener, which swaps the indicator for an enter button on the last page; that button opens the
 * privacy dialog. Agreeing saves the first-start flag and starts the permission request, while
 * disagreeing shows a reminder whose dismissal reopens the privacy dialog. Both permission
 * outcomes end in finishGuide, and the finished flag lets MainActivity start at most once. The
 * back key is swallowed, so the only way out of the guide is to agree.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.mvp.ui.adapter.GeneralPagerAdapter;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.DialogFactory;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.util.ActivityHelper;
import com.torvenix.pellanix.widget.MyclickableSpan;
import com.torvenix.pellanix.widget.viewpagerindicator.CirclePageIndicator;
import com.torvenix.downframework.utils.PreferenceUtils;
import com.xytx.alwzs.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    private ViewPager viewPager;
    private GeneralPagerAdapter pagerAdapter;
    private TextView enterButton;
    private CirclePageIndicator indicator;
    /**
     * Set by the first finishGuide call. It stops later calls from starting MainActivity again,
     * because EasyPermissions can report granted and denied permissions from the same request.
     */
    private boolean finished;

    /**
     * Requested after the user agrees to the privacy dialog. Neither a grant nor a denial blocks
     * entry to the main screen.
     */
    String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private int initialPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ActivityHelper.init(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        enterButton = (TextView) findViewById(R.id.tv_enter);

        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Pages are added to the adapter before the indicator is attached to the pager, so the
        // indicator is bound to a filled adapter.
        setupPages();
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new PageChangeListener());
    }
    /**
     * showEnterButton and showIndicator are exact opposites. On any page only one of the enter
     * button and the indicator is visible.
     */
    private void showEnterButton(){
        enterButton.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.GONE);
    }
    private void showIndicator(){
        enterButton.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
    }

    private void setupPages() {
        pagerAdapter = new GeneralPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        // Channel "myapp" skips the first guide page, so that channel has two pages (last index 1)
        // and every other channel has three (last index 2). PageChangeListener must use the same
        // last index.
        if (!TextUtils.equals("myapp", ChannelUtils.getChannelName(getApplicationContext()))){
            View pagerView0 = View.inflate(this,R.layout.layout_guide_0,null);
            pagerAdapter.addView(pagerView0);
        }
        View pagerView1 = View.inflate(this,R.layout.layout_guide_1,null);
        pagerAdapter.addView(pagerView1);
        View pagerView2 = View.inflate(this,R.layout.layout_guide_2,null);
        pagerAdapter.addView(pagerView2);
        // The enter button does not close the guide directly. It opens the privacy dialog, and the
        // guide closes only through the agree and permission path.
        enterButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyDialog();
                    }
                }
        );
    }

    private void showPrivacyDialog() {
        String appName = getResources().getString(R.string.app_name);
        String privacyPolicy = "感谢您使用" + appName + "！我们非常重视您的隐私和个人信息保护。在您使用" +
                appName + "前，请认真阅读《用户协议》及《" + appName + "隐私政策》，您同意并接受全部条款后方可开始使用" + appName + "。";
        SpannableStringBuilder spanContent = new SpannableStringBuilder(privacyPolicy);
        ForegroundColorSpan clickSpan1 = new ForegroundColorSpan(BamenApplication.getInstance().getResources().getColor(R.color.main_color));
        ForegroundColorSpan clickSpan2 = new ForegroundColorSpan(BamenApplication.getInstance().getResources().getColor(R.color.main_color));
        // The first range covers 《用户协议》. It starts after the 5-character greeting, the first
        // appName, the 23-character sentence, the second appName and 7 more characters, which
        // gives 35 + 2n. It is 6 characters long. With a 4-character name it spans 43 to 49. Flag
        // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spanContent.setSpan(clickSpan1, 35 + appName.length() * 2, 41 + appName.length() * 2, 18);
        // The policy link spans 《 + appName + 隐私政策》, so its end also grows with the third copy of
        // appName. With a 4-character name it spans 50 to 60.
        spanContent.setSpan(clickSpan2, 42 + appName.length() * 2, 48 + appName.length() * 3, 18);
        // Each clickable span covers the same range as its colour span. It gets 0 for the user
        // agreement range and 1 for the privacy policy range.
        spanContent.setSpan(new MyclickableSpan(0, this), 35 + appName.length() * 2, 41 + appName.length() * 2, 18);
        spanContent.setSpan(new MyclickableSpan(1, this), 42 + appName.length() * 2, 48 + appName.length() * 3, 18);

        String negativeText = "不同意";
        SpannableStringBuilder negativeContent = new SpannableStringBuilder(negativeText);
        negativeContent.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")),
                0, negativeContent.length(), 18);
        String positiveText = "同意并继续";
        SpannableStringBuilder positiveContent = new SpannableStringBuilder(positiveText);
        // The dialog reports which button was pressed by passing an index to
        // onPrivacyDialogResult.
        BmCommonDialog dialog = DialogFactory.createTwoButtonDialog(this,
                "嗨嗨游戏助手隐私政策提醒",
                spanContent,
                negativeContent,
                positiveContent,
                this::onPrivacyDialogResult);
        // Touching outside and pressing back cannot close the dialog, so it leaves the screen only
        // through one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    // RIGHT_VIEW: the agree button, MIDDLE_VIEW: the disagree button
    private void onPrivacyDialogResult(BmCommonDialog dialog, int index) {
        if (index == BmCommonDialog.RIGHT_VIEW) {
            // The first-start flag is saved before permissions are requested, so it is stored even
            // if the activity is left during the permission prompt.
            PreferenceUtils.putBoolean("isNotFirstStart",true);
            requestPermissions(permissions);
        } else if (index == BmCommonDialog.MIDDLE_VIEW) {
            String title = "温馨提示";
            String content = "您需要同意《嗨嗨游戏助手隐私政策》，才能继续使用我们的产品和服务";
            String okButtonText = "我知道了";

            BmCommonDialog reminderDialog = DialogFactory.createOneButtonDialog(this,
                    title,
                    content,
                    okButtonText,
                    this::onPrivacyDialogDismissed);
            reminderDialog.setCanceledOnTouchOutside(false);
            reminderDialog.setCancelable(false);
            reminderDialog.show();
        }
    }

    /**
     * Dismissing the reminder shows the privacy dialog again. Disagreeing therefore loops until
     * the user agrees.
     */
    private void onPrivacyDialogDismissed(BmCommonDialog dialog, int index) {
        showPrivacyDialog();
    }

    /**
     * Returns early once finished is set. This keeps a second permission callback from starting
     * MainActivity twice.
     */
    public void finishGuide() {
        if (finished) {
            return;
        }
        finished = true;
        startMainActivity();
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The enter button appears only on the last page index, which depends on the channel
            // check in setupPages. The indicator shows on every other page.
            if (!TextUtils.equals("myapp", ChannelUtils.getChannelName(getApplicationContext()))){
                if (position == 2){
                    showEnterButton();
                }else {
                    showIndicator();
                }
            }else {
                if (position == 1){
                    showEnterButton();
                }else {
                    showIndicator();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void startMainActivity() {
        Intent startIntent = new Intent(this, MainActivity.class);
        startActivity(startIntent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, so the guide cannot be
        // backed out of.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 申请权限
     */
    public void requestPermissions(String[] perms){
        // If every permission is already held, no prompt is shown and the guide finishes at once.
        if (EasyPermissions.hasPermissions(this, perms)) {
            finishGuide();
        } else {
            // The result comes back through onRequestPermissionsResult with request code 112,
            // which forwards it to EasyPermissions.
            EasyPermissions.requestPermissions(this,"申请存储权限",
                    112,perms);
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting and denying both finish the guide, so the permissions never block entry to the
        // main screen.
        finishGuide();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        finishGuide();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on to EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
