package com.mm.android.deviceaddmodule.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.utils.CityHelper;

/**
 * Presenter of the bind-success step (DeviceTimeSettingPresenter): the new device's time zone,
 * summer time, date format and usage scene.
 */
public interface BindPresenter {
    void refreshChannelState();

    /** The device takes its time zone and summer time from the app. */
    boolean supportsTimeSetting();

    void resetSummerTimeDefaults();

    /** Picks the city whose zone matches the phone's offset; gives the offset text. */
    String matchCityByOffset();

    void loadSceneList();

    void syncDeviceTime(boolean loading);

    void saveSummerTime(int type);

    void selectTimeZone();

    void openSummerTimeSettings();

    void openDefenceSettings();

    void applyCity(CityHelper.City city);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
