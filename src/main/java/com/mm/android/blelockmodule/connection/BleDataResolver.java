/*
 * Turns raw notification bytes from a Bluetooth lock into parsed results. resolveFrame strips a
 * 4-byte header from each packet, joins start, middle and end packets in a shared buffer, decrypts
 * with per-MAC values stored through putString and putByteArray, and checks a trailing checksum.
 * dispatchFrame then reads a class byte, a category byte and a size byte from that message and
 * hands the rest to a parser. Most parsers reply through an Android Handler, using what 1 with a
 * result object or what 2 with a code. parseErrorCode, parseStatusByte, isValidHeader and
 * resolveBeaconSn read raw arrays directly. One shared instance holds the buffer, the key maps and
 * the flags.
 */
package com.mm.android.blelockmodule.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.mm.android.blelockmodule.Bluetooth.utils.BleHexUtils;
import com.mm.android.blelockmodule.entity.bleEntity.AlarmDetailInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleAlarmInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleAuthInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleKeyGroupInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLockAutoCloseInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLockBatPwdInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleModelInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleRecordCountInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleSummerTimeRspInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleTimeoutInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleUseRecordInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleUserCountByAuthType;
import com.mm.android.blelockmodule.entity.bleEntity.BleUserSlotInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleVersionInfo;
import com.mm.android.blelockmodule.entity.bleEntity.UseRecordInfo;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.entity.ble.BatteryInfo;
import com.mm.android.mobilecommon.entity.ble.BleEletricInfo;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.entity.ble.LockUpdateCheckInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every caller gets the same instance from getInstance, so the partial-message buffer, the flags
 * and the two key maps are shared by all lock connections instead of being held per device.
 */
public class BleDataResolver {
    private static BleDataResolver instance = null;
    /**
     * Set by parseErrorCode when it sees class 0 category 0x81, and consumed by the next class 0
     * category 0x84, which changes the code that call returns.
     */
    private boolean authenticated;
    /**
     * Byte arrays keyed by MAC address. resolveFrame passes the entry for the frame's MAC as the
     * second argument to decryptRawData, and drops an encrypted message when the entry is absent.
     */
    private Map<String, byte[]> byteValues;
    /**
     * Taken from the low two bits of each packet's flag byte. In a multi-packet message the end
     * packet's bits therefore decide whether the joined bytes are decrypted. It goes back to true
     * after every finished or dropped message.
     */
    private boolean encrypted;
    /**
     * Collects packet bodies, meaning everything after the 4-byte header, until a single or end
     * packet completes a message.
     */
    private ByteArrayOutputStream frameBuffer;
    /**
     * True between a start packet and its end packet. An end packet that arrives while this is
     * false is thrown away.
     */
    private boolean frameStarted;
    /**
     * Writes go straight into frameBuffer, so frameBuffer.toByteArray() returns everything written
     * so far.
     */
    private DataOutputStream frameWriter;
    /**
     * Last MAC passed to resolveFrame or dispatchFrame. onAdminRemoved reads it when it posts its
     * event.
     */
    private String macAddress;
    /**
     * Strings keyed by MAC address, used as the first argument to decryptRawData for that MAC's
     * encrypted messages.
     */
    private Map<String, String> stringValues;

    /**
     * Starts with no message in progress, and assumes packets are encrypted until a flag byte says
     * otherwise.
     */
    private BleDataResolver(Context context) {
        this.authenticated = false;
        this.encrypted = true;
        this.frameStarted = false;
        this.frameBuffer = new ByteArrayOutputStream();
        this.frameWriter = new DataOutputStream(this.frameBuffer);
        init(context);
    }

    /**
     * The instance is built from the first context passed in; later calls return that instance and
     * ignore their argument. The whole check runs under the class lock, so two threads cannot
     * build two instances.
     */
    public static BleDataResolver getInstance(Context context) {

        synchronized (BleDataResolver.class) {
            if (instance == null) {

                synchronized (BleDataResolver.class) {
                    if (instance == null) {
                        instance = new BleDataResolver(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Replaces both maps with new empty ones, so calling this again drops every stored decryption
     * entry.
     */
    public void init(Context context) {
        stringValues = new HashMap<String, String>();
        byteValues = new HashMap<String, byte[]>();
    }


    /**
     * A second put for the same MAC replaces the earlier value.
     */
    public void putString(String key, String value) {
        stringValues.put(key, value);
    }


    /**
     * Returns null when nothing was stored for the key; a stored null also reads back as null.
     */
    public String getStringValue(String key) {
        if (stringValues.containsKey(key)) {
            return stringValues.get(key);
        }
        return null;
    }

    /**
     * The array reference itself is stored, so later changes the caller makes to it affect
     * decryption for that MAC.
     */
    public void putByteArray(String key, byte[] array) {

        byteValues.put(key, array);
    }


    /**
     * Returns null when no entry exists for the key. resolveFrame checks containsKey itself before
     * it reads.
     */
    public byte[] getByteArray(String key) {

        if (byteValues.containsKey(key)) {
            return byteValues.get(key);
        }
        return null;
    }


    //接收数据帧的处理
    public byte[] resolveFrame(String macAddress, byte[] value) {
        // Returns a complete message whose checksum matches, or null while more packets are
        // awaited or when a packet is dropped. Byte 0 is a flag: bits 2 and 3 give the packet
        // kind, and non-zero bits 0 and 1 mean encrypted. For flag 0x0D, (0x0D >> 2) & 3 = 3 and
        // 0x0D & 3 = 1, so it is a single encrypted packet. Bytes 1 to 3 are never read; the body
        // starts at index 4.
        this.macAddress = macAddress;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(value);
        DataInputStream dataInputStream = new DataInputStream(inputStream);

        try {
            // An empty array makes readByte throw EOFException. The catch below turns that into a
            // buffer reset and a null return.
            int flag = dataInputStream.readByte() & 0xFF;
            //第2、3位为帧类型，第0、1位为加密标志
            int type = (flag >> 2) & 0x3;
            if ((flag & 0x3) == 0) {
                this.encrypted = false;
            } else {
                encrypted = true;
            }

            // An array of 1 to 3 bytes carries no body and cancels any message in progress.
            if (value.length < 4) {
                this.resetFrameBuffer();
                return null;
            }
            // For example, a 20-byte packet gives a 16-byte body copied from index 4 on.
            int size = value.length - 4;
            byte[] bytes = new byte[size];
            System.arraycopy(value, 4, bytes, 0, size);
            switch (type) {
                case 3://单帧
                    // A single packet ends any half-built multi-packet message by discarding its
                    // bytes before writing its own body.
                    if (this.frameStarted) {
                        this.frameBuffer.reset();
                    }
                    this.frameWriter.write(bytes);
                    byte[] contentBytes = this.frameBuffer.toByteArray();
                    if (this.encrypted) {
                        // Both stored values for this MAC are needed to decrypt. If either is
                        // missing, the message is dropped and null is returned.
                        if (!stringValues.containsKey(macAddress) || !byteValues.containsKey(macAddress)) {
                            resetFrameBuffer();
                            return null;
                        }
                        // Decryption runs on the whole joined content, and the checksum is then
                        // checked on the decrypted bytes, not on the ciphertext.
                        byte[] data = BleLockDataUtils.decryptRawData(this.stringValues.get(macAddress), this.byteValues.get(macAddress), contentBytes);
                        // The buffer state is cleared before the checksum result is known, so the
                        // next packet starts fresh whether the check passes or fails.
                        resetFrameBuffer();
                        // checkChecksum also returns false when decryption gives null or an empty
                        // array.
                        if (this.checkChecksum(data)) {
                            return data;
                        } else {
                            LogUtils.log("BleResolveDataManager", "bleTest BIT_SINGLE_FRAME 检验和出错");
                            return null;
                        }
                    } else {
                        resetFrameBuffer();
                        // With encryption bits of zero, the joined body is used as is and only the
                        // checksum stands between it and the caller.
                        LogUtils.log("BleResolveDataManager", "bleTest BIT_SINGLE_FRAME 解密后得到的数据为：" + BleHexUtils.toHexString(contentBytes));
                        if (this.checkChecksum(contentBytes)) {
                            return contentBytes;
                        } else {
                            LogUtils.log("BleResolveDataManager", "bleTest BIT_SINGLE_FRAME 未加密 检验和出错");
                            return null;
                        }
                    }
                case 1://起始帧
                    // A repeated start packet throws away the earlier partial message and begins
                    // again with this body.
                    if (this.frameStarted) {
                        this.frameBuffer.reset();
                    }
                    this.frameStarted = true;
                    this.frameWriter.write(bytes);
                    return null;
                case 0://中间帧
                    // Middle bodies are appended in the order they arrive, with no sequence number
                    // or start check.
                    this.frameWriter.write(bytes);
                    return null;
                case 2://结束帧
                    // An end packet completes the message only after a start packet. Otherwise the
                    // buffer is cleared and null is returned.
                    if (this.frameStarted) {
                        this.frameStarted = false;
                        this.frameWriter.write(bytes);
                        byte[] data = this.frameBuffer.toByteArray();
                        if (this.encrypted) {
                            if (!stringValues.containsKey(macAddress) || !byteValues.containsKey(macAddress)) {
                                // Only the buffer is cleared here. frameStarted is already false,
                                // and encrypted will be overwritten by the next packet's flag.
                                frameBuffer.reset();
                                return null;
                            }
                            data = BleLockDataUtils.decryptRawData(this.stringValues.get(macAddress), this.byteValues.get(macAddress), data);
                            resetFrameBuffer();
                            if (this.checkChecksum(data)) {
                                return data;
                            } else {
                                LogUtils.log("BleResolveDataManager", "bleTest BIT_END_FRAME 最后一位进行校验和校验 失败");
                                return null;
                            }
                        } else {
                            resetFrameBuffer();
                            if (this.checkChecksum(data)) {
                                return data;
                            } else {
                                LogUtils.log("BleResolveDataManager", "bleTest BIT_END_FRAME 未加密 检验和出错");
                                return null;
                            }
                        }
                    }
                    this.frameBuffer.reset();
                    return null;
                default:
                    return null;
            }
        } catch (IOException e) {
            // On a read failure, any partial message is dropped so the next packet starts from a
            // clean state.
            e.printStackTrace();
            this.resetFrameBuffer();
            LogUtils.log("BleResolveDataManager", "bleTest initToolData()清除缓存2");
            return null;
        }
    }

    /**
     * Puts the reassembly state back to its starting form: empty buffer, no message started,
     * encryption assumed.
     */
    private void resetFrameBuffer() {
        this.frameBuffer.reset();
        this.frameStarted = false;
        this.encrypted = true;
    }

    //最后一个字节为前面数据的校验和
    private boolean checkChecksum(byte[] bytes) {
        // Compares the last byte, read unsigned, with BleLockDataUtils.checksum over every byte
        // before it. For [0x10, 0x20, 0x30] the checksum input is [0x10, 0x20] and the expected
        // value is 0x30. A one-byte array compares that byte with the checksum of an empty array.
        if (bytes == null || bytes.length < 1) {
            return false;
        }
        int size = bytes.length - 1;
        byte[] sumBytes = new byte[size];
        System.arraycopy(bytes, 0, sumBytes, 0, size);

        int checksum = bytes[bytes.length - 1] & 0xFF;
        return BleLockDataUtils.checksum(sumBytes) == checksum;
    }

    //派发数据帧的解析
    public void dispatchFrame(byte[] value, final Handler handler, String macAddress) {
        // Expects a message already returned by resolveFrame. Byte 0 is the class, byte 1 the
        // category and byte 2 a size, and the chosen parser reads from byte 3 on. Only
        // resolveLockDetail uses the size byte. An unknown class or category pair returns without
        // sending any Handler message, so the caller gets no reply.
        this.macAddress = macAddress;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(value);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            int mclass = dataInputStream.readByte() & 0xFF;
            int category = dataInputStream.readByte() & 0xFF;
            int mSize = dataInputStream.readByte() & 0xFF;
            switch (mclass) {
                case 0x01:
                    switch (category) {
                        case 0x81:
                            this.resolveVersion(dataInputStream, handler);
                            return;
                        case 0x82:
                            // Passing mSize lets the lock-detail parser decide whether a trailing
                            // 4-byte field is present.
                            this.resolveLockDetail(dataInputStream, mSize, handler);
                            return;
                        case 0x83:
                            this.resolveResult2001(dataInputStream, handler);
                            return;
                        case 0x84:
                            this.resolveUpgradeReady(dataInputStream, handler);
                            return;
                        case 0x85:
                            this.resolveUpgradeTransferState(dataInputStream, handler);
                            return;
                        case 0x86:
                            this.resolveUpgradeTransferResult(dataInputStream, handler);
                            return;
                        case 0x87:
                            this.resolveByteValue(dataInputStream, handler);
                            return;
                        case 0x88:
                            this.resolveNotifyResult(dataInputStream, handler);
                            return;
                        case 0x89:
                            this.resolveBatteryInfo(dataInputStream, handler);
                            return;
                        case 0x8a:
                            this.resolveRecordCountQuery(dataInputStream, handler);
                            return;
                        case 0x8b:
                            this.resolveRecordList(dataInputStream, handler);
                            return;
                        case 0x8c:
                            this.resolveResult2002(dataInputStream, handler);
                            return;
                        case 0x8d:
                            this.resolveDeviceInfo(dataInputStream, handler);
                            return;
                        // Class 0x01 category 0x08 is the same pair isValidHeader accepts. Its
                        // parser takes no Handler and answers only through EventBus.
                        case 0x08://管理员权限被移除
                            this.onAdminRemoved(dataInputStream);
                            return;
                        default:
                            return;
                    }
                case 0x02:
                    switch (category) {
                        case 0x81:
                            this.resolveRemoteUnlockResult(dataInputStream, handler);
                            return;
                        case 0x82:
                            this.resolveRecordCountPlain(dataInputStream, handler);
                            return;
                        case 0x83:
                            this.resolveUnlockRecords(dataInputStream, handler);
                            return;
                        case 0x84:
                            this.resolveResult3010(dataInputStream, handler);
                            return;
                        case 0x85:
                            this.resolveOpenResult(dataInputStream, handler);
                            return;
                        case 0x86:
                            this.resolveLockOpenInfo(dataInputStream, handler);
                            return;
                        case 0x87:
                            this.resolveDoorState(dataInputStream, handler);
                            return;
                        case 0x88:
                            this.resolveSimpleOk(dataInputStream, handler);
                            return;
                        case 0x89:
                            this.resolveSimpleSuccess(dataInputStream, handler);
                            return;
                        case 0x8a:
                            this.resolveUserCount(dataInputStream, handler);
                            return;
                        case 0x8b:
                            this.resolveKeyGroups(dataInputStream, handler);
                            return;
                        case 0x8c:
                        // Categories 0x8c and 0x8d share one parser, so both report only success
                        // or failure, with no code attached.
                        case 0x8d:
                            this.resolveSimpleResult(dataInputStream, handler);
                            return;
                        case 0x8e:
                            this.resolveResult3008(dataInputStream, handler);
                            return;
                        case 0x8f:
                            this.resolveResult3009(dataInputStream, handler);
                            return;
                        case 0x90:
                            this.resolveSupportedUnlockModes(dataInputStream, handler);
                            return;
                        case 0x91:
                            this.resolveLockModeInfo(dataInputStream, handler);
                            return;
                        case 0x92:
                            this.resolveStatusByte(dataInputStream, handler);
                            return;
                        default:
                            return;
                    }
                case 0x03:
                    switch (category) {
                        case 0x81:
                            this.resolveSingleRecordCount(dataInputStream, handler);
                            return;
                        case 0x82:
                            this.resolveAlarmRecords(dataInputStream, handler);
                            return;
                        default:
                            return;
                    }
                case 0x04:
                    switch (category) {
                        case 0x81:
                            this.resolveResultCode(dataInputStream, handler);
                            return;
                        case 0x82:
                            this.resolveSettingsObject(dataInputStream, handler);
                            return;
                        default:
                            return;
                    }
                // Class 0x00 covers binding, login and one reply that has no fields.
                // resolveBindInfo also receives the MAC so it can be stored in the result.
                case 0x00:
                    switch (category) {
                        case 0x86:
                            this.resolveTrueResult(dataInputStream, handler);
                            return;
                        case 0x84:
                            this.resolveLoginInfo(dataInputStream, handler);
                            return;
                        case 0x81:
                            this.resolveBindInfo(dataInputStream, handler, macAddress);
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        } catch (IOException e) {
            // A payload too short for a parser's fixed reads ends here as EOFException, and the
            // Handler gets what 2 with 3. The two upgrade-transfer parsers are the exception: they
            // catch their own read errors and send that same message themselves.
            e.printStackTrace();
            LogUtils.log("resolveFrameData", "bleTest 解析数据出现异常抛出 BleErrorCode.BLE_COMMON_RESOLVE_DATA_ERROR");
            handler.obtainMessage(2, 3).sendToTarget();
        } finally {
            // Closing a stream over a byte array releases nothing, but the finally block gives
            // every exit path the same ending.
            try {
                dataInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads two bytes. The first is only logged; the second, a mask according to the log text, is
     * sent to the Handler as a boxed Integer.
     */
    private void resolveSupportedUnlockModes(DataInputStream dataInputStream, Handler handler) throws IOException {
        int category = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest 查询支持的开门方式======" + category);
        int compareResult = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest 查询支持的支持类型掩码======" + compareResult);
        handler.obtainMessage(1, compareResult).sendToTarget();
    }

    /**
     * Success and failure are reversed compared with most parsers here. A byte of 1 sends what 2
     * with 2002, and any other value sends what 1 with no object.
     */
    private void resolveNotifyResult(DataInputStream dataInputStream, Handler handler) throws IOException {
        int isOpen = dataInputStream.readByte() & 0xFF;
        if (isOpen == 1) {
            handler.obtainMessage(2, 2002).sendToTarget();
        } else {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * 蓝牙锁推送的退出管理员指令
     */
    private void onAdminRemoved(DataInputStream dataInputStream) throws IOException {
        // Acts only on types 0 and 1, and only when the lock repository reports page type 1. In
        // that case it posts a quitBlePowerPage event carrying this.macAddress, which
        // dispatchFrame has just set, and an error type of 0. No Handler message is sent on any
        // path.
        int type = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest 收到蓝牙锁推送的退出管理员权限指令，且type ==" + type);
        if (type == 0 || type == 1) {
            //当前页面类型
            int page = ProviderRouter.getLockRepository().getCurrentPageType();
            LogUtils.log("BleResolveDataManager", "bleTest 当前处于的页面类型为 ==" + page);
            if (page == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ble_mac_address", this.macAddress);
                bundle.putInt("ble_error_type", 0);
                EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.quitBlePowerPage, bundle));
            }
        }
    }

    /**
     * A byte of 0 means success and sends Boolean true. Any other byte, or no byte at all, sends
     * what 2 with 3. Because this method catches its own IOException, dispatchFrame's catch never
     * runs for it.
     */
    private void resolveUpgradeTransferResult(DataInputStream dataInputStream, Handler handler) {
        try {
            int mResult = dataInputStream.readByte() & 0xFF;
            LogUtils.log("BleResolveDataManager", "bleTest 升级文件传输结果 state：" + mResult);
            if (mResult == 0) {
                handler.obtainMessage(1, true).sendToTarget();
            } else {
                handler.obtainMessage(2, 3).sendToTarget();
            }
        } catch (IOException ex) {
            handler.obtainMessage(2, 3).sendToTarget();
            ex.printStackTrace();
        }

    }

    /**
     * Uses the same reply shape as resolveUpgradeTransferResult, applied to the transfer-state
     * byte.
     */
    private void resolveUpgradeTransferState(DataInputStream dataInputStream, Handler handler) {
        try {
            int state = dataInputStream.readByte() & 0xFF;
            LogUtils.log("BleResolveDataManager", "bleTest 升级文件传输状态 state：" + state);
            if (state == 0) {
                handler.obtainMessage(1, true).sendToTarget();
            } else {
                handler.obtainMessage(2, 3).sendToTarget();
            }
        } catch (IOException ex) {
            handler.obtainMessage(2, 3).sendToTarget();
            ex.printStackTrace();
        }

    }

    /**
     * Reads a status byte and a 2-byte length. Only a status of 1 marks an upgrade as available,
     * so 0 and 2 both become false.
     */
    private void resolveUpgradeReady(DataInputStream dataInputStream, Handler handler) throws IOException {
        int upgradeStatus = dataInputStream.readByte() & 0xFF;//1：有可用升级文件
        LogUtils.log("BleResolveDataManager", "bleTest 蓝牙升级准备======state:" + upgradeStatus);

        int transmissionLength = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        LogUtils.log("BleResolveDataManager", "bleTest 蓝牙升级准备======length:" + transmissionLength);

        LockUpdateCheckInfo lockUpdateCheckInfo = new LockUpdateCheckInfo();
        lockUpdateCheckInfo.setHasUpgrade(upgradeStatus == 1);
        lockUpdateCheckInfo.setTransmissionLength(transmissionLength);

        handler.obtainMessage(1, lockUpdateCheckInfo).sendToTarget();
    }

    /**
     * States 1, 2 and 128 become failure codes 4001, 4002 and 4002. Any other state counts as
     * success and is followed by a record count and a per-record length.
     */
    private void resolveUnlockRecords(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleUseRecordInfo recordInfo = new BleUseRecordInfo();
        recordInfo.setUserRecordInfos(new ArrayList<>());
        int state = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest getUnlockRecordByCount state：" + state);
        if (state == 1) {
            handler.obtainMessage(2, 4001).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 4002).sendToTarget();
        } else if (state == 128) {
            handler.obtainMessage(2, 4002).sendToTarget();
        } else {
            int count = dataInputStream.readByte() & 0xFF;
            recordInfo.setCount(count);
            int recordLength = dataInputStream.readByte() & 0xFF;

            // Each record is read as a block of recordLength bytes and parsed from its own stream,
            // so fields left unread inside the block do not shift where the next record starts.
            // The fields read here take 1 + 1 + 2 + 20 + 4 + 1 = 29 bytes.
            for (int index = 0; index < count; ++index) {
                UseRecordInfo useRecordInfo = new UseRecordInfo();
                byte[] recordBytes = BleLockDataUtils.readBytes(recordLength, dataInputStream);
                ByteArrayInputStream recordInput = new ByteArrayInputStream(recordBytes);
                DataInputStream recordStream = new DataInputStream(recordInput);
                int authType = recordStream.readByte() & 0xFF;
                int userType = recordStream.readByte() & 0xFF;
                int number = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, recordStream));
                String userName = BleLockDataUtils.readString(20, recordStream);
                int time = BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, recordStream));
                // One byte after the time is read and discarded.
                recordStream.readByte();
                //49字节长度的记录带有第二个用户名
                if (recordLength == 49) {
                    // 49 is the 29 bytes above plus a 20-byte second name. A non-empty second name
                    // is joined as first+second; an empty one leaves the first name unchanged.
                    String secondName = BleLockDataUtils.readString(20, recordStream);
                    if (!TextUtils.isEmpty(secondName)) {
                        userName = userName + "+" + secondName;
                    }
                }

                useRecordInfo.setAuthType(authType);
                useRecordInfo.setUserType(userType);
                useRecordInfo.setNumber(number);
                useRecordInfo.setUserName(userName);
                useRecordInfo.setTime(time);
                recordInfo.getUserRecordInfos().add(useRecordInfo);
            }

            handler.obtainMessage(1, recordInfo).sendToTarget();
        }
    }

    /**
     * Reads an auth type, a one-byte query length and a 2-byte total, four bytes in all, and
     * always reports success.
     */
    private void resolveUserCount(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleUserCountByAuthType userCount = new BleUserCountByAuthType();
        userCount.setAuthType(dataInputStream.readByte() & 0xFF);
        userCount.setQueryLength(dataInputStream.readByte() & 0xFF);
        int sumLength = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        LogUtils.log("BleResolveDataManager", "bleTest 获取的查询事件记录总数======" + sumLength);
        userCount.setSumLength(sumLength);
        handler.obtainMessage(1, userCount).sendToTarget();
    }

    /**
     * State 0 means success and carries a count, one skipped byte and fixed-size entries. States 1
     * and 2 send codes 3006 and 3007, and any other state sends nothing.
     */
    private void resolveKeyGroups(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleKeyGroupInfo groupInfo = new BleKeyGroupInfo();
        groupInfo.setBleKeyInfos(new ArrayList<>());
        int state = dataInputStream.readByte() & 0xFF;
        if (state == 0) {
            int count = dataInputStream.readByte() & 0xFF;
            dataInputStream.readByte();

            // Each entry is 1 auth type, 1 user type, 2 number, 20 name, 10 phone bytes turned
            // into hex, 1 permission mask, three single-byte counters, two 4-byte times and two
            // 2-byte day times: 50 bytes. Every entry overwrites the group type, so it ends as the
            // last entry's auth type, and it stays unset when the count is 0.
            for (int index = 0; index < count; ++index) {
                BleKeyInfo keyInfo = new BleKeyInfo();
                int authType = dataInputStream.readByte() & 0xFF;
                groupInfo.setGroupType(authType);
                keyInfo.setAuthType(authType);
                keyInfo.setUserType(dataInputStream.readByte() & 0xFF);
                keyInfo.setUserNumber(BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream)));
                keyInfo.setUserName(BleLockDataUtils.readString(20, dataInputStream));
                keyInfo.setUserPhone(BleLockDataUtils.bytesToHex(BleLockDataUtils.readBytes(10, dataInputStream)));
                int powerInfo = dataInputStream.readByte() & 0xFF;
                // Bits 0 to 3 of the mask become four separate validity flags. The raw mask is
                // also kept, so any higher bits stay available.
                keyInfo.setUseCountValid(BleLockDataUtils.isBitSet(powerInfo, 0));
                keyInfo.setUseDayValid(BleLockDataUtils.isBitSet(powerInfo, 1));
                keyInfo.setUseDateValid(BleLockDataUtils.isBitSet(powerInfo, 2));
                keyInfo.setUseTimeValid(BleLockDataUtils.isBitSet(powerInfo, 3));
                keyInfo.setUsePowerInfo(powerInfo);
                keyInfo.setWorkabilityCount(dataInputStream.readByte() & 0xFF);
                keyInfo.setUsedCount(dataInputStream.readByte() & 0xFF);
                keyInfo.setUseDayInfoValid(dataInputStream.readByte() & 0xFF);
                keyInfo.setStartTimeValid(BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream)));
                keyInfo.setEndTimeValid(BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream)));
                // Day start and end are two bytes each, turned into hex and then passed through
                // formatMacAddress before storing.
                keyInfo.setDayStartTime(BleLockDataUtils.formatMacAddress(BleLockDataUtils.bytesToHex(BleLockDataUtils.readBytes(2, dataInputStream))));
                keyInfo.setDayEndTime(BleLockDataUtils.formatMacAddress(BleLockDataUtils.bytesToHex(BleLockDataUtils.readBytes(2, dataInputStream))));
                groupInfo.getBleKeyInfos().add(keyInfo);
            }

            handler.obtainMessage(1, groupInfo).sendToTarget();
        } else if (state == 1) {
            handler.obtainMessage(2, 3006).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 3007).sendToTarget();
        }
    }

    /**
     * Used for categories 0x8c and 0x8d of class 0x02. A byte of 0 sends what 1, anything else
     * sends what 2, and neither carries an object.
     */
    private void resolveSimpleResult(DataInputStream dataInputStream, Handler handler) throws IOException {
        int result = dataInputStream.readByte() & 0xFF;
        if (result == 0) {
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2).sendToTarget();
        }
    }

    /**
     * 128 is the only value treated as failure, with code 5001. Every other value, non-zero ones
     * included, is sent back as a successful result.
     */
    private void resolveResultCode(DataInputStream dataInputStream, Handler handler) throws IOException {
        int resultCode = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest resultCode======" + resultCode);
        if (resultCode == 128) {
            handler.obtainMessage(2, 5001).sendToTarget();
        } else {
            handler.obtainMessage(1, resultCode).sendToTarget();
        }
    }

    /**
     * The status byte is placed in the message object on both paths, so a handler for what 2 can
     * read the exact non-zero value.
     */
    private void resolveStatusByte(DataInputStream dataInputStream, Handler handler) throws IOException {
        int status = dataInputStream.readByte() & 0xFF;
        if (status == 0) {
            handler.obtainMessage(1, status).sendToTarget();
        } else {
            handler.obtainMessage(2, status).sendToTarget();
        }
    }

    /**
     * Reads a two-byte object id, high byte then low byte, and a length byte, then picks a layout
     * by the low byte alone; the high byte is only logged. Low bytes 7, 8 and 9 send one unsigned
     * byte, 11 sends a state and close-time pair, and 10 and 12 send a list sized by the length
     * byte. Any other low byte sends nothing, so the caller gets no reply.
     */
    private void resolveSettingsObject(DataInputStream dataInputStream, Handler handler) throws IOException {
        int objectH = dataInputStream.readByte() & 0xFF;
        int objectL = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest objectH======" + objectH);
        LogUtils.log("BleResolveDataManager", "bleTest objectL======" + objectL);
        int length = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest length======" + length);
        switch (objectL) {
            case 7: {
                int state = dataInputStream.readByte() & 0xFF;
                LogUtils.log("BleResolveDataManager", "bleTest 组合开门方式开关功能状态======" + state);
                handler.obtainMessage(1, state).sendToTarget();
                break;
            }
            case 8: {
                int state = dataInputStream.readByte() & 0xFF;
                LogUtils.log("BleResolveDataManager", "bleTest 红外对射检测开关功能状态======" + state);
                handler.obtainMessage(1, state).sendToTarget();
                break;
            }
            case 9: {
                int volume = dataInputStream.readByte() & 0xFF;
                LogUtils.log("BleResolveDataManager", "bleTest 查询音量设置设备音量======" + volume);
                handler.obtainMessage(1, volume).sendToTarget();
                break;
            }
            case 10: {
                List<Integer> volumes = new ArrayList<>();
                // With a length byte of 3, three bytes are read and the list holds three Integers.
                // A length of 0 gives an empty list.
                for (int index = 0; index < length; index++) {
                    int volume = dataInputStream.readByte() & 0xFF;
                    LogUtils.log("BleResolveDataManager", "bleTest 查询音量设置单条数据-音量阈值======" + volume);
                    volumes.add(volume);
                }
                handler.obtainMessage(1, volumes).sendToTarget();
                break;
            }
            case 11: {
                BleLockAutoCloseInfo autoCloseInfo = new BleLockAutoCloseInfo();
                int state = dataInputStream.readByte() & 0xFF;
                autoCloseInfo.setState(state);
                LogUtils.log("BleResolveDataManager", "bleTest 查询自动关门状态======" + state);
                int closeTime = dataInputStream.readByte() & 0xFF;
                autoCloseInfo.setCloseTime(closeTime);
                LogUtils.log("BleResolveDataManager", "bleTest 查询自动关门设置时间======" + closeTime);
                handler.obtainMessage(1, autoCloseInfo).sendToTarget();
                break;
            }
            case 12: {
                List<Integer> closeTimes = new ArrayList<>();
                for (int index = 0; index < length; index++) {
                    int closeTime = dataInputStream.readByte() & 0xFF;
                    LogUtils.log("BleResolveDataManager", "bleTest 查询自动关门单条数据-时间阈值======" + closeTime);
                    closeTimes.add(closeTime);
                }
                handler.obtainMessage(1, closeTimes).sendToTarget();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Reads three bytes: a one-byte count per query and a 2-byte total. resolveRecordCountQuery
     * and resolveRecordCountPlain parse the same layout for other class and category pairs.
     */
    private void resolveSingleRecordCount(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleRecordCountInfo countInfo = new BleRecordCountInfo();
        int queryLength = dataInputStream.readByte() & 0xFF;
        countInfo.setQueryLength(queryLength);
        LogUtils.log("BleResolveDataManager", "bleTest 获取的单次查询事件记录数量======" + queryLength);
        int sumLength = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        LogUtils.log("BleResolveDataManager", "bleTest 获取的查询事件记录总数======" + sumLength);
        countInfo.setSumLength(sumLength);
        handler.obtainMessage(1, countInfo).sendToTarget();
    }

    /**
     * States 1 and 2 send codes 4001 and 4002. Any other state counts as success and is followed
     * by a count, a skipped byte and fixed-size entries.
     */
    private void resolveRecordList(DataInputStream dataInputStream, Handler handler) throws IOException {
        int state = dataInputStream.readByte() & 0xFF;
        List records = new ArrayList<>();
        if (state == 1) {
            handler.obtainMessage(2, 4001).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 4002).sendToTarget();
        } else {
            int count = dataInputStream.readByte() & 0xFF;
            dataInputStream.readByte();

            // Each entry is a 4-byte time, 1 skipped byte, the user id, group id, index and count
            // bytes, a 2-byte value read and discarded, then a 20-byte name and a 20-byte
            // password: 4 + 1 + 4 + 2 + 20 + 20 = 51 bytes. The list is raw-typed and holds
            // BleUserSlotInfo items.
            for (int index = 0; index < count; ++index) {
                BleUserSlotInfo slotInfo = new BleUserSlotInfo();
                slotInfo.setTime(BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream)));
                dataInputStream.readByte();
                slotInfo.setUserId(dataInputStream.readByte() & 0xFF);
                slotInfo.setGroupId(dataInputStream.readByte() & 0xFF);
                slotInfo.setIndex(dataInputStream.readByte() & 0xFF);
                slotInfo.setCount(dataInputStream.readByte() & 0xFF);
                BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
                slotInfo.setUserName(BleLockDataUtils.readString(20, dataInputStream));
                slotInfo.setPassword(BleLockDataUtils.readString(20, dataInputStream));
                records.add(slotInfo);
            }

            handler.obtainMessage(1, records).sendToTarget();
        }
    }

    /**
     * Reads a one-byte count per query and a 2-byte total, and always sends them as success.
     */
    private void resolveRecordCountQuery(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleRecordCountInfo countInfo = new BleRecordCountInfo();
        int queryLength = dataInputStream.readByte() & 0xFF;
        countInfo.setQueryLength(queryLength);
        LogUtils.log("BleResolveDataManager", "bleTest 获取的单次查询事件记录数量======" + queryLength);
        int sumLength = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        LogUtils.log("BleResolveDataManager", "bleTest 获取的查询事件记录总数======" + sumLength);
        countInfo.setSumLength(sumLength);
        handler.obtainMessage(1, countInfo).sendToTarget();
    }

    /**
     * Fills BleSummerTimeRspInfo from 16 bytes: an enable byte, a time-zone index, a 2-byte area
     * id and three 4-byte times. The fields are assigned directly, not through setters.
     */
    void resolveDeviceInfo(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleSummerTimeRspInfo rspInfo = new BleSummerTimeRspInfo();
        rspInfo.enable = (byte) (dataInputStream.readByte() & 0xFF);
        rspInfo.timeZoneIndex = dataInputStream.readByte() & 0xFF;
        rspInfo.areaId = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        rspInfo.beginTime = BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream));
        rspInfo.endTime = BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream));
        rspInfo.disLastUpdateTime = BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream));
        handler.obtainMessage(1, rspInfo).sendToTarget();
    }

    /**
     * Same three-byte layout as resolveSingleRecordCount, reached through class 0x02 category
     * 0x82.
     */
    private void resolveRecordCountPlain(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleRecordCountInfo countInfo = new BleRecordCountInfo();
        int queryLength = dataInputStream.readByte() & 0xFF;
        countInfo.setQueryLength(queryLength);
        LogUtils.log("BleResolveDataManager", "bleTest 获取的单次查询事件记录数量======" + queryLength);
        int sumLength = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        LogUtils.log("BleResolveDataManager", "bleTest 获取的查询事件记录总数======" + sumLength);
        countInfo.setSumLength(sumLength);
        handler.obtainMessage(1, countInfo).sendToTarget();
    }

    /**
     * Reads a count and a skipped byte, then 4 bytes per battery: type, percent, state and a
     * low-battery byte. States 1 and 4 mark the battery as charging, and a fourth byte of 2 marks
     * it low. The flag is reassigned on each pass, so every entry carries its own value. A count
     * of 0 still sends success with an empty list.
     */
    private void resolveBatteryInfo(DataInputStream dataInputStream, Handler handler) throws IOException {
        int count = dataInputStream.readByte() & 0xFF;
        dataInputStream.readByte();
        List batteryInfos = new ArrayList<>();
        boolean lowBattery = false;

        for (int index = 0; index < count; ++index) {
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setType(dataInputStream.readByte() & 0xFF);
            batteryInfo.setPercent(dataInputStream.readByte() & 0xFF);
            int state = dataInputStream.readByte() & 0xFF;
            batteryInfo.setState(state);
            batteryInfo.setCharing(state == 1 || state == 4);
            lowBattery = (dataInputStream.readByte() & 0xFF) == 2;

            batteryInfo.setLowBatteryState(lowBattery);
            batteryInfos.add(batteryInfo);
        }

        handler.obtainMessage(1, new BleEletricInfo(batteryInfos)).sendToTarget();
    }

    /**
     * Sends the single unsigned byte, 0 to 255, as a successful result.
     */
    private void resolveByteValue(DataInputStream dataInputStream, Handler handler) throws IOException {
        int value = dataInputStream.readByte() & 0xFF;
        handler.obtainMessage(1, value).sendToTarget();
    }

    /**
     * A first byte of zero means failure. It sets BleLockConnector2.connecting to true and sends
     * what 2 with 1004 in arg1 and arg2, not in obj, so the handler must read arg1. Any other byte
     * clears that flag and sends the next 16 bytes as the login random value.
     */
    private void resolveLoginInfo(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            BleLockConnector2.connecting = true;
            handler.obtainMessage(2, 1004, 1004).sendToTarget();
        } else {
            BleLockConnector2.connecting = false;
            BleLoginInfo loginInfo = new BleLoginInfo();
            loginInfo.setRandom(BleLockDataUtils.readBytes(16, dataInputStream));
            handler.obtainMessage(1, loginInfo).sendToTarget();
        }
    }

    /**
     * Reads an 18-byte version string and a 19-byte build string. The reported version is the
     * version, a dot, and the build string passed through formatDateToDay; the raw build string is
     * also kept on its own.
     */
    private void resolveVersion(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleVersionInfo versionInfo = new BleVersionInfo();
        String version = BleLockDataUtils.readString(18, dataInputStream);
        String build = BleLockDataUtils.readString(19, dataInputStream);
        versionInfo.setBuild(build);
        String swVersion = version + "." + BleLockDataUtils.formatDateToDay(build);
        versionInfo.setSwVersion(swVersion);
        LogUtils.log("BleResolveDataManager", "version======" + swVersion + " date: " + build);
        handler.obtainMessage(1, versionInfo).sendToTarget();
    }

    /**
     * State 1 carries a 2-byte door state, sent as success. State 2 sends 3011 in arg1 and arg2.
     * State 0 and any other value send nothing.
     */
    private void resolveDoorState(DataInputStream dataInputStream, Handler handler) throws IOException {
        int state = dataInputStream.readByte() & 0xFF;
        if (state != 0) {
            if (state == 1) {
                int doorState = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
                handler.obtainMessage(1, doorState).sendToTarget();
            } else if (state == 2) {
                handler.obtainMessage(2, 3011, 3011).sendToTarget();
            }
        }

    }

    /**
     * State 0 means success: a battery byte, then five 4-byte values turned into 8-character
     * password strings. States 1 to 4 map to codes 3001 to 3004, and every other state maps to
     * 3005.
     */
    private void resolveRemoteUnlockResult(DataInputStream dataInputStream, Handler handler) throws IOException {
        int state = dataInputStream.readByte() & 0xFF;
        LogUtils.log("BleResolveDataManager", "bleTest remoteUnlockResult 开锁状态======" + state);
        if (state == 0) {
            int powerNum = dataInputStream.readByte() & 0xFF;
            LogUtils.log("BleResolveDataManager", "bleTest remoteUnlockResult 获取的蓝牙锁电池电量为======" + powerNum);
            List tempPwds = new ArrayList<>();

            //每组临时密码补齐或截取为8位
            for (int index = 0; index < 5; ++index) {
                // Each value becomes its decimal string, then is forced to 8 characters. 1234 gets
                // four leading zeros and becomes 00001234; 123456789 has diff 1 and keeps its last
                // eight digits, 23456789.
                String pwd = String.valueOf(BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream)));
                int diff = pwd.length() - 8;
                if (diff < 0) {
                    StringBuffer buffer = new StringBuffer();

                    for (int zero = 0; zero < Math.abs(diff); ++zero) {
                        buffer.append("0");
                    }

                    pwd = buffer.append(pwd).toString();
                } else if (diff > 0) {
                    pwd = pwd.substring(diff);
                }

                tempPwds.add(pwd);
            }

            LogUtils.log("BleResolveDataManager", "bleTest 获取的蓝牙锁5组临时密钥为 keys size: " + tempPwds.size());
            BleLockBatPwdInfo batPwdInfo = new BleLockBatPwdInfo();
            batPwdInfo.setPowerNum(powerNum);
            batPwdInfo.setTempPwds(tempPwds);
            handler.obtainMessage(1, batPwdInfo).sendToTarget();
        } else if (state == 1) {
            handler.obtainMessage(2, 3001).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 3002).sendToTarget();
        } else if (state == 3) {
            handler.obtainMessage(2, 3003).sendToTarget();
        } else if (state == 4) {
            handler.obtainMessage(2, 3004).sendToTarget();
        } else {
            handler.obtainMessage(2, 3005).sendToTarget();
        }

    }

    /**
     * Reads nothing from the payload and always sends what 1 with Boolean true.
     */
    private void resolveTrueResult(DataInputStream dataInputStream, Handler handler) {
        handler.obtainMessage(1, true).sendToTarget();
    }

    /**
     * States 1 and 2 send 4001 and 4002. Other states count as success, with a count byte followed
     * by entries whose length can vary.
     */
    private void resolveAlarmRecords(DataInputStream dataInputStream, Handler handler) throws IOException {
        BleAlarmInfo alarmInfo = new BleAlarmInfo();
        alarmInfo.setAlarmDetailInfos(new ArrayList<>());
        int state = dataInputStream.readByte() & 0xFF;
        if (state == 1) {
            handler.obtainMessage(2, 4001).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 4002).sendToTarget();
        } else {
            int count = dataInputStream.readByte() & 0xFF;
            alarmInfo.setCount(count);
            for (int index = 0; index < count; ++index) {
                AlarmDetailInfo detailInfo = new AlarmDetailInfo();
                // Each entry is a 4-byte time, one skipped byte, the low object byte then the high
                // one (the reverse of resolveSettingsObject's order), a length byte, and that many
                // payload bytes. Entries can therefore differ in size.
                detailInfo.setTime(BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream)));
                dataInputStream.readByte();
                int objectL = dataInputStream.readByte() & 0xFF;
                detailInfo.setObjectL(objectL);
                int objectH = dataInputStream.readByte() & 0xFF;
                detailInfo.setObjectH(objectH);
                byte[] payload = BleLockDataUtils.readBytes(dataInputStream.readByte() & 0xFF, dataInputStream);
                //此类告警的附带数据中含有用户名
                if (objectH == 0 && objectL == 5) {
                    // For object high 0 and low 5, the payload is read as a skipped byte, a
                    // discarded 2-byte value and a 20-byte name, which needs 23 bytes. Other
                    // alarms leave the name unset.
                    ByteArrayInputStream payloadInput = new ByteArrayInputStream(payload);
                    DataInputStream payloadStream = new DataInputStream(payloadInput);
                    payloadStream.readByte();
                    BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, payloadStream));
                    detailInfo.setName(BleLockDataUtils.readString(20, payloadStream));
                }
                alarmInfo.getAlarmDetailInfos().add(detailInfo);
            }
            handler.obtainMessage(1, alarmInfo).sendToTarget();
        }
    }

    /**
     * State 1 means success and carries an auth type and a 2-byte user count. State 0 sends what 2
     * with no code. States 2, 3 and 4 send 3014, 3011 and 3012 in arg1 and arg2, and any other
     * state sends nothing.
     */
    private void resolveLockModeInfo(DataInputStream dataInputStream, Handler handler) throws IOException {
        int state = dataInputStream.readByte() & 0xFF;
        if (state == 1) {
            BleAuthInfo authInfo = new BleAuthInfo();
            authInfo.setAuthType(dataInputStream.readByte() & 0xFF);
            authInfo.setUserCount(BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream)));
            handler.obtainMessage(1, authInfo).sendToTarget();
        } else if (state == 0) {
            handler.obtainMessage(2).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 3014, 3014).sendToTarget();
        } else if (state == 3) {
            handler.obtainMessage(2, 3011, 3011).sendToTarget();
        } else if (state == 4) {
            handler.obtainMessage(2, 3012, 3012).sendToTarget();
        }

    }

    /**
     * Uses the same state mapping as resolveLockModeInfo, but the success body is a state byte and
     * a 2-byte timeout.
     */
    private void resolveLockOpenInfo(DataInputStream dataInputStream, Handler handler) throws IOException {
        int state = dataInputStream.readByte() & 0xFF;
        if (state == 1) {
            BleTimeoutInfo timeoutInfo = new BleTimeoutInfo();
            timeoutInfo.setState(dataInputStream.readByte() & 0xFF);
            timeoutInfo.setTimeout(BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream)));
            handler.obtainMessage(1, timeoutInfo).sendToTarget();
        } else if (state == 0) {
            handler.obtainMessage(2).sendToTarget();
        } else if (state == 2) {
            handler.obtainMessage(2, 3014, 3014).sendToTarget();
        } else if (state == 3) {
            handler.obtainMessage(2, 3011, 3011).sendToTarget();
        } else if (state == 4) {
            handler.obtainMessage(2, 3012, 3012).sendToTarget();
        }

    }

    /**
     * Success here is state 2, not 1, and carries a 2-byte result. State 0 sends what 2 alone.
     * States 1, 3, 4 and 5 send 3012, 3011, 3013 and 3015 in arg1 and arg2, and any other state
     * sends nothing.
     */
    private void resolveOpenResult(DataInputStream dataInputStream, Handler handler) throws IOException {
        int state = dataInputStream.readByte() & 0xFF;
        if (state == 2) {
            int result = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
            handler.obtainMessage(1, result).sendToTarget();
        } else if (state == 0) {
            handler.obtainMessage(2).sendToTarget();
        } else if (state == 1) {
            handler.obtainMessage(2, 3012, 3012).sendToTarget();
        } else if (state == 3) {
            handler.obtainMessage(2, 3011, 3011).sendToTarget();
        } else if (state == 4) {
            handler.obtainMessage(2, 3013, 3013).sendToTarget();
        } else if (state == 5) {
            handler.obtainMessage(2, 3015, 3015).sendToTarget();
        }

    }

    /**
     * A first byte of zero sends what 2 with 1003. Otherwise the body holds 8 bytes, a 32-byte
     * serial, a device-type byte and a 10-byte model: 51 bytes after the status byte.
     */
    private void resolveBindInfo(DataInputStream dataInputStream, Handler handler, String macAddress) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            handler.obtainMessage(2, 1003).sendToTarget();
        } else {
            //绑定蓝牙锁
            LogUtils.log("getBindResolveData", "bleTest 绑定蓝牙的 - macAddress: " + macAddress);
            BleBindInfo bindInfo = new BleBindInfo();
            bindInfo.setMacAddress(macAddress);
            // The random value is the UTF-8 bytes of the current user id in hex, as returned by
            // padToEightChars, followed by the 8 bytes read from the lock, in that order. For user
            // id 255, Long.toHexString gives ff before padding.
            long userId = ProviderRouter.getUserProvider().getUserId();
            String uidStr = BleLockDataUtils.padToEightChars(Long.toHexString(userId));
            byte[] mUidBytes = uidStr.getBytes(StandardCharsets.UTF_8);
            LogUtils.log("getBindResolveData", "bleTest 解析绑定蓝牙的 macAddress byte[]======: " + BleHexUtils.toHexString(mUidBytes) + " userId: " + userId + " uidStr: " + uidStr);
            byte[] encryptBytes = BleLockDataUtils.readBytes(8, dataInputStream);
            byte[] concatBytes = StringUtils.concat(mUidBytes, encryptBytes);
            bindInfo.setRandom(concatBytes);
            String serialNumber = BleLockDataUtils.readString(32, dataInputStream);
            bindInfo.setSn(serialNumber);
            int devType = dataInputStream.readByte() & 0xFF;
            bindInfo.setDevType(devType);
            String model = BleLockDataUtils.readString(10, dataInputStream);
            bindInfo.setModel(model);
            LogUtils.log("getBindResolveData", "bleTest bindInfo======: " + bindInfo.toString());
            handler.obtainMessage(1, bindInfo).sendToTarget();
        }
    }

    /**
     * A byte of zero sends what 1; any other value sends what 2. Neither carries an object or a
     * code.
     */
    private void resolveSimpleSuccess(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2).sendToTarget();
        }

    }

    /**
     * Only a zero byte sends a reply. Any other value sends nothing at all, unlike
     * resolveSimpleSuccess, which reports failure.
     */
    private void resolveSimpleOk(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            handler.obtainMessage(1).sendToTarget();
        }

    }

    /**
     * Parses advertisement data, not a resolveFrame message. A 2-byte string and 6 bytes are read
     * only to be logged, one byte is skipped, and a 15-byte string becomes the upper-cased serial.
     * That needs 24 bytes; if any read throws, sn keeps its starting empty string.
     */
    public String resolveBeaconSn(byte[] value) {
        LogUtils.log("resolveBeaconData", "bleTest 广播解析数据：" + BleHexUtils.toHexString(value));
        ByteArrayInputStream inputStream = new ByteArrayInputStream(value);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        String sn = "";

        try {
            LogUtils.log("BleResolveDataManager", "bleTest cid======" + BleLockDataUtils.readString(2, dataInputStream));
            LogUtils.log("BleResolveDataManager", "bleTest mac======" + BleHexUtils.toHexString(BleLockDataUtils.readBytes(6, dataInputStream)));
            dataInputStream.readByte();
            sn = BleLockDataUtils.readString(15, dataInputStream).toUpperCase();
            LogUtils.log("BleResolveDataManager", "bleTest sn======" + sn);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return sn;
    }

    /**
     * The fixed part is 1 + 10 + 10 + 1 + 10 + 1 = 33 bytes. When the header's size byte is 37, a
     * 4-byte capability value follows (33 + 4 = 37). Any other size skips that read and leaves the
     * capability unset. BleLockDataUtils turns the type, vendor and standard bytes into names
     * before they are stored.
     */
    private void resolveLockDetail(DataInputStream dataInputStream, int mSize, Handler handler) throws IOException {
        BleModelInfo modelInfo = new BleModelInfo();
        int devType = dataInputStream.readByte() & 0xFF;
        modelInfo.setDevType(BleLockDataUtils.getDeviceTypeName(devType));
        String model = BleLockDataUtils.readString(10, dataInputStream);
        modelInfo.setModel(model);
        String bleModel = BleLockDataUtils.readString(10, dataInputStream);
        modelInfo.setBleModel(bleModel);
        int vendor = dataInputStream.readByte() & 0xFF;
        modelInfo.setVendor(BleLockDataUtils.getPlatformName(vendor));
        String language = BleLockDataUtils.readString(10, dataInputStream);
        modelInfo.setLanguage(language);
        int standard = dataInputStream.readByte() & 0xFF;
        modelInfo.setStandard(BleLockDataUtils.getEncryptModeName(standard));
        if (mSize == 37) {
            int inquireCap = BleLockDataUtils.bytesToInt(BleLockDataUtils.readBytes(4, dataInputStream));
            modelInfo.setInquireCap(inquireCap);
        }
        handler.obtainMessage(1, modelInfo).sendToTarget();
    }

    /**
     * True only when byte 0 is 0x01 and byte 1 is 0x08, the pair dispatchFrame routes to
     * onAdminRemoved. An array of fewer than two bytes gives false.
     */
    public boolean isValidHeader(byte[] value) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(value);
        DataInputStream dataInputStream = new DataInputStream(inputStream);

        try {
            int mclass = dataInputStream.readByte() & 0xFF;
            int category = dataInputStream.readByte() & 0xFF;
            if (mclass == 0x01 && category == 0x08) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A byte of zero is success with no object; anything else sends what 2 with 3008.
     */
    private void resolveResult3008(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2, 3008).sendToTarget();
        }

    }

    /**
     * A first byte of 1 sends code 3009. Any other value counts as success, and the next byte is
     * read and sent as the result.
     */
    private void resolveResult3009(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 1) {
            handler.obtainMessage(2, 3009).sendToTarget();
        } else {
            handler.obtainMessage(1, dataInputStream.readByte() & 0xFF).sendToTarget();
        }

    }

    /**
     * A byte of zero is success with no object; anything else sends what 2 with 3010.
     */
    private void resolveResult3010(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2, 3010).sendToTarget();
        }

    }

    /**
     * A byte of zero is success with no object; anything else sends what 2 with 2002.
     */
    void resolveResult2002(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 0) {
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2, 2002).sendToTarget();
        }

    }

    /**
     * Here 1 means failure with code 2001 and every other value means success. That is the reverse
     * of resolveResult2002, where only 0 is success.
     */
    private void resolveResult2001(DataInputStream dataInputStream, Handler handler) throws IOException {
        if ((dataInputStream.readByte() & 0xFF) == 1) {
            handler.obtainMessage(2, 2001).sendToTarget();
        } else {
            handler.obtainMessage(1).sendToTarget();
        }

    }

    /**
     * Returns the result instead of sending a Handler message, and reads from the stream's current
     * position. It uses the same layout as resolveUpgradeReady: a status where only 0x01 means an
     * upgrade, then a 2-byte value.
     */
    public LockUpdateCheckInfo resolveUpgradeCheck(DataInputStream dataInputStream) throws IOException {
        int result = dataInputStream.readByte() & 0xFF;
        int time = BleLockDataUtils.bytesToShort(BleLockDataUtils.readBytes(2, dataInputStream));
        LockUpdateCheckInfo lockUpdateCheckInfo = new LockUpdateCheckInfo();
        lockUpdateCheckInfo.setHasUpgrade(result == 0x01);
        lockUpdateCheckInfo.setTransmissionLength(time);
        return lockUpdateCheckInfo;
    }

    /**
     * Skips the class, category and size bytes and returns byte 3 unsigned, from 0 to 255. An
     * array shorter than 4 bytes returns -1.
     */
    public int parseStatusByte(byte[] value) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(value);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            dataInputStream.readByte();
            dataInputStream.readByte();
            dataInputStream.readByte();
            int result = dataInputStream.readByte() & 0xFF;
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.log("BleResolveDataManager", "bleTest 解析数据出现异常抛出 BleErrorCode.BLE_COMMON_RESOLVE_DATA_ERROR");
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Maps the class and category bytes of a raw message to an int code. Class 0 gives small codes
     * and classes 1 to 4 give four-digit codes; unknown pairs and arrays too short to read give 0.
     * The starting value 3 is returned only through the class 0 category 0x84 branch.
     */
    public int parseErrorCode(byte[] value) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(value);
        DataInputStream dataInputStream = new DataInputStream(inputStream);

        int code = 3;
        try {
            int mclass = dataInputStream.readByte() & 0xFF;
            int code2 = dataInputStream.readByte() & 0xFF;
            switch (mclass) {
                case 0:
                    switch (code2) {
                        case 0x81:
                            // Class 0 category 0x81 returns 1 and sets the authenticated flag for
                            // the next 0x84.
                            code = 1;
                            authenticated = true;
                            break;
                        // Trace: a 0x81 followed by a 0x84 returns 1 and then 3, clearing the flag
                        // on the way. A further 0x84 then returns 2.
                        case 0x84:
                            //已绑定过时保持默认值并清除标志
                            if (!this.authenticated)
                                code = 2;
                            else
                                this.authenticated = false;
                            break;
                        case 0x86:
                            code = 4;
                            break;
                        default:
                            code = 0;
                            break;
                    }
                    break;
                case 1:
                    // Class 1 codes do not follow category order. 0x84 to 0x86 map to 1009 to
                    // 1011, 0x87 and 0x88 to 1007 and 1008, 0x89 to 1004, and 0x8a to 0x8d to 1012
                    // to 1015.
                    switch (code2) {
                        case 0x81:
                            code = 1001;
                            break;
                        case 0x82:
                            code = 1002;
                            break;
                        case 0x83:
                            code = 1003;
                            break;
                        case 0x84:
                            code = 1009;
                            break;
                        case 0x85:
                            code = 1010;
                            break;
                        case 0x86:
                            code = 1011;
                            break;
                        case 0x87:
                            code = 1007;
                            break;
                        case 0x88:
                            code = 1008;
                            break;
                        case 0x89:
                            code = 1004;
                            break;
                        case 0x8a:
                            code = 1012;
                            break;
                        case 0x8b:
                            code = 1013;
                            break;
                        case 0x8c:
                            code = 1014;
                            break;
                        case 0x8d:
                            code = 1015;
                            break;
                        default:
                            code = 0;
                            break;
                    }
                    break;
                case 2:
                    // Class 2 codes follow the category directly: code = 2000 + (category - 0x80),
                    // so 0x81 gives 2001 and 0x92 gives 2018.
                    switch (code2) {
                        case 0x81:
                            code = 2001;
                            break;
                        case 0x82:
                            code = 2002;
                            break;
                        case 0x83:
                            code = 2003;
                            break;
                        case 0x84:
                            code = 2004;
                            break;
                        case 0x85:
                            code = 2005;
                            break;
                        case 0x86:
                            code = 2006;
                            break;
                        case 0x87:
                            code = 2007;
                            break;
                        case 0x88:
                            code = 2008;
                            break;
                        case 0x89:
                            code = 2009;
                            break;
                        case 0x8a:
                            code = 2010;
                            break;
                        case 0x8b:
                            code = 2011;
                            break;
                        case 0x8c:
                            code = 2012;
                            break;
                        case 0x8d:
                            code = 2013;
                            break;
                        case 0x8e:
                            code = 2014;
                            break;
                        case 0x8f:
                            code = 2015;
                            break;
                        case 0x90:
                            code = 2016;
                            break;
                        case 0x91:
                            code = 2017;
                            break;
                        case 0x92:
                            code = 2018;
                            break;
                        default:
                            code = 0;
                            break;
                    }
                    break;
                case 3:
                    // Class 3 recognises only 0x81 and 0x82, giving 3001 and 3002. Class 4 below
                    // does the same with 4001 and 4002.
                    switch (code2) {
                        case 0x81:
                            code = 3001;
                            break;
                        case 0x82:
                            code = 3002;
                            break;
                        default:
                            code = 0;
                            break;
                    }
                    break;
                case 4:
                    switch (code2) {
                        case 0x81:
                            code = 4001;
                            break;
                        case 0x82:
                            code = 4002;
                            break;
                        default:
                            code = 0;
                            break;
                    }
                    break;
                default:
                    code = 0;
                    break;
            }
        } catch (IOException e) {
            // A message shorter than two bytes gives 0, the same as an unknown pair.
            code = 0;
            e.printStackTrace();
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return code;
    }
}
