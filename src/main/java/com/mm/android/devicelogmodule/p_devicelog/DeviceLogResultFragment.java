/*
 * Shows the outcome of one step of the device log flow and offers the next action for that
 * outcome. A DeviceLogResult given to createWithResult is stored in the arguments, read back in
 * onCreate and kept in result. That value then picks the image, texts and button labels in
 * initView, the next button's action and the back behaviour. From the collected, downloaded or
 * failed-upload states, the next button checks the connection and the log size before it opens the
 * upload screen. StartDownload opens the download screen instead.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class DeviceLogResultFragment extends BaseDeviceLogFragment {
    /**
     * Set only from the fragment arguments in onCreate, and every switch in this class branches on
     * it, so it has to be read before initView fills the screen.
     */
    private DeviceLogResult result;
    private ImageView resultImage;
    private TextView resultText;
    private TextView resultTip;
    private Button nextButton;
    private Button exitButton;
    /**
     * Shown only in the CollectSucceed state when a stored file name exists; otherwise it is
     * INVISIBLE, which keeps its space in the layout.
     */
    private TextView fileName;

    /**
     * Stores result under "device_log_result_key", the same key onCreate reads, so the value comes
     * back from the arguments when the fragment is recreated.
     */
    public static DeviceLogResultFragment createWithResult(DeviceLogResult result) {
        DeviceLogResultFragment fragment = new DeviceLogResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("device_log_result_key", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommonTitle findTitle(View v) {
        CommonTitle title = (CommonTitle) v.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_logs);
        return title;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        resultImage = (ImageView) v.findViewById(R.id.transmit_result_iv);
        resultText = (TextView) v.findViewById(R.id.transmit_result_tv);
        resultTip = (TextView) v.findViewById(R.id.transmit_result_tip);
        nextButton = (Button) v.findViewById(R.id.btn_next);
        exitButton = (Button) v.findViewById(R.id.btn_exit);
        fileName = (TextView) v.findViewById(R.id.file_name);
        // The next action follows result. StartDownload opens the transfer screen with type 0, and
        // the three upload-ready states open it with type 1 after checks. UploadSucceed finishes,
        // and DownloadFailed runs the base back handling.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (result) {
                    case StartDownload:
                        DeviceLogHelper.navigateToDownloadOrUpload(0, DeviceLogResultFragment.this);
                        break;
                    case CollectSucceed:
                    case DownloadSucceed:
                    case UploadFailed:
                        // Uploading cannot go ahead while the phone is joined to the device
                        // hotspot, so only a dialog is shown; break leaves the switch, and the
                        // click is still tracked below.
                        if(getActivity()!=null && DeviceLogHelper.isConnectedToApWifi(getActivity().getApplicationContext())){
                            showMessageDialog(R.string.me_tools_connected_device_hotspot);
                            break;
                        }
                        // With no network a toast is shown and the upload screen is not opened.
                        if(getActivity()!=null && !com.mm.android.mobilecommon.utils.NetworkUtils.isNetworkAvailable()){
                            showToast(R.string.mobile_common_network_exception);
                            break;
                        }

                        // Measures what will be sent. That is the offline log directory after
                        // collection, the adding-log directory after a download, or the stored log
                        // file path when a failed upload is retried.
                        long size = 0L;
                        if (result == DeviceLogResult.CollectSucceed) {
                            size = FileUtils2.getDirectorySize(new File(DeviceLogHelper.getOfflineLogDir()));
                        } else if (result == DeviceLogResult.DownloadSucceed) {
                            size = FileUtils2.getDirectorySize(new File(DeviceLogHelper.getAddingLogDir()));
                        } else if (result == DeviceLogResult.UploadFailed) {
                            size = FileUtils2.getDirectorySize(new File(DeviceLogModel.getInstance().getDeviceLogParams().getDeviceLogFilePath()));
                        }
                        LogUtils.debug("29217", "onClick(DeviceLogResultFragment.java:105)------->>"+size);
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A 12 MiB log shows the
                        // mobile-network tip first, while an 8 MiB log goes straight on. The tip
                        // does not block, and the upload screen opens in both cases.
                        if (size >= 10L * 1024L *1024L) {
                            showMessage(R.string.me_tools_upload_mobile_network_tip);
                        }

                        DeviceLogHelper.navigateToDownloadOrUpload(1, DeviceLogResultFragment.this);
                        break;
                    case UploadSucceed:
                        finish();
                        break;
                    case DownloadFailed:
                        // Calls the base back handling directly and skips this class's
                        // onBackPressed, which for DownloadFailed would instead pop to the start
                        // download page.
                        DeviceLogResultFragment.super.onBackPressed();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Exit is visible only for UploadFailed, and it goes through this class's onBackPressed,
        // so the user is asked to confirm stopping the upload.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Exit is GONE in every state except UploadFailed, and the file name can show only in
        // CollectSucceed.
        switch (result) {
            case StartDownload:
                resultImage.setImageResource(R.drawable.me_tool_pic_devicelogs_nor);
                resultText.setText(R.string.me_tools_device_logs);
                resultTip.setText(R.string.me_tools_start_download_tip);
                nextButton.setText(R.string.common_download);
                exitButton.setVisibility(View.GONE);
                fileName.setVisibility(View.INVISIBLE);
                break;
            case CollectSucceed:
                resultImage.setImageResource(R.drawable.me_tool_pic_devicelogs_complete);
                resultText.setText(R.string.me_tools_collection_completed);
                resultTip.setText(R.string.me_tools_keep_good_network_tip);
                nextButton.setText(R.string.me_tools_upload);
                exitButton.setVisibility(View.GONE);
                // The name comes from the shared DeviceLogModel params; a null or empty name hides
                // the field.
                String deviceLogFileName = DeviceLogModel.getInstance().getDeviceLogParams().getDeviceLogFileName();
                if(!TextUtils.isEmpty(deviceLogFileName)){
                    fileName.setVisibility(View.VISIBLE);
                    fileName.setText(deviceLogFileName);
                }else {
                    fileName.setVisibility(View.INVISIBLE);
                }
                break;
            case DownloadSucceed:
                resultImage.setImageResource(R.drawable.me_tool_pic_devicelogs_complete);
                resultText.setText(R.string.me_tools_download_successfully);
                resultTip.setText(R.string.me_tools_uploading_tip);
                nextButton.setText(R.string.me_tools_upload);
                exitButton.setVisibility(View.GONE);
                fileName.setVisibility(View.INVISIBLE);
                break;
            case DownloadFailed:
                resultImage.setImageResource(R.drawable.me_tool_pic_devicelogs_download_failed);
                resultText.setText(R.string.me_tools_download_failed);
                resultTip.setText(R.string.me_tools_downloading_tip);
                nextButton.setText(R.string.click_to_reload);
                exitButton.setVisibility(View.GONE);
                fileName.setVisibility(View.INVISIBLE);
                break;
            case UploadFailed:
                resultImage.setImageResource(R.drawable.me_tool_pic_devicelogs_failed);
                resultText.setText(R.string.me_tools_failed_to_upload);
                resultTip.setText(R.string.me_tools_keep_good_network_tip);
                nextButton.setText(R.string.click_to_reload);
                exitButton.setVisibility(View.VISIBLE);
                fileName.setVisibility(View.INVISIBLE);
                break;
            case UploadSucceed:
                resultImage.setImageResource(R.drawable.me_tool_pic_successfully);
                resultText.setText(R.string.me_tools_upload_successfully);
                resultTip.setText(R.string.me_tools_upload_successfully_tip);
                nextButton.setText(R.string.device_manager_exit);
                exitButton.setVisibility(View.GONE);
                fileName.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressed() {
        switch (result) {
            case StartDownload:
            case UploadSucceed:
                finish();
                break;
            case CollectSucceed:
                showGoOnDialog(R.string.me_tools_stop_collected_tip, new DeviceLogDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DeviceLogDialog dialog, int which) {
                        DeviceLogResultFragment.super.onBackPressed();
                    }
                });
                break;
            case DownloadSucceed:
                showStopFlowDialog();
                break;
            case DownloadFailed:
                // Pops every entry above the one tagged start_download_page_tag. Flag 0 keeps that
                // tagged entry, so the user lands on the start download page.
                getActivity().getSupportFragmentManager().popBackStackImmediate(
                        "start_download_page_tag",
                        0);
                break;
            case UploadFailed:
                showGoOnDialog(R.string.me_tools_stop_upload_tip, new DeviceLogDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DeviceLogDialog dialog, int which) {
                        finish();
                    }
                });
                break;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, result stays null.
        if (args != null) {
            result = (DeviceLogResult) args.getSerializable("device_log_result_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_device_log_result, container, false);
        return v;
    }

}
