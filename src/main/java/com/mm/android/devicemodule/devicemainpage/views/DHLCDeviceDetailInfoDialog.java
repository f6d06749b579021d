/*
 * Shows a dialog with a device's model name, three optional status buttons and two alarm switches,
 * and sizes its window on every resume. onCreateView inflates the layout and runs initView.
 * initView wires both switches, shows or hides each status button by its icon resource, fills
 * texts from deviceInfo, and then asks the presenter for both alarm states. Only after that does
 * viewCreatedCallback fire. Switch taps go to the presenter as the inverse of the current state,
 * and the public setters update each switch's name, selection and loading indicator. Dismissing
 * forwards to the dismiss listener and then drops both it and the view callback.
 */
package com.mm.android.devicemodule.devicemainpage.views;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceInfo;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 设备详细信息弹窗
 *
 */
public class DHLCDeviceDetailInfoDialog extends BaseDialogFragment implements View.OnClickListener,
        CommonItem.SwitchClickListener, CommonItem.ItemClickListener {

    private TextView deviceNameTv;
    private ImageView deviceTypeIv;
    private TextView simStateBtn;
    private TextView electricStateBtn;
    private TextView netaccessStateBtn;
    /**
     * Serial passed to the presenter when a switch is tapped; the status requests in initData use
     * deviceInfo's id instead.
     */
    public String deviceId;
    /**
     * Drawable resource for the SIM button. initView shows the button only when this is above 0,
     * so the default 0 hides it; the electric and netaccess icon fields follow the same rule.
     */
    private int simIconRes;
    private int electricIconRes;
    private int netaccessIconRes;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Source of the model name, button texts and the id for status requests. When null, initView
     * leaves the texts as laid out and initData requests nothing.
     */
    public ChildDeviceInfo deviceInfo;
    private ViewCreatedCallback viewCreatedCallback;
    private CommonItem alarmNotificationSwitch;
    /**
     * Receives status requests and switch changes; every call to it is guarded by a null check.
     */
    private DeviceDetailPresenter presenter;

    private CommonItem alarmLargeDiagramSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called here in onCreate, before the dialog is created.
        int style = STYLE_NORMAL;
        setStyle(style, com.mm.android.mobilecommon.R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params, so the window size is set
        // in adjustDialogWindow instead.
        View root = inflater.inflate(R.layout.device_detail_info_dialog_layout, null);
        initView(root);
        // Fires after initView, so the callback can already use the switch setters; calling them
        // any earlier would hit null switch fields.
        if (viewCreatedCallback != null) {
            viewCreatedCallback.onViewCreated2();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the width follows the current orientation, for example after a
        // rotation.
        adjustDialogWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field is read once here; changing canceledOnTouchOutside after the view is created
        // does not affect this dialog.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    boolean canceledOnTouchOutside = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // Cleared after use, so each listener runs at most once and the fragment no longer holds
        // them.
        dismissListener = null;
        viewCreatedCallback = null;
    }

    /**
     * 调整弹出窗设置
     */
    private void adjustDialogWindow() {
        // Sizing is skipped when the fragment has no activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        WindowManager.LayoutParams layoutParams = null;
        // Any failure reaching the window, such as a null dialog, is swallowed and leaves
        // layoutParams null, which ends the method.
        try {
            layoutParams = getDialog().getWindow().getAttributes();
        } catch (Exception e) {
        }
        if (layoutParams == null) {
            return;
        }

        // 向上偏移
        layoutParams.y = -(int) (ViewUtils2.getDensity(getActivity()) * 100f / 3f);

        // 自定义宽度
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The y offset above is negative getDensity times 100/3; for example, a density of 3 gives
        // y = -100. The width is 4/5 of the screen's short side: widthPixels in portrait,
        // heightPixels in landscape. A 1080x2340 screen gives 864 px either way.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = dm.widthPixels * 4 / 5;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = dm.heightPixels * 4 / 5;
        } else {
            // An undefined orientation falls back to the portrait rule.
            layoutParams.width = dm.widthPixels * 4 / 5;
        }

        // Writing the params back is what applies the offset and width to the window.
        getDialog().getWindow().setAttributes(layoutParams);
    }

    /**
     * 初始化控件.
     *
     * @param root the root
     */
    private void initView(View root) {
        deviceNameTv = (TextView) root.findViewById(R.id.device_name_tv);
        deviceTypeIv = (ImageView) root.findViewById(R.id.device_type_iv);
        simStateBtn = (TextView) root.findViewById(R.id.sim_state_btn);
        electricStateBtn = (TextView) root.findViewById(R.id.electric_state_btn);
        netaccessStateBtn = (TextView) root.findViewById(R.id.netaccess_state_btn);
        alarmNotificationSwitch = (CommonItem) root.findViewById(R.id.alarm_notification_switch);
        alarmLargeDiagramSwitch = (CommonItem) root.findViewById(R.id.alarm_large_diagram_notification_switch);
        // Both switches start with their loading indicator shown, until setAlarmLoadingVisible or
        // setLargeDiagramLoadingVisible hides it.
        setupAlarmSwitch();
        setupLargeDiagramSwitch();
        if (simIconRes > 0) {
            simStateBtn.setVisibility(View.VISIBLE);
            simStateBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(simIconRes), null, null);
        } else {
            simStateBtn.setVisibility(View.GONE);
        }
        if (electricIconRes > 0) {
            electricStateBtn.setVisibility(View.VISIBLE);
            electricStateBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(electricIconRes), null, null);
        } else {
            electricStateBtn.setVisibility(View.GONE);
        }
        if (netaccessIconRes > 0) {
            netaccessStateBtn.setVisibility(View.VISIBLE);
            netaccessStateBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(netaccessIconRes), null, null);
        } else {
            netaccessStateBtn.setVisibility(View.GONE);
        }
        // The SIM, electric and netaccess buttons show the description, the count and the session
        // token. The count is turned into text, so 3 becomes "3".
        if (null != deviceInfo) {
            deviceNameTv.setText(deviceInfo.getDeviceModel());
            simStateBtn.setText(deviceInfo.getDescription());
            electricStateBtn.setText(String.valueOf(deviceInfo.getCount()));
            netaccessStateBtn.setText(deviceInfo.getSessionToken());
        }
        // Runs last, so the switches are already wired before any status request goes out.
        initData();
    }

    /**
     * 设置消失监听
     *
     * @param dismissListener the dismiss listener
     */
    private void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Same setup as setupLargeDiagramSwitch: no divider lines and no subtitle, loading shown, and
     * taps routed to onCommonSwitchClick.
     */
    public void setupAlarmSwitch() {
        alarmNotificationSwitch.setTitle(R.string.device_manager_alarm_message_warn);
        alarmNotificationSwitch.setTopLineVisible(false);
        alarmNotificationSwitch.setBottomLineVisible(false);
        alarmNotificationSwitch.setSubVisible(false);
        alarmNotificationSwitch.setLoadingVisible(true);
        alarmNotificationSwitch.setOnSwitchClickListener(this);
    }

    public void setupLargeDiagramSwitch() {
        alarmLargeDiagramSwitch.setTitle(R.string.alarm_large_diagram_notification_switch);
        alarmLargeDiagramSwitch.setTopLineVisible(false);
        alarmLargeDiagramSwitch.setBottomLineVisible(false);
        alarmLargeDiagramSwitch.setSubVisible(false);
        alarmLargeDiagramSwitch.setLoadingVisible(true);
        alarmLargeDiagramSwitch.setOnSwitchClickListener(this);
    }

    /**
     * The setters below touch views found in initView, so they may only be called after
     * onCreateView, for example from the view-created callback.
     */
    public void setLargeDiagramLoadingVisible(boolean visible) {
        alarmLargeDiagramSwitch.setLoadingVisible(visible);
    }

    public void setLargeDiagramNoArrowName(@StringRes int resId) {
        alarmLargeDiagramSwitch.setName(resId);
    }

    public void setLargeDiagramSwitchSelected(boolean selected) {
        alarmLargeDiagramSwitch.setSwitchSelected(selected);
    }

    public void setAlarmLoadingVisible(boolean visible) {
        alarmNotificationSwitch.setLoadingVisible(visible);
    }

    public void setAlarmNoArrowName(@StringRes int resId) {
        alarmNotificationSwitch.setName(resId);
    }

    public void setAlarmSwitchSelected(boolean selected) {
        alarmNotificationSwitch.setSwitchSelected(selected);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only reports the click to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void initData() {
        // Both requests need a presenter and deviceInfo; if either is null, no status is fetched.
        if (null != presenter && null != deviceInfo) {
            presenter.requestAlarmStatus(deviceInfo.getDeviceId());
            presenter.requestLargeDiagramStatus(deviceInfo.getDeviceId());
        }
    }

    @Override
    public void onCommonSwitchClick(View view) {
        if (view.getId() == R.id.alarm_notification_switch) {
            // The wanted state is the opposite of what the switch shows. This method leaves the
            // switch as it is and only passes that state to the presenter.
            boolean newState = !alarmNotificationSwitch.isSwitchSelected();
            if (null != presenter) {
                presenter.setAlarmEnabled(deviceId, newState);

            }
        } else if (view.getId() == R.id.alarm_large_diagram_notification_switch) {
            // Same toggle rule for the large-diagram switch, again sent with deviceId.
            boolean newState = !alarmLargeDiagramSwitch.isSwitchSelected();
            if (null != presenter) {
                presenter.setLargeDiagramAlarmEnabled(deviceId, newState);
            }
        }

    }

    @Override
    public void onCommonItemClick(View view) {

    }

    /**
     * Back end for the dialog: two status queries and two setters, each keyed by a serial string.
     */
    public interface DeviceDetailPresenter {
        void setLargeDiagramAlarmEnabled(String sn, boolean enable);

        void requestLargeDiagramStatus(String sn);

        void requestAlarmStatus(String sn);

        void setAlarmEnabled(String sn, boolean enable);

    }

    /**
     * Called inside onCreateView once the layout is inflated and initialized.
     */
    public interface ViewCreatedCallback {
        void onViewCreated2();
    }

}
