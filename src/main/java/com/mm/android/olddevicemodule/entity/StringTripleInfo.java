/*
 * Three public String fields with no behaviour.
 */
package com.mm.android.olddevicemodule.entity;

public class StringTripleInfo {
	public String first;
	public String second;
	public String third;
}
