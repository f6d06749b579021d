/*
 * Shows a section header in the device-type chooser, labelled with the device type of the bound
 * DeviceTypeCardInfo. create inflates the header layout, and initLayoutParams sets its height to a
 * fifteenth of the screen height while keeping the layout's own width. initViews finds the title
 * view, and updateUI fills it.
 */
package com.mm.android.deviceaddmodule.views.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.entity.DeviceTypeCardInfo;
import com.mm.android.deviceaddmodule.views.roll.BaseViewHolder;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class TypeChooseTitleHolder extends BaseViewHolder<DeviceTypeCardInfo,String> {
    static final String TAG = "LC_ui_DeviceAddModule_"+ TypeChooseTitleHolder.class.getSimpleName();

    TextView titleView;

    public TypeChooseTitleHolder(View view, int viewtype, Context context) {
        super(view, viewtype, context);
    }

    public static TypeChooseTitleHolder create(ViewGroup viewGroup, LayoutInflater inflater, int viewType, Context context) {
        View itemView = inflater.inflate(R.layout.list_item_add_device_title_choose, viewGroup, false);
        return new TypeChooseTitleHolder(itemView, viewType, context);
    }

    @Override
    public void initLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Worked example: a 1920 px tall screen gives 1920 / 15 = 128 px, with the remainder
        // dropped by integer division.
        int itemHight = ViewUtils2.getScreenHeight(context)/15;
        LogUtils.log(TAG, "initLayoutParams,itemHeight == "+itemHight);
        layoutParams.height = itemHight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_typechoose_title);
    }

    @Override
    protected void updateUI() {
        // Logs the device type and shows it as the section title.
        LogUtils.log(TAG, "title updateUI start"+",mtitle == "+(null==data?"null": data.getDeviceType()));
        // The null check on titleView lets updateUI run safely before initViews. Null data leaves
        // the previous title in place.
        if (null != data && null != titleView) {
            titleView.setText(data.getDeviceType());
        }
    }
    @Override
    protected boolean isSelectable() {
        // Headers are marked selectable, but no onItemClick override is shown here, so selection
        // behaviour comes from the base holder.
        return true;
    }

    @Override
    protected void onBindExtra(DeviceTypeCardInfo item) {

    }

    @Override
    protected boolean isSameItem(DeviceTypeCardInfo deviceTypeCardInfo, DeviceTypeCardInfo t1) {
        // Always false, so no two headers are ever treated as the same item.
        return false;
    }
}
