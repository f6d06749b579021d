/*
 * Lets the user choose a country or region from a list that the presenter loads, with a prefix
 * search box and an option to detect the country from the device location. onCreate looks up the
 * views, makes ModifyCountryPresenter the click listener for the title and search controls, and
 * wraps the layout in a LoadSir load service. The presenter then calls showCountries or
 * showNoResult. showCountries fills the static countryList, the adapter and filteredCountries, and
 * the text watcher, list clicks and location results all read these, so it must run before them.
 * Saving goes through showExitDialog, which either returns the choice to the caller or asks the
 * presenter to change it.
 */
package com.mm.android.easy4ip.me.myprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.mm.android.common.customview.ClearEditText;
import com.mm.android.common.title.CommonTitle;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.myprofile.adapter.CountryListAdapter;
import com.mm.android.easy4ip.me.myprofile.presenter.ModifyCountryPresenter;
import com.mm.android.easy4ip.me.myprofile.view.CountryView;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.PermissionHelper.PermissionCallback;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.location.LocationHelper;
import com.mm.android.mobilecommon.location.LocationUploadTask;
import com.mm.android.usermodule.entity.CountryInfo;
import com.mm.android.usermodule.widget.NoInternetCallback;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.usermodule.utils.UserModuleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the CountryView that ModifyCountryPresenter drives, as the TextWatcher of the search
 * box, and as the callback that receives the country code found from the location.
 */
public class ModifyCountryActivity extends BaseFragmentActivity implements TextWatcher, CountryView, LocationUploadTask.LocationUploadCallback {
    private CommonTitle commonTitle;
    /**
     * Name last confirmed by the initial selection, a list tap or a location match; resetInput
     * puts this back into the box.
     */
    public String selectedCountry;
    private LinearLayout parentLayout;
    private LinearLayout searchLayout;
    private TextView currentLocationText;
    private ImageView locationIcon;
    private ProgressBar locationProgress;
    private InputMethodManager inputMethodManager;
    private LoadService loadService;
    private ClearEditText inputEditText;
    private TextView cancelSearchView;
    private TextView noCountryText;
    private ImageView clearIcon;
    private ListView countryListView;
    private CountryListAdapter countryAdapter;
    /**
     * Prefix matches shown while the box has focus; this is a separate list that is cleared and
     * refilled in place, so it never aliases countryList.
     */
    private List<CountryInfo.CountryBean> filteredCountries;

    private ProgressDialog progressDialog;
    private PermissionHelper permissionHelper;
    private LocationHelper locationHelper;
    /**
     * countryName and countryCode hold the confirmed pick; the registration flow returns them to
     * the caller unchanged.
     */
    private String countryName = "";
    private String countryCode = "";
    /**
     * Mirrors the focus state of the search box and decides whether list positions index
     * filteredCountries or countryList.
     */
    private boolean inputFocused = false;
    private boolean isUserRegister = false;
    /**
     * -1 means nothing is pending; a pick from the filtered list stores its full-list index here
     * so the next onTextChanged scrolls to it and then resets it.
     */
    private int selectedIndex = -1;
    private boolean locationRequested = false;
    /**
     * Set just before presenter.modifyCountry so the presenter can read it back through
     * getPendingCountryCode.
     */
    private String pendingCountryCode;
    private ModifyCountryPresenter presenter;

    /**
     * Static, so it is shared by every instance of this screen and replaced by each showCountries
     * call.
     */
    private static List<CountryInfo.CountryBean> countryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.me_myprofile_country_list);
        super.onCreate(savedInstanceState);
        // findView must run before initView and initLoadSir, because both dereference the view
        // fields it fills.
        findView();
        initView();
        initLoadSir();

    }

    private void findView() {
        commonTitle = findViewById(R.id.me_myprofile_country_title);
        parentLayout = findViewById(R.id.parent_layout);
        inputEditText = findViewById(R.id.country_input);
        cancelSearchView = findViewById(R.id.country_search_cancel);
        countryListView = findViewById(R.id.country_list);
        noCountryText = findViewById(R.id.no_country_text);
        clearIcon = findViewById(R.id.country_clear_drawable);
        searchLayout = findViewById(R.id.me_country_search_layout);

        currentLocationText = findViewById(R.id.current_location);
        locationIcon = findViewById(R.id.location_iv);
        locationProgress = findViewById(R.id.location_loading_pb);
    }

    private void initView() {
        progressDialog = new ProgressDialog(this, R.style.mobile_common_custom_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        presenter = new ModifyCountryPresenter(this, this);
        commonTitle.setRightIcon(R.drawable.selector_common_title_save);
        commonTitle.setLeftListener(presenter);
        commonTitle.setRightListener(presenter);
        // Save stays disabled until showCountries has a list to pick from.
        commonTitle.setRightEnable(false);

        inputEditText.setOnClickListener(presenter);
        cancelSearchView.setOnClickListener(presenter);
        clearIcon.setOnClickListener(presenter);
        locationIcon.setOnClickListener(presenter);

        // Registration mode changes two things: empty search text lists every country, and
        // confirming returns the pick instead of sending it to the presenter.
        isUserRegister = getIntent().getBooleanExtra("IS_USER_REGISTER", false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.bindListeners();
        inputEditText.addTextChangedListener(this);

        this.permissionHelper = new PermissionHelper(this);
        this.locationHelper = new LocationHelper(this);
    }

    private void initLoadSir() {
        loadService = new LoadSir.Builder()
                .addCallback(new NoInternetCallback())
                .setDefaultCallback(SuccessCallback.class)
                .build()
                .register(parentLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Ignores rapid repeat taps on the reload page so loadCountryList is not
                        // started several times.
                        if (ViewUtils2.isFastClick()) {
                            return;
                        }
                        presenter.loadCountryList();
                    }
                }, new Convertor<Integer>() {

                    // -1 marks a failed load and shows the no-internet page
                    @Override
                    public Class<? extends Callback> map(Integer status) {
                        if (status == -1) {
                            return NoInternetCallback.class;
                        }
                        return SuccessCallback.class;
                    }
                });
    }


    /**
     * Takes the initial ISO code from the intent extra, or else from the stored code. It matches
     * the code case-insensitively against countryList, then scrolls to and highlights the match.
     * Example: "de" matches a "DE" entry at index 5, so row 5 is selected and its name fills the
     * box. With no match the label stays "China", but countryCode keeps the unmatched value.
     */
    private void applyInitialCountry() {
        String initcc = getIntent().getStringExtra("ACCOUNT_COUNTRY_CODE");
        if (TextUtils.isEmpty(initcc)) {
            initcc = UserModuleUtils.getCountryCode(this);
        }
        String initialCountry = "China";
        if (!TextUtils.isEmpty(initcc)) {
            for (int i = 0; i < countryList.size(); i++) {
                if (initcc.equalsIgnoreCase((countryList.get(i)).getIsoCode())) {
                    initialCountry = (countryList.get(i)).getName();
                    countryListView.setSelection(i);
                    countryAdapter.setSelectedPosition(i);
                    countryAdapter.setSelectedName(initialCountry);
                    break;
                }
            }
        }
        countryName = initialCountry;
        countryCode = initcc;
        // setText fires onTextChanged and afterTextChanged, which refresh the list and enable Save
        // because the text is not empty.
        inputEditText.setText(initialCountry);
        setSelectedCountry(initialCountry);
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    private void bindListeners() {
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String info;
                // When not searching, or when the box is empty, the adapter holds the full
                // countryList and position indexes it directly. Otherwise position points into
                // filteredCountries and is remapped by a case-insensitive name match. Example:
                // filtered ["Germany"], tap 0, Germany at full index 80 gives position 80 and
                // selectedIndex 80.
                if (!inputFocused || getInputText().length() == 0) {
                    info = ModifyCountryActivity.countryList.get(position).getName();
                    countryAdapter.setSelectedPosition(position);
                    countryAdapter.setSelectedName(info);
                } else {
                    info = filteredCountries.get(position).getName();
                    for (int j = 0; j < ModifyCountryActivity.countryList.size(); j++) {
                        if (info.equalsIgnoreCase(ModifyCountryActivity.countryList.get(j).getName())) {
                            position = j;
                            selectedIndex = j;
                            countryAdapter.setSelectedName(info);
                            break;
                        }
                    }
                }
                countryName = info;
                // The ISO code is read from the full list at the remapped position.
                countryCode = ModifyCountryActivity.countryList.get(position).getIsoCode();
                // Making the box unfocusable clears its focus, so the focus listener sets
                // inputFocused to false before setText runs. onTextChanged then restores the full
                // list and scrolls to selectedIndex.
                inputEditText.setFocusable(false);
                inputEditText.setText(info);
                clearIcon.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                setSelectedCountry(getInputText());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus empties the box, so the search starts blank; the setText triggers
                // onTextChanged with empty text.
                if (hasFocus) {
                    inputFocused = true;
                    cancelSearchView.setVisibility(View.VISIBLE);
                    inputEditText.setText("");
                    inputEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    inputFocused = false;
                    cancelSearchView.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.GONE);
                    inputEditText.setGravity(Gravity.CENTER);
                }
            }
        });

        // Hides the keyboard as soon as the list is dragged. Returning false leaves scrolling and
        // item clicks to the ListView.
        countryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    default:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void showCountries(List<CountryInfo.CountryBean> countryBeans) {
        countryList = countryBeans;
        commonTitle.setRightEnable(true);
        countryAdapter = new CountryListAdapter(this, countryBeans);
        countryListView.setAdapter(countryAdapter);
        // A copy, so clearing filteredCountries during a search never empties countryList.
        filteredCountries = new ArrayList<>();
        for (CountryInfo.CountryBean info : countryList) {
            filteredCountries.add(info);
        }
        // Runs only after the adapter and both lists exist, because applyInitialCountry and the
        // text watcher use them.
        applyInitialCountry();
        loadService.showSuccess();
    }

    @Override
    public void showNoResult() {
        // The convertor in initLoadSir maps -1 to NoInternetCallback, whose reload calls
        // loadCountryList again.
        loadService.showWithConvertor(-1);
    }

    /**
     * Outside registration, empty text leaves no matches. Otherwise every entry whose name starts
     * with the text, ignoring case, is kept, and entries with ISO code "title" are dropped.
     * Example: "ge" keeps "Germany" and "Georgia". In registration mode an empty prefix matches
     * every non-"title" entry.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearIcon.setVisibility(View.GONE);
        if (!isUserRegister && TextUtils.isEmpty(s.toString())) {
            filteredCountries.clear();
        } else {
            if (!TextUtils.isEmpty(s.toString())) {
                clearIcon.setVisibility(View.VISIBLE);
            }
            filteredCountries.clear();
            for (CountryInfo.CountryBean info : countryList) {
                if (info.getName().toLowerCase().startsWith(s.toString().toLowerCase()) && !"title".equals(info.getIsoCode().toLowerCase())) {
                    filteredCountries.add(info);
                }
            }
        }

        if (!filteredCountries.isEmpty()) {
            noCountryText.setVisibility(View.GONE);
            countryListView.setVisibility(View.VISIBLE);
        } else if (filteredCountries.isEmpty() && s.toString().length() > 0) {
            noCountryText.setVisibility(View.VISIBLE);
            countryListView.setVisibility(View.GONE);
        } else {
            noCountryText.setVisibility(View.GONE);
            countryListView.setVisibility(View.VISIBLE);
        }

        // The filtered list is shown only while searching. A pending pick restores the full list,
        // highlighted and scrolled, and otherwise the full list is shown.
        if (inputFocused) {
            countryAdapter.setData(filteredCountries);
        } else if (selectedIndex != -1) {
            countryAdapter.setSelectedPosition(selectedIndex);
            countryAdapter.setData(countryList);
            // Posting delays setSelection until the ListView has taken the new data; selectedIndex
            // is cleared only after it is used.
            countryListView.post(new Runnable() {
                public void run() {
                    countryListView.setSelection(selectedIndex);
                    selectedIndex = -1;
                }
            });
        } else {
            countryAdapter.setData(countryList);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs after onTextChanged, so for empty text it replaces any filtered data with the full list
     * and disables Save.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            countryAdapter.setData(countryList);
            commonTitle.setRightEnable(false);
        } else {
            commonTitle.setRightEnable(true);
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showLoading() {
        // The layout is applied after show(), and the isShowing check keeps repeated calls from
        // stacking dialogs.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.user_module_common_progressdialog_layout);
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void returnResult() {
        // The current box text is put under the code key, then the screen closes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("ACCOUNT_COUNTRY_CODE", getInputText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showExitDialog() {
        // The left button only dismisses the dialog.
        new LCAlertDialog.Builder(this).setTitle(R.string.country_or_region).setMessage(R.string.country_or_region_tip)
                .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog commonDialog, int id, boolean isChecked) {
                        commonDialog.dismiss();
                    }
                }).setRightButton(R.string.device_manager_yes, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog commonDialog, int id, boolean isChecked) {
                // Registration returns countryName and countryCode to the caller without
                // contacting the presenter. Otherwise the box text is turned into an ISO code and
                // sent through presenter.modifyCountry.
                if (isUserRegister) {
                    Intent intent = new Intent();
                    intent.putExtra("ACCOUNT_COUNTRY", countryName);
                    intent.putExtra("ACCOUNT_COUNTRY_CODE", countryCode);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    pendingCountryCode = findIsoCodeByName(getInputText());
                    presenter.modifyCountry(pendingCountryCode);
                }
            }
        }).build().show(getSupportFragmentManager(), null);
    }

    /**
     * Exact name match, ignoring case. Text with no exact match, such as a partial "Ger", falls
     * back to "CN".
     */
    private String findIsoCodeByName(String countryName) {
        for (CountryInfo.CountryBean info : ModifyCountryActivity.countryList) {
            if (countryName.toLowerCase().equals(info.getName().toLowerCase())) {
                return info.getIsoCode();
            }
        }
        return "CN";
    }


    @Override
    public void resetInput() {
        // Dropping focus here also resets inputFocused through the focus listener before the text
        // is restored.
        inputEditText.setFocusable(false);
        inputEditText.setText(getSelectedCountry());
        clearIcon.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    @Override
    public String getPendingCountryCode() {
        return pendingCountryCode;
    }

    @Override
    public void showCountryAtPosition(int pos, int index) {
        showToastInfo(pos, index);
    }


    @Override
    public void showCountryIndex(int index) {
        showToastInfo(index);
    }

    @Override
    public void showKeyboard() {
        // Undoes the setFocusable(false) left by a pick or a reset. requestFocus fires the focus
        // listener, which clears the box; flag 2 is InputMethodManager.SHOW_FORCED.
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, 2);
    }

    @Override
    public void clearInput() {
        inputEditText.setText("");
    }

    @Override
    public void requestPermission() {
        // Marks that location was asked for, so onActivityResult knows to retry once the user
        // returns.
        locationRequested = true;
        this.permissionHelper.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                requestLocation();
            }

            @Override
            public boolean onDenied() {
                // If the permission is refused, tapping the explanation dialog button shows the
                // "current location" label followed by the failure text.
                permissionHelper.showPermissionExplainDialog(getString(R.string.country_permission_explain_access_location), new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        currentLocationText.setText(getResources().getText(R.string.current_location).toString() +
                                getResources().getText(R.string.get_location_failed).toString());
                    }
                });
                return true;
            }
        });
    }

    private void requestLocation() {
        // Zero is PackageManager.PERMISSION_GRANTED. Location also needs the system location
        // service on; otherwise the empty result goes straight to onLocationResult to reset the
        // progress UI and show the failure text.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && LocationHelper.isLocationEnabled(this)) {
            LogUtils.d("32752", "has location permission -> go to get location by best way");
            locationProgress.setVisibility(View.VISIBLE);
            locationIcon.setVisibility(View.GONE);
            currentLocationText.setText(getResources().getText(R.string.current_location));
            // Results arrive in onLocationResult, which stops the updates after the first one.
            this.locationHelper.start(null, this);
        } else {
            showToastInfo(getResources().getString(R.string.mobile_common_open_location_service));
            // Reuses the result path so the spinner is hidden and the failure text is shown.
            onLocationResult("");
        }
    }

    private String getInputText() {
        return inputEditText.getText().toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses the foreground.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 291 that follows this screen's own permission request
        // checks permission and the location service again.
        if (this.locationRequested && requestCode == 291) {
            this.requestLocation();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper when the screen is destroyed.
        locationHelper.release();
    }

    @Override
    public void onLocationResult(String countryCode) {
        // This local name shadows the field; the field is written through this. only on a match.
        String countryName = "";
        locationProgress.setVisibility(View.GONE);
        locationIcon.setVisibility(View.VISIBLE);
        // Matches the code against ISO codes, ignoring case; null or "" matches nothing. Example:
        // "FR" finds "France", so the label reads the current-location text plus "France".
        for (int i = 0; i < countryList.size(); i++) {
            if (countryCode != null && countryCode.equalsIgnoreCase((countryList.get(i)).getIsoCode())) {
                countryName = (countryList.get(i)).getName();
                // Setting the adapter again brings back the full list even if a search had
                // filtered it, so setSelection(i) indexes countryList.
                countryListView.setAdapter(countryAdapter);
                countryListView.setSelection(i);
                countryAdapter.setSelectedPosition(i);
                countryAdapter.setSelectedName(countryName);
                break;
            }
        }

        if (TextUtils.isEmpty(countryName)) {
            countryName = getResources().getText(R.string.get_location_failed).toString();
        } else {
            this.countryCode = countryCode;
            this.countryName = countryName;
            // Same confirmation steps as a list tap: focus is dropped, the box is filled, the
            // keyboard is hidden and the name is recorded.
            inputEditText.setFocusable(false);
            inputEditText.setText(countryName);
            clearIcon.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            setSelectedCountry(getInputText());
        }
        currentLocationText.setText(getResources().getText(R.string.current_location) + countryName);
        // Runs for both outcomes, so updates end after one result.
        locationHelper.stopLocationUpdates();
    }
}
