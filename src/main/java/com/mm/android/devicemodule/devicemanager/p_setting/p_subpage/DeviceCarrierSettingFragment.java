/*
 * Edits a device's SIM connection settings, namely APN, authentication mode, user name, password
 * and dial number, as five rows of an editable list. initData builds the rows with empty values
 * and calls loadSimInfo, whose handler fills the baseline list from the fetched SIMInfo.
 * onValueChanged enables the save title button only while the edited values differ from that
 * baseline. Saving packs the adapter's values into a SIMInfo for setSimInfo and, on success, makes
 * them the new baseline. The save button's enabled state serves as the unsaved-changes flag
 * checked before leaving.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.EditableListAdapter;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.SIMInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DeviceCarrierSettingFragment extends BaseMvpFragment implements CommonTitle.OnTitleClickListener, EditableListAdapter.EditTextValueChangedListener, View.OnClickListener {
    private CommonTitle titleBar;
    private LinearLayout failureLayout;
    private TextView failureText;
    private ListView listView;
    private EditableListAdapter adapter;
    /**
     * Baseline of the last loaded or saved values in the fixed order APN, auth mode, user name,
     * password, number; loading, saving and the labels all rely on that order.
     */
    private List<String> values;
    private DHDevice device;
    protected DeviceManagerModel model;

    private void loadSimInfo() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                // msg.what 1 with a SIMInfo in msg.obj counts as success; a null SIMInfo on
                // success leaves the list, layouts and save button untouched, while any other what
                // shows the failure layout, whose text retries through onClick.
                if (1 == msg.what) {
                    SIMInfo simInfo = (SIMInfo) msg.obj;
                    if (simInfo != null) {
                        listView.setVisibility(View.VISIBLE);
                        failureLayout.setVisibility(View.GONE);
                        // The baseline is refilled in place in label order, and save is disabled
                        // because the shown values now equal it.
                        values.clear();
                        values.add(simInfo.getApn());
                        values.add(simInfo.getAuthMode());
                        values.add(simInfo.getUserName());
                        values.add(simInfo.getUserPW());
                        values.add(simInfo.getNumber());
                        adapter.setValues(values);
                        adapter.notifyDataSetChanged();
                        titleBar.setIconEnable(false, CommonTitle.ID_RIGHT);
                    }
                } else {
                    showToast(R.string.mobile_common_get_info_failed);
                    listView.setVisibility(View.GONE);
                    failureLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        model.getSimInfo(device.getDeviceId(), messageHandler);
    }

    private void saveSimInfo() {
        final SIMInfo simInfo = new SIMInfo();
        final List<String> fields = adapter.getValues();
        // Fields are copied into the SIMInfo only when the adapter returns exactly five values,
        // one per label (index 3 is the password, index 4 the dial number); with any other count
        // the new SIMInfo is sent without them being set.
        if (fields != null && fields.size() == 5) {
            simInfo.setApn(fields.get(0));
            simInfo.setAuthMode(fields.get(1));
            simInfo.setUserName(fields.get(2));
            simInfo.setUserPW(fields.get(3));
            simInfo.setNumber(fields.get(4));
        }
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (1 == msg.what) {
                    showToast(R.string.device_manager_save_success);
                    // Only a successful save moves the baseline to the values that were sent; on
                    // failure save stays enabled and leaving still prompts.
                    values.clear();
                    values.addAll(fields);
                    titleBar.setIconEnable(false, CommonTitle.ID_RIGHT);
                    UIUtils.hideSoftInput(getActivity());
                } else {
                    showToast(R.string.device_manager_save_failed);
                }
            }
        };
        model.setSimInfo(device.getDeviceId(), simInfo, messageHandler);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contains_listview, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a DHDevice under "DHDEVICE_INFO" the host activity is finished, since both
        // requests read device.getDeviceId().
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("DHDEVICE_INFO")) {
                device = (DHDevice) arguments.getSerializable("DHDEVICE_INFO");
            }
        }
        if (device == null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_carrier_settings);
        titleBar.setOnTitleClickListener(this);
        failureLayout = (LinearLayout) view.findViewById(R.id.common_failure_ll);
        failureText = (TextView) view.findViewById(R.id.common_failure_desc_tv);
        listView = (ListView) view.findViewById(R.id.listview);
    }

    @Override
    protected void initData() {
        // Save starts disabled because nothing differs from the empty baseline yet.
        titleBar.setIconEnable(false, CommonTitle.ID_RIGHT);
        failureText.setOnClickListener(this);
        model = new DeviceManagerModel();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_foot_view, null);
        TextView text = (TextView) view.findViewById(R.id.foot_tv);
        text.setText(R.string.device_manager_carrier_settings_tip);
        listView.addFooterView(view);
        // Label order fixes the field order used by loadSimInfo and saveSimInfo; values gets one
        // empty string per label so onValueChanged's size check passes before the first load.
        List<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.device_manager_apn));
        labels.add(getString(R.string.device_manager_verify_mode));
        labels.add(getString(R.string.mobile_common_user_name));
        labels.add(getString(R.string.mobile_common_password));
        labels.add(getString(R.string.device_manager_dial_number));
        values = new ArrayList<String>();
        for (int i = 0; i < labels.size(); i++) {
            values.add("");
        }
        adapter = new EditableListAdapter(getContext(), labels, values);
        listView.setAdapter(adapter);
        adapter.setEditTextValueChangedListener(this);
        // Called last because its handler uses the adapter, list and title prepared above.
        loadSimInfo();
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 takes the back path and id 2 saves; an enabled save button means unsaved edits and
        // brings up the confirmation dialog instead of finishing.
        switch (id) {
            case 0:
                if (titleBar.getTextViewRight().isEnabled()) {
                    showExitDialog();
                } else {
                    if (getActivity() != null) {
                        UIUtils.hideSoftInput(getActivity());
                        getActivity().finish();
                    }
                }
                break;
            case 2:
                saveSimInfo();
                break;
        }
    }

    private void showExitDialog() {
        if (getActivity() == null) {
            return;
        }
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.mobile_common_sure_to_quit);
        builder.setMessage(R.string.mobile_common_quit_tip);
        // Cancel only dismisses; the exit button hides the keyboard and finishes, dropping the
        // edits.
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int button, boolean fromUser) {
                UIUtils.hideSoftInput(getActivity());
                getActivity().finish();
            }
        });
        builder.build().show(getActivity().getSupportFragmentManager(), "LCAlertDialog");
    }

    @Override
    public void onValueChanged(List<String> fields) {
        // Example: baseline ["apn1", "0", "", "", ""] and the user types the user name "a": index
        // 2 is the first difference, so hasChanged is true and save is enabled; clearing it again
        // disables save. A list of another length leaves the button unchanged.
        if (fields.size() != values.size()) {
            return;
        }
        boolean hasChanged = false;
        for (int i = 0; i < fields.size(); i++) {
            hasChanged = !fields.get(i).equals(values.get(i));
            if (hasChanged) {
                break;
            }
        }
        titleBar.setIconEnable(hasChanged, CommonTitle.ID_RIGHT);
        LogUtils.info("32752", titleBar.getTextViewRight().isEnabled() ? "right enable true" : "right enable false");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the failure text retries the load; tracking runs for every click.
        if (v.getId() == R.id.common_failure_desc_tv) {
            loadSimInfo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onBackPressed(){
        // The back key follows the title's id-0 path and returns true, which keeps
        // DeviceCarrierSettingActivity from running its default back.
        onTitleClick(0);
        return true;
    }
}
