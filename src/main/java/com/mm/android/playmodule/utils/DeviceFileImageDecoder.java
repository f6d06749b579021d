/*
 * Plugs the image loader's file-decoding hook into an EncryptedImageDecoder and can add a fallback
 * key for a device. The one-argument constructor sets only the main key. The other constructors
 * look the device up by serial to choose the fallback and pass "admin", the serial and the
 * callback along. fileImageDecode simply hands each file to the wrapped decoder.
 */
package com.mm.android.playmodule.utils;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.io.File;

/**
 * 文件图片解密器
 */
public class DeviceFileImageDecoder implements FileImageDecoder {
    private EncryptedImageDecoder decoder;

    public DeviceFileImageDecoder(String key) {
        decoder = new EncryptedImageDecoder(key);
    }

    public DeviceFileImageDecoder(String cipher, String snCode) {
        this(cipher, snCode, null);
    }

    public DeviceFileImageDecoder(String cipher, String snCode, EncryptedImageDecoder.DecodeCallback callback) {
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(snCode);
        LogUtils.debug("DHFileImageDecodeHelper", "DHFileImageDecodeHelper........."+snCode);
        String defaultKey;
        // Devices with the TCM ability get a fallback key derived from their stored password, the
        // server encrypt IV and the serial. Unknown devices and all others fall back to the serial
        // itself.
        if (dhDevice != null && dhDevice.hasAbility("TCM")) {
            defaultKey = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(),dhDevice.getDevicePassword(),snCode);
        } else {
            defaultKey = snCode;
        }
        decoder = new EncryptedImageDecoder(cipher, defaultKey, "admin", snCode, callback);
    }

    @Override
    public File fileImageDecode(File encyptedFile) {
        return decoder.fileImageDecode(encyptedFile);
    }
}
