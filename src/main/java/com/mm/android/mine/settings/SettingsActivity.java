/*
 * Settings screen: it binds its views, then registers a SettingsPresenter as the click listener
 * for most rows, and the presenter calls back through the SettingsView methods implemented here.
 * It shows a message-notify period as begin and end times, stored per user under the user id
 * followed by "msgNotifyTime". A next-day label is shown whenever begin is not earlier than end.
 * The cache total is summed on a worker thread over the image disk cache, cloud image and log
 * directories, then posted to the UI thread. Clearing deletes those locations plus the file cache.
 * The cellular reminder, advert state and decode type are kept in DataStore.
 */
package com.mm.android.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mine.R;
import com.mm.android.mine.settings.contract.SettingsView;
import com.mm.android.mine.settings.presenter.SettingsPresenter;
import com.mm.android.mine.views.ImouSwitch;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog;
import com.mm.android.mobilecommon.utils.FileUtils2;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseFragmentActivity implements SettingsView {
    /**
     * Created in init and registered as the listener for most rows, so it is null until init has
     * run.
     */
    public SettingsPresenter presenter;

    private Toolbar toolbar;
    private ImouSwitch cellularSwitch;
    private TextView logoutText, resetPwdText, accountSafetyText, aboutText, experienceText;
    private TextView beginTimeText, endTimeText, msgNotifyText, nextDayText;
    private RelativeLayout decodeTypeLayout;
    private RelativeLayout clearCacheLayout, customizeHomeLayout, deviceDisplayLayout;
    private ImouSwitch advertSwitch;
    private RelativeLayout advertLayout;
    private TextView totalCacheText, decodeTypeText;
    private ProgressBar clearCacheProgress;
    private TextView deviceDisplayModeText;
    private RelativeLayout homeMessageLayout;
    private ImouSwitch homeMessageSwitch;

    /**
     * Megabyte total written by the worker in refreshCacheSize and by clearCache2, and read on the
     * UI thread to build the size label.
     */
    private double cacheSizeMb;

    /**
     * Empties the image loader's memory and disk caches, then deletes the cloud image, log and
     * file cache paths, then shows zero. An exception skips the remaining steps and is only
     * printed, and the log line runs in both cases.
     */
    private void clearCache2() {
        try {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();

            FileUtils2.deletePath(ProviderRouter.getAppProvider().getCloudCacheImagePath());
            FileUtils2.deletePath(ProviderRouter.getAppProvider().getLogPath());
            FileUtils2.deletePath(ProviderRouter.getAppProvider().getFileCachePath());

            // Concatenating the double 0 gives "0.0MB", the exact text refreshCache compares
            // against to skip its confirm dialog.
            cacheSizeMb = 0;
            totalCacheText.setText(cacheSizeMb + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("32752", "setting activity clear cache over");
    }

    /**
     * Hides the size text behind the progress bar while three directories are measured off the UI
     * thread, then restores the text with the new total.
     */
    private void refreshCacheSize() {
        clearCacheProgress.setVisibility(View.VISIBLE);
        totalCacheText.setVisibility(View.GONE);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File diskCacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
                    String cloudCacheImagePath = ProviderRouter.getAppProvider().getCloudCacheImagePath();
                    String logPath = ProviderRouter.getAppProvider().getLogPath();

                    File cloudCacheImageDir = new File(cloudCacheImagePath);
                    File logDir = new File(logPath);

                    // Each part is rounded to three decimals before summing. For example, 1.23456
                    // MB becomes Math.round(1234.56) = 1235, divided by 1000.0 gives 1.235.
                    double diskCacheSzie = Math.round(getFileSizeMb(diskCacheDir) * 1000) / 1000.0;
                    double cloudCacheImageSize = Math.round(getFileSizeMb(cloudCacheImageDir) * 1000) / 1000.0;
                    double logDirSize = Math.round(getFileSizeMb(logDir) * 1000) / 1000.0;

                    cacheSizeMb = diskCacheSzie + cloudCacheImageSize + logDirSize;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearCacheProgress.setVisibility(View.GONE);
                        totalCacheText.setVisibility(View.VISIBLE);
                        // Locale.US keeps a dot as the decimal separator, so a zero total reads
                        // "0.0MB" as refreshCache expects. A total of 1.235 shows as "1.2MB".
                        totalCacheText.setText(String.format(Locale.US, "%.1f", cacheSizeMb) + "MB");
                    }
                });
            }
        });
    }

    /**
     * Sums file lengths under f recursively, in megabytes. A path that does not exist counts 0,
     * and so does a directory that is empty or whose listing returns null.
     */
    public static double getFileSizeMb(File f) {//取得文件夹大小
        if (!f.exists()) {
            return 0;
        }
        if (f.isDirectory()) {
            double size = 0;
            File flist[] = f.listFiles();

            if (flist != null && flist.length != 0) {
                for (int i = 0; i < flist.length; i++) {
                    size = size + getFileSizeMb(flist[i]);
                }
            }
            return size;
        } else {
            // Bytes to megabytes by dividing twice by 1024; for example, a 3145728-byte file gives
            // 3.0.
            return f.length() / 1024.0 / 1024.0;
        }
    }

    /**
     * Runs after init, so the rows hidden here still have the presenter as their listener. Each
     * row is hidden only when its config provider reports the function as off.
     */
    private void hideUnsupportedItems() {
        if (!FunctionConfigProvider.getInstance().isBuriedPointEnable()) {
            experienceText.setVisibility(View.GONE);
        }

        if (!AppConfigProvider.getInstance().isResetPasswordEnabled()) {
            resetPwdText.setVisibility(View.GONE);
        }

        if (!FunctionConfigProvider.getInstance().isAdvertEnable()) {
            advertLayout.setVisibility(View.GONE);
        }
    }

    private void init() {
        presenter = new SettingsPresenter(this);
        //监听推送开关
        if (true == ProviderRouter.getPushConfigProvider().isPushEnabled()) {
            setAutoUpdate(true);
            // The saved value has the form "begin-end", for example "22:00-07:00", and is split on
            // the dash. A saved value with no dash would leave index 1 out of range.
            String msgNotifyTime = DataStore.getInstance(this).getString(ProviderRouter.getUserProvider().getUserId() + "msgNotifyTime");
            if (!"".equals(msgNotifyTime)) {
                String[] strArray = msgNotifyTime.split("-");
                String beginTime = strArray[0];
                String endTime = strArray[1];

                // For "22:00-07:00", hour 22 is later than 7, so the next-day label is shown.
                if (isBeginAfterEnd(beginTime, endTime)) {
                    nextDayText.setVisibility(View.VISIBLE);
                } else {
                    nextDayText.setVisibility(View.GONE);
                }

                beginTimeText.setText(beginTime);
                endTimeText.setText(endTime);
            }
        } else {
            setAutoUpdate(false);
        }

        // The advert switch state is fetched only when adverts are enabled, matching
        // hideUnsupportedItems hiding that row otherwise.
        presenter.loadMsgNotifyTime();
        if (FunctionConfigProvider.getInstance().isAdvertEnable()) {
            presenter.loadPushSwitch();
        }

        //联网始终不提醒
        boolean isCellularShow = DataStore.getInstance(this).getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId());
        // The key is a fixed prefix plus the user id, so each account keeps its own choice, and
        // the listener below writes the same key.
        cellularSwitch.setChecked(isCellularShow);
        cellularSwitch.setClickable(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        accountSafetyText.setOnClickListener(presenter);
        msgNotifyText.setOnClickListener(presenter);
        // Users with label 1 get the home message switch in place of the notify-period row, and
        // the switch state is then requested from the presenter.
        if (ProviderRouter.getUserProvider().getUserInfo().getLabel() == 1) {
            msgNotifyText.setVisibility(View.GONE);
            homeMessageLayout.setVisibility(View.VISIBLE);
            homeMessageSwitch.setOnClickListener(presenter);
            presenter.loadHomeAlarmSwitch();
        } else {
            msgNotifyText.setVisibility(View.VISIBLE);
            homeMessageLayout.setVisibility(View.GONE);
        }

        cellularSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                DataStore.getInstance(SettingsActivity.this).putBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId(), isChecked);
            }
        });

        logoutText.setOnClickListener(presenter);
        resetPwdText.setOnClickListener(presenter);
        aboutText.setOnClickListener(presenter);
        customizeHomeLayout.setOnClickListener(presenter);
        deviceDisplayLayout.setOnClickListener(presenter);
        experienceText.setOnClickListener(presenter);
        clearCacheLayout.setOnClickListener(presenter);
        advertSwitch.setOnClickListener(presenter);

        // Starts the background size count once all listeners are set, and the label shows the
        // progress bar until it finishes.
        refreshCacheSize();

        decodeTypeLayout.setOnClickListener(presenter);
        // A missing decode_type counts as hard_decode, so the label reads hardware decoding until
        // another choice is saved.
        decodeTypeText.setText(DataStore.getInstance(this)
                .getStringWithDefault("decode_type", "hard_decode").equals("hard_decode")
                ? getResources().getString(R.string.user_settings_hardware_decoding) :
                getResources().getString(R.string.user_settings_software_decoding));
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        accountSafetyText = (TextView) findViewById(R.id.account_safety);
        cellularSwitch = (ImouSwitch) findViewById(R.id.me_settings_cellular_right_icon);
        logoutText = (TextView) findViewById(R.id.me_settings_logout);
        resetPwdText = (TextView) findViewById(R.id.me_settings_reset_pwd);
        aboutText = (TextView) findViewById(R.id.me_settings_about);
        experienceText = (TextView) findViewById(R.id.me_settings_experience);
        beginTimeText = (TextView) findViewById(R.id.me_settings_time_begin);
        endTimeText = (TextView) findViewById(R.id.me_settings_time_end);
        nextDayText = (TextView) findViewById(R.id.me_settings_next_day);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.me_settings_clear_cache);
        clearCacheProgress = (ProgressBar) findViewById(R.id.me_settings_clear_cache_pb);
        totalCacheText = (TextView) findViewById(R.id.me_settings_total_cache_size);

        advertSwitch = (ImouSwitch) findViewById(R.id.me_settings_advert_icon);
        advertLayout = (RelativeLayout) findViewById(R.id.me_settings_advert);
        customizeHomeLayout = (RelativeLayout) findViewById(R.id.me_settings_customize_home);
        deviceDisplayLayout = (RelativeLayout) findViewById(R.id.me_settings_device_display);
        deviceDisplayModeText = (TextView) findViewById(R.id.device_display_mode);
        msgNotifyText = (TextView) findViewById(R.id.tv_msg_notify);
        decodeTypeLayout = (RelativeLayout) findViewById(R.id.me_settings_decode_type);
        decodeTypeText = (TextView) findViewById(R.id.decode_type);

        // User type 5 sees the customize-home row, and every other type sees the device display
        // row instead.
        boolean isVisitor = ProviderRouter.getUserProvider().getUserInfo().getUserType() == 5;
        customizeHomeLayout.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        deviceDisplayLayout.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        homeMessageLayout = (RelativeLayout) findViewById(R.id.me_settings_home_message_layout);
        homeMessageSwitch = (ImouSwitch) findViewById(R.id.me_settings_home_message_switch);
    }

    /**
     * Sets the home message switch from the presenter's result.
     */
    @Override
    public void setPushEnabled(boolean enable) {
        homeMessageSwitch.setChecked(enable);
    }

    /**
     * Always reports false to the presenter.
     */
    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * Mirrors the advert state both on the switch and in DataStore under ADVERT_STATE.
     */
    @Override
    public void setVoiceEnabled(boolean enable) {
        advertSwitch.setChecked(enable);
        DataStore.getInstance(this).putBoolean("ADVERT_STATE", enable);
    }

    @Override
    public void setAutoUpdate(boolean enable) {
    }

    /**
     * Works from the label text, so during a recount it uses the last shown value. "0.0MB" clears
     * at once and toasts that there is nothing to clear. Any other text asks first in a dialog
     * that shows the size. Both paths post CommonConstants.resetPhoto on the default EventBus
     * after clearing.
     */
    @Override
    public void refreshCache() {
        final String totalSize = totalCacheText.getText().toString();
        if (totalSize.equals("0.0MB")) {
            clearCache2();
            showToast(R.string.me_setting_clear_cache_null);
            EventBus.getDefault().post(CommonConstants.resetPhoto);
        } else {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this);

            builder.setTitle(R.string.me_setting_clear_cache).setMessage(getResources()
                    .getString(R.string.me_setting_clear_cache_message) + totalSize).setLeftButton
                    (R.string.common_cancel, null).setRightButton(R.string.common_confirm, new
                    LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog alertDialog, int position, boolean
                                isCheckButtonChecked) {
                            try {
                                clearCache2();
                                EventBus.getDefault().post(CommonConstants.resetPhoto);
                            } catch (Exception e) {
                            }
                        }
                    }).build().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Expects "HH:mm-HH:mm", and a result with no dash falls back to the whole day, 00:00 to
     * 23:59. The shown period is then written back under the per-user key that init reads at
     * start-up.
     */
    @Override
    public void showAccount(String result) {
        if (result.contains("-")) {
            String[] strArray = result.split("-");
            String beginTime = strArray[0];
            String endTime = strArray[1];
            beginTimeText.setText(beginTime);
            endTimeText.setText(endTime);

            //开始时间晚于结束时间
            if (isBeginAfterEnd(beginTime, endTime)) {
                nextDayText.setVisibility(View.VISIBLE);
            } else {
                nextDayText.setVisibility(View.GONE);
            }
        } else {
            beginTimeText.setText("00:00");
            endTimeText.setText("23:59");
            nextDayText.setVisibility(View.GONE);
        }
        String msgNotifyTime = beginTimeText.getText().toString() + "-" +
                endTimeText.getText().toString();
        DataStore.getInstance(this).putString(ProviderRouter.getUserProvider().getUserId()
                + "msgNotifyTime", msgNotifyTime);
    }

    /**
     * Closes the screen when the presenter calls it.
     */
    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void showToast(String message) {
        showToastText(message);
    }

    /**
     * Parses "H:mm" strings and returns true when begin is the same as or later than end. For
     * example, 23:30 against 06:00 is true because 23 > 6, and 08:00 against 08:00 is also true
     * because the minutes are equal. Non-numeric parts throw NumberFormatException, and a part
     * with no colon throws ArrayIndexOutOfBoundsException.
     */
    public boolean isBeginAfterEnd(String beginTime, String endTime) {
        String[] beginTimeArray = beginTime.split(":");
        String[] endTimeArray = endTime.split(":");

        int beginTimeHour = Integer.parseInt(beginTimeArray[0]);
        int beginTimeMinute = Integer.parseInt(beginTimeArray[1]);

        int endTimeHour = Integer.parseInt(endTimeArray[0]);
        int endTimeMinute = Integer.parseInt(endTimeArray[1]);

        if (beginTimeHour > endTimeHour) {
            return true;
        } else if (beginTimeHour == endTimeHour) {
            if (beginTimeMinute >= endTimeMinute) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reports the advert switch state.
     */
    @Override
    public boolean isLoggedIn() {
        return advertSwitch.isChecked();
    }

    /**
     * Reports the home message switch state.
     */
    @Override
    public boolean isNetworkAvailable() {
        return homeMessageSwitch.isChecked();
    }

    /**
     * Delivered on the main thread. Only the clearAllUserCache event acts: it clears the local
     * caches, then asks the app provider to clear the user cache with true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(String event) {
        if (event.equals("clearAllUserCache")) {
            LogUtils.log("32752", "receive event bus event -> clear cache");
            clearCache2();
            ProviderRouter.getAppProvider().clearUserCache(this, true);
        }
    }

    /**
     * Shows the loading dialog.
     */
    @Override
    public void dismissProgress() {
        showLoading4();
    }

    /**
     * Passes the current period to the picker through its arguments. A confirmed choice goes to
     * the presenter to save, and the picker dismisses itself.
     */
    @Override
    public void showRange(int beginHour, int beginMin, int endHour, int endMin) {
        PeriodSelectDialog periodSelectDialog = new PeriodSelectDialog();
        periodSelectDialog.setOnPeriodSelectedListener(new PeriodSelectDialog.OnPeriodSelectedListener() {
            @Override
            public void onPeriodSelected(int beginHour, int beginMinute, int endHour, int endMinute, BaseDialogFragment parent) {
                presenter.saveMsgNotifyTime(beginHour, beginMinute, endHour, endMinute);
                parent.dismiss();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR", beginHour);
        bundle.putInt("BEGIN_MINUTE", beginMin);
        bundle.putInt("END_HOUR", endHour);
        bundle.putInt("END_MINUTE", endMin);
        periodSelectDialog.setArguments(bundle);
        periodSelectDialog.show(getSupportFragmentManager(), "PeriodSelectDialog");
    }

    /**
     * Shows a two-item picker for the decode mode, with hardware at index 0 and software at index
     * 1. It is preselected at 1 only when the stored value is not hard_decode.
     */
    @Override
    public void clearCache() {
       final ArrayList<String> decodeType = new ArrayList<String>(Arrays
               .asList(getResources().getString(R.string.user_settings_hardware_decoding),
                       getResources().getString(R.string.user_settings_software_decoding)));
       final SingleWheelPickerRoundDialog picker = SingleWheelPickerRoundDialog
                .newInstance("", "", decodeType, !DataStore.getInstance(this).getStringWithDefault
                        ("decode_type", "hard_decode").equals("hard_decode") ? 1 : 0);
        picker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = picker.getSelectedPosition();
                decodeTypeText.setText(decodeType.get(position));
                // Position 0 saves hard_decode and any other position saves soft_decode, matching
                // the preselection rule above.
                DataStore.getInstance(picker.getActivity())
                        .putString("decode_type", position == 0 ? "hard_decode" : "soft_decode");
                picker.dismiss();
            }
        });
       picker.show(getSupportFragmentManager(), "SettingsActivity");
    }

    /**
     * Request code 1 returns begin and end times as extras. They update the labels and the
     * next-day label but are not saved to DataStore here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String beginTime = data.getStringExtra("beginTime");
            String endTime = data.getStringExtra("endTime");
            beginTimeText.setText(beginTime);
            endTimeText.setText(endTime);

            //开始时间晚于结束时间
            if (isBeginAfterEnd(beginTime, endTime)) {
                nextDayText.setVisibility(View.VISIBLE);
            } else {
                nextDayText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * initView must come before init, because init reads the bound fields and attaches listeners
     * to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_layout);

        initView();
        init();
        hideUnsupportedItems();
    }

    /**
     * Refreshes the display-mode label every time the screen returns, so a change made while away
     * is shown. A stored mode of 102 means the small view, and any other value means the big view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long userId = ProviderRouter.getUserProvider().getUserId();
        int mode = DataStore.getInstance(this).getInt("dev_list_mode_"+ userId);
        deviceDisplayModeText.setText(mode == 102 ? R.string
                .device_display_small_view : R.string.device_display_big_view);
    }

    /**
     * Turns the presenter's progress request into an error toast built from the resource id and
     * count.
     */
    @Override
    public void showProgress(int dialogResId, int currentNum) {
        showErrorToast(dialogResId, currentNum);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * The hint text is not used; the dialog shows a fixed exit title. Confirm clears
     * BIND_EMAIL_SUCCESS, then asks the presenter to sync account data. mContext must be a
     * FragmentActivity for the cast to succeed.
     */
    @Override
    public void showHint(String hint) {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(mContext);
        builder.setTitle(R.string.device_settings_exit_tips).setLeftButton(R.string.common_cancel,
                null).setRightButton(R.string.common_confirm, new LCAlertDialog
                .ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog alertDialog, int position, boolean isCheckButtonChecked) {
                DataStore.getInstance(SettingsActivity.this).putBoolean("BIND_EMAIL_SUCCESS", false);
                presenter.syncAccountData();
            }
        }).build().show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
    }
}
