/*
 * Shows an on/off switch for a channel's checkBox ability. initData reads the channel from the
 * arguments and queries the switch state. A tap sends the opposite of the shown state, and the
 * button flips only when the reply reports success. Both replies arrive through MessageHandler
 * callbacks that first check that the fragment is still attached.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BoundingBoxFragment extends BaseMvpFragment {
    private DHChannel channel;
    private ImageButton switchButton;

    /**
     * The argument key must match the one initData reads back.
     */
    public static BoundingBoxFragment newInstance(DHChannel dhChannel) {
        BoundingBoxFragment fragment = new BoundingBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", dhChannel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bounding_box, container, false);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        Bundle data = getArguments();
        // Without arguments no channel is set and no state is loaded.
        if (data == null) {
            return;
        }
        channel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
        loadSwitchState();
    }

    @Override
    protected void initView(View root) {
        root.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        switchButton = root.findViewById(R.id.bounding_box_switch);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleSwitch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadSwitchState() {
        // Shows progress that the handler dismisses once a reply reaches an attached fragment.
        showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A reply can arrive after the fragment has left its activity; it is then dropped
                // without touching any view.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissProgressDialog();
                // A what of 1 means success, with the current state as a Boolean in obj; any other
                // value shows a load failure.
                if (msg.what == 1) {
                    boolean open = (boolean) msg.obj;
                    switchButton.setSelected(open);
                } else {
                    showMessage(R.string.device_manager_load_failed);
                }
            }
        };
        // Queries the checkBox ability switch through updateChannelConfig for this device and
        // channel.
        ProviderRouter.getDeviceGroupApi().updateChannelConfig(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.checkBox.name(), handler);
    }

    private void toggleSwitch() {
        showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    boolean open = (boolean) msg.obj;
                    // Here obj tells whether the change was accepted, not the new state, so the
                    // button is flipped locally; false, or a what other than 1, shows the
                    // operation failure.
                    if (open) {
                        switchButton.setSelected(!switchButton.isSelected());
                    } else {
                        showMessage(R.string.mobile_common_bec_operate_fail);
                    }
                } else {
                    showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }
        };
        // Requests the inverse of the current button state; a selected button sends false.
        ProviderRouter.getDeviceGroupApi().setChannelOption(channel.getDeviceId(), channel.getChannelId(), DHDevice.AbilitysSwitch.checkBox.name(), !switchButton.isSelected(), handler);
    }
}
