package unnamed;

/**
 * Holder for ids only. Every field is static, so callers read them as ResourceIds.name and never
 * need an instance.
 */
public final class AppResources {

    // String resource ids.
    public static final class ResourceIds {
        /**
         * These fields are static but not final, so javac does not fold them into callers as
         * constants. Every use reads the field at run time, and any code can reassign it. A
         * changed value here reaches callers without recompiling them, and a reassignment
         * elsewhere changes what every later reader gets.
         */
        public static int iconfont_fangxiang1=2131230884;
        public static int iconfont_fangxiang2=2131230885;
        public static int iconfont_fangxiang3=2131230886;
        public static int iconfont_fangxiang4=2131230887;
        public static int iconfont_fanhui1=2131230888;
        public static int iconfont_fanhui2=2131230889;
        public static int iconfont_fanhui3=2131230890;
        public static int iconfont_fanhui4=2131230891;
        public static int iconfont_fanhui5=2131230892;
        public static int iconfont_fanhui6=2131230893;
        public static int iconfont_fanhui7=2131230894;
        public static int iconfont_fanhui8=2131230895;
        public static int iconfont_fenlei=2131230896;
        /**
         * Do not derive a "_selected" id by adding a fixed offset. homepage, personal, fun, mcart
         * and my each add 9 (2131230825 to 2131230834, for example). fu adds only 6, going from
         * 2131230833 to 2131230839.
         */
        public static int iconfont_fu=2131230833;
        public static int iconfont_fu_selected=2131230839;
        /**
         * fun_talent and fun_topic_list (2131231006, 2131231007) sit far from fun and fun_selected
         * (2131230827, 2131230836). A shared prefix says nothing about nearby values.
         */
        public static int iconfont_fun=2131230827;
        public static int iconfont_fun_selected=2131230836;
        public static int iconfont_fun_talent=2131231006;
        public static int iconfont_fun_topic_list=2131231007;
        /**
         * From fangxiang1 (2131230884) to zuji (2131230991), the pinyin-named iconfont ids rise by
         * exactly 1 in name order. Inserting one more in name order without renumbering breaks
         * that run. increase (2131230992) follows right after it.
         */
        public static int iconfont_gengduo=2131230897;
        public static int iconfont_gongnengjianyi=2131230898;
        public static int iconfont_goumai=2131230899;
        public static int iconfont_gouwuche=2131230900;
        public static int iconfont_gouwuchexuanzhong=2131230901;
        public static int iconfont_guanyuwo=2131230902;
        public static int iconfont_guanzhu=2131230903;
        public static int iconfont_guanzhu1=2131230904;
        public static int iconfont_guanzhudianpu=2131230905;
        public static int iconfont_guanzhuxuanzhong=2131230906;
        /**
         * home, homepage, horn, mail, message, more, orders, refresh, scan, search, share, voice
         * and wangwang lie between 2131230825 and 2131230861. They interleave with the pinyin run
         * only by name, not by value.
         */
        public static int iconfont_home=2131230844;
        public static int iconfont_homepage=2131230825;
        public static int iconfont_homepage_selected=2131230834;
        public static int iconfont_hongbao=2131230907;
        public static int iconfont_horn=2131230861;
        public static int iconfont_huanyipi=2131230908;
        public static int iconfont_huidaodingbu=2131230909;
        public static int iconfont_huiyuan=2131230910;
        public static int iconfont_huiyuanqia=2131230911;
        public static int iconfont_increase=2131230992;
        public static int iconfont_jiancai=2131230912;
        public static int iconfont_jifen=2131230913;
        public static int iconfont_jifen1=2131230914;
        public static int iconfont_jindianzi=2131230915;
        public static int iconfont_jinrudianpu=2131230916;
        public static int iconfont_jisutuikuan=2131230917;
        public static int iconfont_ju=2131230918;
        public static int iconfont_kefuyouxian=2131230919;
        public static int iconfont_laba=2131230920;
        public static int iconfont_selrovel=2131230921;
        public static int iconfont_lianjie=2131230922;
        public static int iconfont_liebiaomoshi=2131230923;
        public static int iconfont_liebiaomoshi2=2131230924;
        public static int iconfont_liebiaoshitu=2131230925;
        public static int iconfont_mail=2131230832;
        public static int iconfont_mao=2131230926;
        public static int iconfont_maotou=2131230845;
        public static int iconfont_mcart=2131230828;
        public static int iconfont_mcart_selected=2131230837;
        public static int iconfont_message=2131230842;
        public static int iconfont_mima=2131230927;
        public static int iconfont_more=2131230847;
        public static int iconfont_my=2131230829;
        public static int iconfont_my_selected=2131230838;
        public static int iconfont_nianhuo=2131230928;
        public static int iconfont_nianhuo1=2131230929;
        public static int iconfont_nianhuo2=2131230930;
        public static int iconfont_nianhuoxuanzhong=2131230931;
        public static int iconfont_nianhuoxuanzhong1=2131230932;
        public static int iconfont_nianhuoxuanzhong2=2131230933;
        public static int iconfont_orders=2131230851;
        public static int iconfont_paishe=2131230934;
        public static int iconfont_paishexuanzhong=2131230935;
        public static int iconfont_paixing=2131230936;
        public static int iconfont_pay_orders=2131230853;
        public static int iconfont_pengyouquan=2131230937;
        public static int iconfont_personal=2131230826;
        public static int iconfont_personal_selected=2131230835;
        public static int iconfont_pinglun=2131230938;
        public static int iconfont_pinpaizhuanxiang=2131230939;
        public static int iconfont_quanbudingdan=2131230940;
        public static int iconfont_quanbushangpin=2131230941;
        public static int iconfont_rate_orders=2131230856;
        public static int iconfont_received_orders=2131230855;
        public static int iconfont_refresh=2131230840;
        public static int iconfont_refund_orders=2131230857;
        public static int iconfont_sanjiao1=2131230942;
        public static int iconfont_sanjiao2=2131230943;
        public static int iconfont_sanjiao3=2131230944;
        public static int iconfont_sanjiao4=2131230945;
        public static int iconfont_saoma=2131230946;
        public static int iconfont_scan=2131230831;
        public static int iconfont_search=2131230843;
        public static int iconfont_shanchu=2131230947;
        public static int iconfont_shanchu1=2131230948;
        public static int iconfont_shanchu2=2131230949;
        public static int iconfont_shangsheng=2131230950;
        public static int iconfont_share=2131230841;
        public static int iconfont_shengbo=2131230951;
        public static int iconfont_shengritequan=2131230952;
        public static int iconfont_shijian=2131230953;
        public static int iconfont_shoucang=2131230954;
        public static int iconfont_shoucangxuanzhong=2131230955;
        public static int iconfont_shouhouwuyou=2131230956;
        public static int iconfont_shouye=2131230957;
        public static int iconfont_shouyexuanzhong=2131230958;
        public static int iconfont_sousuo=2131230959;
        public static int iconfont_tao=2131230960;
        public static int iconfont_tianmaobao=2131230961;
        public static int iconfont_tianmaofenqi=2131230962;
        public static int iconfont_tianmaologo1=2131230963;
        public static int iconfont_tianmaoxingxiang1=2131230964;
        public static int iconfont_tibug=2131230965;
        public static int iconfont_tishi=2131230966;
        public static int iconfont_tuihuobaozhang=2131230967;
        public static int iconfont_tuikuan=2131230968;
        public static int iconfont_tuwenxiangqing=2131230969;
        public static int iconfont_voice=2131230858;
        public static int iconfont_wangwang=2131230859;
        public static int iconfont_weixin=2131230970;
        public static int iconfont_weixuanzhongyuanquan=2131230971;
        public static int iconfont_wentifankui=2131230972;
        public static int iconfont_wo=2131230973;
        public static int iconfont_wodexuanzhong=2131230974;
        public static int iconfont_xiajiang=2131230975;
        public static int iconfont_xianshihoumai=2131230976;
        public static int iconfont_xiaoxi=2131230977;
        public static int iconfont_xinlang=2131230978;
        public static int iconfont_xinxi=2131230979;
        public static int iconfont_xiugaioryijian=2131230980;
        public static int iconfont_xuanzhong=2131230981;
        public static int iconfont_xuanzhuan=2131230982;
        public static int iconfont_yiguanzhu=2131230983;
        public static int iconfont_youhuiquan=2131230984;
        public static int iconfont_yuyin=2131230985;
        public static int iconfont_yuyinsousuo=2131230986;
        public static int iconfont_zan=2131230987;
        public static int iconfont_zanxuanzhong=2131230988;
        public static int iconfont_zhongtumoshi=2131230989;
        public static int iconfont_zhuanfa=2131230990;
        public static int iconfont_zuji=2131230991;
        /**
         * The imagesearch ids use different upper bits from every other field. 1745289240 is
         * 0x68070018, and the group spans 0x68070003 (album_name) to 0x6807001D (crop_confirm).
         * Code that checks ids against the 0x7F08 range will not match these.
         */
        public static int imagesearch_album=1745289240;
        public static int imagesearch_album_name=1745289219;
        public static int imagesearch_album_pick=1745289241;
        public static int imagesearch_capture_pick=1745289242;
        public static int imagesearch_crop_confirm=1745289245;
        public static int imagesearch_name=1745289238;
        public static int imagesearch_try=1745289239;
        /**
         * zoom_minus (1745289244) is one above zoom_plus (1745289243), the reverse of their field
         * order.
         */
        public static int imagesearch_zoom_minus=1745289244;
        public static int imagesearch_zoom_plus=1745289243;
        public static int install=2131231315;
        public static int log_switch_info=2131230790;
        public static int main_account_type=2131231293;
        /**
         * min_window (2131231342) comes one before max_window (2131231343), although max_window is
         * listed first.
         */
        public static int max_window=2131231343;
        public static int menu_exist=2131231196;
        public static int menu_exist_totally=2131231197;
        public static int menu_refresh=2131231195;
        public static int menu_update=2131231198;
        public static int min_window=2131231342;
        public static int mtop_spdy_change_error_msg=2131230793;
        /**
         * These names mix camelCase with the underscore style used elsewhere. Callers refer to
         * each field by its exact name, so renaming one breaks every reference to it.
         */
        public static int mtopsdkChangeCheckCode=2131231346;
        public static int mtopsdkCheckCodeInputContentBlank=2131231347;
        public static int mtopsdkCheckCodeValidateFail=2131231348;
        public static int mtopsdkCheckCodeValidateSuccess=2131231349;
        public static int mtopsdkConfirmCheckCode=2131231350;
        public static int navi_menu_desktop=2131230824;
        public static int navi_menu_home=2131230822;
        public static int navi_menu_message=2131230820;
        public static int navi_menu_refresh=2131230818;
        public static int navi_menu_search=2131230821;
        public static int navi_menu_share=2131230819;
        public static int navi_menu_wangwang=2131230823;
        /**
         * notice_errorupdate through notice_update_service_err take 2131231316 to 2131231326 with
         * no gaps, in name order.
         */
        public static int notice_errorupdate=2131231316;
        public static int notice_noupdate=2131231317;
        public static int notice_undercapacity=2131231318;
        public static int notice_update_app=2131231319;
        public static int notice_update_checking=2131231320;
        /**
         * The five notice_update_err_ ids go io, md5, network, nonetwork, url, at 2131231321 to
         * 2131231325.
         */
        public static int notice_update_err_io=2131231321;
        public static int notice_update_err_md5=2131231322;
        public static int notice_update_err_network=2131231323;
        public static int notice_update_err_nonetwork=2131231324;
        public static int notice_update_err_url=2131231325;
        public static int notice_update_service_err=2131231326;
        /**
         * By value the pay ids run remote_call_failed (2131231275), status_error (276),
         * status_check (277), check_failed (278), no_sub_orders_info (279), sub_orders_info_failed
         * (280). That differs from the order they are listed in.
         */
        public static int pay_order_status_check=2131231277;
        public static int pay_order_status_check_failed=2131231278;
        public static int pay_order_status_error=2131231276;
        public static int pay_order_status_no_sub_orders_info=2131231279;
        public static int pay_order_status_sub_orders_info_failed=2131231280;
        public static int pay_remote_call_failed=2131231275;
        /**
         * By value each numbered pref_item is followed by its two values. pref_item1 is 2131231297
         * and its values are 298 and 299; pref_item2 is 2131231300 and its values are 301 and 302.
         * Field order instead places them alphabetically.
         */
        public static int pref_about=2131231296;
        public static int pref_item1=2131231297;
        public static int pref_item2=2131231300;
        public static int pref_value1_alipay=2131231299;
        public static int pref_value1_taobao=2131231298;
        public static int pref_value2_alipay=2131231302;
        public static int pref_value2_taobao=2131231301;
        /**
         * Each from_bottom id is the matching top id plus 3. pull goes 808 to 811, release 809 to
         * 812, refreshing 810 to 813 (all 21312308xx). In both sets release sits between pull and
         * refreshing by value, though it is listed after refreshing.
         */
        public static int pull_to_refresh_from_bottom_pull_label=2131230811;
        public static int pull_to_refresh_from_bottom_refreshing_label=2131230813;
        public static int pull_to_refresh_from_bottom_release_label=2131230812;
        public static int pull_to_refresh_pull_label=2131230808;
        public static int pull_to_refresh_refreshing_label=2131230810;
        public static int pull_to_refresh_release_label=2131230809;
        public static int push_msg_title_right=2131230754;
        public static int push_new_vesrion_title_left=2131230753;
        /**
         * The script ids start at 2131230721 with script_name, then module, creater, save_ok,
         * save_cancel and save_title up to 2131230726.
         */
        public static int script_creater=2131230723;
        public static int script_module=2131230722;
        public static int script_name=2131230721;
        public static int script_save_cancel=2131230725;
        public static int script_save_ok=2131230724;
        public static int script_save_title=2131230726;
        public static int security_app_name=2131230774;
        public static int ser_error=2131231193;
        public static int share_copy_especial_title=2131231281;
        /**
         * short_cut is 2131231210, followed by create_success (211) and then create_failed (212),
         * although failed is listed first.
         */
        public static int short_cut=2131231210;
        public static int short_cut_create_failed=2131231212;
        public static int short_cut_create_success=2131231211;
        public static int show_tishi_text=2131231038;
        public static int sso_version_code_key=2131231292;
        public static int taolive_barrage_hint=2131231119;
        public static int taolive_chat_edittext_hint=2131231115;
        public static int taolive_chat_edittext_send=2131231114;
        public static int taolive_chat_hint=2131231118;
        public static int taolive_chat_msg_btn_text=2131231113;
        public static int taolive_chat_too_fast=2131231116;
        public static int taolive_chat_too_long=2131231117;
        public static int taolive_score_label=2131231120;
        public static int tbavsdk_defaulttime=2131231351;
        public static int tbavsdk_error_io=2131231357;
        public static int tbavsdk_networktips=2131231353;
        public static int tbavsdk_nonetwork_state=2131231352;
        public static int tbavsdk_refresh=2131231355;
        public static int tbavsdk_videoerror=2131231356;
        public static int tbavsdk_videoloading=2131231354;
        public static int title_activity_tmimlab_image_gallery=2131231143;
        public static int tm_appendrate_content_hint=2131230789;
        public static int tm_atlas_bundle_loading=2131230766;
        public static int tm_atlas_load_fail=2131230765;
        public static int tm_comment_more_image=2131231123;
        public static int tm_common_load_error_tips=2131231204;
        public static int tm_common_permission_allow=2131231291;
        public static int tm_common_permission_min_tips=2131231290;
        public static int tm_common_permission_tips=2131231289;
        public static int tm_common_str_homepageframe=2131231221;
        public static int tm_emotion_myemotion=2131231189;
        public static int tm_emotion_myrecord=2131231190;
        public static int tm_empty_content=2131231192;
        public static int tm_fun_str_common_cancel=2131230786;
        public static int tm_fun_str_common_confirm=2131230785;
        public static int tm_imlab_cropview_last_step=2131231148;
        public static int tm_imlab_cropview_load_error=2131231146;
        public static int tm_imlab_cropview_next_step=2131231147;
        public static int tm_imlab_cropview_title=2131231149;
        public static int tm_imlab_get_image_failed=2131231157;
        /**
         * By value the weather iconfonts go sunny (2131231165), cloudy, gloomy, fog, rain, snow,
         * haze (2131231171), not alphabetical order.
         */
        public static int tm_imlab_iconfont_cloudy=2131231166;
        public static int tm_imlab_iconfont_fog=2131231168;
        public static int tm_imlab_iconfont_gloomy=2131231167;
        public static int tm_imlab_iconfont_haze=2131231171;
        public static int tm_imlab_iconfont_rain=2131231169;
        public static int tm_imlab_iconfont_snow=2131231170;
        public static int tm_imlab_iconfont_sunny=2131231165;
        public static int tm_imlab_picker_v2_back_content_desc=2131231150;
        public static int tm_imlab_picker_v2_folder_name=2131231154;
        public static int tm_imlab_picker_v2_next_button=2131231155;
        public static int tm_imlab_picker_v2_next_content_desc=2131231151;
        public static int tm_imlab_picker_v2_next_step=2131231152;
        public static int tm_imlab_picker_v2_selected_text=2131231158;
        public static int tm_imlab_picker_v2_title=2131231153;
        public static int tm_imlab_picker_v2_toast_max_pic_count=2131231156;
        public static int tm_imlab_str_common_image_save_wait=2131231128;
        public static int tm_imlab_str_common_loading=2131231127;
        public static int tm_imlab_str_failed_load_image=2131231130;
        /**
         * The filter ids run from ori (2131231131) to spark (2131231142), one each, in a value
         * order unrelated to their names.
         */
        public static int tm_imlab_str_filter_amaro=2131231140;
        public static int tm_imlab_str_filter_backlight=2131231134;
        public static int tm_imlab_str_filter_bw=2131231135;
        public static int tm_imlab_str_filter_georgia=2131231132;
        public static int tm_imlab_str_filter_jp=2131231137;
        public static int tm_imlab_str_filter_kuwahara=2131231138;
        public static int tm_imlab_str_filter_old_film=2131231136;
        public static int tm_imlab_str_filter_oldtime=2131231141;
        public static int tm_imlab_str_filter_ori=2131231131;
        public static int tm_imlab_str_filter_pentex=2131231133;
        public static int tm_imlab_str_filter_spark=2131231142;
        public static int tm_imlab_str_filter_sweet=2131231139;
        public static int tm_imlab_str_press_2reload=2131231129;
        public static int tm_imlab_upload_notify_error_text=2131231159;
        public static int tm_imlab_upload_notify_error_ticker_text=2131231162;
        public static int tm_imlab_upload_notify_in_progress_desc=2131231164;
        public static int tm_imlab_upload_notify_in_progress_ticker_text=2131231160;
        public static int tm_imlab_upload_notify_success_ticker_text=2131231161;
        public static int tm_imlab_upload_notify_title=2131231163;
        public static int tm_interfun_activity_comment_title_text=2131231084;
        public static int tm_interfun_barrage_cannot_sent=2131231088;
        public static int tm_interfun_barrage_content_cannot_empty=2131231089;
        public static int tm_interfun_barrage_hint_text=2131231092;
        public static int tm_interfun_barrage_hint_text_icon=2131231093;
        public static int tm_interfun_barrage_no_network=2131231090;
        public static int tm_interfun_barrage_send_failed=2131231091;
        public static int tm_interfun_cart_text=2131231125;
        public static int tm_interfun_comment_action=2131231076;
        public static int tm_interfun_comment_bar_input_bar_hint=2131231049;
        public static int tm_interfun_comment_item_content_desc=2131231058;
        public static int tm_interfun_comment_list_empty_tips=2131231078;
        /**
         * floor_count, floor_first, floor_second and floor_third take 2131231079 to 2131231082 in
         * that order.
         */
        public static int tm_interfun_comment_list_floor_count=2131231079;
        public static int tm_interfun_comment_list_floor_first=2131231080;
        public static int tm_interfun_comment_list_floor_second=2131231081;
        public static int tm_interfun_comment_list_floor_third=2131231082;
        public static int tm_interfun_comment_list_new_message=2131231077;
        public static int tm_interfun_comment_list_spot_light_price_symbol=2131231083;
        public static int tm_interfun_delete_dialog_text=2131231071;
        public static int tm_interfun_delete_reply_cancel=2131231070;
        public static int tm_interfun_delete_reply_confirm=2131231069;
        public static int tm_interfun_emotion_collect=2131231180;
        public static int tm_interfun_emotion_del=2131231187;
        public static int tm_interfun_emotion_download=2131231172;
        public static int tm_interfun_emotion_download_error_tips=2131231177;
        public static int tm_interfun_emotion_download_record=2131231181;
        public static int tm_interfun_emotion_live_time=2131231178;
        public static int tm_interfun_emotion_long_click_preview=2131231176;
        public static int tm_interfun_emotion_manager_tip=2131231179;
        public static int tm_interfun_emotion_remove=2131231182;
        public static int tm_interfun_emotion_saleout=2131231173;
        public static int tm_interfun_emotion_sendtofriend=2131231175;
        public static int tm_interfun_emotion_start_stop=2131231186;
        public static int tm_interfun_emotion_start_sync=2131231185;
        public static int tm_interfun_emotion_sync_tip_d=2131231183;
        public static int tm_interfun_emotion_wifi_status=2131231184;
        public static int tm_interfun_goods_count=2131231124;
        public static int tm_interfun_icon_selected=2131231122;
        public static int tm_interfun_iconfont_already_praise=2131231056;
        public static int tm_interfun_iconfont_already_praise_with_num=2131231054;
        public static int tm_interfun_iconfont_comment=2131231050;
        public static int tm_interfun_iconfont_praise=2131231055;
        public static int tm_interfun_iconfont_praise_with_num=2131231051;
        public static int tm_interfun_iconfont_share=2131231057;
        public static int tm_interfun_iconfont_zhibo_count=2131231053;
        public static int tm_interfun_iconfont_zhibo_love=2131231052;
        public static int tm_interfun_input_item_content_desc=2131231061;
        public static int tm_interfun_kol_add_goods_max_count_text=2131231099;
        public static int tm_interfun_kol_add_goods_text=2131231098;
        public static int tm_interfun_kol_add_img_max_count_text=2131231097;
        public static int tm_interfun_kol_add_img_text=2131231096;
        public static int tm_interfun_kol_choose_store_desc=2131231101;
        public static int tm_interfun_kol_choose_store_title=2131231100;
        public static int tm_interfun_kol_input_desc_hint=2131231095;
        public static int tm_interfun_kol_input_title_hint=2131231094;
        public static int tm_interfun_kol_max_char_count_prompt=2131231111;
        public static int tm_interfun_kol_publish_title=2131231105;
        public static int tm_interfun_kol_store_picker_counter_hint=2131231108;
        public static int tm_interfun_kol_store_picker_counter_title=2131231107;
        public static int tm_interfun_kol_store_picker_floor_hint=2131231104;
        public static int tm_interfun_kol_store_picker_floor_title=2131231103;
        public static int tm_interfun_kol_store_picker_save=2131231109;
        public static int tm_interfun_kol_store_picker_store_title=2131231102;
        public static int tm_interfun_kol_store_title=2131231106;
        public static int tm_interfun_kol_toast_title_error=2131231110;
        public static int tm_interfun_kol_upload_fail_refresh=2131231121;
        public static int tm_interfun_need_login=2131231188;
        public static int tm_interfun_pic_index_num=2131231066;
        public static int tm_interfun_praise_item_content_desc=2131231059;
        public static int tm_interfun_reply_activity_input_hint=2131231063;
        public static int tm_interfun_reply_activity_progress_dialog_text=2131231064;
        public static int tm_interfun_reply_activity_submit=2131231062;
        public static int tm_interfun_reply_add_pic_count_error=2131231086;
        public static int tm_interfun_reply_add_pic_error_already_add_goods=2131231085;
        public static int tm_interfun_reply_frequency_error=2131231068;
        public static int tm_interfun_reply_hint=2131231067;
        public static int tm_interfun_reply_list_reply=2131231065;
        public static int tm_interfun_report_cancel=2131231074;
        public static int tm_interfun_report_confirm=2131231073;
        public static int tm_interfun_report_dialog_title=2131231072;
        public static int tm_interfun_share_item_content_desc=2131231060;
        public static int tm_interfun_shopping_bag=2131231112;
        public static int tm_interfun_sort_tip=2131231174;
        public static int tm_interfun_talk2sender=2131231087;
        public static int tm_interfun_toast_comment_input_overflow=2131231075;
        public static int tm_jump=2131231043;
        public static int tm_live_iconfont_cart1=2131231126;
        /**
         * The two loading_view ids are 2131231009 and 2131231011, leaving 2131231010 unused by any
         * field here.
         */
        public static int tm_loading_view_empty=2131231009;
        public static int tm_loading_view_load_failed=2131231011;
    }

}
