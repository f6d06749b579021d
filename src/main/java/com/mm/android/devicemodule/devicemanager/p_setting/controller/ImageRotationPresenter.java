/*
 * Drives the image-rotation (overturn) row of a channel's settings. The constructor fills in the
 * row and creates the model only when the channel exists, its device is found and rotation is
 * supported. The row's tip visibility holds the current state, with true meaning reversed.
 * loadState reads that state from the device through the model, and switchOverturn asks the device
 * for the opposite value. After each successful reply the presenter also writes Reverse or Normal
 * into the device manager's cached channel. Both requests answer through handlers, which
 * releaseResources cancels.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ImageRotationPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    protected F model;
    protected DHChannel channel;

    protected BaseViewHandler rotationHandler;
    protected BaseViewHandler overturnHandler;

    public ImageRotationPresenter(T view,DHChannel channel) {
        super(view);

        this.channel = channel;
        // Each early return leaves the model null, so the later model calls rely on the
        // constructor having passed all of these checks.
        if(channel == null){
            return;
        }
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if(dhDevice == null){
            return;
        }
        // An unsupported channel gets a disabled switch and no title, route, icon or model.
        boolean switchEnabled = DeviceCapabilityHelper.isImageRotationSupported(this.channel);
        setting.setSwitchEnabled(switchEnabled);
        if(!switchEnabled){
            return;
        }

        // The row body is hidden when the device reports the channel as unavailable.
        setting.setContentVisible(!DeviceChecks.isChannelUnavailable(dhDevice, this.channel));
        setting.setTitle(viewRef.get().getViewContext().getString(R.string.image_rotation));
        setting.setRoute(viewRef.get().getViewContext().getString(R.string.image_rotation_hint));
        setting.setType(R.drawable.dsetting_icon_erji_dswitch);
        model = (F)new DeviceManagerModel();

        // shared channels without the configure function cannot change the rotation
        boolean disabled = channel.isShared() && !DeviceChecks.hasSharedFunction(channel, DHDevice.Function.configure.name());
        setting.setDisabled(disabled);
    }

    // sends the opposite of the current overturn state to the device
    private void switchOverturn() {
        // Replies that arrive after the view stops being active are dropped; ready and detach
        // events are passed to the base presenter.
        overturnHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // A what of 1 means success, and obj is then a Boolean; only true flips the tip.
                // Example: tip hidden (Normal), request true, reply true, then the tip shows and
                // the cache records Reverse. A false reply or any other what shows the network
                // error message.
                if (msg.what == 1) {
                    Boolean oldValue = (Boolean) msg.obj;
                    if (oldValue) {
                        setting.setTipVisible(!setting.isTipVisible());
                        ProviderRouter.getDeviceManagerApi().updateChannelOverturnStatus(channel.getDeviceId(), channel.getChannelId(),
                                setting.isTipVisible() ? DHChannel.OverturnStatus.Reverse.name() : DHChannel.OverturnStatus.Normal.name());
                    } else {
                        viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                    }
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                }
            }

            @Override
            protected void onViewReady() {
                handleViewReady();
            }

            @Override
            public void onViewDetached() {
                handleViewDetached();
            }
        };
        // The value sent is the negation of the tip, so the state shown before the call sets the
        // direction.
        model.setOverturnStatus(channel.getDeviceId(),channel.getChannelId(), !(setting.isTipVisible()), overturnHandler);
    }
    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        // Runs after the base presenter has taken the root view, and sends a toggle request each
        // time the view becomes ready.
        switchOverturn();
    }

    @Override
    public void loadState() {
        rotationHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // On success the tip follows the value read and the cached channel status is set
                // to match; on failure the row shows a load-failed tip and is disabled.
                if (msg.what == 1) {
                    Boolean isOpen = (Boolean) msg.obj;
                    setting.setTipVisible(isOpen);
                    ProviderRouter.getDeviceManagerApi().updateChannelOverturnStatus(channel.getDeviceId(), channel.getChannelId(),
                            isOpen ? DHChannel.OverturnStatus.Reverse.name() : DHChannel.OverturnStatus.Normal.name());
                } else {
                    setting.setTip(viewRef.get().getViewContext().getString(R.string.device_manager_load_failed));
                    setting.setDisabled(true);
                }
            }

            @Override
            protected void onViewReady() {
                handleViewReady();
            }

            @Override
            public void onViewDetached() {
                handleViewDetached();
            }
        };
        model.getOverturnStatus(channel.getDeviceId(), channel.getChannelId(), rotationHandler);
    }

    @Override
    public void releaseResources() {
        // Releasing the model, cancelling both handlers and dropping their queued messages keeps
        // late replies away from the view. Each field is set to null, so a second call does
        // nothing.
        if (model != null) {
            model.release();
            model = null;
        }

        if (rotationHandler != null) {
            rotationHandler.cancel();
            rotationHandler.removeCallbacksAndMessages(null);
            rotationHandler = null;
        }

        if (overturnHandler != null) {
            overturnHandler.cancel();
            overturnHandler.removeCallbacksAndMessages(null);
            overturnHandler = null;
        }
    }
}
