/*
 * Uses RetryWithDelay as the retryWhen handler of an Observable.fromCallable whose callable counts
 * its own calls, with 0 as the second argument in both tests. Each test then waits up to 5 s for
 * completion and checks the outcome and the call count.
 */
package com.pellanix.basecommonlib.rx;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A request that fails is tried again up to the given count, then its error goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetryWithDelayTest {

    @Test
    public void aRequestIsRetriedUntilItSucceeds() {
        AtomicInteger calls = new AtomicInteger();
        TestObserver<String> observer = Observable.fromCallable(() -> {
            // Calls 1 and 2 throw and call 3 returns "ok", so a count of 3 is enough to reach the
            // value in three calls.
            if (calls.incrementAndGet() < 3) throw new IOException("down");
            return "ok";
        }).retryWhen(new RetryWithDelay(3, 0)).test();

        observer.awaitDone(5, TimeUnit.SECONDS);
        observer.assertValue("ok");
        assertEquals(3, calls.get());
    }

    @Test
    public void theLastErrorGoesThroughAfterTheRetries() {
        AtomicInteger calls = new AtomicInteger();
        TestObserver<String> observer = Observable.<String>fromCallable(() -> {
            calls.incrementAndGet();
            // The callable always throws, so the outcome depends only on the retry count.
            throw new IOException("down");
        }).retryWhen(new RetryWithDelay(2, 0)).test();

        observer.awaitDone(5, TimeUnit.SECONDS);
        observer.assertError(IOException.class);
        // With a count of 2 there are three calls, the first plus two retries, before the
        // IOException reaches the observer.
        assertEquals(3, calls.get());
    }
}
