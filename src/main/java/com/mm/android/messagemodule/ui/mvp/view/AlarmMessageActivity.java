/*
 * Shows one device channel's alarm messages by day: a date bar picks the day, and a pager with
 * swiping turned off holds one message page per date, with a title bar for edit, select-all and
 * mark-read, a bottom delete menu and an event-type filter. onPreInit reads the intent and builds
 * the pager adapter, initListeners sets the layout, and initView wires the title bar, delete menu,
 * pager and filter. The activity never touches messages itself: it posts EventBus PayloadEvents to
 * the current page and reacts to the events handled in onMessageEvent. The fields editMode,
 * selectedTypes and filterItems carry the edit and filter state across date changes, dialogs and
 * new intents.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.vas.VasRights;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.manager.MessageCacheManager;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.adapter.AlarmMessageFragmentPagerAdapter;
import com.mm.android.messagemodule.ui.widget.MessageDateView;
import com.mm.android.messagemodule.ui.widget.ViewPagerNoCache;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.dialog.CommonData;
import com.mm.android.mobilecommon.dialog.GridDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.VasRightUtils;
import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path, so other modules open the screen by path and pass channel,
 * device, product, time and type as intent extras.
 */
@Route(path = "/MessageModule/activity/AlarmMessageActivity")
public class AlarmMessageActivity extends BaseMvpFragmentActivity implements View.OnClickListener, MessageDateView.DayChangeListener {

    /**
     * Entries offered by the filter dialog; buildEventTypes fills it, and the first entry is
     * always the "all" item, selected at the start.
     */
    protected ArrayList<CommonData<?>> filterItems; // 对应当前通道的事件类型
    /**
     * Event-type keys (LabelType names) currently applied; selectDate pushes them to the adapter
     * again on every day change, so the filter survives switching dates.
     */
    private List<String> selectedTypes;  // 当前选中的事件类型

    // AlarmMessageFragment 显示的日期列表需要的变量
    protected String productId;
    protected String deviceId;
    protected String channelId;
    protected String channelName;
    protected String messageType;   // 用于传递过滤类型
    /**
     * Zero means no time was passed, and initViewPager then opens on today instead.
     */
    protected long messageTime;     // 消息时间，初始化的时候定位到这个时间

    // title bar
    protected Button backButton;
    protected Button rightTextButton; //编辑
    protected Button rightSecondButton; //已读
    protected TextView titleView;
    protected View centerLayout;

    // filter
    protected RelativeLayout filterIconParent;
    protected TextView filterText;

    // date bar
    protected MessageDateView dateView;
    // view pager
    protected ViewPagerNoCache viewPager;
    protected AlarmMessageFragmentPagerAdapter pagerAdapter;
    // delete menu
    protected View deleteMenuView;
    protected ViewGroup filterParent;

    /**
     * True while the current page is in multi-select mode; it decides what the back button, the
     * right title button and the back key do.
     */
    protected boolean editMode = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the intent and builds the pager adapter; runs before initView, which attaches the
     * adapter and selects the first day.
     */
    @Override
    public void onPreInit() {
        // Every extra may be missing; messageTime then falls back to 0L and the strings to null.
        channelName = getIntent().getStringExtra("CHANNEL_NAME");
        channelId = getIntent().getStringExtra(AlarmMessageFragment.CHILD_ID_KEY);
        deviceId = getIntent().getStringExtra(AlarmMessageFragment.DEVICE_ID_KEY);
        productId = getIntent().getStringExtra(AlarmMessageFragment.PRODUCT_ID_KEY);
        String deviceType = getIntent().getStringExtra("deviceType");
        messageTime = getIntent().getLongExtra("MESSAGE_TIME", 0L);
        messageType = getIntent().getStringExtra("MESSAGE_TYPE");

        // A missing product id becomes an empty string before it reaches the adapter and the
        // channel cache lookup in initFilter.
        if (productId == null) {
            productId = "";
        }
        // The adapter is built before any view exists; initViewPager attaches it later, and
        // onNewIntent replaces it by calling this method again.
        pagerAdapter = new AlarmMessageFragmentPagerAdapter(getSupportFragmentManager(), productId, channelId,
                deviceId, deviceType, channelName);
        
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initListeners() {
        // Sets the layout, so the findViewById calls in initView only find views if this has run
        // first.
        setContentView(R.layout.message_module_activity_alarm_message);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initDeleteMenu();
        // initViewPager must run before initFilter, because initFilter calls setNumberPager on
        // dateView, which is only assigned inside initViewPager.
        initViewPager();
        initFilter();
    }
    protected void initDeleteMenu() {
        deleteMenuView = findViewById(R.id.menu_delete_btn);
        deleteMenuView.setOnClickListener(this);
    }
    /**
     * Builds the filter only for a known device and channel found in the cache; with an empty id
     * or an uncached channel it returns early, leaving the filter bar as the layout defines it and
     * the icon row unset.
     */
    protected void initFilter() {
        filterParent = findViewById(R.id.rl_filter_parent);
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) {
            return;
        }

        BasicChannelInfo channelInfo = BasicInfoCacheManager.INSTANCE.getBasicChannel(productId, deviceId, channelId);
        if (channelInfo == null) {
            return;
        }

        // With smart detection the filter bar is shown with the all-types icon and the date bar
        // gets 5; otherwise the bar is hidden and the date bar gets 7.
        if (MessageHelper.isSmartDetectSupported(channelInfo)) {
            filterIconParent = findViewById(R.id.filter_icon_parent);
            filterText = findViewById(R.id.tv_filter);
            filterText.setText("");
            ImageView imageView = new ImageView(getHostContext());
            imageView.setImageResource(R.drawable.message_icon_alltype);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            filterIconParent.addView(imageView, params);
            filterParent.setOnClickListener(this);
            filterParent.setVisibility(View.VISIBLE);
            dateView.setNumberPager(5);
            buildEventTypes(channelInfo);
        } else {
            filterParent.setVisibility(View.GONE);
            dateView.setNumberPager(7);
        }

        // A type passed in the intent preselects the filter, for example MESSAGE_TYPE humanAlarm
        // with entries [all, human, vehicle] marks only human selected and draws only its icon.
        if (!TextUtils.isEmpty(messageType)) {
            if (pagerAdapter != null) {
                // The single intent type becomes the whole selection, so the first page is already
                // filtered before any dialog is opened.
                List<String> list = new ArrayList<>();
                list.add(messageType);
                selectedTypes = list;
                pagerAdapter.setItems(selectedTypes);
            }
            if (filterItems != null && filterItems.size() > 0) {
                // Starts from the first entry, so if no key matches the intent type the icon row
                // shows that first entry.
                CommonData select = filterItems.get(0);
                for (CommonData commonData : filterItems) {
                    if (commonData.getKey().equals(messageType)) {
                        commonData.setSelect(true);
                        select = commonData;
                    } else {
                        commonData.setSelect(false);
                    }
                }
                // updateTypeIcons draws from a list, so the one chosen entry is wrapped in a list
                // of its own.
                ArrayList<CommonData<String>> finalList = new ArrayList<>();
                finalList.add(select);
                updateTypeIcons(finalList);
            }
        }
    }

    /**
     * Rebuilds the filter list from scratch: "all" first, then, in a fixed order, human, vehicle,
     * pet, package, sound, motion, face, call and crying, each added only when the channel refs,
     * the device refs or the value-added rights show support.
     */
    protected void buildEventTypes(BasicChannelInfo channelInfo) {
        filterItems = new ArrayList<>();
        CommonData<String> all = new CommonData<>(getString(R.string.play_module_event_type_all),
                R.drawable.message_icon_alltype, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.allAlarm.name());
        all.setSelect(true);
        filterItems.add(all);
        VasRights vasRight = channelInfo.getVasRights();

        // The device refs come from the cache; when the device is not cached they stay an empty
        // string, so both TimingGraphics checks below come out false.
        BasicDeviceInfo basicDeviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(channelInfo.getProductId(), channelInfo.getDeviceId());
        String deviceRefs = "";
        if (basicDeviceInfo != null) {
            deviceRefs = basicDeviceInfo.getDeviceRefs();
        }

        // These are contains checks on the channel refs, so any one of the listed capability names
        // is enough.
        boolean isSupportHuman = channelInfo.getChannelRefs().contains("HeaderDetect") ||
                channelInfo.getChannelRefs().contains("aiHuman") ||
                channelInfo.getChannelRefs().contains("P_VideoMotionSMD") ||
                channelInfo.getChannelRefs().contains("smdHuman") ||
                channelInfo.getChannelRefs().contains("crHuman") ||
                channelInfo.getChannelRefs().contains("clHuam");
        // AI and stranger alarms each need TimingGraphics together with their own capability on
        // the device.
        boolean isSupportAiAlarm = deviceRefs.contains("TimingGraphics") && deviceRefs.contains("P_AIAlarm");
        boolean isSupportStrangerAlarm = deviceRefs.contains("TimingGraphics") && deviceRefs.contains("P_StrangerAlarm");
        boolean hasHumanRight = VasRightUtils.INSTANCE.hasRight(vasRight, VasRight.VasSupportRight.RightName.human);

        // Human detection is offered when any single source supports it: a channel capability, one
        // of the two device alarms, or the human right.
        if (isSupportHuman || isSupportAiAlarm || isSupportStrangerAlarm || hasHumanRight) {
            CommonData<String> human = new CommonData<>(getString(R.string.human),
                    R.drawable.ai_icon_persondetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.humanAlarm.name());
            filterItems.add(human);
        }

        boolean hasVehicleRight = VasRightUtils.INSTANCE.hasRight(vasRight, VasRight.VasSupportRight.RightName.vehicle);
        boolean isSupportVehicle = channelInfo.getChannelRefs().contains("aiCar") ||
                channelInfo.getChannelRefs().contains("P_VideoMotionSMD") ||
                channelInfo.getChannelRefs().contains("crCar") || channelInfo.getChannelRefs().contains("clCar");
        if (isSupportVehicle || hasVehicleRight) {
            CommonData<String> vehicle = new CommonData<>(getString(R.string.play_module_event_type_vehicle),
                    R.drawable.ai_icon_cardetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.carAlarm.name());
            filterItems.add(vehicle);
        }

        boolean hasPetRight = VasRightUtils.INSTANCE.hasRight(vasRight, VasRight.VasSupportRight.RightName.pet);
        if (channelInfo.getChannelRefs().contains("crAnimal") || channelInfo.getChannelRefs().contains("clAnmial")
            || hasPetRight) {
            CommonData<String> pet = new CommonData<>(getString(R.string.play_moudle_message_pet),
                    R.drawable.ai_icon_petdetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.petAlarm.name());
            filterItems.add(pet);
        }

        // Package detection depends only on the parcel right, not on any capability string.
        if (VasRightUtils.INSTANCE.hasRight(vasRight, VasRight.VasSupportRight.RightName.parcel)) {
            CommonData<String> express = new CommonData<>(getString(R.string.message_filter_package),
                    R.drawable.ai_icon_packagedetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.packageAlarm.name());
            filterItems.add(express);
        }

        if (channelInfo.getChannelRefs().contains("abAlarmSound")) {
            CommonData<String> sound = new CommonData<>(getString(R.string.play_module_event_type_sound),
                    R.drawable.ai_icon_viocedetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.abSoundAlarm.name());
            filterItems.add(sound);
        }

        // Motion is offered for any of the motion-detect or PIR variants listed.
        if (channelInfo.getChannelRefs().contains("mobileDetect") || channelInfo.getChannelRefs().contains("P_AlarmPIR") ||
                channelInfo.getChannelRefs().contains("P_AlarmPIRV2") || channelInfo.getChannelRefs().contains("P_AlarmPIRV3") ||
                channelInfo.getChannelRefs().contains("P_AlarmPIRV4") || channelInfo.getChannelRefs().contains("crMotionDetect") ||
                channelInfo.getChannelRefs().contains("e_videoMotion")) {
            CommonData<String> motion = new CommonData<>(getString(R.string.play_module_event_type_motion),
                    R.drawable.ai_icon_motiondetection, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.motionAlarm.name());
            filterItems.add(motion);
        }

        if (channelInfo.getChannelRefs().contains("faceDetect")) {
            CommonData<String> face = new CommonData<>(getString(R.string.play_module_event_type_face),
                    R.drawable.livepreview_icon_face, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.faceAlarm.name());
            filterItems.add(face);
        }

        if (channelInfo.getChannelRefs().contains("P_CallAbility") ||
                channelInfo.getChannelRefs().contains("GetVoiceReply") ||
                channelInfo.getChannelRefs().contains("e_callEventCall")) {
            CommonData<String> call = new CommonData<>(getString(R.string.common_call),
                    R.drawable.ai_icon_hujiao, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.callAlarm.name());
            filterItems.add(call);
        }

        if (channelInfo.getChannelRefs().contains("e_cryingAlarm")) {
            CommonData<String> crying = new CommonData<>(getString(R.string.device_setting_crying),
                    R.drawable.play_module_video_point_cry, R.drawable.livepreview_bottom_check, UniAlarmMessageInfo.LabelType.cryingAlarm.name());
            filterItems.add(crying);
        }

    }

    /**
     * All three title buttons and the center layout send clicks to onClick; the title shows the
     * channel name from the intent, which may be null.
     */
    protected void initTitleBar() {
        backButton = findViewById(R.id.title_back);
        rightTextButton = findViewById(R.id.title_right_txt);
        rightSecondButton = findViewById(R.id.title_right2_txt);
        backButton.setOnClickListener(this);
        rightTextButton.setOnClickListener(this);
        rightSecondButton.setOnClickListener(this);
        titleView = findViewById(R.id.title_center);
        titleView.setText(channelName);
        centerLayout = findViewById(R.id.layout_center);
        centerLayout.setOnClickListener(this);
    }

    protected void initViewPager() {
        viewPager = findViewById(R.id.alarm_message_viewpager);
        dateView = findViewById(R.id.alarm_message_date_view);
        dateView.setDayChangeListener(this);
        // Swiping is off, so the page only changes through selectDate, which keeps the pager index
        // equal to the date-bar position.
        viewPager.setScrollEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // A passed message time opens the pager on that day, otherwise on today.
        if (messageTime != 0) {
            selectDate(dateView.positionOf(messageTime));
        } else {
            selectDate(dateView.locateToday());
        }
    }

    @Override
    public void onDayChanged(int position, Date date) {
        selectDate(position);
    }

    /**
     * Moves the adapter to the date at the given position and reapplies any active type filter
     * before switching pages; for example position 3 with 7 dates loads the fourth date and shows
     * page 3, while a position past the list is ignored.
     */
    protected void selectDate(int position) {
        List<Date> dateList = dateView.getDateList();
        if (dateList != null && position < dateList.size()) {
            pagerAdapter.setDate(dateList.get(position));
            if (selectedTypes != null && selectedTypes.size() > 0) {
                pagerAdapter.setItems(selectedTypes);
            }
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Every branch falls through to the analytics click tracking at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.menu_delete_btn) {
            showDeleteConfirm();
        } else if (id == R.id.title_back) {
            // Back leaves edit mode first and only closes the screen when not editing.
            if(editMode) {
                handleBack();
            } else {
                v.setSelected(false);
                finish();
            }
        } else if (id == R.id.title_right_txt) {
            // The right button selects or clears all while editing; outside edit mode it enters
            // edit mode through handleBack.
            if (editMode) {
                toggleSelectAll(v);
            } else {
                handleBack();
            }
        } else if (id == R.id.title_right2_txt) {
            markMessages();
        } else if (id == R.id.rl_filter_parent) {
            showEventTypeDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The back button shows a cancel icon while editing and the normal back arrow otherwise; it
     * does nothing before the title bar is set up.
     */
    protected void updateBackButton(boolean inEditMode) {
        if (backButton == null) {
            return;
        }
        if(inEditMode) {
            backButton.setBackgroundResource(R.drawable.common_nav_cancel);
        } else {
            backButton.setBackgroundResource(R.drawable.mobile_common_title_back);
        }
    }

    /**
     * In edit mode the right button shows the check-all icon with its selected state set to
     * isSelectAll; outside edit mode it shows the edit icon.
     */
    protected void updateRightButton(boolean inEditMode, boolean isSelectAll) {
        if (rightTextButton == null) {
            return;
        }
        if(inEditMode) {
            rightTextButton.setBackgroundResource(R.drawable.message_module_common_title_check_all);
            if(isSelectAll) {
                rightTextButton.setSelected(true);
            } else {
                rightTextButton.setSelected(false);
            }
        } else {
            rightTextButton.setBackgroundResource(R.drawable.message_module_common_title_edit);
        }
    }
    protected void updateRightSecondButton(boolean inEditMode) {
        if (rightSecondButton == null) {
            return;
        }
        if(inEditMode) {
            rightSecondButton.setVisibility(View.GONE);
        } else {
            rightSecondButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Toggles edit mode, but only when the current page is an AlarmMessageFragment that has
     * messages; on an empty page neither entering nor leaving happens.
     */
    protected void handleBack() {
        BaseFragment currentFragmentView = (BaseFragment) pagerAdapter.getCurrentFragment();
        if (currentFragmentView != null && currentFragmentView instanceof AlarmMessageFragment) {
            AlarmMessageFragment fragment = (AlarmMessageFragment) currentFragmentView;
            if(!fragment.hasMessages()) {
                return;
            }
            if(editMode) {
                exitEditMode(true);
            } else {
                enterEditMode(true);
            }
        }
    }

    /**
     * Changes the check-all icon only while editing, so late select-count events cannot change the
     * edit icon.
     */
    protected void updateSelectAllState(boolean selectAll) {
        if(!editMode) {
            return;
        }

        updateRightButton(true, selectAll);
    }

    /**
     * Guarded so entering twice does nothing; needEvent decides whether the pages are told through
     * "event_message_editmode".
     */
    protected void enterEditMode(boolean needEvent) {
        if(editMode) {
            return;
        }
        // A filter other than "all" with the filter bar visible hides both title buttons and keeps
        // the normal back icon; otherwise both buttons stay visible and the back button becomes
        // cancel.
        if (selectedTypes != null && !selectedTypes.isEmpty() && !selectedTypes.contains(UniAlarmMessageInfo.LabelType.allAlarm.name())) {
            if (filterParent.getVisibility() == View.VISIBLE) {
                //如果正在选择事件，且不是全部默认，就不让编辑
                rightTextButton.setVisibility(View.GONE);
                rightSecondButton.setVisibility(View.GONE);
            } else {
                rightTextButton.setVisibility(View.VISIBLE);
                rightSecondButton.setVisibility(View.VISIBLE);
                updateBackButton(true);
            }
        }else {
            rightTextButton.setVisibility(View.VISIBLE);
            rightSecondButton.setVisibility(View.VISIBLE);
            updateBackButton(true);
        }
        // The flag is set before the icon updates, so updateRightButton draws the check-all icon,
        // not the edit icon.
        editMode = true;
        updateRightSecondButton(true);
        updateRightButton(editMode, false);
        deleteMenuView.setVisibility(View.VISIBLE);
        deleteMenuView.startAnimation(AnimationUtils.loadAnimation(deleteMenuView.getContext(), R.anim.abc_slide_in_bottom));
        // The delete menu slides in disabled; it is enabled only once a select-count event or
        // select-all reports a selection.
        ViewUtils.setEnabled(false, deleteMenuView);

        // The date bar is hidden while editing, so the day cannot change in the middle of a
        // selection.
        dateView.setVisibility(View.GONE);
        dateView.startAnimation(AnimationUtils.loadAnimation(deleteMenuView.getContext(), R.anim.message_module_date_view_slide_out));
        if(needEvent) {
            Bundle data = new Bundle();
            data.putBoolean("edit", editMode);
            EventBus.getDefault().post(new PayloadEvent("event_message_editmode", data));
        }
    }

    /**
     * Undoes enterEditMode: it restores a right button hidden by the filter, resets all icons and
     * the select state, slides the delete menu out and the date bar back in; it does nothing when
     * not editing.
     */
    protected void exitEditMode(boolean needEvent) {
        if(! editMode) {
            return;
        }

        if (rightTextButton.getVisibility() == View.GONE) rightTextButton.setVisibility(View.VISIBLE);

        editMode = false;
        updateBackButton(editMode);
        rightTextButton.setEnabled(true);
        rightTextButton.setSelected(false);
        updateRightButton(editMode, false);
        updateRightSecondButton(false);
        deleteMenuView.startAnimation(AnimationUtils.loadAnimation(deleteMenuView.getContext(), R.anim.abc_slide_out_bottom));
        deleteMenuView.setVisibility(View.GONE);

        dateView.setVisibility(View.VISIBLE);
        dateView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.message_module_date_view_slide_in));
        // Callers pass false when the exit was itself requested through
        // "event_message_exit_editmode", so the pages are not told again.
        if(needEvent) {
            Bundle data = new Bundle();
            data.putBoolean("edit", editMode);
            EventBus.getDefault().post(new PayloadEvent("event_message_editmode", data));
        }
    }

    /**
     * Asks for confirmation only when the current page has messages; confirming posts
     * "event_message_delete", cancelling has no listener, and the activity deletes nothing itself.
     */
    protected void showDeleteConfirm() {
        BaseFragment currentFragmentView = (BaseFragment) pagerAdapter.getCurrentFragment();
        if (currentFragmentView != null && currentFragmentView instanceof AlarmMessageFragment) {
            AlarmMessageFragment fragment = (AlarmMessageFragment) currentFragmentView;
            if( ! fragment.hasMessages()) {
                return;
            }
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getHostContext());
            builder.setTitle(getResources().getString(R.string.common_notice));
            builder.setMessage(getString(R.string.message_delete_selected_message_popup));
            builder.setLeftButton(R.string.common_cancel, null);
            builder.setRightButton(getString(R.string.common_delete), new LCAlertDialog.ButtonClickListener() {

                @Override
                public void onButtonClick(LCAlertDialog dialog, int index, boolean checked) {
                    // The event has no payload, so the page receiving it decides what is removed.
                    EventBus.getDefault().post(new PayloadEvent("event_message_delete"));
                }
            });
            builder.build().show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Posts "event_message_mark" without a payload, and only when the current page has messages.
     */
    protected void markMessages() {
        BaseFragment currentFragmentView = (BaseFragment) pagerAdapter.getCurrentFragment();
        if (currentFragmentView != null && currentFragmentView instanceof AlarmMessageFragment) {
            AlarmMessageFragment fragment = (AlarmMessageFragment) currentFragmentView;
            if (!fragment.hasMessages()) {
                return;
            }
            EventBus.getDefault().post(new PayloadEvent("event_message_mark"));
        }
    }

    /**
     * Inverts the check-all state: the event carries the new value, updateSelectAllState redraws
     * the right button, and the delete menu follows it, so an unselected button sends
     * selectAll=true, turns selected and enables delete.
     */
    protected void toggleSelectAll(View v) {
        Bundle data = new Bundle();
        data.putBoolean("selectAll", !v.isSelected());
        EventBus.getDefault().post(new PayloadEvent("event_message_select_all", data));
        updateSelectAllState(!v.isSelected());
        v.setSelected(v.isSelected());

        ViewUtils.setEnabled(v.isSelected(), deleteMenuView);
    }

    /**
     * Reuses this instance for a new channel by running the whole init sequence again with the new
     * intent, then jumps the date bar to today, leaves edit mode while telling the pages, and
     * resets the title.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onPreInit();
        initData();
        initView();
        if (dateView != null) dateView.locateToday();
        exitEditMode(true);
        titleView.setText(channelName);
    }


    /**
     * Clears the cached child alarms and posts a result event before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        MessageCacheManager.getInstance().clearChildAlarmsOfMemory();
        EventBus.getDefault().post(new PayloadEvent("event_message_alarm_message_result"));
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While editing, the back key is consumed even when handleBack does nothing on an empty
        // page, so the screen does not close in edit mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 编辑模式下返回键先退出编辑
            if (editMode) {
                handleBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if(event instanceof PayloadEvent) {
            switch (event.getMessage()) {
                // The primary code is the selected count and the secondary code is the total; for
                // example 2 of 5 enables delete and clears the check-all icon, while 5 of 5 leaves
                // the icon as it is, because this path never sets it.
                case "event_message_selectcount_change":
                    int selectCount = ((PayloadEvent) event).getPrimaryCode();
                    int totalCount = ((PayloadEvent) event).getSecondaryCode();
                    boolean enableDelete = selectCount > 0;
                    boolean isSelectAll = (selectCount >= totalCount);
                    if( ! isSelectAll) {
                        updateSelectAllState(false);
                    }
                    ViewUtils.setEnabled(enableDelete, deleteMenuView);
                    break;
                // A page asked to leave edit mode, so no edit-mode event is posted back.
                case "event_message_exit_editmode":
                    exitEditMode(false);
                    break;
                case "event_message_new_alarm_message_refresh":
                    if(dateView!=null)dateView.locateToday();
                    break;
                // The forbid and allow events lock and unlock both title buttons together.
                case "event_message_forbid_editmode":
                    rightTextButton.setEnabled(false);
                    rightSecondButton.setEnabled(false);
                    break;
                case "event_message_allow_editmode":
                    rightTextButton.setEnabled(true);
                    rightSecondButton.setEnabled(true);
                    break;
                // The "enable" flag shows or hides the edit button; an event without extras is
                // ignored.
                case "event_message_sweep_enable":
                    Bundle bundle = ((PayloadEvent) event).getExtras();
                    if (bundle != null) {
                        boolean enableScrollL = bundle.getBoolean("enable");
                        rightTextButton.setVisibility(enableScrollL ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        }
    }


    /**
     * Opens the filter grid on the current entries; on confirm the returned list, with its
     * selection flags, replaces filterItems, the icons are redrawn, and the selected keys are
     * applied to the current page.
     */
    private void showEventTypeDialog() {
        GridDialog<String> dialog = new GridDialog<>();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", getString(R.string.play_module_event_type));
        bundle.putSerializable("key_list", filterItems);
        dialog.setArguments(bundle);
        dialog.setOnSureListener(new GridDialog.SureListener<String>() {

            @Override
            public void onSure(ArrayList<CommonData<String>> list, ArrayList<CommonData<String>> selectedList) {
                filterItems.clear();
                filterItems.addAll(list);

                updateTypeIcons(selectedList);
                if (!selectedList.isEmpty()) LogUtils.log("33084", " select type = " + selectedList.get(0).getKey());
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() instanceof AlarmMessageFragment) {
                    // Collects the selected keys, for example human and vehicle give [humanAlarm,
                    // carAlarm]; they are stored as selectedTypes only when the current page is an
                    // AlarmMessageFragment, otherwise only the icons change.
                    List keyList = new ArrayList();
                    if (!selectedList.isEmpty()) {
                        for (CommonData<String> stringCommonData : selectedList) {
                            keyList.add(stringCommonData.getKey());
                        }
                    }

                    ((AlarmMessageFragment) pagerAdapter.getCurrentFragment()).removeMessages(keyList);
                    selectedTypes = keyList;
                }
            }
        });
        dialog.setCancelOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "GridDialog");
    }

    /**
     * Clears the icon row and draws the all-types icon when the first selected entry is the "all"
     * item; otherwise it draws one icon per selected entry, and an empty list leaves the row
     * empty.
     */
    private void updateTypeIcons(ArrayList<CommonData<String>> selectedList) {
        filterIconParent.removeAllViews();
        if (!selectedList.isEmpty() && selectedList.get(0).isAllItem(UniAlarmMessageInfo.LabelType.allAlarm.name())) {
            //全部默认
            filterText.setText("");
            ImageView imageView = new ImageView(getHostContext());
            imageView.setImageResource(R.drawable.message_icon_alltype);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            SensorsDataAPI.sharedInstance().setViewID(imageView, "event_type_View");
            filterIconParent.addView(imageView, params);
        } else {
            filterText.setText("");
            for (int index =0; index < selectedList.size(); index++) {
                ImageView imageView = new ImageView(getHostContext());
                imageView.setImageResource(selectedList.get(index).getDrawableResId());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 每个 ImageView 的位置偏移一定的距离
                int offsetX = ViewUtils2.dip2px(getHostContext(),20.0F) * index;
                params.setMargins(0 + offsetX, 0, 0, 0);
                // Each icon gets an analytics view id with its index appended, so the tracked
                // views stay distinct.
                SensorsDataAPI.sharedInstance().setViewID(imageView, "event_type_View"+index);
                filterIconParent.addView(imageView, params);
            }
        }
    }
}
