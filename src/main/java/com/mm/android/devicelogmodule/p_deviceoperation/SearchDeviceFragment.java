/*
 * A screen that shows the results of a LAN device search in one of two modes, chosen by the
 * isTargetDevice argument. In list mode, every found device is shown and the user picks one. In
 * target mode, the screen looks for the device whose serial matches DeviceLogParams' device id and
 * starts the login flow on its own. During the search, updateNetInfo delivers the countdown and
 * the devices found so far; showDeviceList delivers the final list and chooses between the found
 * and not-found layouts. Every restart goes through startTimeout, which resets the layout to
 * searching. Tapping a device checks its capability mask and asks for camera permission before
 * opening the scan page.
 */
package com.mm.android.devicelogmodule.p_deviceoperation;

import android.Manifest;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.HostView;
import com.mm.android.devicelogmodule.contract.DeviceNetInfoView;
import com.mm.android.devicelogmodule.contract.LoadingView2;
import com.mm.android.devicelogmodule.base.BaseDeviceOperationFragment;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceFragment extends BaseDeviceOperationFragment implements DeviceNetInfoView, AdapterView.OnItemClickListener, HostView, LoadingView2 {
    private ListView deviceListView;
    private TextView searchTimeText;
    private Button retryButton;
    private Button connectHotspotButton;
    private TextView notFoundTip;
    private TextView notFoundButton;
    private ImageView searchIcon;
    private CommonListAdapter<DEVICE_NET_INFO_EX> adapter;
    /**
     * Created in initData; both the item tap and the not-found link use it to ask for camera
     * permission before scanning.
     */
    private PermissionHelper permissionHelper;
    /**
     * Read from the arguments in findTitle and initData; until then it keeps its default of false.
     */
    public boolean isTargetDevice = false;

    /**
     * The flag goes into the arguments rather than a field, so it is still available when the
     * system recreates the fragment from its arguments.
     */
    public static SearchDeviceFragment newInstance(boolean isTargetDevice) {
        SearchDeviceFragment fragment = new SearchDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_TARGET_DEVICE", isTargetDevice);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected CommonTitle findTitle(View contentView) {
        CommonTitle title = contentView.findViewById(R.id.title);
        int titleText;
        // Reading the argument here as well lets the title match the mode even if the title is
        // built before initData runs. Without arguments, the screen falls back to list mode.
        if (getArguments() != null) {
            isTargetDevice = getArguments().getBoolean("BUNDLE_KEY_IS_TARGET_DEVICE", false);
        }
        if (isTargetDevice) {
            titleText = R.string.me_tools_start_searching;
        } else {
            titleText = R.string.me_tools_device_list;
        }
        title.initView(R.drawable.mobile_common_title_back, 0, titleText);
        return title;
    }

    @Override
    protected void initData() {
        super.initData();
        permissionHelper = new PermissionHelper(this);

        if (getArguments() != null) {
            isTargetDevice = getArguments().getBoolean("BUNDLE_KEY_IS_TARGET_DEVICE", false);
        }

        // startTimeout ends in showSearching, which uses views bound in initView, so this call
        // relies on initView having already run.
        startTimeout();
    }

    @Override
    protected void startTimeout() {
        // Every search restart passes through here, so the layout always returns to the searching
        // state before the base class's new round produces results.
        super.startTimeout();
        showSearching();
    }

    @Override
    public void setLoading(boolean loading) {
        // Any setLoading call, whether true or false, opens the device login page.
        DeviceLogHelper.navigateToDeviceLogin(this);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        deviceListView = contentView.findViewById(R.id.list_view);
        // The adapter starts empty; updateDeviceList later replaces its whole contents.
        adapter = new SearchDeviceAdapter2(R.layout.item_search_device_list, new ArrayList<DEVICE_NET_INFO_EX>(), getActivity());
        deviceListView.setAdapter(adapter);
        deviceListView.setOnItemClickListener(this);


        searchIcon = contentView.findViewById(R.id.iv_search_time_count);
        searchTimeText = contentView.findViewById(R.id.search_time_count);


        retryButton = contentView.findViewById(R.id.search_failed_btn1);
        connectHotspotButton = contentView.findViewById(R.id.search_failed_btn2);
        notFoundTip = contentView.findViewById(R.id.not_found_device_tip);
        notFoundButton = contentView.findViewById(R.id.not_found_device_btn);
        notFoundButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线样式
        // This is only the starting label; each updateNetInfo tick overwrites it with the
        // remaining time.
        searchTimeText.setText("30s");

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // In target mode, showNotFound relabels this button as the hotspot option, so a
                // tap opens the soft AP guide instead of searching again.
                if (isTargetDevice) {
                    DeviceLogHelper.navigateToSoftApGuide(SearchDeviceFragment.this);
                } else {
                    startTimeout();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        connectHotspotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // This button is visible only in target mode's not-found layout, and tapping it
                // simply restarts the search.
                startTimeout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        notFoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The scan opens with true and without storing any device info, unlike a list tap,
                // which stores the chosen device first and passes false.
                permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        DeviceLogHelper.navigateToLogScan(SearchDeviceFragment.this, true);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_device, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        // A null item ends the tap after the analytics report.
        final DEVICE_NET_INFO_EX netInfo = adapter.getItem(position);

        if (netInfo == null) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        LogUtils.log("29217", "onItemClick(SearchDeviceFragment.java:214)------->>deviceId=" + new String(netInfo.szSerialNo) + "     dwUnLoginFuncMask=" + netInfo.dwUnLoginFuncMask);
        // 判断是否支持一键式日志导出
        if (DeviceLogHelper.isThirdBitUnset(netInfo.dwUnLoginFuncMask)) {
            // When the helper reports the mask bit as unset, the tap ends with a not-supported
            // message, before any permission prompt.
            showMessage(R.string.me_tools_device_log_no_support_tip);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA}, new BaseListener() {
            @Override
            public void onGranted() {
                // The device is stored in the model only after permission is granted, so a denied
                // prompt leaves the model unchanged.
                DeviceLogModel.getInstance().withNetInfo(netInfo);
                DeviceLogHelper.navigateToLogScan(SearchDeviceFragment.this, false);
            }
        });
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Scans the list for the first device whose trimmed serial equals the target id, ignoring
     * case. For example, serial bytes "ABC123" followed by zero bytes trim to "ABC123" and match
     * the id "abc123". On a match, the timeout stops. A supported device starts the login flow and
     * the method returns true. An unsupported one opens the NotSupport error page and the method
     * returns false. With no match, the method also returns false.
     */
    private boolean connectToTargetDevice(List<DEVICE_NET_INFO_EX> deviceNetInfoExes) {
        DeviceLogParams deviceLogParams = DeviceLogModel.getInstance().getDeviceLogParams();
        for (DEVICE_NET_INFO_EX deviceNetInfoEx : deviceNetInfoExes) {
            String sn = new String(deviceNetInfoEx.szSerialNo).trim();
            // Blank serials are skipped, so a device without a serial can never match, even if the
            // stored id is empty.
            if (!TextUtils.isEmpty(sn) && sn.equalsIgnoreCase(deviceLogParams.getDeviceId())) {
                stopTimeout();
                if (!DeviceLogHelper.isThirdBitUnset(deviceNetInfoEx.dwUnLoginFuncMask)) {
                    startLoginFlow(DeviceLogModel.getInstance().withNetInfo(deviceNetInfoEx));
                    return true;
                }
                DeviceLogHelper.navigateActivityToErrorPage(DeviceLogResult.NotSupport, getActivity());
                // Only the first match is considered. Returning false here also makes
                // showDeviceList switch to the not-found layout behind the error page.
                break;
            }
        }

        return false;
    }


    public void onSearchStatus(int status) {
        // Only status 2 has an effect: it empties the list and restarts the search; every other
        // status is ignored.
        if (status == 2) {
            updateDeviceList(new ArrayList<DEVICE_NET_INFO_EX>());
            startTimeout();
        }
    }

    @Override
    public void updateNetInfo(int time, List<DEVICE_NET_INFO_EX> deviceNetInfoExes) {
        // The countdown shows whole seconds; for example, time 12 is shown as "12s". The list is
        // replaced with everything found so far on each tick.
        searchTimeText.setText(time + "s");
        updateDeviceList(deviceNetInfoExes);

        if (!isTargetDevice) {
            // The not-found link appears early only on a tick whose time is exactly 15; otherwise
            // it appears when the search ends empty.
            if (time == 15) {
                notFoundButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Each tick tries to match the target while the search is still running. The result is
            // ignored here, so a miss just lets the search continue.
            connectToTargetDevice(deviceNetInfoExes);
        }
    }

    private void updateDeviceList(List<DEVICE_NET_INFO_EX> deviceNetInfoExes) {
        // Results that arrive before initView has created the adapter are dropped.
        if (adapter == null) return;

        adapter.clear();
        adapter.addItems(deviceNetInfoExes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeviceList(List<DEVICE_NET_INFO_EX> deviceNetInfoExes) {
        // A null or empty final list goes straight to the not-found layout in both modes.
        if (deviceNetInfoExes == null || deviceNetInfoExes.isEmpty()) {
            showNotFound();
            return;
        }

        // In target mode, the list is shown only when the target was found; seeing other devices
        // still counts as not found.
        if (isTargetDevice) {
            boolean isFound = connectToTargetDevice(deviceNetInfoExes);
            if (!isFound) {
                showNotFound();
                return;
            }
        }

        updateDeviceList(deviceNetInfoExes);
        showDeviceFound();
    }

    private void showNotFound() {
        // In list mode, the user is offered another search and the not-found link. In target mode,
        // the user is offered the hotspot guide or another search, and the link is hidden.
        if (!isTargetDevice) {
            searchTimeText.setText(getString(R.string.me_tools_device_unavailable));
            retryButton.setText(R.string.p2p_play_research_btn_text);
            retryButton.setVisibility(View.VISIBLE);
            connectHotspotButton.setVisibility(View.GONE);
            notFoundButton.setVisibility(View.VISIBLE);
        } else {
            searchTimeText.setText(getString(R.string.p2p_play_search_no_device));
            retryButton.setText(R.string.start_connect_hotspot);
            retryButton.setVisibility(View.VISIBLE);
            connectHotspotButton.setVisibility(View.VISIBLE);
            notFoundButton.setVisibility(View.GONE);
        }
        notFoundTip.setVisibility(View.VISIBLE);
        deviceListView.setVisibility(View.GONE);
        searchIcon.setImageResource(R.drawable.me_tool_pic_devicelist_nor);
        // The refresh icon is cleared here and in showSearching; only showDeviceFound in list mode
        // sets it.
        title.setTitleRight(0);
    }

    private void showSearching() {
        // In target mode, the list stays hidden and the tip stays up for the whole search. In list
        // mode, the list is visible so it can fill in on each tick.
        if (isTargetDevice) {
            deviceListView.setVisibility(View.GONE);
            notFoundTip.setVisibility(View.VISIBLE);
        } else {
            deviceListView.setVisibility(View.VISIBLE);
            notFoundTip.setVisibility(View.GONE);
        }

        notFoundButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        connectHotspotButton.setVisibility(View.GONE);
        searchIcon.setImageResource(R.drawable.me_tool_pic_devicelist_search_gif);
        title.setTitleRight(0);
    }

    private void showDeviceFound() {
        retryButton.setVisibility(View.GONE);
        connectHotspotButton.setVisibility(View.GONE);
        notFoundTip.setVisibility(View.GONE);
        deviceListView.setVisibility(View.VISIBLE);
        searchTimeText.setText(getString(R.string.p2p_play_search_done));
        searchIcon.setImageResource(R.drawable.me_tool_pic_devicelist_complete);
        // Only list mode gets the refresh icon, because target mode moves on to login by itself.
        if (!isTargetDevice) {
            title.setTitleRight(R.drawable.common_navbar_refresh);
        }
    }

    /**
     * Binds each row's IP, serial and model from the device's byte fields, trimmed. A blank serial
     * or model is shown as "--", but a blank IP is shown as an empty string.
     */
    private class SearchDeviceAdapter2 extends CommonListAdapter<DEVICE_NET_INFO_EX> {
        private SearchDeviceAdapter2(int layoutId, List<DEVICE_NET_INFO_EX> list, Context context) {
            super(layoutId, list, context);
        }

        @Override
        public void convert(ViewHolder holder, DEVICE_NET_INFO_EX item, int position, ViewGroup parent) {
            TextView ip = (TextView) holder.getView(R.id.value_ip);
            TextView sn = (TextView) holder.getView(R.id.value_sn);
            TextView model = (TextView) holder.getView(R.id.value_model);
            String ipAddress = new String(item.szIP).trim();
            ip.setText(ipAddress);
            String serialNo = new String(item.szSerialNo).trim();
            sn.setText(TextUtils.isEmpty(serialNo) ? "--" : serialNo);
            String type = new String(item.szDetailType).trim();
            model.setText(!TextUtils.isEmpty(type) ? type : "--");
        }

    }
}
