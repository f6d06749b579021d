/*
 * Shown when no user is logged in: it inflates the no-login layout, and the login button clears
 * the media provider's login cache and opens the login activity with slide transitions, asking for
 * a result under a fixed request code.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PersonalMessageNologinFragment extends BaseMvpFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_login_button).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The login cache is cleared before the login screen opens.
                ProviderRouter.getLcIoTMediaProvider().clearLoginCache();
                ARouter.getInstance().build("/UserModule/activity/UserLoginActivity").withTransition(R.anim.message_module_slide_in_right, R.anim.message_module_slide_out_left).navigation(getActivity(), 10086);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment's container attaches the returned view.
        View rootView = inflater.inflate(R.layout.message_module_fragment_no_login, container, false);
        return rootView;
    }
}
