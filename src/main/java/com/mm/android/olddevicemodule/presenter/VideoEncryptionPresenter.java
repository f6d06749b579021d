/*
 * Handles clicks on the video encryption settings screen. Tapping the encryption image asks for
 * the opposite of its selected state. Turning encryption on is allowed only when a channel of the
 * device has cloud state 2 or 5, while turning it off needs only a device. A refusal for lack of
 * such a channel shows a no-cloud-storage message. The password rows and the first title button
 * are forwarded to the view.
 */
package com.mm.android.olddevicemodule.presenter;

import android.view.View;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.view.contract.PreviewView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VideoEncryptionPresenter extends ClickSubscriptionHelper implements CommonTitle.OnTitleClickListener {
    private Device device;
    private PreviewView view;

    public VideoEncryptionPresenter(PreviewView view, Device device) {
        this.view = view;
        this.device = device;
    }

    /**
     * Returns true at the first channel with cloud state 2 or 5. An empty list or no match shows
     * the no-cloud-storage message as a side effect and returns false.
     */
    private boolean hasCloudChannel(String deviceId) {
        List<Channel> channels = ChannelManager.getInstance().getChannels(deviceId);
        if (channels.size() > 0) {
            for (Channel channel : channels) {
                if (channel.getCloudState() == 2 || channel.getCloudState() == 5) {
                    return true;
                }
            }
        }
        this.view.setProgress(R.string.device_settings_no_cloud_storage);
        return false;
    }

    /**
     * A null device gives false. allow false, meaning switch off, gives true with no channel
     * check, while allow true falls to hasCloudChannel with the device serial.
     */
    private boolean isEncryptionAllowed(Device device, boolean allow) {
        return device != null ? !allow || hasCloudChannel(device.getSN()) : false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.video_encryption_img) {
            // With the image not selected, allow is true, so the flag is set to true only if a
            // matching channel exists.
            if (isEncryptionAllowed(this.device, !v.isSelected())) {
                this.view.setFlag(!v.isSelected());
            }
        } else if (id == R.id.device_settings_modify_psw_tx) {
            this.view.onFinish();
        } else if (id == R.id.device_settings_forget_psw_tx) {
            this.view.onLoadingDone();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int pos) {
        if (pos == 0) {
            this.view.showLoading();
        }
    }
}
