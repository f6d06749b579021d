/*
 * Pairs a p2p type code with a port, both mutable.
 */
package com.lc.lib.entity

import java.io.Serializable

data class HomeExtP2pInfo(
    var type: Int,
    var port: Int
) : Serializable
