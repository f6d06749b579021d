/*
 * Binds linkage alarm messages into list rows, where each row shows either an error notice or the
 * device name, a preview image and a live-preview link. The image path reads a stored key for the
 * message's device and passes it to the image loader as a per-request downloader extra. That
 * request clones display options built once in the constructor. Taps on the live-preview text are
 * forwarded by row position to the LivePreviewClickListener supplied by the owner, which must map
 * that position back into the same list.
 */
package com.mm.android.messagemodule.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ellalia.EllaLiaManager;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LinkageMessageAdapter extends CommonListAdapter<UniLinkageMessageInfo> {

    private DisplayImageOptions displayOptions;
    /**
     * Holds the reference passed to the constructor, and convert reads each row from it by
     * position rather than from its data argument.
     */
    private List<UniLinkageMessageInfo> messageList;
    private LivePreviewClickListener listener;

    public LinkageMessageAdapter(int layoutId, List<UniLinkageMessageInfo> datas, Context context, LivePreviewClickListener listener) {
        super(layoutId, datas, context);
        messageList = datas;
        // Built once, and every image request clones these options and adds only its own
        // downloader extra.
        displayOptions = createDisplayOptions();
        this.listener = listener;
    }

    private DisplayImageOptions createDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same locked-cover drawable serves as the loading, empty-URI and failure image, so a
        // row never shows blank while its picture is pending or missing.
        builder.showImageOnLoading(R.drawable.message_module_common_cover_locked_big)
                .showImageForEmptyUri(R.drawable.message_module_common_cover_locked_big)
                .showImageOnFail(R.drawable.message_module_common_cover_locked_big)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        return builder.build();
    }

    @Override
    public void convert(ViewHolder holder, UniLinkageMessageInfo data, final int position, ViewGroup parent) {
        final UniLinkageMessageInfo messageInfo = messageList.get(position);
        final ImageView play_btn = (ImageView) holder.getView(R.id.play_icon);
        final ImageView device_image = (ImageView) holder.getView(R.id.alarm_record_image);
        final TextView device_name = (TextView) holder.getView(R.id.title_tv);
        final TextView live_preview = (TextView) holder.getView(R.id.livepreview_tv);
        final TextView error_text = (TextView) holder.getView(R.id.error_text);
        // Recycled rows keep state from their previous message, so the play icon is hidden, any
        // pending load for this ImageView is cancelled and the cover is reset before anything new
        // is shown. Without the cancel, an older request could finish and draw another message's
        // picture into this row.
        play_btn.setVisibility(View.GONE);
        ImageLoader.getInstance().cancelDisplayTask(device_image);
        device_image.setImageResource(R.drawable.message_module_common_cover_locked_big);
        // Any non-empty error code switches the row into error mode. Only "offline" (case ignored)
        // maps to the offline text, while every other code, for example "timeout", shows the
        // no-record text, and the name and live-preview views are hidden.
        if(!TextUtils.isEmpty(messageInfo.getErrorCode())){
            int errorMsg;
            if("offline".equalsIgnoreCase(messageInfo.getErrorCode())){
                errorMsg = R.string.mobile_common_bec_device_offline;
            }else{
                errorMsg = R.string.play_module_media_play_no_record_here;
            }
            error_text.setVisibility(View.VISIBLE);
            error_text.setText(errorMsg);
            live_preview.setVisibility(View.GONE);
            device_name.setVisibility(View.GONE);
        }else {
            error_text.setVisibility(View.GONE);
            live_preview.setVisibility(View.VISIBLE);
            device_name.setVisibility(View.VISIBLE);
            // A device known to the device manager supplies its current name; otherwise the name
            // carried in the message is shown.
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(messageInfo.getDeviceId());
            if (dhDevice != null) {
                device_name.setText(dhDevice.getName());
            } else {
                device_name.setText(messageInfo.getName());
            }

            // The first entry of the picture list wins, and the thumbnail URL is used only when
            // that list is null or empty. When the chosen URL is empty, no load starts and the
            // reset cover stays.
            String url = (messageInfo.getPicurlArray() == null || messageInfo.getPicurlArray().isEmpty()) ? messageInfo.getThumbUrl() : messageInfo.getPicurlArray().get(0);
            if (!TextUtils.isEmpty(url)) {
                // fall back to the device id when no password is stored
                String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(messageInfo.getDeviceId());
                if (TextUtils.isEmpty(password)) {
                    password = messageInfo.getDeviceId();
                }
                // The decrypt key goes to the image downloader as its per-request extra.
                DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(displayOptions)
                        .extraForDownloader(password).build();
                ImageLoader.getInstance().displayImage(url, device_image, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The play icon is shown only after a successful load; each bind hides it
                        // first, so a reused row does not keep it visible.
                        play_btn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
            // The listener is set again on every bind so it captures this row's position. With a
            // null listener, a tap is only reported to the analytics helper.
            live_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPreviewClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Implemented by the owner to open live preview for the message at the given adapter position.
     */
    public interface LivePreviewClickListener {
        void onPreviewClick(int pos);
    }
}
