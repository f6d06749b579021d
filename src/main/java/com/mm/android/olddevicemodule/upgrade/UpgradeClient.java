/*
 * Queries a device's firmware upgrade progress and available versions, and starts upgrades, all
 * through Easy4IpComponentApi. Progress queries and upgrade starts use the device's real
 * credentials and serial number; the version query sends only the serial number and a type flag. A
 * reply code of 20000 is treated as success.
 */
package com.mm.android.olddevicemodule.upgrade;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.DeviceVersion;
import com.mm.android.olddevicemodule.share.utils.JsonHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.mm.easy4IpApi.IAppListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeClient {
    private static UpgradeClient m_client = null;
    
    //获取单例
    public static UpgradeClient getInstance() {
        if (m_client == null) {
            m_client = new UpgradeClient();
        }
        return m_client;
    }
    
    //查询升级进度
    public String[] queryUpgradeProgress(Device dev) {
        //参数检查
        if (dev == null) {
            // A null device gives null; otherwise a two-element array is always returned.
            return null;
        }
        
        // Index 0 holds the status text and index 1 the progress as a string. Both stay null
        // unless the reply's code is 20000 and it contains an "Upgrade" object.
        String[] progression = new String[2];
        
        String upInfo = Easy4IpComponentApi.instance().QueryDeviceUpgradeProgress(dev.getRealUserName(), dev.getRealPassWord(), dev.getSN());
        int retVal = JsonHelper.parseResultCode(upInfo);
        
        if (retVal == 20000) {
            try {
                JSONObject progressInfo = new JSONObject(upInfo);
                JSONObject upgrade = progressInfo.optJSONObject("Upgrade");
                
                if (null != upgrade) {
                    progression[0] = upgrade.optString("Status", "");
                    // A missing Progress reads as 0, so the entry becomes "0".
                    progression[1] = String.valueOf(upgrade.optInt("Progress", 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return progression;
    }
    
    //查询设备升级版本
    public int queryUpgradeVersion(Device dev, List<DeviceVersion> devVersions) {
        try {          
            JSONObject req = new JSONObject();
            JSONArray devSNs = new JSONArray();
            JSONArray isDevices = new JSONArray();
            List<String> sSNs = new ArrayList<String>();
            List<Boolean> bIsDevices = new ArrayList<Boolean>();

            // The request lists one serial number and one flag that is true when the device type
            // is -100, for example {"DeviceSN":["SN1"],"isChannel":[false]}.
            sSNs.add(dev.getSN());
            bIsDevices.add(dev.getDeviceType() == -100);

            for (String sn : sSNs) {
                devSNs.put(sn);
            }
            for (Boolean bIsDevice : bIsDevices) {
                isDevices.put(bIsDevice);
            }
            req.putOpt("DeviceSN", devSNs);
            req.put("isChannel", isDevices);
            String url = req.toString();

            String ret = Easy4IpComponentApi.instance().getDeviceVersion(url);
            LogUtils.info("info", " UpGradeServer ret = " + ret);
            // A null or empty reply returns the component's own error code instead of being
            // parsed.
            if (ret == null || ret.length() == 0) {
                return Easy4IpComponentApi.instance().GetErrorCode();
            } else {
                // parseDeviceVersions fills devVersions, and its return value is passed back as
                // the result.
                return JsonHelper.parseDeviceVersions(ret,devVersions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returned whenever a JSONException reaches this point.
            return 60004;
        }
    }
    
    //开始升级
    public void startUpgrade2(Device dev, String fileName, IAppListener appListener) {
        Easy4IpComponentApi.instance().startUpgrade(dev.getRealUserName(), dev.getRealPassWord(), dev.getSN(), fileName, appListener);
    }
}
