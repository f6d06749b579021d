/*
 * Holds a summer time response in public fields; beginTime, endTime and disLastUpdateTime are
 * handled as seconds by the helpers below.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

public class BleSummerTimeRspInfo {
    public int enable;
    public int timeZoneIndex;
    public int areaId;
    public long beginTime;
    public long endTime;
    public long disLastUpdateTime;

    public long getBeginTimeMillis(){
        // Multiplying by 1000L keeps the product in long; 90 seconds becomes 90000 milliseconds.
        return beginTime * 1000L;
    }

    public long getEndTimeMillis(){
        return endTime * 1000L;
    }

    public boolean isEnable(){
        // Only exactly 1 counts as enabled; 0, 2 or any other value is off.
        return enable == 1;
    }


    public boolean isUpdateDue(boolean isOnMinute){
        // True selects the one-minute test, false the fifteen-day test; disLastUpdateTime 120 is
        // due with true but not with false.
        return isOnMinute ? isLastUpdateOver1Minute() : isLastUpdateOver15Days();
    }

    public boolean isLastUpdateOver15Days(){
        // Integer division counts whole days of 86400 seconds, so 1295999 gives 14 and false,
        // while 1296000 gives 15 and true.
        return disLastUpdateTime / (60*60*24) >= 15;
    }

    public boolean isLastUpdateOver1Minute(){
        return disLastUpdateTime/60 >= 1;
    }

    @Override
    public String toString() {
        return  "BleSummerTimeRspInfo{ " +
                "enable=" + enable +
                " timeZoneIndex=" + timeZoneIndex +
                " areaId=" + areaId +
                " beginTime=" + beginTime +
                " endTime=" + endTime +
                ", disLastUpdateTime S=" + disLastUpdateTime +
                ", disLastUpdateTime M=" + disLastUpdateTime / 60 +
                ", disLastUpdateTime D=" + disLastUpdateTime / (60 * 60 * 24) +
                "}";
    }
}
