/*
 * Mutable holder pairing a list of BatchDevice objects with an address, a token and a selected
 * flag, each read and written through plain accessors.
 */
package com.mm.android.iotdeviceadd.entity;

import com.mm.android.iotdeviceadd.helper.ble.BatchDevice;

import java.util.List;

public class BatchDeviceEntity {

    private List<BatchDevice> batchDevices;
    private String address;
    private String token;
    private boolean selected;

    public List<BatchDevice> getBatchDevices() {
        return batchDevices;
    }

    public String getToken() {
        return token;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getBatchDevices; null is accepted and returned as is.
     */
    public void setBatchDevices(List<BatchDevice> batchDevices) {
        this.batchDevices = batchDevices;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
