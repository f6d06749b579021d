/*
 * Lets the user pick how a device will be configured: SoftAP, LAN or SoundWave, each bound to one
 * of three option rows. A tap stores the chosen mode on the shared DeviceAddInfo from the
 * DeviceAddModel singleton and then checks the stored status. An online device is marked as an
 * online add and routed to the online or offline navigator flow, as DeviceAddHelper decides. Any
 * other status posts an offline-device event on the EventBus. The inflated root view is cached, so
 * the listeners are wired once per fragment instance.
 */
package com.mm.android.deviceaddmodule.p_typechoose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class AddTypeFragment extends BaseDevAddFragment
{
    private RelativeLayout apOption;
    private RelativeLayout lanOption;
    private RelativeLayout wanOption;
    View rootView;

    public static AddTypeFragment newInstance() {
        Bundle args = new Bundle();
        AddTypeFragment fragment = new AddTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        this.apOption = ((RelativeLayout)view.findViewById(R.id.add_type_choose_ap));
        this.apOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // The mode is set before handleOnlineStatus runs, so whichever path follows
                // already has the chosen mode stored.
                DeviceAddModel.getInstance().getDeviceAddInfo().setConfigMode(DeviceAddInfo.ConfigMode.SoftAP.name());
                DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                // The status string is compared with the enum name, so a null or different status
                // counts as not online. For example, a status of "online" goes to
                // proceedWithOnlineType, and anything else posts EVENT_OFFLINE_DEVICE.
                handleOnlineStatus(DeviceAddInfo.Status.online.name().equals(deviceAddInfo.getStatus()));

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.lanOption = ((RelativeLayout)view.findViewById(R.id.add_type_choose_lan));
        this.lanOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                DeviceAddModel.getInstance().getDeviceAddInfo().setConfigMode(DeviceAddInfo.ConfigMode.LAN.name());
                DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                handleOnlineStatus(DeviceAddInfo.Status.online.name().equals(deviceAddInfo.getStatus()));

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.wanOption = ((RelativeLayout)view.findViewById(R.id.add_type_choose_wan));
        this.wanOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // The wan row maps to SoundWave mode.
                DeviceAddModel.getInstance().getDeviceAddInfo().setConfigMode(DeviceAddInfo.ConfigMode.SoundWave.name());
                DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                handleOnlineStatus(DeviceAddInfo.Status.online.name().equals(deviceAddInfo.getStatus()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        viewDestroyed = false;
        // The view is built only once. Later calls reuse it and skip initView and initData, so the
        // listeners and state set there survive view recreation.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_add_type_choose, container, false);
            initView(rootView);
            initData();
        }
        else
        {
            // A reused view may still be attached to the container from its last use. Android
            // refuses to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * There are only two outcomes; in the not-online case, navigation is left to whatever listens
     * for the event.
     */
    public  void handleOnlineStatus(boolean isOnline)
    {
        if (isOnline)
        {
            proceedWithOnlineType();
        }
        else
        {
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.EVENT_OFFLINE_DEVICE));
        }
    }

    private void proceedWithOnlineType()
    {
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        // The add type is set to ONLINE before isOnlineDevice is checked, so both flows start with
        // that type stored, even the offline one.
        deviceAddInfo.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.ONLINE);

        if (DeviceAddHelper.isOnlineDevice(deviceAddInfo))
        {
            DeviceAddNavigator.navigateToOnlineFlow(this);
        }
        else
        {
            DeviceAddNavigator.navigateToOfflineFlow(this);
        }
    }

}
