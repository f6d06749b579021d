/*
 * Shows and edits a light's working mode and, when the mode is motion activation, its on-duration,
 * for the one device passed in the fragment arguments. After the view is built, initData reads the
 * device's PIR ability, wires the three click rows and starts the mode query. The mode reply fills
 * modeMap and selectedModeIndex and, through setPirVisible, decides whether the PIR row and the
 * duration row appear; showing them also loads the duration if none is cached. Tapping a row
 * either retries a failed load or opens a wheel picker whose confirm button saves the chosen
 * position. Each of the four requests keeps its own MessageHandler field, which is cancelled
 * before it is replaced and again in onDestroy, and replies are dropped once the fragment is
 * detached.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.PIRAreaActivity;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class SearchLightSettingFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
        View.OnClickListener {


    /**
     * 模式设置布局
     */
    private LinearLayout modeSettingLayout;
    /**
     * 模式设置进度条
     */
    private ProgressBar modeProgress;
    /**
     * 当前模式（当前）
     */
    private TextView modeValue;
    /**
     * 模式描述
     */
    private TextView modeDescText;
    /**
     * pir联动
     */
    private TextView pirText;
    /**
     * 时间设置布局
     */
    private LinearLayout timeSettingLayout;
    /**
     * 时间设置进度条
     */
    private ProgressBar timeProgress;
    /**
     * 时间文本
     */
    private TextView timeValue;

    /**
     * Set first from the arguments in onCreate, then replaced in initData by a DeviceManagerModel
     * lookup on deviceId; if that lookup gives null, initData returns before any listener is
     * wired, so the rows do nothing.
     */
    private DHDevice device;

    /**
     * 摄像头当前的设备ID
     */
    private String deviceId;

    /**
     * 是否有pir v4
     */
    private boolean hasPirV4;

    /**
     * 模式列表
     * key为数组下标
     */
    private TreeMap<Integer, String> modeMap;

    /**
     * 时间列表
     * key为数组下标
     */
    private TreeMap<Integer, String> timeMap;

    /**
     * 当前选择模式的下标
     * -1：表示还没获取到
     */
    private int selectedModeIndex = -1;

    /**
     * 当前选择时间的下标
     * -1：表示还没获取到
     */
    private int selectedTimeIndex = -1;

    /**
     * Holds the picker that was shown most recently; both save callbacks dismiss it on success, so
     * a failed save leaves it open for another try.
     */
    private SingleWheelPickerDialog pickerDialog;

    /** 模式查询回调 */
    private MessageHandler modeQueryCallback;
    /** 模式设置回调 */
    private MessageHandler modeSaveCallback;
    /** 时间查询回调 */
    private MessageHandler timeQueryCallback;
    /** 时间设置回调 */
    private MessageHandler timeSaveCallback;

    /**
     * A visible spinner is also the flag onClick checks to ignore taps on the mode row while this
     * query runs.
     */
    private void loadMode() {
        modeProgress.setVisibility(View.VISIBLE);

        modeValue.setText("");

        // Cancelling the earlier handler means only the newest query's reply can update the row.
        if (null != modeQueryCallback) {
            modeQueryCallback.cancel();
            modeQueryCallback = null;
        }

        modeQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                modeProgress.setVisibility(View.GONE);
                handleModeResponse(msg);
            }

        };
        // The reply reaches modeQueryCallback, and handleModeResponse treats what == 1 as success
        // with a ResponseMapInfo in obj.
        ProviderRouter.getDeviceGroupApi().clearGroup(deviceId,
                modeQueryCallback);
    }

    /**
     * Same pattern as loadMode, but for the duration row, with the timeProgress spinner acting as
     * the busy flag.
     */
    private void loadTime() {
        timeProgress.setVisibility(View.VISIBLE);

        timeValue.setText("");

        if (null != timeQueryCallback) {
            timeQueryCallback.cancel();
            timeQueryCallback = null;
        }

        timeQueryCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                timeProgress.setVisibility(View.GONE);
                handleTimeResponse(msg);
            }

        };
        ProviderRouter.getDeviceGroupApi().enableGroup(deviceId,
                timeQueryCallback);
    }

    /**
     * Sends the picker position as the new index. On success the row shows the map value plus the
     * minute suffix, e.g. position 2 mapped to "30" shows "30" followed by the minute string.
     */
    private void saveTime(final int timeIndex) {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);

        if (null != timeSaveCallback) {
            timeSaveCallback.cancel();
            timeSaveCallback = null;
        }

        timeSaveCallback = new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                // The reply can arrive after the fragment is detached, and Fragment.getResources
                // throws in that state, so the handler stops here.
                if (!isAdded() || null == getActivity()) {
                    return;
                }

                dismissProgressDialog();

                if (1 == msg.what) {
                    showToast(getResources().getString(R.string.device_manager_save_success));

                    if (null != pickerDialog) {
                        pickerDialog.dismiss();
                    }

                    // If the index has no entry, the row is left blank instead of showing the
                    // failed text.
                    String temp = "";
                    if (null != timeMap.get(timeIndex)) {
                        temp = timeMap.get(timeIndex) + getResources().getString(R.string.common_minute);
                    }

                    timeValue.setText(temp);
                    timeValue.setTextColor(getResources().getColor(R.color.c51));
                } else {
                    showToast(getResources().getString(R.string.device_manager_save_failed));
                }
            }
        };

        ProviderRouter.getDeviceGroupApi().setChannelOrder(deviceId,
                timeIndex, timeSaveCallback);
    }

    /**
     * Like saveTime, but on success it also broadcasts the change and re-decides whether the PIR
     * and duration rows are shown.
     */
    private void saveMode(final int modeIndex) {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);

        if (null != modeSaveCallback) {
            modeSaveCallback.cancel();
            modeSaveCallback = null;
        }

        modeSaveCallback = new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || null == getActivity()) {
                    return;
                }

                dismissProgressDialog();

                if (1 == msg.what) {
                    showToast(getResources().getString(R.string.device_manager_save_success));

                    if (null != pickerDialog) {
                        pickerDialog.dismiss();
                    }


                    // temp holds the raw device string, such as "manual", not the localized label
                    // that showMode derives from it.
                    String temp = "";

                    if (null != modeMap.get(modeIndex)) {
                        temp = modeMap.get(modeIndex);
                    }

                    showMode(temp);

                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", deviceId);
                    bundle.putString("mode", temp);

                    // Subscribers get the raw mode string and the device id, not the picker
                    // position.
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.floodLightModeChangeAction,bundle));


                    // The rows follow the saved mode: they are shown for motion activation and
                    // hidden for any other mode.
                    setPirVisible(hasPirV4 && "motion activation".equals(temp));
                } else {
                    showToast(getResources().getString(R.string.device_manager_save_failed));
                }
            }
        };

        ProviderRouter.getDeviceGroupApi().setChannelStream(deviceId,
                modeIndex,modeSaveCallback);
    }

    /**
     * Needs initView to have run first, because it sets listeners on the views found there.
     */
    private void initData() {
        device = new DeviceManagerModel().getDevice(deviceId);
        if(device == null) {
            return;
        }

        // hasPirV4 gates the PIR and duration rows; without this ability they stay hidden in every
        // mode.
        hasPirV4 = device.hasAbility("AlarmPIRV4");

        // 灯光设置--模式设置
        modeSettingLayout.setOnClickListener(this);

        // 灯光设置-时间设置
        timeSettingLayout.setOnClickListener(this);

        // PIR联动
        pirText.setOnClickListener(this);

        // These empty maps are placeholders; each query reply replaces the whole map with the one
        // it carries.
        modeMap = new TreeMap();
        timeMap = new TreeMap();

        loadMode();
    }

    private void initView(View view) {
        CommonTitle title = (CommonTitle) view.findViewById(R.id.light_setting_title);
        modeSettingLayout = (LinearLayout) view.findViewById(R.id.light_mode_setting_ll);
        modeProgress = (ProgressBar) view.findViewById(R.id.light_mode_pb);
        modeValue = (TextView) view.findViewById(R.id.light_mode_value);
        modeDescText = (TextView) view.findViewById(R.id.device_manager_floodlight_camera_mode_desc);

        pirText = (TextView) view.findViewById(R.id.device_manager_pir_tv);

        timeSettingLayout = (LinearLayout) view.findViewById(R.id.light_time_setting_ll);
        timeProgress = (ProgressBar) view.findViewById(R.id.light_time_setting_pb);
        timeValue = (TextView) view.findViewById(R.id.light_time_value);

        // The back icon is title index 0, which onTitleClick handles by finishing the activity.
        title.initView(R.drawable.mobile_common_title_back,
                0, R.string.device_manager_search_light_setting);
        title.setOnTitleClickListener(this);
    }

    /**
     * Stores the device under "DHDEVICE_INFO", the key onCreate reads back.
     */
    public static SearchLightSettingFragment newInstance(DHDevice dh) {
        SearchLightSettingFragment mFragment = new SearchLightSettingFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DHDEVICE_INFO", dh);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Three failure cases show the failed text: index -1, an empty or null map, or an index with
     * no entry. For example, index 1 with map {0:"manual", 1:"dusk to dawn"} shows the
     * dusk-to-dawn label and hides the PIR rows.
     */
    private void handleModeResponse(Message msg) {
        if (!isAdded() || null == getActivity()) {
            return;
        }

        if (1 == msg.what) {
            ResponseMapInfo info = (ResponseMapInfo) msg.obj;
            // Both fields are assigned before the checks, so after a failure selectedModeIndex may
            // be -1 or point at a missing entry.
            selectedModeIndex = info.getIndex();
            modeMap = info.getResponseMap();

            // 获取模式失败
            if (-1 == selectedModeIndex) {
                showLoadFailed(modeValue);
                return;
            }

            // 如果map为空
            if (null == modeMap || 0 == modeMap.size()) {
                showLoadFailed(modeValue);
                return;
            }

            // 下标对应的值不存在
            if (null == modeMap.get(selectedModeIndex)) {
                showLoadFailed(modeValue);
                return;
            }

            String temp = "";
            if (null != modeMap.get(selectedModeIndex)) {
                temp = modeMap.get(selectedModeIndex);
            }
            showMode(temp);

            setPirVisible(hasPirV4 && "motion activation".equals(temp));
        } else {
            showLoadFailed(modeValue);
        }
    }

    /**
     * Follows the same checks as handleModeResponse; on success the row shows the map value
     * followed by the minute suffix.
     */
    private void handleTimeResponse(Message msg) {
        if (!isAdded() || null == getActivity()) {
            return;
        }

        if (1 == msg.what) {
            ResponseMapInfo info = (ResponseMapInfo) msg.obj;
            selectedTimeIndex = info.getIndex();
            timeMap = info.getResponseMap();

            // 获取时间失败
            if (-1 == selectedTimeIndex) {
                showLoadFailed(timeValue);
                return;
            }

            // 如果map为空
            if (null == timeMap || 0 == timeMap.size()) {
                showLoadFailed(timeValue);
                return;
            }

            // 下标对应的值不存在
            if (null == timeMap.get(selectedTimeIndex)) {
                showLoadFailed(timeValue);
                return;
            }

            String temp = "";
            if (null != timeMap.get(selectedTimeIndex)) {
                temp = timeMap.get(selectedTimeIndex) + getResources().getString(R.string.common_minute);
            }

            timeValue.setText(temp);
            timeValue.setTextColor(getResources().getColor(R.color.c51));
        } else {
            showLoadFailed(timeValue);
        }
    }

    /**
     * Maps the three raw strings the device uses to a label and a tip. Any other string leaves
     * both blank but still sets the normal text color.
     */
    private void showMode(String mode) {
        String modeResStr = "";
        String modeTip = "";
        if ("manual".equals(mode)) {
            modeResStr = getResources().getString(R.string.device_manager_manual);
            modeTip = getResources().getString(R.string.device_manager_manual_mode_tip);
        } else if ("dusk to dawn".equals(mode)) {
            modeResStr = getResources().getString(R.string.device_manager_dusk_to_dawn);
            modeTip = getResources().getString(R.string.device_manager_dusk_to_dawn_mode_tip);
        } else if ("motion activation".equals(mode)) {
            modeResStr = getResources().getString(R.string.device_manager_motion_activation);
            modeTip = getResources().getString(R.string.device_manager_motion_activation_mode_tip);
        }
        modeValue.setText(modeResStr);
        modeValue.setTextColor(getResources().getColor(R.color.c51));
        modeDescText.setText(modeTip);
    }

    /**
     * The failed text doubles as a marker: onClick compares the row text with it to choose between
     * a retry and the picker.
     */
    private void showLoadFailed(TextView view) {
        view.setText(getResources().getString(R.string.device_manager_load_failed));
        view.setTextColor(getResources().getColor(R.color.c30));
    }

    /**
     * currentItem is the stored index, used as the initial wheel position. Picker items follow
     * ascending map key order, so a wheel position equals a map key only while the keys run from 0
     * without gaps.
     */
    private void showPicker(int currentItem, final boolean isModePicker) {
        String title = isModePicker ? getResources().getString(R.string.mobile_common_select_mode) : getResources().getString(R.string.device_manager_select_light_duration);
        String unit = isModePicker ? "" : getResources().getString(R.string.common_minute);
        ArrayList<String> items = isModePicker ? buildModeLabels(modeMap) : buildTimeLabels(timeMap);
        pickerDialog = SingleWheelPickerDialog.
                newInstance(title, unit, items, currentItem);
        pickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == getActivity()) {
                    return;
                }

                // These checks repeat onClick's because the confirm tap can come long after the
                // picker opened.
                if (!NetworkUtils.isNetworkAvailable()) {
                    showToast(R.string.mobile_common_bec_common_timeout);
                    return;
                }

                if (ViewUtils2.isFastClick()) {
                    return;
                }

                // The position is stored as the selected index before the save reply arrives,
                // whatever that reply turns out to be.
                int index = pickerDialog.getSelectedPosition();

                if (isModePicker) {
                    selectedModeIndex = index;
                    saveMode(index);
                } else {
                    selectedTimeIndex = index;
                    saveTime(index);
                }
            }
        });
        pickerDialog.show(getFragmentManager(), "CommonRollSelectDialog");
    }

    /**
     * Shows or hides both rows together. When showing them, it reuses a cached duration if one
     * exists. For example, switching to motion activation after a duration reply with index 1
     * shows timeMap's entry 1 without sending a new request.
     */
    private void setPirVisible(boolean isVisible) {
        pirText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        timeSettingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if(isVisible) {
            // An index of -1 means no duration has been received, so a query is sent instead.
            if(selectedTimeIndex != -1 && null != timeMap) {
                String temp = "";
                if (null != timeMap.get(selectedTimeIndex)) {
                    temp = timeMap.get(selectedTimeIndex) + getResources().getString(R.string.common_minute);
                }

                timeValue.setText(temp);
                timeValue.setTextColor(getResources().getColor(R.color.c51));
            } else {
                loadTime();
            }
        }
    }

    /**
     * Returns the raw values in ascending key order, with no unit appended; it returns an empty
     * list when there is no host activity.
     */
    private ArrayList<String> buildTimeLabels(TreeMap<Integer,String> sourceMap) {
        ArrayList<String> items = new ArrayList<>();
        if(getActivity() == null) {
            return items;
        }

        Iterator<Map.Entry<Integer, String>> iterator = sourceMap.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            items.add(entry.getValue());
        }
        return items;
    }

    /**
     * Values it does not recognize become empty strings, so the list stays the same length as the
     * map and wheel positions stay aligned with the map order.
     */
    private ArrayList<String> buildModeLabels(TreeMap<Integer,String> sourceMap) {
        ArrayList<String> items = new ArrayList<>();
        if(getActivity() == null) {
            return items;
        }

        Iterator<Map.Entry<Integer, String>> iterator = sourceMap.entrySet().iterator();
        while(iterator.hasNext()) {
            String item = "";
            Map.Entry<Integer, String> entry = iterator.next();
            if ("manual".equals(entry.getValue())) {
                item = getActivity().getResources().getString(R.string.device_manager_manual);
            } else if ("dusk to dawn".equals(entry.getValue())) {
                item = getActivity().getResources().getString(R.string.device_manager_dusk_to_dawn);
            } else if ("motion activation".equals(entry.getValue())) {
                item = getActivity().getResources().getString(R.string.device_manager_motion_activation);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Only index 0, the back icon set in initView, is handled.
     */
    @Override
    public void onTitleClick(int index) {
        if (0 == index) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
    }

    /**
     * Every row tap first needs a host activity, a network connection and a click that is not too
     * fast.
     */
    @Override
    public void onClick(View v) {
        if (null == getActivity()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(R.string.mobile_common_bec_common_timeout);
            return;
        }

        if (ViewUtils2.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.light_mode_setting_ll) {
            // The row is ignored while its query is still in flight.
            if (View.VISIBLE == modeProgress.getVisibility()) {
                return;
            }

            // Comparing the shown text with the failed string turns the row into a retry button
            // after a failed load.
            if (getResources().getString(R.string.device_manager_load_failed).equals(modeValue.getText().toString())) {
                loadMode();
            } else {
                showPicker(selectedModeIndex, true);
            }
        } else if (id == R.id.light_time_setting_ll) {
            if (View.VISIBLE == timeProgress.getVisibility()) {
                return;
            }

            if (getResources().getString(R.string.device_manager_load_failed).equals(timeValue.getText().toString())) {
                loadTime();
            } else {
                showPicker(selectedTimeIndex, false);
            }
        } else if (id == R.id.device_manager_pir_tv) {
            // The PIR row opens the area page, passing the device id under "device_id".
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            Intent intent = new Intent(getActivity(), PIRAreaActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Finishes the host activity when no device arrives in the arguments; deviceId is set only
     * when a device is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey("DHDEVICE_INFO")) {
                device = (DHDevice) bundle.getSerializable("DHDEVICE_INFO");
            }
        }

        if (null == device) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }

        if (null != device) {
            deviceId = device.getDeviceId();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_light_setting, container,false);
    }


    /**
     * Cancels each handler and clears its queued messages, so a late reply cannot run against this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != modeQueryCallback) {
            modeQueryCallback.cancel();
            modeQueryCallback.removeCallbacksAndMessages(null);
            modeQueryCallback = null;
        }

        if (null != modeSaveCallback) {
            modeSaveCallback.cancel();
            modeSaveCallback.removeCallbacksAndMessages(null);
            modeSaveCallback = null;
        }

        if (null != timeQueryCallback) {
            timeQueryCallback.cancel();
            timeQueryCallback.removeCallbacksAndMessages(null);
            timeQueryCallback = null;
        }

        if (null != timeSaveCallback) {
            timeSaveCallback.cancel();
            timeSaveCallback.removeCallbacksAndMessages(null);
            timeSaveCallback = null;
        }
    }

    /**
     * initView must come before initData, since initData uses the views that initView looks up.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

}
