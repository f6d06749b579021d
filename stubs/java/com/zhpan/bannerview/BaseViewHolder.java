// Stand-in for BannerViewPager (com.zhpan.bannerview), which is not served as a jar: the holder of
// one banner page, with the members the in-tree adapters use.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view of one banner page.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
