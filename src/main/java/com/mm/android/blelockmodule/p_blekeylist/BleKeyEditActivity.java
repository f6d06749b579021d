/*
 * Runs the screen for adding or editing one key of a BLE lock. It reads the key record and mode
 * flags from the launching Intent, fills the name and time-setting views from that record, and
 * writes each user edit straight back into the same BleKeyInfo object. A LockKeyPresenter, built
 * in onPreInit from the same Intent, saves, updates or deletes the key and can reach the record
 * through getKeyInfo; its onKeyRefreshed and onKeyDeleted callbacks close the screen. keyType 0
 * means a new key and any other value an existing one. The submit button is enabled only while the
 * trimmed name is non-empty.
 */
package com.mm.android.blelockmodule.p_blekeylist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.BleKeyView;
import com.mm.android.blelockmodule.presenter.LockKeyPresenter;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.blelockmodule.view.widget.PeriodView;
import com.mm.android.blelockmodule.view.widget.ValidTimeSelectDialog;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.List;

/**
 * The type parameter is only passed on to BaseManagerActivity; all presenter work here goes
 * through the separately created keyManager.
 */
public class BleKeyEditActivity<T extends MvpPresenter> extends BaseManagerActivity<T>
    implements CommonTitle.OnTitleClickListener, View.OnClickListener, BleKeyView {
    protected TextView useTimeText;
    protected TextView validTimeText;
    protected LinearLayout timeSettingContainer;
    protected LinearLayout useTimeContainer;
    protected LinearLayout validTimeContainer;
    protected LinearLayout periodDayContainer;
    protected PeriodView periodDayView;
    protected ClearEditText nameEdit;
    protected LinearLayout nameContainer;
    protected TextView submitButton;
    protected TextView moreOptionsText;
    protected LinearLayout moreOptionsContainer;
    protected TextView titleNameText;
    /**
     * Taken from the Intent in initData and not read anywhere else in this class.
     */
    private LockBean lockBean;
    private BleKeyInfo keyInfo;
    private LockKeyPresenter keyManager;
    private LCAlertDialog unsavedDialog;
    private CommonTitle titleBar;
    /**
     * Auth type from the Intent. The chosen strings show 1 as password, 2 as card, 3 as
     * fingerprint and 5 as face; 0 makes initData call finish.
     */
    private int settingType = 0;
    /**
     * 0 selects the add flow: "add" titles, no delete icon, saveDeviceKeys and default time
     * settings. Other values select the edit flow, and 1 also pre-fills the name.
     */
    private int keyType = 0;
    /**
     * Set in initView when the locale language ends with "vi". It relaxes the name filter to
     * length only and turns on compact mode for the weekday picker.
     */
    boolean isVietnamese;

    /**
     * Index i holds the text for the shortcut view tvShortcutName(i+1); the four click handlers
     * read indices 0 to 3.
     */
    static final Integer[] shortcutNameResIds = {
        R.string.device_manager_key_name_recommend_father,
        R.string.device_manager_key_name_recommend_mother,
        R.string.device_manager_key_name_recommend_children,
        R.string.device_manager_key_name_recommend_nanny
    };

    /**
     * Unchanged edits of an existing key close at once. A new key, or any edit while submit is
     * enabled, asks first. The dialog's exit button does not finish the screen itself; it hands
     * deleteLockKey(settingType) to the presenter.
     */
    private void handleBack() {
        if (submitButton.isEnabled() || keyType == 0) {
            showUnsavedDialog();
        } else {
            finish();
        }
    }

    private void initNameField() {
        nameContainer = findViewById(R.id.key_edit_name_container);
        nameEdit = findViewById(R.id.key_edit_name);
        // The text is set before the watcher below is attached, so a pre-filled name leaves submit
        // disabled until the user edits something.
        if (keyType == 1) {
            nameEdit.setText(keyInfo.getUserName());
        }

        // setFilters replaces the filter array. Both branches cap names at 20 characters, and the
        // non-Vietnamese branch also rejects characters outside the given regex class.
        if (isVietnamese) {
            nameEdit.setFilters(new InputFilter[] {new MaxLengthInputFilter(20)});
        }else {
            nameEdit.setFilters(new InputFilter[]{
                    new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"),
                    new MaxLengthInputFilter(20)});
        }
        // This watcher keeps submit in step with the name on every change, including the
        // programmatic setText done by the shortcut buttons.
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                submitButton.setEnabled(isNameValid());
            }
        });

        TextView shortcutName1 = (TextView) findViewById(R.id.tvShortcutName1);
        TextView shortcutName2 = (TextView) findViewById(R.id.tvShortcutName2);
        TextView shortcutName3 = (TextView) findViewById(R.id.tvShortcutName3);
        TextView shortcutName4 = (TextView) findViewById(R.id.tvShortcutName4);

        shortcutName1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A shortcut writes the name both into the field and into keyInfo. The cursor goes
                // to the end of the trimmed text, and the watcher above enables submit.
                String shortcutName = getString(shortcutNameResIds[0]);
                nameEdit.setText(shortcutName);
                nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                keyInfo.setUserName(shortcutName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shortcutName2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String shortcutName = getString(shortcutNameResIds[1]);
                nameEdit.setText(shortcutName);
                nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                keyInfo.setUserName(shortcutName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shortcutName3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String shortcutName = getString(shortcutNameResIds[2]);
                nameEdit.setText(shortcutName);
                nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                keyInfo.setUserName(shortcutName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shortcutName4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String shortcutName = getString(shortcutNameResIds[3]);
                nameEdit.setText(shortcutName);
                nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                keyInfo.setUserName(shortcutName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initTimeSettings() {
        // Needs keyManager from onPreInit and keyInfo from initData, because it reads defaults
        // from the presenter and writes them into the record.
        timeSettingContainer = (LinearLayout) findViewById(R.id.key_edit_time_setting_container);
        validTimeText = (TextView) findViewById(R.id.period_valid_time);
        validTimeContainer = (LinearLayout) findViewById(R.id.period_valid_time_container);
        periodDayContainer = (LinearLayout)findViewById(R.id.period_day_container);
        periodDayView = (PeriodView)findViewById(R.id.period_day);
        useTimeText = (TextView) findViewById(R.id.period_use_time);
        useTimeContainer = (LinearLayout) findViewById(R.id.period_use_time_container);

        validTimeContainer.setOnClickListener(this);
        useTimeContainer.setOnClickListener(this);
        periodDayView.setCompactMode(isVietnamese, false);


        // Defaults for a new or blank key: permanent validity (start and end 0), the presenter's
        // default daily window, and all days, where 127 is 1+2+4+8+16+32+64 with bits 0 to 6 set.
        // The flags mark days and time as active, so the power mask is 2+8 = 10.
        if (keyType == 0 ||
            keyInfo.isInitState()) {
            validTimeText.setText(R.string.device_manager_key_valid_time_permanent);
            keyInfo.setStartTimeValid(0);
            keyInfo.setEndTimeValid(0);

            useTimeText.setText(keyManager.getDefaultTimeRange());

            keyInfo.setDayStartTime(keyManager.getDefaultStartTime());
            keyInfo.setDayEndTime(keyManager.getDefaultEndTime());
            periodDayView.selectAll();
            keyInfo.setUseDayInfoValid(127);
            applyUseFlags(false, true, false, true);
        }else {
            // For an existing key with a dated window, the stored length is kept but the window is
            // re-based to start today. A stored 30-day window becomes today's midnight up to
            // midnight 30 days from now, both in seconds.
            long valideDays = DateUtils.daysBetween(keyInfo.getStartTimeValid(), keyInfo.getEndTimeValid());
            if (valideDays == 0) {
                validTimeText.setText(R.string.device_manager_key_valid_time_permanent);
            }else {
                validTimeText.setText(valideDays + getResources().getString(R.string.device_manager_day));
                keyInfo.setStartTimeValid((DateUtils.getDayStartMillis(System.currentTimeMillis()))/1000);
                keyInfo.setEndTimeValid((DateUtils.getDayStartMillis(DateUtils.getMillisAfterDays((int)valideDays)))/1000);
            }
            // The weekday row is hidden when the stored flags say days are not in use; the picker
            // still gets the stored day mask below.
            if (!keyInfo.isUseDayValid()) {
                periodDayContainer.setVisibility(View.GONE);
            }
            periodDayView.setSelectedPeriods(BleLockDataUtils.getWeekPeriods(keyInfo.getUseDayInfoValid()));
            // Shows the stored daily start and end strings as they are, joined by a dash.
            useTimeText.setText(keyInfo.getDayStartTime() + "-" + keyInfo.getDayEndTime());
        }
        // Always refuses to deselect the last remaining day and shows a toast instead, so the mask
        // passed to setUseDayInfoValid is never 0.
        periodDayView.setLastItemCancelListener(new PeriodView.LastItemCancelListener() {
            @Override
            public boolean allowCancel(PeriodView.Period period) {
                showToast(R.string.device_manager_key_date_not_empty);
                return false;
            }
        });
        periodDayView.setPeriodChangeListener(new PeriodView.PeriodChangeListener() {
            @Override
            public void onPeriodChanged(List<PeriodView.Period> periods) {
                // Sunday is bit 0, Monday to Saturday are bits 1 to 6
                int selected = 0;
                // Example: MON and WED selected gives (1<<1)|(1<<3) = 2+8 = 10.
                for (PeriodView.Period period: periods) {
                    switch (period) {
                        case SUN:
                            selected |= 0x1;
                            break;
                        case MON:
                            selected |= 0x1 << 1;
                            break;
                        case TUE:
                            selected |= 0x1 << 2;
                            break;
                        case WED:
                            selected |= 0x1 << 3;
                            break;
                        case THU:
                            selected |= 0x1 << 4;
                            break;
                        case FRI:
                            selected |= 0x1 << 5;
                            break;
                        case SAT:
                            selected |= 0x1 << 6;
                            break;
                    }
                }
                keyInfo.setUseDayInfoValid(selected);
                // Re-evaluates submit so that a day change counts as an edit, which also affects
                // handleBack.
                submitButton.setEnabled(isNameValid());
            }
        });
    }

    /**
     * Keeps the four boolean flags and the packed power mask in step: password is bit 0, days bit
     * 1, date bit 2 and time bit 3. For example, (false, true, true, true) gives 2+4+8 = 14. Any
     * change to a flag must go through here so the two stay consistent.
     */
    private void applyUseFlags(boolean password, boolean effectDays, boolean effectDate, boolean effectTime) {
        int power = 0;
        if (password) power |= 0x1;
        if (effectDays) power |= 0x1 << 1;
        if (effectDate) power |= 0x1 << 2;
        if (effectTime) power |= 0x1 << 3;

        keyInfo.setUseCountValid(password);
        keyInfo.setUseDayValid(effectDays);
        keyInfo.setUseDateValid(effectDate);
        keyInfo.setUseTimeValid(effectTime);
        keyInfo.setUsePowerInfo(power);
    }

    private void showUnsavedDialog() {
        // Removes a still-visible earlier dialog so the prompts never stack.
        dismissUnsavedDialog();
        this.unsavedDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                        keyManager.deleteLockKey(settingType);
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();
        unsavedDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The reference is cleared only when the dialog is visible; a hidden one stays referenced
     * until the next show replaces it.
     */
    private void dismissUnsavedDialog() {
        if (unsavedDialog != null && unsavedDialog.isVisible()) {
            unsavedDialog.dismissAllowingStateLoss();
            unsavedDialog = null;
        }
    }

    /**
     * Reached only from the title's right icon, which createTitleBar shows only for existing keys.
     * Cancel has no listener and just closes the dialog.
     */
    private void showDeleteConfirmDialog() {
        LCAlertDialog lcAlertDia = new LCAlertDialog.Builder(this)
            .setTitle(R.string.common_tips)
            .setMessage(getDeleteMessageRes())
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                    if (keyManager != null) {
                        keyManager.deleteUser(2);
                    }
                }
            })
            .build();
        lcAlertDia.show(getSupportFragmentManager(), null);
    }

    /**
     * Picks the confirmation text by auth type. Types without their own case, such as 0 or 4, fall
     * back to the generic key message.
     */
    private int getDeleteMessageRes() {
        int msgTipId = R.string.device_manager_key_delete_sure_message;
        switch (settingType) {
            case 1:
                msgTipId = R.string.ble_lock_manager_key_delete_password_sure_message;
                break;
            case 2:
                msgTipId = R.string.ble_lock_manager_key_delete_card_sure_message;
                break;
            case 3:
                msgTipId = R.string.ble_lock_manager_key_delete_finger_sure_message;
                break;
            case 5:
                msgTipId = R.string.ble_lock_manager_key_delete_face_sure_message;
                break;
        }
        return msgTipId;
    }

    private boolean isNameValid() {
        if (isNameEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Whitespace-only input counts as empty because of the trim.
     */
    private boolean isNameEmpty() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        return false;
    }

    /**
     * Opens the validity picker at the presenter's current day count; the choice comes back only
     * through the listener.
     */
    private void showValidTimePicker(int defaultValue, ValidTimeSelectDialog.OnTimeSelectedListener listener) {
        ValidTimeSelectDialog dialog = new ValidTimeSelectDialog();
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("VALIDE_TIME", defaultValue);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "PeriodSelectDialog");
    }

    /**
     * Opens the daily-window picker at the given start and end, with its title taken from
     * resources; the result comes back through selectLisener.
     */
    private void showUseTimePicker(int startHour, int startMinute, int endHour, int endMinute, PeriodSelectDialog.OnPeriodSelectedListener selectLisener) {
        PeriodSelectDialog dialog = new PeriodSelectDialog();
        dialog.setOnPeriodSelectedListener(selectLisener);
        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR", startHour);
        bundle.putInt("BEGIN_MINUTE", startMinute);
        bundle.putInt("END_HOUR", endHour);
        bundle.putInt("END_MINUTE", endMinute);
        bundle.putString("commonSelectDialogTitle", getResources().getString(R.string.device_manager_key_use_time_period));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "K2CTimeSelectDialog");
    }

    @Override
    protected View createTitleBar() {
        // The title views come from the layout, so setContentView in initListeners must already
        // have run.
        titleBar = (CommonTitle)findViewById(R.id.title);
        titleNameText = (TextView)findViewById(R.id.title_name);
        switch (settingType) {
            case 1:
                titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.ble_image_nav_deleteall,
                        keyType == 0 ? R.string.ble_lock_key_add_password : R.string.ble_lock_key_edit_password);
                titleNameText.setText(R.string.ble_lock_manager_key_type_password_name);
                break;
            case 2:
                titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.ble_image_nav_deleteall,
                        keyType == 0 ? R.string.ble_lock_key_add_card : R.string.ble_lock_key_edit_card);
                titleNameText.setText(R.string.ble_lock_manager_key_type_card_name);
                break;
            case 3:
                titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.ble_image_nav_deleteall,
                        keyType == 0 ? R.string.ble_lock_key_add_fingerprint : R.string.ble_lock_key_edit_fingerprint);
                titleNameText.setText(R.string.ble_lock_manager_key_type_fingerprint_name);
                break;
            case 5:
                titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.ble_image_nav_deleteall,
                        keyType == 0 ? R.string.ble_lock_key_add_face: R.string.ble_lock_key_edit_face);
                titleNameText.setText(R.string.ble_lock_manager_key_type_face_name);
                break;
            default:
                break;
        }
        // A new key gets no right icon, so type 2 clicks, and with them deletion, are only
        // possible while editing.
        titleBar.setTitleRight(keyType == 0 ? 0 : R.drawable.ble_image_nav_deleteall);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The Intent must carry these four extras; a missing int extra falls back to 0.
        settingType = intent.getIntExtra("intent_lock_key_setting_type", 0);
        lockBean = (LockBean) intent.getSerializableExtra("intent_lock_bean");
        keyInfo = (BleKeyInfo) intent.getSerializableExtra("intent_lock_key_info");
        keyType = intent.getIntExtra("intent_lock_key_type", 0);

        // The record is stamped with the screen's auth type and user type 1 before any later save
        // or update.
        keyInfo.setAuthType(settingType);
        keyInfo.setUserType(1);
        if (settingType == 0) {
            finish();
        }
        if (keyInfo == null) {
            finish();
        }
    }

    /**
     * Presenter callback: the given text goes into the daily use-time label, not the name field,
     * and then submit is re-evaluated.
     */
    @Override
    public void showKeyName(String keyName) {
        useTimeText.setText(keyName);
        submitButton.setEnabled(isNameValid());
    }

    @Override
    protected void initListeners() {
        // The layout is inflated here, and every findViewById in createTitleBar and initView
        // depends on it.
        setContentView(R.layout.activity_ble_key_edit);
    }

    @Override
    protected void initView() {
        super.initView();
        String vieTAG = "vi";
        String language = getResources().getConfiguration().locale.getLanguage();
        // Matches on the language code's suffix; for "vi" the flag is set, and for any other or
        // empty code it stays false.
        if (!TextUtils.isEmpty(language) && language.endsWith(vieTAG)) {
            isVietnamese = true;
        }
        LogUtils.log("BleKeyEditActivity - isLangVi: " + isVietnamese + " language: " + language);
        moreOptionsContainer = (LinearLayout) findViewById(R.id.key_edit_more_options_container);
        moreOptionsText = (TextView) findViewById(R.id.key_edit_more_options_tv);
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        // Submit starts disabled and is only turned on by the name watcher, the day listener, the
        // validity picker or showKeyName.
        submitButton.setEnabled(false);
        findViewById(R.id.key_edit_more_options_btn).setOnClickListener(this);
        // The name field is set up first because the time listeners call isNameValid, which reads
        // nameEdit.
        initNameField();
        initTimeSettings();

    }

    @Override
    public BleKeyInfo getKeyInfo() {
        return this.keyInfo;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The presenter has to exist before initTimeSettings, which asks it for the default time
        // range and start and end times.
        this.keyManager = new LockKeyPresenter(this);
        keyManager.onNewIntent(getIntent());
    }

    @Override
    public void onKeyRefreshed() {
        finish();
    }

    @Override
    public void onKeyDeleted() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.submit_button == id) {
            // The trimmed field text overrides any name a shortcut put into keyInfo earlier, so
            // the record always holds what is on screen.
            keyInfo.setUserName(nameEdit.getText().toString().trim());
            if (keyManager != null) {
                if (keyType == 0) {
                    keyManager.saveDeviceKeys();
                } else {
                    keyManager.updateUserInfo();
                }
            }
        } else if (R.id.key_edit_more_options_btn == id) {
            // Toggles the extra options panel; the label text and its selected state show whether
            // the panel is open.
            if (moreOptionsContainer.getVisibility() == View.VISIBLE) {
                moreOptionsContainer.setVisibility(View.GONE);
                moreOptionsText.setText(R.string.device_manager_key_more_options);
                moreOptionsText.setSelected(false);
            } else {
                moreOptionsContainer.setVisibility(View.VISIBLE);
                moreOptionsText.setText(R.string.device_manager_key_put_options);
                moreOptionsText.setSelected(true);
            }
        }else if (R.id.period_valid_time_container == id) {// 有效期
            // Rapid repeat taps and a missing presenter are ignored; the click is still tracked
            // before returning.
            if (keyManager == null || ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showValidTimePicker(keyManager.getValidDays(), new ValidTimeSelectDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int days, BaseDialogFragment currentDialog) {
                    // The picker reports -1 for permanent and a day count otherwise.
                    if (days == -1) {
                        validTimeText.setText(R.string.device_manager_key_valid_time_permanent);
                    } else {
                        validTimeText.setText(days + getResources().getString(R.string.device_manager_day));
                    }
                    submitButton.setEnabled(isNameValid());

                    // Windows shorter than a week drop the weekday limit: days = 3 gives date and
                    // time only, power 4+8 = 12. Seven days or more gives days, date and time,
                    // power 14, and permanent gives days and time, power 10. Hiding the row leaves
                    // the stored day mask unchanged.
                    if (days < 7 && days != -1) {
                        periodDayContainer.setVisibility(View.GONE);
                        applyUseFlags(false, false, true, true);
                    }else {
                        periodDayContainer.setVisibility(View.VISIBLE);
                        if (days == -1) {//permanent
                            applyUseFlags(false, true, false, true);
                        }else {
                            applyUseFlags(false, true, true, true);
                        }
                    }
                    // Times are stored in seconds at day start. For days = 10, the end is midnight
                    // ten days from now divided by 1000. Permanent (-1) stores start and end 0,
                    // meaning no date limit.
                    if (days == -1) {
                        keyInfo.setStartTimeValid(0);
                        keyInfo.setEndTimeValid(0);
                    } else {
                        keyInfo.setStartTimeValid((DateUtils.getDayStartMillis(System.currentTimeMillis()))/1000);
                        keyInfo.setEndTimeValid((DateUtils.getDayStartMillis(DateUtils.getMillisAfterDays(days)))/1000);
                    }
                }
            });
        }else if (R.id.period_use_time_container == id) {
            if (keyManager == null || ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int startHour = 0, startMinute = 0, endHour = 0, endMinute = 0;
            // The picker opens at 00:00 to 00:00 when either stored time cannot be parsed;
            // otherwise the hour and minute come from the parsed Calendars.
            if (keyManager.parseStartTime(keyInfo.getDayStartTime()) != null && keyManager.parseEndTime(keyInfo.getDayEndTime()) != null) {
                startHour = keyManager.parseStartTime(keyInfo.getDayStartTime()).get(Calendar.HOUR_OF_DAY);
                startMinute = keyManager.parseStartTime(keyInfo.getDayStartTime()).get(Calendar.MINUTE);
                endHour = keyManager.parseEndTime(keyInfo.getDayEndTime()).get(Calendar.HOUR_OF_DAY);
                endMinute = keyManager.parseEndTime(keyInfo.getDayEndTime()).get(Calendar.MINUTE);
            }
            showUseTimePicker(startHour, startMinute, endHour, endMinute, new PeriodSelectDialog.OnPeriodSelectedListener() {
                @Override
                public void onPeriodSelected(int startHour, int startMinute, int endHour, int endMinute, BaseDialogFragment dialog) {
                    // An invalid range keeps the dialog open and shows an error toast. A valid
                    // range is passed to the presenter and stored in keyInfo in the two-byte hex
                    // form from BleLockDataUtils, and only then is the dialog dismissed.
                    if (keyManager.isValidTimeRange(startHour, startMinute, endHour, endMinute)) {
                        keyManager.setTimeRange(startHour, startMinute, endHour, endMinute);
                        keyInfo.setDayStartTime(BleLockDataUtils.formatTwoByteHex(startHour, startMinute));
                        keyInfo.setDayEndTime(BleLockDataUtils.formatTwoByteHex(endHour, endMinute));
                        dialog.dismiss();
                    }else {
                        showToast(R.string.device_manager_time_set_tenmin_error);
                    }
                }
            });
        }
        // Every branch that does not return early ends here, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int type) {
        // Type 0 is the back icon and type 2 the delete icon; any other type is ignored.
        switch (type) {
            case 0:
                handleBack();
                break;
            case 2:
                showDeleteConfirmDialog();
                break;
        }

    }
}
