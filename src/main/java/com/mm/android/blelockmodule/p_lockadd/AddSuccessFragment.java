/*
 * Final step of adding a lock. The user names the device, picks a region and a summer-time switch,
 * and sets a custom date range when the region has no fixed dates. initListeners reads the bind
 * and login info from the arguments and builds presenter8. Next and setEnabled pass presenter8 the
 * serial number and trimmed name, or submitSummerTimeConfig saves the time settings through it.
 * Region and range picks arrive as ValueEvent indexes 5800 and 5801 and set selectedCity,
 * startTime and endTime. showSuccess posts the refresh and destroy events and opens the main
 * screen.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.BleLockAddActivity;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseManagerFragment;
import com.mm.android.blelockmodule.contract.BleOperateView;
import com.mm.android.blelockmodule.contract.ToggleView;
import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.p_summerTime.AreaZoneSelectActivity;
import com.mm.android.blelockmodule.p_summerTime.TimeZoneSelectActivity;
import com.mm.android.blelockmodule.presenter.BleDevicePresenter;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSuccessFragment<T extends BleOperateView> extends BaseManagerFragment<T> implements View.OnClickListener, ToggleView, CommonItem.SwitchClickListener {

    private BleBindInfo bindInfo;
    private BleLoginInfo loginInfo;
    ClearEditText deviceNameInput;
    TextView nextButton;

    CommonItem areaZoneItem;
    CommonItem summerTimeItem;
    FrameLayout timeZoneItem;
    TextView timeZoneTitle;
    TextView timeZoneTime;

    /**
     * Built in initListeners; onClick, setEnabled and submitSummerTimeConfig all go through it.
     */
    BleOperateView presenter8;
    /**
     * Summer-time start and end as parsed times. Picking a region without dates sets both to 0
     * until a range arrives or the switch fills in the default.
     */
    long startTime, endTime;
    CityHelper.City selectedCity;

    private final int maxNameLength = 32;

    /**
     * Chooses between showing the default range as raw "03-01 00:00" strings (0) and as
     * AppUtils.formatDateTime output.
     */
    int timeFormatMode = 0;
    private final TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Next is enabled only for a non-empty trimmed name; for example, "   " trims to ""
            // and disables it.
            String name = s.toString().trim();
            if (!TextUtils.isEmpty(name)) {
                nextButton.setEnabled(true);
                // The watcher is detached while the text is rewritten, because setText would
                // otherwise call onTextChanged again recursively.
                deviceNameInput.removeTextChangedListener(nameTextWatcher);
                String _name = BleUtils.stripInvalidChars(name);
                // The text is rewritten only when stripInvalidChars removed something. Since name
                // was trimmed, the rewrite also drops surrounding spaces. Next is checked again
                // because the cleaned name may be empty, and the cursor moves to its end.
                if (!_name.equals(name)) {
                    deviceNameInput.setText(_name);
                    nextButton.setEnabled(!TextUtils.isEmpty(_name.trim()));
                    deviceNameInput.setSelection(_name.length());
                }
                deviceNameInput.addTextChangedListener(nameTextWatcher);
            } else {
                nextButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected View createContentView(View rootView) {
        return null;
    }

    /**
     * bindInfo and loginInfo travel in the Bundle, so a fragment recreated by the system reads
     * them back in initListeners.
     */
    public static AddSuccessFragment newInstance(BleBindInfo bindInfo, BleLoginInfo loginInfo) {
        AddSuccessFragment addSuccessFragment = new AddSuccessFragment();
        Bundle args = new Bundle();
        // Calling setArguments before the puts still works, because the fragment keeps this same
        // Bundle object.
        addSuccessFragment.setArguments(args);
        args.putSerializable("ble_connect_bind_info", bindInfo);
        args.putSerializable("ble_connect_login_info", loginInfo);

        // A static field on the activity marks the add flow as successful as soon as this fragment
        // is built.
        BleLockAddActivity.resultStatus = "success";
        return addSuccessFragment;
    }

    @Override
    public void initListeners() {
        bindInfo = (BleBindInfo) getArguments().getSerializable("ble_connect_bind_info");
        loginInfo = (BleLoginInfo) getArguments().getSerializable("ble_connect_login_info");
        // The shared static cachedText is reset each time this fragment initialises.
        BleLockUtils.cachedText = "";
        // presenter8 needs both infos, so it is built only after they are read.
        presenter8 = new BleDevicePresenter(this, bindInfo, loginInfo, getActivity());
    }

    void submitSummerTimeConfig() {
        // If no region has been chosen yet, a tip is shown and nothing is saved.
        if (selectedCity == null) {
            showMessage(R.string.summer_time_set_tip);
        } else {
            // Flag 1 sends the chosen start and end. Flag 0 sends zero times, so a range left over
            // from an earlier on-state is never saved.
            if (summerTimeItem.isSwitchSelected()) {
                presenter8.saveRecord(bindInfo.getMacAddress(), selectedCity.timeZoneIndex, 1, selectedCity.areaId, startTime, endTime, selectedCity.getTimeZoneFloat());//保存夏令时和时区的时间信息
            } else {
                presenter8.saveRecord(bindInfo.getMacAddress(), selectedCity.timeZoneIndex, 0, selectedCity.areaId, 0, 0, selectedCity.getTimeZoneFloat());
            }
        }
    }

    @Override
    public void showSuccess() {
        ActionEvent event = new ActionEvent(ActionEvent.refreshAllDeviceList);
        EventBus.getDefault().post(event);
        // The list refresh and destroyAction events are posted before the main activity is opened.
        EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.destroyAction));
        LockHelper.openMainActivity(getActivity());
    }

    @Override
    protected void initView(View view) {
        deviceNameInput = (ClearEditText) view.findViewById(R.id.device_name_input);
        nextButton = (TextView) view.findViewById(R.id.tv_next);
        // The regex rejects characters in the listed emoji and symbol code-point blocks, and the
        // second filter limits the name to maxNameLength (32).
        deviceNameInput.setFilters(new InputFilter[]{new EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"), new MaxLengthInputFilter(maxNameLength)});
        deviceNameInput.addTextChangedListener(nameTextWatcher);
        nextButton.setOnClickListener(this);
        // Next stays disabled until the watcher sees a non-empty name.
        nextButton.setEnabled(false);

        areaZoneItem = view.findViewById(R.id.areaZoneItem);
        areaZoneItem.setTitle(R.string.summer_time_area_zone);
        areaZoneItem.setName(R.string.mobile_common_please_choose);
        areaZoneItem.setSubVisible(true);
        areaZoneItem.setOnClickListener(this);
        areaZoneItem.setNameTvClickable(false);

        summerTimeItem = view.findViewById(R.id.summerTimeItem);
        summerTimeItem.setTitle(R.string.summer_time);
        summerTimeItem.setSwitchVisible(true);
        // Summer time starts off and is changed in code only by a region pick or by
        // onCommonSwitchClick.
        summerTimeItem.setSwitchSelected(false);
        summerTimeItem.setOnSwitchClickListener(this);
        summerTimeItem.setClickable(true);
        timeZoneItem = view.findViewById(R.id.timeZoneItem);
        timeZoneItem.setOnClickListener(this);
        timeZoneTitle = view.findViewById(R.id.timeZoneItemTitle);
        timeZoneTitle.setText(R.string.summer_time_zone);
        timeZoneTime = view.findViewById(R.id.timeZoneItemTime);
        timeZoneTime.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onBusEvent(ValueEvent event) {
        // The value is cast according to the index. Event 5800 must carry a CityHelper.City, and
        // event 5801 must carry a String array of at least four entries.
        if (event == null) return;
        // 5800: region selected
        if (event.index == 5800) {
            CityHelper.City city = (CityHelper.City) event.value;
            selectedCity = city;
            // The switch follows the region. It is on when the city has summer-time dates, which
            // are parsed into startTime and endTime. Otherwise it is off, with zero times and a
            // cleared range text.
            boolean hasSTConfigTime = city.hasStartEndTime();
            LogUtils.log("onBusEvent - EventKey_ST_SelectRegion hasSTConfigTime:" + hasSTConfigTime);
            areaZoneItem.setName(city.areaName);

            summerTimeItem.setVisibility(View.VISIBLE);
            //夏令时只有"是"或者"否"
            summerTimeItem.setSwitchSelected(hasSTConfigTime);
            //更新夏令时的时间
            if (hasSTConfigTime) {
                startTime = AppUtils.parseTime(city.dstStart);
                endTime = AppUtils.parseTime(city.dstEnd);
            } else {
                startTime = endTime = 0;
                timeZoneTime.setText("");
            }
            // The custom range row is hidden after every region pick, even when the region has no
            // dates.
            timeZoneItem.setVisibility(View.GONE);

        // 5801: summer time range selected
        } else if (event.index == 5801) {
            // Entries 0 and 1 are the display texts shown on two lines. Entries 2 and 3 are the
            // start and end, parsed as longs; a non-numeric entry throws NumberFormatException.
            String[] tranParam = (String[]) event.value;//返回4个参数
            LogUtils.log("onBusEvent - EventKey_SummerTimeZone tranParam:"+tranParam[0] + " -- " + tranParam[1] + " -- " + tranParam[2]+ " -- " + tranParam[3]);
            startTime = Long.parseLong(tranParam[2]);
            endTime = Long.parseLong(tranParam[3]);
            timeZoneTime.setText(tranParam[0] + "\n ~ " + tranParam[1]);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // When presenter8 reports a connection, the serial number and trimmed name go to
            // showMessage; otherwise only the time settings are submitted.
            if (presenter8.isConnected()) {
                presenter8.showMessage(bindInfo.getSn(),deviceNameInput.getText().toString().trim());
            } else {
                submitSummerTimeConfig();
            }
        } else if (v.getId() == R.id.areaZoneItem){
            // Passes the current area id, or 0 when no region has been chosen.
            AreaZoneSelectActivity.start(getActivity(), selectedCity != null ? selectedCity.areaId : 0);
        } else if (v.getId() == R.id.timeZoneItem){
            TimeZoneSelectActivity.launch(getActivity(), startTime, endTime);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCommonSwitchClick(View view) {
        if (view.getId() == R.id.summerTimeItem) {
            LogUtils.log("onCommonSwitchClick - summerTimeItem.isSwitchSelected(): "+summerTimeItem.isSwitchSelected());
            // Without a region the tap is ignored, so summer time cannot be turned on before a
            // region is picked.
            if (selectedCity == null){
                return;
            }
            // The switch is toggled in code, and the branches below read its new state.
            summerTimeItem.setSwitchSelected(!summerTimeItem.isSwitchSelected());
            //选为“是”， 就由地区自动匹配时间
            if (summerTimeItem.isSwitchSelected()) {
                if (selectedCity.hasStartEndTime()) {//该地区有联动的时间
                    timeZoneItem.setVisibility(View.GONE);
                } else {//该地区没有联动的时间
                    timeZoneItem.setVisibility(View.VISIBLE);
                    // The default range of 03-01 00:00 to 11-01 00:00 is filled in only when no
                    // range text is shown yet, so a range chosen earlier is kept.
                    if (TextUtils.isEmpty(timeZoneTime.getText())) {
                        startTime = AppUtils.parseTime("03-01 00:00");
                        endTime = AppUtils.parseTime("11-01 00:00");
                        if (timeFormatMode == 0){
                            timeZoneTime.setText("03-01 00:00" + "\n ~ " + "11-01 00:00");
                        } else {
                            timeZoneTime.setText(AppUtils.formatDateTime(startTime) + "\n ~ " + AppUtils.formatDateTime(endTime));
                        }
                    }
                }
            } else {//选为“否”
                // Turning summer time off hides the custom row but keeps startTime and endTime;
                // submitSummerTimeConfig sends zeros in that case.
                timeZoneItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_success, container, false);
    }

    @Override
    public void onDestroy() {
        // If the key for this serial number is still valid, its cache entry is cleared when the
        // fragment is destroyed.
        boolean online = ProviderRouter.getBleKeyApi().isKeyValid(bindInfo.getSn());
        LogUtils.log("AddSuccessFragment - onDestroy - isOnLine - " + online);
        if (online) {
            ProviderRouter.getBleKeyApi().clearKeyCache(bindInfo.getSn());
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Setting the initial name fires nameTextWatcher, so a non-empty initial name enables
        // Next; initView must run before this (initListeners runs before the view exists).
        deviceNameInput.setText(bindInfo.getInitName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posts hideMoreOption once the view exists.
        EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.hideMoreOption));
    }

    @Override
    public void setEnabled(boolean hide) {
        // Only true sends the serial number and trimmed name; false does nothing.
        if (hide) {
            presenter8.showMessage(bindInfo.getSn(), deviceNameInput.getText().toString().trim());
        }
    }
}
