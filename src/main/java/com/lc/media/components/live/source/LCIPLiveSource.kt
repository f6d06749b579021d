/*
 * Adds the settings a direct IP connection needs: address, port and a private flag.
 */
package com.lc.media.components.live.source

/*
ip直连
* */
class LCIPLiveSource :LCRealSource() {
    var isPrivate: Boolean=false
    var localPort: Int=0
    var localIP: String=""
}
