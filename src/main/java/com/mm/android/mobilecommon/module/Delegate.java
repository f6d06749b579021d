package com.mm.android.mobilecommon.module;

/**
 * The work a provider hands off; released when the provider is released.
 */
public interface Delegate {
    void release();
}
