/*
 * Turns integer error codes into Android string resource ids and, through a Context, into text a
 * user can read. getErrorMessage calls getErrorResId and then resolves the id with
 * Context.getString, so both paths read the same switch table. The class keeps no fields, so its
 * methods need no setup and can be called in any order. Every path through the switch ends at one
 * return whose variable starts at a generic tip resource, so an unlisted code still yields a
 * resource id. Many codes share one message, so the code cannot be recovered from the returned id.
 */
package com.mm.android.mobilecommon.errors;

import android.content.Context;

import com.mm.android.mobilecommon.R;

/**
 * All members are static, so callers use the class without making an instance.
 */
public class ErrorMessages {

	/**
	 * Returns the message for errorCode by taking the id from getErrorResId and resolving it
	 * against the given Context. A null context returns an empty string before any lookup. Callers
	 * therefore get "" rather than an exception and must not treat empty text as a real message.
	 * For example, getErrorMessage(4, null) returns "" even though code 4 has its own resource.
	 */
	@Deprecated
    public static String getErrorMessage(int errorCode, Context context){
	    // Checked first because getString is an instance call on context, and without this guard a
	    // null context would throw a NullPointerException.
	    if (context == null) {
	        return "";
        }
		// getErrorResId returns either the initial tip resource or one assigned by a case, so the
		// id passed to getString is always a resource named in that switch.
		return context.getString(getErrorResId(errorCode));
	}
	/**
	 * Maps an error code to a string resource id with a single switch. The variable starts at the
	 * generic tip resource, and a matching case may overwrite it. Every case body ends in break,
	 * so mapped values never fall through into each other, and the order of cases has no effect on
	 * the result. Negative, unknown and gap codes such as 10, 2012 or 2026 keep the generic tip.
	 */
	@Deprecated
	public static int getErrorResId(int errorCode){
		// Starting value that survives for any code the switch leaves untouched, including the
		// listed codes whose case only breaks.
		int resId = R.string.mobile_common_bec_common_tip;
		// Codes come in number ranges, from single digits through the 2000s to 23000s, plus
		// 100001, and each range has gaps. A gap code matches no case and reaches default.
		switch (errorCode){
			// Code 0 alone maps to the ok resource, so showing this text for success gives a
			// positive message rather than the generic tip.
			case 0:
			    resId = R.string.mobile_common_bec_common_ok;
		    	break;
			// These six stacked labels assign nothing, so each keeps the generic tip. Without the
			// break below them they would fall into case 13 and show the auth-expire text instead.
			case 1:
			case 2:
			case 5:
			case 7:
			case 8:
			case 9:
		    	break;
			// Code 13 and code 2031 select the same auth-expire resource.
			case 13:
			    resId = R.string.mobile_common_bec_common_auth_expire;
		    	break;
			case 3:
			    resId = R.string.mobile_common_bec_common_auth_error;
		    	break;
			case 4:
			    resId = R.string.common_no_authority;
		    	break;
			case 6:
			    resId = R.string.mobile_common_bec_common_precondition_failed;
		    	break;
			case 11:
			    resId = R.string.mobile_common_bec_common_timeout;
		    	break;
			case 12:
			    resId = R.string.mobile_common_bec_common_network_unusual;
		    	break;
			// Codes 2012 to 2014, 2016, 2017 and 2026 have no case in this range and return the
			// generic tip.
			case 2001:
			    resId = R.string.mobile_common_bec_user_name_exist;
		    	break;
			case 2002:
			    resId = R.string.mobile_common_bec_user_phone_exist;
		    	break;
			case 2003:
			    resId = R.string.mobile_common_bec_user_valid_error;
		    	break;
			// 2004 and 23024 share this resource. Likewise 2011 and 23023, 2019 and 23025, 2024
			// and 23022, and 2025 and 23021 each pair a 2000s code with a 23000s code on one
			// message.
			case 2004:
			    resId = R.string.mobile_common_bec_common_valid_send_failed;
		    	break;
			case 2005:
			    resId = R.string.mobile_common_bec_user_save_icon_failed;
		    	break;
			case 2006:
			    resId = R.string.mobile_common_bec_user_third_account_valid_failed;
		    	break;
			case 2007:
			    resId = R.string.mobile_common_bec_user_third_account_bind_others;
		    	break;
			// 2008 is one of three codes, with 22004 and 100001, that end on the account-freeze
			// resource.
			case 2008:
			    resId = R.string.mobile_common_bec_common_account_freeze;
		    	break;
			case 2009:
			    resId = R.string.mobile_common_bec_user_third_account_not_bind;
		    	break;
			case 2010:
			    resId = R.string.mobile_common_bec_common_password_error;
		    	break;
			case 2011:
			    resId = R.string.mobile_common_bec_common_valid_too_many;
		    	break;
			case 2015:
			    resId = R.string.mobile_common_bec_common_account_error;
		    	break;
			case 2018:
			    resId = R.string.mobile_common_bec_user_invalid_phone;
		    	break;
			case 2019:
			    resId = R.string.too_many_codes_sent_tip;
		    	break;
			case 2020:
			    resId = R.string.mobile_common_bec_dev_manager_cam_wifi_null;
		    	break;
			case 2021:
			    resId = R.string.mobile_common_bec_user_invalid_account;
		    	break;
			case 2022:
			    resId = R.string.mobile_common_bec_common_valid_expire;
		    	break;
			case 2023:
			    resId = R.string.mobile_common_bec_third_error;
		    	break;
			case 2024:
			    resId = R.string.too_many_invalid_code_attempts_tip;
		    	break;
			case 2025:
			    resId = R.string.mobile_common_bec_user_valid_is_expired;
		    	break;
			case 2027:
			    resId = R.string.mobile_common_bec_user_single_sign_error;
		    	break;
			// Like the single-digit codes above, 2028 only breaks and so keeps the generic tip.
			case 2028:
		    	break;
			// Listed before 2029 and 2030 out of numeric order. Because every case ends in break,
			// its position does not change what any code returns.
			case 2031:
			    resId = R.string.mobile_common_bec_common_auth_expire;
		    	break;
			case 2029:
			    resId = R.string.mobile_common_bec_request_frequency_limit_of_ip;
		    	break;
			case 2030:
			    resId = R.string.mobile_common_bec_request_frequency_limit_of_user;
		    	break;
			// In the 3000s, codes 3010, 3011, 3030, 3032, 3050 to 3053, 3059, 3065, 3066, 3068 and
			// 3070 have no case and fall to default.
			case 3001:
			    resId = R.string.mobile_common_bec_device_not_exist;
		    	break;
			case 3002:
			    resId = R.string.mobile_common_bec_device_regcode_error;
		    	break;
			case 3003:
			    resId = R.string.mobile_common_bec_device_add_by_yourself;
		    	break;
			case 3004:
			    resId = R.string.mobile_common_bec_device_project_not_match;
		    	break;
			case 3005:
			    resId = R.string.mobile_common_bec_device_not_added;
		    	break;
			case 3006:
			    resId = R.string.mobile_common_bec_device_add_by_other;
		    	break;
			case 3007:
			    resId = R.string.mobile_common_bec_device_share_info_error;
		    	break;
			case 3008:
			    resId = R.string.mobile_common_bec_device_update_channel_fail;
		    	break;
			case 3009:
			    resId = R.string.mobile_common_bec_device_offline;
		    	break;
			case 3012:
			    resId = R.string.mobile_common_bec_user_get_user_not_lorreno_user;
		    	break;
			case 3013:
			    resId = R.string.mobile_common_bec_media_play_cloud_build_not_complete;
		    	break;
			case 3014:
			    resId = R.string.mobile_common_bec_media_play_camera_version_not_support;
		    	break;
			case 3015:
			    resId = R.string.mobile_common_bec_live_share_update_end_time_failed;
		    	break;
			case 3016:
			    resId = R.string.mobile_common_bec_device_has_deleted;
		    	break;
			case 3017:
			    resId = R.string.mobile_common_bec_device_share_more_than_limit;
		    	break;
			case 3018:
			    resId = R.string.mobile_common_bec_add_device_valid_error;
		    	break;
			case 3019:
			    resId = R.string.mobile_common_bec_add_bind_device_error_tip;
		    	break;
			case 3020:
			    resId = R.string.mobile_common_bec_device_cloud_storage_card_not_exist;
		    	break;
			case 3021:
			    resId = R.string.mobile_common_bec_device_cloud_storage_card_charge_already;
		    	break;
			case 3022:
			    resId = R.string.mobile_common_bec_device_cloud_storage_card_expired;
		    	break;
			case 3023:
			    resId = R.string.mobile_common_bec_device_upgrade_address_error;
		    	break;
			case 3024:
			    resId = R.string.mobile_common_bec_device_upgrade_not;
		    	break;
			case 3025:
			    resId = R.string.ap_linkage_max_limit;                  //ap联动数量超过最大上限
		    	break;
			case 3026:
		    	resId = R.string.device_linkage_max_limit;              //设备联动数量超过最大上限
		        break;
			case 3027:
			    resId = R.string.mobile_common_bec_live_share_expire_time_invalid;
		    	break;
			case 3028:
			    resId = R.string.mobile_common_bec_device_no_link;
		    	break;
			case 3029:
			    resId = R.string.mobile_common_bec_cloud_storage_no_default;
		    	break;
			case 3031:
			    resId = R.string.add_device_commom_dev_more_than_ten_tip;
		    	break;
			case 3033:
			    resId = R.string.mobile_common_bec_device_unlock_no_more;
		    	break;
			case 3034:
			    resId = R.string.mobile_common_bec_dev_manager_snapkey_no_more;
		    	break;
			case 3035:
			    resId = R.string.mobile_common_bec_dev_manager_snapkey_times_over_limit;
		    	break;
			// 3036 reuses the account-error resource also chosen for 2015.
			case 3036:
			    resId = R.string.mobile_common_bec_common_account_error;
		    	break;
			case 3037:
			    resId = R.string.mobile_common_bec_report_for_bind_device_not_delete;
		    	break;
			case 3038:
			    resId = R.string.mobile_common_bec_report_rename_not_duplicate;
		    	break;
			case 3039:
			    resId = R.string.mobile_common_bec_report_third_pay_type_not_support;
		    	break;
			case 3040:
			    resId = R.string.mobile_common_bec_report_strategy_not_duplicate_get;
		    	break;
			case 3041:
			    resId = R.string.mobile_common_bec_report_strategy_not_exist;
		    	break;
			case 3042:
			    resId = R.string.mobile_common_bec_report_not_match;
		    	break;
			case 3043:
			    resId = R.string.mobile_common_bec_report_for_open_strategy_not_delete;
		    	break;
			case 3044:
			    resId = R.string.mobile_common_bec_report_name_not_match;
		    	break;
			case 3045:
			    resId = R.string.mobile_common_bec_report_not_exist;
		    	break;
			case 3046:
			    resId = R.string.mobile_common_bec_report_device_unbind_table;
		    	break;
			case 3047:
			    resId = R.string.mobile_common_bec_device_bind_other_account;
		    	break;
			case 3048:
			    resId = R.string.mobile_common_bec_device_locked;
		    	break;
			// Two labels share one body, so getErrorResId(3049) and getErrorResId(3054) both
			// return the plan-upper-limit resource. 23037 selects it too, while 3050 to 3053 get
			// the generic tip.
			case 3049:
			case 3054:
			    resId = R.string.mobile_common_bec_device_plan_upper_limit;
		    	break;
			case 3055:
			    resId = R.string.share_locked;
		    	break;
			case 3056:
			    resId = R.string.mobile_common_bec_device_upgrading_not_operate;
		    	break;
			case 3057:
			    resId = R.string.mobile_common_bec_device_uninitialized;
		    	break;
			case 3058:
			    resId = R.string.mobile_common_bec_device_initial_failed;
		    	break;
			case 3060:
			    resId = R.string.mobile_common_bec_device_ring_is_usering;
		    	break;
			case 3061:
			    resId = R.string.mobile_common_bec_device_ring_repeat;
		    	break;
			case 3062:
			    resId = R.string.mobile_common_bec_device_vendor_invalid;
		    	break;
			case 3063:
			    resId = R.string.mobile_common_add_device_balck_list_error;
		    	break;
			case 3064:
			    resId = R.string.mobile_common_add_device_model_balck_list_error;
		    	break;
			case 3067:
			    resId = R.string.mobile_common_device_not_support_record_streamset;
		    	break;
			case 3069:
			    resId = R.string.has_apply_share_ing;
		    	break;
			case 3071:
			    resId = R.string.device_low_batter_mode;
		    	break;
			case 3072:
			    resId = R.string.device_setting_takes_effect_after_online;
		    	break;
			// Of the 4000s only 4001 and 4003 are mapped, so 4002 returns the generic tip.
			case 4001:
			    resId = R.string.mobile_common_bec_message_page_size_too_big;
		    	break;
			case 4003:
			    resId = R.string.mobile_common_bec_message_no_more;
		    	break;
			case 5001:
			    resId = R.string.mobile_common_bec_record_cloud_storage_not_found;
		    	break;
			// Same device-deleted resource as 3016.
			case 5002:
			    resId = R.string.mobile_common_bec_device_has_deleted;
		    	break;
			case 5003:
			    resId = R.string.mobile_common_bec_record_share_limit;
		    	break;
			case 8003:
			    resId = R.string.mobile_common_bec_ap_device_offline;
		    	break;
			// Friend codes 9002, 9003, 9006 and 9007 have no case and return the generic tip.
			case 9001:
			    resId = R.string.mobile_common_bec_friend_no_found;
		    	break;
			case 9004:
			    resId = R.string.mobile_common_bec_friend_save_friend_failed;
		    	break;
			case 9005:
			    resId = R.string.mobile_common_bec_friend_already_added;
		    	break;
			case 9008:
			    resId = R.string.mobile_common_bec_friend_add_not_exists;
		    	break;
			// 9009 returns the same already-added resource as 9005.
			case 9009:
			    resId = R.string.mobile_common_bec_friend_already_added;
		    	break;
			case 9010:
			    resId = R.string.mobile_common_bec_friend_add_invalidate_refuse;
		    	break;
			case 10001:
			    resId = R.string.add_device_init_failed_tip;
		    	break;
			case 10002:
			    resId = R.string.mobile_common_bec_discovery_live_activity_not_exist;
		    	break;
			case 10003:
			    resId = R.string.mobile_common_bec_discovery_live_activity_no_more;
		    	break;
			case 10004:
			    resId = R.string.mobile_common_bec_discovery_live_detail_comment_not_comment_info;
		    	break;
			case 10005:
			    resId = R.string.mobile_common_bec_discovery_live_detail_comment_no_more;
		    	break;
			case 10006:
		    	resId = R.string.mobile_common_bec_discovery_live_activity_source_not_exist;
		    	break;
			case 10007:
			    resId = R.string.mobile_common_device_encrypt_permisson;
		    	break;
			case 11016:
			    resId = R.string.device_creat_debug_over_max;
		    	break;
			case 12001:
			    resId = R.string.mobile_common_bec_request_params_format_error;
		    	break;
			case 12002:
			    resId = R.string.mobile_common_bec_request_method_not_support_error;
		    	break;
			case 12003:
			    resId = R.string.mobile_common_bec_request_illegal_content_type;
		    	break;
			case 12005:
			    resId = R.string.mobile_common_bec_request_content_length_not_exist;
		    	break;
			case 12006:
			    resId = R.string.mobile_common_bec_device_not_bind_or_channel_not_exist;
		    	break;
			case 12317:
			    resId = R.string.splash_probation_end;
		    	break;
			// Group codes run 13000 to 13005 but skip 13004, which reaches default.
			case 13000:
			    resId = R.string.group_add_bec_not_synchro;
		    	break;
			case 13001:
			    resId = R.string.group_add_bec_name_exist;
		    	break;
			case 13002:
			    resId = R.string.group_add_bec_group_not_exist;
		    	break;
			case 13003:
			    resId = R.string.group_add_bec_channel_not_in_group;
		    	break;
			case 13005:
			    resId = R.string.group_add_bec_group_max;
		    	break;
			case 14009:
			    resId = R.string.common_wakeup_failed;
		    	break;
			case 14010:
			    resId = R.string.mobile_common_bec_upgrade_failed;
		    	break;
			case 14200:
			    resId = R.string.mobile_common_bec_live_share_exist;
		    	break;
			case 14300:
			    resId = R.string.mobile_common_bec_device_custom_encryption;
		    	break;
			case 14600:
			    resId = R.string.mobile_common_bec_add_family_face_limit;
		    	break;
			case 14700:
			    resId = R.string.mobile_common_bec_no_such_medium_error;
		    	break;
			// Shares the account-freeze resource with 2008 and 100001.
			case 22004:
			    resId = R.string.mobile_common_bec_common_account_freeze;
		    	break;
			case 22005:
			    resId = R.string.mobile_common_bec_terminal_locked;
		    	break;
			case 23002:
			    resId = R.string.mobile_common_bec_account_phone_exist;
		    	break;
			case 23003:
			    resId = R.string.mobile_common_bec_account_email_exist;
		    	break;
			case 23004:
			    resId = R.string.mobile_common_bec_account_phone_error;
		    	break;
			case 23005:
			    resId = R.string.mobile_common_bec_account_email_error;
		    	break;
			case 23006:
			    resId = R.string.mobile_common_bec_account_password_error;
		    	break;
			case 23007:
			    resId = R.string.mobile_common_bec_account_phone_bind;
		    	break;
			case 23008:
			    resId = R.string.mobile_common_bec_account_email_bind;
		    	break;
			// 23009 reuses the save-icon-failed resource of 2005.
			case 23009:
			    resId = R.string.mobile_common_bec_user_save_icon_failed;
		    	break;
			// 23010, 23011 and 23017 all select the operate-failed-try-again resource, which is a
			// different id from the generic tip.
			case 23010:
			    resId = R.string.device_common_operate_fail_try_again;
		    	break;
			case 23011:
			    resId = R.string.device_common_operate_fail_try_again;
		    	break;
			case 23012:
			    resId = R.string.mobile_common_bec_third_not_bind_account;
		    	break;
			case 23013:
			    resId = R.string.mobile_common_bec_third_phone_bind;
		    	break;
			case 23014:
			    resId = R.string.mobile_common_bec_third_email_bind;
		    	break;
			case 23015:
			    resId = R.string.mobile_common_bec_third_phone_exist;
		    	break;
			case 23016:
			    resId = R.string.mobile_common_bec_third_email_exist;
		    	break;
			case 23017:
			    resId = R.string.device_common_operate_fail_try_again;
		    	break;
			case 23018:
			    resId = R.string.mobile_common_bec_third_exist;
		    	break;
			// 23019 reuses the third-error resource of 2023.
			case 23019:
			    resId = R.string.mobile_common_bec_third_error;
		    	break;
			case 23020:
			    resId = R.string.invalid_code_tip;
		    	break;
			case 23021:
			    resId = R.string.mobile_common_bec_user_valid_is_expired;
		    	break;
			case 23022:
			    resId = R.string.too_many_invalid_code_attempts_tip;
		    	break;
			case 23023:
			    resId = R.string.mobile_common_bec_common_valid_too_many;
		    	break;
			case 23024:
			    resId = R.string.mobile_common_bec_common_valid_send_failed;
		    	break;
			case 23025:
			    resId = R.string.too_many_codes_sent_tip;
		    	break;
			// 23026 and 23027 both select the account-is-none resource.
			case 23026:
			    resId = R.string.mobile_common_bec_account_is_none;
		    	break;
			case 23027:
			    resId = R.string.mobile_common_bec_account_is_none;
		    	break;
			case 23028:
			    resId = R.string.mobile_common_bec_account_single_account;
		    	break;
			case 23030:
			    resId = R.string.mobile_common_bec_media_play_is_talking;
		    	break;
			case 23036:
			    resId = R.string.mobile_common_bec_face_check_exceed_allow;
		    	break;
			case 23037:
			    resId = R.string.mobile_common_bec_device_plan_upper_limit;
		    	break;
			case 23038:
			    resId = R.string.mobile_common_bec_request_time_album_no_power;
		    	break;
			case 23039:
			    resId = R.string.mobile_common_bec_request_time_album_no_free_set_meal;
		    	break;
			case 23040:
			    resId = R.string.mobile_common_bec_request_time_album_already_open_free_set_meal;
		    	break;
			case 23041:
			    resId = R.string.mobile_common_bec_request_time_album_no_open_set_meal;
		    	break;
			case 23042:
			    resId = R.string.mobile_common_bec_request_time_album_set_meal_expire;
		    	break;
			case 23043:
			    resId = R.string.mobile_common_bec_request_time_album_no_face_libary;
		    	break;
			case 23044:
			    resId = R.string.mobile_common_bec_request_invalid_file_token;
		    	break;
			case 23045:
			    resId = R.string.mobile_common_bec_request_file_upload;
		    	break;
			case 23046:
			    resId = R.string.mobile_common_bec_request_file_all_upload;
		    	break;
			case 23047:
			    resId = R.string.mobile_common_bec_request_file_delete_failed;
		    	break;
			case 23048:
			    resId = R.string.mobile_common_bec_request_file_grant_failed;
		    	break;
			case 23049:
			    resId = R.string.mobile_common_bec_request_file_token_time_limit;
		    	break;
			case 23050:
			    resId = R.string.mobile_common_bec_request_not_found_file;
		    	break;
			case 23051:
			    resId = R.string.mobile_common_bec_request_device_add_limit;
		    	break;
			case 23052:
			    resId = R.string.mobile_common_bec_face_already_exist;
		    	break;

			// Highest mapped code, so values between 23052 and 100001 and above 100001 have no
			// case and return the generic tip.
			case 100001:
			    resId = R.string.mobile_common_bec_common_account_freeze;
		    	break;
			// Leaves resId unchanged; any assignment here would replace the generic tip for every
			// unlisted code, gap codes included.
			default:
		    	break;
		}
		// Single exit point returning whatever the last matching case assigned: 3054 returns the
		// plan-upper-limit resource, and 42 returns the generic tip.
		return resId;
	}
}
