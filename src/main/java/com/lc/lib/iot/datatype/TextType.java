package com.lc.lib.iot.datatype;

import java.io.Serializable;

/**
 * 文本: the spec of a text value, its maximum length.
 */
public class TextType implements Serializable {
    private String length; // 长度

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
