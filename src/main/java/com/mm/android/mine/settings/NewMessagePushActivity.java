/*
 * Lets the user turn new-message push on or off, choose the daily period in which notifications
 * arrive, and toggle whether home-page alarm messages are shown. onCreate binds the views, sets up
 * the home-page message switch, and then loadSettings creates a SettingsPresenter. The presenter
 * handles clicks on the period row and the push icon and reports back through the SettingsView
 * methods. The period is stored in DataStore as a begin-end string of hour:minute times, under the
 * user id followed by msgNotifyTime. loadSettings reads it for display and showAccount rewrites
 * it. The home-page switch mirrors a server switch named HomePageAlarm and is cached in DataStore
 * under a key built from the user id.
 */
package com.mm.android.mine.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.SetEnable;
import com.mm.android.mine.R;
import com.mm.android.mine.settings.contract.SettingsView;
import com.mm.android.mine.settings.presenter.SettingsPresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * "New messages push"
 *
 */
@SuppressLint("HandlerLeak")
public class NewMessagePushActivity extends BaseFragmentActivity implements CommonItem.SwitchClickListener, SettingsView, CommonTitle.OnTitleClickListener {
    CommonTitle titleBar;
    CommonItem messageItem;

    /**
     * The period row is visible only while the push switch is selected; see setAutoUpdate.
     */
    RelativeLayout periodLayout;

    private TextView beginTimeView;
    private TextView endTimeView;
    private TextView nextDayView;

    /**
     * The switch button that shows or hides the notify period.
     */
    ImageView switchIcon;
    /**
     * Created in loadSettings, so it is still null while initView and setupMessageSwitch run.
     */
    public SettingsPresenter presenter;

    private void loadSettings() {
        titleBar.setOnTitleClickListener(this);
        presenter = new SettingsPresenter(this);
        periodLayout.setOnClickListener(presenter);
        switchIcon.setOnClickListener(this.presenter);

        // The saved period is shown only when push is on; with push off the period row is hidden
        // and the time views keep their layout text.
        if (true == ProviderRouter.getPushConfigProvider().isPushEnabled()) {
            setAutoUpdate(true);
            DataStore dataStore = DataStore.getInstance(this);
            String period = dataStore.getString(ProviderRouter.getUserProvider().getUserId() + "msgNotifyTime");
            // An empty string means no period was saved; a saved value is expected as begin-end
            // with hour:minute on each side, as showAccount writes it.
            if (!"".equals(period)){
                String[] periodSplit = period.split("-");
                String beginTimeVal=periodSplit[0];
                String endTimeVal=periodSplit[1];
                // For example, 22:00-06:00 ends before it starts, so the next-day label is shown.
                if(isOvernightRange(beginTimeVal,endTimeVal)){
                    nextDayView.setVisibility(View.VISIBLE);
                }else{
                    nextDayView.setVisibility(View.GONE);
                }
                beginTimeView.setText(beginTimeVal);
                endTimeView.setText(endTimeVal);
            }
        } else {
            setAutoUpdate(false);
        }
        // The presenter is asked for the push switch state only after the cached period has been
        // drawn.
        presenter.loadPushSwitch();
    }


    private void setupMessageSwitch() {
        messageItem = findViewById(R.id.device_main_message_display_item);
        // When feature 5 is enabled, the home-page message row is hidden and the server query
        // below is skipped.
        boolean hasAlarm = ProviderRouter.getUserProvider().isFeatureEnabled(5);
        if (hasAlarm) {
            messageItem.setVisibility(View.GONE);
            return;
        }
        messageItem.setTitle(R.string.homePage_message_show);
        messageItem.getTittle().setTextSize(15.0F);
        messageItem.setSubVisible(false);
        messageItem.setSwitchVisible(true);
        messageItem.setBottomLineVisible(false);
        messageItem.setOnSwitchClickListener(this);
        messageItem.refreshLayout();
        final long userId = ProviderRouter.getUserProvider().getUserId();
        // The cached value, true when never stored, is shown first so the switch has a state
        // before the server answers.
        boolean isDisplayMsg = DataStore.getInstance(this).getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, true);
        messageItem.setSwitchSelected(isDisplayMsg);

        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (1 == msg.what) {
                    List<GetEnable.ResponseData.SwitchesElement> list = (List<GetEnable.ResponseData.SwitchesElement>) msg.obj;
                    if (null != list && list.size() > 0) {
                        for (GetEnable.ResponseData.SwitchesElement data : list) {
                            // Only the element named HomePageAlarm, matched ignoring case, updates
                            // the switch. Exactly "on" selects it and any other value clears it,
                            // and the result is written back to the cache.
                            if ("HomePageAlarm".equalsIgnoreCase(data.userSwitch)) {
                                messageItem.setSwitchSelected("on".equals(data.enable));
                                DataStore.getInstance(NewMessagePushActivity.this).putBoolean("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, messageItem
                                        .isSwitchSelected());
                            }
                        }
                    }
                }
            }
        };

        // Sends the request with the switch name HomePageAlarm; the reply reaches the handler
        // above, where code 1 carries the list of switches.
        ProviderRouter.getPushConfigProvider().unbindPushAlias("HomePageAlarm", handler);
    }

    private void initView() {
        titleBar = findViewById(R.id.msg_setting_title);
        switchIcon = findViewById(R.id.me_settings_msg_right_icon);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string
                .me_setting_recieve_new_message);

        periodLayout = findViewById(R.id.me_settings_period_layout);

        beginTimeView = (TextView) findViewById(R.id.me_settings_time_begin);
        endTimeView = (TextView) findViewById(R.id.me_settings_time_end);
        nextDayView = (TextView) findViewById(R.id.me_settings_next_day);
    }

    @Override
    public void setAutoUpdate(boolean isAuto) {
        // The icon's selected flag is the push switch state, and isSupported reads it back.
        switchIcon.setSelected(isAuto);
        periodLayout.setVisibility(isAuto ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAccount(String accountStr) {
        String period;
        // A period without "-" falls back to the full day 00:00-23:59; the next-day label is hidden
        // in that case.
        if (accountStr.contains("-")) {
            String[] periodSplit = accountStr.split("-");
            String beginTimeVal=periodSplit[0];
            String endTimeVal=periodSplit[1];
            beginTimeView.setText(beginTimeVal);
            endTimeView.setText(endTimeVal);
            if(isOvernightRange(beginTimeVal,endTimeVal)){
                nextDayView.setVisibility(View.VISIBLE);
            }else{
                nextDayView.setVisibility(View.GONE);
            }
        } else {
            beginTimeView.setText("00:00");
            endTimeView.setText("23:59");
            nextDayView.setVisibility(View.GONE);
        }

        // The period is rebuilt from the displayed text rather than from accountStr, so the
        // 00:00-23:59 fallback is what gets saved when no '-' was present.
        period = beginTimeView.getText().toString() + "-" + endTimeView.getText().toString();
        DataStore.getInstance(this).putString(ProviderRouter.getUserProvider().getUserId() + "msgNotifyTime", period);
    }

    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void showProgress(int msgId, int backId) {
        showErrorToast(msgId, backId);
    }

    @Override
    public void showToast(String toastText) {
        showToastText(toastText);
    }

    @Override
    public void dismissProgress() {
        showLoading4();
    }

    @Override
    public boolean isSupported() {
        // Reports the push switch state held in switchIcon's selection.
        return switchIcon.isSelected();
    }

    /**
     * This callback and the ones below have no effect on this screen; isLoggedIn and
     * isNetworkAvailable always report false.
     */
    @Override
    public void setPushEnabled(boolean enabled) {
    }

    @Override
    public void setVoiceEnabled(boolean enabled) {
    }

    @Override
    public void refreshCache() {
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void showHint(String text) {
    }

    @Override
    public void showRange(int beginHour, int beginMinute, int endHour, int endMinute) {
        // Opens the period picker preset to the given times; on confirm the presenter saves the
        // chosen period and the dialog closes.
        PeriodSelectDialog periodSelectDialog = new PeriodSelectDialog();
        periodSelectDialog.setOnPeriodSelectedListener(new PeriodSelectDialog.OnPeriodSelectedListener() {
            @Override
            public void onPeriodSelected(int beginHour, int beginMinute, int endHour, int endMinute, BaseDialogFragment dialog) {
                presenter.saveMsgNotifyTime(beginHour, beginMinute, endHour, endMinute);
                dialog.dismiss();
            }
        });
        Bundle args = new Bundle();
        args.putInt("BEGIN_HOUR",beginHour);
        args.putInt("BEGIN_MINUTE",beginMinute);
        args.putInt("END_HOUR",endHour);
        args.putInt("END_MINUTE",endMinute);
        periodSelectDialog.setArguments(args);

        periodSelectDialog.show(getSupportFragmentManager(),"PeriodSelectDialog");
    }

    /**
     * Returns true when the end time is not after the start, so the period runs into the next day.
     * For 23:00 to 07:00, 23 > 7 gives true. For 09:15 to 09:15 the hours are equal and 15 >= 15,
     * so an equal start and end also counts as overnight. For 08:00 to 20:00 the result is false.
     * Each argument must have the form hour:minute for the split and parse to succeed.
     */
    public boolean isOvernightRange(String statTime,String endTime){

        String[] statTimeArray=statTime.split(":");
        String[] endTimeArray=endTime.split(":");

        int statHour=Integer.parseInt(statTimeArray[0]);
        int statMinute=Integer.parseInt(statTimeArray[1]);

        int endHour=Integer.parseInt(endTimeArray[0]);
        int endMinute=Integer.parseInt(endTimeArray[1]);

        if(statHour>endHour){
            return true;
        }else if( (statHour==endHour) && (statMinute>=endMinute) ){
            return true;
        }
        return false;
    }

    @Override
    public void onCommonSwitchClick(final View view) {
        if (view.getId() == R.id.device_main_message_display_item) {
            // The new state is the opposite of what the switch now shows. The switch and the cache
            // change only after the server replies with code 1, so a failed request leaves both as
            // they were.
            final boolean enabled = !messageItem.isSwitchSelected();
            List<SetEnable.RequestData.SwitchesElement> list = new ArrayList<>();
            SetEnable.RequestData.SwitchesElement swtichData = new SetEnable.RequestData.SwitchesElement();
            swtichData.enable = enabled ? "on" : "off";
            swtichData.userSwitch = "HomePageAlarm";
            list.add(swtichData);
            // dismissProgress opens the progress dialog through showLoading4, and the handler
            // closes it with hideLoading whatever the reply.
            dismissProgress();
            MessageHandler handler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    NewMessagePushActivity.this.hideLoading();
                    if (1 == msg.what) {
                        long userId = ProviderRouter.getUserProvider().getUserId();
                        DataStore.getInstance(NewMessagePushActivity.this).putBoolean("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, enabled);
                        messageItem.setSwitchSelected(enabled);
                    }
                }
            };
            ProviderRouter.getPushConfigProvider().setSwitches(list, handler);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgpull_notify_setting);
        // initView must run before loadSettings, which attaches listeners to the views it binds
        // and creates the presenter.
        initView();
        setupMessageSwitch();
        loadSettings();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 closes the screen; other title ids are ignored.
        switch(id){
            case 0:
                finish();
                break;
        }
    }
}
