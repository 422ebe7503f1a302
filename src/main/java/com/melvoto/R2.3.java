package com.melvoto;

import androidx.annotation.StyleableRes;

// Styleable index constants for view attributes.
public final class R2 {

  /**
   * Each constant is a static final int with a literal value, so it is a compile-time constant. It
   * can be used in annotation arguments and switch case labels. Callers inline the number when
   * they compile, so changing a value only takes effect in code that is recompiled. Values run
   * consecutively from 5323 to 5580 in name order, which gives 258 distinct numbers with no two
   * names sharing one.
   */
  public static final class styleable {
    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 5323;

    @StyleableRes
    public static final int MenuItem_android_checkable = 5324;

    @StyleableRes
    public static final int MenuItem_android_checked = 5325;

    @StyleableRes
    public static final int MenuItem_android_enabled = 5326;

    @StyleableRes
    public static final int MenuItem_android_icon = 5327;

    @StyleableRes
    public static final int MenuItem_android_id = 5328;

    @StyleableRes
    public static final int MenuItem_android_menuCategory = 5329;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut = 5330;

    @StyleableRes
    public static final int MenuItem_android_onClick = 5331;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory = 5332;

    @StyleableRes
    public static final int MenuItem_android_title = 5333;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed = 5334;

    @StyleableRes
    public static final int MenuItem_android_visible = 5335;

    @StyleableRes
    public static final int MenuItem_contentDescription = 5336;

    @StyleableRes
    public static final int MenuItem_iconTint = 5337;

    @StyleableRes
    public static final int MenuItem_iconTintMode = 5338;

    @StyleableRes
    public static final int MenuItem_numericModifiers = 5339;

    @StyleableRes
    public static final int MenuItem_showAsAction = 5340;

    @StyleableRes
    public static final int MenuItem_tooltipText = 5341;

    /**
     * The MenuView group starts here, at 5342, right after MenuItem ends. Every group follows the
     * one before it with no gap, so adding or removing a name moves the value of every later
     * constant.
     */
    @StyleableRes
    public static final int MenuView_android_headerBackground = 5342;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider = 5343;

    @StyleableRes
    public static final int MenuView_android_itemBackground = 5344;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha = 5345;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance = 5346;

    @StyleableRes
    public static final int MenuView_android_verticalDivider = 5347;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle = 5348;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing = 5349;

    @StyleableRes
    public static final int MenuView_subMenuArrow = 5350;

    /**
     * The MyTitlebar group runs from 5351 to 5355, five entries in name order. Underscore and
     * capital letters in the suffix follow the names as they stand.
     */
    @StyleableRes
    public static final int MyTitlebar_mtb_leftTxt = 5351;

    @StyleableRes
    public static final int MyTitlebar_mtb_left_icon = 5352;

    @StyleableRes
    public static final int MyTitlebar_mtb_rightTxt = 5353;

    @StyleableRes
    public static final int MyTitlebar_mtb_right_icon = 5354;

    @StyleableRes
    public static final int MyTitlebar_mtb_title = 5355;

    /**
     * The NavigationView group covers 5356 to 5367, twelve entries.
     */
    @StyleableRes
    public static final int NavigationView_android_background = 5356;

    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows = 5357;

    @StyleableRes
    public static final int NavigationView_android_maxWidth = 5358;

    @StyleableRes
    public static final int NavigationView_elevation = 5359;

    @StyleableRes
    public static final int NavigationView_headerLayout = 5360;

    @StyleableRes
    public static final int NavigationView_itemBackground = 5361;

    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding = 5362;

    @StyleableRes
    public static final int NavigationView_itemIconPadding = 5363;

    @StyleableRes
    public static final int NavigationView_itemIconTint = 5364;

    @StyleableRes
    public static final int NavigationView_itemTextAppearance = 5365;

    @StyleableRes
    public static final int NavigationView_itemTextColor = 5366;

    @StyleableRes
    public static final int NavigationView_menu = 5367;

    /**
     * PopupWindow and PopupWindowBackgroundState, just below, are separate groups despite the
     * shared start of their names. Matching on the prefix "PopupWindow" alone would catch both.
     */
    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 5368;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 5369;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 5370;

    /**
     * This is a one-entry group at 5371, apart from the PopupWindow group above.
     */
    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 5371;

    /**
     * The RealtimeBlurView group holds three entries, 5372 to 5374.
     */
    @StyleableRes
    public static final int RealtimeBlurView_realtimeBlurRadius = 5372;

    @StyleableRes
    public static final int RealtimeBlurView_realtimeDownsampleFactor = 5373;

    @StyleableRes
    public static final int RealtimeBlurView_realtimeOverlayColor = 5374;

    /**
     * RecycleListView and RecyclerView, which follows at 5377, are different groups. Their names
     * differ by one letter, so take care when picking a constant.
     */
    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 5375;

    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 5376;

    @StyleableRes
    public static final int RecyclerView_android_clipToPadding = 5377;

    @StyleableRes
    public static final int RecyclerView_android_descendantFocusability = 5378;

    @StyleableRes
    public static final int RecyclerView_android_orientation = 5379;

    @StyleableRes
    public static final int RecyclerView_fastScrollEnabled = 5380;

    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5381;

    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5382;

    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5383;

    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5384;

    @StyleableRes
    public static final int RecyclerView_layoutManager = 5385;

    @StyleableRes
    public static final int RecyclerView_reverseLayout = 5386;

    @StyleableRes
    public static final int RecyclerView_spanCount = 5387;

    @StyleableRes
    public static final int RecyclerView_stackFromEnd = 5388;

    /**
     * The RotateTextView group has a single entry, 5389.
     */
    @StyleableRes
    public static final int RotateTextView_degree = 5389;

    @StyleableRes
    public static final int RoundAngleFrameLayout_bottomLeftRadius = 5390;

    @StyleableRes
    public static final int RoundAngleFrameLayout_bottomRightRadius = 5391;

    @StyleableRes
    public static final int RoundAngleFrameLayout_radius = 5392;

    @StyleableRes
    public static final int RoundAngleFrameLayout_topLeftRadius = 5393;

    @StyleableRes
    public static final int RoundAngleFrameLayout_topRightRadius = 5394;

    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 5395;

    /**
     * The group prefix here is "ScrollingViewBehavior_Layout", and "behavior_overlapTop" is the
     * attribute. The group holds only this one value, 5396.
     */
    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5396;

    /**
     * The SearchView group spans 5397 to 5413, seventeen entries.
     */
    @StyleableRes
    public static final int SearchView_android_focusable = 5397;

    @StyleableRes
    public static final int SearchView_android_imeOptions = 5398;

    @StyleableRes
    public static final int SearchView_android_inputType = 5399;

    @StyleableRes
    public static final int SearchView_android_maxWidth = 5400;

    @StyleableRes
    public static final int SearchView_closeIcon = 5401;

    @StyleableRes
    public static final int SearchView_commitIcon = 5402;

    @StyleableRes
    public static final int SearchView_defaultQueryHint = 5403;

    @StyleableRes
    public static final int SearchView_goIcon = 5404;

    @StyleableRes
    public static final int SearchView_iconifiedByDefault = 5405;

    @StyleableRes
    public static final int SearchView_layout = 5406;

    @StyleableRes
    public static final int SearchView_queryBackground = 5407;

    @StyleableRes
    public static final int SearchView_queryHint = 5408;

    @StyleableRes
    public static final int SearchView_searchHintIcon = 5409;

    @StyleableRes
    public static final int SearchView_searchIcon = 5410;

    @StyleableRes
    public static final int SearchView_submitBackground = 5411;

    @StyleableRes
    public static final int SearchView_suggestionRowLayout = 5412;

    @StyleableRes
    public static final int SearchView_voiceIcon = 5413;

    /**
     * The SmartRefreshLayout group spans 5414 to 5448, 35 entries. The "SmartRefreshLayout_Layout"
     * names that follow from 5449 form a separate group whose prefix begins the same way.
     */
    @StyleableRes
    public static final int SmartRefreshLayout_srlAccentColor = 5414;

    @StyleableRes
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 5415;

    @StyleableRes
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 5416;

    @StyleableRes
    public static final int SmartRefreshLayout_srlDragRate = 5417;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 5418;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 5419;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 5420;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 5421;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 5422;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 5423;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 5424;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableLoadMore = 5425;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 5426;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 5427;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 5428;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 5429;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 5430;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 5431;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableRefresh = 5432;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 5433;

    @StyleableRes
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 5434;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 5435;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 5436;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterHeight = 5437;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterInsetStart = 5438;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 5439;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 5440;

    @StyleableRes
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 5441;

    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderHeight = 5442;

    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 5443;

    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 5444;

    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 5445;

    @StyleableRes
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 5446;

    @StyleableRes
    public static final int SmartRefreshLayout_srlPrimaryColor = 5447;

    @StyleableRes
    public static final int SmartRefreshLayout_srlReboundDuration = 5448;

    /**
     * This is a two-entry group, 5449 and 5450, whose prefix is "SmartRefreshLayout_Layout". It is
     * not part of the SmartRefreshLayout group above.
     */
    @StyleableRes
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 5449;

    @StyleableRes
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 5450;

    /**
     * Snackbar (5451 to 5452) and SnackbarLayout (from 5453) are separate groups.
     */
    @StyleableRes
    public static final int Snackbar_snackbarButtonStyle = 5451;

    @StyleableRes
    public static final int Snackbar_snackbarStyle = 5452;

    @StyleableRes
    public static final int SnackbarLayout_android_maxWidth = 5453;

    @StyleableRes
    public static final int SnackbarLayout_elevation = 5454;

    @StyleableRes
    public static final int SnackbarLayout_maxActionInlineWidth = 5455;

    @StyleableRes
    public static final int Spinner_android_dropDownWidth = 5456;

    @StyleableRes
    public static final int Spinner_android_entries = 5457;

    @StyleableRes
    public static final int Spinner_android_popupBackground = 5458;

    @StyleableRes
    public static final int Spinner_android_prompt = 5459;

    @StyleableRes
    public static final int Spinner_popupTheme = 5460;

    /**
     * The StateListDrawable group covers 5461 to 5466. StateListDrawableItem, at 5467, is its own
     * one-entry group.
     */
    @StyleableRes
    public static final int StateListDrawable_android_constantSize = 5461;

    @StyleableRes
    public static final int StateListDrawable_android_dither = 5462;

    @StyleableRes
    public static final int StateListDrawable_android_enterFadeDuration = 5463;

    @StyleableRes
    public static final int StateListDrawable_android_exitFadeDuration = 5464;

    @StyleableRes
    public static final int StateListDrawable_android_variablePadding = 5465;

    @StyleableRes
    public static final int StateListDrawable_android_visible = 5466;

    @StyleableRes
    public static final int StateListDrawableItem_android_drawable = 5467;

    /**
     * The SwipeMenuLayout group holds three entries, 5468 to 5470.
     */
    @StyleableRes
    public static final int SwipeMenuLayout_ios = 5468;

    @StyleableRes
    public static final int SwipeMenuLayout_leftSwipe = 5469;

    @StyleableRes
    public static final int SwipeMenuLayout_swipeEnable = 5470;

    /**
     * The SwipePanel group spans 5471 to 5490, twenty entries. Names sort by the full suffix, so
     * the entries for one side of the panel are not kept together.
     */
    @StyleableRes
    public static final int SwipePanel_bottomDrawable = 5471;

    @StyleableRes
    public static final int SwipePanel_bottomEdgeSize = 5472;

    @StyleableRes
    public static final int SwipePanel_bottomSwipeColor = 5473;

    @StyleableRes
    public static final int SwipePanel_isBottomCenter = 5474;

    @StyleableRes
    public static final int SwipePanel_isBottomEnabled = 5475;

    @StyleableRes
    public static final int SwipePanel_isLeftCenter = 5476;

    @StyleableRes
    public static final int SwipePanel_isLeftEnabled = 5477;

    @StyleableRes
    public static final int SwipePanel_isRightCenter = 5478;

    @StyleableRes
    public static final int SwipePanel_isRightEnabled = 5479;

    @StyleableRes
    public static final int SwipePanel_isTopCenter = 5480;

    @StyleableRes
    public static final int SwipePanel_isTopEnabled = 5481;

    @StyleableRes
    public static final int SwipePanel_leftDrawable = 5482;

    @StyleableRes
    public static final int SwipePanel_leftEdgeSize = 5483;

    @StyleableRes
    public static final int SwipePanel_leftSwipeColor = 5484;

    @StyleableRes
    public static final int SwipePanel_rightDrawable = 5485;

    @StyleableRes
    public static final int SwipePanel_rightEdgeSize = 5486;

    @StyleableRes
    public static final int SwipePanel_rightSwipeColor = 5487;

    @StyleableRes
    public static final int SwipePanel_topDrawable = 5488;

    @StyleableRes
    public static final int SwipePanel_topEdgeSize = 5489;

    @StyleableRes
    public static final int SwipePanel_topSwipeColor = 5490;

    /**
     * The SwitchCompat group covers 5491 to 5504, fourteen entries.
     */
    @StyleableRes
    public static final int SwitchCompat_android_textOff = 5491;

    @StyleableRes
    public static final int SwitchCompat_android_textOn = 5492;

    @StyleableRes
    public static final int SwitchCompat_android_thumb = 5493;

    @StyleableRes
    public static final int SwitchCompat_showText = 5494;

    @StyleableRes
    public static final int SwitchCompat_splitTrack = 5495;

    @StyleableRes
    public static final int SwitchCompat_switchMinWidth = 5496;

    @StyleableRes
    public static final int SwitchCompat_switchPadding = 5497;

    @StyleableRes
    public static final int SwitchCompat_switchTextAppearance = 5498;

    @StyleableRes
    public static final int SwitchCompat_thumbTextPadding = 5499;

    @StyleableRes
    public static final int SwitchCompat_thumbTint = 5500;

    @StyleableRes
    public static final int SwitchCompat_thumbTintMode = 5501;

    @StyleableRes
    public static final int SwitchCompat_track = 5502;

    @StyleableRes
    public static final int SwitchCompat_trackTint = 5503;

    @StyleableRes
    public static final int SwitchCompat_trackTintMode = 5504;

    /**
     * TabItem (5505 to 5507) and TabLayout (5508 to 5532) are separate groups.
     */
    @StyleableRes
    public static final int TabItem_android_icon = 5505;

    @StyleableRes
    public static final int TabItem_android_layout = 5506;

    @StyleableRes
    public static final int TabItem_android_text = 5507;

    @StyleableRes
    public static final int TabLayout_tabBackground = 5508;

    @StyleableRes
    public static final int TabLayout_tabContentStart = 5509;

    @StyleableRes
    public static final int TabLayout_tabGravity = 5510;

    @StyleableRes
    public static final int TabLayout_tabIconTint = 5511;

    @StyleableRes
    public static final int TabLayout_tabIconTintMode = 5512;

    @StyleableRes
    public static final int TabLayout_tabIndicator = 5513;

    @StyleableRes
    public static final int TabLayout_tabIndicatorAnimationDuration = 5514;

    @StyleableRes
    public static final int TabLayout_tabIndicatorColor = 5515;

    @StyleableRes
    public static final int TabLayout_tabIndicatorFullWidth = 5516;

    @StyleableRes
    public static final int TabLayout_tabIndicatorGravity = 5517;

    @StyleableRes
    public static final int TabLayout_tabIndicatorHeight = 5518;

    @StyleableRes
    public static final int TabLayout_tabInlineLabel = 5519;

    @StyleableRes
    public static final int TabLayout_tabMaxWidth = 5520;

    @StyleableRes
    public static final int TabLayout_tabMinWidth = 5521;

    @StyleableRes
    public static final int TabLayout_tabMode = 5522;

    @StyleableRes
    public static final int TabLayout_tabPadding = 5523;

    @StyleableRes
    public static final int TabLayout_tabPaddingBottom = 5524;

    @StyleableRes
    public static final int TabLayout_tabPaddingEnd = 5525;

    @StyleableRes
    public static final int TabLayout_tabPaddingStart = 5526;

    @StyleableRes
    public static final int TabLayout_tabPaddingTop = 5527;

    @StyleableRes
    public static final int TabLayout_tabRippleColor = 5528;

    @StyleableRes
    public static final int TabLayout_tabSelectedTextColor = 5529;

    @StyleableRes
    public static final int TabLayout_tabTextAppearance = 5530;

    @StyleableRes
    public static final int TabLayout_tabTextColor = 5531;

    @StyleableRes
    public static final int TabLayout_tabUnboundedRipple = 5532;

    /**
     * The TextAppearance group spans 5533 to 5548. It holds both TextAppearance_android_fontFamily
     * and TextAppearance_fontFamily, which have different values, 5533 and 5545.
     */
    @StyleableRes
    public static final int TextAppearance_android_fontFamily = 5533;

    @StyleableRes
    public static final int TextAppearance_android_shadowColor = 5534;

    @StyleableRes
    public static final int TextAppearance_android_shadowDx = 5535;

    @StyleableRes
    public static final int TextAppearance_android_shadowDy = 5536;

    @StyleableRes
    public static final int TextAppearance_android_shadowRadius = 5537;

    @StyleableRes
    public static final int TextAppearance_android_textColor = 5538;

    @StyleableRes
    public static final int TextAppearance_android_textColorHint = 5539;

    @StyleableRes
    public static final int TextAppearance_android_textColorLink = 5540;

    @StyleableRes
    public static final int TextAppearance_android_textFontWeight = 5541;

    @StyleableRes
    public static final int TextAppearance_android_textSize = 5542;

    @StyleableRes
    public static final int TextAppearance_android_textStyle = 5543;

    @StyleableRes
    public static final int TextAppearance_android_typeface = 5544;

    @StyleableRes
    public static final int TextAppearance_fontFamily = 5545;

    @StyleableRes
    public static final int TextAppearance_fontVariationSettings = 5546;

    @StyleableRes
    public static final int TextAppearance_textAllCaps = 5547;

    @StyleableRes
    public static final int TextAppearance_textLocale = 5548;

    /**
     * The TextInputLayout group spans 5549 to 5576, 28 entries.
     */
    @StyleableRes
    public static final int TextInputLayout_android_hint = 5549;

    @StyleableRes
    public static final int TextInputLayout_android_textColorHint = 5550;

    @StyleableRes
    public static final int TextInputLayout_boxBackgroundColor = 5551;

    @StyleableRes
    public static final int TextInputLayout_boxBackgroundMode = 5552;

    @StyleableRes
    public static final int TextInputLayout_boxCollapsedPaddingTop = 5553;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5554;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 5555;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 5556;

    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopStart = 5557;

    @StyleableRes
    public static final int TextInputLayout_boxStrokeColor = 5558;

    @StyleableRes
    public static final int TextInputLayout_boxStrokeWidth = 5559;

    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 5560;

    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 5561;

    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 5562;

    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 5563;

    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 5564;

    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 5565;

    @StyleableRes
    public static final int TextInputLayout_helperText = 5566;

    @StyleableRes
    public static final int TextInputLayout_helperTextEnabled = 5567;

    @StyleableRes
    public static final int TextInputLayout_helperTextTextAppearance = 5568;

    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 5569;

    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 5570;

    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 5571;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 5572;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 5573;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 5574;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 5575;

    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 5576;

    /**
     * The ThemeEnforcement group holds three entries, 5577 to 5579.
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 5577;

    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 5578;

    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 5579;

    /**
     * The Toolbar group starts at 5580, the highest value in this class.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 5580;

  }
}
