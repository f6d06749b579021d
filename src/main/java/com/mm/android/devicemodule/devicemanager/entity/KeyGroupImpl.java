/*
 * List-backed KeyGroup: keys are appended in call order and read back by position, while the group
 * name is stored on its own with no link to the keys.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import java.util.ArrayList;
import java.util.List;

public class KeyGroupImpl implements KeyGroup{

    private String groupName;

    private List<KeyItem> keys;

    public KeyGroupImpl(){
        keys = new ArrayList<>();
    }

    @Override
    public void setName(String name) {
        this.groupName = name;
    }

    @Override
    public String getName() {
        return this.groupName;
    }

    @Override
    public KeyItem getKey(int index) {
        // Negative indexes and indexes at or past the size return null instead of throwing, so
        // every index gives null on an empty group.
        if (null == keys || index < 0 || index >= keys.size())
            return null;
        return keys.get(index);
    }

    @Override
    public void addKey(KeyItem keyItem) {
        if (null != keys)
            keys.add(keyItem);
    }

    @Override
    public int getKeyCount() {
        return null != keys ? keys.size() : 0;
    }
}
