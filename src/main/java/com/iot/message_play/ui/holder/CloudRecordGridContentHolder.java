/*
 * Renders one cloud record as a grid cell: start time, duration, a cover image, a chosen-state
 * highlight, a selected-cell overlay and a row of detection icons. createHolder picks the older or
 * standard layout and stores isOlder, initViews caches the child views, and onDataUpdated fills
 * them from the bound data field. Adapter-level state comes in through a PositionProvider set with
 * setPositionProvider; it maps adapter positions to list positions and names the selected position
 * that drives the overlay. Covers of PublicCloud records are loaded through a password-based
 * decoder, others through a serial-only device decoder.
 */
package com.iot.message_play.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class CloudRecordGridContentHolder extends BaseViewHolder<ClouldRecordNewInfo, String> {

    static final String TAG = "LC_ui_MessagePlaymodule_" + CloudRecordGridContentHolder.class.getSimpleName();
    TextView startTimeView;
    TextView durationView;
    ImageView picView;
    FrameLayout emptyView;
    MaterialCardView cardView;
    ViewGroup multiTypeLayout;
    ImageView carIcon, petIcon, packageIcon, peopleIcon;

    /**
     * Optional; while null, getDataPosition returns -1 and the overlay is compared against
     * position -1.
     */
    private PositionProvider positionProvider;

    /**
     * Supplied by the owning adapter so the holder can translate its adapter position into a list
     * index and learn which position is currently selected.
     */
    public interface PositionProvider {
        /**
         * 适配器位置映射
         *
         * @param position 适配器位置
         * @return 列表中的位置
         */
        int toDataPosition(int position);

        /**
         * 已经选中的位置
         */

        int getSelectedPosition();
    }

    /**
     * Mirrors data.isChoosed() inverted: true means the cell is not chosen; refreshed on every
     * updateUI.
     */
    boolean isNotChosen = true;
    /**
     * Chooses the older layout in createHolder and, when set, skips looking up the detection icon
     * views in initViews.
     */
    boolean isOlder;


    /**
     * Returns the list index for this cell by passing getAdapterPosition() through the provider,
     * or -1 when no provider has been set.
     */
    public int getDataPosition() {
        if (positionProvider == null) {
            return -1;
        }
        return positionProvider.toDataPosition(getAdapterPosition());
    }

    public static CloudRecordGridContentHolder createHolder(ViewGroup parent,
                                                            LayoutInflater inflater, int layoutResId, Context context,
                                                            boolean isOlder) {
        View view = inflater.inflate(isOlder ? R.layout.iot_cloud_record_older_grid_content_item_layout : R.layout.iot_cloud_record_grid_content_item_layout,
                parent, false);
        return new CloudRecordGridContentHolder(view, layoutResId, context, isOlder);
    }

    public CloudRecordGridContentHolder(View itemView, int layoutResId, Context context, boolean isOlder) {
        super(itemView, layoutResId, context);
        this.isOlder = isOlder;
    }

    protected boolean enableItemClick() {
        return true;
    }


    /**
     * Options for ordinary covers: the small default cover stands in while loading, for an empty
     * URI and on failure; RGB_565 uses half the memory per pixel of ARGB_8888, and results are
     * cached in memory and on disk.
     */
    private DisplayImageOptions createSmallCoverOptions() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.play_module_common_defaultcover_small)
                .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_small)
                .showImageOnFail(R.drawable.play_module_common_defaultcover_small)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Same settings as the small cover options but with the locked cover as placeholder, used for
     * PublicCloud records.
     */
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
     * Returns the password cached for the serial number, falling back to the serial number itself
     * when the lookup gives null or empty; the log line records only whether a cached value was
     * found.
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
     * Splits a comma-separated type string: "2001,1005" gives [2001, 1005], "2002" gives [2002],
     * and null or empty gives an empty list. Items are not trimmed, so "2001, 1005" yields "
     * 1005", which matches none of the codes checked in onDataUpdated.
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
        return false;
    }

    @Override
    protected void onDataUpdated() {
        if (data != null) {
            startTimeView.setText(RecordFilterUtils.formatStartTime(data));
            durationView.setText(RecordFilterUtils.formatDuration(data));
            // A chosen record gets a 5 px stroke and a cover at 66% opacity; the else branch
            // resets both so a recycled cell does not keep the highlight.
            if (data.isChoosed()) {
                isNotChosen = false;
                cardView.setStrokeWidth(5);
                picView.setAlpha(0.66f);
            } else {
                isNotChosen = true;
                cardView.setStrokeWidth(0);
                picView.setAlpha(1F);
            }
            // The overlay is shown only on the cell whose adapter position equals the provider's
            // selected position; -1 is used when no provider is set.
            int selectedPosition = positionProvider != null ? positionProvider.getSelectedPosition() : -1;
            emptyView.setVisibility(getAdapterPosition() == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            String imgUrl = data.getImgUrl();
            LogUtils.log(TAG, "updateUI,imgUrl == " + imgUrl + " ,Sncode == " + data.getDeviceSnCode() + " ,recordType == " + data.getRecordType() + " ,data.isChoosed() == " + data.isChoosed());

            // With an empty URL no load is started; the placeholder is shown instead so a recycled
            // cell does not keep the previous record's cover.
            if (!TextUtils.isEmpty(imgUrl)) {
                // PublicCloud covers are decoded with the cached password for the device serial
                // and use the locked placeholder; other types use the serial-only decoder and the
                // small default cover.
                if (RecordInfo.RecordType.PublicCloud.equals(data.getRecordType())) {
                    String sn = data.getDeviceSnCode();
                    DecoderImageLoader.displayImage(imgUrl, picView, createLockedCoverOptions(), null, new DeviceImageDecoder(EncryptedImageDecoder.identity(getCachedPassword(sn)), sn));
                } else {
                    DecoderImageLoader.displayImage(imgUrl, picView, createSmallCoverOptions(), new DeviceImageDecoder(data.getDeviceSnCode()));
                }
            } else {
                // Cancelling the pending load first stops an earlier request for this recycled
                // view from overwriting the placeholder.
                ImageLoader.getInstance().cancelDisplayTask(picView);
                picView.setImageResource(RecordInfo.RecordType.PublicCloud.equals(data.getRecordType())
                        ? R.drawable.play_module_common_cover_locked_square
                        : R.drawable.play_module_common_defaultcover_small);
            }
            // Skipped when the icon row was not looked up or not found in the inflated layout.
            if (multiTypeLayout != null) {
                String multiType = data.getRecordInfo().getMultiType();
                // The row is visible if any of the seven codes appears; each icon below then shows
                // for its own codes: people for 2001 or 1001, pet for 2002, package for 2003 or
                // 1005, car for 2004 or 1002.
                if (splitMultiType(multiType).contains("2001") || splitMultiType(multiType).contains("2002") || splitMultiType(multiType).contains("2003") || splitMultiType(multiType).contains("2004")
                        || splitMultiType(multiType).contains("1001") || splitMultiType(multiType).contains("1005") || splitMultiType(multiType).contains("1002")) {
                    multiTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    multiTypeLayout.setVisibility(View.GONE);
                }
                if (splitMultiType(multiType).contains("2001") || splitMultiType(multiType).contains("1001")) {
                    peopleIcon.setVisibility(View.VISIBLE);
                } else {
                    peopleIcon.setVisibility(View.GONE);
                }
                if (splitMultiType(multiType).contains("2002")) {
                    petIcon.setVisibility(View.VISIBLE);
                } else {
                    petIcon.setVisibility(View.GONE);
                }
                if (splitMultiType(multiType).contains("2003") || splitMultiType(multiType).contains("1005")) {
                    packageIcon.setVisibility(View.VISIBLE);
                } else {
                    packageIcon.setVisibility(View.GONE);
                }
                if (splitMultiType(multiType).contains("2004") || splitMultiType(multiType).contains("1002")) {
                    carIcon.setVisibility(View.VISIBLE);
                } else {
                    carIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only forwards the click; unlike the edit holder, this cell has no check toggle.
     */
    @Override
    protected void onItemClick() {
        if (itemListener != null) {
            itemListener.onItemClick(this);
        }
    }

    @Override
    protected void initViews(View itemView) {
        startTimeView = (TextView) itemView.findViewById(R.id.txt_video_start_time);
        picView = (ImageView) itemView.findViewById(R.id.img_pic);
        // Backs the cover with a hardware layer, so the alpha set in onDataUpdated is applied to
        // the cached layer.
        picView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        emptyView = (FrameLayout) itemView.findViewById(R.id.tv_empty);
        durationView = (TextView) itemView.findViewById(R.id.txt_video_duration);
        cardView = itemView.findViewById(R.id.rl_parent);
        if(!isOlder){
            multiTypeLayout = itemView.findViewById(R.id.record_multitype_ly);
            peopleIcon = itemView.findViewById(R.id.record_people);
            carIcon = itemView.findViewById(R.id.record_car);
            petIcon = itemView.findViewById(R.id.record_pet);
            packageIcon = itemView.findViewById(R.id.record_package);
        }

    }

    @Override
    public void onViewCreated(View view) {
    }

    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }
}
