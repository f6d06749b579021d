/*
 * Builds the text of a device QR code from a DeviceLabelInfo and a DHDevice passed in the intent,
 * and asks the snapshot API to render it as a 160 dp square bitmap. onNewIntent must supply both
 * objects; if either is missing the view is finished, and the getters dereference both.
 * getDeviceIp and getUsername return the label's device id and type, with null or empty turned
 * into "". getPassword and getStreamUrl decode label fields using the server encrypt IV and the
 * device id. buildQrContent joins these into one brace-wrapped, comma-separated string.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicemanager.constract.BaseDeviceView;
import com.mm.android.devicemodule.devicemanager.constract.CameraInfoView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceQrCodePresenter<T extends BaseDeviceView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements CameraInfoView {
    private DeviceLabelInfo label;
    private DHDevice device;
    private F model = (F) new DeviceManagerModel();

    public DeviceQrCodePresenter(T iView) {
        super(iView);
    }

    /**
     * Worked example: device id D1, type T, a device that is not non-PaaS and has SCCode, a stream
     * value S and an empty password give {SN:D1,DT:T,SC:S}. Without SCCode the key is RC instead,
     * an empty stream value drops that part, and a non-empty password adds an IMEI part before the
     * closing brace.
     */
    private String buildQrContent() {
        StringBuffer buffer = new StringBuffer();
        buffer.append((CharSequence)"{");
        buffer.append((CharSequence)("SN:" + this.getDeviceIp()));
        buffer.append((CharSequence)(",DT:" + this.getUsername()));
        if (!this.device.isNonPaasDevice()) {
            if (this.isFullScreenMode()) {
                if (!TextUtils.isEmpty((CharSequence)this.getStreamUrl())) {
                    buffer.append((CharSequence)(",SC:" + this.getStreamUrl()));
                }
            } else if (!TextUtils.isEmpty((CharSequence)this.getStreamUrl())) {
                buffer.append((CharSequence)(",RC:" + this.getStreamUrl()));
            }
        }

        if (!TextUtils.isEmpty((CharSequence)this.getPassword())) {
            buffer.append((CharSequence)(",IMEI:" + this.getPassword()));
        }

        buffer.append((CharSequence)"}");
        return buffer.toString();
    }

    @Override
    public boolean isStreamPlaying() {
        return this.device.hasAbility("RegCode");
    }

    @Override
    public String getDeviceIp() {
        // TextUtils.isEmpty treats null as empty, so a missing device id becomes "".
        return TextUtils.isEmpty(this.label.getDeviceId()) ? "" : this.label.getDeviceId();
    }

    @Override
    public String getDeviceSerial() {
        // Ids shorter than four characters are returned whole. Longer ones become Im-<type>-<last
        // four characters>; for example, id ABCD1234 with type T gives Im-T-1234.
        if (this.getDeviceIp().length() < 4) {
            return this.getDeviceIp();
        } else {
            return "Im-" + this.getUsername() + "-" + this.getDeviceIp().substring(this.getDeviceIp().length() - 4, this.getDeviceIp().length());
        }
    }

    @Override
    public String getUsername() {
        return TextUtils.isEmpty(this.label.getType()) ? "" : this.label.getType();
    }

    @Override
    public String getPassword() {
        // Decodes the label's IMEI field with the device id as the extra argument. A null or empty
        // result becomes "" so buildQrContent can skip it.
        String pwd = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), this.label.getImei(), this.label.getDeviceId());
        return TextUtils.isEmpty(pwd) ? "" : pwd;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null) {
            if (b.containsKey("PARAM")) {
                this.label = (DeviceLabelInfo)b.getSerializable("PARAM");
            }

            if (b.containsKey("DEVICE_INFO")) {
                this.device = (DHDevice)b.getSerializable("DEVICE_INFO");
            }
        }

        // This check also runs when there is no bundle, so such an intent finishes the view unless
        // both objects were set by an earlier call.
        if (this.label == null || this.device == null) {
            ((BaseDeviceView)this.viewRef.get()).finish();
        }

    }

    @Override
    public boolean isRecording() {
        // True for every device that is not non-PaaS, the same condition under which
        // buildQrContent adds a stream part.
        return !this.device.isNonPaasDevice();
    }

    @Override
    public Bitmap getThumbnail() {
        // The QR content is rebuilt on each call. Both sides are 160 dp, converted to pixels with
        // dip2px for the host context.
        return ProviderRouter.getSnapshotApi().loadSnapshot(this.buildQrContent(), ViewUtils2.dip2px(((BaseDeviceView)this.viewRef.get()).getHostContext(), 160.0F), ViewUtils2.dip2px(((BaseDeviceView)this.viewRef.get()).getHostContext(), 160.0F));
    }

    @Override
    public boolean isFullScreenMode() {
        return this.device.hasAbility("SCCode");
    }

    @Override
    public String getStreamUrl() {
        // Decodes the label's code field the same way getPassword decodes the IMEI field.
        String streamUrl = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), this.label.getCode(), this.label.getDeviceId());
        return TextUtils.isEmpty(streamUrl) ? "" : streamUrl;
    }
}
