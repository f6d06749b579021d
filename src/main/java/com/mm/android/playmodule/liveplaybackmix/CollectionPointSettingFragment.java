/*
 * Lists the saved collection points of one device channel and lets the user delete or rename them,
 * getting the device serial, channel and starting list from the fragment arguments. Each row's
 * edit icon leads through EditClickListener and EditDialogCallback either to confirmDeletePoint or
 * to a rename handled by ConfirmRenameListener and RenameResponseCallback. Deletes pass through
 * one or two confirmation dialogs and then deleteCollectionPoints. On success they shrink
 * pointList, or switch to the empty view once nothing is left. When the fragment is destroyed, the
 * list as it stands is posted on EventBus.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.playmodule.liveplaybackmix.f.FavoriteList;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CollectionPointSettingFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private ListView listView;
    String deviceSnCode;
    int channelIndex;
    /**
     * Filled from the "fav_point_list" argument in onCreate; removed entries, cleared entries and
     * renamed beans all show up in what onDestroy posts.
     */
    ArrayList<FavAdapterItemBean> pointList;
    CommonListAdapter<FavAdapterItemBean> adapter;
    private DisplayImageOptions displayOptions;

    /**
     * Sends the names of every current point in a single request, so one failure keeps all of them
     * and shows the failure toast.
     */
    private void deleteAllPoints() {
       showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        ArrayList<String> removeNames = new ArrayList<>();
        for (FavAdapterItemBean item : pointList) {
            removeNames.add(item.getName());
        }
        ProviderRouter.getDeviceGroupApi().deleteCollectionPoints(deviceSnCode, channelIndex, removeNames, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Skips the result if the fragment is detached or hidden, so no views are touched
                // after the screen has gone.
                if (getActivity() == null || !isAdded() || !isVisible()) {
                    return;
                }
                dismissProgressDialog();

                // Success needs both what == 1 and obj true; any other reply shows the failure
                // toast and leaves the list unchanged.
                if (msg.what == 1 && (boolean) msg.obj) {
                    showEmptyState();
                } else {
                    showToast(R.string.device_setting_delete_failed);
                }
            }
        });
    }

    /**
     * Removes one point by name; the bean is removed from pointList only after the server reports
     * success.
     */
    private void deletePoint(final FavAdapterItemBean bean) {
        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        ArrayList<String> removeNames = new ArrayList<>();
        removeNames.add(bean.getName());
        ProviderRouter.getDeviceGroupApi().deleteCollectionPoints(deviceSnCode, channelIndex, removeNames, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isActive()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1 && (boolean) msg.obj) {
                    // When the last point is deleted, the whole empty state is shown instead of
                    // just removing one row, so the list view and the delete-all button are hidden
                    // too.
                    if (pointList.size() == 1) {
                        showEmptyState();
                    } else {
                        pointList.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(R.string.device_setting_delete_failed);
                }
            }
        });
    }

    /**
     * Shared by the title-bar back button and the system back press, so the caller always gets
     * RESULT_OK however the screen is left.
     */
    private void finishWithResult() {
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Built lazily on first use and then reused for every row. RGB_565 stores each pixel in two
     * bytes instead of four. Loading, empty-URI and failed loads all show the same black cover.
     */
    final DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.play_module_fav_cover_black)
                    .showImageForEmptyUri(R.drawable.play_module_fav_cover_black)
                    .showImageOnFail(R.drawable.play_module_fav_cover_black)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return displayOptions;
    }

    /**
     * The bundle should carry DEVICE_SNCODE, CHANNEL_INDEX and fav_point_list; onCreate reads each
     * key only if it is present.
     */
    public static CollectionPointSettingFragment newInstance(Bundle bundle) {
        CollectionPointSettingFragment collectionPointSettingFragment = new CollectionPointSettingFragment();
        collectionPointSettingFragment.setArguments(bundle);
        return collectionPointSettingFragment;
    }

    /**
     * The right item of the title bar is the delete-all button; it is hidden because there is nothing left
     * to delete.
     */
    private void showEmptyState() {
        // Clears the data before hiding the list, so what onDestroy later posts is empty after a
        // delete-all or a delete of the last point.
        pointList.clear();
        adapter.notifyDataSetChanged();
        titleBar.setVisibleRight(View.GONE);
        listView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    /**
     * First confirmation for any delete. A delete-all always leads on to the second dialog. A
     * single delete does so only when two or fewer points remain: with 3 points it deletes right
     * away, with 2 or 1 it asks again.
     */
    final void confirmDeletePoint(final boolean deleteAll, final FavAdapterItemBean bean) {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded() || !isVisible()) {
            return;
        }
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_hint)
                .setMessage(R.string.common_msg_del_confirm)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        if (deleteAll) {
                            confirmDeleteWithTip(true, bean);
                        } else {
                            if (pointList.size() <= 2) {
                                confirmDeleteWithTip(false, bean);
                            } else {
                                deletePoint(bean);
                            }
                        }
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build().show(getFragmentManager(), "");
    }

    /**
     * Second confirmation, with a different message. The delete-all button in the title bar comes
     * here directly with a null bean, skipping the first dialog.
     */
    private void confirmDeleteWithTip(final boolean deleteAll, final FavAdapterItemBean bean) {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded() || !isVisible()) {
            return;
        }
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_hint)
                .setMessage(R.string.play_module_media_play_delete_collections_timed_curse_tip)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        if (deleteAll) {
                            deleteAllPoints();
                        } else {
                            deletePoint(bean);
                        }
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build().show(getFragmentManager(), "");
    }

    /**
     * Needs only an attached, added fragment, unlike the dialog guards, which also require
     * visibility; callbacks that use it still run while the fragment is hidden.
     */
    @Override
    public boolean isActive() {
        if (getActivity() == null) {
            return false;
        }
        return isAdded();
    }

    @Override
    public boolean onBackPressed() {
        finishWithResult();
        // Returning true marks the back press as handled here, after the activity has been
        // finished with a result.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("DEVICE_SNCODE")) {
                deviceSnCode = bundle.getString("DEVICE_SNCODE");
            }
            if (bundle.containsKey("CHANNEL_INDEX")) {
                channelIndex = bundle.getInt("CHANNEL_INDEX");
            }
            if (bundle.containsKey("fav_point_list")) {
                // The cast is unchecked; the argument must hold an ArrayList of
                // FavAdapterItemBean.
                pointList = (ArrayList<FavAdapterItemBean>) bundle.getSerializable("fav_point_list");
            }
        }
        // The adapter is made once with the activity as context and this fragment as owner, so
        // rows can call back into the delete and rename flows.
        if (adapter == null) {
            adapter = new PointListAdapter(this, R.layout.play_module_collection_point_item, pointList, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_module_collection_point_setting_layout, container, false);

        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.play_module_common_title_back, R.drawable.play_module_common_title_delete_selector, R.string.play_module_video_collection_title);
        listView = (ListView) view.findViewById(R.id.list_view);
        // Rebinding the existing adapter after each view creation keeps the rows in line with
        // pointList.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy so listeners get the list as edited on this screen,
        // including renamed beans and removed entries.
        EventBus.getDefault().post(new FavoriteList(pointList));
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here rather than in onCreateView, once titleBar has been assigned.
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void onTitleClick(int mode) {
        // 0: back button, 2: delete-all button
        if (mode == 0) {
            finishWithResult();
        } else if (mode == 2) {
            confirmDeleteWithTip(true, null);
        }
    }
}
