/*
 * Builds and edits the linkage settings of one device, whose id is fixed at construction. Each
 * request runs as a BusinessTask on a private executor and posts its result with what = 1 to the
 * caller's Handler. queryLinkageDevices is the main path: it gathers the channels of non-shared
 * devices and asks the SaaS provider for their linkages. buildLinkageDeviceList then narrows the
 * local channels to remote-controllable ones and merges in server state and the caller's
 * selection. The other calls send or read linkage lists for deviceId with an empty second argument
 * and a 15000 timeout; release shuts the executor down and must come last.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.LinkageDeviceInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class LinkageModelImpl implements LinkageModel {

    private TaskExecutor executor = new TaskExecutor();

    /**
     * Device targeted by queryAllLinkages, queryLinkages and updateLinkage; queryLinkageDevices
     * does not use it.
     */
    private String deviceId;

    public LinkageModelImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * linkageList holds the server's linkage entries, linkageInfos the caller's selection, and
     * currentIndex an index into linkageInfos or -1 for none. Both lists are dereferenced without
     * null checks.
     */
    private List<LinkageDeviceInfo> buildLinkageDeviceList(List<LinkageInfo> linkageList, List<LinkageInfo> linkageInfos, int currentIndex) {
        List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDeviceList();
        List<DHChannel> channelList = null;
        // Collects the channels of every known device, shared ones included; shared channels are
        // dropped one by one in the loop below.
        if ((devices != null) && (devices.size() > 0)) {
            channelList = new ArrayList<>();
            for (DHDevice dhDevice : devices) {
                channelList.addAll(dhDevice.getChannels());
            }
        }
        List<DHChannel> localChannels;
        if ((channelList != null) && (channelList.size() > 0)) {
            localChannels = new ArrayList<>(channelList);
        } else {
            localChannels = null;
        }
        List<LinkageDeviceInfo> linkageDeviceInfos = new ArrayList<>();
        // With no local channels the result is an empty list, not null.
        if (localChannels == null) {
            return linkageDeviceInfos;
        }
        for (DHChannel dhChannel : localChannels) {
            if (dhChannel.isShared())
                continue;

            // Only channels whose device-level RemoteControl ability is present become candidates.
            if (!dhChannel.hasAbilityInDevice("RemoteControl"))
                continue;

            DHDevice parentDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
            // Channels whose parent device is unknown or is in the IHG catalog are excluded.
            if (parentDevice == null || DHDevice.DeviceCatalog.IHG.name().equals(parentDevice.getCatalog())) {
                continue;
            }
            linkageDeviceInfos.add(toLinkageDeviceInfo(dhChannel));
        }

        for (LinkageDeviceInfo linkageDeviceInfo : linkageDeviceInfos) {
            // Each candidate is matched against every server entry by both channel id and device
            // id; if several entries match, the later entry's values overwrite the earlier ones.
            // Candidates with no match keep the defaults set by toLinkageDeviceInfo.
            for (LinkageInfo li : linkageList) {
                if (li.getLinkChannelId().equals(linkageDeviceInfo.getChannelId()) && li.getLinkDeviceId().equals(linkageDeviceInfo.getDeviceId())) {
                    //获取不到本地通道时跳过
                    DHDevice mDevice = ProviderRouter.getDeviceManagerApi().getDevice(linkageDeviceInfo.getDeviceId());
                    DHChannel mChannel = null;
                    // The channel is looked up only when its device is known, so an unknown device
                    // also leads to the skip below.
                    if(mDevice != null){
                        mChannel  = ProviderRouter.getDeviceManagerApi().getChannel(linkageDeviceInfo.getDeviceId(), linkageDeviceInfo.getChannelId());
                    }
                    if(mChannel == null){
                        continue;
                    }

                    linkageDeviceInfo.setDeviceId(li.getLinkDeviceId());
                    linkageDeviceInfo.setChannelId(li.getLinkChannelId());
                    linkageDeviceInfo.setChannelUUid(mChannel.getUuid());
                    // Online is re-derived from the local channel here: any status other than
                    // offline counts as online.
                    if(DHChannel.ChannelState.offline.name().equals(mChannel.getStatus())){
                        linkageDeviceInfo.setIsOnLine(false);
                    }else{
                        linkageDeviceInfo.setIsOnLine(true);
                    }

                    // Reset before the selection is scanned, so a channel missing from
                    // linkageInfos ends up unlinked and not current.
                    linkageDeviceInfo.setIsLinkage(false);
                    linkageDeviceInfo.setIsCurrentIndex(false);
                    if (!linkageInfos.isEmpty()) {
                        for (LinkageInfo info : linkageInfos) {
                            if (info.getLinkDeviceId().equals(li.getLinkDeviceId()) && info.getLinkChannelId().equals(li.getLinkChannelId())) {
                                linkageDeviceInfo.setIsLinkage(true);
                                linkageDeviceInfo.setActionId(info.getActionId());
                                // currentIndex must be -1 or a valid index into linkageInfos.
                                // Example: with currentIndex 1, only the channel whose ids equal
                                // those of linkageInfos.get(1) is marked current.
                                if (currentIndex != -1) {
                                    LinkageInfo currentInfo = linkageInfos.get(currentIndex);
                                    if (currentInfo.getLinkDeviceId().equals(li.getLinkDeviceId()) && currentInfo.getLinkChannelId().equals(li.getLinkChannelId())) {
                                        linkageDeviceInfo.setIsCurrentIndex(true);
                                    }
                                }
                            }
                        }
                    }
                    // Copied from the matched server entry's isExceed flag.
                    linkageDeviceInfo.setIsLinkageMax(li.getIsExceed());
                    //获取是不是可控
                    linkageDeviceInfo.setIsEnable(mChannel.hasAbilityInDevice("RemoteControl"));
                    // PTZ control is set when the channel has either the PTZ or the PT ability.
                    linkageDeviceInfo.setIsPTZ(mChannel.hasAbilityInDevice("PTZ") || mChannel.hasAbilityInDevice("PT"));
                }
            }
        }
        return linkageDeviceInfos;
    }

    /**
     * Starts each candidate unlinked, not current and not at max, with the channel's device id
     * used as both deviceId and deviceUuid.
     */
    private LinkageDeviceInfo toLinkageDeviceInfo(DHChannel dhChannel) {
        LinkageDeviceInfo linkageDeviceInfo = new LinkageDeviceInfo();
        linkageDeviceInfo.setDeviceId(dhChannel.getDeviceId());
        linkageDeviceInfo.setDeviceUuid(dhChannel.getDeviceId());
        linkageDeviceInfo.setChannelId(dhChannel.getChannelId());
        linkageDeviceInfo.setChannelUUid(dhChannel.getUuid());
        linkageDeviceInfo.setName(DeviceChecks.resolveDeviceName(true,ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId()),false,dhChannel.getChannelName()));
        // Online when the status is online or sleep, ignoring case; any other status, including
        // null, counts as offline.
        if ("online".equalsIgnoreCase(dhChannel.getStatus())
                || "sleep".equalsIgnoreCase(dhChannel.getStatus())) {
            linkageDeviceInfo.setIsOnLine(true);
        } else {
            linkageDeviceInfo.setIsOnLine(false);
        }
        linkageDeviceInfo.setIsLinkage(false);
        linkageDeviceInfo.setIsCurrentIndex(false);
        linkageDeviceInfo.setIsLinkageMax(false);

        //获取是不是可控
        DHDevice parentDevice=ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
        // Controllable, or PTZ-capable below, when either the channel or its parent device has the
        // ability; a missing parent counts as lacking it.
        linkageDeviceInfo.setIsEnable(dhChannel.hasAbility("RemoteControl")||(parentDevice!=null&&parentDevice.hasAbility("RemoteControl")));
        linkageDeviceInfo.setIsPTZ(dhChannel.hasAbility("PTZ")||(parentDevice!=null&&parentDevice.hasAbility("PTZ"))||dhChannel.hasAbility("PT")||(parentDevice!=null&&parentDevice.hasAbility("PT")));
        return linkageDeviceInfo;
    }
    @Override
    public void queryAllLinkages(final List<LinkageInfo> linkageInfos, Handler handler) {
        BusinessTask runnable = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Sends the whole linkageInfos list for deviceId and posts the provider's boolean
                // outcome.
                boolean result = ProviderRouter.getSaasProvider().setLinkageListByPair(deviceId, "",linkageInfos,15000);
                Handler handler = getHandler();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };

        executor.submit(runnable);
    }

    @Override
    public void queryLinkages(Handler handler) {
        BusinessTask runnable = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Reads the linkage list for deviceId and posts it unchanged.
                List<LinkageInfo> result = ProviderRouter.getSaasProvider().listLinkagesByName(deviceId, "",15000);
                Handler handler = getHandler();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };

        executor.submit(runnable);
    }

    @Override
    public void queryLinkageDevices(final List<LinkageInfo> info, final int currentIndex, Handler handler) {
        BusinessTask runnable = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDeviceList();
                List<DHChannel> channelList = new ArrayList<>();
                if (devices != null) {
                    for (DHDevice dhDevice : devices) {
                        // Null entries and shared devices are skipped, so only channels of
                        // non-shared devices go into the server query.
                        if (dhDevice == null || dhDevice.isShare())
                        {
                            //共享的设备不包含进list
                            continue;
                        }
                        channelList.addAll(dhDevice.getChannels());
                    }
                }
                List<LinkageInfo> linkageInfos = ProviderRouter.getSaasProvider().listLinkagesByChannelList(channelList,15000);
                // The server's linkages become linkageList and the caller's info becomes the
                // selection that marks linked and current channels.
                List<LinkageDeviceInfo> result = buildLinkageDeviceList(linkageInfos, info, currentIndex);
                if (null != getHandler()) {
                    getHandler().obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(runnable);
    }

    @Override
    public void updateLinkage(final LinkageInfo linkageInfo, Handler handler) {
        BusinessTask runnable = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Posts whether the provider accepted the update of this single linkageInfo for
                // deviceId.
                boolean result = ProviderRouter.getSaasProvider().updateLinkage(deviceId, "",linkageInfo,15000);
                Handler handler = getHandler();
                if (null != handler) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };

        executor.submit(runnable);
    }

    @Override
    public void release() {
        // A second release does nothing because the field is already null.
        if (null != executor) {
            executor.shutdown();
            executor = null;
        }
    }
}
