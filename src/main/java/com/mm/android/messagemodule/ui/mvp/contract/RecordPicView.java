/*
 * View contract for a record's pictures: showing a list of PicInfo pictures, the total count and
 * the linked RecordInfo.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.messagemodule.entity.PicInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RecordInfo;

import java.util.ArrayList;

public interface RecordPicView extends MvpView {
    void showPictures(ArrayList<PicInfo> pictures);

    void setTotalCount(int totalCount);

    void showRecord(RecordInfo recordInfo);
}
