// Stand-in for com.zhpan.bannerview.BaseViewHolder (io.github.zhpanvip:bannerviewpager 3.5, not served):
// the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
