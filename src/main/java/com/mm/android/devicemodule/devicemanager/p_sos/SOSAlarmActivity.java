/*
 * Hosts one SOSAlarmFragment. Back presses go to the fragment first, and a new intent replaces the
 * current one before the fragment is reloaded.
 */
package com.mm.android.devicemodule.devicemanager.p_sos;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;

import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtils;

@Route(path = "/DHDeviceModule/activity/SOSAlarmActivity")
public class SOSAlarmActivity extends BaseSingleFragmentActivity<SOSAlarmFragment> {

  @Override
  protected SOSAlarmFragment createFragment() {
    return new SOSAlarmFragment<>();
  }

  @Override
  public void onBackPressed() {
    // SOSAlarmFragment.onBackPressed always returns true, so the default back handling here is
    // skipped and exit goes through the fragment's confirm flow.
    if (!fragment.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    LogUtils.debug("SOSAlarmActivity", "SOSAlarmActivity onNewIntent");
    // setIntent runs before loadFragment so that any later getIntent() read, such as the
    // fragment's initData, sees this alarm's intent.
    setIntent(intent);
    loadFragment();
    super.onNewIntent(intent);
  }
}
