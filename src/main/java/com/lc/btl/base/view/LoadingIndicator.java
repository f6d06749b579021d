/*
 * Supplies a loading view and accepts the message it displays.
 */
package com.lc.btl.base.view;

import android.view.View;

public interface LoadingIndicator {
    View getView();
    void setLoadingMsg(String msg);
}
