/*
 * Tests BusinessTask through a main-looper Handler whose handleMessage copies each incoming
 * message into received. Each test builds a task, drives the main looper with waitForMessages
 * until the expected number of messages has arrived, and then checks the copies. The cases are a
 * result sent from a background thread, a thrown BusinessException arriving as what 2 with its
 * code in arg1, a task run once by hand that does not run again, and subclass fields that are
 * already set when doBusiness runs.
 */
package com.mm.android.mobilecommon.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lc.stl.exception.BusinessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BusinessTask: a constructed task runs doBusiness off the main thread; its result, or the
 * BusinessException it throws, reaches the handler.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessTaskTest {

    /**
     * Only the handler adds to this list, on the main looper; the tests read it once
     * waitForMessages returns.
     */
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Looper recycles msg after handleMessage returns, so its fields are copied into a
            // fresh Message before it is kept.
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            received.add(copy);
        }
    };

    /** Lets the main looper start the task and deliver what it posts, waiting up to 5 s. */
    private void waitForMessages(int count) throws InterruptedException {
        // Five-second deadline, so a task that never posts ends the loop and fails on the size
        // check instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (received.size() < count && System.currentTimeMillis() < end) {
            // Runs whatever is queued on the main looper: first the task start the constructor
            // posted, then the messages doBusiness sends.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last pass catches a message that arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultPostedByDoBusinessReachesHandlerFromBackgroundThread() throws Exception {
        // Starts as true, so the assertion also fails if doBusiness never ran.
        final boolean[] onMain = {true};
        new BusinessTask(handler) {
            @Override
            public void doBusiness() {
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                handler.obtainMessage(1, "done").sendToTarget();
            }
        };
        waitForMessages(1);

        assertEquals(1, received.size());
        assertEquals(1, received.get(0).what);
        assertEquals("done", received.get(0).obj);
        // doBusiness saw a different Looper, so it did not run on the main thread.
        assertFalse(onMain[0]);
    }

    @Test
    public void thrownBusinessExceptionIsPostedAsWhat2WithErrorCode() throws Exception {
        final BusinessException error = new BusinessException(3008, "device offline");
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                throw error;
            }
        };
        waitForMessages(1);

        assertEquals(1, received.size());
        assertEquals(2, received.get(0).what);
        assertEquals(3008, received.get(0).arg1);
        // The handler receives the thrown instance itself, not a wrapper.
        assertSame(error, received.get(0).obj);
    }

    @Test
    public void taskAlsoRunByAnExecutorRunsOnce() throws Exception {
        // An atomic counter, because doBusiness increments it on a background thread while the
        // test thread reads it.
        final AtomicInteger runs = new AtomicInteger();
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() {
                runs.incrementAndGet();
                handler.obtainMessage(1).sendToTarget();
            }
        };
        task.run();
        waitForMessages(1);
        // Room for a second run started by the constructor's post, had it not been skipped.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Calling run() by hand counted as the one run, so the run that the constructor's post
        // starts did nothing.
        assertEquals(1, runs.get());
        assertEquals(1, received.size());
    }

    @Test
    public void subclassFieldsAreSetBeforeDoBusinessRuns() throws Exception {
        // deviceId is assigned only after super(handler) returns, so this message carries "SN123"
        // only because the task starts later, on the looper.
        class LoadTask extends BusinessTask {
            private final String deviceId;

            LoadTask(Handler handler, String deviceId) {
                super(handler);
                this.deviceId = deviceId;
            }

            @Override
            public void doBusiness() {
                handler.obtainMessage(1, deviceId).sendToTarget();
            }
        }
        new LoadTask(handler, "SN123");
        waitForMessages(1);

        assertTrue(received.size() == 1);
        assertEquals("SN123", received.get(0).obj);
    }
}
