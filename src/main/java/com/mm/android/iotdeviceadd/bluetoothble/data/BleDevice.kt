/*
 * Holds one scanned Bluetooth LE device, meaning its scan data plus name, mac, key, pid, a check
 * flag and a status, and passes it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same ten fields in the same order, and the framework
 * rebuilds instances through CREATOR.
 */
package com.mm.android.iotdeviceadd.bluetoothble.data

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

class BleDevice : Parcelable {
    var device: BluetoothDevice?
    var scanRecord: ByteArray?
    var rssi: Int
    var timestampNanos: Long
    var check = false
    var pid: String? = null
    var name: String?
    var mac: String?
    var key = ""
    /**
     * Defaults to 0, which equals NOT_STARTED among the companion constants.
     */
    var status = 0

    /**
     * Leaves check false, pid null and status 0; those keep their defaults until set later or
     * restored from a Parcel.
     */
    constructor(name: String, mac: String, key: String, device: BluetoothDevice, rssi: Int, scanRecord: ByteArray, timestampNanos: Long)  {
        this.device = device
        this.scanRecord = scanRecord
        this.rssi = rssi
        this.timestampNanos = timestampNanos
        this.name = name
        this.mac = mac
        this.key = key;
    }

    protected constructor(`in`: Parcel) {
        device = `in`.readParcelable(BluetoothDevice::class.java.classLoader)
        scanRecord = `in`.createByteArray()
        rssi = `in`.readInt()
        timestampNanos = `in`.readLong()
        // A stored byte of 0 reads back as false and any other value as true, matching the 1/0
        // written below.
        check = `in`.readByte().toInt() != 0
        pid = `in`.readString()
        name = `in`.readString()
        mac = `in`.readString()
        // The !! throws if the parcel holds a null string here; writeToParcel writes key, which is
        // non-null, so a matching round trip never hits that case.
        key = `in`.readString()!!
        status = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must follow the read order of the Parcel constructor
        dest.writeParcelable(device,flags)
        dest.writeByteArray(scanRecord)
        dest.writeInt(rssi)
        dest.writeLong(timestampNanos)
        dest.writeByte((if (check) 1 else 0).toByte())
        dest.writeString(pid)
        dest.writeString(name)
        dest.writeString(mac)
        dest.writeString(key)
        dest.writeInt(status)
    }

    companion object {
        const val NOT_STARTED = 0
        const val LOADING = 1
        const val FAILED = 2
        const val SUCCEEDED = 3
        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<BleDevice> = object : Parcelable.Creator<BleDevice> {
            override fun createFromParcel(`in`: Parcel): BleDevice {
                return BleDevice(`in`)
            }

            override fun newArray(size: Int): Array<BleDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
