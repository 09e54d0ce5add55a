/*
 * Holds integer ids for drawable resources, one public static final int per drawable, so code
 * elsewhere can name a drawable by constant instead of by literal. The class has no state and no
 * behaviour, and callers only read its fields. Down the list the values strictly rise while the
 * names run in text order. So every value appears once, and a value leads back to at most one name
 * here. Because each field is a compile-time constant, javac copies its value into every class
 * that reads it, so a changed value reaches those classes only when they are recompiled.
 */
package com.telravik.tool.router;

/**
 * Final, with a private constructor, so it is neither subclassed nor instantiated from outside; it
 * acts only as a namespace for the static ids below.
 */
public final class R$drawable {
  private R$drawable() {
  }

  /**
   * First and smallest id in the list. Values step by exactly one from 2131165190 here to
   * 2131165252 on abc_spinner_textfield_background_material: 63 fields, and 2131165252 minus
   * 2131165190 is 62.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

  public static final int abc_action_bar_item_background_material = 2131165191;

  public static final int abc_btn_borderless_material = 2131165192;

  public static final int abc_btn_check_material = 2131165193;

  public static final int abc_btn_check_material_anim = 2131165194;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

  public static final int abc_btn_colored_material = 2131165197;

  public static final int abc_btn_default_mtrl_shape = 2131165198;

  public static final int abc_btn_radio_material = 2131165199;

  public static final int abc_btn_radio_material_anim = 2131165200;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

  public static final int abc_cab_background_internal_bg = 2131165205;

  public static final int abc_cab_background_top_material = 2131165206;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

  public static final int abc_control_background_material = 2131165208;

  public static final int abc_dialog_material_background = 2131165209;

  public static final int abc_edit_text_material = 2131165210;

  public static final int abc_ic_ab_back_material = 2131165211;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

  public static final int abc_ic_clear_material = 2131165213;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

  public static final int abc_ic_go_search_api_material = 2131165215;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

  public static final int abc_ic_menu_overflow_material = 2131165218;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

  public static final int abc_ic_search_api_material = 2131165222;

  public static final int abc_ic_voice_search_api_material = 2131165223;

  public static final int abc_item_background_holo_dark = 2131165224;

  public static final int abc_item_background_holo_light = 2131165225;

  public static final int abc_list_divider_material = 2131165226;

  public static final int abc_list_divider_mtrl_alpha = 2131165227;

  public static final int abc_list_focused_holo = 2131165228;

  public static final int abc_list_longpressed_holo = 2131165229;

  public static final int abc_list_pressed_holo_dark = 2131165230;

  public static final int abc_list_pressed_holo_light = 2131165231;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165232;

  public static final int abc_list_selector_background_transition_holo_light = 2131165233;

  public static final int abc_list_selector_disabled_holo_dark = 2131165234;

  public static final int abc_list_selector_disabled_holo_light = 2131165235;

  public static final int abc_list_selector_holo_dark = 2131165236;

  public static final int abc_list_selector_holo_light = 2131165237;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;

  public static final int abc_popup_background_mtrl_mult = 2131165239;

  public static final int abc_ratingbar_indicator_material = 2131165240;

  public static final int abc_ratingbar_material = 2131165241;

  public static final int abc_ratingbar_small_material = 2131165242;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165247;

  public static final int abc_seekbar_thumb_material = 2131165248;

  public static final int abc_seekbar_tick_mark_material = 2131165249;

  public static final int abc_seekbar_track_material = 2131165250;

  public static final int abc_spinner_mtrl_am_alpha = 2131165251;

  public static final int abc_spinner_textfield_background_material = 2131165252;

  /**
   * Here the value skips from 2131165252 to 2131165255, leaving 2131165253 and 2131165254
   * undeclared. An id therefore cannot be found by adding an offset to a neighbour's id; read the
   * named field instead.
   */
  public static final int abc_switch_thumb_material = 2131165255;

  public static final int abc_switch_track_mtrl_alpha = 2131165256;

  public static final int abc_tab_indicator_material = 2131165257;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165258;

  public static final int abc_text_cursor_material = 2131165259;

  /**
   * Another skip: 2131165259 on the field above, 2131165263 here, with the three values between
   * them unused in this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131165263;

  public static final int abc_textfield_default_mtrl_alpha = 2131165264;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;

  public static final int abc_textfield_search_material = 2131165267;

  public static final int abc_vector_test = 2131165268;

  /**
   * The value jumps from 2131165268 to 2131165302, a gap of 34, where the names move from the abc_
   * prefix to avd_.
   */
  public static final int avd_hide_password = 2131165302;

  public static final int avd_show_password = 2131165303;

  /**
   * The value rises from 2131165303 to 2131165330, a gap of 27. Two lines down,
   * bg_copy_item_content at 2131165331 and bg_dialog_edit_item_content at 2131165333 also skip a
   * value.
   */
  public static final int bg_copy_item_button = 2131165330;

  public static final int bg_copy_item_content = 2131165331;

  public static final int bg_dialog_edit_item_content = 2131165333;

  public static final int bg_dialog_item = 2131165334;

  public static final int bg_dialog_save_button = 2131165335;

  /**
   * From 2131165335 above to 2131165340 here. Neighbouring names in this file need not hold
   * neighbouring numbers.
   */
  public static final int bg_item_server_select = 2131165340;

  public static final int bg_item_server_unselect = 2131165341;

  public static final int btn_checkbox_checked_mtrl = 2131165354;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165355;

  public static final int btn_checkbox_unchecked_mtrl = 2131165356;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165357;

  public static final int btn_radio_off_mtrl = 2131165358;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165359;

  public static final int btn_radio_on_mtrl = 2131165360;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165361;

  /**
   * From 2131165361 on the field above to 2131165377 here, a gap of 16.
   */
  public static final int default_android_icon = 2131165377;

  public static final int design_bottom_navigation_item_background = 2131165378;

  public static final int design_fab_background = 2131165379;

  public static final int design_ic_visibility = 2131165380;

  public static final int design_ic_visibility_off = 2131165381;

  public static final int design_password_eye = 2131165382;

  public static final int design_snackbar_background = 2131165383;

  public static final int dubug_tool_page_title_arrow = 2131165387;

  /**
   * From 2131165387 to 2131165470, a gap of 83 between consecutive fields.
   */
  public static final int ic_mtrl_checked_circle = 2131165470;

  public static final int ic_mtrl_chip_checked_black = 2131165471;

  public static final int ic_mtrl_chip_checked_circle = 2131165472;

  public static final int ic_mtrl_chip_close_circle = 2131165473;

  public static final int icon_arrow_right = 2131165479;

  public static final int icon_close = 2131165494;

  public static final int icon_select = 2131165544;

  public static final int icon_switch_close = 2131165548;

  public static final int icon_switch_open = 2131165549;

  /**
   * From 2131165549 to 2131165784, a gap of 235, the widest between any two consecutive fields in
   * this class.
   */
  public static final int material_ic_calendar_black_24dp = 2131165784;

  public static final int material_ic_clear_black_24dp = 2131165785;

  public static final int material_ic_edit_black_24dp = 2131165786;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165787;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165788;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165789;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165790;

  public static final int mtrl_dialog_background = 2131165828;

  public static final int mtrl_dropdown_arrow = 2131165829;

  public static final int mtrl_ic_arrow_drop_down = 2131165830;

  public static final int mtrl_ic_arrow_drop_up = 2131165831;

  public static final int mtrl_ic_cancel = 2131165832;

  public static final int mtrl_ic_error = 2131165833;

  public static final int mtrl_popupmenu_background = 2131165834;

  public static final int mtrl_popupmenu_background_dark = 2131165835;

  public static final int mtrl_tabs_default_indicator = 2131165836;

  public static final int navigation_empty_icon = 2131165837;

  public static final int notification_action_background = 2131165840;

  public static final int notification_bg = 2131165841;

  public static final int notification_bg_low = 2131165842;

  public static final int notification_bg_low_normal = 2131165843;

  public static final int notification_bg_low_pressed = 2131165844;

  public static final int notification_bg_normal = 2131165845;

  public static final int notification_bg_normal_pressed = 2131165846;

  public static final int notification_icon_background = 2131165847;

  public static final int notification_template_icon_bg = 2131165848;

  public static final int notification_template_icon_low_bg = 2131165849;

  public static final int notification_tile_bg = 2131165850;

  public static final int notify_panel_notification_icon_bg = 2131165851;

  /**
   * From 2131165851 to 2131165956, a gap of 105.
   */
  public static final int test_custom_background = 2131165956;

  public static final int tooltip_frame_dark = 2131165957;

  public static final int tooltip_frame_light = 2131165958;

  public static final int utils_toast_bg = 2131165977;

  /**
   * Start of the xysdk_ run, which holds the remaining fields and the largest ids. It begins 56
   * above the field before it: 2131166033 against 2131165977.
   */
  public static final int xysdk_ad_logout_btn = 2131166033;

  public static final int xysdk_ad_logout_btn_cancel = 2131166034;

  public static final int xysdk_ad_logout_btn_red_stroke = 2131166035;

  public static final int xysdk_ad_text_tag_bg = 2131166036;

  public static final int xysdk_bg_shake_anim = 2131166037;

  public static final int xysdk_bkg_ad_style_16 = 2131166038;

  public static final int xysdk_bkg_ad_style_19 = 2131166039;

  public static final int xysdk_bkg_ad_style_25 = 2131166040;

  public static final int xysdk_bkg_adstyle_14 = 2131166041;

  public static final int xysdk_bkg_adstyle_23 = 2131166042;

  public static final int xysdk_bkg_adstyle_27 = 2131166043;

  public static final int xysdk_bkg_adstyle_28 = 2131166044;

  public static final int xysdk_bkg_adstyle_splash = 2131166045;

  public static final int xysdk_bkg_btn_ad_style_21 = 2131166046;

  public static final int xysdk_bkg_corner_12_green = 2131166047;

  public static final int xysdk_bkg_corner_12_white = 2131166048;

  /**
   * 2131166049, between the field above at 2131166048 and this one at 2131166050, is not declared
   * here.
   */
  public static final int xysdk_bkg_suanming_btn = 2131166050;

  public static final int xysdk_bkg_weather_picture_big_ad_btn = 2131166051;

  public static final int xysdk_business_common_energy_tip_bg = 2131166052;

  public static final int xysdk_business_common_error_btn_refresh = 2131166053;

  /**
   * 2131166054 is skipped between the field above at 2131166053 and this one at 2131166055.
   */
  public static final int xysdk_common_gradient_left_26ccff_right_0090ff = 2131166055;

  public static final int xysdk_common_gradient_left_fb6d13_right_ff4219 = 2131166056;

  public static final int xysdk_common_webview_progress_bg = 2131166057;

  public static final int xysdk_corners_12_solid_ffffff = 2131166058;

  public static final int xysdk_corners_8_solid_ffffff = 2131166059;

  public static final int xysdk_default_indicator = 2131166060;

  public static final int xysdk_default_native_ad_btn_bg_2 = 2131166061;

  public static final int xysdk_default_native_ad_btn_bg_3 = 2131166062;

  public static final int xysdk_default_selected_indicator = 2131166063;

  /**
   * 2131166064 is skipped between xysdk_default_selected_indicator at 2131166063 and this field at
   * 2131166065.
   */
  public static final int xysdk_download_ad_btn_bg = 2131166065;

  public static final int xysdk_download_ad_count_down_close = 2131166066;

  public static final int xysdk_interaction_style_11_bg = 2131166067;

  public static final int xysdk_interaction_style_11_btn_bg = 2131166068;

  public static final int xysdk_interaction_style_11_countdown_bg = 2131166069;

  public static final int xysdk_interaction_style_13_cancel_btn_bg = 2131166070;

  public static final int xysdk_interaction_style_13_confirm_btn_bg = 2131166071;

  public static final int xysdk_interction_countdown_time_bg_2 = 2131166072;

  public static final int xysdk_interction_style_2_btn_bg = 2131166073;

  public static final int xysdk_interction_style_3_btn_bg = 2131166074;

  public static final int xysdk_interction_style_4_btn_bg = 2131166075;

  public static final int xysdk_interction_style_5_countdown_bg = 2131166076;

  public static final int xysdk_interction_style_7_ad_info_bg = 2131166077;

  /**
   * From 2131166077 to 2131166080 here, and then to 2131166082 on the next field, so two more runs
   * of values go unused.
   */
  public static final int xysdk_mask_adstyle_15 = 2131166080;

  public static final int xysdk_naive_interction_ad_click_btn_bg = 2131166082;

  public static final int xysdk_naive_interction_ad_container_bg = 2131166083;

  public static final int xysdk_naive_interction_ad_countdown_time_bg = 2131166084;

  public static final int xysdk_native_ad_style_6_btn_bg = 2131166085;

  public static final int xysdk_native_ad_style_locker2_btn_bg = 2131166086;

  /**
   * Style numbers in these names order as text, not as integers. styles_10 gets 2131166087,
   * styles_11 gets 2131166088, styles_28 gets 2131166089, and styles_5 follows with 2131166090, so
   * a higher style number does not mean a higher id.
   */
  public static final int xysdk_native_ad_styles_10_btn_bg = 2131166087;

  public static final int xysdk_native_ad_styles_11_btn_bg = 2131166088;

  public static final int xysdk_native_ad_styles_28_btn_bg = 2131166089;

  public static final int xysdk_native_ad_styles_5_btn_bg = 2131166090;

  public static final int xysdk_native_ad_styles_7_btn_bg = 2131166091;

  public static final int xysdk_native_ad_styles_8_btn_bg = 2131166092;

  public static final int xysdk_native_ad_styles_bg_discount = 2131166093;

  public static final int xysdk_native_style_no_banner_btn_bg = 2131166094;

  public static final int xysdk_native_style_no_banner_container_bg = 2131166095;

  public static final int xysdk_progress_loading_bg = 2131166096;

  public static final int xysdk_reward_download_giveup_container_bg = 2131166097;

  public static final int xysdk_reward_download_giveup_container_ok_btn = 2131166098;

  /**
   * 2131166099 is skipped between the field above at 2131166098 and this one at 2131166100.
   */
  public static final int xysdk_splash_ad_countdown_time_bg = 2131166100;

  public static final int xysdk_web_activity_common_web_task_view_bg = 2131166101;

  public static final int xysdk_webview_button_more_list_redpoint = 2131166102;

  /**
   * Last and largest value. Every id here lies between 2131165190 and 2131166103 inclusive, though
   * many numbers in that span are not used.
   */
  public static final int xysdk_white_bg = 2131166103;
}
