/*
 * Shows why an account cancellation could not go ahead, listing only the reasons passed in.
 * newInstance stores two flags: one for a bound device and one for an open-platform user. initView
 * shows the matching rows and renumbers a label when only the second reason applies. The back
 * button pops a fragment when the stack has more than one entry and otherwise finishes the
 * activity.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.usermodule.R;

public class CancellationFailedFragment extends BaseFragment {

    private CommonTitle titleBar;
    private RelativeLayout hasBindDeviceRow, openPlatformUserRow;
    private TextView numberTwoText;

    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.title);

        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.user_account_cancellation);

        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                if (id == 0) {   //返回
                    FragmentManager manager = getFragmentManager();

                    // 优先看他有没有上层的fragment(与下面的返回效果不同)
                    if (manager != null && manager.getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {    //没有就看软件界面需不需要pop
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            }
        });
    }


    public static CancellationFailedFragment newInstance(boolean hasBindDevice, boolean isOpenPlatformUser) {
        CancellationFailedFragment fragment = new CancellationFailedFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasBindDev", hasBindDevice);
        args.putBoolean("isOpenPlatformUser", isOpenPlatformUser);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        initTitleBar(view);

        hasBindDeviceRow = view.findViewById(R.id.has_bind_dev_rl);
        openPlatformUserRow = view.findViewById(R.id.is_open_platform_user_rl);
        numberTwoText = view.findViewById(R.id.num_two);

        // Without arguments, both rows keep their layout visibility. With arguments, each row is
        // shown only when its flag is true, and a missing key counts as false.
        Bundle args = getArguments();
        if(args != null) {
            boolean hasBindDevice = args.getBoolean("hasBindDev", false);
            boolean isOpenPlatformUser = args.getBoolean("isOpenPlatformUser", false);
            hasBindDeviceRow.setVisibility( hasBindDevice ? View.VISIBLE : View.GONE);
            openPlatformUserRow.setVisibility( isOpenPlatformUser ? View.VISIBLE : View.GONE);

            // When only the open-platform reason is present, the num_two label is set to "1.";
            // every other combination keeps the layout's text.
            if(!hasBindDevice && isOpenPlatformUser){
                numberTwoText.setText("1.");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root view gets no parent-derived layout
        // params at inflation time.
        View view = inflater.inflate(R.layout.user_module_account_cancellation_failed_fragment, null);

        initView(view);

        return view;
    }
}
