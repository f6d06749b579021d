/*
 * Product and device ids of an item, both nullable and serializable.
 */
package com.lc.lib.template.ext

import java.io.Serializable

interface IContainer : Serializable {

    var productId: String?

    var deviceId: String?
}
