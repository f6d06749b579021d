package com.mm.android.deviceaddmodule.contract;

/**
 * Presenter of the cloud-connect step: waits for the device to be on line in the cloud, then binds
 * it to the account (CloudConnectPresenterImpl).
 */
public interface CloudConnectPresenter {
    /** The online query keeps asking until the device is reachable (or its time is up). */
    void startPolling();

    void stopPolling();

    /** Restarts the clock the bind's report measures from. */
    void recordStartTime();

    void release();

    boolean isWifiOfflineMode();

    /** Asks the cloud whether the device is on line; then binds it, or asks for what is missing. */
    void checkDeviceOnline();

    /** Binds the device to the signed-in account. */
    void autoBindDevice();

    /** The step ended without the device being bound. */
    boolean hasFailed();
}
