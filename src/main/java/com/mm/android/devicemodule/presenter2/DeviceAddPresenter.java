/*
 * Asks the model for a count tied to the current device and, from that count, either opens the
 * device-add screen directly, asks the user to confirm first, or shows a limit message. It also
 * posts a device-deleted event on the EventBus and requests share information through a second
 * handler. Both reply handlers stop early if the view is no longer active, and both are kept in
 * fields so onDestroy can cancel them. The model is built in the constructor through initModel,
 * which a subclass can override to supply its own F.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceMainView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class DeviceAddPresenter <T extends DeviceBaseView,  F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceMainView {
    /**
     * Set by initModel during construction and released and nulled in onDestroy, so showMainPage
     * and refreshMainPage rely on onDestroy not having run yet.
     */
    protected  F model;

    /**
     * Nothing in this class assigns deviceId or channelId; getDeviceId and getTitle return them as
     * they are, and showMainPage passes deviceId to the model and to the add screen.
     */
    protected String deviceId;
    protected String channelId;

    /**
     * Replaced on every showMainPage call; only the latest instance is held for onDestroy to
     * cancel.
     */
    MessageHandler addDeviceHandler;

    /**
     * initModel runs from inside this constructor, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    public DeviceAddPresenter(T view) {
        super(view);
        initModel();
    }

    @Override
    public String getTitle() {
        return channelId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Receives the reply to refreshMainPage; a what of 1 carries a DeviceShareInfo whose share
     * count is shown, and any other reply is ignored.
     */
    protected MessageHandler shareInfoHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if(!viewRef.get().isViewActive()) return;
            if (msg.what == 1) {
                DeviceShareInfo info = (DeviceShareInfo) msg.obj;
                viewRef.get().showBaseMessage(info.getShareCount());
            }

        }
    };

    @Override
    public void showMainPage() {

        // Every reply hides this loading indicator at the top of the handler, but only if the view
        // is still active.
        viewRef.get().showLoading4();
        this.addDeviceHandler=new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                if(!viewRef.get().isViewActive()) return;
                viewRef.get().hideLoading();
                // A what of 1 carries an int count in obj. Example: 3 opens the add screen at
                // once, 5 shows a warning with "5" filled into the message and opens the screen
                // only on Add, and 9 shows the maximum-count message.
                if (msg.what == 1) {
                    final int value = (int) msg.obj;
                    if(value >= 4 && value < 8){
                        BaseDialogFragment alert = new LCAlertDialog.Builder(viewRef.get().getHostContext()).setTitle(R.string.dialog_title_warning).setMessage(String.format(viewRef.get().getHostContext().getString(R.string.add_device_probreq_count_has_4), value + "")).setLeftButton(R.string.common_cancel, null)
                                .setRightButton(R.string.common_add, new LCAlertDialog.ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                                        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("probreq_pair_param", true).withString("device_param", DeviceAddPresenter.this.deviceId).navigation(DeviceAddPresenter.this.viewRef.get().getHostContext());
                                    }
                                }).build();
                        // Casts the host context to FragmentActivity to reach its fragment
                        // manager, so the view's host context must be one.
                        alert.show(((FragmentActivity) viewRef.get().getHostContext()).getSupportFragmentManager(), alert.getClass().getName());
                    }else if(value >= 8){
                        viewRef.get().showMessage(R.string.device_count_connect_max);
                    }else {
                        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("probreq_pair_param", true).withString("device_param", DeviceAddPresenter.this.deviceId).navigation(viewRef.get().getHostContext());
                    }

                }

            }
        };
        // The handler is assigned before the request is made, so the reply always reaches this
        // instance.
        model.getRecordStatus(deviceId, this.addDeviceHandler);
    }

    protected void initModel(){
        // Unchecked cast; a subclass whose F is not a DeviceManagerModel must override initModel.
        this.model = (F) new DeviceManagerModel();
    }

    @Override
    public void setMainInfo(String deviceId, String channelId) {
        // The deviceId and channelId arguments are used only for the event bundle; the fields of
        // the same names are left unchanged.
        ProviderRouter.getLcIoTMediaProvider().clearLoginCache();
        ActionEvent event = new ActionEvent(ActionEvent.deviceDeletedAction);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        // child_id is added only when channelId is non-empty, so receivers see the key missing
        // rather than empty.
        if (!TextUtils.isEmpty(channelId)) {
            bundle.putString("child_id", channelId);
        }
        event.setExtras(bundle);
        EventBus.getDefault().post(event);
    }


    @Override
    public void onDestroy() {
        // The model is released first, then both handlers are cancelled and emptied, so no queued
        // reply reaches the view afterwards.
        if (model != null) {
            model.release();
            model = null;
        }

        if (shareInfoHandler != null) {
            shareInfoHandler.cancel();
            shareInfoHandler.removeCallbacksAndMessages(null);
            shareInfoHandler = null;
        }
        if (this.addDeviceHandler!= null) {
            this.addDeviceHandler.cancel();
            this.addDeviceHandler.removeCallbacksAndMessages(null);
            this.addDeviceHandler = null;
        }
    }

    @Override
    public void refreshMainPage() {
        // The reply goes to shareInfoHandler, which is null after onDestroy.
        model.getOnlineStatus(deviceId, "", shareInfoHandler);
    }

    @Override
    public boolean isMainEnabled() {
        return false;
    };

    /** A device page shows its main part unless a subclass knows better (power saving). */
    @Override
    public boolean isMainVisible() {
        return true;
    }

    @Override
    public boolean restoreMainState(Bundle state) {
        return false;
    }
}
