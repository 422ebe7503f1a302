package com.torvenix.pellanix;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric takes this class (named Test + the manifest's Application) in place of BamenApplication: it creates
 * the Application anew for every test in one process, so the library state that a real process starts without is
 * cleared first. Then BamenApplication starts as on a device.
 */
public class TestBamenApplication extends BamenApplication {

    @Override
    public void onCreate() {
        Glide.tearDown();
        try {
            for (String name : new String[]{"isTagUsedAtLeastOnce", "tagId"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
