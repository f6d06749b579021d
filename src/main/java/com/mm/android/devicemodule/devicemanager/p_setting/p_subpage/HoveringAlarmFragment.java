/*
 * initView attaches this fragment as the row's switch listener; initData asks the device group API
 * for the hoveringAlarm status of the channel's device, and onCommonSwitchClick sends the opposite
 * of the shown state. One handler field for each request kind carries the reply back, and
 * onDestroyView cancels both so a late reply has no effect. Both requests are keyed by the device
 * id only, not the channel id.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * Loitering alarm page of a channel: one switch for the device's hoveringAlarm ability, loaded
 * and set like the spotlight page's switches; the switch changes only after the device confirms.
 */
public class HoveringAlarmFragment extends BaseManagerFragment implements CommonTitle.OnTitleClickListener, CommonItem.SwitchClickListener {
    private DHChannel channel;
    private CommonItem hoveringAlarmItem;
    /**
     * Reply handler for the initial status load.
     */
    private MessageHandler statusHandler;
    /**
     * Reply handler for the latest switch request; each tap replaces it.
     */
    private MessageHandler switchHandler;

    public static HoveringAlarmFragment newInstance(DHChannel channel) {
        HoveringAlarmFragment fragment = new HoveringAlarmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Used by initData and onCommonSwitchClick for the device id.
            channel = (DHChannel) bundle.getSerializable("DHCHANNEL_INFO");
        }
        // Without a channel there is nothing to set, so the host activity is closed.
        if (channel == null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hovering_alarm, container, false);
    }

    @Override
    protected View getPopAnchor(View rootView) {
        CommonTitle titleBar = (CommonTitle) rootView.findViewById(R.id.hovering_alarm_title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_hovering_alarm);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initView(View rootView) {
        hoveringAlarmItem = (CommonItem) rootView.findViewById(R.id.hovering_alarm);
        hoveringAlarmItem.setTitle(R.string.device_manager_hovering_alarm);
        hoveringAlarmItem.setSubVisible(false);
        hoveringAlarmItem.setOnSwitchClickListener(this);
    }

    @Override
    protected void initData() {
        // With no channel, onCreate has already asked the host to finish, so nothing is loaded.
        if (channel == null) {
            return;
        }
        hoveringAlarmItem.setLoadingVisible(true);
        statusHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A reply that arrives after the fragment is detached is dropped.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                hoveringAlarmItem.setLoadingVisible(false);
                // what 1 gives the current state as a Boolean in obj; anything else keeps the
                // switch unchanged and shows the load-failed text.
                if (msg.what == 1) {
                    hoveringAlarmItem.setSwitchSelected((Boolean) msg.obj);
                } else {
                    hoveringAlarmItem.setNoArrowName(R.string.device_manager_load_failed);
                }
            }
        };
        // Requests the current hoveringAlarm value for the device; the reply goes to
        // statusHandler.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(channel.getDeviceId(), DHDevice.AbilitysSwitch.hoveringAlarm.name(), statusHandler);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onCommonSwitchClick(View view) {
        // The requested state is the inverse of the switch shown now.
        final boolean isOpen = !hoveringAlarmItem.isSwitchSelected();
        // An earlier tap's request is cancelled first, so only the newest reply can change the
        // switch.
        BaseHandler.cancelAndClear(switchHandler);
        hoveringAlarmItem.setLoadingVisible(true);
        switchHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                hoveringAlarmItem.setLoadingVisible(false);
                // Needs what 1 and a true obj: if the switch shows on, isOpen is false and the
                // switch turns off only on such a reply; otherwise it stays on and a failure
                // message shows.
                if (msg.what == 1 && (Boolean) msg.obj) {
                    hoveringAlarmItem.setSwitchSelected(isOpen);
                } else {
                    showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }
        };
        // Asks the device to set hoveringAlarm to isOpen.
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(channel.getDeviceId(), DHDevice.AbilitysSwitch.hoveringAlarm.name(), isOpen, switchHandler);
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 passes a back press to the host activity.
        if (position == 0 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both pending replies so neither touches the view after it is gone.
        BaseHandler.cancelAndClear(statusHandler);
        BaseHandler.cancelAndClear(switchHandler);
        statusHandler = null;
        switchHandler = null;
    }
}
