/*
 * Background task that zips the offline or adding-device log directory to a target path, unless a
 * file already exists there, and then uploads that file through a signed PUT URL. The returned
 * OkHttp Call is stored on the owning DeviceLogModel so the upload can be cancelled.
 * UploadProgressListener and UploadCallback report progress and the final result to this task's
 * Handler.
 */
package com.mm.android.devicelogmodule.manager;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.entity.CloudSignUrlInfo;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.progress.client.HttpClientFactory;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;

class LogCollectTask extends HandlerTask {

    final ClientLogFileInfo.FunctionId functionId;
    final String filePath;
    final String serialNo;
    final DeviceLogModel outer;

    LogCollectTask(DeviceLogModel outer, Handler handler, ClientLogFileInfo.FunctionId functionId, String filePath, String serialNo) {
        super(handler);
        this.outer = outer;
        this.functionId = functionId;
        this.filePath = filePath;
        this.serialNo = serialNo;
    }

    /**
     * Zips the logs if needed, asks the SaaS provider for a PUT URL signed for the file name
     * (15000 passed as the timeout), and starts the upload with a progress listener and a
     * completion callback.
     */
    @Override
    public void doBusiness() throws BusinessException {
        // Function ids other than the two handled below leave an empty source directory.
        String srouceDir = "";
        if (functionId == ClientLogFileInfo.FunctionId.OfflineDeviceLog) {
            srouceDir = DeviceLogHelper.getOfflineLogDir();
        } else if (functionId == ClientLogFileInfo.FunctionId.AddingDeviceLog) {
            srouceDir = DeviceLogHelper.getAddingLogDir();
        }

        File zipFile = new File(filePath);
        String fileName = FileUtils2.getFileName(filePath);
        LogUtils.debug("29217", "doTask(DeviceLogModel.java:177)------->>" + fileName);
        // An archive already at filePath is reused without zipping again, so a retried upload
        // sends the same file.
        if (!zipFile.exists()) {
            try {
                DeviceLogHelper.zipFile(srouceDir, filePath);
            } catch (Exception e) {
                LogUtils.debug("29217", "doTask(DeviceLogModel.java:182)------->>" + e.toString());
                e.printStackTrace();
            }
            // Zip exceptions are only logged, so success is judged by whether the file now exists;
            // if not, what 2 is sent and no upload starts.
            if (!new File(filePath).exists()) {
                if (getHandler() != null) {
                    getHandler().obtainMessage(2).sendToTarget();
                }
                return;
            }
        }
        //获取签名url
        CloudSignUrlInfo cloudSignUrlInfo = ProviderRouter.getSaasProvider().getCloudSignUrl(fileName,
                CloudSignUrlInfo.Method.PUT, 15000);
        //上传文件
        outer.call = HttpClientFactory.uploadFile(cloudSignUrlInfo.getSignUrl(), filePath, new UploadProgressListener(this), new UploadCallback(this, fileName, cloudSignUrlInfo));
    }
}
