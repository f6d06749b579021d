/*
 * Runs the main control screen for one robot sweeper: it binds the views, forwards taps to a
 * RobotMiddlePagePresenter held as a RobotControlView, and implements the SweepView callbacks the
 * presenter uses to redraw buttons, mode tabs, map panels and dialogs. The device and product ids
 * come from the launching intent. Push messages arriving over EventBus are dropped unless they
 * name that device, then routed to property or event handling, which feed values back into the
 * presenter. The pageState field records which map panel is visible and decides which map buttons
 * the mode views reveal. Alarm id, title and error-page url are stored as tags on the exception
 * banner, so showing, closing, deleting and opening its detail all read the same values.
 */
package com.mm.android.robot.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNVersionUpdateModule;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.TextEvent;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.MapTypeAdapter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.contract.RobotControlView;
import com.mm.android.robot.contract.SweepView;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.identifier.ThingModelParser;
import com.mm.android.robot.presenter.RobotMiddlePagePresenter;
import com.mm.android.robot.status.SweeperStatusHelper;
import com.mm.android.robot.sweeper.AreaConverter;
import com.mm.android.robot.widget.AnimationLinearLayout;
import com.mm.android.robot.widget.CleanPlanEditDialog;
import com.mm.android.robot.widget.ExceptionDialog;
import com.mm.android.robot.widget.FullScreenDialog;
import com.mm.android.robot.widget.MapEditDialog;
import com.mm.android.robot.widget.RequestNotificationPermissionDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Opened through ARouter at this path. It reads the "product_id" and "device_id" extras in
 * afterViewBind, and compares pushes, events and new intents against them.
 */
@Route(path = "/RobotModule/activity/RobotMiddlePageActivity")
public class RobotMiddlePageActivity extends LCActivity implements SweepView {
    /**
     * Starts as null and is looked up lazily from the device manager API in showSweepError and
     * openDeviceDetailRn, so the first of those calls does the lookup.
     */
    private DHIot device;
    /**
     * The empty default is replaced by the "device_id" extra, which is null if the extra is
     * absent; every comparison uses TextUtils.equals, which accepts null.
     */
    private String deviceId = "";
    private String productId = "";
    private ImageView recordImage;
    private ImageView mapEditImage;
    private View dotNoticeView;
    private ImageView cleanSettingImage;
    private ImageView areaAddImage;
    private TextView workStatusText;
    /**
     * Carries three tags (robot_alarm_message_id, robot_alarm_message_title and
     * robot_alarm_message_error_page_urls) that showSweepInfo writes and that showSweepPaused,
     * openExceptionDetail and the delete event read.
     */
    private ConstraintLayout exceptionLayout;
    private TextView exceptionMessageText;
    private LinearLayout recordLayout;
    private LinearLayout headerMaskLayout;
    private LinearLayout robotDetailLayout;
    private TextView batteryText;
    private TextView areaText;
    private TextView areaUnitText;
    private TextView timeText;
    private TextView autoModeText;
    private TextView roomModeText;
    private TextView zoneModeText;
    private TextView startText;
    private TextView pauseText;
    private TextView chargeText;
    private TextView chargingStatusText;
    private TextView dustText;
    private TextView titleTipsText;
    private ConstraintLayout mainLayout;
    /**
     * Tab indicator; selectModeTab passes block index 0, 1 or 2 for auto, room and zone.
     */
    private AnimationLinearLayout animationLayout;
    /**
     * Built on first need and reused, so repeated onResume checks never create a second dialog.
     */
    private RequestNotificationPermissionDialog notificationDialog;
    /**
     * Created by the first showSweepMap call and reused afterwards; until then, showSweepAreas
     * does nothing.
     */
    private CleanPlanEditDialog cleanPlanDialog;
    private LinearLayout mapViewLayout;
    private ConstraintLayout mapLoadingView;
    private ConstraintLayout mapLoadingFailView;
    private ConstraintLayout mapNoDataView;
    private ConstraintLayout offlineLayout;
    private CommonTitle titleView;
    /**
     * Created once in showSweepDone; its content view is replaced on every call and it is
     * dismissed in hideSweepPanel.
     */
    private PopupWindow dustPopup;
    /**
     * Held through the RobotControlView interface and assigned in initPresenter; click handling
     * and most callbacks dereference it.
     */
    private RobotControlView presenter;
    /**
     * Values set below: 100 loading (refreshSweep), 101 map shown (resetSweep), 102 load failed
     * (updateSweep), 103 no map data (cancelSweep), 104 offline (clearSweepAreas). Only 101 lets
     * the mode views change the map buttons.
     */
    private int pageState = 0;//当前地图区域的显示状态

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_middle_page2;
    }

    @Override
    public void beforeViewBind(View rootView) {
        super.beforeViewBind(rootView);
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);

        // Every view field below stays null until this method runs, so any callback that touches
        // views depends on bindView having finished.
        headerMaskLayout = findViewById(R.id.layout_header_mask);
        workStatusText = findViewById(R.id.tv_work_status);
        robotDetailLayout = findViewById(R.id.ll_robot_detail);
        batteryText = findViewById(R.id.battery_number_text);
        areaText = findViewById(R.id.area_number_text);
        timeText = findViewById(R.id.time_number_text);
        areaUnitText = findViewById(R.id.tv_area_unit);

        recordLayout = findViewById(R.id.layout_to_record);
        recordImage = findViewById(R.id.iv_to_record);
        titleTipsText = findViewById(R.id.title_tips_text);
        mapViewLayout = findViewById(R.id.layout_map_view);
        mapLoadingView = (ConstraintLayout) findViewById(R.id.layout_map_loading_view);
        mapLoadingFailView = (ConstraintLayout) findViewById(R.id.layout_map_loading_fail);
        mapNoDataView = (ConstraintLayout) findViewById(R.id.layout_map_no_data_view);
        offlineLayout = (ConstraintLayout) findViewById(R.id.layout_offline_view);
        // 地图编辑按钮
        mapEditImage = findViewById(R.id.map_edit_image);
        dotNoticeView = findViewById(R.id.view_dot_notice);
        cleanSettingImage = findViewById(R.id.clean_setting_image);
        areaAddImage = findViewById(R.id.area_add_image);
        exceptionLayout = findViewById(R.id.layout_exception);
        exceptionMessageText = findViewById(R.id.tv_exception_message);
        autoModeText = findViewById(R.id.tv_mode_auto);
        roomModeText = findViewById(R.id.tv_mode_room);
        zoneModeText = findViewById(R.id.tv_mode_zone);
        startText = findViewById(R.id.tv_device_start);
        pauseText = findViewById(R.id.tv_device_pause);
        chargeText = findViewById(R.id.tv_device_charge);
        chargingStatusText = findViewById(R.id.tv_device_charging_status);
        dustText = findViewById(R.id.tv_device_dust);
        animationLayout = findViewById(R.id.animation_linearlayout);
        mainLayout = findViewById(R.id.main_constraint_layout);
        // Prepares the ExceptionDialog singleton with this activity, so showSweepInfo can later
        // call loadUrl on it to preload error pages.
        ExceptionDialog.getInstance().initWebView(this);
    }

    private void showNotificationPermissionDialog() {

        // Lazily builds the dialog and its listener once. The positive button sends the user to
        // system settings, and both buttons dismiss.
        if (notificationDialog == null) {
            notificationDialog = new RequestNotificationPermissionDialog(this);
            notificationDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            notificationDialog.setOnDialogClickListener(new RequestNotificationPermissionDialog.PermissionDialogListener() {
                @Override
                public void onPositiveClick(AlertDialog dialog) {
                    openAppSettings();
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        // The isShowing guard stops a second show when onResume fires again while the dialog is
        // already open.
        if (!notificationDialog.isShowing()) {
            notificationDialog.show();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK launches the system settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" scheme Uri carrying this app's package name tells
        // ACTION_APPLICATION_DETAILS_SETTINGS which app's details page to open.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Passes this activity as the SweepView the presenter drives.
        presenter = new RobotMiddlePagePresenter(this);
    }

    private void initTitle() {
        titleView = findViewById(R.id.title);
        titleView.setTitleGravity(Gravity.CENTER);
        // Sets a back icon and a settings selector as the title bar's side icons.
        titleView.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_setting, 0);
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // Position 0 closes the page and position 2 opens the device detail page; other
                // positions are ignored.
                if (position == 0) {
                    finish();
                }
                if (position == 2) {
                    openDeviceDetailRn();
                }
            }
        });
    }

    /**
     * 启用开始按钮
     */
    @Override
    public void showSweepStart() {
        // Enabled and not activated is the same state setSideBrush and setDeepClean use when
        // something is selected. They use activated true when nothing is selected.
        startText.setEnabled(true);
        startText.setActivated(false);
    }

    /**
     * 更新回充、集尘按钮
     *
     * @param status 工作状态
     */
    @Override
    public void setSweepMode(int status) {
        // Maps a status code onto the charge, charging and dust views. 402 gives an enabled dock
        // button, 403 an activated button with the pause title, 404 a disabled dock button, 400
        // and 401 an enabled or disabled dust button, and 405 the charging label. Any other code
        // leaves all three views unchanged.
        if (status == 402) {
            chargeText.setVisibility(View.VISIBLE);
            chargingStatusText.setVisibility(View.GONE);
            dustText.setVisibility(View.GONE);
            chargeText.setEnabled(true);
            chargeText.setActivated(false);
            chargeText.setText(R.string.sweeper_dock_title);
        }
        else if (status == 403) {
            chargeText.setVisibility(View.VISIBLE);
            chargingStatusText.setVisibility(View.GONE);
            dustText.setVisibility(View.GONE);
            chargeText.setEnabled(true);
            chargeText.setActivated(true);
            chargeText.setText(R.string.sweeper_pause_title);
        }
        else if (status == 404) {
            chargeText.setVisibility(View.VISIBLE);
            chargingStatusText.setVisibility(View.GONE);
            dustText.setVisibility(View.GONE);
            chargeText.setEnabled(false);
            chargeText.setActivated(false);
            chargeText.setText(R.string.sweeper_dock_title);
        }

        // 集尘
        else if (status == 400) {
            chargeText.setVisibility(View.GONE);
            chargingStatusText.setVisibility(View.GONE);
            dustText.setVisibility(View.VISIBLE);
            dustText.setEnabled(true);
        }
        else if (status == 401) {
            chargeText.setVisibility(View.GONE);
            chargingStatusText.setVisibility(View.GONE);
            dustText.setVisibility(View.VISIBLE);
            dustText.setEnabled(false);
        }
        // 正在充电
        else if (status == 405) {
            chargeText.setVisibility(View.GONE);
            chargingStatusText.setVisibility(View.VISIBLE);
            dustText.setVisibility(View.GONE);
            // Only the charging label is made clickable in this branch; its text is always the
            // charging string.
            chargingStatusText.setClickable(true);
            chargingStatusText.setText(R.string.device_charging);
        }
    }

    /**
     * 更新按钮显示
     */
    @Override
    public void setSweepOptions(boolean selectAll, boolean toggle) {
        // The settings button is always made visible here, and toggle decides whether it is
        // enabled.
        cleanSettingImage.setVisibility(View.VISIBLE);
        cleanSettingImage.setEnabled(toggle);
        // The selected state follows selectAll only when getBatteryLevel returns 100 or 200, the
        // values the auto and room tabs send to setFanLevel. With 300 it is forced unselected,
        // even when selectAll is true.
        if (presenter.getBatteryLevel() == 100 || presenter.getBatteryLevel() == 200) {
            cleanSettingImage.setSelected(selectAll);
        } else {
            cleanSettingImage.setSelected(false);
        }
    }

    @Override
    public void showSweepPaused() {
        // Runs only while the banner is not GONE, so a second close request cannot replay the
        // slide-out or call showDeviceInfo again.
        if (exceptionLayout.getVisibility() == View.GONE) return;
        int moveDistance = ViewUtils2.getScreenWidth(this);
        exceptionLayout.setVisibility(View.VISIBLE);
        // Keyframes 0, 50, 0, then minus the screen width: the banner nudges right, then slides
        // fully off to the left over 300 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(exceptionLayout, "translationX",
                0, 50, 0, -moveDistance);
        animation.setDuration(300);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once hidden, the banner no longer counts for the same-alarm check in
                // showSweepInfo, so the same alarm can slide in again. Its tags are kept.
                exceptionLayout.setVisibility(View.GONE);
                // 移除异常消息通知
                String alarmId = (String) exceptionLayout.getTag(R.id.robot_alarm_message_id);
                String alarmMessageTitle = (String) exceptionLayout.getTag(R.id.robot_alarm_message_title);
                // showDeviceInfo is reported only when both the alarm id and the title tag are
                // non-empty.
                if (TextUtils.isEmpty(alarmMessageTitle) || TextUtils.isEmpty(alarmId)) {
                    return;
                }
                presenter.showDeviceInfo(alarmId, alarmMessageTitle);
            }
        });
        animation.setInterpolator(new AccelerateInterpolator());
        animation.start();
    }


    /**
     * 处理异常消息
     */
    @Override
    public void showSweepInfo(String alarmId, String title, String url, int event, boolean isNeedRedirect) {
        LogUtils.log("303828", "handleAlarmMessage  alarmId为：" + alarmId + " messageTitle: " + title + " errorPageUrl: " + url + " messageRefId : " + event + " isNeedExpand : " + isNeedRedirect);
        // An empty title ends handling before any view changes, even for error events.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The numeric event id is turned into an identifier string through this product's thing
        // model. An "error_info" prefix shows the banner, and an "info" prefix shows a toast.
        // These prefixes never both match one identifier, so at most one path runs.
        String identifier = ThingModelParser.getInstance().getEventIdentifier(productId, event);

        LogUtils.log("303828", "handleAlarmMessage  identifier为： " + identifier);
        // 异常视图已显示,对于同一条异常消息不再处理
        if (exceptionLayout.getVisibility() == View.VISIBLE && !isNeedRedirect && TextUtils.equals(alarmId, (String) exceptionLayout.getTag(R.id.robot_alarm_message_id))) {
            LogUtils.log("303828", "handleAlarmMessage  alarmId相同，return");
            return;
        }
        if (identifier != null && identifier.startsWith("error_info")) {
            // Rejects the literal text "null" as well as empty text, since JSONObject.optString
            // returns "null" for a JSON null value.
            if (!TextUtils.isEmpty(title) && !TextUtils.equals("null", title)) {
                // Posts the robot_exit_exception_detail action on EventBus before the new banner
                // slides in and its text and title tag are replaced.
                EventBus.getDefault().post(new ActionEvent("robot_exit_exception_detail"));
                slideInView(exceptionLayout);
                exceptionMessageText.setText(title);
                exceptionLayout.setTag(R.id.robot_alarm_message_title, title);
            }
            // The previous alarm id tag is kept when the new id is empty or "null".
            if (!TextUtils.isEmpty(alarmId) && !TextUtils.equals("null", alarmId)) {
                exceptionLayout.setTag(R.id.robot_alarm_message_id, alarmId);
            }
            // Only https urls are preloaded and stored. Any other url stores "", and
            // openExceptionDetail then returns without opening anything.
            if (!TextUtils.isEmpty(url) && url.startsWith("https")) {
                ExceptionDialog.getInstance().loadUrl(url);
                exceptionLayout.setTag(R.id.robot_alarm_message_error_page_urls, url);
            } else {
                exceptionLayout.setTag(R.id.robot_alarm_message_error_page_urls, "");
            }
            // The 600 ms delay is longer than the 300 ms slide-in started above.
            if (isNeedRedirect && url.startsWith("https")) {
                openExceptionDetail(600);
            }
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.equals("null", title) && identifier != null && identifier.startsWith("info")) {
            // Info toasts appear only while this activity is on top of the stack.
            if (ActivityStack.isTopActivity(this)) {
                showToast(title);
            }
        }
    }

    /**
     * 切换清扫模式视图
     *
     * @param status
     * @param isContinue
     */
    @Override
    public void setSuction(int status, boolean isContinue) {
        // 200 selects the room view, 300 the zone view, and every other code, 100 included, the
        // auto view. isContinue is passed to the room and zone views only.
        if (status == 200) {
            updateRoomModeView(isContinue);
        } else if (status == 300) {
            updateZoneModeView(isContinue);
        } else {
            showAutoModeView();
        }
    }


    /**
     * 停止清扫任务后切换清扫模式的确认弹窗
     *
     * @param mode
     */
    @Override
    public void setSweepWater(int mode) {
        // Asks before switching mode. Confirm passes the requested mode to presenter.stopClean,
        // and cancel only closes the dialog.
        FullScreenDialog dialog = new FullScreenDialog.Builder(this)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_stop_to_change_clean_mode_tips)
                .setNegativeButton(R.string.common_cancel, (DialogInterface dialog1, int which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton(R.string.mobile_common_bec_common_ok, (DialogInterface dialog1, int which) -> {
                    presenter.stopClean(mode);
                    dialog1.dismiss();
                }).create();
        dialog.show();
    }

    @Override
    public void showSweepDone() {
        // Locks the page while dust is collecting. It disables the settings title button and the
        // three mode tabs, and setCarpetBoost(false, true) disables the record entry and hides its
        // image. hideSweepPanel restores all of these except the record entry.
        titleView.setEnableRight(false);
        setCarpetBoost(false, true);
        autoModeText.setEnabled(false);
        roomModeText.setEnabled(false);
        zoneModeText.setEnabled(false);
        // A new view is inflated on every call. The popup is built once, but setContentView below
        // swaps in this new view, so the listeners set here are the ones that take effect.
        View parentView = LayoutInflater.from(this).inflate(R.layout.dash_collection_view_dialog, null);
        if (dustPopup == null) {
            dustPopup = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        LottieAnimationView lv = (LottieAnimationView) parentView.findViewById(R.id.json_anim_view);
        // The back area both dismisses the popup and finishes the activity.
        parentView.findViewById(R.id.virtual_back_view).setOnClickListener((View v) -> {
            dustPopup.dismiss();
            finish();
        });
        lv.setAnimation(R.raw.dust_collecting);
        lv.setRepeatCount(-1);//设置动画无限循环
        lv.playAnimation();//开始动画
        // Returning true consumes every touch on the cover, so nothing under the full-screen popup
        // receives taps.
        parentView.findViewById(R.id.rl_cover).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        dustPopup.setContentView(parentView);
        dustPopup.setTouchable(true);
        dustPopup.setOutsideTouchable(false);
        // The fourth constructor argument makes the popup focusable, and outside touches are
        // disabled, so only the back area closes it.
        dustPopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any dispatch.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        // Each id triggers one presenter call or one activity start. The three tabs send 100, 200
        // and 300 to setFanLevel, the codes setSuction maps back to the auto, room and zone views.
        int viewId = view.getId();
        if (viewId == R.id.tv_work_status) {
            presenter.hideLoading();
        } else if (viewId == R.id.layout_to_record) {
            startActivityWithExtras(CleanRecordListActivity.class);
        } else if (viewId == R.id.layout_loading_failure) {
            presenter.showLoadingDialog();
        } else if (viewId == R.id.tv_create_map) {
            // 无操作
        } else if (viewId == R.id.tv_fast_guide) {
            startActivityWithExtras(MapGuideActivity.class);
        } else if (viewId == R.id.tv_goto_offline_help) {
            startActivityWithExtras(OfflineHelpActivity.class);
        } else if (viewId == R.id.map_edit_image) {
            presenter.hideStartButton();
        } else if (viewId == R.id.clean_setting_image) {
            presenter.resetView();
        } else if (viewId == R.id.area_add_image) {
            presenter.showCleanPlan();
        } else if (viewId == R.id.layout_exception) {
            // A tap on the banner opens the detail page with no delay; it does nothing if the
            // stored url is empty.
            openExceptionDetail(0);
        } else if (view.getId() == R.id.error_message_close) {
            // The close icon runs the same slide-out as an external close request.
            showSweepPaused();
        } else if (viewId == R.id.tv_mode_auto) {
            presenter.setFanLevel(100);
        } else if (viewId == R.id.tv_mode_room) {
            presenter.setFanLevel(200);
        } else if (viewId == R.id.tv_mode_zone) {
            presenter.setFanLevel(300);
        } else if (viewId == R.id.tv_device_start) {
            presenter.setAutoClean(true);
        } else if (viewId == R.id.tv_device_pause) {
            presenter.setAutoClean(false);
        } else if (viewId == R.id.tv_device_charge) {
            presenter.showNoMap();
        } else if (viewId == R.id.tv_device_dust) {
            presenter.showFinish();
        }
    }

    private void openExceptionDetail(int delayMillis) {
        // Everything is read back from the banner tags that showSweepInfo wrote. A missing url tag
        // means no https error page was stored, so the method returns.
        String title = (String) exceptionLayout.getTag(R.id.robot_alarm_message_title);
        final String url = (String) exceptionLayout.getTag(R.id.robot_alarm_message_error_page_urls);
        final String alarmId = (String) exceptionLayout.getTag(R.id.robot_alarm_message_id);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Shares the banner with the detail page under the transition name "title" for the scene
        // animation.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                RobotMiddlePageActivity.this, exceptionLayout, "title");
        final Intent intent = new Intent(RobotMiddlePageActivity.this, ExceptionMessageDialogActivity.class);
        intent.putExtra("robotErrorPageUrl", url);
        intent.putExtra("robotErrorMessageTitle", title);
        intent.putExtra("ALARM_ID", alarmId);
        // Passes the current device and product ids so the detail page works on the same device.
        intent.putExtra("device_id", deviceId);
        intent.putExtra("product_id", productId);
        // Posted on the banner view, so the start runs on the UI thread after delayMillis: 0 for a
        // tap, 600 for a notification redirect.
        exceptionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContextCompat.startActivity(RobotMiddlePageActivity.this, intent, optionsCompat.toBundle());
            }
        }, delayMillis);
    }

    private void showRegionDivisionDialog() {
        new FullScreenDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_region_devision_tip)
                .setPositiveButton(R.string.common_got_it, (DialogInterface dialog1, int which) -> {
                    // Only the confirm button goes on to room editing, with this page's launch
                    // extras attached.
                    startActivityWithExtras(RoomEditActivity.class);
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.common_cancel, (DialogInterface dialog1, int which) -> {
                    dialog1.dismiss();
                })
                .create()
                .show();
    }

    private void startActivityWithExtras(Class<?> activityClass) {
        // Convenience overload that wraps the class in an explicit Intent.
        startActivityWithExtras(new Intent(this, activityClass));
    }

    private void startActivityWithExtras(Intent intent) {
        // Copies this page's launch extras, including device_id and product_id, into the target
        // intent. onNewIntent does not replace getIntent here, so these are always the extras of
        // the first launch.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextEvent textEvent) {
        // The text is a JSON push carrying msgType, did and type-specific fields; malformed JSON
        // lands in the catch and is only printed.
        String message = textEvent.getText();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
            String msgType = jsonObject.optString("msgType");
            String did = jsonObject.optString("did");
            // 只处理当前设备的推送
            if (!TextUtils.equals(deviceId, did)) {
                return;
            }
            // Property pushes hand over only their "content" string, while event pushes pass the
            // whole message with redirect off.
            if ("property".equals(msgType)) {
                handlePropertyPush(jsonObject.optString("content"));
            } else if ("event".equals(msgType)) {
                handleEventPush(message, false);
            } else if ("online".equals(msgType)) {
                // Online and offline are re-posted as NamedValue tags for other subscribers; this
                // page changes no view itself.
                EventBus.getDefault().post(new NamedValue<>("tag_map_online"));
            } else if ("offline".equals(msgType)) {
                EventBus.getDefault().post(new NamedValue<>("tag_map_offline"));
            } else if ("deviceShareCancel".equals(msgType) || "unbindDevice".equals(msgType) || "deviceDeletedSharedCancel".equals(msgType)) {
                // 设备已被删除或取消分享，回到首页
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/MainActivity").navigation(this);
                overridePendingTransition(0, 0);
                showToastResource(R.string.sweeper_device_has_been_deleted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePropertyPush(String message) {
        LogUtils.log("303828", "收到属性变更推送：" + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The custom MapTypeAdapter handles every Map<String, Object>, including the inner maps of
        // the outer map parsed below.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                        }.getType(),
                        new MapTypeAdapter()).create();
        Map<String, Object> jsonMap;
        try {
            Type type = new TypeToken<Map<String, Map<String, Object>>>() {
            }.getType();
            // For example, content {"properties":{"k":1}} yields an outer map whose "properties"
            // entry, {"k":1}, is sent to the presenter.
            Map<String, Map<String, Object>> map = gson.fromJson(message, type);
            jsonMap = map.get("properties");
            // Content without a "properties" object is ignored; parse errors are caught and
            // printed.
            if (jsonMap == null) {
                return;
            }
            presenter.setSweepMode(jsonMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleEventPush(String message, boolean isNeedRedirect) {
        LogUtils.log("303828", "收到事件推送：" + message);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
            String title = jsonObject.optString("title");
            String alarmId = jsonObject.optString("alarmId");
            String content = jsonObject.optString("content");
            // optString returns "" rather than null for missing fields, so showSweepInfo always
            // receives non-null strings from here.
            String url = jsonObject.optString("errorPageUrl");
            // Stays 0 when content is empty or "null". Otherwise content is itself a JSON string,
            // for example "{\"event\":12}" gives 12.
            int eventId = 0;
            if (!TextUtils.isEmpty(content) && !TextUtils.equals("null", content)) {
                JSONObject jsonObject1 = new JSONObject(content);
                eventId = jsonObject1.optInt("event");

            }
            String identifier = ThingModelParser.getInstance().getEventIdentifier(productId, eventId);
            // For error events, the work status key from DeviceStatusCache is set to the fixed
            // value 6 and sent through the same presenter path as property pushes, before the
            // banner is shown.
            if (identifier != null && identifier.startsWith("error_info")) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put(DeviceStatusCache.getInstance().workStatus, 6);
                presenter.setSweepMode(errorMap);
            }
            // The same identifier is then looked up again inside showSweepInfo to choose between
            // banner and toast.
            showSweepInfo(alarmId, title, url, eventId, isNeedRedirect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAutoModeView() {
        // The auto mode always shows the stats row and hides the tip line, with no isContinue
        // choice.
        titleTipsText.setVisibility(View.GONE);
        robotDetailLayout.setVisibility(View.VISIBLE);
        // Map buttons change only while the map panel is shown (pageState 101). In other states,
        // the button set by disableControls or the load callbacks is left alone.
        if (pageState == 101) {
            mapEditImage.setVisibility(View.VISIBLE);
            cleanSettingImage.setVisibility(View.VISIBLE);
            areaAddImage.setVisibility(View.GONE);
        }
        selectModeTab(autoModeText);
    }

    private void updateRoomModeView(boolean isContinue) {
        // isContinue true shows the stats row; false shows the tip line, whose text setSideBrush
        // or setDeepClean fills.
        if (isContinue) {
            titleTipsText.setVisibility(View.GONE);
            robotDetailLayout.setVisibility(View.VISIBLE);
        } else {
            robotDetailLayout.setVisibility(View.GONE);
            titleTipsText.setVisibility(View.VISIBLE);
        }
        if (pageState == 101) {
            mapEditImage.setVisibility(View.VISIBLE);
            cleanSettingImage.setVisibility(View.VISIBLE);
            areaAddImage.setVisibility(View.GONE);
        }
        selectModeTab(roomModeText);
    }

    private void updateZoneModeView(boolean isContinue) {
        if (isContinue) {
            titleTipsText.setVisibility(View.GONE);
            robotDetailLayout.setVisibility(View.VISIBLE);
        } else {
            robotDetailLayout.setVisibility(View.GONE);
            titleTipsText.setVisibility(View.VISIBLE);
        }
        if (pageState == 101) {
            // Zone mode swaps the map edit button for the area add button; room and auto show edit
            // and hide add.
            mapEditImage.setVisibility(View.GONE);
            cleanSettingImage.setVisibility(View.VISIBLE);
            areaAddImage.setVisibility(View.VISIBLE);
        }
        selectModeTab(zoneModeText);
    }

    private void selectModeTab(TextView targetView) {
        // All tabs are reset to 14 sp and unselected before the target is raised to 15 sp and
        // selected, so exactly one tab is ever marked.
        autoModeText.setTextSize(14);
        zoneModeText.setTextSize(14);
        roomModeText.setTextSize(14);
        targetView.setTextSize(15);
        autoModeText.setSelected(false);
        roomModeText.setSelected(false);
        zoneModeText.setSelected(false);
        targetView.setSelected(true);
        // Identity comparison against the three fields; any other view leaves the indicator where
        // it was.
        if (autoModeText == targetView) {
            animationLayout.setBlockSelected(0);
        } else if (roomModeText == targetView) {
            animationLayout.setBlockSelected(1);
        } else if (zoneModeText == targetView) {
            animationLayout.setBlockSelected(2);
        }
    }

    private void slideInView(View targetView) {
        int moveDistance = ViewUtils2.getScreenWidth(this);
        targetView.setVisibility(View.VISIBLE);
        // Mirror of the slide-out in showSweepPaused: it enters from minus the screen width,
        // overshoots 50 px right, then settles at 0 over 300 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(targetView, "translationX",
                -moveDistance, 0, 50, 0);
        animation.setDuration(300);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility is set again at the end of the animation, as well as before it
                // starts.
                targetView.setVisibility(View.VISIBLE);
            }
        });
        animation.setInterpolator(new AccelerateInterpolator());
        animation.start();
    }

    private void enableModeButtons() {
        // Used by the no-data and map-shown states; the start, pause, charge and dust buttons are
        // not re-enabled here.
        autoModeText.setEnabled(true);
        roomModeText.setEnabled(true);
        zoneModeText.setEnabled(true);
    }

    private void disableControls() {
        // 隐藏地图操作按钮
        mapEditImage.setVisibility(View.GONE);
        cleanSettingImage.setVisibility(View.GONE);
        areaAddImage.setVisibility(View.GONE);
        // Called with false, so the badge is hidden regardless of the edit button.
        updateDotNotice(false);
        autoModeText.setEnabled(false);
        roomModeText.setEnabled(false);
        zoneModeText.setEnabled(false);
        startText.setEnabled(false);
        pauseText.setEnabled(false);
        chargeText.setEnabled(false);
        dustText.setEnabled(false);
    }

    private SpannableString highlightText(@ColorInt int color, @NonNull String text, @NonNull String lightText) {
        SpannableString ss = new SpannableString(text);
        try {
            // Colours only the first occurrence of lightText. For text "Selected 3" and lightText
            // "3", start is 9 and the span covers 9 to 10. If lightText is not found, start is -1,
            // setSpan throws, and the catch returns the text unstyled.
            int start = text.indexOf(lightText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            ss.setSpan(colorSpan, start, start + lightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception ignore) {

        }
        return ss;
    }

    /**
     * 固件升级页面
     */
    private void startRnUpgrade() {
        try {
            // The loading indicator is dismissed in both callbacks below; an exception thrown
            // before dispatch is only logged.
            showLoadingWithMessage(getString(R.string.play_module_downloading_record));
            StartRNVersionUpdateModule startRNVersionUpdateModule = new StartRNVersionUpdateModule();
            startRNVersionUpdateModule.setProductId(productId);
            // The product id serves both as product id and as module key.
            startRNVersionUpdateModule.setModuleKey(productId);
            StartRNExtendParam extendParam = new StartRNExtendParam();
            extendParam.setDeviceId(deviceId);
            extendParam.setProductId(productId);
            // Language and account name come from the app-wide providers, alongside the device and
            // product ids.
            extendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
            extendParam.setAccount(ProviderRouter.getUserProvider().getAccountName());
            startRNVersionUpdateModule.setExtendParam(extendParam);

            ActionHelper.doAction((Activity) getContext(), startRNVersionUpdateModule.getUrl(), new Callback<Object>() {
                @Override
                public void onFail(String code, String message) {
                    dismissLoading();
                    LogUtils.log("303828", "RN 加载失败------->>" + "code=" + code + "     message=" + message);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    LogUtils.log("303828", "RN 加载成功------->>");
                }
            });
        } catch (Exception e) {
            LogUtils.log("303828", "RN页面：固件升级打开失败。。。。。");
            e.printStackTrace();
        }
    }

    /**
     * 设备详情页面
     */
    private void openDeviceDetailRn() {
        try {
            // Resolves the device lazily, then dispatches the url returned by
            // presenter.getCurrentMode through ActionHelper; both callbacks dismiss the loading
            // indicator.
            showLoading7();
            if (device == null) {
                device = ProviderRouter.getDeviceManagerApi().getIot(deviceId, productId);
            }
            ActionHelper.doAction((Activity) getContext(), presenter.getCurrentMode(), new Callback<Object>() {
                @Override
                public void onFail(String code, String message) {
                    dismissLoading();
                    LogUtils.log("303828", "RN 加载失败------->>" + "code=" + code + "     message=" + message);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoading();
                    LogUtils.log("303828", "RN 加载成功------->>");
                }
            });
        } catch (Exception e) {
            LogUtils.log("303828", "RN页面：设备详情打开失败。。。。。");
            e.printStackTrace();
        }
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        // Sets up the title bar, registers this activity as the click listener for every control
        // handled in onClick, selects the auto tab, and applies the stored area unit.
        initTitle();
        workStatusText.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        findViewById(R.id.layout_loading_failure).setOnClickListener(this);
        findViewById(R.id.tv_create_map).setOnClickListener(this);
        findViewById(R.id.tv_fast_guide).setOnClickListener(this);
        findViewById(R.id.tv_goto_offline_help).setOnClickListener(this);
        mapEditImage.setOnClickListener(this);
        cleanSettingImage.setOnClickListener(this);
        areaAddImage.setOnClickListener(this);
        exceptionLayout.setOnClickListener(this);
        findViewById(R.id.error_message_close).setOnClickListener(this);
        autoModeText.setOnClickListener(this);
        roomModeText.setOnClickListener(this);
        zoneModeText.setOnClickListener(this);

        startText.setOnClickListener(this);
        pauseText.setOnClickListener(this);
        chargeText.setOnClickListener(this);
        dustText.setOnClickListener(this);

        // The auto tab is selected at start, before any presenter callback chooses a mode.
        selectModeTab(autoModeText);

        // The unit comes from the "robot_module_measure_unit" preference. Before any area arrives,
        // this only sets the unit label and the map view units.
        updateAreaUnit(SPUtils.getInstance().getString("robot_module_measure_unit"), areaText, areaUnitText);

        Intent intent = getIntent();
        if (intent != null) {
            // The ids are read after the listeners and the unit are set up, so anything above that
            // uses deviceId or productId still sees the defaults.
            productId = intent.getStringExtra("product_id");
            deviceId = intent.getStringExtra("device_id");
            LogUtils.log("303828", "ProductId: " + productId);
            LogUtils.log("303828", "DeviceId: " + deviceId);
        }
    }

    private void updateAreaUnit(String unit, TextView areaNumberText, TextView areaUnitText) {
        // The raw area value, as a string, stored by setAreaSize; it is null until a real area has
        // arrived.
        String meter = (String) areaNumberText.getTag(R.id.robot_module_measure_fete_string);

        // The number is rewritten only when a stored value exists. Square meters shows it as is,
        // and square feet converts it; for example, stored "20" with squareFeet shows
        // AreaConverter.toSquareFeet("20"). Any other unit leaves the number text unchanged.
        if (!TextUtils.isEmpty(meter) && TextUtils.equals(unit, "squareMeter")) {
            areaNumberText.setText(meter);
            areaNumberText.setTag(R.id.robot_module_measure_type, "squareMeter");
        } else if (!TextUtils.isEmpty(meter) && TextUtils.equals(unit, "squareFeet")) {
            areaNumberText.setTag(R.id.robot_module_measure_type, "squareFeet");
            areaNumberText.setText(AreaConverter.toSquareFeet(meter));
        }
        // Any unit other than "squareFeet", including null, gives the ㎡ label and metre map units;
        // squareFeet gives ft² and foot map units.
        if (TextUtils.equals(unit, "squareFeet")) {
            areaUnitText.setText("ft\u00B2");
            // The map view may not exist yet, so unit changes are applied to it only when it does.
            if (presenter.getMapView() != null) {
                presenter.getMapView().setUnits(MapConfig.Units.FOOT);
            }
        } else {
            areaUnitText.setText("\u33A1");
            if (presenter.getMapView() != null) {
                presenter.getMapView().setUnits(MapConfig.Units.METER);
            }
        }
    }

    @Override
    public void onMessageEvent(StringEvent ev) {
        // The base class handles the event first; the branches below act only on the messages this
        // page knows.
        super.onMessageEvent(ev);
        // An external request to leave the page shows the deletion toast and closes it without a
        // transition.
        if (TextUtils.equals(ev.getMessage(), "event_exit_robot_middle_page")) {
            LogUtils.log(tag, "设备被删除，退出中间页");
            showToastResource(R.string.sweeper_device_has_been_deleted);
            finish();
            overridePendingTransition(0, 0);
        } else if (TextUtils.equals(ev.getMessage(), ActionEvent.updateDeviceNameAction) || TextUtils.equals(ev.getMessage(), ActionEvent.deviceInfoUpdatedAction)) {
            // These messages are expected to arrive as ActionEvent so their extras can be read.
            // The title changes only for this device and a non-empty new name.
            ActionEvent actionEvent = (ActionEvent) ev;
            Bundle bundle = actionEvent.getExtras();
            if (bundle == null) {
                return;
            }
            String eventDeviceId = bundle.getString("device_id");
            if (TextUtils.equals(eventDeviceId, deviceId)) {
                String newName = bundle.getString("name");
                if (!TextUtils.isEmpty(newName)) {
                    titleView.setTitleTextCenter(newName);
                }
            }
        } else if (TextUtils.equals(ev.getMessage(), "robot_close_error_info_message")) {
            // A close request for the error message runs the banner slide-out.
            showSweepPaused();
        } else if (TextUtils.equals(ev.getMessage(), "robot_measure_unit")) {
            ActionEvent actionEvent = (ActionEvent) ev;
            Bundle bundle = actionEvent.getExtras();
            // Re-applies the area unit with the unit carried in the event, so the number, label
            // and map units change together.
            String currentModule = bundle.getString("robot_module_measure_unit");
            updateAreaUnit(currentModule, areaText, areaUnitText);
        } else if (TextUtils.equals(ev.getMessage(), "robot_on_exception_message_delete")) {
            ActionEvent actionEvent = (ActionEvent) ev;
            Bundle bundle = actionEvent.getExtras();
            String currentAlarmId = bundle.getString("robot_cleaning_on_exception_message_delete");
            String eventAlarmId = (String) exceptionLayout.getTag(R.id.robot_alarm_message_id);
            // The banner closes only when the deleted alarm is the one it currently shows.
            if (TextUtils.equals(currentAlarmId, eventAlarmId)) {
                showSweepPaused();
            }
        } else if (TextUtils.equals(ev.getMessage(), "share_device_cancel")) {
            // Share cancellation navigates to the main activity and shows the deletion toast.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/MainActivity").navigation(this);
            showToastResource(R.string.sweeper_device_has_been_deleted);
            LogUtils.log(tag, "设备被取消分享，退出中间页");
        }
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
    }

    @Override
    public void setAreaSize(int battery, int area, int time) {
        // Each value of -1 leaves its field unchanged, so callers can update one metric at a time.
        if (battery != -1) {
            batteryText.setText(String.valueOf(battery));
        }
        if (time != -1) {
            timeText.setText(String.valueOf(time));
        }
        if (area != -1) {
            // The raw number is shown first and kept as a tag. updateAreaUnit then re-renders it
            // in the saved unit; for example, 20 stays "20" in square meters, or is converted in
            // square feet.
            areaText.setText(String.valueOf(area));
            areaText.setTag(R.id.robot_module_measure_fete_string, String.valueOf(area));
            updateAreaUnit(SPUtils.getInstance().getString("robot_module_measure_unit"), areaText, areaUnitText);
        }
    }

    @Override
    public void setSideBrush(int cleanRoomCount, boolean isExceptionCase) {
        int count = cleanRoomCount;
        // For a positive count, the formatted selection text is shown with the count coloured by
        // highlightText, and start is enabled and not activated.
        if (count > 0) {
            String format = String.format(getString(R.string.sweeper_selected), count);
            SpannableString styledText = highlightText(getResources().getColor(R.color.c10), format, String.valueOf(count));
            titleTipsText.setText(styledText);
            titleTipsText.setTextColor(getResources().getColor(R.color.c40));
            startText.setEnabled(true);
            startText.setActivated(false);
        } else {
            titleTipsText.setText(R.string.sweeper_select_rooms_to_clean);
            titleTipsText.setTextColor(getResources().getColor(R.color.c40));
            // With no room selected and isExceptionCase set, the prompt switches to colour c77 and
            // plays the shake animation. Start stays enabled but activated.
            if (isExceptionCase) {
                titleTipsText.setTextColor(getResources().getColor(R.color.c77));
                Animation ra = AnimationUtils.loadAnimation(this, R.anim.robot_middle_page_text_shake_anim);
                titleTipsText.startAnimation(ra);
            }
            startText.setEnabled(true);
            startText.setActivated(true);
        }
    }

    @Override
    public void setDeepClean(int unitCount, boolean isExceptionCase) {
        int count = unitCount;
        // Same pattern as setSideBrush, but counting added blocks.
        if (unitCount > 0) {
            String format = String.format(getString(R.string.sweeper_added), count);
            SpannableString styledText = highlightText(getResources().getColor(R.color.c10), format, String.valueOf(count));
            titleTipsText.setText(styledText);
            titleTipsText.setTextColor(getResources().getColor(R.color.c40));

            // Fewer than 9 blocks gives status 49 (add button enabled, not activated), and 9 or
            // more gives 52 (activated); for example, 3 gives 49 and 9 gives 52. setSweepRoom then
            // hides the button unless getBatteryLevel is 300.
            if (count < 9) {
                setSweepRoom(49);
            } else {
                setSweepRoom(52);
            }
            startText.setEnabled(true);
            startText.setActivated(false);
        } else {
            titleTipsText.setText(R.string.sweeper_add_blocks_to_clean);
            titleTipsText.setTextColor(getResources().getColor(R.color.c40));
            // An empty block list with isExceptionCase set gets the c77 colour and the shake, as
            // in setSideBrush.
            if (isExceptionCase) {
                titleTipsText.setTextColor(getResources().getColor(R.color.c77));
                Animation ra = AnimationUtils.loadAnimation(this, R.anim.robot_middle_page_text_shake_anim);
                titleTipsText.startAnimation(ra);
            }
            startText.setEnabled(true);
            startText.setActivated(true);
        }
    }

    @Override
    public void setCarpetBoost(boolean enable, boolean show) {
        recordLayout.setEnabled(enable);
        recordImage.setEnabled(enable);
        // show true makes the image INVISIBLE, which keeps its space in the layout, while enable
        // controls whether the entry can be tapped.
        recordImage.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setSweepLoop(boolean isLoop) {
        // Chooses the header background: the cleaning mask while looping, the normal mask
        // otherwise.
        if (isLoop) {
            headerMaskLayout.setBackgroundResource(R.drawable.robot_header_mask_cleaning);
        } else {
            headerMaskLayout.setBackgroundResource(R.drawable.robot_header_mask_normal);
        }
    }

    @Override
    public void cancelSweep() {
        // The no-data panel is the only one shown, and the mode tabs become usable again.
        pageState = 103;
        mapViewLayout.setVisibility(View.GONE);
        mapLoadingView.setVisibility(View.GONE);
        mapLoadingFailView.setVisibility(View.GONE);
        mapNoDataView.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        enableModeButtons();

        // The guide opens while the "robot_first_middle_page" preference is true, which is the
        // default when it was never written.
        if (SPUtils.getInstance().getBoolean("robot_first_middle_page", true)) {
            startActivityWithExtras(MapGuideActivity.class);
        }
    }

    @Override
    public void clearSweepAreas() {
        // The offline panel is the only one shown, and disableControls locks every button.
        pageState = 104;
        mapViewLayout.setVisibility(View.GONE);
        mapLoadingView.setVisibility(View.GONE);
        mapLoadingFailView.setVisibility(View.GONE);
        mapNoDataView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.VISIBLE);
        disableControls();
        // In room or zone mode (200 or 300), the selection tip line is hidden as well.
        if (presenter.getBatteryLevel() == 200 || presenter.getBatteryLevel() == 300) {
            titleTipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSweepStatus(String title) {
        // An empty title keeps the current title text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleTextCenter(title);
        }
    }


    @Override
    public void setSweepRoom(int status) {
        // 49 shows the add button enabled, 50 disabled, 52 activated, and 51 hides it; other codes
        // leave it unchanged.
        if (status == 49) {
            areaAddImage.setVisibility(View.VISIBLE);
            areaAddImage.setEnabled(true);
            areaAddImage.setActivated(false);
        } else if (status == 51) {
            areaAddImage.setVisibility(View.GONE);
        } else if (status == 52) {
            areaAddImage.setVisibility(View.VISIBLE);
            areaAddImage.setEnabled(true);
            areaAddImage.setActivated(true);
        } else if (status == 50) {
            areaAddImage.setVisibility(View.VISIBLE);
            areaAddImage.setEnabled(false);
            areaAddImage.setActivated(false);
        }
        // Runs after the status branch, so outside mode 300 the button is always hidden; for
        // example, status 49 with level 100 ends up GONE.
        if (presenter.getBatteryLevel() != 300) {
            areaAddImage.setVisibility(View.GONE);
        }
    }


    @Override
    public void setDuration(int status) {
        // 49 enables the edit button, 50 disables it, and 52 enables and activates it; other codes
        // keep its previous enabled and activated states.
        if (status == 49) {
            mapEditImage.setEnabled(true);
            mapEditImage.setActivated(false);
        } else if (status == 50) {
            mapEditImage.setEnabled(false);
            mapEditImage.setActivated(false);
        } else if (status == 52) {
            mapEditImage.setEnabled(true);
            mapEditImage.setActivated(true);
        }
        // Visibility is set for every status: hidden in zone mode (300), visible otherwise.
        if (presenter.getBatteryLevel() == 300) {
            mapEditImage.setVisibility(View.GONE);
        } else {
            mapEditImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSweepSwitches(String mapName, boolean isMapCollected, boolean isAreaCompleted, boolean isIsWorking, boolean isCustomCleanPlan) {
        // A new dialog is built on every call, so each one gets its own listener and current
        // values.
        MapEditDialog dialog = new MapEditDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setOnMapEditClickListener(new MapEditDialog.OnMapEditClickListener() {
            @Override
            public void onEditAction(int status) {
                // 300 calls presenter.showStartButton, and 100 opens room sorting; both then fall
                // through to the shared dismiss. 200 dismisses first and returns after opening the
                // region dialog, skipping the second dismiss.
                if (status == 300) {
                    presenter.showStartButton();
                } else if (status == 200) {
                    dialog.dismiss();
                    showRegionDivisionDialog();
                    return;
                } else if (status == 100) {
                    startActivityWithExtras(RoomSortActivity.class);
                }
                dialog.dismiss();
            }
        });
        // create() runs before the setters below, and show() comes last.
        dialog.create();
        dialog.setMapName(mapName);
        dialog.setMapCollected(isMapCollected);
        dialog.setWorkStatus(isIsWorking);
        dialog.setAreaCompleted(isAreaCompleted);
        dialog.setOpenCustomPlan(isCustomCleanPlan);
        dialog.show();
    }

    @Override
    public void setBrushSpeed(int mode) {
        // The text colour follows the status class: c41 for offline or abnormal, c30 for busy, and
        // c80 otherwise. The text itself comes from SweeperStatusHelper for the same mode.
        if (SweeperStatusHelper.isOffline(mode) || SweeperStatusHelper.isAbnormal(mode)) {
            workStatusText.setTextColor(getResources().getColor(R.color.c41));
        } else if (SweeperStatusHelper.isBusy(mode)) {
            workStatusText.setTextColor(getResources().getColor(R.color.c30));
        } else {
            workStatusText.setTextColor(getResources().getColor(R.color.c80));
        }
        workStatusText.setText(SweeperStatusHelper.getStatusText(this, mode));
    }

    @Override
    public void showSweepError() {
        // Looks up the device once if needed; a lookup that still yields null falls through to the
        // single-button dialog.
        if (device == null) {
            device = ProviderRouter.getDeviceManagerApi().getIot(deviceId, productId);
        }
        // Share status is matched case-insensitively against the names of the shared and bind enum
        // values. Those devices get a reject button that closes the page and an upgrade button
        // that opens the firmware update.
        if (device != null && (DHIot.ShareStatus.shared.name().equalsIgnoreCase(device.getShareStatus()) || DHIot.ShareStatus.bind.name().equalsIgnoreCase(device.getShareStatus()))) {
            FullScreenDialog dialog = new FullScreenDialog.Builder(this)
                    .setTitle(R.string.mobile_common_upgrade)
                    .setMessage(R.string.sweeper_please_update_firmware)
                    .setNegativeButton(R.string.device_share_reject, (DialogInterface dialog1, int which) -> {
                        finish();
                        dialog1.dismiss();
                    })
                    .setPositiveButton(R.string.mobile_common_upgrade, (DialogInterface dialog1, int which) -> {
                        //打开固件升级页面
                        startRnUpgrade();
                    })
                    .create();
            // Not cancelable, so the page can only be left through the dialog's buttons.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // Every other share status, or an unknown device, gets only a got-it button, which
            // closes the page.
            FullScreenDialog dialog = new FullScreenDialog.Builder(this)
                    .setTitle(R.string.mobile_common_upgrade)
                    .setMessage(R.string.sweeper_please_update_firmware)
                    .setPositiveButton(R.string.common_got_it, (DialogInterface dialog1, int which) -> {
                        finish();
                        dialog1.dismiss();
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void setMopEnabled(int mode, boolean isEnable) {
        // 301, 302 and 303 show start in its normal, disabled or activated form; 301 also sets the
        // continue or start label from isEnable. 311, 312 and 313 show pause in the same three
        // forms. Any other code changes nothing.
        if (mode == 301) {
            startText.setVisibility(View.VISIBLE);
            pauseText.setVisibility(View.GONE);
            startText.setEnabled(true);
            startText.setActivated(false);
            startText.setText(isEnable ? R.string.sweeper_action_continue : R.string.sweeper_action_start);
        } else if (mode == 302) {
            startText.setVisibility(View.VISIBLE);
            pauseText.setVisibility(View.GONE);
            startText.setEnabled(false);
            startText.setActivated(false);
        } else if (mode == 303) {
            startText.setVisibility(View.VISIBLE);
            pauseText.setVisibility(View.GONE);
            startText.setEnabled(true);
            startText.setActivated(true);
        } else if (mode == 311) {
            startText.setVisibility(View.GONE);
            pauseText.setVisibility(View.VISIBLE);
            pauseText.setEnabled(true);
            pauseText.setActivated(false);
        } else if (mode == 312) {
            startText.setVisibility(View.GONE);
            pauseText.setVisibility(View.VISIBLE);
            pauseText.setEnabled(false);
            pauseText.setActivated(false);
        } else if (mode == 313) {
            startText.setVisibility(View.GONE);
            pauseText.setVisibility(View.VISIBLE);
            pauseText.setEnabled(true);
            pauseText.setActivated(true);
        }
    }

    @Override
    public void refreshSweep() {
        // Loading state: the map layout becomes INVISIBLE rather than GONE, so it keeps its size
        // while the loading view covers it.
        pageState = 100;
        mapViewLayout.setVisibility(View.INVISIBLE);
        mapLoadingView.setVisibility(View.VISIBLE);
        mapLoadingFailView.setVisibility(View.GONE);
        mapNoDataView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        disableControls();
    }

    @Override
    public void showSweepTip() {
        new FullScreenDialog.Builder(this)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.sweeper_stop_clean_task_to_dock)
                .setNegativeButton(R.string.common_cancel, (DialogInterface dialog1, int which) -> {
                    dialog1.dismiss();
                }).setPositiveButton(R.string.common_confirm, (DialogInterface dialog1, int which) -> {
            presenter.showPausedState();
            dialog1.dismiss();
        }).create().show();
    }

    public void updateDotNotice(boolean isShow) {
        // The badge shows only when requested and the edit button is visible; otherwise it is
        // hidden.
        if (mapEditImage.getVisibility() == View.VISIBLE && isShow) {
            dotNoticeView.setVisibility(View.VISIBLE);
        } else {
            dotNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSweepMap(boolean isHideDescription, boolean isEnabled, boolean isTimerNotCompleted, boolean isIsWorking, int fanLevel, int waterLevel, boolean enabledDefault, boolean mapNotCollected, SweepMap map, ArrayList<SweepArea> sweepAreas) {
        // The dialog and its listener are built once, and later calls reuse them.
        if (cleanPlanDialog == null) {
            cleanPlanDialog = new CleanPlanEditDialog(this);
            cleanPlanDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            cleanPlanDialog.setBottomDialogClickEventListener(new CleanPlanEditDialog.FunctionSelectListener() {
                @Override
                public void onEditPlan() {
                    cleanPlanDialog.dismiss();
                    presenter.showChargingState();
                }

                @Override
                public void onWaterFanChanged(int suctionValue, int waterValue) {
                    // The order changes here: the dialog reports suction then water, and the
                    // presenter receives water then suction.
                    presenter.setProgress(waterValue, suctionValue);
                }

                @Override
                public void onSwitchChanged(boolean enable) {
                    // The switch value is inverted before both the presenter and the dialog get
                    // it; for example, enable true stores false.
                    presenter.setCleanEnabled(!enable);
                    cleanPlanDialog.setOpenCustomPlan(!enable);
                }
            });
            cleanPlanDialog.create();
        }
        // Every call pushes all current values into the dialog before showing it, with the map
        // serialized to JSON by JsonHelper.
        cleanPlanDialog.setDescriptionViewEnable(isHideDescription);
        cleanPlanDialog.setOpenCustomPlan(isEnabled);
        cleanPlanDialog.setDefaultCleanPlan(fanLevel, waterLevel, enabledDefault);
        cleanPlanDialog.setCleanPlan(mapNotCollected, JsonHelper.toJson(map), sweepAreas);
        cleanPlanDialog.setDisableCustom(isTimerNotCompleted);
        cleanPlanDialog.setCleaning(isIsWorking);
        cleanPlanDialog.show();
    }

    @Override
    public void showSweepAreas(int setVacuumMode, int setWaterLevelMode, ArrayList<SweepArea> sweepAreas) {
        // Updates the defaults only when the dialog already exists, and replaces its area list
        // only when a non-null list is given.
        if (cleanPlanDialog != null) {
            cleanPlanDialog.setDefaultCleanPlan(setVacuumMode, setWaterLevelMode);
            if (sweepAreas != null) {
                cleanPlanDialog.updateAutoAreas(sweepAreas);
            }
        }
    }

    @Override
    public void addMapView(View mapView) {
        // Appends the view; nothing in this class removes children from this layout.
        mapViewLayout.addView(mapView);
    }

    @Override
    public void resetSweep() {
        // The map panel is shown and the mode tabs are enabled. The map buttons are left to the
        // mode views, which act only when pageState is 101.
        pageState = 101;
        mapViewLayout.setVisibility(View.VISIBLE);
        mapLoadingView.setVisibility(View.GONE);
        mapLoadingFailView.setVisibility(View.GONE);
        mapNoDataView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        enableModeButtons();
    }

    @Override
    public void updateSweep() {
        // Load-failure state: the failure view is the only panel shown, and all controls are
        // locked.
        pageState = 102;
        mapViewLayout.setVisibility(View.GONE);
        mapLoadingView.setVisibility(View.GONE);
        mapLoadingFailView.setVisibility(View.VISIBLE);
        mapNoDataView.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        disableControls();
    }

    @Override
    public void hideSweepPanel() {
        // Undoes showSweepDone by re-enabling the settings title button and the mode tabs and
        // closing the dust popup if it was ever created.
        titleView.setEnableRight(true);
        autoModeText.setEnabled(true);
        roomModeText.setEnabled(true);
        zoneModeText.setEnabled(true);
        if (dustPopup != null) {
            dustPopup.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("303828", "重新进入中间页");
        intent.getStringExtra("product_id");
        // Intents for another device are ignored, so a notification for a different sweeper does
        // not change this page.
        String deviceId = intent.getStringExtra("device_id");
        String message = intent.getStringExtra("MESSAGE_CONTENT");
        LogUtils.log("303828", "重新进入中间页的deviceId：" + deviceId);
        if (!TextUtils.equals(this.deviceId, deviceId)) {
            return;
        }
        // A message from a tapped notification is handled as an event push with redirect on. This
        // lets it open the detail page even when the same alarm's banner is already visible.
        if (!TextUtils.isEmpty(message)) {
            LogUtils.log("303828", "点击的推送的message：" + message);
            handleEventPush(message, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断通知权限是否打开
        if (!NotificationManagerCompat.from(RobotMiddlePageActivity.this).areNotificationsEnabled()) {
            showNotificationPermissionDialog();
        }
    }
}
