/*
 * Supplies the camera-close layout to the deferred ViewStub of BaseViewStubLayout. Once
 * inflateContent has run, it caches that layout's container, progress bar, image and text views
 * for callers. Until then all four getters return null, which is why they are marked Nullable.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.iot_play_module.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CameraCloseViewStubLayout extends BaseViewStubLayout {

    public Map<Integer, View> cameraCloseViews = new LinkedHashMap<>();

    public CameraCloseViewStubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each lookup leaves its field null when the inflated view is null instead of throwing. A
     * field also stays null when the layout lacks the matching ID.
     */
    @Override
    public void onViewInflated(View view) {
        Log.e("CameraCloseView", "View Inflated");
        // findViewById returns the type the field expects here, so the layout's ll_camera_close
        // must actually be a LinearLayout, or the assignment fails with a ClassCastException.
        this.mCameraCloseLayer = view == null ? null : view.findViewById(R.id.ll_camera_close);
        this.mCameraClosePb = view == null ? null : view.findViewById(R.id.pb);
        this.mCameraCloseIv = view == null ? null : view.findViewById(R.id.iv_camera_close);
        this.mCameraCloseTv = view == null ? null : view.findViewById(R.id.tv_camera_close);
    }

    @Override
    public int getLayoutID() {
        return R.layout.iot_play_module_media_cameraclose_viewstub;
    }

    private LinearLayout mCameraCloseLayer;

    private ProgressBar mCameraClosePb;

    private ImageView mCameraCloseIv;

    private TextView mCameraCloseTv;

    @Nullable
    public final LinearLayout getMCameraCloseLayer() {
        return mCameraCloseLayer;
    }

    /**
     * Replaces the cached reference. A value set before inflateContent is overwritten when the
     * stub inflates and onViewInflated runs.
     */
    public final void setMCameraCloseLayer(@Nullable LinearLayout cameraCloseLayer) {
        this.mCameraCloseLayer = cameraCloseLayer;
    }

    @Nullable
    public final ProgressBar getMCameraClosePb() {
        return mCameraClosePb;
    }

    public final void setMCameraClosePb(@Nullable ProgressBar cameraClosePb) {
        this.mCameraClosePb = cameraClosePb;
    }

    @Nullable
    public final ImageView getMCameraCloseIv() {
        return mCameraCloseIv;
    }

    public final void setMCameraCloseIv(@Nullable ImageView cameraCloseIv) {
        this.mCameraCloseIv = cameraCloseIv;
    }

    @Nullable
    public final TextView getMCameraCloseTv() {
        return mCameraCloseTv;
    }

    public final void setMCameraCloseTv(@Nullable TextView cameraCloseTv) {
        this.mCameraCloseTv = cameraCloseTv;
    }
}
