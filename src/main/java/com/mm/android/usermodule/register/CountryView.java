/*
 * Callbacks the country presenter uses to drive its screen: click events, loading state, a message
 * given by string resource id, and either the loaded list or a load failure.
 */
package com.mm.android.usermodule.register;

import com.mm.android.usermodule.entity.CountryInfo;

import java.util.List;

public interface CountryView {
    void onAccountUpdated();

    void onBackClick();

    void onNextClick();

    void onSearchCancelClick();

    void onClearClick();

    void onCountryInputClick();

    void onLocationClick();

    void showMessage(int messageResId);

    public void showLoading();

    public void hideLoading();

    public void showCountries(List<CountryInfo.CountryBean> countryList);

    public void onLoadFailed();
}
