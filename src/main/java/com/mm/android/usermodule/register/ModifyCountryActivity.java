/*
 * A country picker driven by CountrySelectPresenter. It loads the country list, preselects the
 * caller's or the locale's country, filters the list by name prefix as the user types, and can
 * preselect the country found by a location lookup. The chosen name and ISO code are kept in
 * selectedCountryName and selectedCountryCode, while currentCountryName is what the input reverts
 * to when a search is cancelled. On save it either returns the choice to the caller in
 * registration mode, or asks the presenter to update the account's country. In the second case
 * onAccountUpdated posts a modifyCountry event and finishes. When loading fails, a no-network page
 * covers the layout and reloads on tap.
 */
package com.mm.android.usermodule.register;

import android.net.Uri;
import android.provider.Settings;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.location.LocationUploadTask;
import com.mm.android.mobilecommon.location.LocationHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.entity.CountryInfo;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.usermodule.widget.NoInternetCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyCountryActivity extends BaseFragmentActivity implements CountryView, TextWatcher, LocationUploadTask.LocationUploadCallback {

    private CommonTitle titleBar;
    private CountrySelectPresenter presenter;
    private LinearLayout parentLayout;

    private ClearEditText countryInput;// 输入框
    private TextView searchCancelText;// 搜索时显示的“取消”
    private TextView noCountryText;// 未搜索到时显示的“无结果”
    private ImageView clearInputIcon;// 点击则清除输入框内容
    private ListView countryListView;// 所有国家集合
    private TextView currentLocationText;// 自动定位显示
    private ImageView locationIcon;// 点击自动定位
    private ProgressBar locationLoading;// 自动定位的进度条

    private ProgressDialog progressDialog5;// 加载国家集合
    /**
     * Static, so it is shared by every instance of this activity; it stays null until
     * showCountries runs.
     */
    private static List<CountryInfo.CountryBean> countryList;// 国家集合
    private CountryListAdapter adapter;// 国家集合适配器
    /**
     * Null until showCountries; onTextChanged ignores edits while it is null.
     */
    private List<CountryInfo.CountryBean> filteredCountries;// 搜索时的国家集合
    private boolean searchMode = false;// 搜索模式
    private boolean isUserRegister = false;// 于用户验证中国家选择模式
    private boolean isFromHomeDialog = false;// 从首页弹窗进入的国家选择模式
    /**
     * The last confirmed name, which onSearchCancelClick puts back into the input.
     */
    public String currentCountryName;// 当前选择的国家
    private InputMethodManager inputMethodManager;// 键盘控制
    /**
     * ISO code sent to presenter.updateUserInfo and then reused in the modifyCountry event once
     * the update succeeds.
     */
    private String pendingCountryCode;
    /**
     * Index in countryList to scroll to once the full list is shown again after a pick from search
     * results; -1 means none pending.
     */
    private int pendingSelectIndex = -1;// 延时显示的“选中”国家索引
    /**
     * Together with selectedCountryCode, the pick returned to the caller in registration mode; set
     * by a list tap, by the initial selection or by a location result.
     */
    private String selectedCountryName = "";
    private String selectedCountryCode = "";
    private PermissionHelper permissionManager;
    private LocationHelper locationHelper;
    private boolean waitingLocationPermission = false;// 若进行申请定位权限时，拒绝再返回则再次申请
    private LoadService loadService;

    /**
     * Must run after initView because it configures those views. The save button stays disabled
     * until the list has loaded.
     */
    private void setupViews() {
        progressDialog5 = new ProgressDialog(this, R.style.mobile_common_custom_dialog);
        progressDialog5.setCanceledOnTouchOutside(false);
        presenter = new CountrySelectPresenter(this, this);
        isUserRegister = getIntent().getBooleanExtra("IS_USER_REGISTER", false);
        isFromHomeDialog = getIntent().getBooleanExtra("IS_FROM_HOME_DIALOG", false);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.me_myprofile_country);
        // Opened from the home dialog, the back arrow is hidden, and onBackPressed also ignores
        // the back key.
        if (isFromHomeDialog)
            titleBar.setVisibleLeft(View.INVISIBLE);
        titleBar.setOnTitleClickListener(presenter);
        titleBar.setEnableRight(false);
        titleBar.setTitleGravity(Gravity.CENTER);

        countryInput.setOnClickListener(presenter);
        searchCancelText.setOnClickListener(presenter);
        clearInputIcon.setOnClickListener(presenter);
        locationIcon.setOnClickListener(presenter);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setupListeners();

        // Text set before showCountries is ignored by onTextChanged, since filteredCountries is
        // still null then.
        countryInput.addTextChangedListener(this);

        permissionManager = new PermissionHelper(this);
        locationHelper = new LocationHelper(this);
    }

    private void setupListeners() {
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In search mode with text, position indexes filteredCountries. The name is
                // therefore matched, ignoring case, against countryList to get its full-list
                // index. For example, tapping filtered row 2 whose country sits at index 40 of
                // countryList sets selectIndex and pendingSelectIndex to 40.
                String name;
                int selectIndex = position;
                if (searchMode && getInputText().length() != 0) {
                    name = filteredCountries.get(position).getName();
                    int j;
                    for (j = 0; j < countryList.size(); j++) {
                        if (name.equalsIgnoreCase(countryList.get(j).getName())) {
                            pendingSelectIndex = j;
                            selectIndex = j;
                            adapter.setSelectedName(name);
                            break;
                        }
                    }
                } else {
                    name = countryList.get(position).getName();
                    adapter.setSelectedIndex(position);
                    adapter.setSelectedName(name);
                }
                selectedCountryName = name;
                selectedCountryCode = countryList.get(selectIndex).getIsoCode();
                // Making the input non-focusable drops its focus, and the focus listener ends
                // search mode. The setText that follows therefore makes onTextChanged show the
                // full list and scroll to pendingSelectIndex.
                countryInput.setFocusable(false);
                countryInput.setText(name);
                clearInputIcon.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);
                // The tapped name becomes the confirmed one that a later search cancel returns to.
                setCurrentCountryName(getInputText());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        countryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode and clears the text. Outside registration,
                // onTextChanged then empties the filter, but afterTextChanged puts the full list
                // back and disables save because the text is empty.
                if (hasFocus) {
                    searchMode = true;
                    searchCancelText.setVisibility(View.VISIBLE);
                    countryInput.setText("");
                    countryInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    searchMode = false;
                    searchCancelText.setVisibility(View.GONE);
                    clearInputIcon.setVisibility(View.GONE);
                    countryInput.setGravity(Gravity.CENTER);
                }
            }
        });

        countryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scrolling the list hides the keyboard. Returning false leaves the event to the
                // list, so it still scrolls and takes taps.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    inputMethodManager.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    private void setupLoadService() {
        // Wraps parentLayout with LoadSir. The default SuccessCallback shows the normal content,
        // and onLoadFailed passes -1 through the convertor to get the NoInternetCallback page.
        // Tapping that page reloads the countries unless the tap was a quick repeat.
        loadService = new LoadSir.Builder().addCallback(new NoInternetCallback())
                .setDefaultCallback(SuccessCallback.class).build().register(parentLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View view) {
                        if (ViewUtils2.isFastClick()) {
                            return;
                        }
                        presenter.loadCountries();
                    }
                }, new Convertor<Integer>() {
                    @Override
                    public Class<? extends Callback> map(Integer type) {
                        // -1 表示无网络
                        if (-1 == type.intValue()) {
                            return NoInternetCallback.class;
                        }
                        return SuccessCallback.class;
                    }
                });
    }

    /**
     * 根据国家名称查找其对应的国家代码
     *
     * @param name 国家名称
     * @return 国家代码，未找到时为"CN"
     */
    private String findIsoCodeByName(String name) {
        // Compares lowercase names, so the text must equal a country name apart from case; partial
        // text such as "Jap" falls through to "CN".
        for (CountryInfo.CountryBean info : countryList) {
            if (name.toLowerCase().equals(info.getName().toLowerCase())) {
                return info.getIsoCode();
            }

        }
        return "CN";
    }

    private void initView() {
        titleBar = (CommonTitle) findViewById(R.id.me_myprofile_country_title);
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        countryInput = (ClearEditText) findViewById(R.id.country_input);
        searchCancelText = (TextView) findViewById(R.id.country_search_cancel);
        countryListView = (ListView) findViewById(R.id.country_list);
        noCountryText = (TextView) findViewById(R.id.no_country_text);
        clearInputIcon = (ImageView) findViewById(R.id.country_clear_drawable);
        currentLocationText = (TextView) findViewById(R.id.current_location);
        locationIcon = (ImageView) findViewById(R.id.location_iv);
        locationLoading = (ProgressBar) findViewById(R.id.location_loading_pb);
    }

    /**
     * 获取输入框的输入值
     */
    private String getInputText() {
        return countryInput.getText().toString();
    }

    /**
     * 请求获取国家，若本机没有开启定位服务，则保持当前显示“自动定位失败”
     */
    private void requestLocation() {

        // Needs both the fine location permission and location services switched on. Otherwise the
        // failure path runs at once through onLocationResult(""), which shows the failed text.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && LocationHelper.isLocationEnabled(this)) {
            LogUtils.log("32752", "has location permission -> go to get location by best way");
            locationLoading.setVisibility(View.VISIBLE);
            locationIcon.setVisibility(View.GONE);
            currentLocationText.setText(getResources().getText(R.string.current_location));
            // The result arrives later in onLocationResult or onError, and both hide the progress
            // bar again.
            locationHelper.start(null, this);
        } else {
            showToastText(getResources().getString(R.string.mobile_common_open_location_service));
            onLocationResult("");
        }

    }

    /**
     * 初始化选择国家，若oem中有配置默认国家，则加载默认的，若无配置，则UI不做选择项，只展示所有国家名单
     */
    private void selectInitialCountry() {
        // Called from showCountries, so countryList and the adapter exist. The caller's
        // ACCOUNT_COUNTRY_CODE is used first and the device locale second.
        String code = getIntent().getStringExtra("ACCOUNT_COUNTRY_CODE");
        if (TextUtils.isEmpty(code)) {
            code = CountryProvider.getLocaleCountry(this);
        }
        // Kept as the shown name when the code matches no entry in the list.
        String name = "China";
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < countryList.size(); i++) {
                if (code.equalsIgnoreCase(countryList.get(i).getIsoCode())) {
                    name = countryList.get(i).getName();
                    countryListView.setSelection(i);
                    adapter.setSelectedIndex(i);
                    adapter.setSelectedName(name);
                    break;
                }
            }
        }
        selectedCountryName = name;
        selectedCountryCode = code;
        // Setting the text fires onTextChanged while searchMode is false, so the full list is
        // shown. afterTextChanged then enables save because the text is not empty.
        countryInput.setText(name);
        setCurrentCountryName(name);
    }

    @Override
    public void onLocationClick() {
        // Set before asking, so that returning from the settings page with request 291 retries the
        // lookup in onActivityResult.
        waitingLocationPermission = true;
        permissionManager.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new BaseListener() {
            @Override
            public void onGranted() {
                requestLocation();
            }

            @Override
            public boolean onDenied() {
                showGoToSettingsDialog(ModifyCountryActivity.this.getString(R.string.permisssion_request_location_sign_up_message),
                 new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                      // Cancelling the settings prompt leaves location unknown, shown as the
                      // failed text.
                      currentLocationText.setText(getResources().getText(R.string.current_location).toString() + getResources().getText(R.string.get_location_failed).toString());
                    }
                });
                return true;
            }
        });
    }

    /**
     * Explains why the permission is needed and offers the app's settings page; cancelling runs
     * cancelListener.
     */
    private void showGoToSettingsDialog(String message, LCAlertDialog.ButtonClickListener cancelListener) {
        new LCAlertDialog.Builder(this).setMessage(message).setLeftButton(R.string.common_cancel, cancelListener)
                .setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        // 291 is the request code onActivityResult checks before retrying
                        // requestLocation.
                        startActivityForResult(intent, 291);
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    public String getCurrentCountryName() {
        return currentCountryName;
    }

    @Override
    public void onCountryInputClick() {
        // The input is kept non-focusable while it shows a chosen country. A tap must make it
        // focusable again before requestFocus can start search mode through the focus listener.
        countryInput.setFocusable(true);// 输入框变为可编辑
        countryInput.setFocusableInTouchMode(true);
        countryInput.requestFocus();
        inputMethodManager.showSoftInput(countryInput, InputMethodManager.SHOW_FORCED);// 自动调出键盘
    }

    public void setCurrentCountryName(String name) {
        currentCountryName = name;
    }

    @Override
    public void onNextClick() {
        new LCAlertDialog.Builder(this).setTitle(R.string.common_notice).setMessage(R.string.user_register_region_verify).setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                dialog.dismiss();
            }
        }).setRightButton(R.string.common_save, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                // In registration mode the choice goes back to the caller without touching the
                // account. Otherwise the code is looked up from the input text, the account update
                // goes through the presenter, and the screen finishes later in onAccountUpdated.
                if (isUserRegister) {
                    Intent intent = new Intent();
                    intent.putExtra("ACCOUNT_COUNTRY", selectedCountryName);
                    intent.putExtra("ACCOUNT_COUNTRY_CODE", selectedCountryCode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Looks up by the input text, so text that matches no country name gives "CN".
                    pendingCountryCode = findIsoCodeByName(getInputText());
                    presenter.updateUserInfo(pendingCountryCode);
                }
            }
        }).build().show(getSupportFragmentManager(), null);
    }

    @Override
    public void onClearClick() {
        countryInput.setText("");
    }

    @Override
    public void onSearchCancelClick() {
        // Dropping focus ends search mode, and the text goes back to the last confirmed name, so
        // onTextChanged shows the full list again.
        countryInput.setFocusable(false);// 输入框变为不可编辑
        countryInput.setText(getCurrentCountryName());
        clearInputIcon.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);// 键盘收起
    }

    @Override
    public void onAccountUpdated() {
        // The event carries the ISO code that was sent to the presenter, while the result intent's
        // ACCOUNT_COUNTRY_CODE holds the input text, which is the country name.
        ActionEvent actionEvent = new ActionEvent("modifyCountry");
        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT_COUNTRY_CODE", pendingCountryCode);
        actionEvent.setExtras(bundle);
        EventBus.getDefault().post(actionEvent);
        Intent intent = new Intent();
        intent.putExtra("ACCOUNT_COUNTRY_CODE", getInputText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    // ====================== 以下为edittext的文本监听 ==================================================

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits before the country list has loaded are ignored.
        if (null == filteredCountries)
            return;
        clearInputIcon.setVisibility(View.GONE);
        // Matches by case-insensitive name prefix and skips rows whose ISO code is "title". For
        // example, "ch" keeps "China" and "Chile" but not "Czech". In registration mode empty text
        // matches every such row, while elsewhere empty text clears the filter.
        if (isUserRegister || !TextUtils.isEmpty(s.toString())) {//注册时或搜索的关键字非空时进行搜索
            if (!TextUtils.isEmpty(s.toString())) {
                clearInputIcon.setVisibility(View.VISIBLE);
            }
            filteredCountries.clear();// 先清除之前所有项，再重新添加匹配的国家
            for (CountryInfo.CountryBean countryBean : countryList) {
                if (countryBean.getName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                    if (!"title".equals(countryBean.getIsoCode().toLowerCase())) {
                        filteredCountries.add(countryBean);
                    }
                }
            }
        } else {
            filteredCountries.clear();
        }

        // Shows the no-results text only when nothing matched a non-empty query; an empty query
        // always keeps the list visible.
        if (!filteredCountries.isEmpty()) {
            noCountryText.setVisibility(View.GONE);
            countryListView.setVisibility(View.VISIBLE);
        } else if (filteredCountries.isEmpty() && s.toString().length() > 0) {
            // 当字符串包含在list中一个都搜索不到时，显示“无结果”，隐藏列表
            noCountryText.setVisibility(View.VISIBLE);
            countryListView.setVisibility(View.GONE);
        } else {
            noCountryText.setVisibility(View.GONE);
            countryListView.setVisibility(View.VISIBLE);
        }

        // In search mode the adapter shows the filtered rows. Otherwise it shows the full list
        // and, after a pick from search results, scrolls to that row in a posted task so the list
        // holds the full data first.
        if (searchMode) {
            adapter.setCountries(filteredCountries);
        } else {
            if (pendingSelectIndex != -1) {
                adapter.setSelectedIndex(pendingSelectIndex);
                adapter.setCountries(countryList);
                countryListView.post(new Runnable() {
                    @Override
                    public void run() {
                        countryListView.setSelection(pendingSelectIndex);
                        // Reset so that later edits do not scroll again.
                        pendingSelectIndex = -1;
                    }
                });
            } else {
                adapter.setCountries(countryList);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs after onTextChanged, so for empty text it replaces any filtered rows with the full
        // list. Save is enabled only while there is text.
        if (s.length() == 0) {//文本变成0长度时
            // The adapter is null until showCountries, so early empty edits are skipped.
            if (null == adapter) {
                return;
            }
            adapter.setCountries(countryList);
            titleBar.setEnableRight(false);
        } else {
            titleBar.setEnableRight(true);
        }
    }

    @Override
    public void showMessage(int stringId) {
        showToast(stringId);
    }

    @Override
    public void showCountries(List<CountryInfo.CountryBean> countryBeanList) {
        // Replaces the shared list and builds a new adapter. It then copies every row into
        // filteredCountries, which also lets onTextChanged start filtering.
        countryList = countryBeanList;
        titleBar.setEnableRight(true);
        adapter = new CountryListAdapter(this, countryBeanList);
        countryListView.setAdapter(adapter);
        filteredCountries = new ArrayList<>();
        for (CountryInfo.CountryBean countryBean : countryList) {
            filteredCountries.add(countryBean);
        }
        // Must come after the adapter is set, because it selects rows in it.
        selectInitialCountry();
        // Removes any no-network page left from an earlier failed load.
        loadService.showSuccess();
    }

    @Override
    public void showLoading() {
        if (progressDialog5 != null && !progressDialog5.isShowing()) {
            progressDialog5.show();
            // The custom layout replaces the dialog's default content each time the dialog is
            // shown.
            progressDialog5.setContentView(R.layout.user_module_common_progressdialog_layout);
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog5 != null && progressDialog5.isShowing()) {
            progressDialog5.dismiss();
        }
    }

    @Override
    public void onLoadFailed() {
        loadService.showWithConvertor(-1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the app settings page while a permission request is pending retries
        // the lookup. requestLocation checks the permission again rather than assuming it was
        // granted.
        if (waitingLocationPermission && requestCode == 291) {
            requestLocation();
        }
    }

    /**
     * A failed lookup shows the same "location failed" text as an empty result.
     */
    @Override
    public void onError(String message) {
        onLocationResult("");
    }

    @Override
    public void onLocationResult(String countryCode) {
        // Also reached with "" when the permission or location services are missing, and on error.
        // An empty or null code matches no row, so the text becomes the failed message.
        locationLoading.setVisibility(View.GONE);
        locationIcon.setVisibility(View.VISIBLE);
        String gpsName = "";
        for (int i = 0; i < countryList.size(); i++) {
            if (countryCode != null && countryCode.equalsIgnoreCase(countryList.get(i).getIsoCode())) {
                gpsName = countryList.get(i).getName();
                // The full list is put back into the adapter so the search-filtered rows are
                // replaced before the index is selected.
                adapter.setCountries(countryList);
                countryListView.setAdapter(adapter);
                countryListView.setSelection(i);
                adapter.setSelectedIndex(i);
                adapter.setSelectedName(gpsName);
                break;
            }
        }
        if (TextUtils.isEmpty(gpsName)) {
            gpsName = getResources().getText(R.string.get_location_failed).toString();
        } else {
            // A matched country is handled like a tap on that row: it becomes both the selection
            // and the confirmed name.
            selectedCountryCode = countryCode;
            selectedCountryName = gpsName;
            countryInput.setFocusable(false);// 输入框变为不可编辑
            countryInput.setText(gpsName);
            clearInputIcon.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);// 键盘收起
            setCurrentCountryName(getInputText());
        }
        currentLocationText.setText(getResources().getText(R.string.current_location) + gpsName);
        // Updates stop after the first result, whether it matched or not.
        locationHelper.stopLocationUpdates();
    }

    @Override
    public void onBackPressed() {
        // Opened from the home dialog, the back key is ignored, so the screen is left only through
        // the title and dialog actions.
        if (!isFromHomeDialog) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is set before super.onCreate. initView must come before setupViews, which
        // uses its views, and setupLoadService needs parentLayout and the presenter from both.
        setContentView(R.layout.me_myprofile_country_list);
        super.onCreate(savedInstanceState);
        initView();
        setupViews();
        setupLoadService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper created in setupViews.
        locationHelper.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, so it does not stay open over whatever
        // comes next.
        inputMethodManager.hideSoftInputFromWindow(countryInput.getWindowToken(), 0);
    }

}
