/*
 * Fetches protection info for a channel and reports it through ProtectInfoCallback.
 * requestProtectInfo filters the request and cancels the previous handler. For non-shared devices
 * it then runs a BusinessTask whose result is posted to a fresh MessageHandler, which updates
 * iconShown and calls back. When the info carries a non-empty icon, a second message 15 seconds
 * later clears it again. The loader remembers the last channel so that switching channels on one
 * device does not fetch again.
 */
package com.mm.android.playmodule.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.entity.ImouProtectInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ProtectInfoLoader {

    private ProtectInfoCallback callback;
    private MessageHandler handler;
    private DHChannel channel;
    /**
     * Tracks whether the last handled result had a non-empty icon. It is reset to false by the
     * delayed clear and by any no-info outcome.
     */
    private boolean iconShown = false;
    private Context context;

    public ProtectInfoLoader(Context context, ProtectInfoCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    public boolean getIconShown() {
        return iconShown;
    }

    /**
     * Only drops the handler reference, so the next request skips cancel. A task already started
     * keeps the handler it was given.
     */
    public void release() {
        handler = null;
    }

    public void requestProtectInfo(final DHChannel channel) {
        if (channel == null
                || !FunctionConfigProvider.getInstance().isCloudStorageEnable()
                || !ProviderRouter.getUserProvider().isLogin()) {
            return;
        }

        if(handler != null) {
            handler.cancel();
        }

        // 同一设备切换到其他通道时不再请求
        if(this.channel != null && TextUtils.equals(this.channel.getDeviceId(), channel.getDeviceId())
                && !TextUtils.equals(this.channel.getChannelId(), channel.getChannelId())) {
            // handler.cancel() has already run when this return is taken, and this.channel still
            // points at the earlier channel.
            return;
        }

        this.channel = channel;

            final long uid = ProviderRouter.getUserProvider().getUserId();
            final String language = ProviderRouter.getUserProvider().getCountryCode();
            final String deviceId = channel.getDeviceId();
            final String channelId = channel.getChannelId();
            // A device missing from the device manager stops the request after this.channel has
            // already been updated.
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            if (dhDevice == null) {
                return;
            }
            final String vendor = dhDevice.getVendor();
            final String deviceModel = dhDevice.getDeviceModel();
            final String devPlatform = dhDevice.getAccessType();
            final boolean isShareType = dhDevice.isShare();

            final DeviceApiClient client = new DeviceApiClient();
            // Message code 1 carries the fetched info or null, code 0 is the delayed clear, and
            // any other code goes to onNoProtectInfo. Info with a null icon triggers no callback
            // and leaves iconShown as it was.
            handler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (context == null) {
                        return;
                    }
                    if(msg.what == 1) {
                        ImouProtectInfo protectInfo = (ImouProtectInfo)msg.obj;
                        if(protectInfo != null)
                        {
                            if(protectInfo.getIcon()!=null)
                            {
                                iconShown = !protectInfo.getIcon().isEmpty();
                                // channel here is the argument captured by this request, not
                                // this.channel.
                                callback.onProtectInfo(channel ,protectInfo);
                            }

                        }else{
                            iconShown = false;
                            callback.onNoProtectInfo();
                        }
                    }else {
                        if (msg.what == 0)
                        {
                            iconShown = false;
                            callback.onProtectInfo(channel ,null);
                        }else {
                            iconShown = false;
                            callback.onNoProtectInfo();
                        }
                    }
                }
            };

            // Shared devices get a handler but no task, so no callback fires and iconShown keeps
            // its previous value.
            if(!isShareType){

                new BusinessTask(handler) {
                    @Override
                    public void doBusiness() throws BusinessException {
                        ImouProtectInfo protectInfo = client.getImouProtectInfo(uid, language, deviceId, channelId,
                                vendor,deviceModel,devPlatform,15000);
                        Handler handler  = getHandler();
                        handler.obtainMessage(1, protectInfo).sendToTarget();
                        // Only info with a non-empty icon schedules the delayed removal.
                        if(protectInfo != null && protectInfo.getIcon() != null
                                && !protectInfo.getIcon().isEmpty())
                        {
                            handler.sendEmptyMessageDelayed(0,15000);//15秒后移除小安守护
                        }
                    }
                };
            }

    }

    public interface ProtectInfoCallback {

        void onProtectInfo(DHChannel channel ,ImouProtectInfo protectInfo);

        void onNoProtectInfo();
    }

}
