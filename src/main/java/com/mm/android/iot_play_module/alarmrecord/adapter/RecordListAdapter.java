/*
 * Backs a sticky-header grid of one device's recorded clips, turning batches of RecordInfo into
 * rows grouped under hourly headers. addRecords wraps each record with its data type, adds to
 * per-type counters, sorts the whole list newest first when the batch is public cloud, and flags
 * entries whose .mp4 already sits in the record directory. getView and getHeaderView then bind
 * thumbnails, times, event-type icons and check marks. Selection lives in two uuid maps shared by
 * selectAll, toggleSelection, setEditMode, getView and the clear methods, and each change is
 * reported to the AlarmRecordListener if one has been set.
 */
package com.mm.android.iot_play_module.alarmrecord.adapter;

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
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.alarmrecord.ui.RatioImageView;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyHeaderAdapter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.helper.DeviceImageDecoder;
import com.mm.base.play_commponent.helper.EncryptedImageDecoder;
import com.mm.base.play_commponent.utils.RecordFileUtils;
import com.mm.base.play_commponent.utils.PlayUtils;
import app.base.DecoderImageLoader;
import app.ellalia.EllaLiaManager;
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

public class RecordListAdapter
  extends BaseAdapter
  implements StickyHeaderAdapter
{
  /**
   * View-tag keys under which the last URL and password used to load a thumbnail are cached on the
   * recycled image view, so a rebind can skip an identical reload.
   */
  private final int imageUrlTagKey = R.id.play_module_image_url;
  private final int passwordTagKey = R.id.play_module_password;
  private AlarmRecordListener listener;
  private AdapterRecordDataInfo.AdapterRecordDataType mDataType;
  private boolean editMode = false;
  /**
   * Maps the uuid of every checked record to TRUE; only the key's presence is tested when
   * toggling.
   */
  private final HashMap<String, Boolean> selectedUuids;
  /**
   * Subset of the checked uuids whose AdapterRecordDataInfo has not had select() called, the same
   * flag that drives the downloaded icon.
   */
  private final HashMap<String, Boolean> selectedPublicUuids;
  private final LayoutInflater inflater;
  private final Context context;
  private final String deviceSerial;
  private String password;
  private List<AdapterRecordDataInfo> recordList;
  private DisplayImageOptions videoImageOptions;
  private final DisplayImageOptions coverImageOptions;
  private boolean allSelected = false;
  /**
   * Running totals added per batch in addRecords and zeroed only by the clear and remove methods,
   * so they can differ from recordList.size() in between.
   */
  private int publicCloudCount = 0;
  private int localCount = 0;
  private boolean selectEnabled = true;
  
  @SuppressLint({"SimpleDateFormat"})
  public RecordListAdapter(Context context, String deviceSerial)
  {
    selectedUuids = new HashMap<>();
    selectedPublicUuids = new HashMap<>();
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.deviceSerial = deviceSerial;
    coverImageOptions = getCoverImageOptions();
    // Read once here; refreshDisplayName re-reads it, and the new value makes the next getView
    // reload thumbnails because the cached password tag no longer matches.
    password = getPassword(deviceSerial);
  }
  
  /**
   * Splits a comma-separated type list without trimming, e.g. "2001,2002" gives ["2001","2002"],
   * "2001" gives ["2001"], and null or "" gives an empty list; " 2002" keeps its space and will
   * not equal "2002".
   */
  private List<String> splitTypes(String types)
  {
    List<String> typeList = new ArrayList<>();
    if (TextUtils.isEmpty(types)) {
      return typeList;
    }
    if (!types.contains(","))
    {
      typeList.add(types);
      return typeList;
    }
    typeList.addAll(Arrays.asList(types.split(",")));
    return typeList;
  }
  
  private String formatStartTime(RecordInfo record)
  {
    if (record == null) {
      return "";
    }
    Date startDate = new Date(record.getStartTime());
    return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(startDate);
  }
  
  /**
   * True when the thumbnail has no cached URL tag yet or a different one, meaning the recycled
   * view shows another image.
   */
  private boolean isUrlChanged(ViewHolder holder, String url)
  {
    return (holder.thumbnailView.getTag(imageUrlTagKey) == null) || (!url.equals(holder.thumbnailView.getTag(imageUrlTagKey)));
  }
  
  private boolean isSelected(String uuid)
  {
    // True only when the uuid is present in selectedUuids and mapped to TRUE.
    return (selectedUuids != null) && ((selectedUuids == null) || (selectedUuids.containsKey(uuid))) && selectedUuids.get(uuid).booleanValue();
  }
  
  private boolean isNameChanged(ViewHolder holder, String currentPassword)
  {
    return (holder.thumbnailView.getTag(passwordTagKey) == null) || (!currentPassword.equals(holder.thumbnailView.getTag(passwordTagKey)));
  }
  
  private boolean isPublicCloudType()
  {
    return AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord == mDataType;
  }
  
  public boolean hasPublicCloudSelection()
  {
    return selectedPublicUuids.size() > 0;
  }
  
  private void addCount(AdapterRecordDataInfo.AdapterRecordDataType dataType, int count)
  {
    if (dataType == AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord) {
      publicCloudCount += count;
    } else if (dataType == AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord) {
      localCount += count;
    }
  }
  
  private void resetLocalCount()
  {
    localCount = 0;
  }
  
  private void resetPublicCloudCount()
  {
    publicCloudCount = 0;
  }
  
  /**
   * Same hour truncation as getHeaderId (fields 12, 13, 14 are Calendar.MINUTE, SECOND and
   * MILLISECOND), so a record starting 10:37:12 gets the title "10:00".
   */
  private String formatHourTitle(int position)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(getItem(position).getStartTime());
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
  }
  
  private AdapterRecordDataInfo getRecordData(int position)
  {
    AdapterRecordDataInfo recordData = null;
    if ((recordList != null) && (position < recordList.size()) && (position >= 0)) {
      recordData = recordList.get(position);
    }
    return recordData;
  }
  
  /**
   * Built lazily on first use and kept; the cover options, by contrast, are built once in the
   * constructor.
   */
  private DisplayImageOptions getVideoImageOptions()
  {
    if (videoImageOptions == null) {
      videoImageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.play_module_common_video_defaultpic_video).showImageForEmptyUri(R.drawable.play_module_common_video_defaultpic_video).showImageOnFail(R.drawable.play_module_common_video_defaultpic_video).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }
    return videoImageOptions;
  }
  
  private DisplayImageOptions getCoverImageOptions()
  {
    return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.play_module_common_cover_locked_square).showImageForEmptyUri(R.drawable.play_module_common_cover_locked_square).showImageOnFail(R.drawable.play_module_common_cover_locked_square).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
  }
  
  // Falls back to the serial itself when no password is stored for the device
  private String getPassword(String serial)
  {
    String storedPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(serial);
    return !TextUtils.isEmpty(storedPassword) ? storedPassword : serial;
  }
  
  /**
   * Whole seconds between start and end, split into minutes and seconds; e.g. a span of 125000 ms
   * gives 125 s, so 2 minutes 5 seconds and "02'05\"". Under a minute, the minute part prints as
   * 00.
   */
  private String formatDuration(RecordInfo record)
  {
    if (record == null) {
      return "";
    }
    long seconds = (record.getEndTime() - record.getStartTime()) / 1000L;
    long minutes = seconds / 60L;
    seconds %= 60L;
    if (minutes > 0L) {
      return String.format(Locale.getDefault(), "%02d'%02d\"", new Object[] { Long.valueOf(minutes), Long.valueOf(seconds) });
    }
    return String.format(Locale.getDefault(), "%02d'%02d\"", new Object[] { Integer.valueOf(0), Long.valueOf(seconds) });
  }
  
  public boolean hasSelection()
  {
    return selectedUuids.size() > 0;
  }
  
  public boolean isAllSelected()
  {
    return allSelected;
  }
  
  public boolean isSelectEnabled()
  {
    return selectEnabled;
  }
  
  public boolean isPublicCloudEmpty()
  {
    return publicCloudCount == 0;
  }
  
  public boolean isRecordCountEmpty()
  {
    return publicCloudCount + localCount == 0;
  }
  
  /**
   * Pushes the current empty state to the listener, then redraws every row and header.
   */
  public void refreshState()
  {
    if (listener != null) {
      listener.onSelectAllChanged(isRecordCountEmpty());
    }
    notifyDataSetChanged();
  }
  
  public void setSelectEnabled(boolean enabled)
  {
    selectEnabled = enabled;
  }
  
  public void setListener(AlarmRecordListener recordListener)
  {
    listener = recordListener;
  }
  
  public void refreshDisplayName()
  {
    password = getPassword(deviceSerial);
  }
  
  /**
   * Compares ids case-insensitively and flags every matching entry rather than stopping at the
   * first; a null id flags nothing. No redraw is triggered, so the caller must refresh.
   */
  public void selectByRecordId(String recordId)
  {
    if ((recordList == null) || (recordList.size() == 0)) {
      return;
    }
    for (AdapterRecordDataInfo recordData : recordList)
    {
      if ((recordData != null) && (recordId != null) && (recordId.equalsIgnoreCase(recordData.getRecordInfo().getRecordId()))) {
        recordData.select();
      }
    }
  }
  
  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    // The header layout depends on mDataType, which follows the most recently added batch, and on
    // the context's RTL direction, giving four possible layouts.
    HeaderHolder holder;
    if (convertView == null)
    {
      int layoutId;
      if (isPublicCloudType()) {
        layoutId = R.layout.iot_play_module_query_record_list_header_item_new;
      } else {
        layoutId = R.layout.iot_play_module_query_record_list_header_item;
      }
      if (ViewUtils2.isRtl(context))
      {
        int rtlLayoutId;
        if (isPublicCloudType()) {
          rtlLayoutId = R.layout.iot_play_module_query_record_list_header_item_new_rtl;
        } else {
          rtlLayoutId = R.layout.iot_play_module_query_record_list_header_item_rtl;
        }
        convertView = LayoutInflater.from(context).inflate(rtlLayoutId, null);
      }
      else
      {
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
      }
      holder = new HeaderHolder();
      holder.titleText = ((TextView)convertView.findViewById(R.id.tv_title));
      if (isPublicCloudType()) {
        // The event-type container exists only in the public-cloud layouts, so it stays null for
        // the other types.
        holder.eventTypeParent = ((RelativeLayout)convertView.findViewById(R.id.ll_event_type_parent));
      }
      convertView.setTag(holder);
    }
    else
    {
      holder = (HeaderHolder)convertView.getTag();
    }
    holder.titleText.setText(formatHourTitle(position));
    return convertView;
  }
  
  /**
   * Null or empty input changes nothing and notifies no one; otherwise mDataType is overwritten by
   * this batch's type for the whole list.
   */
  public void addRecords(List<RecordInfo> records, AdapterRecordDataInfo.AdapterRecordDataType dataType)
  {
    if ((records == null) || (records.isEmpty())) {
      return;
    }
    if (recordList == null) {
      recordList = new ArrayList<>();
    }
    mDataType = dataType;
    List<AdapterRecordDataInfo> newData = new ArrayList<>();
    int count = 0;
    for (RecordInfo record : records)
    {
      AdapterRecordDataInfo recordData = new AdapterRecordDataInfo();
      recordData.setDataType(dataType);
      recordData.setRecordInfo(record);
      newData.add(recordData);
      count += 1;
    }
    recordList.addAll(newData);
    // The sort covers recordList as a whole, so earlier entries of other types are reordered too;
    // batches of other types are appended unsorted.
    if (AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord == mDataType)
    {
      // Newest records first
      Comparator<AdapterRecordDataInfo> comparator = new Comparator<AdapterRecordDataInfo>()
      {
        @Override
        public int compare(AdapterRecordDataInfo first, AdapterRecordDataInfo second)
        {
          // Returns the sign of the difference instead of casting the long difference to int,
          // which could overflow for spans over about 24 days; e.g. starts of 1000 and 5000 put
          // the 5000 record first.
          if (second.getRecordInfo().getStartTime() == first.getRecordInfo().getStartTime()) {
            return 0;
          }
          long diff = second.getRecordInfo().getStartTime() - first.getRecordInfo().getStartTime();
          if (diff > 0L) {
            return 1;
          }
          return -1;
        }
      };
      Collections.sort(recordList, comparator);
    }
    addCount(dataType, count);
    if (listener != null)
    {
      // Reports whether public-cloud records are absent, followed by whether the list is empty
      // overall.
      listener.onEditStateChanged(getPublicCloudCount() == 0);
      listener.onSelectAllChanged(isRecordCountEmpty());
    }
    // Mark records whose video file already exists in the download folder
    ArrayList<String> fileTitles = RecordFileUtils.listFileTitles(ProviderRouter.getAppProvider().getRecordDirectory(), ".mp4");
    // Checks the entire list again, not only the new batch; the title comes from the first element
    // of the URL parameters PlayUtils builds for the record, and a null file list flags nothing.
    for (AdapterRecordDataInfo recordData : recordList)
    {
      String title = RecordFileUtils.getTitleFromPath(PlayUtils.getRecordUrlParams(recordData.getRecordInfo(), false)[0]);
      if ((fileTitles != null) && (fileTitles.contains(title))) {
        recordData.select();
      }
    }
    notifyDataSetChanged();
  }
  
  @Override
  public long getHeaderId(int position)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(getItem(position).getStartTime());
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    return calendar.getTime().getTime();
  }
  
  /**
   * Deselecting clears both maps up front; selecting adds every uuid to selectedUuids and only
   * unflagged records to selectedPublicUuids, keeping the public set a subset.
   */
  public void selectAll(boolean select)
  {
    if ((recordList == null) || (selectedUuids == null)) {
      return;
    }
    if (!select)
    {
      selectedUuids.clear();
      selectedPublicUuids.clear();
    }
    for (AdapterRecordDataInfo recordData : recordList)
    {
      if (recordData != null) {
        if (select)
        {
          selectedUuids.put(recordData.getRecordInfo().getUuid(), Boolean.TRUE);
          if (!recordData.isSelected()) {
            selectedPublicUuids.put(recordData.getRecordInfo().getUuid(), Boolean.TRUE);
          }
        }
      }
    }
    allSelected = select;
    if (listener != null)
    {
      listener.onPageChanged(selectedUuids.size(), selectedPublicUuids.size());
      listener.onDeleteStateChanged(allSelected);
    }
    notifyDataSetChanged();
  }
  
  /**
   * Calling with the current mode does nothing. Leaving edit mode drops all selections, and the
   * new mode is reported through onLoadingChanged.
   */
  public void setEditMode(boolean edit)
  {
    if (((edit) && (editMode)) || ((!edit) && (!editMode))) {
      return;
    }
    if (!edit)
    {
      selectedUuids.clear();
      selectedPublicUuids.clear();
      allSelected = false;
    }
    editMode = edit;
    if (listener != null) {
      listener.onLoadingChanged(edit);
    }
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    int count;
    if (recordList == null) {
      count = 0;
    } else {
      count = recordList.size();
    }
    return count;
  }
  
  /**
   * Uses the data-type ordinal as the view type, which the adapter contract requires to stay below
   * the 3 returned by getViewTypeCount; out-of-range positions give -1.
   */
  @Override
  public int getItemViewType(int position)
  {
    if ((recordList != null) && (position < recordList.size()) && (position >= 0)) {
      return recordList.get(position).getDataType().ordinal();
    }
    return -1;
  }
  
  @Override
  public int getViewTypeCount()
  {
    return 3;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    int viewType = getItemViewType(position);
    ViewHolder holder;
    View itemView;
    if (convertView == null)
    {
      holder = new ViewHolder();
      itemView = inflater.inflate(R.layout.iot_play_module_item_video_playback_grid, null);
      holder.rlParent = ((RelativeLayout)itemView.findViewById(R.id.rl_parent));
      holder.durationText = ((TextView)itemView.findViewById(R.id.txt_video_duration));
      holder.startTimeText = ((TextView)itemView.findViewById(R.id.txt_video_start_time));
      holder.checkedIcon = ((ImageView)itemView.findViewById(R.id.photo_checked));
      holder.downloadedIcon = ((ImageView)itemView.findViewById(R.id.downloaded_icon));
      holder.thumbnailView = ((RatioImageView)itemView.findViewById(R.id.img_pic));
      // Layer type 2 is View.LAYER_TYPE_HARDWARE, used here for the alpha changes applied to the
      // thumbnail on selection.
      holder.thumbnailView.setLayerType(2, null);
      holder.frameView = itemView.findViewById(R.id.frame_view);
      holder.multiTypeLayout = ((RelativeLayout)itemView.findViewById(R.id.record_multitype_ly));
      holder.peopleIcon = ((ImageView)itemView.findViewById(R.id.record_people));
      holder.carIcon = ((ImageView)itemView.findViewById(R.id.record_car));
      holder.petIcon = ((ImageView)itemView.findViewById(R.id.record_pet));
      holder.packageIcon = ((ImageView)itemView.findViewById(R.id.record_package));
      itemView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
      itemView = convertView;
    }
    LogUtils.debug("VideoPlaybackAdapter getView()", "position:" + position + "========type:" + viewType);
    RecordInfo record = getItem(position);
    AdapterRecordDataInfo recordData = getRecordData(position);
    holder.durationText.setText(formatDuration(record));
    holder.startTimeText.setText(formatStartTime(record));
    if ((recordData != null) && (record != null))
    {
      // Visibility 0 is VISIBLE and 8 is GONE; this first setting by data type is overwritten
      // below whenever the thumbnail is reloaded.
      holder.multiTypeLayout.setVisibility(recordData.getDataType().equals(AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord) ? 0 : 8);
      String thumbUrl = record.getBackgroudThumbUrl();
      // Reload only when there is a URL and either the cached password or cached URL differs; for
      // non-public-cloud records no password tag is written, so the password check stays true on
      // views never used for public cloud.
      if ((!TextUtils.isEmpty(thumbUrl)) && ((isNameChanged(holder, password)) || (isUrlChanged(holder, thumbUrl))))
      {
        holder.thumbnailView.setTag(imageUrlTagKey, thumbUrl);
        // The type container shows when any of the six codes is present; people shows for 2001 or
        // 1001, car for 2004 or 1002, pet for 2002 and package for 2003, each hidden otherwise.
        holder.multiTypeLayout.setVisibility((!splitTypes(record.getMultiType()).contains("2001"))
            && (!splitTypes(record.getMultiType()).contains("2004"))
            && (!splitTypes(record.getMultiType()).contains(String.valueOf(1001)))
            && (!splitTypes(record.getMultiType()).contains(String.valueOf(2002)))
            && (!splitTypes(record.getMultiType()).contains(String.valueOf(2003)))
            && (!splitTypes(record.getMultiType()).contains(String.valueOf(1002))) ? 8 : 0);
        holder.peopleIcon.setVisibility((!splitTypes(record.getMultiType()).contains("2001"))
            && (!splitTypes(record.getMultiType()).contains(String.valueOf(1001))) ? 8 : 0);
        holder.petIcon.setVisibility(splitTypes(record.getMultiType()).contains(String.valueOf(2002)) ? 0 : 8);
        holder.packageIcon.setVisibility(splitTypes(record.getMultiType()).contains(String.valueOf(2003)) ? 0 : 8);
        holder.carIcon.setVisibility((!splitTypes(record.getMultiType()).contains("2004"))
            && (!splitTypes(record.getMultiType()).contains(String.valueOf(1002))) ? 8 : 0);
        if (RecordInfo.RecordType.PublicCloud.equals(record.getType()))
        {
          holder.thumbnailView.setTag(passwordTagKey, password);
          // Public-cloud thumbnails use the locked-cover placeholder and a decoder keyed by the
          // device password; other records use the video placeholder and a decoder keyed only by
          // the serial.
          DecoderImageLoader.displayImage(thumbUrl, holder.thumbnailView, coverImageOptions, null, new DeviceImageDecoder(EncryptedImageDecoder.identity(password), deviceSerial));
        }
        else
        {
          DecoderImageLoader.displayImage(thumbUrl, holder.thumbnailView, getVideoImageOptions(), new DeviceImageDecoder(deviceSerial));
        }
      }
      if (isEditMode())
      {
        holder.frameView.setVisibility(8);
        holder.checkedIcon.setAlpha(1.0F);
        if (allSelected)
        {
          // While everything is selected, binding a row also writes its uuid into the selection
          // maps, so the maps are filled as rows are drawn as well as by selectAll.
          selectedUuids.put(record.getUuid(), Boolean.TRUE);
          if (!recordData.isSelected()) {
            selectedPublicUuids.put(record.getUuid(), Boolean.TRUE);
          }
          holder.checkedIcon.setVisibility(0);
          holder.thumbnailView.setAlpha(0.66F);
        }
        else
        {
          holder.checkedIcon.setVisibility(isSelected(record.getUuid()) ? 0 : 8);
          holder.thumbnailView.setAlpha(isSelected(record.getUuid()) ? 0.66F : 1.0F);
        }
      }
      else
      {
        holder.frameView.setVisibility(0);
        holder.checkedIcon.setVisibility(8);
        holder.thumbnailView.setAlpha(1.0F);
      }
      holder.downloadedIcon.setVisibility(recordData.isSelected() ? 0 : 8);
      // The parent view carries the uuid of the currently highlighted record under this tag key;
      // that row gets the orange frame and all others the grey one.
      String selectedItemUuid = (String)parent.getTag(R.id.play_module_file_selected_item);
      if ((selectedItemUuid != null) && (selectedItemUuid.equals(getItem(position).getUuid())))
      {
        LogUtils.debug("BaseRecordQueryFragment", getItem(position).getUuid());
        holder.frameView.setBackgroundResource(R.drawable.play_module_frame_transparent_orange_bg_2dp);
      }
      else
      {
        holder.frameView.setBackgroundResource(R.drawable.play_module_frame_transparent_grey_bg_1px);
      }
    }
    return itemView;
  }
  
  /**
   * Out-of-range positions and an empty list are ignored. Each call flips the uuid in
   * selectedUuids, and in selectedPublicUuids only for records without the select() flag.
   */
  public void toggleSelection(int position)
  {
    if ((recordList == null) || (recordList.size() == 0) || (position < 0) || (position >= recordList.size())) {
      return;
    }
    DataInfo item = getItem(position);
    AdapterRecordDataInfo recordData = getRecordData(position);
    if ((recordList == null) || (selectedUuids == null)) {
      return;
    }
    if (item != null)
    {
      if (selectedUuids.containsKey(item.getUuid())) {
        selectedUuids.remove(item.getUuid());
      } else {
        selectedUuids.put(item.getUuid(), Boolean.TRUE);
      }
    }
    if ((recordData != null) && (!recordData.isSelected())) {
      if (selectedPublicUuids.containsKey(item.getUuid())) {
        selectedPublicUuids.remove(item.getUuid());
      } else {
        selectedPublicUuids.put(item.getUuid(), Boolean.TRUE);
      }
    }
    // All-selected once the checked count reaches the item count; e.g. with 5 records, toggling
    // the fifth one on sets it true and toggling any one off sets it false.
    allSelected = selectedUuids.size() >= getCount();
    if (listener != null)
    {
      listener.onPageChanged(selectedUuids.size(), selectedPublicUuids.size());
      listener.onDeleteStateChanged(allSelected);
    }
    notifyDataSetChanged();
  }
  
  /**
   * Setting recordList to null makes getCount return 0 and makes the next addRecords create a
   * fresh list. The listener receives empty counts and states before the redraw.
   */
  public void clearRecords()
  {
    if (recordList == null) {
      return;
    }
    recordList.clear();
    recordList = null;
    selectedUuids.clear();
    selectedPublicUuids.clear();
    resetPublicCloudCount();
    resetLocalCount();
    if (listener != null)
    {
      listener.onEditStateChanged(getPublicCloudCount() == 0);
      listener.onSelectAllChanged(isRecordCountEmpty());
      listener.onPageChanged(0, 0);
    }
    notifyDataSetChanged();
  }
  
  /**
   * Same reset as clearRecords but without onSelectAllChanged or notifyDataSetChanged, so the view
   * keeps showing old rows until the caller refreshes.
   */
  public void clearRecordsQuietly()
  {
    if (recordList == null) {
      return;
    }
    recordList.clear();
    recordList = null;
    selectedUuids.clear();
    selectedPublicUuids.clear();
    resetPublicCloudCount();
    resetLocalCount();
    if (listener != null)
    {
      listener.onEditStateChanged(getPublicCloudCount() == 0);
      listener.onPageChanged(0, 0);
    }
  }
  
  /**
   * Removes only LocalRecord entries and zeroes only their counter; public-cloud entries, their
   * count and the selection maps are left unchanged.
   */
  public void removeLocalRecords()
  {
    if (recordList == null) {
      return;
    }
    List<AdapterRecordDataInfo> localRecords = new ArrayList<>();
    for (AdapterRecordDataInfo recordData : recordList)
    {
      if (recordData.getDataType() == AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord) {
        localRecords.add(recordData);
      }
    }
    recordList.removeAll(localRecords);
    resetLocalCount();
    notifyDataSetChanged();
  }
  
  public boolean isEditMode()
  {
    return editMode;
  }
  
  @Override
  public RecordInfo getItem(int position)
  {
    RecordInfo record;
    if ((recordList != null) && (position < recordList.size()) && (position >= 0)) {
      record = recordList.get(position).getRecordInfo();
    } else {
      record = null;
    }
    return record;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  public int getLocalCount()
  {
    return localCount;
  }
  
  public int getPublicCloudCount()
  {
    return publicCloudCount;
  }
  
  /**
   * Returns a new list on every call, holding the same RecordInfo objects that the adapter uses.
   */
  public ArrayList<RecordInfo> getAllRecords()
  {
    ArrayList<RecordInfo> records = new ArrayList<>();
    if ((recordList != null) && (!recordList.isEmpty()))
    {
      for (AdapterRecordDataInfo recordData : recordList) {
        records.add(recordData.getRecordInfo());
      }
    }
    return records;
  }
  
  /**
   * Order follows HashMap key iteration, not list order, and a uuid with no entry in the list is
   * skipped; the cost is selected count times list size.
   */
  public ArrayList<RecordInfo> getSelectedPublicRecords()
  {
    if (recordList == null) {
      return new ArrayList<>();
    }
    ArrayList<RecordInfo> records = new ArrayList<>();
    for (String uuid : selectedPublicUuids.keySet())
    {
      for (AdapterRecordDataInfo recordData : recordList)
      {
        if (uuid.equals(recordData.getRecordInfo().getUuid()))
        {
          records.add(recordData.getRecordInfo());
          break;
        }
      }
    }
    return records;
  }
  
  /**
   * Same lookup as getSelectedPublicRecords but over every checked uuid, so the public result is
   * always a subset of this one.
   */
  public ArrayList<RecordInfo> getSelectedRecords()
  {
    if ((recordList == null) || (selectedUuids == null)) {
      return new ArrayList<>();
    }
    ArrayList<RecordInfo> records = new ArrayList<>();
    for (String uuid : selectedUuids.keySet())
    {
      for (AdapterRecordDataInfo recordData : recordList)
      {
        if (uuid.equals(recordData.getRecordInfo().getUuid()))
        {
          records.add(recordData.getRecordInfo());
          break;
        }
      }
    }
    return records;
  }
  
  /**
   * Cached header views, stored as the convert view's tag so recycled headers skip findViewById.
   */
  static class HeaderHolder
  {
    TextView titleText;
    RelativeLayout eventTypeParent;
  }
  
  /**
   * Cached child views of one grid cell, stored as the item view's tag and reused when the list
   * recycles the cell.
   */
  static class ViewHolder
  {
    RelativeLayout rlParent;
    TextView durationText;
    TextView startTimeText;
    ImageView checkedIcon;
    RatioImageView thumbnailView;
    ImageView downloadedIcon;
    View frameView;
    RelativeLayout multiTypeLayout;
    ImageView peopleIcon;
    ImageView carIcon;
    ImageView petIcon;
    ImageView packageIcon;
  }
}
