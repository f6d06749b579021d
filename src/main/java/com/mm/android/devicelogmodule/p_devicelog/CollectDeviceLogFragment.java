/*
 * Screen that starts a timed log collection on a device and shows its progress. While idle, the
 * action button shows loading and asks DeviceLogModel to start collecting; a reply with what == 1
 * starts a six-minute countdown and switches the view to the collecting state. When the countdown
 * ends it stops collection, names the zip after the device id, logs out of the device, unbinds the
 * network, removes the saved wifi and opens the result page with CollectSucceed. collectState (0
 * idle, 1 collecting) decides what the button and back key do; stopping early through the confirm
 * dialog stops collection and resets the view.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.NetSDK.INetSDK;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.WifiConnector;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CollectDeviceLogFragment extends BaseDeviceLogFragment {


    /**
     * Runs 360000 ms and ticks every 1000 ms. Example: with 180000 ms left, progress is 180000 *
     * 100 / 360000 = 50, shown as "50%", and the countdown shows 180 + 1 = "181s". The + 1 rounds
     * up, so the first tick shows "360s" rather than "359s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(360000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int progress = (int) ((360000 - millisUntilFinished) * 100 / 360000);
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
            countDownText.setText((int) (millisUntilFinished / 1000) + 1 + "s");
        }

        /**
         * 1.unbindNetwork，移除wifi
         * 2.命名文件名
         */
        @Override
        public void onFinish() {
            // Collection is stopped first, and only then are the bar and text forced to their
            // final values.
            DeviceLogModel.getInstance().stopCollect();

            progressBar.setProgress(100);
            progressText.setText("100%");
            countDownText.setText("0s");

            // The zip name is built from the device id and stored on the model for the later steps
            // of the flow.
            String zipName = DeviceLogHelper.buildZipFileName(DeviceLogModel.getInstance().getDeviceLogParams().getDeviceId());
            DeviceLogModel.getInstance().withDeviceName(zipName);

            DeviceLogModel.getInstance().isPaused = false;

            // Logs out with the handle saved at login before the process network binding and the
            // saved wifi are removed.
            INetSDK.Logout(DeviceLogModel.getInstance().getDeviceLogParams().getLoginSuccessHandle());
            DeviceLogHelper.unbindProcessNetwork();
            DeviceLogHelper.removeSavedWifi();
            WifiConnector.getInstance(getActivity()).stopConnect();
            // An open stop-confirmation dialog is closed so it cannot act after collection has
            // already ended.
            dismissStopDialog();
            DeviceLogHelper.navigateToResultPage(DeviceLogResult.CollectSucceed, CollectDeviceLogFragment.this);
        }
    };
    private ImageView statusImage;

    private TextView countDownText;

    private LinearLayout collectingLayout;

    private TextView sdcardTip;

    private Button actionButton;

    private ProgressBar progressBar;

    private TextView progressText;

    private DeviceLogDialog stopDialog;

    /**
     * 0 means idle and 1 means collecting; only showCollecting sets 1 and resetCollectState sets
     * 0.
     */
    private int collectState = 0;

    // 开始收集的回调：成功则开始倒计时，失败则提示
    private MessageHandler collectCallback = new MessageHandler() {

        @Override
        public void onMessage(Message message) {
            // The reply can arrive after the view is gone; it is then ignored so no view is
            // touched.
            if (!CollectDeviceLogFragment.this.isViewActive()) {
                return;
            }
            hideLoading();
            // Only what == 1 counts as a successful start; any other value shows the failure tip
            // and leaves the idle state in place.
            if (message.what == 1) {
                countDownTimer.start();
                showCollecting();
            } else {
                showMessage(R.string.me_tools_collect_failed_tip);
            }
        }
    };

    private void dismissStopDialog() {
        // Dismisses only a visible dialog, and drops the reference only in that case.
        if (stopDialog != null && stopDialog.isVisible()) {
            stopDialog.dismissAllowingStateLoss();
            stopDialog = null;
        }
    }

    public static CollectDeviceLogFragment newInstance() {
        return new CollectDeviceLogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_device_log, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissStopDialog();
        // Cancels and drops the timer so no later onTick or onFinish runs against destroyed views;
        // later code checks it for null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected CommonTitle findTitle(View parentView) {
        CommonTitle title = parentView.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_logs);
        return title;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        statusImage = root.findViewById(R.id.device_log_collect_status_iv);
        countDownText = root.findViewById(R.id.count_down);
        collectingLayout = root.findViewById(R.id.device_log_collecting_layout);
        sdcardTip = root.findViewById(R.id.network_sdcard_tip);
        actionButton = root.findViewById(R.id.btn_next);
        progressBar = root.findViewById(R.id.collect_progressbar);
        progressText = root.findViewById(R.id.collect_progress_tv);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // While collecting, the button acts like the back key and asks before stopping;
                // while idle it starts a new collection.
                if (collectState == 1) {
                    onBackPressed();
                } else {
                    showLoading4();
                    DeviceLogModel.getInstance().startCollecting(collectCallback);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The screen always opens in the idle state.
        resetCollectState();
    }


    private void showCollecting() {
        statusImage.setImageResource(R.drawable.me_tool_pic_devicelogs_search_gif);
        collectingLayout.setVisibility(View.VISIBLE);
        sdcardTip.setVisibility(View.GONE);
        actionButton.setText(R.string.me_tools_stop_collecting);
        collectState = 1;
    }

    private void resetCollectState() {
        // Cancelling keeps a stopped collection from counting on or firing onFinish; the next
        // start() counts again from the full 360000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        statusImage.setImageResource(R.drawable.me_tool_pic_devicelogs_nor);
        collectingLayout.setVisibility(View.GONE);
        sdcardTip.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.me_tools_collect_logs);
        collectState = 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onBackPressed() {
        // While collecting, back asks for confirmation; confirming stops collection on the device
        // and returns the view to idle.
        if (collectState == 1) {
            // Without a fragment manager no dialog can be shown, but the back press is still
            // consumed.
            if (getFragmentManager() == null) {
                return true;
            }

            showGoOnDialog(R.string.me_tools_stop_collected_tip, new DeviceLogDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(DeviceLogDialog dialog, int which) {
                    DeviceLogModel.getInstance().stopCollect();
                    resetCollectState();
                }
            });
        } else {
            showStopFlowDialog();
        }
        // Returns true on every path, so the back press is always consumed here.
        return true;
    }
}
