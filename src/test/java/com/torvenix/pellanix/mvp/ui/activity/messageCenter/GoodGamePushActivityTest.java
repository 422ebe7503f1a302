package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.NoticeAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.NoticeFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** A pushed notice ("notice.details") opened from the notices tab shows its text, read from the server. */
@RunWith(RobolectricTestRunner.class)
public class GoodGamePushActivityTest {

    @Test
    public void openingAPushedNoticeShowsItsText() {
        StandInServer server = StandInServer.start();
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", "xiaoming01");
        params.put("password", "abc12345");
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ViewPager) center.findViewById(R.id.message_center_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        NoticeFragment notices = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment) notices = (NoticeFragment) f;
        }
        RecyclerView list = notices.getView().findViewById(R.id.recycler_view);
        NoticeAdapter adapter = (NoticeAdapter) list.getAdapter();
        assertTrue(waitFor(() -> pushedRow(adapter) >= 0));
        int pushed = pushedRow(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(pushed).itemView.performClick();

        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(GoodGamePushActivity.class.getName(), opened.getComponent().getClassName());
        GoodGamePushActivity detail = Robolectric.buildActivity(GoodGamePushActivity.class, opened).setup().get();
        TextView content = detail.findViewById(R.id.tv_notice_content);
        String expected = server.store.find("userMessages", "id", "m4").get("content").getAsString();
        assertTrue(waitFor(() -> expected.equals(content.getText().toString())));
    }

    /** The row of the notice whose jump opens the pushed-notice page (m4 in the server's data). */
    private static int pushedRow(NoticeAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("m4".equals(adapter.getData().get(i).getId())) return i;
        }
        return -1;
    }

    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
