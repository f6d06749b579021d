/*
 * Receives the answer to the save request started by CollectionPointClickListener for one window
 * and point name. If the fragment view and video view still exist, it first hides the loading
 * indicators, then drops the answer when another window has been selected meanwhile. On success
 * (what == 1) it evicts the returned picture URL from the image loader caches and adds the point
 * to the window's stored list unless the name is already there. It then writes the list back,
 * refreshes or creates the list adapter and scrolls to the end. Any other code shows a failure
 * toast.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;

class CollectionPointSaveHandler extends MessageHandler {

    final CollectionPointClickListener clickListener;
    final int winId;
    final String tag;

    CollectionPointSaveHandler(CollectionPointClickListener clickListener, int winId, String tag) {
        this.clickListener = clickListener;
        this.winId = winId;
        this.tag = tag;
    }

    @Override
    public void onMessage(Message msg) {
        // If the fragment's view is gone, nothing is touched, including the loading bar and
        // progress dialog.
        if (!clickListener.fragment.isViewAlive())
            return;
        if (clickListener.fragment.getVideoView() == null)
            return;
        ViewUtils2.setVisibility(clickListener.fragment.favLoadingBar, View.GONE);
        clickListener.fragment.dismissProgressDialog();
        // This runs after the indicators are hidden, so they clear even when the answer is
        // discarded for a window that is no longer selected.
        if (winId != clickListener.fragment.getVideoView().getSelectedWinID()) {
            return;
        }
        if (msg.what == 1) {
            String url = (String) msg.obj;
            LogUtils.debug("PTZ", url);

            /**
             * お気に入りリストを取得する
             */
            ArrayList<FavAdapterItemBean> collectionPointInfos
                    = (ArrayList<FavAdapterItemBean>) clickListener.fragment.getVideoView().getWindowData(winId, "COLLECTION_POINT_INFOS");

            if (clickListener.nameDialog.isVisible())
                clickListener.nameDialog.dismiss();
            clickListener.fragment.setViewEnabled(clickListener.fragment.favMoreButton, true);
            if (collectionPointInfos == null) {
                collectionPointInfos = new ArrayList<FavAdapterItemBean>();
            }
            // The name is checked again because the list may have changed while the request was
            // pending. This loop does not break early, but the outcome is the same as the first
            // match.
            boolean isExisted = false;
            if (collectionPointInfos.size() > 0) {
                for (FavAdapterItemBean bean : collectionPointInfos) {
                    if (tag.equals(bean.getName())) {
                        isExisted = true;
                    }
                }
            }
            // The query part is cut off so the key matches the image path. For example,
            // "a/p.jpg?t=1" gives "a/p.jpg", and "a/p.jpg" stays as it is. A null or empty url is
            // used unchanged.
            String cacheKey;
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                cacheKey = url.substring(0, url.indexOf("?"));
            } else {
                cacheKey = url;
            }
            // The URL is evicted from both caches so the picture stored under this path is
            // reloaded rather than shown from a stale copy.
            MemoryCacheUtils.removeFromCache(cacheKey, ImageLoader
                    .getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(cacheKey, ImageLoader
                    .getInstance().getDiskCache());
            // When the name already exists, the old entry and its url are kept and no second entry
            // is added.
            if (!isExisted)
                collectionPointInfos.add(new FavAdapterItemBean(tag, url, clickListener.fragment.getDeviceSn(winId)));
            // The list is written back because it may be the new one created above when none was
            // stored.
            clickListener.fragment.getVideoView().putWindowData(winId,
                    "COLLECTION_POINT_INFOS",
                    collectionPointInfos);
            ViewUtils2.setVisibility(clickListener.fragment.favNoneText, View.GONE);
            if (clickListener.fragment.favRecyclerView != null)
                clickListener.fragment.favRecyclerView.setVisibility(View.VISIBLE);
            // Either way the scroll targets index size - 1, the newly appended item. For a list of
            // 3 points that is index 2.
            if (clickListener.adapter == null) {
                clickListener.fragment.setupFavList(clickListener.recyclerView, collectionPointInfos);
                clickListener.fragment.scrollFavToPosition(clickListener.fragment.favAdapter, collectionPointInfos.size() - 1);
            } else {
                clickListener.adapter.setItems(collectionPointInfos);
                clickListener.fragment.scrollFavToPosition(clickListener.adapter, collectionPointInfos.size() - 1);
            }
            if (clickListener.fragment.favAddButton != null) {
                // The scroll is posted so it runs on the UI thread after the current message
                // finishes, when the list changes can be laid out.
                clickListener.fragment.favAddButton.post(new ScrollToTopRunnable(this));
            }
        } else {
            clickListener.fragment.showToast(R.string.add_device_bind_failed);
        }
    }
}
