/*
 * Runs ARouter's registered interceptors on built postcards and checks what they leave in the
 * extras. intercept obtains the interceptor service, starts the chain and blocks on a latch until
 * a callback arrives. A message list route must gain the boolean flag for its message type,
 * whatever the type's case, while another route keeps only the extras it was built with.
 */
package com.mm.android.easy4ip.routing;

import android.os.Bundle;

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
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The interceptors registered from the generated tables run on a postcard before it navigates:
 * the message route interceptor flags the message list with the kind of list it was opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorChainTest {

    /**
     * Returns the postcard passed to onContinue, or null if the chain was interrupted.
     */
    private static Postcard intercept(Postcard postcard) throws InterruptedException {
        InterceptorService interceptors = ARouter.getInstance().navigation(InterceptorService.class);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Postcard> continued = new AtomicReference<>();
        // The callback may arrive on another thread; the latch makes the test wait for it and the
        // AtomicReference makes the stored postcard visible to the waiting thread.
        interceptors.doInterceptions(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard result) {
                continued.set(result);
                done.countDown();
            }

            @Override
            public void onInterrupt(Throwable exception) {
                // Counting down without setting the reference makes intercept return null, so the
                // caller's getExtras call then throws.
                done.countDown();
            }
        });
        // Fails the test instead of hanging if neither callback comes within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return continued.get();
    }

    @Test
    public void messageListIsFlaggedWithItsType() throws Exception {
        Postcard postcard = intercept(ARouter.getInstance().build("/MessageModule/activity/CommonMessageListActivity")
                .withString(MessageConstant.MESSAGE_TYPE, "systemmessage"));
        // Matched by enum name, ignoring case.
        assertTrue(postcard.getExtras().getBoolean("system_message"));
        // Only the flag for the given type is added, not those of the other kinds.
        assertFalse(postcard.getExtras().containsKey("video_message"));

        Postcard video = intercept(ARouter.getInstance().build("/MessageModule/activity/CommonMessageListActivity")
                .withString(MessageConstant.MESSAGE_TYPE, "VideoMessage"));
        assertTrue(video.getExtras().getBoolean("video_message"));
    }

    @Test
    public void otherRoutesGoOnUnchanged() throws Exception {
        Postcard postcard = intercept(ARouter.getInstance().build("/app/activity/SplashActivity")
                .withString(MessageConstant.MESSAGE_TYPE, "SystemMessage"));
        Bundle extras = postcard.getExtras();
        // A size of 1 means the bundle holds just the message type string, so no flag was added on
        // this route.
        assertEquals(1, extras.size());
        assertEquals("/app/activity/SplashActivity", postcard.getPath());
    }
}
