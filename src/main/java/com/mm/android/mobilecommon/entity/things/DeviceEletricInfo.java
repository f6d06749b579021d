/*
 * Holds one channel's power report: overall, alkaline and lithium charge as strings, a report time
 * and a power-supply type string. The is* methods compare type with the string constants. The has*
 * methods treat empty text or "-1" as no reading. getDefaultElectric and getMinElectric use those
 * checks to pick one reading as an int, but they try the readings in different orders and handle
 * bad values differently.
 */
package com.mm.android.mobilecommon.entity.things;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class DeviceEletricInfo extends DataInfo {

    /**
     * 通道id
     */
	private int channelId;
	
	/**
	 * 电量
	 */
	private String electric;
	
	/**
	 * 碱电电量
	 */
	private String alkElec;
	
	/**
	 * 锂电电量
	 */
	private String litElec;
	
	/**
	 * 电量上报时间
	 */
	private String reportTime;
	
	/**
	 * 电池类型：battery(电池供电）、adapter(接入电源供电)、batteryAdapter（混合供电)
	 */
	private String type;
	
	/**
	 * 接电源供电，并且在充电
	 */
	public final static String SOLAR_CHARGING = "solarCharging";

    /**
     * 接电源供电，且未在充电
     */
	public final static String SOLAR_CHARGED = "solarConnected";

    /**
     * 电池供电表示设备为电池供电
     */
	public final static String BATTERY = "battery";

    /**
     * 接电源供电
     */
	public final static String ADAPTER = "adapter";

    /**
     * 混合供电，表示设备同时具备电池供电和电源供电能力
     */
	public final static String BATTERY_ADAPTER = "batteryAdapter";
	
	/**
	 * 判断设备是否为电池供电
	 */
	public boolean isBattery(){
	    // An empty or null type also counts as battery, so a report without a type is treated as
	    // battery-powered.
	    return TextUtils.isEmpty(this.type) || BATTERY.equals(this.type);
    }
	
	/**
	 * 判断设备是否为充电
	 */
	public boolean isSolarCharging(){
		return SOLAR_CHARGING.equals(this.type);
	}

    /**
     * 判断是否接电源且未在充电
     */
	public boolean isSolarCharged() {
	    return SOLAR_CHARGED.equals(this.type);
    }
	
	/**
	 * 判断设备是否接电源供电
	 */
	public boolean isAdapter(){
		return ADAPTER.equals(this.type);
	}

    /**
     * 是否混合供电
     */
	public boolean isBatteryAdapter() {
	    return BATTERY_ADAPTER.equals(this.type);
    }
	
	/**
	 * 判断是否存在电量
	 */
	public boolean hasElectric(){
	    // "-1" marks an absent reading; any other non-empty text counts as present, whether or not
	    // it is numeric.
	    return !TextUtils.isEmpty(this.electric) && !("-1").equals(this.electric);
    }
	
	
	/**
	 * 判断是否有碱电
	 */
	public boolean hasAlkElec(){
	    return !TextUtils.isEmpty(this.alkElec) && !("-1").equals(this.alkElec);
    }
	
	/**
	 * 判断是否锂电
	 */
	public boolean hasLitElec(){
	    return !TextUtils.isEmpty(this.litElec) && !("-1").equals(this.litElec);
    }
	
	/**
	 * 取默认电量
	 * 优先有电量时使用
	 * 其次有碱电时使用
	 * 最后用锂电
	 */
	public int getDefaultElectric(){
	    // Readings are tried in the order overall, alkaline, lithium. A present but non-numeric
	    // value throws NumberFormatException here, and when no reading is present the result is 0.
	    if(hasElectric()){
	        return Integer.parseInt(this.electric);
        }
	    
	    if(hasAlkElec()){
    		return Integer.parseInt(this.alkElec);
	    }

        if(hasLitElec()){
    	    return Integer.parseInt(this.litElec);
        }

        return 0;
	}

    /**
     * 按电量、锂电、碱电的顺序取值
     *
     * @return 无值或值异常时返回 -1
     */
    public int getMinElectric(){
        // Tries lithium before alkaline, unlike getDefaultElectric. Example: electric "-1",
        // alkElec "60" and litElec "80" give 80 here but 60 from getDefaultElectric.
        if( !hasElectric() && !hasAlkElec() && !hasLitElec() ) {
            // 没有配值
            return -1;
        }
        // A parse failure on the first present reading returns -1 without trying the others; for
        // example, electric "abc" gives -1 even if litElec is "80".
        try {
            if (hasElectric()) {
                return Integer.parseInt(this.electric);
            }

            if (hasLitElec()) {
                return Integer.parseInt(this.litElec);
            }

            if (hasAlkElec()) {
                return Integer.parseInt(this.alkElec);
            }
        }catch (Exception e){
            // 配置的异常值，也返回 -1
            return -1;
        }

        return -1;
    }
	
	public int getChannelId() {
		return channelId;
	}
	
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	
	public String getElectric() {
		return electric;
	}
	
	public void setElectric(String electric) {
		this.electric = electric;
	}
	
	public String getAlkElec() {
		return alkElec;
	}
	
	public void setAlkElec(String alkElec) {
		this.alkElec = alkElec;
	}
	
	public String getReportTime() {
		return reportTime;
	}
	
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType(){
		return this.type;
	}
	
	public void setLitElec(String litElec) {
		this.litElec = litElec;
	}

    public String getLitElec() {
        return litElec;
    }

    @Override
    public String toString() {
        return "DeviceEletricInfo{" +
                "channelId=" + channelId +
                ", type='" + type + '\'' +
                ", electric='" + electric + '\'' +
                ", alkElec='" + alkElec + '\'' +
                ", litElec='" + litElec + '\'' +
                ", reportTime='" + reportTime + '\'' +
                '}';
    }
}
