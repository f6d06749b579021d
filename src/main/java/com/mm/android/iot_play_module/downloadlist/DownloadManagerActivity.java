/*
 * Hosts a DownloadFragment in a container layout.
 */
package com.mm.android.iot_play_module.downloadlist;

import android.os.Bundle;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class DownloadManagerActivity extends BaseFragmentActivity{

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_module_fragment_container);
		// After a restore, the fragment manager brings back the saved fragment, so adding it again
		// would create a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new DownloadFragment()).commitAllowingStateLoss();
		}
	}

}
