/*
 * Switches the record query screen between a cloud tab and a device tab, both added to the
 * activity's content_fragment container under fixed tags. IndexedCalendar events delivered on the
 * main thread pick a tab. The other tab is hidden, and the chosen one is shown, or created on
 * first use from this fragment's arguments plus an optional "calendar" date. On view creation the
 * tagged fragments are looked up first, so tabs that already exist are reused instead of added
 * again. The cloud tab opens first only when it is the default, cloud storage is enabled and the
 * user is authorized; otherwise the device tab opens.
 */
package com.mm.android.playmodule.alarmrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.calendar.IndexedCalendar;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordQueryTabFragment extends BaseFragment {

    private Fragment cloudFragment;
    private Fragment deviceFragment;

    private View rootView;

    private void showCloudTab(Calendar date) {
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Hides both tabs, including the target, so the show or add below decides what stays
        // visible in this single transaction.
        hideFragments(ft, deviceFragment, cloudFragment);
        if (cloudFragment == null) {
            cloudFragment = new CloudRecordQueryFragment();
            // The same arguments Bundle is passed on, so a date written into it stays in this
            // fragment's arguments and also reaches a tab created later.
            Bundle bundle = getArguments();
            if (bundle != null && date != null) {
                bundle.putSerializable("calendar",date);
            }
            cloudFragment.setArguments(bundle);
            ft.add(R.id.content_fragment, cloudFragment, "CloudRecordQueryFragment");
        } else {
            ft.show(cloudFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showDeviceTab(Calendar date) {
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Mirrors showCloudTab with the roles of the two tabs swapped.
        hideFragments(ft, cloudFragment, deviceFragment);
        if (deviceFragment == null) {
            deviceFragment = new DeviceRecordQueryFragment();
            Bundle bundle = getArguments();
            if (bundle != null && date != null) {
                bundle.putSerializable("calendar",date);
            }
            deviceFragment.setArguments(bundle);
            ft.add(R.id.content_fragment, deviceFragment, "DeviceRecordQueryFragment");
        } else {
            ft.show(deviceFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Skips null entries, so a tab that has not been created yet is simply ignored.
     */
    private void hideFragments(FragmentTransaction ft, Fragment... fragments) {
        for (Fragment fragment : fragments) {
            if (ft != null && fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(IndexedCalendar indexedCalendar) {
        // The index is compared with view ids; any other id changes nothing.
        if (indexedCalendar.getIndex() == R.id.go_device_record_query) {
            showDeviceTab(indexedCalendar.getDate());
        } else if (indexedCalendar.getIndex() == R.id.go_cloud_record_query) {
            showCloudTab(indexedCalendar.getDate());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 17 and 1 are forwarded, and only once the cloud tab exists.
        if (cloudFragment != null && (requestCode == 17 || requestCode == 1)) {
            cloudFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and the same instance is returned when the view is recreated.
        if (rootView == null && getActivity() != null) {
            rootView = inflater.inflate(R.layout.play_module_fragment_record_query_tab, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isCloudDefault = true;

        // The cloud tab is the default when the key is absent.
        if (getArguments() != null && getArguments().containsKey("IS_DEFAULT_SHOW_CLOUD")) {
            isCloudDefault = getArguments().getBoolean("IS_DEFAULT_SHOW_CLOUD");
        }
        if (getActivity() != null) {
            // After the activity is recreated, the tags find the restored tab fragments, so they
            // are reused rather than added a second time.
            if (cloudFragment == null) {
                cloudFragment = getActivity().getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment");
            }
            if (deviceFragment == null) {
                deviceFragment = getActivity().getSupportFragmentManager().findFragmentByTag("DeviceRecordQueryFragment");
            }
        }

        if (isCloudDefault && FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized()) {
            showCloudTab(null);
        } else {
            showDeviceTab(null);
        }
    }
}
