/*
 * Base for the home device list adapters. It holds the item click listener that subclasses pass to
 * their row views. It also offers two helpers that change shared state and then rebind every row
 * with notifyDataSetChanged.
 */
package com.mm.android.devicehomemodule.adpater.home;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.devicehomemodule.views.ItemClickListener;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

public abstract class BaseHomeListExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = BaseHomeListExpandableItemAdapter.class.getSimpleName();
    /**
     * Supplies cover image cache keys. If the provider returns null, no key is built before the
     * memory and disk cache removals run.
     */
    private AppHelper keyBuilder = ProviderRouter.getAppProvider();

    /**
     * Subclasses call this in their click handlers without a null check, so it must be set before
     * rows can be clicked.
     */
    protected ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BaseHomeListExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * Evicts the cover for one device channel from the image loader's memory and disk caches, then
     * rebinds all rows so covers are fetched again.
     */
    public void clearImageCache(String deviceid, String channelid) {
        String uri = "";
        if (keyBuilder != null) {
            uri = keyBuilder.getCoverKey(deviceid, channelid);
        }
        MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
        notifyDataSetChanged();
    }

    /**
     * Writes the lock's object type and state to the device manager under the serial number, then
     * rebinds all rows so they show the new state.
     */
    public void updateDoorLockState(String sn, DHDoorLockState dhDoorLockState) {
        ProviderRouter.getDeviceManagerApi().updateDoorStatus(sn, dhDoorLockState.objectType, dhDoorLockState.state);
        notifyDataSetChanged();
    }
}
