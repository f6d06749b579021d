/*
 * Provides string, byte and date helpers: date formatting and parsing through DateUtils pattern
 * formats, byte and char conversion in a named charset, NUL-terminated UTF-8 decoding, gigabyte
 * formatting and character filtering. Each method is static and independent.
 */
package com.mm.android.olddevicemodule.share.utils;

import com.mm.android.mobilecommon.utils.DateUtils;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TextAndDateUtils {
    public static String formatDate(Date date, String format) {
        return DateUtils.getDateFormat(format).format(date);
    }

    public static void copyToBytes(String str, String charset, byte[] dest) {
        if (str != null && !str.isEmpty()) {
            try {
                // dest must be at least as long as the encoded string, or arraycopy throws; a null
                // or empty str leaves dest untouched.
                System.arraycopy(str.getBytes(charset), 0, dest, 0, str.getBytes(charset).length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    public static char[] toCharArray(String str, String charset) {
        try {
            byte[] temp = str.getBytes(charset);
            // The result is always 32 chars, zero-padded, and a string encoding to more than 32
            // bytes throws ArrayIndexOutOfBoundsException. Each byte is cast to char, so bytes
            // above 0x7F become sign-extended values.
            char[] c = new char[32];
            for (int i = 0; i < temp.length; i++) {
                c[i] = (char) temp[i];
            }
            return c;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset name is not supported.
        return null;
    }

    public static String concat(String... parts) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : parts) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    public static String decodeUtf8(byte[] data) {
        String string = "";
        try {
            string = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Cuts at the first NUL, so bytes "ab\0cd" give "ab"; without a NUL, the whole decoded
        // string is returned.
        int nullIndex = string.indexOf('\0');
        return nullIndex == -1 ? string : string.substring(0, nullIndex);
    }

    /**
     * 保留两位小数的方式显示以G为单位的数据
     *
     * @param size 字节数
     * @return 以G为单位的字符串
     */
    public static String formatGb(long size) {
        // Divides by 2^30 bytes, e.g. 1610612736 gives "1.50".
        float t = size / 1073741824f;
        //格式化到两位小数点
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(t);
    }

    /**
     * 删除特殊字符保留可用字符
     */
    public static String removeInvalidChars(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            String s = str.substring(i, i + 1);
            // Allowed characters are ASCII letters, digits and the listed punctuation; spaces, &,
            // quotes, ;, : and non-ASCII characters are not.
            boolean isMatch = s.matches("^[a-zA-Z0-9\\~\\`\\!\\@\\#\\$\\%\\^\\*\\(\\)\\-\\_\\+\\=\\{\\[\\}\\]\\|\\\\\\<\\>\\,\\.\\/\\?]+");
            if (!isMatch) {

                // Removes every occurrence of the first disallowed character and starts over,
                // recursing once per distinct bad character, e.g. "a b&c" becomes "ab&c" and then
                // "abc".
                return removeInvalidChars(str.replace(s, ""));
            }
        }
        return str;
    }

    /**
     * 指定日期转换为指定格式对象
     *
     * @param date    日期字符串
     * @param pattern 日期格式
     * @return 日期对象
     */
    public static Date parseDate(String date, String pattern) {
        DateFormat df = DateUtils.getDateFormat(pattern);
        try {
            return df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns the date parsed from "1970-01-01 00:00:00" with the fallback
        // pattern instead of null.
        return parseDate("1970-01-01 00:00:00", "yyyy-MM-dd hh:mm:ss");
    }

    /**
     * 删除emoji等特殊符号
     *
     * @param str 需要处理的字符串
     * @return 处理后的字符串
     * @throws PatternSyntaxException
     */
    public static String removeEmoji(String str) throws PatternSyntaxException {
        // Strips single code points in these emoji and symbol blocks; the pattern is compiled on
        // every call.
        Pattern pattern = Pattern.compile("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }
}
