/*
 * Holds a named status entry and its enabled flag, exposed through getters only.
 */
package com.mm.android.lc.ipDevice.reset.response;

public class ResetStatusInfo {
    String name;
    boolean enabled;
	
	public ResetStatusInfo(){
		
	}
	public String getName() {
		return name;
	}
	public boolean isEnabled() {
		return enabled;
	}
}
