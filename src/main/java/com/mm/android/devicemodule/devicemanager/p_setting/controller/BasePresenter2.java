/*
 * Common base for presenters behind device settings rows. Each one holds its view through a weak
 * reference and the row's state in a SettingViewModel, and registers itself on the default
 * EventBus when constructed. Subclasses supply loadState and releaseResources; onCreate,
 * onViewReady, onActivityResult and onMessageEvent are empty hooks to override. onClick2 opens the
 * row's target activity, using the row's category id as request code, with a shared-element
 * transition when allowed. Before that, a low-battery notice blocks the time zone and time format
 * pages. The dialog helpers show an LCAlertDialog only on a FragmentActivity host.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.devicemodule.devicemanager.views.guideview.GuidanceStep;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePresenter2<T extends MvpView> {
    /**
     * The last dialog shown by any helper; each new dialog replaces the reference.
     */
    private LCAlertDialog alertDialog;
    /**
     * Returned by getGuideView only while guideEnabled is set.
     */
    protected GuidanceStep guideView;
    /**
     * Weak, so the presenter does not keep the view alive.
     */
    protected WeakReference<T> viewRef;
    /**
     * Set only by enableTransition; one of the conditions for the scene transition in onClick2.
     */
    protected boolean transitionEnabled;
    /**
     * Created in the constructor; subclasses may replace it with a model passed in.
     */
    protected SettingViewModel setting;
    protected boolean guideEnabled;

    public BasePresenter2(T view) {
        // EventBus throws if an object registers twice, hence the check. Registration also needs
        // at least one @Subscribe method, which onMessageEvent provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.setting = new SettingViewModel();
        this.viewRef = new WeakReference<>(view);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewReady(View view) {
    }

    public GuidanceStep getGuideView() {
        if (this.guideEnabled) {
            return this.guideView;
        }
        return null;
    }

    public SettingViewModel getSetting() {
        return this.setting;
    }

    public boolean isGuideShowing() {
        // True only when a guide view exists and guidance is enabled.
        return (this.guideView == null || !this.guideEnabled) ? false : true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void loadState();

    /**
     * Delivered on the main thread; empty here so subclasses can react to string events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
    }

    public abstract void releaseResources();

    /**
     * Called once the page's guidance is done for a row whose dialog was held back
     * (setting.pendingDialog); rows with such a dialog show it here. The flag is cleared.
     */
    public void showPendingDialog() {
        this.setting.pendingDialog.set(false);
    }

    public void enableTransition() {
        this.transitionEnabled = true;
    }

    protected void showConfirmDialog(String title, String desc, LCAlertDialog.ButtonClickListener confirmClickListener, LCAlertDialog.ButtonClickListener cancelClickListener) {
        // The dialog is shown through the activity's support FragmentManager, so any other host
        // shows nothing.
        if (!(this.viewRef.get().getHostContext() instanceof FragmentActivity)) {
            return;
        }
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this.viewRef.get().getHostContext());
        builder.setTitle(title);
        builder.setMessage(desc);
        builder.setLeftButton(R.string.common_cancel, cancelClickListener);
        builder.setRightButton(R.string.common_confirm, confirmClickListener);
        this.alertDialog = builder.build();
        this.alertDialog.show(((FragmentActivity) this.viewRef.get().getHostContext()).getSupportFragmentManager(), "");
    }

    protected void showActionDialog(String title, String desc, String rightText, LCAlertDialog.ButtonClickListener rightClickListener) {
        if (!(this.viewRef.get().getHostContext() instanceof FragmentActivity)) {
            return;
        }
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this.viewRef.get().getHostContext());
        builder.setTitle(title);
        builder.setMessage(desc);
        // The cancel button has no listener, so it only dismisses.
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(rightText, rightClickListener);
        this.alertDialog = builder.build();
        this.alertDialog.show(((FragmentActivity) this.viewRef.get().getHostContext()).getSupportFragmentManager(), "");
    }

    protected void showNoticeDialog(String title, String desc, String rightText, boolean isNeverRemind, LCAlertDialog.ButtonClickListener rightClickListener) {
        if (!(this.viewRef.get().getHostContext() instanceof FragmentActivity)) {
            return;
        }
        // Only a right button is added, so the dialog can't be declined.
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this.viewRef.get().getHostContext());
        builder.setTitle(title);
        builder.setMessage(desc);
        builder.setRightButton(rightText, rightClickListener);
        this.alertDialog = builder.build();
        this.alertDialog.show(((FragmentActivity) this.viewRef.get().getHostContext()).getSupportFragmentManager(), "");
    }

    /** The row's state starts loading: a loading mark stands in for its switch. */
    protected void onLoadStart() {
        // Marks the row as loading; onLoadFinish clears it whether the load worked or not.
        this.setting.setLoadFinished(false);
    }

    /** The row's state has loaded (or failed to). */
    protected void onLoadFinish() {
        this.setting.setLoadFinished(true);
    }

    public void disableSetting() {
        this.setting.setEnabled(false);
    }

    public void enableSetting() {
        this.setting.setEnabled(true);
    }

    @SensorsDataInstrumented
    public void onClick2(View view) {
        // With no setting there is nothing to open; only the click is tracked.
        if (this.setting == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Rows without a target class do nothing on click besides tracking.
        if (this.setting.getTargetClass() != null) {
            Intent intent = new Intent(this.viewRef.get().getHostContext(), this.setting.getTargetClass());
            if (this.setting.getExtras() != null) {
                intent.putExtras(this.setting.getExtras());
            }
            boolean isShowNoticeDialog = false;
            String sleepTip = null;
            // Time zone and time format pages are blocked while the device is in low-battery mode
            if (this.viewRef.get().getHostContext().getResources().getString(R.string.device_settings_time_zone_setting).equals(this.setting.title.get()) || this.viewRef.get().getHostContext().getResources().getString(R.string.device_manager_time_format).equals(this.setting.title.get())) {
                // The device id comes from the "device_id" extra; an empty id skips the battery
                // check and navigation goes on.
                String deviceId = this.setting.getExtras().getString("device_id");
                if (!TextUtils.isEmpty(deviceId)) {
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    // The notice is shown only for a known device whose power status counts as
                    // low-battery mode; navigation is then abandoned.
                    if (device != null && DeviceChecks.isStintModel(device.getPowerStatus())) {
                        sleepTip = this.viewRef.get().getHostContext().getResources().getString(R.string.device_low_batter_mode);
                        isShowNoticeDialog = true;
                    }
                    if (isShowNoticeDialog) {
                        showNoticeDialog(this.viewRef.get().getHostContext().getResources().getString(R.string.common_notice), sleepTip, this.viewRef.get().getHostContext().getResources().getString(R.string.common_i_know), true, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
            }
            // The scene transition needs a non-empty description, enableTransition, API 21 or
            // newer and an Activity host; the clicked view's transition name pairs it with the
            // target page.
            if (!TextUtils.isEmpty(this.setting.getDesc()) && this.transitionEnabled && Build.VERSION.SDK_INT >= 21 && (this.viewRef.get().getHostContext() instanceof Activity)) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) this.viewRef.get().getHostContext(), view, view.getTransitionName());
                ((Activity) this.viewRef.get().getHostContext()).startActivityForResult(intent, this.setting.getCategoryId(), options.toBundle());
            } else if (this.viewRef.get().getHostContext() instanceof Activity) {
                ((Activity) this.viewRef.get().getHostContext()).startActivityForResult(intent, this.setting.getCategoryId());
            } else {
                // A non-Activity context can't receive results, so the page is opened with a plain
                // startActivity.
                this.viewRef.get().getHostContext().startActivity(intent);
            }
        }
        // Every path that reaches the end, opened page or not, tracks the click once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
