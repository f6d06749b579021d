/*
 * Holder for a code, a text string and an untyped payload.
 */
package com.mm.android.olddevicemodule.entity;

public class ObjectResultInfo {
	public int code;
	public String text;
	public Object data;
}
