/*
 * Checks device passwords through an IoT VerifyPassword service call and keeps the locally stored
 * password in step with a newly entered one. verifyPassword sends an account and password for one
 * channel and reports through the caller's interceptor. checkPassword compares a password with the
 * stored one. On a difference it saves the new one; for TCM devices it first pushes a derived RTSP
 * password, verifies it and opens device playback. Both methods submit through the same
 * IotManager, which cancelRequests cancels.
 */
package com.mm.base.play_commponent.d;

import android.text.TextUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.lib.http.bean.IOTServiceParam;
import com.lc.lib.http.bean.IotManager;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.entity.IOTVerifyPasswordRequest;
import com.mm.base.play_commponent.utils.PlayUtils;

import app.ellalia.EllaLiaManager;

public class PasswordVerifier {

    /**
     * Created from the constructor key and shared by both request paths.
     */
    private final IotManager manager;

    public PasswordVerifier(String key) {
        manager = new IotManager(key);
    }

    public void cancelRequests() {
        manager.cancelAll();
    }

    public void verifyPassword(LCMediaChannel editDevice, String main, String password, TaskErrorInterceptor<Void> callback) {
        String did = editDevice.getDid();
        IOTVerifyPasswordRequest request = new IOTVerifyPasswordRequest(main, password);
        // The device id and pid address the call, and the channel number is sent as a string.
        IOTServiceParam iotServiceParam = new IOTServiceParam.Builder(did, editDevice.getPid()).channelId(String.valueOf(editDevice.getChannelNo())).inputData(request).service("VerifyPassword").builder();
        manager.doService(iotServiceParam, callback).execute(2);
    }

    public void checkPassword(LCMediaChannel mData, String psw, boolean differentChannels) {
        if (mData == null){
            return;
        }
        // A missing media config or an empty password ends the check with no effect.
        if (mData.getMediaConfig() != null && !TextUtils.isEmpty(psw)) {
            // With differentChannels set, a password equal to the device id is ignored.
            if (differentChannels && TextUtils.equals(mData.getDid(), psw)) {
                return;
            }

            final boolean supportTCM = mData.getMediaConfig().isSupportTCM();
            final String did = mData.getDid();

            final EllaLiaManager bizManager = EllaLiaManager.INSTANCE;
            // The stored password is looked up by device id, stream encryption model and the
            // config's device password.
            final String storePassword = bizManager.getPwdManager().queryPwd(did, mData.getMediaConfig().getStreamEncryModel(),
                    mData.getMediaConfig().getDevicePassword());
            // An entered password equal to the stored one leaves everything unchanged.
            if(!TextUtils.equals(psw, storePassword)) {
                if (supportTCM) {
                    final String rtspAuthPassword = PlayUtils.getRtspAuthPassword(psw, did);
                    final String deviceAccount = mData.getMediaConfig().getDeviceAccount();
                    // The derived RTSP password, not the raw input, goes to the device manager and
                    // into the verify request, paired with the config's device account.
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(did, rtspAuthPassword);

                    IOTVerifyPasswordRequest tcmPswInfo = new IOTVerifyPasswordRequest(deviceAccount, rtspAuthPassword);
                    IOTServiceParam iotServiceParam = new IOTServiceParam.Builder(did, mData.getPid()).channelId(String.valueOf(mData.getChannelNo())).inputData(tcmPswInfo).service("VerifyPassword").builder();
                    // Passes a new default TaskErrorInterceptor instead of a caller's callback.
                    manager.doService(iotServiceParam, new TaskErrorInterceptor<>()).execute(2);
                    PlaybackRouter iLcIoTMediaProvider = ProviderRouter.getLcIoTMediaProvider();
                    // Playback opens with the raw password encrypted under the configured IV and
                    // the device id.
                    iLcIoTMediaProvider.gotoDevicePlayback(iLcIoTMediaProvider.getRecordFileName(mData.getDid(), mData.getChannelNo() + "", mData.getPid()), StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), psw, did));
                }
                // Runs for every changed password, whether or not the device supports TCM.
                bizManager.getPwdManager().savePwd(did, psw);
            }
        }
    }
}
