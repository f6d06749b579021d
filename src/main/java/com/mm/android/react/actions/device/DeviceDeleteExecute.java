/*
 * Removes a device from local state and picks one of three paths. A device known to the device
 * manager whose gray flag is "true" takes the channel path, which deletes thumbnails and image
 * caches per channel and posts deviceDeletedAction. Otherwise, a payload with both device and
 * product IDs takes the IoT path, which clears groups, caches and stored values and posts
 * iot_delete_action and a payload event. The remaining case removes the IoT device and posts a
 * refresh and an exit event. Every path except a null payload ends with success.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.device.cache.BasicDeviceInfoCache;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicedatamodule.cache.GroupDeviceCache;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceDeleteExecute extends AbstractActionHandler<DeviceBasePara> {

    private final String executeName = "DeviceDeleteExecute";

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceBasePara resultInfo) {
        // A null payload is rejected, and nothing is removed.
        if (resultInfo == null) {
            failRejected(resultConsumer);
        } else {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(resultInfo.getDeviceId());
            // The flag is compared with the string "true", so a null flag or any other text falls
            // through to the IoT branches.
            if (device != null && "true".equals(device.getGrayFlag())) {
                // Channels are read before removeDevice, so the list is still available for the
                // cleanup below.
                List<DHChannel> channels = ProviderRouter.getDeviceManagerApi().getChannels(resultInfo.getDeviceId());

                ProviderRouter.getDeviceManagerApi().removeDevice(resultInfo.getDeviceId());
                // Drops the playback settings kept for the device (panorama picture, zoom).
                ProviderRouter.getPlaybackRouter().gotoThumbnailPlay(resultInfo.getDeviceId(), "");
                ProviderRouter.getMessageService().bindDevice(resultInfo.productId, resultInfo.deviceId);

                // A null or empty channel list skips the file and cache cleanup.
                if (channels != null && !channels.isEmpty()) {
                    for (DHChannel channel : channels) {
                        int channelIndex = 0;
                        try {
                            // Channel IDs are parsed as ints for the thumbnail path. A non-numeric
                            // ID such as "A1" skips that channel completely, including its image
                            // cache entries.
                            channelIndex = Integer.parseInt(channel.getChannelId());
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        String filePath = ProviderRouter.getAppProvider()
                                .getDeviceThumbnailPath(resultInfo.getDeviceId(), channelIndex);
                        if (!TextUtils.isEmpty(filePath)) {
                            FileUtils2.deletePath(filePath);
                        }
                        // The key for the image loader caches is the device image URL for this
                        // device and channel.
                        String cacheKey = ProviderRouter.getAppProvider()
                                .getDeviceImageUrl(resultInfo.getDeviceId(), channel.getChannelId());
                        // The same key is removed from both the memory cache and the disk cache,
                        // so neither can serve the old picture.
                        MemoryCacheUtils.removeFromCache(cacheKey, ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(cacheKey, ImageLoader.getInstance().getDiskCache());
                    }
                }
                ProviderRouter.getDeviceManagerApi().removeDevice(resultInfo.getDeviceId());
                ProviderRouter.getLcIoTMediaProvider().refreshDeviceList();
                ActionEvent actionEvent = new ActionEvent(ActionEvent.deviceDeletedAction);
                Bundle bundle = new Bundle();
                bundle.putString("device_id", resultInfo.getDeviceId());
                actionEvent.setExtras(bundle);
                // Listeners receive deviceDeletedAction with device_id in the extras.
                EventBus.getDefault().post(actionEvent);
            } else if (!TextUtils.isEmpty(resultInfo.deviceId) && !TextUtils.isEmpty(resultInfo.productId)) {
                ProviderRouter.getDeviceManagerApi().removeIotDevice(resultInfo.deviceId, resultInfo.productId);
                // The device ID alone is used to remove the device from every group.
                GroupDeviceCache.getInstance().removeDeviceFromAllGroups(resultInfo.deviceId);

                Bundle bundle = new Bundle();
                bundle.putString("product_id", resultInfo.productId);
                bundle.putString("device_id", resultInfo.deviceId);
                EventBus.getDefault().post(new ActionEvent("iot_delete_action", bundle));

                BasicDeviceInfoCache.INSTANCE.delete(resultInfo.productId, resultInfo.deviceId);
                // The stored int for the combined device and product key is set to 0 rather than
                // removed.
                DataStore.getInstance(activity).putInt(DataStore.combineKey(resultInfo.deviceId, resultInfo.productId), 0);
                ProviderRouter.getMessageService().bindDevice(resultInfo.productId, resultInfo.deviceId);
                PlaybackRouter mediaProvider = ProviderRouter.getLcIoTMediaProvider();
                // A null channelId falls back to channel "0".
                mediaProvider.gotoTimelinePlay(mediaProvider.getRecordFileName(resultInfo.deviceId, resultInfo.channelId == null ? "0" : resultInfo.channelId, resultInfo.productId));
                EventBus.getDefault().post(new PayloadEvent("event_message_device_deleted"));
            } else {
                ProviderRouter.getDeviceManagerApi().removeIotDevice(resultInfo.getDeviceId(), resultInfo.getProductId());
                // notifyDeviceAction asks for the cache entry of this single IoT device to be
                // refreshed by ID.
                ProviderRouter.getDeviceManagerApi().notifyDeviceAction(ActionEvent.refreshSingleIotByIdCacheAction, resultInfo.getDeviceId(), resultInfo.getProductId());
                EventBus.getDefault().post(new ActionEvent("event_exit_robot_middle_page"));
            }
            // Success is sent once, after whichever branch ran.
            succeed(resultConsumer);
        }
    }
}
