/*
 * loadResetDescription starts one device ask whose reply arrives on a view-bound handler. A
 * failure schedules the next ask on that same handler; a success builds the new reset info and
 * moves the page on. The page's countdown ends the loop through onNextStep, and onCancel stops it
 * from outside. Both set cancelled, which every ask and every reply checks first.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.os.Message;

import com.company.NetSDK.NET_OUT_DESCRIPTION_FOR_RESET_PWD;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;

/**
 * Asks the device for its reset description until it answers or the page's countdown ends; a
 * device that is still rebooting does not answer, so a failed ask is repeated after a short wait.
 */
public class ResetPwdPresenter<T extends ResetPwdView> extends BasePresenter2<T> implements ResetGetDescPresenter {
    /**
     * Milliseconds between a failed ask and the next one. Each ask may itself block for up to 5 s
     * in the device call, so one round lasts up to about 8 s.
     */
    private static final long RETRY_DELAY = 3000;

    private ResetPwdInfo pwdInfo;
    /**
     * Set by the first successful reply. From then on, later replies and the countdown's end are
     * ignored.
     */
    private ResetPwdInfo loadedInfo;
    private MessageHandler descTask;
    private boolean cancelled;

    public ResetPwdPresenter(T view, Bundle bundle) {
        super(view);
        if (bundle != null && bundle.containsKey("RESET_DEVICE_PWD_INFO_PARAM")) {
            pwdInfo = (ResetPwdInfo) bundle.getSerializable("RESET_DEVICE_PWD_INFO_PARAM");
        }
    }

    @Override
    public void loadResetDescription() {
        if (pwdInfo == null || cancelled) {
            return;
        }
        descTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Drops replies that arrive after the countdown ran out, after onCancel, or after
                // an earlier reply already succeeded.
                if (cancelled || loadedInfo != null) {
                    return;
                }
                if (msg.what == 1) {
                    NET_OUT_DESCRIPTION_FOR_RESET_PWD out = (NET_OUT_DESCRIPTION_FOR_RESET_PWD) msg.obj;
                    // The MAC, init status and reset way stay those of the first description. Only
                    // the QR code, phone and mail come from the new answer.
                    loadedInfo = ResetNavigator.toInfo(pwdInfo.getMac(), pwdInfo.getInitStatus(), pwdInfo.getResetWay(), out);
                    // The countdown is paused first, so its end cannot call onNextStep and show
                    // the timeout tip over the next page.
                    viewRef.get().pauseCountDown();
                    viewRef.get().showInputPhoneNumberPage(loadedInfo);
                } else {
                    // Any failure is retried, whatever its code. The retry is posted on this
                    // handler, which is still descTask, so onCancel removes it while it waits.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadResetDescription();
                        }
                    }, RETRY_DELAY);
                }
            }

            @Override
            protected void onViewReady() {
            }

            @Override
            public void onViewDetached() {
            }
        };
        new ResetRemoteSourceImpl().getResetDescription(pwdInfo.getMac(), pwdInfo.getInitStatus(), descTask);
    }

    @Override
    public void onNextStep() {
        // Only a device that has not answered gets the timeout tip, and only once. Setting
        // cancelled also stops the pending retries.
        if (loadedInfo == null && !cancelled && viewRef.get() != null) {
            cancelled = true;
            viewRef.get().showTip();
        }
    }

    @Override
    public void onCancel() {
        cancelled = true;
        if (descTask != null) {
            descTask.cancel();
            // Also drops a retry that is still waiting out its 3 s delay.
            descTask.removeCallbacksAndMessages(null);
        }
    }
}
