/*
 * Queue-style spin lock. acquire swaps a fresh token into the shared field and, if there was an
 * earlier holder, spins until that holder's token is cleared. Release must run on the acquiring
 * thread, because the token comes from a ThreadLocal.
 */
package com.lc.lib.iot.init;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * 句柄自旋， 类似互斥
 */
public class SpinGuard {

    public static class GuardToken {
        private volatile boolean now = true;
    }

    private static final ThreadLocal<GuardToken> currentToken = new ThreadLocal<>();
    private volatile GuardToken token;
    private static final AtomicReferenceFieldUpdater<SpinGuard, GuardToken> TOKEN_UPDATER
            = AtomicReferenceFieldUpdater.newUpdater(SpinGuard.class, GuardToken.class, "token");

    public void acquire() {
        final GuardToken exclusiveThread = new GuardToken();
        currentToken.set(exclusiveThread);
        final GuardToken oldExclusiveThread = TOKEN_UPDATER.getAndSet(this, exclusiveThread);
        if (oldExclusiveThread != null) {
            while (oldExclusiveThread.now) {

            }
            currentToken.set(exclusiveThread);
        }
    }

    public void release() {
        final GuardToken exclusiveThread = this.currentToken.get();
        // If the field still holds this thread's token, nobody is waiting and it is reset to null.
        // Otherwise a later acquirer has swapped in its own token, so clearing now lets that
        // thread stop spinning.
        if (!TOKEN_UPDATER.compareAndSet(SpinGuard.this, exclusiveThread, null)) {
            exclusiveThread.now = false;
        }
    }
}
