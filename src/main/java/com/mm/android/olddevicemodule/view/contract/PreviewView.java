/*
 * View contract for progress updates, completion callbacks and a boolean flag.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface PreviewView {
    void showLoading();

    void setProgress(int progress);

    void onFinish();

    void onLoadingDone();

    void setFlag(boolean b);
}
