/*
 * Builds the summer offset labels from string resources once, at construction, in the fixed order
 * 30, 45, 60, 90 and 120. The intent and destroy hooks do nothing, so the list never changes
 * afterwards.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Context;

import android.content.Intent;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.ArrayList;

public class SummerOffsetPresenter implements MvpPresenter {

    /**
     * Index order follows the order in which labels are added, so index 0 is the 30 label and
     * index 4 is the 120 label.
     */
    protected ArrayList<String> offsetLabels;

    public SummerOffsetPresenter(Context context) {
        offsetLabels = new ArrayList<String>();
        offsetLabels.add(context.getResources().getString(R.string.mobile_common_summer_offset_30));
        offsetLabels.add(context.getResources().getString(R.string.mobile_common_summer_offset_45));
        offsetLabels.add(context.getResources().getString(R.string.mobile_common_summer_offset_60));
        offsetLabels.add(context.getResources().getString(R.string.mobile_common_summer_offset_90));
        offsetLabels.add(context.getResources().getString(R.string.mobile_common_summer_offset_120));
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {

    }
}
