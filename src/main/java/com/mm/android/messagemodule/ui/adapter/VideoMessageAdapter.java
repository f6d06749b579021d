/*
 * Lists video messages in swipeable rows showing a channel name, a time and an encrypted preview
 * picture. Pictures are decoded with a decoder built from one device key shared by the whole
 * adapter. refreshDeviceKey derives that key from the first item, so it has to run after the items
 * are set and before rows bind, or images are requested with a null key. Each ImageView remembers
 * the URL and key it last loaded through view tags, which lets convert skip the reload when a
 * recycled row already shows the right picture.
 */
package com.mm.android.messagemodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ellalia.EllaLiaManager;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.VideoMessageInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.base.DecoderImageLoader;

import java.util.List;

public class VideoMessageAdapter extends SwipeListAdapter<VideoMessageInfo> {

    private DisplayImageOptions displayOptions;
    /**
     * View-tag keys under which each thumbnail records the URL and the key of its current image.
     */
    private final int imageUrlTag = R.id.message_module_image_url;
    private final int passwordTag = R.id.message_module_password;
    /**
     * Shared by all rows; it stays null until refreshDeviceKey finds at least one item.
     */
    private String devicePwd;

    public VideoMessageAdapter(int layoutId, List<VideoMessageInfo> datas, Context context, OnMenuItemClickListener listener) {
        super(layoutId, datas, context, listener);
        displayOptions = createDisplayOptions();
    }

    private DisplayImageOptions createDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.message_module_common_cover_locked_small)
                .showImageForEmptyUri(R.drawable.message_module_common_cover_locked_small)
                .showImageOnFail(R.drawable.message_module_common_cover_locked_small)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        return builder.build();
    }

    /**
     * A stored key for the serial wins, and when none is stored the serial itself serves as the
     * key.
     */
    private String resolveDeviceKey(String sn) {
        String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sn);
        return (!TextUtils.isEmpty(password)) ? password : sn;
    }

    private boolean isUrlChanged(ImageView view, String url) {
        return view.getTag(imageUrlTag) == null || !url.equals(view.getTag(imageUrlTag));
    }

    private boolean isPwdChanged(ImageView view, String pwd) {
        return view.getTag(passwordTag) == null || !pwd.equals(view.getTag(passwordTag));
    }


    @Override
    public int getSwipeLayoutResourceId(int pos) {
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, VideoMessageInfo data, int position, ViewGroup parent) {
        final VideoMessageInfo msg = getItem(position);
        final ImageView msg_icon = (ImageView) holder.getView(R.id.icon_badge_view);
        final TextView msg_title = (TextView) holder.getView(R.id.video_msg_title_tv);
        final TextView msg_time = (TextView) holder.getView(R.id.video_msg_time_tv);
        msg_title.setText(msg.mChannelName);
        msg_time.setText(DateUtils.formatMillis(data.getTime(), "yy/MM/dd HH:mm:ss"));

        msg_icon.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        final  String url = msg.getPicUrl();
        if (!TextUtils.isEmpty(url)) {
            // reload only when the url or the device key differs from what the view shows
            if (isUrlChanged(msg_icon, url) ||
                    isPwdChanged(msg_icon, devicePwd)) {
                // The tags are written before the request, so a rebind with the same URL and key
                // during loading does not start a second load.
                msg_icon.setTag(imageUrlTag, url);
                msg_icon.setTag(passwordTag, devicePwd);
                // The decoder receives both the shared key and this message's serial, while the
                // options supply the small locked cover during loading and on failure.
                DecoderImageLoader.displayImage(url, msg_icon, displayOptions,ProviderRouter.getLcIoTMediaProvider().createImageDecoder(devicePwd, msg.getDeviceSnCode()));
            }
        }
    }

    public void refreshDeviceKey() {
        // A null or empty list clears the key. Otherwise only the first item's serial is read, so
        // every row is decoded with the key for that device.
        if (items == null || items.size() == 0) {
            devicePwd = null;
        } else {
            String sn = items.get(0).getDeviceSnCode();
            devicePwd = resolveDeviceKey(sn);
        }
    }
}
