/*
 * RecyclerView adapter that shows advertisement images from AdvertiseInfo items. Each bind loads
 * the picture through AdvertiseManager, reports a view event and sends a "show" event. It then
 * sizes the cell from the screen width and sets a click handler. The click handler sends
 * "checkedClose", runs the ad's URL through ActionHelper and reports a click.
 */
package com.lc.lib.adpater.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.lib.R;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.adv.AdvertiseManager;
import com.mm.android.adv.entity.AdvertiseInfo;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.jjevent.bean.AndroidAdvertisementClick;
import com.mm.android.mobilecommon.jjevent.bean.AndroidAdvertisementView;

public class FreshAdapter extends CommonRecyclerViewAdapter<AdvertiseInfo> {


    public FreshAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.fresh_item);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final AdvertiseInfo info, int position) {
        final ImageView imageView = holder.findViewById(R.id.img);
        // A null item loads an empty picture URL.
        AdvertiseManager.getInstance(context).displayWindowAd(imageView, info != null ? info.getPicUrl() : "");
        if (info != null && !info.getPicUrl().isEmpty()) {
            //广告浏览的上报
            new AndroidAdvertisementView().setTimestamp(System.currentTimeMillis())
                    .setAdsPosition("blank")
                    .setAdsId(info.getId())
                    .report();
        }
        // Each bind sends this, so binding the same item again reports it again.
        sendAdvertise(info.getId(), "show");


        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cell is the screen width minus 39dp, halved, with the height at a 168:93 ratio; at
        // 1080px and density 3 this gives 481 by 266 pixels.
        int width = ((int) (widthPixels - 39 * density)) / 2;
        int height = (width * 93) / 168;
        params.width = width;
        params.height = height;
        // Odd positions get a 5dp left margin and even positions a 5dp right margin.
        if (position % 2 != 0) {
            params.leftMargin = (int) (5 * density);
        } else {
            params.rightMargin = (int) (5 * density);
        }

        holder.getConvertView().setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAdvertise(info.getId(), "checkedClose");
                // The adapter's context must be an Activity, since it is cast here.
                ActionHelper.doAction((Activity) context, info.getUrl());
                //广告点击的上报
                new AndroidAdvertisementClick().setTimestamp(System.currentTimeMillis())
                        .setAdsPosition("blank")
                        .setAdsId(info.getId())
                        .report();
            }
        });
    }

    /**
     * Forwards to AdvertiseManager with a null third argument.
     */
    private void sendAdvertise(long id, String event) {
        AdvertiseManager.getInstance(context).sendAdvertise(id, event, null);
    }


}
