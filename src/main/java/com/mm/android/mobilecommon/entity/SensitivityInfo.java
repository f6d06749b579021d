package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

/**
 * Detection sensitivity of a device channel.
 */
public class SensitivityInfo extends DataInfo {
    /** The gears the device offers; the cloud's reply names the list "grears". */
    private List<String> grears;
    private String sensitivity;
    /** The current gear, a decimal number as text. */
    public String gear;
    private List<Integer> senRange;

    public List<String> getGrears() {
        return grears;
    }
}
