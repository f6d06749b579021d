/*
 * Custom download control that shows a progress bar, size text and a center state icon, and
 * forwards taps to a ProgressBarListener. An int state from 0 to 4 sets the icon's image level,
 * decides whether the center layout is visible, and picks which listener method a center tap
 * calls. Callers push sizes through updateProgress or startProgressUpdate, while the show* methods
 * change the state and reuse the last total kept in totalSize. A listener must be set before
 * handleCenterClick or cancelDownload runs.
 */
package com.mm.download.weight;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.download.R;
import com.mm.download.utils.ImageSource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

public class DownloadProgressBar extends RelativeLayout implements View.OnClickListener {

    private final Context context;
    private ImageView ivRightType;
    private ImageView ivCenterState;
    private ImageView ivCancel;
    private ImageView ivCutVideo;
    private TextView tvSize;
    private TextView tvWaiting;
    private ProgressBar progressBar;
    private ConstraintLayout layoutCenterState;

    /**
     * Holds the state id from 0 to 4. A center tap in state 0, 2 or 3 calls a listener method,
     * while a tap in state 1 or 4 does nothing.
     */
    private int state = 0;
    private PermissionHelper permissionHelper;
    private ProgressBarListener listener;
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Keeps the last known total, which the show* methods reuse and every progress call
     * overwrites.
     */
    private long totalSize = 0L; // bytes

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.download_module_download_progress_bar, this);
        // Views must be looked up first, because bindClickListeners dereferences them.
        findViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        layoutCenterState.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        ivCenterState.setOnClickListener(this);
        ivCutVideo.setOnClickListener(this);
    }

    private void findViews() {
        layoutCenterState = findViewById(R.id.rl_center_state);
        ivCenterState = findViewById(R.id.iv_center_state);
        ivRightType = findViewById(R.id.right_type);
        ivCancel = findViewById(R.id.iv_cancel);
        ivCutVideo = findViewById(R.id.cut_video);
        tvWaiting = findViewById(R.id.tv_waiting);
        progressBar = findViewById(R.id.download_progressbar);
        tvSize = findViewById(R.id.tv_size);

        state = 0;
        setCenterStateByStateId(state);
        // The 0–100 scale matches updateProgress, which multiplies its fraction by 100.
        progressBar.setMax(100);
    }

    public void showDownloadingText() {
        tvWaiting.setText(R.string.play_module_downloading_record);
    }

    public void hideRightType() {
        ivRightType.setVisibility(GONE);
    }

    public void loadRightImage(String fileType) {
        // A null or empty file type leaves the right image's visibility unchanged.
        if (context == null || TextUtils.isEmpty(fileType)) {
            return;
        }
        ivRightType.setVisibility(VISIBLE);

        Glide.with(context).load(new ImageSource(fileType)).into(ivRightType);
    }

    public void showIdle() {
        state = 0;
        setCenterStateByStateId(state);
        startProgress(totalSize);
    }


    public void showPaused() {
        state = 2;
        setCenterStateByStateId(state);
        startProgress(totalSize);
    }

    public void showStopped() {
        // Gives the same display as showPaused, since both use state 2.
        state = 2;
        setCenterStateByStateId(state);
        startProgress(totalSize);
    }

    public void showDownloading() {
        state = 1;
        setCenterStateByStateId(state);
        startProgress(totalSize);
    }

    public void showFailed() {
        state = 3;
        setCenterStateByStateId(state);
        startProgress(totalSize);
    }

    public void showFinished(long totalSize) {
        // Unlike the other show* methods, this one takes the total from the caller and resets the
        // progress without the isShown guard. For example, 5242880 bytes gives "0.00MB/5.00MB".
        state = 4;
        setCenterStateByStateId(state);
        showWaitingText();
        resetProgress(totalSize);
    }

    public void showWaitingText() {
        tvWaiting.setText(R.string.common_waiting);
    }

    private void startProgress(long totalSize) {
        // View.isShown is true only when the icon and all its ancestors are visible and attached.
        // While the icon is on screen, the bar, the stored total and the text are left unchanged.
        if (ivCenterState.isShown()) {
            return;
        }
        progressBar.setProgress(0);
        this.totalSize = totalSize;
        updateSizeText(0, totalSize);
        tvWaiting.setText(R.string.common_waiting);
    }

    private void resetProgress(long totalSize) {
        progressBar.setProgress(0);
        this.totalSize = totalSize;
        updateSizeText(0, totalSize);
    }

    /**
     * @param state state id; 4 hides the center state layout, the others show it.
     */
    private void setCenterStateByStateId(int state) {
        // The image level comes from the field and the visibility from the argument. Every caller
        // passes the field, so the two agree.
        ivCenterState.setImageLevel(this.state);
        if (state == 0) {
            layoutCenterState.setVisibility(VISIBLE);
        } else if (state == 1) {
            layoutCenterState.setVisibility(VISIBLE);
        } else if (state == 2) {
            layoutCenterState.setVisibility(VISIBLE);
        } else if (state == 3) {
            layoutCenterState.setVisibility(VISIBLE);
        } else if (state == 4) {
            layoutCenterState.setVisibility(GONE);
        }

    }

    private void updateSizeText(long finished, long total) {
        // Bytes are shown in MB with two decimals, using DecimalFormat in the default locale. For
        // example, 1572864 of 10485760 gives "1.50MB/10.00MB".
        String format = decimalFormat.format(((double) finished / 1024 / 1024))
                + "MB/"
                + decimalFormat.format(((double) total / 1024 / 1024))
                + "MB";
        tvSize.setText(format);
    }

    public void updateProgress(long finished, float progress, long total) {
        if (ivCenterState.isShown()) {
            return;
        }

        // The fraction is scaled to the 0–100 bar and truncated, so 0.375 gives 37.
        progressBar.setProgress((int) (100.0F * progress));
        this.totalSize = total;
        updateSizeText(finished, total);
        // Fractions above 0.0001 count as downloading, and smaller residues fall to the waiting
        // branch.
        if (progress - 0 > 0.0001) {
            showDownloadingText();
        } else {
            //进度变回0需要显示 排队中
            showWaitingText();
        }
    }

    public void startProgressUpdate(long finished, float progress, long total) {
        // State 4 is entered first to hide the center layout before delegating. updateProgress
        // still returns early whenever the center icon is shown.
        state = 4;
        setCenterStateByStateId(state);
        if (progress - 0 > 0.0001) {
            showDownloadingText();
        } else {
            //进度变回0需要显示 排队中
            showWaitingText();
        }
        this.totalSize = total;
        updateProgress(finished, progress, total);
    }

    public void setCutViewEnable(boolean enable) {
        ViewUtils2.setViewEnabled(enable, ivCutVideo);
    }

    public void setCutViewVisibility(boolean visibility) {
        int state = visibility ? VISIBLE : GONE;
        ivCutVideo.setVisibility(state);
    }

    public void setDownloadProgressBarListener(ProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled flag passes to the center icon, the cut view and the cancel icon, but not to
        // the center layout, which also uses this click listener.
        ivCenterState.setEnabled(enabled);
        ViewUtils2.setViewEnabled(enabled, ivCutVideo);
        ivCancel.setEnabled(enabled);
    }

    public void handleCenterClick() {
        // With no PermissionHelper set, the check is skipped. If either storage permission is
        // missing, both are requested, and the dispatch runs only in onGranted, reading state at
        // grant time rather than at the tap.
        if (permissionHelper != null && (!permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new BaseListener() {
                @Override
                public void onGranted() {
                    if (state == 0) {
                        listener.onStartDownload();
                    } else if (state == 2) {
                        listener.onPauseDownload();
                    } else if (state == 3) {
                        listener.onContinueDownload();
                    }
                }
            });
            return;
        }
        if (state == 0) {
            listener.onStartDownload();
        } else if (state == 2) {
            listener.onPauseDownload();
        } else if (state == 3) {
            listener.onContinueDownload();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the tap is only tracked, and every path ends in the analytics
        // tracking call.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        // Only iv_center_state is handled here. Taps on the rl_center_state layout, which is also
        // bound to this, reach only the tracking call.
        if (id == R.id.iv_center_state) {
            handleCenterClick();
        } else if (id == R.id.iv_cancel) {
            cancelDownload();
        } else if (id == R.id.cut_video) {
            listener.onCutVideo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void cancelDownload() {
        // Calls the listener directly, so setDownloadProgressBarListener must have run first.
        listener.onCancelDownload();
    }

    public void setPermissionHelper(PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    public interface ProgressBarListener {
        void onContinueDownload();

        void onCutVideo();

        void onStartDownload();

        // 取消/放弃下载
        void onCancelDownload();

        void onPauseDownload();
    }
}
