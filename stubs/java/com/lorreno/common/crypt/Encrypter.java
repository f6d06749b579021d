/*
 * Stand-in for com.lorreno.common.crypt.Encrypter, the media SDK's stream encrypter (native). The
 * device key schemes live in its native library, so every call here reports failure.
 * Only the members the app calls are here.
 */
package com.lorreno.common.crypt;

public class Encrypter {

    private int rule;

    public void initEncrypter(int rule) {
        this.rule = rule;
    }

    public boolean computeSecretKey(String sDevId, byte[] sDevPwd, int[] sCryptedKey) {
        return false;
    }

    public int encryptData(byte[] inputBuf, int valLen, String userPassword, int wantedFeatures, int savePassword,
                           byte[] outBuf, int[] outLen) {
        return -1;
    }

    public int verifyCrypt(String userPassword, String savePassword, byte[] inputBuf, int[] valLen) {
        return -1;
    }
}
