/*
 * Builds a decoder for one device's encrypted pictures and passes every file to an
 * EncryptedImageDecoder created once in the constructor. The device is looked up by its serial.
 * The fallback password comes from StringUtils.decodeRTSPAuthString only when the device is found
 * and has the "TCM" ability; otherwise the serial itself is used. The user name is always "admin".
 */
package com.mm.android.react.imagedecrypt;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.io.File;

public class DeviceImageDecoder implements FileImageDecoder {

    private EncryptedImageDecoder decoder;

    public DeviceImageDecoder(String key, String deviceSnCode, EncryptedImageDecoder.DecodeListener decodeListener){
        DHDevice dhDeviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(deviceSnCode);
        String qr_code;
        // devices with the TCM ability derive the password from their device password
        if (dhDeviceInfo != null && dhDeviceInfo.hasAbility("TCM")) {
            qr_code = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), dhDeviceInfo.getDevicePassword(), deviceSnCode);
        } else {
            qr_code = deviceSnCode;
        }
        decoder = new EncryptedImageDecoder(key, qr_code, "admin", deviceSnCode, decodeListener);
    }

    @Override
    public File fileImageDecode(File file) {
        return decoder.fileImageDecode(file);
    }
}
