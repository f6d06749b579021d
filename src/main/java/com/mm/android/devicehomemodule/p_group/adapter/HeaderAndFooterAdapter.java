package com.mm.android.devicehomemodule.p_group.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.entity.device.DHGroup;

/**
 * The group list's adapter: one row per group showing its name; clicks and long presses go to
 * the listeners set on it.
 */
public class HeaderAndFooterAdapter extends BaseQuickAdapter<DHGroup, BaseViewHolder> {

    public HeaderAndFooterAdapter() {
        super(R.layout.group_list_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DHGroup item) {
        helper.setText(R.id.list_item, item.getGroupName());
    }
}
