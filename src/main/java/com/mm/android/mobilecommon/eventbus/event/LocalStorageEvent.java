/*
 * Event for local storage updates and for recovery results (failed, success, abnormal, empty),
 * named through its message. The static strings are the names that senders pass in and receivers
 * compare against.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

public class LocalStorageEvent extends StringEvent {
    public static String storageUpdateAction = "local_storage_get_storage_update";
    public static String recoverFailedAction = "local_storage_recover_faile";
    public static String recoverSuccessAction = "local_storage_recover_success";
    public static String recoverAbnormalAction = "local_storage_recover_abnormal";
    public static String recoverEmptyAction = "local_storage_recover_empty";
    /**
     * Null until setExtras is called, because the only constructor takes just the message.
     */
    Bundle extras;

    public LocalStorageEvent(String message) {
        super(message);
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
