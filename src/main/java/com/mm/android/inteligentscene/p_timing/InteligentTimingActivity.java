/*
 * Hosts an IntenligentTimingFragment in the activity_common_fragment container, hands it the
 * launching intent's extras as arguments and forwards activity results to it.
 */
package com.mm.android.inteligentscene.p_timing;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class InteligentTimingActivity extends BaseFragmentActivity {
	IntenligentTimingFragment timingFragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// timingFragment stays null when onCreate returned early, and results are then dropped.
		if (null != timingFragment)
			timingFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_common_fragment);
			// On a first launch without extras the activity stays empty; on recreation a new
			// fragment replaces whatever the container holds.
			if (savedInstanceState == null) {
				if (getIntent() == null || getIntent().getExtras() == null) {
					return;
				}
			}
			timingFragment = new IntenligentTimingFragment();
			timingFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.comment, timingFragment).commit();
		}
	}
