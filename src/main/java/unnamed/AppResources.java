package unnamed;

/**
 * Holds the nested Styleable holder, which lists the attribute index arrays and their offsets for custom views.
 */
public final class AppResources {
    /**
     * Each int[] below lists attribute ids in the order a TypedArray returns them. Each int that
     * shares the array's name as a prefix is a position in that array. Pass the array to
     * obtainStyledAttributes, then read values by those positions. A position must stay below its
     * array's length or the read goes out of range. These ints are static but not final, so they
     * are not compile-time constants and cannot be used as case labels in a switch. The arrays are
     * shared by every caller, so writing to an element changes what every later lookup reads.
     */
    public static final class Styleable {
        /**
         * Attributes for BarrageSelectItem
         */
        public static int[] BarrageSelectItem = { 2130772204, 2130772205, 2130772206, 2130772207, 2130772208 };
        /**
         * Positions follow the id order in the array, not the alphabetical order of these names.
         * bsiScoreBg is 2 and bsiPic is 3, so BarrageSelectItem[3] is 2130772207, the bsiPic id.
         */
        public static int BarrageSelectItem_bsiAvatar = 0;
        public static int BarrageSelectItem_bsiAvatarBg = 1;
        public static int BarrageSelectItem_bsiPic = 3;
        public static int BarrageSelectItem_bsiScoreBg = 2;
        public static int BarrageSelectItem_bsiScoreText = 4;

        /**
         * Attributes specifications for BottomSlidingMenu
         */
        public static int[] BottomSlidingMenu = { 1744896010, 1744896011, 1744896012 };
        public static int BottomSlidingMenu_slidingmenu_above = 0;
        public static int BottomSlidingMenu_slidingmenu_behind = 1;
        public static int BottomSlidingMenu_slidingmenu_menu_height = 2;

        /**
         * Attributes for CardView
         */
        public static int[] CardView = { 16843071, 16843072, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261 };
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        /**
         * Worked lookup: CardView_cardCornerRadius = 3 selects CardView[3] = 2130772253. Positions
         * run 0 to 12 across 13 ids, and 0 and 1 are the android_ minimum-size entries.
         */
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        /**
         * cardPreventCornerOverlap (7) follows cardUseCompatPadding (6) in the array even though
         * it is listed first here. Keep each value tied to its array position, not to the line
         * order.
         */
        public static int CardView_cardPreventCornerOverlap = 7;
        public static int CardView_cardUseCompatPadding = 6;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 12;
        public static int CardView_contentPaddingLeft = 9;
        public static int CardView_contentPaddingRight = 10;
        public static int CardView_contentPaddingTop = 11;

        /**
         * Attributes for CirclePageIndicator
         */
        public static int[] CirclePageIndicator = { 16842948, 16842964, 2130771968, 2130771970, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976 };
        public static int CirclePageIndicator_android_background = 1;
        /**
         * The two android_ entries take the first two slots. The ids in this array ascend, so they
         * sit before the view's own attributes.
         */
        public static int CirclePageIndicator_android_orientation = 0;
        /**
         * The same id can sit at different positions in different arrays. centered is entry 2 here
         * but entry 1 in LinePageIndicator, so a position taken from one indicator must not be
         * used with the other's array.
         */
        public static int CirclePageIndicator_centered = 2;
        public static int CirclePageIndicator_fillColor = 4;
        public static int CirclePageIndicator_pageColor = 5;
        public static int CirclePageIndicator_radius = 6;
        public static int CirclePageIndicator_snap = 7;
        public static int CirclePageIndicator_strokeColor = 8;
        public static int CirclePageIndicator_strokeWidth = 3;

        /**
         * Attributes for ColorSelector
         */
        public static int[] ColorSelector = { 2130772209, 2130772210, 2130772211, 2130772212 };
        /**
         * isSelected is the last of four slots (3), after selected_margin (2). The numbering does
         * not follow the name order.
         */
        public static int ColorSelector_isSelected = 3;
        public static int ColorSelector_selected_color = 0;
        public static int ColorSelector_selected_margin = 2;
        public static int ColorSelector_show_color = 1;

        /**
         * Attributes for DanmakuView
         */
        public static int[] DanmakuView = { 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203 };
        public static int DanmakuView_auto_interval = 6;
        public static int DanmakuView_end_Y_offset = 4;
        public static int DanmakuView_fading_start = 7;
        /**
         * The eight DanmakuView positions 0 to 7 are each used exactly once. If two names shared a
         * position, both would read the same attribute.
         */
        public static int DanmakuView_max_row = 0;
        public static int DanmakuView_max_running_per_row = 2;
        public static int DanmakuView_max_waiting_items = 5;
        public static int DanmakuView_pick_interval = 1;
        public static int DanmakuView_start_Y_offset = 3;

        /**
         * Attributes for EmoiDragSortListView
         */
        public static int[] EmoiDragSortListView = { 2130772218 };
        /**
         * This array holds a single id, so 0 is the only valid position.
         */
        public static int EmoiDragSortListView_emoi_drag_id = 0;

        /**
         * Attributes for FEISCropImageView
         */
        public static int[] FEISCropImageView = { 1744896015, 1744896016, 1744896017, 1744896018, 1744896019 };
        /**
         * The two aspect-ratio parts are adjacent slots 2 and 3. fixAspectRatio sits just before
         * them at 1.
         */
        public static int FEISCropImageView_aspectRatioX = 2;
        public static int FEISCropImageView_aspectRatioY = 3;
        public static int FEISCropImageView_fixAspectRatio = 1;
        public static int FEISCropImageView_guidelines = 0;
        public static int FEISCropImageView_imageResource = 4;

        /**
         * Attributes for FlexboxLayout
         */
        public static int[] FlexboxLayout = { 2130772219, 2130772220, 2130772221, 2130772222, 2130772223 };
        /**
         * Attributes for FlexboxLayout_Layout
         */
        public static int[] FlexboxLayout_Layout = { 2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238 };
        /**
         * Positions for child layout parameters, read against FlexboxLayout_Layout. That array
         * holds 15 ids, so valid positions run 0 to 14, and layout_bottom at 14 is the last slot.
         */
        public static int FlexboxLayout_Layout_layout_alignSelf = 4;
        public static int FlexboxLayout_Layout_layout_bottom = 14;
        public static int FlexboxLayout_Layout_layout_flexBasisPercent = 3;
        public static int FlexboxLayout_Layout_layout_flexGrow = 1;
        public static int FlexboxLayout_Layout_layout_flexShrink = 2;
        public static int FlexboxLayout_Layout_layout_left = 11;
        public static int FlexboxLayout_Layout_layout_maxHeight = 8;
        public static int FlexboxLayout_Layout_layout_maxWidth = 7;
        public static int FlexboxLayout_Layout_layout_minHeight = 6;
        public static int FlexboxLayout_Layout_layout_minWidth = 5;
        public static int FlexboxLayout_Layout_layout_order = 0;
        public static int FlexboxLayout_Layout_layout_position = 10;
        public static int FlexboxLayout_Layout_layout_right = 12;
        public static int FlexboxLayout_Layout_layout_top = 13;
        public static int FlexboxLayout_Layout_layout_wrapBefore = 9;
        /**
         * These five positions index the FlexboxLayout array, not FlexboxLayout_Layout, even
         * though both share the FlexboxLayout_ prefix. FlexboxLayout_alignContent = 4 reads the
         * last id of the five-entry array. Used against the fifteen-entry layout array, the same 4
         * would read the layout_alignSelf slot instead.
         */
        public static int FlexboxLayout_alignContent = 4;
        public static int FlexboxLayout_alignItems = 3;
        public static int FlexboxLayout_flexDirection = 0;
        public static int FlexboxLayout_flexWrap = 1;
        public static int FlexboxLayout_justifyContent = 2;

        /**
         * Attributes specifications for ISSlidingView
         */
        public static int[] ISSlidingView = { 1744896013, 1744896014 };
        public static int ISSlidingView_slidingview_bottom_height = 1;
        public static int ISSlidingView_slidingview_layout = 0;

        /**
         * styleable attributes for RCImageView
         */
        public static int[] Imagesearch_RCImageViewStyle = { 1744896000, 1744896001 };
        /**
         * round_dp and round_px are separate slots 0 and 1. A slot the layout leaves unset returns
         * the default the caller passes to the TypedArray getter.
         */
        public static int Imagesearch_RCImageViewStyle_round_dp = 0;
        public static int Imagesearch_RCImageViewStyle_round_px = 1;

        /**
         * Attributes for InterfunEmojiAnimLayout
         */
        public static int[] InterfunEmojiAnimLayout = { 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160 };
        public static int InterfunEmojiAnimLayout_animLength = 5;
        /**
         * animLengthRand (3) comes before animLength (5) in the array. Read each value by its
         * constant rather than assuming related names are neighbours.
         */
        public static int InterfunEmojiAnimLayout_animLengthRand = 3;
        public static int InterfunEmojiAnimLayout_anim_duration = 7;
        public static int InterfunEmojiAnimLayout_bezierFactor = 6;
        public static int InterfunEmojiAnimLayout_initX = 0;
        public static int InterfunEmojiAnimLayout_initY = 1;
        public static int InterfunEmojiAnimLayout_xPointFactor = 4;
        public static int InterfunEmojiAnimLayout_xRand = 2;

        /**
         * styleable attributes for KakaTopNav
         */
        public static int[] KakaTopNavViewStyle = { 1744896002, 1744896003, 1744896004, 1744896005 };
        public static int KakaTopNavViewStyle_kakaTopNav_text = 1;
        public static int KakaTopNavViewStyle_kakaTopNav_textSize = 0;
        public static int KakaTopNavViewStyle_leftDrawable = 3;
        public static int KakaTopNavViewStyle_rightDrawable = 2;

        /**
         * Attributes for LinePageIndicator
         */
        public static int[] LinePageIndicator = { 16842964, 2130771968, 2130771969, 2130771970, 2130771971, 2130771977, 2130771978 };
        /**
         * android_background is position 0 here, but the same id is position 1 in
         * CirclePageIndicator, where orientation comes before it.
         */
        public static int LinePageIndicator_android_background = 0;
        public static int LinePageIndicator_centered = 1;
        public static int LinePageIndicator_gapWidth = 6;
        public static int LinePageIndicator_lineWidth = 5;
        public static int LinePageIndicator_selectedColor = 2;
        public static int LinePageIndicator_strokeWidth = 3;
        public static int LinePageIndicator_unselectedColor = 4;

        /**
         * styleable attibutes for MultiDirectionSlidingDrawer
         */
        public static int[] MultiDirectionSlidingDrawer = { 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134 };
        public static int MultiDirectionSlidingDrawer_allowSingleTap = 6;
        public static int MultiDirectionSlidingDrawer_animateOnClick = 7;
        public static int MultiDirectionSlidingDrawer_biOffset = 5;
        public static int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static int MultiDirectionSlidingDrawer_content = 2;
        public static int MultiDirectionSlidingDrawer_direction = 0;
        public static int MultiDirectionSlidingDrawer_handle = 1;
        public static int MultiDirectionSlidingDrawer_topOffset = 4;

        /**
         * Attributes for PageScrollController
         */
        public static int[] PageScrollController = { 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047 };
        /**
         * Six ids map to positions 0 to 5. round at 5 and solid at 4 are the last two.
         */
        public static int PageScrollController_barColor = 0;
        public static int PageScrollController_fadeDelay = 2;
        public static int PageScrollController_highlightColor = 1;
        public static int PageScrollController_msv_fadeDuration = 3;
        public static int PageScrollController_round = 5;
        public static int PageScrollController_solid = 4;

        /**
         * Attributes for PageScrollView
         */
        public static int[] PageScrollView = { 2130772048, 2130772049, 2130772050, 2130772051 };
        /**
         * defaultScreen is 0 and isCirle is last at 3. Use the names exactly as written when
         * reading these positions.
         */
        public static int PageScrollView_autoScroll = 1;
        public static int PageScrollView_defaultScreen = 0;
        public static int PageScrollView_isCirle = 3;
        public static int PageScrollView_timePerios = 2;

        /**
         * Attributes for PagerSlidingTabStrip
         */
        public static int[] PagerSlidingTabStrip = { 16842904, 2130772172, 2130772173, 2130772174, 2130772175 };
        /**
         * android_textColor is position 0 and the four tab-strip ids follow at 1 to 4.
         */
        public static int PagerSlidingTabStrip_android_textColor = 0;
        public static int PagerSlidingTabStrip_indicatorColor = 3;
        public static int PagerSlidingTabStrip_indicatorHeight = 2;
        public static int PagerSlidingTabStrip_indicatorMarginBottom = 1;
        public static int PagerSlidingTabStrip_tabFillType = 4;

        /**
         * Attributes for PullToRefresh
         */
        public static int[] PullToRefresh = { 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067 };
        /**
         * PullToRefresh holds 16 ids, so positions run 0 to 15. ptrDrawableBottom at 15 is the
         * last slot even though it is named next to the other drawable entries.
         */
        public static int PullToRefresh_ptrAdapterViewBackground = 13;
        public static int PullToRefresh_ptrAnimationStyle = 12;
        public static int PullToRefresh_ptrDrawable = 6;
        public static int PullToRefresh_ptrDrawableBottom = 15;
        public static int PullToRefresh_ptrDrawableEnd = 8;
        public static int PullToRefresh_ptrDrawableStart = 7;
        public static int PullToRefresh_ptrDrawableTop = 14;
        public static int PullToRefresh_ptrHeaderBackground = 1;
        public static int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static int PullToRefresh_ptrHeaderTextColor = 2;
        public static int PullToRefresh_ptrMode = 4;
        public static int PullToRefresh_ptrOverScroll = 9;
        public static int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static int PullToRefresh_ptrShowIndicator = 5;
        public static int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        /**
         * Attributes for Rainbow
         */
        public static int[] Rainbow = { 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034 };
        /**
         * Rainbow holds 32 ids, so valid positions are 0 to 31, and rb_logParamValue at 31 is the
         * last. Inserting an id into the array shifts every position after it, so each later
         * constant would then name the wrong attribute.
         */
        public static int Rainbow_rb_autoLoadMore = 20;
        public static int Rainbow_rb_baseContextKey = 17;
        public static int Rainbow_rb_checkEmptyKey = 19;
        public static int Rainbow_rb_height = 1;
        public static int Rainbow_rb_hint_pullFromEnd = 23;
        public static int Rainbow_rb_hint_pullFromEnd_noMore = 24;
        public static int Rainbow_rb_hint_pullFromStart = 21;
        public static int Rainbow_rb_hint_pullFromStart_noMore = 22;
        public static int Rainbow_rb_hint_releaseFromEnd = 27;
        public static int Rainbow_rb_hint_releaseFromEnd_noMore = 28;
        public static int Rainbow_rb_hint_releaseFromStart = 25;
        public static int Rainbow_rb_hint_releaseFromStart_noMore = 26;
        public static int Rainbow_rb_ifEmpty = 18;
        public static int Rainbow_rb_imageSize = 13;
        public static int Rainbow_rb_imageUrl = 14;
        public static int Rainbow_rb_layout = 16;
        public static int Rainbow_rb_logName = 29;
        public static int Rainbow_rb_logParamName = 30;
        public static int Rainbow_rb_logParamValue = 31;
        public static int Rainbow_rb_margin = 6;
        public static int Rainbow_rb_marginBottom = 5;
        public static int Rainbow_rb_marginLeft = 2;
        public static int Rainbow_rb_marginRight = 3;
        public static int Rainbow_rb_marginTop = 4;
        public static int Rainbow_rb_onClickActionUrl = 12;
        public static int Rainbow_rb_padding = 11;
        public static int Rainbow_rb_paddingBottom = 10;
        public static int Rainbow_rb_paddingLeft = 7;
        public static int Rainbow_rb_paddingRight = 8;
        public static int Rainbow_rb_paddingTop = 9;
        public static int Rainbow_rb_text = 15;
        public static int Rainbow_rb_width = 0;

        /**
             * Used by RecyclerView.
		 */
        public static int[] RecyclerView = { 16842948, 2130772247, 2130772248, 2130772249, 2130772250 };
        /**
         * Position 0 holds the same id as CirclePageIndicator's orientation slot, which is also
         * position 0 there.
         */
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_layoutManager = 1;
        public static int RecyclerView_reverseLayout = 3;
        public static int RecyclerView_spanCount = 2;
        public static int RecyclerView_stackFromEnd = 4;

        /**
         * Attributes for SatelliteMenu
         */
        public static int[] SatelliteMenu = { 2130772213, 2130772214, 2130772215, 2130772216, 2130772217 };
        public static int SatelliteMenu_closeOnClick = 1;
        public static int SatelliteMenu_expandDuration = 0;
        public static int SatelliteMenu_mainImage = 4;
        public static int SatelliteMenu_satelliteDistance = 3;
        public static int SatelliteMenu_totalSpacingDegree = 2;

        /**
         * Attributes for ScrollHeaderFrame
         */
        public static int[] ScrollHeaderFrame = { 1744896006, 1744896007, 1744896008, 1744896009 };
        /**
         * The header is 0, the content container 1 and the footer 2, with the disable flag last at
         * 3.
         */
        public static int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
        public static int ScrollHeaderFrame_scrollheaderframe_disable = 3;
        public static int ScrollHeaderFrame_scrollheaderframe_footer = 2;
        public static int ScrollHeaderFrame_scrollheaderframe_header = 0;

        /**
         * Attributes for ScrollTab
         */
        public static int[] ScrollTab = { 2130772035 };
        public static int ScrollTab_tabSize = 0;

        /**
         * Attributes for ShapedImageView
         */
        public static int[] ShapedImageView = { 2130772167, 2130772168, 2130772169, 2130772170, 2130772171 };
        public static int ShapedImageView_filter_color = 2;
        public static int ShapedImageView_round_radius = 1;
        public static int ShapedImageView_shape_mode = 0;
        public static int ShapedImageView_stroke_color = 4;
        public static int ShapedImageView_stroke_width = 3;

        /**
             * Attributes for SwitchButton
		 */
        public static int[] SwitchButton = { 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194, 2130772195 };
        /**
         * SwitchButton holds 20 ids, so positions run 0 to 19, and tswTextMarginH at 19 is the
         * last slot.
         */
        public static int SwitchButton_tswAnimationDuration = 15;
        public static int SwitchButton_tswBackColor = 12;
        public static int SwitchButton_tswBackDrawable = 11;
        public static int SwitchButton_tswBackMeasureRatio = 14;
        public static int SwitchButton_tswBackRadius = 10;
        public static int SwitchButton_tswFadeBack = 13;
        public static int SwitchButton_tswTextMarginH = 19;
        public static int SwitchButton_tswTextOff = 18;
        public static int SwitchButton_tswTextOn = 17;
        public static int SwitchButton_tswThumbColor = 1;
        public static int SwitchButton_tswThumbDrawable = 0;
        public static int SwitchButton_tswThumbHeight = 8;
        public static int SwitchButton_tswThumbMargin = 2;
        public static int SwitchButton_tswThumbMarginBottom = 4;
        public static int SwitchButton_tswThumbMarginLeft = 5;
        public static int SwitchButton_tswThumbMarginRight = 6;
        public static int SwitchButton_tswThumbMarginTop = 3;
        public static int SwitchButton_tswThumbRadius = 9;
        public static int SwitchButton_tswThumbWidth = 7;
        public static int SwitchButton_tswTintColor = 16;

        /**
         * Attributes specifications for TMBezelImageView
         */
        public static int[] TMBezelImageView = { 2130772088, 2130772089, 2130772090 };
        public static int TMBezelImageView_borderDrawable = 1;
        public static int TMBezelImageView_desaturateOnPress = 2;
        public static int TMBezelImageView_maskDrawable = 0;

        /**
         * Attributes specifications for TMCheckbox
         */
        public static int[] TMCheckbox = { 2130772119, 2130772120, 2130772121 };
        /**
         * TMCheckbox has its own button, layout_width and layout_height ids at 0, 1 and 2. They
         * are read from this three-entry array, not from any android_ attribute.
         */
        public static int TMCheckbox_button = 0;
        public static int TMCheckbox_layout_height = 2;
        public static int TMCheckbox_layout_width = 1;

        /**
         * Attributes for TMCommentBarLayout
         */
        public static int[] TMCommentBarLayout = { 2130772151 };
        public static int TMCommentBarLayout_commentBarTemplate = 0;

        /**
         * Attributes specifications for TMCommentIconView
         */
        public static int[] TMCommentIconView = { 2130772152 };
        public static int TMCommentIconView_commentItemShowType = 0;

        /**
         * Attributes specification for TMDashTextView
         */
        public static int[] TMDashTextView = { 2130772068, 2130772069, 2130772070 };
        public static int TMDashTextView_dtv_text = 0;
        public static int TMDashTextView_dtv_textColor = 1;
        public static int TMDashTextView_dtv_textSize = 2;

        /**
         * Attributes specifications for TMEmptyView
         */
        public static int[] TMEmptyView = { 2130772091, 2130772092, 2130772093, 2130772094 };
        public static int TMEmptyView_actionBtnText = 2;
        public static int TMEmptyView_desc = 0;
        public static int TMEmptyView_iconFontText = 1;
        public static int TMEmptyView_show_actionBtn = 3;

        /**
         * Attributes specification for TMFlexibleLoadingView
         */
        public static int[] TMFlexibleLoadingView = { 2130772071, 2130772072, 2130772073 };
        public static int TMFlexibleLoadingView_lv_autoMode = 2;
        public static int TMFlexibleLoadingView_lv_bgColor = 0;
        public static int TMFlexibleLoadingView_lv_type = 1;

        /**
         * Attributes for TMFlowLayout
         */
        public static int[] TMFlowLayout = { 2130772117, 2130772118 };
        public static int TMFlowLayout_horizontal_spacing = 0;
        public static int TMFlowLayout_vertical_spacing = 1;

        /**
         * Attributes specification for TMImageView
         */
        public static int[] TMImageView = { 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149 };
        /**
         * clickRetry is 2, after disablePlaceHold (0) and fadeIn (1). fadeInDuration at 5 closes
         * the six-entry array.
         */
        public static int TMImageView_clickRetry = 2;
        public static int TMImageView_disablePlaceHold = 0;
        public static int TMImageView_fadeIn = 1;
        public static int TMImageView_fadeInAllTime = 3;
        public static int TMImageView_fadeInDuration = 5;
        public static int TMImageView_retainBackgroundAfterLoadSuccess = 4;

        /**
             * Attributes specifications for TMIndeterminateProgressBar
		 */
        public static int[] TMIndeterminateProgressBar = { 2130772122, 2130772123, 2130772124, 2130772125, 2130772126 };
        /**
         * duration is 0 and the two pivot coordinates are 1 and 2, before the degree range at 3
         * and 4.
         */
        public static int TMIndeterminateProgressBar_duration = 0;
        public static int TMIndeterminateProgressBar_fromDegree = 3;
        public static int TMIndeterminateProgressBar_pivotX = 1;
        public static int TMIndeterminateProgressBar_pivotY = 2;
        public static int TMIndeterminateProgressBar_toDegree = 4;

        /**
         * Attributes specifications for TMInterfunAnimatedSvgView
         */
        public static int[] TMInterfunAnimatedSvgView = { 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166 };
        /**
         * The fill entries (4 and 5) come after the trace-time entries (2 and 3). The six
         * positions run 0 to 5.
         */
        public static int TMInterfunAnimatedSvgView_oakSvgFillStart = 4;
        public static int TMInterfunAnimatedSvgView_oakSvgFillTime = 5;
        public static int TMInterfunAnimatedSvgView_oakSvgImageSizeX = 0;
        public static int TMInterfunAnimatedSvgView_oakSvgImageSizeY = 1;
        public static int TMInterfunAnimatedSvgView_oakSvgTraceTime = 2;
        public static int TMInterfunAnimatedSvgView_oakSvgTraceTimePerGlyph = 3;

        /**
             * Attributes specifications for TMListView
		 */
        public static int[] TMListView = { 2130772150 };
        public static int TMListView_smoothScroll = 0;

        /**
         * Attributes for TMPageGuideView
         */
        public static int[] TMPageGuideView = { 2130772106, 2130772107, 2130772108 };
        public static int TMPageGuideView_pageBackground = 0;
        public static int TMPageGuideView_pageFadeInDuration = 1;
        public static int TMPageGuideView_pageFadeOutDuration = 2;

        /**
         * Attributes specification for TMRoundView
         */
        public static int[] TMRoundView = { 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105 };
        /**
         * borderColor is position 7 and roundType is 8, the last of nine slots. The four corner
         * positions are 0 to 3, starting with leftTopCorner at 0.
         */
        public static int TMRoundView_tmuik_borderColor = 7;
        public static int TMRoundView_tmuik_borderInterval = 5;
        public static int TMRoundView_tmuik_borderWidth = 4;
        public static int TMRoundView_tmuik_leftBottomCorner = 1;
        public static int TMRoundView_tmuik_leftTopCorner = 0;
        public static int TMRoundView_tmuik_radius = 6;
        public static int TMRoundView_tmuik_rightBottomCorner = 3;
        public static int TMRoundView_tmuik_rightTopCorner = 2;
        public static int TMRoundView_tmuik_roundType = 8;

        /**
         * Attributes specification for TMStaggeredGridView
         */
        public static int[] TMStaggeredGridView = { 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116 };
        /**
         * The plain column count is 0, portrait is 1 and landscape is 2. Eight ids give positions
         * 0 to 7, with grid_paddingBottom last at 7.
         */
        public static int TMStaggeredGridView_tm_column_count = 0;
        public static int TMStaggeredGridView_tm_column_count_landscape = 2;
        public static int TMStaggeredGridView_tm_column_count_portrait = 1;
        public static int TMStaggeredGridView_tm_grid_paddingBottom = 7;
        public static int TMStaggeredGridView_tm_grid_paddingLeft = 4;
        public static int TMStaggeredGridView_tm_grid_paddingRight = 5;
        public static int TMStaggeredGridView_tm_grid_paddingTop = 6;
        public static int TMStaggeredGridView_tm_item_margin = 3;

        /**
         * Attributes for TabIndicatorWidget
         */
        public static int[] TabIndicatorWidget = { 2130772095, 2130772096 };
        public static int TabIndicatorWidget_tabNum = 0;
        public static int TabIndicatorWidget_widthPercentage = 1;

        /**
         * Attributes for TextTab
         */
        public static int[] TextTab = { 2130772036, 2130772037, 2130772038, 2130772039 };
        /**
         * tabTextSize is 0 and the cursor color is last at 3, so the color entries are not
         * contiguous with each other by name.
         */
        public static int TextTab_tabCursorColor = 3;
        public static int TextTab_tabTextFocusColor = 1;
        public static int TextTab_tabTextSize = 0;
        public static int TextTab_tabTextUnFocusColor = 2;
    }
}
