/*
 * Lets the user pick a motion detection sensitivity level with six image buttons, and saves it
 * through a SensitivityPresenter created in onPreInit. The presenter gets the launching intent in
 * initData and calls back through the ToggleOptionView methods: setOptionMode fixes the starting
 * level, setOptionValue highlights a button, setEnableOption shows or hides level 6,
 * setStatusOption swaps content and failure views, and setSelectedOption hands the saved level
 * back. Taps change selectedLevel, and the save item is enabled only while that differs from
 * originalLevel. Back, from the title or the hardware key, asks for confirmation before a changed
 * level is thrown away.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.SensitivityPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelActionView;
import com.mm.android.devicemodule.devicemanager.constract.ToggleOptionView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DetectionSensitivityActivity<T extends ChannelActionView>
        extends BaseManagerFragmentActivity<T>
        implements ToggleOptionView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    protected CommonTitle titleBar;
    /**
     * Level the user has tapped; it stays 0 until setOptionMode or a tap sets it.
     */
    protected int selectedLevel;
    /**
     * Baseline from setOptionMode that selectedLevel is compared against to detect an unsaved
     * change.
     */
    protected int originalLevel;
    protected ImageButton sensitivityButton1;
    protected ImageButton sensitivityButton2;
    protected ImageButton sensitivityButton3;
    protected ImageButton sensitivityButton4;
    protected ImageButton sensitivityButton5;
    protected ImageButton sensitivityButton6;
    protected TextView text5;
    protected FrameLayout levelLayout6;
    protected FrameLayout textLevelLayout6;

    private boolean hasChanged() {
        return originalLevel != selectedLevel;
    }

    /**
     * Leaves at once when nothing changed; otherwise the dialog decides, so a changed level is
     * never lost silently.
     */
    private void onBackRequested() {
        if (!hasChanged()) {
            finish();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Only the confirm button finishes the activity; cancel has no listener, so the user stays on
     * the screen.
     */
    private void showDiscardDialog() {
        new LCAlertDialog.Builder(this).setTitle(R.string.common_is_abandon_change)
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                    DetectionSensitivityActivity.this.finish();
                }
            }).build().show(getSupportFragmentManager(), null);
    }

    @Override
    public void onTitleClick(int position) {
        // 0: back item, 2: save item
        if (position == 0) {
            onBackRequested();
        } else if (position == 2) {
            // Levels outside 1..6 are not sent, so a save before any level is known (selectedLevel
            // still 0) does nothing.
            if (selectedLevel >= 1 && selectedLevel <= 6) {
                ((ChannelActionView) presenter).updateChannelCount(selectedLevel);
            }
        }
    }

    @Override
    public void setOptionMode(int level) {
        // Setting both fields to the same value makes hasChanged false, so the save item stays
        // disabled until the user picks another level.
        originalLevel = level;
        selectedLevel = level;
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back,
            R.drawable.selector_common_title_save, R.string.device_detail_detection_motion_sensitivity);
        titleBar.setOnTitleClickListener(this);
        // Save starts disabled and is re-enabled from onClick once the selection differs from the
        // baseline.
        titleBar.setEnableRight(false);
        return titleBar;
    }

    @Override
    public void setSelectedOption(int level) {
        // The saved level goes back to the caller under "DETECTION_SENSITIVITY_LEVEL" with
        // RESULT_OK, then the screen closes.
        Intent intent = new Intent();
        intent.putExtra("DETECTION_SENSITIVITY_LEVEL", level);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        ((ChannelActionView) presenter).onNewIntent(getIntent());
    }



    @Override
    protected void initListeners() {
        // This layout holds the views looked up in getContentView and initView.
        setContentView(R.layout.activity_detection_sensitivity);
    }

    @Override
    protected void initView() {
        super.initView();
        // Content stays hidden until setStatusOption(true) reports a successful load.
        findViewById(R.id.parent_layout).setVisibility(View.GONE);
        sensitivityButton1 = (ImageButton) findViewById(R.id.device_manager_sensitivity_1);
        sensitivityButton2 = (ImageButton) findViewById(R.id.device_manager_sensitivity_2);
        sensitivityButton3 = (ImageButton) findViewById(R.id.device_manager_sensitivity_3);
        sensitivityButton4 = (ImageButton) findViewById(R.id.device_manager_sensitivity_4);
        sensitivityButton5 = (ImageButton) findViewById(R.id.device_manager_sensitivity_5);
        sensitivityButton6 = (ImageButton) findViewById(R.id.device_manager_sensitivity_6);
        text5 = (TextView) findViewById(R.id.device_manager_sensitivity_text_5);
        levelLayout6 = (FrameLayout) findViewById(R.id.device_manager_sensitivity_6_layout);
        textLevelLayout6 = (FrameLayout) findViewById(R.id.device_manager_sensitivity_text_6_layout);

        sensitivityButton1.setOnClickListener(this);
        sensitivityButton2.setOnClickListener(this);
        sensitivityButton3.setOnClickListener(this);
        sensitivityButton4.setOnClickListener(this);
        sensitivityButton5.setOnClickListener(this);
        sensitivityButton6.setOnClickListener(this);

        // The presenter call runs 100 ms later and is skipped if the activity has been destroyed
        // in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isActivityDestroyed()){
                    ((ChannelActionView) presenter).hideChannelList();
                }
            }
        }, 100);
    }

    @Override
    public void setEnableOption(boolean isMaxSensitivity6) {
        // When the device allows six levels, level 6 is shown and 5 gets a plain label; otherwise
        // level 6 is hidden and 5 is labelled "5(MAX)".
        levelLayout6.setVisibility(isMaxSensitivity6? View.VISIBLE : View.GONE);
        textLevelLayout6.setVisibility(isMaxSensitivity6? View.VISIBLE : View.GONE);
        text5.setText(isMaxSensitivity6? "5" : "5(MAX)");
    }

    @Override
    public void setOptionValue(int level) {
        // Out-of-range levels leave the current highlight untouched; in range, every button is
        // cleared first so exactly one stays selected.
        if (level >= 1 && level <= 6) {
            sensitivityButton1.setSelected(false);
            sensitivityButton2.setSelected(false);
            sensitivityButton3.setSelected(false);
            sensitivityButton4.setSelected(false);
            sensitivityButton5.setSelected(false);
            sensitivityButton6.setSelected(false);

            if (level == 1) {
                sensitivityButton1.setSelected(true);
            } else if (level == 2) {
                sensitivityButton2.setSelected(true);
            } else if (level == 3) {
                sensitivityButton3.setSelected(true);
            } else if (level == 4) {
                sensitivityButton4.setSelected(true);
            } else if (level == 5) {
                sensitivityButton5.setSelected(true);
            } else {
                sensitivityButton6.setSelected(true);
            }
        }
    }

    @Override
    public void setStatusOption(boolean isOK) {
        // Exactly one of the failure view and the content layout is visible at a time.
        findViewById(R.id.get_failed_view).setVisibility(isOK ? View.GONE : View.VISIBLE);
        findViewById(R.id.parent_layout).setVisibility(isOK ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new SensitivityPresenter<>(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        final int id = v.getId();
        // A click from any other id keeps selectedLevel, so the redraw below shows the previous
        // choice.
        if (id == R.id.device_manager_sensitivity_1) {
            selectedLevel = 1;
        } else if (id == R.id.device_manager_sensitivity_2) {
            selectedLevel = 2;
        } else if (id == R.id.device_manager_sensitivity_3) {
            selectedLevel = 3;
        } else if (id == R.id.device_manager_sensitivity_4) {
            selectedLevel = 4;
        } else if (id == R.id.device_manager_sensitivity_5) {
            selectedLevel = 5;
        } else if (id == R.id.device_manager_sensitivity_6) {
            selectedLevel = 6;
        }
        setOptionValue(selectedLevel);
        // For example, with originalLevel 3, tapping 5 enables save and tapping 3 again disables
        // it.
        titleBar.setEnableRight(hasChanged());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            // Returning true consumes the key, so the default back handling never closes the
            // screen without the change check.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
