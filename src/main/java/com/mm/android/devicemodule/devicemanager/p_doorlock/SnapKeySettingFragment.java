/*
 * Screen for setting up a door-lock quick-unlock key. It collects a key name, a number of
 * effective days, a daily time window, the weekdays and a single-use flag, then verifies the
 * user's account before going on. Tapping next calls requestValidCodeForUser, which picks the
 * phone or the email and requests a code. On success, buildParam turns the current view state into
 * a GenerateSnapKeyParam and SnapKeyObtainActivity is started. effectDays, singleUse and the
 * selected state of the seven day views are the state that buildParam reads; initData runs in
 * onCreate before initView runs in onCreateView.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.SnapKeyHelper;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.devicemodule.devicemanager.views.ImageValidCodeDialogHelper;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.GenerateSnapKeyParam;
import com.mm.android.mobilecommon.entity.things.SnapKeyEffectPeriod;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速开锁设置页面
 */
public class SnapKeySettingFragment extends BaseFragment implements View.OnClickListener,
        CommonTitle.OnTitleClickListener, DaysSelectDialog.OnDaysSelectedListener {

    private CommonTitle titleBar;
    private ClearEditText nameEdit;
    private TextView recommendView1;
    private TextView recommendView2;
    private TextView recommendView3;
    private TextView recommendView4;
    private RelativeLayout validTimeLayout;
    private TextView validTimeView;
    private LinearLayout chooseDateLayout;
    private RelativeLayout usePeriodLayout;
    private TextView usePeriodView;
    private TextView nextView;
    private TextView switchView;

    /**
     * Day views in the order day1 to day7; index i is paired with weekDayNames[i] in buildParam,
     * so both must keep the same order.
     */
    private List<TextView> dayViews = new ArrayList<>();
    private TextView day1View;
    private TextView day2View;
    private TextView day3View;
    private TextView day4View;
    private TextView day5View;
    private TextView day6View;
    private TextView day7View;

    private SnapKeyHelper snapKeyHelper;
    private DaysSelectDialog daysDialog;
    private PeriodSelectDialog periodDialog;

    /**
     * Zero-pads hours and minutes to two digits, e.g. 8 becomes "08", so the period text keeps the
     * HH:mm-HH:mm shape that buildParam splits.
     */
    private final String timeFormat = "%02d";
    /**
     * Device serial from the DEVICE_SNCODE argument, also sent as the device id of the key
     * request.
     */
    private String deviceSnCode;

    /**
     * Defaults to 1 in initView and is updated by onDaysSelected; values of 7 or more show the
     * weekday picker.
     */
    private int effectDays;     // 生效天数
    /**
     * Mirrors the switch view's selected state; set only by toggleSwitch and read by buildParam.
     */
    private boolean singleUse = false;

    /**
     * Replaced in initData by the week_days string array; it stays seven null entries if initData
     * returns early on an empty serial.
     */
    String[] weekDayNames = new String[7];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_snap_key_setting, container, false);
        initView(root);
        return root;
    }

    /**
     * Builds the request from the current view state; the caller adds type, account and device id.
     * The period text must be in HH:mm-HH:mm form, because it is split on the hyphen and both
     * halves are read.
     */
    private GenerateSnapKeyParam buildParam() {
        GenerateSnapKeyParam param = new GenerateSnapKeyParam();
        param.setName(nameEdit.getText().toString());

        //获取生效天数
        int validDays = effectDays;
        param.setEffectTime(validDays);

        //获取生效时段
        ArrayList<SnapKeyEffectPeriod> periods = new ArrayList<>();
        String usePeriod = usePeriodView.getText().toString();   // eg. 01:05-10:00
        String[] times = usePeriod.split("-");
        // Drops the colons and adds a T prefix and zero seconds, e.g. "01:05-10:00" gives
        // "T010500" and "T100000".
        String beginTime = "T" + times[0].replace(":", "") + "00";
        String endTime = "T" + times[1].replace(":", "") + "00";

        // With fewer than 7 effective days, one period is added for every day view, whatever its
        // selection. With 7 or more, only the selected day views are added, and that is also the
        // only case where the picker is visible (see onDaysSelected).
        boolean allWeek = validDays >= 7;
        if (!allWeek) {
            for (int i = 0; i < dayViews.size(); i++) {
                SnapKeyEffectPeriod period = new SnapKeyEffectPeriod();
                period.setPeriod(weekDayNames[i]);
                period.setBeginTime(beginTime);
                period.setEndTime(endTime);
                periods.add(period);
            }
        } else {
            for (int i = 0; i < dayViews.size(); i++) {
                TextView tv = dayViews.get(i);
                if (tv.isSelected()) {
                    SnapKeyEffectPeriod period = new SnapKeyEffectPeriod();
                    period.setPeriod(weekDayNames[i]);
                    period.setBeginTime(beginTime);
                    period.setEndTime(endTime);
                    periods.add(period);
                }
            }
        }
        // 1 when single use is switched on, -1 otherwise.
        param.setNumber(singleUse ? 1 : -1);
        param.setEffectPeriod(periods);

        return param;
    }

    /**
     * Flips the switch view and keeps singleUse equal to its new selected state.
     */
    private void toggleSwitch() {
        boolean selected = switchView.isSelected();
        switchView.setSelected(!selected);
        singleUse = !selected;
    }

    /**
     * Asks the account service to send a verification code to the given phone or email and handles
     * the reply message on this fragment.
     */
    private void requestValidCode(final UniAccountUniversalInfo accountInfo, final boolean bPhone) {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        ProviderRouter.getAccountService().requestValidCode(accountInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The reply can arrive after the fragment is detached or its activity is
                // finishing, when getActivity and the dialogs are no longer usable, so it is
                // dropped.
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }

                dismissProgressDialog();
                // what == 1 carries a Boolean result in obj; any other value carries an error code
                // in arg1.
                if (msg.what == 1) {
                    boolean bSuccess = (boolean) msg.obj;
                    if (bSuccess) {
                        Intent intent = new Intent();
                        intent.putExtra("IS_SNAP_KEYS_RESET", false);

                        // The parameter is built only at this point, from the view state at the
                        // moment the code request succeeds.
                        GenerateSnapKeyParam param = buildParam();
                        param.setType(bPhone ? "phone" : "email");
                        param.setAccount(accountInfo.getAccount());
                        param.setDeviceId(deviceSnCode);
                        intent.putExtra("SNAP_KEY_REQUEST_PARAM", param);

                        intent.putExtra("ACCOUNT_INFO", accountInfo);
                        intent.putExtra("device_id", deviceSnCode);
                        intent.setClass(getActivity(), SnapKeyObtainActivity.class);
                        // Request code 1; the outcome comes back in onActivityResult.
                        startActivityForResult(intent, 1);
                    } else {
                        showToast(R.string.device_manager_get_valid_code_failed);
                    }
                } else {
                    int errorCode = msg.arg1;

                    switch (errorCode) {
                        // 需要输入图片验证码
                        case 2026:
                        case 2032:
                            String action = bPhone ? "GetValidCodeToPhone" : "GetValidCodeToEmail";
                            ImageValidCodeDialogHelper.showImageValidCodeDialog(getActivity(), action);
                            break;

                        // Hands the account to snapKeyHelper instead of showing an error; the
                        // helper's success callback, set in initData, repeats the request through
                        // requestValidCodeForUser.
                        case 2033:
                            snapKeyHelper.setAccount(accountInfo.getAccount());
                            break;

                        // Other codes are turned into a message through ErrorMessages and shown as
                        // a toast.
                        default:
                            String errorString = ErrorMessages.getErrorMessage(errorCode, getActivity());
                            showToast(errorString);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Reads the device serial from the arguments, which must be non-null. Without a non-empty
     * DEVICE_SNCODE it returns before loading the weekday names and before creating snapKeyHelper.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("DEVICE_SNCODE")) {
            deviceSnCode = arguments.getString("DEVICE_SNCODE");
        }
        if (TextUtils.isEmpty(deviceSnCode)) {
            return;
        }

        weekDayNames = getResources().getStringArray(R.array.week_days);

        // The helper's success callback starts the code request again; its failure callback does
        // nothing.
        snapKeyHelper = new SnapKeyHelper(getContext(), UniAccountUniversalInfo.Usage.GenerateSnapkey, new SnapKeyHelper.SnapKeyHelperCallback() {
            @Override
            public void onSuccess() {
                requestValidCodeForUser();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * bPhone is true exactly when the user info has a non-empty phone; otherwise the email is
     * used, e.g. an empty phone with a set email gives an email request. With no user info, or
     * neither value set, it returns without a request or a message.
     */
    private void requestValidCodeForUser() {
        // 优先使用手机号的验证码
        UniUserInfo info = ProviderRouter.getAccountService().getUserInfo();
        String account = null;
        boolean bPhone = info != null && !TextUtils.isEmpty(info.getPhone());
        if (null != info && !TextUtils.isEmpty(info.getPhone())) {
            account = info.getPhone();
        } else if (info != null && !TextUtils.isEmpty(info.getEmail())) {
            account = info.getEmail();
        }

        if (TextUtils.isEmpty(account)) {
            return;
        }
        UniAccountUniversalInfo accountInfo = bPhone
                ? UniAccountUniversalInfo.createChangePhoneInfo(info.getPhone(), UniAccountUniversalInfo.Usage.GenerateSnapkey)
                : UniAccountUniversalInfo.createChangeEmailInfo(info.getEmail(), UniAccountUniversalInfo.Usage.GenerateSnapkey);
        requestValidCode(accountInfo, bPhone);
    }

    /**
     * Binds the views, routes every clickable one to this fragment's onClick, which dispatches on
     * the view id, and applies the default state.
     */
    private void initView(View v) {
        titleBar = v.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_snap_key_setting);

        nameEdit = v.findViewById(R.id.edt_name);
        nameEdit.setText(getResources().getString(R.string.device_manager_snap_key));       //default name
        // Restricts the key name by a character pattern and limits it to 20 characters.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"), new MaxLengthInputFilter(20)});
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only while the trimmed name is non-empty, so a name of only
                // spaces disables it; nextView is assigned further down, hence the null check.
                if (null != nextView) {
                    String content = s.toString().trim();
                    nextView.setEnabled(content.length() > 0);
                }
            }
        });
        recommendView1 = v.findViewById(R.id.recommend_tv1);
        recommendView2 = v.findViewById(R.id.recommend_tv2);
        recommendView3 = v.findViewById(R.id.recommend_tv3);
        recommendView4 = v.findViewById(R.id.recommend_tv4);

        day1View = v.findViewById(R.id.day1);
        day2View = v.findViewById(R.id.day2);
        day3View = v.findViewById(R.id.day3);
        day4View = v.findViewById(R.id.day4);
        day5View = v.findViewById(R.id.day5);
        day6View = v.findViewById(R.id.day6);
        day7View = v.findViewById(R.id.day7);
        // The order added here fixes the index used with weekDayNames in buildParam.
        dayViews.add(day1View);
        dayViews.add(day2View);
        dayViews.add(day3View);
        dayViews.add(day4View);
        dayViews.add(day5View);
        dayViews.add(day6View);
        dayViews.add(day7View);

        validTimeLayout = v.findViewById(R.id.valid_time_rl);
        validTimeView = v.findViewById(R.id.valid_time);
        usePeriodLayout = v.findViewById(R.id.use_time_period_rl);
        usePeriodView = v.findViewById(R.id.use_time_period);
        chooseDateLayout = v.findViewById(R.id.choose_date_ll);
        switchView = v.findViewById(R.id.switch_tv);
        nextView = v.findViewById(R.id.tv_next);

        titleBar.setOnTitleClickListener(this);
        recommendView1.setOnClickListener(this);
        recommendView2.setOnClickListener(this);
        recommendView3.setOnClickListener(this);
        recommendView4.setOnClickListener(this);
        for (int i = 0; i < dayViews.size(); i++) {
            dayViews.get(i).setOnClickListener(this);
        }
        validTimeLayout.setOnClickListener(this);
        usePeriodLayout.setOnClickListener(this);
        switchView.setOnClickListener(this);
        nextView.setOnClickListener(this);

        // Defaults are one effective day and all seven weekdays selected.
        effectDays = 1;     //默认生效天数
        validTimeView.setText(effectDays + getResources().getString(R.string.device_manager_day));
        selectAllDays(true);
    }

    @Override
    public void onTitleClick(int type) {
        // Type 0 is treated as the back action and finishes the host activity; other types are
        // ignored.
        if (type == 0) {
            getActivity().finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_next) {
            // Fast repeated taps are dropped, but the click is still reported to the tracker
            // before returning.
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            requestValidCodeForUser();
        } else if (vId == R.id.valid_time_rl) {
            showDaysDialog();
        } else if (vId == R.id.use_time_period_rl) {
            // The dialog opens at 00:00 to 23:59. A choice that fails checkTimePeriod leaves the
            // dialog open so the user can pick again.
            showPeriodDialog(0, 0, 23, 59, new PeriodSelectDialog.OnPeriodSelectedListener() {
                @Override
                public void onPeriodSelected(int beginHour, int beginMinute, int endHour, int endMinute, BaseDialogFragment fragment) {
                    boolean check = checkTimePeriod(beginHour, beginMinute, endHour, endMinute);
                    if (!check) {
                        return;
                    }
                    // Zero-pads each part, e.g. 8, 5, 18, 30 gives "08:05-18:30", the format that
                    // buildParam later parses.
                    usePeriodView.setText(String.format(timeFormat, beginHour) + ":" + String.format(timeFormat, beginMinute)
                            + "-" + String.format(timeFormat, endHour) + ":" + String.format(timeFormat, endMinute));
                    fragment.dismiss();
                }
            });
        } else if (vId == R.id.recommend_tv1) {
            nameEdit.setText(R.string.device_manager_key_name_recommend_father);
        } else if (vId == R.id.recommend_tv2) {
            nameEdit.setText(R.string.device_manager_key_name_recommend_mother);
        } else if (vId == R.id.recommend_tv3) {
            nameEdit.setText(R.string.device_manager_key_name_recommend_children);
        } else if (vId == R.id.recommend_tv4) {
            nameEdit.setText(R.string.device_manager_key_name_recommend_nanny);
        } else if (vId == R.id.switch_tv) {
            toggleSwitch();
        } else if (vId == R.id.day1 || vId == R.id.day2 || vId == R.id.day3 || vId == R.id.day4 || vId == R.id.day5
                || vId == R.id.day6 || vId == R.id.day7) {
            onDayIdClicked(vId);
        }

        // Every click that passes the fast-click check reaches this tracking call once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps a day view id to its view field and toggles that day.
     */
    private void onDayIdClicked(int vId) {
        if (vId == R.id.day1) {
            toggleDay(day1View);
        } else if (vId == R.id.day2) {
            toggleDay(day2View);
        } else if (vId == R.id.day3) {
            toggleDay(day3View);
        } else if (vId == R.id.day4) {
            toggleDay(day4View);
        } else if (vId == R.id.day5) {
            toggleDay(day5View);
        } else if (vId == R.id.day6) {
            toggleDay(day6View);
        } else if (vId == R.id.day7) {
            toggleDay(day7View);
        }
    }

    /**
     * Refuses to deselect the only selected day, so at least one weekday always stays selected.
     * Selected days use color c43 and unselected days c41.
     */
    private void toggleDay(TextView dayView) {

        int selectedCount = 0;
        for (TextView tv : dayViews) {
            if (tv.isSelected()) {
                selectedCount++;
            }
        }

        if (selectedCount == 1 && dayView.isSelected()) {
            showToast(R.string.device_manager_key_date_not_empty);
            return;
        }

        boolean selected = dayView.isSelected();
        dayView.setSelected(!selected);
        dayView.setTextColor(dayView.isSelected()
                ? getResources().getColor(R.color.c43) : getResources().getColor(R.color.c41));
    }

    /**
     * Only true has an effect; passing false leaves the views unchanged.
     */
    private void selectAllDays(boolean select) {
        if (select) {
            for (int i = 0; i < dayViews.size(); i++) {
                dayViews.get(i).setSelected(true);
                dayViews.get(i).setTextColor(getResources().getColor(R.color.c43));
            }
        }
    }

    /**
     * 生效天数选择
     */
    private void showDaysDialog() {
        // Creates a new dialog each time, passes the current effectDays under STAY_TIME and
        // receives the choice through onDaysSelected.
        daysDialog = new DaysSelectDialog();
        daysDialog.setOnDaysSelectedListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("STAY_TIME", effectDays);
        daysDialog.setArguments(bundle);
        daysDialog.show(getFragmentManager(), "StayLongSelectDialog");
    }

    /**
     * 生效天数选择的回调
     */
    @Override
    public void onDaysSelected(int days) {
        daysDialog.dismiss();
        effectDays = days;
        validTimeView.setText(effectDays + getResources().getString(R.string.device_manager_day));
        // The weekday picker is shown only from 7 days upward, the same case in which buildParam
        // reads the selected days.
        chooseDateLayout.setVisibility(effectDays > 6 ? View.VISIBLE : View.GONE);
    }

    /**
     * 生效时段选择
     */
    private void showPeriodDialog(int beginHour, int beginMinute, int endHour, int endMinute, PeriodSelectDialog.OnPeriodSelectedListener listener) {
        periodDialog = new PeriodSelectDialog();
        periodDialog.setOnPeriodSelectedListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR", beginHour);
        bundle.putInt("BEGIN_MINUTE", beginMinute);
        bundle.putInt("END_HOUR", endHour);
        bundle.putInt("END_MINUTE", endMinute);
        periodDialog.setArguments(bundle);
        periodDialog.show(getFragmentManager(), "K5TimeSelectDialog");
    }

    /**
     * 生效时间段需大于10分钟，否则做提示
     */
    public boolean checkTimePeriod(int beginHour, int beginMinute, int endHour, int endMinute) {
        // Compares minutes since midnight, and the difference must be more than 10. For example,
        // 09:00-09:10 gives 10 and is rejected, while 09:00-09:11 passes; an end before the start
        // gives a negative value and is rejected too.
        int b = beginHour * 60 + beginMinute;
        int e = endHour * 60 + endMinute;
        if (e - b > 10) {
            return true;
        } else {
            showToast(R.string.device_manager_time_set_tenmin_error);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK passes the returned data to the host activity and closes it, and result 2
        // closes it without a result. Any other result, including cancel, keeps this screen open;
        // the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else if (resultCode == 2) {
            getActivity().finish();
        }
    }
}
