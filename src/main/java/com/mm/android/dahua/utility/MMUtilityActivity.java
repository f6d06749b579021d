/*
 * Activity whose whole content is one ImageView showing the adddevice_more mipmap, created in code
 * rather than inflated from a layout.
 */
package com.mm.android.dahua.utility;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.mm.android.easy4ip.R;

public class MMUtilityActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView contentView = new ImageView(this);
		contentView.setImageResource(R.mipmap.adddevice_more);
		setContentView(contentView);
	}
}
