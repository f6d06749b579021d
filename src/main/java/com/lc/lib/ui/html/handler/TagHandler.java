package com.lc.lib.ui.html.handler;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles a renamed font tag (e.g. "tag_font") in Html.fromHtml: its "size" (in dp) and "color"
 * attributes become spans over the tag's text. Nested tags are matched innermost first.
 */
public class TagHandler implements Html.TagHandler {

    private final String tagName;
    private final Deque<Integer> starts = new ArrayDeque<>();
    private final Deque<Map<String, String>> attributes = new ArrayDeque<>();

    public TagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
            attributes.push(readAttributes(xmlReader));
            return;
        }
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop();
        Map<String, String> attrs = attributes.pop();
        int end = output.length();
        if (start >= end) {
            return;
        }
        String size = attrs.get("size");
        if (size != null) {
            try {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size.trim()), true), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
                // a size that is not a number is left out
            }
        }
        String color = attrs.get("color");
        if (color != null) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color.trim())), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // an unknown colour is left out
            }
        }
    }

    /**
     * The attributes of the element being opened, read from the HTML parser's current element
     * (the framework gives a tag handler no other way to them). Empty when they can't be read.
     */
    private static Map<String, String> readAttributes(XMLReader xmlReader) {
        Map<String, String> result = new HashMap<>();
        try {
            Object element = field(xmlReader, "theNewElement");
            Object atts = field(element, "theAtts");
            String[] data = (String[]) field(atts, "data");
            int length = (Integer) field(atts, "length");
            for (int i = 0; i < length; i++) {
                result.put(data[i * 5 + 1].toLowerCase(), data[i * 5 + 4]);
            }
        } catch (Exception ignored) {
            // no attributes
        }
        return result;
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
