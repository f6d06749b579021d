/*
 * Stand-in for com.lorreno.common.crypt.Decrypter, the media SDK's stream decrypter (native). The
 * device key schemes live in its native library, so every call here reports failure (-1).
 * Only the members the app calls are here.
 */
package com.lorreno.common.crypt;

public class Decrypter {

    private int rule;

    public void initDecrypter(int rule) {
        this.rule = rule;
    }

    public int decryptDataWithHead(byte[] pEncryptData, int encryptDataLen, String userPassword, String sDevId,
                                   String sDevPwd, byte[] pDataBuf, int[] nDataBufLen) {
        return -1;
    }

    public int decryptDataWithoutHead(byte[] pEncryptData, int encryptDataLen, String secretKey, String sDevId,
                                      String sDevPwd, byte[] pDataBuf, int[] nDataBufLen) {
        return -1;
    }

    public int decryptRawDataRestrict256(byte[] pEncryptData, int nEncryptDataLen, byte[] pSecretKey, int nSecretKeyLen,
                                         byte[] pIv, byte[] pDataBuf, int[] nDataBufLen) {
        return -1;
    }

    public static int getVerfier(String sDevId, String sDevPwd, byte[] sSecretKey, int[] nSecretKeyLen) {
        return -1;
    }

    public static int verifyEncryptInfo(String sSecretKey, String sDevId, String sDevPwd) {
        return -1;
    }
}
