/*
 * Stateless helpers for the Bluetooth lock module: hex, byte and integer conversions for binary
 * messages, and packet writing with a sum-mod-256 checksum and optional AES/CBC encryption. It
 * also handles AES for per-device secret keys, reads files, and maps numeric codes to string
 * resources, week periods and short names. The packet writers build on checksum and aesEncrypt,
 * readString builds on bytesToCString, and formatTwoByteHex chains hexToBytes, bytesToHex and
 * formatMacAddress. Key storage goes through DataStore under keys built from the device MAC and
 * the current user id.
 */
package com.mm.android.blelockmodule.utils;

import android.content.Context;

import com.lorreno.lcsdk.LCSDK_Crypter;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.view.widget.PeriodView;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class BleLockDataUtils {
    private static final String LOG_TAG = "a";

    /**
     * 保存蓝牙门锁当前用户的秘钥
     *
     * @param mac  设备MAC
     * @param keys 秘钥列表
     */
    public static void saveKeys(String mac, List<String> keys) {
        // Logging happens only for a non-null list, but the flag and the list are still written
        // below.
        if (keys != null) {
            LogUtils.log(LOG_TAG, "bleTest saveKeys \u84dd\u7259\u95015\u7ec4\u4e34\u65f6\u5bc6\u94a5\u4e3a keys size: " + keys.size() + " getUserId: " + ProviderRouter.getUserProvider()
                    .getUserId() + " " + "deviceMac: " + mac);
        }

        Context context = AppContextHolder.getContext();
        // Two entries are kept per device and user: the boolean flag under mac$userId followed by
        // "flag", and the list under mac$userId. For example, MAC "AA" and user 7 give "AA$7flag"
        // and "AA$7".
        String flagKey = mac + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
        DataStore.getInstance(context).putBoolean(flagKey, true);
        String key = mac + "$" + ProviderRouter.getUserProvider().getUserId();
        LogUtils.log(LOG_TAG, "bleTest saveKeys \u84dd\u7259\u95015\u7ec4\u4e34\u65f6\u5bc6\u94a5:  flagId: " + flagKey + " keyId: " + key);

        DataStore.getInstance(context).putList(key, keys);
    }

    /**
     * Decodes two characters per byte, high nibble first. An odd-length string gets a leading '0',
     * so "abc" becomes "0abc" and yields {0x0a, 0xbc}. An empty string yields an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        int N = hex.length();
        if (N % 2 != 0) {
            hex = "0" + hex;
            N = hex.length();
        }
        byte[] ret = new byte[N >= 2 ? N / 2 : N];
        byte[] arr = hex.getBytes();
        for (int i = 0; i < hex.length() / 2; i++) {
            int k = i * 2;
            int num0;
            int num1;
            if (arr[k] >= 48 && arr[k] <= '\u0039') {
                num0 = arr[k] - 48;
            } else if (arr[k] >= 97 && arr[k] <= '\u007a') {
                num0 = arr[k] - 97 + 10;
            } else {
                num0 = arr[k] - 65 + 10;
            }
            k++;
            if (arr[k] >= 48 && arr[k] <= '\u0039') {
                num1 = arr[k] - 48;
            } else if (arr[k] >= 97 && arr[k] <= '\u007a') {
                num1 = arr[k] - 97 + 10;
            } else {
                num1 = arr[k] - 65 + 10;
            }

            // For example, "7f" gives num0 = 7 and num1 = 15, so the byte is 7 * 16 + 15 = 127.
            ret[i] = (byte) ((num0 << 4) + num1);
        }
        return ret;

    }


    /**
     * Null becomes "". Shorter strings are left-padded with '0', so "123" gives "00000123", and
     * longer ones keep their first 8 characters.
     */
    public static String padToEightChars(String str) {
        if (str == null) {
            return "";
        } else if (str.length() < 8) {
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < 8 - str.length(); i++) {
                b.append(0);
            }
            return b.toString() + str;
        } else if (str.length() > 8) {
            str = str.substring(0, 8);
        }
        return str;
    }

    /**
     * Each int becomes its decimal text, that text is read as hex digits, and only the first
     * resulting byte is kept. For example, 12 and 5 give bytes 0x12 and 0x05, text "1205" and
     * result "12:05".
     */
    public static String formatTwoByteHex(int data1, int data2) {
        byte[] sb = new byte[2];

        byte[] tmpData = hexToBytes(String.valueOf(data1));
        byte[] tmpData2 = hexToBytes(String.valueOf(data2));

        sb[0] = tmpData[0];
        sb[1] = tmpData2[0];

        return formatMacAddress(bytesToHex(sb));
    }

    /**
     * Writes cmd, the body length as one byte, the body, then a checksum of whatever bodyBos holds
     * at that moment. The checksum therefore covers the frame only when dos writes into bodyBos.
     * writeByte keeps only the low 8 bits of the length, so a body is expected to be at most 255
     * bytes.
     */
    public static void writeEncryptedPacket(ByteArrayOutputStream bodyBos, DataOutputStream dos, int cmd, byte[] body, byte[] iv, String key) throws IOException {
        dos.writeByte(cmd);
        dos.writeByte(body.length);
        dos.write(body);
        dos.writeByte((byte) (checksum(bodyBos.toByteArray()) % 256));
        // Without both iv and key, the buffer is just cleared. With both, the bytes in bodyBos are
        // AES-encrypted, the buffer is cleared and the ciphertext is written through dos; nothing
        // is written if encryption returned null.
        if (iv == null || key == null) {
            bodyBos.reset();
        } else {
            byte[] enData = aesEncrypt(key, iv, bodyBos.toByteArray());
            bodyBos.reset();
            if (enData != null) {
                dos.write(enData);
            }
        }
    }

    /**
     * Uses the same frame layout as writeEncryptedPacket, but bos is neither encrypted nor reset,
     * so clearing it is left to the caller.
     */
    public static void writePlainPacket(ByteArrayOutputStream bos, DataOutputStream dos, int cmd, byte[] body) throws IOException {
        dos.writeByte(cmd);
        dos.writeByte(body.length);
        dos.write(body);
        dos.writeByte((byte) (checksum(bos.toByteArray()) % 256));
    }

    /**
     * Stops at the first zero byte, as a C string would, and decodes with the platform default
     * charset. An array with no zero byte is taken whole.
     */
    public static String bytesToCString(byte[] bytes) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        for (int j = 0; j < bytes.length; j++) {
            if (bytes[j] == 0) {
                break;
            }
            try {
                dos.writeByte(bytes[j]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] value = bos.toByteArray();
        try {
            dos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(value);
    }

    /**
     * Matches the alarm type first, then the event within it. Any pair not listed, such as type 1
     * with event 1, falls through to the unknown-error string.
     */
    public static int getAlarmEventStringRes(int alarmType, int eventType) {
        switch (alarmType) {
            case 0:
                switch (eventType) {
                    case 1:
                        return R.string.ble_lock_alarm_info_event_door_bell;
                    case 2:
                        return R.string.ble_lock_alarm_info_event_silent;
                    case 3:
                        return R.string.ble_lock_alarm_info_event_un_auth_user;
                    case 4:
                        return R.string.ble_lock_alarm_info_event_forced_lock;
                    case 5:
                        return R.string.ble_lock_alarm_info_event_invalid_period;
                    case 6:
                        return R.string.ble_lock_alarm_info_event_prevent_unweave;
                }
                break;
            case 1:
                switch (eventType) {
                    case 3:
                        return R.string.ble_lock_alarm_info_event_low_power;
                }
                break;
            case 3:
                switch (eventType) {
                    case 1:
                        return R.string.ble_lock_alarm_info_event_rtc_error;
                    case 2:
                        return R.string.ble_lock_alarm_info_event_read_error;
                    case 3:
                        return R.string.ble_lock_alarm_info_event_write_error;
                }
                break;
            default:
        }
        return R.string.ble_lock_alarm_info_event_un_know_error;
    }


    /**
     * Inserts ':' after the first two characters, so "1205" becomes "12:05". Input shorter than 2
     * characters makes insert throw.
     */
    public static String formatMacAddress(String mac) {
        StringBuffer macAddress = new StringBuffer();

        macAddress.append(mac);
        macAddress.insert(2, ":");

        return macAddress.toString();
    }


    /**
     * Appends each byte's high nibble, then its low nibble, as a decimal number. For nibbles 0 to
     * 9 this matches the hex digit, so 0x12 gives "12".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hexStr = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            hexStr.append(((byte) ((bytes[i] & 0xF0) >>> 4)));
            hexStr.append(((byte) (bytes[i] & 0xF)));
        }
        return hexStr.toString();
    }

    /**
     * Reads the first two bytes as an unsigned big-endian value, so {0x01, 0x02} gives 258. The
     * array needs at least 2 entries.
     */
    public static int bytesToShort(byte[] bytes) {
        int value = 0;
        for (int j = 0; j < 2; j++) {
            value += (bytes[j] & 0xff) << 8 * (1 - j);
        }
        return value;
    }

    /**
     * Reads the first four bytes big-endian. A first byte of 0x80 or more makes the int negative.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int j = 0; j < 4; j++) {
            value += (bytes[j] & 0xff) << 8 * (3 - j);
        }
        return value;
    }


    public static byte[] decryptRawData(String key, byte[] iv, byte[] data) {
        byte[] keyBytes = key.getBytes();
        int dataLength = data.length;
        // The output buffer is twice the input size. outputInfo passes the buffer's capacity and a
        // second slot starting at 0 to the native decrypt.
        byte[] output = new byte[dataLength * 2];
        int[] outputInfo = new int[]{
                output.length, 0
        };
        LCSDK_Crypter.decryptRawDataRestrict(data, dataLength, keyBytes, keyBytes.length, iv, output, outputInfo);
        // 第3个字节为数据块长度，结果包含3字节头和1字节尾
        int blockLen = output[2] & 0xFF;
        // For example, output[2] = 16 gives a 20-byte result copied from the start of output.
        byte[] encrypt_result = new byte[blockLen + 3 + 1];
        System.arraycopy(output, 0, encrypt_result, 0, encrypt_result.length);
        return encrypt_result;
    }

    /**
     * Returns "" when the server config has no IV, and also when Base64 decoding or decryption
     * throws.
     */
    public static String decodeBleSecretKey(String srcData, String deviceMac) {
        String info = ServerConfigManager.getInstance().getEncryptIv();
        if (info == null) {
            return "";
        }


        // The AES key is the MD5 hex text of the uppercased MAC plus a fixed suffix, lowercased
        // and used as raw key bytes. encryptSecretKey derives the same key and IV.
        byte[] key = Md5Utils.md5UpperHex(new String(deviceMac).toUpperCase() + "ACMEKEY").toLowerCase().getBytes();
        byte[] iv = info.getBytes();
        byte[] decryptResult = null;

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher1.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            decryptResult = cipher1.doFinal(Base64Utils.decode(srcData + "\n"));
        } catch (Exception ex) {
            LogUtils.log("decodeBleSecretKey", "bleTest Exception: " + ex.getMessage());
        }
        String result = "";
        if (decryptResult != null) {
            // Plaintext is decoded with the platform charset and uppercased before it is returned.
            result = new String(decryptResult).toUpperCase();
        }

        LogUtils.log("decodeBleSecretKey", "bleTest resule length: " + result.length());
        return result;
    }

    /**
     * Returns null on any failure, such as a key length AES rejects; writeEncryptedPacket then
     * writes no ciphertext.
     */
    public static byte[] aesEncrypt(String key, byte[] iv, byte[] sourceData) {
        byte[] encryptResult = null;

        try {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec algorithmParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, algorithmParameterSpec);
            encryptResult = cipher.doFinal(sourceData);
        } catch (Exception ignored) {
        }
        return encryptResult;
    }

    /**
     * Base64-encodes secretKey, encrypts that text with the MAC-derived key and the server IV, and
     * Base64-encodes the ciphertext. Returns "" if there is no IV or encryption fails.
     */
    public static String encryptSecretKey(String deviceMac, byte[] secretKey) {
        String sourceData = new String(Base64Utils.encode(secretKey));
        String muk = ServerConfigManager.getInstance().getEncryptIv();

        if (muk == null) {
            return "";
        }


        byte[] key = Md5Utils.md5UpperHex(new String(deviceMac).toUpperCase() + "ACMEKEY").toLowerCase().getBytes();
        byte[] iv = muk.getBytes();
        byte[] encryptResult = null;

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec algorithmParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, algorithmParameterSpec);
            encryptResult = cipher.doFinal(sourceData.getBytes());
        } catch (Exception ex) {
        }
        String result = encryptResult == null ? "" : new String(Base64Utils.encode(encryptResult));
        // If the encoded text ends with a newline, every newline in it is removed; otherwise it is
        // returned unchanged.
        return result.endsWith("\n") ? result.replace("\n", "") : result;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text and keeps only the day as eight digits, yyyyMMdd, dropping
     * the time. Text that fails to parse returns "".
     */
    public static String formatDateToDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = format.parse(date);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyyMMdd");
            return targetFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static byte[] readBytes(int length, DataInputStream dis) throws IOException {
        byte[] mac = new byte[length];
        // A single read may fill fewer than length bytes; the unread tail of the array stays zero.
        dis.read(mac, 0, length);
        return mac;
    }


    /**
     * Encodes as UTF-8, then truncates or zero-pads to exactly length bytes; "ab" with length 4
     * gives {'a', 'b', 0, 0}. Truncation can cut through a multi-byte character.
     */
    public static byte[] toFixedLengthBytes(String string, int length) {
        byte[] result = new byte[length];
        byte[] source = string.getBytes(Charset.forName("UTF-8"));
        for (int j = 0; j < length; j++) {
            if (j < source.length) {
                result[j] = source[j];
            } else {
                result[j] = 0;
            }
        }
        return result;
    }


    /**
     * Reads a fixed-width field and keeps only the text before its first zero byte.
     */
    public static String readString(int length, DataInputStream dis) throws IOException {
        byte[] mac = new byte[length];
        dis.read(mac, 0, length);
        return bytesToCString(mac);
    }

    /**
     * Sums the unsigned byte values modulo 256. {0xFF, 0x02} gives 257 % 256 = 1, and an empty
     * array gives 0.
     */
    public static int checksum(byte[] check) {
        int sum = 0;
        for (int j = 0; j < check.length; j++) {
            int unsignedByte = check[j] & 0xff;
            sum += unsignedByte;
        }

        return sum % 256;
    }

    /**
     * Keeps the low 16 bits, big-endian. 0x1234 gives {0x12, 0x34}, and 70000 is masked to 4464
     * (0x1170).
     */
    public static byte[] intToTwoBytes(int value) {
        value = value & '\uffff';
        byte[] result = new byte[2];
        result[0] = (byte) (value >> 8 & 255);
        result[1] = (byte) (value & 255);
        return result;
    }

    /**
     * Writes the low 32 bits big-endian, so 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] longToFourBytes(long value) {
        value = value & -1L;
        byte[] result = new byte[4];
        result[0] = (byte) ((int) (value >> 24 & 255L));
        result[1] = (byte) ((int) (value >> 16 & 255L));
        result[2] = (byte) ((int) (value >> 8 & 255L));
        result[3] = (byte) ((int) (value & 255L));
        return result;
    }

    /**
     * Left-pads values 0 to 127 to 8 binary digits, choosing how many zeros to add from integer /
     * 2. For 5, 5 / 2 = 2 falls in [2, 4), so five zeros go before "101", giving "00000101".
     * Values of 128 or more get no padding.
     */
    public static String toBinaryPadded(int integer) {
        String ret = Integer.toBinaryString(integer);

        if (integer / 2 < 1) {
            ret = "0000000" + ret;
        } else if (integer / 2 < Math.pow(2d, 1d) && integer / 2 >= Math.pow(2d, 0d)) {
            ret = "000000" + ret;
        } else if (integer / 2 < Math.pow(2d, 2d) && integer / 2 >= Math.pow(2d, 1d)) {
            ret = "00000" + ret;
        } else if (integer / 2 < Math.pow(2d, 3d) && integer / 2 >= Math.pow(2d, 2d)) {
            ret = "0000" + ret;
        } else if (integer / 2 < Math.pow(2d, 4d) && integer / 2 >= Math.pow(2d, 3d)) {
            ret = "000" + ret;
        } else if (integer / 2 < Math.pow(2d, 5d) && integer / 2 >= Math.pow(2d, 4d)) {
            ret = "00" + ret;
        } else if (integer / 2 < Math.pow(2d, 6d) && integer / 2 >= Math.pow(2d, 5d)) {
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * The bit index counts from the least significant bit, starting at 0.
     */
    public static boolean isBitSet(int value, int index) {
        return (value & (1 << index)) != 0;
    }

    /**
     * Returns null for files over Integer.MAX_VALUE bytes. Otherwise it reads in a loop, because
     * one read may return fewer bytes than asked, and throws if the stream ends before the buffer
     * is full.
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);
        long fileLength = file.length();
        if (fileLength > Integer.MAX_VALUE) {
            LogUtils.log("acme", "file too big...");
            return null;
        } else {
            FileInputStream fi = new FileInputStream(file);
            try {
            byte[] buffer = new byte[(int) fileLength];
            int bytesRead = 0;

            while (bytesRead < buffer.length) {
                int offset = fi.read(buffer, bytesRead, buffer.length - bytesRead);
                if (offset < 0) {
                    break;
                }

                bytesRead += offset;
            }

            if (bytesRead != buffer.length) {
                throw new IOException("Could not completely read file " + file.getName());
            } else {
                return buffer;
            }
            } finally {
                // Closes the stream on both the return path and the throw path.
                fi.close();
            }
        }
    }

    /**
     * Returns the file's bytes only when its size equals contentLen. A size mismatch, an oversize
     * file or any exception returns null.
     */
    public static byte[] readFileContentWithOkio(String path, long contentLen) {
        BufferedSource fileSource = null;

        try {
            try {
                File file = new File(path);
                long fileSize = file.length();
                LogUtils.log("CloudUpgrade@ getContentByOkio - fileSize: " + fileSize + " orgContentLength: " + contentLen);
                if (fileSize > Integer.MAX_VALUE) {
                    LogUtils.log("CloudUpgrade@ getContentByOkio - file too big");
                    return null;
                }

                if (fileSize != contentLen) {
                    LogUtils.log("CloudUpgrade@ getContentByOkio - file content error");
                    return null;
                }

                Source fs = Okio.source(file);
                fileSource = Okio.buffer(fs);
                byte[] bs = fileSource.readByteArray();
                LogUtils.log("CloudUpgrade@ getContentByOkio - bs len: " + bs.length);
                byte[] result = new byte[(int) contentLen];
                // Copies exactly contentLen bytes, which matches the file size checked above.
                System.arraycopy(bs, 0, result, 0, (int) contentLen);
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtils.log("CloudUpgrade@ getContentByOkio - Exception: " + ex.getMessage());
                return null;
            }
        } finally {
            // Closes the source on every exit after it was opened, including the exception path.
            if (fileSource != null) {
                try {
                    fileSource.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }

        }
    }

    /**
     * Bit i of alarmWeeks maps to day index i, from bit 0 for SUN to bit 6 for SAT; 33 (bits 0 and
     * 5) gives [SUN, FRI]. Bits above 6 are ignored.
     */
    public static List<PeriodView.Period> getWeekPeriods(int alarmWeeks) {
        List<PeriodView.Period> periodList = new ArrayList<PeriodView.Period>();
        for (int i = 0; i < 7; ++i) {
            if (isBitSet(alarmWeeks, i)) {
                PeriodView.Period period = dayIndexToPeriod(i);
                periodList.add(period);
            }
        }
        return periodList;
    }

    /**
     * Index 0, and any index outside 1 to 6, gives SUN.
     */
    private static PeriodView.Period dayIndexToPeriod(int dayIndex) {
        PeriodView.Period period = PeriodView.Period.SUN;
        switch (dayIndex) {
            case 1:
                period = PeriodView.Period.MON;
                break;
            case 2:
                period = PeriodView.Period.TUE;
                break;
            case 3:
                period = PeriodView.Period.WED;
                break;
            case 4:
                period = PeriodView.Period.THU;
                break;
            case 5:
                period = PeriodView.Period.FRI;
                break;
            case 6:
                period = PeriodView.Period.SAT;
                break;
        }
        return period;
    }

    /**
     * Unknown codes give "", here and in the two lookups below.
     */
    public static String getEncryptModeName(int encryptMode) {
        switch (encryptMode) {
            case 0:
                return "NA";
            case 1:
                return "P";
            case 2:
                return "N";
            case 3:
                return "PN";
            case 4:
                return "NP";
            case 5:
                return "S";
            default:
                return "";
        }
    }

    public static String getDeviceTypeName(int deviceType) {
        switch (deviceType) {
            case 1:
                return "BluetoothLock";
            case 2:
                return "VTO";
            case 3:
                return "DoorMagnetism";
            case 4:
                return "PIR";
            case 5:
                return "WaterSensor";
            default:
                return "";
        }
    }

    public static String getPlatformName(int platformType) {
        switch (platformType) {
            case 0:
                return "General";
            case 1:
                return "DH";
            case 2:
                return "OEM";
            case 3:
                return "LC";
            case 4:
                return "EZIP";
            default:
                return "";
        }
    }

}
