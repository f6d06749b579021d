/*
 * Declares storage of DHGroup records: read all, bulk save, rename by id, bulk delete by ids,
 * clear and reset.
 */
package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.util.List;

public interface GroupDataSource {

    List<DHGroup> getGroups();

    void saveGroups(List<DHGroup> groups);

    void updateGroupName(long id,String name);

    void deleteGroups(final List<Long> ids);

    void clearGroups();

    void reset();
}
