/*
 * Maps names to fixed int identifiers, grouped by name prefix into media_play, message,
 * mine_tools, mobile_common, smart_scene, sweeper and a few smaller families. The class keeps no
 * state and declares no methods; reading a field yields its number and nothing else. Fields above
 * the smart_scene block are written in decimal and the rest in hexadecimal, yet every value lies
 * between 2131823774 (0x7f110c9e) and 2131825400 (0x7f1112f8). In many places declaration order
 * differs from numeric order, and some runs skip numbers, so no value should be computed from a
 * neighbor's by adding an offset.
 */
package com.lorreno.videoview;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * Java copies the number into each class that reads it, so changing a value here has no effect on
 * those classes until they are recompiled.
 * String resource identifiers covering smart scene and sweeper text, along
 * with the related status, storage, and summer time entries.
 */
public final class R$string {

	/**
	 * Within this media_play run the numbers follow the names in character order, not the order
	 * written. media_play_human_motion_area_guide_tip is declared fifth, but 'h' sorts before 'i',
	 * so it holds 2131823774, two below media_play_invert's 2131823776.
	 */
	public final static int media_play_invert = 2131823776;
	public final static int media_play_linkage_video_setting = 2131823777;
	public final static int media_play_motion_area_clear_tip = 2131823778;
	/**
	 * No field in this class holds 2131823780, the number between media_play_motion_area_guide and
	 * media_play_motion_area_tip. Stepping from one identifier to the next by adding one would
	 * land on that unused value.
	 */
	public final static int media_play_motion_area_guide = 2131823779;
	public final static int media_play_human_motion_area_guide_tip = 2131823774;
	/**
	 * This field holds 2131823775 because 'guide_tip' sorts before 'non_detection', which puts the
	 * two human motion entries at 2131823774 and 2131823775.
	 */
	public final static int media_play_human_motion_area_non_detection = 2131823775;
	public final static int media_play_motion_area_tip = 2131823781;

	/**************************Message**********************************/
	public static final int message_content_db10_low_power=2131823790;
	/**
	 * The two low power entries take 2131823791 and 2131823792, right after
	 * message_content_db10_low_power at 2131823790. 'db10' sorts before 'low', and 'alkelec' sorts
	 * before 'litelec' because 'a' precedes 'l'.
	 */
	public static final int message_content_low_power_of_alkelec=2131823791;
	public static final int message_content_low_power_of_litelec=2131823792;
	public static final int message_data_error=2131823793;//数据解析出错
	public static final int message_delete_a_message_popup=2131823794;//删除一条消息！
	/**
	 * Although it is written after the content, data and delete lines, this field takes
	 * 2131823788, below all of them, because 'all' sorts before 'content', 'data' and 'delete'.
	 * The alarm linkage pair at 2131823786 and 2131823787 comes earlier still, since 'ala'
	 * precedes 'all' at the third letter.
	 */
	public static final int message_all_messages_marked_as_read =2131823788;//全部标记为已读
	public static final int message_alarm_linkage_camera = 2131823786;
	public static final int message_alarm_linkage_goto_preview = 2131823787;
	/**
	 * message_back, at 2131823789, sits between message_all_messages_marked_as_read and the three
	 * content entries above, which hold 2131823790 to 2131823792.
	 */
	public static final int message_back = 2131823789;
	// 消息相关
	public static final int message_filter_package = 2131823796;
	/**
	 * This linkage entry is 2131823797 and the next field written is 2131823799. No field in this
	 * class holds 2131823798, so this run is not a dense sequence.
	 */
	public static final int message_linkage_turinoffalarmaudiofailed=2131823797;
	public static final int message_message_deletefailed=2131823799;//删除消息失败！
	public static final int message_message_emptymsg=2131823800;//当前为空
	public static final int message_message_godetail=2131823801;
	public static final int message_message_initfailed=2131823802;//消息初始化失败
	public static final int message_message_list_newmsgandclickedupdate= 2131823803;
	public static final int message_message_nomoremsg=2131823804;//没有更多消息
	/**
	 * The four receive entries run from 2131823805 to 2131823808 in the order written.
	 * 'receive_cloud' precedes 'receiveauthority' because the underscore, code 95, is below every
	 * lowercase letter; 'a' is 97.
	 */
	public static final int message_message_receive_cloud_strategy = 2131823805; //云存储服务到期
	public static final int message_message_receiveauthoritydevice = 2131823806; //收到授权设备信息
	public static final int message_message_receivesharedap = 2131823807; //收到设备信息
	public static final int message_message_receiveshareddevice =2131823808;
	/**
	 * The next number in the table after 2131823809 is 2131823823, not 2131823810. All thirteen
	 * numbers from 2131823810 to 2131823822 belong to the message_module fields declared after the
	 * message_msgtype block.
	 */
	public static final int message_message_videomsg=2131823809;
	/**
	 * message_moudle_cloudalbum holds 2131823823, just past the message_module run, because at the
	 * third letter of that word 'd' sorts before 'u'.
	 */
	public static final int message_moudle_cloudalbum= 2131823823;

	/**
	 * Between them, the message_msgtype fields hold every number from 2131823824 to 2131823863,
	 * each exactly once. They are compile-time constant variables, so a switch may use them as
	 * case labels, but two of them with the same value in one switch would not compile.
	 */
	public static final int message_msgtype_abnormal_airquality= 2131823824;
	public static final int message_msgtype_abnormal_high_hum=2131823825;
	public static final int message_msgtype_abnormal_high_tem=2131823826;
	public static final int message_msgtype_abnormal_low_hum=2131823827;
	public static final int message_msgtype_abnormal_low_tem=2131823828;
	public static final int message_msgtype_alarmpir=2131823829;
	public static final int message_msgtype_apshare=2131823830;
	public static final int message_msgtype_beopeneddoor=2131823831;
	/**
	 * A name that is a prefix of another sorts first. So checkalarm is 2131823832 and
	 * checkalarmcontent is 2131823833, and the smokealarm and wateralarm pairs follow the same
	 * rule.
	 */
	public static final int message_msgtype_checkalarm= 2131823832;
	public static final int message_msgtype_checkalarmcontent =2131823833;
	public static final int message_msgtype_deviceoffline=2131823834;
	public static final int message_msgtype_deviceonline=2131823835;
	public static final int message_msgtype_deviceshare=2131823836;
	public static final int message_msgtype_devicetransferfrom=2131823837;
	public static final int message_msgtype_faultalarm=2131823838;
	/**
	 * Although it is written ahead of humandetect, objectmoved gets 2131823844. That is the slot
	 * between nozigbeeair at 2131823843 and opendoorabnormal at 2131823845, where its name falls
	 * in character order.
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
	 * pressthedoor is written before the two phone_alarm entries, but 'ph' sorts before 'pr', so
	 * its number, 2131823850, is higher than their 2131823848 and 2131823849.
	 */
	public static final int message_msgtype_pressthedoor =2131823850; //有人按了门铃
	/**
	 * The two phone_alarm names first differ at 'strategy' versus 'time', and 's' precedes 't'.
	 * That order gives this entry 2131823848 and the time variant 2131823849.
	 */
	public static final int message_msgtype_phone_alarm_strategy_expire = 2131823848;
	public static final int message_msgtype_phone_alarm_time_strategy_expire = 2131823849;
	public static final int message_msgtype_relationshipover=2131823851;
	public static final int message_msgtype_sensorabnormal=2131823852;
	public static final int message_msgtype_smokealarm=2131823853;
	public static final int message_msgtype_smokealarmcontent=2131823854;
	public static final int message_msgtype_unbindcontent=2131823855;
	public static final int message_msgtype_unbindtitle=2131823856;
	/**
	 * unknownalarm, at 2131823857, follows both unbind entries because 'unb' sorts before 'unk'.
	 * urgencyalarm then takes 2131823858.
	 */
	public static final int message_msgtype_unknownalarm=2131823857;
	public static final int message_msgtype_urgencyalarm=2131823858;
	public static final int message_msgtype_videomotion=2131823859; //有物体在移动
	/**
	 * videomsg, at 2131823860, comes one after videomotion because 'videomo' sorts before
	 * 'videoms'.
	 */
	public static final int message_msgtype_videomsg=2131823860;

	/**
	 * The blank line above has no effect on numbering: wateralarm continues the run at 2131823861,
	 * one past videomsg.
	 */
	public static final int message_msgtype_wateralarm=2131823861;
	public static final int message_msgtype_wateralarmcontent=2131823862;
	/**
	 * wirelessdevlowpower, at 2131823863, closes the msgtype run. The next number, 2131823864,
	 * belongs to message_niceday_msgtip further down.
	 */
	public static final int message_msgtype_wirelessdevlowpower =2131823863; //电池电量低
	//消息中心tab
	public static final int message_module_message_center_lorreno_shop=2131823817;//商城
	public static final int message_module_message_center_lorreno_tip=2131823818;//去看看！去看看！

	/**
	 * From here down to message_module_deal_done, the numbers fall with each line, from 2131823820
	 * to 2131823810, because these lines are written in reverse name order.
	 */
	public static final int message_module_system=2131823820;
	public static final int message_module_personal=2131823819;
	public static final int message_module_lorreno_shop_website_func= 2131823816;
	public static final int message_module_lorreno_shop_website_dvl= 2131823815;
	public static final int message_module_lorreno_shop_website=2131823814;
	public static final int message_module_deal_over_time=2131823811;
	public static final int message_module_deal_done=2131823810;
	/**
	 * The humidity pair fills 2131823812 and 2131823813, and the temperature pair below takes
	 * 2131823821 and 2131823822. Together with the lines above, the message_module fields complete
	 * the run from 2131823810 to 2131823822.
	 */
	public static final int message_module_humidity_too_high=2131823812;
	public static final int message_module_humidity_too_low=2131823813;
	public static final int message_module_temperature_too_high=2131823821;
	public static final int message_module_temperature_too_low=2131823822;

	/**
	 * message_niceday_msgtip, at 2131823864, follows the last msgtype number. The two no_ entries
	 * come next because 'niceday' sorts before 'no_' at 'i' versus 'o'.
	 */
	public static final int message_niceday_msgtip=2131823864;
	public static final int message_no_message_yet=2131823865;//暂无信息
	/**
	 * This field is 2131823866, and the next field written is 2131823884. No field in this class
	 * holds any of the numbers between them.
	 */
	public static final int message_no_unread_messages=2131823866;

	/**
	 * The personalpush pair is 2131823884 and 2131823885, in that order because 'clickbuyc' sorts
	 * before 'clickbuys'.
	 */
	public static final int message_personalpush_clickbuycloudstorage = 2131823884;
	public static final int message_personalpush_clickbuyshareplan = 2131823885;

	/**
	 * Declared here, but numbered 2131823795, next to message_delete_a_message_popup's 2131823794.
	 * Its value follows its name's place in character order, not its position in the file.
	 */
	public static final int message_delete_selected_message_popup=2131823795;//删除选中的消息

	/**
	 * push_notifications_tips (2131823891) sorts before pushconfig_timesettip (2131823894) because
	 * the underscore, code 95, is below 'c', code 99.
	 */
	public static final int message_push_notifications_tips=2131823891;//您将不再收到消息推送

	public static final int message_pushconfig_timesettip=2131823894;//免打扰时间设置

	/**
	 * message_playback_no_image is written after both push lines but is numbered 2131823886, lower
	 * than either, because 'pl' sorts before 'pu'.
	 */
	public static final int message_playback_no_image=2131823886;//无录像

	/**
	 * read_all, report_subtitle and security_report take 2131823895, 2131823896 and 2131823897,
	 * since 'rea' sorts before 'rep' and both sort before 'sec'.
	 */
	public static final int message_read_all = 2131823895;

	/**
	 * The security report subentries hold every number from 2131823898 to 2131823911, in name
	 * order rather than written order. recent_events is written third, but only
	 * summary_not_generate sorts after it, so it gets 2131823910.
	 */
	public static final int message_security_report = 2131823897;
	public static final int message_security_report_daily_alerts = 2131823898;
	public static final int message_security_report_daily_events = 2131823899;
	public static final int message_security_report_recent_events = 2131823910;
	/**
	 * total, pet and other are written in that order but hold 2131823903, 2131823902 and
	 * 2131823901, because 'other' sorts before 'pet', which sorts before 'total'.
	 */
	public static final int message_security_report_message_total = 2131823903;
	public static final int message_security_report_message_pet = 2131823902;
	public static final int message_security_report_message_other = 2131823901;
	public static final int message_security_report_no_message = 2131823904;
	public static final int message_security_report_summary_not_generate = 2131823911;
	public static final int message_security_report_no_summary = 2131823905;
	public static final int message_security_report_no_vip_popup = 2131823906;
	/**
	 * The three notification_switch lines run backwards as written: on_toast is 2131823909,
	 * off_toast 2131823908 and off_popup 2131823907. 'off' sorts before 'on', and 'popup' before
	 * 'toast'.
	 */
	public static final int message_security_report_notification_switch_on_toast = 2131823909;
	public static final int message_security_report_notification_switch_off_toast = 2131823908;
	public static final int message_security_report_notification_switch_off_popup = 2131823907;
	/**
	 * meassage_cannot_filter takes 2131823900, below the message_ subentries at 2131823901 to
	 * 2131823903, because 'mea' sorts before 'mes'.
	 */
	public static final int message_security_report_meassage_cannot_filter = 2131823900;

	/**
	 * With this field, the read, report and security lines form one unbroken stretch of numbers
	 * from 2131823895 to 2131823911.
	 */
	public static final int message_report_subtitle = 2131823896;
	//消息
	public static final int message_tab_alarm = 2131823920;
	//系统
	public static final int message_tab_system = 2131823921;
	/**
	 * The message_title entries span 2131823922 to 2131823935 in name order. call_from_someone is
	 * written eighth but is 2131823923, just after battery_abnormal, and no field in this class
	 * holds 2131823924.
	 */
	public static final int message_title_battery_abnormal = 2131823922;//电池异常
	public static final int message_title_malicious_open_the_door= 2131823928;//恶意开门
	public static final int message_title_opend_by_the_key= 2131823929;//钥匙开门
	public static final int message_title_upper_limit_of_push= 2131823934;//今日推送达到上限
	/**
	 * The four someone entries are written out of order. Their numbers follow the letters g, i, t
	 * and w: gohome is 2131823930, is_intimidated 2131823931, try_to_open 2131823932 and wandering
	 * 2131823933.
	 */
	public static final int message_title_someone_gohome= 2131823930;//有人回家了
	public static final int message_title_someone_wandering_outerside_the_door= 2131823933;//有人在门口徘徊
	public static final int message_title_someone_try_to_open_the_door= 2131823932;//有人尝试开门
	public static final int message_title_call_from_someone= 2131823923;//有人在呼叫你
	public static final int message_title_someone_is_intimidated= 2131823931;//有人在胁迫你
	public static final int message_title_wireless_signal= 2131823935;//无线信号异常
	/**
	 * low_power_of_equipment, fire_alarm and electric_abnormal hold 2131823927, 2131823926 and
	 * 2131823925, so their numbers count down as written.
	 */
	public static final int message_title_low_power_of_equipment= 2131823927;//设备电量低
	public static final int message_title_fire_alarm= 2131823926;//火警警报
	public static final int message_title_electric_abnormal= 2131823925;//电量异常

	/**
	 * mine_tools_wifi_check is 2131823937. Each longer name sharing its prefix follows it, in the
	 * suffix order connect_delay, connect_wifi, disconnect, downloade, failed, good, tip, uploade,
	 * waitting and warning, giving 2131823938 to 2131823947.
	 */
	public static final int mine_tools_wifi_check=2131823937;//wifi检测
	public static final int mine_tools_wifi_check_connect_wifi = 2131823939;//连接的Wifi名称：
	public static final int mine_tools_wifi_check_connect_delay = 2131823938;//当前Wifi延迟:
	public static final int mine_tools_wifi_check_uploade = 2131823945;//上行速率检测:
	public static final int mine_tools_wifi_check_downloade = 2131823941;//下行速率检测:
	public static final int mine_tools_wifi_check_good = 2131823943;//良好
	public static final int mine_tools_wifi_check_warning = 2131823947;//较高
	/**
	 * waitting (2131823946) comes before warning (2131823947) because their third letters are 'i'
	 * and 'r'.
	 */
	public static final int mine_tools_wifi_check_waitting = 2131823946;//检测中
	public static final int mine_tools_wifi_check_failed = 2131823942;//检测失败
	public static final int mine_tools_wifi_check_tip = 2131823944;//wifi提示:
	public static final int mine_tools_wifi_check_disconnect = 2131823940;//未连接wifi

	/**************************AP arm**********************************/
	public final static int mobile_common_ap_arm_is_offline_tip = 2131823954; //联动中正在使用的Nvr已经离线，请重新设置Nvr后使用
	/**
	 * The ap_arm trio holds 2131823954 to 2131823956, inside the mobile_common run rather than at
	 * its start. The Common lines below begin at 2131823948, because 'add', 'allow' and 'al' names
	 * sort before 'ap_arm'.
	 */
	public final static int mobile_common_ap_arm_offline_and_open_tip = 2131823955; //nvr打开联动后离线
	public final static int mobile_common_ap_arm_under_open_tip = 2131823956; //nvr未打开联动

	/**************************Common**********************************/
	public final static int mobile_common_add_device_balck_list_error = 2131823948;
	/**
	 * The two balck_list entries are 2131823948 and 2131823949, the lowest mobile_common numbers.
	 * 'add_device_b' sorts before 'add_device_m'.
	 */
	public final static int mobile_common_add_device_model_balck_list_error = 2131823949;
	public final static int mobile_common_allow_play_on_cellular_data = 2131823950;
	public final static int mobile_common_allow_play_on_cellular_data_explain = 2131823951;
	/**
	 * already_invite is 2131823952 and always is 2131823953, because 'alr' sorts before 'alw'.
	 * Together they fill the gap up to the ap_arm trio at 2131823954.
	 */
	public final static int mobile_common_already_invite = 2131823952;
	public final static int mobile_common_always = 2131823953;
	/**
	 * mobile_common_armed is 2131823959. It sits numerically between app_upgrade (2131823958) and
	 * at_home (2131823960), which are both declared among the bec lines further down.
	 */
	public final static int mobile_common_armed = 2131823959;
	public final static int mobile_common_battery = 2131823961;
	/**
	 * The bec lines are written in several interleaved groups, not in name order, so their numbers
	 * jump both ways. account_is_none is 2131823965, while account_email_bind, declared later, is
	 * 2131823962.
	 */
	public final static int mobile_common_bec_account_is_none = 2131823965;
	public final static int mobile_common_bec_account_single_account = 2131823970;
	public final static int mobile_common_bec_add_bind_device_error_tip = 2131823971;
	public final static int mobile_common_bec_ap_device_offline = 2131823974;
	public final static int mobile_common_bec_cloud_storage_no_default = 2131823976;
	public final static int mobile_common_bec_common_account_error = 2131823977;
	public final static int mobile_common_bec_common_account_exist = 2131823978;
	public final static int mobile_common_bec_common_account_freeze = 2131823979;
	/**
	 * bad_request is 2131823982 and network_exception is 2131823985. The two numbers between them
	 * belong to common_device_not_found and common_invalid_account in the second group of bec
	 * lines.
	 */
	public final static int mobile_common_bec_common_bad_request = 2131823982;
	public final static int mobile_common_bec_common_network_exception = 2131823985;
	public final static int mobile_common_bec_common_password_error = 2131823990;
	/**
	 * The three cloud_storage_card entries are numbered in the order charge_already, expired,
	 * not_exist (2131824009, 2131824010, 2131824011), although they are written in separate
	 * groups.
	 */
	public final static int mobile_common_bec_device_cloud_storage_card_charge_already = 2131824009;
	public final static int mobile_common_bec_device_has_deleted = 2131824014;
	public final static int mobile_common_bec_device_initial_failed = 2131824015;
	public final static int mobile_common_bec_device_linkage_limit = 2131824016;
	public final static int mobile_common_bec_device_no_link = 2131824018;
	public final static int mobile_common_bec_device_not_added = 2131824019;
	public final static int mobile_common_bec_device_not_exist = 2131824021;
	/**
	 * ring_is_usering is 2131824029. Its neighbors in name order, regcode_error at 2131824027,
	 * reply_repeat at 2131824028 and ring_repeat at 2131824030, are declared far from it.
	 */
	public final static int mobile_common_bec_device_ring_is_usering = 2131824029;
	/**
	 * The discovery_live entries hold 2131824041 to 2131824045 across three groups. Within them,
	 * 'activity' sorts before 'detail', and 'no_more' before 'not_exist' before 'source'.
	 */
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
	/**
	 * ap_name, app_upgrade and at_home are written among the bec lines but take 2131823957,
	 * 2131823958 and 2131823960, with armed at 2131823959 between them. The underscore (95) sorts
	 * below 'p' (112), so ap_arm comes before ap_name, which comes before app_upgrade.
	 */
	public final static int mobile_common_ap_name = 2131823957;
	public final static int mobile_common_app_upgrade = 2131823958;
	public final static int mobile_common_at_home = 2131823960;
	/**
	 * The bec_account entries fill 2131823962 to 2131823970 across two groups in the file, in the
	 * name order email, is_none, password, phone and single_account.
	 */
	public final static int mobile_common_bec_account_email_bind = 2131823962;
	public final static int mobile_common_bec_account_email_error = 2131823963;
	public final static int mobile_common_bec_account_email_exist = 2131823964;
	public final static int mobile_common_bec_account_password_error = 2131823966;
	public final static int mobile_common_bec_account_phone_bind = 2131823967;
	public final static int mobile_common_bec_account_phone_error = 2131823968;
	public final static int mobile_common_bec_account_phone_exist = 2131823969;
	/**
	 * add_device_valid_error is 2131823972. It sits between add_bind_device_error_tip (2131823971)
	 * and add_family_face_limit (2131823973), ordered by the letters b, d and f after 'add_'.
	 */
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
	/**
	 * common_ok is 2131823989. The next number, 2131823990, is common_password_error from the
	 * first group, followed by common_precondition_failed at 2131823991.
	 */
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
	/**
	 * The dev_manager entries, 2131824003 to 2131824005, come before every bec_device entry, the
	 * first of which is 2131824006. The underscore (95) is below 'i' (105), so 'dev_' sorts ahead
	 * of 'devi'.
	 */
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
	/**
	 * face_check_exceed_allow is 2131824047, one above face_already_exist at 2131824046, because
	 * 'face_a' sorts before 'face_c'.
	 */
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
	/**
	 * terminal_locked (2131824099) is followed by the eight bec_third entries at 2131824100 to
	 * 2131824106. Their numbers follow the order email_bind, email_exist, error, exist,
	 * not_bind_account, phone_bind, phone_exist.
	 */
	public final static int mobile_common_bec_third_error = 2131824102;
	public final static int mobile_common_bec_third_exist = 2131824103;
	public final static int mobile_common_bec_third_not_bind_account = 2131824104;
	public final static int mobile_common_bec_upgrade_failed = 2131824107;
	public final static int mobile_common_bec_user_get_user_not_exist = 2131824108;
	public final static int mobile_common_bec_user_get_user_not_lorreno_user = 2131824109;
	/**
	 * This field is declared among the bec_user lines but is numbered 2131824017, between
	 * device_linkage_limit at 2131824016 and device_no_link at 2131824018.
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
	/**
	 * The frequency_limit pair holds 2131824086 and 2131824087. The five request_file entries
	 * declared after it take 2131824081 to 2131824085, because 'file' sorts before 'frequency'.
	 */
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
	/**
	 * strategy_not_duplicate_get is 2131824075, one above rename_not_duplicate at 2131824074 and
	 * one below strategy_not_exist at 2131824076. 'rename' sorts before 'strategy', and 'not_d'
	 * before 'not_e'.
	 */
	public final static int mobile_common_bec_report_strategy_not_duplicate_get = 2131824075;
	public final static int mobile_common_bec_report_rename_not_duplicate = 2131824074;
	public final static int mobile_common_bec_no_phone = 2131824062;
	/**
	 * The five friend entries are written last among the bec lines but hold 2131824048 to
	 * 2131824052. Their name order is add_invalidate_refuse, add_not_exists, already_added,
	 * no_found, save_friend_failed, the reverse of the order written for the add pair.
	 */
	public final static int mobile_common_bec_friend_already_added=2131824050;
	public final static int mobile_common_bec_friend_no_found=2131824051;
	public final static int mobile_common_bec_friend_save_friend_failed=2131824052;
	public final static int mobile_common_bec_friend_add_not_exists=2131824049;
	public final static int mobile_common_bec_friend_add_invalidate_refuse=2131824048;

	/**
	 * camera_usage_description, at 2131824122, continues straight from the last bec number,
	 * 2131824121. From here to the end of this group the numbers rise by one per line in the order
	 * written, reaching 2131824134.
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

	/**
	 * data_loading is 2131824131 and data_loading_more is 2131824132, because a prefix sorts
	 * first. date follows at 2131824133, since 'data' sorts before 'date'.
	 */
	public final static int mobile_common_data_loading=2131824131;// 数据加载中
	public final static int mobile_common_data_loading_more =2131824132;
	public final static int mobile_common_date = 2131824133;
	public final static int mobile_common_device = 2131824134;


    /**
     * From here on, values are written in hexadecimal. 0x7f111193 is 2131825043, which is above
     * the largest decimal value in the class, 2131824134 (0x7f110e06), so the two notations cover
     * separate numbers.
     */
    public static final int smart_scene_condition_smoke_alarm = 0x7f111193;
    public static final int smart_scene_condition_temperature_range = 0x7f111194;
    public static final int smart_scene_confirm = 0x7f111195;
    public static final int smart_scene_crying_sound_detected = 0x7f111196;
    public static final int smart_scene_delete_actions_message = 0x7f111197;
    public static final int smart_scene_device_action = 0x7f111198;
    public static final int smart_scene_device_action_discribe = 0x7f111199;
    public static final int smart_scene_disabled = 0x7f11119a;
    public static final int smart_scene_display_manual_scenes = 0x7f11119b;
    public static final int smart_scene_dnd_action = 0x7f11119c;
    public static final int smart_scene_dnd_action_discribe = 0x7f11119d;
    public static final int smart_scene_door_closed = 0x7f11119e;
    public static final int smart_scene_door_opened = 0x7f11119f;
    /**
     * door_opened is 0x7f11119f and doorbell_called is 0x7f1111a0. The underscore (95) is below
     * 'b' (98), so 'door_' sorts ahead of 'doorb'.
     */
    public static final int smart_scene_doorbell_called = 0x7f1111a0;
    public static final int smart_scene_edit = 0x7f1111a1;
    /**
     * The four enable_ entries take 0x7f1111a2 to 0x7f1111a5, ahead of smart_scene_enabled at
     * 0x7f1111a6, because '_' is below 'd'.
     */
    public static final int smart_scene_enable_close_failed = 0x7f1111a2;
    public static final int smart_scene_enable_close_success = 0x7f1111a3;
    public static final int smart_scene_enable_open_failed = 0x7f1111a4;
    public static final int smart_scene_enable_open_success = 0x7f1111a5;
    public static final int smart_scene_enabled = 0x7f1111a6;
    public static final int smart_scene_go_to_setting_tip = 0x7f1111a7;
    /**
     * goodnigh and goodnight are separate fields at 0x7f1111a8 and 0x7f1111a9. The shorter name is
     * a prefix of the longer one, so it sorts first.
     */
    public static final int smart_scene_goodnigh = 0x7f1111a8;
    public static final int smart_scene_goodnight = 0x7f1111a9;
    public static final int smart_scene_guide_add_scene = 0x7f1111aa;
    public static final int smart_scene_guide_geofencing = 0x7f1111ab;
    public static final int smart_scene_guide_home_away = 0x7f1111ac;
    public static final int smart_scene_guide_title = 0x7f1111ad;
    public static final int smart_scene_holiday = 0x7f1111ae;
    /**
     * home is 0x7f1111af and how_to_act is 0x7f1111b2. No field in this class uses 0x7f1111b0 or
     * 0x7f1111b1.
     */
    public static final int smart_scene_home = 0x7f1111af;
    public static final int smart_scene_how_to_act = 0x7f1111b2;
    public static final int smart_scene_icon = 0x7f1111b3;
    public static final int smart_scene_intrusion_alarm = 0x7f1111b4;
    /**
     * The ir entries take sixteen consecutive values, 0x7f1111b5 through 0x7f1111c4 (0x1c4 minus
     * 0x1b5 is 15, plus one). Each minus entry comes before its plus partner because 'm' precedes
     * 'p'.
     */
    public static final int smart_scene_ir_channel_minus = 0x7f1111b5;
    public static final int smart_scene_ir_channel_plus = 0x7f1111b6;
    public static final int smart_scene_ir_down = 0x7f1111b7;
    public static final int smart_scene_ir_fast_forward = 0x7f1111b8;
    public static final int smart_scene_ir_left = 0x7f1111b9;
    public static final int smart_scene_ir_next = 0x7f1111ba;
    public static final int smart_scene_ir_pause = 0x7f1111bb;
    public static final int smart_scene_ir_play = 0x7f1111bc;
    public static final int smart_scene_ir_previous = 0x7f1111bd;
    public static final int smart_scene_ir_rewind = 0x7f1111be;
    public static final int smart_scene_ir_right = 0x7f1111bf;
    public static final int smart_scene_ir_temperature_minus = 0x7f1111c0;
    public static final int smart_scene_ir_temperature_plus = 0x7f1111c1;
    public static final int smart_scene_ir_up = 0x7f1111c2;
    public static final int smart_scene_ir_volume_minus = 0x7f1111c3;
    public static final int smart_scene_ir_volume_plus = 0x7f1111c4;
    /**
     * left (0x7f1111c5) comes before let_out (0x7f1111c6) at 'f' versus 't'. The logs entries that
     * follow start at 0x7f1111c7.
     */
    public static final int smart_scene_left = 0x7f1111c5;
    public static final int smart_scene_let_out = 0x7f1111c6;
    public static final int smart_scene_logs_7days_tips = 0x7f1111c7;
    public static final int smart_scene_logs_actions_processing = 0x7f1111c8;
    public static final int smart_scene_logs_delay_actions_processing = 0x7f1111c9;
    public static final int smart_scene_logs_perform_fail_toast = 0x7f1111ca;
    public static final int smart_scene_logs_perform_suc_toast = 0x7f1111cb;
    public static final int smart_scene_main_auto = 0x7f1111cc;
    public static final int smart_scene_main_beside_to_add = 0x7f1111cd;
    public static final int smart_scene_main_condition_settings = 0x7f1111ce;
    public static final int smart_scene_main_manual = 0x7f1111cf;
    public static final int smart_scene_main_scene_empty = 0x7f1111d0;
    public static final int smart_scene_main_scene_tap_to_add = 0x7f1111d1;
    public static final int smart_scene_main_show_in_home = 0x7f1111d2;
    public static final int smart_scene_main_subscribe_tips = 0x7f1111d3;
    public static final int smart_scene_main_support_six_most = 0x7f1111d4;
    public static final int smart_scene_main_tap = 0x7f1111d5;
    /**
     * Each trig_by entry is followed by its _subscribe variant, because a name sorts before any
     * longer name it is a prefix of. For example, arrive_somewhere is 0x7f1111d6 and its subscribe
     * variant is 0x7f1111d7.
     */
    public static final int smart_scene_main_trig_by_arrive_somewhere = 0x7f1111d6;
    public static final int smart_scene_main_trig_by_arrive_somewhere_subscribe = 0x7f1111d7;
    public static final int smart_scene_main_trig_by_device_detected = 0x7f1111d8;
    public static final int smart_scene_main_trig_by_device_detected_subscribe = 0x7f1111d9;
    public static final int smart_scene_main_trig_by_leave_somewhere = 0x7f1111da;
    public static final int smart_scene_main_trig_by_leave_somewhere_subscribe = 0x7f1111db;
    public static final int smart_scene_main_trig_by_manual = 0x7f1111dc;
    public static final int smart_scene_main_trig_by_manual_subscribe = 0x7f1111dd;
    public static final int smart_scene_main_trig_by_schedule = 0x7f1111de;
    public static final int smart_scene_main_trig_by_schedule_subscribe = 0x7f1111df;
    /**
     * met_condition is 0x7f1111e3, after schedule_subscribe at 0x7f1111df. No field in this class
     * uses 0x7f1111e0 to 0x7f1111e2.
     */
    public static final int smart_scene_met_condition = 0x7f1111e3;
    public static final int smart_scene_met_perform_actions = 0x7f1111e4;
    public static final int smart_scene_motion_detect = 0x7f1111e5;
    public static final int smart_scene_move_map_to_select_location = 0x7f1111e6;
    public static final int smart_scene_name = 0x7f1111e7;
    public static final int smart_scene_no_applicable_device_yet = 0x7f1111e8;
    public static final int smart_scene_over_limit = 0x7f1111e9;
    public static final int smart_scene_package_detected = 0x7f1111ea;
    /**
     * period_diy, permission_msg, person_detect and person_detected run from 0x7f1111eb to
     * 0x7f1111ee, ordered by 'peri', 'perm', 'pers', and then the longer 'detected'.
     */
    public static final int smart_scene_period_diy = 0x7f1111eb;
    public static final int smart_scene_permission_msg = 0x7f1111ec;
    public static final int smart_scene_person_detect = 0x7f1111ed;
    public static final int smart_scene_person_detected = 0x7f1111ee;
    public static final int smart_scene_pet_detected = 0x7f1111ef;
    public static final int smart_scene_please_enter_scene_name = 0x7f1111f0;
    public static final int smart_scene_select_device = 0x7f1111f1;
    public static final int smart_scene_settings = 0x7f1111f2;
    /**
     * act_delayed and act_immediately (0x7f1111f3, 0x7f1111f4) come before the action_start
     * entries, because the underscore sorts below 'i'.
     */
    public static final int smart_scene_settings_act_delayed = 0x7f1111f3;
    public static final int smart_scene_settings_act_immediately = 0x7f1111f4;
    public static final int smart_scene_settings_action_start = 0x7f1111f5;
    public static final int smart_scene_settings_action_start_after = 0x7f1111f6;
    public static final int smart_scene_settings_action_start_immediately = 0x7f1111f7;
    /**
     * minute_common is 0x7f1111fa, three after action_start_immediately at 0x7f1111f7. No field
     * here uses 0x7f1111f8 or 0x7f1111f9.
     */
    public static final int smart_scene_settings_minute_common = 0x7f1111fa;
    public static final int smart_scene_settings_period = 0x7f1111fb;
    /**
     * period_0day and period_1day (0x7f1111fc, 0x7f1111fd) come before period_customize, because
     * the digits '0' and '1' (48, 49) are below every letter.
     */
    public static final int smart_scene_settings_period_0day = 0x7f1111fc;
    public static final int smart_scene_settings_period_1day = 0x7f1111fd;
    public static final int smart_scene_settings_period_customize = 0x7f1111fe;
    public static final int smart_scene_settings_period_daytime_only = 0x7f1111ff;
    public static final int smart_scene_settings_period_end = 0x7f111200;
    public static final int smart_scene_settings_period_nighttime_only = 0x7f111201;
    public static final int smart_scene_settings_period_start = 0x7f111202;
    public static final int smart_scene_settings_period_whole_day = 0x7f111203;
    public static final int smart_scene_settings_second_common = 0x7f111204;
    public static final int smart_scene_settings_when_to_act = 0x7f111205;
    public static final int smart_scene_sound_detect = 0x7f111206;
    public static final int smart_scene_start_time = 0x7f111207;
    /**
     * tips_not_reveive_push_noti is 0x7f111208 and tips_reveive_push_noti is 0x7f111209, because
     * 'n' precedes 'r'.
     */
    public static final int smart_scene_tips_not_reveive_push_noti = 0x7f111208;
    public static final int smart_scene_tips_reveive_push_noti = 0x7f111209;
    /**
     * turn_off_dnd (0x7f11120a) comes before turn_on_dnd (0x7f11120b), since 'of' sorts before
     * 'on'.
     */
    public static final int smart_scene_turn_off_dnd = 0x7f11120a;
    public static final int smart_scene_turn_on_dnd = 0x7f11120b;
    public static final int smart_scene_use_fingers_to_select_area = 0x7f11120c;
    public static final int smart_scene_vehicle_detect = 0x7f11120d;
    public static final int smart_scene_vehicle_detected = 0x7f11120e;
    public static final int smart_scene_viewing_angle = 0x7f11120f;
    public static final int smart_scene_visitor = 0x7f111210;
    /**
     * snapshot_sucess_tip, at 0x7f111211, follows smart_scene_visitor because 'sma' sorts before
     * 'sna'. No field here uses 0x7f111213 or 0x7f111215, which lie between soft_ap,
     * sound_and_light and splash_jump_icon.
     */
    public static final int snapshot_sucess_tip = 0x7f111211;
    public static final int soft_ap_auto_connect_failed_tip = 0x7f111212;
    public static final int sound_and_light_deterrence = 0x7f111214;
    public static final int splash_jump_icon = 0x7f111216;
    public static final int splash_probation_end = 0x7f111217;
    public static final int srl_component_falsify = 0x7f111218;
    public static final int srl_content_empty = 0x7f111219;
    public static final int srl_footer_failed = 0x7f11121a;
    public static final int srl_footer_finish = 0x7f11121b;
    public static final int srl_footer_loading = 0x7f11121c;
    public static final int srl_footer_nothing = 0x7f11121d;
    public static final int srl_footer_pulling = 0x7f11121e;
    public static final int srl_footer_refreshing = 0x7f11121f;
    /**
     * footer_release is 0x7f111220, one past footer_refreshing at 0x7f11121f; in hexadecimal the
     * low digits roll over from 1f to 20. header_failed follows at 0x7f111221.
     */
    public static final int srl_footer_release = 0x7f111220;
    public static final int srl_header_failed = 0x7f111221;
    public static final int srl_header_finish = 0x7f111222;
    public static final int srl_header_loading = 0x7f111223;
    public static final int srl_header_pulling = 0x7f111224;
    public static final int srl_header_refreshing = 0x7f111225;
    public static final int srl_header_release = 0x7f111226;
    public static final int srl_header_secondary = 0x7f111227;
    public static final int srl_header_update = 0x7f111228;
    /**
     * start_connect_hotspot is 0x7f111229 and status is 0x7f111230, a step of seven. No field in
     * this class uses 0x7f11122a to 0x7f11122f.
     */
    public static final int start_connect_hotspot = 0x7f111229;
    public static final int status = 0x7f111230;
    /**
     * status_bar_notification_info_overflow and status_led follow status at 0x7f111231 and
     * 0x7f111232, ordered by 'b' before 'l' after 'status_'.
     */
    public static final int status_bar_notification_info_overflow = 0x7f111231;
    public static final int status_led = 0x7f111232;
    public static final int storage = 0x7f111233;
    public static final int storage_checking = 0x7f111234;
    public static final int storage_error_and_format_tip = 0x7f111235;
    public static final int storage_permission_explain = 0x7f111236;
    public static final int string_help_retry = 0x7f111237;
    public static final int string_help_text = 0x7f111238;
    /**
     * http_header (0x7f111239) sorts before https (0x7f11123a) because the underscore, 95, is
     * below 's', 115.
     */
    public static final int string_piece_http_header = 0x7f111239;
    public static final int string_piece_https = 0x7f11123a;
    public static final int string_read_phoneState = 0x7f11123b;
    /**
     * subcribe_total_subscribe_email_newsletters is 0x7f11123c and summer_time is 0x7f11123e. No
     * field here uses 0x7f11123d.
     */
    public static final int subcribe_total_subscribe_email_newsletters = 0x7f11123c;
    /**
     * The seven summer_time fields take 0x7f11123e to 0x7f111244. The bare name comes first, then
     * area_zone, set_tip, support_tip, time_set_tip, zone and zone_setting.
     */
    public static final int summer_time = 0x7f11123e;
    public static final int summer_time_area_zone = 0x7f11123f;
    public static final int summer_time_set_tip = 0x7f111240;
    public static final int summer_time_support_tip = 0x7f111241;
    public static final int summer_time_time_set_tip = 0x7f111242;
    public static final int summer_time_zone = 0x7f111243;
    public static final int summer_time_zone_setting = 0x7f111244;
    /**
     * support_center, at 0x7f111245, follows the summer_time run because 'sum' sorts before 'sup'.
     */
    public static final int support_center = 0x7f111245;
    /**
     * sure_2_use_linkage_view comes before sure_to_close_fingerprint because '2' (50) is below 't'
     * (116).
     */
    public static final int sure_2_use_linkage_view = 0x7f111246;
    public static final int sure_to_close_fingerprint = 0x7f111247;
    /**
     * sweeepr_add_forbid_area_title, at 0x7f111248, comes before every sweeper entry, because at
     * the fifth letter 'e' precedes 'p'.
     */
    public static final int sweeepr_add_forbid_area_title = 0x7f111248;
    /**
     * sweeper_Apollo_middle_page_title (0x7f111249) comes before sweeper_abnormal (0x7f11124a)
     * because uppercase 'A', 65, is below lowercase 'a', 97.
     */
    public static final int sweeper_Apollo_middle_page_title = 0x7f111249;
    public static final int sweeper_abnormal = 0x7f11124a;
    public static final int sweeper_action_continue = 0x7f11124b;
    public static final int sweeper_action_start = 0x7f11124c;
    public static final int sweeper_add_blocks_to_clean = 0x7f11124d;
    public static final int sweeper_add_clean_blocks_tips = 0x7f11124e;
    public static final int sweeper_add_forbid_area_sub_title1 = 0x7f11124f;
    public static final int sweeper_add_forbid_count_limit_sub_tip = 0x7f111250;
    public static final int sweeper_add_forbid_count_limit_toast_tip = 0x7f111251;
    public static final int sweeper_add_forbid_zone_main_tip = 0x7f111252;
    public static final int sweeper_add_forbid_zone_sub_tip = 0x7f111253;
    public static final int sweeper_add_mop_forbid_zone_main_tip = 0x7f111254;
    public static final int sweeper_add_mop_forbid_zone_sub_tip = 0x7f111255;
    public static final int sweeper_add_vitual_wall_main_tip = 0x7f111256;
    public static final int sweeper_add_vitual_wall_sub_tip = 0x7f111257;
    public static final int sweeper_added = 0x7f111258;
    public static final int sweeper_area_clean_order = 0x7f111259;
    public static final int sweeper_back_recharge_failed = 0x7f11125a;
    public static final int sweeper_blank_map_edit_tips = 0x7f11125b;
    public static final int sweeper_blank_map_tip = 0x7f11125c;
    /**
     * blocksCleaning, at 0x7f11125d, comes right after blank_map_tip at 0x7f11125c, since 'bla'
     * sorts before 'blo'.
     */
    public static final int sweeper_blocksCleaning = 0x7f11125d;
    public static final int sweeper_cannot_operate_room_when_cleaning = 0x7f11125e;
    public static final int sweeper_cannot_set_clean_order_when_cleaning = 0x7f11125f;
    public static final int sweeper_cannot_set_clean_plan_when_cleaning = 0x7f111260;
    public static final int sweeper_change_map_advise = 0x7f111261;
    public static final int sweeper_change_map_no_more_hints = 0x7f111262;
    public static final int sweeper_change_map_tips = 0x7f111263;
    public static final int sweeper_charging = 0x7f111264;
    public static final int sweeper_clean_appoint_add_begin_time = 0x7f111265;
    public static final int sweeper_clean_appoint_add_limit = 0x7f111266;
    public static final int sweeper_clean_appoint_add_repeat_date = 0x7f111267;
    public static final int sweeper_clean_appoint_add_select_area = 0x7f111268;
    public static final int sweeper_clean_appoint_add_type = 0x7f111269;
    public static final int sweeper_clean_appoint_delete_tip = 0x7f11126a;
    public static final int sweeper_clean_appoint_edit = 0x7f11126b;
    public static final int sweeper_clean_appoint_is_not_used = 0x7f11126c;
    public static final int sweeper_clean_appoint_select_area = 0x7f11126d;
    public static final int sweeper_clean_appoint_whole_room = 0x7f11126e;
    public static final int sweeper_clean_appointment_add = 0x7f11126f;
    public static final int sweeper_clean_appointment_empty_tip = 0x7f111270;
    public static final int sweeper_clean_appointment_title = 0x7f111271;
    public static final int sweeper_clean_mode_auto = 0x7f111272;
    public static final int sweeper_clean_mode_room = 0x7f111273;
    public static final int sweeper_clean_mode_zoon = 0x7f111274;
    public static final int sweeper_clean_order_sub_title = 0x7f111275;
    public static final int sweeper_clean_order_valide_only_in_custom_plan = 0x7f111276;
    public static final int sweeper_clean_plan_number_one = 0x7f111277;
    public static final int sweeper_clean_plan_number_two = 0x7f111278;
    public static final int sweeper_clean_plan_title = 0x7f111279;
    /**
     * The weekday entries are ordered Fri, Mon, Sat, Sun, Thur, Tues, Wed (0x7f11127a to
     * 0x7f111280), which is alphabetical, not calendar order. 'Thur' comes before 'Tues' because
     * 'h' precedes 'u'.
     */
    public static final int sweeper_clean_repeat_Fri = 0x7f11127a;
    public static final int sweeper_clean_repeat_Mon = 0x7f11127b;
    public static final int sweeper_clean_repeat_Sat = 0x7f11127c;
    public static final int sweeper_clean_repeat_Sun = 0x7f11127d;
    public static final int sweeper_clean_repeat_Thur = 0x7f11127e;
    public static final int sweeper_clean_repeat_Tues = 0x7f11127f;
    public static final int sweeper_clean_repeat_Wed = 0x7f111280;
    /**
     * every_day (0x7f111281) and once (0x7f111282) come after all the weekday entries, because the
     * capitalized names sort below any lowercase name.
     */
    public static final int sweeper_clean_repeat_every_day = 0x7f111281;
    public static final int sweeper_clean_repeat_once = 0x7f111282;
    public static final int sweeper_clean_selected_area = 0x7f111283;
    public static final int sweeper_clean_set_clean_empty = 0x7f111284;
    public static final int sweeper_clean_set_clean_empty_failure = 0x7f111285;
    public static final int sweeper_clean_set_clean_empty_tip = 0x7f111286;
    public static final int sweeper_clean_set_room_choose_sub_tip = 0x7f111287;
    public static final int sweeper_clean_set_sequence_choose_main_tip = 0x7f111288;
    public static final int sweeper_clean_set_sequence_choose_sub_tip = 0x7f111289;
    public static final int sweeper_clean_sort_title = 0x7f11128a;
    public static final int sweeper_clean_times_setting_title = 0x7f11128b;
    public static final int sweeper_clean_times_setting_unit = 0x7f11128c;
    public static final int sweeper_clean_up_nearby_before_clean_tip = 0x7f11128d;
    public static final int sweeper_cleaning_detail = 0x7f11128e;
    public static final int sweeper_clear_successd = 0x7f11128f;
    public static final int sweeper_collect_map_title = 0x7f111290;
    public static final int sweeper_common_cancel = 0x7f111291;
    public static final int sweeper_common_settings = 0x7f111292;
    public static final int sweeper_common_upgrade = 0x7f111293;
    public static final int sweeper_connecting = 0x7f111294;
    public static final int sweeper_create_map = 0x7f111295;
    public static final int sweeper_current_map_sub_title1 = 0x7f111296;
    public static final int sweeper_current_map_sub_title2 = 0x7f111297;
    public static final int sweeper_current_map_title = 0x7f111298;
    /**
     * custom_cleam_plan_clean_empty (0x7f111299) comes before the custom_clean_plan entries
     * because 'cleam' sorts before 'clean' at 'm' versus 'n'.
     */
    public static final int sweeper_custom_cleam_plan_clean_empty = 0x7f111299;
    public static final int sweeper_custom_clean_plan_empty_tip = 0x7f11129a;
    public static final int sweeper_custom_clean_plan_main_title = 0x7f11129b;
    public static final int sweeper_custom_clean_plan_sub_title = 0x7f11129c;
    public static final int sweeper_custom_clean_plan_tip = 0x7f11129d;
    public static final int sweeper_custom_clean_plan_title = 0x7f11129e;
    /**
     * custom_plan_edit is 0x7f11129f, after every custom_clean entry, because 'p' follows 'c'.
     */
    public static final int sweeper_custom_plan_edit = 0x7f11129f;
    public static final int sweeper_delete_map_warn_tips = 0x7f1112a0;
    public static final int sweeper_device_has_been_deleted = 0x7f1112a1;
    public static final int sweeper_device_manager_allow_notifications = 0x7f1112a2;
    public static final int sweeper_device_manager_notifications = 0x7f1112a3;
    public static final int sweeper_device_offline_hlep = 0x7f1112a4;
    public static final int sweeper_device_offline_hlep_content1 = 0x7f1112a5;
    public static final int sweeper_device_offline_hlep_content2 = 0x7f1112a6;
    public static final int sweeper_device_offline_hlep_content3 = 0x7f1112a7;
    public static final int sweeper_device_offline_hlep_content4 = 0x7f1112a8;
    /**
     * dock_pause, dock_title and docking take 0x7f1112a9 to 0x7f1112ab. The underscore (95) is
     * below 'i' (105), so both dock_ names come before docking.
     */
    public static final int sweeper_dock_pause = 0x7f1112a9;
    public static final int sweeper_dock_title = 0x7f1112aa;
    public static final int sweeper_docking = 0x7f1112ab;
    public static final int sweeper_duration_unit = 0x7f1112ac;
    /**
     * dustCollecting (0x7f1112ad) comes before dust_collection (0x7f1112ae) because uppercase 'C',
     * 67, is below the underscore, 95.
     */
    public static final int sweeper_dustCollecting = 0x7f1112ad;
    public static final int sweeper_dust_collection = 0x7f1112ae;
    public static final int sweeper_dust_collection_completed = 0x7f1112af;
    public static final int sweeper_dust_collection_failed = 0x7f1112b0;
    public static final int sweeper_empty_sweep_logs_tips = 0x7f1112b1;
    public static final int sweeper_enable_device_hotspot = 0x7f1112b2;
    public static final int sweeper_enable_device_hotspot_tips1 = 0x7f1112b3;
    public static final int sweeper_enable_device_hotspot_tips2 = 0x7f1112b4;
    public static final int sweeper_enable_device_hotspot_tips3 = 0x7f1112b5;
    public static final int sweeper_fail_to_work = 0x7f1112b6;
    public static final int sweeper_fixed_point_cleaning = 0x7f1112b7;
    /**
     * The forbid_area entries (0x7f1112b8 to 0x7f1112bd) and forbid_exit_tip (0x7f1112be) all come
     * before forbidden_area_setting (0x7f1112bf), because 'forbid_' sorts ahead of 'forbidd'.
     */
    public static final int sweeper_forbid_area_add_forbid_zone = 0x7f1112b8;
    public static final int sweeper_forbid_area_add_mop_zone = 0x7f1112b9;
    public static final int sweeper_forbid_area_add_recharge_tip = 0x7f1112ba;
    public static final int sweeper_forbid_area_add_tip = 0x7f1112bb;
    public static final int sweeper_forbid_area_add_virtual_wall = 0x7f1112bc;
    public static final int sweeper_forbid_area_reset = 0x7f1112bd;
    public static final int sweeper_forbid_exit_tip = 0x7f1112be;
    public static final int sweeper_forbidden_area_setting = 0x7f1112bf;
    public static final int sweeper_globalCleaning = 0x7f1112c0;
    public static final int sweeper_holder_of_cleaning_cloth_not_installed = 0x7f1112c1;
    public static final int sweeper_how_to_reset_device = 0x7f1112c2;
    public static final int sweeper_how_to_reset_device_tips1 = 0x7f1112c3;
    public static final int sweeper_how_to_reset_device_tips2 = 0x7f1112c4;
    public static final int sweeper_how_to_reset_device_tips3 = 0x7f1112c5;
    public static final int sweeper_how_to_reset_device_tips4 = 0x7f1112c6;
    public static final int sweeper_led_has_flashing_white = 0x7f1112c7;
    public static final int sweeper_led_not_flashing_white = 0x7f1112c8;
    public static final int sweeper_locating = 0x7f1112c9;
    /**
     * The six log_ entries at 0x7f1112ca to 0x7f1112cf come before logs_remain_days_tips at
     * 0x7f1112d0, because '_' sorts below 's'.
     */
    public static final int sweeper_log_area_mode = 0x7f1112ca;
    public static final int sweeper_log_clean_completed = 0x7f1112cb;
    public static final int sweeper_log_clean_interrupted = 0x7f1112cc;
    public static final int sweeper_log_clean_interrupted_manually = 0x7f1112cd;
    public static final int sweeper_log_room_mode = 0x7f1112ce;
    public static final int sweeper_log_total_mode = 0x7f1112cf;
    public static final int sweeper_logs_remain_days_tips = 0x7f1112d0;
    /**
     * map_edit and the map_management entries (0x7f1112d1 to 0x7f1112d6) come before the
     * mapping_guide entries, because 'map_' sorts ahead of 'mapp'.
     */
    public static final int sweeper_map_edit = 0x7f1112d1;
    public static final int sweeper_map_management_collected_map = 0x7f1112d2;
    public static final int sweeper_map_management_current_map = 0x7f1112d3;
    public static final int sweeper_map_management_load_failed_tips = 0x7f1112d4;
    public static final int sweeper_map_management_loading_map_tips = 0x7f1112d5;
    public static final int sweeper_map_management_title = 0x7f1112d6;
    /**
     * The three mapping_guide_sub_tip entries take 0x7f1112d7 to 0x7f1112d9, ahead of the four
     * mapping_guide_tip entries at 0x7f1112da to 0x7f1112dd, since 's' precedes 't'.
     */
    public static final int sweeper_mapping_guide_sub_tip1 = 0x7f1112d7;
    public static final int sweeper_mapping_guide_sub_tip2 = 0x7f1112d8;
    public static final int sweeper_mapping_guide_sub_tip3 = 0x7f1112d9;
    public static final int sweeper_mapping_guide_tip1 = 0x7f1112da;
    public static final int sweeper_mapping_guide_tip2 = 0x7f1112db;
    public static final int sweeper_mapping_guide_tip3 = 0x7f1112dc;
    public static final int sweeper_mapping_guide_tip4 = 0x7f1112dd;
    public static final int sweeper_name_the_room = 0x7f1112de;
    public static final int sweeper_notification_permission_enable = 0x7f1112df;
    public static final int sweeper_offline = 0x7f1112e0;
    public static final int sweeper_offline_need_help_tip = 0x7f1112e1;
    public static final int sweeper_operation_failed = 0x7f1112e2;
    /**
     * pause_title is 0x7f1112e3 and pausing is 0x7f1112e4, again because the underscore sorts
     * below 'i'.
     */
    public static final int sweeper_pause_title = 0x7f1112e3;
    public static final int sweeper_pausing = 0x7f1112e4;
    public static final int sweeper_please_create_your_map_tip = 0x7f1112e5;
    public static final int sweeper_please_update_firmware = 0x7f1112e6;
    /**
     * pointCleaning (0x7f1112e7) comes before pointMovement (0x7f1112e8) because uppercase 'C' is
     * below uppercase 'M'.
     */
    public static final int sweeper_pointCleaning = 0x7f1112e7;
    public static final int sweeper_pointMovement = 0x7f1112e8;
    public static final int sweeper_quick_guide = 0x7f1112e9;
    /**
     * The region_devision entries take fifteen consecutive values, 0x7f1112ea through 0x7f1112f8
     * (0x2f8 minus 0x2ea is 14, plus one). Within them, each base name, such as area_cut, merge or
     * rename, comes before its longer variants.
     */
    public static final int sweeper_region_devision_area_cut = 0x7f1112ea;
    public static final int sweeper_region_devision_area_cut_enabled_tip = 0x7f1112eb;
    public static final int sweeper_region_devision_area_cut_main_tip = 0x7f1112ec;
    public static final int sweeper_region_devision_area_cut_sub_tip = 0x7f1112ed;
    public static final int sweeper_region_devision_count_limit = 0x7f1112ee;
    public static final int sweeper_region_devision_draw_line_tip = 0x7f1112ef;
    public static final int sweeper_region_devision_failure = 0x7f1112f0;
    public static final int sweeper_region_devision_merge = 0x7f1112f1;
    public static final int sweeper_region_devision_merge_enabled_tip = 0x7f1112f2;
    public static final int sweeper_region_devision_merge_failure = 0x7f1112f3;
    public static final int sweeper_region_devision_merge_success = 0x7f1112f4;
    public static final int sweeper_region_devision_rename = 0x7f1112f5;
    public static final int sweeper_region_devision_rename_enabled_tip = 0x7f1112f6;
    public static final int sweeper_region_devision_rename_placeholder = 0x7f1112f7;
    /**
     * selected_sub_tip comes after rename_placeholder because 's' follows 'r'. Its value,
     * 0x7f1112f8, is the highest in the class.
     */
    public static final int sweeper_region_devision_selected_sub_tip = 0x7f1112f8;
}
