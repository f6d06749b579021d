/*
 * Event that names an action through its message string, optionally with a Bundle of extras. The
 * static strings are the action names that senders pass as the message and receivers compare
 * against getMessage(). The class does not check that a message is one of these names, and extras
 * stay null unless a constructor or setExtras supplies them.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

public class ActionEvent extends StringEvent{
    /**
     * Each name below is just a string value, and none is final. Their casing varies (some upper
     * case, some lower), so any receiver comparing them with equals must use the exact constant
     * rather than retyped text.
     */
    public static String displayModeChangeAction = "DEVICE_DISPLAY_MODE_CHANGE_ACTION";
    /** A group control (shown as a device) was deleted. */
    public static String SCENE_DELETED = "scene_deleted_action";
    /** The user's device list changed. */
    public static String CODE_DEVICE_CHANGED = "device_changed_action";
    public static String spotLightLevelChangedAction = "EVETN_SPOT_LIGHT_LEVEL_CHANGED";
    /** A device's settings screen closed; the extras hold its "device_id". */
    public static String DEVICE_SETTING_CLOSED = "device_setting_closed_action";
    /**
     * The update group uses one distinct string per changed aspect, so a receiver can react to a
     * name change without also handling status, cover, sharing or cloud storage changes.
     */
    public static String updateDeviceNameAction = "update_device_name_action";
    public static String updateDeviceStatusAction = "update_device_status_action";
    public static String updateDeviceCoverAction = "update_device_cover_action";
    public static String updateDeviceShareToOthersAction = "update_device_share_to_others_action";
    public static String updateDeviceCloudStorageAction = "update_device_cloud_storage_action";
    public static String channelCoverViewRefreshAction = "channel_cover_view_refresh_action";
    public static String refreshPreviewListSingleDeviceSelectAction = "REFRESH_PREVIEWLIST_SINGLE_DEVICE_SELECT";
    public static String refreshDeviceLiteListCompleteAction = "refresh_device_lite_list_complete_action";
    public static String advUpdateAction = "adv_update_action";
    public static String bouncedAdvAction = "bounced_adv_action";
    public static String hideBouncedAdvAction = "hide_bounced_adv_action";
    public static String sortCompleteAction = "sort_complete_action";
    public static String channelCoverUpdateAction = "channel_cover_update_action";
    public static String logoutAction = "logout_action";
    /**
     * These names differ only by a sync, cache or net suffix and by device or iot scope. A
     * listener must match each variant it cares about, because no single name covers several of
     * them.
     */
    public static String refreshSingleDeviceSyncAction = "refresh_single_device_sync_action";
    public static String refreshSingleDeviceByIdSyncAction = "refresh_single_device_by_id_sync_action";
    public static String refreshSingleDeviceByIdCacheAction = "refresh_single_device_by_id_cache_action";
    public static String refreshSingleIotByIdCacheAction = "refresh_single_iot_by_id_cache_action";
    public static String refreshSingleIotByIdNetAction = "refresh_single_iot_by_id_net_action";
    public static String floodLightModeChangeAction = "flood_light_mode_change_action";
    public static String tlsEnableChangeAction = "tls_enable_change_action";
    /**
     * Four separate names for refreshing the full device list: plain, cache into the user's list,
     * cache only, and network.
     */
    public static String refreshAllDeviceList = "refresh_all_device_list";
    public static String refreshAllDeviceListCacheToMyDeviceListAction = "refresh_all_device_list_cache_2_my_device_list_action";
    public static String refreshAllDeviceListCacheAction = "refresh_all_device_list_cache_action";
    public static String refreshAllDeviceListNetAction = "REFRESH_ALL_DEVICE_LIST_NET_ACTION";
    public static String apPairSucceedToMainAction = "ap_pair_succeed_2_main_action";
    public static String apPairSucceedToMidAction = "ap_pair_succeed_2_mid_action";
    /**
     * Deletion and clear names are split by entity (device, channel, ap) and by cache refresh, so
     * each can be handled on its own.
     */
    public static String deviceDeletedAction = "device_deleted_action";
    public static String deviceDeletedCacheRefreshAction = "device_deleted_cache_refresh_action";
    public static String channelDeletedCacheRefreshAction = "channel_deleted_cache_refresh_action";
    public static String apDeletedCacheRefreshAction = "ap_deleted_cache_refresh_action";
    public static String apClearCacheRefreshAction = "ap_clear_cache_refresh_action";
    public static String channelClearCacheRefreshAction = "channel_clear_cache_refresh_action";
    public static String deviceInfoUpdatedAction = "device_info_updated_action";

    /**
     * Package-private, and null after the one-argument constructor until setExtras is called.
     */
    Bundle extras;

    public ActionEvent(String message) {
        super(message);
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Use this constructor when the action carries data, such as the device id for
     * DEVICE_SETTING_CLOSED.
     */
    public ActionEvent(String message, Bundle extras) {
        super(message);
        this.extras = extras;
    }
}
