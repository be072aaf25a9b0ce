/*
 * Maps names to fixed integer values in four nested holders: attribute arrays with the positions
 * into them, string ids, menu ids and view ids. No method runs here; other code reads the static
 * fields. In Styleable, each group pairs one int array with index fields named after it, and each
 * index picks one slot of that array. The other three holders are flat name-to-value tables. Every
 * field is static but not final, so Java does not inline the values into callers. Each read goes
 * to the field at run time, and a value changed here takes effect without recompiling the classes
 * that read it.
 */
package unnamed;

/**
 * Holds the nested Styleable holder, which lists the attribute index arrays and their offsets for custom views.
 */
public final class AppResources {
    /**
     * Each group below is an int array plus index fields that share its name as a prefix. In every
     * group the index values form a permutation of 0 to length minus one, so each slot of the
     * array is named exactly once. The index fields are listed by name, not by position, so the
     * listing order says nothing about array order. Each array shown is in ascending numeric
     * order, and inserting an entry in the middle shifts the position of every later entry.
     */
    public static final class Styleable {
        /**
         * Attributes for BarrageSelectItem
         */
        public static int[] BarrageSelectItem = { 2130772204, 2130772205, 2130772206, 2130772207, 2130772208 };
        /**
         * Five slots, holding the consecutive values 2130772204 to 2130772208, so index k reads
         * 2130772204 + k. The listing order does not follow the array order: bsiPic is 3 but
         * bsiScoreBg is 2. For example, bsiScoreBg at 2 reads 2130772206 and bsiScoreText at 4
         * reads 2130772208. Adding an attribute here means extending the array and assigning a new
         * index. Any existing index that no longer matches its slot would read a neighbouring
         * attribute without any error.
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
        /**
         * Three slots, 1744896010 to 1744896012, with indices 0, 1 and 2 in array order. This
         * array's values come from a different numeric range than most groups, but indexing works
         * the same way. For example, slidingmenu_menu_height at 2 reads the last entry,
         * 1744896012. An index of 3 or more would fall outside this three-entry array.
         */
        public static int BottomSlidingMenu_slidingmenu_above = 0;
        public static int BottomSlidingMenu_slidingmenu_behind = 1;
        public static int BottomSlidingMenu_slidingmenu_menu_height = 2;

        /**
         * Attributes for CardView
         */
        public static int[] CardView = { 16843071, 16843072, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261 };
        /**
         * Thirteen slots. The first two, 16843071 and 16843072, are the android_minWidth (0) and
         * android_minHeight (1) entries, and the other eleven run consecutively from 2130772251.
         * cardUseCompatPadding is 6 and cardPreventCornerOverlap is 7, which is the reverse of
         * their listing order. contentPaddingBottom at 12 reads the last value, 2130772261, while
         * contentPaddingLeft, Right and Top take 9, 10 and 11 (2130772260, 2130772261 minus one,
         * and so on). A change to any of these indices must keep the 0 to 12 permutation whole.
         */
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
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
        /**
         * Nine slots, and they are not consecutive: 16842948, 16842964, then 2130771968,
         * 2130771970 and 2130771972 to 2130771976. android_orientation at 0 reads 16842948, the
         * same value RecyclerView_android_orientation reads at its own index 0. android_background
         * at 1 reads 16842964, which LinePageIndicator reads at index 0. centered (2130771968) and
         * strokeWidth (2130771970) also appear in LinePageIndicator, at indices 1 and 3. So the
         * same value can sit at different positions in different arrays, and an index is only
         * valid for its own array.
         */
        public static int CirclePageIndicator_android_background = 1;
        public static int CirclePageIndicator_android_orientation = 0;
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
         * Four slots, 2130772209 to 2130772212. isSelected at 3 reads the last entry, 2130772212,
         * and selected_color at 0 reads 2130772209. These indices are plain ints, so passing one
         * to a lookup built from another group's array raises no error; it simply reads whatever
         * attribute sits at that position there.
         */
        public static int ColorSelector_isSelected = 3;
        public static int ColorSelector_selected_color = 0;
        public static int ColorSelector_selected_margin = 2;
        public static int ColorSelector_show_color = 1;

        /**
         * Attributes for DanmakuView
         */
        public static int[] DanmakuView = { 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203 };
        /**
         * Eight slots, 2130772196 to 2130772203, so index k reads 2130772196 + k. max_row is 0,
         * pick_interval 1, max_running_per_row 2, start_Y_offset 3 and end_Y_offset 4.
         * max_waiting_items is 5, auto_interval 6 and fading_start 7. For example, fading_start
         * reads 2130772203, the value just below BarrageSelectItem's first entry, 2130772204.
         */
        public static int DanmakuView_auto_interval = 6;
        public static int DanmakuView_end_Y_offset = 4;
        public static int DanmakuView_fading_start = 7;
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
         * A single-slot array, so its only valid index is 0, which reads 2130772218. Any other
         * index, such as 1, would be out of bounds for this one-entry array.
         */
        public static int EmoiDragSortListView_emoi_drag_id = 0;

        /**
         * Attributes for FEISCropImageView
         */
        public static int[] FEISCropImageView = { 1744896015, 1744896016, 1744896017, 1744896018, 1744896019 };
        /**
         * Five slots, 1744896015 to 1744896019, in the same numeric range as BottomSlidingMenu and
         * ISSlidingView. guidelines is 0, fixAspectRatio 1, aspectRatioX 2 and aspectRatioY 3, so
         * the two ratio components sit next to each other at 1744896017 and 1744896018.
         * imageResource at 4 reads the last entry.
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
         * These fifteen indices belong to the FlexboxLayout_Layout array, 2130772224 to
         * 2130772238, not to the five-entry FlexboxLayout array. The two share a prefix, so the
         * longer name marks the separate table. Index k reads 2130772224 + k. For example,
         * layout_order at 0 reads 2130772224 and layout_bottom at 14 reads 2130772238. Using one
         * of these on the five-entry array would go out of bounds for any index above 4.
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
         * These five indices belong to the shorter FlexboxLayout array, 2130772219 to 2130772223,
         * which ends just before FlexboxLayout_Layout begins. flexDirection is 0, flexWrap 1,
         * justifyContent 2, alignItems 3 and alignContent 4. For example, alignContent reads
         * 2130772223.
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
        /**
         * Two slots, 1744896013 and 1744896014. slidingview_layout is at 0 and
         * slidingview_bottom_height at 1, which is the reverse of their listing order. These two
         * values fall between BottomSlidingMenu's last entry (1744896012) and FEISCropImageView's
         * first (1744896015).
         */
        public static int ISSlidingView_slidingview_bottom_height = 1;
        public static int ISSlidingView_slidingview_layout = 0;

        /**
         * styleable attributes for RCImageView
         */
        public static int[] Imagesearch_RCImageViewStyle = { 1744896000, 1744896001 };
        /**
         * Two slots, 1744896000 and 1744896001. round_dp is at 0 and round_px at 1. The array and
         * the index prefix use the same name, Imagesearch_RCImageViewStyle, so lookups must use
         * that full prefix and not a shorter one.
         */
        public static int Imagesearch_RCImageViewStyle_round_dp = 0;
        public static int Imagesearch_RCImageViewStyle_round_px = 1;

        /**
         * Attributes for InterfunEmojiAnimLayout
         */
        public static int[] InterfunEmojiAnimLayout = { 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160 };
        /**
         * Eight slots, 2130772153 to 2130772160. initX is 0 and initY 1, so the two starting
         * coordinates are adjacent. xRand is 2, animLengthRand 3, xPointFactor 4 and animLength 5;
         * bezierFactor is 6 and anim_duration 7. For example, anim_duration reads 2130772160.
         */
        public static int InterfunEmojiAnimLayout_animLength = 5;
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
        /**
         * Four slots, 1744896002 to 1744896005. kakaTopNav_textSize is 0 and kakaTopNav_text 1.
         * rightDrawable is 2 and leftDrawable 3, so the right side comes before the left in the
         * array even though the listing shows left first.
         */
        public static int KakaTopNavViewStyle_kakaTopNav_text = 1;
        public static int KakaTopNavViewStyle_kakaTopNav_textSize = 0;
        public static int KakaTopNavViewStyle_leftDrawable = 3;
        public static int KakaTopNavViewStyle_rightDrawable = 2;

        /**
         * Attributes for LinePageIndicator
         */
        public static int[] LinePageIndicator = { 16842964, 2130771968, 2130771969, 2130771970, 2130771971, 2130771977, 2130771978 };
        /**
         * Seven slots: 16842964, then 2130771968 to 2130771971, then 2130771977 and 2130771978.
         * The jump from 2130771971 to 2130771977 skips values that CirclePageIndicator uses. Of
         * those skipped values, CirclePageIndicator uses 2130771972 to 2130771976. lineWidth at 5
         * reads 2130771977 and gapWidth at 6 reads 2130771978. centered (1) and strokeWidth (3)
         * read the same values as in CirclePageIndicator, but at different positions.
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
        /**
         * Eight slots, 2130772127 to 2130772134. direction is 0, handle 1 and content 2.
         * bottomOffset is 3, topOffset 4 and biOffset 5. allowSingleTap is 6 and animateOnClick 7.
         * For example, handle reads 2130772128.
         */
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
         * Six slots, 2130772042 to 2130772047. barColor is 0, highlightColor 1, fadeDelay 2 and
         * msv_fadeDuration 3. solid is 4 and round 5, which is the reverse of their listing order.
         * For example, round reads 2130772047, directly before PageScrollView's first entry.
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
         * Four slots, 2130772048 to 2130772051. defaultScreen is 0, autoScroll 1, timePerios 2 and
         * isCirle 3. The names are used exactly as spelled, so any lookup has to spell them the
         * same way. For example, isCirle reads 2130772051.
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
         * Five slots: 16842904 at index 0 for android_textColor, then 2130772172 to 2130772175.
         * indicatorMarginBottom is 1, indicatorHeight 2, indicatorColor 3 and tabFillType 4. For
         * example, indicatorColor reads 2130772174.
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
         * Sixteen consecutive slots, 2130772052 to 2130772067, so index k reads 2130772052 + k.
         * ptrRefreshableViewBackground is 0 and ptrHeaderBackground 1; ptrMode at 4 reads
         * 2130772056. The four directional drawables are split up: Start is 7 and End 8, but Top
         * is 14 and Bottom 15, so they cannot be reached as one run of indices.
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
         * Thirty-two consecutive slots, 2130772003 to 2130772034, so index k reads 2130772003 + k.
         * rb_width is 0 and rb_height 1. rb_logParamValue at 31 reads the last value, 2130772034.
         * The hint entries take 21 to 28 in pairs, each plain hint followed by its noMore form:
         * pullFromStart 21 and 22, pullFromEnd 23 and 24, releaseFromStart 25 and 26,
         * releaseFromEnd 27 and 28.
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
        /**
         * The margin entries run marginLeft 2, marginRight 3, marginTop 4 and marginBottom 5, with
         * the combined rb_margin after them at 6. The padding entries follow the same pattern one
         * step later: paddingLeft 7 up to paddingBottom 10, then rb_padding at 11. For example,
         * rb_margin reads 2130772009 and rb_padding reads 2130772014.
         */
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
         * Five slots: 16842948 at index 0 for android_orientation, then 2130772247 to 2130772250.
         * layoutManager is 1, spanCount 2, reverseLayout 3 and stackFromEnd 4. For example,
         * spanCount reads 2130772248. CirclePageIndicator also holds the orientation value at
         * index 0, so the two arrays agree only on that one position.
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
        /**
         * Five slots, 2130772213 to 2130772217. expandDuration is 0, closeOnClick 1,
         * totalSpacingDegree 2, satelliteDistance 3 and mainImage 4. For example, mainImage reads
         * 2130772217, which is directly before EmoiDragSortListView's single entry, 2130772218.
         */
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
         * Four slots, 1744896006 to 1744896009. scrollheaderframe_header is 0, conent_container 1,
         * footer 2 and disable 3. The name conent is spelled that way in the field, so references
         * must match it exactly. For example, footer reads 1744896008.
         */
        public static int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
        public static int ScrollHeaderFrame_scrollheaderframe_disable = 3;
        public static int ScrollHeaderFrame_scrollheaderframe_footer = 2;
        public static int ScrollHeaderFrame_scrollheaderframe_header = 0;

        /**
         * Attributes for ScrollTab
         */
        public static int[] ScrollTab = { 2130772035 };
        /**
         * A single-slot array, {2130772035}, so tabSize at 0 is the only valid index. That value
         * sits just below TextTab's first entry, 2130772036.
         */
        public static int ScrollTab_tabSize = 0;

        /**
         * Attributes for ShapedImageView
         */
        public static int[] ShapedImageView = { 2130772167, 2130772168, 2130772169, 2130772170, 2130772171 };
        /**
         * Five slots, 2130772167 to 2130772171. shape_mode is 0, round_radius 1, filter_color 2,
         * stroke_width 3 and stroke_color 4. The listing shows stroke_color before stroke_width,
         * which is the reverse of their positions. For example, stroke_width reads 2130772170.
         */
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
         * Twenty consecutive slots, 2130772176 to 2130772195, so index k reads 2130772176 + k. The
         * thumb entries fill 0 to 9 and the back entries 10 to 14. Then come tswAnimationDuration
         * 15, tswTintColor 16, tswTextOn 17, tswTextOff 18 and tswTextMarginH 19, which reads the
         * last value, 2130772195.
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
        /**
         * The thumb block runs tswThumbDrawable 0, tswThumbColor 1 and tswThumbMargin 2. The
         * per-side margins follow in the order Top 3, Bottom 4, Left 5 and Right 6, not the order
         * they are listed in. Then come tswThumbWidth 7, tswThumbHeight 8 and tswThumbRadius 9.
         * For example, tswThumbMarginLeft reads 2130772176 + 5 = 2130772181.
         */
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
        /**
         * Three slots, 2130772088 to 2130772090. maskDrawable is 0, borderDrawable 1 and
         * desaturateOnPress 2. The listing order (border, desaturate, mask) differs from the array
         * order. For example, maskDrawable reads 2130772088.
         */
        public static int TMBezelImageView_borderDrawable = 1;
        public static int TMBezelImageView_desaturateOnPress = 2;
        public static int TMBezelImageView_maskDrawable = 0;

        /**
         * Attributes specifications for TMCheckbox
         */
        public static int[] TMCheckbox = { 2130772119, 2130772120, 2130772121 };
        /**
         * Three slots, 2130772119 to 2130772121. button is 0, layout_width 1 and layout_height 2.
         * These layout_width and layout_height entries are values within this array alone. They
         * are distinct from the android-prefixed entries that other groups hold in the 168xxxxx
         * range.
         */
        public static int TMCheckbox_button = 0;
        public static int TMCheckbox_layout_height = 2;
        public static int TMCheckbox_layout_width = 1;

        /**
         * Attributes for TMCommentBarLayout
         */
        public static int[] TMCommentBarLayout = { 2130772151 };
        /**
         * A single-slot array, {2130772151}, so commentBarTemplate at 0 is its only index. The
         * next group, TMCommentIconView, likewise holds one slot, 2130772152.
         */
        public static int TMCommentBarLayout_commentBarTemplate = 0;

        /**
         * Attributes specifications for TMCommentIconView
         */
        public static int[] TMCommentIconView = { 2130772152 };
        /**
         * A single-slot array; commentItemShowType at 0 reads 2130772152, and no other index is
         * valid.
         */
        public static int TMCommentIconView_commentItemShowType = 0;

        /**
         * Attributes specification for TMDashTextView
         */
        public static int[] TMDashTextView = { 2130772068, 2130772069, 2130772070 };
        /**
         * Three slots, 2130772068 to 2130772070, with indices that follow the listing order:
         * dtv_text 0, dtv_textColor 1 and dtv_textSize 2. For example, dtv_textSize reads
         * 2130772070, directly before TMFlexibleLoadingView's first entry.
         */
        public static int TMDashTextView_dtv_text = 0;
        public static int TMDashTextView_dtv_textColor = 1;
        public static int TMDashTextView_dtv_textSize = 2;

        /**
         * Attributes specifications for TMEmptyView
         */
        public static int[] TMEmptyView = { 2130772091, 2130772092, 2130772093, 2130772094 };
        /**
         * Four slots, 2130772091 to 2130772094. desc is 0, iconFontText 1, actionBtnText 2 and
         * show_actionBtn 3. For example, actionBtnText reads 2130772093.
         */
        public static int TMEmptyView_actionBtnText = 2;
        public static int TMEmptyView_desc = 0;
        public static int TMEmptyView_iconFontText = 1;
        public static int TMEmptyView_show_actionBtn = 3;

        /**
         * Attributes specification for TMFlexibleLoadingView
         */
        public static int[] TMFlexibleLoadingView = { 2130772071, 2130772072, 2130772073 };
        /**
         * Three slots, 2130772071 to 2130772073. lv_bgColor is 0, lv_type 1 and lv_autoMode 2. The
         * listing begins with lv_autoMode, but it sits last in the array.
         */
        public static int TMFlexibleLoadingView_lv_autoMode = 2;
        public static int TMFlexibleLoadingView_lv_bgColor = 0;
        public static int TMFlexibleLoadingView_lv_type = 1;

        /**
         * Attributes for TMFlowLayout
         */
        public static int[] TMFlowLayout = { 2130772117, 2130772118 };
        /**
         * Two slots, 2130772117 and 2130772118. horizontal_spacing is 0 and vertical_spacing 1.
         * The array directly follows TMStaggeredGridView's last entry, 2130772116.
         */
        public static int TMFlowLayout_horizontal_spacing = 0;
        public static int TMFlowLayout_vertical_spacing = 1;

        /**
         * Attributes specification for TMImageView
         */
        public static int[] TMImageView = { 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149 };
        /**
         * Six slots, 2130772144 to 2130772149. disablePlaceHold is 0, fadeIn 1, clickRetry 2,
         * fadeInAllTime 3, retainBackgroundAfterLoadSuccess 4 and fadeInDuration 5. So the three
         * fade entries sit at 1, 3 and 5, not next to each other. For example, fadeInDuration
         * reads 2130772149.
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
         * Five slots, 2130772122 to 2130772126. duration is 0, pivotX 1 and pivotY 2. fromDegree
         * is 3 and toDegree 4. For example, toDegree reads 2130772126, just before
         * MultiDirectionSlidingDrawer's first entry, 2130772127.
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
         * Six slots, 2130772161 to 2130772166. oakSvgImageSizeX is 0 and oakSvgImageSizeY 1.
         * oakSvgTraceTime is 2, oakSvgTraceTimePerGlyph 3, oakSvgFillStart 4 and oakSvgFillTime 5.
         * For example, oakSvgFillStart reads 2130772165.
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
        /**
         * A single-slot array, {2130772150}, so smoothScroll at 0 is the only valid index.
         */
        public static int TMListView_smoothScroll = 0;

        /**
         * Attributes for TMPageGuideView
         */
        public static int[] TMPageGuideView = { 2130772106, 2130772107, 2130772108 };
        /**
         * Three slots, 2130772106 to 2130772108, with indices in listing order: pageBackground 0,
         * pageFadeInDuration 1 and pageFadeOutDuration 2.
         */
        public static int TMPageGuideView_pageBackground = 0;
        public static int TMPageGuideView_pageFadeInDuration = 1;
        public static int TMPageGuideView_pageFadeOutDuration = 2;

        /**
         * Attributes specification for TMRoundView
         */
        public static int[] TMRoundView = { 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105 };
        /**
         * Nine slots, 2130772097 to 2130772105. The four corners take 0 to 3 in the order leftTop,
         * leftBottom, rightTop, rightBottom. borderWidth is 4, borderInterval 5, radius 6,
         * borderColor 7 and roundType 8. For example, tmuik_rightBottomCorner reads 2130772100 and
         * tmuik_roundType reads 2130772105.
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
         * Eight slots, 2130772109 to 2130772116. tm_column_count is 0, the portrait count 1 and
         * the landscape count 2. tm_item_margin is 3. The grid padding follows as Left 4, Right 5,
         * Top 6 and Bottom 7. For example, tm_grid_paddingTop reads 2130772115.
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
        /**
         * Two slots, 2130772095 and 2130772096. tabNum is 0 and widthPercentage 1. These values
         * fall between TMEmptyView's last entry (2130772094) and TMRoundView's first (2130772097).
         */
        public static int TabIndicatorWidget_tabNum = 0;
        public static int TabIndicatorWidget_widthPercentage = 1;

        /**
         * Attributes for TextTab
         */
        public static int[] TextTab = { 2130772036, 2130772037, 2130772038, 2130772039 };
        /**
         * Four slots, 2130772036 to 2130772039. tabTextSize is 0, tabTextFocusColor 1,
         * tabTextUnFocusColor 2 and tabCursorColor 3. For example, tabCursorColor reads
         * 2130772039. This is the last group in Styleable.
         */
        public static int TextTab_tabCursorColor = 3;
        public static int TextTab_tabTextFocusColor = 1;
        public static int TextTab_tabTextSize = 0;
        public static int TextTab_tabTextUnFocusColor = 2;
    }


    // String resource ids.
    public static final class ResourceIds {
        /**
         * Each field here is a standalone id; no array ties them together. The listing is not
         * strictly by name (iconfont_selrovel sits among the l entries), and values are not in
         * listing order. So a neighbouring field's value cannot be derived from another's.
         * Numbered runs also skip around: iconfont_fangxiang1 to 4 are consecutive at 2131230884
         * to 2131230887, but iconfont_fu is 2131230833.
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
        public static int iconfont_fu=2131230833;
        public static int iconfont_fu_selected=2131230839;
        public static int iconfont_fun=2131230827;
        public static int iconfont_fun_selected=2131230836;
        public static int iconfont_fun_talent=2131231006;
        public static int iconfont_fun_topic_list=2131231007;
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
         * Several base and selected pairs share one spacing. homepage 2131230825 to 2131230834,
         * personal 826 to 835, fun 827 to 836, mcart 828 to 837 and my 829 to 838 each differ by
         * 9. iconfont_fu (2131230833) and iconfont_fu_selected (2131230839) differ by 6. So no
         * single offset turns a base id into its selected id, and each selected form has to be
         * read from its own field.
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
         * These imagesearch ids sit in the 17452892xx range, away from the 2131xxxxxx values
         * around them. They are still not in name order: imagesearch_album_name is 1745289219, the
         * smallest of the group, and imagesearch_zoom_minus (1745289244) is one above
         * imagesearch_zoom_plus (1745289243).
         */
        public static int imagesearch_album=1745289240;
        public static int imagesearch_album_name=1745289219;
        public static int imagesearch_album_pick=1745289241;
        public static int imagesearch_capture_pick=1745289242;
        public static int imagesearch_crop_confirm=1745289245;
        public static int imagesearch_name=1745289238;
        public static int imagesearch_try=1745289239;
        public static int imagesearch_zoom_minus=1745289244;
        public static int imagesearch_zoom_plus=1745289243;
        public static int install=2131231315;
        public static int log_switch_info=2131230790;
        public static int main_account_type=2131231293;
        public static int max_window=2131231343;
        public static int menu_exist=2131231196;
        public static int menu_exist_totally=2131231197;
        public static int menu_refresh=2131231195;
        public static int menu_update=2131231198;
        public static int min_window=2131231342;
        public static int mtop_spdy_change_error_msg=2131230793;
        /**
         * The five mtopsdk ids run consecutively from 2131231346 to 2131231350 in their listing
         * order. mtop_spdy_change_error_msg just above them is 2131230793, far outside that run.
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
         * The notice ids run consecutively from notice_errorupdate at 2131231316 through
         * notice_update_service_err at 2131231326. The err variants take 321 to 325 (io, md5,
         * network, nonetwork, url). notice_update_checking, at 320, sits between notice_update_app
         * and those error entries.
         */
        public static int notice_errorupdate=2131231316;
        public static int notice_noupdate=2131231317;
        public static int notice_undercapacity=2131231318;
        public static int notice_update_app=2131231319;
        public static int notice_update_checking=2131231320;
        public static int notice_update_err_io=2131231321;
        public static int notice_update_err_md5=2131231322;
        public static int notice_update_err_network=2131231323;
        public static int notice_update_err_nonetwork=2131231324;
        public static int notice_update_err_url=2131231325;
        public static int notice_update_service_err=2131231326;
        /**
         * The pay_order_status ids and pay_remote_call_failed fill 2131231275 to 2131231280. The
         * listing order differs from value order: pay_remote_call_failed is the lowest at 275,
         * pay_order_status_error is 276 and pay_order_status_check is 277.
         */
        public static int pay_order_status_check=2131231277;
        public static int pay_order_status_check_failed=2131231278;
        public static int pay_order_status_error=2131231276;
        public static int pay_order_status_no_sub_orders_info=2131231279;
        public static int pay_order_status_sub_orders_info_failed=2131231280;
        public static int pay_remote_call_failed=2131231275;
        public static int pref_about=2131231296;
        public static int pref_item1=2131231297;
        public static int pref_item2=2131231300;
        public static int pref_value1_alipay=2131231299;
        public static int pref_value1_taobao=2131231298;
        public static int pref_value2_alipay=2131231302;
        public static int pref_value2_taobao=2131231301;
        /**
         * These come as two triples. The top ones are pull 2131230808, release 809 and refreshing
         * 810; the from_bottom ones are pull 811, release 812 and refreshing 813. So each
         * from_bottom value is its top counterpart plus 3, while the listing shows refreshing
         * before release.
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
         * The script ids fill 2131230721 to 2131230726: script_name 721, script_module 722,
         * script_creater 723, save_ok 724, save_cancel 725 and save_title 726. The listing order
         * differs from this numeric order.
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
        public static int tm_loading_view_empty=2131231009;
        public static int tm_loading_view_load_failed=2131231011;

        /**
         * From here on the fields use spaces around the equals sign, which makes no difference to
         * the language. The tm_loading_view group runs empty 2131231009, network_failed
         * 2131231010, load_failed 2131231011 and reload 2131231012. So network_failed lies
         * numerically between the two entries listed around it.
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
        /**
         * The update ids continue the run that the notice ids began. updata_lephone_text is
         * 2131231327, updata_shakira_text 328, update_no_network 329 and the two sdcard ids 330
         * and 331. The notification states follow as downloading 332, error 333, fail 334, finish
         * 335 and start 336. The update_apk ids listed just before are far lower, at 2131230767 to
         * 2131230770.
         */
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
        /**
         * The xlistview header hints run normal 2131230994, ready 995 and loading 996, with
         * last_time at 997 and footer_hint_ready at 998. The album entries, pull_to_next 1001
         * through no_pre_album 1005, come after footer_wuse_text (999) and header_wuse_text
         * (1000).
         */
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
     * Menu ids, listed in ascending value order; here name order and value order agree. The two
     * feis entries are 1745420288 and 1745420289. The rest run consecutively from main at
     * 2131755008 to tm_interfun_menu_kol_publish at 2131755017, one apart in listing order. A new
     * entry inserted by name would break that one-step spacing unless the values after it are
     * shifted too.
     */
    public static final class MenuIds {
        public static int feis_result_menu = 1745420288;
        public static int feis_scan_history_menu = 1745420289;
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


	/**
	 * View ids, listed by name rather than by value; uppercase letters sort before lowercase, so
	 * gridView comes before gridview. Values fall into two ranges, 2131623xxx to 2131624xxx and
	 * 1745485xxx. Fields sharing a prefix can sit in either range, so a name prefix does not tell
	 * which range a value belongs to.
	 */
	public static final class Id{
		public static int brand2 = 2131624397;
		public static int brand3 = 2131624398;
		public static int brand_container = 2131624395;
		public static int brush = 2131624927;
		public static int bt_add = 2131624665;
		public static int bt_refresh = 2131624666;
		public static int bt_tool = 2131624547;
		public static int bt_visibility = 2131624669;
		public static int btnId = 2131624368;
		/**
		 * btn_1 to btn_4 are consecutive, 2131624459 to 2131624462, so btn_1 + 3 gives btn_4.
		 * btn_5 is 2131624661, not 2131624463, so counting past the fourth button by adding to
		 * btn_1 would not reach it. 2131624463 is edit_text.
		 */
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
		 * cacheBitmapKey (2131623980) and cacheBitmapDirtyKey (2131623981) are adjacent values.
		 * Listed by name, the dirty key comes first because D sorts before K.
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
		 * The common_alert and common_dialog ids fill 1745485880 to 1745485887.
		 * common_dialog_title_layout is the lowest at 880, followed by title 881, cancel 882,
		 * layout 883, message 884, left_button_container 885, left_button 886 and right_button
		 * 887. common_mask, listed right after them, is in the other range at 2131623990.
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
		/**
		 * countdown_title is 2131624192, and each unit then takes a value pair followed by a hint
		 * pair: day 193 and 194, hour 195 and 196, min 197 and 198, sec 199 and 200. So a unit's
		 * hint id is its value id plus 1, and the next unit starts 2 higher.
		 */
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
		 * All feis ids sit in the 1745485xxx range, but their values do not follow name order. For
		 * example, feis_capture_btn_back is 1745485830 and feis_capture_btn_help is 1745485875. So
		 * neighbouring names are not neighbouring values.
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
		/**
		 * The four result slots interleave image and price: image_1 1745485939, price_1 940,
		 * image_2 941, price_2 942, and so on up to price_4 at 946. So image_k equals 1745485937 +
		 * 2k and price_k equals image_k + 1; for k = 3 that gives 1745485943 and 1745485944.
		 * feis_scan_item_time takes 1745485937, the value just before the first image.
		 */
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
		 * The folder ids split across both ranges. folders (1745485836), folder_label (1745485837)
		 * and the folder_list_thumb to folder_list_selector run (1745485868 to 871) sit in one
		 * range. folder_list (2131624407) and folder_name (2131624413) sit in the other.
		 * folder_mask is 1745485867, just below folder_list_thumb.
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
		/**
		 * image0 to image3 are consecutive, 2131624784 to 2131624787, so image0 + k gives imagek
		 * for k from 0 to 3. The similarly named image_1 to image_5 form a separate run at
		 * 2131624623 to 2131624627. The two runs share no values, so the underscore form and the
		 * plain form are not interchangeable.
		 */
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
		 * The juggler_view ids run consecutively in a different order from their listing. indexer
		 * is 2131623999 and type 2131624000. The append_binder ids follow as context 001, onclick
		 * 002 and onlongclick 003, then the debugger ids as token 004, data 005 and cover 006.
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
		public static int listview_script = 2131624245;
	}

}
