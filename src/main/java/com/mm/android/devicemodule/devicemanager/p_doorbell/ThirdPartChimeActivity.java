/*
 * Lets the user choose a third-party chime type, mechanical (1) or electronic (2), plus a ringtone
 * length in seconds, and hands both to the presenter for saving. onPreInit creates the presenter
 * with this activity as its view. initView binds the views and, after a 100 ms delay, asks the
 * presenter to load the current settings. The presenter answers through showRingType,
 * showRingtoneLength, setRingtoneLengthRange and showRingtoneLengthItem. Clicks update chimeType
 * and the picked length, and comparing chimeType with the loaded originalChimeType decides whether
 * Save is enabled and whether leaving asks for confirmation.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DoorbellChimePresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceAddView;
import com.mm.android.devicemodule.devicemanager.constract.SelectionView;
import com.mm.android.mobilecommon.dialog.LCRoundAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartChimeActivity<T extends DeviceAddView> extends BaseManagerFragmentActivity<T> implements SelectionView,CommonSettingTitle.OnTitleClickListener, View.OnClickListener{

    private CommonSettingTitle titleBar;
    private TextView mechanicalChimeText;
    private TextView electronicalChimeText;
    private CommonItem ringtoneLengthItem;
    SingleWheelPickerRoundDialog lengthPickerDialog;
    private ArrayList<String> lengthOptions = new ArrayList<>();
    /**
     * Set to true once the length picker is confirmed and never reset here. Together with a
     * changed chime type, it makes back or title index 1 ask before exiting.
     */
    private boolean timeChanged;
    private TextView saveButton;

    /**
     * Chime type codes are 1 for mechanical and 2 for electronic. Both fields stay -1 until
     * showRingType delivers the device value.
     */
    private int chimeType = -1;
    private int originalChimeType = -1;
    /**
     * Length in seconds, kept as text because it is passed to saveRingType in that form. The
     * default index 9 matches "10" through index + 1.
     */
    private String ringtoneLength = "10";
    private int selectedLengthIndex = 9;

    /**
     * Updates the check icons and chimeType only when v is one of the two chime views. The final
     * line then sets Save from the type alone, overriding the earlier enable. For example, with
     * original 1, tapping electronic enables Save, and tapping mechanical again disables it.
     */
    private void updateChimeTypeView(View v) {
        if (v == electronicalChimeText) {
            electronicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_h, 0,0,0);
            mechanicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_n, 0,0,0);
            if (chimeType != 2) {
                saveButton.setEnabled(true);
            }
            chimeType = 2;
            //显示响铃时长选项
            ringtoneLengthItem.setVisibility(((DeviceAddView) presenter).getTimeRangeEnabled() ? View.VISIBLE :View.GONE);
        } else if (v == mechanicalChimeText) {
            mechanicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_h, 0,0,0);
            electronicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_n, 0,0,0);
            if (chimeType != 1) {
                saveButton.setEnabled(true);
            }
            chimeType = 1;
            //隐藏响铃时长选项
            ringtoneLengthItem.setVisibility(View.INVISIBLE);
        }
        saveButton.setEnabled(chimeType != originalChimeType);
    }

    /**
     * Only the right button ends the activity, and it does so without calling the presenter, so
     * unsaved choices are dropped.
     */
    private void showExitConfirmDialog() {
        LCRoundAlertDialog.Builder builder = new LCRoundAlertDialog.Builder(this);
        builder.setMessage(R.string.quick_response_not_save_hint)
                .setTitle(R.string.common_notice)
                .setRightButton(R.string.device_manager_exit, new LCRoundAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(LCRoundAlertDialog dialog, int which, boolean isCheck) {
                        finish();
                    }
                })
                .setLeftButton(R.string.common_cancel,null);
        LCRoundAlertDialog commonDialog = builder.build();
        commonDialog.show(getSupportFragmentManager(),"");

    }

    /**
     * Builds a new wheel dialog on each call over lengthOptions, starting at index. On confirm the
     * length is derived as position + 1 rather than read from the option text. For example,
     * position 4 gives "5", which is shown as "5s".
     */
    private void showLengthPicker(int index){
        lengthPickerDialog = SingleWheelPickerRoundDialog.newInstance("","",lengthOptions,index);
        lengthPickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                timeChanged = true;
                saveButton.setEnabled(true);
                selectedLengthIndex = lengthPickerDialog.getSelectedPosition();
                ringtoneLength = String.valueOf(selectedLengthIndex + 1);
                ringtoneLengthItem.setName(ringtoneLength + "s");
                dismissLengthPicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lengthPickerDialog.show(getSupportFragmentManager(),"ThirdPartChimeActivity");
    }

    /**
     * The null guard lets this run more than once. Clearing the field stops a stale dialog from
     * being reused.
     */
    private void dismissLengthPicker(){
        if (null == lengthPickerDialog){
            return;
        }
        lengthPickerDialog.dismiss();
        lengthPickerDialog = null;
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonSettingTitle) findViewById(R.id.title);
        titleBar.setTitleText(R.string.device_manager_third_part_chime_config);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    /**
     * Presenter callback. Setting the current and baseline types together means a freshly loaded
     * screen shows no unsaved change. Any value other than 1 or 2 leaves both check icons as the
     * layout has them.
     */
    @Override
    public void showRingType(int ringType) {
        chimeType = ringType;
        originalChimeType = chimeType;
        if (ringType == 2) {
            electronicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_h, 0, 0, 0);
            mechanicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_n, 0, 0, 0);
        } else if (ringType == 1) {
            mechanicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_h, 0, 0, 0);
            electronicalChimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_btn_checkbox2_n, 0, 0, 0);
        }
    }

    @Override
    public void showRingtoneLengthItem(boolean isShow) {
        // Guards against the presenter calling before initView has found the item.
        if (ringtoneLengthItem != null)

            ringtoneLengthItem.setVisibility(isShow?View.VISIBLE : View.GONE);

    }

    @Override
    public void showRingtoneLength(String length) {
        // Changes only the text and the saved value. selectedLengthIndex is left alone, so the
        // picker still opens at its previous position.
        ringtoneLength = length;
        ringtoneLengthItem.setName(length + "s");
    }

    @Override
    protected void initData() {
        ((DeviceAddView) presenter).onNewIntent(getIntent());
    }

    @Override
    protected void initView() {
        super.initView();
        mechanicalChimeText = (TextView) findViewById(R.id.mechanical_chime_text);
        electronicalChimeText = (TextView) findViewById(R.id.electronical_chime_text);
        saveButton = (TextView) findViewById(R.id.save);
        // Save stays off until a chime type differs from the loaded one or a length is confirmed.
        saveButton.setEnabled(false);
        mechanicalChimeText.setOnClickListener(this);
        electronicalChimeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        ringtoneLengthItem = (CommonItem) findViewById(R.id.ringtone_length_time);
        ringtoneLengthItem.setTitle(R.string.device_manage_third_part_ringtone_length);
        // INVISIBLE rather than GONE, so the row keeps its space until a chime type or the
        // presenter shows it.
        ringtoneLengthItem.setVisibility(View.INVISIBLE);
        ringtoneLengthItem.setName("10s");
        ringtoneLengthItem.setOnClickListener(this);
        // Loading is posted on this thread's looper with a 100 ms delay instead of being called
        // directly here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((DeviceAddView) presenter).loadRingTypeInfo();
            }
        },100);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new DoorbellChimePresenter<>(this);
    }

    @Override
    public void onBackPressed() {
        // Same unsaved-change test as in onTitleClick.
        if (timeChanged || originalChimeType != chimeType) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_relate_third_part_chime);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void onTitleClick(int index) {
        // Index 1 is the only title action handled. Other indexes are ignored.
        if (index == 1) {
            if (timeChanged || originalChimeType != chimeType) {
                showExitConfirmDialog();
            } else {
                finish();
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Save sends the current type and length as they stand, even if no length was ever picked
        // ("10" by default). Any view other than Save and the length row is passed to
        // updateChimeTypeView.
        if (v == saveButton) {
            ((DeviceAddView) presenter).saveRingType(chimeType,ringtoneLength);
        } else if (v == ringtoneLengthItem) {
            showLengthPicker(selectedLengthIndex);
        } else {
            updateChimeTypeView(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setRingtoneLengthRange(List<Integer> list) {
        // Expects exactly [start, end], both non-null. Anything else is ignored and leaves the
        // options unchanged.
        if (list != null && list.size() ==2 && list.get(0) != null && list.get(1) != null){
            int start = list.get(0);
            int end = list.get(1);
            // The range is inclusive, so [1, 60] adds "1s" through "60s". Options are appended
            // without clearing, so a second call adds a second set.
            for (int i = start;i <= end ; i++){
                lengthOptions.add(i+"s");
            }
        }
    }
}
