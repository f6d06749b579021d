/*
 * ViewInflater.bindLayout calls these in order: getRootLayoutId, beforeViewBind, bindView, then
 * afterViewBind except for Fragments.
 */
package com.lc.btl.view;

import android.os.Bundle;
import android.view.View;

public interface LayoutBindable {

    int getRootLayoutId();

    void beforeViewBind(View rootView);

    void bindView(View rootView);

    void afterViewBind(View rootView, Bundle savedInstanceState);
}
