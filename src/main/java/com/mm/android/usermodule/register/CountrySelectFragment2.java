/*
 * Country-picking screen: initData2 looks up the title, country label, next button, description
 * and login views in the layout named by getLayoutRes, then starts with the next button disabled.
 * setCountryName shows the chosen label and enables next, so initData2 must run before either
 * setter touches the views.
 */
package com.mm.android.usermodule.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.BaseFragmentView;

public class CountrySelectFragment2 extends BaseFragmentView {

    private TextView titleView;
    private ImageView registerButton;
    private TextView countryButton;
    private TextView countryDescView;
    private TextView loginTitleView;

    @Override
    public void initData2() {
        super.initData2();
        titleView = (TextView) getViewById(R.id.title_name);
        titleView.setText(R.string.register_select_country);
        countryButton = (TextView) getViewById(R.id.country_button);
        registerButton = (ImageView) getViewById(R.id.regiser_button);
        countryDescView = (TextView) getViewById(R.id.register_country_desc);
        loginTitleView = (TextView) getViewById(R.id.title_login);
        // The login link in the title is hidden by default in the layout and made visible here.
        loginTitleView.setVisibility(View.VISIBLE);
        setNextEnabled(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_module_user_country_fragment;
    }

    public void setNextEnabled(boolean enabled) {
        registerButton.setEnabled(enabled);
        // The enabled state and the button image always change together: the _h drawable when
        // enabled, the _d drawable when not.
        registerButton.setImageResource(enabled ? R.drawable.login_btn_next_h : R.drawable.login_btn_next_d);
    }

    public void setCountryName(String label) {
        countryButton.setText(label);
        setNextEnabled(true);
    }
}
