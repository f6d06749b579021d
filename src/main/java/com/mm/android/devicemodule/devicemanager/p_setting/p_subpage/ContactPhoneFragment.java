/*
 * Edits up to eight contact phone numbers for one device in an editable list. initData builds
 * eight labelled empty rows and calls loadPhones, whose handler replaces the baseline list with
 * the fetched numbers. Each edit reaches onValueChanged, which enables the save title button only
 * while the edited values differ from that baseline. Saving sends the adapter's values through
 * checkItems and, on success, makes them the new baseline. The save button's enabled state doubles
 * as the unsaved-changes flag, so leaving by the back key or the back title button asks first when
 * it is on.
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
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ContactPhoneFragment extends BaseMvpFragment implements CommonTitle.OnTitleClickListener, EditableListAdapter.EditTextValueChangedListener, View.OnClickListener {
    private CommonTitle titleBar;
    private LinearLayout failureLayout;
    private TextView failureText;
    private ListView listView;
    private EditableListAdapter adapter;
    /**
     * Baseline of the last loaded or saved numbers, compared index by index against the adapter's
     * values; it starts as eight empty strings so its size matches the adapter's before any load.
     */
    private List<String> phones;
    private DHDevice device;
    protected DeviceManagerModel model;

    /**
     * msg.what 1 means success with an ArrayList<String> in msg.obj; any other value shows the
     * failure layout, whose text retries the load through onClick.
     */
    private void loadPhones() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (1 == msg.what) {
                    listView.setVisibility(View.VISIBLE);
                    failureLayout.setVisibility(View.GONE);
                    ArrayList<String> items = (ArrayList<String>) msg.obj;
                    // The baseline is refilled in place, and save is disabled because the shown
                    // values now equal it.
                    phones.clear();
                    phones.addAll(items);
                    adapter.setValues(phones);
                    adapter.notifyDataSetChanged();
                    titleBar.setIconEnable(false, CommonTitle.ID_RIGHT);
                } else {
                    showToast(R.string.mobile_common_get_info_failed);
                    listView.setVisibility(View.GONE);
                    failureLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        model.getItemList(device.getDeviceId(), messageHandler);
    }

    private void savePhones() {
        // The values are captured before the request so the handler adopts exactly what was sent,
        // even if the user keeps typing meanwhile.
        final List<String> newPhones = adapter.getValues();
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (1 == msg.what) {
                    showToast(R.string.device_manager_save_success);
                    // Only a successful save moves the baseline; on failure it stays, so save
                    // remains enabled and leaving still prompts.
                    phones.clear();
                    phones.addAll(newPhones);
                    titleBar.setIconEnable(false, CommonTitle.ID_RIGHT);
                    UIUtils.hideSoftInput(getActivity());
                } else {
                    showToast(R.string.device_manager_save_failed);
                }
            }
        };
        model.checkItems(device.getDeviceId(), newPhones, messageHandler);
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
        // Without a DHDevice under "DHDEVICE_INFO" the host activity is finished, because both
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
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_contact_phones);
        titleBar.setOnTitleClickListener(this);
        failureLayout = (LinearLayout) view.findViewById(R.id.common_failure_ll);
        failureText = (TextView) view.findViewById(R.id.common_failure_desc_tv);
        listView = (ListView) view.findViewById(R.id.listview);
    }

    @Override
    protected void initData() {
        // Save starts disabled, since nothing differs from the empty baseline until a load or an
        // edit.
        titleBar.setIconEnable(false, CommonTitle.ID_RIGHT);
        failureText.setOnClickListener(this);
        model = new DeviceManagerModel();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_listview_foot_view, null);
        TextView text = (TextView) view.findViewById(R.id.foot_tv);
        text.setText(R.string.device_manager_contact_phones_max_tip);
        listView.addFooterView(view);
        phones = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Eight rows, each labelled with the contact string followed by 1 to 8; labels and phones
        // stay the same length because onValueChanged ignores lists of another size.
        int contactSize = 8;
        for (int i = 0; i < contactSize; i++) {
            labels.add(getString(R.string.device_manager_contact) + (i + 1));
            phones.add("");
        }
        adapter = new EditableListAdapter(getContext(), labels, phones);
        listView.setAdapter(adapter);
        adapter.setEditTextValueChangedListener(this);
        // loadPhones runs last because its handler uses the adapter, list and title set up above.
        loadPhones();
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 is the back path and id 2 the save path; other ids are ignored.
        switch (id) {
            case 0:
                // An enabled save button means unsaved edits, so the user is asked before leaving;
                // otherwise the keyboard is hidden and the activity finished at once.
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
                savePhones();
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
        // Cancel has no listener and only dismisses; the exit button discards the edits by
        // finishing the activity.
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
    public void onValueChanged(List<String> phones) {
        if (phones.size() != this.phones.size()) {
            return;
        }
        boolean hasChanged = false;
        for (int i = 0; i < phones.size(); i++) {
            hasChanged = !phones.get(i).equals(this.phones.get(i));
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
        if (v.getId() == R.id.common_failure_desc_tv) {
            loadPhones();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onBackPressed(){
        // Routes the back key through the same id-0 path as the title button and returns true to
        // report the key as handled.
        onTitleClick(0);
        return true;
    }
}
