/*
 * Binds each saved point in the settings list to a row. The cover image is resized from the screen
 * width, the point's name is shown, and its picture is loaded through a decoder keyed by the
 * device serial. The edit icon gets an EditClickListener that carries this adapter and the row's
 * item, so the edit, rename and delete steps can reach the owning fragment through it.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.base.play_commponent.helper.DeviceImageDecoder;
import app.base.DecoderImageLoader;

import java.util.List;

/**
 * Holds the owning fragment so row listeners can reach its list, service client, dialogs and
 * shared image options.
 */
class CollectionPointAdapter extends CommonListAdapter<FavAdapterItemBean> {
    final CollectionPointSettingFragment fragment;

    CollectionPointAdapter(CollectionPointSettingFragment fragment, int layoutId, List<FavAdapterItemBean> data, Context context) {
        super(layoutId, data, context);
        this.fragment = fragment;
    }

    /**
     * Runs for every visible row and rebuilds the layout size, name, image and click listener each
     * time, because views are recycled between items.
     */
    @Override
    public void convert(ViewHolder holder, final FavAdapterItemBean item, int position, ViewGroup parent) {
        ImageView ivCover = (ImageView) holder.getView(R.id.image);
        TextView tvCollectionPointName = (TextView) holder.getView(R.id.tv_collection_point_name);
        ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);
        // cover is 2/5 of the screen width, 16:9 plus 10dp
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // Multiplying before dividing keeps integer precision: on a 1080 px wide screen, 1080*2 =
        // 2160, /5 = 432 px wide, and 432*9/16 = 243 px high before the 10dp is added (the
        // dp-to-px result depends on screen density).
        int width = ivCover.getContext().getResources().getDisplayMetrics().widthPixels;
        width = width * 2;
        width = width / 5;
        params.height = width * 9 / 16 + ViewUtils2.dip2px(ivCover.getContext(), 10.0F);
        params.width = width;
        ivCover.setLayoutParams(params);
        tvCollectionPointName.setText(item.getName());
        DecoderImageLoader.displayImage(item.getPicUrl(), ivCover, fragment.getImageOptions(),
                new DeviceImageDecoder(item.getDeviceSnCode()));
        // A new listener is made on every bind so a recycled row always edits the item it
        // currently shows, not an earlier one.
        ivEdit.setOnClickListener(new EditClickListener(this, item));
    }
}
