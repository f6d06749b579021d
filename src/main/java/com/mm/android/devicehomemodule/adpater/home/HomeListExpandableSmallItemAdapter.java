/*
 * Binds the rows of the home device list in its small grid layout. Most view types are handed to
 * their own small row views along with the header-adjusted position, the shared click listener and
 * a span type from getSpanType. That span type classifies where the row's cell sits in a
 * six-column row. Bluetooth lock rows are sized and bound directly here. Placeholder and footer
 * types are registered with layouts but have no binding branch. getSpanType reads the
 * RecyclerView's GridLayoutManager, so the adapter must be attached to a grid before rows bind.
 */
package com.mm.android.devicehomemodule.adpater.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.constract.DeviceMode;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper.AdapterItemType;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper.ClickType;
import com.mm.android.devicehomemodule.p_home.entity.ApItem;
import com.mm.android.devicehomemodule.p_home.entity.ChannelItem2;
import com.mm.android.devicehomemodule.p_home.entity.DeviceMessageGroup;
import com.mm.android.devicehomemodule.p_home.entity.EmptyItemEntity;
import com.mm.android.devicehomemodule.p_home.entity.NbDeviceItemEntity;
import com.mm.android.devicehomemodule.p_home.entity.SmallIpcItemEntity;
import com.mm.android.devicehomemodule.views.ApSmallItem;
import com.mm.android.devicehomemodule.views.ChannelSmallItem;
import com.mm.android.devicehomemodule.views.DeviceItemTitle;
import com.mm.android.devicehomemodule.views.DeviceSmallItem;
import com.mm.android.devicehomemodule.views.EmptySmallItem;
import com.mm.android.devicehomemodule.views.NBSmallItem;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

import java.util.List;

public class HomeListExpandableSmallItemAdapter extends BaseHomeListExpandableItemAdapter {
    private static final String TAG = HomeListExpandableSmallItemAdapter.class.getSimpleName();

    public HomeListExpandableSmallItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(AdapterItemType.TYPE_LEVEL_SMALL_IPC.ordinal(), R.layout.home_device_list_device_ipc_item);
        addItemType(AdapterItemType.TYPE_LEVEL_NB_DS11.ordinal(), R.layout.home_device_list_nb_ds11_small_item);
        addItemType(AdapterItemType.TYPE_LEVEL_DEVICE_TITLE.ordinal(), R.layout.home_device_list_device_item);
        addItemType(AdapterItemType.TYPE_LEVEL_CHANNEL.ordinal(), R.layout.home_device_list_channel_small_item);
        addItemType(AdapterItemType.TYPE_LEVEL_AP.ordinal(), R.layout.home_device_list_ap_small_item);
        addItemType(AdapterItemType.TYPE_LEVEL_EMPTY.ordinal(), R.layout.home_device_list_empty_item);
        addItemType(AdapterItemType.TYPE_LEVEL_FOOTER.ordinal(), R.layout.home_device_footer_item);
        addItemType(AdapterItemType.TYPE_LEVEL_CHANNEL_PLACEHOLDER.ordinal(), R.layout.home_device_channel_placeholder_item);
        addItemType(AdapterItemType.TYPE_LEVEL_AP_PLACEHOLDER.ordinal(), R.layout.home_device_ap_placeholder_item);
        addItemType(AdapterItemType.TYPE_LEVEL_DEVICE_PLACEHOLDER.ordinal(), R.layout.home_device_placeholder_item);
        addItemType(AdapterItemType.TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER.ordinal(), R.layout.home_list_footer_placeholder_item);
        addItemType(AdapterItemType.TYPE_LEVEL_BLUTTOOTH_LOCK_SMALL.ordinal(), R.layout.home_device_list_blelock_small_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    /**
     * The span type comes from the raw adapter position, because the span lookup works on adapter
     * positions including headers; the row views get the header-adjusted position.
     */
    protected void bindItem(final BaseViewHolder holder, MultiItemEntity item) {
        int spanType = getSpanType(holder.getAdapterPosition());
        final int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_SMALL_IPC.ordinal()) {
            SmallIpcItemEntity entity = (SmallIpcItemEntity) item;
            DeviceSmallItem item1 = (DeviceSmallItem) holder.getView(R.id.item);
            // Device, NB, channel and AP small items all receive spanType with the position;
            // unlike the large adapter, no message lists are passed to them.
            item1.bind(entity.getDevice(), position, clickListener,spanType);
        }else if(holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_NB_DS11.ordinal()){
            NbDeviceItemEntity entity = (NbDeviceItemEntity) item;
            NBSmallItem nbItem = (NBSmallItem) holder.getView(R.id.item);
            nbItem.bind(entity.getDevice(),position,clickListener,spanType);
        } else if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_DEVICE_TITLE.ordinal()) {
            DeviceItemTitle deviceTitle = (DeviceItemTitle) holder.getView(R.id.device_title);
            DeviceMessageGroup entity = (DeviceMessageGroup) item;
            DHDevice device = entity.getDevice();
            // Title rows use the small device mode but otherwise bind as in the large list.
            deviceTitle.bind(DeviceMode.SMALL_DEVICE, device, position, entity.getMessageMap(), clickListener);
        } else if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_CHANNEL.ordinal()) {
            ChannelItem2 entity = (ChannelItem2) item;
            ChannelSmallItem item1 = (ChannelSmallItem) holder.getView(R.id.item);
            item1.bind(entity.getChannel(), position, clickListener,spanType);
        } else if (holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_AP.ordinal()) {
            ApItem entity = (ApItem) item;
            DHAp ap = entity.getAp();
            ApSmallItem item1 = (ApSmallItem) holder.getView(R.id.item);
            item1.bind(ap, position, clickListener,spanType);
        } else if(holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_EMPTY.ordinal()){
            EmptyItemEntity entity = (EmptyItemEntity) item;
            DHDevice device = entity.getDevice();
            EmptySmallItem item1 = (EmptySmallItem) holder.getView(R.id.item);
            item1.bind(device, position);
        }else if(holder.getItemViewType() == AdapterItemType.TYPE_LEVEL_BLUTTOOTH_LOCK_SMALL.ordinal()){
            // 门锁
            applyBleLockLayout(holder.getView(R.id.item), spanType);
            holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View v) {
                    // Reports BLUETOOTH_LOCK with the position read at click time, since the
                    // holder may have moved after binding.
                    clickListener.onItemClick(holder.getAdapterPosition()-getHeaderLayoutCount(),ClickType.BLUETOOTH_LOCK);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Returns 0 if the cell starts a row, fills it, or would run past column 6. Returns 1 if its
     * start column is no larger than its own width and it ends within the row. Otherwise returns
     * 2. Examples: span 3 starting at column 3 gives 1, span 2 at column 4 gives 2, and span 2 at
     * column 5 gives 0 because 5+2 exceeds 6.
     */
    public int getSpanType(int position) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) getRecyclerView().getLayoutManager()).getSpanSizeLookup();
        int spancount = spanSizeLookup.getSpanSize(position);
        // The lookup is given a span count of getItemCount()*6, and the index is reduced modulo 6
        // to get the start column within a six-wide row.
        int start = spanSizeLookup.getSpanIndex(position,getItemCount()*6)%6;
        if(start==0||spancount>=6){
            return 0;
        }
        if(start+spancount>6){
            return 0;
        }
        if(start<=spancount&&start+spancount<=6) {
            return 1;
        }
        return 2;
    }

    /**
     * 门锁布局
     * @param view 容器view
     */
    private void applyBleLockLayout(View view, int spanType) {
        // The usable width is the screen width less 20dp, and the container takes half of it at
        // 16:9. For example, a 1080 px screen with 20dp as 60 px gives (1080-60)/2 = 510 wide and
        // 510*9/16 = 286 high after integer division.
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels - ViewUtils2.dip2px(view.getContext(), 20.0F);
        int width = screenWidth / 2;
        int height = width * 9 / 16;
        View bleViewContainer = view.findViewById(R.id.ble_view_container);
        ViewGroup.LayoutParams layoutParams = bleViewContainer.getLayoutParams();
        // Layout params are written back only when they differ, which skips a setLayoutParams call
        // and the layout request it triggers on rebinds of the same size.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            bleViewContainer.setLayoutParams(layoutParams);
        }

        // Margins are given in dp and converted to pixels; both span type branches pass the same
        // values.
        if (spanType == 0) {
            ViewUtils2.setMargins(view, ViewUtils2.dip2px(view.getContext(), 5.0F), ViewUtils2.dip2px(view.getContext(), 10.0F), ViewUtils2.dip2px(view.getContext(), 5.0F), 0);
        } else {
            ViewUtils2.setMargins(view, ViewUtils2.dip2px(view.getContext(), 5.0F), ViewUtils2.dip2px(view.getContext(), 10.0F), ViewUtils2.dip2px(view.getContext(), 5.0F), 0);
        }
    }
}
