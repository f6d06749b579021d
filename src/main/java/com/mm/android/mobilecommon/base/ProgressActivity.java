/*
 * Shows a progress dialog layout that a touch outside the window cannot dismiss, and finishes when
 * a DismissEvent arrives through the overridden StringEvent handler.
 */
package com.mm.android.mobilecommon.base;

import android.os.Bundle;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.DismissEvent;

public class ProgressActivity extends BaseFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_common_progressdialog_layout);
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // Other StringEvent kinds are ignored.
        if (event instanceof DismissEvent) {
            finish();
        }
    }
}
