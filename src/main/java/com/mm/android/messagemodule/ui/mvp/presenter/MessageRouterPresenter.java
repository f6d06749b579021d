/*
 * Maps boolean flags in an incoming Intent to a message screen: resolveTabIndex picks the title
 * string and createFragment builds the matching fragment. Both methods test the same five extras
 * in the same order, so the first flag set to true decides both results.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.content.Intent;

import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.FragmentFactoryView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageLoadingView;
import com.mm.android.messagemodule.ui.mvp.view.PersonalMessageFragment;
import com.mm.android.messagemodule.ui.mvp.view.PersonalMessageNologinFragment;
import com.mm.android.messagemodule.ui.mvp.view.PushVideoMessageFragment;
import com.mm.android.messagemodule.ui.mvp.view.SystemMessageFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;

public class MessageRouterPresenter<T extends MessageLoadingView> extends BasePresenter2<T> implements FragmentFactoryView {

    public MessageRouterPresenter(T view) {
        super(view);
    }

    // Title string resource for the message type flagged in the intent, 0 if none is set
    @Override
    public int resolveTabIndex(Intent intent) {
        // Flags are checked in priority order, so an intent with both personal_message and
        // video_message set to true gets the personal title, not the video title.
        if (intent.getBooleanExtra("system_message", false)) {
            return R.string.message_module_system;
        } else if (intent.getBooleanExtra("personal_message", false)) {
            return R.string.message_module_personal;
        } else if (intent.getBooleanExtra("personal_no_login_message", false)) {
            // Each no-login variant uses the same title as its logged-in counterpart.
            return R.string.message_module_personal;
        } else if (intent.getBooleanExtra("video_message", false)) {
            return R.string.message_message_videomsg;
        } else if (intent.getBooleanExtra("videomsg_no_login_message", false)) {
            return R.string.message_message_videomsg;
        }
        return 0;
    }

    @Override
    public BaseFragment createFragment(Intent intent) {
        // This uses the same order as resolveTabIndex, so the fragment agrees with the title
        // chosen for the same intent.
        if (intent.getBooleanExtra("system_message", false)) {
            return new SystemMessageFragment();
        } else if (intent.getBooleanExtra("personal_message", false)) {
            return new PersonalMessageFragment();
        } else if (intent.getBooleanExtra("personal_no_login_message", false)) {
            return new PersonalMessageNologinFragment();
        } else if (intent.getBooleanExtra("video_message", false)) {
            return new PushVideoMessageFragment();
        } else if (intent.getBooleanExtra("videomsg_no_login_message", false)) {
            // The no-login video flag builds the same fragment as the personal no-login case, but
            // its title comes from the video string.
            return  new PersonalMessageNologinFragment();
        }
        // With no flag set the result is null, which matches the 0 title from resolveTabIndex.
        return null;
    }

    @Override
    public void onDestroy() {
    }

}
