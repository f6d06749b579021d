/*
 * Holds a software version string and a build string; toString prints swVersion under the label
 * SWVersion, with both values in quotes.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

public class BleVersionInfo {
    private String swVersion;
    private String build;

    public String getBuild() {
        return build;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    @Override
    public String toString() {
        return "BleVersionInfo{" +
                "SWVersion='" + swVersion + '\'' +
                ", build='" + build + '\'' +
                '}';
    }
}
