/*
 * Sends commands to Bluetooth locks and routes their replies back to the callers' Handlers. Each
 * operation builds a small payload and frames it with BlePacketEncoder.encodeCommand under a
 * channel and command type. It then registers the Handler in handlerQueue under the lock MAC and
 * the expected reply type, and writes the frame through ConnectionManager. Replies and write
 * errors come back through sendResponseListener, which passes frames to BleDataResolver and drops
 * a waiter once its reply is final. init must run first, since it creates the queue and the
 * executor. queryKeyStatus instead scans for a lock by beacon serial, parking its waiter under an
 * empty key until the device is found and connected.
 */
package com.mm.android.blelockmodule.connection;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.blelockmodule.Bluetooth.beacon.ScanRecordEntry;
import com.mm.android.blelockmodule.Bluetooth.beacon.ScanRecordParser;
import com.mm.android.blelockmodule.Bluetooth.search.SearchRequest;
import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;
import com.mm.android.blelockmodule.Bluetooth.search.listener.SearchListener;
import com.mm.android.blelockmodule.Bluetooth.utils.BleHexUtils;
import com.mm.android.blelockmodule.manager.callback.BleConnectListener;
import com.mm.android.blelockmodule.manager.callback.BleResponseListener;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateCheckInfo;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.ble.BleKeyApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Path under which ARouter finds this provider; code that looks the provider up by this string
 * stops finding it if the string changes.
 */
@Route(path = "/BleLockModule/provider/BleProvider")
public class BleLockManager implements BleKeyApi {

    /**
     * Log tag shared by bindKeyOwner, the scan callbacks and queueResponseListener.
     */
    private static final String TAG = "j";
    /**
     * Set by init and handed to the encoder, ConnectionManager and BleDataResolver on every send
     * and reply.
     */
    private Context context;
    /**
     * Maps a lock MAC to its awaited replies, keyed by reply type, each with the Handler that gets
     * the result. The empty-string key holds the waiter of a scan started by queryKeyStatus until
     * the found device's address is known. Only one Handler is kept per MAC and type, so a newer
     * request of the same type replaces the older request's Handler.
     */
    private ConcurrentHashMap<String, Map<Integer, Handler>> handlerQueue;
    /**
     * Runs the HandlerTask that wraps most commands; created by init.
     */
    private TaskExecutor taskExecutor;
    /**
     * Text the advertised name must contain for a scan result to be looked at further; set by
     * bindKeyOwner.
     */
    private String searchName;
    /**
     * Stored by bindKeyOwner and only logged there.
     */
    private String plainName;

    /**
     * 发送蓝牙数据反馈的事件
     */
    private final BleResponseListener sendResponseListener = new BleResponseListener() {
        /**
         * 发送蓝牙数据错误的回调
         * @param macAddress 蓝牙MAC地址
         * @param type 发送蓝牙数据的类型
         */
        @Override
        public void onError(String macAddress, int type) {
            LogUtils.debug("IBleSendResponse", "bleTest fail - mac: " + macAddress + " type: " + type);
            // An error for a type nobody waits on is ignored, as is one for a MAC whose waiters
            // are gone (removeConnection, e.g. when the lock page closed before the timeout).
            if (waiting(macAddress).containsKey(type)) {
                // Types 1, 2 and 3 are the reply types of the bind write after a scan, the login
                // write after downloadKeyFile connects, and the requestKeyList login. A failure of
                // any of these also drops the link through clearKeyCache.
                if (type == 1 || type == 2 || type == 3) {
                    clearKeyCache(macAddress);
                }
                Handler handler = handlerQueue.get(macAddress).get(type);
                // what 2 marks a failure, and arg1 and arg2 both carry the error code, here 2 for
                // a failed write. The other codes used in this class are 4 when a command could
                // not be encoded, 1001 when a scan found no match, and 1002 when a connect failed.
                handler.obtainMessage(2, 2, 2).sendToTarget();
                synchronized (this) {
                    handlerQueue.get(macAddress).remove(type);
                }
            }
        }

        /**
         * 收到蓝牙反馈数据的回调
         * @param macAddress 蓝牙MAC地址
         * @param data 发送蓝牙成功后的反馈数据
         * @param type 发送蓝牙数据的类型
         */
        @Override
        public void onDataReceived(String macAddress, byte[] data, int type) {
            BleDataResolver bleDataResolver = BleDataResolver.getInstance(context);
            Map<Integer, Handler> waiters;
            boolean awaited;
            Handler waiter;
            // The waiter is read under the manager's lock, so registerHandler or removeConnection
            // on another thread cannot change it between the containsKey check and the get.
            synchronized (BleLockManager.this) {
                waiters = waiting(macAddress);
                awaited = waiters.containsKey(type);
                waiter = waiters.get(type);
            }
            if (awaited) {
                // dispatchFrame parses the reply and reports it to this waiter. The waiter is only
                // dropped afterwards, so the removal checks below act on a frame that has already
                // been delivered.
                bleDataResolver.dispatchFrame(data, waiter, macAddress);
                synchronized (BleLockManager.this) {
                    // Card (2005), fingerprint (2006) and face (2017) enrolment answer with
                    // several frames. The waiter stays registered until the status byte shows the
                    // final state: 2 for 2005, and 1 for 2006 and 2017. For example, a 2005 frame
                    // with status 1 is reported but keeps the Handler, and a later one with status
                    // 2 is reported and removes it.
                    if (type == 2005) {
                        if (bleDataResolver.parseStatusByte(data) == 2) {
                            waiters.remove(type);
                        }
                    } else if (type == 2006) {
                        if (bleDataResolver.parseStatusByte(data) == 1) {
                            waiters.remove(type);
                        }
                    } else if (type == 2017) {
                        if (bleDataResolver.parseStatusByte(data) == 1) {
                            waiters.remove(type);
                        }
                    } else {
                        // Every other reply type is one-shot: the first frame ends the wait.
                        waiters.remove(type);
                    }

                }
            } else {
                // A frame no one waits for, such as one arriving after removeConnection, is still
                // passed on with a null Handler when its header checks out. Anything else is
                // dropped.
                if (bleDataResolver.isValidHeader(data)) {
                    bleDataResolver.dispatchFrame(data, null, macAddress);
                }
            }
        }
    };

    /**
     * Encodes one command and sends it, splitting it when it is long. hardwareVersion receives the
     * lock MAC from every caller here. respType is both the key the Handler is registered under
     * and the type handed to ConnectionManager and echoed back to sendResponseListener. If
     * encoding returns null, no waiter is registered and the Handler gets what 2 with code 4 at
     * once.
     */
    private void sendPacket(boolean v10, String hardwareVersion, int channel, int type, byte[] data, int respType, Handler handler) {
        byte[] encrypted = BlePacketEncoder.encodeCommand(v10, hardwareVersion, channel, type, data, context);
        if (encrypted != null) {
            // The waiter must be in place before the write, or a fast reply would find nobody
            // waiting and go down the unsolicited path.
            this.registerHandler(hardwareVersion, respType, handler);
            // Frames over 20 bytes go through sendChunks; a frame of exactly 20 bytes still goes
            // out in one write.
            if (encrypted.length > 20) {
				BlePacketEncoder.sendChunks(context, v10, hardwareVersion, respType, encrypted, this.sendResponseListener);
            } else {
                ConnectionManager.write(context, hardwareVersion, respType, encrypted, this.sendResponseListener);
            }
        } else {
            LogUtils.debug("installDataWrite", "bleTest 发送的数据异常  BleErrorCode.BLE_COMMON_SEND_DATA_ERROR");
            handler.obtainMessage(2, 4, 4).sendToTarget();
        }
    }

    /**
     * Same as sendPacket, but the encoded frame is written in one piece whatever its length;
     * sendEncryptedKey is its only caller.
     */
    private void sendPacketNoSubpackage(boolean v10, String hardwareVersion, int channel, int type, byte[] data, int respType, Handler handler) {
        byte[] bytesSend = BlePacketEncoder.encodeCommand(v10, hardwareVersion, channel, type, data, context);
        LogUtils.debug("installDataWriteNoSubpackage", "bleTest 未分包发送的时候的数据byte[]======" + BleHexUtils.toHexString(bytesSend));
        if (bytesSend != null) {
            this.registerHandler(hardwareVersion, respType, handler);
            LogUtils.debug("installDataWriteNoSubpackage", "bleTest 要发送的数据 Bytes======" + BleHexUtils.toHexString(bytesSend));
            ConnectionManager.write(context, hardwareVersion, respType, bytesSend, this.sendResponseListener);
        } else {
            LogUtils.debug("installDataWriteNoSubpackage", "bleTest 发送的数据异常  BleErrorCode.BLE_COMMON_SEND_DATA_ERROR");
            handler.obtainMessage(2, 4, 4).sendToTarget();
        }
    }

    /** The replies awaited from the lock at macAddress; none once its waiters were dropped. */
    private Map<Integer, Handler> waiting(String macAddress) {
        // The fallback map is new on every call and never stored, so it only serves lookups;
        // anything put into it is lost.
        Map<Integer, Handler> map = handlerQueue.get(macAddress);
        return map != null ? map : new HashMap<Integer, Handler>();
    }

    /**
     * Adds a waiter for the MAC and type. When the MAC has a non-empty map, the type is added to
     * it, replacing any Handler already there for that type. Otherwise a new map holding just this
     * waiter is stored. The work runs under the manager's lock, the same monitor
     * sendResponseListener.onDataReceived uses to read and remove waiters.
     */
    private void registerHandler(String macAddress, int type, Handler mHandler) {
        synchronized (this) {

            if (handlerQueue.get(macAddress) != null && handlerQueue.get(macAddress).size() > 0) {
                handlerQueue.get(macAddress).put(type, mHandler);
            } else {
                Map<Integer, Handler> map = new HashMap<>();
                map.put(type, mHandler);
                handlerQueue.put(macAddress, map);
            }
        }
    }

    /**
     * 在数据前拼接4字节时间后不分包发送
     */
    @Override
    public void sendEncryptedKey(String macAddress, byte[] sharedSecret, long serverTimestamp, Handler mHandler) {
        // The payload is the four bytes of serverTimestamp followed by sharedSecret, so a 16-byte
        // secret gives 20 bytes before framing. This runs on the caller's thread and always goes
        // out unsplit, on channel 1, type 5, with reply type 1010. transferUpgradeData passes its
        // image offset in the timestamp slot.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

        byte[] bytesSend;
        try {
            byte[] bytesTime = BleLockDataUtils.longToFourBytes(serverTimestamp);
            dataOutputStream.write(bytesTime);
            dataOutputStream.write(sharedSecret);
            bytesSend = byteArrayOutputStream.toByteArray();
        }
        catch (IOException e) {
            e.printStackTrace();
            bytesSend = null;
        }
        finally {
            try {
                dataOutputStream.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

        }
        LogUtils.debug("transferFiles", "bleTest 组装好的数据 Bytes======" + BleHexUtils.toHexString(bytesSend));
        this.sendPacketNoSubpackage(true, macAddress, 1, 5, bytesSend, 1010, mHandler);
    }

    /**
     * 发送登录蓝牙的数据
     */
    @Override
    public void requestKeyList(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                // Logs in with the user id. Long.toHexString turns 255 into ff, for example, and
                // padToEightChars widens it; the UTF-8 bytes are the payload. It is sent with v10
                // false on channel 0, type 4 and awaited as reply type 3. connectByMacListener
                // sends the same command after a connect but awaits it as type 2.
                long userId = ProviderRouter.getUserProvider().getUserId();
                String phoneAddress = BleLockDataUtils.padToEightChars(Long.toHexString(userId));
                byte[] bytesSend = phoneAddress.getBytes(StandardCharsets.UTF_8);
                LogUtils.debug("loginDevice", "bleTest 发送登录蓝牙的 phoneAddress byte[]======: " +  BleHexUtils.toHexString(bytesSend) + " userId: " + userId + " uidStr: " + phoneAddress);
                BleLockManager.this.sendPacket(false, macAddress, 0, 4, bytesSend, 3, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }



    /**
     * 删除媒介
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void deleteKey(String macAddress, Handler handler) {
        // Query of settings object 11 through sendQuery; queryAutoCloseInfo sends the same bytes.
        this.sendQuery(macAddress, new byte[]{0, 11},  handler);
    }

    /**
     * 媒介启用禁用
     * @param isEnabled
     * @param macAddress     硬件地址
     *
     */
    @Override
    public void setKeyEnabled(boolean isEnabled,String macAddress) {
        // Only forwards the flag to ConnectionManager.setNotify; no frame is written and no
        // Handler is involved. disconnect reuses it to pass its reconnect flag.
        ConnectionManager.setNotify(context,macAddress,isEnabled);
    }

    /**
     * 设置密钥超时时间
     * @param macAddress     硬件地址
     * @param timeout
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyTimeout(String macAddress, int timeout, Handler handler) {
        // Control frame layout: 0, settings object, count of value bytes, then the values. The
        // value is cut to its low 8 bits, so a timeout of 300 is sent as 44. setLockFunction sends
        // the same object 8 control.
        this.sendControl(macAddress, new byte[]{0, 8, 1, (byte) timeout}, handler);
    }

    /**
     * 查询记录
     * @param macAddress     硬件地址
     * @param pageNumber
     * @param pageCapacity
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    public void queryKeyRecords(final String macAddress, final int pageNumber, final int pageCapacity, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                // The payload is pageNumber as one byte, then pageCapacity as two bytes from
                // intToTwoBytes, three bytes in all; a pageNumber above 255 loses its high bits.
                // It is sent on channel 2, type 9 and awaited as 2009. setKeyRepeat and deleteUser
                // (kind, number) use the same layout.
                byte[] indexBytes = new byte[]{(byte) pageNumber};
                byte[] pageCountBytes = BleLockDataUtils.intToTwoBytes(pageCapacity);
                byte[] bytesSend = new byte[]{indexBytes[0], pageCountBytes[0], pageCountBytes[1]};
                BleLockManager.this.sendPacket(true, macAddress, 2, 9, bytesSend, 2009, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 锁定或解锁
     * @param macAddress     硬件地址
     * @param opType
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void lockKeyByType(String macAddress, int opType, Handler mHandler) {
        // Control of object 9 with one value byte; setVolume sends the volume through here.
        this.sendControl(macAddress, new byte[]{0, 9, 1, (byte) opType}, mHandler);
    }

    /**
     * 新增密钥
     * @param macAddress     硬件地址
     * @param keyInfo
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void addKey(final String macAddress, final BleKeyInfo keyInfo, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                byte[] bytesSend;
                try {
                    // Layout: auth type (1 byte), user number (2 bytes), name padded to 20 bytes,
                    // 10 empty bytes. That is 33 bytes in total, which is over 20, so it is
                    // chunked. The user number is kept in two bytes, so
                    // higher bits are lost.
                    dataOutputStream.writeByte(keyInfo.getAuthType());
                    dataOutputStream.write(BleLockDataUtils.intToTwoBytes(keyInfo.getUserNumber()));
                    dataOutputStream.write(BleLockDataUtils.toFixedLengthBytes(keyInfo.getUserName(), 20));
                    dataOutputStream.write(BleLockDataUtils.toFixedLengthBytes("", 10));
                    bytesSend = byteArrayOutputStream.toByteArray();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                }
                finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                LogUtils.debug("updateUserLinkInfo", "bleTest 组装好的数据 Bytes======" + BleHexUtils.toHexString(bytesSend));
                // Channel 2, type 12, awaited as 2012; updateUserInfo delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 12, bytesSend, 2012, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 获取密钥详情
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void getKeyDetail(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // One zero byte starts the exchange. Reply 2005 stays registered until a frame
                // with status byte 2 arrives, so the same Handler receives every intermediate
                // frame. addCardKey delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 5, bytesSend, 2005, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 查询时区设置
     * @param macAddress     硬件地址
     * @param mHandler       业务层需要处理的业务逻辑 handler
     */
    @Override
    public void resetKeys(final String macAddress, final Handler mHandler) {
        // Logged under the summer-time tag because readSummerTime delegates here. The command is
        // channel 1, type 13 with one zero byte, awaited as 1015.
        LogUtils.debug("SummerTime", "bleTest getTimeZone macAddress: " + macAddress);
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                BleLockManager.this.sendPacket(true, macAddress, 1, 13, bytesSend, 1015, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 同步媒介
     * @param macAddress     硬件地址
     * @param mHandler
     */
    @Override
    public void syncKeys(String macAddress, final Handler mHandler) {
        // Query of object 8; queryLockFunction delegates here.
        this.sendQuery(macAddress, new byte[]{0, 8},  mHandler);
    }

    /**
     * 暂停发送媒介
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void pauseKeyTransfer(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // One zero byte on channel 1, type 1, awaited as 1001.
                BleLockManager.this.sendPacket(true, macAddress, 1, 1, bytesSend, 1001, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置密钥工作周期
     * @param macAddress     硬件地址
     * @param startTime
     * @param endTime
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyPeriod(final String macAddress, final int startTime, final int endTime, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                // The bytes go out end first, each cut to its low 8 bits. queryAlarmCount calls
                // this as (event, type), so for type 5 and event 2 the payload is {5, 2}, with its
                // type first on the wire. Channel 3, type 1, awaited as 3001.
                byte[] bytesSend = new byte[]{(byte) endTime, (byte) startTime};
                BleLockManager.this.sendPacket(true, macAddress, 3, 1, bytesSend, 3001, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 激活媒介
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void activateKey(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // Channel 2, type 16, one zero byte, awaited as 2016; getOpenDoorType delegates
                // here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 16, bytesSend, 2016, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 撤销媒介
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void revokeKey(String macAddress, final Handler mHandler) {
        // Query of object 12; queryAutoCloseState delegates here.
        this.sendQuery(macAddress, new byte[]{0, 12},  mHandler);
    }

    /**
     * 读取状态
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void readKeyStatus(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // Channel 2, type 15, one zero byte, awaited as 2015; readWorkMode delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 15, bytesSend, 2015, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置密钥有效性
     * @param macAddress     硬件地址
     * @param userIndex
     * @param num
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyValidity(final String macAddress, final int userIndex, final int num, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = null;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                try {
                    // The payload is userIndex in two bytes, then num, of which writeByte keeps
                    // the low 8 bits (num 300 gives 44). Three bytes on channel 2, type 3, awaited
                    // as 2003. getUseRecords passes its offset and count here.
                    dataOutputStream.write(BleLockDataUtils.intToTwoBytes(userIndex));
                    dataOutputStream.writeByte(num);
                    bytesSend = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                } finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                BleLockManager.this.sendPacket(true, macAddress, 2, 3, bytesSend, 2003, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 密钥是否有效
     * @param macAddress 硬件地址
     */
    @Override
    public boolean isKeyValid(String macAddress) {
        // Reports only whether ConnectionManager considers the MAC connected; nothing is sent to
        // the lock.
        return ConnectionManager.isConnected(context, macAddress);
    }

    /**
     * 重命名媒介
     * @param macAddress     硬件地址
     * @param deviceName 重命名的媒介（密钥）名称
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void renameKey(String macAddress, final String deviceName, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                // The payload is the MD5 digest of the name rather than its text; channel 1, type
                // 7, awaited as 1007.
                byte[] bytesSend = Md5Utils.md5Bytes(deviceName);
                BleLockManager.this.sendPacket(true, macAddress, 1, 7, bytesSend, 1007, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 发送两字节索引和一字节数值
     * @param macAddress     硬件地址
     * @param userIndex
     * @param num
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    public void setKeyIndexValue(final String macAddress, final int userIndex, final int num, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                byte[] bytesSend;
                try {
                    // Same three-byte layout as setKeyValidity (two-byte index, one-byte value),
                    // but on channel 1, type 11, awaited as 1013. setKeyParameters and
                    // getRecordList both delegate here.
                    dataOutputStream.write(BleLockDataUtils.intToTwoBytes(userIndex));
                    dataOutputStream.writeByte(num);
                    bytesSend = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                } finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                BleLockManager.this.sendPacket(true, macAddress, 1, 11, bytesSend, 1013, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置蓝牙密钥的时间区间
     * @param macAddress     硬件地址
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyWindow(final String macAddress, final int startTime, final int endTime, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                byte[] bytesSend;
                try {
                    // startTime takes two bytes and endTime one, in that order, three bytes in
                    // all. queryAlarmRecords passes offset and count, so those become the two-byte
                    // and one-byte fields. Channel 3, type 2, awaited as 3002.
                    byte[] startTimeBytes = BleLockDataUtils.intToTwoBytes(startTime);
                    dataOutputStream.write(startTimeBytes);
                    dataOutputStream.writeByte(endTime);
                    bytesSend = byteArrayOutputStream.toByteArray();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                }
                finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                BleLockManager.this.sendPacket(true, macAddress, 3, 2, bytesSend, 3002, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 取消任务其他操作
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void cancelKeyRequest(final String macAddress, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] cancelBytes = new byte[]{0};
                // Channel 1, type 2, one zero byte, awaited as 1002; readLockModel delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 1, 2, cancelBytes, 1002,handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 确认蓝牙媒介
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void confirmKey(String macAddress, Handler handler) {
        // Nothing is written: the Handler just waits, registered on the caller's thread, for the
        // next type 2001 frame from this MAC. uploadKeyData registers under 2001 too, so a later
        // call of it replaces this Handler.
        this.registerHandler(macAddress, 2001, handler);
    }

    @Override
    public void setKeyExpireTime(final String macAddress, final long timeUtc, Handler handler) {
        LogUtils.info("setTiming - macAddress: " + macAddress + " timeUtc: " + timeUtc);
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                // timeUtc is reduced to four bytes by longToFourBytes and sent on channel 1, type
                // 3, awaited as 1003.
                byte[] dataSend = BleLockDataUtils.longToFourBytes(timeUtc);
                BleLockManager.this.sendPacket(true, macAddress, 1, 3, dataSend, 1003, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 上传蓝牙媒介数据
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void uploadKeyData(final String macAddress,final byte[] data, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                // data is sent as given on channel 2, type 1, awaited as 2001; whether it is split
                // depends on the encoded length.
                BleLockManager.this.sendPacket(true, macAddress, 2, 1, data, 2001, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * The device a scan matched. It is cleared by queryKeyStatus and onStart and set by
     * onDeviceFound.
     */
    private BluetoothDevice device;
    /**
     * The beacon serial that onDeviceFound compares with; queryKeyStatus stores its macAddress
     * argument here.
     */
    private String bindName;
    /**
     * 设置搜索时匹配的蓝牙名称和普通名称
     * @param searchName 搜索时匹配的蓝牙名称
     * @param plainName 普通名称
     */
    @Override
    public void bindKeyOwner(String searchName, String plainName) {
        // searchName is what onDeviceFound checks advertised names against, so set it before
        // queryKeyStatus.
        this.searchName = searchName;
        this.plainName = plainName;
        LogUtils.debug(TAG, "bleTest 设置的绑定搜索蓝牙名称：-----" + this.searchName + "---设置的普通名称---" + this.plainName );
    }


    private final SearchListener emptySearchCallback = new SearchListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onDeviceFound(SearchResult searchResult) {

        }
    };

    /**
     * 通行日志使能控制
     * @param macAddress     硬件地址
     * @param enabled  是否使能
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void enableKeyLog(final String macAddress, final int enabled, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] b = new byte[]{(byte) enabled};
                // enabled is cut to one byte and sent on channel 2, type 14, awaited as 2014;
                // deleteKeys passes its key kind here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 14, b, 2014, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置媒介优先级
     * @param macAddress     硬件地址
     * @param keyPriority  媒介优先级
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyPriority(final String macAddress, final int keyPriority, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] b = new byte[]{(byte) keyPriority};
                // Channel 2, type 18, one byte, awaited as 2018; changeWorkModel delegates here.
                BleLockManager.this.sendPacket (true, macAddress, 2, 18, b, 2018, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 下载媒介文件
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void downloadKeyFile(String macAddress, Handler handler) {
        // Registers under type 2, then connects with the same type and connectByMacListener. On
        // success that listener writes the login frame with reply type 2. Its answer, or a send
        // error (which also drops the link), then reaches this Handler, and a failed connect posts
        // code 1002 to it. This runs on the caller's thread.
        this.registerHandler(macAddress, 2, handler);
        ConnectionManager.connect(context, macAddress, 2, connectByMacListener);
    }

    /**
     * 设置时间区间
     * @param macAddress     硬件地址
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyRange(final String macAddress, final long beginTime, final long endTime, Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                byte[] bytesSend;
                try {
                    // Nine bytes: beginTime in four, endTime in four, then a zero byte.
                    // prepareUpgrade passes the image size and check value in these two slots, so
                    // the size comes first. Channel 1, type 4, awaited as 1009.
                    dataOutputStream.write(BleLockDataUtils.longToFourBytes(beginTime));
                    dataOutputStream.write(BleLockDataUtils.longToFourBytes(endTime));
                    dataOutputStream.writeByte(0);
                    bytesSend = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                } finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                LogUtils.debug("upgradePreparation", "bleTest 组装好的数据 Bytes======" + BleHexUtils.toHexString(bytesSend));
                BleLockManager.this.sendPacket(true, macAddress, 1, 4, bytesSend, 1009, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置时间表
     * @param macAddress     硬件地址
     * @param scheduleType   调度类型
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeySchedule(final String macAddress, final int scheduleType, final int beginTime, final int endTime, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                byte[] bytesSend;
                try {
                    // Four bytes: scheduleType as one byte, beginTime as two, endTime as one.
                    // getUserInfoByAuthType maps kind, offset and count onto them. Channel 2, type
                    // 11, awaited as 2011.
                    dataOutputStream.writeByte(scheduleType);
                    dataOutputStream.write(BleLockDataUtils.intToTwoBytes(beginTime));
                    dataOutputStream.writeByte(endTime);
                    bytesSend = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                } finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                BleLockManager.this.sendPacket(true, macAddress, 2, 11, bytesSend, 2011, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 开锁
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void verifyKey(final String macAddress, Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // new byte[1] is one zero byte. Channel 1, type 6, awaited as 1011;
                // queryUpgradeResult delegates here.
                byte[] bytesSend = new byte[1];
                BleLockManager.this.sendPacket(true, macAddress, 1, 6, bytesSend, 1011, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置密钥重试次数
     * @param macAddress     硬件地址
     * @param retryCount 重试次数
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyRetryCount(final String macAddress, final int retryCount, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] b = new byte[]{(byte) retryCount};
                // Channel 2, type 10, one byte, awaited as 2010; getUserSumCount passes its key
                // kind here.
                BleLockManager.this.sendPacket (true, macAddress, 2, 10, b, 2010, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 分享媒介
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void shareKey(String macAddress, Handler handler) {
        // Query of object 7; setKeyLevel writes the same object as a control frame.
        this.sendQuery(macAddress, new byte[]{0, 7}, handler);
    }

    /**
     * 解锁
     * @param macAddress     硬件地址
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void unlockWithKey(final String macAddress, Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[1];
                // One zero byte on channel 1, type 9, awaited as 1004; getElectricInfo delegates
                // here.
                BleLockManager.this.sendPacket(true, macAddress, 1, 9, bytesSend, 1004, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 导出加密媒介文件
     * @param macAddress     硬件地址
     * @param password 设置加密密钥
     * @param handler  业务层需要处理的业务逻辑 handler
     */
    @Override
    public void exportKey(final String macAddress, final String password, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = Md5Utils.md5Bytes(password);
                // The MD5 digest of password goes on channel 2, type 7, awaited as 2007;
                // addPasswordKey delegates here. transferKey hashes the same way but uses type 4.
                BleLockManager.this.sendPacket (true, macAddress, 2, 7, bytesSend, 2007, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 导入
     * @param macAddress     硬件地址
     * @param handler  业务层需要处理的业务逻辑 handler
     */
    @Override
    public void importKey(String macAddress, Handler handler) {
        // Query of object 10; getVolumeLevels delegates here.
        this.sendQuery(macAddress, new byte[]{0, 10},  handler);
    }

    /**
     * 更新媒介
     * @param macAddress     硬件地址
     * @param keyInfo    媒介更新信息
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void updateKey(final String macAddress, final BleKeyInfo keyInfo, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                try {
                    // Layout: auth type, a fixed 1, two-byte user number, 20-byte name, 10 blank
                    // bytes, power info, two zero bytes, day-valid flag, and four-byte start and
                    // end of validity. That makes 46 bytes, followed by the two daily times. Each
                    // time has its colons removed before hexToBytes, so 08:30 is passed as 0830.
                    dataOutputStream.writeByte(keyInfo.getAuthType());//认证类型
                    dataOutputStream.writeByte(1);
                    dataOutputStream.write(BleLockDataUtils.intToTwoBytes(keyInfo.getUserNumber()));//用户编号
                    dataOutputStream.write(BleLockDataUtils.toFixedLengthBytes(keyInfo.getUserName(), 20));//用户名称，20字节
                    dataOutputStream.write(BleLockDataUtils.toFixedLengthBytes("", 10));//10字节空白
                    dataOutputStream.writeByte(keyInfo.getUsePowerInfo());
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeByte(0);

                    dataOutputStream.writeByte(keyInfo.getUseDayInfoValid());

                    dataOutputStream.write(BleLockDataUtils.longToFourBytes(keyInfo.getStartTimeValid()));
                    dataOutputStream.write(BleLockDataUtils.longToFourBytes(keyInfo.getEndTimeValid()));

                    dataOutputStream.write(BleLockDataUtils.hexToBytes(keyInfo.getDayStartTime().replace(":", "")));
                    dataOutputStream.write(BleLockDataUtils.hexToBytes(keyInfo.getDayEndTime().replace(":", "")));
                    bytesSend = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                } finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                LogUtils.debug("addUserKeyInfo", "bleTest 组装好的数据 Bytes======" + BleHexUtils.toHexString(bytesSend));
                // Channel 2, type 8, awaited as 2008; setDevKeysAsync delegates here.
                BleLockManager.this.sendPacket (true, macAddress, 2, 8, bytesSend, 2008, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }


    /**
     * 初始化
     * @param context 上下文
     */
    @Override
    public void init(Context context) {
        // Must run before any other call, because handlerQueue and taskExecutor are null until
        // here. Calling it again starts a new empty queue, so every pending waiter is forgotten.
        this.context = context;
        this.handlerQueue = new ConcurrentHashMap<>();
        this.taskExecutor = new TaskExecutor();
    }

    /**
     * The provider lives as long as the process; links are dropped through clearKeyCache.
     */
    @Override
    public void release() {
    }

    /**
     * Query frames all go out on channel 4, type 2 and are awaited as 4002. So only one query per
     * MAC can wait at a time: a second query before the first is answered replaces the first one's
     * Handler. The two data bytes are 0 and the settings object number.
     */
    public void sendQuery(final String macAddress, final byte[] data, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                BleLockManager.this.sendPacket(true, macAddress, 4, 2, data, 4002, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 替换媒介
     * @param macAddress     硬件地址
     * @param keyInfo   替换媒介信息
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void replaceKey(final String macAddress, final BleKeyInfo keyInfo, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                byte[] bytesSend;
                try {
                    // Layout: auth type, two-byte user number, a zero byte, power info, two zero
                    // bytes, day-valid flag, and four-byte start and end of validity. That makes
                    // 16 bytes, followed by the daily start and end times with colons stripped, as
                    // in updateKey. Unlike updateKey, there is no name or blank field.
                    dataOutputStream.writeByte(keyInfo.getAuthType());//认证类型
                    dataOutputStream.write(BleLockDataUtils.intToTwoBytes(keyInfo.getUserNumber()));//用户编号
                    dataOutputStream.writeByte(0);

                    dataOutputStream.writeByte(keyInfo.getUsePowerInfo());
                    dataOutputStream.writeByte(0);
                    dataOutputStream.writeByte(0);

                    dataOutputStream.writeByte(keyInfo.getUseDayInfoValid());

                    dataOutputStream.write(BleLockDataUtils.longToFourBytes(keyInfo.getStartTimeValid()));
                    dataOutputStream.write(BleLockDataUtils.longToFourBytes(keyInfo.getEndTimeValid()));

                    dataOutputStream.write(BleLockDataUtils.hexToBytes(keyInfo.getDayStartTime().replace(":", "")));
                    dataOutputStream.write(BleLockDataUtils.hexToBytes(keyInfo.getDayEndTime().replace(":", "")));
                    bytesSend = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesSend = null;
                } finally {
                    try {
                        dataOutputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }

                }
                LogUtils.debug("updateUserPowerInfo", "bleTest 组装好的数据 Bytes======" + BleHexUtils.toHexString(bytesSend));
                // Channel 2, type 13, awaited as 2013; updateUserKeys delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 13, bytesSend, 2013, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * Reads the lock's work mode: the state read of channel 2, type 15, answered as 2015 with the
     * mode value.
     */
    @Override
    public void readWorkMode(String lockId, Handler handler) {
        readKeyStatus(lockId, handler);
    }

    /**
     * Reads the lock's model (channel 1, type 2, answered as 1002; same command as
     * cancelKeyRequest).
     */
    @Override
    public void readLockModel(String lockId, Handler handler) {
        cancelKeyRequest(lockId, handler);
    }

    /**
     * Reads the lock's time zone and summer time setting (channel 1, type 13, answered as 1015).
     */
    @Override
    public void readSummerTime(String lockId, Handler handler) {
        resetKeys(lockId, handler);
    }

    /**
     * Drops the link to the lock; reconnect says whether the link may come back on its own.
     */
    @Override
    public void disconnect(boolean reconnect, String lockId) {
        // setKeyEnabled writes no frame; it hands the reconnect flag to ConnectionManager before
        // clearKeyCache asks it to drop the link.
        setKeyEnabled(reconnect, lockId);
        clearKeyCache(lockId);
    }

    /**
     * Forgets the replies still awaited from the lock.
     */
    @Override
    public void removeConnection(String lockId) {
        synchronized (this) {
            // Once the MAC's map is gone, waiting() returns an empty map. Late errors for this
            // lock are then ignored, and late replies only take the unsolicited path.
            handlerQueue.remove(lockId);
        }
    }

    /**
     * Settings object 9 (volume) of the query channel, answered as the volume byte (same command
     * as cancelKeyTask).
     */
    @Override
    public void getVolume(String macAddress, Handler handler) {
        cancelKeyTask(macAddress, handler);
    }

    /**
     * Settings object 10 (volume levels) of the query channel, answered as a list of levels (same
     * command as importKey).
     */
    @Override
    public void getVolumeLevels(String macAddress, Handler handler) {
        importKey(macAddress, handler);
    }

    /**
     * Control of settings object 9 with one value byte, the volume (same command as
     * lockKeyByType).
     */
    @Override
    public void setVolume(String macAddress, int volume, Handler handler) {
        lockKeyByType(macAddress, volume, handler);
    }

    /**
     * Settings object 11 (auto-close state and time) of the query channel (same command as
     * deleteKey).
     */
    @Override
    public void queryAutoCloseInfo(String macAddress, Handler handler) {
        deleteKey(macAddress, handler);
    }

    /**
     * Settings object 12 (the close times offered) of the query channel (same command as
     * revokeKey).
     */
    @Override
    public void queryAutoCloseState(String macAddress, Handler handler) {
        revokeKey(macAddress, handler);
    }

    /**
     * Control of settings object 11 with two value bytes, state then close time (same command as
     * setKeyQuota).
     */
    @Override
    public void setAutoClose(String macAddress, int state, int closeTime, Handler handler) {
        setKeyQuota(macAddress, state, closeTime, handler);
    }

    /**
     * The unlock record count (channel 2, type 2, answered as 2002; same command as clearKeyData).
     */
    @Override
    public void getUseRecordCount(String macAddress, Handler handler) {
        clearKeyData(macAddress, handler);
    }

    /**
     * A page of unlock records: two-byte offset and one-byte count (channel 2, type 3, answered as
     * 2003; same command as setKeyValidity).
     */
    @Override
    public void getUseRecords(String macAddress, int offset, int count, Handler handler) {
        setKeyValidity(macAddress, offset, count, handler);
    }

    /**
     * The lock's battery levels (channel 1, type 9, answered as 1004; same command as
     * unlockWithKey).
     */
    @Override
    public void getElectricInfo(String macAddress, Handler handler) {
        unlockWithKey(macAddress, handler);
    }

    /**
     * Upgrade preparation: the image length and check value (channel 1, type 4, answered as 1009;
     * same command as setKeyRange).
     */
    @Override
    public void prepareUpgrade(String macAddress, long fileSize, long checkSum, Handler handler) {
        // fileSize goes into the four-byte begin slot and checkSum into the end slot, followed by
        // the zero byte.
        setKeyRange(macAddress, fileSize, checkSum, handler);
    }

    /**
     * One piece of the image after its 4-byte offset, unchunked (channel 1, type 5, answered as
     * 1010; same command as sendEncryptedKey).
     */
    @Override
    public void transferUpgradeData(String macAddress, byte[] data, long offset, Handler handler) {
        // The offset fills the four-byte slot ahead of the data.
        sendEncryptedKey(macAddress, data, offset, handler);
    }

    /**
     * The result of the image transfer (channel 1, type 6, answered as 1011; same command as
     * verifyKey).
     */
    @Override
    public void queryUpgradeResult(String macAddress, Handler handler) {
        verifyKey(macAddress, handler);
    }

    /**
     * Query 9 of the query channel (same command as cancelKeyTask).
     */
    @Override
    public void querySchedule(String macAddress, Handler handler) {
        cancelKeyTask(macAddress, handler);
    }

    /**
     * The record page query (same command as queryKeyRecords).
     */
    @Override
    public void setKeyRepeat(String macAddress, int pageNumber, int pageCapacity, Handler handler) {
        queryKeyRecords(macAddress, pageNumber, pageCapacity, handler);
    }

    /**
     * A two-byte index and a one-byte value (same command as setKeyIndexValue).
     */
    @Override
    public void setKeyParameters(String macAddress, int userIndex, int num, Handler handler) {
        setKeyIndexValue(macAddress, userIndex, num, handler);
    }

    /**
     * The alarm record count of the alarm channel (channel 3, type 1, answered as 3001; same
     * command as setKeyPeriod, which sends its two bytes in the order given here).
     */
    @Override
    public void queryAlarmCount(String macAddress, int type, int event, Handler handler) {
        setKeyPeriod(macAddress, event, type, handler);
    }

    /**
     * A page of alarm records: two-byte offset and one-byte count (channel 3, type 2, answered as
     * 3002; same command as setKeyWindow).
     */
    @Override
    public void queryAlarmRecords(String macAddress, int offset, int count, Handler handler) {
        setKeyWindow(macAddress, offset, count, handler);
    }

    /**
     * The user operation record count for one record kind (channel 1, type 10, answered as 1012;
     * same command as setKeyFrequency).
     */
    @Override
    public void getRecordCount(String macAddress, int kind, Handler handler) {
        setKeyFrequency(macAddress, kind, handler);
    }

    /**
     * A page of user operation records: two-byte offset and one-byte count (channel 1, type 11,
     * answered as 1013; same command as setKeyIndexValue).
     */
    @Override
    public void getRecordList(String macAddress, int offset, int count, Handler handler) {
        setKeyIndexValue(macAddress, offset, count, handler);
    }

    /**
     * The work mode byte (channel 2, type 18, answered as 2018 with a status byte; same command as
     * setKeyPriority).
     */
    @Override
    public void changeWorkModel(String macAddress, int mode, Handler handler) {
        setKeyPriority(macAddress, mode, handler);
    }

    /**
     * Ends the administrator session (channel 1, type 8, answered as 1008; same command as
     * setKeyCount).
     */
    @Override
    public void quitPowerModel(String macAddress, int mode, Handler handler) {
        setKeyCount(macAddress, mode, handler);
    }

    /**
     * The MD5 digest of the new administrator password (channel 2, type 4, answered as 2004; same
     * command as transferKey).
     */
    @Override
    public void commitLockPassword(String macAddress, String password, Handler handler) {
        transferKey(macAddress, password, handler);
    }

    /**
     * Settings object 8 (infrared face detection) of the query channel (same command as syncKeys).
     */
    @Override
    public void queryLockFunction(String macAddress, Handler handler) {
        syncKeys(macAddress, handler);
    }

    /**
     * Control of settings object 8 with one value byte (same command as setKeyTimeout).
     */
    @Override
    public void setLockFunction(String macAddress, int mode, Handler handler) {
        setKeyTimeout(macAddress, mode, handler);
    }

    /** The key kinds the lock takes (channel 2, type 16, answered as 2016; same command as activateKey). */
    @Override
    public void getOpenDoorType(String macAddress, Handler handler) {
        activateKey(macAddress, handler);
    }

    /** The key count of one kind (channel 2, type 10, answered as 2010; same command as setKeyRetryCount). */
    @Override
    public void getUserSumCount(String macAddress, int authType, Handler handler) {
        setKeyRetryCount(macAddress, authType, handler);
    }

    /**
     * A page of keys of one kind: kind, two-byte offset, one-byte count (channel 2, type 11,
     * answered as 2011; same command as setKeySchedule).
     */
    @Override
    public void getUserInfoByAuthType(String macAddress, int authType, int offset, int count, Handler handler) {
        setKeySchedule(macAddress, authType, offset, count, handler);
    }

    /** A new password key, its MD5 digest (channel 2, type 7, answered as 2007; same command as exportKey). */
    @Override
    public void addPasswordKey(String macAddress, String password, Handler handler) {
        exportKey(macAddress, password, handler);
    }

    /** A new card key (channel 2, type 5, answered as 2005 until its final state; same command as getKeyDetail). */
    @Override
    public void addCardKey(String macAddress, Handler handler) {
        getKeyDetail(macAddress, handler);
    }

    /** A new fingerprint key (channel 2, type 6, answered as 2006 until its final state; same command as suspendKey). */
    @Override
    public void addFingerprintKey(String macAddress, Handler handler) {
        suspendKey(macAddress, handler);
    }

    /** A new face key (channel 2, type 17, answered as 2017 until its final state; same command as disableKey). */
    @Override
    public void addFaceKey(String macAddress, Handler handler) {
        disableKey(macAddress, handler);
    }

    /** Drops the unsaved key of a kind (channel 2, type 14, answered as 2014; same command as enableKeyLog). */
    @Override
    public void deleteKeys(String macAddress, int authType, Handler handler) {
        enableKeyLog(macAddress, authType, handler);
    }

    /** Saves a new key with its name and validity (channel 2, type 8, answered as 2008; same command as updateKey). */
    @Override
    public void setDevKeysAsync(String macAddress, BleKeyInfo keyInfo, Handler handler) {
        updateKey(macAddress, keyInfo, handler);
    }

    /** A saved key's name (channel 2, type 12, answered as 2012; same command as addKey). */
    @Override
    public void updateUserInfo(String macAddress, BleKeyInfo keyInfo, Handler handler) {
        addKey(macAddress, keyInfo, handler);
    }

    /** A saved key's validity (channel 2, type 13, answered as 2013; same command as replaceKey). */
    @Override
    public void updateUserKeys(String macAddress, BleKeyInfo keyInfo, Handler handler) {
        replaceKey(macAddress, keyInfo, handler);
    }

    /** Deletes a key: kind and two-byte number (channel 2, type 9, answered as 2009; same command as queryKeyRecords). */
    @Override
    public void deleteUser(String macAddress, int authType, int number, Handler handler) {
        queryKeyRecords(macAddress, authType, number, handler);
    }

    /**
     * Control frames go out on channel 4, type 1 and are awaited as 4001, so, as with sendQuery,
     * only one control per MAC can wait at a time. data is 0, object, value count, then the
     * values; setKeyQuota with 3 days and count 5 gives {0, 11, 2, 3, 5}.
     */
    public void sendControl(final String macAddress, final byte[] data, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                BleLockManager.this.sendPacket(true, macAddress, 4, 1, data, 4001, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 断开与该设备的连接
     */
    @Override
    public void clearKeyCache(String macAddress) {
        // Only the link is dropped. Waiters for this MAC stay in handlerQueue until they are
        // answered or failed, or until removeConnection removes them.
        ConnectionManager.disconnect(context, macAddress);
    }

    /**
     * 导出媒介
     * @param macAddress     硬件地址
     * @param password 密钥密码
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void transferKey(final String macAddress, final String password, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] pwdBytes = Md5Utils.md5Bytes(password);
                // The MD5 digest of password goes on channel 2, type 4, awaited as 2004;
                // commitLockPassword delegates here.
                BleLockManager.this.sendPacket (true, macAddress, 2, 4, pwdBytes, 2004, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置密钥安全级别
     * @param macAddress     硬件地址
     * @param keyLevel
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyLevel(String macAddress, int keyLevel, Handler handler) {
        // Control of object 7 with one value byte.
        this.sendControl(macAddress, new byte[]{0, 7, 1, (byte) keyLevel}, handler);
    }

    /**
     * 禁用媒介
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void disableKey(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // One zero byte on channel 2, type 17. Reply 2017 stays registered until a frame
                // with status 1, so addFaceKey, which delegates here, sees every progress frame.
                BleLockManager.this.sendPacket(true, macAddress, 2, 17, bytesSend, 2017, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 挂起媒介
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void suspendKey(final String macAddress, final Handler mHandler) {
        HandlerTask mHandlerTask = new HandlerTask(mHandler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // One zero byte on channel 2, type 6. Reply 2006 stays registered until status 1;
                // addFingerprintKey delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 6, bytesSend, 2006, mHandler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置工作频次
     * @param macAddress     硬件地址
     * @param frequency
     * @param handler        业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyFrequency(final String macAddress, final int frequency, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
               byte[] b = new byte[]{(byte) frequency};
               // Channel 1, type 10, one byte, awaited as 1012; getRecordCount passes its record
               // kind here.
               BleLockManager.this.sendPacket(true, macAddress, 1, 10, b, 1012, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 设置时间次数配额
     * @param macAddress     硬件地址
     * @param days 天数
     * @param count   次数
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyQuota(String macAddress, int days, int count, Handler handler) {
        // Control of object 11 with two value bytes, days then count, each cut to 8 bits;
        // setAutoClose passes state and close time here.
        this.sendControl(macAddress, new byte[]{0, 11, 2, (byte) days, (byte) count}, handler);
    }

    /**
     * 设置密钥量
     * @param macAddress     硬件地址
     * @param keyCount
     * @param handler        业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyCount(final String macAddress, final int keyCount, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] b = new byte[]{(byte) keyCount};
                // Channel 1, type 8, one byte, awaited as 1008; quitPowerModel delegates here.
                BleLockManager.this.sendPacket(true, macAddress, 1, 8, b, 1008, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 取消密钥任务
     * @param macAddress     硬件地址
     * @param mHandler 业务层需要处理的业务逻辑 handler
     */
    public void cancelKeyTask(String macAddress, Handler mHandler) {
        // Query of object 9; getVolume and querySchedule both send it.
        this.sendQuery(macAddress, new byte[]{0, 9},  mHandler);
    }

    /**
     * 设置时区（夏令时）
     * @param macAddress     硬件地址
     * @param timezoneId 时区索引
     * @param enabled 是否启用
     * @param mode 区域编号
     * @param startTime 开始时间，毫秒
     * @param endTime 结束时间，毫秒
     * @param handler 业务层需要处理的业务逻辑 handler
     */
    @Override
    public void setKeyPolicy(final String macAddress, final int timezoneId, final int enabled, final int mode, final long startTime, final long endTime, final Handler handler) {
        LogUtils.debug("SummerTime", "bleTest setTimeZone 设置夏令时 -  macAddress: " + macAddress + " timeZoneIndex: " + timezoneId + " enable: " + enabled + " areaId: " + mode + " beginTime: " + startTime + " endTime: " + endTime);
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                // Both times are divided by 1000 with the remainder dropped, so 90500 becomes 90.
                long startTimeMillis = startTime / 1000;
                long endTimeMillis = endTime / 1000;
                // Twelve bytes: time zone (1), enabled (1), mode (2), end time (4), start time
                // (4). The end time comes before the start time.
                byte[] dataSend = new byte[12];
                ByteBuffer buffer = ByteBuffer.wrap(dataSend);
                ((Buffer) buffer).clear();
                // Both branches put the same byte. For -8 the cast gives 0xF8, masking gives 248,
                // and casting back gives 0xF8 again; the negative branch only adds a log line of
                // the two readings.
                if (timezoneId >= 0) {
                    buffer.put((byte) timezoneId);
                }
                else {
                    byte bTZ = (byte) timezoneId;
                    int intTZ = bTZ & 0xff;
                    LogUtils.debug("SummerTime", "bleTest setTimeZone 设置夏令时 -  bTZ: " + (int) bTZ + " intTZ: " + intTZ);
                    buffer.put((byte) intTZ);
                }

                buffer.put((byte) enabled);
                buffer.put(BleLockDataUtils.intToTwoBytes(mode));
                buffer.put(BleLockDataUtils.longToFourBytes(endTimeMillis));
                buffer.put(BleLockDataUtils.longToFourBytes(startTimeMillis));
                // Channel 1, type 12, awaited as 1014.
                BleLockManager.this.sendPacket(true, macAddress, 1, 12, dataSend, 1014, handler);
           }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 搜索广播数据与给定标识匹配的设备，找到后进行连接
     * @param macAddress     要匹配的广播标识
     * @param handler        业务层需要处理的业务逻辑 handler
     */
    @Override
    public void queryKeyStatus(String macAddress, Handler handler) {
        // The lock address is not known yet, so the Handler waits under the empty key with type 1.
        // Here macAddress is the beacon serial to match, not an address. searchCallback later
        // moves the waiter to the found device's address.
        this.registerHandler("", 1, handler);
        this.device = null;
        this.bindName = macAddress;
        // The scan runs for SCAN_DURATION unless onDeviceFound stops it early on a match.
        SearchRequest request = new SearchRequest.Builder()
                .setScanDuration(SCAN_DURATION, 2)
                .build();
        BleSearchManager.getInstance().startSearch(request, searchCallback);
    }

    /**
     * 清空蓝牙媒介上的数据
     * @param macAddress     硬件地址
     * @param handler        业务层需要处理的业务逻辑 handler
     */
    @Override
    public void clearKeyData(final String macAddress, final Handler handler) {
        HandlerTask mHandlerTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() {
                byte[] bytesSend = new byte[]{0};
                // One zero byte on channel 2, type 2, awaited as 2002; getUseRecordCount delegates
                // here.
                BleLockManager.this.sendPacket(true, macAddress, 2, 2, bytesSend, 2002, handler);
            }
        };
        this.taskExecutor.execute(mHandlerTask);
    }

    /**
     * 普通搜索回调
     */
    private final SearchListener searchCallback = new SearchListener() {

        @Override
        public void onStart() {
            // Reset so that a device from an earlier scan is never connected.
            device = null;
            LogUtils.debug(TAG, "bleTest 开始搜索蓝牙");
        }

        @Override
        public void onCancel() {
            LogUtils.debug(TAG, "bleTest 搜索蓝牙取消");
            // onCancel and onFinish do the same work, so the result is the same whether the scan
            // was stopped after a match or ran out. With a match, the waiter map moves from the
            // empty key to the device address, replacing any map already there. A connect with
            // type 1 then starts, and connectResponseListener writes the bind frame.
            if (device != null) {
                handlerQueue.put(device.getAddress(), handlerQueue.get(""));
                synchronized (this) {
                    handlerQueue.remove("");
                }
                ConnectionManager.subscribe(context, device.getAddress(), 1, connectResponseListener);
            } else {
                // Without a match, the scan waiter gets code 1001 and the empty key is removed, so
                // a second end callback finds nothing and posts no second error.
                if (handlerQueue.get("") != null && handlerQueue.get("").containsKey(1)) {
                    handlerQueue.get("").get(1).obtainMessage(2, 1001, 1001).sendToTarget();
                    synchronized (this) {
                        handlerQueue.remove("");
                    }
                }
            }

        }

        @Override
        public void onFinish() {
            LogUtils.debug(TAG, "bleTest 搜索蓝牙结束");
            // Same steps as onCancel.
            if (device != null) {
                handlerQueue.put(device.getAddress(), handlerQueue.get(""));
                synchronized (this) {
                    handlerQueue.remove("");
                }
                ConnectionManager.subscribe(context, device.getAddress(), 1, connectResponseListener);
            } else {
                if (handlerQueue.get("") != null && handlerQueue.get("").containsKey(1)) {
                    handlerQueue.get("").get(1).obtainMessage(2, 1001, 1001).sendToTarget();
                    synchronized (this) {
                        handlerQueue.remove("");
                    }
                }
            }

        }

        @Override
        public void onDeviceFound(SearchResult searchResult) {
            // Two checks apply. The advertised name must contain searchName, and then one
            // advertising entry of type 255 must carry a serial equal to bindName.
            if (searchResult != null && searchResult.getName() != null) {
                if (BleLockUtils.contains(searchResult.getName(), searchName)) {
                    Iterator iterator = (new ScanRecordParser(searchResult.scanRecord)).entries.iterator();

                    while (iterator.hasNext()) {
                        ScanRecordEntry entry = (ScanRecordEntry) iterator.next();
                        if (entry.type == 255 && TextUtils.equals(BleDataResolver.getInstance(context).resolveBeaconSn(entry.data), bindName)) {
                            // On a match the device is kept and the scan is stopped; the loop
                            // still walks the remaining entries.
                            device = searchResult.getDevice();
                            BleSearchManager.getInstance().stopSearch();
                        }
                    }
                    // Logged for every name match, even when no entry matched bindName.
                    LogUtils.debug(TAG, "bleTest BestDevice name: " + searchResult.getName() + "rssi: " + searchResult.getRssi() + "    macAddress:" + searchResult.getAddress());
                }
            }
        }
    };

    /**
     * 搜索到设备后连接的监听，连接成功后发送绑定数据
     */
    private final BleConnectListener connectResponseListener = new BleConnectListener() {
        /**
         * 连接蓝牙失败的回调
         * @param macAddress 蓝牙MAC地址
         * @param type 连接蓝牙的类型
         */
        @Override
        public void onConnectFailed(String macAddress, int type) {
            // Reports code 1002 to the waiter of that type and drops it; a failure for a type
            // nobody waits on is ignored.
            if (waiting(macAddress).containsKey(type)) {
                handlerQueue.get(macAddress).get(type).obtainMessage(2, 1002, 1002).sendToTarget();
                synchronized (this) {
                    handlerQueue.get(macAddress).remove(type);
                }
            }
        }

        /**
         * 连接蓝牙成功的回调
         * @param macAddress 蓝牙MAC地址
         */
        @Override
        public void onConnectSuccess(String macAddress) {
            // Builds the bind frame: the user id in hex, padded by padToEightChars, as UTF-8, on
            // channel 0, type 1 with v10 false. It is written 1000 ms later with type 1, so the
            // answer reaches the scan waiter that onCancel or onFinish moved to this address.
            long userId = ProviderRouter.getUserProvider().getUserId();
            String phoneAddress = BleLockDataUtils.padToEightChars(Long.toHexString(userId));
            byte[] bytesSend = phoneAddress.getBytes(StandardCharsets.UTF_8);
            LogUtils.debug("IBleConnectResponse - mConnectResponseSearch", "bleTest 发送绑定蓝牙的 phoneAddress byte[]======" + BleHexUtils.toHexString(bytesSend) + " userId: " + userId + " uidStr: " + phoneAddress);
            byte[] bytesSearch = BlePacketEncoder.encodeCommand(false, macAddress, 0, 1, bytesSend, context);
            LogUtils.debug("IBleConnectResponse - mConnectResponseSearch", "bleTest 连接成功要发送的数据 Bytes======" + BleHexUtils.toHexString(bytesSearch));
            // new Handler() uses the Looper of the thread running this callback, so that thread
            // needs one.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnectionManager.write(context, macAddress, 1, bytesSearch, sendResponseListener);
                }
            }, 1000);
        }
    };

    /**
     * 根据mac连接设备监听
     */
    private final BleConnectListener connectByMacListener = new BleConnectListener() {
        /**
         * 连接蓝牙失败的回调
         * @param macAddress 蓝牙MAC地址
         * @param type 连接蓝牙的类型
         */
        @Override
        public void onConnectFailed(String macAddress, int type) {
            if (waiting(macAddress).containsKey(type)) {
                handlerQueue.get(macAddress).get(type).obtainMessage(2, 1002, 1002).sendToTarget();
                synchronized (this) {
                    handlerQueue.get(macAddress).remove(type);
                }
            }
        }

        /**
         * 连接蓝牙成功的回调
         * @param macAddress 蓝牙MAC地址
         */
        @Override
        public void onConnectSuccess(String macAddress) {
            // Chooses the id for the login frame. A known lock with an empty bind id uses this
            // phone's Wi-Fi MAC without colons, keeping the last 8 characters of a 12-character
            // result. Otherwise the bind id, or an empty string when the lock is unknown, goes
            // through padToEightChars.
            LockBean lockBean = ProviderRouter.getLockRepository().findLockByMac(macAddress);
            String phoneAddress;
            if (lockBean != null && TextUtils.isEmpty(lockBean.getBindId())) {
                phoneAddress = WifiMacAddress.getMacAddress(context).replace(":", "");
                // The length check keeps substring from failing on a short or empty result.
                if (!TextUtils.isEmpty(phoneAddress) && phoneAddress.length() >= 8) {
                    phoneAddress = phoneAddress.substring(phoneAddress.length() - 8);
                }
            } else {
                phoneAddress = BleLockDataUtils.padToEightChars(lockBean != null ? lockBean.getBindId() : "");
            }
            LogUtils.info("bleTest - mConnectResponseByMac lockBean no null: " + (lockBean != null) + " BindId: " + (lockBean != null ? lockBean.getBindId() : "null"));
            byte[] dataSend = phoneAddress.getBytes(StandardCharsets.UTF_8);
            // Same login command as requestKeyList (channel 0, type 4), written after 1000 ms with
            // type 2 so its reply reaches the waiter downloadKeyFile registered.
            byte[] bytesConnect = BlePacketEncoder.encodeCommand(false, macAddress, 0, 4, dataSend, context);
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnectionManager.write(context, macAddress, 2, bytesConnect, sendResponseListener);
                }
            }, 1000);
        }
    };

/**
 * Scan length passed to the SearchRequest in queryKeyStatus.
 */
private static final int SCAN_DURATION = 5000;
/**
 * UpgradeResponseHandler reports every outcome through this, so it has to be set before that
 * handler receives anything.
 */
com.mm.android.unifiedapimodule.ble.BleKeyCallback upgradeCallback;
    UpgradeResponseHandler upgradeResponse = new UpgradeResponseHandler();
    /**
     * 按队列分发蓝牙反馈数据的回调
     */
    private final BleResponseListener queueResponseListener = new BleResponseListener() {
        /**
         * 发送蓝牙数据错误的回调
         * @param macAddress 蓝牙MAC地址
         * @param type 发送蓝牙数据的类型
         */
        @Override
        public void onError(String macAddress, int type) {
            // Same rules as sendResponseListener.onError: an awaited failure posts code 2, types 1
            // to 3 also drop the link, and the waiter is removed.
            if (waiting(macAddress).containsKey(type)) {
                if (type == 1 || type == 2 || type == 3) {
                    clearKeyCache(macAddress);
                }
                Handler handler = handlerQueue.get(macAddress).get(type);
                handler.obtainMessage(2, 2, 2).sendToTarget();
                synchronized (this) {
                    handlerQueue.get(macAddress).remove(type);
                }
            }
        }

        /**
         * 收到蓝牙反馈数据的回调
         * @param macAddress 蓝牙MAC地址
         * @param data 发送蓝牙成功后的反馈数据
         * @param type 发送蓝牙数据的类型
         */
        @Override
        public void onDataReceived(String macAddress, byte[] data, int type) {
            BleDataResolver bleDataResolver = BleDataResolver.getInstance(context);
            // Same dispatch and removal rules as sendResponseListener.onDataReceived, but the
            // waiter is read straight from handlerQueue rather than copied under the manager's
            // lock first.
            if (waiting(macAddress).containsKey(type)) {
                bleDataResolver.dispatchFrame(data, handlerQueue.get(macAddress).get(type), macAddress);
                synchronized (this) {
                    if (type == 2005) {
                        if (bleDataResolver.parseStatusByte(data) == 2) {
                            handlerQueue.get(macAddress).remove(type);
                        }
                    } else if (type == 2006) {
                        if (bleDataResolver.parseStatusByte(data) == 1) {
                            handlerQueue.get(macAddress).remove(type);
                        }
                    } else if (type == 2017) {
                        if (bleDataResolver.parseStatusByte(data) == 1) {
                            handlerQueue.get(macAddress).remove(type);
                        }
                    } else {
                        handlerQueue.get(macAddress).remove(type);
                    }

                }
                // handlerQueue.size() counts the MACs that have a waiter map, not the waiters.
                LogUtils.debug(TAG, "bleTest mBleHandlerQueue.size()======" + handlerQueue.size());
            } else {
                if (bleDataResolver.isValidHeader(data)) {
                    bleDataResolver.dispatchFrame(data, null, macAddress);
                }
            }
        }
    };

    /**
     * Reads the reply to an upgrade check. The first three bytes are source address, command and
     * target address. Only a frame from this.mac with source 1 and command 0x84 is parsed further,
     * by resolveUpgradeCheck, and reported as success with code 0. Other frames are ignored
     * without a callback.
     */
    class UpgradeResponseHandler implements BleResponseListener {
        String mac;
        int mode;

        @Override
        public void onError(String mac, int errorCode) {
            // Any write error is reported as a failure: code 2 when mode is 0, otherwise 3.
            upgradeCallback.onCallback(false, mode == 0 ? 2 : 3, new LockUpdateCheckInfo());
        }


        @Override
        public void onDataReceived(String mac, byte[] answer, int type) {
            LogUtils.info("OptBleUpgradeSendResponse - mac: " + mac + " type: " + type);
            DataInputStream dataInputStream = null;
            try {
                LockUpdateCheckInfo updateCheckInfo;
                BleDataResolver bleDataResolver = BleDataResolver.getInstance(context);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(answer);
                dataInputStream = new DataInputStream(byteArrayInputStream);
                // Masking with 255 reads the byte as unsigned: 0x84 arrives as -124 and becomes
                // 132, so the comparison with 0x84 can match.
                int srcAddr = dataInputStream.readByte() & 255;
                int cmd = dataInputStream.readByte() & 255;
                int tagAddr = dataInputStream.readByte();
                if (TextUtils.equals(mac, this.mac) && srcAddr == 0x01 && cmd == 0x84) {
                    updateCheckInfo = bleDataResolver.resolveUpgradeCheck(dataInputStream);

                    upgradeCallback.onCallback(true, 0, updateCheckInfo);
                }
            } catch (Exception e) {
                // A reply shorter than three bytes makes readByte throw EOFException and lands
                // here, as does any parse failure; both values of mode report code 1.
                e.printStackTrace();
                LogUtils.info("OptBleUpgradeSendResponse - Exception: " + e.toString());
                if (mode == 0) {
                    upgradeCallback.onCallback(false, 1, new LockUpdateCheckInfo());
                } else {
                    upgradeCallback.onCallback(false, 1, new LockUpdateCheckInfo());
                }
            } finally {
                try {
                    // The stream is closed even after a failure; it is null only if wrapping the
                    // input never happened.
                    if (dataInputStream != null) {
                        dataInputStream.close();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
