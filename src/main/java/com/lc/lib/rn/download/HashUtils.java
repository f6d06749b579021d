/*
 * Computes lowercase hex SHA-256 digests. sha256 returns an empty string when reading or hashing
 * fails, while sha256ForFile throws if the file cannot be opened.
 */
package com.lc.lib.rn.download;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;

public class HashUtils {

    public static String sha256(InputStream inputStream) {

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            byte[] buffer = new byte[1024];
            int numRead = 0;
            // Reads in 1 KB chunks, so a large bundle is never held in memory whole.
            while ((numRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, numRead);
            }

            inputStream.close();

            byte[] bytes = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns a signed byte into 0–255, so -1 becomes 255 and prints "ff".
                // Values under 16 get a leading zero, so 10 prints "0a" and every byte yields two
                // characters.
                int value = bytes[i] & 255;
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String sha256ForFile(String path) throws FileNotFoundException {

        return sha256(new FileInputStream(path));
    }
}
