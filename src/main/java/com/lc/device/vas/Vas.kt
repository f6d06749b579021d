/*
 * Serializable holder of three nullable strings, with data-class equality and copying.
 */
package com.lc.device.vas

import java.io.Serializable

data class Vas(

    var type: String?,
    var index: String?,
    var recordSaveDays: String?) : Serializable{

}
