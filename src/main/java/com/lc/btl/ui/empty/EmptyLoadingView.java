/*
 * A loading indicator that does nothing. It provides no view (getView returns null) and ignores
 * any loading message.
 */
package com.lc.btl.ui.empty;

import android.view.View;

import com.lc.btl.base.view.LoadingIndicator;

public class EmptyLoadingView implements LoadingIndicator {
    @SuppressWarnings("unused")
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setLoadingMsg(String msg) {

    }
}
