/*
 * Mutable holder for a named group whose items are NamedIdList entries, each a name with its own
 * id list; the fields are public and also reachable through the accessors.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import java.util.List;

public class DeviceGroupInfo {
    public String name;
    public List<NamedIdList> items;

    public List<NamedIdList> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<NamedIdList> idList) {
        this.items = idList;
    }

    public void setName(String id) {
        this.name = id;
    }
}
