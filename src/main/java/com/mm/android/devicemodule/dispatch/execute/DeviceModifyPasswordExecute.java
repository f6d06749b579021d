/*
 * Applies a new device password supplied through dispatch. It encrypts the password with the
 * server IV keyed by device id, hands the encrypted form to the playback router for the device's
 * channel and to the device manager, then calls the EllaLia password store. Requests without
 * parameters, without a new password, or without a playback router are rejected before any of this
 * happens.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;

import app.ellalia.EllaLiaManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceModifyPasswordParams;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

public class DeviceModifyPasswordExecute extends AbstractActionHandler<DeviceModifyPasswordParams> {
    private final String executeName = "DeviceModifyPasswordExecute";

    @Override
    public void execute(Activity activity, ResultConsumer callback, DeviceModifyPasswordParams params) {
        if (params == null || params.getNewPassword() == null) {
            failRejected(callback);
            return;
        }

        PlaybackRouter playbackImpl = ProviderRouter.getPlaybackRouter();

        // Without a playback router the request is rejected.
        if (null == playbackImpl) {
            failRejected(callback);
            return;
        }

        // The playback router maps the device, channel and product ids to the channel uuid used by
        // the playback call below.
        String id = playbackImpl.getChannelUuid(params.getDeviceId(), params.getChannelId(), params.getProductId());

        // Both the playback router and the device manager receive this encrypted form rather than
        // the plain text.
        String newPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), params.getNewPassword(), params.getDeviceId());

        playbackImpl.gotoDevicePlayback(id, newPassword);
        ProviderRouter.getDeviceManagerApi().updateDevicePassword(params.getDeviceId(), newPassword);

        EllaLiaManager.INSTANCE.getPwdManager().savePwd(params.getDeviceId(), params.newPassword);
        EllaLiaManager.INSTANCE.getPwdManager().removePwd(params.getDeviceId(), params.newPassword);

        succeed(callback);
    }
}
