package unnamed;

/**
 * Holds integer identifiers grouped by kind in nested classes. The class is final and declares no
 * instance members, so it is only reached through its static nested classes.
 */
public final class AppResources {

	/**
	 * Each field maps a name to an int identifier. The fields are static but not final, so they
	 * are not compile-time constants. Callers read the current value at run time rather than
	 * having it inlined, so a changed value takes effect without recompiling the callers. Any code
	 * may also reassign them, and they cannot be used as case labels in a switch statement.
	 */
	public static final class Id{
		/**
		 * Entries are ordered by name in plain character order, not by value. Uppercase letters
		 * and digits sort before the underscore, and the underscore sorts before lowercase
		 * letters. A new entry belongs at its name's position, and its value need not follow its
		 * neighbours.
		 */
		public static int brand2 = 2131624397;
		public static int brand3 = 2131624398;
		public static int brand_container = 2131624395;
		public static int brush = 2131624927;
		public static int bt_add = 2131624665;
		public static int bt_refresh = 2131624666;
		public static int bt_tool = 2131624547;
		public static int bt_visibility = 2131624669;
		/**
		 * btnId sorts ahead of btn_1 because 'I' comes before '_' in character order. Keep this
		 * order when inserting nearby names.
		 */
		public static int btnId = 2131624368;
		public static int btn_1 = 2131624459;
		public static int btn_2 = 2131624460;
		public static int btn_3 = 2131624461;
		public static int btn_4 = 2131624462;
		public static int btn_5 = 2131624661;
		public static int btn_action_sheet_action = 2131624093;
		public static int btn_action_sheet_cancel = 2131624095;
		public static int btn_cancel = 2131624161;
		public static int btn_close = 2131624269;
		public static int btn_close_debug_log = 2131624316;
		public static int btn_core_uc = 2131624332;
		public static int btn_core_webkit = 2131624333;
		public static int btn_debug_uc = 2131624336;
		public static int btn_del = 2131624473;
		public static int btn_delete_emoi = 2131624517;
		public static int btn_download_emoi = 2131624492;
		public static int btn_download_emotion = 2131624500;
		public static int btn_download_over = 2131624501;
		public static int btn_getAccountInfo = 2131624320;
		public static int btn_getLoginService = 2131624319;
		public static int btn_get_feature = 2131624342;
		public static int btn_h5 = 2131624155;
		public static int btn_isLogin = 2131624318;
		public static int btn_jslog_open = 2131624338;
		public static int btn_log_open = 2131624337;
		public static int btn_login = 2131624321;
		public static int btn_loginWithUi = 2131624322;
		public static int btn_logoutActivity = 2131624323;
		/**
		 * btn_logoutFalse, btn_logoutNull and btn_logoutTrue are three separate fields with three
		 * separate values. They must not be merged even though their names differ only by suffix.
		 */
		public static int btn_logoutFalse = 2131624325;
		public static int btn_logoutNull = 2131624324;
		public static int btn_logoutTrue = 2131624326;
		public static int btn_native = 2131624156;
		public static int btn_network_ali = 2131624334;
		public static int btn_network_uc = 2131624335;
		public static int btn_open_debug_log = 2131624315;
		public static int btn_refreshCookies = 2131624328;
		public static int btn_refreshUserInfo = 2131624327;
		public static int btn_screenshot = 2131624551;
		public static int btn_start = 2131624341;
		public static int btn_startup = 2131624317;
		public static int btn_stop = 2131624510;
		public static int btn_sync = 2131624509;
		public static int btn_test_maindex = 2131624109;
		public static int bundle_close_online = 2131624103;
		public static int bundle_content = 2131624108;
		public static int bundle_loading_mask = 2131624308;
		public static int bundle_rollback = 2131624100;
		public static int bundle_startup_install = 2131624104;
		public static int bundle_to_h5 = 2131624099;
		public static int bundle_update_from_mtl = 2131624102;
		public static int bundle_update_from_mtop = 2131624101;
		public static int bundle_wait_mask = 2131624307;
		public static int button_accept = 2131624183;
		public static int button_cancel = 2131624182;
		/**
		 * cacheBitmapDirtyKey and cacheBitmapKey are distinct values. Mixing them up makes one
		 * lookup return the other's entry rather than fail.
		 */
		public static int cacheBitmapDirtyKey = 2131623981;
		public static int cacheBitmapKey = 2131623980;
		public static int cancel = 2131624419;
		public static int card_bottom_tips = 2131624125;
		public static int card_bottom_tips1 = 2131624126;
		public static int card_success = 2131624127;
		public static int card_top_tips = 2131624124;
		public static int cb_splash_traffic_ban = 2131624862;
		public static int center = 2131624075;
		public static int change_suit = 2131624033;
		public static int char_count = 2131624568;
		public static int check_server = 2131624921;
		public static int check_write = 2131624918;
		public static int checkbox = 2131624417;
		public static int checkbox_stub = 2131624418;
		public static int choose_store = 2131624575;
		public static int circle = 2131624065;
		public static int ckbx_photo = 2131624426;
		public static int classloader_path = 2131624105;
		public static int clear = 2131624667;
		public static int close = 2131624670;
		public static int close_button = 2131624229;
		public static int close_window = 2131624173;
		public static int column = 2131624069;
		public static int column_reverse = 2131624070;
		public static int comment_container = 2131624618;
		public static int comment_list = 2131624434;
		public static int comment_more_image = 2131624646;
		public static int commit = 2131624589;
		public static int commit_comment = 2131624801;
		public static int commodity = 2131624647;
		/**
		 * From here two value ranges are interleaved. The common_alert and common_dialog entries
		 * sit near 1745485880, while their neighbours sit near 2131624000. Both ranges are
		 * positive and fit in an int. Any numeric range check must accept both.
		 */
		public static int common_alert_cancel = 1745485882;
		public static int common_alert_layout = 1745485883;
		public static int common_alert_left_button = 1745485886;
		public static int common_alert_left_button_container = 1745485885;
		public static int common_alert_message = 1745485884;
		public static int common_alert_right_button = 1745485887;
		public static int common_alert_title = 1745485881;
		public static int common_dialog_title_layout = 1745485880;
		public static int common_mask = 2131623990;
		public static int config_list = 2131624098;
		public static int container = 2131624225;
		public static int container_comment = 2131624433;
		public static int container_picview = 2131624436;
		public static int content = 2131624139;
		public static int contentDialog = 2131624178;
		public static int content_ryv = 2131624449;
		public static int control_bar = 2131624399;
		public static int control_bar_arrow = 2131624402;
		public static int control_bar_text = 2131624401;
		public static int corner = 2131624175;
		public static int count_down_edittext = 2131624573;
		public static int count_num = 2131624455;
		public static int countdown_day = 2131624193;
		public static int countdown_day_hint = 2131624194;
		public static int countdown_hour = 2131624195;
		public static int countdown_hour_hint = 2131624196;
		public static int countdown_min = 2131624197;
		public static int countdown_min_hint = 2131624198;
		public static int countdown_sec = 2131624199;
		public static int countdown_sec_hint = 2131624200;
		public static int countdown_title = 2131624192;
		public static int counter = 2131624587;
		public static int counter_desc = 2131624588;
		public static int create_time = 2131624620;
		public static int crop_view = 2131624391;
		public static int crop_view_layout = 2131624390;
		public static int current_color = 2131624544;
		public static int current_tag = 2131624166;
		public static int cursor = 2131624739;
		public static int custom = 2131624034;
		public static int debug_group_name = 2131624090;
		public static int debug_need_expose = 2131624091;
		public static int debug_test_id = 2131624089;
		public static int debug_toggle_ab = 2131624092;
		public static int degrade_layout = 2131624910;
		public static int desc = 2131624421;
		public static int description = 2131624164;
		public static int dialog_content = 2131624179;
		public static int dialog_rootView = 2131624177;
		public static int disabled = 2131624027;
		public static int divider = 2131624221;
		public static int doodleview = 2131624231;
		public static int downMongolia = 2131624190;
		public static int downText = 2131624205;
		public static int downloadBar = 2131624905;
		public static int downloadImage = 2131624903;
		public static int downloadText = 2131624904;
		public static int drag_icon_id = 2131623985;
		public static int drawable_icon = 2131624458;
		public static int drop_down_layout = 2131624406;
		public static int dslv_emoi_sort_list = 2131624520;
		public static int edit_count = 2131624920;
		public static int edit_text = 2131624463;
		public static int edit_url = 2131624340;
		public static int edit_user_agent = 2131624339;
		public static int egg = 2131624601;
		public static int emoi_avatar = 2131624489;
		public static int emoi_download = 2131624490;
		public static int emoi_download_cancel = 2131624482;
		public static int emoi_download_desc = 2131624491;
		public static int emoi_download_progress = 2131624481;
		public static int emoi_download_progress_info = 2131624480;
		public static int emoi_download_progress_status = 2131624494;
		public static int emoi_package_download_time = 2131624497;
		public static int emoi_package_info = 2131624495;
		public static int emoi_package_name = 2131624496;
		public static int emoji_container = 2131624465;
		public static int emoji_text_view = 2131624464;
		public static int emotion_avatar = 2131624525;
		public static int emotion_container = 2131624608;
		public static int emotion_detail_big_icon = 2131624475;
		public static int emotion_detail_copyright = 2131624487;
		public static int emotion_detail_declare_service = 2131624488;
		public static int emotion_detail_desciption = 2131624484;
		public static int emotion_detail_forword_button = 2131624483;
		public static int emotion_detail_name = 2131624476;
		public static int emotion_detail_submit_button = 2131624479;
		public static int emotion_detail_thumbnail = 2131624486;
		public static int emotion_detail_tips = 2131624485;
		public static int emotion_detail_use_fee = 2131624478;
		public static int emotion_detail_use_limit = 2131624477;
		public static int emotion_download = 2131624498;
		public static int emotion_download_desc = 2131624499;
		public static int emotion_download_progress = 2131624503;
		public static int emotion_download_progress_status = 2131624502;
		public static int emotion_flag_new = 2131624526;
		/**
		 * emotion_gird (2131624518) and emotion_grid (2131624469) are two distinct fields with
		 * different values. Renaming one to match the other would leave two fields with the same
		 * name and break compilation. Code that refers to one does not reach the other's view.
		 */
		public static int emotion_gird = 2131624518;
		public static int emotion_grid = 2131624469;
		public static int emotion_package_desc = 2131624529;
		public static int emotion_package_info = 2131624527;
		public static int emotion_package_name = 2131624528;
		public static int emotion_tab = 2131624514;
		public static int emotion_tab_scrollview = 2131624513;
		public static int entry_list = 2131624781;
		public static int erase = 2131624938;
		public static int et_pick_pic_text_comment = 2131624355;
		public static int fast = 2131624053;
		public static int fav_icon = 2131624767;
		/**
		 * Every feis_ entry uses the lower range, from 1745485827 to 1745485962. Their values are
		 * not in name order, for example feis_anim_webview is 1745485828 and feis_album_container
		 * is 1745485854.
		 */
		public static int feis_album_container = 1745485854;
		public static int feis_anim_webview = 1745485828;
		public static int feis_camera_focus_layout = 1745485861;
		public static int feis_camera_toolbar = 1745485847;
		public static int feis_capture_albumBtn = 1745485855;
		public static int feis_capture_bottom_area = 1745485849;
		public static int feis_capture_bottom_container = 1745485853;
		public static int feis_capture_btn_back = 1745485830;
		public static int feis_capture_btn_change = 1745485832;
		public static int feis_capture_btn_help = 1745485875;
		public static int feis_capture_btn_light = 1745485831;
		public static int feis_capture_btn_menu = 1745485874;
		public static int feis_capture_btn_mirror = 1745485873;
		public static int feis_capture_container = 1745485856;
		public static int feis_capture_guide_tip = 1745485862;
		public static int feis_capture_header = 1745485846;
		public static int feis_capture_hot = 1745485857;
		public static int feis_capture_hotBtn = 1745485858;
		public static int feis_capture_log_info = 1745485863;
		public static int feis_capture_menu_divid = 1745485958;
		public static int feis_capture_menu_icon = 1745485900;
		public static int feis_capture_menu_title = 1745485901;
		public static int feis_capture_root = 1745485844;
		public static int feis_capture_scan_animation = 1745485864;
		public static int feis_capture_scan_image = 1745485848;
		public static int feis_capture_scan_result_container = 1745485938;
		public static int feis_capture_scan_srp_tip = 1745485859;
		public static int feis_capture_seekbar = 1745485878;
		public static int feis_capture_seekbar_container = 1745485860;
		public static int feis_capture_seekbardown = 1745485879;
		public static int feis_capture_seekbarup = 1745485877;
		public static int feis_capture_tab_bg = 1745485851;
		public static int feis_capture_tab_container = 1745485850;
		public static int feis_capture_tabs = 1745485852;
		public static int feis_fragment_camera = 1745485827;
		public static int feis_fragment_capture = 1745485845;
		public static int feis_goods_container = 1745485903;
		public static int feis_home_albumIcon = 1745485949;
		public static int feis_home_album_container = 1745485948;
		public static int feis_home_captureIcon = 1745485951;
		public static int feis_home_capture_container = 1745485950;
		public static int feis_home_header_area = 1745485889;
		public static int feis_home_header_backBtn = 1745485895;
		public static int feis_home_header_container = 1745485894;
		public static int feis_home_header_title = 1745485896;
		public static int feis_home_network_error = 1745485957;
		public static int feis_home_notifyIcon = 1745485953;
		public static int feis_home_notify_close = 1745485955;
		public static int feis_home_notify_container = 1745485952;
		public static int feis_home_notify_msg = 1745485954;
		public static int feis_home_slidingBackground = 1745485947;
		public static int feis_home_sliding_container = 1745485897;
		public static int feis_home_sliding_tip = 1745485898;
		public static int feis_home_sliding_view = 1745485899;
		public static int feis_home_webview = 1745485956;
		public static int feis_loading_bag = 1745485906;
		public static int feis_loading_camera = 1745485910;
		/**
		 * feis_loading_cancle is used under this exact spelling. Any caller must use the same
		 * field name.
		 */
		public static int feis_loading_cancle = 1745485912;
		public static int feis_loading_cloth = 1745485907;
		public static int feis_loading_layout = 1745485902;
		public static int feis_loading_progress = 1745485909;
		public static int feis_loading_shoe = 1745485905;
		public static int feis_loading_skirt = 1745485904;
		public static int feis_loading_tip = 1745485911;
		public static int feis_loading_trousers = 1745485908;
		public static int feis_magic_mirror_back_btn = 1745485915;
		public static int feis_magic_mirror_bottom_bar = 1745485932;
		public static int feis_magic_mirror_buy_bar = 1745485919;
		public static int feis_magic_mirror_buy_button = 1745485921;
		public static int feis_magic_mirror_buy_tips = 1745485920;
		public static int feis_magic_mirror_camera_btn = 1745485917;
		public static int feis_magic_mirror_container = 1745485913;
		public static int feis_magic_mirror_countdown_label = 1745485924;
		public static int feis_magic_mirror_download = 1745485923;
		public static int feis_magic_mirror_download_cancel = 1745485929;
		public static int feis_magic_mirror_download_stub = 1745485922;
		public static int feis_magic_mirror_fake_h5 = 1745485930;
		public static int feis_magic_mirror_fake_h5_mask = 1745485931;
		public static int feis_magic_mirror_fragment_stub = 1745485914;
		public static int feis_magic_mirror_image_container = 1745485936;
		public static int feis_magic_mirror_name = 1745485925;
		public static int feis_magic_mirror_progress_container = 1745485926;
		public static int feis_magic_mirror_progress_view = 1745485928;
		public static int feis_magic_mirror_progressbar = 1745485927;
		public static int feis_magic_mirror_save_btn = 1745485916;
		public static int feis_magic_mirror_share_other_btn = 1745485935;
		public static int feis_magic_mirror_share_weixin_friends_btn = 1745485933;
		public static int feis_magic_mirror_share_weixin_timeline_btn = 1745485934;
		public static int feis_magic_mirror_webview = 1745485918;
		public static int feis_network_error_view = 1745485888;
		public static int feis_network_reload_view = 1745485890;
		public static int feis_result_drawer = 1745485842;
		public static int feis_result_share = 1745485961;
		public static int feis_result_webview = 1745485843;
		public static int feis_scan_history_clear = 1745485962;
		public static int feis_scan_history_list = 1745485866;
		public static int feis_scan_item_image_1 = 1745485939;
		public static int feis_scan_item_image_2 = 1745485941;
		public static int feis_scan_item_image_3 = 1745485943;
		public static int feis_scan_item_image_4 = 1745485945;
		public static int feis_scan_item_price_1 = 1745485940;
		public static int feis_scan_item_price_2 = 1745485942;
		public static int feis_scan_item_price_3 = 1745485944;
		public static int feis_scan_item_price_4 = 1745485946;
		public static int feis_scan_item_time = 1745485937;
		public static int feis_tip_light_title = 1745485865;
		public static int fl_bg = 2131624276;
		public static int fl_emotion_layout = 2131624524;
		public static int fl_menu = 2131624548;
		public static int fl_update_close = 2131624900;
		public static int flex_end = 2131624076;
		public static int flex_start = 2131624077;
		public static int flip = 2131624035;
		public static int floor = 2131624586;
		public static int focus_rect = 2131624416;
		/**
		 * The folder entries mix ranges. folder_label, folder_list_count, folder_list_name,
		 * folder_list_selector, folder_list_stub, folder_list_thumb, folder_mask and folders use
		 * the lower range. folder_list and folder_name use the higher one. The prefix of a name
		 * does not tell which range its value is in.
		 */
		public static int folder_label = 1745485837;
		public static int folder_list = 2131624407;
		public static int folder_list_count = 1745485870;
		public static int folder_list_name = 1745485869;
		public static int folder_list_selector = 1745485871;
		public static int folder_list_stub = 1745485835;
		public static int folder_list_thumb = 1745485868;
		public static int folder_mask = 1745485867;
		public static int folder_name = 2131624413;
		public static int folders = 1745485836;
		public static int follow = 2131624598;
		public static int follow_card = 2131624599;
		public static int forward = 2131624088;
		/**
		 * fragmentImageEditor uses the lower range even though its neighbours frontView and
		 * gesture_container use the higher one.
		 */
		public static int fragmentImageEditor = 1745485838;
		public static int frontView = 2131624252;
		public static int gesture_container = 2131624226;
		public static int gestures = 2131624228;
		public static int gif_view = 2131624453;
		public static int goods_cover = 2131624580;
		public static int goods_img = 2131624223;
		public static int goods_img_1 = 2131624216;
		public static int goods_img_2 = 2131624217;
		public static int goods_list_recycler_view = 2131624222;
		public static int goods_title = 2131624224;
		public static int grdv_photos = 2131624379;
		/**
		 * gridView (2131624191) and gridview (2131623955) differ only in letter case and hold
		 * different values. Java field names are case-sensitive, so each reference gets exactly
		 * the value of the field it spells.
		 */
		public static int gridView = 2131624191;
		public static int gridview = 2131623955;
		public static int guide_cover_tag_key_id = 2131623987;
		public static int guide_cover_tag_key_listener = 2131623988;
		public static int guide_view_stub = 2131624408;
		public static int history_label_textview = 2131624423;
		public static int horizontal = 2131624085;
		public static int horizontal_divide = 2131624157;
		public static int horizontalscroll = 2131624203;
		public static int hotBackground = 2131624042;
		public static int hotBar = 2131624043;
		public static int huichang_marquee_layout = 2131624209;
		public static int huichang_marquee_scroll_view = 2131624208;
		public static int huichang_middle_btn = 2131624260;
		public static int huichang_middle_ll = 2131624258;
		public static int huichang_middle_text = 2131624259;
		public static int huichang_right_btn = 2131624257;
		public static int ic_order_comment_right = 2131624815;
		public static int icon = 2131624163;
		public static int icon_container = 2131624457;
		public static int icon_select = 2131624474;
		public static int icon_sync_status = 2131624506;
		public static int icon_view = 2131624776;
		public static int iconfont_toast_icon = 2131624876;
		public static int image = 2131624466;
		public static int image0 = 2131624784;
		public static int image1 = 2131624785;
		public static int image2 = 2131624786;
		public static int image3 = 2131624787;
		public static int imageButton1 = 2131624121;
		public static int imageButton3 = 2131624122;
		public static int imageButton4 = 2131624123;
		public static int image_1 = 2131624623;
		public static int image_2 = 2131624624;
		public static int image_3 = 2131624625;
		public static int image_4 = 2131624626;
		public static int image_5 = 2131624627;
		public static int image_container = 2131624622;
		public static int image_title = 2131624653;
		public static int image_view = 2131624663;
		/**
		 * The imagesearch_ entries all use the lower range, like the feis_ entries. Their values
		 * are not in name order either, for example imagesearch_editor_layout is 1745485959 and
		 * imagesearch_result_cropview is 1745485839.
		 */
		public static int imagesearch_camera_focus_layout = 1745485893;
		public static int imagesearch_crop_image = 1745485891;
		public static int imagesearch_editor_layout = 1745485959;
		public static int imagesearch_result_cropview = 1745485839;
		public static int imagesearch_result_finish_draw_btn = 1745485841;
		public static int imagesearch_result_region_toolbar = 1745485840;
		public static int img_download_over = 2131624493;
		public static int img_emoi_icon = 2131624521;
		public static int imgview = 2131624256;
		public static int imv_audio_close = 2131624693;
		public static int imv_audio_cover = 2131624687;
		public static int imv_audio_next = 2131624692;
		public static int imv_audio_play_next = 2131624694;
		public static int imv_audio_play_pause = 2131624691;
		public static int imv_audio_prev = 2131624690;
		public static int imv_del = 2131624432;
		public static int imv_done = 2131624382;
		public static int imv_photo = 2131624425;
		public static int imv_photothumb = 2131624431;
		public static int index_num = 2131624538;
		public static int indicator_group = 2131624764;
		public static int information = 2131624059;
		public static int inner_mui_id_space = 2131623959;
		public static int inner_mui_item_image = 2131623960;
		public static int inner_mui_item_original_price = 2131623963;
		public static int inner_mui_item_price = 2131623962;
		public static int inner_mui_item_tag = 2131623964;
		public static int inner_mui_item_title = 2131623961;
		public static int input = 2131624549;
		public static int input_comment = 2131624611;
		public static int input_container = 2131624609;
		public static int input_desc = 2131624567;
		public static int input_text = 2131624566;
		public static int input_title = 2131624571;
		public static int interfun_bubble_id_goods = 2131623977;
		public static int interfun_bubble_id_reply = 2131623976;
		public static int interfun_comment_user_list_data = 2131623975;
		public static int interfun_comment_user_list_index = 2131623974;
		public static int interfun_emoji_anim_view = 2131623971;
		public static int interfun_ext_char_type_tag = 2131623969;
		public static int interfun_ext_value_tag = 2131623970;
		public static int interfun_layer = 2131623978;
		public static int interfun_weex_containter = 2131624664;
		public static int item_pic = 2131624641;
		public static int item_price = 2131624644;
		public static int item_price_symbol = 2131624643;
		public static int item_title = 2131624642;
		/**
		 * Entries with the same prefix need not have adjacent values.
		 * item_touch_helper_previous_elevation is 2131624014, far from item_pic at 2131624641.
		 */
		public static int item_touch_helper_previous_elevation = 2131624014;
		public static int itembar = 2131624202;
		public static int iv_guide_splash_item = 2131624375;
		public static int iv_new = 2131624531;
		public static int iv_org = 2131624545;
		public static int iv_pick_pic_item_pic = 2131624347;
		public static int iv_single_goods_remove = 2131624581;
		public static int iv_single_img = 2131624356;
		public static int iv_single_img_remove = 2131624583;
		/**
		 * The juggler_view entries are kept together by name, and their values run from 2131623999
		 * to 2131624006. The order of the values still differs from the order of the names, for
		 * example juggler_view_indexer is 2131623999 and juggler_view_type is 2131624000.
		 */
		public static int juggler_view_append_binder_context = 2131624001;
		public static int juggler_view_append_binder_onclick = 2131624002;
		public static int juggler_view_append_binder_onlongclick = 2131624003;
		public static int juggler_view_debugger_cover = 2131624006;
		public static int juggler_view_debugger_data = 2131624005;
		public static int juggler_view_debugger_token = 2131624004;
		public static int juggler_view_indexer = 2131623999;
		public static int juggler_view_type = 2131624000;
		public static int labels = 2131624730;
		public static int lay_bottom = 2131624380;
		public static int lay_photos = 2131624381;
		public static int layout_del = 2131624470;
		public static int layout_sync = 2131624505;
		public static int lazy = 2131624056;
		public static int leftToRight = 2131624047;
		public static int line = 2131624471;
		public static int linear = 2131624204;
		public static int linear_bg = 2131624201;
		public static int list_div = 2131624649;
		public static int list_getmore_foot = 2131624734;
		public static int list_getmore_foot_tv = 2131624736;
		public static int list_getmore_parent = 2131624733;
		public static int list_getmore_progress = 2131624735;
		public static int list_item_cb_check = 2131624243;
		public static int list_item_tv_bundle_name = 2131624241;
		public static int list_item_tv_bundle_size = 2131624242;
		public static int list_view = 2131624590;
		public static int listview = 2131624504;
		/**
		 * This is the last entry, so the listing ends partway through the alphabet. Later names
		 * would follow after listview_script in character order.
		 */
		public static int listview_script = 2131624245;
	}

}
