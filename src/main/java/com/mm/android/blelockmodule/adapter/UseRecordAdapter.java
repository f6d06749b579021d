/*
 * Shows one row per lock user record, choosing the row's texts from the record's numeric codes.
 * When userId is 0, count selects the operation and index selects the key type. The detail line
 * then shows the key type alone, or the key type with the password or user name. When userId is
 * not 0, groupId selects which manager label is shown, and userId 1 versus any other value selects
 * login or exit.
 */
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

public class UseRecordAdapter extends CommonListAdapter<BleUserSlotInfo> {
    public UseRecordAdapter(List<BleUserSlotInfo> list, Context context) {
        super(R.layout.item_use_recond_list, list, context);
    }

    /**
     * Codes 0 to 3 map to add, delete, delete all and update, and any other code maps to the
     * unknown-error text. For example, 3 passes the first four checks and reaches the update
     * return, while 7 stops at the operation != 3 check.
     */
    private int getOperationResId(int operation) {
        if (operation == 0) {
            return R.string.ble_lock_user_record_add_user;
        }
        if (operation == 1) {
            return R.string.ble_lock_user_record_del_user;
        }
        if (operation == 2) {
            return R.string.ble_lock_user_record_del_all;
        }
        if (operation != 3) {
            return R.string.ble_lock_alarm_info_event_un_know_error;
        }
        return R.string.ble_lock_user_record_update_user;
    }

    /**
     * Maps key type codes 1 to 6 to password, card, fingerprint, temporary password, face and
     * Bluetooth, and maps 0, negatives and anything above 6 to the unknown-error text.
     */
    private int getKeyTypeResId(int keyType) {
        switch (keyType) {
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
    public void convert(ViewHolder viewHolder, BleUserSlotInfo bleUserSlotInfo, int position, ViewGroup viewGroup) {
        TextView nameView = (TextView) viewHolder.getView(R.id.use_record_name);
        TextView typeView = (TextView) viewHolder.getView(R.id.use_record_type);
        TextView timeView = (TextView) viewHolder.getView(R.id.use_record_time);
        // The views are looked up first, but a null record returns before any of them is written,
        // so the row keeps whatever text it last held.
        if (bleUserSlotInfo == null) {
            return;
        }
        // The divider is hidden only on the last row and is shown again explicitly on the others,
        // because rows are reused.
        if (position == getCount() - 1) {
            viewHolder.getView(R.id.divider).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.divider).setVisibility(View.VISIBLE);
        }
        if (bleUserSlotInfo.getUserId() == 0) {
            nameView.setText(getOperationResId(bleUserSlotInfo.getCount()));
            String keyTypeName = context.getString(getKeyTypeResId(bleUserSlotInfo.getIndex()));
            // A delete-all record (count 2) names only the key type and leaves out the user.
            if (bleUserSlotInfo.getCount() == 2) {
                typeView.setText(keyTypeName);
            } else if (TextUtils.isEmpty(bleUserSlotInfo.getPassword())) {
                typeView.setText(String.format(context.getString(R.string.ble_lock_user_record_content), keyTypeName, bleUserSlotInfo.getUserName()));
            } else {
                typeView.setText(String.format(context.getString(R.string.ble_lock_user_record_content), keyTypeName, bleUserSlotInfo.getPassword()));
            }
        } else {
            // A groupId other than 1 or 2 leaves nameView unchanged.
            if (bleUserSlotInfo.getGroupId() == 2) {
                nameView.setText(R.string.ble_lock_user_record_manager_app);
            } else if (bleUserSlotInfo.getGroupId() == 1) {
                nameView.setText(R.string.ble_lock_user_record_manager_local);
            }
            if (bleUserSlotInfo.getUserId() == 1) {
                typeView.setText(R.string.common_login);
            } else {
                typeView.setText(R.string.device_manager_exit);
            }
        }
        // The stored time is multiplied by 1000 as a long, so a value of 1000 becomes 1000000 ms;
        // the L suffix keeps the product from overflowing int.
        timeView.setText(BleUtils.formatTimestamp(bleUserSlotInfo.getTime() * 1000L));
    }
}
