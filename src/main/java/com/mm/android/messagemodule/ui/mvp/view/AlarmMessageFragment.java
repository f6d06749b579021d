/*
 * Shows one device channel's alarm messages in a pull-to-refresh list. It also handles the
 * swipe-to-delete, edit-mode selection, mark-as-read and new-message-banner flows. An
 * AlarmMessagePresenter loads, filters, deletes and marks messages, and reports back through the
 * AlarmMessageView callbacks. The fragment and its sibling screens coordinate through string-keyed
 * PayloadEvents on the default EventBus: the fragment posts edit-mode and selection events and
 * reacts to new-message, edit, mark, select-all and delete events in onMessageEvent. Shared state
 * is the adapter's item list and selection flag, plus unreadCount, which drives the banner. A
 * tapped message is routed to a URL action, a detail, playback or peripheral screen, depending on
 * the device's child type and the message's flags.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.btl.util.JsonHelper;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.message.MessageLogTags;
import com.lc.message.api.IMessageModel;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.manager.MessageManager;
import com.lc.message.util.AlarmMessageUtils;
import com.lorreno.pulltorefreshlistview.Mode;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.adapter.AlarmMessageAdapter;
import com.mm.android.messagemodule.ui.mvp.contract.AlarmMessageView;
import com.mm.android.messagemodule.ui.mvp.presenter.AlarmMessagePresenter;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmMessageFragment
        extends BaseMessageFragment<AlarmMessagePresenter, UniAlarmMessageInfo>
        implements AdapterView.OnItemClickListener, SwipeListAdapter.OnMenuItemClickListener, View.OnClickListener, AlarmMessageView {

    /**
     * Argument keys shared by newInstance and readArguments; "deviceType" and "filter_type" are
     * written as literals instead.
     */
    public static String PRODUCT_ID_KEY = "productId";
    public static String CHILD_ID_KEY = "childId";
    public static String CHILD_NAME_KEY = "childName";
    public static String DEVICE_ID_KEY = "deviceId";
    public static String ALARM_TIME_KEY = "alarmTime";
    /**
     * The same Alarm category is passed to the presenter for both the refresh and the load-more
     * requests.
     */
    IMessageModel.MessageCategory messageCategory = IMessageModel.MessageCategory.Alarm;
    /**
     * Both are "yyyy-MM-dd HH:mm:ss" strings set by readArguments, spanning from the alarm time
     * (or today's midnight) to 23:59:59 of that day.
     */
    protected String startTime = null;
    protected String endTime = null;
    protected MessageHandler messageHandler;
    protected TextView newMessageCountView;
    protected View newMessageLayout;
    protected String childId;
    protected String deviceId;
    protected String productId;
    protected String childName;
    protected String deviceType;
    /**
     * Counts the matching pushed messages since the banner was last reset; the banner text shows
     * it, and exiting edit mode re-shows the banner while it is above zero.
     */
    protected int unreadCount;

    /**
     * The Date goes in as a Serializable and may be null; readArguments then falls back to the
     * start of the current day.
     */
    public static AlarmMessageFragment newInstance(Date rxAlarmTime, String productId, String childId, String deviceId, String deviceType, String childName, ArrayList<String> filterTypes) {
        AlarmMessageFragment fragment = new AlarmMessageFragment();

        Bundle args = new Bundle();
        args.putSerializable(ALARM_TIME_KEY, rxAlarmTime);
        args.putString(CHILD_ID_KEY, childId);
        args.putString(DEVICE_ID_KEY, deviceId);
        args.putString(PRODUCT_ID_KEY, productId);
        args.putString(CHILD_NAME_KEY, childName);
        args.putString("deviceType", deviceType);
        args.putStringArrayList("filter_type", filterTypes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swipe-menu callback; viewId and menuIndex are ignored, so every menu entry asks to delete
     * the row at position.
     */
    @Override
    public void onMenuItemClick(int viewId, int menuIndex, int position) {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getHostContext());
        builder.setTitle(getResources().getString(R.string.common_notice));
        builder.setMessage(getString(R.string.message_delete_a_message_popup));
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(getString(R.string.common_delete), new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int id, boolean checked) {
                // The progress dialog is shown before the asynchronous delete; the single-item
                // list is sent with deleteAll=false, so only this item is removed when the
                // presenter calls back showAlarmMessages.
                AlarmMessageFragment.this.showProgressDialog(R.layout.message_module_common_progressdialog_layout);
                UniAlarmMessageInfo messageInfo = AlarmMessageFragment.this.adapter.getItem(position);
                List<UniAlarmMessageInfo> messages = new ArrayList<>();
                messages.add(messageInfo);
                AlarmMessageFragment.this.deleteMessages(false, messages);
            }
        });
        builder.build().show(getParentFragmentManager(), "");
    }

    @Override
    public void initListeners() {
        // The presenter must exist before initPresenterData and the refresh callbacks use it;
        // parseArguments reads the same Bundle that newInstance filled.
        presenter = new AlarmMessagePresenter(this);
        presenter.parseArguments(getArguments());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_module_alarm_message_layout;
    }

    @Override
    protected void hideNullView() {
        // With messages present, edit mode is allowed and both pull directions (refresh and load
        // more) are enabled; showEmptyView reverses both.
        EventBus.getDefault().post(new PayloadEvent("event_message_allow_editmode"));
        this.refreshListView.setMode(Mode.BOTH);
        super.hideNullView();
    }

    @Override
    protected SwipeListAdapter<UniAlarmMessageInfo> createAdapter(ArrayList<UniAlarmMessageInfo> alarmMessageInfos) {
        AlarmMessageAdapter adapter = new AlarmMessageAdapter(R.layout.message_module_listitem_alarm_msg, alarmMessageInfos, this.deviceType, getActivity(), this);
        // Swipe-to-delete is enabled only when isAlarmMessageEnabled allows alarm messages; the
        // child id is passed as the channel id.
        adapter.setSwipeEnabled(isAlarmMessageEnabled(deviceType, deviceId, childId));
        return adapter;
    }

    @Override
    protected void initRefreshView(View v) {
        super.initRefreshView(v);
        initListView();
        bindNewMessageBanner(v);

        // The list starts in the empty state, with pull-down only and edit mode forbidden, until
        // data arrives.
        showEmptyView();
    }

    @Override
    protected void requestRefresh() {
        // When the fragment is detached or hidden, only the refresh animation is stopped, so the
        // pull gesture does not spin forever.
        if (this.isFragmentUnavailable()) {
            this.showEmptyState();
            return;
        }

        // A full refresh loads the newest messages, so the pending-new-message banner and its
        // count are cleared first.
        this.resetNewMessageBanner();

        this.loadMessageList();
    }

    @Override
    protected void requestLoadMore() {
        if (this.isFragmentUnavailable()) {
            this.showEmptyState();
            return;
        }

        this.loadMoreMessages();
    }


    @Override
    protected void showEmptyView() {
        EventBus.getDefault().post(new PayloadEvent("event_message_forbid_editmode"));
        // An empty list allows only pull-down refresh, since there is nothing to page after.
        this.refreshListView.setMode(Mode.PULL_FROM_START);
        super.showEmptyView();
    }

    @Override
    protected void onDataUpdated(Object data) {
        if (this.adapter == null) {
            return;
        } else {
            // Raw presenter data goes through the presenter's filter before the adapter sees it,
            // so the list reflects the current filter types.
            List<UniAlarmMessageInfo> messageList = this.presenter.filterMessages((List) data);
            this.adapter.setItems(messageList);
            ((AlarmMessageAdapter) this.adapter).refreshSecret();
            this.adapter.notifyDataSetChanged();
        }
    }

    protected void resetNewMessageBanner() {
        // 8 is View.GONE.
        this.updateNewMessageBanner(8);
        this.unreadCount = 0;
    }

    protected void deleteMessages(boolean deleteAll, List<UniAlarmMessageInfo> messages) {
        this.presenter.deleteMessages(deleteAll, messages);
    }

    protected void loadMessageList() {
        presenter.showCategoryMessages(messageCategory);
    }

    /**
     * Presenter callback after a delete succeeds; it clears selection, tells listeners the delete
     * finished and edit mode ended, and drops the deleted items locally instead of reloading.
     */
    @Override
    public void showAlarmMessages(boolean deleteAll,List<UniAlarmMessageInfo> messages) {
        ((AlarmMessageAdapter) this.adapter).removeSelected();

        EventBus.getDefault().post(new PayloadEvent("event_message_delete_change"));
        EventBus.getDefault().post(new PayloadEvent("event_message_exit_editmode"));

        this.setEditMode(false);

        if (deleteAll) {
            adapter.clear();
        } else {
            // removeAll relies on UniAlarmMessageInfo equality to match the deleted instances
            // against the adapter's list.
            adapter.getItems().removeAll(messages);
        }
        // When the list becomes empty, the empty view is shown and a delayed pull-down refresh
        // fetches any remaining messages.
        if (adapter.getCount() == 0) {
            showEmptyView();
            notifySelectionChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the visible list and hands the new filter types to the presenter; nothing happens
     * while the presenter has not been created yet.
     */
    public void removeMessages(List<String> filterTypes) {
        if (presenter != null) {
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            presenter.setFilterTypes(filterTypes);
        }
    }

    /**
     * Starts from true, so any exception (for example from the device lookup) keeps alarm messages
     * enabled. With a device type, a device that is not shared, or a shared one with the alarmMsg
     * function, is enabled. Without a device type, the channel is enabled when it is missing, not
     * shared, or shared with alarmMsg.
     */
    protected boolean isAlarmMessageEnabled(String deviceType, String deviceId, String channelId) {
        boolean ret = true;
        try {
            if (!TextUtils.isEmpty(deviceType)) {
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                if ((null != device && !device.isShare())
                        || (device.isShare() && DeviceChecks.deviceHasFunction(device, DHDevice.Function.alarmMsg.name()))) {
                    ret = true;
                } else {
                    ret = false;
                }
            } else {
                DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
                if (null == channel || !channel.isShared()
                        || (channel.isShared() && DeviceChecks.channelHasFunction(channel, DHDevice.Function.alarmMsg.name()))) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Both peripheral launchers pass the message and device type; the Dealt variant also passes
     * whether an SOS alarm counts as already stopped.
     */
    protected void openPeripheralMessage(UniAlarmMessageInfo messageInfo) {
        Intent intent = new Intent(getActivity(), AlarmPeripheralMessageActivity.class);
        intent.putExtra("MESSAGE_INFO", messageInfo);
        intent.putExtra("deviceType", this.deviceType);
        intent.putExtra("is_message_switch_support", true);
        startActivity(intent);
    }

    protected void openPeripheralMessageDealt(UniAlarmMessageInfo messageInfo, boolean isDealt) {
        Intent intent = new Intent(getActivity(), AlarmPeripheralMessageActivity.class);
        intent.putExtra("MESSAGE_INFO", messageInfo);
        intent.putExtra("deviceType", this.deviceType);
        intent.putExtra("IS_S0S_MSG_DEALT", isDealt);
        intent.putExtra("is_message_switch_support", true);
        startActivity(intent);
    }

    protected boolean hasMessages() {
        return (this.adapter != null && this.adapter.getCount() > 0);
    }

    /**
     * Uses the presenter created in initListeners; called from onViewCreated.
     */
    protected void initPresenterData() {
        this.presenter.initMessageLoader();
    }


    /**
     * Only ends the pull-to-refresh animation; despite its name, it does not change the empty or
     * list views.
     */
    @Override
    public void showEmptyState() {
        if (this.refreshListView != null) {
            this.refreshListView.onRefreshComplete();
        }
    }

    protected void bindNewMessageBanner(View v) {
        // These banner views may be absent; updateNewMessageBanner null-checks them, but the
        // dismiss button and layout are used directly here.
        this.newMessageCountView = (TextView) v.findViewById(R.id.unknow_message_num);
        this.newMessageLayout = v.findViewById(R.id.unknow_new_layout);
        v.findViewById(R.id.dissmiss).setOnClickListener(this);
        this.newMessageLayout.setOnClickListener(this);
    }

    protected void readArguments() {
        if (getArguments() == null) {
            return;
        }

        this.childId = getArguments().getString(CHILD_ID_KEY);
        this.deviceId = getArguments().getString(DEVICE_ID_KEY);
        this.productId = getArguments().getString(PRODUCT_ID_KEY);
        // A missing productId becomes "", so onNewMessageReceived compares against a non-null
        // value.
        this.productId = TextUtils.isEmpty(this.productId) ? "" : this.productId;
        this.deviceType = getArguments().getString("deviceType");
        this.childName = getArguments().getString(CHILD_NAME_KEY);
        Date rxAlarmTime = (Date) getArguments().getSerializable(ALARM_TIME_KEY);
        Date nowAlarmTime = null;
        Calendar calendar = Calendar.getInstance();
        if (rxAlarmTime != null) {
            nowAlarmTime = rxAlarmTime;
            calendar.setTime(rxAlarmTime);
        } else {
            // No alarm time means the window starts today at 00:00:00, for example "…00:00:00" to
            // "…23:59:59" of the current day.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            nowAlarmTime = calendar.getTime();
        }

        // The end is pinned to the same calendar day as the start; an alarm at 14:05:30 gives
        // start "… 14:05:30" and end "… 23:59:59" of that date.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        Date endTime = calendar.getTime();

        this.startTime = DateUtils.formatDate(nowAlarmTime, "yyyy-MM-dd HH:mm:ss");
        this.endTime = DateUtils.formatDate(endTime, "yyyy-MM-dd HH:mm:ss");
        // The computed enable flag is broadcast so the host can show or hide its sweep or edit
        // control.
        postSweepEnable(deviceType, deviceId, childId);
    }

    /**
     * Returns the last item in the adapter's list, or null when there is no adapter or no item.
     */
    @Override
    public UniAlarmMessageInfo getSelectedAlarm() {
        if (adapter != null) {
            List<UniAlarmMessageInfo> messageInfos = adapter.getItems();
            if (messageInfos != null && !messageInfos.isEmpty()) {
                return messageInfos.get(messageInfos.size() - 1);
            }
        }
        return null;
    }

    protected boolean isFragmentUnavailable() {
        // True when the fragment is not attached to an activity or is not currently visible;
        // refresh, load-more and event handling all bail out in that case.
        return getActivity() == null || !isVisible();
    }

    protected void markMessagesRead(final List<UniAlarmMessageInfo> messages) {
        // The presenter marks the given messages read, and edit mode is left, which also restores
        // the pull mode and banner.
        presenter.exitEditMode(messages);
        setEditMode(false);
    }

    @Override
    protected void initData() {
        this.readArguments();
    }

    protected void initListView() {
        ListView listView = this.refreshListView.getRefreshableView();
        // A hint of 0 and an empty ColorDrawable give transparent 10-pixel gaps between rows
        // instead of a drawn divider line.
        listView.setCacheColorHint(0);
        listView.setDivider(new ColorDrawable());
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(10);
    }

    @Override
    protected void initView(View v) {
        this.initRefreshView(v);
    }

    /**
     * Called when the list empties after a delete and by the "refresh" event from the banner
     * click.
     */
    @Override
    public void notifySelectionChanged() {
        this.showEmptyState();
        if (this.refreshListView != null) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The mode is set to PULL_FROM_START so setRefreshing triggers the header
                    // (refresh) rather than the footer, then restored to BOTH for load-more.
                    AlarmMessageFragment.this.refreshListView.setMode(Mode.PULL_FROM_START);
                    AlarmMessageFragment.this.refreshListView.setRefreshing(true);
                    AlarmMessageFragment.this.refreshListView.setMode(Mode.BOTH);
                }
            }, 200L);
        }

    }

    protected void openAlarmMessageDirectly(UniAlarmMessageInfo messageInfo) {
        ProviderRouter.getLcIoTMediaProvider().gotoAlarmPlayback(messageInfo, null, true);
    }

    protected void onNewMessageReceived(String message) {
        try {
            // A push counts only when its device, child and product ids all match this screen; any
            // parse or compare exception is caught and the push is ignored.
            UniAlarmMessageInfo info = (UniAlarmMessageInfo) JsonHelper.fromJson(message,UniAlarmMessageInfo.class);
            if (info == null) {
                return;
            }

            String deviceId = info.getDeviceId();
            String channelId = info.getChildId();
            String productId = info.getProductId();
            if (this.deviceId.equals(deviceId) && this.childId.equals(channelId) && TextUtils.equals(productId, this.productId)) {
                ++this.unreadCount;
                // While the list is in selection mode, the count still grows but the banner stays
                // hidden; setEditMode(false) shows it later.
                if (this.adapter == null || !((AlarmMessageAdapter) this.adapter).selectionMode) {
                    this.updateNewMessageBanner(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void postSweepEnable(String deviceType, String deviceId, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable", this.isAlarmMessageEnabled(deviceType, deviceId, channelId));
        EventBus.getDefault().post(new PayloadEvent("event_message_sweep_enable", bundle));
    }

    /**
     * Edit mode allows only PULL_FROM_END (loading more) and hides the banner; leaving it restores
     * both pull directions and re-shows the banner if unread pushes arrived meanwhile.
     */
    protected void setEditMode(boolean editMode) {
        if (this.adapter != null) {
            ((AlarmMessageAdapter) this.adapter).setSelectionMode(editMode);
            this.adapter.notifyDataSetChanged();
        }

        this.showEmptyState();

        if (editMode) {
            this.refreshListView.setMode(Mode.PULL_FROM_END);
            this.updateNewMessageBanner(8);
        } else {
            this.refreshListView.setMode(Mode.BOTH);
            if (this.unreadCount > 0) {
                this.updateNewMessageBanner(View.VISIBLE);
            }
        }

    }

    /**
     * Skips all UI work once the activity is gone or finishing, since getString and view updates
     * need a live host. The text is refreshed with the current unreadCount on every call, even
     * when hiding.
     */
    protected void updateNewMessageBanner(int visibility) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (this.newMessageCountView != null) {
                this.newMessageCountView.setText(this.getString(R.string.message_message_list_newmsgandclickedupdate, new Object[]{this.unreadCount}));
            }

            if (this.newMessageLayout != null) {
                this.newMessageLayout.setVisibility(visibility);
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int vid = v.getId();
        // A banner tap clears the list and the count, then posts the refresh event, which
        // onMessageEvent turns into a delayed pull-down refresh.
        if (vid == R.id.unknow_new_layout) {
            this.resetAdapter();
            this.resetNewMessageBanner();
            this.hideInput();
            EventBus.getDefault().post(new PayloadEvent("event_message_new_alarm_message_refresh"));
        } else if (vid == R.id.dissmiss) {
            // Dismissing only hides the banner; unreadCount is kept, so leaving edit mode can show
            // it again.
            this.newMessageLayout.setVisibility(8);
        }

        // Every click, handled or not, is reported to the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels and drops any pending handler work so nothing runs after destruction.
        if (this.messageHandler != null) {
            this.messageHandler.cancel();
            this.messageHandler = null;
        }

        this.showEmptyState();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's first row is the pull-to-refresh header
        int itemPosition = position - 1;

        MessageLogTags.messageTag.log("StartMessageClick-->use = " + System.currentTimeMillis());
        UniAlarmMessageInfo messageInfo;
        // In selection mode, a tap toggles the row's checkbox and broadcasts the new selected and
        // total counts instead of opening the message.
        if (((AlarmMessageAdapter) this.adapter).selectionMode) {
            CheckBox deleteCheckBox = (CheckBox) view.findViewById(R.id.delete_checkbox);
            if (deleteCheckBox != null) {
                deleteCheckBox.toggle();
            }
            int selectedCount = ((AlarmMessageAdapter) this.adapter).getSelectedMessages().size();
            int totalCount = this.adapter.getCount();
            EventBus.getDefault().post(new PayloadEvent("event_message_selectcount_change", selectedCount, totalCount));
        } else {
            long startTime = System.currentTimeMillis();
            // A tap that closes an open swipe menu, or that follows too soon after the previous
            // one, is consumed without opening anything.
            if (this.adapter.closeOpenItem()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            messageInfo = this.adapter.getItem(itemPosition);
            // Opening a message marks it read first, through the same path as edit-mode exit.
            if (messageInfo.getReadType() != UniMessageInfo.ReadType.Readed) {
                List<UniAlarmMessageInfo> messages = new ArrayList<>();
                messages.add(messageInfo);
                this.markMessagesRead(messages);
            }

            // Any skip URL that does not point to a sub-message list is handled by the generic
            // action router, ahead of all device-type routing.
            if (messageInfo.getSkipUrl() != null && !messageInfo.getSkipUrl().contains("alarm/subMsgList")) {
                MessageLogTags.messageTag.log("StartRouter-->use = " + (System.currentTimeMillis() - startTime));
                ActionHelper.doAction(getActivity(), messageInfo.getSkipUrl());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            LogUtils.log("onItemClick - mDeviceType: " + this.deviceType + " position: " + itemPosition);
            // Ap and BoxChild devices send SOS alarms through the time check and linkage or mute
            // messages to the peripheral screen; other messages from these devices open nothing.
            if (MessageManager.parseChildType(this.deviceType) == UniChannelLatestMessageInfo.ChildType.Ap || MessageManager.parseChildType(this.deviceType) == UniChannelLatestMessageInfo.ChildType.BoxChild) {
                if (AlarmMessageUtils.isSosAlarm(messageInfo)) {
                    this.handleAlarmByTime(messageInfo);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                if (messageInfo.hasLinkage() || messageInfo.hasMute()) {
                    this.openPeripheralMessage(messageInfo);
                }
            } else if (MessageManager.parseChildType(this.deviceType) == UniChannelLatestMessageInfo.ChildType.Bluetooth) {
                // Bluetooth children ask the presenter for the alarm's details instead of opening
                // a screen here.
                presenter.loadAlarmInfo(messageInfo.getDeviceId(), messageInfo.getId());
            } else {
                if (messageInfo.getSkipUrl() != null && !messageInfo.getSkipUrl().contains("alarm/subMsgList") && !messageInfo.getSkipUrl().contains("alarm/videoRecord")) {
                    ActionHelper.doAction(this.getActivity(), messageInfo.getSkipUrl());
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // Message types that are not pushable are ignored on tap.
                if (!AlarmMessageUtils.isPushable(messageInfo.getAlarmMessageType())) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // Electric alarms open the general detail screen; plain alarms without linkage or
                // mute go straight to playback; the rest open the linkage screen.
                if (AlarmMessageUtils.isElectricAlarm(messageInfo.getAlarmMessageType())) {
                    Intent intent = new Intent();
                    intent.setClass(this.getActivity(), DetailActivity.class);
                    intent.putExtra("general_message_detail", true);
                    intent.putExtra("MESSAGE_INFO", messageInfo);
                    startActivity(intent);
                } else if (!messageInfo.hasLinkage() && !messageInfo.hasMute()) {
                    this.openAlarmMessageDirectly(messageInfo);
                } else {
                    Intent intent = new Intent(this.getActivity(), NBIoTLinkageMessageActivity.class);
                    intent.putExtra("MESSAGE_INFO", messageInfo);
                    intent.putExtra("is_message_switch_support", true);
                    startActivity(intent);
                }
            }
        }

        // Each return path in this method calls trackListView exactly once before leaving.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    // an SOS alarm younger than 90 seconds that is not yet stopped is shown as a live alarm
    private void handleAlarmByTime(UniAlarmMessageInfo alarmMessageInfo) {
        // plus is the alarm's age in seconds. An alarm 30 s old and not stopped is re-typed as a
        // general alarm and marked unread. At 30 s and already stopped, it opens with
        // isDealt=true. At 120 s, it opens with isDealt=false regardless.
        long plus = (System.currentTimeMillis() - alarmMessageInfo.getServerTime()) / 1000L;
        boolean stopSosAlarm = alarmMessageInfo.isStopSosAlarm();
        boolean isStopSos = plus < 90L;
        if (!stopSosAlarm && plus < 90L) {
            alarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
            ProviderRouter.getMessageService().setRead(alarmMessageInfo, false);
        } else {
            if (!alarmMessageInfo.isStopSosAlarm() || plus >= 90L) {
                isStopSos = false;
            }

            this.openPeripheralMessageDealt(alarmMessageInfo, isStopSos);
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // The base class handles the event first; this fragment then acts only while it is
        // attached and visible.
        super.onMessageEvent(event);
        if (!this.isFragmentUnavailable()) {
            if (event instanceof PayloadEvent) {
                String message = event.getMessage();
                PayloadEvent payloadEvent = (PayloadEvent) event;
                Bundle bundle = payloadEvent.getExtras();
                switch (message) {
                    case "event_message_new_alarm_message":
                    case "event_message_new_iot_message":
                        String jsonMessage = (String) payloadEvent.getPayload();
                        this.onNewMessageReceived(jsonMessage);
                        break;
                    case "event_refresh_sub_message_page":
                        // This event carries the message id in its duration field; every row with
                        // that id is flagged as a stopped SOS alarm so the list redraws it.
                        long messageId = payloadEvent.getDuration();
                        if (adapter != null) {
                            List<UniAlarmMessageInfo> items = adapter.getItems();
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getId() == messageId) {
                                    items.get(i).setStopSosAlarm(true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "event_message_new_alarm_message_refresh":
                        this.notifySelectionChanged();
                        break;
                    case "event_message_editmode":
                        if (bundle != null) {
                            this.setEditMode(bundle.getBoolean("edit", false));
                        }
                        break;
                    // With an empty list, it returns silently; when nothing is unread, it only
                    // shows a toast. Otherwise the whole list, not just the unread subset, is
                    // passed to markMessagesRead.
                    case "event_message_mark":
                        if (this.adapter != null) {
                            List<UniAlarmMessageInfo> messageInfos = this.adapter.getItems();
                            if (messageInfos == null || messageInfos.isEmpty()) {
                                return;
                            }
                            List<UniAlarmMessageInfo> messages = new ArrayList<>();
                            for (UniAlarmMessageInfo messageInfo : messageInfos) {
                                if (messageInfo.getReadType() != UniMessageInfo.ReadType.Readed) {
                                    messages.add(messageInfo);
                                }
                            }
                            if (messages.isEmpty()) {
                                this.showToast(this.getResources().getString(R.string.message_no_unread_messages));
                                return;
                            } else {
                                this.markMessagesRead(messageInfos);
                                this.showToast(this.getResources().getString(R.string.message_all_messages_marked_as_read));
                            }
                        }
                        break;
                    case "event_message_select_all":
                        bundle = payloadEvent.getExtras();
                        if (bundle != null) {
                            this.setSelectAll(bundle.getBoolean("selectAll", false));
                        }
                        break;
                    case "event_message_delete":
                        if (this.adapter != null) {
                            List<UniAlarmMessageInfo> messageInfos = ((AlarmMessageAdapter) this.adapter).getSelectedMessages();
                            // The delete-all flag follows the adapter's all-selected state, so
                            // selecting every row lets the presenter clear the category instead of
                            // deleting items one by one.
                            if (messageInfos != null && messageInfos.size() != 0) {
                                this.deleteMessages(((AlarmMessageAdapter) this.adapter).isAllSelected(), messageInfos);
                            }
                        }
                }

            }
        }
    }

    @Override
    public void onResume() {
        // The adapter's secret state is refreshed and redrawn before the base onResume runs.
        if (this.adapter != null) {
            ((AlarmMessageAdapter) this.adapter).refreshSecret();
            this.adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenterData();
    }

    /**
     * Select-all is delegated to the adapter; the count broadcast that row taps post is not sent
     * from here.
     */
    protected void setSelectAll(boolean selectAll) {
        if (this.adapter == null) {
            return;
        }

        ((AlarmMessageAdapter) this.adapter).selectAll(selectAll);
    }

    protected void loadMoreMessages() {
        presenter.hideCategoryMessages(messageCategory);
    }

    /**
     * Presenter callback that opens the general detail screen for the given message, the same
     * screen used for electric alarms.
     */
    @Override
    public void onAlarmClicked(UniAlarmMessageInfo messageInfo) {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), DetailActivity.class);
        intent.putExtra("general_message_detail", true);
        intent.putExtra("MESSAGE_INFO", messageInfo);
        startActivity(intent);
    }
}
