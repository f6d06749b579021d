/*
 * Callbacks the settings screen offers: it sets the push, voice and auto-update switches, shows
 * loading, progress, toasts, hints and the account name, refreshes or clears the cache, and
 * reports whether the network is up, the user is logged in and a feature is supported.
 */
package com.mm.android.mine.settings.contract;

/**
 * 设置主页面-View
 */
public interface SettingsView {
    void showLoading();

    void hideLoading();

    void dismissProgress();

    void setPushEnabled(boolean isOpen);

    void setVoiceEnabled(boolean isOpen);

    void setAutoUpdate(boolean isOpen);

    void showToast(String msg);

    void showHint(String msg);

    void showAccount(String username);

    void refreshCache();

    void showProgress(int max, int progress);

    void showRange(int len, int total, int used, int available);

    void clearCache();

    boolean isNetworkAvailable();

    boolean isLoggedIn();

    boolean isSupported();
}
