/*
 * One no-argument callback, onResult, for an implementer to receive.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface ResultView {
    void onResult();
}
