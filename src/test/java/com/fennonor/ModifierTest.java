/*
 * Tests, under Robolectric, two routes by which results from another process reach the app: the
 * AIDL binder that BmOnePixelService returns for its service action, and the Messenger of
 * MessagerSService. The binder test feeds in an app list and an add result, then checks Mod64Utils
 * and an EventBus event. The messenger test checks that add-app events are forwarded only after a
 * client has registered with message 500. The last test checks that another action gets no binder.
 */
package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.IOnePixelService;
import com.fennonor.aidl.service64.BmOnePixelService;
import com.fennonor.messenger.MessagerSService;
import com.fennonor.messenger.event.Mod64AddAppEvent;
import com.fennonor.utils.Mod64Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The modifier: the 64-bit MOD manager reports its apps and results through the one-pixel service's
 * binder; the app then knows which games it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifierTest {

    /**
     * Holds the package names from App64AddSuccess events received while this instance is
     * registered on the default EventBus; only the binder test fills it.
     */
    private final List<String> added = new ArrayList<>();

    @Subscribe
    public void onAdded(App64AddSuccess event) {
        added.add(event.getPackageName());
    }

    @Test
    public void theSixtyFourBitManagerReportsItsAppsThroughTheBinder() throws RemoteException {
        Intent bind = new Intent("com.torvenix.motifier.onepixel.service641");
        BmOnePixelService service = Robolectric.buildService(BmOnePixelService.class, bind).create().get();
        // For a binder from the same process, asInterface returns the local stub itself, so the
        // calls below run directly on the service without marshalling.
        IOnePixelService remote = IOnePixelService.Stub.asInterface(service.onBind(bind));
        EventBus.getDefault().register(this);
        try {
            // The list is a JSON array; the test expects an entry with is64apk true to make
            // checkApp64Installed report that package, while a package that is not listed reports
            // false.
            remote.appListResult("[{\"packageName\":\"com.standin.racing\",\"name\":\"极速赛车\",\"is64apk\":true}]");
            remote.addSuccess("com.standin.racing", "0");
        } finally {
            // Unregistering in finally keeps the process-wide default EventBus from holding this
            // instance after the test; the later check of added relies on the event being
            // delivered before this runs.
            EventBus.getDefault().unregister(this);
        }
        assertTrue(Mod64Utils.getInstance().checkApp64Installed("com.standin.racing"));
        assertFalse(Mod64Utils.getInstance().checkApp64Installed("com.standin.candy"));
        assertEquals("com.standin.racing", added.get(0));
    }

    @Test
    public void theMessengerServiceForwardsAddRequestsOnlyOnceAClientConnected() throws RemoteException {
        List<Message> received = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the Looper recycles msg after handleMessage returns,
                // which would clear its what and data in the list.
                Message copy = Message.obtain(msg);
                received.add(copy);
            }
        });
        // startCommand(0, 1) runs onStartCommand after onCreate, so the service is both created
        // and started before it is bound.
        MessagerSService service = Robolectric.buildService(MessagerSService.class).create().startCommand(0, 1).get();
        Messenger server = new Messenger(service.onBind(new Intent()));
        try {
            EventBus.getDefault().post(new Mod64AddAppEvent("com.standin.candy", "/sdcard/candy.apk", "糖果消消乐"));
            // Idling runs every queued main-looper message, so anything the service sent has
            // reached the handler before the check below.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(received.isEmpty());

            // A message with code 500 and replyTo set registers the client; the test then expects
            // the reply 501 first and the forwarded add event as 503, carrying the apkPath in its
            // data bundle.
            Message connect = Message.obtain(null, 500);
            connect.replyTo = client;
            server.send(connect);
            shadowOf(Looper.getMainLooper()).idle();
            EventBus.getDefault().post(new Mod64AddAppEvent("com.standin.candy", "/sdcard/candy.apk", "糖果消消乐"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            service.onDestroy();
        }
        assertEquals(2, received.size());
        assertEquals(501, received.get(0).what);
        assertEquals(503, received.get(1).what);
        assertEquals("/sdcard/candy.apk", received.get(1).getData().getString("apkPath"));
    }

    @Test
    public void anotherActionGetsNoBinder() {
        Intent other = new Intent("com.torvenix.motifier.onepixel.other");
        IBinder binder = Robolectric.buildService(BmOnePixelService.class, other).create().get().onBind(other);
        assertNull(binder);
    }
}
