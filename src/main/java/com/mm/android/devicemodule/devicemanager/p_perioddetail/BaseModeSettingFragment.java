/*
 * Shared base for the schedule editing screens. Subclasses create the presenter and say how a list
 * position is deleted. The presenter opens the time picker by calling setPeriodTime. The chosen
 * times come back to onPeriodSelected, which validates them through presenter.formatTime.
 * showDeleteMenu offers a delete and cancel sheet for one row, and getTimeSlices and isSlicesValid
 * expose the presenter's schedule to the host.
 */
package com.mm.android.devicemodule.devicemanager.p_perioddetail;

import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.ScheduleDataView;
import com.mm.android.devicemodule.devicemanager.constract.PeriodTimeView;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.BottomMenuDialog;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModeSettingFragment<T extends ScheduleDataView> extends BaseManagerFragment<T> implements PeriodTimeView, PeriodSelectDialog.OnPeriodSelectedListener {

    /**
     * Called when the delete item of showDeleteMenu's sheet is picked, with the row position
     * captured when the sheet opened.
     */
    abstract void deletePeriod(int position);

    @Override
    public void onPeriodSelected(int start1, int end1, int start2, int end2, BaseDialogFragment dialogFragment) {
        // formatTime returns an error code. For the two known codes, a message is shown and the
        // dialog stays open so the times can be corrected. Any other value, including null (the
        // literal-first equalsIgnoreCase returns false), dismisses the picker.
        String errorType = presenter.formatTime(start1, end1, start2, end2);
        if ("TIME_VALIDITY_END_TOO_LITTLE".equalsIgnoreCase(errorType)) {
            showMessage(R.string.device_manager_time_set_tenmin_error);
        } else if ("TIME_VALIDITY_END_LESS_THAN_START".equalsIgnoreCase(errorType)) {
            showMessage(R.string.device_manager_end_time_less_than_start);
        } else {
            dialogFragment.dismiss();
        }
    }

    @Override
    protected View getPopAnchor(View anchor) {
        // These screens have no pop anchor.
        return null;
    }

    public List<TimeSlice> getTimeSlices() {
        return presenter.getTimeSlices();
    }

    public boolean isSlicesValid() {
        return presenter.isScheduleValid();
    }

    /**
     * The sheet reads its buttons from the "BUTTON_KEY_LIST" argument. Delete is listed first and
     * cancel second, with a top margin on cancel.
     */
    public void showDeleteMenu(final int position) {
        ArrayList<CommonMenu4Lc> buttonsList = new ArrayList<CommonMenu4Lc>();
        CommonMenu4Lc deleteText = new CommonMenu4Lc();
        deleteText.setStringId(R.string.common_delete);
        deleteText.setColorId(R.color.c40);
        deleteText.setDrawId(R.drawable.device_module_greyline_btn);
        deleteText.setTextSize(getResources().getDimensionPixelSize(R.dimen.t3));
        buttonsList.add(deleteText);

        CommonMenu4Lc cancelText = new CommonMenu4Lc();
        cancelText.setStringId(R.string.common_cancel);
        cancelText.setColorId(R.color.c30);
        cancelText.setDrawId(R.drawable.device_module_greyline_btn);
        cancelText.setTextSize(getResources().getDimensionPixelSize(R.dimen.t3));
        cancelText.setMargins(0, getResources().getDimensionPixelSize(R.dimen.mobile_common_dp_10), 0, 0);
        buttonsList.add(cancelText);

        BottomMenuDialog bottomDialog = new BottomMenuDialog();
        bottomDialog.setOnClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onItemClick(CommonMenu4Lc commonMenu) {
                // Items are identified by their string id. Cancel, or any other item, does nothing
                // here.
                if (commonMenu.getStringId() == R.string.common_delete) {
                    deletePeriod(position);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUTTON_KEY_LIST", buttonsList);
        bottomDialog.setArguments(bundle);
        bottomDialog.show(getChildFragmentManager(), BottomMenuDialog.class.getSimpleName());
    }

    @Override
    public void setPeriodTime(int startHour, int startMinute, int endHour, int endMinute) {
        // Opens the picker with the given start and end times filled in. The picker reports back
        // to onPeriodSelected, and the child fragment manager ties its lifetime to this fragment.
        PeriodSelectDialog sliceSelector = new PeriodSelectDialog();
        sliceSelector.setOnPeriodSelectedListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BEGIN_HOUR", startHour);
        bundle.putInt("BEGIN_MINUTE", startMinute);
        bundle.putInt("END_HOUR", endHour);
        bundle.putInt("END_MINUTE", endMinute);
        bundle.putString("commonSelectDialogTitle", getString(R.string.device_manager_period));
        sliceSelector.setArguments(bundle);
        sliceSelector.show(getChildFragmentManager(), "PeriodSelectDialog");
    }
}
