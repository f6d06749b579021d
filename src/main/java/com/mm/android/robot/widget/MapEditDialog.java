/*
 * Bottom sheet of map editing actions: open the map list, edit no-go areas, split or merge rooms,
 * and set the cleaning order. The host sets state flags (work status, area completion, custom
 * plan) before show(), and show() dims the unavailable actions. The host also registers a listener
 * that receives one command code per accepted tap. onClick repeats the same checks as the dimming,
 * showing a toast and sending nothing when an action is blocked. The setters for the map name and
 * the collected marker change views only if onCreate has already run.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lc.base.util.ToastUtil;
import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 地图编辑对话框
 */
public class MapEditDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Command codes passed to OnMapEditClickListener.onEditAction; each accepted tap sends one of
     * these four values.
     */
    private static final int CMD_VALUE_CLEAN_ORDER = 100;
    private static final int CMD_VALUE_SPLIT_MERGE = 200;
    private static final int CMD_VALUE_FORBID_AREA = 300;
    private static final int CMD_VALUE_MAP_MANAGER = 400;

    private ImageView mMapListIv;
    private View mDotNoticeView;
    private TextView mMapForbidTv;
    private TextView mMapAreaTv;
    private TextView mMapSortTv;
    private TextView mMapNameTv;
    private TextView mDialogTitle;
    private ConstraintLayout mClMapName;
    private ConstraintLayout dialogLayout;
    private OnMapEditClickListener mListener;
    private boolean mIsCollected = false;
    private boolean mAreaCompleted = false;
    private boolean mOpenCustomPlan = false;
    private boolean mWorking = false;

    public MapEditDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogTheme);

    }

    /**
     * 设置区域显示状态
     */
    private void checkBtnStatus() {
        // Alpha 0.4 marks a blocked action and 1.0 an available one. While working, both area and
        // sort are dimmed. When idle with an unfinished area, both are dimmed. When idle with a
        // finished area, split-merge is enabled and sort is enabled only with a custom plan. The
        // forbid button and the map list are not touched here.
        if (!mWorking) {
            if (mAreaCompleted) {
                //已经采集完成，则可编辑
                mMapAreaTv.setAlpha(1.0f);
                if (mOpenCustomPlan) {
                    mMapSortTv.setAlpha(1.0f);
                } else {
                    mMapSortTv.setAlpha(0.4f);
                }
            } else {
                //设置透明
                mMapAreaTv.setAlpha(0.4f);
                mMapSortTv.setAlpha(0.4f);
            }
        } else {
            mMapAreaTv.setAlpha(0.4f);
            mMapSortTv.setAlpha(0.4f);
        }
    }

    private void initView() {
        mDialogTitle = findViewById(R.id.tv_map_edit_title);
        mClMapName = findViewById(R.id.cl_map_name);
        mMapNameTv = findViewById(R.id.tv_map_name);
        mMapListIv = findViewById(R.id.iv_map_list);
        mDotNoticeView = findViewById(R.id.view_dot_notice);
        mMapForbidTv = findViewById(R.id.tv_map_forbid);
        mMapAreaTv = findViewById(R.id.tv_map_area);
        mMapSortTv = findViewById(R.id.tv_map_sort);
        mMapListIv.setOnClickListener(this);
        mMapForbidTv.setOnClickListener(this);
        mMapAreaTv.setOnClickListener(this);
        mMapSortTv.setOnClickListener(this);
    }

    /**
     * 关闭标题栏样式
     */
    public void hideTitleStyle() {
        // Uses views from onCreate, so call it after the dialog has been shown.
        mClMapName.setVisibility(View.GONE);
        mDialogTitle.setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Without a listener no action runs, but the click is still tracked. Every path through
        // this method tracks the click exactly once before leaving.
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_map_list) {//点击地图列表
            mListener.onEditAction(CMD_VALUE_MAP_MANAGER);
        } else if (viewId == R.id.tv_map_forbid) {
            mListener.onEditAction(CMD_VALUE_FORBID_AREA);
        } else if (viewId == R.id.tv_map_area) {//房间分割合并
            // Checks run in order, and the first failure decides the toast. Cleaning takes
            // precedence over an unfinished area: a tap while working with an incomplete area
            // shows only the cleaning message.
            if (mWorking) {
                ToastUtil.showToast(R.string.sweeper_cannot_operate_room_when_cleaning);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!mAreaCompleted) {
                ToastUtil.showToast(R.string.sweeper_blank_map_edit_tips);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mListener.onEditAction(CMD_VALUE_SPLIT_MERGE);
        } else if (viewId == R.id.tv_map_sort) {//清扫顺序
            if (mWorking) {
                ToastUtil.showToast(R.string.sweeper_cannot_set_clean_order_when_cleaning);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!mAreaCompleted) {
                ToastUtil.showToast(R.string.sweeper_blank_map_edit_tips);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Clean order also needs a custom plan, checked last, after work status and area
            // completion.
            if (!mOpenCustomPlan) {
                ToastUtil.showToast(R.string.sweeper_clean_order_valide_only_in_custom_plan);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mListener.onEditAction(CMD_VALUE_CLEAN_ORDER);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_edit_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public void setAreaCompleted(boolean completed) {
        mAreaCompleted = completed;
    }

    public void setMapCollected(boolean isCollected) {
        mIsCollected = isCollected;
        // The flag is stored in any case, but the dot only changes when its view exists. The dot
        // is hidden once the map is collected and shown otherwise.
        if (mDotNoticeView != null) {
            mDotNoticeView.setVisibility(mIsCollected ? View.GONE : View.VISIBLE);
        }
    }

    public void setMapName(String mapName) {
        // A null or empty name is ignored, so the previous text stays in place.
        if (TextUtils.isEmpty(mapName)) {
            return;
        }
        if (mMapNameTv != null) {
            mMapNameTv.setText(mapName);
        }
    }

    public void setOnMapEditClickListener(OnMapEditClickListener listener) {
        mListener = listener;
    }

    public void setOpenCustomPlan(boolean openCustomPlan) {
        mOpenCustomPlan = openCustomPlan;
    }


    public void setWorkStatus(boolean workStatus) {
        mWorking = workStatus;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() because show() triggers onCreate on first use, so the text views
        // exist before their alpha is set. Flags changed later take effect on the next show().
        checkBtnStatus();
    }


    public MapEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The cancelable flag and cancel listener go straight to AlertDialog, and this path applies no
     * theme of its own.
     */
    public MapEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 编辑事件点击
     */
    public interface OnMapEditClickListener {
        /**
         * 动作事件
         */
        void onEditAction(int cmdValue);
    }
}
