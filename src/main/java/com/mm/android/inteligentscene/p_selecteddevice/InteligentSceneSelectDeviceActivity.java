/*
 * Shows the devices a user can pick while building a smart scene, then passes the chosen device to
 * a follow-up screen for choosing an action or a condition, or opens an RN panel when the device
 * has an rn value. The presenter is created in onPreInit and receives the launch intent in
 * initView. It reports back through showActions (action or condition mode), showDeviceList (scene
 * id and type), showSmartDevice (the rows) and clearSelection (the no-network layout). Results
 * from follow-up screens, or a RnBundleEvent from the panel, are rewrapped as result 1003 and the
 * page finishes; result 1005 passes through unchanged.
 */
package com.mm.android.inteligentscene.p_selecteddevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.SelectedDeviceAdapter;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.api.SmartDevice;
import com.mm.android.inteligentscene.api.SmartDeviceInfo;
import com.mm.android.inteligentscene.contract.DeviceSceneView;
import com.mm.android.inteligentscene.contract.SmartDeviceView;
import com.mm.android.inteligentscene.presenter.SceneDevicePresenter;
import com.mm.android.inteligentscene.p_selecteddeviceaction.InteligentSceneSelectDeviceActionActivity;
import com.mm.android.inteligentscene.p_selecteddevicecondition.InteligentSceneSelectDeviceConditionActivity;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.inteligentscene.event.RnBundleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * T only types the presenter field. Each call to onStepChanged and onDeviceSelected casts
 * presenter to DeviceSceneView, so whatever onPreInit assigns must implement that interface.
 */
public class InteligentSceneSelectDeviceActivity<T extends DeviceSceneView> extends BaseMvpFragmentActivity<T> implements View.OnClickListener, SmartDeviceView, CommonRecyclerViewAdapter.OnItemClickListener {
    private String selectType; // 当前是在选择条件还是动作，condition/action
    /**
     * Replaced wholesale on each showActions call, and set to empty when the presenter passes
     * null.
     */
    public List<ActionInfo> actionList = new ArrayList<>();
    /**
     * Rows handed to the adapter through setData; onItemClick indexes it by the clicked position,
     * so it must stay in the same order as the adapter.
     */
    public List<SceneDeviceInfo> deviceInfoList = new ArrayList<>();
    /**
     * Pixel scroll offset at which the title fades in or out. It is 0 until the first layout pass
     * fills it in.
     */
    private float scrollThreshold = 0;
    private TextView titleText;
    private TextView noDeviceView;
    private RecyclerView deviceList;
    protected SelectedDeviceAdapter deviceAdapter;
    private String defaultText = "";
    /**
     * Set by showDeviceList. onStepChanged maps 0 to step 1 and any other value to step 2.
     * openRnPanel maps 1 to "oneEx" and any other value to "autoCo".
     */
    public int sceneType = 0;
    /**
     * Sent to the action screen with putLong, so the receiver reads it as a long, not an int.
     */
    public int sceneId = 0;

    @Override
    public void onPreInit() {
        // Unchecked cast: T is erased at runtime, so a mismatch would only show up where presenter
        // is used as a concrete type.
        presenter = (T) new SceneDevicePresenter(this);
    }

    @Override
    protected void initListeners() {
        // initView looks up views by id, so the content view must already be set when it runs; it
        // is set here.
        setContentView(R.layout.activity_inteligent_scene_select_device);
    }

    /**
     * The header title starts fully transparent and appears only when the scroll view moves past
     * scrollThreshold. The returned title view is not used by initView.
     */
    protected View initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_context);
        titleText.setAlpha(0);
        MyScrollView mScrollView = (MyScrollView) findViewById(R.id.scroll_view);
        mScrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int x, int y, int oldX, int oldY) {
                // Only crossings animate. With a threshold of 300: moving from 320 to 290 fades
                // out, moving from 290 to 310 fades in, and moving from 320 to 330 does nothing.
                if (oldY > scrollThreshold && y <= scrollThreshold) {
                    titleText.animate().alpha(0).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
                } else if (oldY <= scrollThreshold && y > scrollThreshold) {
                    // The view's animator is reused between calls, so clearing the listener stops
                    // an earlier one from firing at the end of this fade.
                    titleText.animate().alpha(1).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(null);
                }
            }
        });
        final TextView titleTip = (TextView) findViewById(R.id.title_tip);
        titleTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Threshold is the tip's bottom plus its top padding, minus 5dp. For example,
                // bottom 200px, padding 10px and density 3 (5dp = 15px) give 195. The listener
                // stays registered, so the value is recomputed on every layout pass.
                scrollThreshold = titleTip.getBottom() + titleTip.getPaddingTop() - ViewUtils2.dip2px(InteligentSceneSelectDeviceActivity.this, 5.0F);
            }
        });
        // Set once here: setting it on every layout pass asks for another layout each time.
        titleText.setText(getResources().getString(R.string.smart_scene_select_device));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return findViewById(R.id.title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Builds the title bar first, so its scroll and layout listeners exist before any content
        // loads.
        initTitleBar();
        noDeviceView = (TextView) findViewById(R.id.select_device_list_no_device_find);
        noDeviceView.setOnClickListener(this);
        noNetLayout = (ConstraintLayout) findViewById(R.id.cl_no_net_connection);
        refreshButton = (TextView) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        deviceList = (RecyclerView) findViewById(R.id.select_device_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceList.setLayoutManager(layoutManager);
        deviceAdapter = new SelectedDeviceAdapter(deviceList);
        deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener2(this);
        // The presenter reads its scene data from the launch intent; the sceneType used on the
        // next line is 0 unless this call has already reached showDeviceList.
        presenter.onNewIntent(getIntent());
        ((DeviceSceneView) presenter).onStepChanged(sceneType==0?1:2);
        // Keeps at most one recycled view of view type 0 in the pool.
        if(deviceList.getRecycledViewPool()!=null) {
            deviceList.getRecycledViewPool().setMaxRecycledViews(0, 1);
        }
    }

    @Override
    public void showActions(String type, List<ActionInfo> actions) {
        // Decides which branch onItemClick takes. The value is compared case-insensitively to
        // "action" and "condition"; any other value, or null, makes row clicks do nothing.
        selectType = type;
        actionList.clear();
        if (actions != null)
            actionList.addAll(actions);
    }

    @Override
    public void showDeviceList(List<DHDevice> devices, int sceneId, int sceneType) {
        // The devices argument is ignored; only the scene id and type are stored, for the intents
        // and RN parameters built later.
        this.sceneType = sceneType;
        this.sceneId = sceneId;
    }

    @Override
    public void showSmartDevice(SmartDeviceInfo smartDeviceInfo) {
        // Any response hides the no-network layout, even one with no items.
        noNetLayout.setVisibility(View.GONE);
        if (smartDeviceInfo != null && smartDeviceInfo.getItem() != null) {
            for (SmartDevice device : smartDeviceInfo.getItem()) {
                SceneDeviceInfo deviceInfo;
                // The row type is chosen by priority: a non-empty productId gives 2, otherwise a
                // non-empty apId gives 1, otherwise 0. For example, productId "" with apId "x"
                // gives 1. All three branches copy the same fields; only the constructor argument
                // differs.
                if (!TextUtils.isEmpty(device.getProductId())) {
                    deviceInfo = new SceneDeviceInfo(2);
                    deviceInfo.setProductId(device.getProductId());
                    deviceInfo.setDeviceId(device.getDeviceId());
                    deviceInfo.setChannelId(device.getChannelId());
                    deviceInfo.setApId(device.getApId());
                    deviceInfo.setName(device.getName());
                    deviceInfo.setIcon(device.getIcon());
                    deviceInfo.setRn(device.getRn());
                    deviceInfo.setStatus(device.getStatus());
                } else if (!TextUtils.isEmpty(device.getApId())) {
                    deviceInfo = new SceneDeviceInfo(1);
                    deviceInfo.setProductId(device.getProductId());
                    deviceInfo.setDeviceId(device.getDeviceId());
                    deviceInfo.setChannelId(device.getChannelId());
                    deviceInfo.setApId(device.getApId());
                    deviceInfo.setName(device.getName());
                    deviceInfo.setIcon(device.getIcon());
                    deviceInfo.setRn(device.getRn());
                    deviceInfo.setStatus(device.getStatus());
                } else {
                    deviceInfo = new SceneDeviceInfo(0);
                    deviceInfo.setProductId(device.getProductId());
                    deviceInfo.setDeviceId(device.getDeviceId());
                    deviceInfo.setChannelId(device.getChannelId());
                    deviceInfo.setApId(device.getApId());
                    deviceInfo.setName(device.getName());
                    deviceInfo.setIcon(device.getIcon());
                    deviceInfo.setRn(device.getRn());
                    deviceInfo.setStatus(device.getStatus());
                }
                deviceInfoList.add(deviceInfo);
            }
        }
        // Shows either the list or the no-device text, never both.
        if (deviceInfoList.isEmpty()) {
            setNoDeviceVisible(true);
        } else {
            setNoDeviceVisible(false);
        }

        // The adapter receives the same list object this activity keeps, and notifyDataSetChanged
        // redraws every row.
        deviceAdapter.setData(deviceInfoList);
        deviceAdapter.notifyDataSetChanged();
    }

    public void setNoDeviceVisible(boolean visible) {
        deviceList.setVisibility(visible ? View.GONE : View.VISIBLE);
        noDeviceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeviceToggled(SceneDeviceInfo sceneDeviceInfo, boolean isAction) {
        // A device missing from the basic-info cache counts as not permitted: the user sees the
        // no-authority message and no screen opens.
        if(BasicInfoCacheManager.INSTANCE.getBasicDevice(sceneDeviceInfo.getProductId(), sceneDeviceInfo.getDeviceId())==null){
            showMessage(R.string.common_no_authority);
            return;
        }
        if (isAction) {
            // A device with an rn value opens the RN panel instead of the action screen, so this
            // path never produces a 10004 result.
            if(!TextUtils.isEmpty(sceneDeviceInfo.getRn())){
                LogUtils.debug("225650", "当前点击红外面板");
                openRnPanel(sceneDeviceInfo);
                return ;
            }
            // Request code 10004 is the one onActivityResult matches to turn a returned action
            // into result 1003.
            Intent intent = new Intent(this, InteligentSceneSelectDeviceActionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("SCENE_ID", sceneId);
            bundle.putInt("SCENE_TYPE", sceneType);
            bundle.putSerializable("SCENE_DEVICE_INFO", sceneDeviceInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10004);
        } else {
            // Condition screen uses request code 10006. onActivityResult has no branch for that
            // code; a 1005 result is forwarded whatever the request code.
            Intent intent = new Intent(this, InteligentSceneSelectDeviceConditionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("device_id", sceneDeviceInfo.getDeviceId());
            bundle.putString("ap_id", sceneDeviceInfo.getApId());
            bundle.putString("product_id", sceneDeviceInfo.getProductId());

            bundle.putSerializable("SCENE_DEVICE_INFO", sceneDeviceInfo);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10006);
        }
    }

    public ConstraintLayout noNetLayout;
    public TextView refreshButton;

    /**
     * Does nothing if the device or its rn value is missing. Otherwise it builds the panel launch
     * from the device's product id, which also serves as the module key, and shows a progress
     * dialog until the dispatch answers.
     */
    private void openRnPanel(SceneDeviceInfo deviceInfo) {
        if(deviceInfo==null){
            return;
        }
        if (TextUtils.isEmpty(deviceInfo.getRn())) {
            return;
        }
        StartRNHomeModule startRNHomeModule = new StartRNHomeModule();
        startRNHomeModule.setModuleKey(deviceInfo.getProductId());
        startRNHomeModule.setProductId(deviceInfo.getProductId());
        startRNHomeModule.setDebug(false);
        StartRNExtendParam extendParam = new StartRNExtendParam();
        extendParam.setDeviceId(deviceInfo.getDeviceId());
        extendParam.setProductId(deviceInfo.getProductId());
        extendParam.setGroupControlFlg("0");
        extendParam.setShareStatus("1");
        extendParam.setLanguage(ProviderRouter.getAppHelper().getLanguageCode());
        extendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        extendParam.setAccount(ProviderRouter.getUserProvider().getPhoneNumber());
        // Tells the panel which scene kind it is editing: 1 gives "oneEx", anything else "autoCo".
        // The operation is always an add of an action.
        extendParam.setIntelligenceType(sceneType==1?"oneEx":"autoCo");
        extendParam.setIntelligenceOperationType("action");
        extendParam.setIntelligencEditType("add");
        extendParam.setShow("");
        extendParam.setCmd("");
        extendParam.setTag(String.valueOf(-1));
        startRNHomeModule.setExtendParam(extendParam);

        showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        // Both callbacks only close the dialog; on failure a load-failed message is also shown.
        // This page finishes on a RnBundleEvent with ACTION_ADD, handled in onMessageEvent, not
        // here.
        ActionHelper.doAction(this,startRNHomeModule.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                LogUtils.debug("225650", "onSuccess(InteligentSceneSelectDeviceActivity.java:344)------->>");

            }
            @Override
            public void onFail(String code, String message) {
                dismissProgressDialog();
                showMessage(R.string.device_manager_load_failed);
                LogUtils.debug("225650", "onFail(InteligentSceneSelectDeviceActivity.java:351)------->>" + "code=" + code + "     message=" + message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. The action screen's 1004 result is rewrapped as 1003
        // with the same "action" extra, and this page finishes so the caller gets the action
        // directly.
        if (requestCode == 10004 &&
                resultCode == 1004 &&
                data != null) {
            ActionInfo action = (ActionInfo) data.getSerializableExtra("action");
            Intent intent = new Intent();
            intent.putExtra("action", action);
            setResult(1003, intent);
            finish();
        } else if (resultCode == 1005) {
            Intent intent = new Intent();
            setResult(1005, intent);
            finish();
        }
    }

    /**
     * The no-device text also uses this listener, but only the refresh button's id triggers
     * anything.
     */
    @Override
    public void onClick(View v) {
        // Refresh calls onStepChanged with the same 0-to-1 / other-to-2 mapping of sceneType
        // used in initView.
        if(v.getId()==R.id.btn_refresh){
            ((DeviceSceneView) presenter).onStepChanged(sceneType==0?1:2);
        }
    }

    public void onPageChanged(int pageNum) {

    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // The base class handles the event first; the checks below only add page-specific
        // reactions.
        super.onMessageEvent(event);
        String code = event.getMessage();
        LogUtils.info("onMessageEvent - code: " + code);

        if (event instanceof ActionEvent) {
            // Either close code, in any letter case, finishes this page.
            if ("close_select_device_page".equalsIgnoreCase(code) || "close_select_device_and_condition_page".equalsIgnoreCase(code)) {
                InteligentSceneSelectDeviceActivity.this.finish();
            }
        }

        if (event instanceof RnBundleEvent) {
            String action = event.getMessage();
            // Only the add action is handled. current_select_action falls back to -1 when the
            // bundle does not hold it, and both values are returned under result 1003.
            if (RnBundleEvent.ACTION_ADD.equals(action)) {
                Bundle bundle = ((RnBundleEvent) event).getBundle();
                ActionInfo action1 = (ActionInfo) bundle.getSerializable(CommonConstants.intelligentUpdatePropertiesInfo);
                int current_select_action = bundle.getInt("current_select_action", -1);
                Intent intent = new Intent();
                intent.putExtra("action", action1);
                intent.putExtra("current_select_action", current_select_action);
                setResult(1003, intent);
                finish();
            }
        }
    }

    @Override
    public void clearSelection() {
        // Shows the no-network layout; its refresh button re-runs onStepChanged through onClick.
        noNetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, final int i) {
        if (deviceInfoList != null && deviceInfoList.size() >= i) {
            // selectType was set earlier by showActions; with no mode set, a click falls through
            // both branches and does nothing.
            if (selectType != null && selectType.equalsIgnoreCase("action")) {
                SceneDeviceInfo deviceInfo = deviceInfoList.get(i);
                // Unlike onDeviceToggled, a device missing from the cache is not refused here. It
                // is handed to the presenter with isAction true and no screen opens from this
                // click.
                if (BasicInfoCacheManager.INSTANCE.getBasicDevice(deviceInfo.getProductId(), deviceInfo.getDeviceId()) == null) {
                    ((DeviceSceneView) presenter).onDeviceSelected(deviceInfo.getProductId(), deviceInfo.getDeviceId(), deviceInfo, true);
                    return;
                }
                // Only action mode checks rn; in condition mode an rn device still opens the
                // normal condition screen.
                if(!TextUtils.isEmpty(deviceInfo.getRn())){
                    LogUtils.debug("225650", "当前点击红外面板");
                    openRnPanel(deviceInfo);
                    return ;
                }
                Intent intent = new Intent(this, InteligentSceneSelectDeviceActionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("SCENE_ID", sceneId);
                bundle.putInt("SCENE_TYPE", sceneType);
                bundle.putSerializable("SCENE_DEVICE_INFO", deviceInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10004);
            } else if (selectType != null && selectType.equalsIgnoreCase("condition")) {
                SceneDeviceInfo deviceInfo = deviceInfoList.get(i);
                if (BasicInfoCacheManager.INSTANCE.getBasicDevice(deviceInfo.getProductId(), deviceInfo.getDeviceId()) == null) {
                    ((DeviceSceneView) presenter).onDeviceSelected(deviceInfo.getProductId(), deviceInfo.getDeviceId(), deviceInfo, false);
                    return;
                }
                Intent intent = new Intent(this, InteligentSceneSelectDeviceConditionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("device_id", deviceInfo.getDeviceId());
                bundle.putString("ap_id", deviceInfo.getApId());
                bundle.putString("product_id", deviceInfo.getProductId());

                bundle.putSerializable("SCENE_DEVICE_INFO", deviceInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10006);
            }
        }else{
            // Reached only when the list is null or the position check fails.
            LogUtils.error("225650","存在异常，请检查");
        }
    }

    @Override
    public void showLoading4() {
        // Adds nothing of its own; the base class shows the loading state.
        super.showLoading4();
    }
}
