/*
 * Turns unlock-usage records into rows with the user name, the unlock method and the time. convert
 * resolves the method text through getAuthTypeText, which maps an auth type code to a string
 * resource. An empty name falls back to an unknown-user label.
 */
package com.mm.android.blelockmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.UseRecordInfo;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class UnlockRecordAdapter2 extends CommonListAdapter<UseRecordInfo> {


	public UnlockRecordAdapter2(List<UseRecordInfo> datas, Context context) {
		super(R.layout.item_use_recond_list, datas, context);
	}

	/**
	 * Codes 1 to 14 each map to one string. Any other code, including 0 or a negative, returns the
	 * unknown-error string, which is also the starting value. For example, 9 returns
	 * ble_lock_user_record_auth_pwd_card.
	 */
	private int getAuthTypeText(int authType) {
		int resource = R.string.ble_lock_alarm_info_event_un_know_error;
		switch (authType) {
			case 1:
				resource = R.string.mobile_common_password;
				break;
			case 2:
				resource = R.string.device_manager_key_type_card;
				break;
			case 3:
				resource = R.string.device_manager_key_type_fingerprint;
				break;
			case 4:
				resource = R.string.ble_lock_user_record_auth_tmp_pwd;
				break;
			case 5:
				resource = R.string.ble_lock_key_face;
				break;
			case 6:
				resource = R.string.ble_lock_user_record_auth_ble;
				break;
			case 7:
				resource = R.string.electronic_sound;
				break;
			case 8:
				resource = R.string.ble_lock_user_record_auth_in_handle;
				break;
			case 9:
				resource = R.string.ble_lock_user_record_auth_pwd_card;
				break;
			case 10:
				resource = R.string.ble_lock_user_record_auth_pwd_finger;
				break;
			case 11:
				resource = R.string.ble_lock_user_record_auth_pwd_face;
				break;
			case 12:
				resource = R.string.ble_lock_user_record_auth_card_finger;
				break;
			case 13:
				resource = R.string.ble_lock_user_record_auth_card_face;
				break;
			case 14:
				resource = R.string.ble_lock_user_record_auth_finger_face;
				break;
			default:
				resource = R.string.ble_lock_alarm_info_event_un_know_error;
				break;
		}
		return resource;
	}

	@Override
	public void convert(ViewHolder holder, UseRecordInfo info, int position, ViewGroup parent) {
		TextView mUserName;
		TextView mTextView;
		TextView mTimeView;

		mUserName = (TextView) holder.getView(R.id.use_record_name);
		mTextView = (TextView) holder.getView(R.id.use_record_type);
		mTimeView = (TextView) holder.getView(R.id.use_record_time);
		if (info == null) {
			return;
		}

		// Holders are reused, so both divider states are set; only the last position hides it.
		if (position == getCount() - 1) {
			holder.getView(R.id.divider).setVisibility(View.GONE);
		} else {
			holder.getView(R.id.divider).setVisibility(View.VISIBLE);
		}
		// TextUtils.isEmpty treats a null name and an empty name alike, and both show the
		// unknown-user string.
		if (!TextUtils.isEmpty(info.getUserName())) {
			mUserName.setText(info.getUserName());
		} else {
			mUserName.setText(R.string.mobile_common_unknown_user);
		}

		mTextView.setText(getAuthTypeText(info.getAuthType()));
		// The long literal 1000l keeps the multiplication in long arithmetic, so an int time
		// cannot overflow.
		mTimeView.setText(BleUtils.formatTimestamp(info.getTime() * 1000l));

	}

}
