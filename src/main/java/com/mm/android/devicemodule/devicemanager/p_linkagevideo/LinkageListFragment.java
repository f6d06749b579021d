/*
 * An older linked-camera list built on a ListView, with a swipe menu for deleting links. onCreate
 * picks the device type and LinkageModel from the arguments, onViewCreated finds the views and
 * sets up the title, and onActivityCreated starts the first loadLinkages, so the views exist
 * before any result arrives. Loaded rows go into linkageList, which LinkageInfoAdapter shows, and
 * refreshAdapter also decides from the owner's current online state whether linkage is enabled. A
 * delete removes the row at once, sends it to the model, and puts it back on failure unless the
 * code is 3028; adding goes through AddLinkageActivity and reloads on an OK result.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.LinkageInfoAdapter;
import com.mm.android.devicemodule.devicemanager.model.LinkageDataSource;
import com.mm.android.devicemodule.devicemanager.model.LinkageModel;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl2;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测联动
 */
@Deprecated
@SuppressLint("HandlerLeak")
public class LinkageListFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeListAdapter.OnMenuItemClickListener {

    private View rootView;
    private CommonTitle titleBar;
    private ListView listView;
    private LinkageInfoAdapter adapter;
    /**
     * Set only for the Ap type; it drives the title's add button and the online check in
     * refreshAdapter.
     */
    private DHAp apInfo;

    /**
     * This layout and contentLayout are shown one at a time, as updateEmptyState sets them.
     */
    private LinearLayout emptyLayout;
    private LinearLayout contentLayout;

    private LinkageModel linkageModel;
    /**
     * Created on the first loadLinkages and reused by later loads until onDestroyView cancels it
     * and sets it to null.
     */
    private MessageHandler callback;
    private String deviceId;
    private String productId;
    private ELinkageDevType devType = ELinkageDevType.Device;

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // An offline access point gets a dimmed add icon and a disabled right button. Every other
        // case, including non-Ap types where apInfo is null, gets the active one; the choice is
        // made once, when the view is created.
        if (apInfo != null && DHAp.ApStatus.offline.name().equalsIgnoreCase(apInfo.getApStatus())) {
            titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_add_d, R.string.link_camera);
            titleBar.setEnableRight(false);
        } else {
            titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_add, R.string.link_camera);
            titleBar.setEnableRight(true);
        }
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // Position 0 is back and finishes the host activity; position 2 is add.
                if (position == 0) {
                    getActivity().finish();
                } else if (position == 2) {
                    //判断是绑定限制最大返回
                    if (linkageList != null && linkageList.size() >= 4) {
                        // With 4 or more links, for example 4, only the limit toast shows and the
                        // add screen does not open.
                        showToast(R.string.device_manager_ap_linkage_max_limit);
                        return;
                    }
                    // Below the limit, for example with 3 links, the add screen opens with no
                    // selected row.
                    openAddLinkage(-1);
                }
            }
        });
    }

    /**
     * 加载联动列表
     */
    private void loadLinkages() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        // The handler is built once and reused, so its isAdded check is what guards results that
        // land after detachment.
        if (callback == null) {
            callback = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if ((!LinkageListFragment.this.isAdded()) || (LinkageListFragment.this.getActivity() == null)) {
                        return;
                    }
                    LinkageListFragment.this.dismissProgressDialog();
                    // Success replaces the whole list. On failure only a toast appears, and the
                    // shown rows and the empty state stay as they were.
                    if (msg.what == 1) {
                        List<LinkageInfo> linkages = (List) msg.obj;
                        linkageList.clear();
                        linkageList.addAll(linkages);
                        refreshAdapter();
                        updateEmptyState();
                    } else {
                        showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                    }

                }
            };
        }

        linkageModel.queryLinkages(callback);
    }

    /**
     * Creates the adapter lazily on first use, bound to linkageList and to this fragment as menu
     * listener; later calls only notify it. Each call then recomputes whether the owner is online,
     * defaulting to false when the device or IoT record is missing, and passes the result to
     * setLinkageEnabled.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new LinkageInfoAdapter(R.layout.item_linkage_list, linkageList, getActivity(), this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        boolean isDeviceOnline = false;
        if (devType == ELinkageDevType.Device) {
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            if (dhDevice != null) {
                // Plain devices use DeviceChecks.isOfflineDevice.
                isDeviceOnline = !DeviceChecks.isOfflineDevice(dhDevice);
            }
        } else if (devType == ELinkageDevType.Ap) {
            // Access points count as online only when their status matches ApStatus.online,
            // ignoring case; IoT products count as online unless their status is offline.
            isDeviceOnline = DHAp.ApStatus.online.name().equalsIgnoreCase(apInfo.getApStatus());
        } else if (devType == ELinkageDevType.Iot) {
            DHIot dhIot = ProviderRouter.getDeviceManagerApi().getIot(deviceId, productId);
            if (dhIot != null) {
                isDeviceOnline = !"offline".equalsIgnoreCase(dhIot.getStatus());
            }
        }
        adapter.setLinkageEnabled(isDeviceOnline);

    }


    /**
     * 弹出删除提示对话框
     *
     * @param position
     */
    private void showDeleteDialog(final int position) {
        // Cancel only closes the dialog; Delete calls deleteLinkage with the row position captured
        // when the menu was used.
        BaseDialogFragment deleteAlarmDialog = new LCAlertDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.device_manager_ap_delete_linkage_tip)).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean isValidInput) {
                deleteLinkage(position);
            }
        }).build();
        deleteAlarmDialog.show(getFragmentManager(), deleteAlarmDialog.getClass().getName());
    }

    /**
     * Removes the row from linkageList before the model replies, so it disappears at once. The
     * single-item list goes to queryAllLinkages, and the handler settles the outcome.
     */
    private void deleteLinkage(final int position) {
        // Positions past the end, for example 5 in a 5-row list, are ignored with no dialog and no
        // request.
        if (position >= linkageList.size()) {
            return;
        }
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        final LinkageInfo deleteItem = linkageList.get(position);
        List<LinkageInfo> deleteList = new ArrayList<>();
        deleteList.add(deleteItem);
        linkageList.remove(deleteItem);
        MessageHandler sendHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if ((!LinkageListFragment.this.isAdded()) || (LinkageListFragment.this.getActivity() == null)) {
                    return;
                }
                LinkageListFragment.this.dismissProgressDialog();
                if (msg.what == 1) {
                    refreshAdapter();
                } else {
                    int resultCode = msg.arg1;
                    // Error 3028 leaves the row removed with no toast; any other error shows its
                    // message and reinserts the item at its old index. Example: deleting row 2 of
                    // [A,B,C] leaves [A,B], and a failure with another code restores [A,B,C].
                    if (resultCode != 3028) {
                        showToast(ErrorMessages.getErrorMessage(resultCode, getActivity()));
                        linkageList.add(position, deleteItem);
                    }
                    refreshAdapter();
                }

                // Runs after every outcome, so the empty layout appears when the last row was
                // removed.
                updateEmptyState();
            }
        };
        linkageModel.queryAllLinkages(deleteList, sendHandler);
    }

    /**
     * 更新空列表的状态
     */
    protected void updateEmptyState() {
        if (linkageList == null || linkageList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shared list: the adapter is built on it, item clicks index it by position, and deleteLinkage
     * edits it before the model replies.
     */
    private List<LinkageInfo> linkageList = new ArrayList<>();

    /**
     * 打开添加联动页面
     */
    private void openAddLinkage(int resultItemIndex) {
        // Sends the same extras as the newer list. This method applies no row limit; the title
        // listener checks it before calling.
        Intent intent = new Intent(getActivity(), AddLinkageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("result_object_list", (Serializable) linkageList);
        bundle.putSerializable("DHAP_INFO", apInfo);
        bundle.putSerializable("be_linkage_device_id", deviceId);
        bundle.putSerializable("product_id", productId);
        bundle.putInt("result_objcet_index", resultItemIndex);
        intent.putExtras(bundle);
        // Request code 1 is the code onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    /**
     * Picks the playback route by devType; the Ap route also needs the id from apInfo and the Iot
     * route needs productId. Does nothing when detached.
     */
    private void openLinkedDevice(LinkageInfo item, String devId, String channelId) {
        if (getActivity() == null) {
            return;
        }
        if (devType == ELinkageDevType.Device) {
            ProviderRouter.getPlaybackRouter().gotoLinkageLivePlay(getActivity(), devId, channelId, item, this.deviceId, false);
        } else if (devType == ELinkageDevType.Ap) {
            ProviderRouter.getPlaybackRouter().gotoLinkagePlay(getActivity(), devId, channelId, apInfo.getApId(), item, this.deviceId, false);
        } else if (devType == ELinkageDevType.Iot) {
            ProviderRouter.getPlaybackRouter().gotoLinkageRecordPlay(getActivity(), devId, channelId, productId, item, this.deviceId, false);
        }
    }

    private void initView() {
        titleBar = rootView.findViewById(R.id.title);
        contentLayout = rootView.findViewById(R.id.content_layout);
        listView = rootView.findViewById(R.id.alarm_set_linkage_listview);
        // Row taps reach onItemClick on this fragment.
        listView.setOnItemClickListener(this);
        emptyLayout = rootView.findViewById(R.id.no_alarm_set_linkage_layout);
        if (devType == ELinkageDevType.Device) {
            TextView tipTv = rootView.findViewById(R.id.tip);
            // Only plain devices set this tip, with every 配件 removed from the shared string.
            String strDesc = getString(R.string.device_manager_ap_linkage_tip).replace("配件", "");
            tipTv.setText(strDesc);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after onViewCreated has found the views the handler
        // updates.
        loadLinkages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only a successful return from request 1 reloads.
        if ((requestCode == 1) && (resultCode == -1)) {
            loadLinkages();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // product_id is tested before ap_id, so it decides the type when both are present; with
        // neither, the plain device model is used.
        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id");
            if (getArguments().containsKey("product_id")) {
                productId = getArguments().getString("product_id");
                linkageModel = new LinkageModelImpl2(productId, deviceId);
                devType = ELinkageDevType.Iot;
            } else if (getArguments().containsKey("ap_id")) {
                String apId = getArguments().getString("ap_id");
                apInfo = ProviderRouter.getDeviceManagerApi().getAp(deviceId, apId);
                linkageModel = new LinkageDataSource(deviceId, apId);
                devType = ELinkageDevType.Ap;
            } else {
                linkageModel = new LinkageModelImpl(deviceId);
                devType = ELinkageDevType.Device;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_linkage_list, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the handler is set to null, the next loadLinkages builds a new one.
        BaseHandler.cancelAndClear(callback);
        callback = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row can be opened here, and the position maps straight into linkageList.
        LinkageInfo linkageInfo = linkageList.get(position);
        openLinkedDevice(linkageInfo, linkageInfo.getLinkDeviceId(), linkageInfo.getLinkChannelId());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onMenuItemClick(int action, int id, int positon) {
        // Only the menu action R.id.ll_menu opens the delete dialog; other actions are ignored.
        if (action == R.id.ll_menu) {
            showDeleteDialog(positon);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initTitleBar, which uses the titleBar that initView finds.
        initView();
        initTitleBar();
    }
}
