/*
 * Static helpers for the lock screens: one maps a battery type code to a localized label, one is a
 * substring test, and two run a single shared one-second countdown. The countdown reports the
 * remaining seconds on the main thread. Starting a countdown first cancels any running one,
 * because both countdown methods share one static Disposable.
 */
package com.mm.android.blelockmodule.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BleLockUtils {

    /**
     * Holds the one running countdown; startCountdown replaces it and cancelCountdown disposes it
     * and resets it to null.
     */
    static Disposable countdownDisposable;

    /**
     * Codes 1 to 6 each map to a string resource; any other code, such as 0 or a negative value,
     * returns an empty string.
     */
    public static String getBatteryTypeName(Context context, int type) {
        switch (type) {
            case 1:
                // 锂电池
                return context.getResources().getString(R.string.device_manager_lithium_battery);
            case 2:
                // 干电池
                return context.getResources().getString(R.string.ble_lock_battery_type_dryelec);
            case 3:
                // 纽扣电池
                return context.getResources().getString(R.string.ble_lock_battery_type_coincell);
            case 4:
                // 铅酸电池
                return context.getResources().getString(R.string.ble_lock_battery_type_lead);
            case 5:
                // 门锁电池
                return context.getResources().getString(R.string.ble_lock_battery_type_lock);
            case 6:
                return context.getResources().getString(R.string.ble_lock_battery_type_face);
            default:
                return "";
        }
    }

    /**
     * An empty keyword always returns true; a null filter or keyword throws NullPointerException
     * from String.contains.
     */
    public static boolean contains(String filter, String keyword) {
        if (filter.contains(keyword)) {
            return true;
        }
        return false;
    }

    public static void startCountdown(final int second, @NonNull final ResultCallback<Long> callback) {
        cancelCountdown();
        // The interval emits 0, 1, 2 and so on one second apart, with the first tick after one
        // second. It ticks on the io scheduler and delivers on the main thread.
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // With second = 3, ticks 0 to 3 report 3, 2, 1, 0; at tick 3, 3 - 3 < 1
                        // disposes the stream, but the callback below still receives the final 0.
                        // With second = 0, the first tick reports 0 and stops.
                        if (second - aLong < 1L) {
                            countdownDisposable.dispose();
                        }
                        callback.onResult(second - aLong);
                    }
                });
    }

    /**
     * Does nothing when no countdown exists, so callers may call it before every start.
     */
    public static void cancelCountdown() {
        if (countdownDisposable != null) {
            if (!countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            countdownDisposable = null;
        }
    }

    public static String cachedText;
}
