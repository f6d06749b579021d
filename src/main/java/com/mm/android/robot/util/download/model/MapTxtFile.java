/*
 * Holds one list of strings, DevMapSend, stored and returned as given without copying.
 */
package com.mm.android.robot.util.download.model;

import java.util.List;

public class MapTxtFile {
    private List<String> DevMapSend;

    public List<String> getDevMapSend() {
        return DevMapSend;
    }

    public void setDevMapSend(List<String> devMapSend) {
        DevMapSend = devMapSend;
    }
}
