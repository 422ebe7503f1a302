package com.pellanix.basecommonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.mvp.contract.RewardRealNameContract;
import com.pellanix.basecommonlib.mvp.presenter.RewardRealNamePresenter;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.xytx.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The common configuration call (BmCommonModule) is answered by the back end and reaches the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BmCommonModuleTest {

    private StandInServer server;
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh view whose
     * answered flag is false.
     */
    private final ConfigView view = new ConfigView();

    @Before
    public void setUp() {
        // A new server is started for each test.
        server = StandInServer.start();
        // What BamenApplication does before any request.
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        DataPreferencesUtil.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theConfigurationOfWechatReachesTheView() {
        RewardRealNamePresenter presenter = new RewardRealNamePresenter(RuntimeEnvironment.getApplication(), view);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 7);

        presenter.configuration("wechat", params);

        // The wait is on answered rather than on info, because in the unknown-name case info stays
        // null even after the answer comes.
        assertTrue(waitFor(() -> view.answered));
        assertNotNull(view.info);
        assertEquals("snsapi_userinfo", view.info.getScope());
        // The state the view received must match a stored authStates entry.
        assertNotNull(server.store.find("authStates", "state", view.info.getState()));
    }

    @Test
    public void anUnknownConfigurationGivesTheViewNothing() {
        RewardRealNamePresenter presenter = new RewardRealNamePresenter(RuntimeEnvironment.getApplication(), view);

        presenter.configuration("nosuchlogin", new HashMap<>());

        assertTrue(waitFor(() -> view.answered));
        assertNull(view.info);
    }

    /**
     * configuration writes info before the volatile answered flag, so once answered reads true,
     * info already holds the value.
     */
    private static final class ConfigView implements RewardRealNameContract.View {
        volatile boolean answered;
        ConfigurationInformationInfo info;

        @Override
        public void configuration(ConfigurationInformationInfo info) {
            this.info = info;
            answered = true;
        }

        /**
         * The other contract callbacks are left empty because these tests assert nothing about
         * them.
         */
        @Override
        public void getModuleUserAuthentication(ModuleUserAuthenBean bean, String message) {
        }

        @Override
        public void success() {
        }
    }

    /**
     * Allows up to 30 s; on each pass it drains the main looper, checks the condition, then sleeps
     * 20 ms. An interrupt restores the thread's flag and returns false. After the deadline, one
     * last drain and check still counts an answer that landed during the final sleep.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
