/*
 * Lets the user choose which actions a device performs in a smart scene and returns the choice to
 * the calling screen. The device comes from one of two public fields: sceneDeviceInfo, a freshly
 * chosen device, or actionInfo, an existing action being edited. Where both are checked,
 * sceneDeviceInfo wins. initView wires the fading title bar, the device header, the action list
 * adapter and the complete button, and initData hands the intent to the presenter. The presenter
 * then calls back into showDeviceActions, addDeviceAction and clearActions. The adapter's
 * selection map is the shared state that the complete button, buildActionInfo and the result
 * intent all read.
 */
package com.mm.android.inteligentscene.p_selecteddeviceaction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.SelectedDeviceActionAdapter;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.api.SmartLinkageInfo;
import com.mm.android.inteligentscene.contract.CommonActionView;
import com.mm.android.inteligentscene.contract.DeviceActionView;
import com.mm.android.inteligentscene.presenter.SceneActionPresenter;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InteligentSceneSelectDeviceActionActivity<T extends CommonActionView> extends BaseMvpFragmentActivity<T> implements DeviceActionView,
        SelectedDeviceActionAdapter.DeviceActionListener {
    private TextView titleContextView;
    private LinearLayout selectedDeviceActionLayout;
    private ImageView selectedDeviceActionIcon;
    private TextView selectedDeviceActionName;
    private TextView completeButton;
    private String productId;
    private RecyclerView actionList;
    private float scrollThreshold = 0;
    protected SelectedDeviceActionAdapter adapter;
    public ActionInfo actionInfo;
    public SceneDeviceInfo sceneDeviceInfo;
    public boolean hasPreset = false;
    public int actionIndex = 0;
    public int actionSubIndex = 0;
    /**
     * Placeholder options used for every loading, empty and failed icon state; bindDeviceHeader
     * picks one of the three sets by the device type or by which fields of actionInfo are filled.
     */
    private DisplayImageOptions defaultDeviceOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
            .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice)
            .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice)
            .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
    private DisplayImageOptions iotDeviceOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
            .showImageOnLoading(R.drawable.iot_icon_default)
            .showImageForEmptyUri(R.drawable.iot_icon_default)
            .showImageOnFail(R.drawable.iot_icon_default).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
    private DisplayImageOptions accessoriesDeviceOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888)
            .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice_accessories)
            .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice_accessories)
            .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice_accessories).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();

    /**
     * Looks the device up in the basic-info cache by product id and device id; a miss shows the
     * no-authority message, otherwise the viewing-angle screen is reopened.
     */
    @Override
    public void refreshDeviceList() {
        BasicDeviceInfo mDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(sceneDeviceInfo.getProductId(), sceneDeviceInfo.getDeviceId());
        if (mDevice == null) {
            showMessage(R.string.common_no_authority);
        } else {
            // 更新视角特殊处理
            onViewingAngleClick();
        }

    }

    @Override
    public void showLoading4() {
        super.showLoading4();
    }

    public void onCountChanged(int count) {

    }

    @Override
    public void addDeviceAction(DHDevice mDevice, ActionInfo actionInfo, String dynamicCameraPwd, SceneDeviceInfo sceneDeviceInfo, int actionSubIndex, int actionIndex) {
        this.sceneDeviceInfo = sceneDeviceInfo;
        this.actionInfo = actionInfo;
        this.actionSubIndex = actionSubIndex;
        this.actionIndex = actionIndex;
        if (actionInfo != null && actionInfo.getProperties() != null) {
            if (adapter != null) {
                // An action with no product id but an entity id gets a minimal type-0
                // SceneDeviceInfo holding only that id, so the adapter still knows which device it
                // serves.
                if (TextUtils.isEmpty(this.actionInfo.getProductId()) && TextUtils.isEmpty(this.actionInfo.getProductId()) && !TextUtils.isEmpty(this.actionInfo.getEntityId())) {
                    SceneDeviceInfo deviceInfo = new SceneDeviceInfo(0);
                    deviceInfo.setDeviceId(actionInfo.getEntityId());
                    adapter.setDeviceInfo(deviceInfo);
                }
                // Restores the saved property map as the adapter's current selections, replacing
                // whatever it held.
                adapter.setSelectionMap(actionInfo.getProperties());
            }
        }
    }

    /**
     * Needs initActionList to have run, because the selections are read from the adapter. Identity
     * fields come from sceneDeviceInfo when present, otherwise from the existing actionInfo. Only
     * the second path copies the delay. If both are null, only the entity type and properties are
     * set.
     */
    public ActionInfo buildActionInfo() {
        ActionInfo actionInfo = new ActionInfo();
        if (sceneDeviceInfo != null) {
            actionInfo.setEntityId(sceneDeviceInfo.getDeviceId());
            actionInfo.setApId(sceneDeviceInfo.getApId());
            actionInfo.setChannelId(sceneDeviceInfo.getChannelId());
            actionInfo.setProductId(sceneDeviceInfo.getProductId());
            actionInfo.setEntityName(sceneDeviceInfo.getName());
            actionInfo.setIcon(sceneDeviceInfo.getIcon());
            actionInfo.setStatus(sceneDeviceInfo.getStatus());
            actionInfo.setHasPreset(hasPreset);
        } else if (this.actionInfo != null) {
            actionInfo.setEntityId(this.actionInfo.getEntityId());
            actionInfo.setApId(this.actionInfo.getApId());
            actionInfo.setProductId(this.actionInfo.getProductId());
            actionInfo.setChannelId(this.actionInfo.getChannelId());
            actionInfo.setEntityName(this.actionInfo.getEntityName());
            actionInfo.setIcon(this.actionInfo.getIcon());
            actionInfo.setHasPreset(hasPreset);
            actionInfo.setStatus(this.actionInfo.getStatus());
            actionInfo.setDelay(this.actionInfo.getDelay());
        }
        // The entity type is always "DEVICE", whichever source filled the other fields.
        actionInfo.setEntityType("DEVICE");
        actionInfo.setProperties(adapter.getSelectionMap());
        return actionInfo;
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void showDeviceActions(GetDeviceActionInfo deviceActionInfo) {
        // Needs a non-null list with at least one item; anything else falls through to an empty
        // list with the viewing angle disabled.
        if (deviceActionInfo != null && deviceActionInfo.getItem() != null && deviceActionInfo.getItem().size() >= 1) {
            List<GetDeviceActionInfo.DeviceActionInfo> deviceActionInfos = new ArrayList<>();
            // Copies the items into a new list so the extra entry added below does not change the
            // presenter's list.
            deviceActionInfos.addAll(deviceActionInfo.getItem());
            // 是否有设置视角
            adapter.setViewingAngleEnabled(deviceActionInfo.isHasPreset());
            // The first four branches pass the items through unchanged. They differ only in which
            // field proves the device has a product id or an ap id.
            if (sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getProductId())) {
                adapter.setData(deviceActionInfos);
            } else if (actionInfo != null && !TextUtils.isEmpty(actionInfo.getProductId())) {
                adapter.setData(deviceActionInfos);
            } else if (sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getApId())) {
                adapter.setData(deviceActionInfos);
            } else if (actionInfo != null && !TextUtils.isEmpty(actionInfo.getApId())) {
                adapter.setData(deviceActionInfos);
            } else {
                // With neither a product id nor an ap id on either source, a push-reminder action
                // with on and off values is put at index 0. It appears above the actions the
                // presenter returned.
                GetDeviceActionInfo.DeviceActionInfo device_notifications = new GetDeviceActionInfo.DeviceActionInfo();
                device_notifications.setAction(SmartSceneConfig.helper.getPushRemindAction());
                List<String> values = new ArrayList<>();
                values.add(SmartSceneConfig.helper.getOnValue());
                values.add(SmartSceneConfig.helper.getOffValue());
                device_notifications.setEnumeration(values);
                deviceActionInfos.add(0, device_notifications);
                adapter.setData(deviceActionInfos);
            }
        } else {
            adapter.setViewingAngleEnabled(false);
            adapter.setData(null);
        }
    }

    @Override
    public void onActionSelected(int position, GetDeviceActionInfo.DeviceActionInfo actionInfo) {
        updateCompleteButton();
    }


    public void bindDeviceHeader() {
        selectedDeviceActionLayout = findViewById(R.id.selected_device_action_layout);
        selectedDeviceActionIcon = findViewById(R.id.selected_device_action_icon_iv);
        selectedDeviceActionName = findViewById(R.id.selected_device_action_name);
        if (sceneDeviceInfo != null) {
            // Device types 0, 1 and 2 each use their own placeholder set. Only type 2 records
            // productId. Any other type leaves the name and icon as the layout set them.
            if (sceneDeviceInfo.getDeviceType() == 0) {
                selectedDeviceActionName.setText(sceneDeviceInfo != null ? sceneDeviceInfo.getName() : "");
                ImageLoader.getInstance().displayImage(sceneDeviceInfo.getIcon(), selectedDeviceActionIcon, defaultDeviceOptions);
            } else if (sceneDeviceInfo.getDeviceType() == 1) {
                selectedDeviceActionName.setText(sceneDeviceInfo != null ? sceneDeviceInfo.getName() : "");
                ImageLoader.getInstance().displayImage(sceneDeviceInfo.getIcon(), selectedDeviceActionIcon, accessoriesDeviceOptions);
            } else if (sceneDeviceInfo.getDeviceType() == 2) {
                productId = sceneDeviceInfo == null ? "" : sceneDeviceInfo.getProductId();
                selectedDeviceActionName.setText(sceneDeviceInfo != null ? sceneDeviceInfo.getName() : "");
                ImageLoader.getInstance().displayImage(sceneDeviceInfo != null ? sceneDeviceInfo.getIcon() : "", selectedDeviceActionIcon, iotDeviceOptions);
            }
        } else if (actionInfo != null && !TextUtils.isEmpty(actionInfo.getProductId()) && !TextUtils.isEmpty(actionInfo.getEntityId())) {
            selectedDeviceActionName.setText(actionInfo != null ? actionInfo.getEntityName() : "");
            ImageLoader.getInstance().displayImage(actionInfo != null ? actionInfo.getIcon() : "", selectedDeviceActionIcon, iotDeviceOptions);
        } else if (actionInfo != null && !TextUtils.isEmpty(actionInfo.getApId())) {
            selectedDeviceActionName.setText(actionInfo.getEntityName() != null ? actionInfo.getEntityName() : "");
            ImageLoader.getInstance().displayImage(actionInfo != null ? actionInfo.getIcon() : "", selectedDeviceActionIcon, defaultDeviceOptions);
        } else if (actionInfo != null && !TextUtils.isEmpty(actionInfo.getEntityId())) {
            selectedDeviceActionName.setText(actionInfo != null ? actionInfo.getEntityName() : "");
            ImageLoader.getInstance().displayImage(actionInfo != null ? actionInfo.getIcon() : "", selectedDeviceActionIcon, defaultDeviceOptions);
        } else {
            selectedDeviceActionName.setText("");
        }
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so every findViewById in initView depends on this having run
        // first.
        setContentView(R.layout.activity_selected_device_action);
    }

    public void initActionList() {
        actionList = findViewById(R.id.select_device_action_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        actionList.setLayoutManager(layoutManager);
        adapter = new SelectedDeviceActionAdapter(actionList);
        adapter.setListener(this);
        if (sceneDeviceInfo != null) {
            adapter.setDeviceInfo(sceneDeviceInfo);
        } else if (actionInfo != null && TextUtils.isEmpty(actionInfo.getProductId())
                && !TextUtils.isEmpty(actionInfo.getEntityId())) {
            SceneDeviceInfo deviceInfo = new SceneDeviceInfo(0);
            deviceInfo.setProductId(actionInfo.getProductId());
            deviceInfo.setDeviceId(actionInfo.getEntityId());
            deviceInfo.setApId(actionInfo.getApId());
            deviceInfo.setName(actionInfo.getEntityName());
            deviceInfo.setIcon(actionInfo.getIcon());
            adapter.setDeviceInfo(deviceInfo);
        }

        HashMap<String, String> selectionMap;
        // A missing property map becomes an empty one, so the adapter and updateCompleteButton
        // never see a null selection map from here.
        if (actionInfo != null && actionInfo.getProperties() != null)
            selectionMap = actionInfo.getProperties();
        else
            selectionMap = new HashMap<>();
        adapter.setSelectionMap(selectionMap);
        actionList.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // 初始化标题栏
        initTitleBar();
        // 初始化当前选中的设备信息
        bindDeviceHeader();
        // 初始化设备支持动作列表
        initActionList();
        initCompleteButton();
        updateCompleteButton();
        presenter.dismissDialog();

    }

    @Override
    public void clearActions() {
        Intent data = new Intent();
        data.putExtra("action", buildActionInfo());
        data.putExtra("current_select_action", presenter.getSceneType());
        setResult(1004, data);
        finish();
    }

    @Override
    public void onPreInit() {
        
        // The cast is unchecked; it holds only while T is a type that SceneActionPresenter
        // satisfies.
        presenter = (T) new SceneActionPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        LogUtils.log("225650","onActivityResult"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts: a successful result with data marks the action as having a
        // preset. buildActionInfo later copies hasPreset into the returned action.
        if (resultCode == RESULT_OK && data != null) {
            if (actionInfo != null)
                actionInfo.setHasPreset(true);
            hasPreset = true;
            LogUtils.log("225650","onActivityResult"+requestCode);
        }
    }

    public void initCompleteButton() {
        completeButton = findViewById(R.id.tv_complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selection keyed by the record-video action or code goes through the presenter
                // together with both indices. Any other selection returns the result at once
                // through clearActions.
                if (adapter.getSelectionMap().containsKey(SmartSceneConfig.helper.getRecordVideoAction()) || adapter.getSelectionMap().containsKey(SmartSceneConfig.helper.getRecordVideoCode())) {
                    presenter.updateSelection(actionSubIndex, actionIndex);
                } else {
                    clearActions();
                }
            }
        });
    }

    protected View initTitleBar() {
        titleContextView = findViewById(R.id.title_context);
        // The title starts fully transparent and is faded in only after the user scrolls past
        // scrollThreshold.
        titleContextView.setAlpha(0);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                // Animations start only when the scroll offset crosses the threshold, not on every
                // scroll event. Scrolling back up past it fades the title out, and scrolling down
                // past it fades it in.
                if (oldt > scrollThreshold && t <= scrollThreshold) {
                    titleContextView.animate()
                            .alpha(0)
                            .setDuration(200)
                            .setInterpolator(new AccelerateDecelerateInterpolator());
                } else if (oldt <= scrollThreshold && t > scrollThreshold) {
                    titleContextView.animate()
                            .alpha(1)
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .setListener(null);
                }
            }
        });
        final View title = findViewById(R.id.title_back);
        final TextView titleTip = findViewById(R.id.title_tip);
        titleTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recomputed on every layout pass. For example, a tip bottom of 120px and a top
                // padding of 10px on a screen where 5dp is 15px give 115px. Before the first
                // layout the threshold stays 0, so any downward scroll fades the title in.
                scrollThreshold = titleTip.getBottom() + titleTip.getPaddingTop() - ViewUtils2.dip2px(InteligentSceneSelectDeviceActionActivity.this, 5);
            }
        });
        // Set once here: setting it on every layout pass asks for another layout each time.
        titleContextView.setText(getResources().getString(R.string.smart_scene_how_to_act));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Returns the whole title container, not the back button or the text view set up above.
        return findViewById(R.id.title);
    }

    @Override
    public void onViewingAngleClick() {
        // A viewing angle saved earlier is stored as JSON under the view-angle key. If parsing
        // fails, the trace is printed and smartLinkageInfo stays null, exactly as if nothing had
        // been saved.
        SmartLinkageInfo smartLinkageInfo = null;
        if (actionInfo != null && actionInfo.getProperties() != null) {
            if (!TextUtils.isEmpty(actionInfo.getProperties().get(SmartSceneConfig.helper.getViewAngleAction()))) {
                String viewing_angle = actionInfo.getProperties().get(SmartSceneConfig.helper.getViewAngleAction());
                try {
                    smartLinkageInfo = JsonUtils.parse(viewing_angle, SmartLinkageInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LinkageInfo linkageInfo = new LinkageInfo();
        if (sceneDeviceInfo != null) {
            BasicDeviceInfo registerDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(sceneDeviceInfo.getProductId(), sceneDeviceInfo.getDeviceId());
            // A device missing from the basic-info cache asks the presenter to set the title by
            // product id and device id. The playback screen is still opened afterwards.
            if (registerDevice == null) {
                presenter.setTitle(sceneDeviceInfo.getProductId(), sceneDeviceInfo.getDeviceId());
            }
            linkageInfo.setLinkDeviceId(sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getDeviceId()) ? sceneDeviceInfo.getDeviceId() : "");
            linkageInfo.setLinkChannelId(sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getChannelId()) ? sceneDeviceInfo.getChannelId() : "");
            // The device counts as online unless its status equals "offline" in any letter case,
            // so an empty or missing status is treated as online.
            linkageInfo.setDevOnline(!"offline".equalsIgnoreCase(sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getStatus()) ? sceneDeviceInfo.getStatus() : ""));
            // Without a parsed angle, horizontal, vertical and zoom are all 0 and hasPreset is
            // false. A successful parse sets hasPreset to true even if every value is 0.
            linkageInfo.setHorizontal(smartLinkageInfo != null ? smartLinkageInfo.getHorizontal() : 0);
            linkageInfo.setVertical(smartLinkageInfo != null ? smartLinkageInfo.getVertical() : 0);
            linkageInfo.setZoom(smartLinkageInfo != null ? smartLinkageInfo.getZoom() : 0);
            linkageInfo.setHasPreset(smartLinkageInfo == null ? false : true);
            linkageInfo.setIsExceed(false);
            // Opens the linkage motion playback screen for this device and channel. The device id
            // is passed twice, and an empty string stands in for any missing id.
            ProviderRouter.getPlaybackRouter().gotoLinkageMotionPlay(this, (sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getDeviceId())) ? sceneDeviceInfo.getDeviceId() : "", (sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getChannelId())) ? sceneDeviceInfo.getChannelId() : "", linkageInfo, (sceneDeviceInfo != null && !TextUtils.isEmpty(sceneDeviceInfo.getDeviceId())) ? sceneDeviceInfo.getDeviceId() : "", false, true);
        } else if (actionInfo != null) {
            // The edit path mirrors the branch above, but takes the ids from the saved action.
            BasicDeviceInfo registerDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(actionInfo.getProductId(), actionInfo.getEntityId());
            if (registerDevice == null) {
                presenter.setTitle(actionInfo.getProductId(), actionInfo.getEntityId());
            }
            linkageInfo.setLinkDeviceId(actionInfo != null && !TextUtils.isEmpty(actionInfo.getEntityId()) ? actionInfo.getEntityId() : "");
            // Unlike the sceneDeviceInfo branch, a missing channel defaults to "0" here rather
            // than to an empty string.
            linkageInfo.setLinkChannelId(actionInfo != null && !TextUtils.isEmpty(actionInfo.getChannelId()) ? actionInfo.getChannelId() : "0");
            // A null status gives the same result as an empty one: the device counts as online.
            linkageInfo.setDevOnline(!"offline".equalsIgnoreCase(actionInfo == null ? "" : actionInfo.getStatus()));
            linkageInfo.setHorizontal(smartLinkageInfo != null ? smartLinkageInfo.getHorizontal() : 0);
            linkageInfo.setVertical(smartLinkageInfo != null ? smartLinkageInfo.getVertical() : 0);
            linkageInfo.setZoom(smartLinkageInfo != null ? smartLinkageInfo.getZoom() : 0);
            linkageInfo.setHasPreset(smartLinkageInfo == null ? false : true);
            linkageInfo.setIsExceed(false);
            ProviderRouter.getPlaybackRouter().gotoLinkageMotionPlay(this, (actionInfo != null && !TextUtils.isEmpty(actionInfo.getEntityId())) ? actionInfo.getEntityId() : "", (actionInfo != null && !TextUtils.isEmpty(actionInfo.getChannelId())) ? actionInfo.getChannelId() : "0", linkageInfo, (actionInfo != null && !TextUtils.isEmpty(actionInfo.getEntityId())) ? actionInfo.getEntityId() : "", false, true);

        }
    }

    //判断是否可以点击完成
    public void updateCompleteButton() {
        HashMap<String, String> map = adapter.getSelectionMap();
        if (map == null || map.size() < 1) {
            completeButton.setEnabled(false);
        } else if (map.size() == 1 && map.containsKey(SmartSceneConfig.helper.getViewAngleAction())) {
            completeButton.setEnabled(false);
        } else {
            completeButton.setEnabled(true);
        }
    }
}
