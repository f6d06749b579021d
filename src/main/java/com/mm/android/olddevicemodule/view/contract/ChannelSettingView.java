package com.mm.android.olddevicemodule.view.contract;

/**
 * The alarm message page of one channel (AlarmMessageDetailActivity) as its presenter drives it.
 */
public interface ChannelSettingView {
    void setSwitchEnabled(boolean enabled);

    /** Shows the waiting indicator without text. */
    void showWaiting();

    /** Hides any waiting indicator. */
    void hideLoading();

    /** A request has ended: the page is shown as it is, with no waiting indicator left over it. */
    void showEmpty();

    void showMessage(String msg);

    void showMessageById(int resId);

    /** Shows the waiting indicator with a text; the flag tells whether it can be cancelled. */
    void showLoading(int resId, boolean cancelable);

    /** Stores and shows the human-detect flag of the device named. */
    void setNameWithFlag(String name, boolean flag);

    /** Shows or hides the human-detect row. */
    void setAllChecked(boolean isChecked);

    /** Shows the message of a failed request with its error code. */
    void updateRange(int resId, int code);

    /** Local alarm inputs enabled, and how many there are. */
    void setEnabledAt(boolean enabled, int count);

    /** One alarm type of a position changed; checked is its state before the change. */
    void showItem(String alarmType, int position, boolean checked);

    void refreshList();

    void showConfirmDialog();
}
