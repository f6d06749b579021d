/*
 * Lets the user choose between Google and Huawei push delivery with two selectable rows, and
 * enables the title's save button only while the choice differs from the one loaded at start. The
 * starting choice comes from PushStrategy.isFcmStrategy. Title clicks go to PushStrategyPresenter,
 * which receives this activity as its view.
 */
package com.mm.android.mine.settings;

import android.os.Bundle;
import android.view.View;

import com.mm.android.mine.R;
import com.mm.android.mine.settings.contract.ToggleSettingView;
import com.mm.android.mine.settings.presenter.PushStrategyPresenter;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class UserPushStrategyActivity extends BaseActivity implements ToggleSettingView,View.OnClickListener {

    private CommonTitle titleBar;
    private View googlePushRow;
    private View huaweiPushRow;
    private PushStrategyPresenter presenter;
    /**
     * Holds the Google row's selection as captured once in initViews; each new choice is compared
     * against it to decide whether save is enabled.
     */
    private boolean initialGooglePushSelected;

    private void setRightEnabled(boolean enabled) {
        titleBar.setEnableRight(enabled);
    }

    /**
     * Example: starting on FCM, the initial value is true; tapping the Huawei row leaves Google
     * unselected, and false differs from true, so save is enabled; tapping Google again disables
     * it.
     */
    private void onPushOptionSelected(View selectedRow) {
        googlePushRow.setSelected(false);
        huaweiPushRow.setSelected(false);
        selectedRow.setSelected(true);
        boolean changed = googlePushRow.isSelected() != initialGooglePushSelected;
        setRightEnabled(changed);
    }

    private void initViews() {
        // initViews needs titleBar and both rows already looked up, which onCreate does before
        // calling it.
        presenter = new PushStrategyPresenter(this, this);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.me_setting_user_push_strategy);
        titleBar.setOnTitleClickListener(presenter);

        googlePushRow.setOnClickListener(this);
        huaweiPushRow.setOnClickListener(this);
        if (PushStrategy.isFcmStrategy(this)) {
            googlePushRow.setSelected(true);
            huaweiPushRow.setSelected(false);
        } else {
            googlePushRow.setSelected(false);
            huaweiPushRow.setSelected(true);
        }
        // Read after the branch above so it matches the selection on screen, whichever strategy
        // was loaded.
        initialGooglePushSelected = googlePushRow.isSelected();
    }

    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void showMessage(int message) {
        showToastMessage(getString(message));
    }

    @Override
    public void dismissDialog() {
        super.showLoading();
    }

    @Override
    public boolean isRunning() {
        return googlePushRow.isSelected();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.rl_google_push || viewID == R.id.rl_huawei_push) {
            onPushOptionSelected(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_user_push_strategy);
        googlePushRow = findViewById(R.id.rl_google_push);
        huaweiPushRow = findViewById(R.id.rl_huawei_push);
        titleBar = (CommonTitle) findViewById(R.id.me_settings_user_push_strategy_title);
        initViews();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
