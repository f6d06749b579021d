/*
 * Image-loader decoder that builds an EncryptedImageDecoder for a device and hands each file
 * decode to it. If the device is found and has the TCM ability, the fallback key comes from
 * StringUtils.encrypt over the server's IV, the device password and the device id. Otherwise the
 * device id itself is the fallback key.
 */
package com.mm.base.play_commponent.helper;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.io.File;

public class DeviceImageDecoder implements FileImageDecoder {

    private EncryptedImageDecoder decoder;

    /**
     * Uses only the primary key, so no fallback retry is made and no callback is told.
     */
    public DeviceImageDecoder(String key) {
        this.decoder = new EncryptedImageDecoder(key);
    }

    public DeviceImageDecoder(String key, String deviceUUID) {
        this(key, deviceUUID, null);
    }

    public DeviceImageDecoder(String key, String deviceUUID, EncryptedImageDecoder.DecodeCallback callback) {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceUUID);
        String deviceKey = deviceUUID;
        if (device != null && device.hasAbility("TCM")) {
            String encryptKey = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), deviceUUID);
            deviceKey = encryptKey;
        }
        // Arguments go in by position: this deviceKey becomes the inner defaultKey (the fallback),
        // the user is fixed as "admin", and the device id is passed as the inner deviceKey.
        decoder = new EncryptedImageDecoder(key, deviceKey, "admin", deviceUUID, callback);
    }

    @Override
    public File fileImageDecode(File eccryFile) {
        return decoder.fileImageDecode(eccryFile);
    }
}
