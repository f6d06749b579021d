/*
 * Holds one beginner entry's id, text and display flags; only selected can change after
 * construction, and every flag defaults to false.
 */
package com.mm.android.iotdeviceadd.module.beginner

class BeginnerItem(
    val itemId: Int,
    val name: String,
    val dec: String,
    var selected:Boolean = false,
    val enabled:Boolean = false,
    val expanded:Boolean = false,
    val hidden:Boolean = false,
    val locked:Boolean = false,
    val time:String = "",
    val interval:String = "",
)
