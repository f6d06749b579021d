/*
 * Binds each collection point to a row: a cover sized from the screen width, the point's name, and
 * its thumbnail loaded through the fragment's shared display options with a decoder tied to the
 * device serial. Each bind attaches a fresh EditClickListener to the edit icon. The adapter keeps
 * the owning fragment so these listeners can reach its delete and rename flows.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import app.base.DecoderImageLoader;

import java.util.List;

class PointListAdapter extends CommonListAdapter<FavAdapterItemBean> {
    final CollectionPointSettingFragment fragment;

    PointListAdapter(CollectionPointSettingFragment settingFragment, int laytoutId, List<FavAdapterItemBean> datas, Context context) {
        super(laytoutId, datas, context);
        fragment = settingFragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, final FavAdapterItemBean bean, int position, ViewGroup parent) {
        ImageView image = (ImageView) viewHolder.getView(R.id.image);
        TextView name = (TextView) viewHolder.getView(R.id.tv_collection_point_name);
        ImageView edit = (ImageView) viewHolder.getView(R.id.iv_edit);
        // Cover takes 2/5 of the screen width at 16:9, plus 10dp
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // Integer maths, so width*2 is rounded down after dividing by 5: on a 1080 px screen the
        // width is 432 and the height is 432*9/16 = 243, plus 10dp (30 px at density 3), giving
        // 273.
        params.width = image.getContext().getResources().getDisplayMetrics().widthPixels * 2 / 5;
        params.height = params.width * 9 / 16 + ViewUtils2.dip2px(image.getContext(), 10.0F);
        image.setLayoutParams(params);
        name.setText(bean.getName());
        DecoderImageLoader.displayImage(bean.getPicUrl(), image, fragment.getDisplayOptions(), new DeviceFileImageDecoder(bean.getDeviceSnCode()));
        // A new listener is set on every bind because rows are recycled; it must carry the bean
        // now shown, not one from an earlier row.
        edit.setOnClickListener(new EditClickListener(this, bean));
    }
}
