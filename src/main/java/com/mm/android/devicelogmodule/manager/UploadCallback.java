/*
 * OkHttp completion callback for the log upload. After an HTTP 200 it reports the uploaded file
 * name and the region from the signed-URL info to the server, and only when that report succeeds
 * does it send what 1 with 100 to the task's Handler. Every other outcome sends what 2, unless the
 * upload call was cleared by cancellation.
 */
package com.mm.android.devicelogmodule.manager;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.CloudSignUrlInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device2.DeviceApi;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {

    final LogCollectTask logTask;

    final String fileName;

    final CloudSignUrlInfo info;

    UploadCallback(LogCollectTask logTask, String fileName, CloudSignUrlInfo info) {
        this.logTask = logTask;
        this.fileName = fileName;
        this.info = info;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null call means cancelUpload or release ran, so the failure is not reported.
        if (logTask.outer.call == null) {
            return;
        }

        LogUtils.debug("29217", "onFailure(DeviceLogModel.java:212)------->>" + e.toString());
        if (logTask.getHandler() != null) {
            logTask.getHandler().obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is closed first so that every path, including the cancelled early return,
        // releases it.
        response.body().close();
        if (logTask.outer.call == null) {
            return;
        }

        LogUtils.debug("29217", "onResponse(DeviceLogModel.java:222)------->>" + response.code());
        // Only 200 counts as uploaded; any other status falls through to what 2.
        if (response.code() == 200) {
            boolean result = false;
            try {
                //将上传的文件名上报给服务器
                DeviceApi deviceApi = ProviderRouter.getSaasProvider();
                result = deviceApi.uploadClientLog(logTask.functionId, logTask.serialNo,
                        fileName, info.getRegion(), 15000);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (result) {
                if (logTask.getHandler() != null) {
                    // The only place 100 is sent, once the server has accepted the file name.
                    logTask.getHandler().obtainMessage(1, Integer.valueOf(100)).sendToTarget();
                }
                return;
            }
        }

        if (logTask.getHandler() != null) {
            logTask.getHandler().obtainMessage(2).sendToTarget();
        }
    }
}
