/*
 * Holds two string lists, CurPath and HisPath, stored and returned as given; the fields are
 * package-private, so same-package code can also reach them directly.
 */
package com.mm.android.robot.util.download.model;

import java.util.List;

public class PathTxtFile {
    List<String> CurPath;
    List<String> HisPath;

    public List<String> getCurPath() {
        return CurPath;
    }

    public List<String> getHisPath() {
        return HisPath;
    }

    public void setCurPath(List<String> curPath) {
        CurPath = curPath;
    }

    public void setHisPath(List<String> hisPath) {
        HisPath = hisPath;
    }
}
