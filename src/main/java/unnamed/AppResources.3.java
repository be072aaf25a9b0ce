package unnamed;

// Resource ID constants for strings and menus.
public final class AppResources {

    /**
     * String IDs are listed in name order, not value order, so neighbours in the file need not be
     * neighbours by value. For example, tm_str_cancel is 2131231228 and tm_str_exist is
     * 2131231229, with tm_str_confirm and others in between. Treat each value as an opaque key.
     * Compare IDs only for equality, and never derive one ID from another by adding an offset.
     */
    public static final class ResourceIds {
        /**
         * These fields are static but not final, so none of them is a compile-time constant. A
         * switch can't use them as case labels; use if/else with == instead. Callers don't inline
         * the value, so every read fetches whatever the field currently holds. Any code with
         * access can also reassign it.
         */
        public static int tm_loading_view_network_failed = 2131231010;
        public static int tm_loading_view_reload = 2131231012;
        public static int tm_material_transition_item_image = 2131231013;
        public static int tm_material_transition_item_title = 2131231014;
        public static int tm_media_str_audio = 2131231015;
        public static int tm_menu_scanner_history = 2131231200;
        public static int tm_menu_scanner_main = 2131231201;
        public static int tm_menu_scanner_shopping_cart = 2131231202;
        public static int tm_miu_pull_down = 2131230814;
        public static int tm_miu_refreshing = 2131230815;
        public static int tm_miu_release_fresh = 2131230816;
        public static int tm_miu_release_show_more = 2131230817;
        public static int tm_netbus_network_err = 2131230791;
        /**
         * The tm_rate_* names are not in value order either. tm_rate_comment_succeed is 2131230775
         * and tm_rate_comment_failed is 2131230776, the reverse of their name order, so don't
         * assume an alphabetical successor has a larger ID.
         */
        public static int tm_rate_comment_failed = 2131230776;
        public static int tm_rate_comment_param_error = 2131230784;
        public static int tm_rate_comment_succeed = 2131230775;
        public static int tm_rate_content_shop_iconfont = 2131230788;
        public static int tm_rate_content_size_tip = 2131230787;
        public static int tm_rate_default_5_star = 2131230780;
        public static int tm_rate_input_something = 2131230781;
        public static int tm_rate_items_left_unrated = 2131230778;
        public static int tm_rate_order_add_comments = 2131230777;
        public static int tm_rate_order_rate = 2131230783;
        public static int tm_rate_query_detail_error = 2131230782;
        public static int tm_rate_to_rate = 2131230779;
        /**
         * These four tm_sonic_detect_* IDs fill 2131231303 to 2131231306, but
         * tm_sonic_detect_title holds the lowest value even though its name sorts last. Code that
         * loops over a numeric range would visit them in value order, not name order.
         */
        public static int tm_sonic_detect_detecting = 2131231304;
        public static int tm_sonic_detect_permission = 2131231306;
        public static int tm_sonic_detect_success = 2131231305;
        public static int tm_sonic_detect_title = 2131231303;
        public static int tm_splash_description_guide_page = 2131230773;
        public static int tm_splash_jump = 2131230772;
        public static int tm_splash_permission_request_tips = 2131231288;
        public static int tm_str_about_us = 2131231234;
        public static int tm_str_account_login = 2131231205;
        public static int tm_str_account_register = 2131231213;
        public static int tm_str_add = 2131231232;
        public static int tm_str_alarm_time = 2131231282;
        public static int tm_str_alarm_time_out = 2131231284;
        public static int tm_str_alarm_title = 2131231040;
        public static int tm_str_all = 2131231219;
        public static int tm_str_apk_has_provided = 2131231249;
        public static int tm_str_cancel = 2131231228;
        public static int tm_str_cancel_download = 2131230756;
        public static int tm_str_cancel_download_or_not = 2131230755;
        public static int tm_str_clear_cache_successful = 2131231248;
        public static int tm_str_click_to_download_again = 2131230763;
        public static int tm_str_click_to_install = 2131230762;
        public static int tm_str_click_to_login = 2131231238;
        public static int tm_str_confirm = 2131231226;
        public static int tm_str_continue_download = 2131230757;
        public static int tm_str_delete = 2131231225;
        public static int tm_str_detail_jhs_buy_end_time_format_1 = 2131231262;
        public static int tm_str_detail_jhs_buy_end_time_format_2 = 2131231263;
        public static int tm_str_doing_refresh_fm_channel = 2131230740;
        public static int tm_str_download = 2131231230;
        public static int tm_str_download_cancelled = 2131230758;
        public static int tm_str_download_service = 2131230752;
        public static int tm_str_downloaded_fail = 2131230761;
        public static int tm_str_downloaded_successful = 2131230760;
        public static int tm_str_downloading = 2131230759;
        public static int tm_str_empty_result_tip = 2131231203;
        public static int tm_str_enter = 2131231041;
        public static int tm_str_error = 2131231223;
        public static int tm_str_exist = 2131231229;
        public static int tm_str_exist_or_not = 2131231199;
        public static int tm_str_favorites = 2131231206;
        public static int tm_str_feedback = 2131231235;
        public static int tm_str_feedback_chs_seperator = 2131230737;
        public static int tm_str_follow = 2131231252;
        public static int tm_str_followed = 2131231233;
        public static int tm_str_fun = 2131231253;
        public static int tm_str_has_download = 2131230764;
        public static int tm_str_hotline = 2131231236;
        public static int tm_str_in_loading = 2131231265;
        public static int tm_str_install = 2131231231;
        public static int tm_str_loading = 2131231269;
        public static int tm_str_main = 2131231251;
        public static int tm_str_mine = 2131231254;
        public static int tm_str_my_alarm = 2131231283;
        public static int tm_str_mycart = 2131231207;
        public static int tm_str_mygift = 2131231258;
        public static int tm_str_network_err = 2131231259;
        public static int tm_str_no_alarm = 2131231285;
        public static int tm_str_no_more = 2131231266;
        public static int tm_str_no_more_content = 2131231274;
        public static int tm_str_ok = 2131231224;
        public static int tm_str_operater_fail_maybe_version_low = 2131231039;
        public static int tm_str_personal_center_empty_tip = 2131230742;
        public static int tm_str_personal_center_loading_tip = 2131230741;
        public static int tm_str_phone_not_support = 2131230727;
        public static int tm_str_pls_login = 2131231220;
        public static int tm_str_pls_wait = 2131231239;
        public static int tm_str_pull_down_refresh_fm_channel = 2131230738;
        public static int tm_str_pull_down_to_see_more = 2131231271;
        public static int tm_str_pull_to_refresh = 2131231268;
        public static int tm_str_pull_up_to_see_more = 2131231273;
        public static int tm_str_reg_info = 2131231215;
        public static int tm_str_reg_phonenum = 2131231216;
        public static int tm_str_reg_send_msg = 2131231217;
        public static int tm_str_reg_tmall = 2131231214;
        public static int tm_str_release_refresh_fm_channel = 2131230739;
        public static int tm_str_release_to_refresh = 2131231270;
        public static int tm_str_release_to_see_more = 2131231272;
        public static int tm_str_reponse_emtpy = 2131231256;
        public static int tm_str_reponse_parse_error = 2131231257;
        public static int tm_str_response_parse_err_form_network = 2131231008;
        public static int tm_str_save = 2131231227;
        public static int tm_str_save_file_failed = 2131231261;
        public static int tm_str_sdcard_not_found = 2131231240;
        public static int tm_str_search_load_more = 2131231267;
        public static int tm_str_select_operate = 2131231286;
        public static int tm_str_session_timeout_to_login = 2131231264;
        public static int tm_str_set_alarm_success = 2131231287;
        public static int tm_str_settings = 2131231208;
        public static int tm_str_shine_pic_get_image_failed = 2131230735;
        public static int tm_str_shine_pic_get_path_failed = 2131230736;
        public static int tm_str_shine_pic_picture_pick = 2131230731;
        public static int tm_str_shine_pic_picture_pick_camera = 2131230733;
        public static int tm_str_shine_pic_picture_pick_gallery = 2131230732;
        public static int tm_str_shine_pic_shoot_video = 2131230734;
        public static int tm_str_success = 2131231222;
        public static int tm_str_timeline_loading_subtext = 2131231260;
        public static int tm_str_timeline_loading_text = 2131230743;
        public static int tm_str_tmall = 2131231250;
        public static int tm_str_tmall_shuangshiyi = 2131231218;
        public static int tm_str_tmall_wap = 2131231237;
        public static int tm_str_unlogin_toast = 2131230728;
        public static int tm_str_ver_check_fail = 2131231241;
        public static int tm_str_ver_detail = 2131231255;
        public static int tm_str_ver_find_new = 2131231244;
        public static int tm_str_ver_is_latest = 2131231243;
        public static int tm_str_ver_push_new = 2131231245;
        public static int tm_str_ver_query = 2131231242;
        public static int tm_str_ver_update_in_wifi = 2131231246;
        public static int tm_str_ver_update_in_wlan = 2131231247;
        public static int tm_str_web_goto_cancel = 2131230730;
        public static int tm_str_web_goto_confirm = 2131230729;
        public static int tm_webview_network_failed = 2131230749;
        public static int tm_webview_refresh_failed = 2131230750;
        public static int tm_webview_reload = 2131230751;
        public static int tm_webview_social_favor = 2131230746;
        public static int tm_webview_social_follow = 2131230744;
        public static int tm_webview_social_handler_failed = 2131230748;
        public static int tm_webview_social_no_favor = 2131230747;
        public static int tm_webview_social_no_follow = 2131230745;
        public static int updata_lephone_text = 2131231327;
        public static int updata_shakira_text = 2131231328;
        public static int update_apk_cancel = 2131230769;
        public static int update_apk_confirm = 2131230770;
        public static int update_apk_prompt = 2131230768;
        public static int update_apk_title = 2131230767;
        public static int update_no_network = 2131231329;
        public static int update_no_sdcard = 2131231330;
        public static int update_no_sdcard_space = 2131231331;
        public static int update_notification_downloading = 2131231332;
        public static int update_notification_error = 2131231333;
        public static int update_notification_fail = 2131231334;
        public static int update_notification_finish = 2131231335;
        public static int update_notification_start = 2131231336;
        public static int version = 2131231345;
        public static int weex_perf_log_switch = 2131231360;
        public static int window_icon = 2131231340;
        public static int xlistview_footer_hint_ready = 2131230998;
        public static int xlistview_footer_pull_to_next_album = 2131231001;
        public static int xlistview_footer_release_to_next_album = 2131231002;
        public static int xlistview_footer_wuse_text = 2131230999;
        public static int xlistview_header_hint_loading = 2131230996;
        public static int xlistview_header_hint_normal = 2131230994;
        public static int xlistview_header_hint_ready = 2131230995;
        public static int xlistview_header_last_time = 2131230997;
        public static int xlistview_header_no_pre_album = 2131231005;
        public static int xlistview_header_pull_to_pre_album = 2131231003;
        public static int xlistview_header_release_to_pre_album = 2131231004;
        public static int xlistview_header_wuse_text = 2131231000;
    }

    /**
     * Menu IDs fall into two separate ranges. The feis_* entries use 1745420288 and 1745420289,
     * and the rest run from 2131755008 upward. Don't assume every menu ID shares one range or
     * prefix when checking or mapping them.
     */
    public static final class MenuIds {
        /**
         * The two feis_* IDs are consecutive, result menu first and then scan history menu.
         */
        public static int feis_result_menu = 1745420288;
        public static int feis_scan_history_menu = 1745420289;
        /**
         * From main through tm_interfun_menu_kol_publish, the values are consecutive and increase
         * in name order: 2131755008 for main up to 2131755017 for tm_interfun_menu_kol_publish.
         * That holds only for the current set. Inserting a new name in the middle would break that
         * neat pattern, unless later values move too.
         */
        public static int main = 2131755008;
        public static int mainmenu = 2131755009;
        public static int menu_login_debug = 2131755010;
        public static int menu_webview = 2131755011;
        public static int menu_webview_test = 2131755012;
        public static int menu_webview_test_setting = 2131755013;
        public static int space_menu = 2131755014;
        public static int tm_base_actionbar_menu = 2131755015;
        public static int tm_disguiser_test_actions = 2131755016;
        public static int tm_interfun_menu_kol_publish = 2131755017;
    }
}
