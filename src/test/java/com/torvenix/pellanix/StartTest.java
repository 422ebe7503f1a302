package com.torvenix.pellanix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.pellanix.basecommonlib.utils.ACache;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** The start job: the README's start, run as a test (LoadingActivity to MainActivity with its home list, the analytics SDK started without any SDK toast); an advert template given to the start screen has its first advert cached. */
public class StartTest extends Start.Host {

    @Override
    @Test
    public void start() throws Exception {
        super.start();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> String.valueOf(ReflectionHelpers.<Object>getField(Shadow.extract(t), "text")).contains("SDK")));
    }

    @Test
    public void anAdvertTemplateWithEntriesCachesItsFirstAdvert() {
        StandInServer.start();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        loading.advScreenOpen(new Gson().fromJson("{\"templates\":[{\"code\":\"adv\",\"data\":[{\"id\":7,\"source\":\"s\"}]}]}", AdvContentData.class));
        assertTrue(String.valueOf(ACache.get(loading).getAsString("advObject")).contains("\"id\":7"));
    }
}
