/*
 * Lets the user choose between Google and Huawei push delivery, and enables saving only when the
 * choice has changed. initViews sets the starting selection from PushStrategy.isFcmStrategy and
 * records it in googleSelected. Taps on either row go through selectPushOption, which toggles the
 * save button. The title's left and right clicks go to PushStrategyPresenter. isGoogleSelected
 * exposes the current choice, and the remaining PushStrategyView methods are its callbacks for
 * loading, messages and closing.
 */
package com.mm.android.easy4ip.me.settings;

import android.os.Bundle;
import android.view.View;

import com.mm.android.common.annotation.ViewInject;
import com.mm.android.common.baseclass.BaseActivity;
import com.mm.android.common.title.CommonTitle;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.presenter.PushStrategyPresenter;
import com.mm.android.easy4ip.me.settings.view.PushStrategyView;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdk.SensorsDataInstrumented;

public class UserPushStrategyActivity extends BaseActivity implements View.OnClickListener, PushStrategyView {

    @ViewInject(value = R.id.me_settings_user_push_strategy_title)
    private CommonTitle title;
    @ViewInject(value = R.id.rl_google_push)
    private View googlePushView;
    @ViewInject(value = R.id.rl_huawei_push)
    private View huaweiPushView;
    private PushStrategyPresenter presenter;

    /**
     * The baseline is captured once in initViews, after the starting selection is applied.
     */
    private boolean googleSelected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.me_settings_user_push_strategy);

        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        presenter = new PushStrategyPresenter(this, this);
        title.setRightIcon(R.drawable.selector_common_title_save);
        // Save starts disabled because the selection still matches the baseline.
        title.setRightEnable(false);
        title.setLeftListener(presenter);
        title.setRightListener(presenter);

        googlePushView.setOnClickListener(this);
        huaweiPushView.setOnClickListener(this);

        // Exactly one option starts selected. Google is chosen when PushStrategy reports it,
        // otherwise Huawei.
        if (PushStrategy.isFcmStrategy(this)) {
            googlePushView.setSelected(true);
            huaweiPushView.setSelected(false);
        } else {
            googlePushView.setSelected(false);
            huaweiPushView.setSelected(true);
        }

        googleSelected = googlePushView.isSelected();

    }

    private void selectPushOption(View selected) {
        // Clearing both rows first keeps them mutually exclusive. Example: with a Google baseline,
        // tapping Huawei gives false != true, so save turns on; tapping Google again turns it off.
        googlePushView.setSelected(false);
        huaweiPushView.setSelected(false);
        selected.setSelected(true);
        // Save is enabled while the choice differs from the baseline.
        setSaveEnabled(googlePushView.isSelected() != googleSelected);
    }

    private void setSaveEnabled(boolean enabled) {
        this.title.setRightEnable(enabled);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_google_push
                || i == R.id.rl_huawei_push) {
            selectPushOption(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public boolean isGoogleSelected() {
        return googlePushView.isSelected();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showMessage(int messageRes) {
        showToast(getString(messageRes));
    }

    @Override
    public void showEmptyHint() {
        // Shows the loading indicator with empty text, which refreshView later hides.
        showLoading("",false);
    }

    @Override
    public void refreshView() {
        hideLoading();
    }
}
