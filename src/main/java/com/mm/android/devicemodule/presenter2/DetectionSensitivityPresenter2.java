/*
 * Shows and saves a detection sensitivity level on a ToggleOptionView. onNewIntent reads the
 * device and channel ids, the current level and a mobile-detect flag from the intent.
 * hideChannelList pushes that level into the view. updateChannelCount saves a new level through
 * the model with a fresh saveHandler and selects that level in the view only when the device
 * reports success. onDestroy releases the model and cancels the latest handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelActionView;
import com.mm.android.devicemodule.devicemanager.constract.ToggleOptionView;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$GearType;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

public class DetectionSensitivityPresenter2<T extends ToggleOptionView, F extends DeviceManagerModel2> extends  BasePresenter2<T> implements ChannelActionView {

    protected F model;
    protected String deviceId;
    protected String channelId;
    /**
     * Level read from the intent, or -1 when the extra is missing; it is passed unchanged to the
     * view.
     */
    protected int sensitivityLevel;
    protected boolean hasMobileDetectAbility;
    MessageHandler saveHandler;

    public DetectionSensitivityPresenter2(T view){
        super(view);
        model = (F) new DeviceManagerModel();
    }



    @Override
    public void updateChannelCount(final int count) {
        // Each save creates a new handler and replaces the field, so onDestroy cancels only the
        // most recent one; count is captured for the success branch.
        saveHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            protected void onViewMessage(Message msg) {
                // what 1 carries a boolean: true shows the success toast and selects count, false
                // shows the failure toast and leaves the selection as it was. Any other message
                // shows the error text for arg1.
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_success));
                        viewRef.get().setSelectedOption(count);//直接赋值
                    } else {
                        viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_failed));
                    }
                } else {
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        // Sends count as the value for the fls gear type of deviceId, so onNewIntent must have set
        // deviceId first.
        model.setChannelEnable(deviceId, InterfaceConstant$GearType.fls.name(), count, saveHandler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getStringExtra("device_id");
            channelId = intent.getStringExtra("channel_id");
            sensitivityLevel = intent.getIntExtra("DETECTION_SENSITIVITY_LEVEL", -1);
            hasMobileDetectAbility = intent.getBooleanExtra("HAS_MOBILE_DETECT_ABILITY", false);
        }
    }

    /**
     * 显示列表 设置选中等级
     */
    @Override
    public void hideChannelList() {
        // The same sensitivityLevel is used for both the option mode and the selected value, and
        // the status option is switched on; with no intent extra, both get -1.
        viewRef.get().setOptionMode(sensitivityLevel);
        viewRef.get().setStatusOption(true);
        viewRef.get().setOptionValue(sensitivityLevel);
    }

    @Override
    public void onDestroy() {
        if(model!=null){
            model.release();
            model=null;
        }
        // Cancelling the handler before dropping it stops a late save reply from updating the view
        // after destruction.
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler=null;
        }
    }
}
