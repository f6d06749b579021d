/*
 * Drives a settings row with a switch for a device's instant disarm ability. The constructor
 * decides visibility, the enabled state and whether the switch can be flipped; loadState reads the
 * current on/off state into the switch; a view-ready callback flips it through the device group
 * API. Each request owns a view-bound handler kept in refreshTask or switchTask. Starting a new
 * request cancels the earlier handler of the same kind, and releaseResources cancels both and
 * releases the model. The switch only moves after a reply reports success, so a failed call leaves
 * the old state showing.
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
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class InstantDisarmPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T>
{
    protected BaseViewHandler refreshTask;
    protected BaseViewHandler switchTask;
    protected DHDevice device;
    protected F model;
    
    
    public InstantDisarmPresenter(T view, DHDevice device)
    {
        super(view);
        this.device = device;
        
        // A null device leaves the row's visibility as the base presenter set it and skips all
        // further setup.
        if (device == null)
        {
            return;
        }
        
        boolean isSupported = DeviceCapabilityHelper.hasInstantDisAlarmAbility(device);
        setting.setVisible(isSupported);
        
        if (!isSupported)
        {
            return;
        }
        
        setting.setEnabled(!device.isOffline());
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_instant_dis_alarm));
        // The model is created only for supported devices, which is why releaseResources
        // null-checks it.
        model = (F) new DeviceManagerModel();
        boolean isDeviceShare = device.isShare();
        // Shared devices show the row, but their switch cannot be changed.
        setting.setSwitchEnabled(!isDeviceShare);
    }
    
    private void switchInstantDisarm()
    {
        // Cancelling any earlier switch handler first means only the latest request's reply can
        // update the row.
        if (switchTask != null)
        {
            switchTask.cancel();
            switchTask.removeCallbacksAndMessages(null);
            switchTask = null;
        }
        
        // The target state is the opposite of what the switch shows now; for example, an unchecked
        // switch gives enable = true.
        final boolean enable = !setting.isChecked();
        
        switchTask = new BaseViewHandler<T>(viewRef)
        {
            @Override
            protected void onViewMessage(Message msg)
            {
                if (!viewRef.get().isViewActive())
                    return;
                if (msg.what == 1)
                {
                    // what == 1 carries a Boolean success flag. Only true moves the switch; false,
                    // or any other what, shows the operation-failed message.
                    boolean isSuccess = (Boolean) msg.obj;
                    if (isSuccess)
                    {
                        setting.setChecked(enable);
                    }
                    else
                    {
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                }
                else
                {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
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
        // Turning the ability on first shows a confirmation dialog and sends the request from its
        // button callback. Turning it off sends the request at once.
        if (enable)
        {
            showActionDialog(viewRef.get().getHostContext().getString(R.string.common_hint),
                    viewRef.get().getHostContext().getString(R.string.device_manager_instant_dis_alarm_tip),
                    viewRef.get().getHostContext().getString(R.string.device_manager_instant_dis_alarm_conform), new LCAlertDialog.ButtonClickListener()
                    {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int btnIndex, boolean longPressSate)
                        {
                            ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(device.getDeviceId(), DHDevice.AbilitysSwitch.instantDisAlarm.name(), true, switchTask);
                        }
                    });
        }
        else
        {
            ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(device.getDeviceId(), DHDevice.AbilitysSwitch.instantDisAlarm.name(), false, switchTask);
        }
        
    }
    
    @Override
    public void onViewReady(View v)
    {
        // The base handling runs before the toggle starts.
        super.onViewReady(v);
        switchInstantDisarm();
    }
    
    @Override
    public void loadState()
    {
        if (refreshTask != null)
        {
            refreshTask.cancel();
            refreshTask.removeCallbacksAndMessages(null);
            refreshTask = null;
        }
        
        refreshTask = new BaseViewHandler<T>(viewRef)
        {
            @Override
            protected void onViewMessage(Message msg)
            {
                if (!viewRef.get().isViewActive())
                    return;
                // what == 1 carries the current state as a Boolean. Any other reply shows the
                // load-failed text and locks the switch.
                if (msg.what == 1)
                {
                    boolean isOpen = (Boolean) msg.obj;
                    setting.setChecked(isOpen);
                }
                else
                {
                    setting.setDescription(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    setting.setSwitchEnabled(false);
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
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(device.getDeviceId(), DHDevice.AbilitysSwitch.instantDisAlarm.name(), refreshTask);
    }
    
    @Override
    public void releaseResources()
    {
        // Releases the model and cancels both pending handlers, clearing their queued replies so
        // none reach the row after release.
        if (model != null)
        {
            model.release();
            model = null;
        }
        if (refreshTask != null)
        {
            refreshTask.cancel();
            refreshTask.removeCallbacksAndMessages(null);
            refreshTask = null;
        }
        if (switchTask != null)
        {
            switchTask.cancel();
            switchTask.removeCallbacksAndMessages(null);
            switchTask = null;
        }
    }
    
    
}
