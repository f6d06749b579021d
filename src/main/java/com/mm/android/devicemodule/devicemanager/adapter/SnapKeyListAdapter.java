/*
 * Shows snap-key entries in a list. Each row shows the key text, a time string, an optional text
 * color, an optional title icon and a status icon, all supplied by the IApSnapKeyItem itself. Rows
 * are filled by convert, which the shared list base class invokes.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.IApSnapKeyItem;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class SnapKeyListAdapter extends CommonListAdapter<IApSnapKeyItem> {

    public SnapKeyListAdapter(List<IApSnapKeyItem> list, Context context) {
        super(R.layout.item_ap_snap_key_list, list, context);
    }

    @Override
    public void convert(ViewHolder helper, IApSnapKeyItem item, int position, ViewGroup parent) {
        TextView tvSnapKey = (TextView) helper.getView(R.id.tv_snapkey);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        ImageView ivTitle = (ImageView) helper.getView(R.id.iv_title);
        ImageView ivStatus = (ImageView) helper.getView(R.id.iv_status);

        // A null item leaves the row untouched, even though its views were already looked up.
        if (item == null) {
            return;
        }
        tvSnapKey.setText(item.getSnapKey());
        tvTime.setText(item.getTimeStr(false));
        // A color id of 0 means no override, so the texts keep whatever color the row view already
        // has.
        if (item.getStringColorId() != 0) {
            tvSnapKey.setTextColor(context.getResources().getColor(item.getStringColorId()));
            tvTime.setTextColor(context.getResources().getColor(item.getStringColorId()));
        }
        // A title resource id of 0 leaves the image view showing its current image.
        if (item.getTitleResId() != 0) {
            ivTitle.setImageResource(item.getTitleResId());
        }
        // The status image is set on every bind, with no zero check.
        ivStatus.setImageResource(item.getStatusImgId());
    }

}
