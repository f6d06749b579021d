package com.example.kotlinlib.helper

/**
 * Listener a floating tool bar holds for changes of its tools' visibility.
 */
interface ToolsVisibleChangeListener {
    fun notifyToolBarVisible(visible: Boolean)
}
