/*
 * Drives a full-screen popup with three linked wheels that pick a province, a city and a district
 * from a list of groups. Each group holds named city lists, and each city's ids serve as its
 * district names. Turning the province wheel rebuilds the city wheel at row 0, which in turn
 * rebuilds the district wheel. Confirm turns the three current indices back into names and passes
 * them to the registered listener. setProvinces must run before showAt or selectAddress, since
 * both read the province list directly.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.DeviceGroupInfo;
import com.mm.android.devicemodule.devicemanager.entity.NamedIdList;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.OnWheelChangedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LocationPicker implements View.OnClickListener, OnWheelChangedListener {
    private BaseFragmentActivity activity;
    private View contentView;
    private TextView confirmButton;
    private TextView cancelButton;
    private AbstractWheel provinceWheel;
    private AbstractWheel cityWheel;
    private AbstractWheel districtWheel;
    private OnAddressChangeListener listener;

    /**
     * Source for all three wheels; the city and district wheels are always built from the group at
     * the province wheel's current index.
     */
    private List<DeviceGroupInfo> provinces = null;
    private PopupWindow popupWindow = null;
    private LayoutInflater inflater = null;

    /**
     * Receives the names under the wheels on confirm; any level whose index falls outside its list
     * arrives as null.
     */
    interface OnAddressChangeListener {
        void onAddressSelected(String province, String city, String district);
    }

    public LocationPicker(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
        init();
    }

    /**
     * Installs the province adapter and then cascades, so the city and district wheels match
     * whatever province row is current.
     */
    private void setupWheels() {
        this.provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this.activity, this.provinces));
        updateCities();
        updateDistricts();
    }

    private void init() {
        this.inflater = this.activity.getLayoutInflater();
        bindViews();
        setupPopup();
    }

    private void setupPopup() {
        // A width and height of -1 are MATCH_PARENT, so the popup covers the window; focusable
        // lets it take touch and key input away from the activity.
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LocationPicker.this.popupWindow.dismiss();
            }
        });
    }

    private void bindViews() {
        // Inflated with no parent because the PopupWindow, not a view tree, hosts it.
        this.contentView = this.inflater.inflate(R.layout.dialog_choose_location, null);
        // A tap on this layout closes the popup without reporting a selection.
        this.contentView.findViewById(R.id.select_location_layout).setOnClickListener(this);
        this.confirmButton = (TextView) this.contentView.findViewById(R.id.confirm);
        this.cancelButton = (TextView) this.contentView.findViewById(R.id.cancel);
        this.provinceWheel = (AbstractWheel) this.contentView.findViewById(R.id.province_wheel);
        this.cityWheel = (AbstractWheel) this.contentView.findViewById(R.id.city_wheel);
        this.districtWheel = (AbstractWheel) this.contentView.findViewById(R.id.district_wheel);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.provinceWheel.setVisibleItems(5);
        this.cityWheel.setVisibleItems(5);
        this.districtWheel.setVisibleItems(5);
        // Changing listeners route every wheel movement to onChanged, which keeps the lower wheels
        // in step.
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);
        this.districtWheel.addChangingListener(this);
    }

    /**
     * Rebuilds the city wheel for the current province and resets it to row 0, so a stale city
     * index from another province is never used; an empty or null city list leaves both lower
     * wheels showing what they had.
     */
    private void updateCities() {
        int pCurrent = this.provinceWheel.getCurrentItem();
        List<NamedIdList> cities = this.provinces.get(pCurrent).getItems();
        if (cities != null && cities.size() > 0) {
            this.cityWheel.setViewAdapter(new CityWheelAdapter(this.activity, cities));
            this.cityWheel.setCurrentItem(0);
            updateDistricts();
        }
    }

    /**
     * Assumes the city wheel's index is valid for the current province's city list. A null or
     * empty list leaves the district wheel unchanged.
     */
    private void updateDistricts() {
        int pCurrent = this.provinceWheel.getCurrentItem();
        List<NamedIdList> cities = this.provinces.get(pCurrent).getItems();
        if (cities == null || cities.size() == 0) {
            return;
        }
        List<String> districts = cities.get(this.cityWheel.getCurrentItem()).getIds();
        // An empty district list keeps the old district adapter in place.
        if (districts != null && districts.size() > 0) {
            this.districtWheel.setViewAdapter(new DistrictWheelAdapter(this.activity, districts));
            this.districtWheel.setCurrentItem(0);
        }
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Only province and city moves cascade, since nothing depends on the district wheel.
        if (wheel == this.provinceWheel) {
            updateCities();
        } else if (wheel == this.cityWheel) {
            updateDistricts();
        }
    }

    /**
     * Moves the wheels to names matched case-insensitively, level by level, stopping at the first
     * empty name; an unmatched name leaves that wheel and the ones below it where they were. The
     * loops do not break, so if two entries match, the later index is the one that stays selected.
     */
    public void selectAddress(String province, String city, String district) {
        if (TextUtils.isEmpty(province)) {
            return;
        }
        for (int i = 0; i < this.provinces.size(); i++) {
            DeviceGroupInfo group = this.provinces.get(i);
            if (group != null && group.getName().equalsIgnoreCase(province)) {
                this.provinceWheel.setCurrentItem(i);
                if (TextUtils.isEmpty(city)) {
                    return;
                }
                List<NamedIdList> cities = group.getItems();
                for (int j = 0; j < cities.size(); j++) {
                    NamedIdList c = cities.get(j);
                    if (c != null && c.getName().equalsIgnoreCase(city)) {
                        // The city adapter is replaced with this group's list so that index j
                        // refers to the matched province's cities.
                        this.cityWheel.setViewAdapter(new CityWheelAdapter(this.activity, cities));
                        this.cityWheel.setCurrentItem(j);
                        if (TextUtils.isEmpty(district)) {
                            return;
                        }
                        List<String> dis = c.getIds();
                        for (int k = 0; k < dis.size(); k++) {
                            String d = dis.get(k);
                            if (d != null && d.equalsIgnoreCase(district)) {
                                this.districtWheel.setViewAdapter(new DistrictWheelAdapter(this.activity, dis));
                                this.districtWheel.setCurrentItem(k);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the data and rebuilds every wheel from the current province row.
     */
    public void setProvinces(List<DeviceGroupInfo> provinces) {
        this.provinces = provinces;
        setupWheels();
    }

    public void showAt(View parent) {
        // 80 == Gravity.BOTTOM
        this.popupWindow.showAtLocation(parent, 80, 0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fast-click check and the listener check both close the popup without a callback, and
        // every path records the click with the Sensors Data helper before it returns.
        int id = v.getId();
        if (id == R.id.select_location_layout) {
            this.popupWindow.dismiss();
        } else if (id == R.id.confirm) {
            if (ViewUtils2.isFastClick()) {
                this.popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (this.listener == null) {
                this.popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                // Each level is checked against its list's size, so stale or out-of-range indices
                // become null names rather than exceptions. For example, indices (2,0,1) with two
                // provinces give a null province, a null city list, and so null city and district.
                int pCurrent = this.provinceWheel.getCurrentItem();
                int cCurrent = this.cityWheel.getCurrentItem();
                int dCurrent = this.districtWheel.getCurrentItem();
                List<DeviceGroupInfo> list = this.provinces;
                List<NamedIdList> cities;
                String provinceName;
                if (list == null || list.size() <= pCurrent) {
                    cities = null;
                    provinceName = null;
                } else {
                    DeviceGroupInfo group = this.provinces.get(pCurrent);
                    provinceName = group.getName();
                    cities = group.getItems();
                }
                List<String> districts = null;
                String cityName;
                if (cities == null || cities.size() <= cCurrent) {
                    cityName = null;
                } else {
                    NamedIdList city = cities.get(cCurrent);
                    cityName = city.getName();
                    districts = city.getIds();
                }
                String districtName = null;
                // dCurrent is checked only against the upper bound, because the wheel's current
                // item is used as a list index directly.
                if (districts != null && districts.size() > dCurrent) {
                    districtName = districts.get(dCurrent);
                }
                this.listener.onAddressSelected(provinceName, cityName, districtName);
                this.popupWindow.dismiss();
            }
        } else if (id == R.id.cancel) {
            if (ViewUtils2.isFastClick()) {
                this.popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (this.listener == null) {
                this.popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                // Cancel closes the popup on all three branches and never calls the listener.
                this.popupWindow.dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.listener = listener;
    }
}
