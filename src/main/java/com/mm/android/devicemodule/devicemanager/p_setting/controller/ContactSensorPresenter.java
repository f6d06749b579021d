/*
 * Builds a settings row that shows an access point's contact state and fills in its description
 * from an asynchronous status query. The constructor decides whether the row is visible from the
 * element's type and ability, and stores the device and point ids. loadState must run after the
 * constructor: it creates the model and sends the query, and the reply goes to a view-bound
 * handler that shows an open, closed or load-failed label. releaseResources cancels that handler
 * and releases the model, and both fields are null afterwards.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;

public class ContactSensorPresenter<T extends DeviceBaseView> extends BasePresenter2<T>
{
    protected String deviceId;
    protected String apId;
    
    /**
     * Holds the pending reply handler so releaseResources can cancel it and drop its queued
     * messages.
     */
    protected MessageHandler loadTask;
    protected DeviceManagerModel2 model;
    
    public ContactSensorPresenter(T view, DHAp ap)
    {
        super(view);
        // When the point is unsupported, the row is hidden and the ids stay unset.
        boolean isSupported = isSupported(ap);
        setting.setVisible(isSupported);
        if (!isSupported)
        {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.contact_sensor));
        setting.setIconRes(R.drawable.dsetting_icon_ds_menzhuagntai);
        // An offline point still shows the row, but disabled.
        setting.setEnabled(!DeviceChecks.isApOffline(ap));
        
        deviceId = ap.getDeviceId();
        apId = ap.getApId();
    }
    
    /**
     * A channel is rejected before the type check. Any other value that is not a point, including
     * null, also yields false, because instanceof is false for null.
     */
    private boolean isSupported(DataInfo element)
    {
        if (element instanceof DHChannel)
        {
            return false;
        }
        if (!(element instanceof DHAp))
        {
            return false;
        }
        DHAp ap = (DHAp) element;
        return ap.hasAbility("MGOCS");
    }
    
    @Override
    public void loadState()
    {
        model = new DeviceManagerModel();
        BaseViewHandler<T> handler = new BaseViewHandler<T>(viewRef)
        {
            @Override
            protected void onViewMessage(Message msg)
            {
                // Replies that arrive after the view became inactive are dropped.
                if (!viewRef.get().isViewActive())
                    return;
                // The failure label is the default. It stays for any reply whose what is not 1,
                // and for a status that matches neither open nor closed. For example, obj "OPEN"
                // matches the open name case-insensitively and shows the open label.
                String text = viewRef.get().getHostContext().getString(R.string.device_manager_load_failed);
                if (msg.what == 1)
                {
                    String statusObject = (String) msg.obj;
                    if (DHAp.DoorStatus.open.name().equalsIgnoreCase(statusObject))
                    {
                        text = viewRef.get().getHostContext().getString(R.string.door_status_open);
                    }
                    else if (DHAp.DoorStatus.close.name().equalsIgnoreCase(statusObject))
                    {
                        text = viewRef.get().getHostContext().getString(R.string.door_status_closed);
                    }
                    
                    setting.setDescription(text);
                }
                else
                {
                    setting.setDescription(text);
                }
            }
            
            @Override
            protected void onViewReady()
            {
                enableSetting();
            }
            
            @Override
            public void onViewDetached()
            {
                disableSetting();
            }
        };
        loadTask = handler;
        model.getFtpStatus(deviceId, apId, handler);
    }
    
    @Override
    public void releaseResources()
    {
        if (loadTask != null)
        {
            loadTask.cancel();
            // Clearing queued messages after cancel keeps an already-posted reply from updating
            // the row after release.
            loadTask.removeCallbacksAndMessages(null);
            loadTask = null;
        }
        if (model != null)
        {
            model.release();
            model = null;
        }
    }
}
