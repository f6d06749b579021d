/*
 * Shows one fragment per device group inside group_container and keeps a map from group id to
 * fragment, so returning to a group reattaches its detached fragment. showGroup must run first
 * because it stores the FragmentManager; before that switchToGroup does nothing and
 * removeGroupFragments fails and logs. Each transaction detaches currentFragment and then attaches
 * or adds the target, so through these methods only the current group's fragment stays attached.
 * Clicks on the error button are passed to the listener set from outside.
 */
package com.mm.android.devicehomemodule.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lc.lib.p_home.DeviceGroupContentFragment
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.entity.device.DHGroup
import com.mm.android.mobilecommon.utils.LogUtils

class GroupChannelsLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {
    // Null until showGroup stores the caller's child FragmentManager, which all later transactions
    // use.
    private var fragmentManager: FragmentManager? = null
    // Entries are added by showGroup and switchToGroup and taken out only by removeGroupFragments.
    private val fragmentsByGroup = HashMap<Long, Fragment>()
    private var currentFragment: Fragment? = null
    private var listener: View.OnClickListener? = null

    fun setRefreshTipVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.refresh_tip).setVisibility(visibility)
    }

    fun setErrorVisibility(visibility: Int) {
        findViewById<TextView>(R.id.error_button).setVisibility(visibility)
    }

    fun setListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    // Receives clicks from error_button, registered in init, and forwards them to the listener;
    // with no listener set the click is ignored.
    override fun onClick(v: View?) {
        if (listener != null) {
            listener!!.onClick(v)
        }
    }

    /**
     * 显示分组，由传入的childFragmentManager统一管理事务
     *
     * @param dhGroup  要显示的分组
     * @param childFragmentManager 用于管理分组Fragment的事务
     */
    fun showGroup(dhGroup: DHGroup, childFragmentManager: FragmentManager) {
        setRefreshTipVisibility(View.GONE)
        fragmentManager = childFragmentManager
        val transaction = fragmentManager!!.beginTransaction()

        if (currentFragment != null) {
            transaction.detach(currentFragment!!)
        }
        // A new fragment is always created here, even when the map already holds one for this
        // group id.
        val newFragment = createGroupFragment(dhGroup)
        transaction.add(R.id.group_container, newFragment)
        transaction.commit()

        // An existing entry for the same group id is replaced by the new fragment.
        fragmentsByGroup.put(dhGroup.groupId, newFragment)
        currentFragment = newFragment
    }

    private fun createGroupFragment(group: DHGroup): Fragment {
        val fragment = DeviceGroupContentFragment.newInstance(group.groupId)

        val parent = getParent()
        // The fragment is registered for scrolling only if this view already sits inside a
        // StickyNavLayout when the fragment is created. The cast requires the fragment to
        // implement OnScrollListener.
        if (parent is StickyNavLayout) {
            val nestedParent = parent
            nestedParent.addOnScrollListener(fragment as OnScrollListener)
        }
        return fragment
    }

    /**
     * 切换分类
     */
    fun switchToGroup(dhGroup: DHGroup) {
        // Before showGroup has stored a FragmentManager, the switch is silently ignored.
        if (fragmentManager != null) {
            val existed = fragmentsByGroup[dhGroup.groupId]
            val transaction = fragmentManager!!.beginTransaction()
            if (existed != null) { //old group
                if (currentFragment != null) {
                    transaction.detach(currentFragment!!)
                }
                transaction.attach(existed)
                transaction.commit()
                currentFragment = existed
            } else { //new group
                // First visit to this group: create, record and add a fragment in the same
                // transaction that detaches the current one.
                val fragment = createGroupFragment(dhGroup)
                if (currentFragment != null) {
                    transaction.detach(currentFragment!!)
                }
                transaction.add(R.id.group_container, fragment)
                fragmentsByGroup.put(dhGroup.groupId, fragment)
                transaction.commit()
                currentFragment = fragment
            }
        }
    }

    /**
     * list按顺序deleteGroup
     */
    fun removeGroupFragments(groupIds: List<Long>, showDHGroup: DHGroup) {
        try {
            // With a null fragmentManager this throws, the catch logs it and nothing is committed.
            val transaction = fragmentManager!!.beginTransaction()
            for (groupId in groupIds) {
                val remove = fragmentsByGroup.remove(groupId)
                if (remove != null) {
                    // currentFragment is cleared so that the detach below never targets a fragment
                    // that this transaction removes.
                    if (remove == currentFragment) {
                        currentFragment = null
                    }
                    transaction.remove(remove)
                }
            }
            // Example: groups 1, 2 and 3 are in the map and 2 is current; removing [2] and showing
            // 3 removes 2 and attaches 3 as current. If the shown group has no fragment, nothing
            // is attached and currentFragment may stay null.
            val fragment = fragmentsByGroup[showDHGroup.getGroupId()]
            if (fragment != null && fragment != currentFragment) {
                if (currentFragment != null) {
                    transaction.detach(currentFragment!!)
                }
                transaction.attach(fragment)
                currentFragment = fragment
            }
            // All removals, the detach and the attach are applied in one commit.
            transaction.commit()
        } catch (e: Exception) {
            LogUtils.debug("deleteFragment", e.message.toString())
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.group_channels_layout, this)
        val msg = SpannableString(context.getString(R.string.loaded_failure_and_retry))
        val msg2 = SpannableString("Failed to load. Click and try again.")
        val resources = context.getResources()
        val configuration = resources.getConfiguration()
        val locale = configuration.locale
        val language = locale.getLanguage()
        // For Vietnamese the localized resource string is coloured from index 17 to the end, and
        // setSpan throws if that string is shorter than 17 characters.
        if (language.startsWith("vi")) {
            msg.setSpan(ForegroundColorSpan(Color.parseColor("#0068B7")), 17, msg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.error_button).setText(msg)
        } else {
            // Colours from index 15, the space before "Click", so " Click and try again." is shown
            // in blue.
            msg2.setSpan(ForegroundColorSpan(Color.parseColor("#0068B7")), 15, msg2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.error_button).setText(msg2)
        }
        findViewById<TextView>(R.id.error_button).setOnClickListener(this)
    }
}
