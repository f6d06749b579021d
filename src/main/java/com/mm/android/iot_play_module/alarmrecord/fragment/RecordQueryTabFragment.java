/*
 * Switches the activity's content_fragment container between a cloud and a device record query
 * fragment. Each child is created once, with this fragment's arguments and a tag, and after that
 * is only shown or hidden. Switches come from CalendarIndex events delivered on the main thread,
 * and onViewCreated picks the first child shown. Activity results with two request codes are
 * passed on to the cloud child.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.calendar.CalendarIndex;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordQueryTabFragment extends BaseFragment {
    private View rootView;
    private Fragment deviceFragment;
    private Fragment cloudFragment;

    /**
     * Hides both children, then shows the cloud one or, on first use, creates and adds it. The
     * calendar is written into this fragment's own arguments bundle before it is handed over, so
     * it stays there for a device child created later. Committing while allowing state loss keeps
     * a switch after the state is saved from being rejected.
     */
    private void showCloudRecordQuery(Calendar calendar) {
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        hideFragments(beginTransaction, this.deviceFragment, this.cloudFragment);
        Fragment fragment = this.cloudFragment;
        if (fragment == null) {
            this.cloudFragment = new CloudRecordQueryFragment();
            Bundle arguments = getArguments();
            if (!(arguments == null || calendar == null)) {
                arguments.putSerializable("calendar", calendar);
            }
            this.cloudFragment.setArguments(arguments);
            beginTransaction.add(R.id.content_fragment, this.cloudFragment, "CloudRecordQueryFragment");
        } else {
            beginTransaction.show(fragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Mirror of showCloudRecordQuery for the device child, tagged DeviceRecordQueryFragment; the
     * calendar likewise goes into the shared arguments bundle.
     */
    private void showDeviceRecordQuery(Calendar selectedCal) {
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        hideFragments(ft, this.cloudFragment, this.deviceFragment);
        if (this.deviceFragment == null) {
            this.deviceFragment = new DeviceRecordQueryFragment();
            Bundle bundle = getArguments();
            if (bundle != null && selectedCal != null) {
                bundle.putSerializable("calendar", selectedCal);
            }
            this.deviceFragment.setArguments(bundle);
            ft.add(R.id.content_fragment, this.deviceFragment, "DeviceRecordQueryFragment");
        } else {
            ft.show(this.deviceFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides every non-null fragment; null entries, or a null transaction, are skipped.
     */
    private void hideFragments(FragmentTransaction transaction, Fragment... fragments) {
        for (Fragment f : fragments) {
            if (!(transaction == null || f == null)) {
                transaction.hide(f);
            }
        }
    }

    /**
     * Event ids other than the two record query ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(CalendarIndex calendarIndex) {
        if (calendarIndex.getIndex() == R.id.go_device_record_query) {
            showDeviceRecordQuery(calendarIndex.getCalendar());
        } else if (calendarIndex.getIndex() == R.id.go_cloud_record_query) {
            showCloudRecordQuery(calendarIndex.getCalendar());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cloudFragment == null) {
            return;
        }
        // Only these two request codes reach the cloud child; other codes, and all results before
        // that child exists, are dropped.
        if (requestCode == 17 || requestCode == 1) {
            cloudFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused across view recreations.
        if (rootView == null && getActivity() != null) {
            rootView = inflater.inflate(R.layout.iot_play_module_fragment_record_query_tab, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isDefaultShowCloud = true;
        Bundle argument = getArguments();
        if (argument != null && argument.containsKey("IS_DEFAULT_SHOW_CLOUD")) {
            isDefaultShowCloud = argument.getBoolean("IS_DEFAULT_SHOW_CLOUD");
        }
        // After recreation the children already exist in the activity's fragment manager, so the
        // fields are refilled by tag and the show methods reuse them instead of adding duplicates.
        if (getActivity() != null) {
            if (this.cloudFragment == null) {
                this.cloudFragment = getActivity().getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment");
            }
            if (this.deviceFragment == null) {
                this.deviceFragment = getActivity().getSupportFragmentManager().findFragmentByTag("DeviceRecordQueryFragment");
            }
        }
        // Cloud is shown only if the argument allows it, cloud storage is enabled in the function
        // config and the user is authorized; otherwise the device child is shown. Null is passed,
        // so no calendar is added to the arguments.
        if (!isDefaultShowCloud || !FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().isAuthorized())
            showDeviceRecordQuery(null);
        else
            showCloudRecordQuery(null);
    }
}
