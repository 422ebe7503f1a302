package com.torvenix.pellanix;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start job: the README's start, run as a test (LoadingActivity to MainActivity with its home list, the analytics SDK started without its failure toast). */
public class StartTest extends Start.Host {

    @Override
    @Test
    public void start() throws Exception {
        super.start();
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }
}
