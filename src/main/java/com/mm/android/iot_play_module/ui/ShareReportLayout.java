/*
 * Inflates a two-button prompt that asks whether to share a clip, and hides itself on either
 * answer. setShareInfo stores the device code, message code and time. A later share click sends
 * these through the message service as an AI video feedback report and shows the result as a
 * toast. A decline only hides the view.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.stl.http.ApiResult;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareReportLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Device, message code and time sent by a share click; they are null and 0 until setShareInfo
     * runs.
     */
    private String deviceCode;
    private String fileName;
    private long timestamp;
    private TextView shareButton, notShareButton, tipsView;
    private int shareState = 0;
    public ShareReportLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ShareReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShareReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor ends here, so the layout and both click listeners are in place however the
     * view is created, including XML inflation.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_share_report,this);
        shareButton = findViewById(R.id.tv_share);
        notShareButton = findViewById(R.id.tv_not_share);
        tipsView = findViewById(R.id.tips);

        shareButton.setOnClickListener(this);
        notShareButton.setOnClickListener(this);
    }

    /**
     * Must run before the share button is clicked; the message code is what the report sends as
     * the file name.
     */
    public void setShareInfo(String devCode, String msgCode,long time){
        deviceCode = devCode;
        fileName = msgCode;
        timestamp = time;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.tv_share) {
            // The view is hidden before the request starts, so it cannot be tapped again while the
            // report is in flight; the toasts still use this view's context.
            this.setVisibility(View.GONE);
            ProviderRouter.getMessageService().reportAiVideoFeedback(deviceCode, fileName, timestamp, new ToastErrorInterceptor<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> data) {
                    super.onSuccess(data);
                    Toast.makeText(ShareReportLayout.this.getContext(), ShareReportLayout.this.getResources().getString(R.string.play_ai_video_feedback_suc_toast), Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean onFailure(ApiResult apiResult) {
                    Toast.makeText(ShareReportLayout.this.getContext(), ErrorMessages.getErrorMessage(apiResult.getCode(), ShareReportLayout.this.getContext()), Toast.LENGTH_SHORT).show();
                    // The toast is shown first, then the interceptor's own failure handling
                    // decides the returned value.
                    return super.onFailure(apiResult);
                }
            });
        } else if(id == R.id.tv_not_share){
            this.setVisibility(View.GONE);
        }
        // Runs for every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
