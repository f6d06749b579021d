/*
 * Decrypts image files whose first four bytes hold a fixed little-endian marker, writes the plain
 * bytes to a sibling ".dh" file and returns that file in place of the original. fileImageDecode
 * checks the header and calls decryptFile with the given key, or an empty string. On a key error
 * it retries once with the password. The listener then receives the key that worked or the last
 * error code. Empty files, files without the marker, failed decryptions and I/O failures return
 * the input file unchanged.
 */
package com.mm.android.react.imagedecrypt;

import android.text.TextUtils;

import com.lorreno.lcsdk.LCSDK_Crypter;
import com.mm.android.mobilecommon.file.utils.FileIoUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class EncryptedImageDecoder implements FileImageDecoder {

    private String key;
    private String password;
    private DecodeListener listener;

    /**
     * 存储该参数是为了后面在设置解密器的时候使用
     */
    private String deviceId;
    private String userName;

    /**
     * Set by the first applyCryptRule call, so later calls on this instance leave the SDK rule as
     * it is.
     */
    private volatile boolean ruleApplied = false;

    @Override
    public File fileImageDecode(File file) {
        FileInputStream fileInputStream = null;
        try {
            if (file != null) {
                fileInputStream = new FileInputStream(file);
                // A file shorter than four bytes fills only part of this array and the rest stays
                // zero; read returns -1 only for an empty file.
                byte[] mag = new byte[4];
                int readLen = fileInputStream.read(mag);
                if (readLen == -1) {
                    // 空文件
                    fileInputStream.close();
                    return file;
                }
                // header of an encrypted image file
                if (MagicReader.readLittleEndianInt(mag) == 1447118916) {
                    // The stream is closed here because decryptFile reads the file again by path;
                    // the close in finally is then a no-op.
                    fileInputStream.close();
                    // The output sits beside the source with ".dh" appended, for example /x/a.jpg
                    // becomes /x/a.jpg.dh. It is created empty if missing and filled only on
                    // success.
                    File helloDH = new File(file.getAbsolutePath() + ".dh");
                    if (!helloDH.exists()) {
                        helloDH.createNewFile();
                    }
                    String destPath = helloDH.getAbsolutePath();
                    String srcPath = file.getAbsolutePath();
                    long offset = file.length();
                    String tmpKey;
                    // A null key becomes an empty string, so decryptFile always has a string to
                    // hash.
                    if (key != null) {
                        tmpKey = key;
                    } else {
                        tmpKey = "";
                    }
                    int ret = decryptFile(destPath, srcPath, offset, tmpKey);
                    // A key error is retried once with the stored device password.
                    if ((ret == LCSDK_Crypter.DECRYPT_KEY_ERROR || ret == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR)
                            && !TextUtils.isEmpty(password) && !password.equals(tmpKey)) {
                        ret = decryptFile(destPath, srcPath, offset, password);
                        // tmpKey follows the retry, so onSuccess reports the password rather than
                        // the key when the password is what decrypted the file.
                        tmpKey = password;
                    }
                    if (ret != LCSDK_Crypter.DECRYPT_SUCCESS) {
                        notifyError(ret);
                    } else {
                        LogUtils.log("DHFileImageDecode", "onSuccess");
                        notifySuccess(tmpKey);
                        // The encrypted source is deleted only after a successful write, so the
                        // caller must use the returned ".dh" file from then on.
                        file.delete();
                        return helloDH;
                    }
                } else {
                    fileInputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Passes the SDK the whole file, its length, the lower-case MD5 hex of the key, the device id
     * and the raw key. Returns the SDK result code, or DECRYPT_INTERNER_ERROR if reading or
     * writing the file fails.
     */
    private int decryptFile(String destPath, String srcPath, long offset, String key) {
        int ret;
        String md5Key = Md5Utils.md5LowerHex(key);
        // The crypt rule is an SDK-wide setting. It is applied once per decoder instance and
        // always as the lorreno rule here.
        applyCryptRule(false);
        try {
            byte[] file = FileIoUtils.readBytesFromFile(srcPath);
            byte[] encryptDHBuf = new byte[file.length];
            // len[0] goes in as the buffer capacity and, on success, holds the decrypted length,
            // which copyOf uses to trim the buffer before writing.
            int[] len = new int[] { encryptDHBuf.length, 0 };
            ret = LCSDK_Crypter.decryptDataWithoutHead(file, (int) offset, md5Key, deviceId, key, encryptDHBuf, len);
            if (ret == LCSDK_Crypter.DECRYPT_SUCCESS) {
                FileIoUtils.writeBytesToFile(destPath, Arrays.copyOf(encryptDHBuf, len[0]));
            } else if (ret == LCSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
                // retry with a buffer twice as large
                encryptDHBuf = new byte[file.length * 2];
                len = new int[] { encryptDHBuf.length, 0 };
                ret = LCSDK_Crypter.decryptDataWithoutHead(file, (int) offset, md5Key, deviceId, key, encryptDHBuf, len);
                if (ret == LCSDK_Crypter.DECRYPT_SUCCESS) {
                    FileIoUtils.writeBytesToFile(destPath, Arrays.copyOf(encryptDHBuf, len[0]));
                }
            }
            // If the larger buffer also fails, that second code is returned and nothing is written
            // to destPath.
            return ret;
        } catch (IOException e) {
            return LCSDK_Crypter.DECRYPT_INTERNER_ERROR;
        }
    }

    private void notifyError(int ret) {
        if (listener != null) {
            listener.onError(ret);
        }
    }

    private void notifySuccess(String key) {
        if (listener != null) {
            listener.onSuccess(key);
        }
    }

    /**
     * isLCDH picks between the two SDK rules. Once ruleApplied is set, calls with either argument
     * change nothing.
     */
    private void applyCryptRule(boolean isLCDH) {
        if (!ruleApplied) {
            if (isLCDH) {
                LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_EASY4IP);
            } else {
                LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_LORRENO);
            }
            ruleApplied = true;
        }
    }

    public EncryptedImageDecoder(String key, String password, String userName, String deviceId, DecodeListener listener){
        this.key = key;
        // Null or empty password, device id and user name are stored as empty strings, so later
        // equals and SDK calls get non-null values.
        this.password = TextUtils.isEmpty(password) ? "": password;
        this.listener = listener;
        this.deviceId = TextUtils.isEmpty(deviceId) ? "": deviceId;
        this.userName = TextUtils.isEmpty(userName) ? "": userName;
    }

    /**
     * Returns the given value unchanged.
     */
    public static String passThrough(String value) {
        return value;
    }

    /**
     * onSuccess receives the key string that decrypted the file; onError receives the final SDK
     * result code.
     */
    public interface DecodeListener{

        void onSuccess(String key);

        void onError(int code);
    }

    static class MagicReader {
        /**
         * Byte 0 is the lowest byte, for example {0x01, 0x02, 0x00, 0x00} gives 1 + (2 << 8) =
         * 513. The & 0xff stops negative bytes from sign-extending. Null or arrays shorter than
         * four bytes give 0.
         */
        public static int readLittleEndianInt(byte[] magic) {
            if (magic != null && magic.length >= 4) {
                int result = 0;
                for (int i = 0; i < 4; ++i) {
                    result += (magic[i] & 0xff) << (8 * i);
                }
                return result;
            } else {
                return 0;
            }
        }
    }
}
