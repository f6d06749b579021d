package com.mm.base.play_commponent.event

/**
 * The selected window index changed.
 */
data class IndexChangedEvent(val index: Int)
