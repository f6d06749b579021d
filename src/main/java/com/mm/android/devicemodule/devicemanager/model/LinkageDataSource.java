/*
 * Reads and writes the linkage settings of one device/AP pair through the SaaS provider. Each call
 * runs as a HandlerTask on a private TaskExecutor and posts its result to the caller's Handler as
 * message 1: a boolean for writes, a list for reads. queryLinkageDevices fetches all linkages and
 * builds candidate channels from the local device list. It then enriches each candidate that a
 * linkage refers to and marks those found in the caller's own list. release shuts the executor
 * down and clears it, so it must be the last call.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.os.Handler;
import android.os.Message;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.LinkageDeviceInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinkageDataSource implements LinkageModel {
    /**
     * deviceId and apId identify the pair for every pair-scoped provider call below.
     */
    private String deviceId;
    private String apId;
    private TaskExecutor executor = new TaskExecutor();

    public LinkageDataSource(String deviceId, String apId) {
        this.deviceId = deviceId;
        this.apId = apId;
    }

    /**
     * linkageInfoList is the full set of linkages from the provider, actionLinkage is the caller's
     * list for this pair, and position indexes actionLinkage, with -1 meaning no current entry.
     */
    private List<LinkageDeviceInfo> buildLinkageDeviceList (List<LinkageInfo> linkageInfoList, List<LinkageInfo> actionLinkage, int position) {
        List<DHChannel> dhChannels = null;
        // Gathers the channels of every known device into one flat list; no devices or no channels
        // gives an empty result.
        List<DHDevice> rawDeviceList = ProviderRouter.getDeviceManagerApi().getDeviceList();
        if (null != rawDeviceList && rawDeviceList.size() > 0) {
            List<DHChannel> tempChannels = new ArrayList<>();
            for (DHDevice d : rawDeviceList){
                tempChannels.addAll(d.getChannels());
            }
            dhChannels = tempChannels;
        }

        List<DHChannel> channels = null;
        if (null != dhChannels && dhChannels.size() > 0) {
            ArrayList<DHChannel> temp = new ArrayList<>();
            temp.addAll(dhChannels);
            channels = temp;
        }

        List<LinkageDeviceInfo> rst = new ArrayList<>();
        if (null == channels) {
            return rst;
        }
        for(DHChannel rawChannel : channels){
            if(!rawChannel.isShared()){
                // Candidates are unshared channels with the RemoteControl ability whose device is
                // still known and is not an IHG home device.
                if(rawChannel.hasAbilityInDevice("RemoteControl")) {
                    DHDevice rawDevice = ProviderRouter.getDeviceManagerApi().getDevice(rawChannel.getDeviceId());
                    if(rawDevice != null && !DHDevice.DeviceCatalog.IHG.name().equals(rawDevice.getCatalog())) {   // 可远程联动的家居不在此添加
                        rst.add(toLinkageDeviceInfo(rawChannel));
                    }
                }
            }
        }
        LinkageDeviceInfo temp;
        for (Iterator<LinkageDeviceInfo> iterator = rst.iterator(); iterator.hasNext(); ) {
            temp = iterator.next();
            // A candidate is enriched only when a linkage names both its device id and its channel
            // id; candidates with no such linkage keep the defaults set by toLinkageDeviceInfo.
            for (LinkageInfo tl : linkageInfoList) {
                if (tl.getLinkChannelId().equals(temp.getChannelId()) && tl.getLinkDeviceId().equals(temp.getDeviceId())) {
                    DHChannel dhChannel = null;
                    DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(temp.getDeviceId());
                    if (dhDevice != null) {
                        dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(temp.getDeviceId(), temp.getChannelId());
                    }
                    // If the device or channel can no longer be resolved, this linkage is skipped
                    // and the candidate keeps its earlier values.
                    if (dhChannel == null) {
                        continue;
                    }
                    temp.setDeviceId(tl.getLinkDeviceId());
                    temp.setChannelId(tl.getLinkChannelId());
                    temp.setChannelUUid(dhChannel.getUuid());
                    // Sleeping channels count as online, as in toLinkageDeviceInfo.
                    temp.setIsOnLine(DHChannel.ChannelState.online.name().equals(dhChannel.getStatus())||DHChannel.ChannelState.sleep.name().equals(dhChannel.getStatus()));
                    temp.setIsLinkage(false);
                    temp.setIsCurrentIndex(false);
                    // A candidate is marked linked when the caller's list holds the same
                    // device/channel; with several matches, the action id comes from the last one.
                    if (!actionLinkage.isEmpty()) {
                        for (LinkageInfo actionLinkageInfo : actionLinkage) {
                            if (actionLinkageInfo.getLinkDeviceId().equals(tl.getLinkDeviceId()) && actionLinkageInfo.getLinkChannelId().equals(tl.getLinkChannelId())) {
                                temp.setIsLinkage(true);
                                temp.setActionId(actionLinkageInfo.getActionId());
                                // position must be -1 or a valid index into actionLinkage. For
                                // example, with position 1, the candidate becomes current only if
                                // actionLinkage.get(1) names its device and channel.
                                if (position != -1) {
                                    LinkageInfo nowlinkage = actionLinkage.get(position);
                                    if (nowlinkage.getLinkDeviceId().equals(tl.getLinkDeviceId()) && nowlinkage.getLinkChannelId().equals(tl.getLinkChannelId())) {
                                        temp.setIsCurrentIndex(true);
                                    }
                                }
                            }
                        }
                    }
                    temp.setIsLinkageMax(tl.getIsExceed());
                    temp.setIsEnable(dhChannel.hasAbilityInDevice("RemoteControl"));
                    if (dhChannel.hasAbilityInDevice("PTZ") || dhChannel.hasAbilityInDevice("PT")) {
                        temp.setIsPTZ(true);
                    } else {
                        temp.setIsPTZ(false);
                    }
                }
            }

        }
        return rst;
    }

    /**
     * Builds the default entry: device id also serves as the device UUID, and all linkage flags
     * are false. RemoteControl, PTZ or PT on either the channel or its device sets enable and PTZ.
     */
    private LinkageDeviceInfo toLinkageDeviceInfo(DHChannel dhChannel) {
        LinkageDeviceInfo linkageDeviceInfo = new LinkageDeviceInfo();
        linkageDeviceInfo.setDeviceId(dhChannel.getDeviceId());
        linkageDeviceInfo.setDeviceUuid(dhChannel.getDeviceId());
        linkageDeviceInfo.setChannelId(dhChannel.getChannelId());
        linkageDeviceInfo.setChannelUUid(dhChannel.getUuid());
        // 转换设备名字
        linkageDeviceInfo.setName(DeviceChecks.resolveDeviceName(true, ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId()), false, dhChannel.getChannelName()));
        linkageDeviceInfo.setIsOnLine("online".equalsIgnoreCase(dhChannel.getStatus()) || "sleep".equalsIgnoreCase(dhChannel.getStatus()) ? true : false);
        linkageDeviceInfo.setIsLinkage(false);
        linkageDeviceInfo.setIsCurrentIndex(false);
        linkageDeviceInfo.setIsLinkageMax(false);
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
        linkageDeviceInfo.setIsEnable(dhChannel.hasAbility("RemoteControl") || (dhDevice!=null&&dhDevice.hasAbility("RemoteControl")));
        linkageDeviceInfo.setIsPTZ(dhChannel.hasAbility("PTZ") || (dhDevice!=null&&dhDevice.hasAbility("PTZ")) || dhChannel.hasAbility("PT") || (dhDevice!=null&&dhDevice.hasAbility("PT")));
        return linkageDeviceInfo;
    }
    @Override
    public void queryAllLinkages(final List<LinkageInfo> inputLinkageInfoList, final Handler handler) {
        final HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Sends the whole input list to the provider as the pair's linkage list; the
                // boolean outcome is posted only if the handler still exists.
                boolean rst = ProviderRouter.getSaasProvider().setLinkageList(deviceId, apId, inputLinkageInfoList, 15000);
                if (getHandler() != null) {
                    Message message = getHandler().obtainMessage(1, rst);
                    message.sendToTarget();
                }
            }

        };
        executor.execute(task);
    }

    @Override
    public void queryLinkages(final Handler handler) {
        final HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                // Lists only the linkages of this device/AP pair.
                List<LinkageInfo> linkageInfo = ProviderRouter.getSaasProvider().listLinkagesByPair(deviceId, apId, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    Message message = handler.obtainMessage(1, linkageInfo);
                    message.sendToTarget();
                }
            }
        };
        executor.execute(task);
    }

    @Override
    public void queryLinkageDevices(final List<LinkageInfo> linkageInfoList, final int position, final Handler handler) {
        final HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Fetches linkages across all pairs; these become the first argument, and the
                // caller's list becomes actionLinkage.
                List<LinkageInfo> allLinkages = ProviderRouter.getSaasProvider().listLinkages(15000);
                List<LinkageDeviceInfo> linkageDeviceInfos = buildLinkageDeviceList(allLinkages,linkageInfoList, position);
                if (getHandler() != null) {
                    Message message = getHandler().obtainMessage(1, linkageDeviceInfos);
                    message.sendToTarget();
                }
            }
        };
        executor.execute(task);
    }



    @Override
    public void updateLinkage(final LinkageInfo linkageInfo, final Handler handler) {
        final HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean rst = ProviderRouter.getSaasProvider().updateLinkage(deviceId, apId, linkageInfo, 15000);
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, rst).sendToTarget();
                }
            }
        };
        executor.execute(task);
    }

    @Override
    public void release() {
        // The null check makes repeated release calls harmless.
        if (null != executor) {
            executor.shutdown();
            executor = null;
        }
    }
}
