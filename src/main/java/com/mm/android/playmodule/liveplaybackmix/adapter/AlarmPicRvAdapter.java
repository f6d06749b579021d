/*
 * Binds RecordInfo entries to small cells, each showing a start time, up to four type icons picked
 * from a comma-separated type string, and a thumbnail loaded through DecoderImageLoader with a
 * device-file decoder built from the device password. setRecords copies the input, reversing it
 * unless the first record is DeviceLocal, keeps the selected record selected by matching its id,
 * and then pads short lists with placeholder entries. Entries whose id is -1 render as an empty
 * view, and clicks on them are not passed on. Each thumb view carries tags for its position, last
 * url and last password, so a rebind skips reloading an unchanged image. Clicks on other entries
 * go to the registered AlarmPicItemClickListener with the position taken from the tag.
 */
package com.mm.android.playmodule.liveplaybackmix.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ellalia.EllaLiaManager;
import app.base.DecoderImageLoader;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AlarmPicRvAdapter extends RecyclerView.Adapter<AlarmPicRvAdapter.AlarmPicViewHolder> {

    /**
     * Held per adapter instance. It holds the thumb view of the first holder this adapter created
     * until clear() resets it to null.
     */
    private ImageView firstThumbView;

    /**
     * Taken only around the clear-and-copy steps in setRecords.
     */
    private final Object dataLock = new Object();
    /**
     * -1 means no selection; onBindViewHolder compares it with each bound position, so -1 marks no
     * cell as selected.
     */
    private int selectedPosition = -1;
    private final List<RecordInfo> records = new ArrayList<>();

    private AlarmPicItemClickListener itemClickListener;
    private DisplayImageOptions displayOptions;
    private String devicePassword;

    /**
     * Keys for the view tags set on each thumb view: the bound position read by the click
     * listener, and the url and password of the last image load.
     */
    private final int positionTagKey = R.id.play_module_item_position;
    private final int imageUrlTagKey = R.id.play_module_image_url;
    private final int passwordTagKey = R.id.play_module_password;

    /**
     * formatTime sets reusableDate before each call to format, and all calls share both objects;
     * the pattern uses the default time zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    private final Date reusableDate = new Date(0);

    /**
     * Built once on first use and cached. RGB_565 uses 2 bytes per pixel instead of 4, and the
     * same locked cover drawable shows while loading, for an empty uri and on failure.
     */
    private DisplayImageOptions buildDisplayOptions() {
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565);
            builder.showImageOnLoading(R.drawable.play_module_common_cover_locked_small).
                    showImageForEmptyUri(R.drawable.play_module_common_cover_locked_small)
                    .showImageOnFail(R.drawable.play_module_common_cover_locked_small).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true);
            displayOptions = builder.build();
        }
        return displayOptions;
    }

    /**
     * Uses the password stored for the device (the input is its id) when it is non-empty. Otherwise it falls back to the
     * raw input, which may itself be null or empty.
     */
    private String translate(String inputPassword) {
        // The input is used as the lookup key for the stored password.
        String translatedPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(inputPassword);
        if (!TextUtils.isEmpty(translatedPassword)) {
            return translatedPassword;
        }
        return inputPassword;
    }

    /**
     * Returns an empty list for null or "", a one-item list when there is no comma, and otherwise
     * the split parts, so "2001,2003" gives ["2001", "2003"]. Spaces are kept, so " 2003" would
     * not match "2003", and split drops trailing empty parts, so "2001," gives ["2001"].
     */
    private List<String> splitMultiType(String input) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return list;
        }
        if (!input.contains(",")) {
            list.add(input);
            return list;
        }
        String[] array = input.split(",");
        list.addAll(Arrays.asList(array));
        return list;
    }

    /**
     * time is in epoch milliseconds; for example 3723000 formats as "01:02:03" when the default
     * zone is UTC.
     */
    private String formatTime(long time) {
        reusableDate.setTime(time);
        return timeFormat.format(reusableDate);
    }

    /**
     * An inner, non-static class so its constructor can write the adapter's firstThumbView field.
     */
    class AlarmPicViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final ImageView thumbView;
        final TextView emptyView;
        final RelativeLayout multiTypeLayout;
        final ImageView peopleIcon;
        final ImageView carIcon;
        final ImageView petIcon;
        final ImageView packageIcon;

        public AlarmPicViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            emptyView = itemView.findViewById(R.id.tv_empty);
            multiTypeLayout = itemView.findViewById(R.id.record_multitype_ly);
            peopleIcon = itemView.findViewById(R.id.record_people);
            carIcon = itemView.findViewById(R.id.record_car);
            petIcon = itemView.findViewById(R.id.record_pet);
            packageIcon = itemView.findViewById(R.id.record_package);
            // Only the first holder created while the field is null is kept.
            if (firstThumbView == null) {
                firstThumbView = thumbView;
            }
        }
    }

    /**
     * True when no url has been tagged yet or the tagged one differs; a recycled holder that
     * showed url A and is now bound to url B reloads.
     */
    private boolean isThumbUrlChanged(ImageView thumbView, String thumbUrl) {
        Object preImageUrl = thumbView.getTag(imageUrlTagKey);
        return preImageUrl == null || !TextUtils.equals(thumbUrl, (String) preImageUrl);
    }

    /**
     * A null tag counts as changed, so while devicePassword is null every bind reloads the
     * thumbnail.
     */
    private boolean isPasswordChanged(ImageView thumbView, String password) {
        Object preImagePwd = thumbView.getTag(passwordTagKey);
        return preImagePwd == null || !TextUtils.equals((String) preImagePwd, password);
    }

    /**
     * Field initialisers have run, so selectedPosition is -1 and records is empty when setRecords
     * runs here.
     */
    public AlarmPicRvAdapter(List<RecordInfo> records) {
        setRecords(records);
    }

    /**
     * Does not notify the view; the caller must refresh for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * A null list leaves the current contents untouched. Nothing here notifies the view, and
     * placeholder padding runs after either branch.
     */
    public void setRecords(List<RecordInfo> records) {
        if (records != null) {
            if(!records.isEmpty() && records.get(0).getType() == RecordInfo.RecordType.DeviceLocal){
                synchronized (dataLock) {
                    this.records.clear();
                    this.records.addAll(records);
                }
            } else {
                // Stays -100 when the current selection is out of range; the id search below then
                // changes selectedPosition only if a record has that id.
                long id = -100;
                if (selectedPosition < this.records.size() && selectedPosition >= 0) {
                    id = this.records.get(selectedPosition).getId();
                }
                synchronized (dataLock) {
                    this.records.clear();
                    this.records.addAll(records);
                    Collections.reverse(this.records);
                }
                // Finds the previously selected record again after reversal: old selection B in
                // [A,B,C], new input [B,C,D] becomes [D,C,B], so selectedPosition becomes 2. If no
                // record matches, selectedPosition keeps its old index.
                for (RecordInfo recordInfo : this.records) {
                    if(id == recordInfo.getId()){
                        selectedPosition = this.records.indexOf(recordInfo);
                    }
                }
            }
            addPlaceholderRecords();
        }
    }

    /**
     * Resolves the password only when records is non-empty and otherwise clears it, so it must be
     * called after setRecords.
     */
    public void setDevicePassword(String devicePassword){
        if (records == null || records.size() == 0){
            this.devicePassword = null;
            return;
        }
        this.devicePassword = translate(devicePassword);
    }

    @Override
    public int getItemCount() {
        if (records == null) {
            return 0;
        } else {
            return records.size();
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Leaves selectedPosition and devicePassword as they are and does not notify the view.
        records.clear();
        // Clears the adapter's reference too, so a later holder can become the first thumb.
        firstThumbView = null;
    }

    /**
     * 获取点击位置的item
     */
    public RecordInfo getRecord(int position) {
        // Returns null for negative or out-of-range positions instead of throwing.
        if(position>=0 && records != null && position < records.size() && records.size() != 0){
            return records.get(position);
        }else {
            return null;
        }
    }

    /**
     * Returns -1 when the list is empty or holds no equal entry.
     */
    public int indexOfRecord(RecordInfo recordInfo) {
        if (records == null || records.size() == 0) {
            return -1;
        }
        return records.indexOf(recordInfo);
    }

    public void setOnItemClickListener(AlarmPicItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(AlarmPicViewHolder holder, int position) {
        if (records != null && position < records.size()) {
            // Set on every bind so a recycled holder drops a stale selected state.
            if (position == selectedPosition) {
                holder.thumbView.setSelected(true);
            } else {
                holder.thumbView.setSelected(false);
            }
            // Rewritten on every bind because holders are recycled; the click listener reads the
            // position from this tag.
            holder.thumbView.setTag(positionTagKey, position);
            RecordInfo record = records.get(position);

            // Entries with id -1 hide time, thumbnail and icons and show the empty view instead.
            if (record.getId() == -1) {
                holder.timeView.setVisibility(View.GONE);
                holder.thumbView.setVisibility(View.GONE);
                holder.multiTypeLayout.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.VISIBLE);
                holder.thumbView.setVisibility(View.VISIBLE);
                // The icon row shows when any of the four codes is present; 2001 maps to the
                // people icon, 2002 to pet, 2003 to package and 2004 to car.
                holder.multiTypeLayout.setVisibility((splitMultiType(record.getMultiType()).contains("2001")
                        || splitMultiType(record.getMultiType()).contains("2002")
                        || splitMultiType(record.getMultiType()).contains("2003")
                        || splitMultiType(record.getMultiType()).contains("2004")) ? View.VISIBLE : View.GONE);
                holder.timeView.setText(formatTime(record.getStartTime()));
                holder.peopleIcon.setVisibility(splitMultiType(record.getMultiType()).contains("2001") ? View.VISIBLE : View.GONE);
                holder.petIcon.setVisibility(splitMultiType(record.getMultiType()).contains("2002") ? View.VISIBLE : View.GONE);
                holder.carIcon.setVisibility(splitMultiType(record.getMultiType()).contains("2004") ? View.VISIBLE : View.GONE);
                holder.packageIcon.setVisibility(splitMultiType(record.getMultiType()).contains("2003") ? View.VISIBLE : View.GONE);

                String thumbUrl = record.getBackgroudThumbUrl();
                if (!TextUtils.isEmpty(thumbUrl)) {
                    // Reload only when the url or the password behind the cached image changed
                    if (isThumbUrlChanged(holder.thumbView, thumbUrl) || isPasswordChanged(holder.thumbView, devicePassword)) {
                        // The tags are stored before the load so the next bind can compare against
                        // them.
                        holder.thumbView.setTag(imageUrlTagKey, thumbUrl);
                        holder.thumbView.setTag(passwordTagKey, devicePassword);
                        // ImageViewAware wraps the view for the loader, and the decoder receives
                        // the password through passThrough together with the record's device
                        // serial.
                        DecoderImageLoader.displayImage(thumbUrl, new ImageViewAware(holder.thumbView), buildDisplayOptions(), null,
                                new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(devicePassword), record.getDeviceSnCode(), null));
                    }
                } else {
                    // Clearing the tags makes a later bind with a url load again.
                    holder.thumbView.setTag(imageUrlTagKey, null);
                    holder.thumbView.setTag(passwordTagKey, null);
                    holder.thumbView.setImageResource(R.drawable.play_module_common_defaultcover_small);
                }
            }

        }
    }

    @Override
    public AlarmPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params are set by hand below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_module_item_video_playback_alarm_pic, null);
        AlarmPicViewHolder alarmPicViewHolder = new AlarmPicViewHolder(v);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int width = parent.getContext().getResources().getDisplayMetrics().widthPixels;

        // A cell is 2/7 of screen width at about 16:9; for a 1080 px screen the width is 2160/7 =
        // 308 and the height is 9*308/16 - 2 = 173 - 2 = 171.
        params.width = 2 * width / 7;
        params.height = 9 * (params.width) / 16 - 2;
        v.setLayoutParams(params);

        // Set once per holder; the position comes from the tag at click time, not from creation
        // time.
        alarmPicViewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With the default view type 0, the size check rejects an empty list; placeholder
                // entries with id -1 are tracked for analytics but not passed to the listener.
                if (records == null || records.size() <= viewType || records.get((Integer) v.getTag(positionTagKey)) == null || records.get((Integer) v.getTag(positionTagKey)).getId() == -1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (itemClickListener != null && v.getTag(positionTagKey) != null) {
                    itemClickListener.onItemClick(v, (Integer) v.getTag(positionTagKey));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return alarmPicViewHolder;
    }

    // Pads a short list with empty placeholder items up to four entries
    private void addPlaceholderRecords() {
        // Lists of 1 to 3 entries grow to exactly 4, for example 1 becomes 2, then 3, then 4;
        // empty lists and lists of 4 or more are unchanged. One RecordInfo instance fills every
        // added slot.
        if (records == null || records.size() <= 0 || records.size() >= 4) {
            return;
        }
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setRecordId("-1");
        records.add(recordInfo);
        if (records.size() == 2) {
            records.add(recordInfo);
        }
        if (records.size() == 3) {
            records.add(recordInfo);
        }
    }

    /**
     * position is the adapter position read from the thumb view's tag.
     */
    public interface AlarmPicItemClickListener {
        void onItemClick(View view, int position);
    }
}
