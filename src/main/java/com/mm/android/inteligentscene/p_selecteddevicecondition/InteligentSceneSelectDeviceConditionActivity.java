/*
 * Lets the user pick which trigger of one chosen device should start an automatic scene, then
 * hands the resulting ConditionInfo on. onPreInit creates the SceneTriggerPresenter, and initData
 * passes it the launching intent. addTriggerCondition fills selectedDevice, condition and
 * conditionType, which initView then reads to draw the device header, the trigger list and the
 * complete button before asking the presenter for scene info. Tapping a trigger rebuilds condition
 * through onConditionSelected. The complete button then either opens a range page, opens the scene
 * edit page, or returns the condition to the caller with result code 1006, depending on whether
 * conditionType is empty and on the trigger chosen.
 */
package com.mm.android.inteligentscene.p_selecteddevicecondition;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.SelectDeviceConditionAdapter;
import com.mm.android.inteligentscene.api.RangeInfo;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.contract.NameInputView;
import com.mm.android.inteligentscene.contract.TriggerView;
import com.mm.android.inteligentscene.presenter.SceneTriggerPresenter;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles both creating a new condition and editing an existing one; which flow applies is decided
 * solely by whether conditionType is empty.
 */
public class InteligentSceneSelectDeviceConditionActivity<T extends NameInputView> extends BaseMvpFragmentActivity<T> implements TriggerView, SelectDeviceConditionAdapter.DeviceConditionListener {
    /**
     * Request code for the temperature and humidity range pages started in edit mode;
     * onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_COND_RANGE_EDIT = 10011;
    /**
     * Scroll offset in pixels at which the title text fades in or out; it stays 0 until the first
     * layout pass recomputes it in setupTitleBar.
     */
    private float scrollThreshold = 0;
    private TextView titleView;
    private TextView completeButton;
    private LinearLayout deviceConditionLayout;
    private ImageView deviceIconView;
    private TextView deviceNameView;
    /**
     * The condition being built or edited; it is replaced on each trigger tap and on a successful
     * range-page result, and is what the complete button sends on.
     */
    private ConditionInfo condition;
    private SceneDeviceInfo selectedDevice = null;
    private DisplayImageOptions iconOptions;
    private DisplayImageOptions accessoriesIconOptions;
    private DisplayImageOptions iotIconOptions;

    private RecyclerView conditionList;
    /**
     * Starts empty and is handed to the adapter in setupConditionList, so the list shows nothing
     * until showTriggerInfo supplies the items.
     */
    private List<GetDeviceTriggerInfo.DeviceTriggerInfo> deviceTriggerList = new ArrayList<>();
    private SelectDeviceConditionAdapter conditionAdapter;
    /**
     * Message type of the condition being edited; empty or null means a new condition. A non-empty
     * value enables the complete button even without properties and switches the complete button
     * to the return-a-result path.
     */
    private String conditionType;

    /**
     * Builds three image option sets that differ only in their placeholder drawable. Each caches
     * in memory and on disk, leaves the bitmap unscaled, and shows its placeholder while loading,
     * for an empty URI and on failure.
     */
    public InteligentSceneSelectDeviceConditionActivity() {
        this.iconOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice)
                .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice)
                .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        this.accessoriesIconOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice_accessories)
                .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice_accessories)
                .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice_accessories)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        this.iotIconOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(R.drawable.iot_icon_default)
                .showImageForEmptyUri(R.drawable.iot_icon_default)
                .showImageOnFail(R.drawable.iot_icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
    }

    /**
     * Enables the complete button when condition holds at least one property or when conditionType
     * is set. For example, on a fresh page with no condition and an empty conditionType, the
     * button stays disabled until a trigger is tapped. Needs completeButton bound first.
     */
    public void updateCompleteButton() {
        if ((condition != null && condition.getProperties() != null && condition.getProperties().size()>0)||!TextUtils.isEmpty(conditionType)) {
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }
    }

    @Override
    public void showLoading4() {
        super.showLoading4();
    }

    @Override
    protected void initData() {
        ((NameInputView)presenter).onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_selected_device_condition);
    }

    /**
     * Fills the header from selectedDevice. With no device, the name is cleared and the icon keeps
     * whatever the layout shows, because no image load is started.
     */
    public void bindSelectedDevice() {
        deviceConditionLayout = (LinearLayout)findViewById(R.id.selected_device_condition_layout);
        deviceIconView = (ImageView)findViewById(R.id.selected_device_condition_icon_iv);

        deviceNameView = (TextView)findViewById(R.id.selected_device_condition_name);

        if (selectedDevice != null) {
            deviceNameView.setText(selectedDevice!=null?selectedDevice.getName():"");
            ImageLoader.getInstance().displayImage(selectedDevice!=null?selectedDevice.getIcon():"", deviceIconView, iconOptions);
        }else {
            deviceNameView.setText("");
        }

    }

    @Override
    public void onConditionSelected(int id, GetDeviceTriggerInfo.DeviceTriggerInfo trigger) {
        if (id == R.id.selected_device_condition_item_iv) {
            // Every tap on a condition icon builds a fresh ConditionInfo, so properties from an
            // earlier selection never carry over. The later lookups of the old value read the
            // condition that was held before this tap.
            ConditionInfo oldCondition = condition;
            condition = new ConditionInfo();
            condition.setEntityType("DEVICE");
            condition.setEntityId(selectedDevice==null?"":selectedDevice.getDeviceId());
            condition.setProductId(selectedDevice==null?"":selectedDevice.getProductId());
            condition.setIcon(selectedDevice==null?"":selectedDevice.getIcon());

            HashMap<String, String> properties = new HashMap<String, String>();
            // A temperature trigger either keeps the edited condition's value or, for a new
            // condition, gets a default range of 25 to 55 with rule "in", serialized to JSON with
            // Gson.
            if (trigger!=null && trigger.getMsgType().equals(SmartSceneConfig.helper.getTempeCurrent())){
                // While editing, conditionType follows the newly tapped trigger, and the value is
                // copied from the previous condition's temperature entry, or set to the empty
                // string when there was no previous condition or property map.
                if (!TextUtils.isEmpty(conditionType))
                {
                    conditionType = trigger.getMsgType();
                    properties.put(trigger.getMsgType(), oldCondition!=null&&oldCondition.getProperties()!=null?oldCondition.getProperties().get(SmartSceneConfig.helper.getTempeCurrent()):"");
                }
                else {
                    RangeInfo rangeInfo = new RangeInfo();
                    Gson gson = new Gson();
                    rangeInfo.setRule("in");
                    rangeInfo.setMax(55);
                    rangeInfo.setMin(25);
                    properties.put(trigger.getMsgType(), gson.toJson(rangeInfo));
                }
            }
            else if (trigger!=null && trigger.getMsgType().equals(SmartSceneConfig.helper.getHumidityCurrent()))
            {
                if (!TextUtils.isEmpty(conditionType))
                {
                    conditionType = trigger.getMsgType();
                    properties.put(trigger.getMsgType(), oldCondition!=null&&oldCondition.getProperties()!=null?oldCondition.getProperties().get(SmartSceneConfig.helper.getHumidityCurrent()):"");
                }
                else {
                    RangeInfo rangeInfo = new RangeInfo();
                    Gson gson = new Gson();
                    rangeInfo.setRule("in");
                    rangeInfo.setMax(90);
                    rangeInfo.setMin(65);
                    properties.put(SmartSceneConfig.helper.getHumidityCurrent(), gson.toJson(rangeInfo));
                    properties.put(trigger.getMsgType(), gson.toJson(rangeInfo));
                }
            }
            else {
                // For any other trigger, the property value is the helper's "on" value.
                // conditionType is replaced only when it was already set, so a new condition keeps
                // it empty and stays on the new-condition path.
                if (trigger!=null)
                {
                    if (!TextUtils.isEmpty(conditionType))
                    {
                        conditionType = trigger.getMsgType();
                    }
                    properties.put(trigger.getMsgType(), SmartSceneConfig.helper.getOnValue());
                }
                else {
                    properties.put(trigger.getMsgType(), SmartSceneConfig.helper.getOnValue());
                }
            }

            // 温湿度设备的温湿度属性下，添加范围不为空缺省值

            condition.setProperties(properties);
            condition.setApId(selectedDevice!=null?selectedDevice.getApId():"");
            updateCompleteButton();
        }
    }

    @Override
    protected void initView() {
        setupTitleBar();
        bindSelectedDevice();
        setupConditionList();
        bindCompleteButton();
        ((NameInputView)presenter).updateSceneInfo(selectedDevice == null ? "" : selectedDevice.getProductId(), selectedDevice == null ? "" : selectedDevice.getDeviceId(), selectedDevice == null ? "" : selectedDevice.getApId());
    }

    @Override
    public void showTriggerInfo(GetDeviceTriggerInfo data) {
        if (data == null) {
            return;
        }

        conditionAdapter.setData(data.getItem());
        updateCompleteButton();
    }

    @Override
    public void onPreInit() {
        
        presenter = (T) new SceneTriggerPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_COND_RANGE_EDIT:
                if (resultCode == RESULT_OK)
                {
                    condition = (ConditionInfo) data.getExtras().get("CONDITION_INFO");
                    Intent intent = new Intent();
                    intent.putExtra("CONDITION_INFO", condition);
                    setResult(1006, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onMessageEvent(StringEvent stringEvent) {
        super.onMessageEvent(stringEvent);
        String code = stringEvent.getMessage();
        LogUtils.log("onMessageEvent - code: " + code);
        if (stringEvent instanceof ActionEvent) {
            if ("close_select_device_and_condition_page".equalsIgnoreCase(code)) {
                finish();
            }
        }
    }

    /**
     * Before sending, each path copies the selected device's apId, productId, icon, name and id
     * onto condition, or empty strings when there is no device.
     */
    public void bindCompleteButton() {
        completeButton = (TextView) findViewById(R.id.tv_complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New condition: the route is chosen by the first property key, which is the
                // tapped trigger's type when condition came from onConditionSelected, because that
                // map then has exactly one key. Temperature and humidity open their range pages
                // and keep this page open. Any other trigger opens the scene edit page, posts
                // close_select_device_page and finishes.
                if (TextUtils.isEmpty(conditionType)) {
                    Bundle bundle = new Bundle();
                    condition.setApId(selectedDevice == null ? "" : selectedDevice.getApId());
                    condition.setProductId(selectedDevice == null ? "" : selectedDevice.getProductId());
                    condition.setIcon(selectedDevice == null ? "" : selectedDevice.getIcon());
                    condition.setEntityName(selectedDevice == null ? "" : selectedDevice.getName());
                    condition.setEntityId(selectedDevice == null ? "" : selectedDevice.getDeviceId());
                    bundle.putSerializable("CONDITION_INFO", condition);
                    bundle.putSerializable("DEVICE_INFO", selectedDevice);
                    // Marks the outgoing bundle for the automatic scene mode, alongside the
                    // condition, the device and its apId.
                    bundle.putString("SCENE_EDIT_MODE","auto");
                    bundle.putString("ap_id", selectedDevice != null ? selectedDevice.getApId() : "");
                    if (condition != null && condition.getProperties().keySet().iterator().next().equals(SmartSceneConfig.helper.getTempeCurrent())) {
                        ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneConditionRangeTempeActivity").with(bundle).navigation(InteligentSceneSelectDeviceConditionActivity.this);
                    } else if (condition != null && condition.getProperties().keySet().iterator().next().equals(SmartSceneConfig.helper.getHumidityCurrent())) {
                        ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneConditionRangeHumidityActivity").with(bundle).navigation(InteligentSceneSelectDeviceConditionActivity.this);
                    } else {
                        ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle).navigation(InteligentSceneSelectDeviceConditionActivity.this);
                        EventBus.getDefault().post(new ActionEvent("close_select_device_page"));
                        finish();
                    }
                }
                else {
                    // Editing: temperature and humidity open the range page for a result with
                    // edit_mode 1, and onActivityResult relays the edited condition. Any other
                    // trigger returns the condition, the device and its apId straight to the
                    // caller with code 1006.
                    if (conditionType.equals(SmartSceneConfig.helper.getTempeCurrent()))
                    {
                        Bundle bundle = new Bundle();
                        condition.setApId(selectedDevice == null ? "" : selectedDevice.getApId());
                        condition.setProductId(selectedDevice == null ? "" : selectedDevice.getProductId());
                        condition.setIcon(selectedDevice == null ? "" : selectedDevice.getIcon());
                        condition.setEntityName(selectedDevice == null ? "" : selectedDevice.getName());
                        condition.setEntityId(selectedDevice == null ? "" : selectedDevice.getDeviceId());
                        bundle.putSerializable("CONDITION_INFO", condition);
                        bundle.putSerializable("DEVICE_INFO", selectedDevice);
                        bundle.putString("ap_id", selectedDevice != null ? selectedDevice.getApId() : "");
                        bundle.putInt("edit_mode", 1);
                        Intent intent = new Intent(InteligentSceneSelectDeviceConditionActivity.this,InteligentSceneConditionRangeTempeActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_COND_RANGE_EDIT);
                    }
                    else if (conditionType.equals(SmartSceneConfig.helper.getHumidityCurrent()))
                    {
                        Bundle bundle = new Bundle();
                        condition.setApId(selectedDevice == null ? "" : selectedDevice.getApId());
                        condition.setProductId(selectedDevice == null ? "" : selectedDevice.getProductId());
                        condition.setIcon(selectedDevice == null ? "" : selectedDevice.getIcon());
                        condition.setEntityName(selectedDevice == null ? "" : selectedDevice.getName());
                        condition.setEntityId(selectedDevice == null ? "" : selectedDevice.getDeviceId());
                        bundle.putSerializable("CONDITION_INFO", condition);
                        bundle.putSerializable("DEVICE_INFO", selectedDevice);
                        bundle.putString("ap_id", selectedDevice != null ? selectedDevice.getApId() : "");
                        bundle.putInt("edit_mode", 1);
                        Intent intent = new Intent(InteligentSceneSelectDeviceConditionActivity.this,InteligentSceneConditionRangeHumidityActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_COND_RANGE_EDIT);
                    }
                    else {
                        Intent intent = new Intent();
                        condition.setApId(selectedDevice == null ? "" : selectedDevice.getApId());
                        condition.setProductId(selectedDevice == null ? "" : selectedDevice.getProductId());
                        condition.setIcon(selectedDevice == null ? "" : selectedDevice.getIcon());
                        condition.setEntityName(selectedDevice == null ? "" : selectedDevice.getName());
                        condition.setEntityId(selectedDevice == null ? "" : selectedDevice.getDeviceId());

                        intent.putExtra("CONDITION_INFO", condition);
                        intent.putExtra("DEVICE_INFO", selectedDevice);
                        intent.putExtra("ap_id", selectedDevice != null ? selectedDevice.getApId() : "");
                        setResult(1006, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Lays out triggers vertically. The selected message type is passed to the adapter so that an
     * edited condition's trigger can be marked, and this activity becomes the listener that
     * receives onConditionSelected.
     */
    public void setupConditionList() {
        conditionList = (RecyclerView)findViewById(R.id.select_device_condition_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        conditionList.setLayoutManager(layoutManager);
        conditionList.setHasFixedSize(true);
        conditionAdapter = new SelectDeviceConditionAdapter(conditionList);
        conditionAdapter.setData(deviceTriggerList);
        conditionAdapter.setSelectedMsgType(conditionType);
        conditionList.setAdapter(conditionAdapter);
        conditionAdapter.setListener(this);

    }

    @Override
    public void addTriggerCondition(SceneDeviceInfo sceneDeviceInfo, String msgType, String type, ConditionInfo condition) {
        selectedDevice = sceneDeviceInfo;
        this.condition = condition;
        conditionType = msgType;
    }

    /**
     * Keeps the title text hidden until the page scrolls past the title tip, and returns the whole
     * title bar view.
     */
    protected View setupTitleBar() {
        titleView = (TextView) findViewById(R.id.title_context);
        titleView.setAlpha(0f);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int X, int Y, int oldX, int oldY) {
                // Animations start only when a scroll event crosses the threshold, not on every
                // event. For example, with a threshold of 300, scrolling from 280 to 320 fades the
                // title in and scrolling from 320 to 280 fades it out, while 320 to 350 does
                // nothing.
                if (oldY > scrollThreshold && Y <= scrollThreshold) {
                    titleView.animate().alpha(0f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
                } else if (oldY <= scrollThreshold && Y > scrollThreshold) {
                    titleView.animate().alpha(1f).setDuration(200).setInterpolator(new AccelerateInterpolator()).setListener(null);
                }
            }
        });
        final TextView titleTip = (TextView) findViewById(R.id.title_tip);
        // Recomputed on every global layout, so the threshold follows the tip's final position:
        // its bottom plus its top padding, minus 5dp converted to pixels. Until the first pass,
        // the threshold is 0, so any downward scroll from the top shows the title.
        titleTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollThreshold = titleTip.getBottom() + titleTip.getPaddingTop() - ViewUtils2.dip2px(InteligentSceneSelectDeviceConditionActivity.this, 5.0f);
            }
        });
        // Set once here: setting it on every layout pass asks for another layout each time.
        titleView.setText(getResources().getString(R.string.select_device_condition));
        // The back arrow simply closes the page without setting a result.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InteligentSceneSelectDeviceConditionActivity.this.finish();
            }
        });
        return findViewById(R.id.title);
    }

    public void onTitleRightClick(int index) {

    }
}
