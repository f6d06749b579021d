package com.mm.android.dhproxy.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import com.mm.android.easy4ip.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView contentView = new ImageView(this);
		contentView.setImageResource(R.mipmap.adddevice_more);
		setContentView(contentView);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(com.mm.lc.baselib.R.interpolator.mtrl_fast_out_linear_in, menu);
		return true;
	}

}
