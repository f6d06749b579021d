/*
 * Bar offering to share an alarm clip as feedback on its AI detection. The caller stores the
 * clip's ids with showReport and then makes the bar visible. onClick hides the bar on either
 * button, and only the share button sends those ids through the message service. The outcome is
 * shown as a toast: the success text, or the message mapped from the failure code. showReport must
 * run before a share tap, otherwise the report goes out with null ids and recordId 0.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.playmodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Bar of the alarm-message playback page that asks whether to share the clip as feedback on its
 * AI detection; either choice hides it, and only the share choice sends the device, channel and
 * record ids given to {@link #showReport}.
 */
public class ShareReportLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by showReport and read only when the share button is tapped.
     */
    private String deviceId;
    private String channelId;
    private long recordId;
    private TextView shareButton, notShareButton;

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
     * All three constructors call this, so both buttons always exist and send their clicks to
     * onClick.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_module_share_report, this);
        shareButton = findViewById(R.id.tv_share);
        notShareButton = findViewById(R.id.tv_not_share);

        shareButton.setOnClickListener(this);
        notShareButton.setOnClickListener(this);
    }

    /**
     * Keeps the ids of the clip the share button reports; the caller makes the bar visible.
     */
    public void showReport(String deviceId, String channelId, long recordId) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.recordId = recordId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.tv_share) {
            // Hidden before the request is sent, so the bar is gone whether the report succeeds or
            // fails.
            this.setVisibility(View.GONE);
            ProviderRouter.getMessageService().reportAiVideoFeedback(deviceId, channelId, recordId, new ToastErrorInterceptor<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> data) {
                    super.onSuccess(data);
                    Toast.makeText(ShareReportLayout.this.getContext(), ShareReportLayout.this.getResources().getString(R.string.play_ai_video_feedback_suc_toast), Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean onFailure(ApiResult apiResult) {
                    // Shows the message for the result code first, then leaves the remaining
                    // failure handling to the interceptor.
                    Toast.makeText(ShareReportLayout.this.getContext(), ErrorMessages.getErrorMessage(apiResult.getCode(), ShareReportLayout.this.getContext()), Toast.LENGTH_SHORT).show();
                    return super.onFailure(apiResult);
                }
            });
        } else if (id == R.id.tv_not_share) {
            this.setVisibility(View.GONE);
        }
        // Runs after either branch, and for any other id too, so every tap is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
