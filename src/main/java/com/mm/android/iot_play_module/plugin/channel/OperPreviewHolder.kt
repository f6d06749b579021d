/*
 * Inflates the vertical operation toolbar and sends its events to the LivePreviewPlugin. The
 * setters push sound and definition support and the current definition into that toolbar, and they
 * switch the holder's visibility through a property delegated to `rootView`.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin
import com.mm.android.iot_play_module.ui.VerticalToolBar
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.common_view.delegate.provideDelegate

class OperPreviewHolder(plugin: LivePreviewPlugin, inflater: LayoutInflater, group: ViewGroup?) : ConfigurableView() {

    override val rootView: View = inflater.inflate(R.layout.iot_play_module_live_oper_holder, group, false)
    private var isVisible: Boolean by rootView

    val toolBar: VerticalToolBar = rootView.findViewById(R.id.vertical_tool_bar)
    private val inflater: LayoutInflater = inflater

    init {
        toolBar.setToolBarListener(plugin)
    }

    /**
     * Only sound and definition support are taken from the config, and the other functions in it
     * are ignored here.
     */
    fun setFunctions(function: LCMediaFunctionsConfig) {
        toolBar.setSound(function.supportSound())
        toolBar.setDefinitionSupport(function.supportDefinition())
    }

    fun setDefinition(definition: String) {
        toolBar.setDefinition(definition)
    }

    fun setOperVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

}
