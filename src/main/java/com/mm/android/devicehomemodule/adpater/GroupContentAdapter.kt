/*
 * Pages one DeviceGroupContentFragment per DHGroup in the mutable groups list, built from that
 * group's groupId. The FixedPagerAdapter base uses each DHGroup itself as the page key. Removal
 * and move events that arrive through IListChangeListener are passed on to the fragment at the
 * same position.
 */
package com.mm.android.devicehomemodule.adpater

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lc.lib.constract.IListChangeListener
import com.lc.lib.p_home.DeviceGroupContentFragment
import com.mm.android.devicehomemodule.p_home.callback.Marker
import com.mm.android.mobilecommon.entity.device.DHGroup

class GroupContentAdapter(
    var groups: List<DHGroup>,
    fm: FragmentManager,
    private val listener: Marker
) : FixedPagerAdapter<DHGroup>(fm), IListChangeListener {

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // Saved fragment state is deliberately not restored.
    }

    private fun createGroupFragment(group: DHGroup): Fragment {
        return DeviceGroupContentFragment.newInstance(group.groupId)
    }

    override fun isItemChanged(dhGroup: DHGroup?, dhGroup2: DHGroup?): Boolean {
        // Returns true when both keys carry the same groupId, which includes the case where both
        // are null.
        return dhGroup?.groupId == dhGroup2?.groupId
    }

    override fun getCount(): Int {
        return groups.size
    }

    override fun getItem(position: Int): Fragment {
        return createGroupFragment(groups[position])
    }

    override fun findPosition(key: DHGroup?): Int {
        // Matches by DHGroup equality and yields -1 when the key is not in the list.
        return groups.indexOf(key)
    }

    override fun createKey(position: Int): DHGroup? {
        // A position at or past the end gives null instead of throwing; a negative position still
        // throws.
        return if (groups.size > position) groups[position] else null
    }

    override fun onItemRemoved(positon: Int) {
        // The event reaches the page only if a fragment exists for that position and that fragment
        // implements IListChangeListener; otherwise it is dropped.
        val frag: Fragment? = getFragment(positon)
        if (frag != null) {
            val l: IListChangeListener? = if (frag is IListChangeListener) frag else null
            l?.onItemRemoved(positon)
        }
    }

    override fun onItemMoved(oldPosition: Int) {
        val frag: Fragment? = getFragment(oldPosition)
        if (frag != null) {
            val l: IListChangeListener? = if (frag is IListChangeListener) frag else null
            l?.onItemMoved(oldPosition)
        }
    }

}
