/*
 * Renames a device or one of its channels through DeviceInterfaceManager and reports the outcome
 * to a SelectionView. renameDevice writes the new name onto the Device at once, keeps the old one
 * in previousName, and passes deleteSubscriber to the manager; changeDeviceInfo passes
 * renameSubscriber instead. Both subscribers hide loading, and on a 20000 base id they run
 * notifyDeviceChanged, which pushes the device's current name to the device-manager API, posts an
 * update event and retitles the view. Only deleteSubscriber puts previousName back on failure, and
 * unsubscribeAll detaches both subscribers.
 */
package com.mm.android.olddevicemodule.presenter;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.model.DeviceInterfaceManager;
import com.mm.android.olddevicemodule.model.bean.DeviceStatus;
import com.mm.android.olddevicemodule.share.utils.JsonHelper;
import com.mm.android.olddevicemodule.view.contract.SelectionView;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;

public class DeviceNamePresenter implements CommonTitle.OnTitleClickListener {
    private SelectionView view;
    private Device device;
    /**
     * Name the device had before the latest renameDevice call; deleteSubscriber restores it on
     * error or on a non-20000 id.
     */
    private String previousName;

    private DeviceInterfaceManager interfaceManager;

    public DeviceNamePresenter(SelectionView selectionView, Device dev) {
        view = selectionView;
        device = dev;
        interfaceManager = new DeviceInterfaceManager(dev);
    }

    /**
     * Code 20000 means success. Errors from onError hide loading and show a network failure
     * message.
     */
    Subscriber<DeviceStatus> renameSubscriber = new Subscriber<DeviceStatus>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.setPosition(R.string.mobile_common_network_exception);
        }

        @Override
        public void onNext(DeviceStatus data) {
            final int errId = data.getBaseId();
            view.hideLoading();
            if (errId == 20000) {
                // A channel rename is saved into the ChannelManager cache under the device SN and
                // the index carried by the response.
                ChannelManager.getInstance().updateChannel(data.getLabel(), device.getSN(), data.getDeviceIndex());
                // The name sent on comes from device.getDeviceName(), which a channel rename does
                // not touch, so the unchanged device name is broadcast again.
                notifyDeviceChanged();
            } else {
                view.setPosition(R.string.mobile_common_network_exception);
            }
        }
    };

    /**
     * Receives the result of renameDevice; unlike renameSubscriber it rolls the local name back to
     * previousName on both failure paths.
     */
    Subscriber<DeviceStatus> deleteSubscriber = new Subscriber<DeviceStatus>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            device.setDeviceName(previousName);
            view.hideLoading();
            view.setPosition(R.string.mobile_common_network_exception);
        }

        @Override
        public void onNext(DeviceStatus data) {
            view.hideLoading();
            if (data.getBaseId() == 20000) {
                notifyDeviceChanged();
            } else {
                device.setDeviceName(previousName);
                view.setPosition(R.string.mobile_common_network_exception);
            }
        }
    };

    /**
     * Spreads a confirmed name to three places: the device-manager API record, an EventBus
     * ActionEvent whose bundle carries "device_id" (the SN) and "name", and the view title. All
     * three read device.getDeviceName(), so this must run after the name is set on device.
     */
    private void notifyDeviceChanged() {
        ProviderRouter.getDeviceManagerApi().updateDeviceName(device.getSN(), device.getDeviceName());
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device.getSN());
        bundle.putString("name", device.getDeviceName());
        EventBus.getDefault().post(new ActionEvent(ActionEvent.updateDeviceNameAction, bundle));
        view.showTitle(device.getDeviceName());
    }

    /**
     * Each subscriber field is a single instance reused for every request, so after this call
     * neither one hands further results to the view.
     */
    public void unsubscribeAll() {
        if (renameSubscriber != null && !renameSubscriber.isUnsubscribed()) {
            renameSubscriber.unsubscribe();
        }
        if (deleteSubscriber != null && !deleteSubscriber.isUnsubscribed()) {
            deleteSubscriber.unsubscribe();
        }
    }

    public void changeDeviceInfo(int index, String channelName) {
        // Channel rename only; the device name and previousName stay as they are.
        interfaceManager.setChannelName(device, index, channelName, renameSubscriber);
    }

    public void renameDevice(String deviceName) {
        // The local name is set before the server answers and restored if the call fails.
        previousName = device.getDeviceName();
        device.setDeviceName(deviceName);
        JSONObject jsonObject = JsonHelper.buildDevNameJson(deviceName);
        String jsonString = jsonObject.toString();
        interfaceManager.setDeviceName(device.getSN(), jsonString, deleteSubscriber);
    }

    @Override
    public void onTitleClick(int code) {
        switch (code) {
            case 0:
                view.showLoading();
                break;

            case 2:
                view.refreshList();
                break;

            default:
                break;
        }
    }
}
