/*
 * Lets a user set a device's province, city and district address and save it. The address can come
 * from the device's stored config, from a location fix, or from a picker built from a bundled
 * address list. Two AddressData objects are kept: originalAddress holds the last loaded or saved
 * value and selectedAddress holds the pending choice, so isDeviceLoaded can report unsaved edits.
 * restoreDeviceState must run before refreshDeviceDetail or hideDeviceDetail, because both read
 * device's id. Model replies arrive on MessageHandlers that touch the view only while it is
 * active, and onDestroy releases the model and cancels every handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ResultView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceDetailView3;
import com.mm.android.devicemodule.devicemanager.entity.DeviceGroupInfo;
import com.mm.android.devicemodule.devicemanager.entity.NamedIdList;
import com.mm.android.devicemodule.devicemanager.helper.CalendarHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.location.LocationInfo;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter<T extends ResultView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceDetailView3 {
    protected DHDevice device;
    protected MessageHandler locationHandler;
    protected F model;
    /**
     * Handles the save reply. On success (what 1) the pending address becomes the new baseline, so
     * isDeviceLoaded turns false, and the view gets a success message and setResult. Any other
     * code shows the failure message and leaves the baseline unchanged.
     */
    protected MessageHandler saveHandler = new BaseViewHandler<T>(this.viewRef) {
        @Override
        protected void onViewMessage(Message message) {
            if (((ResultView) AddressPresenter.this.viewRef.get()).isViewActive()) {
                if (message.what == 1) {
                    AddressPresenter.this.originalAddress.setProvince(AddressPresenter.this.selectedAddress.getProvince());
                    AddressPresenter.this.originalAddress.setCity(AddressPresenter.this.selectedAddress.getCity());
                    AddressPresenter.this.originalAddress.setDistrict(AddressPresenter.this.selectedAddress.getDistrict());
                    ((ResultView) AddressPresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_success);
                    ((ResultView) AddressPresenter.this.viewRef.get()).setResult();
                    return;
                }
                ((ResultView) AddressPresenter.this.viewRef.get()).showMessage(R.string.device_manager_save_failed);
            }
        }

        @Override
        protected void onViewReady() {
            ((ResultView) AddressPresenter.this.viewRef.get()).hideLoading();
        }

        @Override
        public void onViewDetached() {
            ((ResultView) AddressPresenter.this.viewRef.get()).showLoading4();
        }
    };
    /**
     * Cleared only when a location fix reports a country other than the device_manager_china
     * string. hideDeviceDetail refuses to save while it is false, and setDeviceInfo or a good load
     * sets it back to true.
     */
    protected boolean addressValid = true;
    protected MessageHandler loadAddressHandler;
    /**
     * Both start with empty strings, so the comparisons in isDeviceLoaded and the province check
     * in hideDeviceDetail work before any address is loaded.
     */
    protected AddressData originalAddress = new AddressData();
    protected AddressData selectedAddress = new AddressData();

    public class AddressData {
        private String city = "";
        private String district = "";
        private String province = "";

        public String getCity() {
            return this.city;
        }

        public String getDistrict() {
            return this.district;
        }

        public String getProvince() {
            return this.province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * initModel runs here, after the base constructor, so model exists before any load or save
     * call.
     */
    public AddressPresenter(T t) {
        super(t);
        initModel();
    }

    /**
     * Turns a location fix into the pending address. Only a country equal to the
     * device_manager_china string is accepted. In that case the province is passed through
     * CalendarHelper.matchProvince with the province_filter array, while city and district are
     * used as given. Any other country marks the address invalid, shows the location-null text and
     * blanks selectedAddress, so saving is blocked.
     */
    private void applyLocation(LocationInfo locationInfo) {
        if (((ResultView) this.viewRef.get()).getHostContext().getString(R.string.device_manager_china).equals(locationInfo.getCountry())) {
            this.addressValid = true;
            String matchProvince = CalendarHelper.matchProvince(locationInfo.getProvince(), Arrays.asList(((ResultView) this.viewRef.get()).getHostContext().getResources().getStringArray(R.array.province_filter)));
            String city = locationInfo.getCity();
            String district = locationInfo.getDistrict();
            this.selectedAddress.setProvince(matchProvince);
            this.selectedAddress.setCity(city);
            this.selectedAddress.setDistrict(district);
            ((ResultView) this.viewRef.get()).showLocationName(matchProvince + " " + city + " " + district);
            return;
        }
        this.addressValid = false;
        ((ResultView) this.viewRef.get()).showLocationName(((ResultView) this.viewRef.get()).getHostContext().getString(R.string.play_module_dev_location_null));
        this.selectedAddress.setProvince("");
        this.selectedAddress.setCity("");
        this.selectedAddress.setDistrict("");
    }

    /**
     * Expects an object whose "Province" array holds items with a "Name" and a "City" array. Each
     * city has a "Name" and a "District" array of strings. Each province becomes a DeviceGroupInfo
     * whose items are NamedIdList cities carrying district names as ids. Empty input yields an
     * empty list. A JSONException stops parsing: provinces finished before it stay in the result,
     * and the one in progress is dropped because it is added only after all its cities are read.
     */
    private List<DeviceGroupInfo> parseAddressJson(String json) {
        ArrayList groups = new ArrayList();
        if (TextUtils.isEmpty(json)) {
            return groups;
        }
        try {
            JSONArray provinceArray = new JSONObject(json).getJSONArray("Province");
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                DeviceGroupInfo deviceGroupInfo = new DeviceGroupInfo();
                deviceGroupInfo.setName(provinceObject.getString("Name"));
                JSONArray cityArray = provinceObject.getJSONArray("City");
                ArrayList cities = new ArrayList();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    NamedIdList namedIdList = new NamedIdList();
                    namedIdList.setName(cityObject.getString("Name"));
                    JSONArray districtArray = cityObject.getJSONArray("District");
                    ArrayList districts = new ArrayList();
                    for (int k = 0; k < districtArray.length(); k++) {
                        districts.add(districtArray.getString(k));
                    }
                    namedIdList.setIds(districts);
                    cities.add(namedIdList);
                }
                deviceGroupInfo.setItems(cities);
                groups.add(deviceGroupInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groups;
    }

    /**
     * Blanks selectedAddress but leaves addressValid as it is. The empty province alone makes
     * hideDeviceDetail refuse to save.
     */
    private void showLocationError() {
        ((ResultView) this.viewRef.get()).showMessage(R.string.mobile_common_get_info_failed);
        ((ResultView) this.viewRef.get()).showLocationName(((ResultView) this.viewRef.get()).getHostContext().getString(R.string.mobile_common_get_info_failed));
        this.selectedAddress.setProvince("");
        this.selectedAddress.setCity("");
        this.selectedAddress.setDistrict("");
    }

    /**
     * GPS, network and offline fixes are all applied the same way. Server errors, network
     * exceptions, criteria exceptions and any other type all end in showLocationError.
     */
    private void onLocationResult(LocationInfo locationInfo) {
        if (((ResultView) this.viewRef.get()).isViewActive()) {
            if (locationInfo.getLocationType() == LocationInfo.LocationType.TypeGpsLocation) {
                applyLocation(locationInfo);
            } else if (locationInfo.getLocationType() == LocationInfo.LocationType.TypeNetWorkLocation) {
                applyLocation(locationInfo);
            } else if (locationInfo.getLocationType() == LocationInfo.LocationType.TypeOffLineLocation) {
                applyLocation(locationInfo);
            } else if (locationInfo.getLocationType() == LocationInfo.LocationType.TypeServerError) {
                showLocationError();
            } else if (locationInfo.getLocationType() == LocationInfo.LocationType.TypeNetWorkException) {
                showLocationError();
            } else if (locationInfo.getLocationType() == LocationInfo.LocationType.TypeCriteriaException) {
                showLocationError();
            } else {
                showLocationError();
            }
        }
    }

    @Override
    public void clearDeviceDetail() {
        // Cancel the previous location handler first, so that a late result from an earlier
        // request cannot overwrite the address.
        if (this.locationHandler != null) {
            this.locationHandler.cancel();
            this.locationHandler = null;
        }
        // Only what 1 carries a LocationInfo, and it is handled only while the view is active.
        // Other messages are ignored.
        this.locationHandler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (((ResultView) AddressPresenter.this.viewRef.get()).isViewActive() && message.what == 1) {
                    AddressPresenter.this.onLocationResult((LocationInfo) message.obj);
                }
            }
        };
        // Without a network the error is shown at once instead of waiting for a result.
        if (!NetworkUtils.isNetworkAvailable()) {
            showLocationError();
        }
    }

    /**
     * Returns the live selectedAddress, not a copy. Setter calls made through it change what gets
     * saved and what isDeviceLoaded compares.
     */
    @Override
    public AddressPresenter<T, F>.AddressData getDeviceOperator() {
        return this.selectedAddress;
    }

    /**
     * Reads the address.txt asset and parses it with parseAddressJson. An empty parse result is
     * returned as null rather than an empty list, so callers must check for null.
     */
    @Override
    public List<DeviceGroupInfo> getDeviceGroups() {
        String addressJson = "";
        if (TextUtils.isEmpty(addressJson)) {
            addressJson = FileUtils2.readAssetFile(((ResultView) this.viewRef.get()).getHostContext(), "address.txt");
        }
        List<DeviceGroupInfo> groups = parseAddressJson(addressJson);
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        return groups;
    }

    /**
     * A manual choice from the picker is always treated as valid and replaces the pending address.
     */
    @Override
    public void setDeviceInfo(String province, String city, String district) {
        this.addressValid = true;
        this.selectedAddress.setProvince(province);
        this.selectedAddress.setCity(city);
        this.selectedAddress.setDistrict(district);
        ((ResultView) this.viewRef.get()).showLocationName(province + " " + city + " " + district);
    }

    @Override
    public void showDeviceError() {
    }

    @Override
    public DHDevice getDevice() {
        return this.device;
    }

    /**
     * Unchecked cast: a subclass whose F is not DeviceManagerModel must override this. Because it
     * runs from the constructor, an override executes before the subclass's own field
     * initializers.
     */
    protected void initModel() {
        this.model = (F) new DeviceManagerModel();
    }

    /**
     * True when any level differs from the baseline, ignoring case. For example, original
     * Zhejiang/Hangzhou/Xihu against selected zhejiang/Hangzhou/Xihu gives false, while a
     * different district gives true.
     */
    @Override
    public boolean isDeviceLoaded() {
        return !this.originalAddress.getProvince().equalsIgnoreCase(this.selectedAddress.getProvince()) || !this.originalAddress.getCity().equalsIgnoreCase(this.selectedAddress.getCity()) || !this.originalAddress.getDistrict().equalsIgnoreCase(this.selectedAddress.getDistrict());
    }

    @Override
    public void onDestroy() {
        // Release the model, then cancel each handler and drop its queued messages, so no reply
        // reaches the view after teardown.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
        if (this.locationHandler != null) {
            this.locationHandler.cancel();
            this.locationHandler.removeCallbacksAndMessages(null);
            this.locationHandler = null;
        }
        if (this.loadAddressHandler != null) {
            this.loadAddressHandler.cancel();
            this.loadAddressHandler.removeCallbacksAndMessages(null);
            this.loadAddressHandler = null;
        }
        if (this.saveHandler != null) {
            this.saveHandler.cancel();
            this.saveHandler.removeCallbacksAndMessages(null);
            this.saveHandler = null;
        }
    }

    @Override
    public void refreshDeviceDetail() {
        // Cancel and drain any earlier load, so that only the newest request's reply is handled.
        if (this.loadAddressHandler != null) {
            this.loadAddressHandler.cancel();
            this.loadAddressHandler.removeCallbacksAndMessages(null);
            this.loadAddressHandler = null;
        }
        // On what 1 the reply is a list of province, city and district. If the list is null or its
        // province is empty, nothing changes and nothing is shown. Otherwise both originalAddress
        // and selectedAddress take the values, so isDeviceLoaded reads false right after loading.
        // Any other what shows the get-info-failed text as the location name.
        this.loadAddressHandler = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (((ResultView) AddressPresenter.this.viewRef.get()).isViewActive()) {
                    if (message.what == 1) {
                        ArrayList addressParts = (ArrayList) message.obj;
                        if (addressParts != null && !TextUtils.isEmpty((CharSequence) addressParts.get(0))) {
                            AddressPresenter.this.addressValid = true;
                            AddressPresenter.this.originalAddress.setProvince((String) addressParts.get(0));
                            AddressPresenter.this.originalAddress.setCity((String) addressParts.get(1));
                            AddressPresenter.this.originalAddress.setDistrict((String) addressParts.get(2));
                            AddressPresenter.this.selectedAddress.setProvince((String) addressParts.get(0));
                            AddressPresenter.this.selectedAddress.setCity((String) addressParts.get(1));
                            AddressPresenter.this.selectedAddress.setDistrict((String) addressParts.get(2));
                            ((ResultView) AddressPresenter.this.viewRef.get()).showLocationName(AddressPresenter.this.originalAddress.getProvince() + " " + AddressPresenter.this.originalAddress.getCity() + " " + AddressPresenter.this.originalAddress.getDistrict());
                            return;
                        }
                        return;
                    }
                    ((ResultView) AddressPresenter.this.viewRef.get()).showLocationName(((ResultView) AddressPresenter.this.viewRef.get()).getHostContext().getString(R.string.mobile_common_get_info_failed));
                }
            }

            @Override
            protected void onViewReady() {
                ((ResultView) AddressPresenter.this.viewRef.get()).hideLoading();
            }

            @Override
            public void onViewDetached() {
                ((ResultView) AddressPresenter.this.viewRef.get()).showLoading4();
            }
        };
        // device must already be set by restoreDeviceState, since its id keys the request.
        this.model.getPushConfig(this.device.getDeviceId(), "", this.loadAddressHandler);
    }

    @Override
    public void restoreDeviceState(Bundle bundle) {
        // A null bundle leaves device unchanged.
        if (bundle != null) {
            this.device = ProviderRouter.getDeviceManagerApi().getDevice(bundle.getString("device_id"));
        }
    }

    @Override
    public void hideDeviceDetail() {
        // Saving needs a valid address with a non-empty province; city and district may be empty.
        // The outcome comes back through saveHandler.
        if (!this.addressValid || TextUtils.isEmpty(this.selectedAddress.getProvince())) {
            ((ResultView) this.viewRef.get()).showMessage(R.string.device_manager_choose_right_address);
        } else {
            this.model.setCloudConfig(this.device.getDeviceId(), this.selectedAddress.getProvince(), this.selectedAddress.getCity(), this.selectedAddress.getDistrict(), "", this.saveHandler);
        }
    }
}
