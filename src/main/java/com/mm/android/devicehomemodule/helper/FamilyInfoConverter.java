/*
 * Turns family data from the client API into the app's FamilityInfo model through a Gson JSON
 * round trip. Fields carry over by matching JSON names, and anything without a counterpart is
 * dropped.
 */
package com.mm.android.devicehomemodule.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.family.manager.UserFamilyGet;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FamilyInfoConverter {

    private static final Gson gson = new Gson();

    public static <T> T deepCopy(Object src, final Type type) {
        String json = gson.toJson(src);
        return gson.fromJson(json, type);
    }

    public static List<FamilityInfo> toFamilityInfos(List<UserFamilyGet.ResponseData.FamiliesElement> sourceInfos){
        List<FamilityInfo> familityInfos = new ArrayList<>();
        final Type type = new TypeToken<List<FamilityInfo>>(){}.getType();
        familityInfos = FamilyInfoConverter.deepCopy(sourceInfos, type);
        if (familityInfos != null && familityInfos.size() > 0) {
            for (FamilityInfo familityInfo: familityInfos) {
                if (familityInfo.getRooms() != null) {
                    for (DHGroup dhGroup: familityInfo.getRooms()) {
                        // The round trip fills only the room fields, so each room's group id and
                        // name are copied from its room id and name for code that reads rooms as
                        // groups.
                        dhGroup.setGroupId(dhGroup.getRoomId());
                        dhGroup.setGroupName(dhGroup.getRoomName());
                    }
                }
            }
        }
        return familityInfos;
    }
}
