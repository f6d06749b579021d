/*
 * Feeds a sticky-header grid of device recordings. appendRecords wraps each RecordInfo in a
 * RecordItem and marks those whose file already sits in the download folder. getView then draws
 * each cell with its thumbnail, start time, duration and marks, under hour headers built from each
 * record's start time. In edit mode two uuid maps track the selection: every selected record, and
 * the selected ones not yet downloaded. Most changes to items, mode or selection report counts and
 * flags to the optional RecordSelectionListener and then redraw the grid through
 * notifyDataSetChanged.
 */
package com.mm.android.lc.ipDevice.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyHeaderAdapter;
import com.mm.android.playmodule.alarmrecord.adapter.AdapterRecordDataInfo;
import com.mm.android.playmodule.alarmrecord.ui.RatioImageView;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.base.DecoderImageLoader;
import app.ellalia.EllaLiaManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VideoPlaybackAdapter extends BaseAdapter implements StickyHeaderAdapter {

    static class HeaderViewHolder {
        TextView titleText;
    }

    /**
     * Cell views are looked up once at inflation and kept in the view's tag, so recycled cells
     * skip findViewById.
     */
    static class ViewHolder {
        ImageView checkedIcon;
        TextView durationText;
        View frameView;
        ImageView downloadedIcon;
        RelativeLayout rootView;
        RatioImageView thumbnail;
        TextView startTimeText;
    }

    /**
     * 是否是编辑
     */
    private boolean editMode = false;

    /**
     * 是否全选
     */
    private boolean allSelected = false;

    /**
     * 适配器是否可用
     */
    private boolean enabled = true;

    /**
     * 记录文件数据
     */
    private List<RecordItem> items;

    /**
     * View tag keys: the first holds the thumbnail URL last handed to the image loader, and the
     * second is compared with cacheKey; getView reloads a thumbnail only when either tag differs.
     */
    private final int imageUrlTagKey = R.id.play_module_image_url;
    private final int thumbnailSourceTagKey = R.id.play_module_password;

    /**
     * Passed to DeviceFileImageDecoder for every thumbnail load and used to derive cacheKey.
     */
    private final String deviceId;

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * 选中的文件uuid
     */
    private final HashMap<String, Boolean> selectedUuids = new HashMap<>();

    /**
     * 选中但未下载的文件
     */
    private final HashMap<String, Boolean> selectedUndownloadedUuids = new HashMap<>();

    /**
     * 回调
     */
    private RecordSelectionListener selectionListener;

    /**
     * Built lazily once by getDisplayOptions and then shared by all cells.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Running sum of the record counts passed to appendRecords; emptiness is judged from it, not
     * from items, and only clearRecords and removeAllItems reset it.
     */
    private int loadedCount = 0;

    /**
     * Value read through the password manager for deviceId, or deviceId itself when that read is
     * empty; getView compares it with each cell's source tag.
     */
    private String cacheKey;

    @SuppressLint("SimpleDateFormat")
    public VideoPlaybackAdapter(Context context, String deviceId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.deviceId = deviceId;
        // Resolved once here, so this adapter does not see a later change to the stored value.
        this.cacheKey = resolveCachedName(deviceId);
    }

    /**
     * True when the cell has no URL tag yet or has one for a different image; a null tag counts as
     * changed, so a fresh cell always loads.
     */
    private boolean isUrlTagChanged(ViewHolder holder, String urlKey) {
        return holder.thumbnail.getTag(imageUrlTagKey) == null || !urlKey.equals(holder.thumbnail.getTag(imageUrlTagKey));
    }

    /**
     * True only when the uuid is a key with value true; the containsKey test short-circuits before
     * get, so an unknown uuid never unboxes a null.
     */
    private boolean isSelected(String keyUuid) {
        return selectedUuids != null && (selectedUuids == null || selectedUuids.containsKey(keyUuid)) && selectedUuids.get(keyUuid);
    }

    /**
     * Same test as isUrlTagChanged, but on the source tag and against cacheKey.
     */
    private boolean isSourceTagChanged(ViewHolder paramViewHolder, String source) {
        return paramViewHolder.thumbnail.getTag(thumbnailSourceTagKey) == null || !source.equals(paramViewHolder.thumbnail.getTag(thumbnailSourceTagKey));
    }

    /**
     * Adds count to the running total shown by getLoadedCount and used by isLoadCountZero.
     */
    private void addLoadedCount(AdapterRecordDataInfo.AdapterRecordDataType dataType, int count) {
        loadedCount += count;
    }

    private void resetLoadedCount() {
        loadedCount = 0;
    }

    /**
     * Drops minutes, seconds and milliseconds and prints the hour in local time; a start at
     * 14:37:12 shows 14:00, matching the grouping key from getHeaderId.
     */
    private String formatHeaderTime(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getItem(position).getStartTime());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpledateformat.format(calendar.getTime());
    }

    /**
     * Bounds-checked lookup: null for a negative index, an index past the end, or no list yet.
     */
    private RecordItem getRecordItem(int position) {
        if (items != null && position < items.size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four for ARGB_8888; the default video picture
     * stands in while loading, for an empty URL and on failure.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.showImageOnLoading(R.drawable.play_module_common_video_defaultpic_video);
            builder.showImageForEmptyUri(R.drawable.play_module_common_video_defaultpic_video);
            builder.showImageOnFail(R.drawable.play_module_common_video_defaultpic_video);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            displayOptions = builder.build();
        }
        return displayOptions;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either falls back to the raw name.
     */
    private String resolveCachedName(String sourceName) {
        String deviceName = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sourceName);
        return TextUtils.isEmpty(deviceName) ? sourceName : deviceName;
    }

    /**
     * Whole seconds between end and start, split into minutes and seconds: 125000 ms gives 2 and
     * 5, printed as 02'05"; under a minute prints 00 and the seconds; more than 99 minutes prints
     * more digits.
     */
    private String formatDuration(RecordInfo recordInfo) {
        if (recordInfo == null) {
            return "";
        }
        // Integer division drops leftover milliseconds, so 59999 ms counts as 59 seconds.
        long totalSeconds = (recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        String durationFormat;
        if (minutes > 0L) {
            durationFormat = "%02d" + "'" + "%02d" + "\"";
            return String.format(Locale.US, durationFormat, minutes, seconds);
        } else {
            durationFormat = "%02d" + "'" + "%02d" + "\"";
            return String.format(Locale.US, durationFormat, 0, seconds);
        }
    }

    /**
     * Start time as HH:mm:ss in the default locale and time zone; empty for a null record.
     */
    private String formatStartTime(RecordInfo recordInfo) {
        if (recordInfo == null) {
            return "";
        }
        Date startTime = new Date(recordInfo.getStartTime());
        SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return simpledateformat.format(startTime);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Judges emptiness from loadedCount rather than from the item list.
     */
    public boolean isLoadCountZero() {
        return loadedCount == 0;
    }

    /**
     * Tells the listener whether anything has been loaded, then redraws the grid.
     */
    public void notifyStateChanged() {
        if (selectionListener != null) {
            selectionListener.onEmptyStateChanged(isLoadCountZero());
        }
        notifyDataSetChanged();
    }

    /**
     * Only stored here and read back through isEnabled.
     */
    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public void setSelectionListener(RecordSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Case-insensitive match on record id; every matching item is marked, but nothing is redrawn
     * or reported, so the downloaded icon appears only after the next notify.
     */
    public void markCheckedByRecordId(String recordId) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (RecordItem recordItem : items) {
            if (recordItem != null && recordId != null && recordId.equalsIgnoreCase(recordItem.getRecord().getRecordId())) {
                recordItem.markChecked();
            }
        }
    }

    /**
     * Header cell showing the hour of the record at position; its views are reused through a tag
     * holder, like the grid cells.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.play_module_query_record_list_header_item, null);
            holder = new HeaderViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.titleText.setText(formatHeaderTime(position));
        return convertView;
    }

    /**
     * Wraps each record in an unmarked RecordItem, adds them at the end, raises loadedCount by
     * their number and reports the empty state; null or empty input changes nothing.
     */
    public void appendRecords(List<RecordInfo> records, AdapterRecordDataInfo.AdapterRecordDataType dataType) {
        if (records == null || records.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        List<RecordItem> newItems = new ArrayList<>();
        int count = 0;
        for (RecordInfo record : records) {
            RecordItem recordItem = new RecordItem();
            recordItem.setRecord(record);
            newItems.add(recordItem);
            ++count;
        }
        items.addAll(newItems);
        addLoadedCount(dataType, count);
        if (selectionListener != null) {
            selectionListener.onEmptyStateChanged(isLoadCountZero());
        }
        // Rescans every item, old and new, against the .mp4 names in the download root, and a
        // match marks the item downloaded; marks are never cleared here, so an item stays marked
        // even if its file is gone.
        ArrayList<String> downloadedNames = RecordFileNames.listExtraFields(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        for (RecordItem item : items) {
            // Only the first path returned for the record is compared.
            String fileName = RecordFileNames.getExtraFieldsFromPath(RecordUtils.getRecordFilePaths(item.getRecord(), false)[0]);
            if (downloadedNames.contains(fileName)) {
                item.markChecked();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Start time truncated to the hour, in epoch milliseconds; records in the same local hour,
     * such as 14:05 and 14:55 on one day, share one id and so one header.
     */
    @Override
    public long getHeaderId(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getItem(position).getStartTime());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * true puts every uuid in the selection, and the undownloaded ones in the second map too;
     * false empties both. Records sharing a uuid count once, so the reported count can be below
     * getCount.
     */
    public void selectAll(boolean selectAll) {
        if (items == null || selectedUuids == null) {
            return;
        }
        for (RecordItem recordItem : items) {
            if (recordItem != null) {
                if (selectAll) {
                    selectedUuids.put(recordItem.getRecord().getUuid(), true);
                    if (!recordItem.isChecked()) {
                        selectedUndownloadedUuids.put(recordItem.getRecord().getUuid(), true);
                    }
                } else {
                    // With an empty item list this branch never runs, so both maps keep their
                    // contents.
                    selectedUuids.clear();
                    selectedUndownloadedUuids.clear();
                }
            }
        }
        allSelected = selectAll;
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedUuids.size(), selectedUndownloadedUuids.size());
            selectionListener.onAllSelectedChanged(allSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Ignores a request for the current mode. Leaving edit mode drops the whole selection and the
     * all-selected flag but sends no count callback; only the mode change is reported.
     */
    public void setEditMode(boolean mode) {
        if ((mode && editMode) || (!mode && !editMode)) {
            return;
        }
        if (!mode) {
            selectedUuids.clear();
            selectedUndownloadedUuids.clear();
            allSelected = false;
        }
        editMode = mode;
        if (selectionListener != null) {
            selectionListener.onEditModeChanged(mode);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 0 for a valid position, -1 outside the list.
     */
    @Override
    public int getItemViewType(int position) {
        return items != null && position < items.size() && position >= 0 ? 0 : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.play_module_item_video_playback_grid, null);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            holder.durationText = (TextView) convertView.findViewById(R.id.txt_video_duration);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.txt_video_start_time);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.photo_checked);
            holder.downloadedIcon = (ImageView) convertView.findViewById(R.id.downloaded_icon);
            holder.thumbnail = (RatioImageView) convertView.findViewById(R.id.img_pic);
            holder.thumbnail.setLayerType(2, null);
            holder.frameView = convertView.findViewById(R.id.frame_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogUtils.log("VideoPlaybackAdapter getView()", "position:" + position + "========type:" + viewType);
        // Both may be null for an out-of-range position; the formatters then return empty text,
        // and the method returns before touching images or marks.
        RecordInfo record = getItem(position);
        RecordItem item = getRecordItem(position);
        holder.durationText.setText(formatDuration(record));
        holder.startTimeText.setText(formatStartTime(record));
        if (item == null || record == null) {
            return convertView;
        }
        String backgroundUrl = record.getBackgroudThumbUrl();
        // Loads only when a URL exists and the cell's tags show a different image or source, so
        // rebinding the same record does not restart the decode.
        if (!TextUtils.isEmpty(backgroundUrl) && (isSourceTagChanged(holder, cacheKey) || isUrlTagChanged(holder, backgroundUrl))) {
            holder.thumbnail.setTag(imageUrlTagKey, backgroundUrl);
            DecoderImageLoader.displayImage(backgroundUrl, holder.thumbnail, getDisplayOptions(), new DeviceFileImageDecoder(deviceId));
        } else if (TextUtils.isEmpty(backgroundUrl)) {
            // With no URL the tag is cleared and any pending load for this view is cancelled, so a
            // late result for a recycled cell's old record cannot replace the default picture.
            holder.thumbnail.setTag(imageUrlTagKey, null);
            ImageLoader.getInstance().cancelDisplayTask(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.play_module_common_video_defaultpic_video);
        }
        // Edit mode hides the frame and shows selection with a tick and a thumbnail dimmed to 0.66
        // alpha.
        if (isEditMode()) {
            holder.frameView.setVisibility(View.GONE);
            holder.checkedIcon.setAlpha(1.0F);
            // While all-selected is on, drawing a cell adds its record to the maps, so records
            // appended after selectAll become selected once drawn, without a count callback.
            if (allSelected) {
                selectedUuids.put(record.getUuid(), true);
                if (!item.isChecked()) {
                    selectedUndownloadedUuids.put(record.getUuid(), true);
                }
                holder.checkedIcon.setVisibility(View.VISIBLE);
                holder.thumbnail.setAlpha(0.66F);
            } else {
                holder.checkedIcon.setVisibility(isSelected(record.getUuid()) ? View.VISIBLE : View.GONE);
                holder.thumbnail.setAlpha(isSelected(record.getUuid()) ? 0.66F : 1.0F);
            }
        } else {
            holder.frameView.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.thumbnail.setAlpha(1.0F);
        }
        // The downloaded icon follows the item's mark in both modes.
        holder.downloadedIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        // The grid may carry a uuid under the selected-item tag; the cell with that uuid gets the
        // orange frame and every other cell the grey one.
        String selectedItem = (String) parent.getTag(R.id.play_module_file_selected_item);
        if (selectedItem != null && selectedItem.equals(getItem(position).getUuid())) {
            LogUtils.log("BaseRecordQueryFragment", getItem(position).getUuid());
            holder.frameView.setBackgroundResource(R.drawable.play_module_frame_transparent_orange_bg_2dp);
        } else {
            holder.frameView.setBackgroundResource(R.drawable.play_module_frame_transparent_grey_bg_1px);
        }
        return convertView;
    }

    /**
     * Flips the record's uuid in the selection, and for an item not yet downloaded also flips it
     * in the second map; out-of-range positions do nothing.
     */
    public void toggleSelection(int position) {
        if (items == null || items.size() == 0 || position < 0 || position >= items.size()) {
            return;
        }
        DataInfo record = getItem(position);
        RecordItem item = getRecordItem(position);
        if (items == null || selectedUuids == null) {
            return;
        }
        if (record != null) {
            if (selectedUuids.containsKey(record.getUuid())) {
                selectedUuids.remove(record.getUuid());
            } else{ selectedUuids.put(record.getUuid(), true); }
        }
        if (item != null && !item.isChecked()) {
            if (selectedUndownloadedUuids.containsKey(record.getUuid())) {
                selectedUndownloadedUuids.remove(record.getUuid());
            } else {
                selectedUndownloadedUuids.put(record.getUuid(), true);
            }
        }
        // Recomputed from the count: with 3 items and 3 selected it turns true, and deselecting
        // one turns it false.
        allSelected = selectedUuids.size() >= getCount();
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedUuids.size(), selectedUndownloadedUuids.size());
            selectionListener.onAllSelectedChanged(allSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the list itself, the selection and the load count, then reports empty, zero counts and
     * not all selected.
     */
    public void clearRecords() {
        if (items == null) {
            return;
        }
        items.clear();
        items = null;
        selectedUuids.clear();
        selectedUndownloadedUuids.clear();
        allSelected = false;
        resetLoadedCount();
        if (selectionListener != null) {
            selectionListener.onEmptyStateChanged(isLoadCountZero());
            selectionListener.onSelectionCountChanged(0, 0);
            selectionListener.onAllSelectedChanged(allSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and resets the load count; unlike clearRecords it keeps both
     * selection maps and calls no listener method.
     */
    public void removeAllItems() {
        if (items == null) {
            return;
        }
        ArrayList<RecordItem> temp = new ArrayList<>(items);
        items.removeAll(temp);
        resetLoadedCount();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Bounds-checked like getRecordItem; null outside the list.
     */
    @Override
    public RecordInfo getItem(int position) {
        return items != null && position < items.size() && position >= 0 ? items.get(position).getRecord() : null;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    /**
     * New list in item order; empty, never null, when nothing is loaded.
     */
    public ArrayList<RecordInfo> getAllRecords() {
        ArrayList<RecordInfo> records = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return records;
        }
        for (RecordItem item : items) {
            records.add(item.getRecord());
        }
        return records;
    }

    /**
     * Records of the selected but undownloaded uuids, in HashMap key order rather than grid order;
     * each uuid yields the first item carrying it.
     */
    public ArrayList<RecordInfo> getCheckedRecords() {
        if (items == null) {
            return new ArrayList<>();
        }
        ArrayList<RecordInfo> records = new ArrayList<>();
        for (String uuid : selectedUndownloadedUuids.keySet()) {
            for (RecordItem item : items) {
                if (uuid.equals(item.getRecord().getUuid())) {
                    records.add(item.getRecord());
                    break;
                }
            }
        }
        return records;
    }

    /**
     * Same lookup over every selected uuid; the cost grows with the selected count times the item
     * count.
     */
    public ArrayList<RecordInfo> getSelectedRecords() {
        if (items == null || selectedUuids == null) {
            return new ArrayList<>();
        }
        ArrayList<RecordInfo> records = new ArrayList<>();
        for (String uuid : selectedUuids.keySet()) {
            for (RecordItem item : items) {
                if (uuid.equals(item.getRecord().getUuid())) {
                    records.add(item.getRecord());
                    break;
                }
            }
        }
        return records;
    }

    public boolean hasCheckedRecords() {
        return selectedUndownloadedUuids.size() > 0;
    }

    public boolean hasSelectedRecords() {
        return selectedUuids.size() > 0;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Position serves as the id, so ids shift when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
