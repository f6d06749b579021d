package com.mm.android.inteligentscene.p_senceedit;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.SceneDetailView;
import com.mm.android.inteligentscene.contract.SceneEditView;
import com.mm.android.inteligentscene.adapter.DeviceActionListAdapter;
import com.mm.android.inteligentscene.api.RangeInfo;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.event.RnBundleEvent;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_selecteddeviceaction.InteligentSceneSelectDeviceActionActivity;
import com.mm.android.inteligentscene.p_selecteddevicecondition.InteligentSceneSelectDeviceConditionActivity;
import com.mm.android.inteligentscene.presenter.SceneEditPresenter;
import com.mm.android.mobilecommon.widget.LineItemDecoration;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.DHLCCircleAlertDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import com.mm.android.inteligentscene.p_geofence.GeofenceMapActivity;
import com.mm.android.inteligentscene.p_geofence.GeofenceGuideActivity;
import com.mm.android.inteligentscene.p_notdisturb.SceneNotDisturbActivity;
import com.mm.android.inteligentscene.p_sceneperiod.InteligentScenePeriodActivity;

/**
 * Reached through the router path below. T is the presenter type, bound to the SceneEditView
 * interface that every presenter call here goes through, while the activity itself receives the
 * presenter's callbacks, adapter item events and global layout events.
 */
@Route(path = "/inteligentscene/activity/InteligentSceneEditActivity")
public class InteligentSceneEditActivity<T extends SceneEditView> extends BaseMvpFragmentActivity<T> implements View.OnClickListener, SceneDetailView, View.OnLongClickListener, DeviceActionListAdapter.OnActionItemListener, ViewTreeObserver.OnGlobalLayoutListener {
    private TextView titleView;
    /**
     * Scroll position in pixels past which the title fades in; it is recomputed on every layout of
     * the title tip, so it stays 0 until the first layout pass.
     */
    private float titleScrollOffset = 0;

    private TextView sceneNameView;
    private LinearLayout sceneInfoLayout;
    private LinearLayout conditionLayout;
    private LinearLayout conditionContentLayout;
    private ImageView conditionIconView;
    private TextView conditionNameView;
    private TextView conditionContentView;
    private TextView executeTipView;
    private TextView addActionTextView;
    private ImageView sceneIconView;
    private LinearLayout addActionLayout;
    private TextView completeButton;
    private RecyclerView actionRecyclerView;
    private RelativeLayout periodLayout;
    private TextView periodTypeView;
    private TextView periodWeekView;
    private LinearLayout homeShowLayout;
    private View homeShowView;
    private ImageView homeShowIcon;
    /**
     * Two placeholder entries, one DEVICE and one USER, each with no entity id; they are handed to
     * the add-action dialog as its fixed choices.
     */
    private List<ActionInfo> defaultActions = new ArrayList();
    /**
     * The actions being edited. The adapter is built on this list and setData is passed this same
     * list again, so every edit is made on this instance rather than by swapping in a new list.
     */
    private List<ActionInfo> actionList = new ArrayList();
    private AddActionDialog addActionDialog = null;
    private DeviceActionListAdapter actionAdapter = null;
    private AddIconDialog addIconDialog = null;
    private ModfySenceNameDialog modifyNameDialog = null;
    /**
     * Name of the chosen icon, matched by index to getCustomModeIcons; it starts as the first
     * custom icon name, showConditionDetail replaces it with the loaded scene's picture, and the
     * icon dialog updates it.
     */
    public String sceneIconPicture = SmartSceneConfig.helper.getCustomModeIconNames()[0];
    private DelayChooseDialog delayDialog = null;
    private RemoveBottomDialog removeActionDialog;

    private RelativeLayout parentLayout;
    private View decorView;

    /**
     * Null while a new scene is being created; the complete button uses this to choose between the
     * create calls and the save or update calls.
     */
    public SceneInfo sceneInfo;
    public ConditionInfo conditionInfo;
    /**
     * Held in local time while the screen is open; a custom window of type "3" arrives in UTC, is
     * converted to local time in updatePeriodVisibility, and is converted back on a copy only when
     * it is sent.
     */
    public PreconditionInfo.EffectiveTime effectiveTime;
    private SceneDeviceInfo deviceInfo;
    /**
     * Either "scene" or "auto". updateCompleteButtonState and openDeviceActionRn dereference it,
     * so it must be set before either runs while there are actions.
     */
    private String sceneMode;
    private DHLCCircleAlertDialog exitDialog;
    /**
     * Set when an editor is opened, not when a change is confirmed; once true, both the title back
     * button and the system back key show the exit confirmation instead of closing.
     */
    public boolean hasUnsavedChanges = false;

    /**
     * Image options for a device condition that has neither a product id nor an AP id; each of the
     * three option sets differs only in the default drawable used while loading, for an empty URI
     * and on failure.
     */
    private DisplayImageOptions deviceImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
            .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice)
            .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice)
            .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE)
            .build();
    /**
     * Used for a device condition that has no product id but has an AP id.
     */
    private DisplayImageOptions accessoriesImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
            .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice_accessories)
            .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice_accessories)
            .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice_accessories)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE)
            .build();
    /**
     * Used for a device condition that carries a product id.
     */
    private DisplayImageOptions iotImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
            .showImageOnLoading(R.drawable.iot_icon_default)
            .showImageForEmptyUri(R.drawable.iot_icon_default)
            .showImageOnFail(R.drawable.iot_icon_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE)
            .build();

    @Override
    public void onPreInit() {
        // The cast is unchecked; it holds because T is only ever used as the SceneEditView
        // interface that SceneEditPresenter is called through.
        this.presenter = (T) new SceneEditPresenter(this);
    }

    /**
     * Opens the remove sheet for the long-pressed action, and the scene counts as changed even if
     * the user then cancels.
     */
    @Override
    public void onItemLongClick(int selectPicIndex, final ActionInfo action) {
        toggleDeleteActionDialog(true, action);
        hasUnsavedChanges = true; // 标记有修改
    }

    @Override
    public void showLoading4() {
        super.showLoading4();
    }

    public void onCountChanged(int currentCount) {
    }

    /**
     * Returns the current sceneInfo under "SCENE_INFO" with result code 1005, marks the scene data
     * as loaded in SceneDataManager, and closes the screen; onSceneCopied, setAutoRefresh and
     * onSceneDeleted end the same way.
     */
    @Override
    public void onSceneAdded(boolean isSuccess) {
        Intent in = new Intent();
        Bundle ble = new Bundle();
        ble.putSerializable("SCENE_INFO", sceneInfo);
        in.putExtras(ble);
        setResult(1005, in);

        SceneDataManager.getInstance().setLoaded(true);
        this.finish();
    }

    @Override
    public void setAutoRefresh(boolean isAutoRefresh) {
        Intent in = new Intent();
        Bundle ble = new Bundle();
        ble.putSerializable("SCENE_INFO", sceneInfo);
        in.putExtras(ble);
        setResult(1005, in);

        SceneDataManager.getInstance().setLoaded(true);
        this.finish();
    }

    @Override
    public void onPropertiesChanged() {
        hasUnsavedChanges = true; // 标记有修改
        updateCompleteButtonState();
    }

    @Override
    public void showConditionDetail(String smartScene, ConditionInfo info, SceneDeviceInfo deviceInfo, SceneInfo sceneInfo, String propertiesDetail) {
        this.sceneMode = smartScene;
        this.conditionInfo = info;
        this.deviceInfo = deviceInfo;
        // A condition or device passed in means the screen opened on a chosen trigger, so leaving
        // without saving asks for confirmation.
        if (conditionInfo != null || deviceInfo != null) {
            hasUnsavedChanges = true; // 标记有修改
        }
        this.sceneInfo = sceneInfo;
        if (sceneInfo != null) {
            this.sceneIconPicture = sceneInfo.getPicture();
        }
        if (this.sceneInfo != null && this.sceneInfo.getConditionList() != null && this.sceneInfo.getConditionList().size() >= 1) {
            this.conditionInfo = this.sceneInfo.getConditionList().get(0);
            //如果是自动化模式下的定时模式，则更新时间
            if (this.sceneInfo != null && sceneInfo.getSmartType().equals("auto") && this.sceneInfo.getConditionList() != null && this.sceneInfo.getConditionList().size() >= 1
                    && this.sceneInfo.getConditionList().get(0).getEntityType() != null && this.sceneInfo.getConditionList().get(0).getEntityType().equals("TIMING")
                    && sceneInfo.getConditionList().get(0).getProperties() != null) {
                // conditionInfo is the same object as the scene's first condition, so the cron
                // rewritten here also changes the cron stored in sceneInfo.
                if (this.conditionInfo != null) {
                    this.conditionInfo.getProperties().put("cron", SmartSceneConfig.helper.getCronForCurrentTime(sceneInfo.getConditionList().get(0).getProperties().get("cron")));
                }
            }

        }
        if (this.sceneInfo != null && this.sceneInfo.getActionList() != null && this.sceneInfo.getActionList().size() >= 1) {
            // Clearing and refilling keeps the instance that the adapter was built on, so the
            // adapter and this list stay the same object.
            this.actionList.clear();
            this.actionList.addAll(this.sceneInfo.getActionList());
        }
        if (this.sceneInfo != null && this.sceneInfo.getPrecondition() != null && this.sceneInfo.getPrecondition().getEffectiveTime() != null) {
            this.effectiveTime = this.sceneInfo.getPrecondition().getEffectiveTime();
        } else {
            // Default window: type "0", every weekday from 0 to 6, 00:00 to 23:59;
            // updatePeriodText reads these values, so none of them may be null.
            this.effectiveTime = new PreconditionInfo.EffectiveTime();
            this.effectiveTime.setTimeType("0");
            this.effectiveTime.setWeek("0,1,2,3,4,5,6");
            this.effectiveTime.setBeginTime("00:00");
            this.effectiveTime.setEndTime("23:59");
        }
    }

    protected View initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_context);
        // The title starts invisible and is only faded in by scrolling.
        titleView.setAlpha(0);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {

                // Only a crossing of the threshold starts an animation, so scrolling within either
                // side does nothing. For example, with an offset of 100, scrolling from 90 to 110
                // fades the title in and scrolling from 110 to 95 fades it out.
                if (oldt > titleScrollOffset && t <= titleScrollOffset) {
                    titleView.animate().alpha(0).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
                } else if (oldt <= titleScrollOffset && t > titleScrollOffset) {
                    titleView.animate().alpha(1).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(null);
                }
            }
        });
        // Set once here: setting it on every layout pass asks for another layout each time.
        titleView.setText(getResources().getString(R.string.smart_scene_edit));
        TextView titleTip = (TextView) findViewById(R.id.title_tip);
        titleTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The offset is the tip's bottom plus its top padding, minus 5 dp, so the title
                // appears just before the tip has scrolled fully out of view.
                titleScrollOffset = titleTip.getBottom() + titleTip.getPaddingTop() - ViewUtils2.dip2px(InteligentSceneEditActivity.this, 5.0F);
            }
        });

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unsaved edits go through the same confirmation as the system back key.
                if (hasUnsavedChanges) {
                    showExitConfirm();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Returns the title container view; initView does not use this return value.
        return findViewById(R.id.title);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        LogUtils.log("onMessageEvent - code: " + event.getMessage());
        // Only RnBundleEvent carries a bundle; other string events get just the base handling and
        // a log line.
        if (event instanceof RnBundleEvent) {
            String actionMsg = event.getMessage();
            if (RnBundleEvent.ACTION_UPDATE.equals(actionMsg)) {
                Bundle bundle = ((RnBundleEvent) event).getBundle();
                // The updated action comes from the device page as a serialized ActionInfo, along
                // with the index of the action it edits, or -1 when there is none.
                ActionInfo ai = (ActionInfo) bundle.getSerializable(CommonConstants.intelligentUpdatePropertiesInfo);
                int currentSelectAction = bundle.getInt("current_select_action", -1);
                ActionInfo existingAction = null;
                // The index is valid only within the current list; for example, with three
                // actions, index 2 replaces the last one, and -1 or 5 appends instead.
                if (currentSelectAction >= 0 && this.actionList.size() > currentSelectAction) {
                    existingAction = this.actionList.get(currentSelectAction);
                }
                if (existingAction != null) {
                    // The device page does not set the delay, so the delay already chosen on this
                    // screen is copied onto the replacement.
                    ai.setDelay(existingAction.getDelay());
                }


                if (currentSelectAction >= 0 && this.actionList.size() > currentSelectAction) {
                    this.actionList.remove(currentSelectAction);
                    this.actionList.add(currentSelectAction, ai);
                } else {
                    this.actionList.add(ai);
                }
                // Visibility depends only on the list size, and setData then refreshes the rows
                // from the same list.
                updateListVisibility();
                this.actionAdapter.setData(actionList);
            } else if (RnBundleEvent.CONDITION_UPDATE.equals(actionMsg)) {

                Bundle bundle = ((RnBundleEvent) event).getBundle();
                // The condition and mode are replaced for every condition type, but only a weather
                // condition redraws the card here; other types are redrawn by updateConditionView.
                this.conditionInfo = (ConditionInfo) bundle.getSerializable("CONDITION_INFO");
                this.sceneMode = bundle.getString("SCENE_EDIT_MODE", "");
                if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equals("WEATHER")) {
                    conditionContentView.setText(conditionInfo.getShowContent());
                    Glide.with(mContext).load(conditionInfo.getIcon()).into(conditionIconView);
                    conditionNameView.setText(conditionInfo.getShowTitle());
                }
            }
        }
    }

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();
        // Posts a CONDITION_ACTIVITY_CLOSE event with an empty bundle before any view is bound.
        EventBus.getDefault().post(new RnBundleEvent(RnBundleEvent.CONDITION_ACTIVITY_CLOSE, bundle));

        // Every findViewById below depends on the layout set in initListeners.
        initTitleBar();

        decorView = getWindow().getDecorView();
        parentLayout = (RelativeLayout) findViewById(R.id.parent);

        sceneNameView = (TextView) findViewById(R.id.edit_scene_name_content);
        sceneInfoLayout = (LinearLayout) findViewById(R.id.edit_scene_info_layout);
        conditionLayout = (LinearLayout) findViewById(R.id.edit_scene_condition);
        conditionContentLayout = (LinearLayout) findViewById(R.id.edit_scene_condition_content);
        conditionIconView = (ImageView) findViewById(R.id.add_action_iv);
        conditionNameView = (TextView) findViewById(R.id.add_action_name);
        conditionContentView = (TextView) findViewById(R.id.add_action_content);
        executeTipView = (TextView) findViewById(R.id.click_execute_will_execute_tip);
        addActionTextView = (TextView) findViewById(R.id.edit_scene_add_action_tv);

        String tempAddActionText = getString(R.string.smart_scene_add_action);
        // The add row label is the localized text with a literal "+" in front.
        addActionTextView.setText("+" + tempAddActionText);

        this.conditionContentLayout.setOnClickListener(this);
        this.sceneNameView.setOnClickListener(this);
        sceneIconView = (ImageView) findViewById(R.id.edit_scene_icon_iv);
        sceneIconView.setOnClickListener(this);
        addActionLayout = (LinearLayout) findViewById(R.id.edit_scene_add_action_layout);
        addActionLayout.setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.tv_complete);
        completeButton.setOnClickListener(this);
        actionRecyclerView = (RecyclerView) findViewById(R.id.edit_scene_action_list);

        periodLayout = (RelativeLayout) findViewById(R.id.edit_scene_period_layout);
        periodLayout.setOnClickListener(this);
        periodTypeView = (TextView) findViewById(R.id.edit_scene_period_type);
        periodWeekView = (TextView) findViewById(R.id.edit_scene_period_week);

        homeShowLayout = (LinearLayout) findViewById(R.id.edit_scene_is_show_on_home_layout);
        homeShowView = findViewById(R.id.edit_scene_is_show_on_home_view);
        homeShowIcon = (ImageView) findViewById(R.id.edit_scene_is_show_on_home_iv);
        this.homeShowIcon.setOnClickListener(this);

        // The adapter and recycler view must exist before the update calls below, because
        // updateListVisibility uses the recycler view.
        initDefaultActions();
        initActionList();

        // These three calls render from sceneMode, sceneInfo, conditionInfo and effectiveTime; for
        // an automation with a non-timing condition, updatePeriodVisibility dereferences
        // effectiveTime, so showConditionDetail must have run before this point.
        updateConditionView();
        updatePeriodVisibility();
        updateCompleteButtonState();

        //初始化布局变化监听器
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onSceneCopied(long operateID) {
        Intent in = new Intent();
        Bundle ble = new Bundle();
        ble.putSerializable("SCENE_INFO", sceneInfo);
        in.putExtras(ble);
        setResult(1005, in);

        SceneDataManager.getInstance().setLoaded(true);
        this.finish();
    }

    @Override
    public void onSceneDeleted(long operateID) {
        // A negative id leaves the screen open with no result set.
        if (operateID >= 0) {
            Intent in = new Intent();
            Bundle ble = new Bundle();
            ble.putSerializable("SCENE_INFO", sceneInfo);
            in.putExtras(ble);
            setResult(1005, in);

            SceneDataManager.getInstance().setLoaded(true);
            this.finish();
        }
    }

    /**
     * Opens the device's own page for editing one action. The product id serves as both module key
     * and product id, and the intelligence type is "oneEx" in scene mode and "autoCo" otherwise.
     * The show and command values come from the action's properties, and the tag carries the
     * action's position in the adapter, or -1 when it is absent.
     */
    private void openDeviceActionRn(final ActionInfo info) {
        if (null == info) {
            return;
        }
        StartRNHomeModule moduleHome = new StartRNHomeModule();
        moduleHome.setModuleKey(info.getProductId());
        moduleHome.setProductId(info.getProductId());
        moduleHome.setDebug(false);

        StartRNExtendParam startRNExtendParam = new StartRNExtendParam();
        startRNExtendParam.setDeviceId(info.getEntityId());
        startRNExtendParam.setProductId(info.getProductId());
        startRNExtendParam.setGroupControlFlg("0");
        startRNExtendParam.setLanguage(ProviderRouter.getAppHelper().getLanguageCode());
        startRNExtendParam.setShareStatus("1");
        startRNExtendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        startRNExtendParam.setIntelligenceType(sceneMode.equals("scene") ? "oneEx" : "autoCo");
        startRNExtendParam.setIntelligenceOperationType("action");
        startRNExtendParam.setIntelligencEditType("edit");

        // Properties must be non-null; both callers reach this method only after checking that
        // they contain the show key.
        HashMap<String, String> props = info.getProperties();
        startRNExtendParam.setShow(props.get(SmartSceneConfig.helper.getShowAction()));
        startRNExtendParam.setCmd(info.getProperties().get(SmartSceneConfig.helper.getCommandAction()));
        startRNExtendParam.setTag(String.valueOf(this.actionAdapter.getData().indexOf(info)));
        moduleHome.setExtendParam(startRNExtendParam);

        // The progress dialog stays up until the dispatch callback reports success or failure, and
        // a failure also shows a load-failed message.
        showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        ActionHelper.doAction(this, moduleHome.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                LogUtils.debug("225650", "onSuccess(InteligentSceneSelectDeviceActivity.java:344)------->>");
            }

            @Override
            public void onFail(String s, String s1) {
                dismissProgressDialog();
                showMessage(R.string.device_manager_load_failed);
                LogUtils.debug("225650", "onFail(InteligentSceneSelectDeviceActivity.java:351)------->>code=" + s + "     message=" + s1);

            }
        });
    }

    /**
     * Opens the weather condition page with the current condition's title, content, cond value and
     * icon, so the page starts from what is already chosen.
     */
    private void openWeatherConditionRn(String moduleKey, String ProductId, String familyId, String type, String titleStr, String content, String cond, String icon) {
        StartRNHomeModule moduleHome = new StartRNHomeModule();
        moduleHome.setModuleKey(moduleKey);
        moduleHome.setProductId(ProductId);
        moduleHome.setDebug(false);

        StartRNExtendParam startRNExtendParam = new StartRNExtendParam();
        // The caller passes "" when there is no family, and in that case no family id is set at
        // all.
        if (!TextUtils.isEmpty(familyId)) {
            startRNExtendParam.setFamilyId(familyId);
        }
        startRNExtendParam.setType(type);
        startRNExtendParam.setIcon(icon);
        startRNExtendParam.setShowtitle(titleStr);
        startRNExtendParam.setShowcontent(content);
        startRNExtendParam.setCond(cond);
        startRNExtendParam.setLanguage(ProviderRouter.getAppHelper().getLanguageCode());
        startRNExtendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        moduleHome.setExtendParam(startRNExtendParam);

        showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        ActionHelper.doAction(this, moduleHome.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                LogUtils.debug("225650", "onSuccess(InteligentSceneEditActivity.java:344)------->>");
            }

            @Override
            public void onFail(String s, String s1) {
                dismissProgressDialog();
                showMessage(R.string.device_manager_load_failed);
                LogUtils.debug("225650", "onFail(InteligentSceneEditActivity:351)------->>code=" + s + "     message=" + s1);

            }
        });
    }

    /**
     * Converts a local "HH:mm" to UTC "HH:mm". It sets today's date to the given hours and minutes
     * in the default zone, formats that date in UTC, and takes characters 11 to 16 of "yyyy-MM-dd
     * HH:mm:ss". For example, at UTC+8, "02:00" gives "18:00" of the previous day; the day is
     * dropped, and convertWeekToUtc accounts for it. The input must have an integer before and
     * after the first colon.
     */
    private String localTimeToUtc(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取时区EONTUC,即时间+0时区时间
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        date.setHours(Integer.parseInt(time.split(":")[0]));
        date.setMinutes(Integer.parseInt(time.split(":")[1]));
        String UTCDate = sdf.format(date);
        return UTCDate.substring(11, 16);
    }

    /**
     * Converts a UTC "HH:mm" to local time. The local wall-clock text is reread as UTC and then
     * formatted in the default zone. For example, at UTC+8, "18:00" is read as 18:00 UTC and gives
     * "02:00".
     */
    private String utcTimeToLocal(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setHours(Integer.parseInt(time.split(":")[0]));
        date.setMinutes(Integer.parseInt(time.split(":")[1]));
        String localDate = sdf.format(date);
        // Switching the zone only after formatting is what makes the same text parse as a UTC
        // time.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = sdf.parse(localDate);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date.getTime()).substring(11, 16);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       // The input comes back unchanged only when parsing fails.
       return time;
    }

    /**
     * Returns a new effective time with the same type and the week, begin and end times of the
     * given local window converted to UTC. The given window is left unchanged.
     */
    private PreconditionInfo.EffectiveTime toUtcCopy(PreconditionInfo.EffectiveTime time) {
        PreconditionInfo.EffectiveTime utcTime = new PreconditionInfo.EffectiveTime();
        utcTime.setTimeType(time.timeType);
        // The week is converted before the begin time, because the conversion needs the local
        // begin time to tell whether the window crosses midnight.
        utcTime.setWeek(convertWeekToUtc(time.week, time.beginTime));
        utcTime.setBeginTime(localTimeToUtc(time.beginTime));
        utcTime.setEndTime(localTimeToUtc(time.endTime));
        return utcTime;
    }

    /**
     * Shifts a comma-separated list of weekdays, 0 to 6, by one day when the local begin time
     * falls on another UTC date, and returns it unchanged otherwise. The list must be non-empty
     * and contain only integers, or parseInt throws.
     */
    private String convertWeekToUtc(String week, String time) {
        ArrayList<Integer> list;
        list = new ArrayList<>();
        boolean isExist = false;
        // The begin time and the zone and DST offset are compared in minutes, so half-hour
        // offsets count. For example, begin "02:00" at UTC+8 gives 120 - 480 = -360, which is
        // below 0, so every weekday moves back one. In that case 0 wraps to 6, and "0,1" becomes "0,6".
        // With the 6 appended there is no trailing comma to strip.
        long utcMinutes = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]) - DateUtils.getZoneAndDstOffset() / 1000 / 60;
        if (utcMinutes < 0) {
            if (week.contains(",")) {
                String datas[] = week.split(",");
                for (String value : datas) {
                    if (Integer.parseInt(value) - 1 < 0) {
                        isExist = true;
                    } else {
                        list.add((Integer.parseInt(value) - 1) % 7);
                    }
                }
            } else {
                if (Integer.parseInt(week) - 1 < 0) {
                    isExist = true;
                } else {
                    list.add((Integer.parseInt(week) - 1) % 7);
                }
            }

            StringBuilder weekdayBuilder = new StringBuilder();
            for (Integer value : list) {
                weekdayBuilder.append(value).append(",");
            }
            if (isExist) {
                weekdayBuilder.append(6);
                week = weekdayBuilder.toString();
            } else {
                String weekday = weekdayBuilder.toString();
                week = weekday.substring(0, weekday.length() - 1);
            }
        } else if (utcMinutes >= 24 * 60) {
            if (week.contains(",")) {
                String datas[] = week.split(",");
                for (String value : datas) {
                    if (Integer.parseInt(value) + 1 > 7) {
                        isExist = true;
                    } else {
                        list.add((Integer.parseInt(value) + 1) % 7);
                    }
                }
            } else {
                if (Integer.parseInt(week) + 1 > 7) {
                    isExist = true;
                } else {
                    list.add((Integer.parseInt(week) + 1) % 7);
                }
            }

            StringBuilder weekdayBuilder = new StringBuilder();
            // Only a day above 6 sets the flag; it is written as a leading 0, and the trailing
            // comma is then stripped.
            if (isExist) {
                weekdayBuilder.append(0).append(",");
            }
            for (Integer value : list) {
                weekdayBuilder.append(value).append(",");
            }
            String weekday = weekdayBuilder.toString();
            week = weekday.substring(0, weekday.length() - 1);
        }

        // A begin time that stays on the same UTC date returns the week exactly as given.
        return week;
    }

    /**
     * Takes a UTC weekday list and begin time and returns the local weekday list, with the same
     * input rules as convertWeekToUtc.
     */
    private String convertWeekToLocal(String week, String time) {
        ArrayList<Integer> list;
        list = new ArrayList<>();
        boolean isExist = false;
        // This is the reverse of convertWeekToUtc: the offset is added to the UTC begin time, in
        // minutes. For example, "20:00" at UTC+8 gives 1200 + 480 = 1680, which is 24 hours or
        // more, so every weekday moves forward one.
        long localMinutes = Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]) + DateUtils.getZoneAndDstOffset() / 1000 / 60;
        // This branch is reached only with a negative zone offset. For example, "02:00" at UTC-5
        // gives 120 - 300 = -180, so every weekday moves back one; a 0 is dropped and 6 is
        // appended at the end, so "0,3" gives "2,6".
        if (localMinutes < 0) {
            if (week.contains(",")) {
                String datas[] = week.split(",");
                for (String value : datas) {
                    if (Integer.parseInt(value) - 1 < 0) {
                        isExist = true;
                    } else {
                        list.add((Integer.parseInt(value) - 1) % 7);
                    }
                }
            } else {
                if (Integer.parseInt(week) - 1 < 0) {
                    isExist = true;
                } else {
                    list.add((Integer.parseInt(week) - 1) % 7);
                }
            }

            StringBuilder weekdayBuilder = new StringBuilder();
            for (Integer value : list) {
                weekdayBuilder.append(value).append(",");
            }
            if (isExist) {
                weekdayBuilder.append(6);
                week = weekdayBuilder.toString();
            } else {
                String weekday = weekdayBuilder.toString();
                week = weekday.substring(0, weekday.length() - 1);
            }
        } else if (localMinutes >= 24 * 60) {
            if (week.contains(",")) {
                String datas[] = week.split(",");
                for (String value : datas) {
                    // The forward case mirrors convertWeekToUtc: 6 wraps to 0 through % 7, and
                    // only a value above 6 becomes a leading 0.
                    if (Integer.parseInt(value) + 1 > 7) {
                        isExist = true;
                    } else {
                        list.add((Integer.parseInt(value) + 1) % 7);
                    }
                }
            } else {
                if (Integer.parseInt(week) + 1 > 7) {
                    isExist = true;
                } else {
                    list.add((Integer.parseInt(week) + 1) % 7);
                }
            }

            StringBuilder weekdayBuilder = new StringBuilder();
            if (isExist) {
                weekdayBuilder.append(0).append(",");
            }
            for (Integer value : list) {
                weekdayBuilder.append(value).append(",");
            }
            String weekday = weekdayBuilder.toString();
            week = weekday.substring(0, weekday.length() - 1);
        }

        return week;
    }

    /**
     * The isAdded check stops a second tap from adding the same fragment twice. Any exception from
     * show, such as the one the fragment manager throws after state has been saved, is printed and
     * swallowed.
     */
    public void showAddActionDialog(AddActionDialog dialog, FragmentActivity activity) {
        try {
            if (dialog.isAdded())
                return;
            dialog.setCancelOnOutsideTouch(true);
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other show helpers, this one does not check isAdded; toggleDelayDialog creates a
     * fresh dialog for every call.
     */
    public void showDelayDialog(DelayChooseDialog dialog, FragmentActivity activity) {
        try {
            dialog.setCanceledOnTouchOutside(true);
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showExitConfirm() {
        // A confirmation that is still visible is dismissed first, so at most one shows at a time.
        dismissExitDialog();
        exitDialog = new DHLCCircleAlertDialog.Builder(this)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.device_manager_not_saved_tip)
                .setLeftButton(R.string.common_cancel, new DHLCCircleAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DHLCCircleAlertDialog dialog, int which, boolean checked) {

                    }
                })
                .setRightButton(R.string.device_manager_exit, new DHLCCircleAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DHLCCircleAlertDialog dialog, int which, boolean checked) {
                        // Exiting closes the screen without saving; the cancel button's listener
                        // does nothing.
                        finish();

                    }
                })
                .build();
        exitDialog.show(getSupportFragmentManager(), "");
    }

    private void dismissExitDialog() {
        // The reference is cleared only while the dialog is visible; otherwise it is simply
        // replaced by the next one built.
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }

    /**
     * The button needs at least one action, and in scene mode also a non-empty name; an automation
     * needs only actions. For example, in scene mode with two actions and an empty name, the
     * button is disabled. The name is read from the text view, so it reflects the last confirmed
     * name dialog.
     */
    public void updateCompleteButtonState() {
        boolean shouldEnable = true;
        // 判断是否有动作+ 是否有名字
        if (this.actionList == null || this.actionList.size() < 1) {
            shouldEnable = false;
        } else if (sceneMode.equalsIgnoreCase("scene") && TextUtils.isEmpty(this.sceneNameView.getText().toString())) {
            shouldEnable = false;
        }

        completeButton.setEnabled(shouldEnable);
    }

    public void updateListVisibility() {
        // An empty list hides the recycler view; the add row stays visible below 16 actions. For
        // example, with 15 actions the row is shown and with 16 it is hidden. This does not
        // refresh the adapter, so callers call setData themselves.
        this.actionRecyclerView.setVisibility(this.actionList == null || this.actionList.size() < 1 ? View.GONE : View.VISIBLE);
        this.addActionLayout.setVisibility(this.actionList != null && this.actionList.size() >= 16 ? View.GONE : View.VISIBLE);
    }

    public void initDefaultActions() {
        // The same list object is cleared and refilled, so anything holding it sees the new
        // entries.
        defaultActions.clear();
        ActionInfo phoneInfo = new ActionInfo();
        phoneInfo.setEntityType("DEVICE");
        ActionInfo userInfo = new ActionInfo();
        userInfo.setEntityType("USER");
        defaultActions.add(phoneInfo);
        defaultActions.add(userInfo);
    }

    public void initActionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        actionRecyclerView.setLayoutManager(layoutManager);
        // Fixed size is declared, and changes in list contents are pushed through setData or
        // notifyDataSetChanged.
        actionRecyclerView.setHasFixedSize(true);
        actionRecyclerView.addItemDecoration(new LineItemDecoration(ContextCompat.getColor(getBaseContext(), R.color.c64)));
        actionAdapter = new DeviceActionListAdapter(this, actionList);
        actionRecyclerView.setAdapter(actionAdapter);
        // The activity receives row clicks, delay clicks and long presses through onItemClick,
        // onDelayClick and onItemLongClick.
        actionAdapter.setClickListener(this);
        updateListVisibility();
    }

    /**
     * The add-action dialog is built once and reused; its listener is reattached, and the current
     * actions and scene are handed to it on every show, so it reflects the latest list. Hiding
     * assumes it has been shown before.
     */
    public void toggleAddActionDialog(boolean isShown) {
        initDefaultActions();
        if (isShown) {
            if (addActionDialog == null) {
                addActionDialog = new AddActionDialog(defaultActions, false);
            }

            addActionDialog.setOnClickListener(new AddActionDialog.ActionClickListener() {
                @Override
                public void onClick() {
                    addActionDialog.dismissAllowingStateLoss();
                }
            });

            try {
                if (!addActionDialog.isAdded())
                    showAddActionDialog(addActionDialog, InteligentSceneEditActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            addActionDialog.setActions(actionList);
            addActionDialog.setSceneInfo(sceneInfo);
            hasUnsavedChanges = true; // 标记有修改
        } else {
            this.addActionDialog.dismiss();
        }
    }

    /**
     * When an icon is chosen, the drawable and the name are taken at the same index from the two
     * parallel icon arrays; a negative index closes the dialog without any change. The dialog
     * preselects the current icon by name.
     */
    public void toggleIconDialog(boolean isShown) {
        if (isShown) {
            if (addIconDialog == null) {
                addIconDialog = new AddIconDialog();
            }
            addIconDialog.setOnClickListener(new AddIconDialog.IconSelectListener() {
                @Override
                public void onIconSelected(int selectPicIndex) {
                    addIconDialog.dismissAllowingStateLoss();
                    if (selectPicIndex >= 0) {
                        sceneIconView.setImageResource(SmartSceneConfig.helper.getCustomModeIcons()[selectPicIndex]);
                        sceneIconPicture = SmartSceneConfig.helper.getCustomModeIconNames()[selectPicIndex];
                    }
                }
            });
            addIconDialog.selectIconByName(sceneIconPicture);
            showAddIconDialog(addIconDialog, InteligentSceneEditActivity.this);
            hasUnsavedChanges = true; // 标记有修改
        } else {
            this.addIconDialog.dismiss();
        }
    }

    /**
     * Same guards as showAddActionDialog: no double add, and exceptions from show are swallowed.
     */
    public void showAddIconDialog(AddIconDialog dialog, FragmentActivity activity) {
        try {
            if (dialog.isAdded())
                return;
            dialog.setCancelOnOutsideTouch(true);
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing an action takes three steps: the bottom sheet, then a confirmation alert, then the
     * removal. The sheet's listener is replaced on every call, so it always captures the action
     * that was last long-pressed.
     */
    public void toggleDeleteActionDialog(boolean isShown, final ActionInfo action) {
        if (isShown) {
            if (removeActionDialog == null) {
                removeActionDialog = new RemoveBottomDialog();
            }
            removeActionDialog.setOnClickListener(new RemoveBottomDialog.OnRemoveClickListener() {
                @Override
                public void onRemoveClick(int selectPicIndex) {
                    LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getHostContext());
                    builder.setTitle(InteligentSceneEditActivity.this.getResources().getString(R.string.common_notice));
                    builder.setMessage(getString(R.string.smart_scene_delete_actions_message));
                    builder.setLeftButton(R.string.common_cancel, null);
                    builder.setRightButton(getString(R.string.common_confirm), new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {

                            // The position comes from the adapter's data by equals. The removal
                            // goes ahead only if that position is inside actionList and the entity
                            // ids match, so an action that has already moved is left in place,
                            // though the views still refresh. getEntityId must be non-null here.
                            int currentSelectIndex = actionAdapter.getData().indexOf(action);

                            if (currentSelectIndex >= 0 && currentSelectIndex < actionList.size()) {
                                ActionInfo oldAction = actionList.get(currentSelectIndex);
                                if (oldAction.getEntityId().equals(action.getEntityId())) {
                                    actionList.remove(currentSelectIndex);
                                }
                                updateCompleteButtonState();
                                // After a removal, the reused add-action dialog is set to not
                                // selectable.
                                if (addActionDialog != null)
                                    addActionDialog.setSelectable(false);
                                actionAdapter.setData(actionList);
                                updateListVisibility();
                            }
                        }
                    });

                    builder.build().show(getSupportFragmentManager(), "");
                }
            });
            removeActionDialog.show(getSupportFragmentManager(), "RemoveBottomDialog");

        } else {
            removeActionDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reuses the same bottom sheet as action removal but attaches a listener that does nothing,
     * which replaces any action-removal listener attached earlier.
     */
    public void toggleConditionRemoveDialog(boolean b) {
        if (b) {
            if (removeActionDialog == null) {
                removeActionDialog = new RemoveBottomDialog();
            }
            removeActionDialog.setOnClickListener(new RemoveBottomDialog.OnRemoveClickListener() {
                @Override
                public void onRemoveClick(int selectPicIndex) {
                }
            });
            removeActionDialog.show(getSupportFragmentManager(), "RemoveBottomDialog");
            hasUnsavedChanges = true; // 标记有修改
        } else {
            removeActionDialog.dismissAllowingStateLoss();
        }
    }

    public void toggleModifyNameDialog(boolean isShown) {
        if (isShown) {
            // A new name dialog is built on every call, seeded with the name currently shown, so
            // cancelling leaves the shown name unchanged.
            modifyNameDialog = new ModfySenceNameDialog(new ModfySenceNameDialog.NameEditListener() {
                @Override
                public void cancel() {
                    modifyNameDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onNameConfirmed(int selectIndex, String name) {

                    // Only a confirmed name reaches the view, and the button state is recomputed
                    // because in scene mode the name decides whether saving is allowed.
                    sceneNameView.setText(name);
                    updateCompleteButtonState();
                    modifyNameDialog.dismissAllowingStateLoss();
                }
            }, R.string.device_add_info, R.string.device_modify_sn_content, sceneNameView.getText().toString(), false);
            modifyNameDialog.show(getSupportFragmentManager(), "UploadDeviceLogDialog");
            hasUnsavedChanges = true; // 标记有修改
        } else {
            this.modifyNameDialog.dismissAllowingStateLoss();
            updateCompleteButtonState();
        }
    }

    public void toggleDelayDialog(boolean isShown, final ActionInfo action) {
        if (isShown) {
            if (delayDialog == null) {
                delayDialog = null;
            }
            // The dialog is rebuilt from the tapped action on every call, so it always opens on
            // that action's current delay.
            delayDialog = DelayChooseDialog.Companion.create(action);
            delayDialog.setOnClickListener(new DelayChooseDialog.DelayConfirmListener() {
                @Override
                public void onConfirm(@NonNull ActionInfo actionInfo) {
                    delayDialog.dismissAllowingStateLoss();

                    // The edited copy replaces the original at the original's adapter position; if
                    // the original has already been removed, nothing changes. notifyDataSetChanged
                    // redraws rows from the list the adapter already holds.
                    if (actionAdapter.getData().contains(action)) {
                        int curPositon = actionAdapter.getData().indexOf(action);
                        if (curPositon >= 0 && actionList.size() > curPositon) {
                            actionList.remove(curPositon);
                            actionList.add(curPositon, actionInfo);
                        }
                        actionAdapter.notifyDataSetChanged();
                    }
                }
            });
            showDelayDialog(delayDialog, InteligentSceneEditActivity.this);
        } else {
            if (delayDialog != null)
                delayDialog.dismiss();
        }
    }

    @Override
    public void onDelayClick(int viewId, ActionInfo info) {
        // Only the delay area of a row opens the delay picker.
        if (viewId == R.id.delayed_ly) {
            toggleDelayDialog(true, info);
        }
    }

    @Override
    public void onItemClick(int viewId, ActionInfo info) {
        if (viewId == R.id.swipe_layout) {
            // An action whose device is missing from the local cache is passed to the presenter's
            // addAction, marked as a selection, instead of opening an editor directly.
            if (BasicInfoCacheManager.INSTANCE.getBasicDevice(info.getProductId(), info.getEntityId()) == null) {
                // 本地缓存中没有该设备，交由 presenter 查询
                ((SceneEditView) presenter).addAction(info.getProductId(), info.getEntityId(), true, info);
                return;
            }
            // Actions that carry the show property are edited on the device's own page; the rest
            // go to the native action picker, answered under request code 10004.
            if (info.getProperties() != null && info.getProperties().containsKey(SmartSceneConfig.helper.getShowAction())) {
                openDeviceActionRn(info);
                return;
            }
            Intent intent = new Intent(this, InteligentSceneSelectDeviceActionActivity.class);
            Bundle extras = new Bundle();
            extras.putString("device_id", info.getEntityId());
            extras.putString("product_id", info.getProductId());
            extras.putString("ap_id", info.getApId());
            extras.putSerializable("ACTION_INFO", info);
            extras.putLong("SCENE_ID", this.sceneInfo != null ? this.sceneInfo.getId() : 0);
            // SCENE_TYPE is 2 for a loaded automation and 1 for a manual scene or a scene not yet
            // saved.
            extras.putInt("SCENE_TYPE", this.sceneInfo != null && this.sceneInfo.getSmartType().equals("auto") ? 2 : 1);
            extras.putInt("current_select_action", this.actionAdapter.getData().indexOf(info));
            intent.putExtras(extras);
            startActivityForResult(intent, 10004);
            hasUnsavedChanges = true; // 标记有修改
        } else if (viewId == R.id.parent_layout) {
            Intent intent = new Intent(this, SceneNotDisturbActivity.class);
            Bundle extras = new Bundle();
            extras.putSerializable("ACTION_INFO", info);
            extras.putInt("current_select_action", this.actionAdapter.getData().indexOf(info));
            intent.putExtras(extras);
            startActivityForResult(intent, 10001);
            hasUnsavedChanges = true; // 标记有修改
        }
    }

    @Override
    protected void initListeners() {
        // The layout is set here, and initView's view lookups depend on it being in place first.
        this.setContentView(R.layout.activity_edit_scene);
    }

    @Override
    protected void initData() {
        ((SceneEditView) presenter).onNewIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits block the default back handling until the user confirms.
        if (hasUnsavedChanges) {
            showExitConfirm();
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The complete button has four paths: sceneInfo null means create, otherwise save or
        // update; within each, "auto" goes to the condition-based call and anything else to the
        // name-and-icon call. When sceneInfo is null and sceneMode is null, the scene path runs; a
        // mode that is set but is neither "scene" nor "auto" sends nothing.
        if (v.getId() == R.id.tv_complete) {// 完成
            if (sceneInfo == null) {
                if (sceneMode != null && !sceneMode.equals("scene")) {
                    if (sceneMode.equals("auto")) {
                        // An automation's name is the condition title shown on the card, and its
                        // picture is derived from the condition type, so conditionInfo must be
                        // non-null here.
                        String tempName = conditionNameView.getText().toString();
                        List<ConditionInfo> tempCondition = new ArrayList<>();
                        if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equals("TIMING")) {
                            // The cron is rewritten in place on conditionInfo before sending,
                            // reversing the rewrite applied when the scene was loaded.
                            conditionInfo.getProperties().put("cron", SmartSceneConfig.helper.getCronForTime(conditionInfo.getProperties().get("cron")));
                        }
                        tempCondition.add(conditionInfo);
                        if (sceneInfo != null) {
                            sceneInfo.setPicture(SmartSceneConfig.helper.getSmartModeIconName(conditionInfo.getEntityType()));
                            sceneInfo.setName(tempName);
                            sceneInfo.setConditionList(tempCondition);
                            sceneInfo.setActionList(actionList);
                        }
                        // A custom window is converted back to UTC before it is sent. The UTC
                        // window goes into a copy, so effectiveTime keeps local time and tapping
                        // complete again converts it only once.
                        PreconditionInfo.EffectiveTime sentTime = this.effectiveTime;
                        if ("3".equals(this.effectiveTime.timeType)) {
                            sentTime = toUtcCopy(effectiveTime);
                        }
                        PreconditionInfo preconditionInfo = new PreconditionInfo();
                        preconditionInfo.setEffectiveTime(sentTime);

                        ((SceneEditView) presenter).createScene(tempName, SmartSceneConfig.helper.getSmartModeIconName(conditionInfo.getEntityType()), actionList, tempCondition, preconditionInfo);
                    }
                } else {
                    // A manual scene is sent with the chosen icon name, the shown name, the home
                    // toggle state and the actions; each branch of the label check makes the same
                    // call, and homeShowIcon is read in all of them.
                    final String tempString = sceneIconPicture;
                    final String tempName = sceneNameView.getText().toString();
                    if (sceneInfo != null) {
                        sceneInfo.setPicture(tempString);
                        sceneInfo.setName(tempName);
                        sceneInfo.setActionList(actionList);
                    }
                    UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
                    if (userInfo != null && userInfo.getLabel() == 1) {
                        if (homeShowIcon != null) {
                            ((SceneEditView) presenter).saveAutomaticScene(tempName, tempString, homeShowIcon.isSelected(), actionList);
                        } else {
                            ((SceneEditView) presenter).saveAutomaticScene(tempName, tempString, homeShowIcon.isSelected(), actionList);
                        }
                    } else {
                        ((SceneEditView) presenter).saveAutomaticScene(tempName, tempString, homeShowIcon.isSelected(), actionList);
                    }
                }

            } else {
                if (sceneMode != null && !sceneMode.equals("scene")) {
                    if (sceneMode.equals("auto")) {
                        // Same condition handling as the create path, but sent through saveScene
                        // with the existing scene id and the picture just stored on sceneInfo.
                        String tempName = conditionNameView.getText().toString();
                        List<ConditionInfo> tempCondition = new ArrayList<>();
                        if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equals("TIMING")) {
                            conditionInfo.getProperties().put("cron", SmartSceneConfig.helper.getCronForTime(conditionInfo.getProperties().get("cron")));
                        }
                        tempCondition.add(conditionInfo);

                        if (sceneInfo != null) {
                            sceneInfo.setPicture(SmartSceneConfig.helper.getSmartModeIconName(conditionInfo.getEntityType()));
                            sceneInfo.setName(tempName);
                            sceneInfo.setConditionList(tempCondition);
                            sceneInfo.setActionList(actionList);
                        }
                        // As in the create path, the UTC window goes into a copy, so effectiveTime
                        // keeps local time. Here timeType must not be null, because it is dereferenced
                        // directly.
                        PreconditionInfo.EffectiveTime sentTime = this.effectiveTime;
                        if (this.effectiveTime.timeType.equals("3")) {
                            sentTime = toUtcCopy(effectiveTime);
                        }
                        PreconditionInfo preconditionInfo = new PreconditionInfo();
                        preconditionInfo.setEffectiveTime(sentTime);

                        ((SceneEditView) presenter).saveScene(sceneInfo.getId(),
                                tempName, sceneInfo.getPicture(), actionList, tempCondition, preconditionInfo);
                    }
                } else {
                    // Editing a manual scene updates it by id and home type. The home flag is sent
                    // only for users with label 1; other users always send false. The icon sent is
                    // sceneIconPicture, even when sceneInfo's picture was set from a condition.
                    final String tempString = sceneIconPicture;
                    final String tempName = sceneNameView.getText().toString();
                    if (sceneInfo != null) {
                        if (conditionInfo != null) {
                            sceneInfo.setPicture(SmartSceneConfig.helper.getSmartModeIconName(conditionInfo.getEntityType()));
                        }
                        sceneInfo.setName(tempName);
                        sceneInfo.setActionList(actionList);
                    }
                    UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
                    if (userInfo != null && userInfo.getLabel() == 1 && homeShowIcon != null) {
                        ((SceneEditView) presenter).updateScene(sceneInfo.getId(), sceneInfo.getHomeType(),
                                tempName, tempString, homeShowIcon.isSelected(), actionList);
                    } else {
                        ((SceneEditView) presenter).updateScene(sceneInfo.getId(), sceneInfo.getHomeType(),
                                tempName, tempString, false, actionList);
                    }
                }
            }
        } else if (v.getId() == R.id.edit_scene_add_action_layout) {//添加动作
            // A fast repeated tap still records the click, because the early return skips the
            // tracking call at the end.
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            this.toggleAddActionDialog(true);

        } else if (v.getId() == R.id.edit_scene_icon_iv) {//图标修改
            toggleIconDialog(true);
        } else if (v.getId() == R.id.edit_scene_name_content) {//修改名称
            toggleModifyNameDialog(true);

        } else if (v.getId() == R.id.edit_scene_condition_content) {//选择条件
            // A condition tap opens the editor for the condition's type, and each editor answers
            // under its own request code. getEntityType must be non-null here; the scene still
            // counts as changed when there is no condition at all.
            if (conditionInfo != null) {
                if (conditionInfo.getEntityType().equalsIgnoreCase("GEOINTO") || conditionInfo.getEntityType().equalsIgnoreCase("GEOOUTOF")) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CONDITION_INFO", conditionInfo);
                    bundle.putSerializable("GEO_MODE", conditionInfo.getEntityType());
                    Intent intent;
                    long uidNow = ProviderRouter.getUserProvider().getUserId();
                    // The geofence guide is shown while the per-user flag "isShowGeofenceGuide_"
                    // plus the user id is absent or true; afterwards the map opens directly.
                    boolean isFirst = DataStore.getInstance(this).getBooleanWithDefault("isShowGeofenceGuide_" + uidNow, true);
                    if (isFirst) {
                        intent = new Intent(this, GeofenceGuideActivity.class);
                    } else {
                        intent = new Intent(this, GeofenceMapActivity.class);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10010);

                } else if (conditionInfo.getEntityType().equalsIgnoreCase("DEVICE")) {
                    Intent intent = new Intent(this, InteligentSceneSelectDeviceConditionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SCENE_DEVICE_INFO", deviceInfo);
                    bundle.putSerializable("CONDITION_INFO", conditionInfo);
                    // The first property key is taken as the message type; with no property no
                    // type is passed, and the condition page opens with none selected.
                    bundle.putString("condition_msg_type", conditionInfo.getProperties().isEmpty() ? null : conditionInfo.getProperties().keySet().iterator().next());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10006);

                } else if (conditionInfo.getEntityType().equalsIgnoreCase("TIMING")) {
                    Intent intent = new Intent(this, com.mm.android.inteligentscene.p_timing.InteligentTimingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CONDITION_INFO", conditionInfo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10008);
                } else if (conditionInfo.getEntityType().equalsIgnoreCase("WEATHER")) {
                    FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                    // Weather is edited on a separate page, and its result comes back as a
                    // CONDITION_UPDATE event rather than through onActivityResult.
                    openWeatherConditionRn("imouLifeWeather", "WeatherManager", familityInfo == null ? "" : familityInfo.getFamilyId(), "2", conditionInfo.getShowTitle(), conditionInfo.getShowContent(), conditionInfo.getProperties().get("cond"), conditionInfo.getIcon());

                }
            }
            hasUnsavedChanges = true; // 标记有修改
        } else if (v.getId() == R.id.edit_scene_period_layout) {//生效时段
            Intent intent = new Intent(this, InteligentScenePeriodActivity.class);
            // The period page receives the local-time window and answers with request and result
            // code 10013.
            intent.putExtra("effectiveTime", effectiveTime);
            startActivityForResult(intent, 10013);
        } else if (v.getId() == R.id.edit_scene_is_show_on_home_iv) {//是否在首页中显示
            // Only users with label 1 may toggle the home flag; this line requires getUserInfo to
            // be non-null, unlike updateHomeShowVisibility.
            if (ProviderRouter.getUserProvider().getUserInfo().getLabel() != 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            hasUnsavedChanges = true; // 标记有修改
            homeShowIcon.setSelected(!homeShowIcon.isSelected());
        }
        // Every click that reaches here is recorded once, including a complete tap that sends
        // nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.edit_scene_condition) {
            toggleConditionRemoveDialog(true);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void addAction(String productId, String deviceId, boolean isSelectAction, final ActionInfo info) {
        // Called with a device that may not be cached; a cache miss shows a no-authority message
        // instead of an editor.
        if (BasicInfoCacheManager.INSTANCE.getBasicDevice(productId, deviceId) == null) {
            showMessage(R.string.common_no_authority);
            return;
        }
        if (isSelectAction) {
            // Same routing as a row tap: actions that carry the show property open the device
            // page, and the rest go to the native picker. The native path dereferences info, so it
            // must be non-null there.
            if (info != null && info.getProperties() != null && info.getProperties().containsKey(SmartSceneConfig.helper.getShowAction())) {
                openDeviceActionRn(info);
                return;
            }
            Intent intent = new Intent(this, InteligentSceneSelectDeviceActionActivity.class);
            Bundle extras = new Bundle();
            extras.putString("device_id", info.getEntityId());
            extras.putString("product_id", info.getProductId());
            extras.putString("ap_id", info.getApId());
            extras.putSerializable("ACTION_INFO", info);
            extras.putLong("SCENE_ID", this.sceneInfo != null ? this.sceneInfo.getId() : 0);
            extras.putInt("SCENE_TYPE", this.sceneInfo != null && this.sceneInfo.getSmartType().equals("auto") ? 2 : 1);
            extras.putInt("current_select_action", this.actionAdapter.getData().indexOf(info));
            intent.putExtras(extras);
            startActivityForResult(intent, 10004);
            hasUnsavedChanges = true; // 标记有修改
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.info("225650", "onActivityResult" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both its request code and its result code, except the 1008 and 1010
        // branches, which accept any request code; branches are tried in order and the first match
        // wins.
        if (requestCode == 10001 && resultCode == 1001 && data != null) {//从选择勿扰模式界面返回
            HashMap<String, String> extra = (HashMap) data.getSerializableExtra("state");
            ActionInfo info = (ActionInfo) data.getSerializableExtra("action");
            LogUtils.info("225650", "从选择勿扰模式界面返回");
            int currentSelectAction = data.getIntExtra("current_select_action", -1);
            // A do-not-disturb result always becomes a fresh USER action with an empty entity id,
            // holding the returned "state" map as its properties.
            ActionInfo action = new ActionInfo();
            action.setEntityId("");
            action.setEntityType("USER");
            action.setProperties(extra);
            // Replace-or-append by index, as in onMessageEvent: an index outside the list appends.
            if (currentSelectAction >= 0 && this.actionList.size() > currentSelectAction) {
                this.actionList.remove(currentSelectAction);
                this.actionList.add(currentSelectAction, action);
            } else {
                this.actionList.add(action);
            }
            updateListVisibility();
            this.actionAdapter.setData(this.actionList);
        } else if (requestCode == 10002 && resultCode == 1003 && data != null) {//从选择设备界面返回
            ActionInfo action = (ActionInfo) data.getSerializableExtra("action");
            LogUtils.info("225650", "从选择设备界面返回");
            int currentSelectAction = data.getIntExtra("current_select_action", -1);
            if (currentSelectAction >= 0 && this.actionList.size() > currentSelectAction) {
                this.actionList.remove(currentSelectAction);
                this.actionList.add(currentSelectAction, action);
            } else {
                this.actionList.add(action);
            }
            updateListVisibility();
            this.actionAdapter.setData(this.actionList);
        } else if (requestCode == 10006 && resultCode == 1006 && data != null) {//从选择设备界面返回
            deviceInfo = (SceneDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            conditionInfo = (ConditionInfo) data.getSerializableExtra("CONDITION_INFO");
            // Choosing a device condition forces automation mode and makes it the scene's only
            // condition; getConditionList must be non-null when sceneInfo exists.
            sceneMode = "auto";
            if (sceneInfo != null) {
                sceneInfo.getConditionList().clear();
                sceneInfo.getConditionList().add(conditionInfo);
            }
            updateConditionView();
            updateListVisibility();
        } else if (requestCode == 10004 && resultCode == 1004 && data != null) {//从编辑动作返回
            ActionInfo action = (ActionInfo) data.getSerializableExtra("action");
            int currentSelectAction = data.getIntExtra("current_select_action", -1);
            if (currentSelectAction >= 0 && this.actionList.size() > currentSelectAction) {
                this.actionList.remove(currentSelectAction);
                this.actionList.add(currentSelectAction, action);
            } else {
                this.actionList.add(action);
            }
            updateListVisibility();
            this.actionAdapter.setData(this.actionList);
        } else if (resultCode == 1008 && data != null) {
            //更新条件
            conditionInfo = (ConditionInfo) data.getSerializableExtra("CONDITION_INFO");
            sceneMode = "auto";
            if (sceneInfo != null) {
                sceneInfo.getConditionList().clear();
                sceneInfo.getConditionList().add(conditionInfo);
            }
            updateConditionView();
            updateListVisibility();
        } else if (resultCode == 1010 && data != null) {
            //更新条件
            conditionInfo = (ConditionInfo) data.getSerializableExtra("CONDITION_INFO");
            sceneMode = "auto";
            if (sceneInfo != null) {
                sceneInfo.getConditionList().clear();
                sceneInfo.getConditionList().add(conditionInfo);
            }
            updateConditionView();
        } else if (requestCode == 10013 && resultCode == 10013 && data != null) {
            // The returned window is stored and shown as returned, with no conversion; only the
            // copy sent on save is converted to UTC, and only for type "3".
            effectiveTime = (PreconditionInfo.EffectiveTime) data.getSerializableExtra("effectiveTime");
            updatePeriodText();

        }

        // Runs after every result, including cancelled ones, because a condition or action change
        // can flip the complete button.
        updateCompleteButtonState();
    }

    public void updateHomeShowVisibility() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        // A missing user counts as label 0, which hides the home row and its divider.
        long label = userInfo == null ? 0 : userInfo.getLabel();
        if (label != 1) {
            homeShowLayout.setVisibility(View.GONE);
            homeShowView.setVisibility(View.GONE);
        } else {
            homeShowLayout.setVisibility(View.VISIBLE);
            homeShowView.setVisibility(View.VISIBLE);
        }
    }

    public void updatePeriodVisibility() {
        TextView periodTipView = (TextView) findViewById(R.id.edit_scene_period_tv);
        // The period row is shown only for an automation whose condition is not TIMING; this reads
        // getEntityType directly, so it must be non-null. It is called only from initView, which
        // matters because the conversion below changes effectiveTime in place.
        if (sceneMode != null && sceneMode.equals("auto") && conditionInfo != null && !conditionInfo.getEntityType().equals("TIMING")) {
            periodTipView.setVisibility(View.VISIBLE);
            periodLayout.setVisibility(View.VISIBLE);
            if (effectiveTime.timeType.equals("3")) {
                // The week is converted first, while beginTime still holds UTC, because
                // convertWeekToLocal needs the UTC begin time to detect the day change.
                effectiveTime.setWeek(convertWeekToLocal(effectiveTime.week, effectiveTime.beginTime));
                effectiveTime.setBeginTime(utcTimeToLocal(effectiveTime.beginTime));
                effectiveTime.setEndTime(utcTimeToLocal(effectiveTime.endTime));
            }

            updatePeriodText();
        } else {
            periodTipView.setVisibility(View.GONE);
            periodLayout.setVisibility(View.GONE);
        }
    }

    public void updatePeriodText() {
        // timeType must be non-null, because a switch on a null String throws. Types other than
        // "0" to "3" leave the previous period text in place.
        String timeType = effectiveTime.getTimeType();
        switch (timeType) {
            case "0":
                periodTypeView.setText(R.string.smart_scene_settings_period_whole_day);
                break;
            case "1":
                periodTypeView.setText("Daytime only");
                break;
            case "2":
                periodTypeView.setText("Nighttime only");
                break;
            case "3":
                StringBuilder period = new StringBuilder();
                period.append(effectiveTime.beginTime).append("-").append(effectiveTime.endTime);
                int beginHour = Integer.parseInt(effectiveTime.beginTime.split(":")[0]);
                int beginMinute = Integer.parseInt(effectiveTime.beginTime.split(":")[1]);
                int endHour = Integer.parseInt(effectiveTime.endTime.split(":")[0]);
                int endMinute = Integer.parseInt(effectiveTime.endTime.split(":")[1]);
                // An end earlier than the begin time marks the window as crossing into the next
                // day. For example, 22:00-06:00 gets the suffix because 6 is less than 22, and
                // 08:30-08:15 gets it because the hours match and 15 is less than 30; equal times
                // do not.
                if (endHour < beginHour || ((endHour == beginHour) && (endMinute < beginMinute))) {
                    period.append("(").append(getResources().getString(R.string.smart_scene_settings_period_1day)).append(")");
                }
                periodTypeView.setText(period.toString());
                break;
        }
        // Each digit is checked by contains, so the labels always come out in Sunday-to-Saturday
        // order whatever the order of the stored string; for example, "6,0" shows Sunday then
        // Saturday.
        String week = effectiveTime.getWeek();
        StringBuilder weekHtmlBuilder = new StringBuilder();
        if (week.contains("0"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_sun)).append(" ");
        if (week.contains("1"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_mon)).append(" ");
        if (week.contains("2"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_tue)).append(" ");
        if (week.contains("3"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_wed)).append(" ");
        if (week.contains("4"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_thu)).append(" ");
        if (week.contains("5"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_fri)).append(" ");
        if (week.contains("6"))
            weekHtmlBuilder.append(getResources().getString(R.string.device_manager_sat)).append(" ");
        periodWeekView.setText(weekHtmlBuilder.toString().trim());
    }

    /**
     * Shows the condition card for an automation or the name-and-icon card for a manual scene, and
     * sets the matching execute tip. A null or other mode changes nothing.
     */
    public void updateConditionView() {
        if (sceneMode != null && sceneMode.equals("auto")) {
            sceneInfoLayout.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.VISIBLE);

            if (this.sceneInfo != null) {
                // A loaded scene's first condition wins over the current one; a scene with no
                // conditions shows its own picture and name instead.
                if (!this.sceneInfo.getConditionList().isEmpty()) {
                    this.conditionInfo = this.sceneInfo.getConditionList().get(0);
                } else {
                    conditionIconView.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(this.sceneInfo.getPicture()));
                    conditionNameView.setText(this.sceneInfo.getName());
                }
            }

            // A device condition is drawn in one of three ways: by product id with the product
            // icon options, by AP id with the accessory options, or otherwise with the plain
            // device options. A deviceInfo already in place, for example one returned by the
            // device condition page, is kept rather than rebuilt.
            if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equals("DEVICE")) {
                if (conditionInfo != null) {
                    if (!TextUtils.isEmpty(conditionInfo.getProductId())) {
                        if (deviceInfo == null) {
                            deviceInfo = new SceneDeviceInfo(2);
                            deviceInfo.setProductId(conditionInfo == null ? "" : conditionInfo.getProductId());
                            deviceInfo.setDeviceId(conditionInfo == null ? "" : conditionInfo.getEntityId());
                            deviceInfo.setName(conditionInfo == null ? "" : conditionInfo.getEntityName());
                            deviceInfo.setIcon(conditionInfo == null ? "" : conditionInfo.getIcon());
                            deviceInfo.setApId(conditionInfo == null ? "" : conditionInfo.getApId());
                        }
                        conditionNameView.setText(deviceInfo == null ? "" : deviceInfo.getName());
                        ImageLoader.getInstance()
                                .displayImage(deviceInfo == null ? "" : deviceInfo.getIcon(), conditionIconView, iotImageOptions);
                    } else if (!TextUtils.isEmpty(conditionInfo.getApId())) {
                        if (deviceInfo == null) {
                            deviceInfo = new SceneDeviceInfo(1);
                            deviceInfo.setApId(conditionInfo.getApId());
                            deviceInfo.setDeviceId(conditionInfo.getEntityId());
                            deviceInfo.setName(conditionInfo.getEntityName());
                            deviceInfo.setIcon(conditionInfo.getIcon());
                            deviceInfo.setProductId(conditionInfo.getProductId());
                        }
                        conditionNameView.setText(conditionInfo.getEntityName());
                        ImageLoader.getInstance().displayImage(conditionInfo.getIcon(), conditionIconView, accessoriesImageOptions);
                    } else {
                        if (deviceInfo == null) {
                            deviceInfo = new SceneDeviceInfo(1);
                            deviceInfo.setDeviceId(conditionInfo.getEntityId());
                            deviceInfo.setName(conditionInfo.getEntityName());
                            deviceInfo.setIcon(conditionInfo.getIcon());
                            deviceInfo.setProductId(conditionInfo.getProductId());
                        }
                        conditionNameView.setText(deviceInfo == null ? "" : deviceInfo.getName());
                        ImageLoader.getInstance()
                                .displayImage(conditionInfo == null ? "" : conditionInfo.getIcon(), conditionIconView, deviceImageOptions);
                    }

                    // The first property key decides the text. The temperature and humidity keys
                    // hold a JSON range shown as "label:min—max" with units; any other key is cut
                    // at the first "|", so "x|y" becomes "x", and mapped to a message string. A
                    // range that fails to parse leaves the text empty.
                    if (!conditionInfo.getProperties().isEmpty()) {
                        String conditionString = "";

                        if (conditionInfo.getProperties().keySet().iterator().next().equals(SmartSceneConfig.helper.getTempeCurrent())) {
                            RangeInfo rangeInfo = null;
                            try {
                                rangeInfo = JsonUtils.parse(conditionInfo.getProperties().get(SmartSceneConfig.helper.getTempeCurrent()), RangeInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (rangeInfo != null)
                                conditionString = getResources().getString(R.string.device_middle_page_temperature) + ":" + rangeInfo.getMin() + "℃—" + rangeInfo.getMax() + "℃";
                        } else if (conditionInfo.getProperties().keySet().iterator().next().equals(SmartSceneConfig.helper.getHumidityCurrent())) {
                            RangeInfo rangeInfo = null;
                            try {
                                rangeInfo = JsonUtils.parse(conditionInfo.getProperties().get(SmartSceneConfig.helper.getHumidityCurrent()), RangeInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rangeInfo != null)
                                conditionString = getResources().getString(R.string.device_middle_page_humidity) + ":" + rangeInfo.getMin() + "%RH—" + rangeInfo.getMax() + "%RH";
                        } else {
                            String key = conditionInfo.getProperties().keySet().iterator().next();
                            if (key.contains("|")) {
                                key = key.split("\\|")[0];
                            }
                            conditionString = getResources().getString(SmartSceneConfig.helper.getMessageText(key));
                        }
                        conditionContentView.setText(conditionString);
                    }
                }

            } else if (conditionInfo != null && conditionInfo.getEntityType() != null &&
                    (conditionInfo.getEntityType().equals("GEOINTO") || conditionInfo.getEntityType().equals("GEOOUTOF"))) {
                // The address is shown only when the property is present; otherwise the previous
                // content text stays.
                if (conditionInfo.getProperties() != null && !conditionInfo.getProperties().isEmpty() && conditionInfo.getProperties().containsKey("address")) {
                    conditionContentView.setText(conditionInfo.getProperties().get("address"));
                }
                conditionIconView.setImageResource(R.drawable.smart_mode_location);
                conditionNameView.setText(conditionInfo.getEntityType().equals("GEOINTO") ? getResources().getString(R.string.smart_scene_arrived) : getResources().getString(R.string.smart_scene_left));

            } else if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equals("TIMING")) {
                // Without a cron property, none of the TIMING card's icon, name or content is
                // updated.
                if (conditionInfo.getProperties() != null && !conditionInfo.getProperties().isEmpty() && conditionInfo.getProperties().containsKey("cron")) {
                    conditionContentView.setText(SmartSceneConfig.helper.getWeekdayText(conditionInfo.getProperties().get("cron"), mContext));
                    conditionIconView.setImageResource(R.drawable.smart_mode_time);
                    conditionNameView.setText(SmartSceneConfig.helper.getTimeText(conditionInfo.getProperties().get("cron")));
                }
            } else if (conditionInfo != null && conditionInfo.getEntityType() != null && conditionInfo.getEntityType().equals("WEATHER")) {
                conditionContentView.setText(conditionInfo.getShowContent());
                Glide.with(mContext).load(conditionInfo.getIcon()).into(conditionIconView);
                conditionNameView.setText(conditionInfo.getShowTitle());
            }

            // A scene with no conditions but a geo home type gets a placeholder condition holding
            // only the entity type. It is created after the card is drawn, so it affects later
            // taps on the card rather than this render.
            if (sceneInfo != null && sceneInfo.getConditionList().size() == 0) {
                if (!TextUtils.isEmpty(sceneInfo.getHomeType()) && (sceneInfo.getHomeType().equals("geo_into") || sceneInfo.getHomeType().equals("geo_out"))) {
                    conditionInfo = new ConditionInfo();
                    if (sceneInfo.getHomeType().equals("geo_into")) {
                        conditionInfo.setEntityType("GEOINTO");
                    } else if (sceneInfo.getHomeType().equals("geo_out")) {
                        conditionInfo.setEntityType("GEOOUTOF");
                    }
                }
            }
            executeTipView.setCompoundDrawables(null, null, null, null);
            executeTipView.setText(getResources().getString(R.string.smart_scene_met_perform_actions));
        } else if (sceneMode != null && sceneMode.equals("scene")) {
            updateHomeShowVisibility();
            sceneInfoLayout.setVisibility(View.VISIBLE);
            conditionLayout.setVisibility(View.GONE);
            if (sceneInfo != null) {
                // The home toggle and the name follow the loaded scene; a new scene shows the
                // first custom icon, which matches the default value of sceneIconPicture.
                homeShowIcon.setSelected(sceneInfo.isShowHomepage());
                sceneNameView.setText(sceneInfo.getName());
                sceneIconView.setImageResource(SmartSceneConfig.helper.getSceneModeIcon(sceneInfo.getPicture()));
            } else {
                sceneNameView.setText("");
                sceneIconView.setImageResource(SmartSceneConfig.helper.getCustomModeIcons()[0]);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.smart_btn_click);
            // Bounds must be set before setCompoundDrawablesRelative, which draws drawables at
            // their own bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            executeTipView.setCompoundDrawablesRelative(drawable, null, null, null);
            executeTipView.setText(getResources().getString(R.string.smart_scene_click_start_action));
        }
    }

    @Override
    public void onGlobalLayout() {
        // The difference is the decor height minus the bottom of the visible frame, in pixels. For
        // example, a decor height of 2340 and a visible bottom of 1500 give 840, which is above
        // 260, so the name dialog's list is hidden; a difference of 260 or less shows it again.
        int heightDiff = decorView.getHeight() - getVisibaleWindowHeight(); // 获取view的高度
        if (heightDiff > 260) {
            if (modifyNameDialog != null)
                modifyNameDialog.setRecyclerVisible(false);
        } else {
            if (modifyNameDialog != null)
                modifyNameDialog.setRecyclerVisible(true);
        }
    }

    /**
     * Returns the bottom edge of the visible display frame rather than a measured height, which is
     * the value onGlobalLayout subtracts from the decor height.
     */
    private int getVisibaleWindowHeight() {
        View decorView = getWindow().getDecorView();//获取根布局view
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r); //获取view底部可见区域的高度
        return r.bottom;
    }
}
