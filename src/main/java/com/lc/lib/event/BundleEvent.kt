/*
 * Event that carries a string message plus a Bundle for extra data.
 */
package com.lc.lib.event

import android.os.Bundle
import com.mm.android.mobilecommon.eventbus.event.StringEvent

class BundleEvent(message: String) : StringEvent(message) {
    var bundle = Bundle()

    companion object {
    }
}
