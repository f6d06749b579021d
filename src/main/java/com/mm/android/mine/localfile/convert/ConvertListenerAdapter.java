/*
 * Adapts the SDK conversion listener by forwarding its error and progress callbacks, unchanged, to
 * two abstract methods that subclasses implement.
 */
package com.mm.android.mine.localfile.convert;

import com.lorreno.lcsdk.LCSDK_ConvertListener;

public abstract class ConvertListenerAdapter implements LCSDK_ConvertListener {
	
	@Override
	public void onConvertError(int errorType) {
		onConvertFailed(errorType);
	}
	
	@Override
	public void onConvertProgress(int progress) {
		onConvertProgressed(progress);
	}
	
	public abstract void onConvertProgressed(int progress);
	
	public abstract void onConvertFailed(int errorType);
}
