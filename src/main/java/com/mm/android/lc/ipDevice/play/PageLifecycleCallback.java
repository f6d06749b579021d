/*
 * Lets a page report, by a tag string, that its view was created or destroyed.
 */
package com.mm.android.lc.ipDevice.play;

public interface PageLifecycleCallback {
    void onPageCreated(String pageTag);
    void onPageDestroyed(String pageTag);
}
