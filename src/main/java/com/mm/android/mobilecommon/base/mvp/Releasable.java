package com.mm.android.mobilecommon.base.mvp;

/**
 * Something that holds resources (threads, dialogs, pending callbacks) until its owner releases it.
 */
public interface Releasable {
    void release();
}
