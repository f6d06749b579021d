/*
 * Mutable pair of a status code and an enabled flag.
 */
package com.mm.android.olddevicemodule.entity;

public class BooleanStateInfo {
	public int code;
	public boolean enabled;
}
