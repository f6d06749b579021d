/*
 * Holds a smart-encode capability query result: four SMART_ENCODE_CAPS_INFO slots plus a count of
 * slots in use. Constructors allocate entries up to that count, and toString prints only counted,
 * non-null entries.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 智能编码能力出参
 */
public class NET_OUT_SMART_ENCODE_CAPS implements Serializable {
    private static final long serialVersionUID = 1L;

    public SMART_ENCODE_CAPS_INFO[] stSmartEncodeCaps = new SMART_ENCODE_CAPS_INFO[4]; /// 各个类型功能
    public int               	nSmartEncodeCapsNum;       /// 能力信息个数

    /**
     * Allocates the first n slots; an n above 4 throws ArrayIndexOutOfBoundsException.
     */
    public NET_OUT_SMART_ENCODE_CAPS(int nSmartEncodeCapsNum) {
        super();
        this.nSmartEncodeCapsNum = nSmartEncodeCapsNum;
        for (int i = 0; i < nSmartEncodeCapsNum; i++)
        {
            stSmartEncodeCaps[i] = new SMART_ENCODE_CAPS_INFO();
        }

    }

    public NET_OUT_SMART_ENCODE_CAPS() {
        super();
        // nSmartEncodeCapsNum is still 0 here, so the loop creates nothing and all four slots stay
        // null.
        for (int i = 0; i < nSmartEncodeCapsNum; i++)
        {
            stSmartEncodeCaps[i] = new SMART_ENCODE_CAPS_INFO();
        }

    }
    @Override
    public String toString() {
        String strSmartEncodeCaps = "[";
        // Entries are joined with no separator, so a count of 2 gives "[" + entry0 + entry1 + "]".
        for (int i = 0; i < nSmartEncodeCapsNum; ++i)
        {
            if(stSmartEncodeCaps[i] != null) {
                strSmartEncodeCaps += stSmartEncodeCaps[i].toString();
            }
        }
        strSmartEncodeCaps += "]";

        return "NET_OUT_SMART_ENCODE_CAPS{" +
                "nSmartEncodeCapsNum=" + nSmartEncodeCapsNum +
                ", stSmartEncodeCaps=" + strSmartEncodeCaps +
                '}';
    }
}
