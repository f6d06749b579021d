/*
 * Keeps SDK-wide static state (the Application, the save-stream flag, the log level) and small
 * helpers built on it. setContext stores the Application and starts a thread that copies the audio
 * config asset into the cache directory. configAudioFrameworkParam returns that file's path,
 * dumping its text when the log level is 5 or more. The upgrade helpers look up a port through
 * LoginManager and then delegate to ClientInterface.
 */
package com.lorreno.lcsdk;

import android.app.Application;
import android.content.Context;

import com.lorreno.common.HttpWsseClient.ClientInterface;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class LCSDK_Utils {
    private static Application mContext;
    private static boolean saveStreamFlag = false;
    private static int logLevel = 0;
    private static String LCSDKVersion = " 2.1.2.2209141922";
    private static String CommonSDKVersion = " 1.5.2.2209141922";

    /**
     * Returns null before setContext, or when the copy fails. An existing cache file is returned
     * as it is, without comparing it to the asset.
     */
    static synchronized String configAudioFrameworkParam() {
        if (null == mContext) {
            return null;
        }

        File file = new File(mContext.getCacheDir().getAbsolutePath() + "/audio_aec_ans_16k.cfg");
        if (file.exists()) {
            if (logLevel >= 5) {
                printTextContent(file.getAbsolutePath());
            }
            return file.getAbsolutePath();
        } else {
            try {
                InputStreamReader isr = new InputStreamReader(mContext.getAssets().open("audio_aec_ans_16k.cfg"));
                BufferedReader br = new BufferedReader(isr);

                file.createNewFile();

                String mimeTypeLine = "";
                FileWriter writer = new FileWriter(file);


                while ((mimeTypeLine = br.readLine()) != null) {
                    // Every line, including the last, is written with a "\r\n" ending, whatever
                    // endings the asset used.
                    writer.write(mimeTypeLine + "\r\n");
                }
                writer.flush();
                writer.close();

                br.close();
                isr.close();

            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file so the next call retries the copy. If the asset
                // cannot be opened, the file was never created and delete does nothing.
                file.delete();
            }

            // Re-checks after the copy, so a failed copy yields null rather than a missing path.
            if (file.exists()) {
                if (logLevel >= 5) {
                    printTextContent(file.getAbsolutePath());
                }
                return file.getAbsolutePath();
            } else {
                return null;
            }
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean getSaveStreamFlag() {
        return saveStreamFlag;
    }

    /**
     * Builds the JSON by hand. Both stored version strings begin with a space, which appears
     * inside the quoted values. Each call also logs the result.
     */
    public static String getVersion() {

        StringBuilder builderVersion = new StringBuilder();

        builderVersion.append("{\"CommonSDK\":\"" + CommonSDKVersion + "\",");
        builderVersion.append("\"LCSDKSDK\":\"" + LCSDKVersion + "\"}");
        Logger.i("LCSDK", "version: " + builderVersion.toString());
        return builderVersion.toString();
    }

    /**
     * Reads the whole file into one string. On IOException it still logs whatever was read before
     * the failure.
     */
    private static void printTextContent(String contentPath) {
        if (null == contentPath) {
            return;
        }
        String content = "";
        try {

            InputStreamReader isr = new InputStreamReader(new FileInputStream(new File(contentPath)));
            BufferedReader br = new BufferedReader(isr);
            String mimeTypeLine = null;
            while ((mimeTypeLine = br.readLine()) != null) {
                content += mimeTypeLine + "\r\n";
            }

            br.close();
            isr.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("LCSDK_Utils", content);

    }

    /**
     * 查询升级进度
     *
     * @param reqId
     * @param ip
     * @param user
     * @param pwd
     * @return
     */
    public static String queryUpgradeProcess(String reqId, String ip, String user, String pwd) {

        // Both upgrade helpers resolve the port the same way and pass false to ClientInterface.
        int port = LoginManager.getInstance().getUpgradePort(ip, 9990, 15000);

        return ClientInterface.queryUpgradeProcess(reqId, port, false, ip, user, pwd);
    }

    /**
     * 设备升级
     *
     * @param deviceId
     * @param ip
     * @param user
     * @param pwd
     * @return
     */
    public static String upgradeDevice(String deviceId, String ip, String user, String pwd) {
        int port = LoginManager.getInstance().getUpgradePort(ip, 9990, 15000);
        return ClientInterface.upgradeDevice(deviceId, port, false, ip, user, pwd);
    }

    /**
     * The config copy runs on a new thread; a configAudioFrameworkParam call meanwhile waits until
     * that copy has finished.
     */
    public static void setContext(Application ctx) {
        mContext = ctx;

        // Moves the asset copy off the caller's thread; nothing waits for this thread to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                configAudioFrameworkParam();
            }
        }).start();
    }

    public static void setSaveStreamFlag(boolean flag) {
        saveStreamFlag = flag;
    }

    public static void setLogFile(String filePath, int maxSize, int maxLogCount) {
        Logger.setLogFile(filePath, maxSize, maxLogCount);
    }

    public static void setExtendLogLevel(int level) {
        Logger.setExtendLogLevel(level);
    }

    /**
     * The level goes to Logger and LoginManager, and is kept locally where 5 or more turns on the
     * config dumps.
     */
    public static void setLogLevel(int level) {
        // setting log level
        Logger.setLogLevel(level, "");

        LoginManager.getInstance().setLogLevel(level);
        LCSDK_Utils.logLevel = level;
    }
}
