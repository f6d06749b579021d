/*
 * Presents one device channel, keyed by pid, did and channelNo, as a view over
 * BasicInfoCacheManager. Many properties are getters that query the cache on every access, so they
 * see later cache updates. catalog, localFilePageSize, multiChannel and deviceIcon are read once
 * at construction. uuid, functionsConfig and channelRefs are computed on first access and then
 * kept. Equality and hashing use channelKey alone, so instances for the same channel match in sets
 * and maps.
 */
package com.mm.base.play_commponent.cache

import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.model.BasicDeviceInfo

class LCMediaChannel(val did: String, val channelNo: Int, val pid: String) {
  // Key of the form pid$did$channelNo, used for equality
  val channelKey: String
    get() = "$pid$$did$$channelNo"

  /**
   * Computed on first access and then fixed, using the role from a fresh rulesConfig read at that
   * moment, so later role changes in the cache do not alter it; with did D1, role R and channel 0
   * the value is D1$R$0.
   */
  val uuid: String by lazy { "$did$${rulesConfig.role}$$channelNo" }

  val devState: Int?
    get() =
        BasicInfoCacheManager.getChannelProperties(pid, did, channelNo.toString(), "P_devState")
            as? Int

  /**
   * Read once when the object is built, so unlike the getters it does not see later cache updates.
   */
  val catalog: String = BasicInfoCacheManager.getCatalog(pid, did)

  /**
   * Splits the channel refs string on commas and caches the result; channelRefs below parses the
   * same string on its own first access, so the two can differ if the cache changed in between.
   */
  val functionsConfig: LCMediaFunctionsConfig by lazy {
    LCMediaFunctionsConfig(
        BasicInfoCacheManager.getChannelRefs(pid, did, channelNo.toString()).split(",")
    )
  }

  val channelRefs: ChannelFeatures by lazy {
    ChannelFeatures(BasicInfoCacheManager.getChannelRefs(pid, did, channelNo.toString()).split(","))
  }

  /**
   * When devState is null, because the property is missing or not an Int, this check and the one
   * below are both false.
   */
  val isDevStateThree: Boolean
    get() = devState == 3

  val isDevStateOneOrTwo: Boolean
    get() = devState == 1 || devState == 2

  /**
   * Uses 30 when the device property is absent or not an Int, and keeps the value fixed after
   * construction.
   */
  val localFilePageSize: Int =
      BasicInfoCacheManager.getDeviceProperties(pid, did, "LocalFilePageSize") as? Int ?: 30

  /**
   * True only when the cache reports more than one channel; it is evaluated once and decides how
   * isChannelOnline judges this channel.
   */
  private val multiChannel: Boolean =
      (BasicInfoCacheManager.getChannelNum(pid, did, channelNo.toString()) > 1)

  val isMultiChannel: Boolean
    get() = multiChannel

  val channelName: String
    get() = BasicInfoCacheManager.getChannelName(pid, did, channelNo.toString())

  val channelState: Int?
    get() =
        BasicInfoCacheManager.getChannelProperties(
            pid,
            did,
            channelNo.toString(),
            "P_channelState"
        ) as? Int

  /**
   * Only channelKey is compared, so mediaConfig and every cached value are ignored; hashCode uses
   * the same key so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other is LCMediaChannel) {
      return other.channelKey == channelKey
    } else {
      return false
    }
  }

  override fun hashCode(): Int = channelKey.hashCode()

  val strategyStatus: Int?
    get() =
        BasicInfoCacheManager.getChannelProperties(
            pid,
            did,
            channelNo.toString(),
            "strategyStatus"
        ) as? Int

  val deviceName: String
    get() = BasicInfoCacheManager.getDeviceName(pid, did)

  val deviceIcon: String = BasicInfoCacheManager.getDeviceIcon(pid, did)

  /** The device's cached basic info, read on every access; null when the device is not cached. */
  val deviceInfo: BasicDeviceInfo?
    get() = BasicInfoCacheManager.getBasicDevice(pid, did)

  /**
   * This class never assigns it and equality ignores it.
   */
  var mediaConfig: MediaConfig? = null

  val humanStrategyStatus: Int?
    get() = BasicInfoCacheManager.getDeviceProperties(pid, did, "HumanStrategyStatus") as? Int

  val picConfig: LCPicConfig
    get() =
        LCPicConfig(
            BasicInfoCacheManager.getPicUrl(pid, did, channelNo.toString()),
            BasicInfoCacheManager.getPicType(pid, did, channelNo.toString())
        )

  val rulesConfig: RulesConfig
    get() =
        RulesConfig(
            BasicInfoCacheManager.getChannelRules(pid, did, channelNo.toString()),
            BasicInfoCacheManager.getChannelRole(pid, did, channelNo.toString())
        )

  /**
   * With more than one channel, the channel's own P_channelState must equal 4; otherwise the
   * device state decides, so channelNum 2 with P_channelState 4 is online even when P_devState is
   * 1.
   */
  val isChannelOnline: Boolean
    get() =
        if (isMultiChannel) {
          BasicInfoCacheManager.getChannelProperties(
              pid,
              did,
              channelNo.toString(),
              "P_channelState"
          ) == 4
        } else {
          isDevOnline
        }

  /**
   * The result is null when StorageCapacity is missing or not a map; otherwise it is the map's
   * StorageAbnormal entry.
   */
  val storageAbnormal: Int?
    get() =
        (BasicInfoCacheManager.getDeviceProperties(pid, did, "StorageCapacity")
                as? Map<String, Any?>)
            ?.get("StorageAbnormal") as Int?

  val storageState: Int?
    get() =
        (BasicInfoCacheManager.getDeviceProperties(pid, did, "StorageCapacity")
                as? Map<String, Any?>)
            ?.get("StorageState") as Int?

  val cloudStorage: Int?
    get() =
        BasicInfoCacheManager.getChannelProperties(
            pid,
            did,
            channelNo.toString(),
            "CloudStorage"
        ) as? Int

  /**
   * When the channel is not cached, a null vasRights is passed to VasRightsHolder instead of
   * returning null.
   */
  val vasRights: VasRightsHolder
    get() =
        VasRightsHolder(BasicInfoCacheManager.getBasicChannel(pid, did, channelNo.toString())?.vasRights)

  val vlogSwitch: Int?
    get() =
        BasicInfoCacheManager.getChannelProperties(
            pid,
            did,
            channelNo.toString(),
            "std_vlogSwitch"
        ) as? Int

  /**
   * A missing or non-Boolean value counts as the camera being open.
   */
  val isCloseCamera: Boolean
    get() =
        BasicInfoCacheManager.getChannelProperties(
            pid,
            did,
            channelNo.toString(),
            "closeCamera"
        )
            as? Boolean
            ?: false

  /**
   * Reads P_devState through the channel lookup and treats 4 as online, the same code
   * isChannelOnline uses.
   */
  val isDevOnline: Boolean
    get() =
        BasicInfoCacheManager.getChannelProperties(
            pid,
            did,
            channelNo.toString(),
            "P_devState"
        ) == 4
}
