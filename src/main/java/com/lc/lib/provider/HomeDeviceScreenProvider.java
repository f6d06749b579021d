/*
 * Supplies named filters over device info. getScreen maps "screen_home_device" to a screen that
 * rebuilds the list from the home device keys, and returns null for any other name.
 */
package com.lc.lib.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lc.device.cache.BasicDeviceInfoCache;
import com.lc.lib.helper.HomeListHelper;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.provider.IScreenProvider;
import com.lc.device.screen.IScreen;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves the device screens (filters over the cached device list) by name.
 */
@Route(path = "/Basic/ScreenProvider")
public class HomeDeviceScreenProvider implements IScreenProvider {
    @Override
    public void init(Context applicationContext) {

    }

    @Override
    public IScreen<?> getScreen(String screen) {
        // A switch on a String throws NullPointerException when screen is null.
        switch (screen) {
            case "screen_home_device":
                return new HomeDeviceScreen();
        }
        return null;
    }

    private static class HomeDeviceScreen implements IScreen<BasicDeviceInfo> {

        @Override
        public List<BasicDeviceInfo> doScreen(Collection<BasicDeviceInfo> source) {
            List<BasicDeviceInfo> results = new ArrayList<>();
            for (String key : ProviderRouter.getCloudStorageApi().listCloudRegions()) {
                String productId = HomeListHelper.getFirstPart(key);
                String deviceId = HomeListHelper.getSecondPart(key);
                BasicDeviceInfo basicDeviceInfo = BasicDeviceInfoCache.INSTANCE.get(productId, deviceId);
                if (basicDeviceInfo != null) {
                    results.add(basicDeviceInfo);
                }
            }
            return results;
        }
    }
}
