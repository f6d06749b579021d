package com.mm.android.blelockmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.BleUserSlotInfo;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

/**
 * Binds one user or slot record to a row: operation or login action, key type with detail, and the
 * time.
 */
public class UseRecordAdapter extends CommonListAdapter<BleUserSlotInfo> {
    public UseRecordAdapter(List<BleUserSlotInfo> list, Context context) {
        super(R.layout.item_use_recond_list, list, context);
    }

    /**
     * Maps the record's count field to an operation label: 0 add, 1 delete, 2 delete all, 3
     * update, anything else the unknown-error label.
     */
    private int getOperationResId(int i) {
        if (i == 0) {
            return R.string.ble_lock_user_record_add_user;
        }
        if (i == 1) {
            return R.string.ble_lock_user_record_del_user;
        }
        if (i == 2) {
            return R.string.ble_lock_user_record_del_all;
        }
        if (i != 3) {
            return R.string.ble_lock_alarm_info_event_un_know_error;
        }
        return R.string.ble_lock_user_record_update_user;
    }

    /**
     * Maps the record's index field to a key-type label, 1 to 6; 0, negatives and values above 6
     * fall to the unknown-error label.
     */
    private int getKeyTypeResId(int i) {
        switch (i) {
            case 1:
                return R.string.mobile_common_password;
            case 2:
                return R.string.device_manager_key_type_card;
            case 3:
                return R.string.device_manager_key_type_fingerprint;
            case 4:
                return R.string.ble_lock_user_record_auth_tmp_pwd;
            case 5:
                return R.string.ble_lock_key_face;
            case 6:
                return R.string.ble_lock_user_record_auth_ble;
            default:
                return R.string.ble_lock_alarm_info_event_un_know_error;
        }
    }

    @Override
    public void convert(ViewHolder viewHolder, BleUserSlotInfo bleUserSlotInfo, int i, ViewGroup viewGroup) {
        TextView textView = (TextView) viewHolder.getView(R.id.use_record_name);
        TextView textView2 = (TextView) viewHolder.getView(R.id.use_record_type);
        TextView textView3 = (TextView) viewHolder.getView(R.id.use_record_time);
        // The three views are looked up before this check, so a null record leaves whatever text
        // the recycled row already held.
        if (bleUserSlotInfo == null) {
            return;
        }
        // The last row hides its divider; since views are recycled, every other row must set it
        // visible again.
        if (i == getCount() - 1) {
            viewHolder.getView(R.id.divider).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.divider).setVisibility(View.VISIBLE);
        }
        // User id 0 marks a key operation record; any other id is a login or logout entry.
        if (bleUserSlotInfo.getUserId() == 0) {
            textView.setText(getOperationResId(bleUserSlotInfo.getCount()));
            String string = context.getString(getKeyTypeResId(bleUserSlotInfo.getIndex()));
            // Operation 2 (delete all) shows only the key type, with no user name or password.
            if (bleUserSlotInfo.getCount() == 2) {
                textView2.setText(string);
            } else if (TextUtils.isEmpty(bleUserSlotInfo.getPassword())) {
                textView2.setText(String.format(context.getString(R.string.ble_lock_user_record_content), string, bleUserSlotInfo.getUserName()));
            } else {
                textView2.setText(String.format(context.getString(R.string.ble_lock_user_record_content), string, bleUserSlotInfo.getPassword()));
            }
        } else {
            // Group ids other than 1 and 2 leave the name text unchanged from the recycled row.
            if (bleUserSlotInfo.getGroupId() == 2) {
                textView.setText(R.string.ble_lock_user_record_manager_app);
            } else if (bleUserSlotInfo.getGroupId() == 1) {
                textView.setText(R.string.ble_lock_user_record_manager_local);
            }
            if (bleUserSlotInfo.getUserId() == 1) {
                textView2.setText(R.string.common_login);
            } else {
                textView2.setText(R.string.device_manager_exit);
            }
        }
        // The record time is in seconds; it is scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        textView3.setText(BleUtils.formatTimestamp(bleUserSlotInfo.getTime() * 1000L));
    }
}
