/*
 * Shows the user-experience settings screen with two selectable rows, an experience row and a
 * subscribe row, and hands every click to a UserExperiencePresenter, which reports back through
 * the SwitchSettingView methods. onCreate binds the views before init creates the presenter, so
 * the rows exist before loading starts and before listeners are attached. State is held in the
 * rows' selected flag, not in fields: setEnabledState and isChecked use the experience row, and
 * setChecked and refreshState use the subscribe row.
 */
package com.mm.android.mine.settings;

import android.os.Bundle;
import android.view.View;

import com.mm.android.mine.R;
import com.mm.android.mine.settings.contract.SwitchSettingView;
import com.mm.android.mine.settings.presenter.UserExperiencePresenter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;

public class ExperienceActivity extends BaseFragmentActivity implements SwitchSettingView {

    private UserExperiencePresenter presenter;

    /**
     * Kept so onDestroy can dismiss a confirmation that is still open; it stays null until
     * refreshState first builds one.
     */
    private LCAlertDialog unsubscribeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_user_experience);
        experienceCheckbox = findViewById(R.id.me_settings_user_experience_checkbox);
        subscribeCheckbox = findViewById(R.id.subscribe_checkbox);
        boolean isBaseType = AppConfigProvider.getInstance().isBaseType();
        // The subscribe row is shown only for the base app type; init still attaches its listener
        // when the row is hidden.
        findViewById(R.id.subscribe_rl).setVisibility(isBaseType ? View.VISIBLE : View.GONE);
        title = findViewById(R.id.me_settings_user_experience_title);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unsubscribeDialog != null){
            unsubscribeDialog.dismiss();
        }
    }

    private CommonTitle title;

    private View experienceCheckbox;


    private void init() {
        presenter = new UserExperiencePresenter(this, this);
        // Loading starts before the title and listeners are set up, but all rows are already bound
        // in onCreate, so a state callback can reach them.
        presenter.loadUserExperience();
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_settings_user_experience);
        // The presenter receives title clicks and both row clicks, so it must tell the sources
        // apart itself.
        title.setOnTitleClickListener(presenter);
        experienceCheckbox.setOnClickListener(presenter);
        subscribeCheckbox.setOnClickListener(presenter);
    }

    @Override
    public void setEnabledState(boolean isEnabled) {
        experienceCheckbox.setSelected(isEnabled);
    }

    @Override
    public void setChecked(boolean checked) {
        subscribeCheckbox.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return experienceCheckbox.isSelected();
    }

    @Override
    public void refreshState() {
        // A selected subscribe row means the user is subscribed and is asking to leave, so a
        // confirmation is shown first; an unselected row subscribes at once without asking.
        if (subscribeCheckbox.isSelected()) {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this);
            builder.setTitle(R.string.common_notice);
            builder.setMessage(R.string.activity_unsubscribe_tip);
            builder.setLeftButton(R.string.common_cancel, null);
            builder.setRightButton(R.string.common_unsubscribe, new LCAlertDialog.ButtonClickListener() {

                @Override
                public void onButtonClick(LCAlertDialog dialog, int buttonId, boolean isChecked) {
                    // Only the right-hand button unsubscribes; the left button has no listener and
                    // only closes the dialog.
                    presenter.updateSubscribe(false);
                    dialog.dismiss();
                }
            });
            unsubscribeDialog = builder.build();
            unsubscribeDialog.show(getSupportFragmentManager(), "");
        } else {
            presenter.updateSubscribe(true);
        }
    }

    private View subscribeCheckbox;

    @Override
    public void showLoading() {
        // The presenter's showLoading callback closes this screen.
        finish();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void dismissDialog() {
        showLoading4();
    }

    @Override
    public void showMessage(int toastResId) {
        showToastText(getString(toastResId));
    }
}
