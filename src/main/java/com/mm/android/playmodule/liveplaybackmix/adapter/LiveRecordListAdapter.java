/*
 * Shows recordings as thumbnail cards with their start times, plus two special entries chosen by
 * record id: -2 shows a speed text and -3 a "more" container. onCreateViewHolder attaches one
 * click listener to each of the three child views. onBindViewHolder stores the item position in
 * the positionTagKey tag of whichever child is visible, so its listener can look up the record and
 * pass that position to the ItemClickListener. Thumbnails load through DecoderImageLoader with a
 * device-specific decoder, and the URL and device id are kept as view tags so a rebound view
 * reloads only when either changes.
 */
package com.mm.android.playmodule.liveplaybackmix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.base.DecoderImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveRecordListAdapter extends RecyclerView.Adapter<LiveRecordListAdapter.RecordViewHolder> {
    /**
     * Resource-id keys let the URL, the device id and the item position sit as separate tags on
     * the same views without overwriting each other.
     */
    private int thumbUrlTagKey = R.id.thumb_url_tag_key;
    private int deviceTagKey = R.id.thumb_device_tag_key;
    private int positionTagKey = R.id.item_position;
    private ItemClickListener itemClickListener;
    /**
     * The thumbnail at this position is bound in the selected state, and every other thumbnail is
     * deselected on bind.
     */
    private int selectedPosition;
    /**
     * One formatter and one Date are reused for every row instead of being created per bind.
     */
    private SimpleDateFormat timeFormat;
    private List<RecordInfo> records;
    /**
     * Passed to the decoder and stored as a thumbnail tag; a different value forces a reload even
     * when the URL is unchanged.
     */
    private String deviceId;
    private Date date;
    private ImageView thumbView = null;
    private DisplayImageOptions displayOptions;

    public LiveRecordListAdapter(Context context) {
        // 24-hour "HH:mm:ss" in the default time zone, e.g. 14:05:09.
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        date = new Date();
    }

    @NonNull
    private DisplayImageOptions getDisplayOptions() {
        // Built once on first use. The same locked cover shows while loading, for an empty URI and
        // on failure, and RGB_565 uses two bytes per pixel, half of ARGB_8888.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.play_module_common_cover_locked_small)
                    .showImageForEmptyUri(R.drawable.play_module_common_cover_locked_small)
                    .showImageOnFail(R.drawable.play_module_common_cover_locked_small)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return displayOptions;
    }

    private String formatStartTime(long startTime) {
        // startTime is milliseconds since the epoch, as Date.setTime expects.
        date.setTime(startTime);
        return timeFormat.format(date);
    }

    private boolean isThumbUrlStale(@NonNull ImageView thumbImage, String url) {
        // True when no URL tag exists yet or it differs. Together with isDeviceTagStale, this lets
        // onBindViewHolder skip restarting a load for a recycled view that already shows the same
        // thumbnail from the same device.
        return thumbImage.getTag(thumbUrlTagKey) == null
                || !TextUtils.equals(url, (String) thumbImage.getTag(thumbUrlTagKey));
    }

    private boolean isDeviceTagStale(@NonNull ImageView thumbImage, String deviceId) {
        return thumbImage.getTag(deviceTagKey) == null
                || !TextUtils.equals((String) thumbImage.getTag(deviceTagKey), deviceId);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public void clear() {
        // records is never assigned in this class, so clear(), like getItemCount and getRecord,
        // guards against null.
        if (records != null) {
            records.clear();
        }
        thumbView = null;
    }

    @Nullable
    public RecordInfo getRecord(int position) {
        // A missing list or an out-of-range position returns null instead of throwing.
        if (position < 0 || null == records || position >= records.size() || records.size() == 0) {
            return null;
        }
        return records.get(position);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        if (records == null || position >= records.size()) {
            return;
        }
        if (position == selectedPosition) {
            holder.thumbImage.setSelected(true);
        } else {
            holder.thumbImage.setSelected(false);
        }
        // The thumbnail's click listener reads this tag; it is refreshed on each bind because
        // holders are reused for other positions.
        holder.thumbImage.setTag(positionTagKey,position);

        RecordInfo record = records.get(position);
        // Id -2: the parent is resized to 80 by 75dp, only the speed text is shown, and the speed
        // text gets the position tag its listener reads.
        if (record.getId() == -2) {
            ViewGroup vg = (ViewGroup) holder.thumbImage.getParent();
            ViewGroup.LayoutParams param = vg.getLayoutParams();
            param.height = ViewUtils2.dip2px(vg.getContext(), 75.0F);
            param.width = ViewUtils2.dip2px(vg.getContext(), 80.0F);
            vg.setLayoutParams(param);

            holder.timeText.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.VISIBLE);
            ((View) holder.moreText.getParent()).setVisibility(View.GONE);
            holder.speedText.setTag(positionTagKey,position);
        } else if (record.getId() == -3) {
            ViewGroup playItemLayout = (ViewGroup) holder.thumbImage.getParent();
            ViewGroup.LayoutParams layoutParams = playItemLayout.getLayoutParams();
            layoutParams.height = ViewUtils2.dip2px(holder.thumbImage.getContext(), 75.0F);
            // 16:9 width from the 75dp height: at density 2, 150 px high gives 150 * 16 / 9 = 266
            // px wide with integer division.
            layoutParams.width = layoutParams.height * 16 / 9;

            holder.timeText.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);
            ((View) holder.moreText.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.moreText.getParent()).setTag(positionTagKey,position);
        } else {
            // Normal record: the special views are hidden and the card is given 16:9 size again,
            // because this holder may last have been bound to a -2 item 80dp wide.
            holder.speedText.setVisibility(View.GONE);
            ((View) holder.moreText.getParent()).setVisibility(View.GONE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.thumbImage.setVisibility(View.VISIBLE);
            ViewGroup playItemLayout = (ViewGroup) holder.thumbImage.getParent();
            ViewGroup.LayoutParams layoutParams = playItemLayout.getLayoutParams();
            layoutParams.height = ViewUtils2.dip2px(holder.thumbImage.getContext(), 75.0F);
            layoutParams.width = layoutParams.height * 16 / 9;
            holder.timeText.setText(formatStartTime(record.getStartTime()));

            String thumbUrl = record.getBackgroudThumbUrl();
            if (!TextUtils.isEmpty(thumbUrl)) {
                // The load starts only when the URL or device tag differs, and the tags are
                // written first so the next bind of the same data sees them as current.
                if (isThumbUrlStale(holder.thumbImage, thumbUrl) || isDeviceTagStale(holder.thumbImage, deviceId)) {
                    holder.thumbImage.setTag(this.thumbUrlTagKey, thumbUrl);
                    holder.thumbImage.setTag(this.deviceTagKey, deviceId);
                    // The decoder gets the adapter's deviceId and the record's SN code, so it can
                    // handle images from that device.
                    DecoderImageLoader.displayImage(thumbUrl, new ImageViewAware(holder.thumbImage), getDisplayOptions(), null, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(deviceId), record.getDeviceSnCode(), null));
                }
            } else {
                // Clearing both tags makes any later non-empty URL count as stale and load, even
                // if it equals the one shown before.
                holder.thumbImage.setTag(this.thumbUrlTagKey, null);
                holder.thumbImage.setTag(this.deviceTagKey, null);
                holder.thumbImage.setImageResource(R.drawable.play_module_common_defaultcover_small);
            }
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int p) {
        // The view is inflated with a null parent, so it has no layout params; these 75dp-high,
        // 16:9 params are set by hand.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ViewUtils2.dip2px(parent.getContext(), 75.0F);
        layoutParams.width = layoutParams.height * 16 / 9;

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_module_live_preview_record_item, null);
        RecordViewHolder vh = new RecordViewHolder(view);
        view.setLayoutParams(layoutParams);
        // p is the view type, not a position. getItemViewType is not overridden, so p is 0 and
        // records.size() > p only requires a non-empty list. The record is found through the tag
        // set in onBindViewHolder.
        vh.thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (records != null && records.size() > p
                        && records.get((Integer) view.getTag(positionTagKey)) != null) {
                    // Thumbnails of records with id -1 do not report clicks.
                    if (records.get((Integer) view.getTag(positionTagKey)).getId() != -1) {
                        if (itemClickListener != null && view.getTag(positionTagKey) != null) {
                            itemClickListener.onItemClick(view, (Integer) view.getTag(positionTagKey));
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        vh.speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (records != null && records.size() > p
                        && records.get((Integer) view.getTag(positionTagKey)) != null) {
                    // The speed text reports a click only when its tagged record has id -2.
                    if (records.get((Integer) view.getTag(positionTagKey)).getId() == -2) {
                        if (itemClickListener != null && view.getTag(positionTagKey) != null) {
                            itemClickListener.onItemClick(view, (Integer) view.getTag(positionTagKey));
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        ((View) vh.moreText.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (records != null && records.size() > p
                        && records.get((Integer) view.getTag(positionTagKey)) != null) {
                    // The "more" container reports a click only when its tagged record has id -3.
                    if (records.get((Integer) view.getTag(positionTagKey)).getId() == -3) {
                        if (itemClickListener != null && view.getTag(positionTagKey) != null) {
                            itemClickListener.onItemClick(view, (Integer) view.getTag(positionTagKey));
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return vh;
    }

    /**
     * Non-static, so its constructor can write the adapter's thumbView field; child views are
     * looked up once per holder.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rootLayout;
        final TextView speedText;
        final TextView timeText;
        final ImageView thumbImage;
        final TextView moreText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            speedText = (TextView) itemView.findViewById(R.id.tv_today_speed);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_thumb);
            moreText = itemView.findViewById(R.id.tv_get_more);
            // The adapter field keeps the first thumbnail created by this adapter
            // until clear() resets it.
            if (thumbView == null) {
                thumbView = thumbImage;
            }
        }
    }

    /**
     * Receives the clicked child view (thumbnail, speed text or "more" container) and the position
     * stored in its tag.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
