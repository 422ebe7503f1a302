package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.utils.AcceleratorUtils;
import com.torvenix.downframework.utils.FileUtil;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The accelerator: a game the server marks as foreign shows the accelerator on its start page, and while
 * the accelerator is not installed, starting offers its download instead; the APK is downloaded with the
 * progress dialog showing, then handed to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest {

    @Test
    public void startingAForeignGameDownloadsTheAcceleratorAndOpensTheInstaller() {
        SandboxTestSupport.signIn(10001);
        Intent page = new Intent().putExtra("apk_packageName", "com.standin.dragoncity").putExtra("apk_name", "龙城传说");
        ShaheAppStartActivity start = Robolectric.buildActivity(ShaheAppStartActivity.class, page).setup().get();
        TextView size = start.findViewById(R.id.tv_accelerator_size);
        assertTrue(SandboxTestSupport.waitFor(() -> start.findViewById(R.id.accelerator_download).isShown() && size.length() > 0));

        start.findViewById(R.id.btn_starup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AcceleratorUtils.acceleratorDialog.isShowing());

        assertTrue(SandboxTestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null));
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, new File(FileUtil.getDefaultFilePath(), "accelerator_3.apk").length());
        assertTrue(AcceleratorUtils.getInstance().checkAcceleratorDownload());
    }
}
