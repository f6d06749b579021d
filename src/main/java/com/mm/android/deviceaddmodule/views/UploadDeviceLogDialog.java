/*
 * Shows a dialog offering to upload device logs, with cancel, upload and privacy-policy buttons.
 * onCreateView inflates the layout and initView routes all three buttons to onClick. onViewCreated
 * blocks dismissal by outside touch, and onResume shrinks and shifts the window. Cancel dismisses
 * the dialog directly, while upload is handed to the listener set through setUploadClickListener.
 * onDismiss detaches every click listener and clears the upload listener, so a new listener must
 * be set before the dialog is shown again.
 */
package com.mm.android.deviceaddmodule.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UploadDeviceLogDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Receives the dialog itself because clicking upload does not dismiss it; the receiver decides
     * when to close it.
     */
    public interface UploadClickListener{
        void onUploadClick(UploadDeviceLogDialog dialog);
    }

    private TextView cancelBtn;
    private TextView uploadBtn;
    private TextView privacyBtn;
    private UploadClickListener listener;

    private void initView(View parent) {
        cancelBtn = parent.findViewById(R.id.cancel_btn);
        uploadBtn = parent.findViewById(R.id.upload_btn);
        privacyBtn = parent.findViewById(R.id.privacy_agreement_btn);

        cancelBtn.setOnClickListener(this);
        uploadBtn.setOnClickListener(this);
        privacyBtn.setOnClickListener(this);
    }

    private void adjustWindowLayout() {
        // Skips resizing once the activity is gone or finishing. Any exception while reading the
        // window attributes leaves params null and the window unchanged.
        if(null == getActivity() || getActivity().isFinishing()){
            return ;
        }
        WindowManager.LayoutParams params = null;
        try{
            params = getDialog().getWindow().getAttributes();
        }catch(Exception e){
        }
        if(params != null){
            // Worked example: at density 3.0 the vertical offset is -(100 × 3 / 3) = -100 px. On a
            // 1080 px wide screen the width becomes 1080 × 7 / 9 = 840 px.
            params.y = (int)(-(100 * ViewUtils2.getDensity(getActivity()) / 3f));
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 7 / 9;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancel uses the state-loss-tolerant dismiss, so it does not throw if it is clicked after
        // the host has saved its state.
        if(v.getId() == R.id.cancel_btn){
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.upload_btn){
            if(listener != null){
                listener.onUploadClick(this);
            }
        } else if (v.getId() == R.id.privacy_agreement_btn){
            // Without an activity there is nothing to start the web page from. The click is still
            // tracked before returning, so every path records exactly one tracking call.
            if(getActivity() == null){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return ;
            }
            Intent intent = new Intent();
            intent.putExtra("WEBTITLE",getActivity().getString(R.string.me_privacy_policy));
            intent.putExtra("isTitleFollowHTML",false);
            // The page address comes from the web-view URL provider; the title is fixed to the
            // privacy-policy string rather than taken from the page.
            intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getAppChannel());

            intent.setClass(getActivity(),CommonWebViewActivity.class);
            getActivity().startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate applies it before the dialog is built for this fragment.
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the root's layout size is not applied from a container;
        // the window width is set later in adjustWindowLayout instead.
        View view = inflater.inflate(R.layout.dialog_upload_device_log, null);
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(cancelBtn != null){
            cancelBtn.setOnClickListener(null);
        }
        if(uploadBtn != null){
            uploadBtn.setOnClickListener(null);
        }
        if(privacyBtn != null){
            privacyBtn.setOnClickListener(null);
        }
        // Clearing the listener stops the dialog from keeping its receiver after dismissal.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is adjusted on every resume, so the size and offset are applied again after
        // the dialog returns to the foreground.
        adjustWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void setUploadClickListener(UploadClickListener listener) {
        this.listener = listener;
    }
}
