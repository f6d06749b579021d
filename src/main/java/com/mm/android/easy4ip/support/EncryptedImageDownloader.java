/*
 * Replaces the network fetch of Universal Image Loader for HTTPS image URIs. Each HTTPS body is
 * read fully into memory. When a Bundle extra is given and the body, read as text, starts with
 * "DHAV", it is decrypted with LCSDK_Crypter using the device serial and one of two passwords. On
 * a successful decryption the output buffer is returned as the stream; otherwise the raw bytes are
 * returned. Non-HTTPS URIs go to the base downloader, and a malformed URI yields a null stream.
 */
package com.mm.android.easy4ip.support;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lorreno.lcsdk.LCSDK_Crypter;
import com.mm.android.easy4ip.appmanager.AppSessionHelper;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Image downloader that decrypts "DHAV" encrypted device images over HTTPS.
 */
public class EncryptedImageDownloader extends BaseImageDownloader {
    /**
     * Used only when logging a malformed image URI.
     */
    public static final String logTag = "com.mm.android.easy4ip.g.b";
    /**
     * Captured once when the class loads and set on every HTTPS connection this downloader opens.
     */
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public EncryptedImageDownloader(Context context) {
        // Connect timeout 5000 ms and read timeout 20000 ms, stored by the base class and applied
        // to each HTTPS connection.
        this(context, 5000, 20000);
    }

    private EncryptedImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    // Decodes as UTF-8 up to the first NUL character.
    private String bytesToString(byte[] input) {
        // Stays empty if decoding fails, so the caller's "DHAV" prefix test is then false.
        String data = "";

        try {
            data = new String(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Example: bytes "DHAV", then 0, then more data give "DHAV"; with no 0 character the whole
        // decoded text is returned.
        int index = data.indexOf(0);
        return index == -1 ? data : data.substring(0, index);
    }

    /**
     * Close errors are only printed; a read error yields null instead of a truncated array.
     */
    private byte[] readFully(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Read chunk of 512 KiB; the output stream grows as needed, so larger bodies are still
        // read whole.
        byte[] buffer = new byte[524288];

        try {
            while(true) {
                int read;
                if ((read = input.read(buffer)) == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before null is returned.
            return null;
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        byte[] ret = output.toByteArray();
        return ret;
    }

    /**
     * Builds a TLS context with default key and trust managers and installs it as the process-wide
     * default HTTPS socket factory. Any failure is only printed, leaving the previous default in
     * place.
     */
    private static void initSslContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        URL url = null;

        try {
            url = new URL(imageUri);
        } catch (MalformedURLException e) {
            Log.e(logTag, e.getMessage(), e);
        }

        // A null stream is returned instead of an exception when the URI could not be parsed.
        if (url == null) {
            return null;
        } else {
            if (ImageDownloader.Scheme.ofUri(imageUri) == Scheme.HTTPS) {
                // Called on every HTTPS request, before openConnection, so the new connection
                // takes the freshly installed default socket factory.
                initSslContext();
                HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();
                conn.setHostnameVerifier(hostnameVerifier);
                conn.setConnectTimeout(this.connectTimeout);
                conn.setReadTimeout(this.readTimeout);
                conn.connect();
                // readFully closes the connection's input stream whether or not the read succeeds.
                byte[] originData = this.readFully(conn.getInputStream());
                if (originData == null) {
                    throw new IOException("Failed to read image data");
                }
                // extra must be a Bundle or null; any other type throws ClassCastException here.
                Bundle params = (Bundle)extra;
                // The whole body is decoded only to test its text prefix; without a Bundle the
                // body is never decrypted.
                if (params != null && this.bytesToString(originData).startsWith("DHAV")) {
                    String devSN = params.getString("devSN");
                    String pwd = params.getString("cloudPwd");
                    // With no cloud password the serial is used as the password.
                    if (pwd == null || pwd.length() == 0) {
                        pwd = devSN;
                    }

                    // The output buffer and the capacity passed in mLen[0] are both 512 KiB.
                    byte[] mData = new byte[524288];
                    int[] mLen = new int[2];
                    mLen[0] = 524288;
                    int ret = -1;

                    try {
                        // The key argument is the lowercase MD5 hex of the password;
                        // NoSuchAlgorithmException leaves ret at -1 so the retry runs.
                        ret = LCSDK_Crypter.decryptDataWithoutHead(originData, originData.length, AppSessionHelper.md5Hex(pwd).toLowerCase(), devSN, pwd, mData, mLen);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    // Only a return value of 0 counts as success.
                    if (ret == 0) {
                        return new FlushedInputStream(new BufferedInputStream(new ByteArrayInputStream(mData)));
                    }

                    // First attempt failed: retry with the alternative password.
                    String cloudPwd;
                    // Trace: with cloudPwd empty, the first attempt uses the serial and the retry
                    // uses getCloudPassword(serial); with cloudPwd "x", the first attempt uses "x"
                    // and the retry uses the serial.
                    if (pwd != null && pwd.equals(devSN)) {
                        cloudPwd = AppSessionHelper.getCloudPassword(devSN);
                    } else {
                        cloudPwd = devSN;
                    }

                    // The retry writes into a separate buffer and resets the capacity in mLen[0],
                    // so nothing from the first attempt is reused.
                    byte[] originData2 = new byte[524288];
                    mLen[0] = 524288;
                    ret = -1;

                    try {
                        ret = LCSDK_Crypter.decryptDataWithoutHead(originData, originData.length, AppSessionHelper.md5Hex(cloudPwd).toLowerCase(), devSN, cloudPwd, originData2, mLen);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    if (ret == 0) {
                        return new FlushedInputStream(new BufferedInputStream(new ByteArrayInputStream(originData2)));
                    }
                }

                // Plain images, bodies with no Bundle and bodies that failed both decryptions all
                // return the downloaded bytes unchanged.
                return new FlushedInputStream(new BufferedInputStream(new ByteArrayInputStream(originData)));
            } else {
                return super.getStreamFromNetwork(imageUri, extra);
            }
        }
    }
}
