/*
 * Shows an on/off user-experience setting driven by ExperiencePresenter, with the checkbox view's
 * selected state holding the value. The presenter handles title-back and checkbox clicks, writes
 * the state through setExperienceChecked and reads it through isExperienceChecked. It also drives
 * the base class's toast and loading helpers through showMessage, showProgress and hideProgress.
 */
package com.mm.android.easy4ip.me.settings;

import android.os.Bundle;
import android.view.View;

import com.mm.android.common.baseclass.BaseActivity;
import com.mm.android.common.inject.InjectView;
import com.mm.android.common.title.CommonTitle;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.presenter.ExperiencePresenter;
import com.mm.android.easy4ip.me.settings.view.ExperienceView;

public class ExperienceActivity extends BaseActivity implements ExperienceView {

    @InjectView(id = R.id.me_settings_user_experience_checkbox)
    private View checkbox;
    private ExperiencePresenter presenter;
    @InjectView(id = R.id.me_settings_user_experience_title)
    private CommonTitle title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.me_settings_user_experience);
        super.onCreate(savedInstanceState);

        initPresenter();
    }

    private void initPresenter() {
        presenter = new ExperiencePresenter(this, this);
        // Listeners are attached after init, and both go to the presenter.
        presenter.init();

        title.setLeftListener(presenter);
        checkbox.setOnClickListener(presenter);
    }

    @Override
    public void setExperienceChecked(boolean isOpen) {
        // The View's selected flag, not a checked state, is what isExperienceChecked reads back.
        checkbox.setSelected(isOpen);
    }

    @Override
    public boolean isExperienceChecked() {
        return checkbox.isSelected();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showMessage(int stringId) {
        showToast(getString(stringId));
    }

    @Override
    public void showProgress() {
        // Shows loading with an empty message and false as the second argument.
        showLoading("", false);
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }
}
