/*
 * Copies the parameter's device id to the system clipboard and shows a short success toast. The
 * base class execute runs first, and a null parameter is rejected after it. When no clipboard
 * service is available, nothing is copied or shown.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;

public class CopyDeviceIdExecute extends AbstractActionHandler<DeviceBaseParam> {

    @Override
    public void execute(Activity context, ResultConsumer resultConsumer, DeviceBaseParam param) {
        super.execute(context, resultConsumer, param);
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The clip has a null label and replaces the current primary clip with just the device
            // id text.
            ClipData clip = ClipData.newPlainText(null, param.getDeviceId());
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(context, R.string.common_copy_success, Toast.LENGTH_SHORT).show();
        }
    }
}
