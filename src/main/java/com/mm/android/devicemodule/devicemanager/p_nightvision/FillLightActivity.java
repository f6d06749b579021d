/*
 * Lets the user choose a fill light level from 1 to 5 with five image buttons, and enables the
 * title's save button only while the chosen level differs from the loaded one. The
 * DetectionSensitivityPresenter2 created in onPreInit gets the launch intent in initData. It
 * reports the stored level through setOptionMode, the highlight through setOptionValue and load
 * success or failure through setStatusOption. Saving passes the chosen level to the presenter, and
 * setSelectedOption returns it to the caller as a result and closes the page. Back, whether from
 * the title or the key, goes through handleBack, which asks for confirmation when the level has
 * changed.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DetectionSensitivityPresenter2;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelActionView;
import com.mm.android.devicemodule.devicemanager.constract.ToggleOptionView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FillLightActivity<T extends ChannelActionView> extends BaseManagerFragmentActivity<T>
        implements ToggleOptionView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    protected CommonTitle title;
    protected ImageButton sensitivity1Button;
    protected ImageButton sensitivity2Button;
    protected ImageButton sensitivity3Button;
    protected ImageButton sensitivity4Button;
    protected ImageButton sensitivity5Button;
    /**
     * Level the user has picked; it is 0 until setOptionMode runs.
     */
    protected int selectedLevel;
    /**
     * Level loaded from the presenter, used as the baseline for change detection.
     */
    protected int originalLevel;

    /**
     * With a loaded level of 3, tapping 5 gives true; tapping 3 again gives false, so save is
     * disabled once more.
     */
    private boolean isLevelChanged() {
        return originalLevel != selectedLevel;
    }

    /**
     * Closes at once when nothing changed, otherwise asks before the change is lost.
     */
    private void handleBack() {
        if (!isLevelChanged()) {
            finish();
        } else {
            showUnsavedDialog();
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog; Exit closes the page without saving.
     */
    private void showUnsavedDialog() {
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        finish();
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    /**
     * Relies on the layout set in initListeners already being in place for its findViewById
     * lookup. Save starts disabled because nothing has changed yet.
     */
    @Override
    protected View getContentView() {
        title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.common_image_nav_back, R.drawable.selector_common_title_save, R.string.device_manager_fill_light);
        title.setOnTitleClickListener(this);
        title.setEnableRight(false);
        return title;
    }

    /**
     * The extra key matches what NightVisionSettingFragment reads for request code 202.
     */
    @Override
    public void setSelectedOption(int optionID) {
        Intent intent = new Intent();
        intent.putExtra("DETECTION_SENSITIVITY_LEVEL", optionID);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    /**
     * Clears all five buttons first so that only one stays selected; a value outside 1 to 5 leaves
     * none selected.
     */
    @Override
    public void setOptionValue(int value) {
        sensitivity1Button.setSelected(false);
        sensitivity2Button.setSelected(false);
        sensitivity3Button.setSelected(false);
        sensitivity4Button.setSelected(false);
        sensitivity5Button.setSelected(false);
        if (value == 1) {
            sensitivity1Button.setSelected(true);
        } else if (value == 2) {
            sensitivity2Button.setSelected(true);
        } else if (value == 3) {
            sensitivity3Button.setSelected(true);
        } else if (value == 4) {
            sensitivity4Button.setSelected(true);
        } else if (value == 5) {
            sensitivity5Button.setSelected(true);
        }
    }

    @Override
    protected void initListeners() {
        // Setting the layout here is what lets getContentView and initView find their views.
        setContentView(R.layout.activity_fill_light);
    }

    @Override
    protected void initView() {
        super.initView();
        // The content stays hidden until setStatusOption reports the load outcome.
        findViewById(R.id.parent_layout).setVisibility(View.GONE);
        sensitivity1Button = (ImageButton) findViewById(R.id.device_manager_sensitivity_1);
        sensitivity2Button = (ImageButton) findViewById(R.id.device_manager_sensitivity_2);
        sensitivity3Button = (ImageButton) findViewById(R.id.device_manager_sensitivity_3);
        sensitivity4Button = (ImageButton) findViewById(R.id.device_manager_sensitivity_4);
        sensitivity5Button = (ImageButton) findViewById(R.id.device_manager_sensitivity_5);
        sensitivity1Button.setOnClickListener(this);
        sensitivity2Button.setOnClickListener(this);
        sensitivity3Button.setOnClickListener(this);
        sensitivity4Button.setOnClickListener(this);
        sensitivity5Button.setOnClickListener(this);
        // The 100 ms delay runs after the view setup, and the destroyed check keeps the presenter
        // call from reaching a page that has already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FillLightActivity.this.isActivityDestroyed()) {
                    presenter.hideChannelList();
                }
            }
        }, 100);
    }

    @Override
    public void setEnableOption(boolean value) {

    }

    /**
     * True shows the content and hides the failure view; false does the reverse.
     */
    @Override
    public void setStatusOption(boolean isStart) {
        findViewById(R.id.get_failed_view).setVisibility(isStart ? View.GONE : View.VISIBLE);
        findViewById(R.id.parent_layout).setVisibility(isStart ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The presenter has to exist before initData and initView call into it; the cast to T is
        // unchecked.
        presenter = (T) new DetectionSensitivityPresenter2<>(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // An unknown id leaves selectedLevel as it was, and the highlight and save state are
        // recomputed anyway.
        int i = v.getId();
        if (i == R.id.device_manager_sensitivity_1) {
            selectedLevel = 1;

        } else if (i == R.id.device_manager_sensitivity_2) {
            selectedLevel = 2;

        } else if (i == R.id.device_manager_sensitivity_3) {
            selectedLevel = 3;

        } else if (i == R.id.device_manager_sensitivity_4) {
            selectedLevel = 4;

        } else if (i == R.id.device_manager_sensitivity_5) {
            selectedLevel = 5;

        }

        setOptionValue(selectedLevel);
        title.setEnableRight(isLevelChanged());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close before the
        // unsaved-change check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Setting both fields makes isLevelChanged false, so save stays disabled until the user taps a
     * different level.
     */
    @Override
    public void setOptionMode(int value) {
        originalLevel = value;
        selectedLevel = value;
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 is the left back icon and position 2 is the right save icon. The range check
        // keeps the initial 0 from being sent when no level was ever loaded.
        if (position == 0) {
            handleBack();
        } else if (position == 2) {
            if (selectedLevel >= 1 && selectedLevel <= 6) {
                presenter.updateChannelCount(selectedLevel);
            }
        }
    }
}
