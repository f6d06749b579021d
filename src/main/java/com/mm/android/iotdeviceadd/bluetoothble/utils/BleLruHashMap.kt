/*
 * Keeps at most MAX_SIZE entries in least-recently-accessed order. When an insert pushes the map
 * over the limit, it evicts the stalest entry and first disconnects it if that entry is a
 * BleBluetooth.
 */
package com.mm.android.iotdeviceadd.bluetoothble.utils

import com.mm.android.iotdeviceadd.bluetoothble.bluetooth.BleBluetooth

class BleLruHashMap<K, V> : LinkedHashMap<K, V> {

    private val MAX_SIZE: Int

    /**
     * The access-ordered map is sized so MAX_SIZE entries fit under the 0.75 load factor without
     * rehashing. For 5, ceil(6.67) is 7, and adding 1 gives capacity 8.
     */
    constructor(MAX_SIZE: Int) : super(
        Math.ceil(MAX_SIZE / 0.75).toInt() + 1,
        0.75.toFloat(),
        true
    ){
        this.MAX_SIZE = MAX_SIZE
    }

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        if (size > MAX_SIZE && eldest.value is BleBluetooth) {
            // 淘汰最久未使用的蓝牙连接前先断开
            (eldest.value as BleBluetooth).disconnect()
        }
        return size > MAX_SIZE
    }

    override fun toString(): String {
        val builder = StringBuilder()
        for ((key, value) in this) {
            builder.append(String.format("%s:%s ", key, value))
        }
        return builder.toString()
    }
}
