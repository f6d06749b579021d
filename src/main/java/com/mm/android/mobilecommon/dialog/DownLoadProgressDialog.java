/*
 * Shows a download progress dialog with a progress bar, a downloaded-size label and a total-size
 * label. The host builds it with a CancelListener and then calls updateProgress repeatedly with
 * preformatted size strings and a fraction from 0 to 1. updateProgress writes to views that
 * initView assigns during onCreateView, so it can only be called after the view exists. Tapping
 * cancel only notifies the listener; the dialog does not dismiss itself.
 */
package com.mm.android.mobilecommon.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @功能描述 下载进度Dialog
 */
public class DownLoadProgressDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The no-argument constructor leaves this null, and onClick then ignores the cancel tap.
     */
    private CancelListener cancelListener;
    private TextView cancelView, totalView, hasView, separatorView;
    private ProgressBar progressBar;

    public interface CancelListener {
        void onCancel();
    }

    public DownLoadProgressDialog() {
    }

    public DownLoadProgressDialog(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void initView(View view) {
        cancelView = view.findViewById(R.id.tv_dialog_cancel);
        cancelView.setOnClickListener(this);
        totalView = view.findViewById(R.id.tv_down_total);
        hasView = view.findViewById(R.id.tv_down_has);
        separatorView = view.findViewById(R.id.tv_down_separator);
        progressBar = view.findViewById(R.id.progress_down_load);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_down_load_progress, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches outside the window are ignored, so cancel or back are the ways out.
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void updateProgress(String strTotalSize, String strHasDownInfo, float pos) {
        totalView.setText(strTotalSize);
        hasView.setText(strHasDownInfo);
        // Out-of-range fractions are clamped before scaling, e.g. 1.37 becomes 1 and gives 100,
        // and -0.2 gives 0.
        if (pos < 0) {
            pos = 0;
        } else if (pos > 1) {
            pos = 1;
        }
        // The cast truncates, so 0.456 gives 45, not 46.
        int p = (int) (pos * 100);
        progressBar.setProgress(p);
        // The visibility is only decided while the separator is not shown, so once it is visible a
        // later empty total does not hide it again.
        if(!separatorView.isShown()){
            separatorView.setVisibility(TextUtils.isEmpty(strTotalSize)?View.GONE:View.VISIBLE);
        }
    }
}
