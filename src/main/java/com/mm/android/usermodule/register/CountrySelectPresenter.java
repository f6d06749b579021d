/*
 * Drives a country picker through the CountryView interface: the constructor reads the current
 * user info and immediately fetches the country list, while title-bar and view clicks are
 * forwarded to view callbacks. Both network calls show a loading state, hide it first thing in
 * their MessageHandler callback, and treat msg.what == 1 as success. updateUserInfo sends the
 * chosen country and, on success, refreshes the cached user info before telling the view.
 */
package com.mm.android.usermodule.register;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.entity.CountryInfo;
import com.mm.android.usermodule.provider.UserAccountManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CountrySelectPresenter implements CommonTitle.OnTitleClickListener, View.OnClickListener {

    private Context context;

    private CountryView view;

    private UniUserInfo userInfo;

    public CountrySelectPresenter(Context context, CountryView view) {
        this.context = context;
        this.view = view;
        userInfo = ProviderRouter.getUserProvider().getUserInfo();
        // loadCountries calls view.showLoading at once, so the view passed in must already accept
        // UI calls when the presenter is constructed.
        loadCountries();
    }

    @Override
    public void onTitleClick(int clickId) {
        // 0: left title button, 2: right title button
        switch (clickId) {
            case 0:
                view.onBackClick();
                break;
            case 2:
                view.onNextClick();
                break;
        }
    }

    public void loadCountries() {
        view.showLoading();

        // The saved COUNTRY_HASH, or an empty string when none is stored, is passed to the fetch
        // along with true.
        String hash = DataStore.getInstance(context).getStringWithDefault("COUNTRY_HASH", "");
        UserAccountManager.getInstance().fetchCountryListAsync(true, hash, new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                view.hideLoading();

                // what 1 carries the list in obj; any other value carries an error code in arg1,
                // which ErrorMessages maps to a string resource.
                if (msg.what == 1) {
                    List<CountryInfo.CountryBean> countryBeans =
                            (List<CountryInfo.CountryBean>)msg.obj;
                    // A null or empty list counts as a failure, so showCountries only ever
                    // receives a non-empty list.
                    if (countryBeans != null && !countryBeans.isEmpty()) {
                        view.showCountries(countryBeans);
                    } else {
                        view.showMessage(R.string.mobile_common_get_info_failed);
                        view.onLoadFailed();
                    }
                } else {
                    view.showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    view.onLoadFailed();
                }
            }
        });
    }

    public void updateUserInfo(String country) {
        view.showLoading();

        ProviderRouter.getUserProvider().updateCountry(country, new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (msg.what == 1) {
                    // User info is read again from the provider so the field holds the copy after
                    // the update rather than the one read at construction.
                    UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
                    CountrySelectPresenter.this.userInfo = userInfo;
                    view.onAccountUpdated();
                    view.showMessage(R.string.user_account_info_update_success);
                }
                else {
                    // A failure whose obj is not a BusinessException shows no message; the loading
                    // state is still hidden above.
                    if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException) msg.obj;
                        Toast.makeText(context, ExceptionMessages.getErrorMessage(exception, context), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids not matched below are ignored, but the click still reaches the tracking call at the
        // end.
        int id = view.getId();
        if (id == R.id.country_search_cancel) {
            this.view.onSearchCancelClick();
        } else if (id == R.id.country_input) {
            this.view.onCountryInputClick();
        } else if (id == R.id.country_clear_drawable) {
            this.view.onClearClick();
        } else if (id == R.id.location_iv) {
            this.view.onLocationClick();
        }
        // The SensorsData helper records every click after dispatch, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
