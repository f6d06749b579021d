/*
 * Shows one on/off switch for each alarm-input channel of the device passed in the arguments, then
 * lets the user toggle them. initData starts every switch as off, binds the adapter to the list
 * and asks the model for the real states through requestAlarmStates; the reply overwrites the
 * defaults. Each toggle goes to the model through onSwitchChanged, and the switch is set only once
 * the reply confirms it. initData uses listView, which initView sets, so initView must run first.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.ChannelSwitchAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * F is the model type behind alarmApi, and initData always fills it with a DeviceManagerModel cast
 * to F.
 */
public class LocalAlarmFragment<F extends DeviceManagerModel2> extends BaseManagerFragment implements CommonTitle.OnTitleClickListener, ChannelSwitchAdapter.OnSwitchChangeListener {
    /**
     * Replaced by a new handler on every toggle, so it holds only the handler for the latest
     * request.
     */
    MessageHandler channelCallback;
    CommonTitle commonTitle;
    ChannelSwitchAdapter adapter;
    DHDevice device;
    ListView listView;
    MessageHandler alarmCallback;
    F alarmApi;

    public LocalAlarmFragment() {
    }

    /**
     * Sends every channel index with a handler that holds this fragment only weakly, so a reply
     * that comes after the fragment is gone does not keep it alive.
     */
    private void requestAlarmStates(List<Integer> channels) {
        this.alarmCallback = new BaseViewHandler<LocalAlarmFragment<F>>(new WeakReference(this)) {
            protected void onViewReady() {
            }

            protected void onViewMessage(Message msg) {
                // Replies that arrive once the view is no longer active are dropped.
                if (LocalAlarmFragment.this.isViewActive()) {
                    if (msg.what == 1) {
                        SparseBooleanArray alarmStates = (SparseBooleanArray) msg.obj;
                        // A null or empty result leaves the all-off defaults that initData set.
                        if (alarmStates != null && alarmStates.size() > 0) {
                            LocalAlarmFragment.this.refreshAlarmStates(alarmStates);
                        }
                    } else if (LocalAlarmFragment.this.adapter != null) {
                        LocalAlarmFragment.this.adapter.setMode(2);
                    }

                }
            }

            // When the view detaches, the adapter is put into mode 1.
            public void onViewDetached() {
                if (LocalAlarmFragment.this.adapter != null) {
                    LocalAlarmFragment.this.adapter.setMode(1);
                }

            }
        };
        this.alarmApi.setAlarmChannels(this.device.getDeviceId(), channels, this.alarmCallback);
    }

    /**
     * initData reads the device back under the same "DHDEVICE_INFO" key.
     */
    public static Fragment newInstance(DHDevice device) {
        Fragment fragment = new LocalAlarmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when no adapter exists, which is the case when the device reported no
     * alarm-input channels.
     */
    private void refreshAlarmStates(SparseBooleanArray alarmStates) {
        if (this.adapter != null) {
            this.adapter.replaceCheckedStates(alarmStates);
            this.adapter.notifyDataSetChanged();
        }

    }

    protected View getPopAnchor(View contentView) {
        this.commonTitle = (CommonTitle) contentView.findViewById(R.id.title);
        this.commonTitle.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_local_alarm);
        this.commonTitle.setOnTitleClickListener(this);
        return this.commonTitle;
    }

    /**
     * For example, a device with 3 alarm-input channels gets the defaults {0:false, 1:false,
     * 2:false} and requests the channels [0, 1, 2]. With no device or zero channels, no adapter is
     * built and no request is sent, so the list stays empty.
     */
    protected void initData() {
        this.alarmApi = (F) new DeviceManagerModel();
        if (this.getArguments()!=null) {
            this.device = (DHDevice) this.getArguments().getSerializable("DHDEVICE_INFO");
        }

        if (this.device != null) {
            if (this.device.getAlarmInChannels() > 0) {
                SparseBooleanArray default_enables = new SparseBooleanArray(this.device.getAlarmInChannels());
                List<Integer> channels = new ArrayList();

                for(int i = 0; i < this.device.getAlarmInChannels(); ++i) {
                    default_enables.put(i, false);
                    channels.add(i);
                }

                this.adapter = new ChannelSwitchAdapter(this.getContext(), default_enables, this);
                this.listView.setAdapter(this.adapter);
                this.requestAlarmStates(channels);
            }

        }
    }

    protected void initListeners() {
    }

    protected void initView(View contentView) {
        this.listView = (ListView) contentView.findViewById(R.id.data_list_lv);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_list_view, container, false);
    }

    /**
     * Only type 0 is handled: it hands a back press to the host activity, if there is one.
     */
    public void onTitleClick(int type) {
        if (type == 0 && this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }

    }

    /**
     * channel and checked are final so that the handler can apply them when the reply comes.
     */
    public void onSwitchChanged(final int channel, final boolean checked) {
        this.channelCallback = new BaseViewHandler<LocalAlarmFragment<F>>(new WeakReference(this)) {
            protected void onViewReady() {
            }

            protected void onViewMessage(Message msg) {
                if (LocalAlarmFragment.this.isViewActive()) {
                    if (msg.what == 1) {
                        // A reply with what 1 and a false result leaves the switch as the adapter
                        // already shows it.
                        if ((Boolean) msg.obj) {
                            LocalAlarmFragment.this.adapter.setChannelChecked(channel, checked);
                        }
                    } else {
                        // On failure the adapter is put into mode 0 and an operation-failed
                        // message is shown.
                        LocalAlarmFragment.this.adapter.setMode(0);
                        LocalAlarmFragment.this.showMessage(R.string.mobile_common_bec_operate_fail);
                    }

                }
            }

            public void onViewDetached() {
            }
        };
        this.alarmApi.setChannelVisible(this.device.getDeviceId(), channel, checked, this.channelCallback);
    }
}
