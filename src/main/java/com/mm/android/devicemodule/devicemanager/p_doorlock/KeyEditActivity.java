/*
 * Form screen for one key: a name with suggested values, a valid-days choice, a daily use-time
 * window, a weekday list, and an alarm section with phone and address. onPreInit creates the
 * presenter, initData passes it the launch intent, and initView wires the name, time and alarm
 * views and then calls presenter.showTimePicker() 100 ms later. The presenter calls back through
 * showSecretKey, showPeriods, setPeriodEnabled, clearPeriods, showPeriodError and updateKeyState,
 * and it reads the form through the getPeriod* getters. Every user edit calls
 * presenter.setDstEnabled(true), which shouldConfirmExit reads when the user leaves the screen.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.RecommendNameGridAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DateRangeView;
import com.mm.android.devicemodule.devicemanager.constract.KeyPeriodView;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.devicemodule.devicemanager.views.PeriodView;
import com.mm.android.devicemodule.presenter2.DevKeySettingPresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.List;

/**
 * T is the presenter type, and onPreInit casts a DevKeySettingPresenter to it, so every presenter
 * method called in this class has to be declared on DateRangeView for the code to compile.
 */
public class KeyEditActivity<T extends DateRangeView> extends BaseManagerFragmentActivity<T>
    implements KeyPeriodView, CommonTitle.OnTitleClickListener, View.OnClickListener {

  protected TextView submitButton;
  protected LinearLayout nameContainer;
  protected ClearEditText nameEdit;
  protected GridView recommendGrid;

  protected LinearLayout validTimeContainer;
  protected TextView validTimeText;
  protected LinearLayout useTimeContainer;
  protected TextView useTimeText;
  protected LinearLayout timeSettingContainer;
  protected LinearLayout dayContainer;
  protected CommonTitle title;
  protected PeriodView periodView;

  protected LinearLayout moreOptionsContainer;
  protected TextView moreOptionsText;

  protected ImageButton switchButton;
  protected TextView alarmTip;
  protected ClearEditText phoneEdit;
  protected LinearLayout phoneContainer;
  protected ClearEditText addressEdit;
  protected LinearLayout addressContainer;
  protected LinearLayout switchContainer;

  /**
   * True only when all three hold: presenter.checkOverlap() is true, the title's right text view
   * is enabled, and presenter.isDstEnabled() is true. The edit listeners in this class set that
   * last flag. onBackPressed and title button 0 both use the result to choose between the save
   * prompt and closing at once.
   */
  private boolean shouldConfirmExit() {
    return presenter.checkOverlap() && title.getTextViewRight().isEnabled() && presenter.isDstEnabled();
  }

  /**
   * Opened from title button 2. Cancel has no listener. Confirm calls presenter.showDatePicker(),
   * but only if a presenter exists.
   */
  private void showDeleteConfirm() {
    new LCAlertDialog.Builder(this).setTitle(R.string.common_delete)
        .setMessage(R.string.device_manager_key_delete_sure_message)
        .setLeftButton(R.string.common_cancel, null)
        .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
          @Override
          public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
            if (presenter != null) {
              presenter.showDatePicker();
            }
          }
        }).build().show(getSupportFragmentManager(), null);
  }

  /**
   * Text made only of spaces counts as empty, so it cannot satisfy the phone requirement in
   * isSubmitEnabled.
   */
  private boolean isPhoneEmpty() {
    String phone = phoneEdit.getText().toString().trim();
    return TextUtils.isEmpty(phone);
  }

  /**
   * The current window goes to the dialog in its argument Bundle under fixed keys. The listener,
   * not the dialog, decides whether a picked range is accepted.
   */
  private void showUseTimeDialog(int beginHour, int beginMinute, int endHour, int endMinute,
      PeriodSelectDialog.OnPeriodSelectedListener periodSelectListener) {
    PeriodSelectDialog fragment = new PeriodSelectDialog();
    fragment.setOnPeriodSelectedListener(periodSelectListener);

    Bundle args = new Bundle();
    args.putInt("BEGIN_HOUR", beginHour);
    args.putInt("BEGIN_MINUTE", beginMinute);
    args.putInt("END_HOUR", endHour);
    args.putInt("END_MINUTE", endMinute);
    args.putString("commonSelectDialogTitle",
        getResources().getString(R.string.device_manager_key_use_time_period));
    fragment.setArguments(args);
    fragment.show(getSupportFragmentManager(), "K5TimeSelectDialog");
  }

  /**
   * A non-blank name is always required, and a non-blank phone is also required while the alarm
   * switch is selected. The rule is checked again after each name or phone edit, each switch tap,
   * and each showSecretKey call.
   */
  private boolean isSubmitEnabled() {
    if (switchButton.isSelected()) {
      return !isNameEmpty() && !isPhoneEmpty();
    } else {
      return !isNameEmpty();
    }
  }

  /**
   * No closes the screen without saving. Yes calls presenter.resetTime(), which is the same call
   * the submit button makes.
   */
  private void showSaveConfirm() {
    new LCAlertDialog.Builder(this).setTitle(R.string.device_manager_key_save_sure_message)
        .setLeftButton(R.string.device_manager_no, new LCAlertDialog.ButtonClickListener() {
          @Override
          public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
            closeActivity();
          }
        })
        .setRightButton(R.string.device_manager_yes, new LCAlertDialog.ButtonClickListener() {
          @Override
          public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
            if (presenter != null) {
              presenter.resetTime();
            }
          }
        }).build().show(getSupportFragmentManager(), null);

  }

  /**
   * defaultIndex is the presenter's current selection, passed under VALIDE_TIME so the dialog
   * opens on it.
   */
  private void showValidTimeDialog(int defaultIndex, ValidTimeSelectDialog.ValidTimeCallback callback) {
    ValidTimeSelectDialog dialog = new ValidTimeSelectDialog();
    dialog.setListener(callback);
    Bundle args = new Bundle();
    args.putInt("VALIDE_TIME", defaultIndex);
    dialog.setArguments(args);
    dialog.show(getSupportFragmentManager(), "PeriodSelectDialog");
  }

  /**
   * Returns the phone field, not the name. getPeriodTitle returns the name and getPeriodValue
   * returns the address.
   */
  @Override
  public String getPeriodName() {
    return phoneEdit.getText().toString().trim();
  }

  private boolean isNameEmpty() {
    String nameStr = nameEdit.getText().toString().trim();
    return TextUtils.isEmpty(nameStr);
  }

  @Override
  public String getPeriodTitle() {
    return nameEdit.getText().toString().trim();
  }

  @Override
  public String getPeriodValue() {
    return addressEdit.getText().toString().trim();
  }

  @Override
  public List<PeriodView.Period> getPeriods() {
    return periodView.getSelectedPeriods();
  }

  /**
   * The launch intent carries the DHCHANNEL_INFO and DEV_KEYS_KEY_INFO extras that
   * KeyListActivity.onChildClick puts in.
   */
  @Override
  protected void initData() {
    presenter.onNewIntent(getIntent());
  }

  public void closeActivity() {
    finish();
  }

  @Override
  public void showPeriodError(String error) {
    useTimeText.setText(error);
  }

  /**
   * This only sets the layout. The findViewById lookups in initView and getContentView can find
   * their views only once this layout is set.
   */
  @Override
  protected void initListeners() {
    setContentView(R.layout.activity_key_edit);
  }

  /**
   * Writes the result into the activity's own launch intent and finishes. KeyListActivity reads
   * DEV_KEYS_KEY_INFO and DEV_KEYS_IS_DELETE back out when request 211 returns RESULT_OK.
   */
  @Override
  public void updateKeyState(boolean isDeleteKey, DevKeyInfo keyinfo) {
    Intent intent = getIntent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("DEV_KEYS_KEY_INFO", keyinfo);
    bundle.putBoolean("DEV_KEYS_IS_DELETE", isDeleteKey);
    intent.putExtras(bundle);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * The alarm fields and the time block are never visible together. A selected switch shows the
   * phone, address and tip and hides the time block; an unselected switch does the reverse.
   */
  private void updateAlarmVisibility() {
    boolean selected = switchButton.isSelected();
    phoneContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
    addressContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
    alarmTip.setVisibility(selected ? View.VISIBLE : View.GONE);
    timeSettingContainer.setVisibility(selected ? View.GONE : View.VISIBLE);
  }

  private void initAlarmViews() {
    // alarm
    switchButton = findViewById(R.id.hijack_alarm_switch_btn);
    alarmTip = findViewById(R.id.hijack_alarm_tip);
    phoneEdit = findViewById(R.id.hijack_alarm_phone);
    phoneContainer = findViewById(R.id.hijack_alarm_phone_container);
    addressEdit = findViewById(R.id.hijack_alarm_address);
    addressContainer = findViewById(R.id.hijack_alarm_address_container);
    switchContainer = findViewById(R.id.hijack_alarm_switch_container);

    switchButton.setOnClickListener(this);
    // The switch starts selected and not clickable. setPeriodEnabled sets its clickability later,
    // and a tap flips it in onClick.
    switchButton.setClickable(false);
    switchButton.setSelected(true);
    // 只允许输入数字，最多20位
    phoneEdit.setFilters(new InputFilter[] {
        new EmojiInputFilter("[^0-9]"),
        new InputFilter.LengthFilter(20)
    });
    // 设置输入类型为电话号码
    phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
    // The address is limited to 120 by MaxLengthInputFilter.
    addressEdit.setFilters(new InputFilter[] { new MaxLengthInputFilter(120) });
  }

  private void initNameViews() {
    nameContainer = findViewById(R.id.key_edit_name_container);
    nameEdit = findViewById(R.id.key_edit_name);
    recommendGrid = findViewById(R.id.key_edit_name_recommend_grid);

    // Four suggestions held as string resource ids. In the click listener, the adapter's
    // getValues() is indexed by the tapped grid position.
    int[] names = new int[] {
        R.string.device_manager_key_name_recommend_father, R.string.device_manager_key_name_recommend_mother,
        R.string.device_manager_key_name_recommend_children,
        R.string.device_manager_key_name_recommend_nanny,
    };
    RecommendNameGridAdapter adapter = new RecommendNameGridAdapter(this, names);

    recommendGrid.setAdapter(adapter);
    recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A picked suggestion counts as an edit, just as typing does.
        presenter.setDstEnabled(true);
        String name = getString(adapter.getValues()[position]);
        nameEdit.setText(name);
        // Puts the cursor at the length of the trimmed text, which is the end for these
        // suggestions.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
      }
    });

    // The regex is a negated class. It matches every character except ASCII letters, digits,
    // hyphen, the range U+4E00 to U+9FA5, underscore, @ and whitespace.
    nameEdit.setFilters(new InputFilter[] {
        new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"),
        new MaxLengthInputFilter(20)
    });
  }

  private void initTimeViews() {
    timeSettingContainer = findViewById(R.id.key_edit_time_setting_container);
    validTimeText = findViewById(R.id.period_valid_time);
    validTimeContainer = findViewById(R.id.period_valid_time_container);
    dayContainer = findViewById(R.id.period_day_container);
    periodView = findViewById(R.id.period_day);

    useTimeText = findViewById(R.id.period_use_time);
    useTimeContainer = findViewById(R.id.period_use_time_container);

    validTimeContainer.setOnClickListener(this);
    useTimeContainer.setOnClickListener(this);

    // Returning false refuses to deselect the last selected day, and the toast tells the user why.
    periodView.setLastItemCancelListener(new PeriodView.LastItemCancelListener() {
      @Override
      public boolean canDeselectLast(PeriodView.Period lastPeriod) {
        showToast(R.string.device_manager_key_date_not_empty);
        return false;
      }
    });

  }

  @Override
  protected void initView() {
    super.initView();

    moreOptionsContainer = (LinearLayout) findViewById(R.id.key_edit_more_options_container);
    moreOptionsText = (TextView) findViewById(R.id.key_edit_more_options_tv);

    submitButton = findViewById(R.id.submit_button);
    submitButton.setOnClickListener(this);
    submitButton.setEnabled(false);
    findViewById(R.id.key_edit_more_options_btn).setOnClickListener(this);
    initNameViews();
    initTimeViews();
    initAlarmViews();

    // The 100 ms delay runs after the views are wired. The isActivityDestroyed check skips the
    // call if the screen has closed in the meantime.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isActivityDestroyed()) {
          presenter.showTimePicker();
        }
      }
    }, 100);
  }

  @Override
  public void refreshKeyPeriods() {
     // Only hides the alarm switch row. The null check covers a call that comes before
     // initAlarmViews has run.
     if (switchContainer != null) {
       switchContainer.setVisibility(View.GONE);
     }
  }

  @Override
  public void onPreInit() {
    // Unchecked cast of the concrete presenter to the generic type T.
    presenter = (T) new DevKeySettingPresenter<>(this);
  }

  @Override
  public void onBackPressed() {
    if (shouldConfirmExit()) { // 确定是否要保存
      showSaveConfirm();
    } else {
      closeActivity();
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.submit_button) {
      if (null != presenter) {
        presenter.resetTime();
      }
    } else if (id == R.id.key_edit_more_options_btn) {
      // Each tap toggles the extra options. The label and its selected state always match whether
      // the section is open.
      if (moreOptionsContainer.getVisibility() == View.VISIBLE) {
        moreOptionsContainer.setVisibility(View.GONE);
        moreOptionsText.setText(R.string.device_manager_key_more_options);
        moreOptionsText.setSelected(false);
      } else {
        moreOptionsContainer.setVisibility(View.VISIBLE);
        moreOptionsText.setText(R.string.device_manager_key_put_options);
        moreOptionsText.setSelected(true);
      }
    } else if (id == R.id.hijack_alarm_switch_btn) {
      // The tap counts as an edit. It flips the switch and passes the new state to setWeekEnabled,
      // then recomputes visibility and the submit rule, both of which depend on the switch.
      presenter.setDstEnabled(true);
      boolean selected = !switchButton.isSelected();
      switchButton.setSelected(selected);
      presenter.setWeekEnabled(selected);
      updateAlarmVisibility();
      submitButton.setEnabled(isSubmitEnabled());
    } else if (id == R.id.period_valid_time_container) {
      // With no presenter or a fast repeat click, the click is only tracked before returning, so
      // the dialog does not open twice.
      if (null == presenter || ViewUtils2.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      showValidTimeDialog(presenter.getSelectedIndex(), new ValidTimeSelectDialog.ValidTimeCallback() {
        @Override
        public void onValidTimeSelected(int validTimeDay, BaseDialogFragment dialog) {
          presenter.setDstEnabled(true);
          // -1 means permanent. For example, 3 shows "3" followed by the day suffix and hides the
          // weekday row, while 7, 30 or -1 keep the row visible.
          if (validTimeDay == -1) {
            validTimeText.setText(R.string.device_manager_key_valid_time_permanent);
          } else {
            validTimeText.setText(validTimeDay + getResources().getString(R.string.device_manager_day));
          }
          if (validTimeDay < 7 && validTimeDay != -1) {
            dayContainer.setVisibility(View.GONE);
          } else {
            dayContainer.setVisibility(View.VISIBLE);
          }

          presenter.setSelectedIndex(validTimeDay);
        }
      });
    } else if (id == R.id.period_use_time_container) {
      if (null == presenter || ViewUtils2.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      // The values stay 0 unless both calendars exist, so a single null calendar opens the dialog
      // at 0:00 to 0:00.
      int beginHour = 0;
      int beginMin = 0;
      int endHour = 0;
      int endMin = 0;

      if (null != presenter.getStartCalendar() && null != presenter.getEndCalendar()) {
        beginHour = presenter.getStartCalendar().get(Calendar.HOUR_OF_DAY);
        beginMin = presenter.getStartCalendar().get(Calendar.MINUTE);
        endHour = presenter.getEndCalendar().get(Calendar.HOUR_OF_DAY);
        endMin = presenter.getEndCalendar().get(Calendar.MINUTE);
      }
      showUseTimeDialog(beginHour, beginMin, endHour, endMin,
          new PeriodSelectDialog.OnPeriodSelectedListener() {

            @Override
            public void onPeriodSelected(final int beginHour, final int beginMin, final int endHour, final int endMin,
                BaseDialogFragment dialog) {
              // A rejected range only shows a toast. dismiss is not called, so the dialog stays
              // open for another choice.
              if (presenter.isValidTimeRange(beginHour, beginMin, endHour, endMin)) {
                presenter.setDstEnabled(true);
                presenter.setTimeRange(beginHour, beginMin, endHour, endMin);
                dialog.dismiss();
              } else {
                showToast(R.string.device_manager_time_set_tenmin_error);
              }
            }
          });
    }
    // Every id handled above is tracked here; the early returns track before they leave.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public boolean isKeyValid() {
    // Reports the alarm switch state and nothing else.
    return switchButton.isSelected();
  }

  @Override
  public void onTitleClick(int which) {
    // 0 behaves exactly like the back key, 2 opens the delete confirmation, and any other value is
    // ignored.
    switch (which) {
      case 0:
        if (shouldConfirmExit()) { // 确定是否要保存
          showSaveConfirm();
        } else {
          closeActivity();
        }
        break;
      case 2:
        showDeleteConfirm();
        break;
      default:
        break;
    }
  }

  @Override
  public void showSecretKey(SecretKeyInfo keyInfo) {
    // A null key leaves the form unchanged.
    if (keyInfo == null) {
      return;
    }
    nameEdit.setText(keyInfo.getName());
    nameEdit.setSelection(nameEdit.getText().toString().trim().length());
    // Uses the same rules as the valid-time dialog: -1 means permanent, and under 7 days hides the
    // weekday row.
    String text = keyInfo.getEffectTime() == -1 ? getResources()
        .getString(R.string.device_manager_key_valid_time_permanent)
        : keyInfo.getEffectTime() + getResources().getString(R.string.device_manager_day);
    validTimeText.setText(text);
    if (keyInfo.getEffectTime() < 7 && keyInfo.getEffectTime() != -1) {
      dayContainer.setVisibility(View.GONE);
    } else {
      dayContainer.setVisibility(View.VISIBLE);
    }

    // The switch and the texts are set before updateAlarmVisibility and isSubmitEnabled, because
    // both read them.
    switchButton.setSelected(keyInfo.isbHijackAlarm());
    phoneEdit.setText(keyInfo.getPhone());
    addressEdit.setText(keyInfo.getLocation());
    updateAlarmVisibility();
    submitButton.setEnabled(isSubmitEnabled());
  }

  @Override
  public void clearPeriods() {
    // Registers the listeners that mark the form as edited and recheck the submit rule. Each call
    // adds a new set of listeners instead of replacing the earlier ones.
    phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        presenter.setDstEnabled(true);
        submitButton.setEnabled(isSubmitEnabled());
      }
    });
    addressEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        presenter.setDstEnabled(true);
      }
    });
    nameEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        presenter.setDstEnabled(true);
        submitButton.setEnabled(isSubmitEnabled());
      }
    });
    periodView.setPeriodChangeListener(new PeriodView.PeriodChangeListener() {
      @Override
      public void onPeriodsChanged(List<PeriodView.Period> periods) {
        presenter.setDstEnabled(true);
      }
    });
  }

  @Override
  public void setPeriodEnabled(boolean enable) {
    // Enables or locks the whole form as one unit: the containers, grid, delete icon, submit
    // button, clear icons, time texts and switch.
    ViewUtils2.setViewEnabled(enable, nameContainer);
    ViewUtils2.setViewEnabled(enable, validTimeContainer);
    ViewUtils2.setViewEnabled(enable, useTimeContainer);
    ViewUtils2.setViewEnabled(enable, dayContainer);
    ViewUtils2.setViewEnabled(enable, recommendGrid);
    ViewUtils2.setViewEnabled(enable, phoneContainer);
    ViewUtils2.setViewEnabled(enable, addressContainer);
    title.setTitleRight(enable ? R.drawable.common_title_delete_selector : 0);
    submitButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    nameEdit.setClearIconVisible(enable);
    // INVISIBLE rather than GONE keeps each row's layout in place while its value is hidden.
    validTimeText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    useTimeText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    switchButton.setEnabled(enable);
    switchButton.setClickable(enable);
    phoneEdit.setClearIconVisible(enable);
    addressEdit.setClearIconVisible(enable);
    updateAlarmVisibility();
  }

  @Override
  public void showPeriods(List<PeriodView.Period> periods) {
    periodView.setSelectedPeriods(periods);
  }

  @Override
  protected View getContentView() {
    // The title starts with the back icon and no right icon, which stays absent until
    // setPeriodEnabled(true). This title view is what gets returned as the content view.
    title = findViewById(R.id.key_edit_title);
    title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_key_edit);
    title.setOnTitleClickListener(this);
    return title;
  }

  @Override
  public Context getHostContext() {
    return this;
  }

}
