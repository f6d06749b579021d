package com.mm.android.usermodule.creditTerminal

import com.mm.android.usermodule.R
import com.mm.android.usermodule.base.BaseFragmentView

/**
 * View helper of the credit-terminal step 1 screen: the explanation and the "open now" button
 * (R.id.tv_open_now), which the fragment wires up.
 */
class TerminalPresenter : BaseFragmentView() {

    override fun getLayoutRes(): Int = R.layout.user_module_credit_terminal_step_1_fragment

    companion object {
        /** The view helper for the given verification type; every type shows this one screen. */
        @JvmStatic
        fun presenterClassOf(type: Int): Class<out TerminalPresenter> = TerminalPresenter::class.java
    }
}
