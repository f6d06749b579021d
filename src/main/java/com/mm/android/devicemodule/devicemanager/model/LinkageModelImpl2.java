/*
 * Sends linkage requests for one fixed product and device to the SaaS provider on a background
 * TaskExecutor and posts each answer to the caller's Handler. queryLinkages lists the device's
 * linkages. queryLinkageDevices collects the channels of non-shared devices, asks the provider for
 * their linkages, and turns them into LinkageDeviceInfo entries marked against the caller's
 * current list. updateLinkage sets a flag for one linked channel, and queryAllLinkages removes the
 * linkage whose action id the first given entry carries. release shuts the executor down and
 * clears it, so no call may follow it.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.os.Handler;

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
import java.util.List;

/**
 * Linkage model bound to one product id and device id fixed at construction. Every call runs on
 * its own TaskExecutor and answers with message what=1.
 */
public class LinkageModelImpl2
  implements LinkageModel
{
  /**
   * One executor is shared by all four calls; release sets it to null, so every call must come
   * before release.
   */
  private TaskExecutor taskExecutor = new TaskExecutor();
  private String deviceId;
  /**
   * Together with deviceId, this forms the pair key that queryLinkages and updateLinkage send to
   * the provider; the other calls ignore both fields.
   */
  private String productId;
  
  /**
   * Stores both ids as given with no check; they reach the provider unchanged.
   */
  public LinkageModelImpl2(String productId, String deviceId)
  {
    this.productId = productId;
    this.deviceId = deviceId;
  }
  
  /**
   * Builds the default entry for one channel. The device id fills both the id and uuid fields, the
   * name comes from DeviceChecks.resolveDeviceName with the channel's device and channel name, all
   * linkage flags start false, and ability flags accept a match on either the channel or its
   * device.
   */
  private LinkageDeviceInfo buildChannelInfo(DHChannel channel)
  {
    LinkageDeviceInfo info = new LinkageDeviceInfo();
    info.setDeviceId(channel.getDeviceId());
    info.setDeviceUuid(channel.getDeviceId());
    info.setChannelId(channel.getChannelId());
    info.setChannelUUid(channel.getUuid());
    info.setName(DeviceChecks.resolveDeviceName(true, ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId()), false, channel.getChannelName()));
    // The match ignores case, so a status of "Sleep" or "ONLINE" counts as online and "offline"
    // does not. The refresh in buildLinkageDeviceList instead compares exactly against the
    // ChannelState names.
    info.setIsOnLine("online".equalsIgnoreCase(channel.getStatus()) || "sleep".equalsIgnoreCase(channel.getStatus()));
    info.setIsLinkage(false);
    info.setIsCurrentIndex(false);
    info.setIsLinkageMax(false);
    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
    info.setIsEnable(channel.hasAbility("RemoteControl") || (device != null && device.hasAbility("RemoteControl")));
    // PTZ is set when PTZ or PT is found on either the channel or its device, so a PT-only device
    // still counts.
    info.setIsPTZ(channel.hasAbility("PTZ") || (device != null && device.hasAbility("PTZ"))
        || channel.hasAbility("PT") || (device != null && device.hasAbility("PT")));
    return info;
  }
  
  // Collects the remote-controllable channels of own devices and marks which of them are linked.
  private List<LinkageDeviceInfo> buildLinkageDeviceList(List<LinkageInfo> linkages, List<LinkageInfo> currentLinkages, int currentIndex)
  {
    // Flattens the channels of every device. A null or empty device list leaves allChannels null,
    // and the method then returns an empty list.
    List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDeviceList();
    List<DHChannel> allChannels;
    if ((devices != null) && (devices.size() > 0))
    {
      allChannels = new ArrayList<>();
      for (DHDevice device : devices) {
        allChannels.addAll(device.getChannels());
      }
    }
    else
    {
      allChannels = null;
    }
    List<DHChannel> channels;
    if ((allChannels != null) && (allChannels.size() > 0)) {
      channels = new ArrayList<>(allChannels);
    } else {
      channels = null;
    }
    List<LinkageDeviceInfo> result = new ArrayList<>();
    // The result is also empty when devices exist but none of them has any channel.
    if (channels == null) {
      return result;
    }
    for (DHChannel channel : channels)
    {
      // Only non-shared channels whose device has RemoteControl are candidates; their device must
      // still be found and must not be of the IHG catalog.
      if ((!channel.isShared()) && (channel.hasAbilityInDevice("RemoteControl")))
      {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if ((device != null) && (!DHDevice.DeviceCatalog.IHG.name().equals(device.getCatalog()))) {
          result.add(buildChannelInfo(channel));
        }
      }
    }
    // In the second pass, each candidate is checked against every provider linkage, so linkages
    // must not be null. A linkage with the same link device and channel refreshes the entry, and
    // when several match one entry, the last one decides isLinkageMax.
    for (LinkageDeviceInfo info : result)
    {
      for (LinkageInfo linkage : linkages)
      {
        if ((linkage.getLinkChannelId().equals(info.getChannelId())) && (linkage.getLinkDeviceId().equals(info.getDeviceId())))
        {
          DHChannel channel;
          // The channel is re-read; if its device or channel is no longer found, the entry is left
          // as first built.
          if (ProviderRouter.getDeviceManagerApi().getDevice(info.getDeviceId()) != null) {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(info.getDeviceId(), info.getChannelId());
          } else {
            channel = null;
          }
          if (channel == null) {
            continue;
          }
          info.setDeviceId(linkage.getLinkDeviceId());
          info.setChannelId(linkage.getLinkChannelId());
          info.setChannelUUid(channel.getUuid());
          boolean online = DHChannel.ChannelState.online.name().equals(channel.getStatus());
          boolean ptz = false;
          info.setIsOnLine(online || DHChannel.ChannelState.sleep.name().equals(channel.getStatus()));
          // Both flags are reset before matching, so an entry ends up linked only when the
          // caller's current linkages contain its device and channel.
          info.setIsLinkage(false);
          info.setIsCurrentIndex(false);
          // currentLinkages must be non-null because isEmpty is called on it; an empty list leaves
          // every entry unlinked.
          if (!currentLinkages.isEmpty())
          {
            for (LinkageInfo current : currentLinkages)
            {
              if ((current.getLinkDeviceId().equals(linkage.getLinkDeviceId())) && (current.getLinkChannelId().equals(linkage.getLinkChannelId())))
              {
                info.setIsLinkage(true);
                info.setActionId(current.getActionId());
                // -1 means no selected linkage; any other value must be a valid index into
                // currentLinkages. For example, with index 0 and currentLinkages[0] linking device
                // D channel 2, only the entry for D and 2 gets isCurrentIndex true.
                if (currentIndex != -1)
                {
                  LinkageInfo selected = currentLinkages.get(currentIndex);
                  if ((selected.getLinkDeviceId().equals(linkage.getLinkDeviceId())) && (selected.getLinkChannelId().equals(linkage.getLinkChannelId()))) {
                    info.setIsCurrentIndex(true);
                  }
                }
              }
            }
          }
          info.setIsLinkageMax(linkage.getIsExceed());
          // Enable and PTZ are recomputed with hasAbilityInDevice, replacing the values
          // buildChannelInfo set from separate channel and device checks.
          info.setIsEnable(channel.hasAbilityInDevice("RemoteControl"));
          if ((channel.hasAbilityInDevice("PTZ")) || (channel.hasAbilityInDevice("PT"))) {
            ptz = true;
          }
          info.setIsPTZ(ptz);
        }
      }
    }
    return result;
  }
  
  /**
   * A null or empty list posts nothing, so the handler gets no reply. Otherwise only the first
   * entry's action id is removed, and the boolean outcome is posted.
   */
  @Override
  public void queryAllLinkages(List<LinkageInfo> linkageInfos, Handler handler)
  {
    HandlerTask task = new HandlerTask(handler)
    {
      @Override
      public void doBusiness()
        throws BusinessException
      {
        List<LinkageInfo> list = linkageInfos;
        if ((list != null) && (!list.isEmpty()))
        {
          boolean result = ProviderRouter.getSaasProvider().removeById(linkageInfos.get(0).getActionId(), 15000);
          if (getHandler() != null) {
            getHandler().obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
          }
        }
      }
    };
    this.taskExecutor.execute(task);
  }
  
  /**
   * Null and shared devices are skipped while channels are collected; with no devices, the
   * provider is still asked, with an empty channel list.
   */
  @Override
  public void queryLinkageDevices(List<LinkageInfo> linkageInfos, int linkageIndex, Handler handler)
  {
    HandlerTask task = new HandlerTask(handler)
    {
      @Override
      public void doBusiness()
        throws BusinessException
      {
        List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDeviceList();
        List<DHChannel> channels = new ArrayList<>();
        if (devices != null)
        {
          for (DHDevice device : devices)
          {
            if ((device != null) && (!device.isShare())) {
              channels.addAll(device.getChannels());
            }
          }
        }
        List<LinkageInfo> linkages = ProviderRouter.getSaasProvider().listLinkagesByChannels(channels, 15000);
        // linkageInfos becomes the current list and linkageIndex the selection, so the list must
        // be non-null and the index either -1 or valid.
        List<LinkageDeviceInfo> result = LinkageModelImpl2.this.buildLinkageDeviceList(linkages, linkageInfos, linkageIndex);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, result).sendToTarget();
        }
      }
    };
    this.taskExecutor.execute(task);
  }
  
  /**
   * Queries with the product and device ids fixed at construction; the only argument is the
   * Handler.
   */
  @Override
  public void queryLinkages(Handler handler)
  {
    HandlerTask task = new HandlerTask(handler)
    {
      @Override
      public void doBusiness()
        throws BusinessException
      {
        // The reply is the raw list for this model's product and device, and it may be null if the
        // provider returns none.
        List<LinkageInfo> list = ProviderRouter.getSaasProvider().listLinkagesByPairKey(LinkageModelImpl2.this.productId, LinkageModelImpl2.this.deviceId, 15000);
        Handler handler = getHandler();
        if (handler != null) {
          handler.obtainMessage(1, list).sendToTarget();
        }
      }
    };
    this.taskExecutor.execute(task);
  }
  
  @Override
  public void updateLinkage(LinkageInfo linkageInfo, Handler handler)
  {
    HandlerTask task = new HandlerTask(handler)
    {
      @Override
      public void doBusiness()
        throws BusinessException
      {
        // Sends the model's pair key with linkageInfo's linked device, linked channel and preset
        // flag, so linkageInfo must not be null.
        boolean result = ProviderRouter.getSaasProvider().setQuadFlag(LinkageModelImpl2.this.productId, LinkageModelImpl2.this.deviceId,
            linkageInfo.getLinkDeviceId(), linkageInfo.getLinkChannelId(), linkageInfo.isHasPreset(), 15000);
        if (getHandler() != null) {
          getHandler().obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
        }
      }
    };
    this.taskExecutor.execute(task);
  }

  /**
   * Shuts the shared executor down once; the null check makes a second call do nothing.
   */
  @Override
  public void release() {
    if (null != taskExecutor) {
      taskExecutor.shutdown();
      taskExecutor = null;
    }
  }
}
