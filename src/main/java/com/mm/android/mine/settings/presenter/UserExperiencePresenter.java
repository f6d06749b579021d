/*
 * Drives a switch screen for the user-experience setting and, on base-type app configs, a
 * newsletter subscription switch. Each request method cancels its earlier handler before making a
 * new one, so only the latest handler for each kind of request stays live. loadUserExperience
 * fetches the experience setting and, on base type, chains into loadSubscribeAlert, which stores
 * the AlertInfo reply; updateSubscribe later reads that stored alert for its alert id. Replies
 * with what 1 update the view; others show a message for the error code in arg1.
 */
package com.mm.android.mine.settings.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.mine.R;
import com.mm.android.mine.service.ExperienceControlLoader;
import com.mm.android.mine.settings.contract.SwitchSettingView;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.entity.user.UserExperienceControlInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class UserExperiencePresenter implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private final SwitchSettingView view;
    private final ExperienceControlLoader experienceHelper;
    private final Context context;

    private MessageHandler experienceTask;
    private MessageHandler saveExperienceTask;
    private MessageHandler alertInfoTask;
    /**
     * Last alert reply, set only by loadSubscribeAlert and read by updateSubscribe, which sends an
     * empty alert id while it is null or has no client shows.
     */
    private AlertInfo alertInfo;
    private MessageHandler subscribeTask;

    public UserExperiencePresenter(Context context, SwitchSettingView view) {
        this.context = context;
        this.view = view;
        this.experienceHelper = new ExperienceControlLoader();
    }

    private void updateUserExperience(boolean enable) {
        view.dismissDialog();
        BaseHandler task = saveExperienceTask;
        if (task != null) {
            task.cancel();
            saveExperienceTask = null;
        }
        saveExperienceTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (msg.what == 1) {
                    // The switch shows the requested value only after success; on failure it stays
                    // as it was and a message is shown.
                    view.setEnabledState(enable);
                } else {
                    view.showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        experienceHelper.updateExperienceControl(enable, saveExperienceTask);
    }

    public void loadSubscribeAlert() {
        BaseHandler task = alertInfoTask;
        if (task != null) {
            task.cancel();
            alertInfoTask = null;
        }
        alertInfoTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (msg.what == 1) {
                    alertInfo = (AlertInfo) msg.obj;
                    if(alertInfo != null){
                        // Checked only when the state is "enable", ignoring case; a null alert
                        // leaves the switch as it was.
                        view.setChecked("enable".equalsIgnoreCase(alertInfo.getState()));
                    }

                } else {
                    view.showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };

        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        // Phone takes precedence over email: a non-empty phone gives that account with type
        // "phone", otherwise the email with "email"; with no user info the account is empty and
        // the type is email.
        boolean isHasMobile = userInfo != null && !TextUtils.isEmpty(userInfo.getPhone());
        String account = "";
        if (userInfo != null) {
            account = TextUtils.isEmpty(userInfo.getPhone()) ? userInfo.getEmail() : userInfo.getPhone();
        }
        // requestAdvertiseDetail replies with the promotion alert of the account (type, account)
        ProviderRouter.getAdvertiseProvider().requestAdvertiseDetail(isHasMobile ? "phone" : "email", account, alertInfoTask);
    }

    public void loadUserExperience() {
        view.dismissDialog();
        BaseHandler task = experienceTask;
        if (task != null) {
            task.cancel();
            experienceTask = null;
        }
        experienceTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Runs before the result check, so on base type the alert loads even when this
                // reply failed, and hiding the loading is left to the alert reply.
                if (AppConfigProvider.getInstance().isBaseType()) {
                    loadSubscribeAlert();
                } else {
                    view.hideLoading();
                }

                if (msg.what == 1) {
                    if (msg.obj instanceof UserExperienceControlInfo) {
                        // Both enable and forceUpload count as on only when equal to "on",
                        // ignoring case; a success whose obj is another type changes nothing.
                        view.setEnabledState("on".equalsIgnoreCase(((UserExperienceControlInfo) msg.obj).enable));
                        ProviderRouter.getUserProvider().setPrivacyAgreed(context,"on".equalsIgnoreCase(((UserExperienceControlInfo) msg.obj).forceUpload));
                    }
                } else {
                    view.showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        experienceHelper.fetchExperienceControl(experienceTask);
    }

    public void updateSubscribe(boolean enabled){
        view.dismissDialog();
        BaseHandler task = subscribeTask;
        if (task != null) {
            task.cancel();
            subscribeTask = null;
        }
        subscribeTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (msg.what == 1) {
                    // Success and failure messages depend on whether the request was to subscribe
                    // or unsubscribe; the switch changes only on success.
                    view.showMessage(enabled ? R.string.register_subcribe_newsletter_subscribe_success : R.string.common_unsubscribed);
                    view.setChecked(enabled);
                } else {
                    view.showMessage(enabled ? R.string.register_subcribe_newsletter_subscribe_fail : R.string.unsubcribe_faild);
                }
            }
        };


        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        boolean isHasMobile = userInfo != null && !TextUtils.isEmpty(userInfo.getPhone());
        String account = "";
        if (userInfo != null) {
            account = TextUtils.isEmpty(userInfo.getPhone()) ? userInfo.getEmail() : userInfo.getPhone();
        }
        String alertId = "";
        if(alertInfo != null && alertInfo.getClientShows() != null && !alertInfo.getClientShows().isEmpty()){
            List<AlertInfo.Alert> list = alertInfo.getClientShows();
            // Only the first client show's alert id is used.
            alertId = list.get(0).getAlertId();
        }

        // Sends the account, account type, alert id and "enable" or "disable" through
        // sendVerifyCode, with the reply going to subscribeTask.
        ProviderRouter.getUserProvider().sendVerifyCode(account, isHasMobile ? "phone" : "email", alertId, enabled ? "enable" : "disable", subscribeTask);

    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            view.showLoading();
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.me_settings_user_experience_checkbox) {
            // Requests the inverse of the current checked state; the switch shows it once the save
            // succeeds.
            updateUserExperience(!view.isChecked());
        } else if (id == R.id.subscribe_checkbox) {
            // The subscribe checkbox only asks the view to refresh its state; no request is sent
            // from here.
            view.refreshState();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
