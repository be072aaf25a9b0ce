package unnamed;

// Resource ID tables: layout resources in Layout, view IDs in Id.
public final class css {
  
  /**
   * Layout IDs follow the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a
   * 16-bit entry index. Two packages are mixed here, 0x7f with type byte 0x04 and 0x68 with type
   * byte 0x03. Fields are listed by name, not by value. The fields are public static but not
   * final, so they are not compile-time constants. Readers fetch the current value on every
   * access, a reassignment is seen everywhere, and no field can be used as a switch case label.
   */
  public static final class Layout {
    /**
     * Worked split: 0x7f040000 is package 0x7f, type 0x04, entry 0x0000. Each value must equal the
     * ID the packaged resource table assigns, or a lookup by this ID finds nothing or a different
     * resource.
     */
    public static int ab_list_item_debug = 0x7f040000;
    public static int actionsheet_button = 0x7f040001;
    public static int actionsheet_container = 0x7f040002;
    public static int activity = 0x7f040003;
    public static int activity_ab_debug = 0x7f040004;
    public static int activity_atlas_test = 0x7f040005;
    public static int activity_atlas_test_main = 0x7f040006;
    public static int activity_bundle_not_found = 0x7f040007;
    /**
     * This is the first 0x68 layout, 0x68030000: package 0x68, type 0x03, entry 0x0000. Entry
     * numbering restarts at zero per package. The same kind of resource carries type byte 0x03
     * here but 0x04 under 0x7f, so the type byte cannot be compared across packages.
     */
    public static int activity_full_page_operate = 0x68030000;
    /**
     * The same name exists in Id with the value 0x7f0e00af. The two differ because the type byte
     * differs, so callers must qualify the name with the nested class.
     */
    public static int activity_main = 0x7f040008;
    public static int activity_main_commoncard = 0x7f040009;
    public static int activity_main_idcard = 0x7f04000a;
    public static int activity_permission = 0x7f04000b;
    public static int activity_space = 0x7f04000c;
    public static int activity_tab = 0x7f04000d;
    public static int activity_teleport_toast = 0x7f04000e;
    public static int avsdk_video_bottom_controller = 0x7f04000f;
    public static int barrage_buyinfo_item = 0x7f040010;
    public static int bundle_wait = 0x7f040011;
    public static int console_choose_log_tag = 0x7f040012;
    public static int console_drop_down_list_item = 0x7f040013;
    public static int console_textview = 0x7f040014;
    public static int console_window_bar = 0x7f040015;
    public static int default_nor_danmaku = 0x7f040016;
    public static int dialog = 0x7f040017;
    public static int dialog_save_script = 0x7f040018;
    public static int downpop_window = 0x7f040019;
    /**
     * The 0x68 layouts sit between 0x7f layouts only because of name order. Their values run
     * 0x68030001 to 0x68030018 here, independent of the neighbouring 0x7f values.
     */
    public static int feis_activity_album = 0x68030001;
    public static int feis_activity_image_editor = 0x68030002;
    public static int feis_activity_main = 0x68030003;
    public static int feis_activity_scan_history = 0x68030004;
    public static int feis_album_folder_list = 0x68030005;
    public static int feis_album_folder_list_item = 0x68030006;
    public static int feis_album_item = 0x68030007;
    public static int feis_capture_header = 0x68030008;
    public static int feis_capture_preview = 0x68030009;
    public static int feis_capture_seekbar = 0x6803000a;
    public static int feis_common_alert_dialog = 0x6803000b;
    public static int feis_common_network_error_view = 0x6803000c;
    public static int feis_crop_image_view = 0x6803000d;
    public static int feis_fragment_capture_home = 0x6803000e;
    public static int feis_hmenu_item = 0x6803000f;
    public static int feis_loading_dialog = 0x68030010;
    public static int feis_magic_mirror_activity = 0x68030011;
    public static int feis_magic_mirror_count_dialog = 0x68030012;
    public static int feis_magic_mirror_guide_download = 0x68030013;
    public static int feis_magic_mirror_screenshot = 0x68030014;
    public static int feis_scan_history_item = 0x68030015;
    public static int feis_scan_item = 0x68030016;
    public static int feis_sliding_view = 0x68030017;
    public static int feis_vmenu_item = 0x68030018;
    public static int huichang_countdown_layout = 0x7f04001a;
    public static int huichang_elevator_layout = 0x7f04001b;
    public static int huichang_marquee_layout = 0x7f04001c;
    public static int huichang_nearlyaround_layout = 0x7f04001d;
    public static int huichang_tbelevatortext_layout = 0x7f04001e;
    /**
     * This entry continues the 0x68 sequence directly after the last entry in that block, 0x18, at
     * 0x19. It therefore shares one numbering with the differently prefixed names above.
     */
    public static int imagesearch_fragment_capture = 0x68030019;
    public static int imagesearch_fragment_image_editor = 0x6803001a;
    public static int interfun_barrage_follow_layout = 0x7f04001f;
    public static int interfun_goods_adsorption_item = 0x7f040020;
    public static int interfun_goods_list_plugin = 0x7f040021;
    public static int interfun_goods_list_plugin_item = 0x7f040022;
    public static int interfun_layer_gesture_plugin = 0x7f040023;
    public static int interfun_layer_graffit = 0x7f040024;
    public static int interfun_layer_praise_view = 0x7f040025;
    public static int item_script = 0x7f040026;
    public static int item_script_module = 0x7f040027;
    public static int list_item_bundle_list = 0x7f040028;
    public static int list_script = 0x7f040029;
    public static int list_script_module = 0x7f04002a;
    public static int live_media_controller = 0x7f04002b;
    /**
     * This is the highest 0x68 layout entry, 0x1b. Entries 0x00 through 0x1b give 28 layouts in
     * that package.
     */
    public static int loading_mask_layout = 0x6803001b;
    /**
     * Both 0x68 and 0x7f entries appear on either side of this line. Adding a field in name order
     * does not imply its value must fall between its neighbours.
     */
    public static int main = 0x7f04002c;
    public static int market_actionbar_layout = 0x7f04002d;
    public static int mtopsdk_checkcode_validate = 0x7f04002e;
    public static int pop_layer_container = 0x7f04002f;
    public static int pop_layer_sando_layer = 0x7f040030;
    public static int tangram_linearscrollview = 0x7f040031;
    public static int tangram_linearscrollview_parent = 0x7f040032;
    public static int taolive_item_barrage_anim = 0x7f040033;
    public static int taolive_item_barrage_normal = 0x7f040034;
    public static int taolive_item_barrage_official = 0x7f040035;
    public static int taolive_item_barrage_select = 0x7f040036;
    public static int tbavsdk_video_controller = 0x7f040037;
    public static int tbavsdk_video_notice = 0x7f040038;
    public static int tbavsdk_video_silence = 0x7f040039;
    public static int teleport_clost_bt = 0x7f04003a;
    public static int teleport_layout = 0x7f04003b;
    public static int test = 0x7f04003c;
    public static int test_item = 0x7f04003d;
    public static int test_rewrite = 0x7f04003e;
    public static int test_rewrite_weex = 0x7f04003f;
    public static int tm_activity_bundle_not_found = 0x7f040040;
    public static int tm_activity_common_ucwebview = 0x7f040041;
    public static int tm_activity_login_debug = 0x7f040042;
    public static int tm_activity_movie_play = 0x7f040043;
    public static int tm_activity_web_setting = 0x7f040044;
    public static int tm_appendrate_activity_layout = 0x7f040045;
    public static int tm_appendrate_history_view = 0x7f040046;
    public static int tm_bundle_wait = 0x7f040047;
    public static int tm_common_exit_menu_layout = 0x7f040048;
    public static int tm_dialog_base = 0x7f040049;
    public static int tm_dialog_button = 0x7f04004a;
    public static int tm_dialog_button_area = 0x7f04004b;
    public static int tm_dialog_button_recommend = 0x7f04004c;
    public static int tm_dialog_button_unrecommend = 0x7f04004d;
    public static int tm_dialog_gri_button = 0x7f04004e;
    public static int tm_dialog_message = 0x7f04004f;
    public static int tm_dialog_red_button = 0x7f040050;
    public static int tm_disguiser_test = 0x7f040051;
    public static int tm_disguiser_test_item = 0x7f040052;
    public static int tm_guid_splash_dot_item = 0x7f040053;
    public static int tm_guid_splash_layout_item = 0x7f040054;
    public static int tm_imlab_activity_photo_picker = 0x7f040055;
    public static int tm_imlab_activity_photo_picker_v2 = 0x7f040056;
    public static int tm_imlab_crop_activity = 0x7f040057;
    public static int tm_imlab_folder_item = 0x7f040058;
    public static int tm_imlab_image_gallery = 0x7f040059;
    public static int tm_imlab_new_text_label = 0x7f04005a;
    public static int tm_imlab_photo_picker_brand_text_view = 0x7f04005b;
    public static int tm_imlab_photo_set_item = 0x7f04005c;
    public static int tm_imlab_upload_notify_error = 0x7f04005d;
    public static int tm_imlab_upload_notify_in_progress = 0x7f04005e;
    public static int tm_imlab_upload_notify_success = 0x7f04005f;
    public static int tm_imlab_view_gallery_fragment_item = 0x7f040060;
    public static int tm_imlab_view_label_view = 0x7f040061;
    public static int tm_imlab_view_photo_grid_cameraitem = 0x7f040062;
    public static int tm_imlab_view_photo_grid_item = 0x7f040063;
    public static int tm_imlab_view_photo_picker_v2_guide = 0x7f040064;
    public static int tm_imlab_view_popupwindow = 0x7f040065;
    public static int tm_imlab_view_selected_photo_item = 0x7f040066;
    public static int tm_interfun_action_item = 0x7f040067;
    public static int tm_interfun_activity_comment = 0x7f040068;
    public static int tm_interfun_activity_comment_v2 = 0x7f040069;
    public static int tm_interfun_activity_gallery = 0x7f04006a;
    public static int tm_interfun_activity_main = 0x7f04006b;
    public static int tm_interfun_activity_reply = 0x7f04006c;
    public static int tm_interfun_barrage_normal_item = 0x7f04006d;
    public static int tm_interfun_chat_emotion_tips = 0x7f04006e;
    public static int tm_interfun_comment = 0x7f04006f;
    public static int tm_interfun_comment_icon = 0x7f040070;
    public static int tm_interfun_comment_pop_list_item = 0x7f040071;
    public static int tm_interfun_custom_icon = 0x7f040072;
    public static int tm_interfun_danmuk_test = 0x7f040073;
    public static int tm_interfun_edit_text_dialog = 0x7f040074;
    public static int tm_interfun_emoji_delete_item = 0x7f040075;
    public static int tm_interfun_emoji_item = 0x7f040076;
    public static int tm_interfun_emoticon_recyclerview = 0x7f040077;
    public static int tm_interfun_emotion_charlet_item = 0x7f040078;
    public static int tm_interfun_emotion_custom_activity = 0x7f040079;
    public static int tm_interfun_emotion_custom_activity_v2 = 0x7f04007a;
    public static int tm_interfun_emotion_custom_item = 0x7f04007b;
    public static int tm_interfun_emotion_detail_activity = 0x7f04007c;
    public static int tm_interfun_emotion_detail_activity_v2 = 0x7f04007d;
    public static int tm_interfun_emotion_downlist_item = 0x7f04007e;
    public static int tm_interfun_emotion_downlist_item_v2 = 0x7f04007f;
    public static int tm_interfun_emotion_download = 0x7f040080;
    public static int tm_interfun_emotion_download_activity = 0x7f040081;
    public static int tm_interfun_emotion_include_custom_head = 0x7f040082;
    public static int tm_interfun_emotion_layout_emotion = 0x7f040083;
    public static int tm_interfun_emotion_layout_emotion_v2 = 0x7f040084;
    public static int tm_interfun_emotion_manager_activity = 0x7f040085;
    public static int tm_interfun_emotion_manager_footer = 0x7f040086;
    public static int tm_interfun_emotion_manager_item = 0x7f040087;
    public static int tm_interfun_emotion_manager_list_header = 0x7f040088;
    public static int tm_interfun_emotion_panel = 0x7f040089;
    public static int tm_interfun_emotion_panel_v2 = 0x7f04008a;
    public static int tm_interfun_emotion_sort_activity = 0x7f04008b;
    public static int tm_interfun_emotion_sort_activity_v2 = 0x7f04008c;
    public static int tm_interfun_emotion_sort_item = 0x7f04008d;
    public static int tm_interfun_emotion_store_activity = 0x7f04008e;
    public static int tm_interfun_emotion_store_item = 0x7f04008f;
    public static int tm_interfun_emotion_tab_item = 0x7f040090;
    public static int tm_interfun_emotion_title_bar = 0x7f040091;
    public static int tm_interfun_fragment_comment = 0x7f040092;
    public static int tm_interfun_fragment_gallery = 0x7f040093;
    public static int tm_interfun_graffit_color_item = 0x7f040094;
    public static int tm_interfun_graffit_color_selector = 0x7f040095;
    public static int tm_interfun_graffit_demo_activity = 0x7f040096;
    public static int tm_interfun_graffit_popup_input = 0x7f040097;
    public static int tm_interfun_graffit_share = 0x7f040098;
    public static int tm_interfun_graffit_tool_item = 0x7f040099;
    public static int tm_interfun_graffit_tool_main = 0x7f04009a;
    public static int tm_interfun_image_viewer_bottom_layout = 0x7f04009b;
    public static int tm_interfun_input_bar = 0x7f04009c;
    public static int tm_interfun_kol_choose_widget = 0x7f04009d;
    public static int tm_interfun_kol_count_down_view = 0x7f04009e;
    public static int tm_interfun_kol_merge_panel_content = 0x7f04009f;
    public static int tm_interfun_kol_publish_activity = 0x7f0400a0;
    public static int tm_interfun_kol_publish_add_img_item = 0x7f0400a1;
    public static int tm_interfun_kol_publish_goods_item = 0x7f0400a2;
    public static int tm_interfun_kol_publish_img_item = 0x7f0400a3;
    public static int tm_interfun_kol_store_picker = 0x7f0400a4;
    public static int tm_interfun_layer_demo = 0x7f0400a5;
    public static int tm_interfun_layer_image_viewer = 0x7f0400a6;
    public static int tm_interfun_layer_plugin_livetest = 0x7f0400a7;
    public static int tm_interfun_like_view = 0x7f0400a8;
    public static int tm_interfun_merge_panel_content = 0x7f0400a9;
    public static int tm_interfun_praise_icon = 0x7f0400aa;
    public static int tm_interfun_reply_goods_item = 0x7f0400ab;
    public static int tm_interfun_reply_image_item = 0x7f0400ac;
    public static int tm_interfun_reply_input_bar = 0x7f0400ad;
    public static int tm_interfun_reply_list_item_normal = 0x7f0400ae;
    public static int tm_interfun_reply_list_item_spot_light_goods_item = 0x7f0400af;
    public static int tm_interfun_reply_list_item_spot_light_host = 0x7f0400b0;
    public static int tm_interfun_reply_list_item_spot_light_left = 0x7f0400b1;
    public static int tm_interfun_reply_list_item_spot_light_right = 0x7f0400b2;
    public static int tm_interfun_reply_list_item_spot_light_user = 0x7f0400b3;
    public static int tm_interfun_reward_count_down_view = 0x7f0400b4;
    public static int tm_interfun_reward_landscape_panel = 0x7f0400b5;
    public static int tm_interfun_reward_portrait_panel = 0x7f0400b6;
    public static int tm_interfun_scratch_view_layout = 0x7f0400b7;
    public static int tm_interfun_share_icon = 0x7f0400b8;
    public static int tm_interfun_share_item = 0x7f0400b9;
    public static int tm_interfun_test_bar = 0x7f0400ba;
    public static int tm_interfun_upload_demo = 0x7f0400bb;
    public static int tm_interfun_weex_container = 0x7f0400bc;
    public static int tm_layout_moreviewwithbadge = 0x7f0400bd;
    public static int tm_loading_dialog = 0x7f0400be;
    public static int tm_loading_view = 0x7f0400bf;
    public static int tm_media_sonic_demo = 0x7f0400c0;
    public static int tm_media_view_audio_track_notification_big = 0x7f0400c1;
    public static int tm_media_view_audio_track_notification_small = 0x7f0400c2;
    public static int tm_menukit_custom_menu = 0x7f0400c3;
    public static int tm_menukit_icontext = 0x7f0400c4;
    public static int tm_menukit_iconview = 0x7f0400c5;
    public static int tm_menukit_layout = 0x7f0400c6;
    public static int tm_menukit_main = 0x7f0400c7;
    public static int tm_menukit_menu_item = 0x7f0400c8;
    public static int tm_menukit_textview = 0x7f0400c9;
    public static int tm_mtabbar_view = 0x7f0400ca;
    public static int tm_mtabbar_view_font_item = 0x7f0400cb;
    public static int tm_mtabbar_view_img_item = 0x7f0400cc;
    public static int tm_mui_actionbar_navi_menu = 0x7f0400cd;
    public static int tm_mui_horizontal_item = 0x7f0400ce;
    public static int tm_mui_main_tab_grid_item = 0x7f0400cf;
    public static int tm_mui_vertical_item = 0x7f0400d0;
    public static int tm_mui_view_getmore_footer = 0x7f0400d1;
    public static int tm_mui_view_scrolltab_hot_backgroud = 0x7f0400d2;
    public static int tm_mui_view_scrolltab_hot_bar = 0x7f0400d3;
    public static int tm_mui_view_scrolltab_icon_text_tab = 0x7f0400d4;
    public static int tm_mui_view_scrolltab_text_tab = 0x7f0400d5;
    public static int tm_mui_xlistview_footer = 0x7f0400d6;
    public static int tm_mui_xlistview_header = 0x7f0400d7;
    public static int tm_multirate_activity_layout = 0x7f0400d8;
    public static int tm_multirate_item = 0x7f0400d9;
    public static int tm_nav_action_refresh = 0x7f0400da;
    public static int tm_nav_action_refresh_share = 0x7f0400db;
    public static int tm_nav_action_refresh_share_favorite = 0x7f0400dc;
    public static int tm_nav_entry_view = 0x7f0400dd;
    public static int tm_nav_icon_view = 0x7f0400de;
    public static int tm_nav_item_view = 0x7f0400df;
    public static int tm_nav_message_icon_view = 0x7f0400e0;
    public static int tm_nav_navigation_bar = 0x7f0400e1;
    public static int tm_nav_one_plus_one = 0x7f0400e2;
    public static int tm_nav_one_plus_three = 0x7f0400e3;
    public static int tm_nav_one_plus_two = 0x7f0400e4;
    public static int tm_online_tools_activity = 0x7f0400e5;
    public static int tm_push_notification_container = 0x7f0400e6;
    public static int tm_push_notification_container_huawei = 0x7f0400e7;
    public static int tm_push_notification_container_meizu = 0x7f0400e8;
    public static int tm_push_notification_sdk23 = 0x7f0400e9;
    public static int tm_push_notification_sdk23_no_banner = 0x7f0400ea;
    public static int tm_push_twin_layout = 0x7f0400eb;
    public static int tm_rate_bottom_view = 0x7f0400ec;
    public static int tm_rate_content_view = 0x7f0400ed;
    public static int tm_rate_head_view = 0x7f0400ee;
    public static int tm_rate_localshop_fragment = 0x7f0400ef;
    public static int tm_rate_localshop_item = 0x7f0400f0;
    public static int tm_rate_localshop_view = 0x7f0400f1;
    public static int tm_rate_pic_item = 0x7f0400f2;
    public static int tm_rate_shop_rate_view = 0x7f0400f3;
    public static int tm_scroll_tab = 0x7f0400f4;
    public static int tm_scroll_tab_menu = 0x7f0400f5;
    public static int tm_singlerate_activity_layout = 0x7f0400f6;
    public static int tm_sonic_detect_activity = 0x7f0400f7;
    public static int tm_splash_gif_anim_layout = 0x7f0400f8;
    public static int tm_splash_permission_dialog = 0x7f0400f9;
    public static int tm_splash_static_anim_layout = 0x7f0400fa;
    public static int tm_tele_web = 0x7f0400fb;
    public static int tm_translation = 0x7f0400fc;
    public static int tm_view_empty_view = 0x7f0400fd;
    public static int tm_view_splash_traffic_dialog = 0x7f0400fe;
    public static int tm_web_title = 0x7f0400ff;
    public static int tm_webview_navibar_view_right_item_horizontal = 0x7f040100;
    public static int tm_webview_navibar_view_right_item_overlap = 0x7f040101;
    public static int tm_webview_social = 0x7f040102;
    public static int tm_webview_view_mtabbar = 0x7f040103;
    public static int tm_weex_page_layout = 0x7f040104;
    public static int tm_widget_toast_base = 0x7f040105;
    public static int tmall_window_auth = 0x7f040106;
    public static int update_apk_dialog = 0x7f040107;
    public static int update_coerce = 0x7f040108;
    public static int update_notification = 0x7f040109;
    public static int uppop_window = 0x7f04010a;
    public static int weex_content_error = 0x7f04010b;
    public static int weex_degrade_layout = 0x7f04010c;
    public static int weex_root_layout = 0x7f04010d;
    public static int window_event_console = 0x7f04010e;
    public static int window_file_config = 0x7f04010f;
    /**
     * This is the highest 0x7f layout entry, 0x0110. With entries starting at 0x0000, that spans
     * 273 values in the 0x7f package.
     */
    public static int window_network_config = 0x7f040110;
  }
  
  /**
   * View IDs use the same 0xPPTTEEEE layout. Under package 0x7f the type byte is 0x0e, and under
   * package 0x68 it is 0x0a. The fields are non-final here as well, so the same rules apply as in
   * Layout. Names keep their mixed case and leading underscores as they stand.
   */
  public static final class Id {
    /**
     * Worked split: 0x680a0044 is package 0x68, type 0x0a, entry 0x44, which is 68 in decimal. It
     * is listed first only because upper-case names sort before lower-case ones.
     */
    public static int CropOverlayView = 0x680a0044;
    public static int ICONFONTER_CALLBACK_TAG = 0x7f0e0037;
    public static int KEY_DATA_RIGHT_ITEM_BADGE = 0x7f0e0006;
    public static int KEY_DATA_RIGHT_ITEM_ICON = 0x7f0e0007;
    public static int KEY_DATA_RIGHT_ITEM_ICON_FONT = 0x7f0e0008;
    /**
     * Listed after the ICON entries but numbered lower, 0x0005 against 0x0007 and 0x0008. Value
     * order does not follow field order, so no code should rely on these IDs being ascending in
     * source.
     */
    public static int KEY_DATA_RIGHT_ITEM_RESURL = 0x7f0e0005;
    public static int KEY_VIEW_HOLDER = 0x7f0e0003;
    public static int KEY_VIEW_STYLE_HOLDER = 0x7f0e0004;
    public static int NONE = 0x7f0e007d;
    public static int NUMBER = 0x7f0e007e;
    public static int NUMBER_RIGHT = 0x7f0e007f;
    public static int RED_DOT = 0x7f0e0080;
    /**
     * Entry 0x0000 of the 0x7f view-ID type is still a nonzero value overall, 0x7f0e0000, because
     * the package and type bytes are set.
     */
    public static int ROOT_VIEW_TAG = 0x7f0e0000;
    /**
     * The five Rewrite* IDs form a contiguous block 0x016d to 0x0171 in a different order from
     * their names. RewriteSdk is lowest and RewriteMatch is highest.
     */
    public static int RewriteMatch = 0x7f0e0171;
    public static int RewriteOpt = 0x7f0e016f;
    public static int RewriteRft = 0x7f0e016e;
    public static int RewriteSdk = 0x7f0e016d;
    public static int RewriteTest = 0x7f0e0170;
    public static int STYLE_CAT = 0x7f0e0067;
    public static int STYLE_CAT_WITH_BG = 0x7f0e0068;
    public static int STYLE_ITEM = 0x7f0e0069;
    public static int TANGRAM_BANNER_FOOTER_ID = 0x7f0e0039;
    public static int TANGRAM_BANNER_HEADER_ID = 0x7f0e003a;
    public static int TANGRAM_BANNER_ID = 0x7f0e003b;
    public static int TANGRAM_VIEW_CONTAINER_ID = 0x7f0e003c;
    public static int TANGRAM_VIEW_HOLDER_TAG = 0x7f0e003d;
    public static int VIEW_CONTENT = 0x7f0e0038;
    public static int WEB_VIEW = 0x7f0e000b;
    /**
     * This is a separate field from background below. They have different values, 0x7f0e02fc and
     * 0x7f0e02ff, so the leading underscores are part of the identity and cannot be dropped.
     */
    public static int __background = 0x7f0e02fc;
    public static int __divider = 0x7f0e02fd;
    public static int __tabbar = 0x7f0e02fe;
    public static int absolute = 0x7f0e0093;
    public static int action_back = 0x7f0e01c0;
    public static int action_back_icon = 0x7f0e01c1;
    public static int action_bar = 0x7f0e0340;
    public static int action_bar_container = 0x7f0e01bf;
    public static int action_clear = 0x7f0e03fc;
    public static int action_clear_configuration = 0x7f0e03fd;
    public static int action_next = 0x7f0e01c4;
    public static int action_next_text = 0x7f0e01c5;
    public static int action_settings = 0x7f0e03de;
    public static int action_sheet_index = 0x7f0e0050;
    public static int action_sheet_msg = 0x7f0e0051;
    public static int actionbar = 0x7f0e0035;
    /**
     * This is a view ID, not the layout of the same name in Layout, where the value is 0x7f040008.
     * Passing one where the other is expected compiles, because both are plain int.
     */
    public static int activity_main = 0x7f0e00af;
    public static int activity_space_btn_cancel = 0x7f0e00c8;
    public static int activity_space_btn_clear = 0x7f0e00ca;
    public static int activity_space_bundle_list = 0x7f0e00c7;
    public static int activity_space_no_delable_bundle_note = 0x7f0e00c6;
    public static int activity_space_tv_total = 0x7f0e00c9;
    public static int add_emoji = 0x7f0e02a4;
    public static int add_goods = 0x7f0e02a6;
    public static int add_goods_item = 0x7f0e0025;
    public static int add_image_item = 0x7f0e0024;
    public static int add_img_icon = 0x7f0e0282;
    public static int add_img_txt = 0x7f0e0283;
    public static int add_pic = 0x7f0e02a5;
    public static int addable_item_container = 0x7f0e027e;
    /**
     * This belongs to package 0x68, like back below. Their entries 0x09 and 0x0a are consecutive
     * even though many 0x7f fields lie between them by name.
     */
    public static int album_content = 0x680a0009;
    public static int all = 0x7f0e0072;
    public static int anchor = 0x7f0e034c;
    public static int arrow_left = 0x7f0e0321;
    public static int arrow_right = 0x7f0e0322;
    public static int augmented = 0x7f0e014e;
    public static int auth_arrow_icon = 0x7f0e03b2;
    public static int auth_bottom_view = 0x7f0e03b7;
    public static int auth_cancel = 0x7f0e03bb;
    public static int auth_isv_icon = 0x7f0e03b4;
    public static int auth_isv_name = 0x7f0e03b5;
    public static int auth_isv_view = 0x7f0e03b3;
    public static int auth_items_container = 0x7f0e03ba;
    public static int auth_items_title = 0x7f0e03b6;
    public static int auth_link = 0x7f0e03b9;
    public static int auth_sure = 0x7f0e03b8;
    public static int auth_top_view = 0x7f0e03ae;
    public static int auth_user_icon = 0x7f0e03b0;
    public static int auth_user_name = 0x7f0e03b1;
    public static int auth_user_view = 0x7f0e03af;
    public static int auto = 0x7f0e0092;
    public static int avatar = 0x7f0e02a9;
    public static int avatar_container = 0x7f0e02a8;
    public static int back = 0x680a000a;
    public static int backView = 0x7f0e013d;
    /**
     * This is distinct from __background above, with entry 0x02ff against 0x02fc.
     */
    public static int background = 0x7f0e02ff;
    public static int backward = 0x7f0e0097;
    public static int badge_circle = 0x7f0e0303;
    public static int badge_container = 0x7f0e0301;
    public static int badge_rectangle = 0x7f0e0302;
    public static int barrage = 0x7f0e00f0;
    public static int baseline = 0x7f0e0090;
    public static int body = 0x7f0e00ee;
    public static int both = 0x7f0e005a;
    public static int bottom = 0x7f0e0058;
    public static int bottomToTop = 0x7f0e006e;
    public static int bottom_bar = 0x7f0e0347;
    public static int bottom_line = 0x7f0e034f;
    public static int brand1 = 0x7f0e01cc;
  }
}
