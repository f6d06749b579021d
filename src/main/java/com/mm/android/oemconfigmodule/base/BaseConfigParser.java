/*
 * Reads an XML configuration from a raw resource, strips the DHMOBILE marker and decrypts the text
 * when it starts with that marker, and then parses it with a content handler that a subclass
 * supplies. createContentHandler must assign a new object to the shared config field and register
 * listeners that write into it, and parse returns that same object.
 */
package com.mm.android.oemconfigmodule.base;

import android.content.Context;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

import com.mm.android.oemconfigmodule.utils.ConfigDecryptor;

public abstract class BaseConfigParser {

    protected BaseConfig config = null;

    /**
     * 读取raw目录下的资源文件
     */
    private String readRawResource(Context context, int resId) {
        InputStream is = context.getResources().openRawResource(resId);
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder builder = null;
        try {
            isr = new InputStreamReader(is, "utf-8");
            br = new BufferedReader(isr);
            String line;
            builder = new StringBuilder();
            // readLine drops line terminators, so each line gets a '\n' back; a file ending
            // without one still gains a trailing newline.
            while ((line = br.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                if (isr != null) {
                    isr.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // builder stays null only if the reader could not be created, which yields an empty
        // string. An IOException in the middle of reading returns the lines already read.
        return builder == null ? "" : builder.toString();
    }

    public BaseConfig parse(Context context, int resId) {
        String xmlData = readRawResource(context, resId);
        // 以DHMOBILE开头的内容为加密配置，去掉前缀后解密
        if (xmlData.startsWith("DHMOBILE")) {
            xmlData = xmlData.replaceFirst("DHMOBILE", "");
            xmlData = ConfigDecryptor.decrypt(context, xmlData);
        }
        try {
            // A SAXException is only logged, so the returned config keeps whatever the listeners
            // set before the failure.
            Xml.parse(xmlData, createContentHandler());
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return config;
    }

    public abstract ContentHandler createContentHandler();
}
