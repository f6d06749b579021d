/*
 * Finds images wrapped in an encrypted container by a 4-byte tag and decrypts them with the LCSDK
 * crypter into a file beside the original. fileImageDecode reads the header and tries the primary
 * key; on a key error it tries the fallback key once. decryptFile makes each attempt, setting the
 * crypt rule on first use and doubling the output buffer once if it is too small. An optional
 * DecodeCallback gets the outcome, and the method returns the decrypted file on success or the
 * original file otherwise.
 */
package com.mm.base.play_commponent.helper;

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
    private String defaultKey;
    private String user;
    private String deviceKey;
    private DecodeCallback callback;
    /**
     * Set on the first decrypt so later calls skip setting the crypter's global rule again.
     */
    private volatile boolean decryptReady = false;

    public EncryptedImageDecoder(String key, String defaultKey, String user, String deviceKey, DecodeCallback callback) {
        this.key = key;
        this.defaultKey = TextUtils.isEmpty(defaultKey) ? "" : defaultKey;
        this.callback = callback;
        this.deviceKey = TextUtils.isEmpty(deviceKey) ? "" : deviceKey;
        this.user = TextUtils.isEmpty(user) ? "" : user;
    }

    /**
     * With no callback and an empty fallback key, a key error is never retried or reported.
     */
    public EncryptedImageDecoder(String key) {
        this.key = key;
        this.defaultKey = "";
        this.user = "";
        this.deviceKey = "";
    }

    public static String identity(String key) {
        return key;
    }

    /**
     * decryptFile only ever passes true, so the rule applied is RULE_EASY4IP.
     */
    private void applyCryptRule(boolean easy4ip) {
        if (decryptReady) {
            return;
        }
        if (easy4ip) {
            LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_EASY4IP);
        } else {
            LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_LORRENO);
        }
        decryptReady = true;
    }

    /**
     * The output buffer starts at the encrypted size; decryLen[0] carries the buffer's capacity in
     * and the decrypted length out. For a 10,000-byte file, a BUFF_NOT_ENOUGH result leads to one
     * retry with 20,000 bytes. If that retry fails, its code is returned and nothing is written.
     * An IOException yields DECRYPT_INTERNER_ERROR.
     */
    private int decryptFile(String dstPath, String srcPath, long oldCapturePicSize, String key) {
        // The crypter gets both the lowercase-hex MD5 of the key and the raw key.
        String md5Key = Md5Utils.md5LowerHex(key);
        applyCryptRule(true);
        try {
            byte[] encryData = FileIoUtils.readBytesFromFile(srcPath);
            int length = encryData.length;
            byte[] decryData = new byte[length];
            int[] decryLen = new int[2];
            decryLen[0] = length;
            decryLen[1] = 0;
            int ret = LCSDK_Crypter.decryptDataWithoutHead(encryData, (int) oldCapturePicSize, md5Key, deviceKey, key, decryData, decryLen);
            if (ret == LCSDK_Crypter.DECRYPT_SUCCESS) {
                FileIoUtils.writeBytesToFile(dstPath, Arrays.copyOf(decryData, decryLen[0]));
            } else if (ret == LCSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
                decryData = new byte[length * 2];
                decryLen = new int[2];
                decryLen[0] = length * 2;
                decryLen[1] = 0;
                ret = LCSDK_Crypter.decryptDataWithoutHead(encryData, (int) oldCapturePicSize, md5Key, deviceKey, key, decryData, decryLen);
                if (ret == LCSDK_Crypter.DECRYPT_SUCCESS) {
                    FileIoUtils.writeBytesToFile(dstPath, Arrays.copyOf(decryData, decryLen[0]));
                }
            }
            return ret;
        } catch (IOException e) {
        }

        return LCSDK_Crypter.DECRYPT_INTERNER_ERROR;
    }

    private void notifyError(int errCode) {
        if (callback != null) {
            callback.onError(errCode);
        }
    }

    private void notifySuccess(String usedKey) {
        if (callback != null) {
            callback.onSuccess(usedKey);
        }
    }

    @Override
    public File fileImageDecode(File eccryFile) {
        // Null input is returned as is.
        if (eccryFile == null) {
            return eccryFile;
        }
        byte[] head = new byte[4];
        FileInputStream in = null;
        try {
            in = new FileInputStream(eccryFile);
            int headSize = in.read(head);
            // An empty file is not treated as encrypted.
            if (headSize == -1) {
                return eccryFile;
            }
            // The first four bytes are read as a little-endian int and compared with the container
            // tag; any other value means a plain image, returned unchanged.
            int tag = HeaderReader.readHeaderInt(head);
            //检测是否是加密的图片
            if (tag != 0x56414844) {
                return eccryFile;
            }
            // Closed here before decryptFile reads the file again; the second close in finally
            // does nothing.
            in.close();
            // Output goes to the same path plus ".dh"; an existing file there is overwritten on
            // success.
            File deccryFile = new File(eccryFile.getAbsolutePath() + ".dh");
            if (!deccryFile.exists()) {
                deccryFile.createNewFile();
            }
            LogUtils.info("imagedecoder", "解密前");
            int ret = decryptFile(deccryFile.getAbsolutePath(), eccryFile.getAbsolutePath(), eccryFile.length(), key == null ? "" : key);
            LogUtils.info("imagedecoder", "解密后");
            // On success the callback gets the key that worked, the encrypted source is deleted,
            // and the decrypted file is returned.
            if (ret == LCSDK_Crypter.DECRYPT_SUCCESS) {
                LogUtils.debug("DHFileImageDecode", "onSuccess key");
                notifySuccess(key == null ? "" : key);
                eccryFile.delete();
                return deccryFile;
            } else if (ret == LCSDK_Crypter.DECRYPT_KEY_ERROR || ret == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                // A retry is skipped when there is no fallback key or it equals the key just
                // tried, since it would fail the same way.
                if (TextUtils.isEmpty(defaultKey) || defaultKey.equals(key)) {
                    LogUtils.debug("DHFileImageDecode", "onError key");
                    notifyError(ret);
                    return eccryFile;
                }
                int ret2 = decryptFile(deccryFile.getAbsolutePath(), eccryFile.getAbsolutePath(), eccryFile.length(), defaultKey);
                if (ret2 == LCSDK_Crypter.DECRYPT_SUCCESS) {
                    LogUtils.debug("DHFileImageDecode", "onSuccess defaultkey");
                    notifySuccess(defaultKey);
                    eccryFile.delete();
                    return deccryFile;
                } else if (ret2 == LCSDK_Crypter.DECRYPT_KEY_ERROR || ret2 == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                    LogUtils.debug("DHFileImageDecode", "onError defaultkey");
                    notifyError(ret2);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return eccryFile;
    }

    /**
     * Builds an int from the first four bytes, little-endian: {0x01,0x02,0x03,0x04} gives
     * 0x04030201. A null or shorter array gives 0.
     */
    static class HeaderReader {
        public static int readHeaderInt(byte[] header) {
            int len = 0;
            if (header == null || header.length < 4) {
                return len;
            }
            for (int i = 0; i < 4; i++) {
                int byteValue = header[i] & 0xff;
                len += byteValue << (i * 8);
            }
            return len;
        }
    }

    /**
     * onSuccess receives the key that decrypted the image; onError receives the crypter's
     * key-error code.
     */
    public interface DecodeCallback {
        void onError(int errorCode);

        void onSuccess(String key);
    }
}
