/*
 * Keeps a list of families in a ListStore. addFamily calls accept to drop any entry with the same
 * non-null familyId, then appends the new one, so that ID appears once, at the end. removeFamily
 * matches IDs ignoring case, while updateFamily matches them case-sensitively and copies the name
 * and rooms onto the stored entry.
 */
package com.lc.lib.family

import com.lc.btl.base.collection.ListStore
import com.mm.android.mobilecommon.entity.family.FamilityInfo

class FamilyCache : ListStore<FamilityInfo, FamilityInfo>() {
    fun addFamily(familityInfo: FamilityInfo) {
        accept(familityInfo)
        items.add(familityInfo)
    }

    /**
     * Removes only the first item with the same non-null familyId and returns true; it returns
     * false when there is none. It returns right after removing, so the iterator is not advanced
     * again.
     */
    override fun accept(data: FamilityInfo): Boolean {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val family = iterator.next()
            if (family.familyId != null && family.familyId == data.familyId) {
                items.remove(family)
                return true
            }
        }
        return false
    }

    /**
     * A null ID or an empty list is a no-op, and only the first case-insensitive match is removed.
     */
    fun removeFamily(familyId: String?) {
        if (items.isEmpty() || familyId == null)
            return

        val finded = items.find {
            it != null &&
                    it.familyId != null &&
                    familyId.equals(it.familyId, ignoreCase = true)
        }
        finded?.apply {
            items.remove(this)
        }
    }

    /**
     * Every stored entry with an equal ID is updated in place, not replaced.
     */
    fun updateFamily(updateFamilityInfo: FamilityInfo) {
        if (items.isEmpty() || updateFamilityInfo.familyId == null) {
            return
        }
        items.forEach {
            if (it != null && updateFamilityInfo.familyId.equals(it.familyId, ignoreCase = false)) {
                it.familyId = updateFamilityInfo.familyId
                it.name = updateFamilityInfo.name
                it.setRooms(updateFamilityInfo.getRooms())
            }
        }
    }
}
