/*
 * Runs on the main thread in three steps. It finds the device from the intent, then gets a version
 * entry from the intent or from a background query and shows it, then on a tap starts the upgrade
 * and polls the device's progress. Each background step runs on the io scheduler, reports back on
 * the main thread and stores its Subscription in one shared field. onDestroy cancels that
 * subscription together with any delayed poll waiting on the handler. The upgrading flag and the
 * button's enabled state stop a second upgrade from starting during the first; upgrading is
 * cleared on success or failure.
 */
package com.mm.android.olddevicemodule.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.entity.DeviceVersion;
import com.mm.android.olddevicemodule.presenter.DeviceSettingsPresenter2;
import com.mm.android.olddevicemodule.upgrade.UpgradeClient;
import com.mm.android.olddevicemodule.upgrade.UpgradeStarter;
import com.mm.easy4IpApi.IAppListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Cloud upgrade page of an old (Easy4IP) device, opened by class name from the old device
 * settings: "devSN" names the device, "deviecVersion" (optional) is the version entry the settings
 * screen already got from the upgrade server; without it the entry is queried here. Shows the
 * current and the offered version, starts the upgrade through UpgradeStarter and follows the
 * device's progress with UpgradeClient.queryUpgradeProgress.
 */
public class CloudUpgradeActivity extends DeviceBaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {

    /**
     * This is the wait between handling one progress answer and sending the next query. A new
     * query starts only after the previous answer is handled, so polls never overlap.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private TextView contentText;
    private TextView messageText;
    private TextView upgradeButton;
    private Device device;
    private DeviceVersion deviceVersion;
    /**
     * Holds only the latest background step. Each new step overwrites it, so onDestroy cancels
     * only the one currently running.
     */
    private Subscription subscription;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the tap on upgrade until the device reports Success or Failed, or until starting
     * the upgrade throws.
     */
    private boolean upgrading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_olddev_cloud_upgrade);
        super.onCreate(savedInstanceState);
        CommonTitle title = (CommonTitle) findViewById(R.id.olddev_cloud_upgrade_title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.olddev_settings_cloud_upgrade);
        title.setOnTitleClickListener(this);
        contentText = (TextView) findViewById(R.id.cloud_upgrade_content);
        messageText = (TextView) findViewById(R.id.upgrade_msg);
        upgradeButton = (TextView) findViewById(R.id.upgrade);
        upgradeButton.setOnClickListener(this);
        upgradeButton.setVisibility(View.GONE);

        device = DeviceManager.getInstance().getDevice(getIntent().getStringExtra("devSN"));
        // An unknown serial closes the page at once; every later step relies on device being
        // non-null.
        if (device == null) {
            finish();
            return;
        }
        DeviceVersion version = (DeviceVersion) getIntent().getSerializableExtra("deviecVersion");
        if (version != null) {
            showVersion(version);
        } else {
            queryVersion();
        }
    }

    /** Same query and success rule as the settings screen: result 20000 with a first entry. */
    private void queryVersion() {
        showProgressWithMessage(getString(R.string.common_msg_wait), false);
        subscription = Observable.create(new Observable.OnSubscribe<DeviceVersion>() {
            @Override
            public void call(Subscriber<? super DeviceVersion> subscriber) {
                List<DeviceVersion> versions = new ArrayList<>();
                // A result other than 20000 is a failure. So is a list that comes back empty or
                // with a null first entry.
                if (UpgradeClient.getInstance().queryUpgradeVersion(device, versions) == 20000 && !versions.isEmpty() && versions.get(0) != null) {
                    subscriber.onNext(versions.get(0));
                    subscriber.onCompleted();
                } else {
                    // Every failure ends in onError, which shows the no-version state rather than
                    // an error message.
                    subscriber.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeviceVersion>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                showVersion(null);
            }

            @Override
            public void onNext(DeviceVersion version) {
                hideProgress();
                showVersion(version);
            }
        });
    }

    /**
     * Builds are compared as on the settings screen: a current build equal or newer
     * than the offered one means there is no new version.
     */
    private void showVersion(DeviceVersion version) {
        deviceVersion = version;
        if (version == null) {
            contentText.setText("");
            messageText.setText(R.string.device_settings_cloud_upgrade_no_version);
            upgradeButton.setVisibility(View.GONE);
            return;
        }
        // compareBuild at 0 or above means the current build is the same as the offer or newer.
        // The page then shows the current version and hides the button.
        if (DeviceSettingsPresenter2.compareBuild(version.getSoftBuild(), version.getUpgradeBuild()) >= 0) {
            contentText.setText(version.getSEVersion());
            messageText.setText(R.string.device_settings_cloud_upgrade_no_version);
            upgradeButton.setVisibility(View.GONE);
            return;
        }
        // Only a newer offer gets its version, its description and an enabled button.
        contentText.setText(version.getUpgradeVersion() + "\n" + version.getUpgradeDescription());
        messageText.setText(R.string.device_settings_cloud_upgrade_hints);
        upgradeButton.setVisibility(View.VISIBLE);
        upgradeButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when there is no version entry or while an upgrade runs, so repeated
        // taps start nothing.
        if (v.getId() == R.id.upgrade && deviceVersion != null && !upgrading) {
            startUpgrade();
        }
    }

    private void startUpgrade() {
        // The flag and the button are set before the background call, so taps made during it are
        // already refused.
        upgrading = true;
        upgradeButton.setEnabled(false);
        messageText.setText(R.string.device_settings_cloud_upgrade_upgrading);
        // The URL is read here on the main thread, and the background step uses only this copy.
        final String packageUrl = deviceVersion.getUpgradeUrl();
        subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The listener passed here adds nothing; the page learns the outcome only by
                // polling.
                UpgradeStarter.getInstance().startUpgrade(device, packageUrl, new IAppListener() {
                });
                // The step reports true whatever startUpgrade does, so onError sees only an
                // exception thrown by startUpgrade.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onUpgradeFailed();
            }

            @Override
            public void onNext(Boolean started) {
                pollProgress();
            }
        });
    }

    /** Asks the device for its progress until it reports success or failure, once a second. */
    private void pollProgress() {
        subscription = Observable.create(new Observable.OnSubscribe<String[]>() {
            @Override
            public void call(Subscriber<? super String[]> subscriber) {
                // Whatever queryUpgradeProgress returns, null included, goes to showProgress; only
                // an exception reaches onError.
                subscriber.onNext(UpgradeClient.getInstance().queryUpgradeProgress(device));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed query is retried after the usual interval instead of ending the
                // polling.
                scheduleNextPoll();
            }

            @Override
            public void onNext(String[] progress) {
                showProgress(progress);
            }
        });
    }

    private void scheduleNextPoll() {
        // Ends the loop once the page is closing. onDestroy also removes a poll that is already
        // waiting.
        if (isFinishing()) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pollProgress();
            }
        }, PROGRESS_INTERVAL_MS);
    }

    /** progress[0] is the device's upgrade status, progress[1] its percentage. */
    private void showProgress(String[] progress) {
        // A null array or a null status counts as unknown, which only schedules another poll.
        String status = progress == null || progress[0] == null ? "" : progress[0];
        String percent = progress == null || progress[1] == null ? "0" : progress[1];
        // For example, {"Downloading", "45"} shows the download text followed by 45%.
        if ("Downloading".equalsIgnoreCase(status)) {
            messageText.setText(getString(R.string.device_settings_cloud_upgrade_download) + percent + "%");
        } else if ("Upgrading".equalsIgnoreCase(status)) {
            messageText.setText(getString(R.string.device_settings_cloud_upgrade_upgrading) + percent + "%");
        } else if ("Installing".equalsIgnoreCase(status)) {
            messageText.setText(R.string.device_settings_cloud_upgrade_installing);
        } else if ("Success".equalsIgnoreCase(status)) {
            // Success and Failed end the loop by returning before scheduleNextPoll.
            upgrading = false;
            messageText.setText(R.string.device_settings_cloud_upgrade_success);
            upgradeButton.setVisibility(View.GONE);
            return;
        } else if ("Failed".equalsIgnoreCase(status)) {
            onUpgradeFailed();
            return;
        }
        // Downloading, Upgrading, Installing and any unknown status all keep polling.
        scheduleNextPoll();
    }

    private void onUpgradeFailed() {
        // Re-enables the button so the same version entry can be tried again.
        upgrading = false;
        messageText.setText(R.string.device_manager_upgrade_failed);
        upgradeButton.setEnabled(true);
    }

    @Override
    public void onTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A poll waiting out its delay is removed as well as the running step, so neither can
        // touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
