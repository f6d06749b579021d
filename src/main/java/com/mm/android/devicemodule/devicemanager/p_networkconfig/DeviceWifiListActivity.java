/*
 * Lets the user pick a Wi-Fi network for a device and returns the device's current Wi-Fi to the
 * caller. onPreInit creates the DeviceWifiPresenter, initListeners sets the layout, and initView
 * wires the header, list, footer and click handlers before requesting the list after 100 ms. The
 * presenter then calls back through showWifiEntries, showCurrentWifi and setWifiFlags to fill the
 * screen. Choosing an ordinary network opens DeviceWifiPasswordActivity with request code 208. A
 * successful result there is forwarded as this activity's own result. Back, and title button 1,
 * return the presenter's current Wi-Fi with RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager.p_networkconfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.DeviceWifiRecyclerAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceWifiView;
import com.mm.android.devicemodule.devicemanager.constract.WifiListView;
import com.mm.android.devicemodule.devicemanager.entity.WifiSignalInfo;
import com.mm.android.devicemodule.presenter2.DeviceWifiPresenter;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/DHDeviceModule/activity/DeviceWifiListActivity")
public class DeviceWifiListActivity<T extends DeviceWifiView> extends BaseManagerFragmentActivity<T> implements WifiListView, CommonSettingTitle.OnTitleClickListener, AdapterView.OnItemClickListener {

    protected TextView ssidText;
    protected ImageView qualityIcon;
    protected ImageView encryptionIcon;

    @Override
    protected View getContentView() {
        // The title is looked up in the layout set by initListeners. It gets a refresh icon, and
        // onTitleClick handles its buttons.
        CommonSettingTitle title = (CommonSettingTitle) findViewById(R.id.device_wifi_list_title);
        title.setTitleInfo(R.string.mobile_common_network_config, R.drawable.mobile_common_title_refresh);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initData() {
        // The launching intent is handed to the presenter, which reads its data from it.
        presenter.onNewIntent(getIntent());
    }

    /**
     * Maps the signal level to an icon, with stronger levels using lower-numbered drawables: below
     * 2 gives wifi4, 2 gives wifi3, 3 gives wifi2, and 4 or more gives wifi1. For example, an
     * intensity of 3 shows wifi2, and any negative value shows wifi4.
     */
    private int getWifiIconRes(int level){
        int iconId;
        if(level < 2){
            iconId = R.drawable.home_stateicon__wifi4;
        } else if(level < 3){
            iconId = R.drawable.home_stateicon__wifi3;
        } else if(level < 4){
            iconId = R.drawable.home_stateicon__wifi2;
        } else{
            iconId = R.drawable.home_stateicon__wifi1;
        }
        return iconId;
    }

    @Override
    public void refreshWifiList() {
        // A refresh request closes the activity instead of reloading the list.
        finish();
    }

    @Override
    public void showWifiEntries(List<WifiSignalInfo> wifiSignalInfoList) {
        // Null or empty lists are ignored, as are calls made before initView has created the
        // adapter. Because headerText is assigned earlier in initView than the adapter, a non-null
        // adapter also means headerText is set.
        if (wifiSignalInfoList != null && !wifiSignalInfoList.isEmpty() && adapter != null) {
            // For devices with the "SCR" ability, the presenter's extra entries are put at the
            // front of the list passed in. The caller's list is modified in place.
            if (presenter.getDevice() != null && presenter.getDevice().hasAbility("SCR")){
                List<WifiSignalInfo> wifiEntries = presenter.getWifiEntries();
                if (wifiEntries != null){
                    wifiSignalInfoList.addAll(0,wifiEntries);
                }
            }
            adapter.setNewData(wifiSignalInfoList);
            // The header text follows the first row after that insert. A level of 0x100 shows the
            // extender tip; anything else shows the choose-Wi-Fi text.
            WifiSignalInfo wifiSignalInfo = wifiSignalInfoList.get(0);
            if (wifiSignalInfo != null && wifiSignalInfo.getLevel() == 0x100){
                headerText.setText(R.string.add_device_extender_tip_image_text);
            }else {
                headerText.setText(R.string.add_device_choose_wifi);
            }
        }
    }

    /**
     * The header views are shared with the RvScrollListener attached in initView.
     */
    private TextView headerText;
    private View headerView;
    private RecyclerView recyclerView;
    private DeviceWifiRecyclerAdapter adapter;

    @Override
    protected void initListeners() {
        // Sets the layout that every findViewById in getContentView and initView depends on, so it
        // must run first.
        setContentView(R.layout.activity_device_wifi_list);
    }

    @Override
    protected void initView() {
        super.initView();
        ssidText = (TextView) findViewById(R.id.wifi_ssid);
        qualityIcon = (ImageView) findViewById(R.id.wifi_quality_icon);
        encryptionIcon = (ImageView) findViewById(R.id.wifi_cryptographic_icon);
        View view = findViewById(R.id.tv_5g_tip);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The 5G tip opens ErrorTipsActivity2 with code 768.
                ErrorTipsActivity2.launch(DeviceWifiListActivity.this, 768);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        headerView = findViewById(R.id.header_view);
        headerText = (TextView) findViewById(R.id.header_view_text);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Reads the header tag of the first attached child, which is the top visible row
                // and not necessarily adapter position 0. Only tags 256 and 512 open a tips page,
                // passing the same code. A missing tag does nothing except record the click.
                Object headerType = recyclerView.getChildAt(0).getTag(R.id.device_wifi_list_header_tag);
                if (headerType == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                int intType = (int)headerType;
                if(intType == 256){
                    ErrorTipsActivity2.launch(DeviceWifiListActivity.this, 256);
                }else if (intType == 512){
                    ErrorTipsActivity2.launch(DeviceWifiListActivity.this, 512);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.common_btn_checkbox_d));

        adapter = new DeviceWifiRecyclerAdapter(new ArrayList<>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The list uses the adapter's own divider and scroll listener. The scroll listener is
        // given the header view and text.
        recyclerView.addItemDecoration(new DeviceWifiRecyclerAdapter.DeviceWifiRecyclerViewDivider(this));
        recyclerView.addOnScrollListener(new DeviceWifiRecyclerAdapter.RvScrollListener(headerView,headerText));
        // The footer row opens HiddenWifiActivity with the device ID and the 5G support flag, the
        // same extras the password page receives.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_wifi_list_more, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(DeviceWifiListActivity.this,HiddenWifiActivity.class);
                intent.putExtra("device_id",presenter.getDevice().getDeviceId());
                intent.putExtra("SUPPORT_5G", presenter.isWifiEnabled());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.addFooterView(footerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with level 0x100 ask the presenter to run "setAPNet" with "on" for the
                // device ID in the row's WifiInfo. Rows with level 0x200 open the password page
                // for result 208. Clicks on other child views open tips only for levels 256 and
                // 512.
                WifiSignalInfo wifiSignalInfo = (WifiSignalInfo) adapter.getData().get(position);
                if (view.getId() == R.id.recycler_item){
                    if (wifiSignalInfo == null){
                        return;
                    }
                    if (wifiSignalInfo.getLevel() == 0x100){
                        //扩展wifi模式
                        WifiInfo wifiInfo = wifiSignalInfo.getWifiInfo();
                        presenter.connectWifi(wifiInfo.getDeviceId(), "setAPNet", "on");
                    }else if (wifiSignalInfo.getLevel() == 0x200){
                        Intent intent = new Intent(DeviceWifiListActivity.this, DeviceWifiPasswordActivity.class);
                        intent.putExtra("DEVICE_WIFI_CONFIG_INFO", wifiSignalInfo.getWifiInfo());
                        // 需要 设备信息
                        intent.putExtra("device_id", presenter.getDevice().getDeviceId());
                        //是否 支持 5g
                        intent.putExtra("SUPPORT_5G", presenter.isWifiEnabled());
                        startActivityForResult(intent, 208);
                    }
                }else {
                  if (wifiSignalInfo != null && wifiSignalInfo.getLevel() == 256){
                      ErrorTipsActivity2.launch(DeviceWifiListActivity.this, 256);
                  }else if (wifiSignalInfo != null && wifiSignalInfo.getLevel() == 512){
                      ErrorTipsActivity2.launch(DeviceWifiListActivity.this, 512);
                  }
                }
            }
        });
        //延时进行wifi 列表获取
        Handler handler = new Handler();
        // The list is requested 100 ms after setup. The destroyed check keeps the presenter from
        // being called once the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) presenter.showWifiList();
            }
        }, 100);
        // The no-5G notice is visible exactly when isWifiEnabled is false, the same flag sent as
        // "SUPPORT_5G".
        findViewById(R.id.device_wifi_no_5g).setVisibility(presenter.isWifiEnabled() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPreInit() {
        // The presenter is created here and cast to T. getContentView, initData and initView all
        // use it later.
        presenter = (T) new DeviceWifiPresenter<>(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request 208 that carries data is forwarded to the caller,
        // after which this activity closes. Any other result leaves it open.
        if (requestCode == 208 && resultCode == Activity.RESULT_OK && data != null){
            CurWifiInfo curWifiInfo = (CurWifiInfo) data.getSerializableExtra("DEVICE_CURRENT_WIFI_INFO");
            Intent intent = new Intent();
            intent.putExtra("DEVICE_CURRENT_WIFI_INFO", curWifiInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back always reports RESULT_OK, carrying whatever current Wi-Fi the presenter holds,
        // which may be null.
        intent.putExtra("DEVICE_CURRENT_WIFI_INFO", presenter.getCurrentWifi());
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, DeviceWifiPasswordActivity.class);
        // Handles the AdapterView listener: the network is taken by position from the presenter
        // and the password page is opened just like a 0x200 row.
        intent.putExtra("DEVICE_WIFI_CONFIG_INFO", presenter.getWifiInfo(i));
        intent.putExtra("device_id", presenter.getDevice().getDeviceId());
        intent.putExtra("SUPPORT_5G", presenter.isWifiEnabled());
        startActivityForResult(intent, 208);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    @Override
    public void onTitleClick(int button) {
        // Button 1 returns the current Wi-Fi the same way as back; button 2 reloads the list; any
        // other value is ignored.
        switch (button) {
            case 1:
                Intent intent = new Intent();
                intent.putExtra("DEVICE_CURRENT_WIFI_INFO", presenter.getCurrentWifi());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 2:
                presenter.showWifiList();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCurrentWifi(CurWifiInfo currentConnectWifi) {
        // The connected section is hidden when there is no info, the link is not enabled, or the
        // SSID is empty.
        if (currentConnectWifi == null || !currentConnectWifi.isLinkEnable() || TextUtils.isEmpty(currentConnectWifi.getSSID())) {
            findViewById(R.id.device_wifi_list_connected).setVisibility(View.GONE);
            findViewById(R.id.device_wifi_list_connected_info).setVisibility(View.GONE);
        } else {
            findViewById(R.id.device_wifi_list_connected).setVisibility(View.VISIBLE);
            findViewById(R.id.device_wifi_list_connected_info).setVisibility(View.VISIBLE);
            ssidText.setText(currentConnectWifi.getSSID());
            // The lock icon is hidden only when the auth type equals "OPEN", ignoring case.
            encryptionIcon.setVisibility("OPEN".equalsIgnoreCase(currentConnectWifi.getAuth()) ? View.GONE : View.VISIBLE);
            qualityIcon.setVisibility(View.VISIBLE);
            qualityIcon.setImageResource(getWifiIconRes(currentConnectWifi.getIntensity()));
        }
    }

    @Override
    public void setWifiFlags(boolean isEmpty, boolean isGettingFailed) {
        // When the list is empty, the list layout is replaced by the empty view. Its text says
        // whether fetching failed or there are simply no networks.
        if (isEmpty) {
            // 显示空白页
            findViewById(R.id.device_wifi_list_empty_view).setVisibility(View.VISIBLE);
            findViewById(R.id.device_wifi_list_layout).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.device_wifi_list_empty_view)).setText(isGettingFailed ? R.string.mobile_common_get_info_failed : R.string.device_manager_wifi_list_empty);
        } else {
            findViewById(R.id.device_wifi_list_empty_view).setVisibility(View.GONE);
            findViewById(R.id.device_wifi_list_layout).setVisibility(View.VISIBLE);
        }
    }
}
