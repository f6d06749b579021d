/*
 * Fills each lock row of a quick-adapter list with a fixed lock icon, the device name and a share
 * badge chosen from the lock's share flags. The divider is hidden only on the first row.
 */
package com.mm.android.blelockmodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.entity.ble.LockBean;

import java.util.List;

public class BluetoothListAdapter extends BaseQuickAdapter<LockBean, BaseViewHolder> {

    public BluetoothListAdapter(int layoutResId, @Nullable List<LockBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LockBean item) {
        ImageView ivLockModel = helper.getView(R.id.device_manager_group_image);
        TextView tvDeviceName = helper.getView(R.id.device_manager_group_textview);
        ImageView ivShareTag = helper.getView(R.id.group_status);
        View dividerImageView = helper.getView(R.id.group_vertical_line);
        // The position is read when the row is bound. Row 0 hides the divider and every other row
        // shows it; both states are set because holders are reused.
        if (helper.getAdapterPosition() == 0) {
            dividerImageView.setVisibility(View.GONE);
        } else {
            dividerImageView.setVisibility(View.VISIBLE);
        }
        ivLockModel.setImageResource(R.drawable.devicemanage_icon_smart_lock);
        tvDeviceName.setText(item.getDeviceName());
        // isShared() takes priority: such a lock gets the share-in badge even if
        // hasSharedToOthers() is also true. Otherwise the other badge appears only when
        // hasSharedToOthers() holds, and no badge appears when neither flag is set.
        if (item.isShared()) {
            ivShareTag.setVisibility(View.VISIBLE);
            ivShareTag.setImageResource(R.drawable.ble_devicemanage_icon_share_in);
        } else {
            if (item.hasSharedToOthers()) {
                ivShareTag.setVisibility(View.VISIBLE);
                ivShareTag.setImageResource( R.drawable.ble_devicemanage_icon_share);
            } else {
                ivShareTag.setVisibility(View.GONE);
            }
        }
    }
}
