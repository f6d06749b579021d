/*
 * Backs a grid of alarm video records that is grouped under sticky headers. addRecords wraps each
 * RecordInfo in an AdapterRecordDataInfo tagged with its source type, keeps a count per type, and
 * marks records whose .mp4 is already in the download directory. getHeaderId and getHeaderView
 * group records under the hour of their start time. getView binds duration, start time, type
 * icons, the thumbnail (cloud thumbnails are decoded with the resolved device password) and the
 * edit-mode selection. Selection lives in two uuid maps shared by selectAll, toggleSelection,
 * getView and the getters, and most changes are reported to the optional AlarmRecordListener
 * before notifyDataSetChanged.
 */
package com.mm.android.playmodule.alarmrecord.adapter;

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

import app.base.DecoderImageLoader;
import app.ellalia.EllaLiaManager;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyHeaderAdapter;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmrecord.ui.RatioImageView;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VideoPlaybackAdapter extends BaseAdapter implements StickyHeaderAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final DisplayImageOptions coverThumbOptions;
    /**
     * Built lazily by getVideoThumbOptions, whereas coverThumbOptions is built once in the
     * constructor.
     */
    private DisplayImageOptions videoThumbOptions;
    private AlarmRecordListener listener;
    /**
     * Type of the most recent batch given to addRecords. It decides the header layout and whether
     * the list is re-sorted.
     */
    private AdapterRecordDataInfo.AdapterRecordDataType recordType;
    private final String deviceId;
    /**
     * Either the stored password for deviceId or deviceId itself. Cloud thumbnails are decoded
     * with it, and it is also stored on the image view as a tag so getView can tell when it
     * changed.
     */
    private String resolvedDeviceId;
    private List<AdapterRecordDataInfo> records;
    /**
     * Holds each selected record's uuid mapped to true. Counts passed to the listener are the
     * map's size.
     */
    private final HashMap<String, Boolean> selectedUuids = new HashMap<>();
    private boolean editMode = false;
    private boolean allSelected = false;
    /**
     * Holds the selected uuids whose record is not marked checked (not yet downloaded). It is
     * filled together with selectedUuids but never holds a checked record's uuid when added.
     */
    private final HashMap<String, Boolean> selectedCloudUuids = new HashMap<>();
    private boolean enabled = true;
    /**
     * View tag keys on the thumbnail that remember the url and password it was last loaded with.
     */
    private final int imageUrlTagKey = R.id.play_module_image_url;
    private final int passwordTagKey = R.id.play_module_password;
    /**
     * Totals added per type through addCount. They are zeroed by the clear methods, and
     * removeLocalRecords zeroes localCount.
     */
    private int cloudCount = 0;
    private int localCount = 0;

    @SuppressLint("SimpleDateFormat")
    public VideoPlaybackAdapter(Context context, String deviceId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.deviceId = deviceId;
        coverThumbOptions = getCoverThumbOptions();
        resolvedDeviceId = resolveDeviceId(deviceId);
    }

    /**
     * Floors the start time to the hour in the default time zone, so 14:37:05 gives "14:00". It
     * uses the same truncation as getHeaderId, so the title matches its group.
     */
    private String formatHourMinute(int position) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getItem(position).getStartTime());
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat mDateFormatHHMM = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return mDateFormatHHMM.format(cal.getTime());
    }

    /**
     * True only when the key is present and mapped to true. The containsKey check runs before get,
     * so a missing key never reaches the unboxing of a null Boolean.
     */
    private boolean isSelected(String key) {
        return selectedUuids != null && (selectedUuids == null || selectedUuids.containsKey(key)) && selectedUuids.get(key);
    }

    public boolean hasSelectedCloud() {
        return selectedCloudUuids.size() > 0;
    }


    /**
     * Returns the start time floored to the hour, in epoch millis. Records at 10:05 and 10:55
     * share one header, while 11:00 starts a new one. Grouping relies on records of the same hour
     * being adjacent, which the descending sort gives public cloud batches.
     */
    @Override
    public long getHeaderId(int position) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getItem(position).getStartTime());
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }


    /**
     * The layout is chosen only when a header is first inflated, from the current record type. A
     * recycled header keeps whichever layout it was built with, and eventTypeParent is looked up
     * only in the public cloud layout.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder headerHolder;
        if (convertView == null) {
            int layoutId = (isPublicCloudType()) ? R.layout.play_module_query_record_list_header_item_new : R.layout.play_module_query_record_list_header_item;
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            headerHolder = new HeaderHolder();
            headerHolder.titleText = convertView.findViewById(R.id.tv_title);
            if (isPublicCloudType()) {
                headerHolder.eventTypeParent = convertView.findViewById(R.id.ll_event_type_parent);
            }
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }

        headerHolder.titleText.setText(formatHourMinute(position));

        return convertView;
    }


    /**
     * A null or empty batch returns at once, with no listener call or refresh. Otherwise the batch
     * is appended, counted under its type, reported to the listener, checked against downloaded
     * files and redrawn.
     */
    public void addRecords(List<RecordInfo> records, AdapterRecordDataInfo.AdapterRecordDataType type) {
        if (records == null || records.isEmpty()) {
            return;
        }

        if (this.records == null) {
            this.records = new ArrayList();
        }

        recordType = type;

        List list = new ArrayList();
        int count = 0;
        AdapterRecordDataInfo info;
        for (RecordInfo record : records) {
            info = new AdapterRecordDataInfo();
            info.setDataType(type);
            info.setRecordInfo(record);
            list.add(info);
            count++;
        }

        this.records.addAll(list);
        // The sort covers the whole list, including earlier batches of any type, not just the
        // records added now.
        if (AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord == recordType) {
            Collections.sort(this.records, new Comparator<AdapterRecordDataInfo>() {
                public int compare(AdapterRecordDataInfo lhs, AdapterRecordDataInfo rhs) {
                    if (rhs.getRecordInfo().getStartTime() == lhs.getRecordInfo().getStartTime()) {
                        return 0;
                    }
                    // Only the sign of the difference is used. With lhs at 1000 and rhs at 5000 it
                    // returns 1, so the later record moves ahead, giving newest-first order.
                    return rhs.getRecordInfo().getStartTime() - lhs.getRecordInfo().getStartTime() > 0 ? 1 : -1;
                }
            });
        }

        addCount(type, count);

        if (listener != null) {
            // setSelectAll is told whether there are no cloud records, and setPlaying whether
            // there are no records of any kind.
            listener.setSelectAll(getCloudCount() == 0);
            listener.setPlaying(hasNoRecords());
        }

        // Records whose video file is already downloaded are marked
        ArrayList<String> ids = RecordFileNames.listExtraFields(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        // Every record is checked again, not only the new batch. The key is the extra field parsed
        // from the first path of getRecordFilePaths, matched against the same field of downloaded
        // .mp4 names. A null id list marks nothing, and this loop never clears a mark.
        for (AdapterRecordDataInfo dataInfo : this.records) {
            String[] fileNames = RecordUtils.getRecordFilePaths(dataInfo.getRecordInfo(), false);
            String id = RecordFileNames.getExtraFieldsFromPath(fileNames[0]);
            if (ids != null && ids.contains(id)) {
                dataInfo.markChecked();
            }
        }
        notifyDataSetChanged();
    }

    public int getCloudCount() {
        return cloudCount;
    }

    public int getLocalCount() {
        return localCount;
    }

    /**
     * Types other than the two named here change neither counter.
     */
    private void addCount(AdapterRecordDataInfo.AdapterRecordDataType type, int count) {
        if (type == AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord) {
            cloudCount += count;
        } else if (type == AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord) {
            localCount += count;
        }
    }

    private void resetLocalCount() {
        localCount = 0;
    }

    private void resetCloudCount() {
        cloudCount = 0;
    }

    public boolean isCloudEmpty() {
        return getCloudCount() == 0;
    }

    public boolean hasNoRecords() {
        return getLocalCount() + getCloudCount() == 0;
    }

    /**
     * With true, every record's uuid is added, and each not-yet-downloaded one also goes into
     * selectedCloudUuids. With false, both maps are cleared. The listener then gets both selection
     * counts and setEditable with the new state.
     */
    public void selectAll(boolean selectAll) {
        if (records == null || selectedUuids == null) {
            return;
        }
        for (AdapterRecordDataInfo info : records) {
            if (info != null) {
                if (selectAll) {
                    selectedUuids.put(info.getRecordInfo().getUuid(), true);
                    if (!info.isChecked()) {
                        selectedCloudUuids.put(info.getRecordInfo().getUuid(), true);
                    }
                } else {
                    selectedUuids.clear();
                    selectedCloudUuids.clear();
                }
            }
        }
        allSelected = selectAll;

        if (listener != null) {
            listener.onPageChanged(selectedUuids.size(), selectedCloudUuids.size());
            listener.setEditable(allSelected);
        }
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * getItemViewType returns the data type's ordinal, so this number has to cover every ordinal
     * of records placed in the list.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Calling it with the current mode does nothing. Leaving edit mode drops all selections, and
     * the listener's setRefreshing receives the new mode.
     */
    public void setEditMode(boolean editMode) {
        if (editMode && this.editMode || !editMode && !this.editMode) {
            return;
        }

        if (!editMode) {
            selectedUuids.clear();
            selectedCloudUuids.clear();
            allSelected = false;
        }
        this.editMode = editMode;
        if (listener != null) {
            listener.setRefreshing(editMode);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Returns null for any position outside the list or when the list is null.
     */
    @Override
    public RecordInfo getItem(int position) {
        return records != null && position < records.size() && position >= 0 ? records.get(position).getRecordInfo() : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the data type's ordinal as the view type, or -1 when the position is out of range.
     */
    public int getItemViewType(int position) {
        return records != null && position < records.size() && position >= 0 ? records.get(position).getDataType().ordinal() : -1;
    }

    static class HeaderHolder {

        TextView titleText;
        RelativeLayout eventTypeParent;
    }




    private AdapterRecordDataInfo getDataInfo(int position) {
        return records != null && position < records.size() && position >= 0 ? records.get(position) : null;
    }

    /**
     * Every type uses the same grid layout. Duration and start time are always bound and become ""
     * when the record is missing. All other binding is skipped unless both the record and its
     * wrapper exist.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.play_module_item_video_playback_grid, null);

            holder.container = convertView.findViewById(R.id.rl_parent);
            holder.durationText = convertView.findViewById(R.id.txt_video_duration);
            holder.startTimeText = convertView.findViewById(R.id.txt_video_start_time);
            holder.checkedIcon = convertView.findViewById(R.id.photo_checked);
            holder.downloadedIcon = convertView.findViewById(R.id.downloaded_icon);
            holder.thumbImage = convertView.findViewById(R.id.img_pic);
            holder.thumbImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            holder.frameView = convertView.findViewById(R.id.frame_view);

            holder.multiTypeLayout = convertView.findViewById(R.id.record_multitype_ly);
            holder.peopleIcon = convertView.findViewById(R.id.record_people);
            holder.carIcon = convertView.findViewById(R.id.record_car);
            holder.petIcon = convertView.findViewById(R.id.record_pet);
            holder.packageIcon = convertView.findViewById(R.id.record_package);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        LogUtils.log("VideoPlaybackAdapter getView()", "position:" + position + "========type:" +type);
        RecordInfo info = getItem(position);
        AdapterRecordDataInfo extendInfo = getDataInfo(position);
        holder.durationText.setText(formatDuration(info));
        holder.startTimeText.setText(formatStartTime(info));
        if (null != extendInfo && null != info) {
            // Set on every bind from this record's own types, whatever the thumbnail does.
            // Multi types: 2001 people, 2002 pet, 2003 package, 2004 car
            holder.multiTypeLayout.setVisibility((splitMultiTypes(info.getMultiType()).contains("2001")
                    || splitMultiTypes(info.getMultiType()).contains("2002")
                    || splitMultiTypes(info.getMultiType()).contains("2003")
                    || splitMultiTypes(info.getMultiType()).contains("2004")) ?
                    View.VISIBLE : View.GONE);

            // For example, "2001,2004" shows the layout with only the people and car icons.
            holder.peopleIcon.setVisibility(splitMultiTypes(info.getMultiType()).contains("2001") ? View.VISIBLE : View.GONE);
            holder.petIcon.setVisibility(splitMultiTypes(info.getMultiType()).contains("2002") ? View.VISIBLE : View.GONE);
            holder.packageIcon.setVisibility(splitMultiTypes(info.getMultiType()).contains("2003") ? View.VISIBLE : View.GONE);
            holder.carIcon.setVisibility(splitMultiTypes(info.getMultiType()).contains("2004") ? View.VISIBLE : View.GONE);

            String thumbUrl = info.getBackgroudThumbUrl();
            // The thumbnail is reloaded only when the url or the resolved password differs from
            // what this recycled view last showed, so scrolling does not restart the same load;
            // with an empty url the image shows the default picture.
            if (!TextUtils.isEmpty(thumbUrl)
                    && (isPasswordStale(holder, resolvedDeviceId) || isImageUrlStale(holder, thumbUrl))) {
                // The url tag is stored before the load, so the next bind of this view compares
                // against it. Only the cloud branch stores the password tag. While that tag is
                // unset, isPasswordStale returns true and the load runs on every bind.
                holder.thumbImage.setTag(imageUrlTagKey, thumbUrl);
                if (info.isCloud()) {
                    holder.thumbImage.setTag(passwordTagKey, resolvedDeviceId);
                    DecoderImageLoader.displayImage(thumbUrl, holder.thumbImage, coverThumbOptions,
                            null, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(resolvedDeviceId), deviceId));
                } else {
                    DecoderImageLoader.displayImage(thumbUrl, holder.thumbImage, getVideoThumbOptions(),
                            new DeviceFileImageDecoder(deviceId));
                }
            } else if (TextUtils.isEmpty(thumbUrl)) {
                holder.thumbImage.setTag(imageUrlTagKey, null);
                ImageLoader.getInstance().cancelDisplayTask(holder.thumbImage);
                holder.thumbImage.setImageResource(info.isCloud() ? R.drawable.play_module_common_cover_locked_square
                        : R.drawable.play_module_common_video_defaultpic_video);
            }
            // In edit mode the frame is hidden and selected items are dimmed to 0.66 alpha.
            if (isEditMode()) {
                holder.frameView.setVisibility(View.GONE);
                holder.checkedIcon.setAlpha(1);
                // While allSelected is set, binding also adds the record to the maps. Records
                // added after selectAll(true) therefore become selected once they are drawn.
                if (allSelected) {
                    selectedUuids.put(info.getUuid(), true);
                    if (!extendInfo.isChecked()) {
                        selectedCloudUuids.put(info.getUuid(), true);
                    }
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    holder.thumbImage.setAlpha(0.66f);
                } else {
                    holder.checkedIcon.setVisibility(isSelected(info.getUuid()) ? View.VISIBLE : View.GONE);
                    holder.thumbImage.setAlpha(isSelected(info.getUuid()) ? 0.66f : 1f);
                }
            } else {
                holder.frameView.setVisibility(View.VISIBLE);
                holder.checkedIcon.setVisibility(View.GONE);
                holder.thumbImage.setAlpha(1f);
            }
            holder.downloadedIcon.setVisibility(extendInfo.isChecked() ? View.VISIBLE : View.GONE);

            // The parent view's tag holds the uuid of the highlighted record, which gets the
            // orange frame. Every other item falls back to the grey frame.
            String uuid = (String) parent.getTag(R.id.play_module_file_selected_item);
            if (uuid != null && uuid.equals(getItem(position).getUuid())) {
                LogUtils.log("BaseRecordQueryFragment", getItem(position).getUuid());
                holder.frameView.setBackgroundResource(R.drawable.play_module_frame_transparent_orange_bg_2dp);
            } else {
                holder.frameView.setBackgroundResource(R.drawable.play_module_frame_transparent_grey_bg_1px);
            }

        }
        return convertView;
    }

    /**
     * "2001,2003" gives ["2001", "2003"], "2004" gives ["2004"], and null or empty gives an empty
     * list. Parts are not trimmed, so "2001, 2003" yields " 2003", which none of the checks in
     * getView match.
     */
    private List<String> splitMultiTypes(String multiType) {
        List list = new ArrayList();
        if (TextUtils.isEmpty(multiType)) {
            return list;
        }
        if (multiType.contains(",")) {
            list.addAll(Arrays.asList(multiType.split(",")));
            return list;
        } else {
            list.add(multiType);
            return list;
        }
    }

    /**
     * Stale when the view has no url tag or a different one.
     */
    private boolean isImageUrlStale(ItemHolder holder, String thumbUrl) {
        return holder.thumbImage.getTag(imageUrlTagKey) == null
                || !thumbUrl.equals(holder.thumbImage.getTag(imageUrlTagKey));
    }

    /**
     * Stale when the view has no password tag or one that differs from the current resolved value.
     */
    private boolean isPasswordStale(ItemHolder holder, String password) {
        return holder.thumbImage.getTag(passwordTagKey) == null
                || !password.equals(holder.thumbImage.getTag(passwordTagKey));
    }

    private boolean isPublicCloudType() {
        return AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord == recordType;
    }

    /**
     * Out-of-range positions are ignored. The uuid's presence in selectedUuids is flipped, and in
     * selectedCloudUuids too unless the record is already downloaded. allSelected becomes true
     * once the selected count reaches getCount, for example 5 of 5.
     */
    public void toggleSelection(int position) {
        if (records == null || records.size() == 0) {
            return;
        }
        if (position < 0 || position >= records.size()) {
            return;
        }

        RecordInfo info = getItem(position);
        AdapterRecordDataInfo dataInfo = getDataInfo(position);

        if (records == null || selectedUuids == null) {
            return;
        }

        if (info != null) {
            if (selectedUuids.containsKey(info.getUuid())) {
                selectedUuids.remove(info.getUuid());
            } else {
                selectedUuids.put(info.getUuid(), true);
            }
        }

        if (dataInfo != null && !dataInfo.isChecked()) {
            if (selectedCloudUuids.containsKey(info.getUuid())) {
                selectedCloudUuids.remove(info.getUuid());
            } else {
                selectedCloudUuids.put(info.getUuid(), true);
            }
        }

        allSelected = selectedUuids.size() >= getCount();

        if (listener != null) {
            listener.onPageChanged(selectedUuids.size(), selectedCloudUuids.size());
            listener.setEditable(allSelected);
        }

        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean hasSelected() {
        return selectedUuids.size() > 0;
    }

    /**
     * Does nothing when the list is already null. Otherwise it empties everything, tells the
     * listener there are no records and no selection, and redraws.
     */
    public void clearRecords() {
        if (records == null) {
            return;
        }
        records.clear();
        records = null;
        selectedUuids.clear();
        selectedCloudUuids.clear();
        allSelected = false;
        resetCloudCount();
        resetLocalCount();
        if (listener != null) {
            listener.setSelectAll(getCloudCount() == 0);
            listener.setPlaying(hasNoRecords());
            listener.onPageChanged(0, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Same reset as clearRecords, but it skips setPlaying and notifyDataSetChanged and leaves
     * allSelected unchanged, so the views keep showing old data until the caller refreshes.
     */
    public void clearRecordsSilently() {
        if (records == null) {
            return;
        }
        records.clear();
        records = null;
        selectedUuids.clear();
        selectedCloudUuids.clear();
        resetCloudCount();
        resetLocalCount();
        if (listener != null) {
            listener.setSelectAll(getCloudCount() == 0);
            listener.onPageChanged(0, 0);
        }
    }

    /**
     * Only LocalRecord entries are dropped, and no listener is told. Uuids of removed records stay
     * in the selection maps, but the selection getters skip uuids that no longer match a record.
     */
    public void removeLocalRecords() {
        if (records == null) {
            return;
        }
        List<AdapterRecordDataInfo> localInfos = new ArrayList<>();
        for (AdapterRecordDataInfo info : records) {
            if (info.getDataType() == AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord) {
                localInfos.add(info);
            }
        }
        records.removeAll(localInfos);
        resetLocalCount();
        notifyDataSetChanged();
    }

    private String formatStartTime(RecordInfo record) {
        if (record == null) {
            return "";
        }

        final Date recordStartDate = new Date(record.getStartTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return format.format(recordStartDate);
    }

    /**
     * Whole minutes and leftover seconds, with no hours. 125000 ms gives "02'05\"", 45000 gives
     * "00'45\"", and 3700 s gives "61'40\"". Both branches give the same text when the minutes are
     * zero.
     */
    private String formatDuration(RecordInfo record) {
        if (record == null) {
            return "";
        }

        long interval = record.getEndTime() - record.getStartTime();

        long time = interval / 1000;
        long val1 = time / 60;
        long val2 = time % 60;

        if (val1 > 0) {
            return String.format(Locale.US, "%02d" + "'" + "%02d" + "\"", val1, val2);
        } else {
            return String.format(Locale.US, "%02d" + "'" + "%02d" + "\"", 0, val2);
        }
    }

    public void refreshEmptyState() {
        if (listener != null) {
            listener.setPlaying(hasNoRecords());
        }
        notifyDataSetChanged();
    }

    /**
     * Built on first use and then reused. Loading, an empty uri and a failure all show the video
     * placeholder.
     */
    private DisplayImageOptions getVideoThumbOptions() {
        if (null == videoThumbOptions) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.play_module_common_video_defaultpic_video)
                    .showImageForEmptyUri(R.drawable.play_module_common_video_defaultpic_video)
                    .showImageOnFail(R.drawable.play_module_common_video_defaultpic_video)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true);
            videoThumbOptions = builder.build();
        }
        return videoThumbOptions;
    }

    /**
     * Called once from the constructor. Loading, an empty uri and a failure all show the locked
     * cover.
     */
    private DisplayImageOptions getCoverThumbOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.play_module_common_cover_locked_square)
                .showImageForEmptyUri(R.drawable.play_module_common_cover_locked_square)
                .showImageOnFail(R.drawable.play_module_common_cover_locked_square)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        return builder.build();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setListener(AlarmRecordListener listener) {
        this.listener = listener;
    }

    // Uses the stored password of the device if there is one, otherwise the device id itself
    private String resolveDeviceId(String deviceId) {
        String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(deviceId);
        if (!TextUtils.isEmpty(password)) {
            return password;
        } else {
            return deviceId;
        }
    }

    /**
     * Re-reads the password without redrawing. Because getView compares the password tag, a
     * changed value makes cloud thumbnails with a url reload on their next bind.
     */
    public void refreshDeviceId() {
        resolvedDeviceId = resolveDeviceId(this.deviceId);
    }

    /**
     * Matches the record id ignoring case and marks every match. Nothing is redrawn, so the
     * downloaded icon appears on the next bind, and any uuid already in selectedCloudUuids stays
     * there.
     */
    public void markRecordCheckedById(String id) {
        if (records == null || records.size() == 0) {
            return;
        }

        for (AdapterRecordDataInfo info : records) {
            if (info != null && id != null && id.equalsIgnoreCase(info.getRecordInfo().getRecordId())) {
                info.markChecked();
            }
        }
    }

    static class ItemHolder {
        RelativeLayout container;
        TextView durationText;
        TextView startTimeText;
        ImageView checkedIcon;
        ImageView downloadedIcon;
        RatioImageView thumbImage;
        View frameView;
        RelativeLayout multiTypeLayout;
        ImageView peopleIcon;
        ImageView carIcon;
        ImageView petIcon;
        ImageView packageIcon;
    }

    /**
     * Returns a new list in display order, which is empty when there are no records.
     */
    public ArrayList<RecordInfo> getAllRecords() {
        ArrayList<RecordInfo> list = new ArrayList<>();
        if (records == null || records.isEmpty()) {
            return list;
        }

        for (AdapterRecordDataInfo info : records) {
            list.add(info.getRecordInfo());
        }
        return list;
    }

    /**
     * The result follows HashMap key order, not display order. Uuids that no longer match any
     * record are skipped.
     */
    public ArrayList<RecordInfo> getSelectedCloudRecords() {
        if (records == null) {
            return new ArrayList<>();
        }
        ArrayList<RecordInfo> list = new ArrayList();
        for (String uuid : selectedCloudUuids.keySet()) {
            for (AdapterRecordDataInfo info : records) {
                if (uuid.equals(info.getRecordInfo().getUuid())) {
                    list.add(info.getRecordInfo());
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Same lookup as getSelectedCloudRecords but over every selected uuid, including downloaded
     * records.
     */
    public ArrayList<RecordInfo> getSelectedRecords() {
        if (records == null || selectedUuids == null) {
            return new ArrayList<>();
        }
        ArrayList<RecordInfo> list = new ArrayList();
        for (String uuid : selectedUuids.keySet()) {
            for (AdapterRecordDataInfo info : records) {
                if (uuid.equals(info.getRecordInfo().getUuid())) {
                    list.add(info.getRecordInfo());
                    break;
                }
            }
        }
        return list;
    }
}
