/*
 * Renders one cloud record in the editable list: start time, duration, a cover image, a downloaded
 * marker, detection icons and a check mark that toggles on click. onDataUpdated rebuilds the cell
 * from the bound data field, and a click first notifies the listener's onItemClick and then, while
 * checkEnabled is true, flips the check state and reports it through onItemChecked. The check
 * state is held both in isItemChecked and in checkView's selected flag, and both are reset from
 * data.isChoosed() on every update.
 */
package com.iot.message_play.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.iot.message_play.R;
import com.iot.message_play.bean.ClouldRecordNewInfo;
import com.iot.message_play.utils.RecordFilterUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder;
import com.mm.base.play_commponent.helper.DeviceImageDecoder;
import com.mm.base.play_commponent.helper.EncryptedImageDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.base.DecoderImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ellalia.EllaLiaManager;

public class ClouldRecordEditContentHolder extends
        BaseViewHolder<ClouldRecordNewInfo, String> {
    /**
     * 日志标签
     */
    static final String TAG = "LC_ui_MessagePlaymodule_" + ClouldRecordEditContentHolder.class.getSimpleName();
    TextView startTimeView;
    TextView durationView;
    ImageView picView;
    ImageView checkView;
    ImageView downloadedIcon;

    /**
     * Inverted flag: true means the item is not checked; onDataUpdated and toggleChecked always
     * set it opposite to checkView's selected state.
     */
    boolean isItemChecked = true;

    /**
     * Public switch read on each click; when false a click only reaches onItemClick and the check
     * state stays as bound.
     */
    public boolean checkEnabled = true;

    MaterialCardView cardView;

    RelativeLayout multiTypeLayout;
    ImageView peopleIcon, packageIcon, carIcon,petIcon;

    /**
     * Inflates the fixed edit-content layout; layoutResId is only passed on to the base
     * constructor.
     */
    public static ClouldRecordEditContentHolder createHolder(ViewGroup parent,
                                                             LayoutInflater inflater, int layoutResId, Context context) {
        View view = inflater.inflate(R.layout.iot_cloud_record_edit_content_item_layout,
                parent, false);
        return new ClouldRecordEditContentHolder(view, layoutResId, context);
    }

    public ClouldRecordEditContentHolder(View itemView, int layoutResId, Context context) {
        super(itemView, layoutResId, context);
    }

    protected boolean enableItemClick() {
        return true;
    }

    /**
     * Ordinary covers use the video default picture while loading, for an empty URI and on
     * failure, with RGB_565 bitmaps cached in memory and on disk.
     */
    private DisplayImageOptions createVideoCoverOptions() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.play_module_common_video_defaultpic_video)
                .showImageForEmptyUri(R.drawable.play_module_common_video_defaultpic_video)
                .showImageOnFail(R.drawable.play_module_common_video_defaultpic_video)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    private DisplayImageOptions createLockedCoverOptions() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.play_module_common_cover_locked_square)
                .showImageForEmptyUri(R.drawable.play_module_common_cover_locked_square)
                .showImageOnFail(R.drawable.play_module_common_cover_locked_square)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Returns the cached password for the serial number, or the serial number itself when the
     * lookup gives null or empty.
     */
    private String getCachedPassword(String sn) {
        String password = sn;
        String cachePwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        if (!TextUtils.isEmpty(cachePwd)) {
            password = cachePwd;
        }
        LogUtils.log(TAG, "getPasswordFromCache,found == " + !TextUtils.isEmpty(cachePwd));
        return password;
    }

    /**
     * Example: "2003,1002" gives [2003, 1002], "1001" gives [1001], null or empty gives an empty
     * list; items are not trimmed.
     */
    private List<String> splitMultiType(String multiType) {
        List<String> typeList = new ArrayList<>();
        if (TextUtils.isEmpty(multiType)) {
            return typeList;
        }
        if (!multiType.contains(",")) {
            typeList.add(multiType);
            return typeList;
        }
        String[] types = multiType.split(",");
        typeList.addAll(Arrays.asList(types));
        return typeList;
    }

    @Override
    protected void onBindData(ClouldRecordNewInfo data) {

    }

    @Override
    protected boolean isSameData(ClouldRecordNewInfo newObj,
                                              ClouldRecordNewInfo oldObj) {
        // Always false, so no two records are ever reported as the same data.
        return false;
    }

    @Override
    protected void onDataUpdated() {
        if (data != null) {
            startTimeView.setText(RecordFilterUtils.formatStartTime(data));
            durationView.setText(RecordFilterUtils.formatDuration(data));
            // The check mark is hidden for records that cannot be edited, but toggleChecked still
            // runs on click while checkEnabled is true.
            if (data.isCanEdit()) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
            // Re-syncs the check state from the data so a recycled cell does not keep the previous
            // record's mark.
            if (data.isChoosed()) {
                isItemChecked = false;
                checkView.setSelected(true);
            } else {
                isItemChecked = true;
                checkView.setSelected(false);
            }

            // Visible only when data.ismIsPublicRecordDownLoaded() is true.
            downloadedIcon.setVisibility(data.ismIsPublicRecordDownLoaded() ? View.VISIBLE : View.GONE);

            String imgUrl = data.getImgUrl();
            LogUtils.log(TAG, "updateUI,imgUrl == " + imgUrl + " ,Sncode == " + data.getDeviceSnCode() + " ,recordType == " + data.getRecordType() + " ,data.isChoosed() == " + data.isChoosed());

            // A non-empty URL loads with a decoder chosen by record type: PublicCloud uses the
            // cached password and the locked placeholder, others use the serial-only decoder and
            // the video default picture.
            if (!TextUtils.isEmpty(imgUrl)) {
                if (RecordInfo.RecordType.PublicCloud.equals(data.getRecordType())) {
                    String sn = data.getDeviceSnCode();
                    DecoderImageLoader.displayImage(imgUrl, picView, createLockedCoverOptions(), null, new DeviceImageDecoder(EncryptedImageDecoder.identity(getCachedPassword(sn)), sn));
                } else {
                    DecoderImageLoader.displayImage(imgUrl, picView, createVideoCoverOptions(), new DeviceImageDecoder(data.getDeviceSnCode()));
                }
            } else {
                // With no URL the pending load is cancelled before the placeholder is set, so a
                // late result for the recycled view cannot replace it.
                ImageLoader.getInstance().cancelDisplayTask(picView);
                picView.setImageResource(RecordInfo.RecordType.PublicCloud.equals(data.getRecordType())
                        ? R.drawable.play_module_common_cover_locked_square
                        : R.drawable.play_module_common_video_defaultpic_video);
            }
            // The icon row is hidden when there is no record info.
            if(data.getRecordInfo()!=null){
                // Each check re-splits the type string; for "2001,1005" the row, the people icon
                // and the package icon are visible while pet and car are gone.
                multiTypeLayout.setVisibility((splitMultiType(data.getRecordInfo().getMultiType()).contains("2001") || splitMultiType(data.getRecordInfo().getMultiType()).contains("2002") || splitMultiType(data.getRecordInfo().getMultiType()).contains("2003") || splitMultiType(data.getRecordInfo().getMultiType()).contains("2004")
                        || splitMultiType(data.getRecordInfo().getMultiType()).contains("1001") || splitMultiType(data.getRecordInfo().getMultiType()).contains("1005") || splitMultiType(data.getRecordInfo().getMultiType()).contains("1002"))?View.VISIBLE:View.GONE);
                peopleIcon.setVisibility((splitMultiType(data.getRecordInfo().getMultiType()).contains("2001") || splitMultiType(data.getRecordInfo().getMultiType()).contains("1001"))?View.VISIBLE:View.GONE);
                petIcon.setVisibility(splitMultiType(data.getRecordInfo().getMultiType()).contains("2002")?View.VISIBLE:View.GONE);
                packageIcon.setVisibility((splitMultiType(data.getRecordInfo().getMultiType()).contains("2003") || splitMultiType(data.getRecordInfo().getMultiType()).contains("1005"))?View.VISIBLE:View.GONE);
                carIcon.setVisibility((splitMultiType(data.getRecordInfo().getMultiType()).contains("2004") || splitMultiType(data.getRecordInfo().getMultiType()).contains("1002"))?View.VISIBLE:View.GONE);
            } else {
                multiTypeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flips the check state. Starting unchecked (isItemChecked true), it selects the mark and
     * reports onItemChecked(this, true); starting checked, it clears the mark and reports false.
     * The listener is called after the state has changed.
     */
    private void toggleChecked() {
        LogUtils.log(TAG, "clickForCheck ,isItemChecked == " + isItemChecked);
        if (isItemChecked) {
            isItemChecked = false;
            checkView.setSelected(true);
            if (itemListener != null) {
                itemListener.onItemChecked(this, true);
            }
        } else {
            isItemChecked = true;
            checkView.setSelected(false);
            if (itemListener != null) {
                itemListener.onItemChecked(this, false);
            }
        }
    }

    @Override
    protected void onItemClick() {
        // The click is reported before the toggle, so onItemClick sees the check state as it was
        // before this click.
        if (itemListener != null) {
            itemListener.onItemClick(this);
        }
        if (checkEnabled) {
            toggleChecked();
        }
    }

    @Override
    protected void initViews(View itemView) {
        startTimeView = (TextView) itemView.findViewById(R.id.txt_video_start_time);
        picView = (ImageView) itemView.findViewById(R.id.img_pic);
        picView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        checkView = (ImageView) itemView.findViewById(R.id.photo_checked);
        downloadedIcon = (ImageView) itemView.findViewById(R.id.downloaded_icon);
        durationView = (TextView) itemView.findViewById(R.id.txt_video_duration);
        cardView = itemView.findViewById(R.id.rl_parent);
        multiTypeLayout = itemView.findViewById(R.id.record_multitype_ly);
        peopleIcon = itemView.findViewById(R.id.record_people);
        petIcon = itemView.findViewById(R.id.record_pet);
        packageIcon = itemView.findViewById(R.id.record_package);
        carIcon = itemView.findViewById(R.id.record_car);
    }

    @Override
    public void onViewCreated(View view) {
    }
}
