package com.mm.android.lc.ipDevice.play;

/**
 * Callbacks keyed by the page's simple class name.
 */
public interface PageLifecycleCallback {
    void onPageViewCreated(String pageTag);
    void onPageViewDestroyed(String pageTag);
}
