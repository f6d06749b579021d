/*
 * Turns a device type catalogue into list rows. buildCards keeps only the type entries whose name
 * equals the given one and emits a header card followed by one card per model. getTypeNames lists
 * every type name in catalogue order. Both methods log each produced entry at debug level before
 * returning.
 */
package com.mm.android.deviceaddmodule.helper;

import com.mm.android.deviceaddmodule.entity.DeviceTypeCardInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceTypeSortInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceTypeCards {
    static final String logTag = "LC_business_" + "DeviceAddModule_" + DeviceTypeCards.class.getSimpleName();
    public static HashMap<String, Integer> typeIndex = new HashMap<>();

    /**
     * Rows follow catalogue order, and every row carries its type's model count as chirdsize. A
     * matching type with three models gives four cards: a header (type 0, chirdsize 3), then three
     * model cards (type 1, chirdsize 3). Several entries with the same name each add their own
     * block. With no match the list is empty. srcDeviceName must not be null because equals is
     * called on it.
     */
    public static List<DeviceTypeCardInfo> buildCards(DeviceTypeSortInfo srcData, String srcDeviceName) {
        List<DeviceTypeCardInfo> destData = new ArrayList<>();
        for (DeviceTypeSortInfo.DeviceType device : srcData.getTypeList()) {//按类别分块
            if (srcDeviceName.equals(device.getDeviceType())) {//设备确定

                //插入分类标题
                DeviceTypeCardInfo moduleInfo = new DeviceTypeCardInfo();
                moduleInfo.setDeviceType(device.getDeviceType());
                moduleInfo.setType(0);
                moduleInfo.setChirdsize(device.getModelInfoList().size());
                destData.add(moduleInfo);

                //插入设备列表
                for (DeviceTypeSortInfo.DeviceType.DeviceModelInfo model : device.getModelInfoList()) {
                    DeviceTypeCardInfo moduleInfo2 = new DeviceTypeCardInfo();
                    moduleInfo2.setChirdsize(device.getModelInfoList().size());
                    moduleInfo2.setDeviceTypeId(model.getDeviceTypeId());
                    moduleInfo2.setDeviceImageURI(model.getDeviceImageURI());
                    moduleInfo2.setDeviceModelName(model.getDeviceModelName());
                    // A model card takes its device mode from the parent type entry, not from the
                    // model.
                    moduleInfo2.setDeviceMode(device.getType());
                    moduleInfo2.setType(1);
                    destData.add(moduleInfo2);
                }
            }
        }
        for (int i = 0; i < destData.size(); i++) {
            LogUtils.debug(logTag, " num1 ==" + destData.get(i).getType() + " ,num2 == " + destData.get(i).getDeviceImageURI() + " ,num3 == " + destData.get(i).getDeviceModelName() + " ," +
                    "num4 == " + destData.get(i).getDeviceType() + " ,num5 == " + destData.get(i).getChirdsize());
        }
        return destData;
    }

    /**
     * Returns one name per type entry, in order, keeping duplicates; an empty type list gives an
     * empty result.
     */
    public static List<String> getTypeNames(DeviceTypeSortInfo srcData) {
        List<String> destData = new ArrayList<>();
        for (DeviceTypeSortInfo.DeviceType device : srcData.getTypeList()) {
            destData.add(device.getDeviceType());
        }
        for (int i = 0; i < destData.size(); i++) {
            LogUtils.debug(logTag, " left_title ==" + (destData.get(i)));
        }
        return destData;
    }
}
