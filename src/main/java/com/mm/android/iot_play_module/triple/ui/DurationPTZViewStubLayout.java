/*
 * Supplies the PTZ direction layout to the deferred ViewStub of BaseViewStubLayout. Once
 * inflateContent has run, it caches the container and four arrow images, for up, left, right and
 * down, for callers. Before inflation every getter returns null, so callers must check for null or
 * call inflateContent first.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.iot_play_module.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DurationPTZViewStubLayout extends BaseViewStubLayout {

    public Map<Integer, View> ptzViews = new LinkedHashMap<>();

    public DurationPTZViewStubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewInflated(View view) {
        Log.e("DurationPTZLayout", "View Inflated");
        this.mPtzLayout = view == null ? null : view.findViewById(R.id.duration_ptz_layout);
        this.mPtzTopIV = view == null ? null : view.findViewById(R.id.duration_top_iv);
        this.mPtzLeftIV = view == null ? null : view.findViewById(R.id.duration_left_iv);
        this.mPtzRightIV = view == null ? null : view.findViewById(R.id.duration_right_iv);
        // The bottom arrow field is filled from the duration_down_iv ID, so renaming either side
        // has to keep this pairing.
        this.mPtzBottomIV = view == null ? null : view.findViewById(R.id.duration_down_iv);
    }

    @Override
    public int getLayoutID() {
        return R.layout.iot_play_module_media_duration_ptz_viewstub;
    }

    private ViewGroup mPtzLayout;

    private ImageView mPtzTopIV;

    private ImageView mPtzLeftIV;

    private ImageView mPtzRightIV;

    private ImageView mPtzBottomIV;

    @Nullable
    public final ViewGroup getMPtzLayout() {
        return mPtzLayout;
    }

    /**
     * Replaces the cached reference. A value set before inflateContent is overwritten when the
     * stub inflates and onViewInflated runs.
     */
    public final void setMPtzLayout(@Nullable ViewGroup ptzLayout) {
        this.mPtzLayout = ptzLayout;
    }

    @Nullable
    public final ImageView getMPtzTopIV() {
        return mPtzTopIV;
    }

    public final void setMPtzTopIV(@Nullable ImageView ptzTopIV) {
        this.mPtzTopIV = ptzTopIV;
    }

    @Nullable
    public final ImageView getMPtzLeftIV() {
        return mPtzLeftIV;
    }

    public final void setMPtzLeftIV(@Nullable ImageView ptzLeftIV) {
        this.mPtzLeftIV = ptzLeftIV;
    }

    @Nullable
    public final ImageView getMPtzRightIV() {
        return mPtzRightIV;
    }

    public final void setMPtzRightIV(@Nullable ImageView ptzRightIV) {
        this.mPtzRightIV = ptzRightIV;
    }

    @Nullable
    public final ImageView getMPtzBottomIV() {
        return mPtzBottomIV;
    }

    public final void setMPtzBottomIV(@Nullable ImageView ptzBottomIV) {
        this.mPtzBottomIV = ptzBottomIV;
    }
}
