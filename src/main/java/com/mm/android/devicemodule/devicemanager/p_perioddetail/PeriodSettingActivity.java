/*
 * Lets the user edit one period's time slices in one of three modes: work, common or custom.
 * initView reads the slice list and position from the launching intent, and finishes at once if
 * the list is absent. It picks the initial mode: custom when senior configuration is enabled,
 * otherwise whatever the presenter derives from the slices. It then adds all three mode fragments
 * to one container and shows only the current one. Radio buttons change currentMode and the
 * visible fragment. Save sends that fragment's slices to the presenter, and showTimeSlices returns
 * them as an OK result. Back and the title's back button go through exitWithConfirm, which asks
 * before discarding.
 */
package com.mm.android.devicemodule.devicemanager.p_perioddetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView2;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant.PeriodSettingMode;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class PeriodSettingActivity<T extends PeriodModeView> extends BaseManagerFragmentActivity<T> implements TimeSliceView2, CommonTitle.OnTitleClickListener, RadioGroup.OnCheckedChangeListener {

    protected PeriodSettingMode currentMode;
    protected RadioGroup typeGroup;
    protected WorkModeSettingFragment workFragment;
    protected CommonModeSettingFragment commonFragment;
    protected CustomModeSettingFragment customFragment;
    protected PeriodSettingMode initialMode;

    @Override
    protected View getContentView() {
        // Title clicks arrive in onTitleClick, where type 0 is the back icon.
        CommonTitle title = (CommonTitle) findViewById(R.id.period_setting_title);
        title.setTitleGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.TRANSPARENT);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_period_setting);
        title.setOnTitleClickListener(this);
        return title;
    }

    /**
     * All three fragments are recreated and added to the same container. Only the one matching
     * mode receives slices; the others get empty lists. Custom always gets pos. slices must be an
     * ArrayList at runtime, or the cast throws ClassCastException.
     */
    public void addModeFragments(PeriodSettingMode mode, List<TimeSlice> slices, int pos) {
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction transaction = fg.beginTransaction();
        if (mode == PeriodSettingMode.work) {
            workFragment = WorkModeSettingFragment.newInstance((ArrayList<TimeSlice>) slices);
            commonFragment = CommonModeSettingFragment.newInstance(new ArrayList<TimeSlice>());
            customFragment = CustomModeSettingFragment.newInstance(new ArrayList<TimeSlice>(), pos);
            transaction.add(R.id.period_setting_fragment, workFragment);
            transaction.add(R.id.period_setting_fragment, commonFragment);
            transaction.add(R.id.period_setting_fragment, customFragment);
        } else if (mode == PeriodSettingMode.common) {
            workFragment = WorkModeSettingFragment.newInstance(new ArrayList<TimeSlice>());
            commonFragment = CommonModeSettingFragment.newInstance((ArrayList<TimeSlice>) slices);
            customFragment = CustomModeSettingFragment.newInstance(new ArrayList<TimeSlice>(), pos);
            transaction.add(R.id.period_setting_fragment, workFragment);
            transaction.add(R.id.period_setting_fragment, commonFragment);
            transaction.add(R.id.period_setting_fragment, customFragment);
        } else {
            workFragment = WorkModeSettingFragment.newInstance(new ArrayList<TimeSlice>());
            commonFragment = CommonModeSettingFragment.newInstance(new ArrayList<TimeSlice>());
            customFragment = CustomModeSettingFragment.newInstance((ArrayList<TimeSlice>) slices, pos);
            transaction.add(R.id.period_setting_fragment, workFragment);
            transaction.add(R.id.period_setting_fragment, commonFragment);
            transaction.add(R.id.period_setting_fragment, customFragment);
        }
        // commit schedules the transaction. switchMode's transaction, committed after this one,
        // runs after it, so its show and hide act on fragments already added.
        transaction.commit();
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    public abstract PeriodModeView createPresenter();

    @Override
    public void finishView() {
        finish();
    }

    protected void exitWithConfirm() {
        // Mode names are compared ignoring case. If the mode differs from the initial one, the
        // change counts as unsaved and the prompt is shown.
        boolean isDataIllegal = !initialMode.name().equalsIgnoreCase(currentMode.name());
        // 当换模式的时候,警告用户没保存的数据.
        if (!isDataIllegal) {
            // When the mode is unchanged, the visible fragment's isSlicesValid decides. A true
            // result leads to the prompt.
            if (currentMode == PeriodSettingMode.work) {
                isDataIllegal = workFragment.isSlicesValid();
            } else if (currentMode == PeriodSettingMode.common) {
                isDataIllegal = commonFragment.isSlicesValid();
            } else {
                isDataIllegal = customFragment.isSlicesValid();
            }
        }
        // Cancel in the dialog has a null listener and only closes it. Exit finishes without
        // setting a result.
        if (!isDataIllegal) {
            finish();
        } else {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this);
            builder.setTitle(R.string.quick_response_not_save_hint)
                    .setLeftButton(R.string.common_cancel, null)
                    .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int code, boolean isClickButtonYes) {
                            finish();
                        }
                    })
                    .build().show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void initListeners() {
        // getContentView and initView look up their views in this layout.
        setContentView(R.layout.activity_period_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.period_setting_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //获取当前的模式
                List<TimeSlice> slices;
                // currentMode selects the source fragment. Any mode other than work or common
                // reads the custom fragment.
                if (currentMode == PeriodSettingMode.work) {
                    slices = workFragment.getTimeSlices();
                } else if (currentMode == PeriodSettingMode.common) {
                    slices = commonFragment.getTimeSlices();
                } else {
                    slices = customFragment.getTimeSlices();
                }
                LogUtils.log("225650", slices.toString());
                // The presenter answers through showTimeSlices, which ends the screen with the
                // saved list.
                presenter.setTimeSlices(slices);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        typeGroup = (RadioGroup) findViewById(R.id.period_setting_type_rg);
        // The listener is registered first, so the check in selectModeButton can fire
        // onCheckedChanged and call switchMode again with the same mode.
        typeGroup.setOnCheckedChangeListener(this);
        List<TimeSlice> timeSlices = null;
        int pos = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            timeSlices = (List<TimeSlice>) getIntent().getExtras().getSerializable("TIME_SLICES_LIST");
            // getInt gives 0 when PERIOD_POS is missing, so the first period is the default.
            pos = getIntent().getExtras().getInt("PERIOD_POS");
        }
        // Returning here leaves currentMode, initialMode and all three fragments unset.
        if (timeSlices == null) {
            finishView();
            return;
        }
        // With senior configuration, the mode is always custom, and the selector and its title are
        // hidden, so the user cannot switch modes.
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            initialMode = PeriodSettingMode.custom;
            typeGroup.setVisibility(View.GONE);
            findViewById(R.id.choose_type_title).setVisibility(View.GONE);
        } else {
            initialMode = presenter.getPeriodSettingMode(timeSlices);
        }
        // The order matters. The fragments must exist before switchMode shows and hides them. The
        // button is checked last, once the fragments are in place.
        addModeFragments(initialMode, timeSlices, pos);
        switchMode(initialMode);
        selectModeButton(initialMode);
    }

    @Override
    public void showTimeSlices(List<TimeSlice> slices) {
        Intent data = new Intent();
        // The cast selects the Serializable putExtra overload. It throws if slices is not an
        // ArrayList.
        data.putExtra("TIME_SLICES_LIST", (ArrayList<TimeSlice>) slices);
        setResult(Activity.RESULT_OK, data);
        finishView();
    }

    @Override
    public void onPreInit() {
        presenter = (T) createPresenter();
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A checked id that matches none of the three buttons falls back to work.
        PeriodSettingMode mode = PeriodSettingMode.work;
        if (checkedId == R.id.work_btn) {
            mode = PeriodSettingMode.work;
        } else if (checkedId == R.id.common_btn) {
            mode = PeriodSettingMode.common;
        } else if (checkedId == R.id.custom_btn) {
            mode = PeriodSettingMode.custom;
        }
        switchMode(mode);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    public void selectModeButton(PeriodSettingMode mode) {
        if (mode == PeriodSettingMode.work) {
            typeGroup.check(R.id.work_btn);
        } else if (mode == PeriodSettingMode.common) {
            typeGroup.check(R.id.common_btn);
        } else {
            typeGroup.check(R.id.custom_btn);
        }
    }

    @Override
    public void onTitleClick(int type) {
        switch (type) {
            // Type 0 is the back icon and goes through the same confirmation as the back key.
            // Other types do nothing.
            case 0:
                exitWithConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Records currentMode, then shows one fragment and hides the other two in a single
     * transaction. All three must already have been created by addModeFragments.
     */
    public void switchMode(PeriodSettingMode mode) {
        currentMode = mode;
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction transaction = fg.beginTransaction();
        if (mode == PeriodSettingMode.work) {
            transaction.show(workFragment);
            transaction.hide(commonFragment);
            transaction.hide(customFragment);

        } else if (mode == PeriodSettingMode.common) {
            transaction.show(commonFragment);
            transaction.hide(workFragment);
            transaction.hide(customFragment);
        } else {
            transaction.show(customFragment);
            transaction.hide(commonFragment);
            transaction.hide(workFragment);
        }
        transaction.commit();
    }
}
