/*
 * Shows a dimmed popup listing channels the user can pick. It loads them from the device manager
 * on a ThreadPool worker and applies them on the main thread. The channels list is shared: the
 * adapter is built on it, reloadChannels refills it, and updateAdapter pushes it into the adapter.
 * Each load ends with an EventBus refresh event, whether or not new channels arrived. Choosing a
 * row passes the channel's UUID to the listener and dismisses the popup, and so does a tap outside
 * the list container.
 */
package com.mm.android.playmodule.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.adapter.ChannelSelectAdapter;
import com.mm.android.playmodule.previewsetting.views.DimPopupWindow;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelListPopupWindow extends DimPopupWindow {

    private ListView channelList;
    private ChannelSelectAdapter adapter;
    private OnChannelSelectedListener selectedListener;
    /**
     * Refilled in place with clear and addAll when new channels arrive, rather than reassigned.
     */
    private List<DHChannel> channels = new ArrayList<>();
    private LinearLayout container;

    public ChannelListPopupWindow(Context ctx, int width, int height) {
        super(ctx, width, height);
        View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(
                R.layout.play_module_fragment_media_channel_list, null);
        setContentView(view);
        // Channels are loaded on a worker thread and put in the list on the main thread; the
        // posted event signals listeners to call updateAdapter.
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                reloadChannels();
            }
        });
        // initViews creates adapter here. The runnable that reloadChannels posts to the main
        // thread calls notifyDataSetChanged on that adapter.
        initViews(view, ctx.getApplicationContext());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Collects the channels of non-PaaS devices, leaving out those whose device is filtered.
     *
     * @return the channels, or null when there are none
     */
    private List<DHChannel> loadChannels() {
        List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDeviceList();
        List<DHChannel> data = null;
        // When there are no devices, or none is non-PaaS, data stays null and the method returns
        // null.
        if (devices != null && devices.size() > 0) {
            data = new ArrayList<DHChannel>();
            for (DHDevice deviceInfo : devices) {
                if (deviceInfo.isNonPaasDevice()) {
                    data.addAll(deviceInfo.getChannels());
                }
            }
        }

        // A channel is kept only when canPlayDevice returns false for its device. If every channel
        // is skipped, the method returns an empty list rather than null.
        List<DHChannel> filterData = null;
        if (data != null && data.size() > 0) {
            filterData = new ArrayList<DHChannel>();
            for (DHChannel channel : data) {
                DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
                if (ProviderRouter.getDevicePlaybackApi().canPlayDevice(deviceInfo)) continue;
                filterData.add(channel);
            }
        }

        return filterData;
    }

    /**
     * Replaces the cached channels with a freshly loaded list when one is available, then posts
     * the refresh event. Both happen on the main thread, so listeners see the updated list.
     */
    private void reloadChannels() {
        final List<DHChannel> dataSource = loadChannels();
        // The adapter wraps this list, so it is changed on the main thread only.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null or empty load leaves the previous channels and the adapter untouched, yet
                // the refresh event below is still posted.
                if (dataSource != null && dataSource.size() > 0) {
                    channels.clear();
                    channels.addAll(dataSource);
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new PayloadEvent("event_message_refresh_channel_list"));
            }
        });
    }

    private void initViews(View root, final Context ctx) {
        root.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The container's listener only tracks the click. Because the container handles the tap
        // itself, taps inside the panel do not reach root's dismissing listener.
        container = (LinearLayout) root.findViewById(R.id.channel_list_layout);
        container.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        channelList = (ListView) root.findViewById(R.id.channel_list);
        channelList.setDivider(new ColorDrawable());
        channelList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @SensorsDataInstrumented
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // getItem may yield null. Then the listener is skipped, but the popup
                        // still dismisses.
                        DHChannel channel = adapter.getItem(position);
                        if (selectedListener != null && channel != null) {
                            selectedListener.onChannelSelected(channel.getUuid());
                        }
                        dismiss();

                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
        channelList.setDivider(ctx.getResources().getDrawable(R.drawable.play_module_message_list_item_divider));
        channelList.setDividerHeight(1);

        if (channels == null) {
            channels = new ArrayList<DHChannel>();
        }
        // Built on the shared channels list, which is empty until the first reload posted from the
        // constructor fills it.
        adapter = new ChannelSelectAdapter(R.layout.play_module_media_selector_channel_item, channels, ctx);
        channelList.setAdapter(adapter);
    }

    public ChannelSelectAdapter getAdapter() {
        return adapter;
    }

    /**
     * Runs under the instance lock, and ctx is used only when no adapter exists yet. A non-empty
     * adapter gets the list through setItems and an empty one through addItems; either way it is
     * then told the data changed.
     */
    public void updateAdapter(Context ctx) {
        synchronized (this) {
            if (adapter == null) {
                adapter = new ChannelSelectAdapter(R.layout.play_module_media_selector_channel_item, channels, ctx);
                channelList.setAdapter(adapter);
            }

            if (adapter.getCount() > 0) {
                adapter.setItems(channels);
            } else {
                adapter.addItems(channels);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads and broadcasts only while no channels have been loaded yet.
     */
    public void reloadChannelsIfEmpty(final Context ctx) {
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                if(channels == null || channels.size() <= 0){
                    reloadChannels();
                }
            }
        });
    }

    public void updateLayout(int width, int height, int gravity) {
        // The cast requires the container's parent to be a LinearLayout. update() then re-lays out
        // the showing popup with the new size and gravity.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        container.setLayoutParams(params);
        update();
    }

    /**
     * Unlike reloadChannelsIfEmpty, this reloads on every call, and each run ends with the refresh
     * event.
     */
    public void reloadChannelsAsync(Context ctx) {
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                reloadChannels();
            }
        });
    }

    public void setChannelSelectedListener(OnChannelSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * Receives the UUID of the tapped channel just before the popup dismisses.
     */
    public interface OnChannelSelectedListener {
        public void onChannelSelected(String channelUUID);
    }

}
