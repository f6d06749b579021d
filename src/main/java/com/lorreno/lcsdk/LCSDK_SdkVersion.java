/*
 * Holds a fixed SDK version string built from concatenated constants; GetSDKVersion returns it
 * unchanged.
 */
package com.lorreno.lcsdk;

public class LCSDK_SdkVersion {
	// SDK version
	public final static String g_LCOpenSDKLogTag = "V1.0.0.0" + "SVN" + "72874";

	public LCSDK_SdkVersion() {
	}

	public String GetSDKVersion() {
		return g_LCOpenSDKLogTag;
	}

}
