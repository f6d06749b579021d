/*
 * Mutable pair of a name and a list of string ids, used as the item type of DeviceGroupInfo; the
 * fields are public.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import java.util.List;

public class NamedIdList {
    public String name;
    public List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setName(String name) {
        this.name = name;
    }
}
