package unnamed;

/**
 * Holds only static nested tables of resource ids and computes nothing. Every value must agree
 * with the resources packaged alongside it, or lookups return the wrong resource or fail. The
 * int[] tables are shared by reference, so writing into one changes it for every later reader;
 * treat them as read-only.
 */
public final class css {
	/**
	 * Styleable attribute arrays and the indices of their entries.
	 */
	public static final class Styleable {

		/**
		 * Attribute ids for TitlePageIndicator: 15 entries, read as one set and kept in ascending
		 * numeric order. The TitlePageIndicator_* constants below are positions in this array.
		 * Reordering, inserting or removing an entry shifts what every index reads unless the
		 * constants are renumbered with it.
		 */
		public static int[] TitlePageIndicator = { 16842964,
				2130771969, 2130771979,
				2130771980, 2130771981,
				2130771982, 2130771983,
				2130771984,
				2130771985,
				2130771986, 2130771987,
				2130771988, 2130771989, 2130771990,
				2130771991                      };

		/**
		 * The index constants are listed by name, not by position. Position 0 holds the
		 * android_background id, the first entry above. These fields are static but not final, so
		 * they are not compile-time constants and cannot serve as switch case labels.
		 */
		public static int TitlePageIndicator_android_background = 0x00000000;

		public static int TitlePageIndicator_clipPadding = 0x00000002;

		public static int TitlePageIndicator_footerColor = 0x00000003;

		/**
		 * Worked example: index 7 selects TitlePageIndicator[7], which is 2130771984. Valid
		 * indices for this 15-entry array run from 0 to 14, each used once.
		 */
		public static int TitlePageIndicator_footerIndicatorHeight = 0x00000007;

		public static int TitlePageIndicator_footerIndicatorStyle = 0x00000005;

		public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00000008;

		public static int TitlePageIndicator_footerLineHeight = 0x00000004;

		public static int TitlePageIndicator_footerPadding = 0x00000009;

		public static int TitlePageIndicator_linePosition = 0x00000006;

		public static int TitlePageIndicator_selectedBold = 0x0000000a;

		/**
		 * Index 1 holds 2130771969, the same id found at index 1 of UnderlinePageIndicator. Both
		 * views therefore read selectedColor from one shared attribute.
		 */
		public static int TitlePageIndicator_selectedColor = 0x00000001;

		public static int TitlePageIndicator_textColor = 0x0000000b;

		public static int TitlePageIndicator_textSize = 0x0000000c;

		public static int TitlePageIndicator_titlePadding = 0x0000000d;

		public static int TitlePageIndicator_topPadding = 0x0000000e;

		/**
		 * Attribute ids for UltraViewPager: 8 entries in ascending order. The UltraViewPager_*
		 * indices cover 0 to 7, each position used once.
		 */
		public static int[] UltraViewPager = { 2130772239,
				2130772240, 2130772241,
				2130772242, 2130772243,
				2130772244, 2130772245,
				2130772246                   };

		/**
		 * Worked example: upv_automeasure is 6, so it reads UltraViewPager[6], which is
		 * 2130772245.
		 */
		public static int UltraViewPager_upv_automeasure = 0x00000006;

		public static int UltraViewPager_upv_autoscroll = 0x00000000;

		public static int UltraViewPager_upv_disablescroll = 0x00000004;

		public static int UltraViewPager_upv_infiniteloop = 0x00000001;

		public static int UltraViewPager_upv_itemratio = 0x00000007;

		public static int UltraViewPager_upv_multiscreen = 0x00000005;

		public static int UltraViewPager_upv_ratio = 0x00000002;

		public static int UltraViewPager_upv_scrollmode = 0x00000003;

		/**
		 * Six ids. The first two equal the first two of TitlePageIndicator; the rest belong to
		 * this view only. Changing a shared entry here without changing it there makes the two
		 * views read different attributes under the same name.
		 */
		public static int[] UnderlinePageIndicator = {
				16842964, 2130771969,
				2130771992, 2130771993, 2130771994,
				2130771995                        };

		/**
		 * These indices are written in decimal rather than hex but follow the same rule: each
		 * names a position in the array above. android_background at 0 and selectedColor at 1 keep
		 * the same positions they have in TitlePageIndicator, and fades through subWidth take
		 * positions 2 to 5.
		 */
		public static int UnderlinePageIndicator_android_background = 0;

		public static int UnderlinePageIndicator_fadeLength = 4;

		public static int UnderlinePageIndicator_fades = 2;

		public static int UnderlinePageIndicator_fadesDelay = 3;

		public static int UnderlinePageIndicator_selectedColor = 1;

		public static int UnderlinePageIndicator_subWidth = 5;

		/**
		 * Nine ids in ascending order, indexed 0 to 8 below. Worked example: unreadNumberText is 0
		 * and reads 2130772135; showType is 8 and reads 2130772143.
		 */
		public static int[] UnreadNumberView = { 2130772135,
				2130772136,
				2130772137,
				2130772138, 2130772139,
				2130772140, 2130772141,
				2130772142, 2130772143   };

		public static int UnreadNumberView_otherUnreadNumberText = 0x00000005;

		public static int UnreadNumberView_pointBackground = 0x00000007;

		public static int UnreadNumberView_pointRadius = 0x00000006;

		public static int UnreadNumberView_showType = 0x00000008;

		public static int UnreadNumberView_unreadNumberBackground = 0x00000004;

		public static int UnreadNumberView_unreadNumberRadius = 0x00000003;

		public static int UnreadNumberView_unreadNumberText = 0x00000000;

		public static int UnreadNumberView_unreadNumberTextColor = 0x00000002;

		public static int UnreadNumberView_unreadNumberTextSize = 0x00000001;

		/**
		 * Seven ids, indexed 0 to 6. Position order differs from name order:
		 * TitlePageIndicatorStyle is 3 and TabPageIndicatorStyle is 4.
		 */
		public static int[] ViewPagerIndicator = {
				2130771996,
				2130771997,
				2130771998,
				2130771999,
				2130772000,
				2130772001,
				2130772002  };

		public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;

		public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;

		public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;

		public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;

		public static int ViewPagerIndicator_vpiTabTextStyle = 0x00000005;

		public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;

		public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000006;

		/**
		 * Two ids. brand_border_width is index 0 (2130772040) and brand_border_color is index 1
		 * (2130772041), the reverse of the name order below.
		 */
		public static int[] XCircleImageView = { 2130772040,
				2130772041       };

		public static int XCircleImageView_brand_border_color = 0x00000001;

		public static int XCircleImageView_brand_border_width = 0x00000000;

		/**
		 * Twelve ids, indexed 0 to 11. The highest index, sctFocusedBg at 11, reads 2130772085.
		 * Appending an entry needs index 12 and shifts nothing. Inserting one in the middle
		 * renumbers every later index.
		 */
		public static int[] scrollTab = { 2130772074,
				2130772075, 2130772076,
				2130772077,
				2130772078,
				2130772079,
				2130772080, 2130772081,
				2130772082, 2130772083,
				2130772084, 2130772085 };

		public static int scrollTab_sctCursorMargin = 0x00000009;

		public static int scrollTab_sctDefaultTextColor = 0x00000000;

		public static int scrollTab_sctExpandAble = 0x00000003;

		public static int scrollTab_sctFocusTextColor = 0x00000001;

		/**
		 * sctFocusedBg is the last position; an index of 12 or more would run past the end of the
		 * array.
		 */
		public static int scrollTab_sctFocusedBg = 0x0000000b;

		public static int scrollTab_sctShowArrow = 0x00000004;

		public static int scrollTab_sctTabBarColor = 0x00000002;

		public static int scrollTab_sctTabHeight = 0x00000007;

		public static int scrollTab_sctTabType = 0x0000000a;

		public static int scrollTab_sctTextFocusScale = 0x00000006;

		public static int scrollTab_sctTextPadding = 0x00000008;

		public static int scrollTab_sctTextSize = 0x00000005;

		/**
		 * Two ids. ttDrawableColor reads index 0 (2130772086) and ttTextColor reads index 1
		 * (2130772087).
		 */
		public static int[] tintedTextView = { 2130772086,
				2130772087              };

		public static int tintedTextView_ttDrawableColor = 0x00000000;

		public static int tintedTextView_ttTextColor = 0x00000001;
	}
	/**
	 * Style resource ids.
	 */
	public static final class StyleRes {

		/**
		 * Style ids, one per name, compared only by value. Names are sorted alphabetically, so
		 * neighboring fields do not have neighboring values: ActionBar is 2131558546, while
		 * AppTheme is 2131558408.
		 */
		public static int ActionBar = 2131558546;

		public static int ActionBarButtonItem = 2131558549;

		public static int ActionBarDownInAnimation = 2131558554;

		public static int ActionBarHomeItem = 2131558550;

		public static int ActionBarHomeLogo = 2131558551;

		public static int ActionBarItem = 2131558547;

		public static int ActionBarProgressBar = 2131558552;

		public static int ActionProgressBarItem = 2131558548;

		public static int ActionSheetStyle = 2131558600;

		public static int AppBaseTheme = 2131558535;

		public static int AppTheme = 2131558408;

		public static int AppThemeCat = 2131558555;

		public static int AppThemeNoBar = 2131558545;

		public static int Base_CardView = 2131558593;

		public static int Button_Normal = 2131558580;

		public static int CardView = 2131558592;

		public static int CardView_Dark = 2131558594;

		public static int CardView_Light = 2131558595;

		public static int Dialog_Fullscreen = 2131558598;

		/**
		 * The FE* styles, ImagesearchTheme and the feis_* styles hold values near 1745354752,
		 * apart from the 2131558... range of the rest. Keep each value matched to the resource it
		 * names rather than to the values of its neighbors.
		 */
		public static int FEDialog = 1745354754;

		public static int FEISDialogTheme = 1745354753;

		public static int FELoadingDialog = 1745354756;

		public static int FETip = 1745354755;

		public static int FunSPPhotoPicker = 2131558541;

		public static int FunSPPurposeChoose = 2131558540;

		public static int FunSendPostTheme = 2131558538;

		public static int ImagesearchTheme = 1745354752;

		public static int ImlabTheme = 2131558536;

		public static int ImlabTheme_Crop = 2131558537;

		public static int JuActionBarStyle = 2131558560;

		public static int KOL_PublishActivity_EditText = 2131558528;

		public static int LoginDialogTheme = 2131558520;

		public static int MUI_CheckBox = 2131558514;

		public static int MUI_RadioButton = 2131558515;

		public static int MspAppTheme = 2131558585;

		public static int PopupAnimation = 2131558553;

		public static int ProgressBarSmall = 2131558564;

		public static int TMActionBarStyle = 2131558508;

		public static int TMActionbarMenuTextStyle = 2131558486;

		public static int TMActionbarTitleStyle = 2131558485;

		public static int TMBtn = 2131558418;

		public static int TMButtonStyle = 2131558565;

		public static int TMDetailManekiAnimation = 2131558583;

		public static int TMDialogGriShortButton = 2131558424;

		public static int TMDialogMessage = 2131558512;

		public static int TMDialogRedShortButton = 2131558423;

		public static int TMDialogWhiteShortButton = 2131558511;

		public static int TMGriBtn = 2131558425;

		public static int TMGriBtnShort = 2131558426;

		public static int TMInterfunCommentImageItem = 2131558523;

		public static int TMInterfunCommentTheme = 2131558526;

		public static int TMInterfunPanel = 2131558527;

		public static int TMInterfunReplyAnim = 2131558525;

		public static int TMInterfunReplyTheme = 2131558524;

		public static int TMPopWindowAnimation = 2131558484;

		public static int TMRedBtn = 2131558421;

		public static int TMRedBtnShort = 2131558422;

		public static int TMText = 2131558576;

		public static int TMTextAppearance = 2131558575;

		public static int TMText_Title = 2131558577;

		public static int TMText_Title_SingleLine = 2131558578;

		public static int TMWhiteBtn = 2131558419;

		public static int TMWhiteBtnShort = 2131558420;

		public static int TM_Ar_Game = 2131558561;

		public static int TextAppearance_TabPageIndicator = 2131558400;

		public static int TextView_SectionText = 2131558582;

		public static int Theme_JuNoBackgroundAndTitle = 2131558557;

		public static int Theme_NoBackgroundAndTitle = 2131558584;

		public static int Theme_NoBackgroundAndTitle_Login = 2131558521;

		public static int Theme_PageIndicatorDefaults = 2131558401;

		public static int Theme_Permission_Transparent = 2131558588;

		public static int TmallBaseActivityTheme = 2131558518;

		public static int TmallBaseMTheme = 2131558509;

		public static int TmallBaseTheme = 2131558506;

		public static int TmallBaseTransTheme = 2131558507;

		public static int TmallDialogStyle = 2131558510;

		public static int TmallRuntimeTheme = 2131558563;

		public static int TmallSplashTheme = 2131558562;

		public static int Transparent = 2131558599;

		public static int Update_Theme_NoBackgroundAndTitle = 2131558586;

		public static int Update_Transparent_appcompat = 2131558587;

		public static int Widget = 2131558402;

		public static int Widget_CirclePageIndicator = 2131558403;

		public static int Widget_IconPageIndicator = 2131558404;

		public static int Widget_JuCircelPageIndicator = 2131558559;

		public static int Widget_JuTabPageIndicator = 2131558558;

		public static int Widget_TabPageIndicator = 2131558405;

		public static int Widget_TabPageIndicator_Text = 2131558406;

		public static int Widget_TitlePageIndicator = 2131558407;

		public static int Widget_circelPageIndicator = 2131558556;

		public static int __LeakCanary_Base = 2131558519;

		public static int anim_pop_up = 2131558529;

		public static int anim_right_pop_up = 2131558530;

		public static int base_wrap = 2131558581;

		public static int emotionBtn = 2131558544;

		public static int enterprise_card_tips = 2131558597;

		public static int feis_capture_tab_current = 1745354757;

		public static int feis_capture_tab_normal = 1745354758;

		public static int feis_magic_mirror_progressbar = 1745354759;

		public static int funSPAnimation = 2131558539;

		public static int funSPPhotoPickerAnim = 2131558542;

		public static int horizontalLine = 2131558543;

		public static int idcard_card_tips = 2131558596;

		public static int loading_dialog = 2131558409;

		public static int mtopsdk_checkcode_bg = 2131558589;

		public static int mtopsdk_checkcode_button_style = 2131558590;

		public static int mtopsdk_checkcode_mainButtonStyle = 2131558591;

		public static int mui_b0 = 2131558488;

		public static int mui_b1 = 2131558489;

		public static int mui_b2 = 2131558490;

		public static int mui_b3 = 2131558491;

		public static int mui_b4 = 2131558492;

		public static int mui_b5 = 2131558493;

		public static int mui_b6 = 2131558494;

		public static int mui_b7 = 2131558495;

		public static int mui_b8 = 2131558496;

		public static int mui_btn_parent = 2131558487;

		public static int mui_cl0 = 2131558497;

		public static int mui_cl0_vertical = 2131558501;

		public static int mui_cl1 = 2131558498;

		public static int mui_cl1_vertical = 2131558502;

		public static int mui_cl2 = 2131558499;

		public static int mui_cl2_vertical = 2131558503;

		public static int mui_cl3 = 2131558500;

		public static int mui_cl3_vertical = 2131558504;

		public static int mui_edittext = 2131558505;

		public static int mui_f10_c0 = 2131558435;

		public static int mui_f10_c1 = 2131558436;

		public static int mui_f10_c2 = 2131558437;

		public static int mui_f10_c3 = 2131558438;

		public static int mui_f10_c4 = 2131558439;

		public static int mui_f10_c5 = 2131558440;

		public static int mui_f10_c6 = 2131558441;

		public static int mui_f10_c7 = 2131558442;

		public static int mui_f11_c0 = 2131558443;

		public static int mui_f11_c1 = 2131558444;

		public static int mui_f11_c2 = 2131558445;

		public static int mui_f11_c3 = 2131558446;

		public static int mui_f11_c4 = 2131558447;

		public static int mui_f11_c5 = 2131558448;

		public static int mui_f11_c6 = 2131558449;

		public static int mui_f11_c7 = 2131558450;

		public static int mui_f12_c0 = 2131558451;

		public static int mui_f12_c1 = 2131558452;

		public static int mui_f12_c2 = 2131558453;

		public static int mui_f12_c3 = 2131558454;

		public static int mui_f12_c4 = 2131558455;

		public static int mui_f12_c5 = 2131558456;

		public static int mui_f12_c6 = 2131558457;

		public static int mui_f12_c7 = 2131558458;

		public static int mui_f13_c0 = 2131558459;

		public static int mui_f13_c1 = 2131558460;

		public static int mui_f13_c2 = 2131558461;

		public static int mui_f13_c3 = 2131558462;

		public static int mui_f13_c4 = 2131558463;

		public static int mui_f13_c5 = 2131558464;

		public static int mui_f13_c6 = 2131558465;

		public static int mui_f13_c7 = 2131558466;

		public static int mui_f14_c0 = 2131558467;

		public static int mui_f14_c1 = 2131558468;

		public static int mui_f14_c2 = 2131558469;

		public static int mui_f14_c3 = 2131558470;

		public static int mui_f14_c4 = 2131558471;

		public static int mui_f14_c5 = 2131558472;

		public static int mui_f14_c6 = 2131558473;

		public static int mui_f14_c7 = 2131558474;

		public static int mui_f15_c0 = 2131558475;

		public static int mui_f15_c1 = 2131558476;

		public static int mui_f15_c2 = 2131558477;

		public static int mui_f15_c3 = 2131558478;

		public static int mui_f15_c4 = 2131558479;

		public static int mui_f15_c5 = 2131558480;

		public static int mui_f15_c6 = 2131558481;

		public static int mui_f15_c7 = 2131558482;

		public static int mui_f9_c0 = 2131558427;

		public static int mui_f9_c1 = 2131558428;

		public static int mui_f9_c2 = 2131558429;

		public static int mui_f9_c3 = 2131558430;

		public static int mui_f9_c4 = 2131558431;

		public static int mui_f9_c5 = 2131558432;

		public static int mui_f9_c6 = 2131558433;

		public static int mui_f9_c7 = 2131558434;

		public static int popup_in_out = 2131558568;

		public static int praise_icon_iconfont_highlight = 2131558531;

		public static int praise_icon_iconfont_normal = 2131558533;

		public static int praise_icon_text_highlight = 2131558532;

		public static int praise_icon_text_normal = 2131558534;

		public static int ptr_refresh_header_subtitle = 2131558417;

		public static int ptr_refresh_header_title = 2131558416;

		public static int shareFavDialog = 2131558579;

		public static int stubActivityTheme = 2131558522;

		public static int tm_Content_Overlay = 2131558516;

		public static int tm_FadeInAnimation = 2131558569;

		public static int tm_ShareStyle = 2131558513;

		public static int tm_loading_dialog_style = 2131558483;

		public static int tm_nav_action_icon = 2131558415;

		public static int tm_nav_navigation_icon = 2131558414;

		public static int tm_order_bottom_btn_txt = 2131558574;

		public static int tm_order_currency = 2131558573;

		public static int tm_order_desc = 2131558570;

		public static int tm_order_desc_txt = 2131558571;

		public static int tm_order_value_desc_txt = 2131558572;

		public static int tm_rate_item_content = 2131558410;

		public static int tm_rate_rating_title = 2131558411;

		public static int tm_rate_ratingbar_flat = 2131558412;

		public static int tm_rate_ratingbar_style = 2131558413;

		public static int tm_text_network_error_text = 2131558566;

		public static int tm_text_search_hint_text = 2131558517;

		public static int tm_text_small = 2131558567;
	}
	/**
	 * String resource ids.
	 */
	public static final class ResourceIds {

		/**
		 * String resource ids. Each int names a string and is not the text itself; resolve it with
		 * Resources.getString or Context.getString. Entries are sorted by name, so their values
		 * are not contiguous.
		 */
		public static int __leak_canary_display_activity_label = 2131231044;

		public static int account_label_alipay = 2131231295;

		public static int account_label_taobao = 2131231294;

		public static int action_menu_ok = 2131231042;

		public static int action_settings = 2131231145;

		public static int action_sheet_cancel_title = 2131231358;

		public static int actionbar_activity_not_found = 2131231194;

		public static int app_atlas_test_page_label = 2131231036;

		public static int app_disguiser_test_page_label = 2131231037;

		public static int app_name = 2131230720;

		public static int app_test_page_label = 2131231035;

		public static int app_testname = 2131231034;

		public static int atlasdd_deploy_sucess_tip = 2131231307;

		public static int avsdk_defaulttime = 2131231337;

		public static int avsdk_mobile_network_hint = 2131231338;

		public static int avsdk_status_error_hang = 2131231339;

		public static int close_window = 2131231344;

		public static int common_error_data = 2131231359;

		public static int config_aliproguardskip = 2131231031;

		public static int config_appBoardOpen = 2131231032;

		public static int config_atlasMode = 2131231030;

		public static int config_buildId = 2131231361;

		public static int config_buildNumber = 2131231021;

		public static int config_bundleInstall = 2131231026;

		public static int config_channel = 2131231018;

		public static int config_checkUt = 2131231023;

		public static int config_debug = 2131231027;

		public static int config_galileoOpen = 2131231029;

		public static int config_initialEnv = 2131231020;

		public static int config_monitor = 2131231025;

		public static int config_platform = 2131231024;

		public static int config_printLog = 2131231022;

		public static int config_symbols = 2131231019;

		public static int config_testEntry = 2131231028;

		public static int config_touchsdkOpen = 2131231033;

		public static int config_version = 2131231016;

		public static int config_versionCode = 2131231017;

		public static int confirm_forceupdate_cancel = 2131231308;

		public static int confirm_forceupdate_install = 2131231309;

		public static int confirm_install_hint = 2131231310;

		public static int confirm_install_hint1 = 2131231311;

		public static int contentDescription_fenxiang = 2131230805;

		public static int contentDescription_shoucang = 2131230807;

		public static int contentDescription_shuaxin = 2131230806;

		public static int corner = 2131231341;

		public static int default_spdy_change_error_msg = 2131230792;

		public static int dialog_message_update_newversion = 2131231312;

		public static int dialog_title_update_progress = 2131231313;

		public static int exit = 2131231314;

		/**
		 * The feis_* ids lie near 1745289216, apart from the 2131230... and 2131231... values of
		 * the other entries. As with the styles, each must match its own resource.
		 */
		public static int feis_activity_title = 1745289217;

		public static int feis_app_name = 1745289216;

		public static int feis_icon_add = 1745289229;

		public static int feis_icon_back = 1745289228;

		public static int feis_icon_camera = 1745289223;

		public static int feis_icon_camera2 = 1745289224;

		public static int feis_icon_camera3 = 1745289225;

		public static int feis_icon_check = 1745289232;

		public static int feis_icon_close = 1745289231;

		public static int feis_icon_default_image = 1745289234;

		public static int feis_icon_flashmode_0 = 1745289226;

		public static int feis_icon_flashmode_1 = 1745289227;

		public static int feis_icon_help = 1745289230;

		public static int feis_icon_hot = 1745289237;

		public static int feis_icon_network_image = 1745289235;

		public static int feis_icon_notify = 1745289233;

		public static int feis_icon_time = 1745289236;

		public static int feis_loading_title = 1745289222;

		public static int feis_magic_mirror_share_entry_text = 1745289220;

		public static int feis_scan_title = 1745289221;

		public static int feis_share_title = 1745289218;

		public static int flyme_3dtouch_menu_category = 2131231047;

		public static int flyme_3dtouch_menu_search = 2131231045;

		public static int flyme_3dtouch_menu_tmall_market = 2131231048;

		public static int flyme_3dtouch_menu_to_be_received = 2131231046;

		public static int goods_empty_icon = 2131231191;

		public static int hello = 2131231209;

		public static int hello_world = 2131231144;

		public static int iconfont_31fenxiang = 2131230794;

		public static int iconfont_31gouwuche = 2131230802;

		public static int iconfont_31guanbi = 2131230804;

		public static int iconfont_31shoucang = 2131230797;

		public static int iconfont_31shoucangxuanzhong = 2131230796;

		public static int iconfont_31shouye = 2131230798;

		public static int iconfont_31shuaxin = 2131230795;

		public static int iconfont_31sousuo = 2131230799;

		public static int iconfont_31wode = 2131230803;

		public static int iconfont_31xiaoxi = 2131230800;

		public static int iconfont_31zuji = 2131230801;

		public static int iconfont_add = 2131230850;

		public static int iconfont_all_orders = 2131230852;

		public static int iconfont_anzhuogengduo = 2131230862;

		public static int iconfont_anzhuoxiala = 2131230863;

		public static int iconfont_back = 2131230846;

		public static int iconfont_back3 = 2131230848;

		public static int iconfont_back4 = 2131230849;

		public static int iconfont_baocundaozhuomian = 2131230864;

		public static int iconfont_biaochi = 2131230865;

		public static int iconfont_biaoqing = 2131230866;

		public static int iconfont_category = 2131230830;

		public static int iconfont_chakan = 2131230867;

		public static int iconfont_chanpincanshu = 2131230868;

		public static int iconfont_chiping = 2131230869;

		public static int iconfont_close = 2131230771;

		public static int iconfont_cuowu = 2131230870;

		public static int iconfont_daifahuo = 2131230871;

		public static int iconfont_daifukuan = 2131230872;

		public static int iconfont_daipingjia = 2131230873;

		public static int iconfont_daishouhuo = 2131230874;

		public static int iconfont_datumoshi = 2131230875;

		public static int iconfont_decrease = 2131230993;

		public static int iconfont_delete_2 = 2131230860;

		public static int iconfont_delivered_orders = 2131230854;

		public static int iconfont_dianhua = 2131230876;

		public static int iconfont_dianpu = 2131230877;

		public static int iconfont_dianpushouye = 2131230878;

		public static int iconfont_dianzan = 2131230879;

		public static int iconfont_dingwei = 2131230880;

		public static int iconfont_erweima = 2131230881;

		public static int iconfont_fandouer = 2131230882;

		public static int iconfont_faner = 2131230883;
	}
}
