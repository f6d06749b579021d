/*
 * Builds a grid of device shortcut buttons, where each entry is a string resource id that supplies
 * both the label and, through the if-chain in getView, the icon. The protect entry's icon is
 * loaded from protectUrl through ImageLoader with placeholders chosen at construction, while other
 * entries use local drawables. The adapter remembers the share row's views so updateSharedNumber
 * can change its badge and icon without a rebind, and drops them when those views are reused for
 * another entry. setEnabled and setProtectUrl only change what the next bind draws.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShortcutAdapter extends BaseAdapter {

    /**
     * String resource ids; the position in this list is the grid position, and getItemId returns
     * the position itself.
     */
    private List<Integer> shortcutIds;

    private Context context;

    /**
     * Views of the share row as last bound, or null when no bound row currently shows the share
     * entry.
     */
    private TextView sharedNumberView;
    private ImageView shareIconView;

    private boolean enabled = true;

    private String protectUrl = "";

    private boolean protect = false;
    private DisplayImageOptions imageOptions = null;

    public ShortcutAdapter(Context context, List<Integer> shortcutIds, DHDevice dhDevice, boolean protectSwitch) {
        this.context = context;
        this.shortcutIds = shortcutIds;
        protect = protectSwitch;
        // The loading, empty-URI and failure placeholders all use one drawable, picked once here
        // from protectSwitch.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageOnLoading(protect ? R.drawable.dsetting_icon_protect_p : R.drawable.dsetting_icon_protect_b)
                .showImageForEmptyUri(protect ? R.drawable.dsetting_icon_protect_p : R.drawable.dsetting_icon_protect_b)
                .showImageOnFail(protect ? R.drawable.dsetting_icon_protect_p : R.drawable.dsetting_icon_protect_b)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
    }

    public void setProtectUrl(String url) {
        protectUrl = url;
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public void updateSharedNumber(String shareNumber) {
        if(sharedNumberView == null) {
            return;
        }

        // Any value other than "0", null included, shows the badge with that text and the
        // alternate share icon; "0" hides the badge and restores the plain share icon.
        if (!"0".equalsIgnoreCase(shareNumber)) {
            sharedNumberView.setVisibility(View.VISIBLE);
            sharedNumberView.setText(shareNumber);

            shareIconView.setImageResource(R.drawable.dsetting_icon_quick_share_n);
        } else {
            sharedNumberView.setVisibility(View.GONE);
            shareIconView.setImageResource(R.drawable.dsetting_icon_quick_share);
        }
    }

    @Override
    public int getCount() {
        return shortcutIds.size();
    }

    @Override
    public Object getItem(int position) {
        return shortcutIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shortcut_button_grid, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.shortcut_button_image);
            holder.name = (TextView) convertView.findViewById(R.id.shortcut_button_name);
            holder.sharedNumber = (TextView) convertView.findViewById(R.id.device_shared_number);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind starts from a hidden badge and full opacity, because convertView may earlier
        // have shown a share row or a dimmed row.
        holder.sharedNumber.setVisibility(View.GONE);
        convertView.setAlpha(1.0f);
        // If this recycled view was the share row, its references are cleared so
        // updateSharedNumber cannot write into a row now showing another entry; they are set again
        // below when this position is the share entry.
        if (sharedNumberView == holder.sharedNumber) {
            sharedNumberView = null;
            shareIconView = null;
        }
        holder.name.setText(context.getString(shortcutIds.get(position)));

        // Entries matching none of the ids below keep this default cloud icon.
        int imageId = R.drawable.dsetting_icon_quick_cloud;
        if (shortcutIds.get(position) == R.string.common_me_imou_protect) {
            imageId = R.drawable.dsetting_icon_protect_b;
        } else if (shortcutIds.get(position) == R.string.device_setting_cloud_storage) {
            imageId = R.drawable.cloud;
        } else if (shortcutIds.get(position) == R.string.device_setting_ai_detection) {
            imageId = R.drawable.dsetting_icon_quick_ai;
        } else if (shortcutIds.get(position) == R.string.all_recordings) {
            imageId = R.drawable.dsetting_icon_quick_video;
        } else if (shortcutIds.get(position) == R.string.mobile_common_device_share) {
            imageId = R.drawable.dsetting_icon_quick_share;
            sharedNumberView = holder.sharedNumber;
            shareIconView = holder.icon;
            // Only the share, shared-device and quick-setup rows are dimmed to half opacity when
            // disabled. Alpha is reset to full opacity on every bind before this.
            float alpha = enabled ? 1.0f : 0.5f;
            convertView.setAlpha(alpha);
        } else if (shortcutIds.get(position) == R.string.shared_device) {
            imageId = R.drawable.dsetting_icon_quick_shared;
            float alpha = enabled ? 1.0f : 0.5f;
            convertView.setAlpha(alpha);
        } else if (shortcutIds.get(position) == R.string.mobile_common_property) {
            imageId = R.drawable.dsetting_icon_quick_feature;
        } else if (shortcutIds.get(position) == R.string.device_settings_quick_setup) {
            imageId = R.drawable.dsetting_icon_quick_quicksetup;
            float alpha = enabled ? 1.0f : 0.5f;
            convertView.setAlpha(alpha);
        }

        // The keyed tag holds the entry's string id without replacing the ViewHolder stored by
        // setTag.
        convertView.setTag(R.id.device_settings_shortcut_button_tag, shortcutIds.get(position));

        // Protect rows show the URL image; when protectUrl is empty, ImageLoader shows the
        // empty-URI placeholder instead.
        if (imageId == R.drawable.dsetting_icon_protect_b
                || imageId == R.drawable.dsetting_icon_protect_p) {
            if (imageOptions != null) {
                LogUtils.log("225650", "mVendorProtectUrl" + protectUrl);
                ImageLoader.getInstance().displayImage(protectUrl, holder.icon, imageOptions);
            }
        } else {
            holder.icon.setImageResource(imageId);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView sharedNumber;
    }
}
