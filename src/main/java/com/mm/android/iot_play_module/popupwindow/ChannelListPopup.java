/*
 * Shows the current family's camera channels in a popup and reports the tapped channel to a
 * listener. Channels are gathered from the cloud storage device ids, the device info cache and
 * ChannelCache. The constructor loads them on its own thread, while refreshChannelsIfEmpty and
 * reloadChannelsAsync reload on a ThreadPool thread and hand the result to the main thread. The
 * adapter is built over the channels list, so refreshes change that list in place and then call
 * notifyDataSetChanged.
 */
package com.mm.android.iot_play_module.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.common.context.AppContextHolder;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.adapter.MediaSelectorAdapter;
import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelListPopup extends BasePopupDialog {
    private LinearLayout layoutContainer;
    private MediaSelectorAdapter adapter;
    private ListView channelListView;
    /**
     * Reassigned once in the constructor; after that it is only changed in place, so it stays the
     * list the adapter was given.
     */
    private List<LCMediaChannel> channels = new ArrayList<>();
    /**
     * Optional. When it is null, tapping a channel only closes the popup.
     */
    private MorePopupListener channelSelectedListener;

    public ChannelListPopup(Context context, int width, int height) {
        super(context, width, height);
        View inflate = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.iot_play_module_fragment_media_channel_list, null);
        setContentView(inflate);
        // Must run before initViews, because the adapter is created over whatever list channels
        // holds at that point. Loading afterwards would swap the reference and leave the adapter
        // on the old empty list.
        channels = loadChannels();
        LogUtils.log("ChannelListPopupWindow", "init:" + channels.size());
        initViews(inflate, context.getApplicationContext());
        //设置焦点以及点击消失
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置可用 setBackgroundDrawable
        setBackgroundDrawable(new BitmapDrawable());

    }

    private List<LCMediaChannel> loadChannels() {
        ArrayList<LCMediaChannel> readyForQueryList = new ArrayList();
        // With no current family, an empty family id is passed to getDeviceIds.
        String familyId = ProviderRouter.getUserProvider().getFamily() == null ? "" : ProviderRouter.getUserProvider().getFamily().getFamilyId();
        // entries have the form "deviceId$productId"
        for (String id : ProviderRouter.getCloudStorageApi().getDeviceIds(familyId)) {
            // The dollar sign is escaped because split takes a regex. For example, "cam1$p7" gives
            // deviceId cam1 and productId p7, while an entry with no dollar sign or with two gives
            // 1 or 3 parts and is skipped.
            String[] s = id.split("\\$");
            if (s.length != 2) {
                continue;
            }
            String deviceId = s[0];
            String productId = s[1];
            // Devices missing from the cache, or devices with no channels, add nothing to the
            // result.
            BasicDeviceInfo temp = BasicInfoCacheManager.INSTANCE.getBasicDevice(deviceId, productId);
            if (temp == null) {
                continue;
            }
            if (temp.getChannelList().size() == 0) {
                continue;
            }
            for (BasicChannelInfo tmp : temp.getChannelList()) {
                LCMediaChannel channelCache = ChannelCache.getChannel(UuidUtils.buildUuid(tmp.getDeviceId(), tmp.getChannelId(), tmp.getProductId()));
                // A channel is kept only if ChannelCache has it, it has a media config whose
                // isNonePass is false, and its catalog is not SmartLock.
                if (channelCache != null && channelCache.getMediaConfig() != null && !channelCache.getMediaConfig().isNonePass() && !channelCache.getCatalog().equals(DHDevice.DeviceCatalog.SmartLock.name())) {
                    readyForQueryList.add(channelCache);
                }

            }
        }
        return readyForQueryList;
    }

    private void refreshChannels() {
        // Loading runs on the calling thread, which is a ThreadPool worker for both async callers;
        // only the list update below moves to the main thread.
        List<LCMediaChannel> channelList = loadChannels();
        new Handler(Looper.getMainLooper()).post(() -> {
            // Old items are cleared only when the new load found some, so an empty result keeps
            // the previous list on screen. With two old and three new channels, the list ends
            // holding just the three new ones.
            if (channelList != null && channelList.size() > 0) {
                channels.clear();
            }
            // This mutates the list the adapter was created with, on the main thread.
            channels.addAll(channelList);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new PayloadEvent("event_message_refresh_channel_list"));
        });
    }

    private void initViews(View contentView, Context context) {
        // Taps on the root view close the popup. The container gets its own click listener so that
        // it consumes taps inside it, and those taps never reach the root's close handler.
        contentView.setOnClickListener((v) -> onCloseClick(v));
        layoutContainer = contentView.findViewById(R.id.channel_list_layout);
        layoutContainer.setOnClickListener((v) -> SensorsDataAutoTrackHelper.trackViewOnClick(v));

        channelListView = contentView.findViewById(R.id.channel_list);
        channelListView.setOnItemClickListener((parent, view, i, id) -> onChannelItemClick(parent, view, i, id));
        if (channels == null) channels = new ArrayList<>();
        adapter = new MediaSelectorAdapter(R.layout.iot_play_module_media_selector_channel_item, channels, context);
        channelListView.setAdapter(adapter);

    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onChannelItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The popup closes after every item tap, whether or not a listener or an item was present.
        LCMediaChannel listCamera = adapter.getItem(i);
        if (channelSelectedListener != null && listCamera != null) {
            channelSelectedListener.onChannelSelected(listCamera);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    public MediaSelectorAdapter getAdapter() {
        return adapter;
    }

    public void updateAdapter(Context context) {
        // Creates the adapter if none exists yet. It then calls setItems when the adapter already
        // holds items and addItems when it is empty, both with the current channels list.
        synchronized (this) {
            if (adapter == null) {
                adapter = new MediaSelectorAdapter(R.layout.iot_play_module_media_selector_channel_item, channels, context);
                channelListView.setAdapter(adapter);
            }
            if (adapter.getCount() > 0) {
                adapter.setItems(channels);
            } else {
                adapter.addItems(channels);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshChannelsIfEmpty() {
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // Skips the reload when channels already holds any item, so repeated calls cost
                // nothing while the list is non-empty.
                if (channels != null && channels.size() > 0) {
                    return;
                }
                // The refresh event is posted once the list has been updated on the main thread.
                refreshChannels();
            }
        });
    }

    public void setLayoutSize(int width, int height, int gravity) {
        // The cast needs the container's layout params to be LinearLayout.LayoutParams, which
        // holds when its parent is a LinearLayout. update() then applies the new size to a popup
        // that is already showing.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        layoutContainer.setLayoutParams(layoutParams);
        update();
    }

    public void reloadChannelsAsync(Context context) {
        // Unlike refreshChannelsIfEmpty, this reloads every time, even when channels already has
        // items.
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                refreshChannels();
            }
        });
    }

    public void setChannelSelectedListener(MorePopupListener listener) {
        // The listener is read at tap time, so it can be set after the popup is shown.
        this.channelSelectedListener = listener;
    }

    public interface MorePopupListener {
        void onChannelSelected(LCMediaChannel item);
    }
}
