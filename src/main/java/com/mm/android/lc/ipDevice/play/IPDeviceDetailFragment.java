/*
 * Shows a device's id and type, lets the user copy the id to the clipboard, and goes back by
 * popping the fragment back stack. onCreate reads the argument bundle before onCreateView builds
 * the views through initView, so the text and the login-mode row's visibility depend on that
 * order. An optional PageLifecycleCallback, set only through newInstance, receives the class's
 * simple name when the view is created and when it is destroyed. The callback is dropped after the
 * destroy report.
 */
package com.mm.android.lc.ipDevice.play;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class IPDeviceDetailFragment extends BaseFragment {
    String deviceId;
    String deviceType;
    boolean useCompatibleMode;
    private CommonItem loginModeItem;
    private PageLifecycleCallback pageListener;

    /**
     * The listener is kept in a field, not in the bundle, so a fragment the framework re-creates
     * from its arguments alone has no callback and reports nothing.
     */
    public static IPDeviceDetailFragment newInstance(Bundle params, PageLifecycleCallback listener) {
        IPDeviceDetailFragment fragment = new IPDeviceDetailFragment();
        fragment.setArguments(params);
        fragment.pageListener = listener;
        return fragment;
    }

    /**
     * Puts deviceId on the clipboard as plain text with a null label. The success toast appears
     * only when the clipboard service was obtained.
     */
    public void copyDeviceId() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cmb) {
            cmb.setPrimaryClip(ClipData.newPlainText(null, deviceId));
            showToast(R.string.common_copy_success);
        }
    }

    public void initView(View v) {
        TextView deviceIdTex = (TextView) v.findViewById(R.id.tv_device_id);
        TextView deviceTypeTex = (TextView) v.findViewById(R.id.tv_device_type);
        ImageView copyButton = (ImageView) v.findViewById(R.id.device_copy_item);
        CommonTitle commonTitle = (CommonTitle) v.findViewById(R.id.title);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The isFastClick guard drops rapid repeat taps, so one burst of presses copies
                // and toasts once.
                if (ViewUtils2.isFastClick()) return;
                copyDeviceId();
            }
        });
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int item) {
                if (ViewUtils2.isFastClick()) return;
                // 0 is the left (back) button
                if (item == 0) {
                    // Pops only when an entry exists. With an empty back stack the title's back
                    // button does nothing here.
                    if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStack();
                    }
                }
            }
        });
        commonTitle.initView(R.drawable.play_module_common_title_back, 0, R.string.device_detail);

        deviceIdTex.setText(deviceId);
        deviceTypeTex.setText(deviceType);
        loginModeItem = (CommonItem) v.findViewById(R.id.device_login_mode_item);
        loginModeItem.setTitle(R.string.device_manager_device_login_mode);
        // The login-mode row is shown only when the arguments asked for compatible mode. Otherwise
        // it takes no layout space.
        loginModeItem.setVisibility(useCompatibleMode ? View.VISIBLE : View.GONE);
        loginModeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/DHDeviceModule/activity/DeviceLoginModeActivityPath")
                        .navigation(getActivity());
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false while detached leaves back handling to the host. Once attached, the
        // press is always consumed, even when the back stack is empty and nothing is popped.
        if (!isAdded()) {
            return false;
        }
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing keys leave the id and type null and the flag false, which initView shows as
            // empty text and a hidden login-mode row.
            deviceId = getArguments().getString("device_id");
            deviceType = getArguments().getString("deviceType");
            useCompatibleMode = getArguments().getBoolean("USE_COMPATIBALE_MODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ip_device_detail, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after the call means onPageDestroyed fires at most once. If the same
        // instance later recreates its view, no onPageCreated is reported either.
        if (pageListener != null) {
            pageListener.onPageDestroyed(getClass().getSimpleName());
            pageListener = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageListener != null) {
            pageListener.onPageCreated(getClass().getSimpleName());
        }
    }
}
