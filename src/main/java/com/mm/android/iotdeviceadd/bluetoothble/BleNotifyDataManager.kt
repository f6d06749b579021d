/*
 * Reassembles notification payloads that arrive split over several BLE packets. assembleData
 * accepts a packet only if its first byte is 208. The second byte picks the packet's role, the
 * third is skipped, and the bytes from index 3 on are content. Type 1 starts a message, 2 appends,
 * 4 appends and returns the whole buffer, and 5 returns a single-packet message at once. Other
 * types, and every partial packet, return null. The buffer and mIsStart persist across calls, so
 * packets must be fed in arrival order, and the shared instance holds one message in progress for
 * all callers.
 */
package com.mm.android.iotdeviceadd.bluetoothble

import com.mm.android.iotdeviceadd.bluetoothble.utils.BleLog
import com.mm.android.iotdeviceadd.bluetoothble.utils.HexUtil
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * @Description 接收的响应数据封包处理
 */
class BleNotifyDataManager {

    /**
     * Set once a start packet is buffered, and cleared when the message is returned or the state
     * is reset.
     */
    private var mIsStart = false
    private val mReadByteOutAll = ByteArrayOutputStream()
    /**
     * Writes through mReadOutputAll land in mReadByteOutAll, so resetting mReadByteOutAll clears
     * what was written.
     */
    private val mReadOutputAll = DataOutputStream(mReadByteOutAll)

    private fun initToolData() {
        mReadByteOutAll.reset()
        mIsStart = false
    }

    fun assembleData(dataInfo: ByteArray): ByteArray? {
        // Packets shorter than three bytes are ignored and leave the buffer state untouched.
        if (dataInfo.size < 2 + 1) {
            return null
        }
        try {
            var data: ByteArray?
            val dataStr = HexUtil.formatHexString(dataInfo, true)
            val cmdInfo = dataStr.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A packet with any other first byte returns null and leaves buffered data in place.
            if (208 == cmdInfo[0].toInt(16)) {
                val cmdType = cmdInfo[1].toInt(16)
                // 当前包长度
                val nowPacketLen = dataInfo.size
                // 当前包实际数据长度
                val nowContentLen = nowPacketLen - 2 - 1
                val readDataIn = ByteArray(nowContentLen)
                System.arraycopy(dataInfo, 2 + 1, readDataIn, 0, nowContentLen)
                when (cmdType) {
                    1 -> {
                        // A second start packet drops the unfinished message instead of appending
                        // to it.
                        if (mIsStart) {
                            mReadByteOutAll.reset()
                        }
                        mIsStart = true
                        mReadOutputAll.write(readDataIn)
                        return null
                    }
                    // Continuation packets are appended whether or not mIsStart is set.
                    2 -> {
                        mReadOutputAll.write(readDataIn)
                        return null
                    }
                    4 -> {
                        // An end packet with no preceding start discards the buffer and returns
                        // null.
                        if (mIsStart) {
                            mIsStart = false
                            // 写入缓冲区
                            mReadOutputAll.write(readDataIn)
                            data = mReadByteOutAll.toByteArray()
                            BleLog.i("bleTest initToolData()清除缓存1")
                            BleLog.i("bleTest 最后得到的数据为===  " + HexUtil.formatHexString(data, true))
                            initToolData()
                        } else {
                            mReadByteOutAll.reset()
                            data = null
                        }
                        return data
                    }
                    5 -> {
                        if (mIsStart) {
                            // A single-packet message drops any started message, then returns only
                            // this packet's content and resets the state.
                            mReadByteOutAll.reset()
                        }
                        // 写入缓冲区
                        mReadOutputAll.write(readDataIn)
                        data = mReadByteOutAll.toByteArray()
                        BleLog.i("bleTest initToolData()清除缓存1")
                        BleLog.i("bleTest 最后得到的数据为===  " + HexUtil.formatHexString(data, true))
                        initToolData()

                        return data
                    }
                    else -> {

                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // An IOException from a stream write clears the buffer and the start flag, then falls
            // through to return null.
            initToolData()
            BleLog.i("bleTest initToolData()清除缓存2")
        }
        return null
    }

    companion object {
        /**
         * Created on first access under a lock. The instance's own methods are not synchronized.
         */
        val instance: BleNotifyDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BleNotifyDataManager()
        }

    }
}
