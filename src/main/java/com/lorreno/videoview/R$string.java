package com.lorreno.videoview;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * Java copies the number into each class that reads it, so changing a value here has no effect on
 * those classes until they are recompiled.
 */
public final class R$string {

	/**
	 * Declaration order does not follow numeric order. Code reads each id by its field name, so
	 * fields can be reordered or regrouped freely. The ids shown are all distinct, and any new
	 * field must also keep its value unique.
	 */
	public final static int media_play_invert = 2131823776;
	public final static int media_play_linkage_video_setting = 2131823777;
	public final static int media_play_motion_area_clear_tip = 2131823778;
	public final static int media_play_motion_area_guide = 2131823779;
	/**
	 * This field and the next hold smaller values (2131823774 and 2131823775) than the two fields
	 * above them (2131823776 and 2131823777). The ids are assigned by name, not by where the field
	 * is declared.
	 */
	public final static int media_play_human_motion_area_guide_tip = 2131823774;
	public final static int media_play_human_motion_area_non_detection = 2131823775;
	public final static int media_play_motion_area_tip = 2131823781;

	/**************************Message**********************************/
	public static final int message_content_db10_low_power=2131823790;
	/**
	 * The two low-power fields and the data-error field take the consecutive values 2131823791 to
	 * 2131823793. The related alarm-linkage ids, 2131823786 to 2131823789, are declared after
	 * them.
	 */
	public static final int message_content_low_power_of_alkelec=2131823791;
	public static final int message_content_low_power_of_litelec=2131823792;
	public static final int message_data_error=2131823793;//数据解析出错
	public static final int message_delete_a_message_popup=2131823794;//删除一条消息！
	public static final int message_all_messages_marked_as_read =2131823788;//全部标记为已读
	public static final int message_alarm_linkage_camera = 2131823786;
	public static final int message_alarm_linkage_goto_preview = 2131823787;
	public static final int message_back = 2131823789;
	// 消息相关
	public static final int message_filter_package = 2131823796;
	/**
	 * 2131823798 is not used by any field in this class, so the message_message group is not a
	 * gap-free range.
	 */
	public static final int message_linkage_turinoffalarmaudiofailed=2131823797;
	public static final int message_message_deletefailed=2131823799;//删除消息失败！
	public static final int message_message_emptymsg=2131823800;//当前为空
	public static final int message_message_godetail=2131823801;
	public static final int message_message_initfailed=2131823802;//消息初始化失败
	public static final int message_message_list_newmsgandclickedupdate= 2131823803;
	public static final int message_message_nomoremsg=2131823804;//没有更多消息
	public static final int message_message_receive_cloud_strategy = 2131823805; //云存储服务到期
	public static final int message_message_receiveauthoritydevice = 2131823806; //收到授权设备信息
	public static final int message_message_receivesharedap = 2131823807; //收到设备信息
	public static final int message_message_receiveshareddevice =2131823808;
	public static final int message_message_videomsg=2131823809;
	public static final int message_moudle_cloudalbum= 2131823823;

	public static final int message_msgtype_abnormal_airquality= 2131823824;
	public static final int message_msgtype_abnormal_high_hum=2131823825;
	public static final int message_msgtype_abnormal_high_tem=2131823826;
	public static final int message_msgtype_abnormal_low_hum=2131823827;
	public static final int message_msgtype_abnormal_low_tem=2131823828;
	public static final int message_msgtype_alarmpir=2131823829;
	public static final int message_msgtype_apshare=2131823830;
	public static final int message_msgtype_beopeneddoor=2131823831;
	public static final int message_msgtype_checkalarm= 2131823832;
	public static final int message_msgtype_checkalarmcontent =2131823833;
	public static final int message_msgtype_deviceoffline=2131823834;
	public static final int message_msgtype_deviceonline=2131823835;
	public static final int message_msgtype_deviceshare=2131823836;
	public static final int message_msgtype_devicetransferfrom=2131823837;
	public static final int message_msgtype_faultalarm=2131823838;
	/**
	 * The objectmoved id (2131823844) is declared among the ids 2131823838 to 2131823843 rather
	 * than in numeric position. No code should assume neighbouring fields differ by one.
	 */
	public static final int message_msgtype_objectmoved =2131823844; //有物体被移动
	public static final int message_msgtype_humandetect=2131823839;
	public static final int message_msgtype_magnetomeralarm=2131823840;
	public static final int message_msgtype_movealarm=2131823841;
	public static final int message_msgtype_nomovealarm=2131823842;
	public static final int message_msgtype_nozigbeeair=2131823843;
	public static final int message_msgtype_opendoorabnormal=2131823845;
	public static final int message_msgtype_packageexpirationcontent=2131823846;
	public static final int message_msgtype_packageexpirationtitle=2131823847;
	/**
	 * The doorbell id (2131823850) is declared before the two phone-alarm ids, 2131823848 and
	 * 2131823849, which are numerically lower.
	 */
	public static final int message_msgtype_pressthedoor =2131823850; //有人按了门铃
	public static final int message_msgtype_phone_alarm_strategy_expire = 2131823848;
	public static final int message_msgtype_phone_alarm_time_strategy_expire = 2131823849;
	public static final int message_msgtype_relationshipover=2131823851;
	public static final int message_msgtype_sensorabnormal=2131823852;
	public static final int message_msgtype_smokealarm=2131823853;
	public static final int message_msgtype_smokealarmcontent=2131823854;
	public static final int message_msgtype_unbindcontent=2131823855;
	public static final int message_msgtype_unbindtitle=2131823856;
	public static final int message_msgtype_unknownalarm=2131823857;
	public static final int message_msgtype_urgencyalarm=2131823858;
	public static final int message_msgtype_videomotion=2131823859; //有物体在移动
	public static final int message_msgtype_videomsg=2131823860;

	public static final int message_msgtype_wateralarm=2131823861;
	public static final int message_msgtype_wateralarmcontent=2131823862;
	public static final int message_msgtype_wirelessdevlowpower =2131823863; //电池电量低
	//消息中心tab
	public static final int message_module_message_center_lorreno_shop=2131823817;//商城
	public static final int message_module_message_center_lorreno_tip=2131823818;//去看看！去看看！

	/**
	 * The message_module ids run from 2131823810 to 2131823822 but are declared roughly in
	 * reverse. The two shop-tab ids above, 2131823817 and 2131823818, fall inside that same range.
	 */
	public static final int message_module_system=2131823820;
	public static final int message_module_personal=2131823819;
	public static final int message_module_lorreno_shop_website_func= 2131823816;
	public static final int message_module_lorreno_shop_website_dvl= 2131823815;
	public static final int message_module_lorreno_shop_website=2131823814;
	public static final int message_module_deal_over_time=2131823811;
	public static final int message_module_deal_done=2131823810;
	public static final int message_module_humidity_too_high=2131823812;
	public static final int message_module_humidity_too_low=2131823813;
	public static final int message_module_temperature_too_high=2131823821;
	public static final int message_module_temperature_too_low=2131823822;

	public static final int message_niceday_msgtip=2131823864;
	public static final int message_no_message_yet=2131823865;//暂无信息
	public static final int message_no_unread_messages=2131823866;

	public static final int message_personalpush_clickbuycloudstorage = 2131823884;
	public static final int message_personalpush_clickbuyshareplan = 2131823885;

	/**
	 * The delete-selected popup id (2131823795) sits next to the delete-one popup id (2131823794),
	 * even though the two fields are declared far apart.
	 */
	public static final int message_delete_selected_message_popup=2131823795;//删除选中的消息

	public static final int message_push_notifications_tips=2131823891;//您将不再收到消息推送

	public static final int message_pushconfig_timesettip=2131823894;//免打扰时间设置

	public static final int message_playback_no_image=2131823886;//无录像

	public static final int message_read_all = 2131823895;

	/**
	 * The security report ids cover 2131823897 to 2131823911. Within that range they are declared
	 * in no numeric order, for example recent_events (2131823910) comes before message_total
	 * (2131823903).
	 */
	public static final int message_security_report = 2131823897;
	public static final int message_security_report_daily_alerts = 2131823898;
	public static final int message_security_report_daily_events = 2131823899;
	public static final int message_security_report_recent_events = 2131823910;
	public static final int message_security_report_message_total = 2131823903;
	public static final int message_security_report_message_pet = 2131823902;
	public static final int message_security_report_message_other = 2131823901;
	public static final int message_security_report_no_message = 2131823904;
	public static final int message_security_report_summary_not_generate = 2131823911;
	public static final int message_security_report_no_summary = 2131823905;
	public static final int message_security_report_no_vip_popup = 2131823906;
	public static final int message_security_report_notification_switch_on_toast = 2131823909;
	public static final int message_security_report_notification_switch_off_toast = 2131823908;
	public static final int message_security_report_notification_switch_off_popup = 2131823907;
	public static final int message_security_report_meassage_cannot_filter = 2131823900;

	public static final int message_report_subtitle = 2131823896;
	//消息
	public static final int message_tab_alarm = 2131823920;
	//系统
	public static final int message_tab_system = 2131823921;
	/**
	 * The message_title ids cover 2131823922 to 2131823935 and are declared out of numeric order.
	 * 2131823924 is not assigned to any field here.
	 */
	public static final int message_title_battery_abnormal = 2131823922;//电池异常
	public static final int message_title_malicious_open_the_door= 2131823928;//恶意开门
	public static final int message_title_opend_by_the_key= 2131823929;//钥匙开门
	public static final int message_title_upper_limit_of_push= 2131823934;//今日推送达到上限
	public static final int message_title_someone_gohome= 2131823930;//有人回家了
	public static final int message_title_someone_wandering_outerside_the_door= 2131823933;//有人在门口徘徊
	public static final int message_title_someone_try_to_open_the_door= 2131823932;//有人尝试开门
	public static final int message_title_call_from_someone= 2131823923;//有人在呼叫你
	public static final int message_title_someone_is_intimidated= 2131823931;//有人在胁迫你
	public static final int message_title_wireless_signal= 2131823935;//无线信号异常
	public static final int message_title_low_power_of_equipment= 2131823927;//设备电量低
	public static final int message_title_fire_alarm= 2131823926;//火警警报
	public static final int message_title_electric_abnormal= 2131823925;//电量异常

	/**
	 * The wifi check group uses all eleven consecutive ids from 2131823937 to 2131823947, each
	 * exactly once. Each field's trailing comment shows the text it stands for.
	 */
	public static final int mine_tools_wifi_check=2131823937;//wifi检测
	public static final int mine_tools_wifi_check_connect_wifi = 2131823939;//连接的Wifi名称：
	public static final int mine_tools_wifi_check_connect_delay = 2131823938;//当前Wifi延迟:
	public static final int mine_tools_wifi_check_uploade = 2131823945;//上行速率检测:
	public static final int mine_tools_wifi_check_downloade = 2131823941;//下行速率检测:
	public static final int mine_tools_wifi_check_good = 2131823943;//良好
	public static final int mine_tools_wifi_check_warning = 2131823947;//较高
	public static final int mine_tools_wifi_check_waitting = 2131823946;//检测中
	public static final int mine_tools_wifi_check_failed = 2131823942;//检测失败
	public static final int mine_tools_wifi_check_tip = 2131823944;//wifi提示:
	public static final int mine_tools_wifi_check_disconnect = 2131823940;//未连接wifi

	/**************************AP arm**********************************/
	public final static int mobile_common_ap_arm_is_offline_tip = 2131823954; //联动中正在使用的Nvr已经离线，请重新设置Nvr后使用
	/**
	 * Together with the field above, the three AP arm ids are 2131823954 to 2131823956. They are
	 * numerically between mobile_common_always (2131823953) and mobile_common_ap_name
	 * (2131823957), even though they are declared in a separate section.
	 */
	public final static int mobile_common_ap_arm_offline_and_open_tip = 2131823955; //nvr打开联动后离线
	public final static int mobile_common_ap_arm_under_open_tip = 2131823956; //nvr未打开联动

	/**************************Common**********************************/
	public final static int mobile_common_add_device_balck_list_error = 2131823948;
	public final static int mobile_common_add_device_model_balck_list_error = 2131823949;
	public final static int mobile_common_allow_play_on_cellular_data = 2131823950;
	public final static int mobile_common_allow_play_on_cellular_data_explain = 2131823951;
	public final static int mobile_common_already_invite = 2131823952;
	public final static int mobile_common_always = 2131823953;
	public final static int mobile_common_armed = 2131823959;
	public final static int mobile_common_battery = 2131823961;
	/**
	 * Each mobile_common_bec field maps one outcome (an error, limit or status) to its text id.
	 * Callers choose the field; this class holds only the ids.
	 */
	public final static int mobile_common_bec_account_is_none = 2131823965;
	public final static int mobile_common_bec_account_single_account = 2131823970;
	public final static int mobile_common_bec_add_bind_device_error_tip = 2131823971;
	public final static int mobile_common_bec_ap_device_offline = 2131823974;
	public final static int mobile_common_bec_cloud_storage_no_default = 2131823976;
	public final static int mobile_common_bec_common_account_error = 2131823977;
	public final static int mobile_common_bec_common_account_exist = 2131823978;
	public final static int mobile_common_bec_common_account_freeze = 2131823979;
	public final static int mobile_common_bec_common_bad_request = 2131823982;
	public final static int mobile_common_bec_common_network_exception = 2131823985;
	public final static int mobile_common_bec_common_password_error = 2131823990;
	public final static int mobile_common_bec_device_cloud_storage_card_charge_already = 2131824009;
	public final static int mobile_common_bec_device_has_deleted = 2131824014;
	public final static int mobile_common_bec_device_initial_failed = 2131824015;
	public final static int mobile_common_bec_device_linkage_limit = 2131824016;
	public final static int mobile_common_bec_device_no_link = 2131824018;
	public final static int mobile_common_bec_device_not_added = 2131824019;
	public final static int mobile_common_bec_device_not_exist = 2131824021;
	public final static int mobile_common_bec_device_ring_is_usering = 2131824029;
	public final static int mobile_common_bec_discovery_live_activity_source_not_exist = 2131824043;
	public final static int mobile_common_bec_media_play_is_talking = 2131824059;
	public final static int mobile_common_bec_message_no_more = 2131824060;
	public final static int mobile_common_bec_no_such_medium_error = 2131824063;
	public final static int mobile_common_bec_record_cloud_storage_not_found = 2131824066;
	public final static int mobile_common_bec_report_for_bind_device_not_delete = 2131824069;
	public final static int mobile_common_bec_report_for_open_strategy_not_delete = 2131824070;
	public final static int mobile_common_bec_report_name_not_match = 2131824071;
	public final static int mobile_common_bec_report_not_exist = 2131824072;
	public final static int mobile_common_bec_third_phone_exist = 2131824106;
	public final static int mobile_common_ap_name = 2131823957;
	public final static int mobile_common_app_upgrade = 2131823958;
	public final static int mobile_common_at_home = 2131823960;
	public final static int mobile_common_bec_account_email_bind = 2131823962;
	public final static int mobile_common_bec_account_email_error = 2131823963;
	public final static int mobile_common_bec_account_email_exist = 2131823964;
	public final static int mobile_common_bec_account_password_error = 2131823966;
	public final static int mobile_common_bec_account_phone_bind = 2131823967;
	public final static int mobile_common_bec_account_phone_error = 2131823968;
	public final static int mobile_common_bec_account_phone_exist = 2131823969;
	public final static int mobile_common_bec_add_device_valid_error = 2131823972;
	public final static int mobile_common_bec_add_family_face_limit = 2131823973;
	public final static int mobile_common_bec_ap_linkage_limit = 2131823975;
	public final static int mobile_common_bec_common_auth_error = 2131823980;
	public final static int mobile_common_bec_common_auth_expire = 2131823981;
	public final static int mobile_common_bec_common_device_not_found = 2131823983;
	public final static int mobile_common_bec_common_invalid_account = 2131823984;
	public final static int mobile_common_bec_common_network_unusual = 2131823986;
	public final static int mobile_common_bec_common_not_found = 2131823987;
	public final static int mobile_common_bec_common_null_point = 2131823988;
	public final static int mobile_common_bec_common_ok = 2131823989;
	public final static int mobile_common_bec_common_precondition_failed = 2131823991;
	public final static int mobile_common_bec_common_server_error = 2131823992;
	public final static int mobile_common_bec_common_service_unavailable = 2131823993;
	public final static int mobile_common_bec_common_timeout = 2131823994;
	public final static int mobile_common_bec_common_tip = 2131823995;
	public final static int mobile_common_bec_common_unknown = 2131823996;
	public final static int mobile_common_bec_common_valid_code_is_limit = 2131823997;
	public final static int mobile_common_bec_common_valid_error = 2131823998;
	public final static int mobile_common_bec_common_valid_expire = 2131823999;
	public final static int mobile_common_bec_common_valid_limit = 2131824000;
	public final static int mobile_common_bec_common_valid_send_failed = 2131824001;
	public final static int mobile_common_bec_common_valid_too_many = 2131824002;
	public final static int mobile_common_bec_dev_manager_cam_wifi_null = 2131824003;
	public final static int mobile_common_bec_dev_manager_snapkey_no_more = 2131824004;
	public final static int mobile_common_bec_dev_manager_snapkey_times_over_limit = 2131824005;
	public final static int mobile_common_bec_device_add_by_other = 2131824006;
	public final static int mobile_common_bec_device_add_by_yourself = 2131824007;
	public final static int mobile_common_bec_device_bind_other_account = 2131824008;
	public final static int mobile_common_bec_device_cloud_storage_card_expired = 2131824010;
	public final static int mobile_common_bec_device_cloud_storage_card_not_exist = 2131824011;
	public final static int mobile_common_bec_device_cloud_storage_error_tip = 2131824012;
	public final static int mobile_common_bec_device_custom_encryption = 2131824013;
	public final static int mobile_common_bec_device_not_bind_or_channel_not_exist = 2131824020;
	public final static int mobile_common_bec_device_not_found = 2131824022;
	public final static int mobile_common_bec_device_not_unbind_device_form_mine = 2131824023;
	public final static int mobile_common_bec_device_offline = 2131824024;
	public final static int mobile_common_bec_device_plan_upper_limit = 2131824025;
	public final static int mobile_common_bec_device_project_not_match = 2131824026;
	public final static int mobile_common_bec_device_ring_repeat = 2131824030;
	public final static int mobile_common_bec_device_share_info_error = 2131824032;
	public final static int mobile_common_bec_device_share_more_than_limit = 2131824033;
	public final static int mobile_common_bec_device_unlock_no_more = 2131824035;
	public final static int mobile_common_bec_device_upgrade_address_error = 2131824037;
	public final static int mobile_common_bec_device_upgrade_not = 2131824038;
	public final static int mobile_common_bec_device_upgrading_not_operate = 2131824039;
	public final static int mobile_common_bec_device_vendor_invalid = 2131824040;
	public final static int mobile_common_bec_discovery_live_activity_not_exist = 2131824042;
	public final static int mobile_common_bec_discovery_live_detail_comment_no_more = 2131824044;
	public final static int mobile_common_bec_discovery_live_detail_comment_not_comment_info = 2131824045;
	public final static int mobile_common_bec_face_check_exceed_allow = 2131824047;
	public final static int mobile_common_bec_invite_tip = 2131824053;
	public final static int mobile_common_bec_operate_fail = 2131824064;
	public final static int mobile_common_bec_report_device_unbind_table = 2131824068;
	public final static int mobile_common_bec_report_not_match = 2131824073;
	public final static int mobile_common_bec_report_third_pay_type_not_support = 2131824077;
	public final static int mobile_common_bec_request_content_length_not_exist = 2131824078;
	public final static int mobile_common_bec_request_content_md5_error = 2131824079;
	public final static int mobile_common_bec_request_device_add_limit = 2131824080;
	public final static int mobile_common_bec_request_method_not_support_error = 2131824090;
	public final static int mobile_common_bec_request_not_found_file = 2131824091;
	public final static int mobile_common_bec_request_params_format_error = 2131824092;
	public final static int mobile_common_bec_request_time_album_already_open_free_set_meal = 2131824093;
	public final static int mobile_common_bec_request_time_album_no_face_libary = 2131824094;
	public final static int mobile_common_bec_request_time_album_no_free_set_meal = 2131824095;
	public final static int mobile_common_bec_request_time_album_no_open_set_meal = 2131824096;
	public final static int mobile_common_bec_request_time_album_no_power = 2131824097;
	public final static int mobile_common_bec_request_time_album_set_meal_expire = 2131824098;
	public final static int mobile_common_bec_terminal_locked = 2131824099;
	public final static int mobile_common_bec_third_error = 2131824102;
	public final static int mobile_common_bec_third_exist = 2131824103;
	public final static int mobile_common_bec_third_not_bind_account = 2131824104;
	public final static int mobile_common_bec_upgrade_failed = 2131824107;
	public final static int mobile_common_bec_user_get_user_not_exist = 2131824108;
	public final static int mobile_common_bec_user_get_user_not_lorreno_user = 2131824109;
	/**
	 * The device_locked id (2131824017) belongs numerically between device_linkage_limit
	 * (2131824016) and device_no_link (2131824018), but is declared much later.
	 */
	public final static int mobile_common_bec_device_locked = 2131824017;
	public final static int mobile_common_bec_user_invalid_account = 2131824110;
	public final static int mobile_common_bec_user_invalid_phone = 2131824111;
	public final static int mobile_common_bec_user_name_exist = 2131824112;
	public final static int mobile_common_bec_user_password_error = 2131824113;
	public final static int mobile_common_bec_user_phone_exist = 2131824114;
	public final static int mobile_common_bec_user_single_sign_error = 2131824116;
	public final static int mobile_common_bec_user_third_account_bind_others = 2131824117;
	public final static int mobile_common_bec_user_third_account_not_bind = 2131824118;
	public final static int mobile_common_bec_user_third_account_valid_failed = 2131824119;
	public final static int mobile_common_bec_user_valid_error = 2131824120;
	public final static int mobile_common_bec_user_valid_is_expired = 2131824121;
	public final static int mobile_common_bec_device_reply_repeat = 2131824028;
	public final static int mobile_common_bec_face_already_exist = 2131824046;
	public final static int mobile_common_bec_discovery_live_activity_no_more = 2131824041;
	public final static int mobile_common_bec_record_share_limit = 2131824067;
	public final static int mobile_common_bec_device_regcode_error = 2131824027;
	public final static int mobile_common_bec_device_share_account_locked = 2131824031;
	public final static int mobile_common_bec_device_uninitialized = 2131824034;
	public final static int mobile_common_bec_device_update_channel_fail = 2131824036;
	public final static int mobile_common_bec_live_share_exist = 2131824054;
	public final static int mobile_common_bec_live_share_expire_time_invalid = 2131824055;
	public final static int mobile_common_bec_live_share_update_end_time_failed = 2131824056;
	public final static int mobile_common_bec_media_play_camera_version_not_support = 2131824057;
	public final static int mobile_common_bec_media_play_cloud_build_not_complete = 2131824058;
	public final static int mobile_common_bec_message_page_size_too_big = 2131824061;
	public final static int mobile_common_bec_operate_success = 2131824065;
	public final static int mobile_common_bec_request_frequency_limit_of_ip = 2131824086;
	public final static int mobile_common_bec_request_frequency_limit_of_user = 2131824087;
	public final static int mobile_common_bec_request_file_all_upload = 2131824081;
	public final static int mobile_common_bec_request_file_delete_failed = 2131824082;
	public final static int mobile_common_bec_request_file_grant_failed = 2131824083;
	public final static int mobile_common_bec_request_file_token_time_limit = 2131824084;
	public final static int mobile_common_bec_request_file_upload = 2131824085;
	public final static int mobile_common_bec_request_illegal_content_type = 2131824088;
	public final static int mobile_common_bec_request_invalid_file_token = 2131824089;
	public final static int mobile_common_bec_report_strategy_not_exist = 2131824076;
	public final static int mobile_common_bec_third_email_exist = 2131824101;
	public final static int mobile_common_bec_third_email_bind = 2131824100;
	public final static int mobile_common_bec_third_phone_bind = 2131824105;
	public final static int mobile_common_bec_user_save_icon_failed = 2131824115;
	public final static int mobile_common_bec_report_strategy_not_duplicate_get = 2131824075;
	public final static int mobile_common_bec_report_rename_not_duplicate = 2131824074;
	public final static int mobile_common_bec_no_phone = 2131824062;
	/**
	 * The five friend ids take 2131824048 to 2131824052 and are declared in descending order from
	 * the second field onward.
	 */
	public final static int mobile_common_bec_friend_already_added=2131824050;
	public final static int mobile_common_bec_friend_no_found=2131824051;
	public final static int mobile_common_bec_friend_save_friend_failed=2131824052;
	public final static int mobile_common_bec_friend_add_not_exists=2131824049;
	public final static int mobile_common_bec_friend_add_invalidate_refuse=2131824048;

	/**
	 * From here the ids continue in rising order from 2131824122 without gaps, through
	 * mobile_common_device (2131824134).
	 */
	public final static int mobile_common_camera_usage_description=2131824122;
	public final static int mobile_common_cancel_invite = 2131824123;
	public final static int mobile_common_cellular = 2131824124;
	public final static int mobile_common_click_to_refresh=2131824125;//点击刷新
	public final static int mobile_common_common_ignore=2131824126;//忽略
	public final static int mobile_common_common_never_remind=2131824127;// 不再提醒
	public final static int mobile_common_confirm = 2131824128;
	public final static int mobile_common_copy=2131824129;
	public final static int mobile_common_custom_video_encryption=2131824130;

	public final static int mobile_common_data_loading=2131824131;// 数据加载中
	public final static int mobile_common_data_loading_more =2131824132;
	public final static int mobile_common_date = 2131824133;
	public final static int mobile_common_device = 2131824134;


}
