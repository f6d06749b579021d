/*
 * Shows the camera-linkage messages tied to one alarm message received in the intent. Loading runs
 * as a chain of callbacks: loadDevice resolves the alarm's device, either from the local cache or
 * by a request. The device handler then sets the header icon and calls requestLinkageDetail. The
 * list callback passes the result to batchControl, and the control callback finally calls
 * showList. The LoadService picks between the list and an empty view. Tapping a row opens alarm
 * playback built from the linked entries, and tapping an item's preview opens that channel's live
 * view.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.context.AppContextHolder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.alarm.AlarmMessageModel;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.adapter.LinkageMessageAdapter;
import com.mm.android.messagemodule.utils.AlarmMessageUtils;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.ScrollListView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/MessageModule/activity/NBIoTLinkageMessageActivity")
public class NBIoTLinkageMessageActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener, AdapterView.OnItemClickListener, LinkageMessageAdapter.LivePreviewClickListener {
    /**
     * Read from the "MESSAGE_INFO" intent extra; may be null, in which case the title and time are
     * blank and no device or linkage request is made.
     */
    protected UniAlarmMessageInfo alarmMessage;
    protected LinkageMessageAdapter adapter;
    protected LoadService loadService;

    protected LinearLayout contentLayout;
    protected TextView ignoreTv;
    protected MessageHandler turnOffHandler;
    protected MessageHandler deviceHandler;
    protected LinearLayout tipNormalLayout;
    /**
     * Callbacks and handlers are created lazily by their getters and then reused, so every request
     * shares one instance.
     */
    protected TaskErrorInterceptor<List<UniLinkageMessageInfo>> listCallback;
    protected TaskErrorInterceptor<Object> controlCallback;
    /**
     * Set by the device handler: the resolved device, or null if lookup failed; it decides the
     * icon, the ignore button's visibility and onIgnoreClick's behaviour.
     */
    protected DHDevice device;
    protected ScrollListView linkageListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The getters are called before the layout is set only to create the shared callback
        // instances; readIntentData must come first because initViews and loadDevice read
        // alarmMessage.
        super.onCreate(savedInstanceState);
        this.readIntentData();
        this.getListCallback();
        this.getTurnOffHandler();
        this.getDeviceHandler();
        this.setContentView(R.layout.message_module_activity_msg_alarm_peripheral);
        this.initViews();
        this.loadDevice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        this.readIntentData();
        this.initViews();
        this.loadDevice();
    }

    @Override
    protected void onResume() {
        // The adapter exists only after a list has been shown; the refresh redraws rows when
        // returning to the screen.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    protected void saveAlarmMessages(ArrayList<UniAlarmMessageInfo> messages, UniAlarmMessageInfo clickMessage) {
        // Despite the name nothing is stored here; the whole list and the clicked entry go to
        // alarm playback, with the final argument passed as true.
        ProviderRouter.getPlaybackRouter().gotoAlarmPlayback(clickMessage, messages, true);
    }

    protected void readIntentData() {
        this.alarmMessage = (UniAlarmMessageInfo) this.getIntent().getSerializableExtra("MESSAGE_INFO");
    }

    protected void initViews() {
        this.initTitle();
        this.initTipView();
        this.initLoadSir();
        this.initListView();
    }

    protected void initTitle() {
        CommonTitle title = (CommonTitle) this.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.message_alarm_linkage_camera);
        title.setOnTitleClickListener(this);
        // The title text is replaced by the alarm's name, or cleared when there is no alarm
        // message.
        title.setTitleTextCenter(this.alarmMessage == null ? "" : this.alarmMessage.getName());
    }

    protected void initListView() {
        this.linkageListView = (ScrollListView) this.findViewById(R.id.linkage_camera_list);
        this.linkageListView.setOnItemClickListener(this);
        ScrollView root = (ScrollView) this.findViewById(R.id.linkage_scrollview);
        // Scrolls the outer ScrollView back to the top, which matters when onNewIntent rebuilds
        // the screen for another alarm.
        root.smoothScrollTo(0, 0);
    }

    protected TaskErrorInterceptor<List<UniLinkageMessageInfo>> getListCallback() {
        return this.listCallback != null ? this.listCallback : (this.listCallback = new TaskErrorInterceptor<List<UniLinkageMessageInfo>>() {
            @Override
            public boolean onFailure(ApiResult result) {
                // On failure the progress dialog is closed, the empty view is shown and the server
                // error code is mapped to a toast message before the base handling runs.
                NBIoTLinkageMessageActivity.this.dismissProgressDialog();
                NBIoTLinkageMessageActivity.this.showEmpty();
                NBIoTLinkageMessageActivity.this.showToast(ErrorMessages.getErrorResId(result.getCode()));
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<List<UniLinkageMessageInfo>> result) {
                super.onSuccess(result);
                List<UniLinkageMessageInfo> linkageList = result.getData();
                // A null data list leaves the screen unchanged, with no empty view and no list; an
                // empty list goes on to batchControl and ends in the empty view.
                if (linkageList != null) {
                    NBIoTLinkageMessageActivity.this.batchControl(linkageList);
                }

            }
        });
    }

    /**
     * Collects each linkage entry's device id, one per entry and in list order, so duplicates are
     * kept. It passes these to the message service's deleteByIds. The list itself is shown only
     * when that call completes, through the callback from buildControlCallback.
     */
    private void batchControl(List<UniLinkageMessageInfo> linkageList) {
        List<String> uuidList = new ArrayList();
        Iterator<UniLinkageMessageInfo> iterator = linkageList.iterator();

        while (iterator.hasNext()) {
            UniLinkageMessageInfo info = iterator.next();
            uuidList.add(info.getDeviceId());
        }

        this.showProgressDialogWithLayout(R.layout.message_module_common_progressdialog_layout);
        ProviderRouter.getMessageService().deleteByIds(uuidList, this.buildControlCallback(linkageList));
    }

    protected MessageHandler getTurnOffHandler() {
        return this.turnOffHandler != null ? this.turnOffHandler : (this.turnOffHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Results arriving after the activity is destroyed are ignored, so no dialog or
                // toast touches a dead window.
                if (!NBIoTLinkageMessageActivity.this.isActivityDestroyed()) {
                    NBIoTLinkageMessageActivity.this.dismissProgressDialog();
                    // what == 1 is treated as success and shows nothing. Any other result shows a
                    // toast: arg1 values 12 and 11 map through ErrorMessages, and every other
                    // value gets the generic audio-off failure text.
                    if (msg.what != 1) {
                        if (msg.arg1 != 12 && msg.arg1 != 11) {
                            NBIoTLinkageMessageActivity.this.showToast(R.string.message_linkage_turinoffalarmaudiofailed);
                        } else {
                            NBIoTLinkageMessageActivity.this.showToast(ErrorMessages.getErrorResId(msg.arg1));
                        }
                    }

                }
            }
        });
    }

    private void initLoadSir() {
        this.contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        // The reload listener does nothing, so the empty view offers no retry. The convertor
        // chooses the view from the data passed to showWithConvertor: null or empty gives
        // LinkageVideoEmptyCallback, a non-empty list gives the success (content) view.
        this.loadService = (new LoadSir.Builder()).addCallback(new LinkageVideoEmptyCallback()).setDefaultCallback(SuccessCallback.class).build().register(this.contentLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        }, new Convertor<List<UniLinkageMessageInfo>>() {
            @Override
            public Class<? extends Callback> map(List<UniLinkageMessageInfo> dataList) {
                return dataList != null && !dataList.isEmpty() ? SuccessCallback.class : LinkageVideoEmptyCallback.class;
            }
        });
    }

    protected MessageHandler getDeviceHandler() {
        return this.deviceHandler != null ? this.deviceHandler : (this.deviceHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!NBIoTLinkageMessageActivity.this.isActivityDestroyed()) {
                    NBIoTLinkageMessageActivity.this.dismissProgressDialog();
                    // what == 1 carries a DHDevice in obj, both from loadDevice's cached path and,
                    // as this handler is passed to requestDeviceInfo, from the remote lookup; any
                    // other result clears the device.
                    if (msg.what == 1) {
                        NBIoTLinkageMessageActivity.this.device = (DHDevice) msg.obj;
                    } else {
                        NBIoTLinkageMessageActivity.this.device = null;
                    }

                    ImageView typeItemImg = (ImageView) NBIoTLinkageMessageActivity.this.findViewById(R.id.icon_view);
                    typeItemImg.setBackgroundResource(NBIoTLinkageMessageActivity.this.getIconResource());
                    if (NBIoTLinkageMessageActivity.this.device != null) {
                        NBIoTLinkageMessageActivity.this.setIgnoreVisible(true);
                    }

                    // The linkage request runs whether or not the device was found; only the icon
                    // and the ignore button depend on it.
                    NBIoTLinkageMessageActivity.this.requestLinkageDetail();
                }
            }
        });
    }

    public void loadDevice() {
        // Without an alarm message nothing is loaded and the screen stays as initViews left it.
        if (this.alarmMessage != null) {
            DHDevice device = this.findDevice(this.alarmMessage.getDeviceId());
            if (device != null) {
                // A cached device is posted to the same handler as the remote result, so both
                // paths end in one place; the post is asynchronous, so the handler runs after this
                // method returns.
                this.getDeviceHandler().obtainMessage(1, device).sendToTarget();
            } else {
                this.requestDeviceInfo(this.alarmMessage.getDeviceId());
            }

        }
    }

    private TaskErrorInterceptor<Object> buildControlCallback(final List<UniLinkageMessageInfo> linkageList) {
        // A pending control callback is cancelled before a new one is made, so only the latest
        // batchControl can call showList; without this a slower earlier result could overwrite the
        // newer list.
        if (this.controlCallback != null) {
            this.controlCallback.cancel();
            this.controlCallback = null;
        }

        this.controlCallback = new ToastErrorInterceptor<Object>() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
                // The list captured when this callback was built is shown, not the server's
                // response object.
                if (!NBIoTLinkageMessageActivity.this.isActivityDestroyed()) {
                    NBIoTLinkageMessageActivity.this.dismissProgressDialog();
                    NBIoTLinkageMessageActivity.this.showList(linkageList);
                }
            }
        };
        return this.controlCallback;
    }

    protected void initTipView() {
        this.tipNormalLayout = (LinearLayout) this.findViewById(R.id.message_tip_normal);
        TextView timeTV = (TextView) this.findViewById(R.id.message_title_tv);
        TextView detailTV = (TextView) this.findViewById(R.id.message_time_tv);
        ImageView typeItemImg = (ImageView) this.findViewById(R.id.icon_view);
        this.ignoreTv = (TextView) this.findViewById(R.id.ignore_tv);
        timeTV.setText(this.getAlarmTitle());
        detailTV.setText(this.getTimeText());
        this.ignoreTv.setOnClickListener(this);
        // Runs during initViews, before loadDevice has set this.device. On the first create the
        // icon is worked out with a null device; the device handler sets it again once it is known.
        typeItemImg.setBackgroundResource(this.getIconResource());
    }

    public void setIgnoreVisible(boolean visible) {
        if (this.ignoreTv != null) {
            this.ignoreTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    public void showEmpty() {
        // Passing null makes the convertor choose the empty view.
        this.loadService.showWithConvertor(null);
    }

    public void showList(List<UniLinkageMessageInfo> linkageList) {
        this.loadService.showWithConvertor(linkageList);
        // A fresh adapter is built on every call, and the activity serves as both the item-click
        // and the preview-click listener.
        this.adapter = new LinkageMessageAdapter(R.layout.message_module_listitem_alarm_peripheral_msg, linkageList, this, this);
        this.linkageListView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    protected void requestLinkageDetail() {
        if (this.alarmMessage != null) {
            this.showProgressDialogWithLayout(R.layout.message_module_common_progressdialog_layout);
            // Queries linkage messages for the alarm's product, device and message id, with "-1"
            // as the time argument; results go to the shared list callback.
            AlarmMessageModel.getInstance().queryLinkageMessagesByTime(this.alarmMessage.getProductId(), this.alarmMessage.getDeviceId(), "-1", this.alarmMessage.getId(), this.getListCallback());
        }
    }

    protected void requestDeviceInfo(String deviceId) {
        this.showProgressDialogWithLayout(R.layout.message_module_common_progressdialog_layout);
        ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, this.getDeviceHandler());
    }

    public String getAlarmTitle() {
        // The header title is built from the alarm message by AlarmMessageUtils, using the
        // application context rather than this activity.
        return AlarmMessageUtils.getAlarmDescription(AppContextHolder.getContext(), this.alarmMessage);
    }

    public String getTimeText() {
        // Formats with a two-digit year and 24-hour clock; without an alarm message the text is
        // empty.
        return this.alarmMessage == null ? "" : TimeUtils.formatTime(this.alarmMessage.getTime(), "yy/MM/dd HH:mm:ss");
    }

    public int getIconResource() {
        int defaultIcon = R.drawable.message_module_common_defaultcover_square_small;
        // Only a device that DeviceChecks.isHyDevice accepts gets the wd1 icon; a null device and
        // every other device get the default square cover.
        return DeviceChecks.isHyDevice(this.device) ? R.drawable.message_module_home_icon_wd1 : defaultIcon;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ignore_tv) {
            this.onIgnoreClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onIgnoreClick() {
        // With no resolved device a tap does nothing; with one, only the progress dialog is shown
        // here.
        if (this.device != null) {
            this.showProgressDialogWithLayout(R.layout.message_module_common_progressdialog_layout);
        }
    }

    @Override
    public void onTitleClick(int resId) {
        // Only a click reported with id 0 closes the screen; other title ids are ignored.
        if (resId == 0) {
            this.closeActivity();
        }

    }

    protected void closeActivity() {
        this.finish();
    }

    private DHDevice findDevice(String deviceId) {
        return ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current item list, which toAlarmList converts
        // one-to-one, so the same index selects the clicked entry.
        this.openAlarmAt(this.adapter.getItems(), position);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void openChannel(UniLinkageMessageInfo info) {
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(info.getDeviceId(), info.getChannelId());
        // A channel missing from the device manager is reported with the device-deleted toast
        // instead of a preview.
        if (channel != null) {
            this.previewByUuid(channel.getUuid());
        } else {
            this.showToast(R.string.mobile_common_bec_device_has_deleted);
        }

    }

    protected void previewByUuid(String uuid) {
        ProviderRouter.getPlaybackRouter().previewChannel(uuid);
    }

    /**
     * Rewrites the message name in place from the cached device. For a multi-channel device it
     * joins the device name and the current name with "-", for example device "Gate" with name
     * "Cam2" gives "Gate-Cam2". Otherwise the name becomes the device name alone, or "" when the
     * device is not cached.
     */
    private UniAlarmMessageInfo fillDeviceName(UniAlarmMessageInfo msgInfo) {
        String deviceId = msgInfo.getDeviceId();
        DHDevice device = this.findDevice(deviceId);
        String name = device != null ? device.getName() : "";
        String channelName = name;
        if (DeviceChecks.isMultiChannelDevice(device)) {
            channelName = device.getName() + "-" + msgInfo.getName();
        }

        msgInfo.setName(channelName);
        return msgInfo;
    }

    public void openAlarmAt(List<UniLinkageMessageInfo> linkageList, int index) {
        ArrayList<UniAlarmMessageInfo> alarmList = this.toAlarmList(linkageList);
        // The child id here is the linkage entry's channel id copied in toAlarmList.
        UniAlarmMessageInfo info = alarmList.get(index);
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(info.getDeviceId(), info.getChildId());
        if (channel != null) {
            // Setting the channel name first lets fillDeviceName prefix it with the device name on
            // multi-channel devices.
            info.setName(channel.getChannelName());
            info = this.fillDeviceName(info);
            // The whole converted list is passed along with the chosen entry, so playback can move
            // between the linked alarms.
            this.saveAlarmMessages(alarmList, info);
        } else {
            this.showToast(R.string.mobile_common_bec_device_has_deleted);
        }

    }

    public ArrayList<UniAlarmMessageInfo> toAlarmList(List<UniLinkageMessageInfo> linkageList) {
        ArrayList<UniAlarmMessageInfo> alarmList = new ArrayList();
        // Each linkage entry becomes one alarm entry in the same order, copying its device,
        // channel (as child id), time, id, token and picture URLs.
        for (UniLinkageMessageInfo linkInfo : linkageList) {
            UniAlarmMessageInfo alarmInfo = new UniAlarmMessageInfo();
            alarmInfo.setDeviceId(linkInfo.getDeviceId());
            alarmInfo.setChildId(linkInfo.getChannelId());
            alarmInfo.setTime(linkInfo.getTime());
            alarmInfo.setId(linkInfo.getId());
            DHDevice device = this.findDevice(linkInfo.getDeviceId());
            String name = device != null ? device.getName() : "";
            // The cached device name is preferred; when the device is unknown or has an empty
            // name, the linkage entry's own name is used.
            if (TextUtils.isEmpty(name)) {
                name = linkInfo.getName();
            }

            alarmInfo.setName(name);
            alarmInfo.setToken(linkInfo.getToken());
            alarmInfo.setPicurlArray(linkInfo.getPicurlArray());
            alarmList.add(alarmInfo);
        }

        return alarmList;
    }

    @Override
    public void onPreviewClick(int position) {
        // Called by the adapter with a row position; the matching linkage entry's channel is
        // opened for live preview.
        UniLinkageMessageInfo info = this.adapter.getItem(position);
        this.openChannel(info);
    }
}
