/*
 * Shows the progress of a log transfer with a device: download when transmitType is 0 and upload
 * when it is 1, as chosen by createWithType. onCreate reads the type and builds a
 * DeviceLogPresenter. initView then either attaches the presenter's listener for a download or
 * starts the upload. The StepView callbacks showStep, showErrorCode and showAddDevice drive the
 * screen. At 100 percent a download ends the device session and opens its result page, and leaving
 * the screen resets the download or cancels the upload in onDestroy.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.NetSDK.INetSDK;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.contract.StepView;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.presenter.DeviceLogPresenter;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.utils.WifiConnector;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DownloadOrUploadLogFragment extends BaseDeviceLogFragment<DeviceLogPresenter> implements StepView {
    /**
     * 0 means download and 1 means upload; it is read from the arguments in onCreate and stays 0
     * when there are none.
     */
    private int transmitType;
    private ImageView typeImage;
    private TextView typeText;
    private TextView typeTip;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button nextButton;
    private TextView fileName;

    public static DownloadOrUploadLogFragment createWithType(int type) {
        DownloadOrUploadLogFragment fragment = new DownloadOrUploadLogFragment();
        Bundle args = new Bundle();
        args.putInt("transmit_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAddDevice() {
        // This callback is handled as an upload failure: the dialog closes and the UploadFailed
        // result page opens.
        dismissDialog();
        DeviceLogHelper.navigateToResultPage(DeviceLogResult.UploadFailed, this);
    }

    @Override
    protected CommonTitle findTitle(View v) {
        CommonTitle title = (CommonTitle) v.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_logs);
        return title;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showStep(int step) {
        // step is a percentage, so 42 sets the bar progress to 42 and the text to "42%". Only
        // exactly 100 ends the transfer.
        progressBar.setProgress(step);
        progressText.setText(step + "%");
        if (step == 100) {
            switch (transmitType) {
                case 0:
                    dismissDialog();
                    // Once a download finishes, the zip name built from the device id is recorded.
                    // Log downloading is then stopped and the device session is closed before the
                    // DownloadSucceed page opens.
                    String deviceLogFileName = DeviceLogHelper.buildZipFileName(DeviceLogModel.getInstance().getDeviceLogParams().getDeviceId());
                    DeviceLogModel.getInstance().withDeviceName(deviceLogFileName);//将要上传的日志文件名称保存
                    DeviceLogModel.getInstance().resetLogState();//停止下载日志
                    DeviceLogModel.getInstance().isPaused = false;//还原日志下载
                    // Logs out with the handle saved at login.
                    INetSDK.Logout(DeviceLogModel.getInstance().getDeviceLogParams().getLoginSuccessHandle());
                    // Then the bound process network, the saved Wi-Fi and the Wi-Fi connector are
                    // released.
                    DeviceLogHelper.unbindProcessNetwork();
                    DeviceLogHelper.removeSavedWifi();
                    WifiConnector.getInstance(getActivity()).stopConnect();
                    DeviceLogHelper.navigateToResultPage(DeviceLogResult.DownloadSucceed, this);
                    break;
                case 1:
                    dismissDialog();
                    DeviceLogHelper.navigateToResultPage(DeviceLogResult.UploadSucceed, this);
                    break;
            }
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        typeImage = (ImageView) v.findViewById(R.id.transmit_type_iv);
        typeText = (TextView) v.findViewById(R.id.transmit_type_tv);
        typeTip = (TextView) v.findViewById(R.id.transmit_type_tip);
        progressBar = (ProgressBar) v.findViewById(R.id.transmit_progressbar);
        progressText = (TextView) v.findViewById(R.id.transmit_progress_tv);
        progressText.setText(0 + "%");
        progressBar.setProgress(0);
        nextButton = (Button) v.findViewById(R.id.btn_next);
        fileName = (TextView) v.findViewById(R.id.file_name);
        // The button acts only in download mode, where it is the cancel action; in upload mode it
        // is GONE.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (transmitType == 0) {
                    showGoOnDialog(R.string.me_tools_stop_downloaded_tip, new DeviceLogDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(DeviceLogDialog dialog, int which) {
                            // Confirming runs the base back handling and skips this class's
                            // onBackPressed, which in download mode only shows a message.
                            DownloadOrUploadLogFragment.super.onBackPressed();
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        switch (transmitType) {
            case 0:
                typeImage.setImageResource(R.drawable.me_tool_pic_devicelogs_download_gif);
                typeText.setText(R.string.me_tools_downloading);
                typeTip.setText(R.string.me_tools_downloading_tip);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.me_tools_cancel_download);
                // Download mode only listens for progress, while upload mode starts the transfer
                // itself with the model's functionId.
                presenter.attachListener();
                fileName.setVisibility(View.INVISIBLE);
                break;
            case 1:
                typeImage.setImageResource(R.drawable.me_tool_pic_devicelogs_sending_gif);
                typeText.setText(R.string.me_tools_uploading);
                typeTip.setText(R.string.me_tools_keep_good_network_tip);
                nextButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(DeviceLogModel.getInstance().getDeviceLogParams().getDeviceLogFileName())) {
                    fileName.setVisibility(View.VISIBLE);
                    fileName.setText(DeviceLogModel.getInstance().getDeviceLogParams().getDeviceLogFileName());
                } else {
                    fileName.setVisibility(View.INVISIBLE);
                }
                presenter.uploadLog(DeviceLogModel.getInstance().functionId);
                break;
        }
    }

    @Override
    public void showErrorCode(int errorId) {
        dismissDialog();
        // -1 opens the no-debug-info error page at activity level. Any other code, in either mode,
        // shows the DownloadFailed result page.
        if (errorId == -1) {
            DeviceLogHelper.navigateActivityToErrorPage(DeviceLogResult.NoDebugInfoFile, getActivity());
        } else {
            DeviceLogHelper.navigateToResultPage(DeviceLogResult.DownloadFailed, this);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With no fragment manager the press is consumed and nothing else happens.
        if (getFragmentManager() == null) {
            return true;
        }
        dismissDialog();
        switch (transmitType) {
            case 1://上传
                showGoOnDialog(R.string.me_tools_stop_upload_tip, new DeviceLogDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DeviceLogDialog dialog, int which) {
                        finish();
                    }
                });
                break;
            case 0://下载
                // Back cannot leave a running download: it only shows a message, and the cancel
                // button is what stops the download.
                showMessageDialog(R.string.me_tools_stop_downloading_tip);
                break;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            transmitType = args.getInt("transmit_type");
            // The presenter is created only when arguments exist.
            presenter = new DeviceLogPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download_or_upload_log, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Leaving the screen stops the transfer: a download resets the model's log state, and an
        // upload is cancelled. After a finished download, resetLogState has already run once in
        // showStep.
        switch (transmitType) {
            case 0:
                DeviceLogModel.getInstance().resetLogState();
                break;
            case 1:
                DeviceLogModel.getInstance().cancelUpload();
                break;
        }
    }

}
