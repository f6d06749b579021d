/*
 * Checks for an app upgrade when the service is created and shows a system-level dialog that sends
 * the user to the app market. The version request runs on a new thread inside an Observable that
 * emits one BaseResponse, and the subscriber receives it on the main thread and builds the dialog.
 * The dialog appears only when the server returns a non-empty last version. A forced upgrade makes
 * the dialog non-cancelable and exits the process once the market is opened.
 */
package com.mm.android.easy4ip.services;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.mm.android.easy4ip.R;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.utils.MarketUtils;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.easy4ip.dhcommonlib.base.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckUpgradeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Observable observable = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe hands over an untyped subscriber, which is cast to the typed
                // one that fetchVersionInfo expects.
                fetchVersionInfo((Subscriber) o);
            }

            public void fetchVersionInfo(Subscriber<? super BaseResponse<AppVersionInfo>> subscriber) {
                // Result 1 marks success with the data set. On a BusinessException, the result is
                // the error code and no data is set. Only BusinessException becomes a failed
                // response. One onNext is sent, and onCompleted is never called.
                BaseResponse response = new BaseResponse<AppVersionInfo>();
                try {
                    AppVersionInfo data = ApiManager.getUserModule().getAppVersionInfo(10000);
                    response.setData(data);
                    response.setResult(1);
                } catch (BusinessException e) {
                    e.printStackTrace();
                    response.setResult(e.errorCode);
                }
                ((Subscriber) subscriber).onNext(response);
            }
        });
        // The request runs on a fresh thread, and the dialog is built on the main thread, where UI
        // work must happen.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber() {
                    public void onNext(Object object) {
                        showUpgradeDialog((BaseResponse) object);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, so a failed stream shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void showUpgradeDialog(BaseResponse<AppVersionInfo> response) {
                        // Nothing is shown for a result other than 1, a null version info or an
                        // empty last version.
                        if (response.getResult() == 1) {
                            final AppVersionInfo versionInfo = response.getData();
                            if (versionInfo == null || TextUtils.isEmpty(versionInfo.getLastVersion())) {
                                return;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(CheckUpgradeService.this);
                            builder.setTitle(CheckUpgradeService.this.getResources().getString(R.string.common_hint));
                            builder.setMessage(R.string.app_upgrade_hint);
                            // The match against the forceUpgrade enum name ignores case. Any other
                            // status, including null, gives a cancelable dialog.
                            if (AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(versionInfo.getUpgradeStatus())) {
                                builder.setCancelable(false);
                            } else {
                                builder.setCancelable(true);
                            }
                            AlertDialog dialog = builder.setPositiveButton(CheckUpgradeService.this.getResources().getString(R.string.app_upgrade_goto_market),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int witch) {
                                            MarketUtils.gotoMarket(CheckUpgradeService.this.getApplication());
                                            // For a forced upgrade, the market is opened first,
                                            // then the service stops and the process exits, so the
                                            // app closes instead of staying on the old version.
                                            if (AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(versionInfo.getUpgradeStatus())) {
                                                CheckUpgradeService.this.stopSelf();
                                                System.exit(0);
                                            }
                                        }
                                    }).create();
                            Window window = dialog.getWindow();
                            // A service has no activity window, so the dialog needs an overlay
                            // window type. Before Android M no run-time check is made. From M on,
                            // the overlay permission is checked, and without it the dialog is
                            // skipped.
                            if (window != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                                    || Settings.canDrawOverlays(CheckUpgradeService.this))) {
                                // Android O and later reject TYPE_SYSTEM_ALERT for apps and
                                // require TYPE_APPLICATION_OVERLAY.
                                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                dialog.show();
                            }
                        }
                    }
                });

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service does its work in onCreate once started.
        return null;
    }
}
