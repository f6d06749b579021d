/*
 * Discovers devices on the local network through INetSDK, lists them, and routes a tapped device
 * to password reset, initialization or login. Handler message 2 runs searchRunnable on a worker
 * thread, which restarts the SDK search and queues itself again after 5000 to 5099 ms.
 * searchCallback merges each report into devices by serial number and posts message 1, which
 * copies devices into the adapter on the UI thread. A 60-tick countdown clears every queued
 * handler message when it ends and shows a restart button that resets the list and the loop.
 */
package com.mm.android.lc.ipDevice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.lc.ipDevice.reset.ResetNavigator;
import com.mm.android.lc.ipDevice.reset.ResetRemoteSourceImpl;
import com.mm.android.lc.ipDevice.play.PageLifecycleCallback;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IPDeviceSearchListFragment extends BaseMvpFragment {

    private ListView listView;
    ImageView searchIcon;
    TextView countText;
    Button restartButton;
    LinearLayout nullTipsLayout;

    /**
     * Keeps its own list, separate from devices; message 1 clears it and refills it from devices
     * instead of sharing the list.
     */
    private CommonListAdapter<DEVICE_NET_INFO_EX> adapter;

    private CommonTitle titleBar;

    /**
     * Set only by newInstance and not stored in the arguments, so an instance created another way
     * has none; every use checks for null.
     */
    private PageLifecycleCallback lifecycleCallback;

    /**
     * Handle of the SDK search this fragment holds, 0 when there is none. It is volatile because
     * worker threads write it and searchRunnable reads it again after leaving lock.
     */
    private volatile long searchHandle;

    /**
     * Monitor that serializes the stop-then-start in searchRunnable with the stop task in
     * onDestroyView, so one thread cannot replace a handle while another is stopping it.
     */
    private Object lock = new Object();

    /**
     * Password-reset mode, read from the arguments in initData. It selects the title, which rows
     * are enabled, the click action and the disconnect tip.
     */
    private boolean resetDevicePwd;

    /**
     * Discovered devices, at most one per trimmed serial number, in order of first report. The
     * search callback writes it and the UI thread reads it, so adds, clears and copies lock on the
     * list itself.
     */
    private ArrayList<DEVICE_NET_INFO_EX> devices = new ArrayList<>();
    /**
     * Devices that onMessageEvent recorded from the login flow. A match here sends a device to
     * login even while its status still reads as uninitialized.
     */
    private ArrayList<DEVICE_NET_INFO_EX> selectedDevices = new ArrayList<>();

    /**
     * Handles one search report per call. It updates or adds an entry in devices and posts message
     * 1 only when something visible changed.
     */
    private CB_fSearchDevicesCBEx searchCallback = new CB_fSearchDevicesCBEx() {

        @Override
        public void invoke(long lSearchHandle, DEVICE_NET_INFO_EX2 pDevNetInfo) {
            if (pDevNetInfo == null || pDevNetInfo.stuDevInfo == null) {
                return;
            }
            // The serial is a fixed-size byte array. trim removes every char at or below U+0020,
            // which includes NUL padding, so serials compare by content, and an all-padding serial
            // becomes empty and is dropped because it is the merge key.
            String serialNo=new String(pDevNetInfo.stuDevInfo.szSerialNo).trim();
            LogUtils.writeLog("cacheLog","_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",serialNo);
            if(TextUtils.isEmpty(serialNo)){
                LogUtils.writeLog("cacheLog netsdk exist with empty snCode", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",serialNo);
                return;
            }
            DEVICE_NET_INFO_EX deviceNetInfoEx = pDevNetInfo.stuDevInfo;
            // Only IPv4 reports are merged; other reports are ignored and trigger no refresh.
            if (deviceNetInfoEx.iIPVersion == 4) {
                if (pDevNetInfo.stuDevInfo == null ) {
                    return;
                }
                synchronized (devices) {
                for (DEVICE_NET_INFO_EX device : devices) {
                    if (TextUtils.equals(new String(device.szSerialNo).trim(), new String(pDevNetInfo.stuDevInfo.szSerialNo).trim())) {
                        // A changed IP takes precedence: the IP and the init status are both
                        // copied into the stored entry, and a single refresh is sent.
                        if(!TextUtils.equals(new String(device.szIP).trim(), new String(pDevNetInfo.stuDevInfo.szIP).trim())){
                            LogUtils.writeLog("cacheLog netsdk exist ip changed", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",new String(device.szIP).trim());
                            device.szIP = pDevNetInfo.stuDevInfo.szIP;
                            device.byInitStatus = pDevNetInfo.stuDevInfo.byInitStatus;
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        // Same IP but a different status byte, for example bit 0 clearing so
                        // isNotInitialized turns false; the row must be redrawn with its new
                        // enabled state.
                        if(device.byInitStatus != pDevNetInfo.stuDevInfo.byInitStatus){
                            device.byInitStatus = pDevNetInfo.stuDevInfo.byInitStatus;
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        LogUtils.writeLog("cacheLog netsdk exist", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",serialNo);
                        // An unchanged repeat report sends no message, so the search restarts
                        // every few seconds do not redraw the list.
                        return;
                    }
                }
                LogUtils.writeLog("cacheLog netsdk not exist", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",serialNo);
                // The reported object itself is stored, so later in-place edits (port, password,
                // IP) apply to what the list shows.
                devices.add(pDevNetInfo.stuDevInfo);
                }
                // The refresh is posted after the lock is released; message 1 takes the same lock
                // when it copies the list.
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Posted to ThreadUtils by message 2. Each run restarts the SDK search and then reschedules
     * itself, forming the search loop.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.writeLog("cacheLog","_", getClass().getSimpleName(), Thread.currentThread().getId() ,"run ");
            if(viewDestroyed){
                LogUtils.writeLog("cacheLog netsdk error", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"runnable isDestoryView ");
                return;
            }
            // Without a network it only reschedules, leaving any current handle untouched, and
            // tries again about 5 s later.
            if (!NetworkUtils.isNetworkAvailable()) {
                scheduleSearch();
                return;
            }
            synchronized (lock) {
                // Checked again under the lock because the view may have gone while this thread
                // waited for onDestroyView's stop task to release it.
                if (viewDestroyed) {
                    return;
                }
                // The previous search is stopped before a new one starts, because the single
                // handle field would otherwise lose track of it.
                if (searchHandle != 0) {
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0;
                }
                NET_IN_STARTSERACH_DEVICE nParam = new NET_IN_STARTSERACH_DEVICE();
                nParam.cbSearchDevices = searchCallback;
                NET_OUT_STARTSERACH_DEVICE nParamOut = new NET_OUT_STARTSERACH_DEVICE();
                searchHandle = INetSDK.StartSearchDevicesEx(nParam, nParamOut);
            }
            if (searchHandle == 0) {
                // Clearing the top bit makes the logged code non-negative; for example 0x80000007
                // is logged as 7.
                int error = INetSDK.GetLastError() & 0x7fffffff;
                LogUtils.writeLog("cacheLog","_", getClass().getSimpleName(), Thread.currentThread().getId() ,"search error ",error);
            }
            // Reschedules even after a failed start, so the loop continues until the countdown
            // ends or onDestroyView removes the queued message.
            scheduleSearch();
        }
    };

    /**
     * Seconds left in the search window, shown in countText; the restart button sets it back to
     * 60.
     */
    int countdown = 60;

    /**
     * One tick per second, posted on countText rather than the handler, so clearing the handler at
     * the end does not cancel it.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if(viewDestroyed){
                LogUtils.writeLog("cacheLog netsdk error", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"runnable isDestoryView ");
                return;
            }
            // Trace: initView shows 60, the first tick shows 59, and the sixtieth tick brings it
            // to 0 and takes the finish branch after about 60 s.
            countdown--;
            if (countdown > 0) {
                countText.setText(getString(R.string.p2p_play_search_counting_text, countdown));
                countText.postDelayed(countdownRunnable, 1000);
            } else {
                // Removes every queued handler message, including the next message 2, so
                // searchRunnable is not posted again until restart.
                handler.removeCallbacksAndMessages(null);
                countText.removeCallbacks(countdownRunnable);
                restartButton.setVisibility(View.VISIBLE);
                countText.setText(getString(R.string.p2p_play_search_done));
                searchIcon.setImageResource(R.drawable.ip_device_common_icon_searched);
                // With results, the list stays as it is; with none, the adapter is emptied and the
                // empty-state image and text are shown.
                if (!(devices == null || devices.size() == 0)) {
                    nullTipsLayout.setVisibility(View.GONE);
                } else {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    nullTipsLayout.setVisibility(View.VISIBLE);
                    ((ImageView) nullTipsLayout.findViewById(R.id.iv_null_image)).setImageResource(R.drawable.common_pic_nodevice);
                    ((TextView) nullTipsLayout.findViewById(R.id.tv_null_tips)).setText(R.string.p2p_play_text_null_device);
                }

            }
        }
    };

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * fragment. Message 1 refreshes the list and message 2 starts a search run; both are ignored
     * once the view is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(!viewDestroyed){
                switch (msg.what) {
                    case 1:
                        // runOnUiThread runs the block at once when already on the UI thread and
                        // posts it otherwise.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter == null) {
                                    return;
                                }
                                if (devices != null && devices.size() > 0) {
                                    nullTipsLayout.setVisibility(View.GONE);
                                } else {
                                    nullTipsLayout.setVisibility(View.VISIBLE);
                                }
                                // The whole list is rebuilt instead of diffed; the copy happens
                                // under the devices lock so the callback cannot add an entry in
                                // the middle of it.
                                adapter.clear();
                                synchronized (devices) {
                                    adapter.addItems(devices);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 2:
                        // The search runs off the handler's thread so the SDK start and stop calls
                        // do not run on it.
                        ThreadUtils.execute(searchRunnable);
                        break;
                }
            }else{
                LogUtils.writeLog("cacheLog netsdk error", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"runnable isDestoryView ");
            }

        }
    };

    /**
     * Matches by trimmed serial number and, as a side effect, copies a changed IP into the stored
     * selected entry. It keeps scanning after a hit, so every duplicate entry is updated.
     */
    private boolean isDeviceSelected(DEVICE_NET_INFO_EX device) {
        boolean isSelected = false;
        for (DEVICE_NET_INFO_EX selected : selectedDevices) {
            if (TextUtils.equals(new String(selected.szSerialNo).trim(), new String(device.szSerialNo).trim())) {
                if(!TextUtils.equals(new String(selected.szIP).trim(), new String(device.szIP).trim())){
                    selected.szIP = device.szIP;
                    LogUtils.writeLog("cacheLog netsdk exist ip changed", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",new String(selected.szIP).trim());
                }
                isSelected = true;
            }
        }
        return isSelected;
    }

    public static IPDeviceSearchListFragment newInstance(Bundle bundle, PageLifecycleCallback lifecycleCallback) {
        IPDeviceSearchListFragment fragment = new IPDeviceSearchListFragment();
        // A null bundle is replaced by an empty one, so instances made here never have null
        // arguments.
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        fragment.lifecycleCallback = lifecycleCallback;
        return fragment;
    }

    /**
     * Holds the handler passed to getResetDescription; each startResetFlow replaces it.
     */
    MessageHandler messageHandler;

    /**
     * Captures the MAC and init status at tap time and asks ResetRemoteSourceImpl for the reset
     * description. The reply reaches onViewMessage: what 1 carries a
     * NET_OUT_DESCRIPTION_FOR_RESET_PWD for ResetNavigator, and any other what carries an Integer
     * error code.
     */
    private void startResetFlow(final DEVICE_NET_INFO_EX deviceNetInfoEx) {
        final String mac = new String(deviceNetInfoEx.szMac).trim();
        final byte initStatus = deviceNetInfoEx.byInitStatus;

        // The fragment is passed through a WeakReference, so a pending request does not hold a
        // strong reference to it.
        messageHandler = new BaseViewHandler(new WeakReference<>(this)) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                if (msg.what == 1) {
                    NET_OUT_DESCRIPTION_FOR_RESET_PWD description = (NET_OUT_DESCRIPTION_FOR_RESET_PWD) msg.obj;
                    ResetNavigator.startResetPassword(IPDeviceSearchListFragment.this, mac, initStatus, deviceNetInfoEx.byPwdResetWay, description, false);
                } else {
                    // msg.obj must be an Integer here; it is unboxed for handleErrorCode.
                    handleErrorCode((int) msg.obj);
                }
            }

            @Override
            protected void onViewReady() {
                hideLoading();
            }

            @Override
            public void onViewDetached() {
                showLoading4();
            }
        };
        new ResetRemoteSourceImpl().getResetDescription(mac, initStatus, messageHandler);
    }

    /**
     * Codes 1104, 1105 and 1106 are handed to ResetNavigator to handle; any other code shows the
     * generic network message.
     */
    private void handleErrorCode(int error) {
        switch (error) {
            case 1104:
            case 1105:
            case 1106:
                ResetNavigator.handleResetError(this, error);
                break;
            default:
                showMessage(R.string.mobile_common_bec_common_network_unusual);
                break;
        }
    }

    /**
     * Returns the bits most significant first, so bits[7] is bit 0. For example, 0x05 gives
     * {0,0,0,0,0,1,0,1}.
     */
    byte[] toBits(byte src) {

        byte[] bits = new byte[8];

        int mask = 0x00000001;

        for (int i = 7; i >= 0; i--) {

            bits[i] = (byte) (src & mask);

            // The shift works on the byte promoted to int, so a negative byte fills with ones from
            // the top. Only the low bit is read each round, and the 8 rounds still yield the
            // original 8 bits.
            src >>= 1;

        }

        return bits;

    }

    /**
     * Reads the last array element, which is bit 0 of byInitStatus. For example, 0x81 gives true
     * and 0x80 gives false.
     */
    boolean isNotInitialized(DEVICE_NET_INFO_EX device) {
        byte status = device.byInitStatus;
        byte[] bits = toBits(status);

        return bits[bits.length - 1] == 1;
    }

    // Bits 6-7 of the init status must equal 2
    boolean isResetSupported(DEVICE_NET_INFO_EX device) {
        byte status = device.byInitStatus;

        // The mask makes sign extension harmless: 0x80 (-128) >> 6 is -2, and -2 & 3 is 2, giving
        // true; 0xC0 (-64) >> 6 is -1, and -1 & 3 is 3, giving false.
        return ((status >> 6) & 3) == 2;
    }

    private void startSearch() {
        // Queues message 2 at once; the run itself happens on a worker once the handler processes
        // it.
        handler.sendEmptyMessage(2);
    }

    private void scheduleSearch() {
        // Math.random is in [0,1), so the delay is 5000 to 5099 ms.
        handler.sendEmptyMessageDelayed(2, (int) (Math.random() * 100) + 5000);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // The flag stays false unless the arguments contain the key.
        if (args != null && args.containsKey(CommonConstants.isResetDevicePwd)) {
            resetDevicePwd = args.getBoolean(CommonConstants.isResetDevicePwd);
        }
        // titleBar is assigned in initView, so this needs initView to have run first.
        titleBar.initView(R.drawable.mobile_common_title_back, 0, resetDevicePwd?R.string.mobile_common_reset_device_pwd:R.string.mobile_common_lan_preview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_device_search_layout, container, false);
    }

    @Override
    protected void initView(View rootView) {
        listView = rootView.findViewById(R.id.list_view);
        adapter = new CommonListAdapter<DEVICE_NET_INFO_EX>(R.layout.ip_device_search_list_item, new ArrayList<DEVICE_NET_INFO_EX>(), getContext().getApplicationContext()) {

            @Override
            public boolean isEnabled(int position) {
                DEVICE_NET_INFO_EX item = getItem(position);

                boolean notInit = isNotInitialized(item);
                boolean ifSupport = isResetSupported(item);

                // A row is disabled only in reset mode when the device is uninitialized or lacks
                // reset support; outside reset mode every row is enabled.
                return !resetDevicePwd || !(notInit || !ifSupport);
            }

            @Override
            public void convert(ViewHolder holder, DEVICE_NET_INFO_EX item, int position, ViewGroup parent) {
                ImageView ic = (ImageView) holder.getView(R.id.iv_right_arrow);
                TextView tvTips = (TextView) holder.getView(R.id.tv_enable_false_tips);
                TextView tvDeviceIp = (TextView) holder.getView(R.id.tv_device_ip);
                TextView snCode = (TextView) holder.getView(R.id.tv_sn_code);
                TextView deviceType = (TextView) holder.getView(R.id.tv_device_type);
                tvDeviceIp.setText(new String(item.szIP).trim());

                String mdSnCode = new String(item.szSerialNo).trim();
                mdSnCode = TextUtils.isEmpty(mdSnCode) ? "--" : mdSnCode;
                snCode.setText(StringUtils.formatSerialNumber(mdSnCode));

                String detailType = new String(item.szDetailType).trim();
                detailType = TextUtils.isEmpty(detailType) ? "--" : detailType;
                deviceType.setText(detailType);

                boolean notInit = isNotInitialized(item);
                boolean isSupport = isResetSupported(item);

                // Uses the same condition as isEnabled, so the look of a row matches whether it
                // can be clicked. When both conditions hold, the not-initialized tip is the one
                // shown.
                if (resetDevicePwd && (notInit || !isSupport)) {

                    ViewUtils2.setViewEnabled(false, holder.getItemView());
                    ic.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(notInit ? R.string.device_pwd_reset_not_init : R.string.device_pwd_reset_not_support_reset);
                } else {
                    ViewUtils2.setViewEnabled(true, holder.getItemView());
                    ic.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A rejected fast click is still reported to the tracking helper before returning.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                DEVICE_NET_INFO_EX item = adapter.getItem(position);
                // A port of 0 becomes 37777 on the stored object itself, so the default persists
                // in devices for later taps.
                if (item.nPort == 0) {
                    item.nPort = 37777;
                }

                if (resetDevicePwd) {
                    startResetFlow(item);
                } else {
                    // Outside reset mode, an uninitialized device goes to initialization unless
                    // onMessageEvent already recorded it in selectedDevices; isDeviceSelected may
                    // also update that record's IP.
                    if (isNotInitialized(item) && !isDeviceSelected(item)) {
                        InitDeviceFragment fragment = InitDeviceFragment.newInstance(item);
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left, R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                                .add(R.id.content, fragment, InitDeviceFragment.class.getSimpleName())
                                .addToBackStack(null).commitAllowingStateLoss();
                    } else {
                        // The stored object's password is blanked before it is handed to the login
                        // page.
                        item.szPassWord = "".getBytes();
                        IPDeviceLoginFragment fragment = IPDeviceLoginFragment.newInstance(item);
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left, R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                                .add(R.id.content, fragment, IPDeviceLoginFragment.class.getSimpleName())
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        titleBar = rootView.findViewById(R.id.title);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onTitleClick(int id) {
                // Only id 0, the button initData sets to the back icon, is handled.
                if (id == 0) {
                    onBackPressed();
                }
            }
        });

        nullTipsLayout = rootView.findViewById(R.id.ll_null_tips);
        searchIcon = rootView.findViewById(R.id.iv_search_time_count);
        countText = rootView.findViewById(R.id.tv_time_count_text);
        restartButton = rootView.findViewById(R.id.btn_restart);

        // Starts the first 60-second window. The empty-state view stays visible until the first
        // refresh finds a device.
        countText.setText(getString(R.string.p2p_play_search_counting_text, countdown));
        searchIcon.setImageResource(R.drawable.ip_device_common_icon_searching);
        countText.postDelayed(countdownRunnable, 1000);

        nullTipsLayout.setVisibility(View.VISIBLE);
        ((ImageView) nullTipsLayout.findViewById(R.id.iv_null_image)).setImageResource(R.drawable.common_pic_nodevice);
        ((TextView) nullTipsLayout.findViewById(R.id.tv_null_tips)).setText(R.string.p2p_play_text_null_device);
        restartButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Restart resets all search state: selections, the search loop, the countdown, the
                // icon, the empty state and both device lists.
                selectedDevices.clear();
                startSearch();
                restartButton.setVisibility(View.GONE);
                countdown = 60;
                countText.setText(getString(R.string.p2p_play_search_counting_text, countdown));
                searchIcon.setImageResource(R.drawable.ip_device_common_icon_searching);
                countText.postDelayed(countdownRunnable, 1000);
                nullTipsLayout.setVisibility(View.VISIBLE);
                synchronized (devices) {
                    devices.clear();
                }
                adapter.clear();
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Hidden until the countdown finishes.
        restartButton.setVisibility(View.GONE);

        startSearch();
    }

    @Override
    public boolean onBackPressed() {
        // Pops the top back-stack entry if there is one, reports the page as destroyed, and
        // returns true to mark the press as consumed.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onPageDestroyed(getClass().getSimpleName());
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports creation only when newInstance supplied a callback.
        if (lifecycleCallback != null) {
            lifecycleCallback.onPageCreated(getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stop runs on a worker under lock, so it cannot interleave with a searchRunnable
        // start; clearing the handler keeps further message 2 runs from being queued.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (searchHandle != 0) {
                        INetSDK.StopSearchDevices(searchHandle);
                        searchHandle = 0;
                    }
                }
            }
        });
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching empties both lists, so a later attach starts from nothing.
        selectedDevices.clear();
        synchronized (devices) {
            devices.clear();
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        boolean isPayloadEvent = event instanceof PayloadEvent;
        if (isPayloadEvent) {
            // Only payload events whose message is the login fragment's simple name are handled;
            // the payload is cast to DEVICE_NET_INFO_EX.
            if (event.getMessage().equals(IPDeviceLoginFragment.class.getSimpleName())) {
                DEVICE_NET_INFO_EX tempData = (DEVICE_NET_INFO_EX) ((PayloadEvent) event).getPayload();
                if (!isDeviceSelected(tempData)) {
                    // Iterates a snapshot so the lock is not held during the scan, while the
                    // search callback may still add entries.
                    ArrayList<DEVICE_NET_INFO_EX> list = new ArrayList<>();
                    synchronized (devices) {
                        list.addAll(devices);
                    }
                    for (DEVICE_NET_INFO_EX device : list) {
                        if (TextUtils.equals(new String(device.szSerialNo).trim(), new String(tempData.szSerialNo).trim())) {
                            if(!TextUtils.equals(new String(device.szIP).trim(), new String(tempData.szIP).trim())){
                                device.szIP = tempData.szIP;
                                LogUtils.writeLog("cacheLog netsdk exist ip changed", "_", getClass().getSimpleName(), Thread.currentThread().getId() ,"invoke ",new String(device.szIP).trim());

                            }
                            // Only the first entry with a matching serial is recorded, with the
                            // payload's IP copied into it if it differs.
                            selectedDevices.add(device);
                            break;
                        }
                    }
                }
                // The login page opens with the payload whether or not a matching entry was found.
                IPDeviceLoginFragment fragment = IPDeviceLoginFragment.newInstance(tempData);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left, R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                        .add(R.id.content, fragment, IPDeviceLoginFragment.class.getSimpleName())
                        .addToBackStack(null).commitAllowingStateLoss();
            }
        } else if (isPayloadEvent) {
            event.getMessage().equals("IP_DEVICE_WIFI_DISCONNECTED");
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Subscribes to connectivity change broadcasts, handled in onReceive.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (getActivity() != null) {
                // Only shows a tip, worded for reset or preview mode; searchRunnable does its own
                // network check and keeps rescheduling until the network returns.
                if (!NetworkUtils.isNetworkAvailable()) {
                    showMessage(resetDevicePwd ? R.string.device_pwd_reset_wifi_disconnect_tips : R.string.local_preview_network_disconnect_tip);
                }
            }
        }
    }

}
