/*
 * Shows AP unlock records in a simple list, where each row shows the record name, a key-type label
 * and the unlock time. Rows are filled by convert, which the shared list base class invokes.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.text.SimpleDateFormat;
import java.util.List;

public class UnlockRecordAdapter2 extends CommonListAdapter<ApUnlockRecordInfo> {

    public UnlockRecordAdapter2(List<ApUnlockRecordInfo> list, Context context) {
        super(R.layout.item_ap_unlock_record_list, list, context);
    }

    @Override
    public void convert(ViewHolder helper, ApUnlockRecordInfo item, int position, ViewGroup parent) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);

        // A null record leaves the row unchanged.
        if (item == null) {
            return;
        }
        tvName.setText(item.getName());
        // Only password, card and fingerPrint get a label, and any other key type shows an empty
        // type text.
        tvType.setText(item.getType() == DHDevice.KeyType.password ? context.getString(R.string.mobile_common_password) :
                item.getType() == DHDevice.KeyType.card ? context.getString(R.string.device_manager_key_type_card) :
                        item.getType() == DHDevice.KeyType.fingerPrint ? context.getString(R.string.device_manager_key_type_fingerprint) : "");

        // A new formatter is created on each bind with the default locale, so no formatter state
        // is shared between rows.
        SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        String formattime = formatter.format(item.getUnlockTime());
        tvTime.setText(formattime);
    }

}
