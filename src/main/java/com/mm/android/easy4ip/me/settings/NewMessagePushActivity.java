/*
 * Settings screen for new-message push. It has a remind toggle that shows or hides a time-window
 * row, and a switch for home-page alarm messages. onCreate finds the views, sets up the message
 * switch, then creates the presenter and listeners. The presenter takes clicks on the period row
 * and the remind icon, and answers through MessagePushView callbacks such as setRemindChecked,
 * showPeriodPicker and applyPeriod. The period is stored in PeriodStore as "begin-end" with "H:M"
 * times. The switch state is cached in DataStore under HOME_DEVICE_LIST_MESSAGE_DISPLAY and kept
 * in line with the server switch "HomePageAlarm".
 */
package com.mm.android.easy4ip.me.settings;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.SetEnable;
import com.mm.android.common.baseclass.BaseFragmentActivity;
import com.mm.android.devicemodule.devicemanager.views.PeriodPickerDialog;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.presenter.MessagePushPresenter;
import com.mm.android.easy4ip.me.settings.view.MessagePushView;
import com.mm.android.logic.store.PeriodStore;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class NewMessagePushActivity extends BaseFragmentActivity implements MessagePushView, CommonItem.OnCommonSwitchClickListener, CommonTitle.OnTitleClickListener {
    public MessagePushPresenter presenter;
    CommonTitle titleBar;
    CommonItem messageItem;
    ImageView remindIcon;
    RelativeLayout periodLayout;

    private TextView beginTime;
    private TextView endTime;
    private TextView nextDayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgpull_notify_setting);
        findViews();
        initMessageItem();
        // initListeners runs last because it reads titleBar, remindIcon, periodLayout and the time
        // labels that findViews assigns, and it creates the presenter that later callbacks use.
        initListeners();
    }

    private void initListeners() {
        titleBar.setOnTitleClickListener(this);
        presenter = new MessagePushPresenter(this);
        // Both the period row and the remind icon pass their clicks to the presenter, which calls
        // back into this view to change the UI.
        periodLayout.setOnClickListener(presenter);
        remindIcon.setOnClickListener(presenter);

        // At this point the icon's selected state still comes from the layout, because
        // setRemindChecked runs below. The tag names the event for the next click: "Close" when
        // reminding is on, "Open" when it is off.
        if (registerActionReceiver()) {
            remindIcon.setTag(R.id.flurryId, "meMessageRemindClose");
        } else {
            remindIcon.setTag(R.id.flurryId, "meMessageRemindOpen");
        }

        // The remind state shown comes from the push config provider, not from anything saved on
        // this screen.
        if (true == ProviderRouter.getPushConfigProvider().isPushEnabled()) {
            setRemindChecked(true);
            String peroid = PeriodStore.getPeriod();
            // An empty stored period leaves the time labels as the layout sets them. Otherwise
            // "22:00-06:00" splits into begin "22:00" and end "06:00".
            if (!"".equals(peroid)) {
                String[] temporaryTime = peroid.split("-");

                String begin = temporaryTime[0];
                String end = temporaryTime[1];
                // With "22:00-06:00" the start is after the end, so the next-day label is shown;
                // with "08:00-18:00" it is hidden.
                if (isStartAfter(begin,end)) {
                    nextDayText.setVisibility(View.VISIBLE);
                } else {
                    nextDayText.setVisibility(View.GONE);
                }
                beginTime.setText(begin);
                endTime.setText(end);
            }
        } else {
            setRemindChecked(false);
        }
        // loadData runs after the local state is drawn, so any presenter callbacks it causes can
        // overwrite that state.
        presenter.loadData();
    }

    private void findViews() {
        titleBar = findViewById(R.id.msg_setting_title);
        remindIcon = findViewById(R.id.me_settings_msg_right_icon);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.me_setting_recieve_new_message);
        periodLayout = findViewById(R.id.me_settings_period_layout);
        beginTime = findViewById(R.id.me_settings_time_begin);
        endTime = findViewById(R.id.me_settings_time_end);
        nextDayText = findViewById(R.id.me_settings_next_day);
    }

    private void initMessageItem() {
        messageItem = findViewById(R.id.device_main_message_display_item);
        messageItem.setTitle(R.string.homePage_message_show);
        messageItem.getTittle().setTextSize(15);
        messageItem.setSubVisible(false);
        messageItem.setSwitchVisible(true);
        messageItem.setBottomLineVisible(false);
        messageItem.setOnSwitchClickListener(this);
        // The cached value, true when nothing is stored, is shown at once; the server reply
        // handled below may replace it.
        boolean messageDisplayEnable = DataStore.getInstance(this).getBoolean(
                "HOME_DEVICE_LIST_MESSAGE_DISPLAY", true);
        messageItem.setSwitchSelected(messageDisplayEnable);
        ProviderRouter.getPushConfigProvider().unbindPushAlias("HomePageAlarm", new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A reply with what == 1 carries the list of user switches in obj. Only an entry
                // named HomePageAlarm, matched without regard to case, updates the switch and the
                // cache; any other reply keeps the cached value.
                if (1 == msg.what) {
                    List<GetEnable.ResponseData.SwitchesElement> userSwitches =
                            (List<GetEnable.ResponseData.SwitchesElement>) msg.obj;
                    if (userSwitches != null && userSwitches.size() > 0) {
                        for (GetEnable.ResponseData.SwitchesElement e : userSwitches) {
                            if ("HomePageAlarm".equalsIgnoreCase(e.userSwitch)) {
                                // Only the exact string "on" selects the switch; any other value
                                // deselects it.
                                messageItem.setSwitchSelected("on".equals(e.enable) ? true : false);
                                DataStore.getInstance(NewMessagePushActivity.this).putBoolean(
                                        "HOME_DEVICE_LIST_MESSAGE_DISPLAY", messageItem.isSwitchSelected());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCommonSwitchClick(View view) {
        if (view.getId() == R.id.device_main_message_display_item) {
            // The switch is not flipped here. The wanted value is the opposite of what is shown,
            // and the switch and the cache change only when the server replies with what == 1, so
            // a failed request leaves both as they were.
            final boolean enable = !messageItem.isSwitchSelected();
            List<SetEnable.RequestData.SwitchesElement> userSwitches =
                    new ArrayList<SetEnable.RequestData.SwitchesElement>();
            SetEnable.RequestData.SwitchesElement element = new SetEnable.RequestData.SwitchesElement();
            element.enable = enable ? "on" : "off";
            element.userSwitch = "HomePageAlarm";
            userSwitches.add(element);
            showLoading("");
            ProviderRouter.getPushConfigProvider().setSwitches(userSwitches, new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // The loading view opened above is hidden for every reply, success or not.
                    hideLoading3();
                    if (1 == msg.what) {
                        DataStore.getInstance(NewMessagePushActivity.this).putBoolean(
                                "HOME_DEVICE_LIST_MESSAGE_DISPLAY", enable);
                        messageItem.setSwitchSelected(enable);
                    }
                }
            });
        }
    }

    /**
     * Splits each "H:M" string at ':' and compares hour, then minute, returning true when the
     * start is the same as or later than the end, which means the window runs into the next day.
     * Examples: "23:00","07:30" gives true (23 > 7); "08:15","08:15" gives true (minutes equal);
     * "08:00","17:00" gives false. A string without ':' or with non-numeric parts throws.
     */
    public boolean isStartAfter(String time, String time1){
        String[] begin = time.split(":");
        String[] end = time1.split(":");

        int beginHour = Integer.parseInt(begin[0]);
        int beginMinute = Integer.parseInt(begin[1]);
        int endHour = Integer.parseInt(end[0]);
        int endMinute = Integer.parseInt(end[1]);

        if (beginHour > endHour) {
            return true;
        }else if(beginHour == endHour){
            if(beginMinute>=endMinute){
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRemindChecked(boolean isChecked) {
        remindIcon.setSelected(isChecked);
        // The period row is visible only while reminding is on.
        periodLayout.setVisibility(isChecked ? View.VISIBLE: View.GONE);
    }

    @Override
    public boolean registerActionReceiver() {
        // Reports the remind icon's selected state; initListeners uses it to choose the tracking
        // tag.
        return remindIcon.isSelected();
    }

    @Override
    public void showLoading(String content) {
        showLoading(content, false);
    }

    @Override
    public void hideLoading3() {
        hideLoading();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showToast2(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorMessage(String err, int errorCode) {
        showToastWithCode(err, errorCode);
    }

    @Override
    public void applyPeriod(String period) {
        // A value with no "-" resets the period to the whole day, 00:00 to 23:59. The next-day
        // label is hidden in that branch.
        if (period.contains("-")) {
            String[] temp = period.split("-");
            String begin = temp[0];
            String end = temp[1];
            beginTime.setText(begin);
            endTime.setText(end);

            if (isStartAfter(begin,end)) {
                nextDayText.setVisibility(View.VISIBLE);
            } else {
                nextDayText.setVisibility(View.GONE);
            }
        } else {
            beginTime.setText("00:00");
            endTime.setText("23:59");
            nextDayText.setVisibility(View.GONE);
        }
        // The saved value is rebuilt from the labels, so both branches store "begin-end" in the
        // form initListeners parses on the next launch.
        PeriodStore.savePeriod(beginTime.getText().toString()
                + "-" + endTime.getText().toString());
    }

    @Override
    public void showPeriodPicker(int beginHour, int beginMinute, int endHour, int endMinute) {
        PeriodPickerDialog periodPickerDialog = new PeriodPickerDialog();
        periodPickerDialog.setOnPeriodSelectedListener(new PeriodPickerDialog.OnPeriodSelectedListener() {
            @Override
            public void onPeriodSelected(int startHour, int startMinute, int endHour,
                          int endMinute, BaseDialogFragment baseDialog) {
                // The presenter gets the chosen times before the dialog closes.
                presenter.onPeriodSelected(startHour, startMinute, endHour, endMinute);
                baseDialog.dismiss();
            }
        });
        // The current period is passed to the dialog as arguments under these four keys.
        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR", beginHour);
        bundle.putInt("BEGIN_MINUTE", beginMinute);
        bundle.putInt("END_HOUR", endHour);
        bundle.putInt("END_MINUTE", endMinute);
        periodPickerDialog.setArguments(bundle);
        periodPickerDialog.show(getSupportFragmentManager(), "PeriodSelectDialog");
    }

    @Override
    public void setEditable(boolean canEdit) {

    }

    @Override
    public void showNotice(String text) {

    }

    @Override
    public void onDialogButtonClick(int i) {
        // Only button index 0 closes the screen; other indexes are ignored.
        if (i == 0) {
            finish();
        }
    }

    @Override
    public void setSwitchLoading(boolean isLoading) {

    }

    @Override
    public boolean unregisterActionReceiver() {
         return false;
    }

    @Override
    public boolean isConfirmed() {
        return false;
    }

    @Override
    public void refreshData() {

    }
}
