/*
 * Shows favourite points as cells with a name and a thumbnail decoded for the item's device,
 * padding short lists with null entries that render as empty, disabled cells. setItems replaces
 * the list, pads it and notifies the view. onBindViewHolder tags each root layout with its
 * position, and the click listener made once per holder reads that tag to pass the item's name and
 * position to FavPointItemClickListener.
 */
package com.mm.android.playmodule.liveplaybackmix.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FavPointRvAdapter extends RecyclerView.Adapter<FavPointRvAdapter.FavPointViewHolder> {

    /**
     * -1 means no selection; it is compared with each bound position.
     */
    private int selectedPosition = -1;
    private final List<FavAdapterItemBean> items = new ArrayList<>();

    private FavPointItemClickListener itemClickListener;
    private DisplayImageOptions displayOptions;

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class FavPointViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rootLayout;
        final TextView nameView;
        final ImageView thumbView;
        final TextView emptyView;

        public FavPointViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            nameView = itemView.findViewById(R.id.tv_name);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            emptyView = itemView.findViewById(R.id.tv_empty);
        }
    }

    // Pads a short list with empty placeholder items up to three entries
    private void addPlaceholderItems() {
        // null marks a placeholder; 1 item grows to 3 and 2 items grow to 3, while empty lists and
        // lists of 3 or more are unchanged.
        if (items == null || items.size() <= 0 || items.size() >= 3) {
            return;
        }
        items.add(null);
        if (items.size() == 2) {
            items.add(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Built once on first use; the black favourite cover shows while loading, for an empty uri and
     * on failure.
     */
    private DisplayImageOptions buildDisplayOptions() {
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565);
            builder.showImageOnLoading(R.drawable.play_module_fav_cover_black).
                    showImageForEmptyUri(R.drawable.play_module_fav_cover_black)
                    .showImageOnFail(R.drawable.play_module_fav_cover_black).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true);
            displayOptions = builder.build();
        }
        return displayOptions;
    }

    @Override
    public void onBindViewHolder(FavPointViewHolder holder, int position) {
        if (items != null && items.size() > position) {
            if (position == selectedPosition) {
                holder.rootLayout.setSelected(true);
            } else {
                holder.rootLayout.setSelected(false);
            }
            FavAdapterItemBean bean;
            // Placeholders get a disabled root so they take no clicks, but their position tag is
            // still set.
            if (items.get(position) == null) {
                holder.nameView.setVisibility(View.GONE);
                holder.thumbView.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.rootLayout.setTag(position);
                holder.rootLayout.setEnabled(false);
            } else {
                bean = items.get(position);
                holder.thumbView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.GONE);
                holder.rootLayout.setEnabled(true);
                holder.rootLayout.setTag(position);
                String name = bean.getName();
                holder.nameView.setText(name);

                String thumbUrl = bean.getPicUrl();

                // Loads on every bind with no url tag check; the decoder gets only the item's
                // device serial.
                app.base.DecoderImageLoader.displayImage(thumbUrl, holder.thumbView, buildDisplayOptions(),
                        new DeviceFileImageDecoder(bean.getDeviceSnCode()));
            }

        }
    }

    @Override
    public FavPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, then sized to 2/5 of screen width at 16:9; a 1080 px screen
        // gives 432 by 243.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_module_item_fav_point_pic, null);
        FavPointViewHolder alarmPicViewHolder = new FavPointViewHolder(v);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int width = parent.getContext().getResources().getDisplayMetrics().widthPixels;

        params.width = 2 * width / 5;

        params.height = 9 * (params.width) / 16;
        v.setLayoutParams(params);

        alarmPicViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With the default view type 0, the size check rejects an empty list; a null
                // placeholder is tracked for analytics but not passed on.
                if (items == null || items.size() <= viewType || items.get((Integer) v.getTag()) == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (itemClickListener != null && v.getTag() != null) {
                    // The name comes from the item stored at the tagged position at click time.
                    itemClickListener.onItemClick(v, items.get((Integer) v.getTag()).getName(), (Integer) v.getTag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return alarmPicViewHolder;
    }

    /**
     * Does not notify the view, so the highlight changes on the next bind.
     */
    public synchronized void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The list must be non-null, since addAll throws NullPointerException on null;
     * selectedPosition is not reset.
     */
    public void setItems(List<FavAdapterItemBean> list) {
        items.clear();
        items.addAll(list);
        addPlaceholderItems();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FavPointItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FavPointItemClickListener {
        void onItemClick(View view, String name, int position);
    }
}
