/*
 * Holds a geofence screen's data across configuration changes. Name, address and id are plain
 * strings that start empty, and an integer state is exposed as LiveData for observers.
 */
package com.mm.android.inteligentscene.p_geofence;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mm.android.mobilecommon.entity.GeofencePresetInfo;

public class GeofenceViewModel extends ViewModel {
    private GeofencePresetInfo presetInfo = new GeofencePresetInfo();

    private MutableLiveData<Integer> state = new MutableLiveData<>();

    public MutableLiveData<Integer> getState() {
        return state;
    }

    private String name = "";

    private String address = "";

    private String id = "";

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setState(int state) {
        // setValue must run on the main thread, and it passes the new value straight to active
        // observers of getState().
        this.state.setValue(state);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }
}
