/*
 * Builds a settings row for an access point's tamper state and fills in its description from an
 * asynchronous query. The constructor decides whether the row is visible from the element's type
 * and ability, and stores the device and point ids. loadState must run after it: it creates the
 * model and sends the query, whose reply reaches a view-bound handler that maps the returned text
 * to an open, closed or load-failed label. releaseResources cancels that handler and releases the
 * model, leaving both fields null.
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

public class TamperDetectionPresenter<T extends DeviceBaseView> extends BasePresenter2<T>
{
    protected String deviceId;
    protected String apId;
    
    /**
     * Keeps the pending reply handler so it can be cancelled on release.
     */
    protected MessageHandler loadTask;
    protected DeviceManagerModel2 model;
    
    public TamperDetectionPresenter(T view, DHAp ap)
    {
        super(view);
        // An unsupported point hides the row and leaves the ids unset.
        boolean isSupported = isSupported(ap);
        setting.setVisible(isSupported);
        if (!isSupported)
        {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.tamper_detection));
        setting.setIconRes(R.drawable.dsetting_icon_ds_fangchai);
        // An offline point keeps the row visible but disabled.
        setting.setEnabled(!DeviceChecks.isApOffline(ap));
        
        deviceId = ap.getDeviceId();
        apId = ap.getApId();
    }
    
    /**
     * Channels are rejected before the type check, and null or any non-point value fails the
     * instanceof test.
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
        return ap.hasAbility("SASQ");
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
                // Replies that arrive after the view became inactive change nothing.
                if (!viewRef.get().isViewActive())
                    return;
                // The failure text is the default for a reply whose what is not 1 and for any
                // other status. "on" and "off" are compared case-sensitively, so "ON" falls back
                // to the failure text.
                String text = viewRef.get().getHostContext().getString(R.string.device_manager_load_failed);
                if (msg.what == 1)
                {
                    String statusObject = (String) msg.obj;
                    if ("on".equals(statusObject))
                    {
                        text = viewRef.get().getHostContext().getString(R.string.door_status_open);
                    }
                    else if ("off".equals(statusObject))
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
        // The reply is expected to carry a String status in msg.obj when what is 1.
        model.getDeviceAbility(deviceId, apId, handler);
    }
    
    @Override
    public void releaseResources()
    {
        if (loadTask != null)
        {
            // Removing queued messages after cancel stops a reply that was already posted from
            // reaching the row after release.
            loadTask.cancel();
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
