/*
 * Mutable pair of a name and an int value.
 */
package com.mm.android.olddevicemodule.entity;

public class StringIntInfo {
	public String name;
	public int value;
}
