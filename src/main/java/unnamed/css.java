/*
 * Holds tables of integer resource identifiers grouped by kind in nested classes: styleable
 * attribute arrays with index constants into them, style ids, string ids, layout ids, view ids and
 * drawable ids. None of the nested classes has methods or instance state, so callers read the
 * public static fields directly and the only state is the set of values fixed when each class
 * initializes. The styleable group is where fields depend on each other: each index constant is a
 * position in the array whose name is its prefix, so array order and index values must change
 * together. The other groups are flat name-to-number tables whose values are not referenced
 * anywhere else in the listing.
 */
package unnamed;

/**
 * Declared final with only static members, so it acts purely as a namespace; it declares no
 * constructor, so Java supplies a default one, though an instance would carry no state. Every
 * field in the nested classes is public static but not final, so values are read at run time
 * rather than inlined into callers at compile time, and none of them can serve as a constant case
 * label in a switch statement.
 */
public final class css {
	/**
	 * Styleable attribute arrays and the indices of their entries.
	 */
	public static final class Styleable {

		/**
		 * Fifteen entries at positions 0 through 14, in ascending numeric order; the
		 * TitlePageIndicator_ constants below cover each position exactly once, so the array
		 * length must stay one more than the highest index, 14 for topPadding. The first two
		 * values, 16842964 and 2130771969, also open UnderlinePageIndicator, which is why
		 * background and selectedColor sit at indices 0 and 1 in both groups. Inserting a value
		 * anywhere but the end shifts every later position and forces the matching constants to be
		 * renumbered.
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
		 * Index 0 selects 16842964, the one entry in this array outside the 2130771969 to
		 * 2130771991 span; UnderlinePageIndicator_android_background gives the same value the same
		 * index.
		 */
		public static int TitlePageIndicator_android_background = 0x00000000;

		/**
		 * Index 2 selects 2130771979. The constants are listed alphabetically by name, not by
		 * index, so reading them top to bottom does not walk the array in order; clipPadding comes
		 * first in the listing yet holds the third slot.
		 */
		public static int TitlePageIndicator_clipPadding = 0x00000002;

		/**
		 * Index 3 selects 2130771980, the entry directly after the clipPadding slot.
		 */
		public static int TitlePageIndicator_footerColor = 0x00000003;

		/**
		 * Index 7 selects 2130771984; counting from 2130771979 at index 2, each later index adds
		 * one to the value, so 2 plus 5 steps gives 2130771979 plus 5.
		 */
		public static int TitlePageIndicator_footerIndicatorHeight = 0x00000007;

		/**
		 * Index 5 selects 2130771982, two slots ahead of footerIndicatorHeight although it is
		 * listed after it.
		 */
		public static int TitlePageIndicator_footerIndicatorStyle = 0x00000005;

		/**
		 * Index 8 selects 2130771985, the value that follows the footerIndicatorHeight slot.
		 */
		public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00000008;

		/**
		 * Index 4 selects 2130771981, between footerColor at 3 and footerIndicatorStyle at 5.
		 */
		public static int TitlePageIndicator_footerLineHeight = 0x00000004;

		/**
		 * Index 9 selects 2130771986; with indices 2 to 14 holding consecutive values, the value
		 * is 2130771977 plus the index, so 2130771977 plus 9.
		 */
		public static int TitlePageIndicator_footerPadding = 0x00000009;

		/**
		 * Index 6 selects 2130771983, the slot between footerIndicatorStyle and
		 * footerIndicatorHeight.
		 */
		public static int TitlePageIndicator_linePosition = 0x00000006;

		/**
		 * Written in hex: 0x0000000a is 10, which selects 2130771987.
		 */
		public static int TitlePageIndicator_selectedBold = 0x0000000a;

		/**
		 * Index 1 selects 2130771969, the second of the two values this array shares with
		 * UnderlinePageIndicator; the two selectedColor constants are separate fields, so
		 * reassigning one leaves the other unchanged.
		 */
		public static int TitlePageIndicator_selectedColor = 0x00000001;

		/**
		 * Hex 0x0000000b is 11, selecting 2130771988.
		 */
		public static int TitlePageIndicator_textColor = 0x0000000b;

		/**
		 * Hex 0x0000000c is 12, selecting 2130771989.
		 */
		public static int TitlePageIndicator_textSize = 0x0000000c;

		/**
		 * Hex 0x0000000d is 13, selecting 2130771990, the second-to-last slot.
		 */
		public static int TitlePageIndicator_titlePadding = 0x0000000d;

		/**
		 * Hex 0x0000000e is 14, the last slot, holding 2130771991; an index of 15 or more would
		 * fall outside the 15-entry array and raise ArrayIndexOutOfBoundsException on access.
		 */
		public static int TitlePageIndicator_topPadding = 0x0000000e;

		/**
		 * Eight consecutive values from 2130772239 to 2130772246 at positions 0 to 7, and the
		 * eight UltraViewPager_ constants use each position once. None of these values appears in
		 * any other array in this class, so this group can be reordered without touching the other
		 * groups, as long as its own constants follow.
		 */
		public static int[] UltraViewPager = { 2130772239,
				2130772240, 2130772241,
				2130772242, 2130772243,
				2130772244, 2130772245,
				2130772246                   };

		/**
		 * Index 6 selects 2130772245; because the values run consecutively from 2130772239, the
		 * value is 2130772239 plus the index.
		 */
		public static int UltraViewPager_upv_automeasure = 0x00000006;

		/**
		 * Index 0 selects 2130772239, the first and smallest entry of the array.
		 */
		public static int UltraViewPager_upv_autoscroll = 0x00000000;

		/**
		 * Index 4 selects 2130772243, that is 2130772239 plus 4.
		 */
		public static int UltraViewPager_upv_disablescroll = 0x00000004;

		/**
		 * Index 1 selects 2130772240, the second entry, although this constant is listed fourth.
		 */
		public static int UltraViewPager_upv_infiniteloop = 0x00000001;

		/**
		 * Index 7 selects 2130772246, the last slot; the array length of 8 is this index plus one.
		 */
		public static int UltraViewPager_upv_itemratio = 0x00000007;

		/**
		 * Index 5 selects 2130772244, between disablescroll at 4 and automeasure at 6.
		 */
		public static int UltraViewPager_upv_multiscreen = 0x00000005;

		/**
		 * Index 2 selects 2130772241.
		 */
		public static int UltraViewPager_upv_ratio = 0x00000002;

		/**
		 * Index 3 selects 2130772242, completing positions 0 to 7 with no index used twice.
		 */
		public static int UltraViewPager_upv_scrollmode = 0x00000003;

		/**
		 * Six entries at positions 0 to 5; the first two repeat the opening of TitlePageIndicator,
		 * and the last four, 2130771992 to 2130771995, continue directly after that array's last
		 * value 2130771991. The index constants here are written in decimal rather than hex, which
		 * changes only notation: 0x00000004 and 4 are the same int.
		 */
		public static int[] UnderlinePageIndicator = {
				16842964, 2130771969,
				2130771992, 2130771993, 2130771994,
				2130771995                        };

		/**
		 * Index 0 selects 16842964, matching TitlePageIndicator_android_background in both
		 * position and value.
		 */
		public static int UnderlinePageIndicator_android_background = 0;

		/**
		 * Index 4 selects 2130771994, the fifth entry.
		 */
		public static int UnderlinePageIndicator_fadeLength = 4;

		/**
		 * Index 2 selects 2130771992, the first value unique to this array.
		 */
		public static int UnderlinePageIndicator_fades = 2;

		/**
		 * Index 3 selects 2130771993.
		 */
		public static int UnderlinePageIndicator_fadesDelay = 3;

		/**
		 * Index 1 selects 2130771969, the same value and position as
		 * TitlePageIndicator_selectedColor.
		 */
		public static int UnderlinePageIndicator_selectedColor = 1;

		/**
		 * Index 5 selects 2130771995, the last slot, so the six constants cover positions 0 to 5
		 * exactly once.
		 */
		public static int UnderlinePageIndicator_subWidth = 5;

		/**
		 * Nine consecutive values from 2130772135 to 2130772143 at positions 0 to 8; the nine
		 * UnreadNumberView_ constants each take one position, so a value is 2130772135 plus its
		 * index.
		 */
		public static int[] UnreadNumberView = { 2130772135,
				2130772136,
				2130772137,
				2130772138, 2130772139,
				2130772140, 2130772141,
				2130772142, 2130772143   };

		/**
		 * Index 5 selects 2130772140.
		 */
		public static int UnreadNumberView_otherUnreadNumberText = 0x00000005;

		/**
		 * Index 7 selects 2130772142.
		 */
		public static int UnreadNumberView_pointBackground = 0x00000007;

		/**
		 * Index 6 selects 2130772141, between otherUnreadNumberText at 5 and pointBackground at 7.
		 */
		public static int UnreadNumberView_pointRadius = 0x00000006;

		/**
		 * Index 8 selects 2130772143, the last slot of the nine.
		 */
		public static int UnreadNumberView_showType = 0x00000008;

		/**
		 * Index 4 selects 2130772139.
		 */
		public static int UnreadNumberView_unreadNumberBackground = 0x00000004;

		/**
		 * Index 3 selects 2130772138.
		 */
		public static int UnreadNumberView_unreadNumberRadius = 0x00000003;

		/**
		 * Index 0 selects 2130772135, the first entry, even though this constant is listed
		 * seventh.
		 */
		public static int UnreadNumberView_unreadNumberText = 0x00000000;

		/**
		 * Index 2 selects 2130772137.
		 */
		public static int UnreadNumberView_unreadNumberTextColor = 0x00000002;

		/**
		 * Index 1 selects 2130772136, which completes positions 0 to 8.
		 */
		public static int UnreadNumberView_unreadNumberTextSize = 0x00000001;

		/**
		 * Seven consecutive values from 2130771996 to 2130772002 at positions 0 to 6, starting
		 * right after UnderlinePageIndicator's last value 2130771995; each ViewPagerIndicator_
		 * constant takes one position.
		 */
		public static int[] ViewPagerIndicator = {
				2130771996,
				2130771997,
				2130771998,
				2130771999,
				2130772000,
				2130772001,
				2130772002  };

		/**
		 * Index 0 selects 2130771996.
		 */
		public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;

		/**
		 * Index 1 selects 2130771997.
		 */
		public static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;

		/**
		 * Index 2 selects 2130771998.
		 */
		public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;

		/**
		 * Index 4 selects 2130772000; the title constant, listed later, holds index 3, so
		 * alphabetical order and index order part ways here.
		 */
		public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;

		/**
		 * Index 5 selects 2130772001.
		 */
		public static int ViewPagerIndicator_vpiTabTextStyle = 0x00000005;

		/**
		 * Index 3 selects 2130771999, the slot between the line and tab constants.
		 */
		public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;

		/**
		 * Index 6 selects 2130772002, the last slot of the seven.
		 */
		public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000006;

		/**
		 * Two entries, 2130772040 and 2130772041; the two XCircleImageView_ constants map to them
		 * in reverse of their listing order.
		 */
		public static int[] XCircleImageView = { 2130772040,
				2130772041       };

		/**
		 * Index 1 selects 2130772041, the second entry, though this constant is listed first.
		 */
		public static int XCircleImageView_brand_border_color = 0x00000001;

		/**
		 * Index 0 selects 2130772040. The lowercase-named groups below are listed after this one
		 * because the listing follows character codes, where uppercase letters sort before
		 * lowercase.
		 */
		public static int XCircleImageView_brand_border_width = 0x00000000;

		/**
		 * Twelve consecutive values from 2130772074 to 2130772085 at positions 0 to 11; the twelve
		 * scrollTab_ constants use each position once, so a value is 2130772074 plus its index.
		 */
		public static int[] scrollTab = { 2130772074,
				2130772075, 2130772076,
				2130772077,
				2130772078,
				2130772079,
				2130772080, 2130772081,
				2130772082, 2130772083,
				2130772084, 2130772085 };

		/**
		 * Index 9 selects 2130772083.
		 */
		public static int scrollTab_sctCursorMargin = 0x00000009;

		/**
		 * Index 0 selects 2130772074, the first entry.
		 */
		public static int scrollTab_sctDefaultTextColor = 0x00000000;

		/**
		 * Index 3 selects 2130772077.
		 */
		public static int scrollTab_sctExpandAble = 0x00000003;

		/**
		 * Index 1 selects 2130772075.
		 */
		public static int scrollTab_sctFocusTextColor = 0x00000001;

		/**
		 * Hex 0x0000000b is 11, the last slot, holding 2130772085; the array length 12 is this
		 * index plus one.
		 */
		public static int scrollTab_sctFocusedBg = 0x0000000b;

		/**
		 * Index 4 selects 2130772078.
		 */
		public static int scrollTab_sctShowArrow = 0x00000004;

		/**
		 * Index 2 selects 2130772076.
		 */
		public static int scrollTab_sctTabBarColor = 0x00000002;

		/**
		 * Index 7 selects 2130772081.
		 */
		public static int scrollTab_sctTabHeight = 0x00000007;

		/**
		 * Hex 0x0000000a is 10, selecting 2130772084.
		 */
		public static int scrollTab_sctTabType = 0x0000000a;

		/**
		 * Index 6 selects 2130772080.
		 */
		public static int scrollTab_sctTextFocusScale = 0x00000006;

		/**
		 * Index 8 selects 2130772082.
		 */
		public static int scrollTab_sctTextPadding = 0x00000008;

		/**
		 * Index 5 selects 2130772079, which completes positions 0 to 11 with no index repeated.
		 */
		public static int scrollTab_sctTextSize = 0x00000005;

		/**
		 * Two entries, 2130772086 and 2130772087, continuing right after scrollTab's last value
		 * 2130772085.
		 */
		public static int[] tintedTextView = { 2130772086,
				2130772087              };

		/**
		 * Index 0 selects 2130772086.
		 */
		public static int tintedTextView_ttDrawableColor = 0x00000000;

		/**
		 * Index 1 selects 2130772087, the last slot of the two.
		 */
		public static int tintedTextView_ttTextColor = 0x00000001;
	}
	/**
	 * Style resource ids.
	 */
	public static final class StyleRes {

		/**
		 * Style ids are listed alphabetically, so neighbouring fields need not hold neighbouring
		 * values: ActionBar is 2131558546 while the next field, ActionBarButtonItem, is
		 * 2131558549.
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

		/**
		 * 2131558408 follows directly after the eight values 2131558400 to 2131558407 held by
		 * TextAppearance_TabPageIndicator, Theme_PageIndicatorDefaults and the Widget entries.
		 */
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
		 * This entry and the other FE, FEIS, Imagesearch and feis_ style ids use the eight values
		 * 1745354752 to 1745354759, a span far below the 2131558400 to 2131558600 values of the
		 * rest of this class, so code that assumes one common range for style ids would misplace
		 * them.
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

		/**
		 * TMBtn at 2131558418 starts a run to 2131558426 shared by the white, red and grey button
		 * styles and the two short dialog button styles, in an order unrelated to the alphabetical
		 * listing.
		 */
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

		/**
		 * 2131558400 is the smallest of the 21315584xx style ids in this class.
		 */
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

		/**
		 * Listed between the Widget_ entries and the lowercase names because the underscore
		 * character sorts after uppercase and before lowercase letters.
		 */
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

		/**
		 * mui_b0 through mui_b8 hold the consecutive values 2131558488 to 2131558496, so each
		 * suffix digit adds one: mui_b4 is 2131558488 plus 4.
		 */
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

		/**
		 * mui_cl0 to mui_cl3 hold 2131558497 to 2131558500 and their _vertical forms hold
		 * 2131558501 to 2131558504, so a _vertical id is its plain counterpart plus 4: mui_cl2 is
		 * 2131558499 and mui_cl2_vertical is 2131558503.
		 */
		public static int mui_cl0 = 2131558497;

		public static int mui_cl0_vertical = 2131558501;

		public static int mui_cl1 = 2131558498;

		public static int mui_cl1_vertical = 2131558502;

		public static int mui_cl2 = 2131558499;

		public static int mui_cl2_vertical = 2131558503;

		public static int mui_cl3 = 2131558500;

		public static int mui_cl3_vertical = 2131558504;

		public static int mui_edittext = 2131558505;

		/**
		 * The mui_f{n}_c{k} ids follow 2131558427 plus 8 times (n minus 9) plus k: for mui_f12_c3
		 * that is 2131558427 plus 24 plus 3, giving 2131558454. The f9 block holds the lowest
		 * values but is listed after f15 because the character 1 sorts before 9.
		 */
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

		/**
		 * mui_f9_c0 is 2131558427, the start of the f-series arithmetic; mui_f9_c7 at 2131558434
		 * is followed by mui_f10_c0 at 2131558435.
		 */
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

		/**
		 * 2131558483 starts a run through 2131558487 shared by this style, TMPopWindowAnimation,
		 * the two TMActionbar styles and mui_btn_parent, despite their scattered positions in the
		 * listing.
		 */
		public static int tm_loading_dialog_style = 2131558483;

		public static int tm_nav_action_icon = 2131558415;

		public static int tm_nav_navigation_icon = 2131558414;

		public static int tm_order_bottom_btn_txt = 2131558574;

		public static int tm_order_currency = 2131558573;

		/**
		 * tm_order_desc, tm_order_desc_txt, tm_order_value_desc_txt, tm_order_currency and
		 * tm_order_bottom_btn_txt hold 2131558570 to 2131558574 in that order, which differs from
		 * the alphabetical listing; 2131558575 to 2131558578 then continue with TMTextAppearance,
		 * TMText, TMText_Title and TMText_Title_SingleLine.
		 */
		public static int tm_order_desc = 2131558570;

		public static int tm_order_desc_txt = 2131558571;

		public static int tm_order_value_desc_txt = 2131558572;

		/**
		 * The four tm_rate_ styles hold 2131558410 to 2131558413; the two tm_nav_ icon styles
		 * continue at 2131558414 and 2131558415, and the two ptr_ header styles at 2131558416 and
		 * 2131558417.
		 */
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

		public static int __leak_canary_display_activity_label = 2131231044;

		public static int account_label_alipay = 2131231295;

		public static int account_label_taobao = 2131231294;

		public static int action_menu_ok = 2131231042;

		public static int action_settings = 2131231145;

		public static int action_sheet_cancel_title = 2131231358;

		public static int actionbar_activity_not_found = 2131231194;

		public static int app_atlas_test_page_label = 2131231036;

		public static int app_disguiser_test_page_label = 2131231037;

		/**
		 * 2131230720 is the smallest of the 2131-range string ids in this class.
		 */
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

		/**
		 * The other config_ string ids form the run 2131231016 to 2131231033, with config_version
		 * at the start and config_versionCode right after it; config_buildId at 2131231361 sits
		 * well outside that run, so a range check over the run would miss it.
		 */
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

		/**
		 * config_version is 2131231016, the first value of the config_ run, even though it is
		 * listed near the end of the config_ names.
		 */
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
		 * The feis_ string ids use values from 1745289216 to 1745289237, far below the 2131-range
		 * values of the rest of this class; feis_app_name holds the smallest.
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

		/**
		 * The iconfont_31 entries hold values from 2131230794 to 2131230804, and the three
		 * contentDescription_ entries follow at 2131230805 to 2131230807; their values are not in
		 * the alphabetical listing order, as iconfont_31fenxiang is 2131230794 while
		 * iconfont_31gouwuche is 2131230802.
		 */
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

		/**
		 * 2131230993 is far above the 21312308xx values of the iconfont_ entries listed around it,
		 * so the iconfont_ ids do not form one block.
		 */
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

  
  /**
   * Layout ids are written in hex. The 0x7f04 values rise by one per field in listing order from
   * 0x7f040000 here to 0x7f040110 for window_network_config, and the 0x6803 values form a second
   * run from 0x68030000 to 0x6803001b interleaved in the same alphabetical listing, so each run
   * keeps alphabetical order within itself.
   */
  public static final class Layout {
    public static int ab_list_item_debug = 0x7f040000;
    public static int actionsheet_button = 0x7f040001;
    public static int actionsheet_container = 0x7f040002;
    public static int activity = 0x7f040003;
    public static int activity_ab_debug = 0x7f040004;
    public static int activity_atlas_test = 0x7f040005;
    public static int activity_atlas_test_main = 0x7f040006;
    public static int activity_bundle_not_found = 0x7f040007;
    /**
     * 0x68030000 opens the second run; the 0x7f04 run resumes at the next field with 0x7f040008,
     * one more than activity_main_idcard's predecessor run value 0x7f040007 at
     * activity_bundle_not_found.
     */
    public static int activity_full_page_operate = 0x68030000;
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
     * The feis_ layouts take 0x68030001 through 0x68030018, twenty-four consecutive values; hex
     * 0x18 is 24.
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
    /**
     * 0x7f04001a follows 0x7f040019 at downpop_window, skipping over the feis_ layouts in between
     * because those belong to the 0x6803 run.
     */
    public static int huichang_countdown_layout = 0x7f04001a;
    public static int huichang_elevator_layout = 0x7f04001b;
    public static int huichang_marquee_layout = 0x7f04001c;
    public static int huichang_nearlyaround_layout = 0x7f04001d;
    public static int huichang_tbelevatortext_layout = 0x7f04001e;
    /**
     * The two imagesearch_ layouts continue the 0x6803 run at 0x68030019 and 0x6803001a, and
     * loading_mask_layout ends it at 0x6803001b.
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
    public static int loading_mask_layout = 0x6803001b;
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
    /**
     * 0x7f040040 is hex 64, so this is the 65th value of the 0x7f04 run counting from 0x7f040000.
     */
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
    /**
     * After 0x7f0400ff the run continues at 0x7f040100; the values keep rising by one because they
     * are plain ints, with no byte boundary in the low half.
     */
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
     * 0x7f040110 is the last and highest layout value; 0x110 is 272, so the 0x7f04 run spans 273
     * values from 0x7f040000.
     */
    public static int window_network_config = 0x7f040110;
  }
  
  /**
   * View ids are written in hex and, unlike the layout run, do not rise in listing order: the
   * listing follows character codes, so uppercase names come first, then names starting with an
   * underscore, then lowercase names, while the values jump between 0x7f0e0000 and 0x7f0e03fd.
   * Three fields use the separate 0x680a prefix.
   */
  public static final class Id {
    /**
     * 0x680a0044 is one of three 0x680a values here, with album_content at 0x680a0009 and back at
     * 0x680a000a.
     */
    public static int CropOverlayView = 0x680a0044;
    public static int ICONFONTER_CALLBACK_TAG = 0x7f0e0037;
    /**
     * The four KEY_DATA_RIGHT_ITEM_ ids hold 0x7f0e0005 to 0x7f0e0008, with RESURL at 0x7f0e0005
     * first in value though last alphabetically; KEY_VIEW_HOLDER and KEY_VIEW_STYLE_HOLDER precede
     * them at 0x7f0e0003 and 0x7f0e0004.
     */
    public static int KEY_DATA_RIGHT_ITEM_BADGE = 0x7f0e0006;
    public static int KEY_DATA_RIGHT_ITEM_ICON = 0x7f0e0007;
    public static int KEY_DATA_RIGHT_ITEM_ICON_FONT = 0x7f0e0008;
    public static int KEY_DATA_RIGHT_ITEM_RESURL = 0x7f0e0005;
    public static int KEY_VIEW_HOLDER = 0x7f0e0003;
    public static int KEY_VIEW_STYLE_HOLDER = 0x7f0e0004;
    /**
     * NONE, NUMBER, NUMBER_RIGHT and RED_DOT hold the consecutive values 0x7f0e007d to 0x7f0e0080.
     */
    public static int NONE = 0x7f0e007d;
    public static int NUMBER = 0x7f0e007e;
    public static int NUMBER_RIGHT = 0x7f0e007f;
    public static int RED_DOT = 0x7f0e0080;
    /**
     * 0x7f0e0000 is the smallest 0x7f0e value in the list, though it appears well past the first
     * field.
     */
    public static int ROOT_VIEW_TAG = 0x7f0e0000;
    /**
     * The five Rewrite ids hold 0x7f0e016d to 0x7f0e0171 in the order Sdk, Rft, Opt, Test, Match,
     * which differs from the alphabetical listing, so their values cannot be inferred from
     * position.
     */
    public static int RewriteMatch = 0x7f0e0171;
    public static int RewriteOpt = 0x7f0e016f;
    public static int RewriteRft = 0x7f0e016e;
    public static int RewriteSdk = 0x7f0e016d;
    public static int RewriteTest = 0x7f0e0170;
    /**
     * The three STYLE_ ids hold 0x7f0e0067 to 0x7f0e0069 in their listed order.
     */
    public static int STYLE_CAT = 0x7f0e0067;
    public static int STYLE_CAT_WITH_BG = 0x7f0e0068;
    public static int STYLE_ITEM = 0x7f0e0069;
    /**
     * The five TANGRAM_ ids hold 0x7f0e0039 to 0x7f0e003d in their listed order, just after
     * VIEW_CONTENT at 0x7f0e0038.
     */
    public static int TANGRAM_BANNER_FOOTER_ID = 0x7f0e0039;
    public static int TANGRAM_BANNER_HEADER_ID = 0x7f0e003a;
    public static int TANGRAM_BANNER_ID = 0x7f0e003b;
    public static int TANGRAM_VIEW_CONTAINER_ID = 0x7f0e003c;
    public static int TANGRAM_VIEW_HOLDER_TAG = 0x7f0e003d;
    public static int VIEW_CONTENT = 0x7f0e0038;
    public static int WEB_VIEW = 0x7f0e000b;
    /**
     * Names beginning with an underscore sort after the uppercase names and before the lowercase
     * ones; these three hold 0x7f0e02fc to 0x7f0e02fe.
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
    public static int album_content = 0x680a0009;
    public static int all = 0x7f0e0072;
    public static int anchor = 0x7f0e034c;
    public static int arrow_left = 0x7f0e0321;
    public static int arrow_right = 0x7f0e0322;
    public static int augmented = 0x7f0e014e;
    /**
     * The auth_ ids span 0x7f0e03ae to 0x7f0e03bb, but in an order unrelated to their names:
     * auth_top_view at 0x7f0e03ae is the lowest and auth_cancel at 0x7f0e03bb the highest.
     */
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
    /**
     * 0x7f0e01cc; the listing stops at this name, and the values here give no pattern from which
     * later ids could be computed.
     */
    public static int brand1 = 0x7f0e01cc;
  }

    /**
     * Drawable ids in decimal that rise by exactly one per field in listing order, from 2130837732
     * here to 2130838098 at the end, 367 values in all. Because the listing is alphabetical by
     * name, numbered names without zero padding break numeric order: tm_loading_cat_10 is
     * 2130837975 while tm_loading_cat_2 is 2130837985, so stepping from tm_loading_cat_1 by adding
     * 1 reaches cat_10, not cat_2.
     */
    public static final class Drawable2 {
        public static int tm_bundle_btn_bg = 2130837732;
        public static int tm_bundle_btn_gray_bg = 2130837733;
        public static int tm_bundle_progress_horizontal_bg = 2130837734;
        public static int tm_button_red_nor = 2130837735;
        public static int tm_button_red_press = 2130837736;
        public static int tm_checkbox = 2130837737;
        public static int tm_common_loading_style_cat = 2130837738;
        public static int tm_common_loading_style_item = 2130837739;
        public static int tm_common_placehold_large = 2130837740;
        public static int tm_common_placehold_small = 2130837741;
        public static int tm_dialog_default_icon = 2130837742;
        public static int tm_dialog_divider = 2130837743;
        public static int tm_dialog_err_icon = 2130837744;
        public static int tm_dialog_suc_icon = 2130837745;
        public static int tm_dot_focus = 2130837746;
        public static int tm_dot_unfocus = 2130837747;
        /**
         * The tm_emoji_s names are zero-padded to three digits, so alphabetical and numeric order
         * agree: tm_emoji_s001 is 2130837748 and tm_emoji_sNNN equals 2130837747 plus NNN, giving
         * 2130837846 for tm_emoji_s099.
         */
        public static int tm_emoji_s001 = 2130837748;
        public static int tm_emoji_s002 = 2130837749;
        public static int tm_emoji_s003 = 2130837750;
        public static int tm_emoji_s004 = 2130837751;
        public static int tm_emoji_s005 = 2130837752;
        public static int tm_emoji_s006 = 2130837753;
        public static int tm_emoji_s007 = 2130837754;
        public static int tm_emoji_s008 = 2130837755;
        public static int tm_emoji_s009 = 2130837756;
        public static int tm_emoji_s010 = 2130837757;
        public static int tm_emoji_s011 = 2130837758;
        public static int tm_emoji_s012 = 2130837759;
        public static int tm_emoji_s013 = 2130837760;
        public static int tm_emoji_s014 = 2130837761;
        public static int tm_emoji_s015 = 2130837762;
        public static int tm_emoji_s016 = 2130837763;
        public static int tm_emoji_s017 = 2130837764;
        public static int tm_emoji_s018 = 2130837765;
        public static int tm_emoji_s019 = 2130837766;
        public static int tm_emoji_s020 = 2130837767;
        public static int tm_emoji_s021 = 2130837768;
        public static int tm_emoji_s022 = 2130837769;
        public static int tm_emoji_s023 = 2130837770;
        public static int tm_emoji_s024 = 2130837771;
        public static int tm_emoji_s025 = 2130837772;
        public static int tm_emoji_s026 = 2130837773;
        public static int tm_emoji_s027 = 2130837774;
        public static int tm_emoji_s028 = 2130837775;
        public static int tm_emoji_s029 = 2130837776;
        public static int tm_emoji_s030 = 2130837777;
        public static int tm_emoji_s031 = 2130837778;
        public static int tm_emoji_s032 = 2130837779;
        public static int tm_emoji_s033 = 2130837780;
        public static int tm_emoji_s034 = 2130837781;
        public static int tm_emoji_s035 = 2130837782;
        public static int tm_emoji_s036 = 2130837783;
        public static int tm_emoji_s037 = 2130837784;
        public static int tm_emoji_s038 = 2130837785;
        public static int tm_emoji_s039 = 2130837786;
        public static int tm_emoji_s040 = 2130837787;
        public static int tm_emoji_s041 = 2130837788;
        public static int tm_emoji_s042 = 2130837789;
        public static int tm_emoji_s043 = 2130837790;
        public static int tm_emoji_s044 = 2130837791;
        public static int tm_emoji_s045 = 2130837792;
        public static int tm_emoji_s046 = 2130837793;
        public static int tm_emoji_s047 = 2130837794;
        public static int tm_emoji_s048 = 2130837795;
        public static int tm_emoji_s049 = 2130837796;
        public static int tm_emoji_s050 = 2130837797;
        public static int tm_emoji_s051 = 2130837798;
        public static int tm_emoji_s052 = 2130837799;
        public static int tm_emoji_s053 = 2130837800;
        public static int tm_emoji_s054 = 2130837801;
        public static int tm_emoji_s055 = 2130837802;
        public static int tm_emoji_s056 = 2130837803;
        public static int tm_emoji_s057 = 2130837804;
        public static int tm_emoji_s058 = 2130837805;
        public static int tm_emoji_s059 = 2130837806;
        public static int tm_emoji_s060 = 2130837807;
        public static int tm_emoji_s061 = 2130837808;
        public static int tm_emoji_s062 = 2130837809;
        public static int tm_emoji_s063 = 2130837810;
        public static int tm_emoji_s064 = 2130837811;
        public static int tm_emoji_s065 = 2130837812;
        public static int tm_emoji_s066 = 2130837813;
        public static int tm_emoji_s067 = 2130837814;
        public static int tm_emoji_s068 = 2130837815;
        public static int tm_emoji_s069 = 2130837816;
        public static int tm_emoji_s070 = 2130837817;
        public static int tm_emoji_s071 = 2130837818;
        public static int tm_emoji_s072 = 2130837819;
        public static int tm_emoji_s073 = 2130837820;
        public static int tm_emoji_s074 = 2130837821;
        public static int tm_emoji_s075 = 2130837822;
        public static int tm_emoji_s076 = 2130837823;
        public static int tm_emoji_s077 = 2130837824;
        public static int tm_emoji_s078 = 2130837825;
        public static int tm_emoji_s079 = 2130837826;
        public static int tm_emoji_s080 = 2130837827;
        public static int tm_emoji_s081 = 2130837828;
        public static int tm_emoji_s082 = 2130837829;
        public static int tm_emoji_s083 = 2130837830;
        public static int tm_emoji_s084 = 2130837831;
        public static int tm_emoji_s085 = 2130837832;
        public static int tm_emoji_s086 = 2130837833;
        public static int tm_emoji_s087 = 2130837834;
        public static int tm_emoji_s088 = 2130837835;
        public static int tm_emoji_s089 = 2130837836;
        public static int tm_emoji_s090 = 2130837837;
        public static int tm_emoji_s091 = 2130837838;
        public static int tm_emoji_s092 = 2130837839;
        public static int tm_emoji_s093 = 2130837840;
        public static int tm_emoji_s094 = 2130837841;
        public static int tm_emoji_s095 = 2130837842;
        public static int tm_emoji_s096 = 2130837843;
        public static int tm_emoji_s097 = 2130837844;
        public static int tm_emoji_s098 = 2130837845;
        public static int tm_emoji_s099 = 2130837846;
        /**
         * 2130837847 follows tm_emoji_s099 directly, so the emoji run ends at 2130837846.
         */
        public static int tm_emotion_gift_icon = 2130837847;
        public static int tm_exit_white_coner_selected = 2130837848;
        public static int tm_exit_white_coner_shape_normal = 2130837849;
        public static int tm_exit_white_coner_shape_selector = 2130837850;
        public static int tm_fun_video_play_icon = 2130837851;
        public static int tm_ic_logo = 2130837852;
        public static int tm_ic_notification_normal = 2130837853;
        public static int tm_icon_dividing_line = 2130837854;
        public static int tm_icon_finish = 2130837855;
        public static int tm_icon_item_default = 2130837856;
        public static int tm_imlab_action_bar_bg_selector = 2130837857;
        public static int tm_imlab_bg_post_detail_label = 2130837858;
        public static int tm_imlab_bg_post_detail_label_negative = 2130837859;
        public static int tm_imlab_bought_label = 2130837860;
        public static int tm_imlab_corner_hollow_rect = 2130837861;
        public static int tm_imlab_corner_rect = 2130837862;
        public static int tm_imlab_crop_activity_divider = 2130837863;
        public static int tm_imlab_default_camera = 2130837864;
        public static int tm_imlab_down_arrow = 2130837865;
        public static int tm_imlab_icon_blend_paper_vignette = 2130837866;
        public static int tm_imlab_icon_blend_spark = 2130837867;
        public static int tm_imlab_icon_cat_cry = 2130837868;
        public static int tm_imlab_icon_curve_amaro = 2130837869;
        public static int tm_imlab_icon_curve_georgia = 2130837870;
        public static int tm_imlab_icon_curve_jap = 2130837871;
        public static int tm_imlab_icon_curve_pentex = 2130837872;
        public static int tm_imlab_icon_del = 2130837873;
        public static int tm_imlab_icon_filter_original = 2130837874;
        public static int tm_imlab_icon_photogrid_camera = 2130837875;
        public static int tm_imlab_icon_photopicker_done = 2130837876;
        public static int tm_imlab_icon_textlabel_del = 2130837877;
        public static int tm_imlab_icon_textlabel_scale = 2130837878;
        public static int tm_imlab_icon_tmall = 2130837879;
        public static int tm_imlab_image_upload_giveup = 2130837880;
        public static int tm_imlab_image_upload_reupload = 2130837881;
        public static int tm_imlab_input_rect = 2130837882;
        public static int tm_imlab_photo_picker_guide = 2130837883;
        public static int tm_imlab_rotate_button_normal = 2130837884;
        public static int tm_imlab_rotate_icon_new = 2130837885;
        public static int tm_imlab_scale_button_fill = 2130837886;
        public static int tm_imlab_scale_icon_fill_new = 2130837887;
        public static int tm_imlab_scale_icon_fill_new_disable = 2130837888;
        public static int tm_imlab_search_bar_bg = 2130837889;
        public static int tm_imlab_white_bg_with_divider_shape = 2130837890;
        public static int tm_interfun_bubble_background = 2130837891;
        public static int tm_interfun_comment_corner_background = 2130837892;
        public static int tm_interfun_comment_list_item_spotlight_left = 2130837893;
        public static int tm_interfun_comment_list_item_spotlight_right = 2130837894;
        public static int tm_interfun_comment_mask = 2130837895;
        public static int tm_interfun_custom_emotion_item_bg = 2130837896;
        public static int tm_interfun_detail_go_to_anchor = 2130837897;
        public static int tm_interfun_emotion_already_downloaded = 2130837898;
        public static int tm_interfun_emotion_background_pressed = 2130837899;
        public static int tm_interfun_emotion_btn_bg = 2130837900;
        public static int tm_interfun_emotion_btn_red_bg = 2130837901;
        public static int tm_interfun_emotion_custom_item_bg = 2130837902;
        public static int tm_interfun_emotion_delete = 2130837903;
        public static int tm_interfun_emotion_detail_bg = 2130837904;
        public static int tm_interfun_emotion_dotted_line_unit = 2130837905;
        public static int tm_interfun_emotion_download_cancel_normal = 2130837906;
        public static int tm_interfun_emotion_icon_add = 2130837907;
        public static int tm_interfun_emotion_icon_basic = 2130837908;
        public static int tm_interfun_emotion_icon_cloud = 2130837909;
        public static int tm_interfun_emotion_icon_custom = 2130837910;
        public static int tm_interfun_emotion_icon_del_normal = 2130837911;
        public static int tm_interfun_emotion_icon_del_press = 2130837912;
        public static int tm_interfun_emotion_icon_foreground = 2130837913;
        public static int tm_interfun_emotion_icon_select = 2130837914;
        public static int tm_interfun_emotion_icon_selected = 2130837915;
        public static int tm_interfun_emotion_icon_setting = 2130837916;
        public static int tm_interfun_emotion_icon_sjb = 2130837917;
        public static int tm_interfun_emotion_icon_store = 2130837918;
        public static int tm_interfun_emotion_icon_sync = 2130837919;
        public static int tm_interfun_emotion_icon_sz = 2130837920;
        public static int tm_interfun_emotion_icon_xyer = 2130837921;
        public static int tm_interfun_emotion_list_item_selector = 2130837922;
        public static int tm_interfun_emotion_new_flag = 2130837923;
        public static int tm_interfun_emotion_preview_bg = 2130837924;
        public static int tm_interfun_emotion_progress_appitem = 2130837925;
        public static int tm_interfun_emotion_red_btn_bg = 2130837926;
        public static int tm_interfun_emotion_red_btn_disable = 2130837927;
        public static int tm_interfun_emotion_remove_btn_bg = 2130837928;
        public static int tm_interfun_emotion_round_dot = 2130837929;
        public static int tm_interfun_emotion_round_dot_selected = 2130837930;
        public static int tm_interfun_emotion_sort_drag = 2130837931;
        public static int tm_interfun_emotion_tab_normal = 2130837932;
        public static int tm_interfun_emotion_tab_selected = 2130837933;
        public static int tm_interfun_hand = 2130837934;
        public static int tm_interfun_ic_avatar_default = 2130837935;
        public static int tm_interfun_ic_menu_save = 2130837936;
        public static int tm_interfun_ic_reply = 2130837937;
        public static int tm_interfun_ic_reply_spotlight = 2130837938;
        public static int tm_interfun_image_viewer_comment = 2130837939;
        public static int tm_interfun_image_viewer_edit = 2130837940;
        public static int tm_interfun_image_viewer_favorite = 2130837941;
        public static int tm_interfun_image_viewer_file_download = 2130837942;
        public static int tm_interfun_image_viewer_share = 2130837943;
        public static int tm_interfun_input_corner_background = 2130837944;
        public static int tm_interfun_kol_add_goods_enable = 2130837945;
        public static int tm_interfun_kol_add_img_bg = 2130837946;
        public static int tm_interfun_kol_add_pic_disable = 2130837947;
        public static int tm_interfun_kol_add_pic_enable = 2130837948;
        public static int tm_interfun_kol_bg_input = 2130837949;
        public static int tm_interfun_kol_bg_input_normal = 2130837950;
        public static int tm_interfun_kol_choose_store_arrow_icon = 2130837951;
        public static int tm_interfun_kol_remove_pic_icon = 2130837952;
        public static int tm_interfun_kol_switch_emotion_icon = 2130837953;
        public static int tm_interfun_kol_switch_emotion_icon_disable = 2130837954;
        public static int tm_interfun_kol_swtich_keyboard_icon = 2130837955;
        public static int tm_interfun_layer_close_button = 2130837956;
        public static int tm_interfun_like_background = 2130837957;
        public static int tm_interfun_like_text_background = 2130837958;
        public static int tm_interfun_reply_activity_emoticon_icon = 2130837959;
        public static int tm_interfun_reply_activity_ic_delete_pic = 2130837960;
        public static int tm_interfun_reply_activity_item_icon = 2130837961;
        public static int tm_interfun_reply_activity_pic_icon = 2130837962;
        public static int tm_interfun_reply_bar_input_bg = 2130837963;
        public static int tm_interfun_reply_delete_emoticon = 2130837964;
        public static int tm_interfun_reply_item_bg = 2130837965;
        public static int tm_interfun_reply_list_divider = 2130837966;
        public static int tm_interfun_reward_send_select_button = 2130837967;
        public static int tm_interfun_reward_send_unselect_button = 2130837968;
        public static int tm_interfun_reward_title_background = 2130837969;
        public static int tm_interfun_undo = 2130837970;
        public static int tm_load_cat_end = 2130837971;
        public static int tm_load_cat_fail = 2130837972;
        public static int tm_load_cat_full = 2130837973;
        /**
         * tm_loading_cat_1 at 2130837974 is followed by tm_loading_cat_10 to tm_loading_cat_19 at
         * 2130837975 to 2130837984, then tm_loading_cat_2 at 2130837985 and tm_loading_cat_20 at
         * 2130837986, then cat_3 to cat_9 at 2130837987 to 2130837993.
         */
        public static int tm_loading_cat_1 = 2130837974;
        public static int tm_loading_cat_10 = 2130837975;
        public static int tm_loading_cat_11 = 2130837976;
        public static int tm_loading_cat_12 = 2130837977;
        public static int tm_loading_cat_13 = 2130837978;
        public static int tm_loading_cat_14 = 2130837979;
        public static int tm_loading_cat_15 = 2130837980;
        public static int tm_loading_cat_16 = 2130837981;
        public static int tm_loading_cat_17 = 2130837982;
        public static int tm_loading_cat_18 = 2130837983;
        public static int tm_loading_cat_19 = 2130837984;
        public static int tm_loading_cat_2 = 2130837985;
        public static int tm_loading_cat_20 = 2130837986;
        public static int tm_loading_cat_3 = 2130837987;
        public static int tm_loading_cat_4 = 2130837988;
        public static int tm_loading_cat_5 = 2130837989;
        public static int tm_loading_cat_6 = 2130837990;
        public static int tm_loading_cat_7 = 2130837991;
        public static int tm_loading_cat_8 = 2130837992;
        public static int tm_loading_cat_9 = 2130837993;
        /**
         * The five tm_loading_item_ entries hold 2130837994 to 2130837998 in numeric order, since
         * single-digit suffixes sort correctly.
         */
        public static int tm_loading_item_1 = 2130837994;
        public static int tm_loading_item_2 = 2130837995;
        public static int tm_loading_item_3 = 2130837996;
        public static int tm_loading_item_4 = 2130837997;
        public static int tm_loading_item_5 = 2130837998;
        /**
         * The tm_loading_pull_ names are zero-padded to two digits, so tm_loading_pull_NN equals
         * 2130837998 plus NN: tm_loading_pull_01 is 2130837999 and tm_loading_pull_22 is
         * 2130838020.
         */
        public static int tm_loading_pull_01 = 2130837999;
        public static int tm_loading_pull_02 = 2130838000;
        public static int tm_loading_pull_03 = 2130838001;
        public static int tm_loading_pull_04 = 2130838002;
        public static int tm_loading_pull_05 = 2130838003;
        public static int tm_loading_pull_06 = 2130838004;
        public static int tm_loading_pull_07 = 2130838005;
        public static int tm_loading_pull_08 = 2130838006;
        public static int tm_loading_pull_09 = 2130838007;
        public static int tm_loading_pull_10 = 2130838008;
        public static int tm_loading_pull_11 = 2130838009;
        public static int tm_loading_pull_12 = 2130838010;
        public static int tm_loading_pull_13 = 2130838011;
        public static int tm_loading_pull_14 = 2130838012;
        public static int tm_loading_pull_15 = 2130838013;
        public static int tm_loading_pull_16 = 2130838014;
        public static int tm_loading_pull_17 = 2130838015;
        public static int tm_loading_pull_18 = 2130838016;
        public static int tm_loading_pull_19 = 2130838017;
        public static int tm_loading_pull_20 = 2130838018;
        public static int tm_loading_pull_21 = 2130838019;
        public static int tm_loading_pull_22 = 2130838020;
        /**
         * The tm_loading_release_ names are also zero-padded, so tm_loading_release_NN equals
         * 2130838020 plus NN, running from 2130838021 to 2130838036.
         */
        public static int tm_loading_release_01 = 2130838021;
        public static int tm_loading_release_02 = 2130838022;
        public static int tm_loading_release_03 = 2130838023;
        public static int tm_loading_release_04 = 2130838024;
        public static int tm_loading_release_05 = 2130838025;
        public static int tm_loading_release_06 = 2130838026;
        public static int tm_loading_release_07 = 2130838027;
        public static int tm_loading_release_08 = 2130838028;
        public static int tm_loading_release_09 = 2130838029;
        public static int tm_loading_release_10 = 2130838030;
        public static int tm_loading_release_11 = 2130838031;
        public static int tm_loading_release_12 = 2130838032;
        public static int tm_loading_release_13 = 2130838033;
        public static int tm_loading_release_14 = 2130838034;
        public static int tm_loading_release_15 = 2130838035;
        public static int tm_loading_release_16 = 2130838036;
        /**
         * Each audio-track icon name without a suffix comes before its _normal and _pressed forms,
         * so for next the plain, normal and pressed ids are 2130838038, 2130838039 and 2130838040.
         */
        public static int tm_media_icon_audio_track_close = 2130838037;
        public static int tm_media_icon_audio_track_next = 2130838038;
        public static int tm_media_icon_audio_track_next_normal = 2130838039;
        public static int tm_media_icon_audio_track_next_pressed = 2130838040;
        public static int tm_media_icon_audio_track_pause = 2130838041;
        public static int tm_media_icon_audio_track_pause_normal = 2130838042;
        public static int tm_media_icon_audio_track_pause_pressed = 2130838043;
        public static int tm_media_icon_audio_track_play = 2130838044;
        public static int tm_media_icon_audio_track_play_normal = 2130838045;
        public static int tm_media_icon_audio_track_play_pressed = 2130838046;
        public static int tm_media_icon_audio_track_prev = 2130838047;
        public static int tm_media_icon_audio_track_prev_normal = 2130838048;
        public static int tm_media_icon_audio_track_prev_pressed = 2130838049;
        public static int tm_media_icon_biz_tianmaoredian = 2130838050;
        public static int tm_media_icon_default_grey_cat = 2130838051;
        public static int tm_menukit_item_selector = 2130838052;
        public static int tm_menukit_menu = 2130838053;
        public static int tm_mtabbar_red_rectangle = 2130838054;
        public static int tm_mtabbar_red_round = 2130838055;
        /**
         * 2130838056 opens the tm_mui_ drawables, which run in listing order to 2130838098 at the
         * end of the class.
         */
        public static int tm_mui_bg_black_shape = 2130838056;
        public static int tm_mui_bg_dashline_vertical = 2130838057;
        public static int tm_mui_bg_grey_shape = 2130838058;
        public static int tm_mui_bg_input = 2130838059;
        public static int tm_mui_bg_input_normal = 2130838060;
        public static int tm_mui_bike = 2130838061;
        public static int tm_mui_btn_red = 2130838062;
        public static int tm_mui_btn_red_disabled = 2130838063;
        public static int tm_mui_btn_red_light = 2130838064;
        public static int tm_mui_btn_red_light_disabled = 2130838065;
        public static int tm_mui_btn_red_light_normal = 2130838066;
        public static int tm_mui_btn_red_normal = 2130838067;
        public static int tm_mui_btn_red_pressed = 2130838068;
        public static int tm_mui_btn_white = 2130838069;
        public static int tm_mui_btn_white_normal = 2130838070;
        public static int tm_mui_btn_white_pressed = 2130838071;
        public static int tm_mui_cent_line_with_gap_a20 = 2130838072;
        public static int tm_mui_cent_line_with_gap_a40 = 2130838073;
        /**
         * The four check states hold 2130838074 to 2130838077 in the order off, off_disable, on,
         * on_disable, and the radio-button states mirror that order at 2130838092 to 2130838095.
         */
        public static int tm_mui_check_off = 2130838074;
        public static int tm_mui_check_off_disable = 2130838075;
        public static int tm_mui_check_on = 2130838076;
        public static int tm_mui_check_on_disable = 2130838077;
        public static int tm_mui_checkbox_0_selector = 2130838078;
        public static int tm_mui_dash_dot = 2130838079;
        public static int tm_mui_dashline = 2130838080;
        public static int tm_mui_dashline_vertical = 2130838081;
        public static int tm_mui_image_retry = 2130838082;
        public static int tm_mui_line_cl2 = 2130838083;
        public static int tm_mui_main_tab_btn_down = 2130838084;
        public static int tm_mui_main_tab_btn_up = 2130838085;
        public static int tm_mui_more_btn_up = 2130838086;
        public static int tm_mui_no_new_album_icon = 2130838087;
        public static int tm_mui_placehold_large = 2130838088;
        public static int tm_mui_placehold_middle = 2130838089;
        public static int tm_mui_placehold_small = 2130838090;
        public static int tm_mui_radiobutton_0_selector = 2130838091;
        public static int tm_mui_radiobutton_off = 2130838092;
        public static int tm_mui_radiobutton_off_disable = 2130838093;
        public static int tm_mui_radiobutton_on = 2130838094;
        public static int tm_mui_radiobutton_on_disable = 2130838095;
        public static int tm_mui_red_btn_pic_disabled = 2130838096;
        public static int tm_mui_red_btn_pic_normal = 2130838097;
        /**
         * 2130838098 is the last and highest drawable value, 366 above the first, 2130837732.
         */
        public static int tm_mui_red_btn_pic_pressed = 2130838098;
    }
}
