/*
 * Switches the user's push strategy when the title's id-2 button is pressed, taking the view's
 * running state as the new value. updatePushStrategy stores the choice locally first, then asks
 * the push config provider to query all switches. When there is no push token, or the reply fails,
 * the stored value is set back to its opposite. Before each new request the previous reply handler
 * is cancelled, so only the latest one stays live.
 */
package com.mm.android.mine.settings.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mine.R;
import com.mm.android.mine.settings.contract.ToggleSettingView;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class PushStrategyPresenter implements CommonTitle.OnTitleClickListener {
    private Context context;
    private ToggleSettingView view;

    /**
     * Handler of the latest request; it is replaced on each call after the older one is cancelled.
     */
    private MessageHandler pushTask;

    public PushStrategyPresenter(Context context, ToggleSettingView view) {
        this.context = context;
        this.view = view;
    }

    private void updatePushStrategy(boolean enable) {
        view.dismissDialog();
        BaseHandler task = pushTask;
        if (task != null) {
            task.cancel();
            pushTask = null;
        }
        pushTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideLoading();
                if (msg.what == 1) {
                    view.showLoading();
                } else {
                    LogUtils.debug("PushStrategy", "change push strategy fail");
                    // Sets the stored strategy back to !enable and shows the message for the error
                    // code in arg1.
                    PushStrategy.setUserPushStrategy(context, !enable);
                    view.showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        // The local strategy is stored before reporting. On the empty-phoneID path it is restored
        // when a failure message is shown.
        PushStrategy.setUserPushStrategy(context, enable);
        // The push token serves as the phone id; the debug log labels true as Fcm and false as
        // Huawei.
        String phoneID = ProviderRouter.getPushConfigProvider().getPushToken();
        LogUtils.debug("PushStrategy", "change push strategy: " + (enable ? "Fcm" : "Huawei") + ",phoneID:" + phoneID);
        if (!TextUtils.isEmpty(phoneID)) {
            ProviderRouter.getPushConfigProvider().queryAllSwitches(pushTask);
        } else {
            LogUtils.debug("PushStrategy", "phoneID is null");
            PushStrategy.setUserPushStrategy(context, !enable);
            view.hideLoading();
            view.showMessage(R.string.preview_subscription_fail);
        }
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 shows loading; id 2 applies the view's isRunning value as the new strategy.
        if (id == 0) {
            view.showLoading();
        } else if (id == 2) {
            updatePushStrategy(view.isRunning());
        }
    }
}
