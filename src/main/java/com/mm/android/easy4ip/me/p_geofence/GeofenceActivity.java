/*
 * Lets the user pick a circular home zone on a Google map and moves the page between four numbered
 * statuses. The map centre and the distance to a point three quarters across the map view become
 * the zone's coordinates and radius. These are kept as strings in GeofenceViewModel, and
 * saveGeofence and onActivityResult read them back. initData registers the location listener,
 * loads the map asynchronously, asks GeofenceDeviceAdapter for preset data and checks permissions.
 * The adapter answers through the GeofenceSettingsListener callbacks, which drive the preset list
 * and the page changes. The behaviour also depends on the mode held by the shared
 * GeofenceModeManager singleton.
 */
package com.mm.android.easy4ip.me.p_geofence;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.p_geofence.location.AddressListener;
import com.mm.android.easy4ip.me.settings.listener.GeofenceSettingsListener;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.location.LocationHelper;
import com.mm.android.mobilecommon.entity.GeofencePresetInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LocationPermissionUtils;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.slidinguplayout.SlidingUpPanelLayout;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.provider.UserModuleProvider;

import java.util.ArrayList;
import java.util.List;

public class GeofenceActivity extends BaseFragmentActivity implements GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback, GeofenceSettingsListener {
    private static final String TAG = "GeofenceActivity";

    private CommonTitle titleBar;

    private SlidingUpPanelLayout slidingLayout;

    private FrameLayout mapContainer;
    private RelativeLayout mapCoverLayout;
    private TextView mapCoverText;
    //围栏圆圈区域
    private RelativeLayout armAreaLayout;
    //围栏范围
    private TextView armAreaRadiusText;

    //状态disable下的欢迎界面
    private RelativeLayout disableStatusLayout;
    //消息声明
    private TextView disableAboutText;
    //状态enable下的欢迎界面
    private LinearLayout enableStatusLayout;
    //当前位置
    private TextView enableLocationText;
    //消息声明
    private TextView enableAboutText;
    private TextView enableHintText;
    //状态设置
    private LinearLayout editStatusLayout;
    //当前位置
    private TextView editLocationText;
    //设置
    private Button operatorButton;
    //设置列表
    private RecyclerView configList;

    /**
     * Full display height in pixels, read once in initViews and used only to size the sliding
     * panel after the map container has been measured.
     */
    private int screenHeight;

    /**
     * Shows the device list of the first preset entry only; refreshPresetList replaces its data or
     * clears it with null.
     */
    GeofencePresetAdapter presetAdapter;

    //0 初始化，1 未启用，2 编辑，3 已启用
    private int operationStatus = 0;
    /**
     * 页面上是否发生修改，例如平移镜头、改变围栏大小
     * 有修改时点击返回按钮会弹出提示框
     */
    private boolean hasChanges = false;
    /**
     * 用来标识地图是否已经定位过
     * 定位成功一次之后，就不需要再定位了
     */
    private boolean locationFixed = false;
    /**
     * 定位权限检查
     */
    private PermissionHelper locationChecker;
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    //获取云端的各项数据
    private GeofenceDeviceAdapter requester;
    /**
     * Created in initData, so onSaveInstanceState and onRestoreInstanceState depend on onCreate
     * having run first; its status LiveData feeds operationStatus through the observer.
     */
    private GeofenceViewModel viewModel;
    //地图中心点
    private LatLng centerLatLng;
    //可视半径上一个点
    private LatLng edgeLatLng;

    /**
     * Given to viewModel.loadPresetInfo; refreshPresetList runs only when this handler receives
     * what equal to 1, and any other message is ignored.
     */
    private MessageHandler syncCallback = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            if (message.what == 1) {
                refreshPresetList();
            }
        }
    };

    private GeofenceLocationManager.LocationListener locationListener = new GeofenceLocationManager.LocationListener() {
        @Override
        public void onLocationResult(Location location) {
            // A null result returns before locationFixed is set, so a later successful fix can
            // still centre the camera.
            if (location == null) {
                Log.e(TAG, "定位失败，无法使用geofence功能");
                return;
            }
            if (locationFixed) {
                return;
            }
            // The flag is set before the map check, so a first fix that arrives before onMapReady
            // is used up without moving the camera.
            locationFixed = true;
            // Status 3 is skipped because that status places the camera on the saved preset
            // through moveCameraToPreset; other statuses centre on the user at zoom 15.
            if (operationStatus != 3 && googleMap != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
            Log.e(TAG, "定位成功");
        }
    };

    private AddressListener addressListener = new AddressListener() {
        @Override
        public void onAddressResult(String currentAddress) {
            // The address comes from requestAddress in onCameraChange, and both the edit and the
            // enabled panels show the same map-centre address.
            editLocationText.setText(currentAddress);
            enableLocationText.setText(currentAddress);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_geofence1);
        // initViews must run before initData, because initData calls updateStatus, which changes
        // the visibility of the views found here.
        initViews();
        initData();
        Log.e(TAG, "onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so a permission or location-service change made in system
        // settings updates the cover when the user comes back.
        updateCoverVisibility();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");
        //页面重新被打开后，重新检查定位权限和位置服务
        ensureLocationPermission(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mode -1 matches none of the checks for modes 1 and 2 elsewhere in this class, and the
        // listener is detached so the manager stops calling into this stopped page.
        GeofenceModeManager.getInstance().setMode(-1);
        GeofenceLocationManager.getInstance().setLocationListener((GeofenceLocationManager.LocationListener) null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stored user name and token are handed back to the pairing call in
        // onRestoreInstanceState; the coordinates and range are the strings later parsed by
        // saveGeofence and onActivityResult.
        outState.putString("userName", ProviderRouter.getUserProvider().getConfigValue(4));
        outState.putString("token", ProviderRouter.getUserProvider().getUserToken());
        outState.putInt("OperationStatus", operationStatus);
        outState.putString("mLongitude", viewModel.getLongitude());
        outState.putString("mLatitude", viewModel.getLatitude());
        outState.putString("mRange", viewModel.getRange());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        operationStatus = savedInstanceState.getInt("OperationStatus");
        viewModel.setLatitude((savedInstanceState.getString("mLatitude")));
        viewModel.setLongitude((savedInstanceState.getString("mLongitude")));
        viewModel.setRange(savedInstanceState.getString("mRange"));
        // Re-pairs the session with the saved user name and token so that requests made after the
        // activity is recreated still carry them.
        ProviderRouter.getSaasProvider().notifyPair(savedInstanceState.getString("userName"), savedInstanceState.getString("token"));
    }

    /**
     * Handles the return from the two pages opened with codes 101 and 102. On success both
     * branches refresh presets from the cloud. Code 101 first registers the saved region with
     * GeofenceLocationManager and starts monitoring. A cancelled 101 goes back to edit status 2. A
     * cancelled 102 posts status 2 through the view model, so the observer applies it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //GeofenceSetActivity 设置完成后返回
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //保存homeZone的属性
            String longitudeStr = viewModel.getLongitude();
            String latitudeStr = viewModel.getLatitude();
            String rangeStr = viewModel.getRange();


            // parseDouble and parseInt throw on empty or non-numeric strings; the range parses as
            // an int because onCameraChange always stores Integer.toString(radius).
            GeofenceRegion region = new GeofenceRegion(Double.parseDouble(longitudeStr), Double.parseDouble(latitudeStr)
                    , Integer.parseInt(rangeStr));
            GeofenceLocationManager.getInstance().addGeofence(region);
            GeofenceLocationManager.getInstance().startGeofenceMonitoring();


            fetchDataFromCloud();
            //GeofenceSetActivity 取消后返回
        } else if (requestCode == 101 && resultCode == RESULT_CANCELED) {
            operationStatus = 2;
            updateStatus(operationStatus);
            //GeofenceModifActivity 修改完成后返回
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            fetchDataFromCloud();
            //GeofenceModifActivity 取消后返回
        } else if (requestCode == 102 && resultCode == RESULT_CANCELED) {
            viewModel.setStatus(2);
        }
    }

    private void initViews() {
        titleBar = (CommonTitle) findViewById(R.id.me_settings_title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_settings_selector,R.string.geofence_title);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title id 0 with status 2 depends on the mode. In mode 2, an untouched map opens
                // the modify page directly, and after panning or zooming it first asks through
                // showModifyDialog. In any other mode, showQuitDialog is shown. Outside status 2
                // the page just finishes. Id 2 always opens the modify page.
                switch (id) {
                    case 0:
                        if (operationStatus == 2) {
                            if (GeofenceModeManager.getInstance().getMode() == 2) {
                                if (!hasChanges) {
                                    gotoModify();
                                } else {
                                    showModifyDialog();
                                }
                            } else {
                                showQuitDialog();
                            }
                        } else {
                            finish();
                        }
                        break;
                    case 2:
                        gotoModify();
                        break;
                    default:
                        break;
                }
            }
        });

        /******************************MapLayout****************************************/
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // 设置面板锚点位置百分比
        slidingLayout.setAnchorPoint(0.9f);


        mapCoverLayout = (RelativeLayout) findViewById(R.id.map_cover_rlLayout);
        mapContainer = (FrameLayout) findViewById(R.id.map_fl);
        armAreaLayout = (RelativeLayout) findViewById(R.id.arm_area_circle_rlLayout);
        //围栏范围
        armAreaRadiusText = (TextView) findViewById(R.id.arm_area_radius_tv);

        // The map comes from a fragment declared in the layout; googleMap stays null until
        // onMapReady delivers it.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        //disable界面
        disableStatusLayout = (RelativeLayout) findViewById(R.id.geofence_disable_status_ll);
        disableAboutText = (TextView) findViewById(R.id.geofence_disable_about);
        disableAboutText.setOnClickListener(new View.OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                openAboutPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //enable界面
        enableStatusLayout = (LinearLayout) findViewById(R.id.geofence_enable_status_ll);
        //当前位置
        enableLocationText = (TextView) findViewById(R.id.enable_status_current_location_tv);
        enableAboutText = (TextView) findViewById(R.id.geofence_enable_about);
        enableAboutText.setOnClickListener(new View.OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                openAboutPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        enableHintText = (TextView) findViewById(R.id.geofence_enable_hint);

        //edit界面
        editStatusLayout = (LinearLayout) findViewById(R.id.geofence_edit_status_llLayout);
        //当前位置
        editLocationText = (TextView) findViewById(R.id.edit_status_current_location_tv);

        operatorButton = (Button) findViewById(R.id.geofence_operator_btn);
        operatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                onOperatorClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        configList = (RecyclerView) findViewById(R.id.geofence_enable_config_list);
        configList.setLayoutManager(new LinearLayoutManager(this));
        presetAdapter = new GeofencePresetAdapter();
        configList.setAdapter(presetAdapter);



        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The listener removes itself on its first call, so the panel height is computed once from
        // the measured map container.
        mapContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mapContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Panel height is screen height minus map height minus 50dp; for example, with a
                // 1920 px screen, a 1200 px map and 50dp converted to 150 px, the panel peeks at
                // 570 px.
                int height = mapContainer.getMeasuredHeight();
                //设置peekHeight的值
                slidingLayout.setPanelHeight(screenHeight - height - ViewUtils2.dip2px(GeofenceActivity.this,50.0f));
                // Returning true lets this first frame draw normally after the panel height is
                // set.
                return true;
            }
        });
        // The same choice between the always-on and the normal location hint is made again in
        // showPermissionDialog, so the cover text and the dialog text agree.
        mapCoverText = (TextView) findViewById(R.id.map_cover_layout_tv);
        //根据是否需要申请后台定位权限，来判断顯示哪个字符串
        mapCoverText.setText(LocationPermissionUtils.needBackgroundLocation()? R.string.geofence_gps_always_permission_hint
                :R.string.geofence_gps_permission_hint);
    }

    private void initData() {
        // Must exist before ensureLocationPermission and isLocationReady are called, since both
        // read it.
        locationChecker = new PermissionHelper(this);
        // The listener is registered before location starts so that the first result is not
        // missed.
        GeofenceLocationManager.getInstance().setLocationListener(locationListener);
        GeofenceLocationManager.getInstance().startLocation();

        requester = new GeofenceDeviceAdapter(this);
        viewModel = ViewModelProviders.of(this).get(GeofenceViewModel.class);
        // Null values are ignored; every non-null status overwrites operationStatus and reapplies
        // both the views and the map settings.
        viewModel.getStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status != null) {
                    operationStatus = status;
                    updateStatus(operationStatus);
                }
            }
        });

        // The map arrives asynchronously, so updateStatus here may run before googleMap is set;
        // enableMapGestures and disableMapGestures return early in that case.
        loadMap();
        // operationStatus is still 0 at this point, which shows the cover and hides every status
        // panel and the operator button.
        updateStatus(operationStatus);
        fetchDataFromCloud();
        // Passing false means a denial during start-up does not open the go-to-settings dialog.
        ensureLocationPermission(false);
    }

    /******************************请求设备状态预置点以及设备大小****************************************/
    private void fetchDataFromCloud() {
        // Shows a progress dialog and requests preset data for a list holding only the current
        // user name; the answer arrives through onPresetInfoLoaded or onRequestFailed.
        Log.e(TAG, "getDataFromCloud");
        showProgressDialog(R.layout.common_progress_dialog_layout);
        List<String> deviceList = new ArrayList<String>();
        deviceList.add(UserModuleProvider.getInstance().getUserName());
        requester.requestPresetInfo(deviceList);
    }

    @Override
    public void onPresetInfoLoaded() {
        viewModel.loadPresetInfo(syncCallback);
    }

    private void refreshPresetList() {
        // An empty outer preset list leaves the list and hint unchanged; only the first entry's
        // devices are ever shown.
        if (viewModel.getPresetInfo().getmPresetInfoList().size() > 0) {
            if (viewModel.getPresetInfo().getmPresetInfoList().get(0).getDeviceList().size() > 0) {
                // The view model cache is cleared before the adapter gets the new device list.
                viewModel.clearCache();
                presetAdapter.setData(viewModel.getPresetInfo().getmPresetInfoList().get(0).getDeviceList());
                updateEnableHint();
            } else {
                // With no devices the hint says there is nothing to set and the adapter is given
                // null to clear its rows.
                enableHintText.setText(R.string.geofence_no_device_to_set);
                presetAdapter.setData(null);
            }
        }
    }
    /******************************业务逻辑****************************************/

    private void updateEnableHint(){
        // The state is stored per user under the user name followed by GEOFENCE_STATE;
        // saveGeofence resets it to leave.
        String state = DataStore.getInstance(this).getString(UserModuleProvider.getInstance().getUserName() + "GEOFENCE_STATE");

        // Missing permission or location service takes precedence; then only the exact value
        // arrive shows the arrive hint, and any other value shows the leave hint.
        if (!isLocationReady()) {
            enableHintText.setText(R.string.geofence_enable_permission_hint);
        } else if (state.equals("arrive")) {
            enableHintText.setText(R.string.geofence_enable_arrive_hint);
        } else {
            enableHintText.setText(R.string.geofence_enable_leave_hint);
        }
    }

    /**
     * The button acts only in status 1 (enable) and status 2 (save); updateViewsByStatus hides it
     * in statuses 0 and 3.
     */
    private void onOperatorClick() {
        if (operationStatus == 1) {
            enableGeofence();
        } else if (operationStatus == 2) {
            saveGeofence();
        }
    }

    private void enableGeofence() {
        if (isLocationReady()) {
            // Moving into edit status is allowed only when permission and the location service are
            // both available; otherwise permission is requested with the settings prompt enabled.
            operationStatus = 2;
            updateStatus(operationStatus);

        } else {
            ensureLocationPermission(true);
        }
    }

    private void saveGeofence() {
        if (isLocationReady()) {
            String userName = UserModuleProvider.getInstance().getUserName();
            String longitudeStr = viewModel.getLongitude();
            String latitudeStr = viewModel.getLatitude();
            String rangeStr = viewModel.getRange();
            // All three values come from the last onCameraChange; if any is still empty, nothing
            // is saved and no progress dialog appears.
            float zoom = viewModel.getZoom();
            //保存当前设备的状态
            if (!longitudeStr.equals("") && !latitudeStr.equals("") && !rangeStr.equals("")) {
                // Each save resets the stored arrive or leave state to leave before the request is
                // sent.
                DataStore.getInstance(this).putString(UserModuleProvider.getInstance().getUserName() + "GEOFENCE_STATE", "leave");
                showProgressDialog(R.layout.common_progress_dialog_layout);
                if (GeofenceModeManager.getInstance().getMode() == 2) {
                    //保存homeZone的属性
                    requester.saveHomeZone(userName, longitudeStr, latitudeStr, rangeStr, String.valueOf(zoom), true);
                    // In mode 2 the region is registered and monitoring started right after the
                    // save request; in other modes this happens only when the set page returns
                    // with code 101 and RESULT_OK.
                    GeofenceRegion region = new GeofenceRegion(Double.parseDouble(longitudeStr), Double.parseDouble(latitudeStr)
                            , Integer.parseInt(rangeStr));
                    GeofenceLocationManager.getInstance().addGeofence(region);
                    GeofenceLocationManager.getInstance().startGeofenceMonitoring();
                } else {
                    // The last argument is false outside mode 2; the resulting onHomeZoneSaved
                    // then opens the set page instead of the modify page.
                    requester.saveHomeZone(userName, longitudeStr, latitudeStr, rangeStr, String.valueOf(zoom), false);
                }
            }
        } else {
            ensureLocationPermission(true);
        }
    }

    /******************************回调函数****************************************/
    @Override
    public void onHomeZoneSaved() {
        // Routes the successful save by mode: mode 2 opens the modify page with code 102, and any
        // other mode opens the set page with code 101.
        if (GeofenceModeManager.getInstance().getMode() == 2) {
            gotoModify();
        } else {
            gotoSet();
        }
    }

    @Override
    public void onRequestFailed() {
        // A failed request only removes the progress dialog; the status and the view-model values
        // are left as they were.
        dismissProgressDialog();
    }


    /******************************页面跳转****************************************/
    public void gotoModify() {
        // Clearing the flag means that returning from the modify page and pressing back again will
        // not prompt about unsaved camera changes.
        hasChanges = false;
        startActivityForResult(new Intent(this, GeofenceModifActivity.class),
                102);
    }

    public void gotoSet() {
        startActivityForResult(new Intent(this, GeofenceSetActivity.class)
                , 101);
    }

    /**
     * 跳转到消息声明页面
     */
    private void openAboutPage() {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE", getResources().getString(R.string.geofence_title));
        // The web view opens the address returned by the web-view URL provider's proxy host,
        // titled with the geofence title string.
        intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getProxyHost());
        intent.setClass(this, CommonWebViewActivity.class);
        startActivity(intent);
    }

    /******************************地图控件方法****************************************/
    private void setPanelTouchEnabled(boolean enabled){
        // Disabled only in status 0, so the sliding panel cannot be dragged while the cover is
        // shown.
        slidingLayout.setTouchEnabled(enabled);
    }

    /******************************定位方法****************************************/
    private void ensureLocationPermission(boolean autoSetting) {
        // Permission is checked first; only with permission granted is the location service
        // checked, and only without it is permission requested.
        if (locationChecker.hasLocationPermission()) {
            checkLocationService();
        } else {
            requestLocationPermission(autoSetting);
        }
    }

    private void checkLocationService() {
        if (LocationHelper.isLocationServiceEnabled(this)) {
            // With the service on, the status is reapplied only when the mode is neither 1 nor 2.
            if (GeofenceModeManager.getInstance().getMode() != 2 && GeofenceModeManager.getInstance().getMode() != 1) {
                updateStatus(operationStatus);
            }
        } else {
            showLocationServiceDialog();
        }
    }

    private void showLocationServiceDialog() {
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.mobile_common_open_location_service)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        Intent intent = new Intent();
                        // Opens the system location settings; onRestart runs
                        // ensureLocationPermission again when the user returns.
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    /**
     * 申请定位权限
     * autoSetting 为 true 时，权限被拒绝后弹出前往系统设置的提示框
     */
    private void requestLocationPermission(boolean autoSetting) {
        // Granting reloads preset data from the cloud. It does not change the status directly; the
        // status changes once the preset callbacks run.
        locationChecker.requestLocationPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                fetchDataFromCloud();
            }

            @Override
            public boolean onPermissionDenied() {
                // Closes any progress dialog left open by fetchDataFromCloud, then reapplies the
                // current status so the views match the denial.
                dismissProgressDialog();
                if (autoSetting) {
                    showPermissionDialog();
                }
                updateStatus(operationStatus);
                return true;
            }

            @Override
            public void onPermissionCancelled() {

            }
        });
    }

    private boolean isLocationReady() {
        // Both location permission and the device location service must be on; this gate is used
        // for enabling, saving, the hints, the cover and the blue location dot.
        return locationChecker.hasLocationPermission() && LocationHelper.isLocationServiceEnabled(this);
    }

    private void updateCoverVisibility() {
        if (isLocationReady()) {
            // The current-address text is shown only when location is ready, and the cover hides
            // the map otherwise.
            mapCoverLayout.setVisibility(View.GONE);
            enableLocationText.setVisibility(View.VISIBLE);
        } else {
            mapCoverLayout.setVisibility(View.VISIBLE);
            enableLocationText.setVisibility(View.GONE);
        }
    }

    /******************************地图各类方法****************************************/
    private void loadMap() {
        mapFragment.getMapAsync(this);
    }

    private void updateStatus(int operationStatus) {
        // The views are updated before the map; both read the status passed in, not the field.
        updateViewsByStatus(operationStatus);
        updateMapByStatus(operationStatus);
    }

    private void updateViewsByStatus(int operationStatus) {
        switch (operationStatus) {
            case 0:
                // Only status 0 forces the cover visible here; statuses 1 and 2 leave the cover as
                // it is, and status 3 sets it from isLocationReady.
                mapCoverLayout.setVisibility(View.VISIBLE);
                armAreaLayout.setVisibility(View.GONE);
                disableStatusLayout.setVisibility(View.GONE);
                enableStatusLayout.setVisibility(View.GONE);
                editStatusLayout.setVisibility(View.GONE);
                operatorButton.setVisibility(View.GONE);
                titleBar.setVisibleRight(View.GONE);
                setPanelTouchEnabled(false);
                break;

            case 1:
                armAreaLayout.setVisibility(View.GONE);
                disableStatusLayout.setVisibility(View.VISIBLE);
                enableStatusLayout.setVisibility(View.GONE);
                editStatusLayout.setVisibility(View.GONE);
                operatorButton.setVisibility(View.VISIBLE);
                operatorButton.setText(R.string.geofence_enable_btn);
                titleBar.setVisibleRight(View.GONE);
                setPanelTouchEnabled(true);
                break;

            case 2:
                armAreaLayout.setVisibility(View.VISIBLE);
                disableStatusLayout.setVisibility(View.GONE);
                enableStatusLayout.setVisibility(View.GONE);
                editStatusLayout.setVisibility(View.VISIBLE);
                operatorButton.setVisibility(View.VISIBLE);
                operatorButton.setText(R.string.geofence_page_operate_gesture_but_set);
                titleBar.setVisibleRight(View.GONE);
                setPanelTouchEnabled(true);
                // In mode 2 the camera is left where the user placed it; otherwise edit status
                // jumps to the saved preset.
                if (GeofenceModeManager.getInstance().getMode() != 2) {
                    moveCameraToPreset();
                }
                break;

            case 3:
                armAreaLayout.setVisibility(View.VISIBLE);
                disableStatusLayout.setVisibility(View.GONE);
                enableStatusLayout.setVisibility(View.VISIBLE);
                editStatusLayout.setVisibility(View.GONE);
                operatorButton.setVisibility(View.GONE);
                titleBar.setVisibleRight(View.VISIBLE);
                setPanelTouchEnabled(true);
                // Moving the camera here triggers onCameraChange, which recomputes the radius text
                // and overwrites the view-model values with the preset's position.
                moveCameraToPreset();
                updateCoverVisibility();
                updateEnableHint();
                break;
            default:
                break;
        }
    }

    private void updateMapByStatus(int operationStatus) {
        // Statuses 1 and 2 allow panning and zooming, status 3 freezes the map, and status 0 only
        // logs.
        switch (operationStatus) {
            case 1:
            case 2:
                enableMapGestures();
                break;
            case 3:
                disableMapGestures();
                break;
            default:
                Log.d(TAG, "updateUIByStauts:状态不合理 " + this.operationStatus);
                break;
        }
    }

    /**
     * Zoom is limited to levels 13 through 17. The blue location dot is switched on only when
     * isLocationReady passes, because the map requires location permission for it. The lint
     * warning about that permission is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void enableMapGestures() {
        if (googleMap == null) {
            return;
        }
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(false);
        //如果有权限，就激活蓝点，使得显示mylocation按钮
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.setMinZoomPreference(13f);
        googleMap.setMaxZoomPreference(17f);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (isLocationReady()) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setOnMyLocationButtonClickListener(this);
        googleMap.setOnCameraChangeListener(this);
    }

    /**
     * Gestures and buttons are turned off, but the camera listener stays set, so the camera move
     * made in status 3 still updates the radius text and the stored values.
     */
    @SuppressLint("MissingPermission")
    private void disableMapGestures() {
        if (googleMap == null) {
            return;
        }
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (isLocationReady()) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setOnMyLocationButtonClickListener(null);
        googleMap.setOnCameraChangeListener(this);
    }

    /**
     * 相机位置改变
     * 当地图被移动时会调用
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Nothing is computed until both the fragment view and the map exist.
        View v = mapFragment.getView();
        if (v == null || googleMap == null) return;
        //修正因为收起的高度造成的偏差
        int fix = ViewUtils2.dip2px(this, 20.0f);
        // The usable height is the view height minus 20dp, and both sample points sit halfway down
        // that reduced height.
        int fixHeight = v.getHeight() - fix;
        Projection projection = googleMap.getProjection();
        // For a 1080 px wide view the centre is sampled at x 540 and the edge at x 810, so the
        // radius spans a quarter of the view width.
        centerLatLng = projection.fromScreenLocation(new Point(v.getWidth() / 2, fixHeight / 2));
        //边界点取视野宽度的 3/4 处
        edgeLatLng = projection.fromScreenLocation(new Point(v.getWidth() * 3 / 4, fixHeight / 2));

        GeofenceLocationManager.getInstance().requestAddress(centerLatLng, addressListener);
        //计算地图中心点到可视宽度3/4处的距离，也就是可视半径，单位是m，需要转换成整型
        int radius = (int) Math.round(distanceMeters(centerLatLng, edgeLatLng));
        // distanceMeters returns 0 if either point is null, and the metre value is rounded to an
        // int before it is shown and stored.
        Log.d(TAG, "onCameraChange: start mArmAreaRadiusTv");
        // Below 1000 the text is in metres, so 850 shows as 850m; otherwise it is in kilometres,
        // so 1400 shows as 1km.
        if (radius < 1000) {
            armAreaRadiusText.setText(radius + "m");
        } else {
            // The kilometre value is rounded to the nearest whole kilometre; 1999m shows as "2km".
            int radiusKM = Math.round(radius / 1000f);
            armAreaRadiusText.setText(radiusKM + "km");
        }
        //判断围栏设置是否发生变化
        if (GeofenceModeManager.getInstance().getMode() == 2) {
            //如果当前半径值、经纬度与已保存的值不一样，则标记为已修改
            if (!viewModel.getRange().equals(Integer.toString(radius))
                    || !viewModel.getLongitude().equals(String.valueOf(centerLatLng.longitude))
                    || !viewModel.getLatitude().equals(String.valueOf(centerLatLng.latitude))) {
                // The comparison runs before the new values are written below, so it checks
                // against the previous camera event or the restored values.
                hasChanges = true;
            }
        }
        //一旦移动地图，就使用新的值
        viewModel.setRange(Integer.toString(radius));
        // Coordinates are stored with String.valueOf, so the string comparison above matches again
        // only for exactly the same double values.
        viewModel.setLongitude(String.valueOf(centerLatLng.longitude));
        viewModel.setLatitude(String.valueOf(centerLatLng.latitude));
        // The float zoom is kept so that saveGeofence can send it as a string, and
        // moveCameraToPreset later parses it back.
        viewModel.setZoom(cameraPosition.zoom);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady");
        // Gestures are enabled on arrival whatever the current status, since any earlier
        // updateStatus had no map to configure.
        this.googleMap = googleMap;
        //在地图加载后，开启用户交互
        enableMapGestures();
    }

    /**
     * 移动摄像头到preset
     * 在edit、enable状态下调用
     */
    private void moveCameraToPreset() {
        // Mode 1 never moves the camera; an empty or null preset list, an empty coordinate or a
        // map that is not ready also leaves the camera where it is.
        if (GeofenceModeManager.getInstance().getMode() == 1) {
            return;
        }
        if (viewModel.getPresetInfo().getmPresetInfoList() == null ||
                viewModel.getPresetInfo().getmPresetInfoList().size() == 0) {
            return;
        }
        // toLatLng returns null for an empty coordinate, and googleMap may still be null before
        // onMapReady; in either case the camera is left where it is.
        LatLng latLng = toLatLng(viewModel.getPresetInfo().getmPresetInfoList().get(0).getLatitude(), viewModel.getPresetInfo().getmPresetInfoList().get(0).getLongitude());
        if (latLng == null || googleMap == null) {
            return;
        }

        // A stored zoom string is parsed as a float; a null or empty zoom falls back to level 15,
        // the same as the first location fix.
        if (viewModel.getPresetInfo().getmPresetInfoList().get(0).getZoom() != null &&
                !viewModel.getPresetInfo().getmPresetInfoList().get(0).getZoom().equals("")) {
            float zoom = Float.parseFloat(viewModel.getPresetInfo().getmPresetInfoList().get(0).getZoom());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }


    /**
     * Returns the distance in metres written by Location.distanceBetween into results[0]; if
     * either point is null, the array is left at its default and the result is 0.
     */
    public double distanceMeters(LatLng latLng1, LatLng latLng2) {
        float[] results = new float[1];
        if (latLng1 != null && latLng2 != null) {
            Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude, results);
        }
        return results[0];
    }


    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map perform its default centring on the user's location.
        return false;
    }

    /******************************经纬度坐标移动（可以不管）****************************************/
    /**
     * 预置点列表点击事件触发函数
     *
     * @param info
     */
    @Override
    public void onPresetClick(GeofencePresetInfo info) {
        // The view model is created in initData, so a preset click arriving earlier is ignored.
        if (viewModel != null) {
            viewModel.setPresetInfo(info);
        }
    }


    /**
     * Latitude comes first. A null or empty value gives null, which callers treat as no position;
     * a non-numeric value throws NumberFormatException.
     */
    public LatLng toLatLng(String mLatitude, String mLongitude) {
        if (TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude)) {
            return null;
        }
        double lat = Double.parseDouble(mLatitude);
        double lon = Double.parseDouble(mLongitude);
        return new LatLng(lat, lon);
    }

    /******************************弹窗****************************************/
    private void showPermissionDialog() {
        // The right button opens this app's system details page; on return, onRestart runs the
        // permission check again.
        int id = LocationPermissionUtils.needBackgroundLocation()? R.string.geofence_gps_always_permission_hint
                :R.string.geofence_gps_permission_hint;
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.geofence_no_permission_request_dialog_title)
                .setMessage(id)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_set, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package",
                                getPackageName(), null));
                        startActivityForResult(intent,
                                291);
                        dialog.dismiss();
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    private void showQuitDialog() {
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.geofence_title)
                .setMessage(R.string.me_home_and_away_set_tip)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.mobile_common_quit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        // Quitting drops back to status 1 without saving; the view-model values
                        // keep the last camera position.
                        operationStatus = 1;
                        updateStatus(operationStatus);
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    private void showModifyDialog() {
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.geofence_title)
                .setMessage(R.string.me_home_and_away_modify_tip)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.mobile_common_quit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        // Confirming discards the pending camera changes by opening the modify
                        // page, which also clears hasChanges.
                        gotoModify();
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    /**
     * Required by the activity interface; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
