/*
 * Wraps a native converter handle: the constructor creates it through MediaConvert, every call
 * passes it back, and finalize destroys it when the object is collected.
 */
package com.lorreno.lcsdk;

import com.lorreno.common.convert.MediaConvert;

public class LCSDK_Convert {
	
	private long mHandle = 0;

	public LCSDK_Convert() 
	{
		mHandle = MediaConvert.createObject();
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		MediaConvert.destroyObject(mHandle);
	}
	
	public void setListener(LCSDK_ConvertListener l)
	{
		MediaConvert.setListener(l, mHandle);
	}
	
	public int startConvert(String le5convertPath, String outPath, int outMediaType)
	{
		return MediaConvert.startConvert(le5convertPath, outPath, outMediaType,mHandle);
	}
	
	public int stopConvert()
	{
		return MediaConvert.stopConvert(mHandle);
	}
}
