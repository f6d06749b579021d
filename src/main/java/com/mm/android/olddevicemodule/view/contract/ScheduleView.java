package com.mm.android.olddevicemodule.view.contract;

/**
 * The alarm channels page (AlarmMessageChannelsActivity) as its presenter drives it.
 */
public interface ScheduleView {
    /** Applies the device's alarm config (JSON text) to the list. */
    void updateAlarmLocal(String config);

    /** Shows the waiting indicator without text. */
    void showWaiting();

    /** Hides any waiting indicator. */
    void hideLoading();

    /** A request has ended: the page is shown as it is, with no waiting indicator left over it. */
    void showEmpty();

    void showMessageById(int resId);

    /** Shows the waiting indicator with a text; the flag tells whether it can be cancelled. */
    void showLoading(int resId, boolean cancelable);

    /** Shows the message of a failed request with its error code. */
    void updateRange(int resId, int code);

    /** Local alarm inputs enabled, and how many there are. */
    void setEnabledAt(boolean enabled, int count);

    /** One alarm type of a position changed; checked is its state before the change. */
    void showItem(String alarmType, int position, boolean checked);
}
