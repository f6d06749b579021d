/*
 * Runs one add-key flow for a lock, chosen by the setting type in the launching intent. onPreInit
 * reads the type and the lock bean and builds KeyAddPresenter. initView shows only the matching
 * layout, createTitleBar picks the title, and initData starts the card, face or fingerprint step
 * through the presenter; type 1 instead waits for the user to type a password and press next. The
 * presenter reports back through setTabIndex, which either saves a fixed key record directly or
 * moves on to BleKeyEditActivity. Back and the title's action 0 either ask for confirmation or
 * reset the lock.
 */
package com.mm.android.blelockmodule.p_blekeylist;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.TabView;
import com.mm.android.blelockmodule.presenter.KeyAddPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BleKeySettingActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener,
        View.OnClickListener, TabView{

    private ClearPasswordEditText passwordEt;

    private ClearPasswordEditText confirmPasswordEt;

    private TextView nextButton;

    private KeyAddPresenter presenter6;

    private LCAlertDialog exitDialog;

    /**
     * Setting type taken from the intent; 0 means none was given and closes the screen. The values
     * 1, 2, 3 and 5 each select a layout, a title and an initData step.
     */
    private int settingType = 0;

    private LinearLayout passwordLayout;

    private LinearLayout cardLayout;

    private LinearLayout fingerprintLayout;

    private LinearLayout faceLayout;

    private LockBean lockBean;

    private BleKeyInfo keyInfo;

    private CommonTitle title;

    /**
     * Last index handed to setTabIndex, copied into keyInfo as its user number.
     */
    private int userNumber = 0;


    private void dismissExitDialog() {
        // Only a visible dialog is dismissed and cleared; showExitDialog replaces the reference in
        // either case.
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }

    private void showExitDialog() {
        dismissExitDialog();
        exitDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int index, boolean fromRes) {
                        // Confirming the exit resets the lock for this setting type; the left
                        // button only closes the dialog.
                        presenter6.resetLock(settingType);
                    }
                })
                .setLeftButton(R.string.common_cancel,null)
                .build();
        exitDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected View createTitleBar() {
        title = (CommonTitle) findViewById(R.id.title);
        // Types other than 1, 2, 3 and 5 leave the title uninitialised but still attach the click
        // listener.
        switch(settingType){
            case 1:
                title.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_key_password_setting);
                break;
            case 2:
                title.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_key_add_card);
                break;
            case 5:
                title.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_key_add_face);
                break;
            case 3:
                title.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_key_add_fingerprint);
                break;
            default:
                break;
        }
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void setTabIndex(int index) {
        // Needs the keyInfo created in initData to exist before the presenter calls this.
        userNumber = index;
        keyInfo.setUserNumber(userNumber);

        // Index 0 with type 3 fills a complete key record in place and saves it through
        // setDeviceKeys without leaving the screen. The record has auth type 3, user type 1 and a
        // full-day window from 00:00 to 23:59, with the day and time checks on and the count and
        // date checks off.
        if(index == 0 && settingType == 3){
            keyInfo.setAuthType(3);
            keyInfo.setUserName(getString(R.string.ble_lock_admin_finger));
            keyInfo.setDayEndTime("23:59");
            keyInfo.setDayStartTime("00:00");
            keyInfo.setUseCountValid(false);
            keyInfo.setUseDateValid(false);
            keyInfo.setUseDayValid(true);
            keyInfo.setUseTimeValid(true);
            keyInfo.setStartTimeValid(0L);
            keyInfo.setUseDayInfoValid(127);
            keyInfo.setUsePowerInfo(10);
            keyInfo.setUsedCount(0);
            keyInfo.setUserNumber(userNumber);
            keyInfo.setUserType(1);
            keyInfo.setWorkabilityCount(0);
            presenter6.setDeviceKeys(keyInfo);
            return;
        }

        // Every other case continues in BleKeyEditActivity with key type 0, and this screen
        // closes, so back does not return here.
        Intent intent = new Intent(BleKeySettingActivity.this, BleKeyEditActivity.class);
        intent.putExtra("intent_lock_bean",lockBean);
        intent.putExtra("intent_lock_key_setting_type", settingType);
        intent.putExtra("intent_lock_key_info", keyInfo);
        intent.putExtra("intent_lock_key_type", 0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {
        // A fresh key record for each screen; setTabIndex fills it in.
        keyInfo = new BleKeyInfo();
        switch (settingType){
            case 1:
                break;
            case 2:
                presenter6.addKeyCard();
                break;
            case 5:
                presenter6.addKeyFace();
                break;
            case 3:
                presenter6.addKeyFingerprint();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_key_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        passwordLayout = (LinearLayout) findViewById(R.id.key_password_setting_ll);
        cardLayout = (LinearLayout) findViewById(R.id.key_card_setting_ll);
        fingerprintLayout = (LinearLayout) findViewById(R.id.key_fingerprint_setting_ll);
        faceLayout = (LinearLayout) findViewById(R.id.key_face_setting_ll);
        switch(settingType){
            case 1:
                passwordLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                cardLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                faceLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                fingerprintLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        passwordEt = (ClearPasswordEditText) findViewById(R.id.manager_password_new_et);
        confirmPasswordEt = (ClearPasswordEditText) findViewById(R.id.manager_password_new_again_et);
        nextButton = (TextView) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        passwordEt.setCopyAble(false);
        confirmPasswordEt.setCopyAble(false);
        // The LengthFilter caps each field at 12 characters; both fields use the same pair of
        // filters.
        passwordEt.setFilters(new InputFilter[]{new EmojiInputFilter("[^0-9]")
                ,new InputFilter.LengthFilter(12)});
        confirmPasswordEt.setFilters(new InputFilter[]{new EmojiInputFilter("[^0-9]")
                ,new InputFilter.LengthFilter(12)});
        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Next is enabled only when both fields hold at least 6 characters. Each watcher
                // checks its new text against the other field's current text, so typing 123456 in
                // one field while the other holds 12345 leaves the button disabled.
                nextButton.setEnabled((s.length()>=6 && confirmPasswordEt.getText().toString().length()>=6));
            }
        });
        confirmPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                nextButton.setEnabled((s.length()>=6 && passwordEt.getText().toString().length()>=6));
            }
        });
    }

    @Override
    public void onPreInit() {
        Intent intent = getIntent();
        // A missing extra yields 0.
        settingType = intent.getIntExtra("intent_lock_key_setting_type", 0);
        lockBean = (LockBean) intent.getSerializableExtra("intent_lock_bean");
        if(settingType == 0){
            // finish only schedules the closing; the method goes on and still builds the
            // presenter.
            finish();
        }

        presenter6 = new KeyAddPresenter(this,lockBean,settingType);
    }

    @Override
    public void onBackPressed() {
        // An enabled next button brings up the confirmation dialog first; otherwise the lock is
        // reset at once. onTitleClick action 0 follows the same rule.
        if(nextButton.isEnabled()){
            showExitDialog();
        }else{
            presenter6.resetLock(settingType);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_button) {
            // Both entries are trimmed and passed to the presenter together.
            presenter6.addKeyPassword(passwordEt.getText().toString().trim(),confirmPasswordEt.getText().toString().trim());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int type) {
        switch (type) {
            case 0:
                if(nextButton.isEnabled()){
                    showExitDialog();
                }else{
                    presenter6.resetLock(settingType);
                }
                break;
            default:
                break;
        }
    }
}
