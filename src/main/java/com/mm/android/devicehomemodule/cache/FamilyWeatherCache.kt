/*
 * A process-wide singleton that keeps one FamilyWeatherInfo per family id in the map of the
 * MapCache base.
 */
package com.mm.android.devicehomemodule.cache

import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo
import com.mm.android.mobilecommon.cache.MapCache

object FamilyWeatherCache : MapCache<String, FamilyWeatherInfo>() {

    fun getWeatherInfo(familyId: String): FamilyWeatherInfo? {
        return map[familyId]
    }

    fun putWeatherInfo(familyId: String, familyWeatherInfo: FamilyWeatherInfo) {
        // Evicting first means a put replaces any older entry for that id by a remove followed by
        // a put.
        this.evictWeatherInfo(familyId)
        put(familyId, familyWeatherInfo)
    }

    fun evictWeatherInfo(familyId: String?) {
        // A null id, or an id with no cached entry, makes eviction a no-op.
        if (familyId == null) {
            return
        }
        if (getWeatherInfo(familyId) == null) {
            return
        }
        remove(familyId)
    }
}
