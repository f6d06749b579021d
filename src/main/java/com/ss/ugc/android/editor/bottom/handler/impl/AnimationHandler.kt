/*
 * Handles the animation function items: it claims only items whose type is one of three animation
 * keys, and opens a new AnimFragment for them, passing the item's type in the fragment arguments
 * under "key_function_type".
 */
package com.ss.ugc.android.editor.bottom.handler.impl

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.ss.ugc.android.editor.base.functions.BaseFunctionHandler
import com.ss.ugc.android.editor.base.functions.FunctionItem
import com.ss.ugc.android.editor.bottom.panel.anim.AnimFragment

class AnimationHandler(
    activity: FragmentActivity,
    @IdRes containerResId: Int
) : BaseFunctionHandler(activity, containerResId) {

    /**
     * Matching is exact: a type that differs in case or spelling, or a null type, is not handled.
     */
    private val handleTypeList: MutableList<String> =
        mutableListOf(
            "anim_in",
            "anim_out",
            "anim_all"
        )

    override fun isNeedHandle(funcItem: FunctionItem): Boolean {
        return handleTypeList.contains(funcItem.type)
    }

    override fun onHandleClicked(funcItem: FunctionItem) {
        // A new fragment is built on every click, and its arguments carry only the clicked type.
        val fragment = AnimFragment()
        val bundle = Bundle()
        bundle.putString("key_function_type", funcItem.type)
        fragment.arguments = bundle
        showFragment(fragment)
    }
}
