/*
 * Lists clean-record items with BaseQuickAdapter. Each row shows the formatted time, the mode, the
 * duration in minutes and an image. The area is shown in the measure unit stored in preferences.
 */
package com.mm.android.robot.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.clean.CleanModeItem;
import com.mm.android.robot.sweeper.AreaConverter;

public class RobotClearListAdapter extends BaseQuickAdapter<CleanModeItem, BaseViewHolder> {

    /**
     * Read once from SPUtils when the adapter is built, with square metres as the default, so a
     * unit changed later is seen only by a new adapter.
     */
    private final String areaUnit = SPUtils.getInstance().getString("robot_module_measure_unit", "squareMeter");

    public RobotClearListAdapter() {
        super(R.layout.item_robot_clear_record_recycler);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CleanModeItem item) {
        ImageView imageView = helper.getView(R.id.image);
        TextView titleTextView = helper.getView(R.id.title_text);
        TextView modeTextView = helper.getView(R.id.mode_text);
        TextView areaTextView = helper.getView(R.id.area_text);
        TextView timeTextView = helper.getView(R.id.time_length_text);
        TextView areaUnitTextView = helper.getView(R.id.area_unit_text);

        titleTextView.setText(item.getFormatTime());
        modeTextView.setText(item.getMode());
        areaTextView.setText(item.getAreaText());
        timeTextView.setText(item.getTimeLength() + "min");
        imageView.setImageResource(item.getBottomImageResource());

        // Runs after the plain area text is set, so that text stays only when the unit is neither
        // squareMeter nor squareFeet; in that case the unit label is left unchanged.
        updateAreaText(item, areaUnit, areaTextView, areaUnitTextView);
    }

    private void updateAreaText(CleanModeItem item, String unit, TextView areaTextView, TextView areaUnitTextView) {
        // Square metres shows the text as it is; square feet passes the same string through
        // AreaConverter.toSquareFeet.
        if (TextUtils.equals(unit, "squareMeter")) {
            areaTextView.setText(item.getAreaText());
            areaUnitTextView.setText("㎡");
        } else if (TextUtils.equals(unit, "squareFeet")) {
            areaTextView.setText(AreaConverter.toSquareFeet(item.getAreaText()));
            areaUnitTextView.setText("ft²");
        }
    }
}
