/*
 * Decrypts image files that start with a fixed four-byte marker and writes the plain bytes to a
 * sibling file with a .dh suffix. fileImageDecode checks the marker and calls decryptFile with the
 * main key. Only on a key error does it call decryptFile once more with the fallback key.
 * decryptFile sets the crypter rule, hashes the key and retries with a doubled buffer when the
 * first one is too small. Results reach an optional DecodeCallback, and a file that is unmarked or
 * not decrypted is returned unchanged.
 */
package com.mm.android.playmodule.utils;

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

    /**
     * Guards applyCryptRule so the rule is set only on this instance's first decryption; later
     * calls leave the crypter's rule alone.
     */
    private volatile boolean cryptRuleSet = false;
    private DecodeCallback callback;
    private String key;
    private String deviceSn;
    private String defaultKey;
    private String username;

    public EncryptedImageDecoder(String cipher) {
        key = cipher;
        deviceSn = "";
        username = "";
        defaultKey = "";
    }

    public EncryptedImageDecoder(String cipher, String defaultCipher, String theUsername, String theDeviceSn, DecodeCallback theCallback) {
        key = cipher;
        // Empty or null fallback, serial and username become empty strings, so fileImageDecode can
        // test the fallback with isEmpty and equals without null checks.
        defaultKey = TextUtils.isEmpty(defaultCipher) ? "" : defaultCipher;
        callback = theCallback;
        deviceSn = TextUtils.isEmpty(theDeviceSn) ? "" : theDeviceSn;
        username = TextUtils.isEmpty(theUsername) ? "" : theUsername;
    }

    private void notifySuccess(String key) {
        if (callback != null) {
            callback.onSuccess(key);
        }
    }

    private void notifyError(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    /**
     * 设置加解密规则
     *
     * @param isEasy4ip 是否为易视互联标准的秘钥
     */
    private void applyCryptRule(boolean isEasy4ip) {
        if (!cryptRuleSet) {
            if (isEasy4ip) {
                LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_EASY4IP);
            } else {
                LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_LORRENO);
            }
            cryptRuleSet = true;
        }
    }

    /**
     * 文件解密
     */
    private int decryptFile(String outFilePath, String inFilePath, long offsetLen, String encryKey) {
        int decodeResul;
        // The crypter receives both the lowercase hex MD5 of the key and the raw key.
        String md5Key = Md5Utils.md5LowerHex(encryKey);
        // Always requests the Easy4IP rule. Because of the one-time flag, the Lorreno branch in
        // applyCryptRule is never reached from here.
        applyCryptRule(true);
        try {
            byte[] inBuf = FileIoUtils.readBytesFromFile(inFilePath);
            int fileLen = inBuf.length;
            byte[] outBuf = new byte[fileLen];
            // Slot 0 holds the output capacity going in, and after success it holds the decrypted
            // length, which trims the buffer before writing. For example, a 1000-byte input gets a
            // 1000-byte buffer, and on DECRYPT_BUFF_NOT_ENOUGH one retry uses 2000 bytes. If that
            // still fails, the failing code is returned and nothing is written.
            int[] retDataLen = new int[]{fileLen, 0};
            int outputFileSize = fileLen;
            decodeResul = LCSDK_Crypter.decryptDataWithoutHead(inBuf, (int) offsetLen, md5Key, deviceSn, encryKey, outBuf, retDataLen);
            if(decodeResul == LCSDK_Crypter.DECRYPT_SUCCESS) {
                FileIoUtils.writeBytesToFile(outFilePath, Arrays.copyOf(outBuf, retDataLen[0]));
            } else if(decodeResul == LCSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
                outputFileSize = fileLen*2;
                byte[] anotherOutBuf = new byte[outputFileSize];
                int[] tempOutDataLen = new int[] {outputFileSize, 0};
                decodeResul = LCSDK_Crypter.decryptDataWithoutHead(inBuf, (int) offsetLen, md5Key, deviceSn, encryKey, anotherOutBuf, tempOutDataLen);
                if(decodeResul == LCSDK_Crypter.DECRYPT_SUCCESS) {
                    FileIoUtils.writeBytesToFile(outFilePath, Arrays.copyOf(anotherOutBuf, tempOutDataLen[0]));
                }
            }
        } catch (IOException e) {
            // A read or write failure is reported as DECRYPT_INTERNER_ERROR, which fileImageDecode
            // treats as neither success nor a key error.
            decodeResul = LCSDK_Crypter.DECRYPT_INTERNER_ERROR;
        }
        return decodeResul;
    }

    @Override
    public File fileImageDecode(File encyptedFile) {
        if (encyptedFile == null) {
            return encyptedFile;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(encyptedFile);

            byte[] header = new byte[4];
            // An empty file yields -1 and is returned as is. A short read of one to three bytes
            // leaves the rest of the header zero.
            if (inputStream.read(header) == -1) {
                return encyptedFile;
            } else {
                int headerValue = HeaderReader.readLittleEndianInt(header);
                // 加密文件头标识
                if (headerValue != 0x56414844) {
                    return encyptedFile;
                }
                // The stream is closed before decryption reads the whole file by path. The close
                // in finally then runs a second time, which has no effect on an already closed
                // FileInputStream.
                inputStream.close();
                // The output name is the input's absolute path plus .dh, so an existing file with
                // that name is reused rather than created.
                File decodedFile = new File(encyptedFile.getAbsolutePath() + ".dh");
                if (!decodedFile.exists()) {
                    decodedFile.createNewFile();
                }
                LogUtils.info("acme","解密前");
                int result = decryptFile(decodedFile.getAbsolutePath(), encyptedFile.getAbsolutePath(), encyptedFile.length(), key == null ? "" : key);
                LogUtils.info("acme","解密后");
                if (result == LCSDK_Crypter.DECRYPT_SUCCESS) {
                    LogUtils.debug("DHFileImageDecode", "onSuccess key");
                    // A null key is reported as an empty string, matching what was passed to
                    // decryptFile. The encrypted source is deleted only after a successful
                    // decryption.
                    notifySuccess(key == null ? "" : key);
                    encyptedFile.delete();
                    return decodedFile;
                } else if (result == LCSDK_Crypter.DECRYPT_KEY_ERROR || result == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                    // The fallback is tried only when it is non-empty and differs from the key, so
                    // the same failing key is not sent twice. With a null key, any non-empty
                    // fallback qualifies.
                    if (!TextUtils.isEmpty(defaultKey) && !defaultKey.equals(key)) {
                        result = decryptFile(decodedFile.getAbsolutePath(), encyptedFile.getAbsolutePath(), encyptedFile.length(), defaultKey);
                        if (result == LCSDK_Crypter.DECRYPT_SUCCESS) {
                            LogUtils.debug("DHFileImageDecode", "onSuccess defaultkey");
                            notifySuccess(defaultKey);
                            encyptedFile.delete();
                            return decodedFile;
                        } else if (result == LCSDK_Crypter.DECRYPT_KEY_ERROR || result == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                            LogUtils.debug("DHFileImageDecode", "onError defaultkey");
                            notifyError(result);
                        }
                    } else {
                        LogUtils.debug("DHFileImageDecode", "onError key");
                        notifyError(result);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Other failure codes from either attempt fire no callback and fall through to here,
        // returning the original file.
        return encyptedFile;
    }

    public static String passThrough(String raw) {
        return raw;
    }


    static class HeaderReader {
        /**
         * Assembles the four bytes little-endian: {0x01, 0x02, 0x03, 0x04} gives 0x04030201. Null
         * or shorter arrays return 0.
         */
        public static int readLittleEndianInt(final byte[] header) {
            if(header == null || header.length < 4) {
                return 0;
            }

            int value = 0;
            for(int j = 0; j < 4 ; ++j) {
                value += (header[j] & 0xFF) << (j * 8);
            }
            return value;
        }
    }

    /**
     * onError receives the crypter's key-error code, and onSuccess receives the key string that
     * decrypted the file.
     */
    public interface DecodeCallback {
        public void onError(int param);

        public void onSuccess(String cipher);
    }
}
