/*
 * Drives the settings row for a siren linkage on an accessory (DHAp), using the row's tip
 * visibility as its on/off state. loadState first checks that the accessory's device has an
 * AlarmBell accessory. Without one, the row is disabled; otherwise loadSirenState reads the
 * current state through model.bindDeviceRoom. onViewReady(View) asks model.setDeviceLock to store
 * the opposite of the shown state and flips the tip only on success. Each request cancels and
 * replaces the previous handler of its kind, and releaseResources cancels both and releases the
 * model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.LinkageSirenSettingView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.List;

public class LinkageSirenPresenter<T extends LinkageSirenSettingView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    protected DHAp ap;
    protected F model;
    protected MessageHandler sirenRequest;
    protected MessageHandler switchRequest;

    public LinkageSirenPresenter(T view, DHAp ap) {
        super(view);
        this.ap = ap;
        // A null ap stops here, so no model is created and the title stays unset.
        if(ap==null){
            return;
        }
        this.model = (F) new DeviceManagerModel();
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_linkage_scout_siren));
    }

    private void loadSirenState() {
        if(sirenRequest!=null){
            sirenRequest.cancel();
            sirenRequest=null;
        }
        // With what == 1, obj holds the linked state and becomes the tip visibility. Otherwise the
        // row shows a load-failed tip and is disabled. The view callbacks call enableSetting and
        // disableSetting.
        sirenRequest = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean isLinked = (boolean) msg.obj;
                    setting.setTipVisible(isLinked);
                } else {
                    setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    setting.setDisabled(true);
                }

            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };
        model.bindDeviceRoom(ap.getDeviceId(), ap.getApId(), "linkageSiren", sirenRequest);
    }

    @Override
    public void loadState() {
        // With no device, nothing is loaded and the row keeps its current state.
        DHDevice device = ap.getDhDevice();
        if (device != null) {
            List<DHAp> aps = device.getAps();
            boolean haveBell = false;
            // The AlarmBell name is compared case-insensitively, and the loop stops at the first
            // match.
            for (DHAp dhAp : aps) {
                if (dhAp.getApType().equalsIgnoreCase(DHAp.ApType.AlarmBell.name())) {
                    haveBell = true;
                    break;
                }
            }
            // Without a bell, the tip is hidden and the row disabled, and no request is sent.
            if(!haveBell){
                setting.setTipVisible(false);
                setting.setDisabled(true);
                return;
            }
            loadSirenState();
        }

    }

    @Override
    public void onViewReady(View view) {
        if(switchRequest!=null){
            switchRequest.cancel();
            switchRequest=null;
        }
        switchRequest = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // The request asked for !isTipVisible(), so a what == 1 reply of true flips the
                // shown state to match. A false reply or any other code shows a network error and
                // leaves the state unchanged.
                if (msg.what == 1) {
                    boolean isLinked = (boolean) msg.obj;
                    if(isLinked){
                        setting.setTipVisible(!setting.isTipVisible());
                    }else{
                        viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                    }
                }else{
                    viewRef.get().showMessage(R.string.mobile_common_bec_common_network_unusual);
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };
        // The value sent is the inverse of the shown state; for example, a visible tip sends
        // false.
        model.setDeviceLock(ap.getDeviceId(),ap.getApId(), "linkageSiren",
                !setting.isTipVisible(), switchRequest);
    }

    @Override
    public void releaseResources() {
        if(sirenRequest!=null){
            sirenRequest.cancel();
            sirenRequest.removeCallbacksAndMessages(null);
            sirenRequest=null;
        }
        if(switchRequest!=null){
            switchRequest.cancel();
            switchRequest.removeCallbacksAndMessages(null);
            switchRequest=null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

}
