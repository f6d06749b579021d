/*
 * Shows the device locale's country, lets the user choose another in ModifyCountryActivity, and
 * then opens UserVerificationStep1Fragment. The current choice is held in countryCode and
 * selectedCountryName. initData sets them, and StringPair events replace them on the main thread,
 * with first as the name and second as the ISO code. The register button picks a verification type
 * from whether the country supports phone registration. It passes that type and the country code
 * in the next fragment's arguments. Back and login both close the host activity.
 */
package com.mm.android.usermodule.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.usermodule.event.StringPair;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.CountryProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.common.context.AppContextHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountrySelectFragment extends FragmentPresenter<CountrySelectFragment2> implements View.OnClickListener {

    /**
     * Holds "CN" only until initData replaces it with the locale country.
     */
    private String countryCode = "CN";
    private String selectedCountryName;

    public static Fragment newInstance() {
        return new CountrySelectFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        // Clicks on the back, login, register and country views all go to onClick below.
        viewDelegate.setClickListeners(this, R.id.title_back, R.id.title_login, R.id.regiser_button, R.id.country_button_layout);
        countryCode = CountryProvider.getLocaleCountry(AppContextHolder.getContext());
        selectedCountryName = CountryProvider.getInstance().getCountryName(countryCode);
        viewDelegate.setCountryName(selectedCountryName);
    }

    @Override
    protected Class<? extends CountrySelectFragment2> getPresenterClass() {
        return CountrySelectFragment2.class;
    }

    public void startUserVerification() {
        // When the fragment is not attached there is no fragment manager, and the tap does
        // nothing.
        if (null == getFragmentManager()) {
            return;
        }
        // type starts at 0 and is combined through CipherHelper.sum with 0 when phone registration
        // is allowed for this country and enabled, or with 1 << 30 otherwise. The next fragment
        // reads the result from USER_VERIFICATION_TYPE.
        int type = 0;
        Fragment fragment = UserVerificationStep1Fragment.newInstance();
        if (CountryProvider.isPhoneSupportedCountry(countryCode) && FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
            type = CipherHelper.sum(0, type);
        } else {
            type = CipherHelper.sum(1 << 30, type);
        }
        Bundle args = new Bundle();
        args.putInt("USER_VERIFICATION_TYPE", type);
        args.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", countryCode);
        fragment.setArguments(args);
        // This fragment is hidden rather than replaced, and the step goes on the back stack.
        // Pressing back therefore reshows this screen with its chosen country intact.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.user_module_slide_in_right, R.anim.user_module_slide_out_left,
                R.anim.user_module_slide_left_back_in, R.anim.user_module_slide_right_back_out)
                .hide(this).add(R.id.comment, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // A quick repeat tap is only tracked and otherwise ignored.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (id == R.id.regiser_button) {
            startUserVerification();
        } else if (id == R.id.country_button_layout) {
            if (null == getActivity()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The current code is passed so the picker can preselect it, and IS_USER_REGISTER
            // makes the picker return the choice instead of updating an account.
            Intent intent = new Intent(getActivity(), ModifyCountryActivity.class);
            intent.putExtra("ACCOUNT_COUNTRY_CODE", countryCode);
            intent.putExtra("IS_USER_REGISTER", true);
            // Started through the activity, so the result with request code 1 reaches the host
            // activity's onActivityResult, not this fragment.
            getActivity().startActivityForResult(intent, 1);
        } else if (id == R.id.title_back) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        } else if (id == R.id.title_login) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
        // Each path reaches exactly one tracking call: the early returns track before leaving, and
        // the rest track here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringPair event) {
        selectedCountryName = event.first;
        countryCode = event.second;
        viewDelegate.setCountryName(selectedCountryName);
    }

}
