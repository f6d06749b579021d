/*
 * Bottom-anchored dialog offering two choices, tracked in the isAreaMode flag: the "all" row sets
 * it false and the "room" row sets it true. A tap on either row moves the check mark through
 * initMode. Every click on the three rows, cancel included, reports the current flag to the
 * registered OnModeChangeListener. setMode can be called before the dialog is created, because
 * onCreate applies the stored flag once the views exist.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppointModeDialog extends AlertDialog implements View.OnClickListener {
    private TextView mAppointAllTv;
    private ImageView mAppointAllSelectedIv;
    private TextView mAppointRoomTv;
    private ImageView mAppointRoomSelectedIv;
    private TextView mAppointCancelTv;

    /**
     * Starts false, so the "all" check mark shows unless setMode(true) is called first.
     */
    private boolean isAreaMode = false;

    private OnModeChangeListener mListener;

    public interface OnModeChangeListener {
        void onModeChanged(boolean isAreaMode);
    }

    public AppointModeDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogTheme);
    }

    public AppointModeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_appoint_mode);
        Window window = getWindow();
        // Anchors the dialog to the screen bottom at full width, with its height taken from the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView must run first, because initMode uses the check-mark views it looks up.
        initView();
        initMode();
    }

    private void initView() {
        mAppointAllTv = findViewById(R.id.tv_appoint_all);
        mAppointAllSelectedIv = findViewById(R.id.iv_appoint_all_selected);
        mAppointRoomTv = findViewById(R.id.tv_appoint_room);
        mAppointRoomSelectedIv = findViewById(R.id.iv_appoint_room_selected);
        mAppointCancelTv = findViewById(R.id.tv_appoint_cancel);

        mAppointAllTv.setOnClickListener(this);
        mAppointRoomTv.setOnClickListener(this);
        mAppointCancelTv.setOnClickListener(this);
    }

    private void initMode() {
        if (!isAreaMode) {
            // INVISIBLE rather than GONE keeps the hidden image's space in the layout.
            mAppointAllSelectedIv.setVisibility(View.VISIBLE);
            mAppointRoomSelectedIv.setVisibility(View.INVISIBLE);
        } else {
            mAppointAllSelectedIv.setVisibility(View.INVISIBLE);
            mAppointRoomSelectedIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_appoint_all) {
            isAreaMode = false;
            initMode();
        } else if (view.getId() == R.id.tv_appoint_room){
            isAreaMode = true;
            initMode();
        } else if (view.getId() == R.id.tv_appoint_cancel) {
            // Cancel dismisses without changing the flag, yet the listener below still receives
            // the current mode.
            dismiss();
        }

        if (mListener != null) {
            mListener.onModeChanged(isAreaMode);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Calls initMode once the check-mark views have been found in onCreate.
     */
    public void setMode(boolean isAreaMode) {
        this.isAreaMode = isAreaMode;
        // Before onCreate the check-mark views are still null, so only the flag is stored.
        if (mAppointAllSelectedIv != null) {
            initMode();
        }
    }

    public void setOnCheckedChangeListener(OnModeChangeListener listener) {
        // Holds a single listener; a later call replaces it, and null stops the callbacks.
        mListener = listener;
    }
}
