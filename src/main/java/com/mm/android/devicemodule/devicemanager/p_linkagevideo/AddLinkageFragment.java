/*
 * Lists devices that can be linked to a device, an AP or an IoT item, and saves the link the user
 * picks. onCreateView reads the arguments, picks one of three LinkageModel implementations and an
 * ELinkageDevType, and treats linkageIndex -1 as add mode. onViewCreated binds the views and
 * starts queryLinkageDevices, whose reply in queryHandler fills the list or shows the empty
 * layout. Tapping a PTZ device routes to a playback screen by device type. Tapping a non-PTZ
 * device asks for confirmation, then calls updateLinkage, whose reply in updateHandler finishes
 * the activity with RESULT_OK on success.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.LinkageDeviceAdapter;
import com.mm.android.devicemodule.devicemanager.model.LinkageModel;
import com.mm.android.devicemodule.devicemanager.model.LinkageDataSource;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl;
import com.mm.android.devicemodule.devicemanager.model.LinkageModelImpl2;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.LinkageDeviceInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 为设备添加联动
 * 添加联动：deviceId  apInfo linkageIndex为-1
 * 修改联动：linkageInfos linkageIndex!=-1 和添加联动互斥
 */
@Deprecated
public class AddLinkageFragment extends BaseFragment implements LinkageDeviceAdapter.OnLinkageItemClickListener {

    private CommonTitle titleBar;
    private LinearLayout noLinkageLayout;
    private ListView deviceListView;

    private List<LinkageDeviceInfo> linkageDevices = new ArrayList<>();

    private List<LinkageInfo> linkageInfos;

    /**
     * -1 means a new linkage is being added; any other value indexes linkageInfos as the entry
     * being edited.
     */
    private int linkageIndex = -1;

    private LinkageModel linkageModel;

    private View rootView;

    /**
     * 是否为添加联动
     */
    private boolean isAddMode = false;

    /**
     * 设备ID
     */
    private String deviceId;

    private String productId;

    /**
     * Picks which playback route addLinkage takes and where showNoPtzDialog looks up the source
     * device's name.
     */
    private ELinkageDevType deviceType = ELinkageDevType.Device;

    /**
     * AP信息
     */
    private DHAp apInfo;

    @SuppressLint("HandlerLeak")
    private MessageHandler queryHandler = new MessageHandler(){
        @Override
        public void onMessage(Message msg) {
            // The reply can come after the fragment has been detached; without this guard,
            // getActivity() would be null for the toast and error text.
            if (!isAdded() || getActivity() == null) {
                return;
            }

            dismissProgressDialog();

            // what 1 carries the device list in obj; any other value carries an error code in
            // arg1.
            if (msg.what == 1) {
                List<LinkageDeviceInfo> result = (List<LinkageDeviceInfo>) msg.obj;
                // Clearing first makes each reply replace the list instead of appending to it.
                linkageDevices.clear();
                linkageDevices.addAll(result);
            } else {
                showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
            }

            // On error the old contents stay, so a failed first query shows the empty layout.
            boolean isEmpty = refreshListVisibility();
            if (!isEmpty) {
                setupListAdapter();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private MessageHandler updateHandler = new MessageHandler(){
        @Override
        public void onMessage(Message msg) {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            dismissProgressDialog();
            if (msg.what == 1) {
                // obj is a Boolean outcome. On success RESULT_OK is set before finish so the
                // caller can see the change.
                if ((boolean)msg.obj) {
                    showToast(R.string.common_linked);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    showToast(R.string.ap_linkage_failed);
                }
            } else {
                int code = msg.arg1;
                // The listed codes get their own message from ErrorMessages; every other code
                // falls back to the generic failure text.
                switch(code) {
                    case 11:
                    case 12:
                    case 8003:
                    case 3009:
                        showToast(ErrorMessages.getErrorMessage(code, getActivity()));
                        break;
                    case 3025:
                    case 3026:
                        showToast(ErrorMessages.getErrorMessage(code, getActivity()));
                        break;
                    default:
                        showToast(R.string.ap_linkage_failed);
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 29295 coming back with RESULT_OK closes this screen, passing RESULT_OK
        // on to its own caller.
        if(requestCode == 29295 && resultCode == Activity.RESULT_OK){
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null ) {
            apInfo = (DHAp) bundle.getSerializable("DHAP_INFO");
            linkageInfos = (List<LinkageInfo>) bundle.getSerializable("result_object_list");
            linkageIndex = bundle.getInt("result_objcet_index");
            this.deviceId = bundle.getString("be_linkage_device_id");
            // Only the key's presence is tested, so an empty product_id still selects the IoT
            // model.
            if (getArguments().containsKey("product_id")){
                this.productId = getArguments().getString("product_id");
                linkageModel = new LinkageModelImpl2(this.productId, this.deviceId);
                deviceType = ELinkageDevType.Iot;
            }else {
                if (apInfo != null){
                    // The AP model takes the device and AP IDs from apInfo itself, not from the
                    // be_linkage_device_id argument.
                    linkageModel = new LinkageDataSource(apInfo.getDeviceId(), apInfo.getApId());
                    deviceType = ELinkageDevType.Ap;
                }else {
                    linkageModel = new LinkageModelImpl(deviceId);
                    deviceType = ELinkageDevType.Device;
                }
            }
        }
        // For example, index -1 means add mode, and index 2 means editing linkageInfos.get(2).
        isAddMode = linkageIndex == -1;
        rootView = inflater.inflate(R.layout.fragment_add_linkage, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initTitle and the query reply both use the views it
        // binds.
        initView();
        initTitle();
        initData();
    }

    @Override
    public void onLinkageItemClick(LinkageDeviceInfo dev, int position) {
        // PTZ devices are linked at once; others first get a confirmation dialog.
        boolean hasPTZ = dev.isPTZ();
        if (hasPTZ) {
            linkDevice(dev);
        } else {
            showNoPtzDialog(dev);
        }
    }

    private void initTitle() {
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_add_linkage_title);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int identify) {
                if (identify == 0) {
                    getActivity().finish();
                }
            }
        });

    }

    private void initView() {
        titleBar = rootView.findViewById(R.id.title);
        noLinkageLayout = rootView.findViewById(R.id.no_alarm_set_linkage_layout);
        deviceListView = rootView.findViewById(R.id.alarm_set_linkage_devices_listview);
    }

    private boolean refreshListVisibility() {
        if (linkageDevices.isEmpty()) {
            deviceListView.setVisibility(View.GONE);
            noLinkageLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            noLinkageLayout.setVisibility(View.GONE);
            deviceListView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private void setupListAdapter() {
        // The adapter gets its own copy, so clearing linkageDevices on a later reply does not
        // change what is shown until a new adapter is set.
        List<LinkageDeviceInfo> linkageDeviceInfos = new ArrayList<>(linkageDevices);
        LinkageDeviceAdapter adapter = new LinkageDeviceAdapter(R.layout.item_linkage_device_list, linkageDeviceInfos, getActivity(), this);
        deviceListView.setAdapter(adapter);
    }

    private void linkDevice(final LinkageDeviceInfo info) {
        final LinkageInfo linkageInfo = new LinkageInfo();
        linkageInfo.setLinkDeviceId(info.getDeviceId());
        linkageInfo.setLinkChannelId(info.getChannelId());
        linkageInfo.setHasPreset(false);

        //如果不是添加联动添加 要将原来联动的设备配置信息值设置
        if (!isAddMode) {
            // Edit mode needs linkageInfos to be non-null and linkageIndex to be in range. The old
            // device and channel IDs travel with the new link.
            LinkageInfo old = linkageInfos.get(linkageIndex);
            linkageInfo.setOldLinkDeviceId(old.getLinkDeviceId());
            linkageInfo.setOldLinkChannelId(old.getLinkChannelId());
        }

        boolean hasPTZ = info.isPTZ();
        // PTZ links are not saved here: the LinkageInfo is handed to a playback screen. Non-PTZ
        // links are sent to the model at once.
        if (hasPTZ) {
            linkageInfo.setHasPreset(true);
            addLinkage(linkageInfo, info.getDeviceId(), info.getChannelId());
        } else {
            linkageInfo.setHasPreset(false);
            saveLinkage(linkageInfo);
        }
    }

    private void addLinkage(LinkageInfo linkageInfo,String linkDeviceId,String linkChannelId){
        if (getActivity() == null) {
            return;
        }

        // Every type passes the linked device, channel, LinkageInfo and deviceId. AP adds its AP
        // ID and IoT adds the product ID.
        if (deviceType == ELinkageDevType.Device){
            ProviderRouter.getPlaybackRouter().gotoLinkageLivePlay(getActivity(), linkDeviceId, linkChannelId, linkageInfo, deviceId, true);
        }else if (deviceType == ELinkageDevType.Ap){
            ProviderRouter.getPlaybackRouter().gotoLinkagePlay(getActivity(), linkDeviceId, linkChannelId, apInfo.getApId(), linkageInfo, deviceId, true);
        }else if (deviceType == ELinkageDevType.Iot){
            ProviderRouter.getPlaybackRouter().gotoLinkageRecordPlay(getActivity(), linkDeviceId, linkChannelId, productId, linkageInfo, deviceId, true);
        }
    }

    private void showNoPtzDialog(final LinkageDeviceInfo info){
        // If the lookup finds nothing, the tip is formatted with an empty name.
        String devName = "";
        if (deviceType == ELinkageDevType.Device){
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            if (device != null){
                devName = device.getName();
            }
        }else if (deviceType == ELinkageDevType.Ap){
            if (apInfo != null){
                devName = apInfo.getApName();
            }
        }else if (deviceType == ELinkageDevType.Iot){
            DHIot iot = ProviderRouter.getDeviceManagerApi().getIot(deviceId, productId);
            if (iot != null){
                devName = iot.getName();
            }
        }
        // The first argument is the chosen device's name and the second is the source device's
        // name.
        String content =String.format(getString(R.string.ap_linkage_no_ptz_tip),info.getName(),devName);

        BaseDialogFragment dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_notice))
                .setMessage(content)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.ap_linkage_dialog_link, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean check) {
                        // Confirming calls linkDevice again; because info has no PTZ, it goes
                        // straight to saveLinkage.
                        linkDevice(info);
                    }
                }).build();
        dialog.show(getFragmentManager(), dialog.getClass().getName());
    }

    private void saveLinkage(LinkageInfo linkageInfo) {
        // The progress dialog stays up until updateHandler dismisses it.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        linkageModel.updateLinkage(linkageInfo, updateHandler);
    }

    private void initData() {
        // The current linkage list and index go to the model with the query; the reply dismisses
        // the progress dialog in queryHandler.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        linkageModel.queryLinkageDevices(linkageInfos, linkageIndex, queryHandler);

    }
}
