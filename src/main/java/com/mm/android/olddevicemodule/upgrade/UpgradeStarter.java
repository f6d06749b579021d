/*
 * Starts a firmware upgrade by handing the device, file name and listener to the shared
 * UpgradeClient.
 */
package com.mm.android.olddevicemodule.upgrade;

import com.mm.android.olddevicemodule.db.Device;
import com.mm.easy4IpApi.IAppListener;

public class UpgradeStarter {
    /**
     * Created lazily by getInstance, without locking.
     */
    private static UpgradeStarter m_starter = null;
    
    //获取单例
    public static UpgradeStarter getInstance() {
        if (m_starter == null) {
            m_starter = new UpgradeStarter();
        }
        return m_starter;
    }

    public void startUpgrade(Device dev, String fileName, IAppListener appListener) {
        UpgradeClient.getInstance().startUpgrade2(dev, fileName, appListener);
    }
}
