package com.mm.android.mobilecommon.module;

/**
 * Default {@link Delegate} of a provider. It holds no work of its own yet, so releasing it has
 * nothing to stop.
 */
public class DelegateImpl implements Delegate {

    @Override
    public void release() {
    }
}
