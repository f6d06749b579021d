/*
 * Extends the MVP view contract so presenters can obtain a Context and start activities.
 */
package com.lc.btl.base;

import android.content.Context;
import android.content.Intent;

import com.lc.stl.mvp.MvpView;

public interface ActivityView extends MvpView {

    Context getContext();
    void startActivity(Intent intent);
}
