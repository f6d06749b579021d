/*
 * Lets the user choose a geofence circle on a Google map and hands it to the smart-scene flow. The
 * point at the middle of the visible map is the center, and the distance to a point a quarter of
 * the view width to its right is the radius. Every camera change writes longitude, latitude and
 * radius into the view model's address, id and name slots. The confirm button reads those slots. A
 * GeofenceManager location callback centers the map on the device until a position is settled.
 * operationStatus, driven by the view model's state, picks which layouts show. initView must run
 * before initData, which reads the views and the map fragment.
 */
package com.mm.android.inteligentscene.p_geofence;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.location.LocationHelper;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.HashMap;

/**
 * The activity is its own map-ready, camera-change and my-location-button listener. The last two
 * are only registered in setupMap once the map exists.
 */
public class GeofenceMapActivity extends BaseFragmentActivity implements OnMapReadyCallback, GoogleMap.OnCameraChangeListener, GoogleMap.OnMyLocationButtonClickListener {
    public TextView mapContentTv;
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    private LatLng centerLatLng;
    private LatLng edgeLatLng;
    private CommonTitle titleBar;
    private Button confirmButton;
    private RecyclerView enableConfigList;
    /**
     * The list is hidden in initView and nothing here fills the adapter.
     */
    GeofenceActionListAdapter actionAdapter;
    /**
     * Holds the status code that selects a layout in showStatusLayout: 0, 1, 2 or 3. It starts at
     * 2, the editing layout. It is saved and restored across recreation.
     */
    private int operationStatus = 2;
    private LinearLayout mSlidingViewLl;
    private RelativeLayout mCoverRl;
    private FrameLayout mMapFl;
    /**
     * Set by onCameraChange when the map center differs from the incoming coordinates. The back
     * action reads it to decide whether to ask before leaving.
     */
    private boolean mCameraMoved = false;
    /**
     * Stays true until a position has been applied. While it is true, location updates keep trying
     * to center the map, for example when the map was still null on an earlier update.
     */
    private boolean mNeedLocation = true;
    private PermissionHelper permissionHelper;
    private int mScreenHeight;
    private GeofenceViewModel viewModel;

    /**
     * Read from the GEO_MODE extra. "GEOINTO" and "GEOOUTOF" are the values the code reacts to.
     */
    public String geoMode;
    /**
     * The scene condition passed in, if any. Its properties map carries longitude, latitude, range
     * and, once confirmed, address as strings.
     */
    public ConditionInfo conditionInfo;
    private LinearLayout editStatusLayout;

    private TextView enableAboutTv;
    private TextView enableHintTv;
    private TextView mapCoverTv;
    private TextView enableLocationTv;
    private TextView disableAboutTv;
    private TextView editLocationTv;
    private TextView editLocationTypeTv;
    private TextView armAreaRadiusTv;
    private RelativeLayout armAreaLayout;
    private RelativeLayout disableStatusLayout;
    private LinearLayout enableStatusLayout;

    /**
     * Copies of the incoming range, latitude and longitude. onCameraChange compares the map center
     * with them. If they stay empty, any camera change counts as moved.
     */
    private String rangeText = "";
    private String latitudeText = "";
    private String longitudeText = "";

    /**
     * Registered with GeofenceManager in initData and onRestart and removed in onStop, so updates
     * only arrive while the activity is visible.
     */
    private GeofenceManager.LocationCallback2 locationListener = new GeofenceManager.LocationCallback2() {
        @Override
        public void onLocation(Location location) {
            // A null location only logs an error. The map is left where it is, and mNeedLocation
            // stays set for the next update.
            if (location == null) {
                Log.e("GeofenceMapActivity", "定位失败，无法使用geofence功能");
            } else {
                // only every second location update is handled
                if (skip) {
                    skip = false;
                } else {
                    skip = true;
                    if (mNeedLocation) {
                        // With no stored properties, outside the enabled status (3) and with a map
                        // ready, the map centers on the device at zoom 14. The address for that
                        // point is then resolved.
                        if (operationStatus != 3 && map != null && (conditionInfo == null || conditionInfo.getProperties() == null || conditionInfo.getProperties().size() == 0)) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                            GeofenceManager.getInstance().getAddress(latLng, addressCallback);
                            mNeedLocation = false;
                        } else if (conditionInfo != null && conditionInfo.getProperties() != null) {
                            // Missing or out-of-range stored coordinates, such as an empty
                            // properties map, fall back to the device position. The fallback only
                            // happens when the map exists.
                            if (!isValidLatLng(conditionInfo.getProperties().get("longitude"), conditionInfo.getProperties().get("latitude"))) {
                                if (map != null) {
                                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                                    GeofenceManager.getInstance().getAddress(latLng, addressCallback);
                                    mNeedLocation = false;
                                }
                            } else {
                                // showExistingGeofence clears mNeedLocation itself, so later
                                // updates no longer move the camera.
                                showExistingGeofence();
                            }
                        } else if (map != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                            GeofenceManager.getInstance().getAddress(latLng, addressCallback);
                            mNeedLocation = false;
                        }
                    }
                    Log.e("GeofenceMapActivity", "定位成功");
                }
            }
        }
    };

    /**
     * Receives the resolved address for the current map center. An empty result disables confirm,
     * since the address is saved with the condition.
     */
    private AddressResolver.AddressCallback addressCallback = new AddressResolver.AddressCallback() {
        @Override
        public void onAddressResult(final String result) {
            editLocationTv.setText(result);
            if (TextUtils.isEmpty(editLocationTv.getText().toString())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    };


    /**
     * Request 101 with OK registers a geofence built from the view model slots; cancel returns to
     * editing. Request 102 with cancel resets the state to 2 and moves the camera back. Request
     * 102 with OK does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String longitude;
        String latitude;
        String range;
        if (requestCode == 101 && resultCode == RESULT_OK) {
            longitude = viewModel.getAddress();
            latitude = viewModel.getId();
            range = viewModel.getName();
            // The slots hold strings written by onCameraChange. Double.parseDouble and
            // Integer.parseInt throw NumberFormatException on null or non-numeric text.
            GeofenceRegion region = new GeofenceRegion(Double.parseDouble(longitude), Double.parseDouble(latitude), Integer.parseInt(range));
            GeofenceManager.getInstance().addGeofence(region);
            GeofenceManager.getInstance().checkConnection();
        } else if (requestCode == 101 && resultCode == RESULT_CANCELED) {
            // Sets the field and refreshes the layout directly, without going through the view
            // model state.
            operationStatus = 2;
            refreshByStatus(2);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {

        } else if (requestCode == 102 && resultCode == RESULT_CANCELED) {
            // Goes through the view model, so the state observer in initData updates
            // operationStatus and the layout.
            viewModel.setState(2);
            restoreCameraPosition();
        }
    }

    /**
     * Recomputes the circle on every camera change. The center is taken from the middle of the map
     * view above a 20 dp bottom strip, and the edge from the point three quarters across on the
     * same row. The radius is the distance between them in meters.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onCameraChange(CameraPosition cameraPosition) {
        View view = mapFragment.getView();
        if (view != null && map != null) {
            int left = 0;
            int top = 0;
            int right = view.getWidth();
            // Worked numbers: a 1080x1920 px view at density 3 loses 60 px, so bottom is 1860. The
            // center is (540, 930) and the edge is (810, 930).
            int bottom = view.getHeight() - ViewUtils2.dip2px(this, 20f);
            int width = right - left;
            int height = bottom - top;
            int x = width / 2;
            int y = height / 2;
            centerLatLng= map.getProjection().fromScreenLocation(new Point(x,y));
            // The edge point sits a quarter of the view width from the center. The displayed
            // radius therefore shrinks as the user zooms in.
            edgeLatLng = map.getProjection().fromScreenLocation(new Point(3 * width / 4, height / 2));
            GeofenceManager.getInstance().getAddress(centerLatLng, addressCallback);
            // Rounded to whole meters. 999.6 m becomes 1000 and takes the kilometer branch.
            int radius = (int)Math.round(calcDistance(centerLatLng, edgeLatLng));
            Log.d("GeofenceMapActivity", "onCameraChange: start mArmAreaRadiusTv");
            if (radius < 1000) {
                armAreaRadiusTv.setText(radius + "m");
            } else {
                // The kilometer value is rounded to the nearest whole kilometer, so 1,999 m shows
                // as "2km".
                int m = Math.round(radius / 1000f);
                armAreaRadiusTv.setText(m + "km");
            }
            // The camera counts as unmoved when both the longitude and the latitude are within
            // 0.001 degrees of the values passed in. Both axes must match.
            if (!TextUtils.isEmpty(longitudeText) && Math.abs(Double.parseDouble(longitudeText) - centerLatLng.longitude) < 0.001
                    && !TextUtils.isEmpty(latitudeText) && Math.abs(Math.abs(Double.parseDouble(latitudeText) - centerLatLng.latitude)) < 0.001) {
                mCameraMoved = false;
            } else {
                mCameraMoved = true;
            }
            // These three slots are what confirm, onSaveInstanceState and onActivityResult read as
            // range, longitude and latitude.
            viewModel.setName(Integer.toString(radius));
            viewModel.setAddress(String.valueOf(centerLatLng.longitude));
            viewModel.setId(String.valueOf(centerLatLng.latitude));
        }
    }

    /**
     * The layout must be set before initView looks up views. initView must run before initData,
     * which uses editLocationTypeTv and mapFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_map_geofence1);
        initView();
        initData();
        Log.e("GeofenceMapActivity", "onCreate");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("GeofenceMapActivity" ,"onMapReady");
        map = googleMap;
        setupMap();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("GeofenceMapActivity", "onRestart");
        // Re-registers the callback cleared in onStop. It passes true so that a refused permission
        // shows the settings dialog.
        GeofenceManager.getInstance().setLocationCallback(locationListener);
        checkPermissionAndLocate(true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the view model created in initData already exists. These keys
        // mirror the ones written in onSaveInstanceState.
        super.onRestoreInstanceState(savedInstanceState);
        operationStatus = savedInstanceState.getInt("OperationStatus");
        viewModel.setId(savedInstanceState.getString("mLatitude"));
        viewModel.setAddress(savedInstanceState.getString("mLongitude"));
        viewModel.setName(savedInstanceState.getString("mRange"));
        // Hands the saved user name and token back to the SaaS provider after the activity is
        // recreated.
        ProviderRouter.getSaasProvider().notifyPair(savedInstanceState.getString("userName"), savedInstanceState.getString("token"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks permission and location service on every resume, since the user may have
        // changed them in system settings.
        updateCurrentLocationVisibility();
        updateConfirmButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The user name and token are stored so onRestoreInstanceState can pass them to
        // notifyPair.
        savedInstanceState.putString("userName", ProviderRouter.getUserProvider().getConfigValue(4));
        savedInstanceState.putString("token", ProviderRouter.getUserProvider().getUserToken());
        savedInstanceState.putInt("OperationStatus", operationStatus);
        savedInstanceState.putString("mLongitude", viewModel.getAddress());
        savedInstanceState.putString("mLatitude", viewModel.getId());
        savedInstanceState.putString("mRange", viewModel.getName());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the location callback so updates stop reaching a stopped activity.
        GeofenceManager.getInstance().setLocationCallback(null);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default behavior and move the camera to the user's
        // location.
        return false;
    }

    /**
     * Confirm needs both location permission with location services on and a non-empty resolved
     * address.
     */
    private void updateConfirmButton() {
        if(!hasLocationPermission()) {
            //Geofence disabled by system or gps-permission refused
            confirmButton.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(editLocationTv.getText().toString())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void setupMap() {
        if (map == null) return;

        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Limits zoom to a narrow band. This bounds the quarter-width radius shown in
        // onCameraChange, and it also bounds where zoomForRadius can place the camera.
        map.setMinZoomPreference(13.5f);
        map.setMaxZoomPreference(14.572f);
        map.getUiSettings().setMapToolbarEnabled(false);

        // The my-location layer is only turned on with fine location permission and location
        // services on, because enabling it without permission throws a SecurityException.
        if (hasLocationPermission()) {
            map.setMyLocationEnabled(true);
        }
        map.setOnMyLocationButtonClickListener(this);
        // Camera changes are processed only after these listeners are set, so nothing updates the
        // circle before onMapReady.
        map.setOnCameraChangeListener(this);
    }

    private boolean hasLocationPermission(){
        // Both conditions are needed: the fine location permission granted and the system location
        // service turned on.
        return permissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION) && LocationHelper.isLocationEnabled(this);
    }

    /**
     * Updates the visible layouts first, then reapplies map settings for the statuses that allow
     * editing.
     */
    private void refreshByStatus(int status) {
        showStatusLayout(status);
        setupMapForStatus(status);
    }

    private void showStatusLayout(int status) {
        // Values outside 0 to 3 leave every view as it was. The cover is only switched here in
        // case 0; case 3 sets it through updateCurrentLocationVisibility.
        switch (status) {
            case 0: // location not available
                mCoverRl.setVisibility(View.VISIBLE);
                armAreaLayout.setVisibility(View.GONE);
                disableStatusLayout.setVisibility(View.GONE);
                enableStatusLayout.setVisibility(View.GONE);
                editStatusLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                titleBar.setVisibleRight(View.GONE);
                setMapInteractive(false);
                break;
            case 1: // geofence disabled
                armAreaLayout.setVisibility(View.GONE);
                disableStatusLayout.setVisibility(View.VISIBLE);
                enableStatusLayout.setVisibility(View.GONE);
                editStatusLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(getResources().getString(R.string.mobile_common_confirm));
                titleBar.setVisibleRight(View.GONE);
                setMapInteractive(true);
                break;
            case 3: // geofence enabled
                armAreaLayout.setVisibility(View.VISIBLE);
                disableStatusLayout.setVisibility(View.GONE);
                enableStatusLayout.setVisibility(View.VISIBLE);
                editStatusLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                titleBar.setVisibleRight(View.VISIBLE);
                setMapInteractive(true);
                updateCurrentLocationVisibility();
                updateEnableHint();
                break;
            case 2: // editing
                armAreaLayout.setVisibility(View.VISIBLE);
                disableStatusLayout.setVisibility(View.GONE);
                enableStatusLayout.setVisibility(View.GONE);
                editStatusLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(getResources().getString(R.string.mobile_common_confirm));
                titleBar.setVisibleRight(View.GONE);
                setMapInteractive(true);
                updateConfirmButton();
                break;
        }
    }

    private void showExitConfirmDialog() {
        // Cancel only closes the dialog. Exit finishes without writing any result.
        new LCAlertDialog.Builder(this).setTitle(R.string.common_notice).setMessage(R.string.device_manager_not_saved_tip).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog alertdialog, int i, boolean b) {
                finish();
            }
        }).build().show(this.getSupportFragmentManager(), null);
    }

    /**
     * Moves the camera without animation and resolves the address of the new center, which updates
     * the location text and the confirm button.
     */
    private void moveCameraTo(String latitude, String longitude, float zoom) {
        if (map == null) return;
        LatLng position = parseLatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
        GeofenceManager.getInstance().getAddress(position, addressCallback);
    }

    /**
     * setupMap returns at once while the map is null, so before onMapReady only the later call
     * from onMapReady takes effect.
     */
    private void setupMapForStatus(int status) {
        switch (status) {
            case 1:
            case 2:
                setupMap();
                break;
            case 3:
                break;
            default:
                Log.d("GeofenceMapActivity", "updateUIByStauts:状态不合理 " + operationStatus);
        }
    }

    /**
     * The cover over the map shows when the permission or the location service is missing, and the
     * current-location text shows when both are present.
     */
    private void updateCurrentLocationVisibility() {
        if (hasLocationPermission()) {
            mCoverRl.setVisibility(View.GONE);
            enableLocationTv.setVisibility(View.VISIBLE);
        } else {
            mCoverRl.setVisibility(View.VISIBLE);
            enableLocationTv.setVisibility(View.GONE);
        }
    }

    /**
     * Permission is checked before the location service. isFromRestart only controls whether a
     * refusal opens the app settings dialog.
     */
    private void checkPermissionAndLocate(boolean isFromRestart) {
        if (permissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkLocationServiceEnabled();
        } else {
            requestLocationPermission(isFromRestart);
        }
    }

    private void showOpenLocationServiceDialog(){
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.mobile_common_open_location_service)
                .setLeftButton(R.string.common_cancel,null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");// Setting ACTION
                        startActivity(intent);
                        lcAlertDialog.dismiss();
                    }
                })
                .build()
                .show(this.getSupportFragmentManager(),null);
    }

    /**
     * When the service is on, the layout is refreshed for the current status. Otherwise the user
     * is offered a shortcut to the system location settings.
     */
    private void checkLocationServiceEnabled(){
        if (LocationHelper.isLocationEnabled(this)){
            refreshByStatus(operationStatus);
        } else {
            showOpenLocationServiceDialog();
        }
    }

    private void initView() {
        titleBar = (CommonTitle) findViewById(R.id.me_settings_title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_settings_selector, R.string.geofence_title);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                // Only title id 0 is handled; other title clicks do nothing.
                if (id == 0) {
                    //判断编辑界面地图的中心点和原来的中心点是否相同
                    if (!mCameraMoved) {
                        finish();
                    }else {
                        showExitConfirmDialog();
                    }
                }
            }
        });
        mSlidingViewLl = (LinearLayout) findViewById(R.id.sliding_layout);
        mCoverRl = (RelativeLayout) findViewById(R.id.map_cover_rlLayout);
        mMapFl = (FrameLayout) findViewById(R.id.map_fl);
        armAreaLayout = (RelativeLayout) findViewById(R.id.arm_area_circle_rlLayout);
        armAreaRadiusTv = (TextView)findViewById(R.id.arm_area_radius_tv);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        disableStatusLayout = (RelativeLayout) findViewById(R.id.geofence_disable_status_ll);
        disableAboutTv = (TextView) findViewById(R.id.geofence_disable_about);
        disableAboutTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { openAboutWebPage(); }
        });

        enableStatusLayout = (LinearLayout) findViewById(R.id.geofence_enable_status_ll);
        enableLocationTv = (TextView) findViewById(R.id.enable_status_current_location_tv);
        enableAboutTv = (TextView) findViewById(R.id.geofence_enable_about);
        enableAboutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutWebPage();
            }
        });
        enableHintTv = (TextView) findViewById(R.id.geofence_enable_hint);
        mapContentTv = (TextView)findViewById(R.id.map_content);
        // Builds a two-step numbered hint from string resources, with one step per line.
        mapContentTv.setText("1."+getResources().getString(R.string.smart_scene_move_map_to_select_location)+"\n"
                +"2."+getResources().getString(R.string.smart_scene_use_fingers_to_select_area));
        editStatusLayout = (LinearLayout) findViewById(R.id.geofence_edit_status_llLayout);
        editLocationTv = (TextView)findViewById(R.id.edit_status_current_location_tv);
        editLocationTypeTv = (TextView)findViewById(R.id.edit_status_current_location_type_tv);
        confirmButton = (Button) findViewById(R.id.geofence_operator_btn);
        confirmButton.setText(getResources().getText(R.string.mobile_common_confirm));
        confirmButton.setVisibility(View.VISIBLE);
        // The result goes one of two ways. With an incoming condition, it is updated and returned
        // to the caller. Without one, a new condition is built and opened in the scene edit
        // screen. Both store longitude, latitude, address and range as strings.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                //来自智能场景
                if (conditionInfo != null) {
                    Intent intent = new Intent();
                    if (geoMode != null && geoMode.equals("GEOINTO")) {
                        conditionInfo.setEntityType("GEOINTO");
                    } else if (geoMode != null && geoMode.equals("GEOOUTOF")) {
                        conditionInfo.setEntityType("GEOOUTOF");
                    }
                    HashMap<String, String> contest = new HashMap<String, String>();
                    contest.put("longitude", viewModel.getAddress());
                    contest.put("latitude", viewModel.getId());
                    contest.put("address", editLocationTv.getText().toString());
                    contest.put("range", viewModel.getName());
                    conditionInfo.setProperties(contest);
                    intent.putExtra("CONDITION_INFO", conditionInfo);
                    intent.putExtra("SCENE_EDIT_MODE", "auto");
                    // Result code 1010 together with CONDITION_INFO and SCENE_EDIT_MODE is what
                    // the caller receives.
                    setResult(1010, intent);
                    finish();
                } else {
                    ConditionInfo info = new ConditionInfo();
                    // A new condition is not created without a mode, so the tap does nothing.
                    if (geoMode == null) {
                        return;
                    }
                    if (geoMode != null && geoMode.equals("GEOINTO")) {
                        info.setEntityType("GEOINTO");
                    } else if (geoMode != null && geoMode.equals("GEOOUTOF")) {
                        info.setEntityType("GEOOUTOF");
                    }
                    HashMap<String, String> contest = new HashMap<String, String>();
                    contest.put("longitude", viewModel.getAddress());
                    contest.put("latitude", viewModel.getId());
                    contest.put("address", editLocationTv.getText().toString());
                    contest.put("range", viewModel.getName());
                    info.setProperties(contest);
                    bundle.putSerializable("CONDITION_INFO", info);
                    bundle.putString("SCENE_EDIT_MODE", "auto");
                    // Navigates with the same extras the returned result uses, then closes this
                    // screen.
                    ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle).navigation(GeofenceMapActivity.this);
                    finish();
                }
            }
        });

        enableConfigList = (RecyclerView) findViewById(R.id.geofence_enable_config_list);
        enableConfigList.setLayoutManager(new LinearLayoutManager(this));
        actionAdapter = new GeofenceActionListAdapter();
        enableConfigList.setAdapter(actionAdapter);

        // The action list starts hidden and nothing here makes it visible.
        enableConfigList.setVisibility(View.GONE);

        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        // The listener removes itself on its first pass, so it runs once. Returning true lets that
        // frame draw.
        mMapFl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                mMapFl.getViewTreeObserver().removeOnPreDrawListener(this);
                mMapFl.getMeasuredHeight();
                return true;
            }
        });

        mapCoverTv = (TextView)findViewById(R.id.map_cover_layout_tv);
        // The cover text depends on whether the platform needs the always-on location permission
        // for geofencing.
        mapCoverTv.setText(LocationUtils.needsAlwaysLocationPermission() ? R.string.geofence_gps_always_permission_hint : R.string.geofence_gps_permission_hint);

        // At startup the address text is normally empty, so confirm starts disabled until an
        // address arrives.
        if (TextUtils.isEmpty(editLocationTv.getText().toString())) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Uses the view model's id and address slots as latitude and longitude, and parses its name
     * slot as the zoom. It requires the map to be ready.
     */
    private void restoreCameraPosition() {
        LatLng position = parseLatLng(viewModel.getId(), viewModel.getAddress());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position,Float.parseFloat(viewModel.getName())));
    }

    private void showPermissionSettingsDialog() {
        // Platforms that need always-on location get the same hint as the map cover; the others
        // get a geofencing permission message.
        int contentId = LocationUtils.needsAlwaysLocationPermission()
                ? R.string.geofence_gps_always_permission_hint
                : R.string.permisssion_request_location_geofencing_message;
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.geofence_no_permission_request_dialog_title)
                .setMessage(contentId)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_set, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Opens this app's details page in system settings so the user can grant
                        // location there.
                        startActivityForResult(intent, 291);
                        lcAlertDialog.dismiss();
                    }
                }).build().show(this.getSupportFragmentManager(),null);
    }

    /**
     * A grant does nothing here. The layout is refreshed later by onRestart or onResume.
     */
    private void requestLocationPermission(final boolean isFromRestart) {
        permissionHelper.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public boolean onDenied() {
                dismissProgressDialog();
                if (isFromRestart) {
                    showPermissionSettingsDialog();
                }
                refreshByStatus(operationStatus);
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The hint comes from a per-user DataStore key built from the user id plus GEOFENCE_STATE.
     * Missing permission overrides it.
     */
    private void updateEnableHint() {
        String state = DataStore.getInstance(this).getString(ProviderRouter.getUserProvider().getUserId() + "GEOFENCE_STATE");
        if(!hasLocationPermission()){
            enableHintTv.setText(R.string.geofence_enable_permission_hint);
        } else {
            // Only the exact value "arrive" selects the arrive hint; any other stored value shows
            // the leave hint.
            if(state.equals("arrive")){
                enableHintTv.setText(R.string.geofence_enable_arrive_hint);
            } else {
                enableHintTv.setText(R.string.geofence_enable_leave_hint);
            }
        }
    }


    /**
     * permissionHelper is created first because refreshByStatus and checkPermissionAndLocate both
     * use it. Location updates start before the map loads, so the listener may run while map is
     * still null.
     */
    private void initData() {
        permissionHelper = new PermissionHelper(this);
        GeofenceManager.getInstance().setLocationCallback(locationListener);
        GeofenceManager.getInstance().connect();

        if (getIntent() != null && getIntent().getExtras()!= null) {
            Bundle bundle = getIntent().getExtras();
            geoMode = bundle.getString("GEO_MODE");
            conditionInfo = (ConditionInfo) bundle.getSerializable("CONDITION_INFO");

            // Incoming coordinates are only read when a mode and a condition with an entity type
            // are both present. Otherwise the texts stay empty.
            if (geoMode != null && conditionInfo != null && conditionInfo.getEntityType() != null) {//跳转来自智能场景
                 if (conditionInfo.getProperties() != null) {
                    longitudeText = conditionInfo.getProperties().get("longitude");
                    latitudeText = conditionInfo.getProperties().get("latitude");
                    rangeText = conditionInfo.getProperties().get("range");
                }
                operationStatus = 2;
            }
        }
        // A null geoMode is allowed here. Any value other than "GEOINTO" shows the
        // "left" label.
        editLocationTypeTv.setText("GEOINTO".equals(geoMode)?getResources().getString(R.string.smart_scene_arrived):getResources().getString(R.string.smart_scene_left));
        viewModel = ViewModelProviders.of(this).get(GeofenceViewModel.class);
        // The state observer keeps operationStatus in step with the view model. Every state change
        // also redraws the layouts.
        viewModel.getState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                if (status != null) {
                    operationStatus = status;
                    refreshByStatus(operationStatus);
                }
            }
        });
        // The map loads asynchronously. The layout is drawn for the current status first, then
        // permission is checked, and resetToEditMode forces status 2 whenever a mode was passed.
        loadMapAsync();
        refreshByStatus(operationStatus);
        checkPermissionAndLocate(false);
        resetToEditMode();
    }

    private void loadMapAsync(){
        mapFragment.getMapAsync(this);
    }

    private void setMapInteractive(boolean interactive) {

    }

    /**
     * Registers the stored circle with GeofenceManager and moves the camera so the stored radius
     * fills a quarter of the view width. The properties are parsed directly, so a non-numeric
     * range or coordinate throws.
     */
    public void showExistingGeofence() {
        if (conditionInfo != null && conditionInfo.getProperties() != null) {
            GeofenceRegion region = new GeofenceRegion(Double.parseDouble(conditionInfo.getProperties().get("longitude")), Double.parseDouble(conditionInfo.getProperties().get("latitude")), Integer.parseInt(conditionInfo.getProperties().get("range")));
            GeofenceManager.getInstance().addGeofence(region);
            GeofenceManager.getInstance().checkConnection();
            // The range in meters is converted to the zoom level that shows that radius.
            moveCameraTo(conditionInfo.getProperties().get("latitude"), conditionInfo.getProperties().get("longitude"),
                    zoomForRadius(parseLatLng(conditionInfo.getProperties().get("latitude"), conditionInfo.getProperties().get("longitude")), Float.parseFloat(conditionInfo.getProperties().get("range"))));
            // Ends automatic centering so device location updates no longer override the stored
            // point.
            mNeedLocation = false;
        }
    }

    /**
     * Finds the zoom at which the quarter-width distance equals the radius. Each zoom step halves
     * the ground distance on screen, so the result is zoom + log2(current / radius). Worked
     * numbers: at zoom 14 with 1000 m measured and 500 m wanted, the result is 15. It returns 0
     * without a map or center, and the current zoom without a view or when either distance is not
     * positive.
     */
    private float zoomForRadius(LatLng center, float radius) {
        if (map == null || center == null) return 0f;
        View view = mapFragment.getView();
        float zoom = map.getCameraPosition().zoom;
        if (view == null) return zoom;
        // The camera is moved to the center first so the projection measures around the target
        // point. It uses the same geometry as onCameraChange, with a 20 dp strip off the bottom.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
        int width = view.getWidth();
        int y = (view.getHeight() - ViewUtils2.dip2px(this, 20f)) / 2;
        double current = calcDistance(map.getProjection().fromScreenLocation(new Point(width / 2, y)),
                map.getProjection().fromScreenLocation(new Point(3 * width / 4, y)));
        if (current <= 0 || radius <= 0) return zoom;
        return (float) (zoom + Math.log(current / radius) / Math.log(2));
    }

    /**
     * Any non-null mode puts the screen into editing, through both the field and the view model
     * state.
     */
    public void resetToEditMode() {
        if(geoMode != null) {
            operationStatus = 2;
            viewModel.setState(2);
            refreshByStatus(operationStatus);
        }
    }

    /**
     * Returns null when either string is empty. Non-numeric text throws NumberFormatException from
     * Double.parseDouble.
     */
    public LatLng parseLatLng(String latitude, String longitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        double doubleLatitude = Double.parseDouble(latitude);
        double doubleLongitude = Double.parseDouble(longitude);
        LatLng latLng = new LatLng(doubleLatitude, doubleLongitude);
        return latLng;
    }

    /**
     * Returns the distance in meters from Location.distanceBetween. It returns 0 when either point
     * is null, because the result array starts at zero.
     */
    public double calcDistance(LatLng p1, LatLng p2) {
        float[] results = new float[1];
        if (p1 != null && p2 != null) {
            Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
        }
        return results[0];
    }

    /**
     * Toggled by each non-null location update so only alternate updates are acted on.
     */
    private boolean skip = false;

    /**
     * Both bounds are exclusive, so exactly 180 or 90 is rejected. Unparseable text is caught and
     * leaves the result false.
     */
    private boolean isValidLatLng(String longitude, String latitude) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return false;
        } else {
            boolean longitudeResult = false;
            boolean latitudeResult = false;
            try {
                longitudeResult = Double.parseDouble(longitude) > -180 && Double.parseDouble(longitude) < 180;
                latitudeResult = Double.parseDouble(latitude) > -90 && Double.parseDouble(latitude) < 90;
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            LogUtils.log("225650", "longitude" + (longitudeResult && latitudeResult));
            return longitudeResult && latitudeResult;
        }
    }

    /**
     * Opens the in-app web view titled with the geofence title, at the host supplied by the web
     * view URL provider.
     */
    private void openAboutWebPage() {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE", getResources().getString(R.string.geofence_title));
        intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getProxyHost());
        intent.setClass(this, CommonWebViewActivity.class);
        startActivity(intent);
    }
}
