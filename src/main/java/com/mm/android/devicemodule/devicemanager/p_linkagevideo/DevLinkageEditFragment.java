/*
 * Lists the devices that can be linked to one device, access point or IoT product, and lets the
 * user open a linkage setup screen for an unlinked device or cancel an existing linkage. The
 * fragment arguments pick the device type and the LinkageModel implementation, and every query
 * answers through a MessageHandler whose Message carries a what code, a result object or an error
 * code in arg1. Handlers are kept in fields so onDestroyView can cancel them. After a cancel or a
 * returned edit, it fetches linkage infos first and then reloads the device list silently from
 * them.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.LinkageDataSource;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl2;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.LinkageDeviceInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加联动关系页面
 */
public class DevLinkageEditFragment extends BaseFragment {

    CommonTitle titleBar;
    TextView emptyTipView;
    RecyclerView linkageRecyclerView;
    LinkageDeviceAdapter adapter;
    View rootView;

    String deviceId;
    /**
     * Backing list for the adapter; it is refilled in place, so DeviceClickListener's positions
     * index the same rows the adapter shows.
     */
    List<LinkageDeviceInfo> linkageDevices = new ArrayList<>();;
    List<LinkageInfo> linkageInfos;
    /** 当前联动在列表中的索引 */
    int linkageIndex = -1;
    boolean isAddMode =  false;
    DHAp apInfo;
    /**
     * Set once in onCreateView and used by openLinkageEdit to choose which playback route and
     * extra id to pass.
     */
    ELinkageDevType deviceType = ELinkageDevType.Device;
    /** IoT产品ID */
    String productId;
    /**
     * Chosen in onCreateView from the arguments: LinkageModelImpl2 for a product,
     * LinkageDataSource for an AP, LinkageModelImpl otherwise.
     */
    com.mm.android.devicemodule.devicemanager.model.LinkageModel deviceModel;
    /**
     * Each handler field is replaced on every new request of its kind and cancelled in
     * onDestroyView.
     */
    MessageHandler deviceListListener;
    MessageHandler pendingListener;
    MessageHandler cancelRelateListener;
    MessageHandler linkageListener;
    /**
     * Set the first time loadLinkageInfos runs and never reset; from then on a tap on the empty
     * tip repeats the full linkage reload instead of only the device list.
     */
    boolean linkageLoadRequested;

    /**
     * Puts no product_id key, so onCreateView takes the AP branch when the DHAp is non-null; the
     * device id is stored with putSerializable and read back with getString, which returns it
     * because the stored object is a String.
     */
    public static DevLinkageEditFragment newInstanceForAp(DHAp ap, ArrayList<LinkageInfo> linkageInfos, int index, String beLinkageDeviceId) {
        DevLinkageEditFragment f = new DevLinkageEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("DHAP_INFO", ap);
        args.putSerializable("result_object_list", linkageInfos);
        args.putInt("result_objcet_index", index);
        args.putSerializable("be_linkage_device_id", beLinkageDeviceId);
        f.setArguments(args);
        return f;
    }

    /**
     * The product_id key alone selects the IoT branch in onCreateView, since that check runs
     * before the AP check.
     */
    public static DevLinkageEditFragment newInstanceForProduct(ArrayList<LinkageInfo> linkageInfos, int index, String beLinkageDeviceId, String productId) {
        DevLinkageEditFragment f = new DevLinkageEditFragment();
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putSerializable("result_object_list", linkageInfos);
        args.putInt("result_objcet_index", index);
        args.putSerializable("be_linkage_device_id", beLinkageDeviceId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            apInfo = (DHAp) args.getSerializable("DHAP_INFO");
            linkageInfos = (List<LinkageInfo>) args.getSerializable("result_object_list");
            // Both factories always put this key; without arguments the field keeps its initial
            // -1.
            linkageIndex = args.getInt("result_objcet_index");
            deviceId = args.getString("be_linkage_device_id");
            if (getArguments().containsKey("product_id")) {
                productId = getArguments().getString("product_id");
                deviceModel = new LinkageModelImpl2(productId, deviceId);
                deviceType = ELinkageDevType.Iot;
            } else if (apInfo != null) {
                deviceModel = new LinkageDataSource(apInfo.getDeviceId(), apInfo.getApId());
                deviceType = ELinkageDevType.Ap;
            } else {
                deviceModel = new LinkageModelImpl(deviceId);
                deviceType = ELinkageDevType.Device;
            }
        }

        // True only when no existing linkage index was passed, i.e. the -1 default or an explicit
        // -1.
        isAddMode = (linkageIndex == -1);

        rootView = inflater.inflate(R.layout.fragment_dev_linkage_edit, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        // Cancelling here stops replies that arrive after the view is gone; the handlers also
        // check isAdded as a second guard.
        BaseHandler.cancelAndClear(deviceListListener);
        BaseHandler.cancelAndClear(pendingListener);
        BaseHandler.cancelAndClear(cancelRelateListener);
        BaseHandler.cancelAndClear(linkageListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        // First load shows the progress dialog and keeps the list unchanged when the result is
        // empty.
        loadLinkageDevices(false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑联动关系页面，返回列表刷新数据
        if (requestCode == 29295 &&
                resultCode == Activity.RESULT_OK) {
            // The activity may already be finishing when the result arrives; the reload below
            // needs it for toasts and error text.
            if (getActivity() == null) {
                return;
            }
            // Static flag, set so DevLinkageListFragment reloads its data the next time it checks
            // it.
            DevLinkageListFragment.sFirstLoad = true;
            // Refetches the linkages, which then reloads the device list silently and clears it if
            // nothing comes back.
            loadLinkageInfos();
        }
    }

    void initView() {
        titleBar = (CommonTitle) rootView.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_setting_link_camera_applicable_cameras);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Index 0 is the back icon set as the left button in initView above.
                if (index == 0) {
                    getActivity().finish();
                }
            }
        });

        emptyTipView = (TextView) rootView.findViewById(R.id.linkageEmptyTipTv);
        emptyTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Repeats whichever load path last applied, so a failed full reload is not retried
                // as a plain device-list query with stale linkage infos.
                if (linkageLoadRequested) {
                    loadLinkageInfos();
                } else {
                    loadLinkageDevices(false, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        linkageRecyclerView = rootView.findViewById(R.id.linkageEditRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linkageRecyclerView.setLayoutManager(layoutManager);
        adapter = new LinkageDeviceAdapter();
        linkageRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取关联设备列表
     * @param isSilent true:无加载框 false:带加载框
     * @param clearListWhenEmpty true:无数据或失败时清空列表
     */
    @SuppressLint("HandlerLeak")
    void loadLinkageDevices(boolean isSilent, boolean clearListWhenEmpty) {
        // A silent call relies on a dialog already shown by the caller, as loadLinkageInfos does;
        // the handler below dismisses it either way.
        if (!isSilent) {
            showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        }
        deviceListListener = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissProgressDialog();
                // what 1 means success with a List<LinkageDeviceInfo> in obj; any other value is
                // treated as a failure whose error code is in arg1.
                if (msg.what == 1) {
                    List<LinkageDeviceInfo>linkageDeviceList = (List<LinkageDeviceInfo>) msg.obj;
                    // A non-empty result replaces the rows and hides the tip; an empty success
                    // falls through with no toast to the same empty handling as a failure.
                    if (linkageDeviceList.size() > 0) {
                        emptyTipView.setVisibility(View.GONE);
                        linkageDevices.clear();
                        linkageDevices.addAll(linkageDeviceList);
                        adapter.setNewData(linkageDevices);
                        return;
                    }
                } else {
                    showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                }
                // Only reloads after a change pass true, so a stale list, such as the row just
                // unlinked, is not left visible beside the empty tip.
                if (clearListWhenEmpty) {
                    linkageDevices.clear();
                    adapter.setNewData(linkageDevices);
                }
                emptyTipView.setVisibility(View.VISIBLE);
            }
        };
        // Passes the current linkage infos and index; after loadLinkageInfos these are the freshly
        // fetched list.
        deviceModel.queryLinkageDevices(linkageInfos, linkageIndex, deviceListListener);
    }

    @SuppressLint("HandlerLeak")
    void loadLinkageInfos() {
        // Set before the request so a retry from the empty tip follows this path even if this
        // request fails.
        linkageLoadRequested = true;
        // On success this dialog stays up through the chained silent device query and is dismissed
        // by its handler.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        linkageListener = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // Success stores the new linkage list and chains a silent device reload with
                // clearing enabled; the dialog is not dismissed here on this path.
                if (msg.what == 1) {
                    linkageInfos = (List<LinkageInfo>) msg.obj;
                    loadLinkageDevices(true, true);
                    return;
                }
                // Failure shows the error, then empties the list and shows the tip, since the old
                // rows may no longer match the linkages.
                showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                dismissProgressDialog();
                linkageDevices.clear();
                adapter.setNewData(linkageDevices);
                emptyTipView.setVisibility(View.VISIBLE);
            }
        };
        deviceModel.queryLinkages(linkageListener);
    }

    void openLinkageEdit(LinkageInfo info) {
        if (getActivity() == null) {
            return;
        }
        // Routes by device type: a device needs no extra id, an AP adds its apId and an IoT
        // product adds productId; every route also gets the linkage info, the linked-to device id
        // and true.
        if (deviceType == ELinkageDevType.Device) {
            ProviderRouter.getPlaybackRouter().gotoLinkageLivePlay(getActivity(), info.getLinkDeviceId(), info.getLinkChannelId(), info, deviceId, true);
        } else if (deviceType == ELinkageDevType.Ap) {
            ProviderRouter.getPlaybackRouter().gotoLinkagePlay(getActivity(), info.getLinkDeviceId(), info.getLinkChannelId(), apInfo.getApId(), info, deviceId, true);
        } else if (deviceType == ELinkageDevType.Iot) {
            ProviderRouter.getPlaybackRouter().gotoLinkageRecordPlay(getActivity(), info.getLinkDeviceId(), info.getLinkChannelId(), productId,  info, deviceId, true);
        }
    }

    /**
     * 添加联动
     */
    void addLinkage(LinkageDeviceInfo linkageDeviceInfo, int index) {
        // Builds an unsaved LinkageInfo from the chosen row, copying the PTZ flag as hasPreset; no
        // model call is made here, only the screen is opened.
        LinkageInfo linkageInfo = new LinkageInfo();
        linkageInfo.setLinkDeviceId(linkageDeviceInfo.getDeviceId());
        linkageInfo.setLinkChannelId(linkageDeviceInfo.getChannelId());
        linkageInfo.setHasPreset(linkageDeviceInfo.isPTZ());
        openLinkageEdit(linkageInfo);
    }

    /**
     * 取消联动
     */
    @SuppressLint("HandlerLeak")
    void cancelRelate(final LinkageDeviceInfo linkageDeviceInfo, int position) {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        // The actionId from the row identifies which linkage to remove; the request carries a
        // one-element list.
        LinkageInfo linkageInfo = new LinkageInfo();
        linkageInfo.setLinkDeviceId(linkageDeviceInfo.getDeviceId());
        linkageInfo.setLinkChannelId(linkageDeviceInfo.getChannelId());
        linkageInfo.setActionId(linkageDeviceInfo.getActionId());
        List<LinkageInfo> removeLinkageInfos = new ArrayList<>();
        removeLinkageInfos.add(linkageInfo);
        cancelRelateListener = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissProgressDialog();
                // On success the row is marked unlinked and redrawn at once, then a full reload
                // replaces it with server data.
                if (msg.what == 1) {
                    showToast(R.string.device_manager_cancel_relate_success);
                    linkageDeviceInfo.setIsLinkage(false);
                    adapter.notifyItemChanged(position);
                    DevLinkageListFragment.sFirstLoad = true;
                    loadLinkageInfos();
                } else {
                    int code = msg.arg1;
                    // This one error code gets a fixed failure message; every other code goes
                    // through ErrorMessages.
                    if (code == 3028) {
                        showToast(R.string.device_manager_cancel_relate_failed);
                    } else {
                        showToast(ErrorMessages.getErrorMessage(code, getActivity()));
                    }
                }
            }
        };
        deviceModel.queryAllLinkages(removeLinkageInfos, cancelRelateListener);
    }

    void showCancelLinkageDialog(final LinkageDeviceInfo linkageDeviceInfo, int position) {
        // Only the right button starts cancelRelate; the left button is given no listener.
        BaseDialogFragment dialog = new LCAlertDialog.Builder(getActivity()).setTitle(getActivity().getResources().getString(R.string.device_setting_link_camera_cancel_linkage)).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.device_setting_link_camera_not_link_button, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean isChkBoxChecked) {
                cancelRelate(linkageDeviceInfo, position);
            }
        }).build();
        dialog.show(getFragmentManager(), dialog.getClass().getName());
    }

    /**
     * 可进行联动的设备列表适配器
     */
    class LinkageDeviceAdapter extends BaseQuickAdapter<LinkageDeviceInfo, BaseViewHolder> {

        public LinkageDeviceAdapter() {
            super(R.layout.item_dev_linkage_edit_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LinkageDeviceInfo item) {
            // Position is read at bind time and captured by the click listener created below.
            int position = helper.getAdapterPosition();
            helper.setGone(R.id.divLineView, position != 0);
            FrameLayout linkageLayout = (FrameLayout) helper.getView(R.id.itemDevLinkageEditLayout);
            ImageView checkBoxIv = helper.getView(R.id.checkboxIv);
            boolean isOnline = item.isOnLine();
            // Linked rows show the checked icon and are clickable only when online; unlinked rows
            // also need isEnable, e.g. online but not enabled gives the disabled icon and no
            // click.
            if (item.isLinkage()) {
                checkBoxIv.setImageResource(isOnline ? R.drawable.common_btn_checkbox_l : R.drawable.common_btn_checkbox_l_d);
                linkageLayout.setEnabled(isOnline);
            } else {
                checkBoxIv.setImageResource(isOnline && item.isEnable() ? R.drawable.common_btn_checkbox_n : R.drawable.common_btn_checkbox_d);
                linkageLayout.setEnabled(isOnline && item.isEnable());
            }
            // The click listener is attached only to enabled rows.
            if (linkageLayout.isEnabled()) {
                linkageLayout.setOnClickListener(new DeviceClickListener(position));
            }
            helper.setText(R.id.nameTv, item.getName());
            // The status text's visibility follows the online flag.
            helper.setGone(R.id.statusTv, !isOnline);
        }
    }

    /**
     * Handles a tap on an enabled row: a linked device asks to cancel, an unlinked one is checked
     * against two limits before the setup screen opens.
     */
    class DeviceClickListener implements View.OnClickListener{

        int position;
        public DeviceClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Uses the position captured when the row was bound to read from the shared backing
            // list.
            LinkageDeviceInfo item = linkageDevices.get(position);
            if (item.isLinkage()) {
                showCancelLinkageDialog(item, position);
            } else {
                // The per-device limit flag is checked before the count of linked rows.
                if (item.isLinkageMax()) {
                    showToast(R.string.device_linkage_max_limit);
                    // The tracking call is repeated before each early return so every click path
                    // is recorded.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Counts linked rows across the whole list; e.g. with 4 already linked, tapping a
                // fifth device shows the limit toast and opens nothing.
                int linkageCount = 0;
                for (LinkageDeviceInfo itemDevice: linkageDevices) {
                    if (itemDevice.isLinkage()) {
                        linkageCount++;
                    }
                }
                if (linkageCount >= 4) {
                    showToast(R.string.ap_linkage_max_limit);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                addLinkage(item, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
