/*
 * Turns a hex string of AES/CBC ciphertext into text, using a key and IV that are rebuilt on every
 * call from constants in this class and from the running app's package name and version. decrypt
 * drives the whole path. It passes the getEncodedSalt string as the PBKDF2 password and the
 * buildPassphrase string as the PBKDF2 salt to get a 32-byte key. deriveIv hashes the parsed
 * encoded-salt bytes followed by buildSalt's 16 app bytes, and aesDecrypt runs the cipher. No
 * mutable state is shared: helpers signal failure with null, and decrypt turns any failure into an
 * empty string.
 */
package com.mm.android.oemconfigmodule.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts hex-encoded AES/CBC strings. The key is derived with PBKDF2,
 * the IV from a SHA1 digest over a fixed byte sequence and the app's package name and version.
 */
public class ConfigDecryptor {

    private static final Charset utf8 = Charset.forName("UTF-8");
    private static byte[] keyBytes="FECOI()*&<MNCXZPKL".getBytes(utf8);


    public ConfigDecryptor() {
    }

    /**
     * Hex-decodes the input and decrypts it with PKCS5 padding removed, so the key must be 16, 24
     * or 32 bytes and the IV exactly 16. Bad hex, a wrong key or IV size, a ciphertext that is not
     * a whole number of blocks, or bad padding all land in the catch and return null.
     */
    private static byte[] aesDecrypt(String encryptBytes, byte[] keyBytes, byte[] iv) {
        try {
            byte[] encrypted = hexToBytes(encryptBytes);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the hash input as the parsed encoded-salt bytes followed by the app salt. SHA1 yields
     * 20 bytes, and only the first 16 are kept because CBC needs an IV of exactly one AES block.
     */
    private static byte[] deriveIv(String encodedSalt, byte[] salt) {
        try {
            MessageDigest ms = MessageDigest.getInstance("SHA1");
            byte[] encodedSaltBytes = parseByteArray(encodedSalt);
            byte[] b = new byte[encodedSaltBytes.length + salt.length];
            System.arraycopy(encodedSaltBytes, 0, b, 0, encodedSaltBytes.length);
            System.arraycopy(salt, 0, b, encodedSaltBytes.length, salt.length);
            ms.update(b);
            byte[] digest = ms.digest();
            byte[] iv = Arrays.copyOfRange(digest, 0, 16);
            return iv;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * keyLength is in bits, so the 256 passed by decrypt gives a 32-byte key, which selects
     * AES-256 in aesDecrypt. salt.getBytes() uses the platform default charset.
     */
    private static byte[] pbkdf2Key(String passphrase, String salt, int iterations, int keyLength) throws Exception {
        PBEKeySpec pbeKeySpec = new PBEKeySpec(passphrase.toCharArray(), salt.getBytes(), iterations, keyLength);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        SecretKey secretKey = keyFactory.generateSecret(pbeKeySpec);
        return secretKey.getEncoded();
    }

    /**
     * Packs the first 8 bytes of the package name into positions 0–7 and the first 8 bytes of
     * versionName into 8–15, leaving unfilled positions zero. For example, package "com.ab" fills
     * bytes 0–5 and version "1.2.3" fills bytes 8–12. If the package lookup fails, versionName
     * stays "" and bytes 8–15 stay zero.
     */
    private static byte[] buildSalt(Context context) {
        String appPackageName = context.getPackageName();
        String versionName = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] salt = new byte[16];
        byte[] packageNameBytes = appPackageName.getBytes();
        byte[] appVersionBytes = versionName.getBytes();
        System.arraycopy(packageNameBytes, 0, salt, 0, packageNameBytes.length > 8 ? 8 : packageNameBytes.length);
        System.arraycopy(appVersionBytes, 0, salt, 8, appVersionBytes.length > 8 ? 8 : appVersionBytes.length);
        return salt;
    }

    /**
     * Each comma-separated decimal code becomes one char, so the 16 codes give a 16-character
     * string. decrypt uses this string as the PBKDF2 salt.
     */
    private static String buildPassphrase() {
        StringBuffer passphrase = new StringBuffer();
        String code = "71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86";
        String[] codeString = code.split(",");
        for (int i = 0; i < codeString.length; i++) {
            passphrase.append((char)Integer.parseInt(codeString[i]));
        }
        return passphrase.toString();
    }

    /**
     * Splits on '-' and parses each piece as a decimal int, then as a byte. Each value must lie in
     * -128..127, or Byte.parseByte throws. For example, "5-12" gives {5, 12}.
     */
    private static byte[] parseByteArray(String encoder) {
        String[] codeString = encoder.split("-");
        byte[] bytes = new byte[codeString.length];
        for (int i = 0; i < codeString.length; i++) {
            String codeChar = Integer.valueOf(Integer.parseInt(codeString[i])).toString();
            bytes[i] = Byte.parseByte(codeChar);
        }
        return bytes;
    }

    /**
     * The order matters: key and IV are both derived before aesDecrypt runs. A null result from
     * aesDecrypt makes the String constructor throw, which the catch turns into "". The text is
     * built with the platform default charset.
     */
    public static String decrypt(Context context, String bytes) {
        try {
            String encodedSalt = getEncodedSalt();
            String passphrase = buildPassphrase();
            byte[] salt = pbkdf2Key(encodedSalt, passphrase, 1000, 256);
            byte[] iv = deriveIv(encodedSalt, buildSalt(context));
            return new String(aesDecrypt(bytes, salt, iv));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads two hex digits per byte as high*16+low. For example, "a3" gives 10*16+3=163, stored as
     * byte -93. An odd final digit is ignored because len/2 rounds down, and an empty string
     * returns null.
     */
    private static byte[] hexToBytes(String data) {
        int len = data.length();
        if (len < 1) {
            return null;
        }
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len / 2; i++) {
            int high = Integer.parseInt(data.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(data.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * Builds 16 dash-separated decimal values. decrypt uses the same string as the PBKDF2
     * password, and deriveIv parses it as the bytes that start the IV digest input.
     */
    private static String getEncodedSalt() {
        StringBuilder bytes = new StringBuilder();
        bytes.append("51");
        bytes.append("-");
        bytes.append("78");
        bytes.append("-");
        bytes.append("110");
        bytes.append("-");
        bytes.append("26");
        bytes.append("-");
        bytes.append("3");
        bytes.append("-");
        bytes.append("83");
        bytes.append("-");
        bytes.append("65");
        bytes.append("-");
        bytes.append("62");
        bytes.append("-");
        bytes.append("74");
        bytes.append("-");
        bytes.append("3");
        bytes.append("-");
        bytes.append("70");
        bytes.append("-");
        bytes.append("98");
        bytes.append("-");
        bytes.append("10");
        bytes.append("-");
        bytes.append("43");
        bytes.append("-");
        bytes.append("84");
        bytes.append("-");
        bytes.append("56");
        return bytes.toString();
    }




}
