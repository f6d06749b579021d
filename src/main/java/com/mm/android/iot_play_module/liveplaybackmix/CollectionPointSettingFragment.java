/*
 * Shows the saved collection points of one device channel, taken from the launch arguments, and
 * lets the user delete one or all of them. Deletes go through confirm dialogs to a
 * "DeleteCollection" service call on the shared service client. Each success updates the local
 * list and adapter, or switches to the empty view, then asks the service for the point list again.
 * Row editing is driven by the adapter's listener classes, which reach back into this fragment's
 * fields and dialogs. On destroy, the current list is posted on the event bus and pending service
 * calls are cancelled.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.lib.http.bean.IOTServiceParam;
import com.lc.stl.http.ApiResult;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.entity.IOTDeleteCollectionPointsRequest;
import com.mm.android.iot_play_module.entity.response.IOTCollectionPointResponse;
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.iot_play_module.liveplaybackmix.eventbus.CollectionChangedEvent;
import com.mm.android.iot_play_module.model.IotServiceController;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CollectionPointSettingFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {
    /**
     * One client per fragment, created in onCreate, used for every delete, rename and refresh, and
     * cancelled in onDestroy.
     */
    IotServiceController serviceClient;

    /**
     * The list the adapter shows, shared with the rename listeners and posted to the event bus on
     * destroy; it stays null if the arguments lack "fav_point_list".
     */
    ArrayList<FavAdapterItemBean> favPoints;
    private CommonTitle titleBar;
    CommonListAdapter<FavAdapterItemBean> adapter;
    private ListView listView;

    /**
     * Device serial, channel index and product id identify the target channel in every service
     * request and in the channel cache lookup.
     */
    String deviceSnCode;
    int channelIndex;
    String productId;

    /**
     * Passes the activity's extras straight through as arguments, so the key names read in
     * onCreate must match what the caller put in.
     */
    public static CollectionPointSettingFragment newInstance(Bundle extras) {
        CollectionPointSettingFragment fragment = new CollectionPointSettingFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Returning true consumes the back key and finishes with RESULT_OK instead of the default pop.
     */
    @Override
    public boolean onBackPressed() {
        finishWithResult();
        return true;
    }

    /**
     * Does nothing if the fragment is already detached, since there is no activity to give a
     * result to.
     */
    private void finishWithResult() {
        if (null == getActivity()) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceClient = new IotServiceController(CollectionPointSettingFragment.class.getSimpleName());
        // Each key is read only if present, so missing keys leave the field at null or 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey("DEVICE_SNCODE")) {
                deviceSnCode = bundle.getString("DEVICE_SNCODE");
            }
            if (bundle.containsKey("CHANNEL_INDEX")) {
                channelIndex = bundle.getInt("CHANNEL_INDEX");
            }
            if (bundle.containsKey("productId")) {
                productId = bundle.getString("productId");
            }
            if (bundle.containsKey("fav_point_list")) {
                favPoints = (ArrayList<FavAdapterItemBean>) bundle.getSerializable("fav_point_list");
            }
        }
        // The adapter is built once here and reused when the view is recreated, so it keeps
        // pointing at the same favPoints list.
        if (adapter == null) {
            adapter = new CollectionPointAdapter(this, R.layout.iot_play_module_collection_point_item,
                    favPoints, getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iot_play_module_collection_point_setting_layout, container, false);
        titleBar = view.findViewById(R.id.title);
        titleBar.initView(R.drawable.play_module_common_title_back,
                R.drawable.play_module_common_title_delete_selector,
                R.string.play_module_video_collection_title);
        listView = view.findViewById(R.id.list_view);
        // The adapter already exists from onCreate, so a recreated view rebinds the same data
        // without fetching it again.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Posted before the client is cancelled so listeners receive the list as it stands after
        // any deletes and renames.
        EventBus.getDefault().post(new CollectionChangedEvent(favPoints));
        if (null != serviceClient) {
            serviceClient.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void onTitleClick(int clickLocation) {
        // 0 finishes like the back key; 2 starts the delete-all flow; other values are ignored.
        switch (clickLocation) {
            case 0:
                finishWithResult();
                break;
            case 2:
                //全部删除
                showDeleteConfirmDialog(true, null);
                break;
        }
    }

    /**
     * Built lazily once and shared by every row, with the same black cover for loading, empty URL
     * and failure; RGB_565 uses 2 bytes per pixel instead of 4.
     */
    final DisplayImageOptions getImageOptions() {
        if (null == imageOptions) {
            imageOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.play_module_fav_cover_black)
                    .showImageForEmptyUri(R.drawable.play_module_fav_cover_black)
                    .showImageOnFail(R.drawable.play_module_fav_cover_black)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return imageOptions;
    }

    private DisplayImageOptions imageOptions;

    /**
     * Entry point for both delete paths: deleteAll true comes from the title bar, false with a
     * bean comes from a row's edit dialog.
     */
    final void showDeleteConfirmDialog(final boolean deleteAll, final FavAdapterItemBean bean) {
        if (null == getActivity()) {
            return;
        }
        // The dialog is shown only while the fragment is added and on screen, so a late tap after
        // leaving does nothing.
        if (isAdded() && isVisible()) {
            new LCAlertDialog.Builder(getActivity())
                    .setTitle(R.string.common_hint)
                    .setMessage(R.string.device_mid_delete_dialog_title)
                    .setRightButton(R.string.common_confirm, (dialog, which, checkState) -> onSingleDeleteConfirmed(deleteAll, bean, dialog, which, checkState))
                    .setLeftButton(R.string.common_cancel, null)
                    .build().show(getFragmentManager(), "");
        }
    }

    /**
     * Picks the next step. Delete-all always gets a second tip dialog. A single delete gets one
     * only when two or fewer points remain: with 2 points it shows the tip, with 3 it deletes at
     * once.
     */
    private void onSingleDeleteConfirmed(boolean deleteAll, FavAdapterItemBean bean, LCAlertDialog dialog, int which, boolean checkState) {
        if (deleteAll) {
            showDeleteTipDialog(true, bean);
        } else if (favPoints.size() <= 2) {
            showDeleteTipDialog(false, bean);
        } else {
            deleteCollectionPoint(bean);
        }
    }

    /**
     * Second confirmation, with a different message; confirming it runs the delete that the first
     * dialog chose.
     */
    private void showDeleteTipDialog(final boolean deleteAll, final FavAdapterItemBean bean) {
        if (null == getActivity()) {
            return;
        }
        if (isAdded() && isVisible()) {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity())
                    .setTitle(R.string.common_hint)
                    .setMessage(R.string.play_module_media_play_delete_collections_timed_curse_tip)
                    .setRightButton(R.string.common_confirm, (dialog, which, checkState) ->
                            onDeleteTipConfirmed(deleteAll, bean, dialog, which, checkState))
                    .setLeftButton(R.string.common_cancel, null);
            builder.build().show(getFragmentManager(), "");
        }
    }

    private void onDeleteTipConfirmed(boolean deleteAll, FavAdapterItemBean bean, LCAlertDialog dialog, int which, boolean checkState) {
        if (deleteAll) {
            deleteAllCollectionPoints();
        } else {
            deleteCollectionPoint(bean);
        }
    }


    /**
     * Sends a one-item delete request; the progress dialog stays up until the callback or the
     * later refresh dismisses it.
     */
    private void deleteCollectionPoint(final FavAdapterItemBean bean) {
        showProgressDialog(R.layout.iot_play_module_common_progressdialog_layout);
        ArrayList<String> pointIds = new ArrayList<>();
        // The point's name is what goes into the id list, so names must stay unique, which the
        // rename check enforces.
        pointIds.add(bean.getName());
        IOTDeleteCollectionPointsRequest delete = new IOTDeleteCollectionPointsRequest(pointIds);
        IOTServiceParam param = new IOTServiceParam.Builder(deviceSnCode, productId)
                .channelId(String.valueOf(channelIndex))
                .inputData(delete)
                .service("DeleteCollection").builder();
        serviceClient.doService(param, new TaskErrorInterceptor<Void>() {
            @Override
            public boolean onFailure(ApiResult result) {
                // Callbacks may arrive after the fragment has left; isActive guards every UI
                // touch.
                if (isActive()) {
                    dismissProgressDialog();
                    showToast(R.string.device_setting_delete_failed);
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                super.onSuccess(result);
                if (isActive()) {
                    dismissProgressDialog();
                    // With one point left the whole list is cleared and the empty view shown
                    // instead of removing the item, so 1 becomes 0 and the title delete button is
                    // hidden; with 3, the bean is removed and 2 rows remain.
                    if (favPoints.size() == 1) {
                        showEmptyState();
                    } else {
                        favPoints.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                    // Its callbacks only dismiss the progress dialog; the list on screen was
                    // already updated locally before this call.
                    refreshCollectionPoints();
                }
            }
        });
    }

    /**
     * Empties the shared list, hides the delete icon and the list, and shows the "tv_none" view
     * found through the list's parent layout.
     */
    private void showEmptyState() {
        favPoints.clear();
        adapter.notifyDataSetChanged();
        titleBar.setVisibleRight(View.GONE);
        listView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    /**
     * Sends one request that carries every point's name.
     */
    private void deleteAllCollectionPoints() {
        showProgressDialog(R.layout.iot_play_module_common_progressdialog_layout);
        ArrayList<String> pointIds = new ArrayList<>();
        for (FavAdapterItemBean bean : favPoints) {
            pointIds.add(bean.getName());
        }
        IOTDeleteCollectionPointsRequest delete = new IOTDeleteCollectionPointsRequest(pointIds);
        IOTServiceParam param = new IOTServiceParam.Builder(deviceSnCode, productId)
                .channelId(String.valueOf(channelIndex))
                .inputData(delete)
                .service("DeleteCollection").builder();
        serviceClient.doService(param, new TaskErrorInterceptor<Void>() {
            @Override
            public boolean onFailure(ApiResult result) {
                // Stricter than isActive: the UI is touched only if the fragment is also visible.
                if (null != getActivity() && isAdded() && isVisible()) {
                    dismissProgressDialog();
                    showToast(R.string.device_setting_delete_failed);
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                super.onSuccess(result);
                if (null != getActivity() && isAdded() && isVisible()) {
                    dismissProgressDialog();
                    showEmptyState();
                    refreshCollectionPoints();
                }
            }
        });
    }

    /**
     * True only while the fragment has an activity and is added; visibility is not required.
     */
    @Override
    public boolean isActive() {
        if (null == getActivity()) {
            return false;
        }
        return isAdded();
    }

    /**
     * Builds the cache key from serial, channel index as text, and product id; the result can be
     * whatever the cache holds for that key.
     */
    private LCMediaChannel getMediaChannel() {
        String uuid = UuidUtils.buildUuid(deviceSnCode, channelIndex + "", productId);
        return ChannelCache.INSTANCE.getChannel(uuid);
    }

    private void refreshCollectionPoints() {
        LCMediaChannel mediaChannel = getMediaChannel();
        serviceClient.getCollectionPoints(mediaChannel, new TaskErrorInterceptor<IOTCollectionPointResponse>() {
            @Override
            public boolean onFailure(ApiResult result) {
                super.onFailure(result);
                if (isActive()) {
                    dismissProgressDialog();
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult<IOTCollectionPointResponse> response) {
                super.onSuccess(response);
                if (isActive()) {
                    dismissProgressDialog();
                }
            }
        });
    }
}
