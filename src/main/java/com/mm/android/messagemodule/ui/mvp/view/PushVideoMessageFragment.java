/*
 * Lists video messages in a pull-to-refresh list and counts new ones that arrive over the event
 * bus. Loading goes through MessageListPresenter2, created in initListeners. A refresh, and the
 * first onViewCreated, call showCategoryMessages for the Video category, while load-more calls
 * hideCategoryMessages. Results come back through onDataUpdated, which replaces the adapter's
 * items. Optional DEVICE_SNCODE and CHANNEL_INDEX arguments decide which new-message events raise
 * the counter shown in the banner. Tapping a row opens alarm playback through ProviderRouter, and
 * the swipe menu asks the presenter for the message detail.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.message.api.IMessageModel;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.util.AlarmMessageUtils;
import com.lorreno.pulltorefreshlistview.Mode;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.adapter.VideoMessageAdapter;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryDetailView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageDetailView;
import com.mm.android.messagemodule.ui.mvp.presenter.MessageListPresenter2;
import com.mm.android.messagemodule.utils.MessageInfoParser;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.VideoMessageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class PushVideoMessageFragment extends BaseMessageFragment<MessageCategoryDetailView, VideoMessageInfo> implements MessageDetailView, AdapterView.OnItemClickListener, SwipeListAdapter.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Shown by showEmptyView in place of nullMessageView, and hidden again when data or a network
     * error is shown.
     */
    protected FrameLayout emptyView;
    /**
     * Empty device and channel values mean no filter: every new-video event is counted.
     */
    protected String deviceSnCode = "";
    protected String channelIndex = "";
    /**
     * The one category passed to both presenter calls, showCategoryMessages and
     * hideCategoryMessages.
     */
    IMessageModel.MessageCategory messageCategory = IMessageModel.MessageCategory.Video;
    /**
     * Matching events counted since the last reset; it is formatted into the banner text.
     */
    protected int newMessageCount;
    protected TextView unknownMessageNumView;
    protected View unknownNewLayout;

    @Override
    protected SwipeListAdapter<VideoMessageInfo> createAdapter(ArrayList<VideoMessageInfo> itemList) {
        // The fragment is passed as the menu listener, so swipe-menu taps reach onMenuItemClick.
        return new VideoMessageAdapter(R.layout.message_module_listitem_video_msg, itemList, getActivity(), this);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments both filters stay empty, so all new-message events are counted.
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey("DEVICE_SNCODE")) {
            // A key present with a null value still acts as no filter, because the event check
            // uses TextUtils.isEmpty.
            deviceSnCode = arguments.getString("DEVICE_SNCODE");
        }
        if (arguments.containsKey("CHANNEL_INDEX")) {
            channelIndex = arguments.getString("CHANNEL_INDEX");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_module_fragment_videotap_message;
    }

    @Override
    protected void initView(View rootView) {
        initRefreshView(rootView);
    }

    @Override
    protected void initRefreshView(View rootView) {
        super.initRefreshView(rootView);
        initShopLink(rootView);
        initListView(rootView);
        initNewMessageBanner(rootView);
    }

    @Override
    public void showMessage(UniMessageInfo message) {
        if (adapter.getItems() != null) {
            if (adapter.getItems().contains(message)) {
                adapter.getItems().remove(message);
            }
        }
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            onPullUpToRefresh(refreshListView);
        }
    }

    @Override
    protected void hideNullView() {
        // Pulling is enabled again when content is shown; showEmptyView turns it off.
        refreshListView.setMode(Mode.PULL_FROM_START);
        super.hideNullView();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void requestRefresh() {
        // The banner and counter are cleared before the list is requested again.
        resetNewMessageCount();
        requestUnreadCount();
    }

    protected void resetNewMessageCount() {
        setNewMessageBannerVisible(View.GONE);
        newMessageCount = 0;
    }

    @Override
    protected void requestLoadMore() {
        refreshVideoList();
    }

    @Override
    protected void showEmptyView() {
        // Pulling is disabled while the empty view shows.
        refreshListView.setMode(Mode.DISABLED);
        nullMessageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showNetworkError(int errorID) {
        refreshListView.setMode(Mode.PULL_FROM_START);
        super.showNetworkError(errorID);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onDataUpdated(Object data) {
        // Unchecked cast of the presenter payload; a null or empty list skips the expiry update
        // but still reaches the adapter.
        List<VideoMessageInfo> items = (List<VideoMessageInfo>) data;
        if (items != null && items.size() != 0) {
            // The first item's id is saved as the expiry marker for the video message type.
            AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.VideoMessage.name(), items.get(0).getId(), getContext());
        }
        adapter.setItems(items);
        ((VideoMessageAdapter) adapter).refreshDeviceKey();
        adapter.notifyDataSetChanged();
    }

    protected void playVideo(VideoMessageInfo item) {
        presenter.showMessageDetail(item);
    }

    @Override
    public void initListeners() {
        presenter = new MessageListPresenter2(this);
        // The presenter is built here and takes its saved state from the same arguments initData
        // reads.
        presenter.restoreState(getArguments());
    }

    protected void requestUnreadCount() {
        presenter.showCategoryMessages(messageCategory);
    }

    protected void initShopLink(View view) {
        emptyView = view.findViewById(R.id.video_message_empty);
        LinearLayout shopLink = view.findViewById(R.id.ll_lorreno_tip);
        // The shop-link block stays hidden, although its text is still set up and clickable.
        shopLink.setVisibility(View.GONE);
        TextView tview = view.findViewById(R.id.lorreno_shop);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // turned back on next.
        tview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tview.getPaint().setAntiAlias(true);
        tview.setText(R.string.message_module_message_center_lorreno_shop);
        tview.setOnClickListener(this);
    }

    protected void initListView(View rootView) {
        ListView mListView = refreshListView.getRefreshableView();
        // A transparent cache hint avoids a colored background while scrolling.
        mListView.setCacheColorHint(0x00000000);
        mListView.setDivider(new ColorDrawable());
        mListView.setOnItemClickListener(this);
        mListView.setDivider(getResources().getDrawable(R.drawable.message_module_message_system_list_item_divider));
        mListView.setDividerHeight(1);
    }

    protected void initNewMessageBanner(View rootView) {
        unknownMessageNumView = rootView.findViewById(R.id.unknow_message_num);
        unknownNewLayout = rootView.findViewById(R.id.unknow_new_layout);
        // Both the banner and its dismiss button send clicks to onClick, which tells them apart by
        // view id.
        rootView.findViewById(R.id.dissmiss).setOnClickListener(this);
        unknownNewLayout.setOnClickListener(this);
    }

    protected void increaseNewMessageCount() {
        // Each matching event raises the count by one and shows the banner with the new number.
        newMessageCount++;
        setNewMessageBannerVisible(View.VISIBLE);
    }

    protected void setNewMessageBannerVisible(int visible) {
        // Skipped when detached or finishing; the count has already changed by then, so the number
        // stays correct for the next update.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (unknownMessageNumView != null) {
            // For example, three events format the number 3 into the "new messages, tap to update"
            // string.
            unknownMessageNumView.setText(getString(R.string.message_message_list_newmsgandclickedupdate, newMessageCount));
        }
        if (unknownNewLayout != null) {
            unknownNewLayout.setVisibility(visible);
        }
    }

    protected void refreshVideoList() {
        // Load-more uses the presenter's hideCategoryMessages for the Video category.
        presenter.hideCategoryMessages(messageCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts once the view exists, through the same call a refresh uses.
        requestUnreadCount();
    }

    @Override
    public void onMenuItemClick(int itemPosition, int menuPosition, int buttonPosition) {
        // SwipeListAdapter passes the tapped view's id, 0 and the row index, so buttonPosition,
        // not itemPosition, is the list index here.
        showProgressDialog(R.layout.message_module_common_progressdialog_layout);
        // The progress dialog is shown before the lookup, even when the index has no item.
        VideoMessageInfo item = adapter.getItem(buttonPosition);
        if (item != null) {
            playVideo(item);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // A banner tap clears the count, hides the keyboard and reloads. Dismiss only hides the
        // banner and keeps the count, so after two events, a dismiss and one more event the banner
        // shows 3.
        if (id == R.id.unknow_new_layout) {
            resetNewMessageCount();
            hideInput();
            requestRefresh();
        } else if (id == R.id.dissmiss) {
            unknownNewLayout.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // An empty list at view teardown is broadcast so other screens can react; a null adapter
        // posts nothing.
        if (adapter != null && adapter.getCount() == 0) {
            EventBus.getDefault().post(new PayloadEvent("event_message_no_video_message"));
        }
        super.onDestroyView();

    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Events are ignored while the fragment is not visible, so messages arriving then are
        // never counted.
        if (!isVisible()) {
            return;
        }
        if (event instanceof PayloadEvent) {
            switch (event.getMessage()) {
                case "event_message_new_video_message":
                    // The payload is cast to String and parsed; a JSONException is logged and the
                    // event dropped without counting.
                    String data = (String) ((PayloadEvent) event).getPayload();
                    try {
                        MessageInfoParser result = new MessageInfoParser.Builder(data).build();
                        String deviceSN = result.getMsgDeviceId();
                        String channelIndex = result.getMsgChannelId();
                        // With no device or channel filter every event counts, once per event.
                        if (TextUtils.isEmpty(this.deviceSnCode) || TextUtils.isEmpty(this.channelIndex)) {
                            increaseNewMessageCount();
                        } else if (TextUtils.equals(deviceSN, this.deviceSnCode) && TextUtils.equals(channelIndex, this.channelIndex)) {
                            increaseNewMessageCount();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getActivity() == null) {
            // When detached, the tap is still tracked but nothing opens.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        // The row position is shifted by one before indexing, so row 1 maps to item 0.
        VideoMessageInfo item = adapter.getItem(position - 1);
        // Copies the video item's fields into an alarm message; the picture list holds the single
        // thumbnail URL.
        UniAlarmMessageInfo alarmMessageInfo = new UniAlarmMessageInfo();
        alarmMessageInfo.setDeviceId(item.getDeviceSnCode());
        alarmMessageInfo.setChildId(item.getChanneIndex());
        alarmMessageInfo.setTime(item.getTime());
        alarmMessageInfo.setId(item.getId());
        alarmMessageInfo.setRegion(item.getRegion());
        alarmMessageInfo.setRecordId(item.getRecordId());
        alarmMessageInfo.setToken(item.getToken());
        alarmMessageInfo.setName(item.mChannelName);
        alarmMessageInfo.setRegion(item.getRegion());
        ArrayList<String> picurlArray = new ArrayList<>();
        picurlArray.add(item.mPicUrl);
        alarmMessageInfo.setPicurlArray(picurlArray);
        // Playback opens with null and false for the other two arguments.
        ProviderRouter.getLcIoTMediaProvider().gotoAlarmPlayback(alarmMessageInfo, null, false);

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onResume() {
        // Device keys are refreshed on every resume, before the base resume runs.
        if (adapter != null) {
            ((VideoMessageAdapter) adapter).refreshDeviceKey();
        }
        super.onResume();
    }
}
