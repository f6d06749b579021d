/*
 * Lets the user link a newly added doorbell to a chime and save the choice. Four mutually
 * exclusive choices share one screen: no chime, an electronic chime, a mechanical chime, or one or
 * more cached chime devices. The two chime types are sent as a ring mode through setChannelIndex,
 * and listed chimes are sent by serial through setGroupChannels. Each choice's click handler, and
 * the adapter's onSelectionChanged, clears the other choices and then calls updateSaveButton. The
 * reply arrives on linkCallback, which dismisses the progress dialog and closes the screen on
 * success; isDestroyed stops it from acting after onDestroy.
 */
package com.mm.android.deviceaddmodule.p_bindsuccess;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.adapter.ChimeListAdapter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LinkChimeActivity extends BaseFragmentActivity implements ChimeListAdapter.ChimeSelectionListener {

    private ListView chimeListView;
    private ImageView noChimeCheck;
    private ImageView electronicChimeCheck;
    private ImageView mechanicalChimeCheck;
    private String deviceId;
    private ChimeListAdapter chimeAdapter;

    private boolean isDestroyed;
    /**
     * A what of 1 means the call completed, and obj must then be a Boolean. True shows the success
     * toast and closes the screen; false shows the failure toast and keeps the screen open for
     * another try. Any other what value is treated as a failure.
     */
    private MessageHandler linkCallback = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            // After onDestroy the reply is dropped entirely, so neither the dialog nor a toast
            // touches the destroyed activity.
            if (isDestroyed) {
                return;
            } else {
                dismissProgressDialog();
            }
            if (message.what == 1) {
                if ((boolean) message.obj) {
                    showToast(R.string.ap_linkage_success);
                    LinkChimeActivity.this.finish();
                } else {
                    showToast(R.string.device_manager_linkage_failed);
                }
            } else {
                showToast(R.string.device_manager_linkage_failed);
            }
        }
    };


    /**
     * Save is enabled when at least one list chime is selected or any of the three check marks is
     * on. For example, if no chime is toggled off with nothing else chosen, all four tests fail
     * and save is disabled.
     */
    private void updateSaveButton() {
        if ((chimeAdapter != null && chimeAdapter.getSelectedChimes() != null && !chimeAdapter.getSelectedChimes().isEmpty())
                || (electronicChimeCheck.isSelected())
                || (mechanicalChimeCheck.isSelected())
                || noChimeCheck.isSelected()) {
            findViewById(R.id.link_save).setEnabled(true);
        } else {
            findViewById(R.id.link_save).setEnabled(false);
        }
    }

    @Override
    public void onSelectionChanged(List<RelateChimeInfo> selectedChimes) {
        if (selectedChimes != null && !selectedChimes.isEmpty()) {
            noChimeCheck.setSelected(false);
            electronicChimeCheck.setSelected(false);
            mechanicalChimeCheck.setSelected(false);
        }
        updateSaveButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_link_chime);
        // The doorbell serial, which the bind-success fragments put under "device_id"; both link
        // calls target it.
        deviceId = getIntent().getStringExtra("device_id");
        chimeListView = findViewById(R.id.imou_chime_lv);
        // Listeners are registered before noChimeCheck, electronicChimeCheck and
        // mechanicalChimeCheck are looked up. This works because the handlers read those fields
        // only when clicked, after onCreate has assigned them.
        findViewById(R.id.no_chime_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Toggling no chime also clears the list and both chime types, so when it is
                // turned on it is the only choice.
                noChimeCheck.setSelected(!noChimeCheck.isSelected());
                if (chimeAdapter != null) {
                    chimeAdapter.clearSelection();
                }
                electronicChimeCheck.setSelected(false);
                mechanicalChimeCheck.setSelected(false);
                updateSaveButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        noChimeCheck = findViewById(R.id.no_chime_cb);
        // No chime starts selected, so saving without any change just closes the screen.
        noChimeCheck.setSelected(true);
        //加载设备列表
        List<DHDevice> devices = getChimeDevices();
        List<RelateChimeInfo> chimeList = getRelateChimeInfoList(devices);
        // When no chime device is cached, the header and the list keep their layout visibility and
        // chimeAdapter stays null; every handler checks for that null.
        if (!chimeList.isEmpty()) {
            findViewById(R.id.dahua_chime_tv).setVisibility(View.VISIBLE);
            chimeListView.setVisibility(View.VISIBLE);
            chimeAdapter = new ChimeListAdapter(R.layout.item_imou_chime_list, chimeList, this, this);
            chimeListView.setAdapter(chimeAdapter);
        }
        findViewById(R.id.electronic_chime_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (chimeAdapter != null) {
                    chimeAdapter.clearSelection();
                }
                // Toggle first, then clear mechanical if both ended up on, so the two chime types
                // are never selected together. Toggling electronic off leaves mechanical
                // untouched.
                electronicChimeCheck.setSelected(!electronicChimeCheck.isSelected());
                if (mechanicalChimeCheck.isSelected() && electronicChimeCheck.isSelected()) {
                    mechanicalChimeCheck.setSelected(false);
                }
                noChimeCheck.setSelected(false);
                updateSaveButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.mechanical_chime_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (chimeAdapter != null) {
                    chimeAdapter.clearSelection();
                }
                // Mirrors the electronic handler with the two chime types swapped.
                mechanicalChimeCheck.setSelected(!mechanicalChimeCheck.isSelected());
                if (electronicChimeCheck.isSelected() && mechanicalChimeCheck.isSelected()) {
                    electronicChimeCheck.setSelected(false);
                }
                noChimeCheck.setSelected(false);
                updateSaveButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        electronicChimeCheck = findViewById(R.id.electronic_chime_cb);
        mechanicalChimeCheck = findViewById(R.id.mechanical_chime_cb);
        findViewById(R.id.link_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // No chime needs no server call, so the screen closes at once.
                if (noChimeCheck.isSelected()) {
                    finish();
                } else {
                    // The loading dialog shown here is dismissed in linkCallback when the reply
                    // arrives.
                    showLoading4();
                    if (electronicChimeCheck.isSelected() || mechanicalChimeCheck.isSelected()) {
                        // 2 = electronic chime, 1 = mechanical chime
                        int ringMode = electronicChimeCheck.isSelected() ? 2 : 1;
                        ProviderRouter.getDeviceGroupApi().setChannelIndex(deviceId, ringMode, linkCallback);
                    } else {
                        // Reached when only list chimes are chosen; their bell serials are
                        // collected in the adapter's order. With a null adapter, an empty list is
                        // sent.
                        ArrayList<String> chimeSns = new ArrayList<>();
                        if (chimeAdapter != null) {
                            for (RelateChimeInfo relateChimeInfo : chimeAdapter.getSelectedChimes()) {
                                chimeSns.add(relateChimeInfo.getBellSN());
                            }
                        }
                        ProviderRouter.getDeviceGroupApi().setGroupChannels(deviceId, chimeSns, linkCallback);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns the cached chime devices.
     *
     * @return a list of chime devices, empty if there are none.
     */
    private List<DHDevice> getChimeDevices() {
        // A fresh list is built, so the caller always gets a non-null list, which is empty when
        // the device manager returns null.
        List<DHDevice> dhDevices = new ArrayList<>();
        List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDevicesByType("Chime");
        if (devices != null) {
            for (DHDevice dev : devices) {
                dhDevices.add(dev);
            }
        }
        return dhDevices;
    }

    /**
     * Maps each device's name and id to the bell name and bell serial of a new RelateChimeInfo,
     * keeping the order; a null input gives an empty list.
     */
    private List<RelateChimeInfo> getRelateChimeInfoList(List<DHDevice> devList) {
        List<RelateChimeInfo> ret = new ArrayList<RelateChimeInfo>();
        if (devList != null) {
            for (DHDevice dev : devList) {
                RelateChimeInfo info = new RelateChimeInfo();
                info.setBellName(dev.getName());
                info.setBellSN(dev.getDeviceId());
                ret.add(info);
            }
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // linkCallback checks this flag, so a reply that arrives after teardown does nothing.
        isDestroyed = true;
    }
}
