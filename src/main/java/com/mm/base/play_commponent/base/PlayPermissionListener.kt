package com.mm.base.play_commponent.base

/**
 * Outcome of the network check made before playing (PlayUtils.checkPlayNetwork): exactly one of
 * the network states is reported, plus the cellular dialog's shown / dismissed / confirmed steps.
 */
interface PlayPermissionListener {
    fun onWifiConnected()

    fun onShowCellularDialog()

    fun onCellularDialogShown()

    fun onCellularDialogDismissed()

    fun onCellularConfirmed()

    fun onCellularAllowed()

    fun onNoNetwork()
}
