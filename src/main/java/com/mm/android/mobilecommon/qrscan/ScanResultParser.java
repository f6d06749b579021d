/*
 * Picks a reading for the text of a scanned code and returns it as a ScanResult2. Text holding an
 * opening brace and any NC, SC, PID or UID key with a colon goes to JsonScanResult, which reads
 * every field. Other text is read in an older way that extracts only a serial number and a mode.
 * These come from a braced list split on commas or semicolons, from a serial:mode pair, or from
 * the plain text as the serial.
 */
package com.mm.android.mobilecommon.qrscan;

import android.text.TextUtils;

public class ScanResultParser {

    /**
     * Returns true as soon as s contains one of the patterns, and false for an empty pattern
     * array.
     */
    private static boolean containsAny(String s, String[] patterns) {
        boolean flag = false;
        String[] array = patterns;
        int length = array.length;
        int index = 0;
        while (index < length) {
            if (s.contains(array[index])) {
                flag = true;
                break;
            }
            ++index;
        }
        return flag;
    }

    public static ScanResult2 parse(String s) {
        String[] ncArray = new String[]{"NC:", "nC:", "Nc:", "nc:", "NC：", "nC：", "Nc：", "nc："};
        String[] scArray = new String[]{"SC:", "sC:", "Sc:", "sc:", "SC：", "sC：", "Sc：", "sc："};
        String[] pidArray = new String[]{"PID:", "PiD:", "PId:", "Pid:", "pID:", "piD:", "pId:", "pid:", "piD："};
        String[] uidArray = new String[]{"UID:", "UiD:", "UId:", "Uid:", "uID:", "uiD:", "uId:", "uid:", "uiD："};
        String[] tokenArray = new String[]{"TOKEN:", "token:"};

        boolean nc_has_behind = containsAny(s, ncArray);
        boolean sc_has_behind = containsAny(s, scArray);
        boolean pid_has_behind = containsAny(s, pidArray);
        boolean uid_has_behind = containsAny(s, uidArray);

        containsAny(s, tokenArray);
        // Both ASCII and full-width colon forms count; for example {SN:ABC,NC:1} takes the JSON
        // route, but {SN:ABC,DT:X} does not.
        if ((nc_has_behind || sc_has_behind || pid_has_behind || uid_has_behind)&&s.contains("{")) {
            JsonScanResult result = new JsonScanResult(s);
            return result;
        }

        String content = "";
        String mode = "";
        if (s.contains(",")) {
            // Drops the first and last characters as braces, then takes the text after SN: and DT:
            // in each part. If a key occurs in several parts the last one wins, so {SN:ABC,DT:X}
            // gives serial ABC and mode X.
            content = s.substring(1, s.length() - 1);
            String[] parts = content.split(",");
            String sn = "";
            for (String part : parts) {
                if (part.contains("SN:")) {
                    sn = part.substring(part.indexOf("SN:") + 3, part.length());
                }
                if (!part.contains("DT:"))
                    continue;
                mode = part.substring(part.indexOf("DT:") + 3, part.length());
            }
            s = sn;
        } else if (s.contains(";")) {
            content = s.substring(1, s.length() - 1);
            String[] parts = content.split(";");
            String sn = "";
            for (String part : parts) {
                if (part.contains("SN:")) {
                    sn = part.substring(part.indexOf("SN:") + 3, part.length());
                }
                if (!part.contains("DT:"))
                    continue;
                mode = part.substring(part.indexOf("DT:") + 3, part.length());
            }
            s = sn;
        } else if (!(s.contains(",") || s.contains(";") || !s.contains("{"))) {
            content = s.substring(1, s.length() - 1);
            String[] parts = content.split(";");
            String sn = "";
            for (String part : parts) {
                if (part.contains("SN:")) {
                    sn = part.substring(part.indexOf("SN:") + 3, part.length());
                }
                if (!part.contains("DT:"))
                    continue;
                mode = part.substring(part.indexOf("DT:") + 3, part.length());
            }
            s = sn;
        } else if (s.contains(":")) {
            // A limit of -1 keeps a trailing empty field, so ABC: gives serial ABC and an empty
            // mode.
            String[] parts = s.split(":", -1);
            content = s;
            s = parts[0];
            mode = parts[1];
        } else {
            content = s;
        }
        // When no serial was found, content with exactly two comma-separated parts supplies the
        // second one; for example {X,ABC} has no SN:, so the serial becomes ABC.
        if (TextUtils.isEmpty(s)) {
            String[] parts = content.split(",");
            if (parts != null && parts.length == 2) {
                s = parts[1];
            }
        }
        ScanResult2 sR = new ScanResult2();
        sR.setSerialNumber(s);
        sR.setMode(mode);
        return sR;
    }
}
