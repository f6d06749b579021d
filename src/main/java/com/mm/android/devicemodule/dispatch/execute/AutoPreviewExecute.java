/*
 * Answers a dispatched request with a device's cover image as a base64 JPEG data URI. The app
 * provider gives the cover path, keyed by device and channel id. The file is decoded, or a bundled
 * default cover is used when decoding yields nothing. The bitmap is then compressed at quality 80
 * and encoded without line breaks. A null parameter is rejected. If no bitmap is obtained or any
 * step throws, the consumer still succeeds, with only the bare data-URI prefix.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Returns the device cover as a base64 data URI.
 */
public class AutoPreviewExecute extends AbstractActionHandler<DeviceBaseParam> {

    @Override
    public void execute(final Activity context, ResultConsumer resultConsumer, DeviceBaseParam param) {
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        String coverPath = ProviderRouter.getAppProvider().getCoverKey(param.getDeviceId(), param.getChannelId());

        LogUtils.info("AutoPreviewExecute - coverPath: " + coverPath);
        ByteArrayOutputStream baos = null;
        try {
            Bitmap result = BitmapFactory.decodeFile(coverPath.replace("file://", ""));
            if (result == null) {
                result = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cover_small);
            }

            if (result != null) {
                baos = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                succeedWith(resultConsumer, "data:image/jpg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("AutoPreviewExecute - Exception: " + e.toString());
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // no cover available: answer with an empty image
        succeedWith(resultConsumer, "data:image/jpg;base64,");
    }
}
