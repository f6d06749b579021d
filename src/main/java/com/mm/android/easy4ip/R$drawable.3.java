/*
 * Maps drawable resource names to int ids that code hands to platform calls taking a drawable
 * resource id. The class holds no methods and no mutable state, only public static final int
 * fields. Their values start at 0x7f0808c6 and rise by one per field, with the names in character
 * order. Each field is a compile-time constant, so javac copies its number into every class that
 * reads it, and a changed value reaches only callers that are recompiled. The class is final and
 * declares no constructor, so Java supplies a default one, but nothing here needs an instance.
 */
package com.mm.android.easy4ip;

/**
 * Constant ids of drawable resources.
 */
public final class R$drawable {

	/**
	 * Lowest value here. Every later field adds one, so the field k places below holds 0x7f0808c6
	 * + k. For example, message_module_message_detail_list_item_bg, six fields down, is 0x7f0808c6
	 * + 6 = 0x7f0808cc.
	 */
	public static final int message_module_message_cover_wg1=0x7f0808c6;
	public static final int message_module_message_cover_wl1=0x7f0808c7;
	public static final int message_module_message_cover_wm1=0x7f0808c8;
	public static final int message_module_message_cover_wp2=0x7f0808c9;
	public static final int message_module_message_cover_wp3=0x7f0808ca;
	public static final int message_module_message_cover_ws1=0x7f0808cb;
	public static final int message_module_message_detail_list_item_bg=0x7f0808cc;
	public static final int message_module_message_icon_personalinfo=0x7f0808cd;
	public static final int message_module_message_icon_systeminfo=0x7f0808ce;
	public static final int message_module_message_img_lock=0x7f0808cf;
	public static final int message_module_message_list_item_bg=0x7f0808d0;
	public static final int message_module_message_list_item_divider=0x7f0808d1;
	public static final int message_module_message_list_item_select_bg=0x7f0808d2;
	public static final int message_module_message_new_closeicon=0x7f0808d3;
	/**
	 * Not the same constant as pic_videomessage (0x7f080a22) further down. The same name tail
	 * under different prefixes gives separate ids, so swapping one name for the other changes
	 * which number a caller passes.
	 */
	public static final int message_module_message_pic_videomessage=0x7f0808d4;
	public static final int message_module_message_pir_alarm=0x7f0808d5;
	public static final int message_module_message_pir_electricleakage=0x7f0808d6;
	public static final int message_module_message_pir_firealarm=0x7f0808d7;
	public static final int message_module_message_pir_gasalarm=0x7f0808d8;
	public static final int message_module_message_pir_lowbattery=0x7f0808d9;
	public static final int message_module_message_pir_wirelessanomay=0x7f0808da;
	/**
	 * Differs from message_system_list_item_divider (0x7f0808f6) by 0x1b. That gap is the 27
	 * fields between the two names in this ordering.
	 */
	public static final int message_module_message_system_list_item_divider=0x7f0808db;
	/**
	 * mobile_common_common_pic_nomessage (0x7f080955) and null_img_nomessage (0x7f0809fd) are
	 * separate constants with their own values. A caller gets only the id of the name it writes.
	 */
	public static final int message_module_nomessage=0x7f0808dc;
	public static final int message_module_pop_btn_close=0x7f0808dd;
	public static final int message_module_pop_pic_background=0x7f0808de;
	public static final int message_module_progress_style=0x7f0808df;
	public static final int message_module_sample_banner=0x7f0808e0;
	public static final int message_module_security_alarm_item_bg=0x7f0808e1;
	public static final int message_module_security_date_item_bg_selector=0x7f0808e2;
	public static final int message_module_security_no_content_buy_bg=0x7f0808e3;
	public static final int message_module_security_push_btn_status_selector=0x7f0808e4;
	public static final int message_module_sos_state_overtime=0x7f0808e5;
	public static final int message_module_sos_state_success=0x7f0808e6;
	public static final int message_module_switch_btn_selector=0x7f0808e7;
	public static final int message_module_system_push_dialog_bottom_bg_shape=0x7f0808e8;
	public static final int message_module_system_push_dialog_top_bg_shape=0x7f0808e9;
	public static final int message_module_videotape_icon_play_round=0x7f0808ea;
	/**
	 * Sorts after message_module_videotape_icon_play_round because the second letter of the second
	 * word is 'u', which follows 'o'. That is why 0x7f0808eb comes after 0x7f0808ea.
	 */
	public static final int message_mudule_message_pir_batteryanomay=0x7f0808eb;
	public static final int message_mudule_message_pir_fullbattery=0x7f0808ec;
	public static final int message_person_delete_bg=0x7f0808ed;
	public static final int message_person_undelete_bg=0x7f0808ee;
	public static final int message_pir_phone=0x7f0808ef;
	public static final int message_pir_remote=0x7f0808f0;
	public static final int message_pir_sdexception=0x7f0808f1;
	public static final int message_pir_sdpulledout=0x7f0808f2;
	public static final int message_play_status_bg=0x7f0808f3;
	public static final int message_select_mode_selector=0x7f0808f4;
	public static final int message_state_remote=0x7f0808f5;
	public static final int message_system_list_item_divider=0x7f0808f6;
	public static final int message_telecontroller_sos=0x7f0808f7;
	public static final int message_title_play_status_selector=0x7f0808f8;
	public static final int messenger_bubble_large_blue=0x7f0808f9;
	public static final int messenger_bubble_large_white=0x7f0808fa;
	public static final int messenger_bubble_small_blue=0x7f0808fb;
	public static final int messenger_bubble_small_white=0x7f0808fc;
	public static final int messenger_button_blue_bg_round=0x7f0808fd;
	public static final int messenger_button_blue_bg_selector=0x7f0808fe;
	/**
	 * At 0x7f0808ff, the next field's +1 carries out of the low byte, giving 0x7f080900 for
	 * messenger_button_white_bg_round. The one-per-field rise holds across that carry.
	 */
	public static final int messenger_button_send_round_shadow=0x7f0808ff;
	public static final int messenger_button_white_bg_round=0x7f080900;
	public static final int messenger_button_white_bg_selector=0x7f080901;
	public static final int metab_bg=0x7f080902;
	public static final int mi_logo_close=0x7f080903;
	public static final int mi_logo_half=0x7f080904;
	public static final int mi_logo_open=0x7f080905;
	public static final int middlepage_btn_alarm=0x7f080906;
	public static final int middlepage_btn_open_d=0x7f080907;
	public static final int middlepage_btn_open_h=0x7f080908;
	public static final int middlepage_btn_open_n=0x7f080909;
	public static final int middlepage_btn_play=0x7f08090a;
	/**
	 * The three icon_ names precede middlepage_icona_youxian because '_' (0x5F) sorts before 'a'
	 * (0x61). That puts 0x7f08090b to 0x7f08090e ahead of 0x7f08090f.
	 */
	public static final int middlepage_icon_default=0x7f08090b;
	public static final int middlepage_icon_k2c_key_n1=0x7f08090c;
	public static final int middlepage_icon_wifi_cellularnetwork=0x7f08090d;
	public static final int middlepage_icon_wifi_warning=0x7f08090e;
	public static final int middlepage_icona_youxian=0x7f08090f;
	public static final int middlepage_iconb_battery_charged=0x7f080910;
	public static final int middlepage_iconb_battery_charging=0x7f080911;
	public static final int middlepage_iconb_battery_full=0x7f080912;
	public static final int middlepage_iconb_battery_l=0x7f080913;
	public static final int middlepage_iconb_battery_none=0x7f080914;
	public static final int middlepage_iconb_battery_nor=0x7f080915;
	public static final int middlepage_iconb_battery_offline=0x7f080916;
	public static final int middlepage_iconb_battery_s=0x7f080917;
	public static final int middlepage_iconb_battery_shipei=0x7f080918;
	public static final int middlepage_iconb_battery_sun_charging=0x7f080919;
	public static final int middlepage_iconb_battery_sun_connected=0x7f08091a;
	public static final int middlepage_iconb_battery_unusual=0x7f08091b;
	public static final int middlepage_iconb_carrier=0x7f08091c;
	public static final int middlepage_iconb_carrier1=0x7f08091d;
	public static final int middlepage_iconb_carrier3=0x7f08091e;
	public static final int middlepage_iconb_carrier4=0x7f08091f;
	public static final int middlepage_iconb_carrier5=0x7f080920;
	public static final int middlepage_iconb_door1=0x7f080921;
	public static final int middlepage_iconb_door2=0x7f080922;
	public static final int middlepage_iconb_door3=0x7f080923;
	public static final int middlepage_iconb_door4=0x7f080924;
	public static final int middlepage_iconb_locked=0x7f080925;
	public static final int middlepage_iconb_memorycard=0x7f080926;
	public static final int middlepage_iconb_memorycard_unsual=0x7f080927;
	public static final int middlepage_iconb_mute=0x7f080928;
	public static final int middlepage_iconb_receive=0x7f080929;
	public static final int middlepage_iconb_receive_offline=0x7f08092a;
	/**
	 * The five wifi_ constants run 0x7f08092b to 0x7f08092f, so wifi_1 + 2 equals wifi_3 in these
	 * literal values. Any code that computes an id by such an offset depends on this exact
	 * numbering rather than on the names.
	 */
	public static final int middlepage_iconb_wifi_1=0x7f08092b;
	public static final int middlepage_iconb_wifi_2=0x7f08092c;
	public static final int middlepage_iconb_wifi_3=0x7f08092d;
	public static final int middlepage_iconb_wifi_4=0x7f08092e;
	public static final int middlepage_iconb_wifi_5=0x7f08092f;
	public static final int middlepage_k2c_pic_avoid=0x7f080930;
	public static final int middlepage_k2c_pic_failed=0x7f080931;
	public static final int middlepage_k2c_pic_normal=0x7f080932;
	public static final int middlepage_k2c_pic_open=0x7f080933;
	public static final int mitao=0x7f080934;
	public static final int mobile_common_about_feedback_edit_bg_normal=0x7f080935;
	/**
	 * Shorter names sort first, so this constant (0x7f080936) precedes
	 * mobile_common_bg_btn_border_shape (0x7f080937).
	 */
	public static final int mobile_common_bg_btn_border=0x7f080936;
	public static final int mobile_common_bg_btn_border_shape=0x7f080937;
	public static final int mobile_common_bg_c10_radius_23dp=0x7f080938;
	public static final int mobile_common_bg_c43_radius_23dp=0x7f080939;
	/**
	 * The plain, _press and _selector names take three consecutive ids, 0x7f08093a to 0x7f08093c.
	 * Each is a separate constant that a caller must name on its own.
	 */
	public static final int mobile_common_bg_commit_button=0x7f08093a;
	public static final int mobile_common_bg_commit_button_press=0x7f08093b;
	public static final int mobile_common_bg_commit_button_selector=0x7f08093c;
	public static final int mobile_common_bg_common_next_btn=0x7f08093d;
	public static final int mobile_common_bg_common_next_btn_press=0x7f08093e;
	public static final int mobile_common_bg_common_next_btn_selector=0x7f08093f;
	public static final int mobile_common_bg_null_radius_25_border_white=0x7f080940;
	public static final int mobile_common_btn_bg_shape_gray=0x7f080941;
	public static final int mobile_common_btn_bg_shape_gray_100=0x7f080942;
	/**
	 * check_box_selector sorts ahead of checkbox_selector because '_' precedes 'b'.
	 * checkbox_selector1 follows checkbox_selector as the longer name, giving 0x7f080943,
	 * 0x7f080944 and 0x7f080945.
	 */
	public static final int mobile_common_check_box_selector=0x7f080943;
	public static final int mobile_common_checkbox_selector=0x7f080944;
	public static final int mobile_common_checkbox_selector1=0x7f080945;
	public static final int mobile_common_choose=0x7f080946;
	public static final int mobile_common_circle_black_bg=0x7f080947;
	public static final int mobile_common_circle_solid=0x7f080948;
	public static final int mobile_common_common_loading=0x7f080949;
	/**
	 * A different constant from mobile_common_pic_404 (0x7f08096e). The two are 0x24, that is 36
	 * fields, apart, and the same holds for the cleandaily pair below.
	 */
	public static final int mobile_common_common_pic_404=0x7f08094a;
	public static final int mobile_common_common_pic_cleandaily=0x7f08094b;
	public static final int mobile_common_common_pic_fail=0x7f08094c;
	public static final int mobile_common_common_pic_nobluetoothfound=0x7f08094d;
	public static final int mobile_common_common_pic_nodevice=0x7f08094e;
	/**
	 * Distinct from mobile_common_pic_nodevice at 0x7f080971. The repeated common_ segment makes
	 * this a separate name with a separate value.
	 */
	public static final int mobile_common_common_pic_nofile=0x7f08094f;
	public static final int mobile_common_common_pic_nofriends=0x7f080950;
	public static final int mobile_common_common_pic_nointernet=0x7f080951;
	public static final int mobile_common_common_pic_nolinkage=0x7f080952;
	public static final int mobile_common_common_pic_nomap=0x7f080953;
	public static final int mobile_common_common_pic_nomap2=0x7f080954;
	public static final int mobile_common_common_pic_nomessage=0x7f080955;
	public static final int mobile_common_common_pic_nopicture=0x7f080956;
	public static final int mobile_common_common_pic_norecord=0x7f080957;
	public static final int mobile_common_common_pic_norelation=0x7f080958;
	public static final int mobile_common_common_pic_nosdcard=0x7f080959;
	public static final int mobile_common_common_pic_novideotape=0x7f08095a;
	public static final int mobile_common_corner_white_15=0x7f08095b;
	public static final int mobile_common_corner_white_30=0x7f08095c;
	/**
	 * default_pic (0x7f08095d) and defaultpic (0x7f08095f) are two constants. defaultpage_norecord
	 * lands between them because '_' sorts before 'p' and "defaultpa" sorts before "defaultpi".
	 */
	public static final int mobile_common_default_pic=0x7f08095d;
	public static final int mobile_common_defaultpage_norecord=0x7f08095e;
	public static final int mobile_common_defaultpic=0x7f08095f;
	public static final int mobile_common_dialog_grid_bg_selector=0x7f080960;
	public static final int mobile_common_divider=0x7f080961;
	public static final int mobile_common_group_next_btn_selector=0x7f080962;
	public static final int mobile_common_home_bottom_btn=0x7f080963;
	public static final int mobile_common_icon_close=0x7f080964;
	public static final int mobile_common_icon_deleteinput=0x7f080965;
	public static final int mobile_common_icon_nextarrow=0x7f080966;
	public static final int mobile_common_img_changed_shape=0x7f080967;
	public static final int mobile_common_leba_bg_single_selected=0x7f080968;
	public static final int mobile_common_leba_bg_single_unselected=0x7f080969;
	public static final int mobile_common_loading_gray_style=0x7f08096a;
	public static final int mobile_common_login_icon_location=0x7f08096b;
	/**
	 * my_menu_selector_bg without this prefix is another constant, 0x7f0809db. Both names compile,
	 * so choosing the wrong one yields a different id rather than an error.
	 */
	public static final int mobile_common_my_menu_selector_bg=0x7f08096c;
	public static final int mobile_common_next_btn_selector=0x7f08096d;
	public static final int mobile_common_pic_404=0x7f08096e;
	public static final int mobile_common_pic_cleandaily=0x7f08096f;
	public static final int mobile_common_pic_noaimessage=0x7f080970;
	public static final int mobile_common_pic_nodevice=0x7f080971;
	public static final int mobile_common_pic_reportdefault=0x7f080972;
	public static final int mobile_common_pic_trygagin=0x7f080973;
	public static final int mobile_common_progress_loading_img=0x7f080974;
	public static final int mobile_common_progress_style=0x7f080975;
	public static final int mobile_common_progressbar_bg=0x7f080976;
	/**
	 * The radius_ names are ordered as text, not as numbers. That gives 10dp, then 23dp, then 4dp,
	 * 5dp and 7dp, as the ids from 0x7f080977 upward show.
	 */
	public static final int mobile_common_radius_10dp_c10_c53_w2_bg=0x7f080977;
	public static final int mobile_common_radius_10dp_c54_bg=0x7f080978;
	public static final int mobile_common_radius_23dp_c10_bg=0x7f080979;
	public static final int mobile_common_radius_4dp_c22_c21_bg=0x7f08097a;
	public static final int mobile_common_radius_4dp_c43_c53_bg=0x7f08097b;
	public static final int mobile_common_radius_5dp_gray_bg=0x7f08097c;
	public static final int mobile_common_radius_5dp_white_bg=0x7f08097d;
	public static final int mobile_common_radius_7dp_c10_bg=0x7f08097e;
	public static final int mobile_common_radius_7dp_c43_bg=0x7f08097f;
	public static final int mobile_common_radius_7dp_white_bg=0x7f080980;
	public static final int mobile_common_remove_dialog_bg=0x7f080981;
	public static final int mobile_common_select_box_selector=0x7f080982;
	public static final int mobile_common_shape_circle_dialog_bg=0x7f080983;
	public static final int mobile_common_shape_circle_dialog_cancel=0x7f080984;
	public static final int mobile_common_shape_circle_dialog_ok=0x7f080985;
	public static final int mobile_common_shape_round_bg=0x7f080986;
	public static final int mobile_common_share_selector=0x7f080987;
	public static final int mobile_common_title_back=0x7f080988;
	public static final int mobile_common_title_close=0x7f080989;
	public static final int mobile_common_title_empty=0x7f08098a;
	public static final int mobile_common_title_refresh=0x7f08098b;
	public static final int mobile_common_unchoose=0x7f08098c;
	public static final int mobile_common_upload_progress_style=0x7f08098d;
	public static final int mobile_common_wheel_picker_bg=0x7f08098e;
	/**
	 * at_home sorts before avoid because 't' precedes 'v', so mode_at_home_selector takes the
	 * first id of the mode_ run, 0x7f08098f.
	 */
	public static final int mode_at_home_selector=0x7f08098f;
	public static final int mode_avoid_selector=0x7f080990;
	public static final int mode_btn_avoid_click=0x7f080991;
	public static final int mode_btn_avoid_n=0x7f080992;
	public static final int mode_btn_avoid_press=0x7f080993;
	public static final int mode_btn_channel_click=0x7f080994;
	public static final int mode_btn_channel_n=0x7f080995;
	public static final int mode_btn_channel_press=0x7f080996;
	public static final int mode_btn_normal_click=0x7f080997;
	public static final int mode_btn_normal_n=0x7f080998;
	public static final int mode_btn_normal_press=0x7f080999;
	public static final int mode_channel_selector=0x7f08099a;
	public static final int mode_disalarm_selector=0x7f08099b;
	public static final int mode_illustration_disarm=0x7f08099c;
	public static final int mode_illustration_home=0x7f08099d;
	public static final int mode_illustration_leave=0x7f08099e;
	public static final int mode_indicator_light_selector=0x7f08099f;
	public static final int mode_leave_home_selector=0x7f0809a0;
	public static final int mode_normal_selector=0x7f0809a1;
	public static final int mode_remote_bg=0x7f0809a2;
	/**
	 * The disarm, home and leave buttons each get a base, _click and _selected constant, three
	 * consecutive ids per group, from 0x7f0809a3 to 0x7f0809ab.
	 */
	public static final int mode_remote_btn_disarm=0x7f0809a3;
	public static final int mode_remote_btn_disarm_click=0x7f0809a4;
	public static final int mode_remote_btn_disarm_selected=0x7f0809a5;
	public static final int mode_remote_btn_home=0x7f0809a6;
	public static final int mode_remote_btn_home_click=0x7f0809a7;
	public static final int mode_remote_btn_home_selected=0x7f0809a8;
	public static final int mode_remote_btn_leave=0x7f0809a9;
	public static final int mode_remote_btn_leave_click=0x7f0809aa;
	public static final int mode_remote_btn_leave_selected=0x7f0809ab;
	public static final int mode_remote_light=0x7f0809ac;
	public static final int mode_remote_light_click=0x7f0809ad;
	public static final int more_arrow_down=0x7f0809ae;
	public static final int more_arrow_up=0x7f0809af;
	public static final int more_dialog_camera_state_selector=0x7f0809b0;
	public static final int more_googlehome_icon=0x7f0809b1;
	public static final int more_ilinkalexa_icon=0x7f0809b2;
	public static final int more_linkalexa_pic=0x7f0809b3;
	/**
	 * Each motionds_btn_ group holds a base name plus its suffixed siblings, all consecutive. The
	 * clear group has four (0x7f0809ba to 0x7f0809bd), where most groups here have three.
	 */
	public static final int motionds_btn_addline=0x7f0809b4;
	public static final int motionds_btn_addline_d=0x7f0809b5;
	public static final int motionds_btn_addline_h=0x7f0809b6;
	public static final int motionds_btn_addzone=0x7f0809b7;
	public static final int motionds_btn_addzone_d=0x7f0809b8;
	public static final int motionds_btn_addzone_h=0x7f0809b9;
	public static final int motionds_btn_clear=0x7f0809ba;
	public static final int motionds_btn_clear_d=0x7f0809bb;
	public static final int motionds_btn_clear_h=0x7f0809bc;
	public static final int motionds_btn_clear_n=0x7f0809bd;
	public static final int motionds_btn_easer=0x7f0809be;
	public static final int motionds_btn_easer_h=0x7f0809bf;
	public static final int motionds_btn_inbert=0x7f0809c0;
	public static final int motionds_btn_removeline=0x7f0809c1;
	public static final int motionds_btn_removeline_d=0x7f0809c2;
	public static final int motionds_btn_removeline_h=0x7f0809c3;
	public static final int motionds_btn_removezone=0x7f0809c4;
	public static final int motionds_btn_removezone_d=0x7f0809c5;
	public static final int motionds_btn_removezone_h=0x7f0809c6;
	public static final int motionds_btn_reset=0x7f0809c7;
	public static final int motionds_btn_reset_d=0x7f0809c8;
	public static final int motionds_btn_reset_h=0x7f0809c9;
	public static final int motionds_btn_setting=0x7f0809ca;
	public static final int motionds_btn_setting_d=0x7f0809cb;
	public static final int motionds_btn_setting_h=0x7f0809cc;
	/**
	 * The ten mtrl_ constants span 0x7f0809cd to 0x7f0809d6. They are all public static final, so
	 * their values can serve as case labels in a switch.
	 */
	public static final int mtrl_dialog_background=0x7f0809cd;
	public static final int mtrl_dropdown_arrow=0x7f0809ce;
	public static final int mtrl_ic_arrow_drop_down=0x7f0809cf;
	public static final int mtrl_ic_arrow_drop_up=0x7f0809d0;
	public static final int mtrl_ic_cancel=0x7f0809d1;
	public static final int mtrl_ic_error=0x7f0809d2;
	public static final int mtrl_navigation_bar_item_background=0x7f0809d3;
	public static final int mtrl_popupmenu_background=0x7f0809d4;
	public static final int mtrl_popupmenu_background_dark=0x7f0809d5;
	public static final int mtrl_tabs_default_indicator=0x7f0809d6;
	/**
	 * musi precedes music_ic_collection because a name that is a prefix of another sorts first.
	 * That gives 0x7f0809d7, then 0x7f0809d8.
	 */
	public static final int musi=0x7f0809d7;
	public static final int music_ic_collection=0x7f0809d8;
	public static final int music_ic_download_n=0x7f0809d9;
	public static final int music_ic_player=0x7f0809da;
	public static final int my_menu_selector_bg=0x7f0809db;
	public static final int my_selector=0x7f0809dc;
	public static final int my_shape=0x7f0809dd;
	public static final int my_shape_click=0x7f0809de;
	public static final int naicha=0x7f0809df;
	public static final int naiyou=0x7f0809e0;
	public static final int nativerecord_label_clip=0x7f0809e1;
	public static final int nav_icon_back_white=0x7f0809e2;
	public static final int nav_icon_free_bg=0x7f0809e3;
	public static final int navbar_icon_close=0x7f0809e4;
	public static final int navbar_icon_share=0x7f0809e5;
	public static final int navigation_empty_icon=0x7f0809e6;
	public static final int netsetting_obtaining=0x7f0809e7;
	public static final int no_country_text_bg=0x7f0809e8;
	public static final int node_modules_reactnavigation_stack_src_views_assets_backicon=0x7f0809e9;
	public static final int not_disturb_mode_selector=0x7f0809ea;
	/**
	 * The eleven notification_ constants run 0x7f0809eb to 0x7f0809f5.
	 * notify_panel_notification_icon_bg follows them because "notif-i" sorts before "notif-y".
	 */
	public static final int notification_action_background=0x7f0809eb;
	public static final int notification_bg=0x7f0809ec;
	public static final int notification_bg_low=0x7f0809ed;
	public static final int notification_bg_low_normal=0x7f0809ee;
	public static final int notification_bg_low_pressed=0x7f0809ef;
	public static final int notification_bg_normal=0x7f0809f0;
	public static final int notification_bg_normal_pressed=0x7f0809f1;
	public static final int notification_icon_background=0x7f0809f2;
	public static final int notification_template_icon_bg=0x7f0809f3;
	public static final int notification_template_icon_low_bg=0x7f0809f4;
	public static final int notification_tile_bg=0x7f0809f5;
	public static final int notify_panel_notification_icon_bg=0x7f0809f6;
	public static final int nuanhuang=0x7f0809f7;
	public static final int nuanyang=0x7f0809f8;
	/**
	 * null_filter and null_filter_round differ only by the suffix and take adjacent ids,
	 * 0x7f0809f9 and 0x7f0809fa.
	 */
	public static final int null_filter=0x7f0809f9;
	public static final int null_filter_round=0x7f0809fa;
	public static final int null_img_fail=0x7f0809fb;
	public static final int null_img_nofunction=0x7f0809fc;
	public static final int null_img_nomessage=0x7f0809fd;
	public static final int null_img_nopermission=0x7f0809fe;
	/**
	 * 0x7f0809ff is followed by 0x7f080a00 for null_img_novideo, a carry out of the low byte just
	 * like the one after messenger_button_send_round_shadow.
	 */
	public static final int null_img_nopermission_local_record=0x7f0809ff;
	public static final int null_img_novideo=0x7f080a00;
	public static final int null_img_novideo_cloud=0x7f080a01;
	public static final int null_img_novideo_sdcard=0x7f080a02;
	public static final int nvr_icon_camera=0x7f080a03;
	public static final int ok=0x7f080a04;
	/**
	 * old_device_ sorts before olddevice_ because '_' precedes 'd', so
	 * olddevice_module_progress_style gets the next id, 0x7f080a06.
	 */
	public static final int old_device_loading_orange=0x7f080a05;
	public static final int olddevice_module_progress_style=0x7f080a06;
	public static final int open_cloud_button_bg=0x7f080a07;
	/**
	 * open_cloud_button_bg_presss is its own constant next to open_cloud_button_bg. Code that
	 * names it must use this exact spelling, since Java identifiers match letter for letter.
	 */
	public static final int open_cloud_button_bg_presss=0x7f080a08;
	public static final int open_cloud_button_selector=0x7f080a09;
	public static final int option_bg=0x7f080a0a;
	public static final int option_bottom_bg=0x7f080a0b;
	public static final int option_top_bg=0x7f080a0c;
	public static final int panorama_collection=0x7f080a0d;
	public static final int panorama_collection_disable=0x7f080a0e;
	/**
	 * panorma_prelist_bg comes after both panorama_ names because their seventh letters differ,
	 * 'a' against 'm'. That places it at 0x7f080a0f.
	 */
	public static final int panorma_prelist_bg=0x7f080a0f;
	public static final int paomo=0x7f080a10;
	public static final int passwordreset_confirm_send=0x7f080a11;
	public static final int passwordreset_fail_nosupport=0x7f080a12;
	public static final int passwordreset_fail_notreserved=0x7f080a13;
	public static final int passwordreset_fail_unable=0x7f080a14;
	public static final int passwordreset_icon_fail=0x7f080a15;
	public static final int passwordreset_icon_success=0x7f080a16;
	/**
	 * obtain_1 and obtain_2 are adjacent (0x7f080a17, 0x7f080a18), and
	 * passwordreset_netsetting_reset follows at 0x7f080a19 because 'o' precedes 'r'.
	 */
	public static final int passwordreset_netsetting_obtain_1=0x7f080a17;
	public static final int passwordreset_netsetting_obtain_2=0x7f080a18;
	public static final int passwordreset_netsetting_reset=0x7f080a19;
	public static final int period_setting_btn_selector=0x7f080a1a;
	public static final int period_setting_type_bg_h=0x7f080a1b;
	public static final int period_setting_type_bg_n=0x7f080a1c;
	public static final int period_setting_type_bg_selector=0x7f080a1d;
	/**
	 * The four temporarykey names sort as failure, unused, used, useing. Here "unused" precedes
	 * "used" on 'n' against 's', and "used" precedes "useing" on 'd' against 'i', giving ids
	 * 0x7f080a1e to 0x7f080a21.
	 */
	public static final int pic_defaultpage_temporarykey_failure=0x7f080a1e;
	public static final int pic_defaultpage_temporarykey_unused=0x7f080a1f;
	public static final int pic_defaultpage_temporarykey_used=0x7f080a20;
	public static final int pic_defaultpage_temporarykey_useing=0x7f080a21;
	public static final int pic_videomessage=0x7f080a22;
	public static final int pic_weatherinquiry=0x7f080a23;
	public static final int pir_area_range_bg=0x7f080a24;
	public static final int pir_body_progress=0x7f080a25;
	public static final int play_doorbell_quik_response=0x7f080a26;
	public static final int play_doorbell_talk_call_ok_h=0x7f080a27;
	public static final int play_head=0x7f080a28;
	/**
	 * play_list_ sorts before play_module_ since 'l' precedes 'm', so this constant takes
	 * 0x7f080a29 ahead of the play_module_ run.
	 */
	public static final int play_list_module_cloud_btn_close=0x7f080a29;
	public static final int play_module_alarm_pic_shape_gray=0x7f080a2a;
	public static final int play_module_alarm_record_edit=0x7f080a2b;
	public static final int play_module_alarm_record_edit_selected=0x7f080a2c;
	public static final int play_module_alarm_record_edit_selector=0x7f080a2d;
	/**
	 * Highest value here. 0x7f080a2e − 0x7f0808c6 = 0x168 = 360, which matches the 361 constants
	 * from message_module_message_cover_wg1 through this one, one id each.
	 */
	public static final int play_module_alarm_record_selected=0x7f080a2e;
}
