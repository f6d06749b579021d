/*
 * Runs postcards for the common message list through ARouter's interceptor service and checks
 * which category flag the interceptors leave in the extras. `navigate` starts the interceptor
 * chain, waits on a latch for either callback, and returns the postcard handed to `onContinue`.
 * The shared `continues` counter records how often the chain let a postcard through. JUnit makes a
 * new instance for each test, so the counter starts at zero in every test.
 */
package com.mm.android.messagemodule.interceptor;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.messagemodule.utils.MessageConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Opening the common message list through the router: the message route interceptor marks the
 * list with the category named by the message type, and lets every postcard go on once.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRouteInterceptorTest {

    /**
     * Route path of the list activity; both tests build their postcards from it.
     */
    private static final String LIST = "/MessageModule/activity/CommonMessageListActivity";

    /**
     * Counts `onContinue` calls across every `navigate` call within one test.
     */
    private final AtomicInteger continues = new AtomicInteger();

    private Postcard navigate(Postcard postcard) throws InterruptedException {
        InterceptorService interceptors = ARouter.getInstance().navigation(InterceptorService.class);
        // The chain may call back on another thread, so a one-count latch is how the caller learns
        // that either outcome has happened.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Postcard> result = new AtomicReference<>();
        interceptors.doInterceptions(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                continues.incrementAndGet();
                result.set(p);
                done.countDown();
            }

            @Override
            public void onInterrupt(Throwable exception) {
                // An interruption also releases the latch so the wait ends, but `result` stays
                // null and the caller gets null back.
                done.countDown();
            }
        });
        // `await` returns false after ten seconds without a callback, which fails the test instead
        // of blocking it forever.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void personalListIsMarkedAsPersonal() throws Exception {
        Postcard postcard = navigate(ARouter.getInstance().build(LIST)
                .withString(MessageConstant.MESSAGE_TYPE, "userpushmessage"));
        // The type value "userpushmessage" yields the personal flag set to true, and neither of
        // the other two category keys is added.
        assertTrue(postcard.getExtras().getBoolean("personal_message"));
        assertFalse(postcard.getExtras().containsKey("system_message"));
        assertFalse(postcard.getExtras().containsKey("video_message"));
    }

    @Test
    public void listWithoutKnownTypeGoesOnUnmarked() throws Exception {
        Postcard unknown = navigate(ARouter.getInstance().build(LIST)
                .withString(MessageConstant.MESSAGE_TYPE, "SecurityMessage"));
        Postcard missing = navigate(ARouter.getInstance().build(LIST));
        // An unknown type gets no flag: its only extra is the message type it was built with, so
        // the size is 1. With no type at all there are no extras, so the size is 0.
        assertEquals(1, unknown.getExtras().size());
        assertEquals(0, missing.getExtras().size());
        // Two navigations, each continued exactly once, give 2.
        assertEquals(2, continues.get());
    }
}
