package com.melvoto;

import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants, and the class is final so no subclass can add or shadow
 * entries. Each field is static final with a literal initializer, so the Java compiler copies the
 * value into every class that reads it. Changing a number here does not reach callers that are
 * already compiled until they are rebuilt.
 */
public final class R2 {

	public static final class styleable {
		/**
		 * Numeric order does not follow declaration order. Values run in name order within each
		 * styleable group, and the groups also follow in name order. ActionBar goes from
		 * background at 4589 to titleTextStyle at 4617, which is 29 entries, even though lines of
		 * other groups are interleaved among them. Find the place for a new entry by its name, not
		 * by its line.
		 */
		@StyleableRes
		public static final int ActionBar_background = 4589;
		/**
		 * ActionBarLayout sorts after ActionBar, so its single entry takes 4618, right after
		 * ActionBar_titleTextStyle at 4617.
		 */
		@StyleableRes
		public static final int ActionBarLayout_android_layout_gravity = 4618;
		@StyleableRes
		public static final int ActionMenuItemView_android_minWidth = 4619;
		/**
		 * ActionMode has its own background and backgroundSplit at 4620 and 4621. The same
		 * attribute name under another group is a separate constant with its own value, so the two
		 * are never interchangeable.
		 */
		@StyleableRes
		public static final int ActionMode_background = 4620;
		@StyleableRes
		public static final int ActionBar_backgroundSplit = 4590;
		@StyleableRes
		public static final int ActionMode_backgroundSplit = 4621;
		@StyleableRes
		public static final int ActionMode_closeItemLayout = 4622;
		@StyleableRes
		public static final int ActionMode_height = 4623;
		@StyleableRes
		public static final int ActionMode_subtitleTextStyle = 4624;
		@StyleableRes
		public static final int ActionMode_titleTextStyle = 4625;
		@StyleableRes
		public static final int ActionBar_backgroundStacked = 4591;
		/**
		 * ActivityChooserView takes 4626 and 4627, between ActionMode's last value, 4625, and
		 * AlertDialog's first, 4628.
		 */
		@StyleableRes
		public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4626;
		@StyleableRes
		public static final int ActionBar_contentInsetEnd = 4592;
		@StyleableRes
		public static final int ActionBar_contentInsetEndWithActions = 4593;
		@StyleableRes
		public static final int ActivityChooserView_initialActivityCount = 4627;
		@StyleableRes
		public static final int ActionBar_contentInsetLeft = 4594;
		@StyleableRes
		public static final int ActionBar_contentInsetRight = 4595;
		@StyleableRes
		public static final int ActionBar_contentInsetStart = 4596;
		@StyleableRes
		public static final int ActionBar_contentInsetStartWithNavigation = 4597;
		@StyleableRes
		public static final int ActionBar_customNavigationLayout = 4598;
		@StyleableRes
		public static final int ActionBar_displayOptions = 4599;
		@StyleableRes
		public static final int ActionBar_divider = 4600;
		@StyleableRes
		public static final int ActionBar_elevation = 4601;
		@StyleableRes
		public static final int ActionBar_height = 4602;
		@StyleableRes
		public static final int ActionBar_hideOnContentScroll = 4603;
		@StyleableRes
		public static final int ActionBar_homeAsUpIndicator = 4604;
		@StyleableRes
		public static final int ActionBar_homeLayout = 4605;
		@StyleableRes
		public static final int ActionBar_icon = 4606;
		@StyleableRes
		public static final int ActionBar_indeterminateProgressStyle = 4607;
		@StyleableRes
		public static final int ActionBar_itemPadding = 4608;
		@StyleableRes
		public static final int ActionBar_logo = 4609;
		@StyleableRes
		public static final int ActionBar_navigationMode = 4610;
		@StyleableRes
		public static final int ActionBar_popupTheme = 4611;
		@StyleableRes
		public static final int ActionBar_progressBarPadding = 4612;
		@StyleableRes
		public static final int ActionBar_progressBarStyle = 4613;
		@StyleableRes
		public static final int ActionBar_subtitle = 4614;
		@StyleableRes
		public static final int ActionBar_subtitleTextStyle = 4615;
		@StyleableRes
		public static final int ActionBar_title = 4616;
		@StyleableRes
		public static final int ActionBar_titleTextStyle = 4617;
		@StyleableRes
		public static final int AlertDialog_android_layout = 4628;
		@StyleableRes
		public static final int AlertDialog_buttonIconDimen = 4629;
		@StyleableRes
		public static final int AlertDialog_buttonPanelSideLayout = 4630;
		@StyleableRes
		public static final int AlertDialog_listItemLayout = 4631;
		@StyleableRes
		public static final int AlertDialog_listLayout = 4632;
		@StyleableRes
		public static final int AlertDialog_multiChoiceItemLayout = 4633;
		@StyleableRes
		public static final int AlertDialog_showTitle = 4634;
		@StyleableRes
		public static final int AlertDialog_singleChoiceItemLayout = 4635;
		/**
		 * AnimatedStateListDrawableCompat, Item and Transition form three runs of 6, 2 and 4
		 * values, from 4636 through 4647, in that name order.
		 */
		@StyleableRes
		public static final int AnimatedStateListDrawableCompat_android_constantSize = 4636;
		@StyleableRes
		public static final int AnimatedStateListDrawableCompat_android_dither = 4637;
		@StyleableRes
		public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4638;
		@StyleableRes
		public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4639;
		@StyleableRes
		public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4640;
		@StyleableRes
		public static final int AnimatedStateListDrawableCompat_android_visible = 4641;
		@StyleableRes
		public static final int AnimatedStateListDrawableItem_android_drawable = 4642;
		@StyleableRes
		public static final int AnimatedStateListDrawableItem_android_id = 4643;
		@StyleableRes
		public static final int AnimatedStateListDrawableTransition_android_drawable = 4644;
		@StyleableRes
		public static final int AnimatedStateListDrawableTransition_android_fromId = 4645;
		@StyleableRes
		public static final int AnimatedStateListDrawableTransition_android_reversible = 4646;
		@StyleableRes
		public static final int AnimatedStateListDrawableTransition_android_toId = 4647;
		/**
		 * AppBarLayout spans 4648 to 4653, then AppBarLayoutStates spans 4654 to 4657 and
		 * AppBarLayout_Layout spans 4658 to 4659. Their declaration lines are mixed here, but each
		 * group's numbers form one consecutive run.
		 */
		@StyleableRes
		public static final int AppBarLayout_android_background = 4648;
		@StyleableRes
		public static final int AppBarLayoutStates_state_collapsed = 4654;
		@StyleableRes
		public static final int AppBarLayout_android_keyboardNavigationCluster = 4649;
		@StyleableRes
		public static final int AppBarLayout_android_touchscreenBlocksFocus = 4650;
		@StyleableRes
		public static final int AppBarLayoutStates_state_collapsible = 4655;
		@StyleableRes
		public static final int AppBarLayoutStates_state_liftable = 4656;
		@StyleableRes
		public static final int AppBarLayoutStates_state_lifted = 4657;
		@StyleableRes
		public static final int AppBarLayout_elevation = 4651;
		@StyleableRes
		public static final int AppBarLayout_Layout_layout_scrollFlags = 4658;
		@StyleableRes
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4659;
		@StyleableRes
		public static final int AppBarLayout_expanded = 4652;
		@StyleableRes
		public static final int AppBarLayout_liftOnScroll = 4653;
		@StyleableRes
		public static final int AppCompatImageView_android_src = 4660;
		@StyleableRes
		public static final int AppCompatImageView_srcCompat = 4661;
		@StyleableRes
		public static final int AppCompatImageView_tint = 4662;
		@StyleableRes
		public static final int AppCompatImageView_tintMode = 4663;
		@StyleableRes
		public static final int AppCompatSeekBar_android_thumb = 4664;
		@StyleableRes
		public static final int AppCompatSeekBar_tickMark = 4665;
		@StyleableRes
		public static final int AppCompatSeekBar_tickMarkTint = 4666;
		@StyleableRes
		public static final int AppCompatSeekBar_tickMarkTintMode = 4667;
		/**
		 * Every name in AppCompatTextHelper starts with android_, and its seven entries take 4668
		 * to 4674 in name order.
		 */
		@StyleableRes
		public static final int AppCompatTextHelper_android_drawableBottom = 4668;
		@StyleableRes
		public static final int AppCompatTextHelper_android_drawableEnd = 4669;
		@StyleableRes
		public static final int AppCompatTextHelper_android_drawableLeft = 4670;
		@StyleableRes
		public static final int AppCompatTextHelper_android_drawableRight = 4671;
		@StyleableRes
		public static final int AppCompatTextHelper_android_drawableStart = 4672;
		@StyleableRes
		public static final int AppCompatTextHelper_android_drawableTop = 4673;
		@StyleableRes
		public static final int AppCompatTextHelper_android_textAppearance = 4674;
		/**
		 * AppCompatTextView starts at 4675 with its android_ entry and continues without gaps to
		 * textLocale at 4695.
		 */
		@StyleableRes
		public static final int AppCompatTextView_android_textAppearance = 4675;
		@StyleableRes
		public static final int AppCompatTextView_autoSizeMaxTextSize = 4676;
		@StyleableRes
		public static final int AppCompatTextView_autoSizeMinTextSize = 4677;
		@StyleableRes
		public static final int AppCompatTextView_autoSizePresetSizes = 4678;
		@StyleableRes
		public static final int AppCompatTextView_autoSizeStepGranularity = 4679;
		@StyleableRes
		public static final int AppCompatTextView_autoSizeTextType = 4680;
		@StyleableRes
		public static final int AppCompatTextView_drawableBottomCompat = 4681;
		@StyleableRes
		public static final int AppCompatTextView_drawableEndCompat = 4682;
		@StyleableRes
		public static final int AppCompatTextView_drawableLeftCompat = 4683;
		@StyleableRes
		public static final int AppCompatTextView_drawableRightCompat = 4684;
		@StyleableRes
		public static final int AppCompatTextView_drawableStartCompat = 4685;
		@StyleableRes
		public static final int AppCompatTextView_drawableTint = 4686;
		@StyleableRes
		public static final int AppCompatTextView_drawableTintMode = 4687;
		@StyleableRes
		public static final int AppCompatTextView_drawableTopCompat = 4688;
		@StyleableRes
		public static final int AppCompatTextView_firstBaselineToTopHeight = 4689;
		@StyleableRes
		public static final int AppCompatTextView_fontFamily = 4690;
		@StyleableRes
		public static final int AppCompatTextView_fontVariationSettings = 4691;
		@StyleableRes
		public static final int AppCompatTextView_lastBaselineToBottomHeight = 4692;
		@StyleableRes
		public static final int AppCompatTextView_lineHeight = 4693;
		@StyleableRes
		public static final int AppCompatTextView_textAllCaps = 4694;
		@StyleableRes
		public static final int AppCompatTextView_textLocale = 4695;
		/**
		 * AppCompatTheme is the largest group here, running from 4696 through 4820, which is 125
		 * entries. With the numbering kept gap-free, an entry inserted in the middle also changes
		 * every later value, including those of all groups after it.
		 */
		@StyleableRes
		public static final int AppCompatTheme_actionBarDivider = 4696;
		@StyleableRes
		public static final int AppCompatTheme_actionBarItemBackground = 4697;
		@StyleableRes
		public static final int AppCompatTheme_actionBarPopupTheme = 4698;
		@StyleableRes
		public static final int AppCompatTheme_actionBarSize = 4699;
		@StyleableRes
		public static final int AppCompatTheme_actionBarSplitStyle = 4700;
		@StyleableRes
		public static final int AppCompatTheme_actionBarStyle = 4701;
		@StyleableRes
		public static final int AppCompatTheme_actionBarTabBarStyle = 4702;
		@StyleableRes
		public static final int AppCompatTheme_actionBarTabStyle = 4703;
		@StyleableRes
		public static final int AppCompatTheme_actionBarTabTextStyle = 4704;
		@StyleableRes
		public static final int AppCompatTheme_actionBarTheme = 4705;
		@StyleableRes
		public static final int AppCompatTheme_actionBarWidgetTheme = 4706;
		@StyleableRes
		public static final int AppCompatTheme_actionButtonStyle = 4707;
		@StyleableRes
		public static final int AppCompatTheme_actionDropDownStyle = 4708;
		@StyleableRes
		public static final int AppCompatTheme_actionMenuTextAppearance = 4709;
		@StyleableRes
		public static final int AppCompatTheme_actionMenuTextColor = 4710;
		@StyleableRes
		public static final int AppCompatTheme_actionModeBackground = 4711;
		@StyleableRes
		public static final int AppCompatTheme_actionModeCloseButtonStyle = 4712;
		@StyleableRes
		public static final int AppCompatTheme_actionModeCloseDrawable = 4713;
		@StyleableRes
		public static final int AppCompatTheme_actionModeCopyDrawable = 4714;
		@StyleableRes
		public static final int AppCompatTheme_actionModeCutDrawable = 4715;
		@StyleableRes
		public static final int AppCompatTheme_actionModeFindDrawable = 4716;
		@StyleableRes
		public static final int AppCompatTheme_actionModePasteDrawable = 4717;
		@StyleableRes
		public static final int AppCompatTheme_actionModePopupWindowStyle = 4718;
		@StyleableRes
		public static final int AppCompatTheme_actionModeSelectAllDrawable = 4719;
		@StyleableRes
		public static final int AppCompatTheme_actionModeShareDrawable = 4720;
		@StyleableRes
		public static final int AppCompatTheme_actionModeSplitBackground = 4721;
		@StyleableRes
		public static final int AppCompatTheme_actionModeStyle = 4722;
		@StyleableRes
		public static final int AppCompatTheme_actionModeWebSearchDrawable = 4723;
		@StyleableRes
		public static final int AppCompatTheme_actionOverflowButtonStyle = 4724;
		@StyleableRes
		public static final int AppCompatTheme_actionOverflowMenuStyle = 4725;
		@StyleableRes
		public static final int AppCompatTheme_activityChooserViewStyle = 4726;
		@StyleableRes
		public static final int AppCompatTheme_alertDialogButtonGroupStyle = 4727;
		@StyleableRes
		public static final int AppCompatTheme_alertDialogCenterButtons = 4728;
		@StyleableRes
		public static final int AppCompatTheme_alertDialogStyle = 4729;
		@StyleableRes
		public static final int AppCompatTheme_alertDialogTheme = 4730;
		/**
		 * android_windowAnimationStyle and android_windowIsFloating, at 4731 and 4732, sit between
		 * alertDialogTheme at 4730 and autoCompleteTextViewStyle at 4733. Names with the android_
		 * prefix are sorted in with the rest of the group, not kept apart.
		 */
		@StyleableRes
		public static final int AppCompatTheme_android_windowAnimationStyle = 4731;
		@StyleableRes
		public static final int AppCompatTheme_android_windowIsFloating = 4732;
		@StyleableRes
		public static final int AppCompatTheme_autoCompleteTextViewStyle = 4733;
		@StyleableRes
		public static final int AppCompatTheme_borderlessButtonStyle = 4734;
		@StyleableRes
		public static final int AppCompatTheme_buttonBarButtonStyle = 4735;
		@StyleableRes
		public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 4736;
		@StyleableRes
		public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 4737;
		@StyleableRes
		public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 4738;
		@StyleableRes
		public static final int AppCompatTheme_buttonBarStyle = 4739;
		@StyleableRes
		public static final int AppCompatTheme_buttonStyle = 4740;
		@StyleableRes
		public static final int AppCompatTheme_buttonStyleSmall = 4741;
		@StyleableRes
		public static final int AppCompatTheme_checkboxStyle = 4742;
		@StyleableRes
		public static final int AppCompatTheme_checkedTextViewStyle = 4743;
		@StyleableRes
		public static final int AppCompatTheme_colorAccent = 4744;
		@StyleableRes
		public static final int AppCompatTheme_colorBackgroundFloating = 4745;
		@StyleableRes
		public static final int AppCompatTheme_colorButtonNormal = 4746;
		@StyleableRes
		public static final int AppCompatTheme_colorControlActivated = 4747;
		@StyleableRes
		public static final int AppCompatTheme_colorControlHighlight = 4748;
		@StyleableRes
		public static final int AppCompatTheme_colorControlNormal = 4749;
		@StyleableRes
		public static final int AppCompatTheme_colorError = 4750;
		@StyleableRes
		public static final int AppCompatTheme_colorPrimary = 4751;
		@StyleableRes
		public static final int AppCompatTheme_colorPrimaryDark = 4752;
		@StyleableRes
		public static final int AppCompatTheme_colorSwitchThumbNormal = 4753;
		@StyleableRes
		public static final int AppCompatTheme_controlBackground = 4754;
		@StyleableRes
		public static final int AppCompatTheme_dialogCornerRadius = 4755;
		@StyleableRes
		public static final int AppCompatTheme_dialogPreferredPadding = 4756;
		@StyleableRes
		public static final int AppCompatTheme_dialogTheme = 4757;
		@StyleableRes
		public static final int AppCompatTheme_dividerHorizontal = 4758;
		@StyleableRes
		public static final int AppCompatTheme_dividerVertical = 4759;
		@StyleableRes
		public static final int AppCompatTheme_dropDownListViewStyle = 4760;
		@StyleableRes
		public static final int AppCompatTheme_dropdownListPreferredItemHeight = 4761;
		@StyleableRes
		public static final int AppCompatTheme_editTextBackground = 4762;
		@StyleableRes
		public static final int AppCompatTheme_editTextColor = 4763;
		@StyleableRes
		public static final int AppCompatTheme_editTextStyle = 4764;
		@StyleableRes
		public static final int AppCompatTheme_homeAsUpIndicator = 4765;
		@StyleableRes
		public static final int AppCompatTheme_imageButtonStyle = 4766;
		@StyleableRes
		public static final int AppCompatTheme_listChoiceBackgroundIndicator = 4767;
		@StyleableRes
		public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 4768;
		@StyleableRes
		public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 4769;
		@StyleableRes
		public static final int AppCompatTheme_listDividerAlertDialog = 4770;
		@StyleableRes
		public static final int AppCompatTheme_listMenuViewStyle = 4771;
		@StyleableRes
		public static final int AppCompatTheme_listPopupWindowStyle = 4772;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemHeight = 4773;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemHeightLarge = 4774;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemHeightSmall = 4775;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemPaddingEnd = 4776;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemPaddingLeft = 4777;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemPaddingRight = 4778;
		@StyleableRes
		public static final int AppCompatTheme_listPreferredItemPaddingStart = 4779;
		@StyleableRes
		public static final int AppCompatTheme_panelBackground = 4780;
		@StyleableRes
		public static final int AppCompatTheme_panelMenuListTheme = 4781;
		@StyleableRes
		public static final int AppCompatTheme_panelMenuListWidth = 4782;
		@StyleableRes
		public static final int AppCompatTheme_popupMenuStyle = 4783;
		@StyleableRes
		public static final int AppCompatTheme_popupWindowStyle = 4784;
		@StyleableRes
		public static final int AppCompatTheme_radioButtonStyle = 4785;
		@StyleableRes
		public static final int AppCompatTheme_ratingBarStyle = 4786;
		@StyleableRes
		public static final int AppCompatTheme_ratingBarStyleIndicator = 4787;
		@StyleableRes
		public static final int AppCompatTheme_ratingBarStyleSmall = 4788;
		@StyleableRes
		public static final int AppCompatTheme_searchViewStyle = 4789;
		@StyleableRes
		public static final int AppCompatTheme_seekBarStyle = 4790;
		@StyleableRes
		public static final int AppCompatTheme_selectableItemBackground = 4791;
		@StyleableRes
		public static final int AppCompatTheme_selectableItemBackgroundBorderless = 4792;
		@StyleableRes
		public static final int AppCompatTheme_spinnerDropDownItemStyle = 4793;
		@StyleableRes
		public static final int AppCompatTheme_spinnerStyle = 4794;
		@StyleableRes
		public static final int AppCompatTheme_switchStyle = 4795;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceLargePopupMenu = 4796;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceListItem = 4797;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceListItemSecondary = 4798;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceListItemSmall = 4799;
		@StyleableRes
		public static final int AppCompatTheme_textAppearancePopupMenuHeader = 4800;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 4801;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceSearchResultTitle = 4802;
		@StyleableRes
		public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 4803;
		@StyleableRes
		public static final int AppCompatTheme_textColorAlertDialogListItem = 4804;
		@StyleableRes
		public static final int AppCompatTheme_textColorSearchUrl = 4805;
		@StyleableRes
		public static final int AppCompatTheme_toolbarNavigationButtonStyle = 4806;
		@StyleableRes
		public static final int AppCompatTheme_toolbarStyle = 4807;
		@StyleableRes
		public static final int AppCompatTheme_tooltipForegroundColor = 4808;
		@StyleableRes
		public static final int AppCompatTheme_tooltipFrameBackground = 4809;
		@StyleableRes
		public static final int AppCompatTheme_viewInflaterClass = 4810;
		@StyleableRes
		public static final int AppCompatTheme_windowActionBar = 4811;
		@StyleableRes
		public static final int AppCompatTheme_windowActionBarOverlay = 4812;
		@StyleableRes
		public static final int AppCompatTheme_windowActionModeOverlay = 4813;
		@StyleableRes
		public static final int AppCompatTheme_windowFixedHeightMajor = 4814;
		@StyleableRes
		public static final int AppCompatTheme_windowFixedHeightMinor = 4815;
		@StyleableRes
		public static final int AppCompatTheme_windowFixedWidthMajor = 4816;
		@StyleableRes
		public static final int AppCompatTheme_windowFixedWidthMinor = 4817;
		@StyleableRes
		public static final int AppCompatTheme_windowMinWidthMajor = 4818;
		@StyleableRes
		public static final int AppCompatTheme_windowMinWidthMinor = 4819;
		@StyleableRes
		public static final int AppCompatTheme_windowNoTitle = 4820;
		/**
		 * AssNineGridView follows directly after AppCompatTheme's last value, taking 4821 to 4823
		 * for its three entries.
		 */
		@StyleableRes
		public static final int AssNineGridView_angv_gridSpace = 4821;
		@StyleableRes
		public static final int AssNineGridView_angv_maxSize = 4822;
		@StyleableRes
		public static final int AssNineGridView_angv_singleImgRatio = 4823;
		/**
		 * BallPulseFooter and BezierRadarHeader each take three values, 4824 to 4826 and 4827 to
		 * 4829, and in both groups the srl attributes are in name order.
		 */
		@StyleableRes
		public static final int BallPulseFooter_srlAnimatingColor = 4824;
		@StyleableRes
		public static final int BallPulseFooter_srlClassicsSpinnerStyle = 4825;
		@StyleableRes
		public static final int BallPulseFooter_srlNormalColor = 4826;
		@StyleableRes
		public static final int BezierRadarHeader_srlAccentColor = 4827;
		@StyleableRes
		public static final int BezierRadarHeader_srlEnableHorizontalDrag = 4828;
		@StyleableRes
		public static final int BezierRadarHeader_srlPrimaryColor = 4829;
		/**
		 * BmAppInfoButtonAttr_status at 4830 and BmProgressButton_status at 4831 share the
		 * attribute name status but are distinct constants. Code reading one must not assume the
		 * other's value.
		 */
		@StyleableRes
		public static final int BmAppInfoButtonAttr_status = 4830;
		@StyleableRes
		public static final int BmProgressButton_status = 4831;
		@StyleableRes
		public static final int BottomAppBar_backgroundTint = 4832;
		@StyleableRes
		public static final int BottomAppBar_fabAlignmentMode = 4833;
		/**
		 * 4834 is the highest value in this class. All 246 constants together cover 4589 to 4834
		 * with no gap and no duplicate.
		 */
		@StyleableRes
		public static final int BottomAppBar_fabCradleMargin = 4834;

	}

}
