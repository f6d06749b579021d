/*
 * Builds the account settings screen and acts as the view for MessagePushPresenter. initViews
 * wires the rows' clicks to the presenter, which calls back through the MessagePushView methods
 * below to show toasts, dialogs, the loading state and the push time range. The push period moves
 * as an "HH:MM-HH:MM" string between PeriodStore, the presenter and the two time labels, and
 * isTimeAfter decides whether the next-day label is shown. Cache size is measured on a worker
 * thread into the shared cacheSize field and shown as "x.xMB". clearAllCache resets the label to
 * "0.0MB", which confirmClearCache treats as empty.
 */
package com.mm.android.easy4ip.me.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.common.annotation.ViewInject;
import com.mm.android.common.baseclass.BaseFragmentActivity;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.presenter.MessagePushPresenter;
import com.mm.android.easy4ip.me.settings.view.MessagePushView;
import com.mm.android.easy4ip.share.utils.ShareUtils;
import com.mm.android.easy4ip.share.views.ShareDialog;
import com.mm.android.logic.utils.CachePaths;
import com.mm.android.logic.utils.PeriodStore;
import com.mm.android.devicemodule.devicemanager.views.PeriodPickerDialog;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.common.LCConfiguration;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppFeatureConfig;
import com.mm.android.oemconfigmodule.config.OemFeatureConfig;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdk.SensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ApiManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseFragmentActivity implements MessagePushView {

    @ViewInject(value = R.id.me_settings_title)
    private CommonTitle title;

    @ViewInject(value = R.id.account_safety)
    private TextView accountSafety;

    @ViewInject(value = R.id.me_settings_cellular_right_icon)
    private ImageView cellularRightIcon;

    @ViewInject(value = R.id.me_settings_logout)
    private TextView logout;

    @ViewInject(value = R.id.me_settings_reset_pwd)
    private TextView resetPwd;

    @ViewInject(value = R.id.me_settings_user_push_strategy)
    private TextView userPushStrategy;

    @ViewInject(value = R.id.me_settings_about)
    private TextView about;

    @ViewInject(value = R.id.me_settings_faq)
    private TextView faq;

    @ViewInject(value = R.id.me_settings_experience)
    private TextView experience;

    @ViewInject(value = R.id.me_settings_time_begin)
    private TextView timeBegin;

    @ViewInject(value = R.id.me_settings_time_end)
    private TextView timeEnd;

    @ViewInject(value = R.id.me_settings_next_day)
    private TextView nextDay;

    @ViewInject(value = R.id.me_settings_clear_cache)
    private RelativeLayout clearCache;

    @ViewInject(value = R.id.me_settings_clear_cache_pb)
    private ProgressBar clearCacheProgress;

    @ViewInject(value = R.id.me_settings_total_cache_size)
    private TextView totalCacheSize;

    @ViewInject(value = R.id.me_settings_advert_icon)
    private ImageView advertIcon;

    @ViewInject(value = R.id.tv_msg_notify)
    TextView msgNotify;

    @ViewInject(value = R.id.me_settings_advert)
    private RelativeLayout advert;

    /**
     * Created in initViews before any listener is attached, because every row's click listener is
     * this presenter.
     */
    public MessagePushPresenter presenter;
    /**
     * Total cache size in megabytes. The worker thread in loadCacheSize and clearAllCache write
     * it, and the UI thread reads it when formatting the label.
     */
    private double cacheSize;
    /**
     * Kept after the first show and never cleared here, so the experience-plan dialog appears at
     * most once per activity instance.
     */
    private ShareDialog experienceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the base onCreate. initViews dereferences the @ViewInject
        // fields right afterwards, so they must be bound by the time super.onCreate returns.
        setContentView(R.layout.me_settings_layout);
        super.onCreate(savedInstanceState);
        initViews();
        updateVisibility();
    }

    private void updateVisibility() {
        if (!OemFeatureConfig.getInstance().isExperienceEnabled()) {
            experience.setVisibility(View.GONE);
        }

        if (OemFeatureConfig.getInstance().isExperienceScrollEnabled()) {
            // The listener stays registered and fires on every layout pass. Repeated calls do
            // nothing because showExperiencePlan returns early once experienceDialog exists.
            experience.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    showExperiencePlan(experience.getTop());
                }
            });
        }
        if (!AppFeatureConfig.getInstance().isSupportCenterEnabled()) {
            resetPwd.setVisibility(View.GONE);
        }
        if (!OemFeatureConfig.getInstance().isAdvertEnabled()) {
            advert.setVisibility(View.GONE);
        }
    }
    private void showExperiencePlan(int scrollY) {
        // Shows only while ShareUtils reports no "userExperiencePlan" flag and this instance has
        // not created the dialog yet.
        if (!ShareUtils.hasFlag("userExperiencePlan") && experienceDialog == null) {
            experienceDialog = ShareDialog.create(getString(R.string.me_settings_user_experience), R.drawable.slide11, "userExperiencePlan");
            experienceDialog.setTop(scrollY);
            experienceDialog.setOnActionClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The null check only guards the flag clear and dismiss; the StringEvent post
                    // and click tracking run either way.
                    if (experienceDialog != null) {
                        ShareUtils.clearFlag("userExperiencePlan");
                        experienceDialog.dismiss();
                    }

                    EventBus.getDefault().post(new StringEvent("userExperiencePlan"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            experienceDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Runs on the main thread because clearAllCache writes to the size label. Only the
     * "clearAllUserCache" string reacts; all other String events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(String event) {
        if (event.equals("clearAllUserCache")) {
            LogUtils.log("32752" , "receive event bus event -> clear cache");

            clearAllCache();
            ShareUtils.updateFlag(this, true);
        }
    }

    private void initViews() {
        title.setTitleIcons(R.drawable.common_image_nav_back, 0, R.string.common_set);
        presenter = new MessagePushPresenter(this);

        // Signed-in users get the stored push period restored, and signed-out users keep the
        // layout's default times.
        if (true == ApiManager.getAccountService().isLogin()) {
            onStateChanged(true);
            String period = PeriodStore.getPeriod();
            // When non-empty, the stored period must contain a "-" with both halves present.
            // Example: "22:00-06:00" splits into 22:00 and 06:00; isTimeAfter returns true, so the
            // next-day label is shown.
            if (!"".equals(period)) {
                String temp[] = period.split("-");
                String beginTime = temp[0];
                String endTime = temp[1];
                if (isTimeAfter(beginTime, endTime)) {
                    nextDay.setVisibility(View.VISIBLE);
                } else {
                    nextDay.setVisibility(View.GONE);
                }
                timeBegin.setText(beginTime);
                timeEnd.setText(endTime);
            }
        } else {
            onStateChanged(false);
        }

        presenter.start();
        if (OemFeatureConfig.getInstance().isAdvertEnabled()) {
            presenter.loadAdvert();
        }
        // The cellular preference is stored per account, because the key is
        // "cellular_allow_always" followed by the current user name.
        setCellularSelected(DataStore.getInstance(this).getBoolean("cellular_allow_always" + ApiManager.getAccountService().getUserName()));
        title.setOnTitleClickListener(presenter);
        accountSafety.setOnClickListener(presenter);
        msgNotify.setOnClickListener(presenter);
        cellularRightIcon.setOnClickListener(presenter);
        logout.setOnClickListener(presenter);
        resetPwd.setOnClickListener(presenter);
        // The push-strategy row becomes visible only when all four conditions hold, but its click
        // listener is set regardless.
        if (PushStrategy.isGmsAvailable(this)
                && PushStrategy.isChineseMainland()
                && PushStrategy.isHuaweiDevice()
                && OemFeatureConfig.getInstance().isMessagePushEnabled()) {
            userPushStrategy.setVisibility(View.VISIBLE);
        }
        userPushStrategy.setOnClickListener(presenter);
        about.setOnClickListener(presenter);
        faq.setOnClickListener(presenter);
        if (AppFeatureConfig.getInstance().isSupportCenterEnabled()) {
            faq.setText(getResources().getText(R.string.support_center));
        } else {
            faq.setText(getResources().getText(R.string.me_settings_faq));
        }

        experience.setOnClickListener(presenter);
        clearCache.setOnClickListener(presenter);
        advertIcon.setOnClickListener(presenter);
        logout.setTag(R.id.flurryId,"meAccountExit");
        // The asynchronous size scan starts last, after all rows are wired.
        loadCacheSize();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showMessage(String content) {
        showToast(content);
    }

    @Override
    public void showMessageFor(String content, int msgIndex) {
        showToastWithCode(content,msgIndex);
    }

    @Override
    public void setTimeRange(String timeRange) {
        // A range without "-" falls back to the whole day, 00:00 to 23:59. Either way the shown
        // pair is written back to PeriodStore, so "08:30-17:00" is stored unchanged and any
        // dash-less input is stored as "00:00-23:59".
        if (timeRange.contains("-")) {
            String[] temp = timeRange.split("-");
            String beginTime = temp[0];
            String endTime = temp[1];
            timeBegin.setText(beginTime);
            timeEnd.setText(endTime);
            if (isTimeAfter(beginTime, endTime)) {
                nextDay.setVisibility(View.VISIBLE);
            } else {
                nextDay.setVisibility(View.GONE);
            }
        }
        else {
            timeBegin.setText("00:00");
            timeEnd.setText("23:59");
            nextDay.setVisibility(View.GONE);
        }

        PeriodStore.setPeriod(timeBegin.getText().toString() + "-" + timeEnd.getText().toString());
    }

    @Override
    public void showLogoutDialog(String content) {

        // The "Flag" argument set to "Logout" tells the dialog which action it confirms. This
        // dialog is shown with the platform fragment manager, not the support one used by the
        // other dialogs here.
        ExitDialogFragment dialog = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putString("Flag","Logout");
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "");

    }

    @Override
    public void confirmClearCache() {
        // This reads the label, not cacheSize, so the check relies on the "%.1f" plus "MB" format
        // from loadCacheSize and the "0.0MB" text clearAllCache writes. A measured 0.04MB also
        // formats as "0.0MB" and takes this shortcut path.
        String cache = totalCacheSize.getText().toString();
        if(cache.equals("0.0MB")) {//直接弹出toast
            clearAllCache();
            showToastById(R.string.me_setting_clear_cache_null);
            EventBus.getDefault().post(LCConfiguration.EVENT_CACHE_CLEARED);
            return;
        }
        // Otherwise the message appends the shown size. Clearing and the EVENT_CACHE_CLEARED post
        // happen only on the right-hand confirm button, and cancel has no listener.
        new LCAlertDialog.Builder(this).setTitle(R.string.me_setting_clear_cache)
                .setMessage((CharSequence) (getResources().getString(R.string.me_setting_clear_cache_message) + cache))
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isPositive) {
                        try {
                            clearAllCache();
                            EventBus.getDefault().post(LCConfiguration.EVENT_CACHE_CLEARED);

                        }catch (Exception e) {

                        }
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    @Override
    public void showPeriodPicker(int beginHour,int beginMinute,int endHour,int endMinute) {

        // The current begin and end values go in as BEGIN_/END_ arguments so the picker opens on
        // them. The chosen values are handed to presenter.savePeriod before the dialog is
        // dismissed.
        PeriodPickerDialog dialog = new PeriodPickerDialog();
        dialog.setOnPeriodSetListener(new PeriodPickerDialog.OnPeriodSetListener() {
            @Override
            public void onPeriodSet(int startHour, int startMinute, int endHour, int endMinute, BaseDialogFragment baseDialog) {
                presenter.savePeriod(startHour,startMinute,endHour,endMinute);
                baseDialog.dismiss();
            }
        });

        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR",beginHour);
        bundle.putInt("BEGIN_MINUTE",beginMinute);
        bundle.putInt("END_HOUR",endHour);
        bundle.putInt("END_MINUTE",endMinute);

        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "PeriodSelectDialog");
    }

    private void loadCacheSize() {
        // The spinner replaces the size label until the worker thread posts its result back.
        clearCacheProgress.setVisibility(View.VISIBLE);
        totalCacheSize.setVisibility(View.GONE);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File imageLoaderDir = ImageLoader.getInstance().getDiskCache().getDirectory();
                    String videoCacheDir = CachePaths.getVideoCachePath();
                    String imageCacheDir = CachePaths.getImageCachePath();
                    File videoCacheFile = new File(videoCacheDir);
                    File imageCacheFile = new File(imageCacheDir);
                    // Each directory's size in MB is rounded to three decimals before summing, so
                    // 2.34567 becomes Math.round(2345.67)/1000.0 = 2.346. The label then shows one
                    // decimal, so 2.346 displays as "2.3MB".
                    double temp1 = Math.round(computeFileSize(imageLoaderDir)*1000) / 1000.0;
                    double temp2 = Math.round(computeFileSize(videoCacheFile)*1000) / 1000.0;
                    double temp3 = Math.round(computeFileSize(imageCacheFile)*1000) / 1000.0;
                    cacheSize = temp1 + temp2 + temp3;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view updates must run on the UI thread, hence the hand-off from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearCacheProgress.setVisibility(View.GONE);
                        totalCacheSize.setVisibility(View.VISIBLE);
                        totalCacheSize.setText(String.format(Locale.US, "%.1f", cacheSize) +"MB");
                    }
                });
            }
        });
    }

    /**
     * Clears the image loader's memory and disk caches and deletes the video, image and temp cache
     * paths. The temp path is deleted here but is not counted by loadCacheSize.
     */
    private void clearAllCache() {
        try {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            BitmapUtils.deleteFile(CachePaths.getVideoCachePath());
            BitmapUtils.deleteFile(CachePaths.getImageCachePath());
            BitmapUtils.deleteFile(CachePaths.getTempCachePath());

            cacheSize = 0;
            // Concatenating the double 0 yields "0.0MB", the exact text confirmClearCache checks
            // for.
            totalCacheSize.setText(cacheSize + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is logged after the try block, so it is written even when clearing threw.
        LogUtils.log("32752" ,"setting activity clear cache over");
    }

    /**
     * Recursively sums file sizes in megabytes (bytes / 1024 / 1024, so 1,048,576 bytes is 1.0). A
     * missing path counts as 0, and so does a directory whose listing is empty or null.
     */
    public static double computeFileSize(File file) {
        if (file.exists() ) {
            if (file.isDirectory()) {
                double size = 0;
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        size += computeFileSize(child);
                    }
                } else {
                    size = 0;
                }

                return size;
            } else {
                return (double) file.length() / 1024 / 1024;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns true when the end is not later than the begin on the clock, meaning the range runs
     * into the next day. Both arguments need numeric parts on each side of ":", or split/parseInt
     * throws. Examples: 22:00 to 06:00 is true; 08:00 to 08:00 is true because equal minutes
     * count; 08:00 to 17:30 is false.
     */
    public  boolean isTimeAfter(String beginTime, String endTime){

        String temp0[] = beginTime.split(":");
        String temp1[] = endTime.split(":");
        int startHour=Integer.parseInt(temp0[0]);
        int startMinute=Integer.parseInt(temp0[1]);
        int endHour=Integer.parseInt(temp1[0]);
        int endMinute=Integer.parseInt(temp1[1]);

        if(startHour > endHour){ //startTime大于endTime
            return true;
        }
        else if(startHour == endHour){ //startHour 等于 endHour
            if(startMinute >= endMinute) return true;
            else return false;
        }
        else return false; //startTime小于endTime
    }

    @Override
    public boolean isUserPushSelected() {
        // This screen always reports false here.
        return false;
    }

    @Override
    public void setAdvertSelected(boolean selected) {
        advertIcon.setSelected(selected);
        // Unlike the cellular icon, the advert state is persisted under "ADVERT_STATE" whenever it
        // is set.
        DataStore.getInstance(this).putBoolean("ADVERT_STATE", selected);
    }

    @Override
    public void setCellularSelected(boolean selected) {
        // Only the icon changes; the per-account cellular value read in initViews is not written
        // here.
        cellularRightIcon.setSelected(selected);
    }

    @Override
    public boolean isAdvertSelected() {
        return this.advertIcon.isSelected();
    }

    @Override
    public boolean isCellularSelected() {
        return this.cellularRightIcon.isSelected();
    }

    @Override
    public void showNotice(String content) {
        // Shows a loading indicator with the given text, which refreshState later hides.
        showLoading(content, false);
    }

    @Override
    public void refreshState() {
        hideLoading();
    }

    @Override
    public void onStateChanged(boolean isOnline) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries beginTime and endTime extras in "H:M" form. The labels and
        // next-day label are updated, but unlike setTimeRange nothing is saved to PeriodStore.
        if(requestCode == 1 && data != null) {
            String beginTime = data.getStringExtra("beginTime");
            String endTime = data.getStringExtra("endTime");
            timeBegin.setText(beginTime);
            timeEnd.setText(endTime);

            if (isTimeAfter(beginTime, endTime)) {
                nextDay.setVisibility(View.VISIBLE);
            } else {
                nextDay.setVisibility(View.GONE);
            }
        }

    }
}
