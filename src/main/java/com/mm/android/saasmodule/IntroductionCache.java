/*
 * Caches device introduction JSON as files and turns a cached copy back into a
 * DeviceIntroductionInfo. getIntroduction builds the file name from serial code, language and
 * introductionFileName, reads it from the directory string returned by the app helper's
 * getTimeZoneId, parses it with Gson and hands the data to ResponseConverter. saveToCache writes
 * into that same directory, so an entry is found only when it was saved under the matching name,
 * while saveToDirectory writes anywhere. Read and write errors are printed and swallowed, not
 * thrown.
 */
package com.mm.android.saasmodule;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telberen.client.api.client.config.IntroductionInfosGetByLanguageModel;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class IntroductionCache {
    /**
     * Suffix of every file name that getIntroduction reads; it is not final, so reassigning it
     * changes which files are looked up.
     */
    public static String introductionFileName = "introduction.json";

    /**
     * For serial code ABC and language en the file read is ABC_en_introduction.json. A missing or
     * empty file, unparsable JSON, or a response without data or introductions all end in
     * BusinessException(9), so callers cannot tell these cases apart.
     */
    public static DeviceIntroductionInfo getIntroduction(String deviceSnCode, String language) throws BusinessException {
        String info = readText(ProviderRouter.getAppHelper().getTimeZoneId(),
                deviceSnCode + "_" + language + "_" + introductionFileName);
        if (TextUtils.isEmpty(info)) {
            throw new BusinessException(9);
        }

        IntroductionInfosGetByLanguageModel.Response responseInfo;
        try {
            responseInfo = new Gson().fromJson(info, IntroductionInfosGetByLanguageModel.Response.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(9);
        }

        if (responseInfo == null || responseInfo.data == null || responseInfo.data.introductions == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toDeviceIntroductionInfo(responseInfo.data);
    }

    private static String readText(String dirName, String fileName) {
        StringBuffer buffer = new StringBuffer();

        File file = new File(dirName, fileName);
        BufferedReader reader = null;
        try {
            if (!file.exists()) {
                // A missing file yields an empty string, which getIntroduction treats as a miss.
                return "";
            }

            reader = new BufferedReader(new FileReader(file));

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks are dropped; for JSON this
                // only matters inside string values.
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // After an IOException mid-read, whatever was read so far is still returned, trimmed.
        return buffer.toString().trim();
    }

    public static void saveToCache(String info, String fileName) {
        writeText(info, ProviderRouter.getAppHelper().getTimeZoneId(), fileName);
    }

    public static void saveToDirectory(String info, String directory, String fileName) {
        writeText(info, directory, fileName);
    }

    private static void writeText(String info, String directory, String fileName) {
        File dir = new File(directory);
        if (!dir.exists()) {
            // If the directory cannot be created, the write is skipped without any signal to the
            // caller.
            if (!dir.mkdirs()) return;
        }

        BufferedWriter writer = null;
        try {
            File file = new File(dir, fileName);
            // FileWriter truncates an existing file, so each save replaces the previous content
            // rather than appending.
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(info);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
