/*
 * Shows a short toast with the text from a ShowTipsInfo payload. execute checks the activity and
 * the text, then posts showToast to the UI thread. showToast keeps one Toast instance in a field
 * and reuses it across calls.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.ShowTipsInfo;

public class ShowTipsExecute extends AbstractActionHandler<ShowTipsInfo> {

    /**
     * Created on the first call and reused afterwards, so a new tip replaces the text of the
     * previous toast instead of showing a second one.
     */
    private Toast currentToast;

    @Override
    public void execute(final Activity activity, ResultConsumer resultConsumer, final ShowTipsInfo resultInfo) {
        if (activity == null) {
            LogUtils.debug("29217","doExecute(ShowTipsExecute.java:23)------->>Activity is null");
            return;
        }
        // A null payload or empty text shows nothing, and no result is sent to the caller in any
        // case.
        if (resultInfo != null && !TextUtils.isEmpty(resultInfo.getTips())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(activity, resultInfo.getTips());
                }
            });
        }
    }

    private void showToast(final Activity activity, String content) {
        if (currentToast == null) {
            // Built with the activity from the first call; later calls only change the text and
            // duration.
            currentToast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
        } else {
            currentToast.setText(content);
            currentToast.setDuration(Toast.LENGTH_SHORT);
        }
        currentToast.show();
    }
}
