/*
 * Holder for a code and an untyped value, with no behaviour.
 */
package com.mm.android.olddevicemodule.entity;

public class ObjectValueInfo {
	public int code;
	public Object value;
}
