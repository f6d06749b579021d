/*
 * initView builds the two rows and shows each row, with its tip, only when the channel's device
 * has the matching ability; initData then loads the current value for every visible row. A tap on
 * a row's switch goes through switchAbility, which requests the opposite value and flips the row
 * only on a confirmed reply. Each row has one load handler and one switch handler held in fields,
 * and onDestroyView cancels all four so no reply reaches a dead view.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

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
 * AI detection page of a channel: a human detection switch (device ability AiHuman) and a vehicle
 * detection switch (AiCar), each shown only when the device has that ability. They are loaded and
 * set as the channel's aiHuman / aiCar abilities; a switch changes only after the device confirms.
 */
public class DeviceSettingSubPageAIHumanCarFragment extends BaseManagerFragment implements CommonTitle.OnTitleClickListener {
    private DHChannel channel;
    private CommonItem humanItem;
    private CommonItem carItem;
    /**
     * Reply handlers for the initial loads, kept so onDestroyView can cancel them.
     */
    private MessageHandler humanStatusHandler;
    private MessageHandler carStatusHandler;
    /**
     * Reply handlers for the latest switch request of each row; each tap replaces the row's
     * handler.
     */
    private MessageHandler humanSwitchHandler;
    private MessageHandler carSwitchHandler;

    public static DeviceSettingSubPageAIHumanCarFragment newInstance(DHChannel channel) {
        DeviceSettingSubPageAIHumanCarFragment fragment = new DeviceSettingSubPageAIHumanCarFragment();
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
        return inflater.inflate(R.layout.fragment_device_setting_sub_page_ai_human_car, container, false);
    }

    @Override
    protected View getPopAnchor(View rootView) {
        CommonTitle titleBar = (CommonTitle) rootView.findViewById(R.id.ai_human_car_title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_setting_ai_detection);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initView(View rootView) {
        humanItem = (CommonItem) rootView.findViewById(R.id.ai_human);
        humanItem.setTitle(R.string.device_manager_device_ai_human);
        humanItem.setSubVisible(false);
        // The last argument picks which switch handler field the request uses: true for the human
        // row, false for the car row.
        humanItem.setOnSwitchClickListener(view -> switchAbility(humanItem, DHDevice.AbilitysSwitch.aiHuman.name(), true));
        carItem = (CommonItem) rootView.findViewById(R.id.ai_car);
        carItem.setTitle(R.string.device_manager_device_ai_car);
        carItem.setSubVisible(false);
        carItem.setOnSwitchClickListener(view -> switchAbility(carItem, DHDevice.AbilitysSwitch.aiCar.name(), false));
        // A null channel counts as having neither ability, so both rows and both tips are hidden.
        boolean hasHuman = channel != null && channel.hasAbilityInDevice("AiHuman");
        boolean hasCar = channel != null && channel.hasAbilityInDevice("AiCar");
        humanItem.setVisibility(hasHuman ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ai_human_tip).setVisibility(hasHuman ? View.VISIBLE : View.GONE);
        carItem.setVisibility(hasCar ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ai_car_tip).setVisibility(hasCar ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        if (channel == null) {
            return;
        }
        // The visibility set in initView decides which loads run, so a row hidden for a missing
        // ability is never queried.
        if (humanItem.getVisibility() == View.VISIBLE) {
            humanStatusHandler = loadAbility(humanItem, DHDevice.AbilitysSwitch.aiHuman.name());
        }
        if (carItem.getVisibility() == View.VISIBLE) {
            carStatusHandler = loadAbility(carItem, DHDevice.AbilitysSwitch.aiCar.name());
        }
    }

    private MessageHandler loadAbility(final CommonItem item, String ability) {
        item.setLoadingVisible(true);
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Replies that arrive after the fragment is detached are ignored, so no view of a
                // closed page is touched.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                item.setLoadingVisible(false);
                // what 1 carries the switch state as a Boolean in obj; any other what leaves the
                // switch as it is and shows the load-failed text in the row.
                if (msg.what == 1) {
                    item.setSwitchSelected((Boolean) msg.obj);
                } else {
                    item.setNoArrowName(R.string.device_manager_load_failed);
                }
            }
        };
        // Reads the channel's value of this ability through the device group API; the reply comes
        // to the handler.
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(channel.getDeviceId(), channel.getChannelId(), ability, handler);
        return handler;
    }

    /** Asks for the inverse of the switch shown now; an earlier tap's late reply on the same switch is dropped. */
    private void switchAbility(final CommonItem item, String ability, boolean human) {
        final boolean isOpen = !item.isSwitchSelected();
        // Cancels this row's previous switch request before a new one replaces it; the other row's
        // request is untouched.
        BaseHandler.cancelAndClear(human ? humanSwitchHandler : carSwitchHandler);
        item.setLoadingVisible(true);
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                item.setLoadingVisible(false);
                // Success needs both what 1 and a true obj: for a tap on an off switch, isOpen is
                // true and the switch turns on only then, otherwise it stays off and a failure
                // message is shown.
                if (msg.what == 1 && (Boolean) msg.obj) {
                    item.setSwitchSelected(isOpen);
                } else {
                    showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }
        };
        // Stored in this row's field so the next tap on the same row, or onDestroyView, can cancel
        // it.
        if (human) {
            humanSwitchHandler = handler;
        } else {
            carSwitchHandler = handler;
        }
        // Sends the requested state isOpen for this ability of the channel.
        ProviderRouter.getDeviceGroupApi().setChannelOption(channel.getDeviceId(), channel.getChannelId(), ability, isOpen, handler);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 sends the host activity a back press.
        if (position == 0 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every pending reply handler so late answers are not delivered, then drops the
        // references.
        BaseHandler.cancelAndClear(humanStatusHandler);
        BaseHandler.cancelAndClear(carStatusHandler);
        BaseHandler.cancelAndClear(humanSwitchHandler);
        BaseHandler.cancelAndClear(carSwitchHandler);
        humanStatusHandler = null;
        carStatusHandler = null;
        humanSwitchHandler = null;
        carSwitchHandler = null;
    }
}
