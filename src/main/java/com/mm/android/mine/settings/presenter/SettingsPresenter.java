/*
 * Backs the settings screen, whose activity must implement SettingsView because the constructor
 * casts it. It loads and changes the push, home-alarm and advertising switches and the
 * notification time window through provider calls, and each reply comes back on a MessageHandler
 * where what 1 means success. The periodText field holds the current window as "HH:mm-HH:mm":
 * loadMsgNotifyTime and saveMsgNotifyTime set it, updateMsgNotifyConfig rebuilds it from
 * DataStore, and the period row parses it to seed the range picker. onClick routes each row id to
 * a navigation, dialog, permission request or update method.
 */
package com.mm.android.mine.settings.presenter;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.SetEnable;
import com.mm.android.mine.R;
import com.mm.android.mine.settings.AboutActivity;
import com.mm.android.mine.settings.DeviceDisplayActivity;
import com.mm.android.mine.settings.ExperienceActivity;
import com.mm.android.mine.settings.HomeDisplaySettingsActivity;
import com.mm.android.mine.settings.NewMessagePushActivity;
import com.mm.android.mine.settings.ResetPwdCaptureActivity;
import com.mm.android.mine.settings.contract.SettingsView;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintCancelEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;
import com.mm.download.logic.ProcessDownloadManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.common.context.AppContextHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsPresenter implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private SettingsView view;
    private FragmentActivity activity;
    /**
     * Current notification window, starting as the whole day; it is sent by updateMsgNotifyConfig
     * and parsed by the period row.
     */
    private String periodText;

    private PermissionHelper permissionRequester;

    public SettingsPresenter(FragmentActivity activity) {
        this.activity = activity;
        // Throws ClassCastException if the activity does not implement SettingsView.
        view = (SettingsView) activity;
        periodText = "00:00-23:59";
        permissionRequester = new PermissionHelper(activity);
    }

    private void updateAdvertSwitch() {
        // The requested state is read from view.isLoggedIn; on success the view shows it, on
        // failure the view is set to the opposite.
        final boolean enable = view.isLoggedIn();
        ProviderRouter.getAdvertiseProvider().setAdvertiseEnabled(enable, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (1 == msg.what) {
                    view.setVoiceEnabled(enable);
                } else {
                    view.setVoiceEnabled(!enable);
                }

            }
        });
    }

    private void updateMsgNotifyConfig() {
        // isSupported is taken as the current state, and the request sends its inverse: status ^ 1
        // turns 1 into 0 and 0 into 1.
        final boolean enabled = view.isSupported();
        int status = enabled ? 1 : 0;
        // The stored window is keyed by the user id followed by msgNotifyTime, the same key
        // saveMsgNotifyTime writes.
        String periodInfo = DataStore.getInstance(activity).getString(ProviderRouter.getUserProvider().getUserId() + "msgNotifyTime");
        if (!"".equals(periodInfo)) {
            // Only the first two dash-separated parts are used; for example "08:00-20:00" gives
            // period[0] "08:00" and period[1] "20:00".
            String period[] = periodInfo.split("-");
            periodText = period[0] + "-" + period[1];  // "00:00-12:00"
        } else {
            periodText = "00:00-23:59";
        }
        ProviderRouter.getPushConfigProvider().requestPushSwitch(status ^ 1, periodText, new MessageHandler() {
            public void onMessage(Message msg) {
                view.hideLoading();
                if (1 == msg.what) {
                    // On success, posts a FingerprintCancelEvent on the default EventBus, then
                    // shows and records the inverted state, since enabled ^ true equals !enabled.
                    EventBus.getDefault().post(new FingerprintCancelEvent(""));
                    view.setAutoUpdate(!enabled);
                    ProviderRouter.getPushConfigProvider().setAlarmPushEnabled(enabled ^ true);
                } else {
                    LogUtils.error("medivh",
                            "in SettingsController.setMsgNotifyConfig, show common_msg_save_cfg_failed:"
                                    + msg.arg1);

                    // On failure the view gets the save-failed string along with the error code
                    // from arg1.
                    view.showProgress(R.string.common_msg_save_cfg_failed, msg.arg1);
                }


            }
        });
    }


    public void loadPushSwitch() {
        // Only a successful reply changes the view: obj "on" turns the voice switch on, and any
        // other string or null turns it off.
        ProviderRouter.getAdvertiseProvider().loadAdvertiseDetail(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (1 == msg.what) {
                    String result = (String) msg.obj;
                    if (result != null && result.equals("on")) {
                        view.setVoiceEnabled(true);
                    } else {
                        view.setVoiceEnabled(false);
                    }
                }
            }
        });
    }

    public void loadHomeAlarmSwitch() {
        final long userId = ProviderRouter.getUserProvider().getUserId();
        // The cached value is shown first, defaulting to true when nothing is stored, so the
        // switch has a state before the reply arrives.
        boolean isDisplay = DataStore.getInstance(activity).getBooleanWithDefault(
                "HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, true);
        view.setPushEnabled(isDisplay);

        // The reply's obj is read as a list of switch elements. Each entry named HomePageAlarm,
        // matched ignoring case, updates both the view and the cache, so if there are duplicates
        // the last one wins.
        ProviderRouter.getPushConfigProvider().unbindPushAlias("HomePageAlarm", new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (1 == msg.what) {
                    List<GetEnable.ResponseData.SwitchesElement> datas = (List<GetEnable.ResponseData.SwitchesElement>) msg.obj;
                    if (datas != null && datas.size() > 0) {
                        for (GetEnable.ResponseData.SwitchesElement switchesElement : datas) {
                            if ("HomePageAlarm".equalsIgnoreCase(switchesElement.userSwitch)) {
                                String result = switchesElement.enable;
                                boolean isEnable = "on".equals(result);
                                view.setPushEnabled(isEnable);
                                DataStore.getInstance(activity).putBoolean(
                                        "HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, isEnable);
                            }
                        }
                    }
                }
            }
        });

    }


    public void loadMsgNotifyTime() {
        // An empty push token skips the query and shows auto update as off.
        if (ProviderRouter.getPushConfigProvider().getPushToken().length() != 0) {
            ProviderRouter.getPushConfigProvider().queryPushConfig(new MessageHandler() {
                public void onMessage(Message msg) {
                    if (1 == msg.what) {
                        UniPushConfigInfo myPushServiceConfig = (UniPushConfigInfo) msg.obj;
                        List<String> dataList = myPushServiceConfig.getReceiveTime();
                        // An empty receive-time list leaves the view and periodText unchanged;
                        // otherwise only the first window is used.
                        if (dataList.size() == 0) {
                            return;
                        }
                        String curMsgNotifyTime = dataList.get(0);
                        int pushStatus = myPushServiceConfig.getStatus(); // 0：关闭，1：开启

                        periodText = curMsgNotifyTime;
                        view.showAccount(curMsgNotifyTime);  // "00:00-12:00"
                        // Status 1 means on, and the same boolean goes to both the provider and
                        // the view.
                        ProviderRouter.getPushConfigProvider().setAlarmPushEnabled(pushStatus == 1);
                        if (pushStatus == 1) {
                            view.setAutoUpdate(true);
                        } else {
                            view.setAutoUpdate(false);
                        }
                    } else if (23029 != msg.arg1) {
                        view.showProgress(R.string.common_msg_get_cfg_failed, msg.arg1);
                    }
                }
            });
        } else {
            view.setAutoUpdate(false);
        }
    }

    public void syncAccountData() {
        view.dismissProgress();
        ProviderRouter.getUserProvider().refreshUserInfo(new MessageHandler() {
            public void onMessage(Message msg) {
                // The app relaunches whatever the refresh reply is.
                ProviderRouter.getAppProvider().relaunch(activity, false);
            }
        });
    }

    void updateHomeAlarmSwitch() {
        // The requested state is read from view.isNetworkAvailable and sent as a single
        // HomePageAlarm element with enable set to "on" or "off".
        final boolean enable = view.isNetworkAvailable();
        List<SetEnable.RequestData.SwitchesElement> switchElementList = new ArrayList<>();
        SetEnable.RequestData.SwitchesElement switchesElement = new SetEnable.RequestData.SwitchesElement();
        switchesElement.enable = enable ? "on" : "off";
        switchesElement.userSwitch = "HomePageAlarm";
        switchElementList.add(switchesElement);

        ProviderRouter.getPushConfigProvider().setSwitches(switchElementList, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (1 == msg.what) {
                    long userId = ProviderRouter.getUserProvider().getUserId();

                    // Only success caches the new state, under the same per-user key that
                    // loadHomeAlarmSwitch reads; on failure the switch is set back to !enable.
                    DataStore.getInstance(activity).putBoolean(
                            "HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + userId, enable);
                    view.setPushEnabled(enable);
                } else {
                    view.setPushEnabled(!enable);
                }
            }

        });
    }

    public void saveMsgNotifyTime(final int startHour, final int startMinute,
                                  final int endHour, final int endMinute) {
        // Each part is padded to two digits; for example 8, 5, 17, 30 gives "08:05-17:30".
        final String startText = String.format("%02d:%02d", startHour, startMinute);
        final String endText = String.format("%02d:%02d", endHour, endMinute);
        final String timeInterval = startText + "-" + endText;  // "00:00-12:00"
        view.dismissProgress();
        // Status 1 is sent with the new window, so saving a time also requests that push be on.
        ProviderRouter.getPushConfigProvider().requestPushSwitch(1, timeInterval, new MessageHandler() {
            public void onMessage(Message msg) {
                if (activity == null) {
                    return;
                }
                view.hideLoading();
                if (1 == msg.what) {
                    String curMsgNotifyTime = startText + "-" + endText;  // "00:00-12:00"
                    // Success stores the window under two keys, user id + msgNotifyTime (read by
                    // updateMsgNotifyConfig) and msg_push_time + user id, then updates periodText
                    // and the view.
                    DataStore.getInstance(activity).putString(
                            ProviderRouter.getUserProvider().getUserId() + "msgNotifyTime", curMsgNotifyTime);
                    long userId = ProviderRouter.getUserProvider().getUserId();
                    DataStore.getInstance(activity)
                            .putString("msg_push_time" + userId, curMsgNotifyTime);
                    periodText = curMsgNotifyTime;
                    view.showAccount(curMsgNotifyTime);
                } else {
                    view.showProgress(R.string.device_manager_save_failed, msg.arg1);
                }
            }
        });
    }


    @Override
    public void onTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            view.showLoading();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.account_safety) {//账户安全
            ARouter.getInstance().build("/UserModule/activity/AccountSecurityActivity").navigation(activity);

        } else if (id == R.id.tv_msg_notify) {
            this.activity.startActivity(new Intent(activity, NewMessagePushActivity.class));
        } else if (id == R.id.me_settings_msg_right_icon) {
            // Without a push token nothing is sent. The generic save failure is shown when Google
            // services are available or isHuaweiDevice is false; otherwise a device-specific tip
            // is shown.
            if (ProviderRouter.getPushConfigProvider().getPushToken().length() == 0) {

                if (PushStrategy.isGmsAvailable(AppContextHolder.getContext()) || !PushStrategy.isHuaweiDevice()) {
                    view.showToast(activity.getString(R.string.common_msg_save_cfg_failed));
                } else {
                    view.showToast(activity.getString(R.string.not_support_google_service_huawei_tip));
                }
            } else {
                view.dismissProgress();
                updateMsgNotifyConfig();
            }

        } else if (id == R.id.me_settings_home_message_switch) {
            view.dismissProgress();
            updateHomeAlarmSwitch();

        } else if (id == R.id.me_settings_advert_icon) {
            view.dismissProgress();
            updateAdvertSwitch();

        } else if (id == R.id.me_settings_logout) {
            // With downloads still pending, a dialog asks first and only its right button shows
            // the exit hint; the cancel button has no listener. With nothing pending, the hint
            // shows at once.
            if (ProcessDownloadManager.Companion.getInstance().hasPendingTasks()) {
                LCAlertDialog lcAlertDialog = new LCAlertDialog.Builder(activity)
                        .setTitle(R.string.mobile_common_download_manager_prepare_logout_cancel_running_task)
                        .setLeftButton(R.string.common_cancel, null)
                        .setRightButton(R.string.download_manager_quit, new LCAlertDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                                view.showHint(activity.getResources().getString(R.string.device_settings_exit_tips));
                            }
                        })
                        .build();
                lcAlertDialog.show(activity.getSupportFragmentManager(),null);
            } else {
                view.showHint(activity.getResources().getString(R.string.device_settings_exit_tips));
            }
        } else if (id == R.id.me_settings_reset_pwd) {
            // The reset-password capture screen opens only after camera permission is granted.
            permissionRequester.requestPermissions(new String[]{
                    Manifest.permission.CAMERA
            }, new BaseListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(activity, ResetPwdCaptureActivity.class);
                    activity.startActivity(intent);
                }
            });

        } else if (id == R.id.me_settings_about) {
            Intent intent = new Intent(activity, AboutActivity.class);
            activity.startActivity(intent);

        } else if (id == R.id.me_settings_customize_home) {
            Intent intent = new Intent(activity, HomeDisplaySettingsActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.me_settings_device_display) {
            Intent intent = new Intent(activity, DeviceDisplayActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.me_settings_experience){
            Intent intent = new Intent(activity, ExperienceActivity.class);
            activity.startActivity(intent);

        } else if (id == R.id.me_settings_period_layout) {
            // Defaults to the whole day when periodText has no dash.
            int startHour, startMinute, endHour, endMinute;
            startHour = 0;
            startMinute = 0;
            endHour = 23;
            endMinute = 59;
            if (periodText.contains("-")) {
                String[] time = periodText.split("-");
                String startTime = time[0];
                String endTime = time[1];

                // Date.getHours and getMinutes read the parsed time, so "17:30" yields 17 and 30.
                // A parse failure is printed and keeps the defaults, or keeps the parsed start
                // values if only the end fails.
                DateFormat sdf = DateUtils.getDateFormat("HH:mm");
                try {
                    Date startDate = sdf.parse(startTime);
                    startHour = startDate.getHours();
                    startMinute = startDate.getMinutes();
                    Date endDate = sdf.parse(endTime);
                    endHour = endDate.getHours();
                    endMinute = endDate.getMinutes();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            view.showRange(startHour, startMinute, endHour, endMinute);

        } else if (id == R.id.me_settings_clear_cache) {
            view.refreshCache();

        } else if (id == R.id.me_settings_decode_type) {
            view.clearCache();

        }

        // Runs after every branch, so each click is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
