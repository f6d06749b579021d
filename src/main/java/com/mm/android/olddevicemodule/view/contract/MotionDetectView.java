/*
 * View contract that exposes a context, region text, a count, the device serial and a
 * two-dimensional byte array of images. It takes a CFG_MOTION_INFO per index, a range, region
 * displays, dialogs with a cancel listener, and page openings.
 */
package com.mm.android.olddevicemodule.view.contract;

import android.content.Context;
import android.content.DialogInterface;

import com.company.NetSDK.CFG_MOTION_INFO;

public interface MotionDetectView{
    void showMessage3(String message);

    Context getContext();

    void setRange(int min, int max);

    void setMotionInfo(int index, CFG_MOTION_INFO configInfo);

    CFG_MOTION_INFO getMotionInfo();

    void showRegion(int index, int num, String tip);

    byte[][] getImages();

    void showDialog(int num, boolean flag, DialogInterface.OnCancelListener onCancelListener);

    int getCount();

    /** Serial number of the device whose motion areas are set. */
    String getDeviceSn();

    String getRegion();

    void onSave();

    void openPage(Context context, int num);

    void showLoadingDialog();

    void showLoading();

}
