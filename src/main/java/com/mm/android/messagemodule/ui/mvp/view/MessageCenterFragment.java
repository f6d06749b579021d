/*
 * Shows a message center screen: a pull-to-refresh list whose header holds fixed rows for
 * personal, system, security and video push messages, followed by one item per alarm channel. A
 * TerminalPresenter, created in initListeners, does the loading and calls back into this fragment
 * through the ChannelMessageView methods such as showChannelMessages, updatePushItem and
 * setEditable. The header rows read and write pushMessageMap, which is taken from the presenter in
 * onViewCreated and handed back to it on later resumes. EventBus payload events either trigger a
 * refresh at once or, while isHidden is true, only set the hasNewMessage and hasAlarmNewMsg flags,
 * which the next onResume acts on.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.util.AlarmMessageUtils;
import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.ChannelMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.PushCenterView;
import com.mm.android.messagemodule.tab.MessageTabManager;
import com.mm.android.messagemodule.track.MessageTrackUtils;
import com.mm.android.messagemodule.ui.adapter.AlarmChannelAdapter;
import com.mm.android.messagemodule.ui.mvp.presenter.TerminalPresenter;
import com.mm.android.messagemodule.ui.widget.MessageGuideDialog;
import com.mm.android.messagemodule.utils.MessageConstant;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.mine.settings.NewMessagePushActivity;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh listener, list item listener and swipe menu listener, so all
 * user input on the list arrives in the methods of this class.
 */
public class MessageCenterFragment extends BaseMvpFragment<PushCenterView> implements PullToRefreshBase.OnRefreshListener<ListView>
    , AdapterView.OnItemClickListener, SwipeListAdapter.OnMenuItemClickListener, ChannelMessageView {
    protected PullToRefreshListView refreshLayout;
    protected LinearLayout emptyMessageView;

    protected ImageView messageSetBtn;
    protected ImageView personalReadStateImg;
    protected ImageView systemReadStateImg;
    protected ImageView securityReadStateImg;

    private View.OnClickListener headerClickListener;

    protected RelativeLayout personalPushLl;
    protected RelativeLayout systemLl;
    protected RelativeLayout securityLl;

    protected ImageView videoMessageReadStateImg;
    protected RelativeLayout videoMessageLl;
    protected ListView listView;

    protected TextView personalTimeTv;
    protected TextView personalPullContext;
    protected TextView systemContext;
    protected TextView systemTimeTv;

    /**
     * Set by setSwipeEnabled from the presenter; while it is true, the new-message, alarm and
     * alarm-result branches of onMessageEvent return without doing anything.
     */
    protected AtomicBoolean busyFlag = new AtomicBoolean(false);
    /**
     * Becomes true when a push event arrives while isHidden is true, and is also written by
     * setNoMoreData; onResume calls refreshPendingPush when it is true, and a push event on a
     * visible screen only refreshes when it is false.
     */
    protected AtomicBoolean hasNewMessage = new AtomicBoolean(false);
    /**
     * Starts true, so the first non-first resume reloads the channel list unless setEditable has
     * cleared it; alarm events on a visible screen only act when it is false.
     */
    protected AtomicBoolean hasAlarmNewMsg = new AtomicBoolean(true);

    protected AlarmChannelAdapter channelAdapter;

    protected boolean viewCreated;
    protected boolean isHidden = false;


    /**
     * Posts the 200 ms delayed runnables that start and finish the pull-to-refresh animation.
     */
    protected Handler handler = new Handler();
    /**
     * Separates the first onResume, which may show the guide dialog and starts a refresh, from
     * later resumes, which only reload what the flags mark as pending.
     */
    protected boolean isFirstResume = true;

    protected final int headerCount = 3;

    public int pendingCount = 0;
    public int titleViewHeight = 0;

    /**
     * Builds the one click listener shared by all four header rows; it looks up pushMessageMap
     * when a row is tapped, so it always sees whichever map loadPushMessageMap last stored.
     */
    public MessageCenterFragment() {
        headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped so the target screen is not opened twice.
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                UniPushCenterMessageInfo info = null;
                int id = v.getId();
                if (id == R.id.personal_push_ll) {
                    info = pushMessageMap.get(UniMessageInfo.MsgType.UserPushMessage.name());
                } else if (id == R.id.system_ll) {
                    info = pushMessageMap.get(UniMessageInfo.MsgType.SystemMessage.name());
                } else if (id == R.id.security_ll) {
                    info = pushMessageMap.get(UniMessageInfo.MsgType.SecurityMessage.name());
                } else if (id == R.id.videomessage_ll) {
                    info = pushMessageMap.get(UniMessageInfo.MsgType.VideoMessage.name());
                }

                // A row whose message type has no entry in pushMessageMap does nothing when
                // tapped.
                if (info == null) {
                    return;
                }
                // The row is marked read before navigating: the expiry is updated, updatePushItem
                // with false hides the red dot, the cached type is removed and an unread-change
                // event is posted so other listeners can recount.
                AlarmMessageUtils.updateExpire(info.mMsgType.name(), info.getId(), getContext());
                updatePushItem(info,false);
                AlarmMessageUtils.removeCachedType(info.mMsgType);
                EventBus.getDefault().post(new PayloadEvent("event_message_pushcenter_unread_change"));

                // Security messages open their own report screen; every other type opens the
                // common list with the type name and request code 10088.
                if (info.mMsgType == UniMessageInfo.MsgType.SecurityMessage) {
                    MessageTrackUtils.trackEvent("a_security_report", "common", "message");
                    ARouter.getInstance().build("/MessageModule/activity/SecurityReportActivity").navigation(getActivity());
                } else {
                    ARouter.getInstance().build("/MessageModule/activity/CommonMessageListActivity")
                            .withString(MessageConstant.MESSAGE_TYPE, info.mMsgType.name())
                            .withBoolean(MessageConstant.KEY_FROM_MESSAGE_CENTER, true)
                            .navigation(getActivity(), 10088);
                }
            }
        };
    }

    /**
     * Empty hook that subclasses can override; initHeadView calls it last with the header's
     * constraint layout, after all row views are bound.
     */
    public void onMessageHeadAttached(View headView) {}

    /**
     * Needs listView, so initListView must run first; initViews keeps that order.
     */
    private void initHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.message_module_message_center_head, null);
        ConstraintLayout messageHeadLayout = headView.findViewById(R.id.head_view);
        // The header is added as non-selectable, so taps on it never reach onItemClick; its rows
        // handle their own clicks through headerClickListener.
        listView.addHeaderView(headView, null, false);

        personalPushLl = headView.findViewById(R.id.personal_push_ll);
        personalReadStateImg = headView.findViewById(R.id.personal_read_state_img);
        ImageView personalPullIv = headView.findViewById(R.id.personal_pull_iv);
        TextView personalPullTv = headView.findViewById(R.id.personal_pull_tv);
        personalPullContext = headView.findViewById(R.id.personal_pull_context);
        personalTimeTv = headView.findViewById(R.id.personal_time_tv);

        setReadStateVisible(personalReadStateImg,false);

        systemLl = headView.findViewById(R.id.system_ll);
        systemReadStateImg = headView.findViewById(R.id.system_read_state_img);
        ImageView systemIv = headView.findViewById(R.id.system_iv);
        TextView systemTv = headView.findViewById(R.id.system_tv);
        systemContext = headView.findViewById(R.id.system_context);
        systemTimeTv = headView.findViewById(R.id.system_time_tv);
        setReadStateVisible(systemReadStateImg,false);


        securityLl = headView.findViewById(R.id.security_ll);
        securityReadStateImg = headView.findViewById(R.id.security_read_state_img);
        TextView securityTv = headView.findViewById(R.id.security_tv);
        ImageView securityIv = headView.findViewById(R.id.security_iv);
        TextView securityContext = headView.findViewById(R.id.security_context);
        setReadStateVisible(securityReadStateImg,false);

        videoMessageLl = headView.findViewById(R.id.videomessage_ll);
        videoMessageReadStateImg = headView.findViewById(R.id.videomessage_read_state_img);
        TextView videomessageTv = headView.findViewById(R.id.videomessage_tv);
        ImageView videomessageIv = headView.findViewById(R.id.videomessage_iv);
        TextView videomessageContext = headView.findViewById(R.id.videomessage_context);
        setReadStateVisible(videoMessageReadStateImg,false);

        // Personal and system rows are shown and the video row is hidden; the security row keeps
        // its layout visibility until setSecurityReportVisible changes it.
        personalPushLl.setVisibility(View.VISIBLE);
        systemLl.setVisibility(View.VISIBLE);
        videoMessageLl.setVisibility(View.GONE);
        personalPushLl.setOnClickListener(headerClickListener);
        systemLl.setOnClickListener(headerClickListener);
        securityLl.setOnClickListener(headerClickListener);
        videoMessageLl.setOnClickListener(headerClickListener);

        onMessageHeadAttached(messageHeadLayout);
    }


    @Override
    public void onMenuItemClick(int viewID, int itemPosition, int position) {
        final UniChannelLatestMessageInfo info = channelAdapter.getItem(position);
        if (info == null) {
            return;
        }
        presenter.updateChannelMessage(info, position);
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
        busyFlag.set(enable);
    }

    @Override
    public void setEditable(boolean hasNewNsg) {
        hasAlarmNewMsg.set(hasNewNsg);
    }

    @Override
    public void initListeners() {
        presenter = new TerminalPresenter(this);
    }

    @Override
    public void updatePushItem(UniPushCenterMessageInfo uniPushMessageInfo,boolean isRead) {
        TextView dateTextView = null,contentTextView = null;
        ImageView image = null;
        switch (uniPushMessageInfo.mMsgType) {
            case UserPushMessage:
                pushMessageMap.get(UniMessageInfo.MsgType.UserPushMessage.name()).setId(uniPushMessageInfo.getId());
                pushMessageMap.get(UniMessageInfo.MsgType.UserPushMessage.name()).setTime(uniPushMessageInfo.getTime());
                pushMessageMap.get(UniMessageInfo.MsgType.UserPushMessage.name()).setTitle(uniPushMessageInfo.getTitle());
                dateTextView = personalTimeTv;
                contentTextView = personalPullContext;
                image = personalReadStateImg;
                break;
            case SystemMessage:
                pushMessageMap.get(UniMessageInfo.MsgType.SystemMessage.name()).setId(uniPushMessageInfo.getId());
                pushMessageMap.get(UniMessageInfo.MsgType.SystemMessage.name()).setTime(uniPushMessageInfo.getTime());
                pushMessageMap.get(UniMessageInfo.MsgType.SystemMessage.name()).setTitle(uniPushMessageInfo.getTitle());
                dateTextView = systemTimeTv;
                contentTextView = systemContext;
                image = systemReadStateImg;
                break;
            case VideoMessage:
                pushMessageMap.get(UniMessageInfo.MsgType.VideoMessage.name()).setId(uniPushMessageInfo.getId());
                image  = videoMessageReadStateImg;
                break;

            case SecurityMessage:
                pushMessageMap.get(UniMessageInfo.MsgType.SecurityMessage.name()).setId(uniPushMessageInfo.getId());
                image = securityReadStateImg;
                break;
            // Cloud album messages have no row of their own and toggle the security row's red dot.
            case CloudAlbum:
                pushMessageMap.get(UniMessageInfo.MsgType.CloudAlbum.name()).setId(uniPushMessageInfo.getId());
                image = securityReadStateImg;
                break;
        }

        // isRead true shows the red dot and false hides it; a header tap passes false so the dot
        // disappears at once.
        if (image != null) {
            setReadStateVisible(image,isRead);
        }

        // Only the personal and system cases set contentTextView, so only those rows get a new
        // title and time.
        if (contentTextView != null) {
            setMessageTitle(contentTextView,uniPushMessageInfo.getTitle());
        }

        if (contentTextView != null) {
            setMessageTime(dateTextView,uniPushMessageInfo.getTime());
        }
    }

    /**
     * Calls MessageHelper.cancelAllNotifications for the hosting activity; onRefresh runs it on
     * every pull.
     */
    protected void openNotificationSettings() {
        MessageHelper.cancelAllNotifications(getActivity());
    }

    /**
     * Asks the presenter to reload the alarm channel list; used for delete-change events and on
     * resume when hasAlarmNewMsg is set.
     */
    protected void loadAlarmMessages() {
        presenter.refreshChannelList();
    }

    /**
     * Delegates to presenter.showChannelError; called when push events are pending, either right
     * away or on the next resume.
     */
    protected void refreshPendingPush() {
        presenter.showChannelError();
    }

    /**
     * Replaces the adapter with a new one over the given list and passes this fragment as the
     * swipe menu listener.
     */
    protected void setChannelAdapter(List<UniChannelLatestMessageInfo> messageInfoList) {
        channelAdapter = new AlarmChannelAdapter(R.layout.message_module_listitem_alarm_msg_channel, messageInfoList, getActivity(), this);
        listView.setAdapter(channelAdapter);
    }

    /**
     * Keyed by UniMessageInfo.MsgType.name(); loadPushMessageMap replaces the whole map with the
     * one the presenter returns, and onResume passes it back to the presenter.
     */
    protected HashMap<String, UniPushCenterMessageInfo> pushMessageMap = new HashMap<>();

    protected void loadPushMessageMap() {
        pushMessageMap = presenter.getPushMessageMap();
    }

    /**
     * A pull-to-refresh asks the presenter to mark all messages as read.
     */
    protected void loadMessageList() {
        presenter.markAllRead();
    }

    /**
     * Only pulling from the start is enabled; the bottom labels are set, but this method never
     * switches on the end mode.
     */
    protected void initListView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setMode(Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshLayout.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshLayout.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));
        refreshLayout.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshLayout.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        refreshLayout.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));

        listView = refreshLayout.getRefreshableView();
        listView.setOnItemClickListener(this);
        // Channel items are separated by a 20 pixel divider.
        listView.setDividerHeight(20);

        emptyMessageView = view.findViewById(R.id.empty_message_lv);
    }

    /**
     * The settings button is shown only when the user label equals 1; onResume repeats the same
     * check so a changed label takes effect on return.
     */
    protected void initTitleBar(View view) {
        messageSetBtn = view.findViewById(R.id.message_set_btn);
        messageSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NewMessagePushActivity.class));
            }
        });
        messageSetBtn.setVisibility(ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1 ? View.VISIBLE : View.GONE);
        RelativeLayout title_ly = view.findViewById(R.id.title_ly);
        title_ly.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // titleViewHeight comes from the layout params, not from the measured size, so it is the
        // declared height and 0 when there are no params.
        titleViewHeight = title_ly.getLayoutParams()!=null ? title_ly.getLayoutParams().height : 0;
        LogUtils.debug("225650", "mTitleViewHeight" + titleViewHeight);
    }

    /**
     * The order matters: the title and list views must exist before the header is added, and the
     * empty adapter is set last so the header is already in the list.
     */
    protected void initViews(View view) {
        initTitleBar(view);
        initListView(view);
        initHeadView();
        setChannelAdapter(new ArrayList<UniChannelLatestMessageInfo>());
    }

    /**
     * If a refresh is already showing, a completion is queued first; both runnables use the same
     * 200 ms delay, so the completion is queued first and setRefreshing(true) is queued after it.
     */
    protected void startRefreshDelayed() {
        if (refreshLayout.isRefreshing()) {
            finishRefreshDelayed();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    protected void loadData() {
        presenter.startLoading();
    }

    /**
     * Closes any channel item whose swipe menu is open, so a refresh does not leave a stale menu
     * showing.
     */
    protected void stopAdapterRefresh() {
        if (channelAdapter != null) {
            channelAdapter.closeOpenItem();
        }
    }


    /**
     * Returns quietly for a null view or when the fragment has no context; a time of 0 or less
     * clears the text, otherwise the time is formatted by DateUtils with the patterns HH:mm and
     * yy/MM/dd.
     */
    public void setMessageTime(TextView contentTimeTextView,long time) {
        LogUtils.debug("225650", "setMessageContentTimeInfo" + contentTimeTextView + "......" + time);
        if(contentTimeTextView==null)
            return;
        if(time <= 0)
            contentTimeTextView.setText("");
        else {
            if(getContext()==null)
                return;
            contentTimeTextView.setText(DateUtils.formatRelativeDateWithPatterns(getContext(), time,"HH:mm", null, "yy/MM/dd"));
        }


    }

    /**
     * A null or empty title falls back to the localized no-message string, so the row never shows
     * blank text.
     */
    public void setMessageTitle(TextView contentTitleTextView,String title) {
        LogUtils.debug("225650", "setMessageContentTitleInfo" + contentTitleTextView + "......" + title);
        if(contentTitleTextView==null)
            return;
        if (TextUtils.isEmpty(title)) {
            contentTitleTextView.setText(getResources().getString(R.string.message_security_report_no_message));
        } else {
            contentTitleTextView.setText(title);
        }

    }

    /**
     * Relies on securityLl, so it can only be called after initHeadView.
     */
    public void setSecurityReportVisible(boolean visible) {
        securityLl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden dot takes no space in the row; a null view is
     * ignored.
     */
    public void setReadStateVisible(ImageView imageView,boolean isVisible) {
        LogUtils.debug("225650", "showRedViewImgView" + imageView + "......" + isVisible);
        if(imageView==null)
            return;
        imageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    /**
     * Only the string "update_user_canary_info" has an effect, and it always hides the security
     * row; the feature flag is only written to the log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(String name) {
        LogUtils.info("225650", "showOrHideReport" + ProviderRouter.getUserProvider().isFeatureEnabled(1));
        if (name.equals("update_user_canary_info")) {
            LogUtils.info("225650", "showOrHideReport" + ProviderRouter.getUserProvider().isFeatureEnabled(1));
            setSecurityReportVisible(false);
        }
    }

    /**
     * Checks refreshLayout at run time, since the view may not exist by the time the delayed
     * runnable runs.
     */
    protected void finishRefreshDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
            }
        }, 200);
    }


    @Override
    public void setNoMoreData(boolean noMoreData) {
        hasNewMessage.set(noMoreData);
    }

    @Override
    protected void initView(View view) {
        initViews(view);
    }

    @Override
    public boolean isViewActive() {
        return super.isViewActive() && isVisible();
    }

    @Override
    public List<UniChannelLatestMessageInfo> getChannelMessages() {
        if (channelAdapter == null) {
            return null;
        }
        return channelAdapter.getItems();
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_module_fragment_message_center, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageTabManager.getInstance(getContext()).release();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (channelAdapter.closeOpenItem()) {
            return;
        }
        if (ViewUtils2.isFastClick()) {
            return;
        }

        // list positions are offset by the header rows in front of the channel items
        int index = position - 2;
        // For example, position 2 gives index 0, the first channel; positions below 2, or past the
        // last item, return without action.
        if (index < 0 || index > channelAdapter.getCount() - 1) {
            return;
        }

        UniChannelLatestMessageInfo info = channelAdapter.getItem(index);
        presenter.addChannelMessage(info);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (!(event instanceof PayloadEvent)) {
            return;
        }
        String message = event.getMessage();
        switch (message) {
            case "event_message_clear_cache": {
                presenter.stopLoading();
            }
            break;
            case "event_message_no_video_message": {
                // Expects a video entry in pushMessageMap; its time and title are cleared and the
                // video red dot is hidden.
                UniPushCenterMessageInfo info = pushMessageMap.get(UniMessageInfo.MsgType.VideoMessage.name());
                info.setTime(0);
                info.mContentTitle = "";
                setReadStateVisible(videoMessageReadStateImg,false);
            }
            break;
            case "event_message_new_nice_day":
            case "event_message_new_system_message":
            case "event_message_new_personal_message":
            case "event_message_new_security_message":
            case "event_message_new_lorreno_message":
            case "event_message_new_video_message":
            case "event_message_delete_new_message": {
                // While busy the event is dropped; while hidden it is only recorded, and on a
                // visible screen a refresh runs unless one is already pending.
                if (busyFlag.get()) {
                    return;
                }
                if (isHidden) {
                    hasNewMessage.set(true);
                } else {
                    if (!hasNewMessage.get()) {
                        refreshPendingPush();
                    }
                }
                break;
            }
            case "event_message_delete_change":
            case "event_message_new_iot_message":
            case "event_message_new_alarm_message": {
                if (busyFlag.get()) {
                    return;
                }
                if (isHidden) {
                    hasAlarmNewMsg.set(true);
                } else {
                    if (!hasAlarmNewMsg.get()) {
                        // A delete change reloads the whole channel list, while a new alarm or
                        // device message passes its payload, cast to String, to
                        // presenter.removePushMessage.
                        if ("event_message_delete_change".equalsIgnoreCase(message)) {
                            LogUtils.debug("QueryByStepHandler", "EVENT_MESSAGE_DELETE_CHANGE mHasAlarmNewMsg.get()" + hasAlarmNewMsg.get());
                            loadAlarmMessages();
                        } else {
                            String pushMsg = (String) ((PayloadEvent) event).getPayload();
                            LogUtils.debug("QueryByStepHandler", "EVENT_MESSAGE_NEW_IOT_MESSAGE pushMsg" + pushMsg);
                            presenter.removePushMessage(pushMsg);
                        }
                    }
                }
            }
            break;
            case "event_message_alarm_message_result": {
                if (busyFlag.get()) {
                    return;
                }
                // Reuses onHiddenChanged(false), as if the fragment had just become visible again.
                onHiddenChanged(false);
            }
            break;
            case "event_message_device_deleted": {
                presenter.clearPushMessages();
            }
            break;
            case "event_message_refresh_message_listview": {
                // Only redraws the current adapter items; no data is reloaded.
                LogUtils.info("225650", "event_message_refresh_message_listview+刷新消息");
                if (channelAdapter != null) {
                    channelAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        stopAdapterRefresh();
        openNotificationSettings();
        loadMessageList();
    }

    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            if (isAdded()) {
                long userId = ProviderRouter.getUserProvider().getUserId();
                if (DataStore.getInstance(getContext()).getBooleanWithDefault("message_guide_key" + userId, true)
                        && (ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1)) {
                    MessageGuideDialog dialog = new MessageGuideDialog();
                    dialog.show(getFragmentManager().beginTransaction(), "MessageCenterFragment");
                    DataStore.getInstance(getContext()).putBoolean("message_guide_key" + userId, false);
                }
            }
            startRefreshDelayed();
        } else {
            // Later resumes act on whatever events the flags recorded while the screen was hidden
            // or away.
            if (hasAlarmNewMsg.get()) {
                LogUtils.debug("QueryByStepHandler", "setUserVisibleHint mHasAlarmNewMsg.get()" + hasAlarmNewMsg.get());
                loadAlarmMessages();
            }

            if (hasNewMessage.get()) {
                refreshPendingPush();
            }
            // Hands the map back so the presenter sees the ids and titles that header taps and
            // updatePushItem wrote.
            presenter.setPushMessageMap(pushMessageMap);

            if (channelAdapter != null) {
                channelAdapter.notifyDataSetChanged();
            }
        }
        messageSetBtn.setVisibility(ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPushMessageMap();
        viewCreated = true;
        loadData();
        if (!viewCreated) {
            startRefreshDelayed();
        }
    }

    @Override
    public void showChannelMessages(List<UniChannelLatestMessageInfo> list) {
        emptyMessageView.setVisibility((list != null && list.size() > 0) ? View.GONE : View.VISIBLE);
        if (null != channelAdapter) {
            channelAdapter.setItems(list);
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoChannel() {
        if (null != channelAdapter) {
            channelAdapter.clear();
            channelAdapter.notifyDataSetChanged();
        }
    }
}
