/*
 * Set through ViewInflater.setOnViewLoadListener; bindLayout calls it before beforeViewBind.
 */
package com.lc.btl.view;

import android.content.Context;
import android.view.View;

/**
 * 让外部查看，是否有新加载出来的view
 */
public interface ViewLoadListener {
    void onViewLoaded(Context context, View view);
}
