/*
 * Shows one category tab in the left column of the device-type chooser. create inflates the tab
 * layout, initLayoutParams sizes it from the screen size, and initViews finds the title view.
 * updateUI writes the bound string into the title. A click notifies the listener and then colours
 * this tab as selected.
 */
package com.mm.android.deviceaddmodule.views.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.views.roll.BaseViewHolder;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class TypeChooseLeftTabHolder extends BaseViewHolder<String,String> {
    static final String TAG = "LC_ui_DeviceAddModule_"+ TypeChooseLeftTabHolder.class.getSimpleName();

    TextView titleView;

    public TypeChooseLeftTabHolder(View view, int viewtype, Context context) {
        super(view, viewtype, context);
    }

    public static TypeChooseLeftTabHolder create(ViewGroup viewGroup, LayoutInflater inflater, int viewType, Context context) {
        View itemView = inflater.inflate(R.layout.list_item_add_devices_left_tab, viewGroup, false);
        return new TypeChooseLeftTabHolder(itemView, viewType, context);
    }

    @Override
    protected void onItemClick() {
        // The highlight is applied only when a listener is set. Nothing here resets previously
        // highlighted tabs, so another part of the code has to restore their colours.
        if(null!=listener){
            listener.onItemClick(this);
            titleView.setTextColor(context.getResources().getColor(R.color.c10));
            itemView.setBackgroundResource(R.color.c43);
        }
    }

    @Override
    public void initLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Worked example: a 1920 × 1080 screen gives 1920 / 11 = 174 plus 15 = 189 px high, and
        // 1080 / 4 = 270 px wide.
        int itemHight = ViewUtils2.getScreenHeight(context)/11;
        int itemWidth = ViewUtils2.getScreenWidth(context)/4;
        LogUtils.log(TAG, "initLayoutParams,itemHeight == "+itemHight+" ,itemWidth == "+itemWidth);
        layoutParams.height = itemHight+15;
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_left_tab_title);
    }

    @Override
    protected void updateUI() {
        LogUtils.log(TAG, "title updateUI start"+",left tab title == "+(null==data?"null":data));
        // A null title leaves the previous text in place rather than clearing it.
        if(null != data){
            titleView.setText(data);
        }
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected void onBindExtra(String s) {

    }

    @Override
    protected boolean isSameItem(String s, String t1) {
        // Always false, so no two tabs are ever treated as the same item.
        return false;
    }
}
