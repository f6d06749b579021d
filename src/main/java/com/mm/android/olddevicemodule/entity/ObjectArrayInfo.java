/*
 * Holder for a count and an untyped array; nothing keeps them in sync.
 */
package com.mm.android.olddevicemodule.entity;

public class ObjectArrayInfo {
	public int count;
	public Object[] items;
}
