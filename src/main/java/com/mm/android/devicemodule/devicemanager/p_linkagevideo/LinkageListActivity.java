/*
 * Hosts the linked-camera list in a single-fragment layout and passes its intent extras to the
 * matching DevLinkageListFragment factory.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

@Route(path = "/DHDeviceModule/activity/LinkageListActivity")
public class LinkageListActivity extends BaseFragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_common_fragment);
      // Builds the fragment only on first creation; after a restore the fragment manager already
      // holds it.
      if (savedInstanceState == null) {
          Bundle args = getIntent().getExtras();
          // Without extras the container is left empty.
          if (args == null) return;

          String deviceId = args.getString("device_id");
          DevLinkageListFragment fragment;
          // Same key priority as the fragment's onCreate: product_id first, then ap_id, then the
          // plain device.
          if (args.containsKey("product_id")) {
              String productId = args.getString("product_id");
              fragment = DevLinkageListFragment.newInstanceForIot(deviceId, productId);
          } else if (args.containsKey("ap_id")) {
              String apId = args.getString("ap_id");
              fragment = DevLinkageListFragment.newInstanceForAp(deviceId, apId);
          } else {
              fragment = DevLinkageListFragment.newInstance(deviceId);
          }
          getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commitAllowingStateLoss();
      }
  }
}
