/*
 * Presenter contract for editing time slices: it returns them as an ArrayList with a text summary,
 * saves them and takes activity results.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.ArrayList;

public interface TimeSliceEditView extends MvpPresenter {
    void saveTimeSlices();

    String getSliceText();

    ArrayList<TimeSlice> getTimeSlices();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
