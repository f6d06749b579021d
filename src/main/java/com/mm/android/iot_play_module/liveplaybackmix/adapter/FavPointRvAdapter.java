/*
 * Shows favourite points as thumbnail cards sized from the screen width, each with a name and an
 * image loaded through DecoderImageLoader. setItems copies the given list and pads one or two
 * items with null slots up to three, which onBindViewHolder draws as disabled empty cards. Each
 * bound card stores its position as a tag, and the click handler made in onCreateViewHolder reads
 * it back to report the item's name and position to the listener. setSelectedPosition marks one
 * card as selected at its next bind.
 */
package com.mm.android.iot_play_module.liveplaybackmix.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.base.play_commponent.helper.DeviceImageDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.base.DecoderImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FavPointRvAdapter extends RecyclerView.Adapter<FavPointRvAdapter.FavPointViewHolder> {
    /**
     * Null entries are padding slots added by padItems.
     */
    private final List<FavAdapterItemBean> items;
    private OnItemClickListener itemClickListener;
    private DisplayImageOptions displayOptions;

    /**
     * -1 means no card is selected.
     */
    private int selectedPosition = -1;

    public FavPointRvAdapter() {
        items = new ArrayList<>();
    }

    // Pads a non-empty list with empty placeholders up to three slots
    private void padItems() {
        if(items != null && items.size() > 0) {
            // Example: one item gets two nulls to reach three, two items get one, and three or
            // more are left as they are.
            if (items.size() < 3) {
                items.add(null);
                if (items.size() == 2) items.add(null);
            }
        }
    }

    private DisplayImageOptions getDisplayOptions() {
        // Built once on first use and shared by every bind; one drawable covers loading, empty URL
        // and failure, and images are cached in memory and on disk.
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565);
            displayOptions = builder.showImageOnLoading(R.drawable.play_module_fav_cover_black)
                    .showImageForEmptyUri(R.drawable.play_module_fav_cover_black)
                    .showImageOnFail(R.drawable.play_module_fav_cover_black)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true).build();
        }
        return displayOptions;
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    @Override
    public void onBindViewHolder (FavPointViewHolder holder, int position) {
        if(items != null && items.size() > position) {
            if (position == selectedPosition) {
                holder.rootLayout.setSelected(true);
            } else {
                holder.rootLayout.setSelected(false);
            }
            FavAdapterItemBean itemBean;
            if(items.get(position) == null) {
                holder.nameText.setVisibility(View.GONE);
                holder.thumbImage.setVisibility(View.GONE);
                holder.emptyText.setVisibility(View.VISIBLE);
                // The tag is the adapter position the click handler uses to find the item.
                holder.rootLayout.setTag(position);
                // Disabled so a padding card does not respond to taps.
                holder.rootLayout.setEnabled(false);
            } else {
                itemBean = items.get(position);
                holder.thumbImage.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.emptyText.setVisibility(View.GONE);
                holder.rootLayout.setEnabled(true);
                holder.rootLayout.setTag(position);
                String name = itemBean.getName();
                holder.nameText.setText(name);
                String picUrl = itemBean.getPicUrl();
                // The decoder is given the item's getDeviceSnCode value for this image.
                DecoderImageLoader.displayImage(picUrl, holder.thumbImage,
                        getDisplayOptions(), new DeviceImageDecoder(itemBean.getDeviceSnCode()));
            }
        }
    }

    @Override
    public FavPointViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.iot_play_module_item_fav_point_pic,
                null);
        FavPointViewHolder holder = new FavPointViewHolder(v);
        RelativeLayout.LayoutParams parenLayoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: a 1080 px wide screen gives a 432 px wide card and 432 * 9 / 16 = 243 px
        // height, a 16:9 thumbnail.
        parenLayoutParams.width = parent.getContext().getResources().getDisplayMetrics().widthPixels * 2 / 5;
        parenLayoutParams.height = parenLayoutParams.width * 9 / 16;
        v.setLayoutParams(parenLayoutParams);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // position is the view type captured above, so this only checks that the list is
                // non-empty; the real index comes from the tag set in onBindViewHolder.
                if (items != null && items.size() > position) {
                    // Null padding slots report no click.
                    if(items.get((Integer) v.getTag()) != null) {
                        if(itemClickListener != null && v.getTag() != null)
                            itemClickListener.onItemClick(v,
                                    items.get((Integer) v.getTag()).getName(),
                                    (Integer) v.getTag());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return holder;
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight appears only when the card is next
     * bound.
     */
    public synchronized void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to newItems are not seen;
     * a null newItems makes addAll throw.
     */
    public void setItems(List<FavAdapterItemBean> newItems) {
        items.clear();
        items.addAll(newItems);
        padItems();
        notifyDataSetChanged();
    }

    static class FavPointViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rootLayout;
        final ImageView thumbImage;
        final TextView nameText;
        final TextView emptyText;

        public FavPointViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_thumb);
            emptyText = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }

    public interface OnItemClickListener {
        /**
         * i is the card's adapter position, taken from its tag, counting padding slots.
         */
        void onItemClick(View view, String name, int i);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
