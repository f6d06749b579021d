/*
 * Reads an entire stream as UTF-8 text line by line and joins the lines without their separators,
 * so a, newline, b becomes ab. Closing the reader also closes the given stream, and after an
 * IOException the text read so far is returned.
 */
package com.mm.android.robot.sweeper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StreamUtils {
    public static String readAll(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        String temp = "";
        String readData = "";
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            while ((temp = bufferedReader.readLine()) != null) {
                readData += temp;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return readData;
    }
}
