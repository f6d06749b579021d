package com.mm.android.devicehomemodule.roomdevices;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.helper.HomeListHelper;
import com.mm.android.devicehomemodule.entity.DHDevices;
import com.mm.android.devicehomemodule.entity.SortDeviceInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceLoader extends AbstractActionHandler<SortDeviceInfo> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, SortDeviceInfo from) {
        // Ids come back as composite strings that HomeListHelper splits into pid and did.
        // The room's sorted device list; a room id is the group id the sort lists are kept under.
        List<String> devices = ProviderRouter
                .getDeviceManagerApi()
                .listIdsSince(from.getRoomId());


        ArrayList<DHDevices> sortedDeviceList = new ArrayList<>();
        // A null result still succeeds, with an empty list, so the consumer is always called
        // exactly once.
        if (devices != null) {
            for (String deviceId : devices) {
                DHDevices dhDevices = new DHDevices();
                dhDevices.setPid(HomeListHelper.getFirstPart(deviceId));
                dhDevices.setDid(HomeListHelper.getSecondPart(deviceId));
                sortedDeviceList.add(dhDevices);
            }
        }

        succeedWith(resultConsumer, sortedDeviceList);
    }
}
