/*
 * Handles a click on the control whose view tag carries a new favorite-point name. It checks the
 * name is non-empty and not already in the selected window's "COLLECTION_POINT_INFOS" list. It
 * then sends the name, the picture URL and the channel's device serial to the device-group API. A
 * CollectionPointSaveHandler, built with the window id and name captured here, receives the result
 * and reads this object's fields to update the list. Every exit path calls trackViewOnClick before
 * returning.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreno.videoview.command.ChannelInfo;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.adapter.FavPointRvAdapter;
import com.mm.android.playmodule.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

class CollectionPointClickListener implements View.OnClickListener {

    /**
     * These fields are read by CollectionPointSaveHandler through its clickListener reference, so
     * they must stay valid until the save result arrives.
     */
    final PanoramaViewFragment fragment;
    final String picUrl;
    final CollectionPointNameDialog nameDialog;
    final FavPointRvAdapter adapter;
    final RecyclerView recyclerView;

    CollectionPointClickListener(PanoramaViewFragment fragment, String url, CollectionPointNameDialog dialog, FavPointRvAdapter adapter, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.picUrl = url;
        this.nameDialog = dialog;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The tag must be a String or null; any other object makes this cast throw
        // ClassCastException.
        String tag = (String) v.getTag();
        // TextUtils.isEmpty covers both a null tag and "", so both get the "name must not be
        // empty" toast.
        if (TextUtils.isEmpty(tag)) {
            fragment.showToast(R.string.play_module_media_play_collection_name_not_null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Without a video view there is no selected window to attach the point to, so the click is
        // dropped without any message.
        if (fragment.getVideoView() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The window id is captured now so the handler can later drop the result if the user has
        // selected another window by then.
        int winId = fragment.getVideoView().getSelectedWinID();
        ChannelInfo channelInfo = (ChannelInfo) fragment.getVideoView().getPlayerSource2(winId);
        if (channelInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The list may be absent (null) for a window with no saved points yet; that case counts as
        // "no duplicate".
        ArrayList<FavAdapterItemBean> collectionPointInfos = (ArrayList<FavAdapterItemBean>) fragment.getVideoView().getWindowData(winId, "COLLECTION_POINT_INFOS");

        boolean isExisted = false;
        if (collectionPointInfos != null && collectionPointInfos.size() > 0) {
            for (FavAdapterItemBean bean : collectionPointInfos) {
                // Matching uses String.equals, so it is exact and case-sensitive: "Door" and
                // "door" are treated as different names.
                if (tag.equals(bean.getName())) {
                    isExisted = true;
                    break;
                }
            }
        }
        if (isExisted) {
            fragment.showToast(R.string.play_module_media_play_collection_name_exist);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Both the loading bar and the progress dialog are hidden again in
        // CollectionPointSaveHandler.onMessage once the request answers.
        if (fragment.favLoadingBar != null)
            fragment.favLoadingBar.setVisibility(View.VISIBLE);
        fragment.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        String deviceSn = channelInfo.getDeviceSn();
        CollectionPointInfo collectionPointInfo = new CollectionPointInfo(
                (String) v.getTag(),
                picUrl, deviceSn);
        int channelIndex = channelInfo.getChannelIndex();
        ProviderRouter.getDeviceGroupApi().updateCollectionPointInfo(deviceSn,
                channelIndex, collectionPointInfo,
                new CollectionPointSaveHandler(this, winId, tag));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
