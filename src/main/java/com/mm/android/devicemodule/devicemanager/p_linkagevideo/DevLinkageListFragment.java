/*
 * Shows the cameras linked to one device, access point or IoT product, and lets the user open one
 * for playback or go to the add-linkage screen. onCreate reads the arguments to choose the device
 * type and the matching LinkageModel. onViewCreated then builds the views and calls loadData,
 * whose MessageHandler fills linkageList and hands it to LinkageAdapter. Each row works out its
 * own online state when it is bound, and only online rows are clickable; a click routes through
 * openLinkedDevice by devType. An OK result from AddLinkageActivity, or a pending sFirstLoad flag
 * on resume, reloads the list.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.LinkageDataSource;
import com.mm.android.devicemodule.devicemanager.model.LinkageModel;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl2;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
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
 * 联动的设备列表
 */
@SuppressLint("HandlerLeak")
public class DevLinkageListFragment extends BaseFragment {
    View rootView;
    CommonTitle titleBar;
    RecyclerView recyclerView;
    LinkageAdapter adapter;
    /**
     * Looked up only for the access-point type and null for the other two; openLinkedDevice reads
     * its id only on the Ap branch.
     */
    DHAp apInfo;

    TextView emptyTipView;

    /**
     * Chosen once in onCreate from the arguments; loadData calls it directly, so the fragment must
     * be created through one of the newInstance factories.
     */
    LinkageModel linkageModel;
    /**
     * Handler of the most recent loadData call; each call replaces it, and onDestroyView passes it
     * to BaseHandler.cancelAndClear and drops the reference.
     */
    MessageHandler callback;
    String deviceId;
    String productId;
    /**
     * Defaults to Device, but onCreate overwrites it whenever arguments exist; it selects the
     * model, the tip text and the playback route.
     */
    ELinkageDevType devType = ELinkageDevType.Device;
    /**
     * Static, so it is shared by every instance of this fragment. When true, the next onResume
     * clears it and reloads with needClearList set; within this class it is only ever set to
     * false, in onResume and in openAddLinkage.
     */
    static boolean sFirstLoad;

    /**
     * Binds one LinkageInfo per row from item_dev_linkage_layout and looks up channel and device
     * state through the device manager on every bind instead of relying on stored data.
     */
    class LinkageAdapter extends BaseQuickAdapter<LinkageInfo, BaseViewHolder> {
        public LinkageAdapter() {
            super(R.layout.item_dev_linkage_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LinkageInfo item) {

            int position = helper.getAdapterPosition();
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(item.getLinkDeviceId(), item.getLinkChannelId());
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(item.getLinkDeviceId());
            // Online state comes from the channel when the device manager knows it, otherwise from
            // the whole device; with neither found the row counts as offline. The result is
            // written back into the item so that isDevOnline below reads it.
            item.setDevOnline(dhChannel != null ? dhChannel.isOnlineOrSleep() : dhDevice != null && dhDevice.isOnlineOrSleep());
            // The divider flag is false only for the first row, so row 0 differs from every later
            // row.
            helper.setGone(R.id.divLineView, position != 0);
            FrameLayout linkageLayout = helper.getView(R.id.itemDevLinkageLayout);
            if (item.isDevOnline()) {
                // Only online rows get a click listener. Offline rows have any listener from an
                // earlier bind removed.
                linkageLayout.setOnClickListener(new LinkageItemClickListener(position));
                // The arrow and status views always get opposite flags, and they switch with the
                // online state.
                helper.setGone(R.id.nextArrowIv, true);
                helper.setGone(R.id.statusTv, false);
            } else {
                linkageLayout.setOnClickListener(null);
                helper.setGone(R.id.nextArrowIv, false);
                helper.setGone(R.id.statusTv, true);
            }
            // Starts from the channel name when a channel exists and its name is non-empty, else
            // from an empty string; resolveDeviceName then receives the device and this name.
            // Example: a channel named Gate passes Gate, while an unknown channel passes an empty
            // string.
            String devName = !TextUtils.isEmpty(dhChannel != null ? dhChannel.getChannelName() : "") ? dhChannel.getChannelName() : "";
            devName = DeviceChecks.resolveDeviceName(true, dhDevice, false, devName);
            helper.setText(R.id.nameTv, devName);
        }
    }

    /**
     * Keeps the adapter position captured when the row was bound, and on click reads linkageList
     * at that index.
     */
    class LinkageItemClickListener implements View.OnClickListener {
        int position;

        public LinkageItemClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            LinkageInfo item = linkageList.get(position);
            openLinkedDevice(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Builds the plain-device variant: only device_id is set, so onCreate falls through to the
     * Device branch.
     */
    public static DevLinkageListFragment newInstance(String deviceId) {
        DevLinkageListFragment fragment = new DevLinkageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds ap_id beside device_id so that onCreate selects the Ap type and looks up the access
     * point.
     */
    public static DevLinkageListFragment newInstanceForAp(String deviceId, String apId) {
        DevLinkageListFragment fragment = new DevLinkageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("ap_id", apId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds product_id; onCreate tests this key first, so it selects the Iot type even if ap_id
     * were also present.
     */
    public static DevLinkageListFragment newInstanceForIot(String deviceId, String productId) {
        DevLinkageListFragment fragment = new DevLinkageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("product_id", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Backing list for the rows. loadData replaces its contents, item clicks index into it, and
     * openAddLinkage sends it as a Serializable extra.
     */
    List<LinkageInfo> linkageList = new ArrayList<>();

    /**
     * needClearList matters only on failure: true empties the list and the adapter, false keeps
     * the rows already shown. Both failure paths show the empty tip, which also works as a retry
     * button.
     */
    void loadData(boolean needClearList) {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        callback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Results that arrive after the fragment is detached are dropped before they touch
                // the views or the dialog.
                if ((!DevLinkageListFragment.this.isAdded()) || (DevLinkageListFragment.this.getActivity() == null)) {
                    return;
                }
                DevLinkageListFragment.this.dismissProgressDialog();
                // what 1 means success, with a List of LinkageInfo in obj; any other value carries
                // an error code in arg1 for ErrorMessages.
                if (msg.what == 1) {
                    List<LinkageInfo> linkages = (List) msg.obj;
                    // An empty result clears the list and shows the tip; a non-empty one hides the
                    // tip and replaces the contents, so rows do not pile up across reloads.
                    if (linkages.size() > 0) {
                        emptyTipView.setVisibility(View.GONE);
                        linkageList.clear();
                        linkageList.addAll(linkages);
                    } else {
                        emptyTipView.setVisibility(View.VISIBLE);
                        linkageList.clear();
                    }
                    adapter.setNewData(linkageList);
                } else {
                    showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                    if (needClearList) {
                        linkageList.clear();
                        adapter.setNewData(linkageList);
                    }
                    emptyTipView.setVisibility(View.VISIBLE);
                }
            }
        };
        linkageModel.queryLinkages(callback);
    }


    /**
     * Sends each type to a different playback screen. Every route gets the linked device and
     * channel, the item and this fragment's own deviceId; Ap also passes the access-point id and
     * Iot passes productId. Does nothing once the fragment is detached from its activity.
     */
    void openLinkedDevice(LinkageInfo item) {
        if (getActivity() == null) {
            return;
        }
        if (devType == ELinkageDevType.Device) {
            ProviderRouter.getPlaybackRouter().gotoLinkageLivePlay(
                    getActivity(),
                    item.getLinkDeviceId(),
                    item.getLinkChannelId(),
                    item,
                    deviceId, false);

        } else if (devType == ELinkageDevType.Ap) {
            ProviderRouter.getPlaybackRouter().gotoLinkagePlay(getActivity(),
                    item.getLinkDeviceId(),
                    item.getLinkChannelId(),
                    apInfo.getApId(),
                    item,
                    deviceId, false);
        } else if (devType == ELinkageDevType.Iot) {
            ProviderRouter.getPlaybackRouter().gotoLinkageRecordPlay(getActivity(),
                    item.getLinkDeviceId(),
                    item.getLinkChannelId(),
                    productId,
                    item,
                    deviceId, false);
        }

    }

    void openAddLinkage(int resultItemIndex) {
        // Cleared before leaving so that a pending sFirstLoad cannot cause a second reload on
        // resume on top of the one from onActivityResult.
        sFirstLoad = false;
        Intent intent = new Intent(getActivity(), AddLinkageActivity.class);
        Bundle bundle = new Bundle();
        // The current rows, the access point (null outside the Ap type), the device id and the
        // product id travel as extras; the title's edit button passes the index -1.
        bundle.putSerializable("result_object_list", (Serializable) linkageList);
        bundle.putSerializable("DHAP_INFO", apInfo);
        bundle.putSerializable("be_linkage_device_id", deviceId);
        bundle.putSerializable("product_id", productId);
        bundle.putInt("result_objcet_index", resultItemIndex);
        intent.putExtras(bundle);
        // Request code 1 is the code onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    void initView() {
        titleBar = rootView.findViewById(R.id.title);
        // Title buttons: position 0 is the back icon, which finishes the host activity, and
        // position 2 is the edit icon, which opens AddLinkageActivity with no selected row.
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_edit,
                R.string.device_setting_link_camera_Linked_cameras);
        titleBar.setEnableRight(true);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) {
                    getActivity().finish();
                } else if (position == 2) {
                    openAddLinkage(-1);
                }
            }
        });

        if (devType == ELinkageDevType.Device) {
            TextView tipTv = rootView.findViewById(R.id.devDescTipTv);
            // Only plain devices set this tip, reusing a shared string with every occurrence of 配件
            // removed by String.replace.
            String strDesc = getString(R.string.device_manager_ap_linkage_tip).replace("配件", "");
            tipTv.setText(strDesc);
        }

        emptyTipView = rootView.findViewById(R.id.linkageEmptyTipTv);
        // Tapping the empty tip retries the load without clearing rows.
        emptyTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadData(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView = rootView.findViewById(R.id.linkageRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LinkageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only a successful return from request 1 reloads, and that
        // reload clears the rows if it fails.
        if ((requestCode == 1) && (resultCode == -1)) {
            loadData(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key order decides the type: product_id wins over ap_id, and with neither the plain
        // device model is used. Without arguments nothing is set and devType stays Device.
        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id");
            if (getArguments().containsKey("product_id")) {
                productId = getArguments().getString("product_id");
                linkageModel = new LinkageModelImpl2(productId, deviceId);
                devType = ELinkageDevType.Iot;
            } else if (getArguments().containsKey("ap_id")) {
                String apId = getArguments().getString("ap_id");
                // apInfo is read from the device manager once at creation and is not refreshed
                // later in this fragment.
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
        rootView = inflater.inflate(R.layout.fragment_dev_linkage_list, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler's own isAdded check also covers any result that lands after this point.
        BaseHandler.cancelAndClear(callback);
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads at most once per raised flag, because the flag is cleared before loading.
        if (sFirstLoad) {
            sFirstLoad = false;
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because loadData's handler uses emptyTipView and adapter, which
        // initView creates.
        initView();
        loadData(false);
    }
}
