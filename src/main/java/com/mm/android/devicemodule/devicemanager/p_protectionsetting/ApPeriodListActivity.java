/*
 * Shows the AP accessory protection screen: the parent's period list plus an on/off switch, both
 * driven by the ApAccessoriesPresenter built in createPresenter. When the presenter reports the
 * "NoPlan" ability, the inherited list setup is skipped and only the title is set. The switch's
 * look changes only through setSwitchState. Opening a period hands the presenter's guard plan to
 * ApPeriodSettingActivity through the extras bundle.
 */
package com.mm.android.devicemodule.devicemanager.p_protectionsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSwitchView;
import com.mm.android.devicemodule.devicemanager.constract.GuardPlanView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.devicemodule.presenter2.ApAccessoriesPresenter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ApPeriodListActivity<T extends GuardPlanView> extends PeriodListActivity<T> implements DeviceSwitchView {
    protected ImageButton enableButton;

    @Override
    protected String getDescription()
    {
        return null;
    }

    @Override
    protected View getContentView() {
        // The parent runs first, then the title text is replaced on the inherited settingTitle;
        // the null check skips that step when the field is unset.
        super.getContentView();

        CommonSettingTitle settingTitle = this.settingTitle;
        if (settingTitle != null) {
            settingTitle.setTitleText(R.string.device_manager_protection_setting);
        }
        return this.settingTitle;
    }

    @Override
    protected String getSample() {
        return null;
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_ap_period_list);
    }

    @Override
    protected void initView() {
        // Without the NoPlan ability the full inherited view setup runs and the list is made
        // visible; with it, only the title is set.
        if(!(presenter).isAbilitySupported("NoPlan")){
            super.initView();
            periodList.setVisibility(View.VISIBLE);
        }else{
            getContentView();
        }
        enableButton = (ImageButton) findViewById(R.id.ap_enable_btn);
        // A click asks the presenter for the opposite of the button's current selection without
        // toggling it, so the button keeps its look until setSwitchState reports a state.
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                (presenter).setAccessoriesEnabled(!enableButton.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The known state is shown at once, then a load is started to refresh it.
        setSwitchState((presenter).isApEnabled());
        (presenter).loadAccessoriesEnabled();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A true extra disables only the switch; the period list is left as it is.
            if(getIntent().getExtras().getBoolean("IS_DISABLE_PERIOD_SETTING", false)){
                ViewUtils2.setEnabledForViews(false, enableButton);
            }
        }
    }

    @Override
    public TimeSliceEditView createPresenter() {
        return new ApAccessoriesPresenter<>(this);
    }

    @Override
    protected Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle extras) {
        // The plan is written into the caller's bundle under AP_GUARD_PLAN_INFO, so extras must be
        // non-null here.
        extras.putSerializable("AP_GUARD_PLAN_INFO", (presenter).getGuardPlan());
        return ApPeriodSettingActivity.class;
    }

    @Override
    public void setSwitchState(boolean state) {
        enableButton.setSelected(state);
    }
}
