package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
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

/** Message center: the notices tab lists the notices; opening an unread one marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void noticesAreListedAndOpeningOneMarksItRead() {
        StandInServer server = StandInServer.start();
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", "xiaoming01");
        params.put("password", "abc12345");
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.message_center_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        NoticeFragment notices = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment) notices = (NoticeFragment) f;
        }
        RecyclerView list = notices.getView().findViewById(R.id.recycler_view);
        NoticeAdapter adapter = (NoticeAdapter) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));

        int unread = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            UserMessageEntity m = adapter.getData().get(i);
            assertEquals("2", server.store.find("userMessages", "id", m.getId()).get("type").getAsString());
            if (m.getReadState() == 0) unread = i;
        }
        String id = adapter.getData().get(unread).getId();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(unread).itemView.performClick();

        assertTrue(waitFor(() -> server.store.find("userMessages", "id", id).get("readState").getAsInt() == 1));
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
