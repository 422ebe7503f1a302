/*
 * Declares int constants for app resources, split into eleven nested classes by resource kind.
 * Each field is a static final int set from a literal and tagged with the matching androidx
 * resource annotation, so Android lint can check where it is passed. There are no methods and no
 * mutable state; callers only read fields by qualified name, such as R2.layout.loading. Each field
 * is a compile-time constant, so it can serve as an annotation argument or a switch case label,
 * and its value is copied into the reading class when that class compiles. The value ranges of the
 * classes never overlap, from attr's 41–370 up to id's 5789.
 */
package com.melvoto;

import androidx.annotation.StyleableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.DimenRes;
import androidx.annotation.ColorRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;



/**
 * R2 is final and holds only static nested classes, so it works purely as a namespace. A value is
 * always written as R2.kind.name, and nothing has to be created or initialised before any field is
 * read. Because every field is inlined into the classes that use it, editing a number here has no
 * effect on already-compiled callers until they are rebuilt.
 */
public final class R2 {

	/**
	 * Styleable constants, numbered 4589 to 5770 in the declarations below. Each name joins a
	 * group and an attribute with an underscore, for example AppBarLayout plus liftOnScroll.
	 * Numbers climb group by group in ASCII order of the group name, and then by attribute name
	 * within each group, not in declaration order. Moving a declaration therefore changes no
	 * value.
	 */
	public static final class styleable {
		/**
		 * 4589 is one above the highest style value, view_white_grey at 4588, so the styleable
		 * range carries straight on from the style range with no shared number.
		 */
		@StyleableRes
		public static final int ActionBar_background = 4589;
		/**
		 * This is declared second yet numbered 4618. All 29 ActionBar_ entries take 4589 to 4617
		 * first, because ActionBar is a shorter group name that sorts before ActionBarLayout.
		 * ActionMenuItemView then follows at 4619 and ActionMode at 4620.
		 */
		@StyleableRes
		public static final int ActionBarLayout_android_layout_gravity = 4618;
		@StyleableRes
		public static final int ActionMenuItemView_android_minWidth = 4619;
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
		/**
		 * The AlertDialog group spans 4628 to 4635. AlertDialog_android_layout comes first because
		 * attribute names starting with android_ sort ahead of buttonIconDimen and the other
		 * attributes in the group.
		 */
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
		 * All six AnimatedStateListDrawableCompat attributes are android_ ones, at 4636 to 4641.
		 * The Item group follows at 4642–4643 and the Transition group at 4644–4647.
		 * StateListDrawable later repeats the same six attribute names under its own numbers, 5461
		 * to 5466.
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
		@StyleableRes
		public static final int AppBarLayout_android_background = 4648;
		/**
		 * This is declared between two AppBarLayout fields but numbered 4654. Group names order as
		 * AppBarLayout (4648–4653), then AppBarLayoutStates (4654–4657), then AppBarLayout_Layout
		 * (4658–4659), because in ASCII 'S' (83) sorts before '_' (95).
		 */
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
		/**
		 * The doubled Layout here is the group AppBarLayout_Layout followed by the attribute
		 * layout_scrollFlags. It is a separate group from plain AppBarLayout, whose own entries
		 * stop at 4653.
		 */
		@StyleableRes
		public static final int AppBarLayout_Layout_layout_scrollFlags = 4658;
		@StyleableRes
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4659;
		@StyleableRes
		public static final int AppBarLayout_expanded = 4652;
		@StyleableRes
		public static final int AppBarLayout_liftOnScroll = 4653;
		/**
		 * AppCompatImageView takes 4660 to 4663 and AppCompatSeekBar takes 4664 to 4667.
		 * android_src and android_thumb lead their groups because their names begin with android_.
		 */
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
		 * AppCompatTextView_android_textAppearance is 4675, one above
		 * AppCompatTextHelper_android_textAppearance at 4674. Both are plain ints with the same
		 * annotation, so picking the wrong one compiles cleanly and lint cannot tell them apart.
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
		 * AppCompatTheme is the largest group here: 125 entries from 4696 to 4820.
		 * R2.attr.actionBarDivider is a different constant with value 41. Only the final part of
		 * the name is shared; the class and the number differ.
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
		 * Here the android_ entries sit mid-group, after alertDialogTheme (4730) and before
		 * autoCompleteTextViewStyle (4733), because "an" sorts between "al" and "au". In groups
		 * with no earlier attribute name they lead instead.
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
		/**
		 * Three separate constants end in colorAccent: this styleable one (4744),
		 * R2.attr.colorAccent (331) and R2.color.colorAccent (969). Choose the one whose
		 * annotation matches the API being called.
		 */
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
		/**
		 * windowNoTitle closes AppCompatTheme at 4820, and AssNineGridView continues at 4821.
		 */
		@StyleableRes
		public static final int AppCompatTheme_windowNoTitle = 4820;
		/**
		 * The attribute part carries its own angv_ prefix, which stays as written in the field
		 * name. The plain attribute R2.attr.angv_gridSpace is 83.
		 */
		@StyleableRes
		public static final int AssNineGridView_angv_gridSpace = 4821;
		@StyleableRes
		public static final int AssNineGridView_angv_maxSize = 4822;
		@StyleableRes
		public static final int AssNineGridView_angv_singleImgRatio = 4823;
		/**
		 * The same srl attribute name appears in several groups, each time with its own number.
		 * srlClassicsSpinnerStyle is 4825 here, 4911 under ClassicsFooter and 4929 under
		 * ClassicsHeader. Read an attribute with the constant from the group being read, not with
		 * a neighbour's constant.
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
		 * BmAppInfoButtonAttr and BmProgressButton each have a single status entry, at 4830 and
		 * 4831.
		 */
		@StyleableRes
		public static final int BmAppInfoButtonAttr_status = 4830;
		@StyleableRes
		public static final int BmProgressButton_status = 4831;
		/**
		 * BottomAppBar runs from 4832 to 4837. The run continues across the change of declaration
		 * layout just below.
		 */
		@StyleableRes
		public static final int BottomAppBar_backgroundTint = 4832;
		@StyleableRes
		public static final int BottomAppBar_fabAlignmentMode = 4833;
		/**
		 * After this field the declarations switch to a one-line form with the annotation on the
		 * same line. Java treats the annotation the same whether it sits on the field's line or
		 * the line above.
		 */
		@StyleableRes
		public static final int BottomAppBar_fabCradleMargin = 4834;

// Holds a run of styleable resource-id constants for view attributes, such as
// bottom app bar, chip, card view, and constraint layout attributes.

    @StyleableRes  public static final int  BottomAppBar_fabCradleRoundedCornerRadius= 4835;
    /**
     * The compact lines keep the same sequence: fabCradleRoundedCornerRadius is 4835, this field
     * is 4836, and hideOnScroll is 4837.
     */
    @StyleableRes  public static final int  BottomAppBar_fabCradleVerticalOffset= 4836;
    @StyleableRes  public static final int  BottomAppBar_hideOnScroll= 4837;
    /**
     * Each group that reads elevation has its own constant: ActionBar 4601, AppBarLayout 4651,
     * this one 4838, NavigationView 5359 and SnackbarLayout 5454.
     */
    @StyleableRes  public static final int  BottomNavigationView_elevation= 4838;
    @StyleableRes  public static final int  BottomNavigationView_itemBackground= 4839;
    @StyleableRes  public static final int  BottomNavigationView_itemHorizontalTranslationEnabled= 4840;
    @StyleableRes  public static final int  BottomNavigationView_itemIconSize= 4841;
    @StyleableRes  public static final int  BottomNavigationView_itemIconTint= 4842;
    @StyleableRes  public static final int  BottomNavigationView_itemTextAppearanceActive= 4843;
    @StyleableRes  public static final int  BottomNavigationView_itemTextAppearanceInactive= 4844;
    @StyleableRes  public static final int  BottomNavigationView_itemTextColor= 4845;
    @StyleableRes  public static final int  BottomNavigationView_labelVisibilityMode= 4846;
    @StyleableRes  public static final int  BottomNavigationView_menu= 4847;
    /**
     * BottomSheetBehavior_Layout spans 4848 to 4851. R2.attr.behavior_peekHeight (106) is a
     * different constant from BottomSheetBehavior_Layout_behavior_peekHeight (4850).
     */
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_fitToContents= 4848;
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_hideable= 4849;
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_peekHeight= 4850;
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_skipCollapsed= 4851;
    @StyleableRes  public static final int  ButtonBarLayout_allowStacking= 4852;
    /**
     * CardView has 13 entries, 4853 to 4865. contentPadding (4861) and the four side-specific
     * paddings (4862–4865) are independent constants, each read separately.
     */
    @StyleableRes  public static final int  CardView_android_minHeight= 4853;
    @StyleableRes  public static final int  CardView_android_minWidth= 4854;
    @StyleableRes  public static final int  CardView_cardBackgroundColor= 4855;
    @StyleableRes  public static final int  CardView_cardCornerRadius= 4856;
    @StyleableRes  public static final int  CardView_cardElevation= 4857;
    @StyleableRes  public static final int  CardView_cardMaxElevation= 4858;
    @StyleableRes  public static final int  CardView_cardPreventCornerOverlap= 4859;
    @StyleableRes  public static final int  CardView_cardUseCompatPadding= 4860;
    @StyleableRes  public static final int  CardView_contentPadding= 4861;
    @StyleableRes  public static final int  CardView_contentPaddingBottom= 4862;
    @StyleableRes  public static final int  CardView_contentPaddingLeft= 4863;
    @StyleableRes  public static final int  CardView_contentPaddingRight= 4864;
    @StyleableRes  public static final int  CardView_contentPaddingTop= 4865;
    /**
     * Chip has 34 entries, 4866 to 4899. Its five android_ attributes lead the group, ahead of
     * checkedIcon.
     */
    @StyleableRes  public static final int  Chip_android_checkable= 4866;
    @StyleableRes  public static final int  Chip_android_ellipsize= 4867;
    @StyleableRes  public static final int  Chip_android_maxWidth= 4868;
    @StyleableRes  public static final int  Chip_android_text= 4869;
    @StyleableRes  public static final int  Chip_android_textAppearance= 4870;
    @StyleableRes  public static final int  Chip_checkedIcon= 4871;
    @StyleableRes  public static final int  Chip_checkedIconEnabled= 4872;
    @StyleableRes  public static final int  Chip_checkedIconVisible= 4873;
    @StyleableRes  public static final int  Chip_chipBackgroundColor= 4874;
    @StyleableRes  public static final int  Chip_chipCornerRadius= 4875;
    @StyleableRes  public static final int  Chip_chipEndPadding= 4876;
    @StyleableRes  public static final int  Chip_chipIcon= 4877;
    @StyleableRes  public static final int  Chip_chipIconEnabled= 4878;
    @StyleableRes  public static final int  Chip_chipIconSize= 4879;
    @StyleableRes  public static final int  Chip_chipIconTint= 4880;
    @StyleableRes  public static final int  Chip_chipIconVisible= 4881;
    @StyleableRes  public static final int  Chip_chipMinHeight= 4882;
    @StyleableRes  public static final int  Chip_chipStartPadding= 4883;
    @StyleableRes  public static final int  Chip_chipStrokeColor= 4884;
    @StyleableRes  public static final int  Chip_chipStrokeWidth= 4885;
    @StyleableRes  public static final int  Chip_closeIcon= 4886;
    @StyleableRes  public static final int  Chip_closeIconEnabled= 4887;
    @StyleableRes  public static final int  Chip_closeIconEndPadding= 4888;
    @StyleableRes  public static final int  Chip_closeIconSize= 4889;
    @StyleableRes  public static final int  Chip_closeIconStartPadding= 4890;
    @StyleableRes  public static final int  Chip_closeIconTint= 4891;
    @StyleableRes  public static final int  Chip_closeIconVisible= 4892;
    @StyleableRes  public static final int  Chip_hideMotionSpec= 4893;
    @StyleableRes  public static final int  Chip_iconEndPadding= 4894;
    @StyleableRes  public static final int  Chip_iconStartPadding= 4895;
    @StyleableRes  public static final int  Chip_rippleColor= 4896;
    @StyleableRes  public static final int  Chip_showMotionSpec= 4897;
    @StyleableRes  public static final int  Chip_textEndPadding= 4898;
    @StyleableRes  public static final int  Chip_textStartPadding= 4899;
    /**
     * ChipGroup starts at 4900, after every Chip_ entry. Groups are ordered by group name, and
     * "Chip" sorts before "ChipGroup".
     */
    @StyleableRes  public static final int  ChipGroup_checkedChip= 4900;
    @StyleableRes  public static final int  ChipGroup_chipSpacing= 4901;
    @StyleableRes  public static final int  ChipGroup_chipSpacingHorizontal= 4902;
    @StyleableRes  public static final int  ChipGroup_chipSpacingVertical= 4903;
    @StyleableRes  public static final int  ChipGroup_singleLine= 4904;
    @StyleableRes  public static final int  ChipGroup_singleSelection= 4905;
    /**
     * The civ_ attributes are 4906 to 4909 here. The matching R2.attr entries are 314 to 317.
     */
    @StyleableRes  public static final int  CircleImageView_civ_border_color= 4906;
    @StyleableRes  public static final int  CircleImageView_civ_border_overlay= 4907;
    @StyleableRes  public static final int  CircleImageView_civ_border_width= 4908;
    @StyleableRes  public static final int  CircleImageView_civ_fill_color= 4909;
    /**
     * ClassicsFooter has 18 entries, 4910 to 4927. It includes srlTextNothing, which
     * ClassicsHeader lacks, so code shared between header and footer cannot assume the two groups
     * have the same attribute set.
     */
    @StyleableRes  public static final int  ClassicsFooter_srlAccentColor= 4910;
    @StyleableRes  public static final int  ClassicsFooter_srlClassicsSpinnerStyle= 4911;
    @StyleableRes  public static final int  ClassicsFooter_srlDrawableArrow= 4912;
    @StyleableRes  public static final int  ClassicsFooter_srlDrawableArrowSize= 4913;
    @StyleableRes  public static final int  ClassicsFooter_srlDrawableMarginRight= 4914;
    @StyleableRes  public static final int  ClassicsFooter_srlDrawableProgress= 4915;
    @StyleableRes  public static final int  ClassicsFooter_srlDrawableProgressSize= 4916;
    @StyleableRes  public static final int  ClassicsFooter_srlDrawableSize= 4917;
    @StyleableRes  public static final int  ClassicsFooter_srlFinishDuration= 4918;
    @StyleableRes  public static final int  ClassicsFooter_srlPrimaryColor= 4919;
    @StyleableRes  public static final int  ClassicsFooter_srlTextFailed= 4920;
    @StyleableRes  public static final int  ClassicsFooter_srlTextFinish= 4921;
    @StyleableRes  public static final int  ClassicsFooter_srlTextLoading= 4922;
    @StyleableRes  public static final int  ClassicsFooter_srlTextNothing= 4923;
    @StyleableRes  public static final int  ClassicsFooter_srlTextPulling= 4924;
    @StyleableRes  public static final int  ClassicsFooter_srlTextRefreshing= 4925;
    @StyleableRes  public static final int  ClassicsFooter_srlTextRelease= 4926;
    @StyleableRes  public static final int  ClassicsFooter_srlTextSizeTitle= 4927;
    /**
     * ClassicsHeader has 22 entries, 4928 to 4949. Five of them are missing from the footer group:
     * srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and
     * srlTextUpdate.
     */
    @StyleableRes  public static final int  ClassicsHeader_srlAccentColor= 4928;
    @StyleableRes  public static final int  ClassicsHeader_srlClassicsSpinnerStyle= 4929;
    @StyleableRes  public static final int  ClassicsHeader_srlDrawableArrow= 4930;
    @StyleableRes  public static final int  ClassicsHeader_srlDrawableArrowSize= 4931;
    @StyleableRes  public static final int  ClassicsHeader_srlDrawableMarginRight= 4932;
    @StyleableRes  public static final int  ClassicsHeader_srlDrawableProgress= 4933;
    @StyleableRes  public static final int  ClassicsHeader_srlDrawableProgressSize= 4934;
    @StyleableRes  public static final int  ClassicsHeader_srlDrawableSize= 4935;
    @StyleableRes  public static final int  ClassicsHeader_srlEnableLastTime= 4936;
    @StyleableRes  public static final int  ClassicsHeader_srlFinishDuration= 4937;
    @StyleableRes  public static final int  ClassicsHeader_srlPrimaryColor= 4938;
    @StyleableRes  public static final int  ClassicsHeader_srlTextFailed= 4939;
    @StyleableRes  public static final int  ClassicsHeader_srlTextFinish= 4940;
    @StyleableRes  public static final int  ClassicsHeader_srlTextLoading= 4941;
    @StyleableRes  public static final int  ClassicsHeader_srlTextPulling= 4942;
    @StyleableRes  public static final int  ClassicsHeader_srlTextRefreshing= 4943;
    @StyleableRes  public static final int  ClassicsHeader_srlTextRelease= 4944;
    @StyleableRes  public static final int  ClassicsHeader_srlTextSecondary= 4945;
    @StyleableRes  public static final int  ClassicsHeader_srlTextSizeTime= 4946;
    @StyleableRes  public static final int  ClassicsHeader_srlTextSizeTitle= 4947;
    @StyleableRes  public static final int  ClassicsHeader_srlTextTimeMarginTop= 4948;
    @StyleableRes  public static final int  ClassicsHeader_srlTextUpdate= 4949;
    /**
     * CollapsingToolbarLayout spans 4950 to 4965 and its _Layout group spans 4966 to 4967. Its
     * title entry (4963) is distinct from ActionBar_title (4616) and Toolbar_title (5601).
     */
    @StyleableRes  public static final int  CollapsingToolbarLayout_collapsedTitleGravity= 4950;
    @StyleableRes  public static final int  CollapsingToolbarLayout_collapsedTitleTextAppearance= 4951;
    @StyleableRes  public static final int  CollapsingToolbarLayout_contentScrim= 4952;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleGravity= 4953;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleMargin= 4954;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleMarginBottom= 4955;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleMarginEnd= 4956;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleMarginStart= 4957;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleMarginTop= 4958;
    @StyleableRes  public static final int  CollapsingToolbarLayout_expandedTitleTextAppearance= 4959;
    @StyleableRes  public static final int  CollapsingToolbarLayout_scrimAnimationDuration= 4960;
    @StyleableRes  public static final int  CollapsingToolbarLayout_scrimVisibleHeightTrigger= 4961;
    @StyleableRes  public static final int  CollapsingToolbarLayout_statusBarScrim= 4962;
    @StyleableRes  public static final int  CollapsingToolbarLayout_title= 4963;
    @StyleableRes  public static final int  CollapsingToolbarLayout_titleEnabled= 4964;
    @StyleableRes  public static final int  CollapsingToolbarLayout_toolbarId= 4965;
    @StyleableRes  public static final int  CollapsingToolbarLayout_Layout_layout_collapseMode= 4966;
    @StyleableRes  public static final int  CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier= 4967;
    /**
     * ColorStateListItem_alpha (4968) and ColorStateListItem_android_alpha (4969) are two separate
     * constants, followed by android_color at 4970.
     */
    @StyleableRes  public static final int  ColorStateListItem_alpha= 4968;
    @StyleableRes  public static final int  ColorStateListItem_android_alpha= 4969;
    @StyleableRes  public static final int  ColorStateListItem_android_color= 4970;
    /**
     * CompoundButton spans 4971 to 4974. android_button and buttonCompat sit next to each other
     * but are separate constants.
     */
    @StyleableRes  public static final int  CompoundButton_android_button= 4971;
    @StyleableRes  public static final int  CompoundButton_buttonCompat= 4972;
    @StyleableRes  public static final int  CompoundButton_buttonTint= 4973;
    @StyleableRes  public static final int  CompoundButton_buttonTintMode= 4974;
    /**
     * ConstraintLayout_Layout has 60 entries, from 4975 to 5034. The android_ dimension limits
     * lead the group, and the layout_ attributes follow.
     */
    @StyleableRes  public static final int  ConstraintLayout_Layout_android_maxHeight= 4975;
    @StyleableRes  public static final int  ConstraintLayout_Layout_android_maxWidth= 4976;
    @StyleableRes  public static final int  ConstraintLayout_Layout_android_minHeight= 4977;
    @StyleableRes  public static final int  ConstraintLayout_Layout_android_minWidth= 4978;
    @StyleableRes  public static final int  ConstraintLayout_Layout_android_orientation= 4979;
    @StyleableRes  public static final int  ConstraintLayout_Layout_barrierAllowsGoneWidgets= 4980;
    @StyleableRes  public static final int  ConstraintLayout_Layout_barrierDirection= 4981;
    @StyleableRes  public static final int  ConstraintLayout_Layout_chainUseRtl= 4982;
    @StyleableRes  public static final int  ConstraintLayout_Layout_constraintSet= 4983;
    @StyleableRes  public static final int  ConstraintLayout_Layout_constraint_referenced_ids= 4984;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constrainedHeight= 4985;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constrainedWidth= 4986;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintBaseline_creator= 4987;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf= 4988;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintBottom_creator= 4989;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintBottom_toBottomOf= 4990;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintBottom_toTopOf= 4991;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintCircle= 4992;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintCircleAngle= 4993;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintCircleRadius= 4994;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintDimensionRatio= 4995;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintEnd_toEndOf= 4996;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintEnd_toStartOf= 4997;
    /**
     * The three guide attributes are consecutive: begin 4998, end 4999 and percent 5000.
     */
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintGuide_begin= 4998;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintGuide_end= 4999;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintGuide_percent= 5000;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHeight_default= 5001;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHeight_max= 5002;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHeight_min= 5003;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHeight_percent= 5004;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHorizontal_bias= 5005;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle= 5006;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintHorizontal_weight= 5007;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintLeft_creator= 5008;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintLeft_toLeftOf= 5009;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintLeft_toRightOf= 5010;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintRight_creator= 5011;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintRight_toLeftOf= 5012;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintRight_toRightOf= 5013;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintStart_toEndOf= 5014;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintStart_toStartOf= 5015;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintTop_creator= 5016;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintTop_toBottomOf= 5017;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintTop_toTopOf= 5018;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintVertical_bias= 5019;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintVertical_chainStyle= 5020;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintVertical_weight= 5021;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintWidth_default= 5022;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintWidth_max= 5023;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintWidth_min= 5024;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_constraintWidth_percent= 5025;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_editor_absoluteX= 5026;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_editor_absoluteY= 5027;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_goneMarginBottom= 5028;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_goneMarginEnd= 5029;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_goneMarginLeft= 5030;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_goneMarginRight= 5031;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_goneMarginStart= 5032;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_goneMarginTop= 5033;
    @StyleableRes  public static final int  ConstraintLayout_Layout_layout_optimizationLevel= 5034;
    /**
     * ConstraintLayout_placeholder is its own group at 5035–5036. It comes after
     * ConstraintLayout_Layout because 'L' sorts before 'p'.
     */
    @StyleableRes  public static final int  ConstraintLayout_placeholder_content= 5035;
    @StyleableRes  public static final int  ConstraintLayout_placeholder_emptyVisibility= 5036;
    /**
     * ConstraintSet repeats many ConstraintLayout_Layout attribute names under new numbers
     * starting at 5037. The two groups' constants cannot be used in place of each other.
     */
    @StyleableRes  public static final int  ConstraintSet_android_alpha= 5037;
    @StyleableRes  public static final int  ConstraintSet_android_elevation= 5038;
    @StyleableRes  public static final int  ConstraintSet_android_id= 5039;
    @StyleableRes  public static final int  ConstraintSet_android_layout_height= 5040;
    @StyleableRes  public static final int  ConstraintSet_android_layout_marginBottom= 5041;
    @StyleableRes  public static final int  ConstraintSet_android_layout_marginEnd= 5042;
    @StyleableRes  public static final int  ConstraintSet_android_layout_marginLeft= 5043;
    @StyleableRes  public static final int  ConstraintSet_android_layout_marginRight= 5044;
    @StyleableRes  public static final int  ConstraintSet_android_layout_marginStart= 5045;
    @StyleableRes  public static final int  ConstraintSet_android_layout_marginTop= 5046;
    @StyleableRes  public static final int  ConstraintSet_android_layout_width= 5047;
    @StyleableRes  public static final int  ConstraintSet_android_maxHeight= 5048;
    @StyleableRes  public static final int  ConstraintSet_android_maxWidth= 5049;
    @StyleableRes  public static final int  ConstraintSet_android_minHeight= 5050;
    @StyleableRes  public static final int  ConstraintSet_android_minWidth= 5051;
    @StyleableRes  public static final int  ConstraintSet_android_orientation= 5052;
    @StyleableRes  public static final int  ConstraintSet_android_rotation= 5053;
    @StyleableRes  public static final int  ConstraintSet_android_rotationX= 5054;
    @StyleableRes  public static final int  ConstraintSet_android_rotationY= 5055;
    @StyleableRes  public static final int  ConstraintSet_android_scaleX= 5056;
    @StyleableRes  public static final int  ConstraintSet_android_scaleY= 5057;
    @StyleableRes  public static final int  ConstraintSet_android_transformPivotX= 5058;
    @StyleableRes  public static final int  ConstraintSet_android_transformPivotY= 5059;
    @StyleableRes  public static final int  ConstraintSet_android_translationX= 5060;
    @StyleableRes  public static final int  ConstraintSet_android_translationY= 5061;
    @StyleableRes  public static final int  ConstraintSet_android_translationZ= 5062;
    @StyleableRes  public static final int  ConstraintSet_android_visibility= 5063;
    /**
     * For example, barrierAllowsGoneWidgets is 5064 here, 4980 under ConstraintLayout_Layout, and
     * 100 as R2.attr.barrierAllowsGoneWidgets.
     */
    @StyleableRes  public static final int  ConstraintSet_barrierAllowsGoneWidgets= 5064;
    @StyleableRes  public static final int  ConstraintSet_barrierDirection= 5065;
    @StyleableRes  public static final int  ConstraintSet_chainUseRtl= 5066;
    @StyleableRes  public static final int  ConstraintSet_constraint_referenced_ids= 5067;
    @StyleableRes  public static final int  ConstraintSet_layout_constrainedHeight= 5068;
    @StyleableRes  public static final int  ConstraintSet_layout_constrainedWidth= 5069;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintBaseline_creator= 5070;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintBaseline_toBaselineOf= 5071;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintBottom_creator= 5072;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintBottom_toBottomOf= 5073;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintBottom_toTopOf= 5074;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintCircle= 5075;
    @StyleableRes  public static final int  ConstraintSet_layout_constraintCircleAngle= 5076;
// Styleable index constants for view attributes.
    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 5323;

    /**
     * MenuItem runs from 5323 (alphabeticShortcut, declared above) to 5341 (tooltipText). Its 13
     * android_ attributes come before contentDescription.
     */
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
     * MenuView spans 5342 to 5350. Seven android_ attributes are followed by preserveIconSpacing
     * and subMenuArrow.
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
     * MyTitlebar spans 5351 to 5355. mtb_leftTxt (5351) comes before mtb_left_icon (5352) because
     * 'T' (84) sorts before '_' (95).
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
     * NavigationView spans 5356 to 5367. Its menu entry (5367) is distinct from
     * BottomNavigationView_menu (4847) and Toolbar_menu (5594).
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
     * PopupWindow spans 5368 to 5370. PopupWindowBackgroundState_state_above_anchor follows as a
     * one-entry group at 5371.
     */
    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 5368;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 5369;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 5370;

    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 5371;

    /**
     * RealtimeBlurView has three entries, 5372 to 5374.
     */
    @StyleableRes
    public static final int RealtimeBlurView_realtimeBlurRadius = 5372;

    @StyleableRes
    public static final int RealtimeBlurView_realtimeDownsampleFactor = 5373;

    @StyleableRes
    public static final int RealtimeBlurView_realtimeOverlayColor = 5374;

    /**
     * RecycleListView (5375–5376) and RecyclerView (5377–5388) differ by a single letter but are
     * separate groups with separate numbers.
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
     * RotateTextView_degree is 5389. R2.attr.degree is 370, the highest attr value.
     */
    @StyleableRes
    public static final int RotateTextView_degree = 5389;

    /**
     * RoundAngleFrameLayout spans 5390 to 5394. The single radius entry (5392) sits between the
     * bottom-corner and top-corner radii because the group is in ASCII order.
     */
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

    /**
     * ScrimInsetsFrameLayout (5395) and ScrollingViewBehavior_Layout (5396) are one-entry groups.
     * The latter's behavior_overlapTop differs from R2.attr.behavior_overlapTop (105).
     */
    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 5395;

    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5396;

    /**
     * SearchView has 17 entries, 5397 to 5413. Four android_ attributes lead the group, then the
     * icon and query attributes follow.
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
     * SmartRefreshLayout has 35 entries, 5414 to 5448, and its _Layout group follows at 5449–5450.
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
     * SmartRefreshLayout_Layout is a separate group that comes after all the srl entries of
     * SmartRefreshLayout. Its two attributes keep a layout_ prefix.
     */
    @StyleableRes
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 5449;

    @StyleableRes
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 5450;

    /**
     * Snackbar spans 5451 to 5452 and SnackbarLayout spans 5453 to 5455.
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

    /**
     * Spinner spans 5456 to 5460. Spinner_popupTheme (5460) is independent of ActionBar_popupTheme
     * (4611) and Toolbar_popupTheme (5597).
     */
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
     * StateListDrawable spans 5461 to 5466. StateListDrawableItem_android_drawable follows at
     * 5467.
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
     * SwipeMenuLayout has three entries, 5468 to 5470. The ios entry sorts first.
     */
    @StyleableRes
    public static final int SwipeMenuLayout_ios = 5468;

    @StyleableRes
    public static final int SwipeMenuLayout_leftSwipe = 5469;

    @StyleableRes
    public static final int SwipeMenuLayout_swipeEnable = 5470;

    /**
     * SwipePanel has 20 entries, 5471 to 5490: five attributes for each of four edges. In ASCII
     * order they interleave: bottomDrawable, bottomEdgeSize and bottomSwipeColor come first, and
     * isBottomCenter is 5474. One edge's attributes are therefore not consecutive.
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
     * SwitchCompat has 14 entries, 5491 to 5504. Three android_ attributes come first and
     * trackTintMode comes last.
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
     * TabItem spans 5505 to 5507. TabLayout follows with 25 entries, 5508 to 5532.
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
     * Three font-family constants coexist: TextAppearance_android_fontFamily (5533),
     * TextAppearance_fontFamily (5545) and AppCompatTextView_fontFamily (4690).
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
     * TextInputLayout has 28 entries, 5549 to 5576. android_hint and android_textColorHint lead,
     * and the box, counter, error, helper, hint and passwordToggle attributes follow.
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
     * ThemeEnforcement spans 5577 to 5579.
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 5577;

    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 5578;

    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 5579;

    /**
     * Toolbar has 30 entries, 5580 to 5609.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 5580;

    /**
     * From here the fields are written without spaces around '='. This affects formatting only.
     */
    @StyleableRes
    public static final int Toolbar_android_minHeight=5581;
    @StyleableRes
    public static final int Toolbar_buttonGravity=5582;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription=5583;
    @StyleableRes
    public static final int Toolbar_collapseIcon=5584;
    /**
     * Toolbar_contentInsetEnd (5585) and ActionBar_contentInsetEnd (4592) are separate constants
     * that share the attribute name.
     */
    @StyleableRes
    public static final int Toolbar_contentInsetEnd=5585;
    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions=5586;
    @StyleableRes
    public static final int Toolbar_contentInsetLeft=5587;
    @StyleableRes
    public static final int Toolbar_contentInsetRight=5588;
    @StyleableRes
    public static final int Toolbar_contentInsetStart=5589;
    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation=5590;
    @StyleableRes
    public static final int Toolbar_logo=5591;
    @StyleableRes
    public static final int Toolbar_logoDescription=5592;
    @StyleableRes
    public static final int Toolbar_maxButtonHeight=5593;
    @StyleableRes
    public static final int Toolbar_menu=5594;
    @StyleableRes
    public static final int Toolbar_navigationContentDescription=5595;
    @StyleableRes
    public static final int Toolbar_navigationIcon=5596;
    @StyleableRes
    public static final int Toolbar_popupTheme=5597;
    @StyleableRes
    public static final int Toolbar_subtitle=5598;
    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance=5599;
    @StyleableRes
    public static final int Toolbar_subtitleTextColor=5600;
    @StyleableRes
    public static final int Toolbar_title=5601;
    @StyleableRes
    public static final int Toolbar_titleMargin=5602;
    @StyleableRes
    public static final int Toolbar_titleMarginBottom=5603;
    @StyleableRes
    public static final int Toolbar_titleMarginEnd=5604;
    @StyleableRes
    public static final int Toolbar_titleMarginStart=5605;
    @StyleableRes
    public static final int Toolbar_titleMarginTop=5606;
    @StyleableRes
    public static final int Toolbar_titleMargins=5607;
    @StyleableRes
    public static final int Toolbar_titleTextAppearance=5608;
    @StyleableRes
    public static final int Toolbar_titleTextColor=5609;
    /**
     * TwoLevelHeader spans 5610 to 5615.
     */
    @StyleableRes
    public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel=5610;
    @StyleableRes
    public static final int TwoLevelHeader_srlEnableTwoLevel=5611;
    @StyleableRes
    public static final int TwoLevelHeader_srlFloorDuration=5612;
    @StyleableRes
    public static final int TwoLevelHeader_srlFloorRage=5613;
    @StyleableRes
    public static final int TwoLevelHeader_srlMaxRage=5614;
    @StyleableRes
    public static final int TwoLevelHeader_srlRefreshRage=5615;
    /**
     * View spans 5616 to 5620. View_android_theme (5617) and View_theme (5620) are distinct, and
     * View_android_focusable (5616) is not SearchView_android_focusable (5397).
     */
    @StyleableRes
    public static final int View_android_focusable=5616;
    @StyleableRes
    public static final int View_android_theme=5617;
    @StyleableRes
    public static final int View_paddingEnd=5618;
    @StyleableRes
    public static final int View_paddingStart=5619;
    @StyleableRes
    public static final int View_theme=5620;
    /**
     * ViewBackgroundHelper spans 5621 to 5623. Its backgroundTint (5622) differs from
     * BottomAppBar_backgroundTint (4832) and R2.attr.backgroundTint (97).
     */
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background=5621;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint=5622;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode=5623;
    /**
     * ViewStubCompat spans 5624 to 5626.
     */
    @StyleableRes
    public static final int ViewStubCompat_android_id=5624;
    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId=5625;
    @StyleableRes
    public static final int ViewStubCompat_android_layout=5626;
    /**
     * The two Z groups (5627 to 5629) are the last capitalised groups. The lowercase groups start
     * at 5630, because capitals sort before lowercase.
     */
    @StyleableRes
    public static final int ZLoadingTextView_z_text=5627;
    @StyleableRes
    public static final int ZLoadingView_z_color=5628;
    @StyleableRes
    public static final int ZLoadingView_z_duration_percent=5629;
    /**
     * background_bl has 52 entries, 5630 to 5681. The checkable, checked, corner, gradient,
     * padding, state and stroke attributes are interleaved by name rather than grouped by purpose.
     */
    @StyleableRes
    public static final int background_bl_checkable_solid_color=5630;
    @StyleableRes
    public static final int background_bl_checkable_stroke_color=5631;
    @StyleableRes
    public static final int background_bl_checked_solid_color=5632;
    @StyleableRes
    public static final int background_bl_checked_stroke_color=5633;
    @StyleableRes
    public static final int background_bl_corners_bottomLeftRadius=5634;
    @StyleableRes
    public static final int background_bl_corners_bottomRightRadius=5635;
    @StyleableRes
    public static final int background_bl_corners_radius=5636;
    @StyleableRes
    public static final int background_bl_corners_topLeftRadius=5637;
    @StyleableRes
    public static final int background_bl_corners_topRightRadius=5638;
    @StyleableRes
    public static final int background_bl_enabled_solid_color=5639;
    @StyleableRes
    public static final int background_bl_enabled_stroke_color=5640;
    @StyleableRes
    public static final int background_bl_focused_solid_color=5641;
    @StyleableRes
    public static final int background_bl_focused_stroke_color=5642;
    /**
     * The gradient attributes take nine consecutive numbers, 5643 to 5651.
     */
    @StyleableRes
    public static final int background_bl_gradient_angle=5643;
    @StyleableRes
    public static final int background_bl_gradient_centerColor=5644;
    @StyleableRes
    public static final int background_bl_gradient_centerX=5645;
    @StyleableRes
    public static final int background_bl_gradient_centerY=5646;
    @StyleableRes
    public static final int background_bl_gradient_endColor=5647;
    @StyleableRes
    public static final int background_bl_gradient_gradientRadius=5648;
    @StyleableRes
    public static final int background_bl_gradient_startColor=5649;
    @StyleableRes
    public static final int background_bl_gradient_type=5650;
    @StyleableRes
    public static final int background_bl_gradient_useLevel=5651;
    @StyleableRes
    public static final int background_bl_padding_bottom=5652;
    @StyleableRes
    public static final int background_bl_padding_left=5653;
    @StyleableRes
    public static final int background_bl_padding_right=5654;
    @StyleableRes
    public static final int background_bl_padding_top=5655;
    @StyleableRes
    public static final int background_bl_pressed_solid_color=5656;
    @StyleableRes
    public static final int background_bl_pressed_stroke_color=5657;
    @StyleableRes
    public static final int background_bl_ripple_color=5658;
    @StyleableRes
    public static final int background_bl_ripple_enable=5659;
    @StyleableRes
    public static final int background_bl_selected_solid_color=5660;
    @StyleableRes
    public static final int background_bl_selected_stroke_color=5661;
    @StyleableRes
    public static final int background_bl_shape=5662;
    @StyleableRes
    public static final int background_bl_size_height=5663;
    @StyleableRes
    public static final int background_bl_size_width=5664;
    @StyleableRes
    public static final int background_bl_solid_color=5665;
    @StyleableRes
    public static final int background_bl_stroke_color=5666;
    @StyleableRes
    public static final int background_bl_stroke_dashGap=5667;
    @StyleableRes
    public static final int background_bl_stroke_dashWidth=5668;
    @StyleableRes
    public static final int background_bl_stroke_width=5669;
    @StyleableRes
    public static final int background_bl_unCheckable_solid_color=5670;
    @StyleableRes
    public static final int background_bl_unCheckable_stroke_color=5671;
    @StyleableRes
    public static final int background_bl_unChecked_solid_color=5672;
    @StyleableRes
    public static final int background_bl_unChecked_stroke_color=5673;
    @StyleableRes
    public static final int background_bl_unEnabled_solid_color=5674;
    @StyleableRes
    public static final int background_bl_unEnabled_stroke_color=5675;
    @StyleableRes
    public static final int background_bl_unFocused_solid_color=5676;
    @StyleableRes
    public static final int background_bl_unFocused_stroke_color=5677;
    @StyleableRes
    public static final int background_bl_unPressed_solid_color=5678;
    @StyleableRes
    public static final int background_bl_unPressed_stroke_color=5679;
    @StyleableRes
    public static final int background_bl_unSelected_solid_color=5680;
    @StyleableRes
    public static final int background_bl_unSelected_stroke_color=5681;
    @StyleableRes
    public static final int background_button_drawable_bl_checked_button_drawable=5682;
    @StyleableRes
    public static final int background_button_drawable_bl_unChecked_button_drawable=5683;
    /**
     * background_multi_selector (5684–5689) comes before background_multi_selector_text
     * (5690–5695), because a group name sorts ahead of a longer name that starts with it.
     */
    @StyleableRes
    public static final int background_multi_selector_bl_multi_selector1=5684;
    @StyleableRes
    public static final int background_multi_selector_bl_multi_selector2=5685;
    @StyleableRes
    public static final int background_multi_selector_bl_multi_selector3=5686;
    @StyleableRes
    public static final int background_multi_selector_bl_multi_selector4=5687;
    @StyleableRes
    public static final int background_multi_selector_bl_multi_selector5=5688;
    @StyleableRes
    public static final int background_multi_selector_bl_multi_selector6=5689;
    @StyleableRes
    public static final int background_multi_selector_text_bl_multi_text_selector1=5690;
    @StyleableRes
    public static final int background_multi_selector_text_bl_multi_text_selector2=5691;
    @StyleableRes
    public static final int background_multi_selector_text_bl_multi_text_selector3=5692;
    @StyleableRes
    public static final int background_multi_selector_text_bl_multi_text_selector4=5693;
    @StyleableRes
    public static final int background_multi_selector_text_bl_multi_text_selector5=5694;
    @StyleableRes
    public static final int background_multi_selector_text_bl_multi_text_selector6=5695;
    /**
     * background_press spans 5696 to 5697. Its bl_pressed_color and bl_unpressed_color entries
     * pair with R2.attr values 194 and 243.
     */
    @StyleableRes
    public static final int background_press_bl_pressed_color=5696;
    @StyleableRes
    public static final int background_press_bl_unpressed_color=5697;
    /**
     * background_selector has 16 entries, 5698 to 5713.
     */
    @StyleableRes
    public static final int background_selector_bl_checkable_drawable=5698;
    @StyleableRes
    public static final int background_selector_bl_checked_drawable=5699;
    @StyleableRes
    public static final int background_selector_bl_enabled_drawable=5700;
    @StyleableRes
    public static final int background_selector_bl_focused_activated=5701;
    @StyleableRes
    public static final int background_selector_bl_focused_drawable=5702;
    @StyleableRes
    public static final int background_selector_bl_focused_hovered=5703;
    @StyleableRes
    public static final int background_selector_bl_pressed_drawable=5704;
    @StyleableRes
    public static final int background_selector_bl_selected_drawable=5705;
    @StyleableRes
    public static final int background_selector_bl_unCheckable_drawable=5706;
    @StyleableRes
    public static final int background_selector_bl_unChecked_drawable=5707;
    @StyleableRes
    public static final int background_selector_bl_unEnabled_drawable=5708;
    @StyleableRes
    public static final int background_selector_bl_unFocused_activated=5709;
    @StyleableRes
    public static final int background_selector_bl_unFocused_drawable=5710;
    @StyleableRes
    public static final int background_selector_bl_unFocused_hovered=5711;
    @StyleableRes
    public static final int background_selector_bl_unPressed_drawable=5712;
    @StyleableRes
    public static final int background_selector_bl_unSelected_drawable=5713;
    /**
     * bl_anim has 33 entries, 5714 to 5746: auto_start, duration, 15 duration items, 15 frame
     * items and oneshot.
     */
    @StyleableRes
    public static final int bl_anim_bl_anim_auto_start=5714;
    @StyleableRes
    public static final int bl_anim_bl_duration=5715;
    @StyleableRes
    public static final int bl_anim_bl_duration_item0=5716;
    @StyleableRes
    public static final int bl_anim_bl_duration_item1=5717;
    /**
     * Item numbers sort as text, so item10 is 5718, between item1 (5717) and item11 (5719), and
     * item2 is 5723. Computing an item's value as item0 plus its index fails: 5716 + 2 = 5718
     * gives item10, not item2.
     */
    @StyleableRes
    public static final int bl_anim_bl_duration_item10=5718;
    @StyleableRes
    public static final int bl_anim_bl_duration_item11=5719;
    @StyleableRes
    public static final int bl_anim_bl_duration_item12=5720;
    @StyleableRes
    public static final int bl_anim_bl_duration_item13=5721;
    @StyleableRes
    public static final int bl_anim_bl_duration_item14=5722;
    @StyleableRes
    public static final int bl_anim_bl_duration_item2=5723;
    @StyleableRes
    public static final int bl_anim_bl_duration_item3=5724;
    @StyleableRes
    public static final int bl_anim_bl_duration_item4=5725;
    @StyleableRes
    public static final int bl_anim_bl_duration_item5=5726;
    @StyleableRes
    public static final int bl_anim_bl_duration_item6=5727;
    @StyleableRes
    public static final int bl_anim_bl_duration_item7=5728;
    @StyleableRes
    public static final int bl_anim_bl_duration_item8=5729;
    @StyleableRes
    public static final int bl_anim_bl_duration_item9=5730;
    /**
     * Frame items follow the same text order: item0 is 5731, item10 is 5733 and item9 is 5745.
     */
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item0=5731;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item1=5732;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item10=5733;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item11=5734;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item12=5735;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item13=5736;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item14=5737;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item2=5738;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item3=5739;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item4=5740;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item5=5741;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item6=5742;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item7=5743;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item8=5744;
    @StyleableRes
    public static final int bl_anim_bl_frame_drawable_item9=5745;
    @StyleableRes
    public static final int bl_anim_bl_oneshot=5746;
    /**
     * bl_other is a single-entry group at 5747. The corresponding attribute R2.attr.bl_position is
     * 193.
     */
    @StyleableRes
    public static final int bl_other_bl_position=5747;
    /**
     * The buttom_line names are used exactly as written here and in R2.attr (264–268). A corrected
     * spelling would not compile.
     */
    @StyleableRes
    public static final int buttom_line_buttom_lineColor=5748;
    @StyleableRes
    public static final int buttom_line_buttom_lineHeight=5749;
    @StyleableRes
    public static final int buttom_line_buttom_linePaddLeft=5750;
    @StyleableRes
    public static final int buttom_line_buttom_linePaddRight=5751;
    @StyleableRes
    public static final int buttom_line_buttom_lineVisible=5752;
    /**
     * text_selector has 18 entries, 5753 to 5770.
     */
    @StyleableRes
    public static final int text_selector_bl_activated_textColor=5753;
    @StyleableRes
    public static final int text_selector_bl_active_textColor=5754;
    @StyleableRes
    public static final int text_selector_bl_checkable_textColor=5755;
    @StyleableRes
    public static final int text_selector_bl_checked_textColor=5756;
    @StyleableRes
    public static final int text_selector_bl_enabled_textColor=5757;
    @StyleableRes
    public static final int text_selector_bl_expanded_textColor=5758;
    @StyleableRes
    public static final int text_selector_bl_focused_textColor=5759;
    @StyleableRes
    public static final int text_selector_bl_pressed_textColor=5760;
    @StyleableRes
    public static final int text_selector_bl_selected_textColor=5761;
    @StyleableRes
    public static final int text_selector_bl_unActivated_textColor=5762;
    @StyleableRes
    public static final int text_selector_bl_unActive_textColor=5763;
    @StyleableRes
    public static final int text_selector_bl_unCheckable_textColor=5764;
    @StyleableRes
    public static final int text_selector_bl_unChecked_textColor=5765;
    @StyleableRes
    public static final int text_selector_bl_unEnabled_textColor=5766;
    @StyleableRes
    public static final int text_selector_bl_unExpanded_textColor=5767;
    @StyleableRes
    public static final int text_selector_bl_unFocused_textColor=5768;
    @StyleableRes
    public static final int text_selector_bl_unPressed_textColor=5769;
    /**
     * 5770 is the highest styleable value. R2.id.all_price takes the next number, 5771.
     */
    @StyleableRes
    public static final int text_selector_bl_unSelected_textColor=5770;
	}
	/**
	 * Style constants, covering 4022–4086 and 4558–4588 in the fields below. Dots in the style
	 * names appear as underscores in these Java identifiers.
	 */
	public static final class style {

    @StyleRes
    public static final int AlertDialog_AppCompat=4022;
    @StyleRes
    public static final int AlertDialog_AppCompat_Light=4023;
    /**
     * AlertNoActionBar (4024) comes after AlertDialog_AppCompat_Light (4023) because 'D' sorts
     * before 'N'.
     */
    @StyleRes
    public static final int AlertNoActionBar=4024;
    @StyleRes
    public static final int AnimBottom=4025;
    @StyleRes
    public static final int Animation_AppCompat_Dialog=4026;
    @StyleRes
    public static final int Animation_AppCompat_DropDownUp=4027;
    @StyleRes
    public static final int Animation_AppCompat_Tooltip=4028;
    @StyleRes
    public static final int Animation_Design_BottomSheetDialog=4029;
    /**
     * AppBaseTheme (4030) and AppTheme (4031) are separate styles with adjacent numbers.
     */
    @StyleRes
    public static final int AppBaseTheme=4030;
    @StyleRes
    public static final int AppTheme=4031;
    /**
     * BMDialog (4032) comes before every Base_ style (4033 onward) because 'M' (77) sorts before
     * 'a' (97).
     */
    @StyleRes
    public static final int BMDialog=4032;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat=4033;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light=4034;
    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog=4035;
    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp=4036;
    @StyleRes
    public static final int Base_Animation_AppCompat_Tooltip=4037;
    @StyleRes
    public static final int Base_CardView=4038;
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat=4039;
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat=4040;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat=4041;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1=4042;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2=4043;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button=4044;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption=4045;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1=4046;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2=4047;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3=4048;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4=4049;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline=4050;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse=4051;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large=4052;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse=4053;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=4054;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=4055;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium=4056;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=4057;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu=4058;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult=4059;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=4060;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=4061;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small=4062;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=4063;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead=4064;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=4065;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title=4066;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=4067;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Tooltip=4068;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=4069;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=4070;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=4071;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=4072;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=4073;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=4074;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=4075;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button=4076;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=4077;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=4078;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=4079;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=4080;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=4081;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=4082;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=4083;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=4084;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=4085;
    /**
     * 4086 ends the run of Base_ text-appearance styles that began at 4041.
     */
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=4086;
    /**
     * The Widget_MaterialComponents styles run from 4558 to 4572, followed by
     * Widget_Support_CoordinatorLayout at 4573.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_FloatingActionButton = 4558;

    @StyleRes
    public static final int Widget_MaterialComponents_NavigationView = 4559;

    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar = 4560;

    @StyleRes
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 4561;

    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout = 4562;

    @StyleRes
    public static final int Widget_MaterialComponents_TabLayout_Colored = 4563;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 4564;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 4565;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 4566;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 4567;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 4568;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 4569;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 4570;

    @StyleRes
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 4571;

    @StyleRes
    public static final int Widget_MaterialComponents_Toolbar = 4572;

    @StyleRes
    public static final int Widget_Support_CoordinatorLayout = 4573;

    /**
     * XPopupTitle (4574), __picker_mystyle (4575) and btn_blue (4576) show the ordering: 'X' (88)
     * sorts before '_' (95), which sorts before 'b' (98).
     */
    @StyleRes
    public static final int XPopupTitle = 4574;

    @StyleRes
    public static final int __picker_mystyle = 4575;

    @StyleRes
    public static final int btn_blue = 4576;

    @StyleRes
    public static final int cancel_input_bg = 4577;

    @StyleRes
    public static final int edit_input_bg = 4578;

    @StyleRes
    public static final int recovery_text_bg = 4579;

    @StyleRes
    public static final int submit_btn_blue = 4580;

    @StyleRes
    public static final int tab_select_radio_button = 4581;

    @StyleRes
    public static final int text_noclick_blue = 4582;

    @StyleRes
    public static final int text_remind_grey = 4583;

    @StyleRes
    public static final int txt_bg_909090 = 4584;

    @StyleRes
    public static final int txt_bg_FF4D4D = 4585;

    @StyleRes
    public static final int txt_bg_main_color_33 = 4586;

    @StyleRes
    public static final int umeng_socialize_popup_dialog = 4587;

    /**
     * view_white_grey is the highest style value, 4588. The styleable class starts at 4589.
     */
    @StyleRes
    public static final int view_white_grey = 4588;
	}
	/**
	 * String constants, 311 entries from 3594 to 3904, in ASCII order of name.
	 */
	public static final class string {
    /**
     * The fourteen __picker_ strings, 3594 to 3607, sort first because '_' comes before every
     * lowercase letter.
     */
    @StringRes
    public static final int __picker_all_image = 3594;

    @StringRes
    public static final int __picker_cancel = 3595;

    @StringRes
    public static final int __picker_confirm_to_delete = 3596;

    @StringRes
    public static final int __picker_delete = 3597;

    @StringRes
    public static final int __picker_deleted_a_photo = 3598;

    @StringRes
    public static final int __picker_done = 3599;

    @StringRes
    public static final int __picker_done_with_count = 3600;

    @StringRes
    public static final int __picker_image_count = 3601;

    @StringRes
    public static final int __picker_image_index = 3602;

    @StringRes
    public static final int __picker_over_max_count_tips = 3603;

    @StringRes
    public static final int __picker_preview = 3604;

    @StringRes
    public static final int __picker_title = 3605;

    @StringRes
    public static final int __picker_undo = 3606;

    @StringRes
    public static final int __picker_yes = 3607;

    /**
     * The abc_ strings run from 3608 to 3648.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 3608;

    @StringRes
    public static final int abc_action_bar_home_description_format = 3609;

    @StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 3610;

    @StringRes
    public static final int abc_action_bar_up_description = 3611;

    @StringRes
    public static final int abc_action_menu_overflow_description = 3612;

    @StringRes
    public static final int abc_action_mode_done = 3613;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 3614;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 3615;

    @StringRes
    public static final int abc_capital_off = 3616;

    @StringRes
    public static final int abc_capital_on = 3617;

    @StringRes
    public static final int abc_font_family_body_1_material = 3618;

    @StringRes
    public static final int abc_font_family_body_2_material = 3619;

    @StringRes
    public static final int abc_font_family_button_material = 3620;

    @StringRes
    public static final int abc_font_family_caption_material = 3621;

    @StringRes
    public static final int abc_font_family_display_1_material = 3622;

    @StringRes
    public static final int abc_font_family_display_2_material = 3623;

    @StringRes
    public static final int abc_font_family_display_3_material = 3624;

    @StringRes
    public static final int abc_font_family_display_4_material = 3625;

    @StringRes
    public static final int abc_font_family_headline_material = 3626;

    @StringRes
    public static final int abc_font_family_menu_material = 3627;

    @StringRes
    public static final int abc_font_family_subhead_material = 3628;

    @StringRes
    public static final int abc_font_family_title_material = 3629;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 3630;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 3631;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 3632;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 3633;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 3634;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 3635;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 3636;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 3637;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 3638;

    @StringRes
    public static final int abc_prepend_shortcut_label = 3639;

    @StringRes
    public static final int abc_search_hint = 3640;

    @StringRes
    public static final int abc_searchview_description_clear = 3641;

    @StringRes
    public static final int abc_searchview_description_query = 3642;

    @StringRes
    public static final int abc_searchview_description_search = 3643;

    @StringRes
    public static final int abc_searchview_description_submit = 3644;

    @StringRes
    public static final int abc_searchview_description_voice = 3645;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 3646;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 3647;

    @StringRes
    public static final int abc_toolbar_collapse_description = 3648;

    @StringRes
    public static final int achievement_value_details = 3649;

    @StringRes
    public static final int acount_transaction = 3650;

    @StringRes
    public static final int add_game = 3651;

    @StringRes
    public static final int already_purchased = 3652;

    @StringRes
    public static final int already_sold = 3653;

    @StringRes
    public static final int app_name = 3654;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 3655;

    @StringRes
    public static final int application_for_recycling = 3656;

    @StringRes
    public static final int apply_transaction = 3657;

    @StringRes
    public static final int at_close = 3658;

    @StringRes
    public static final int at_reminder = 3659;

    @StringRes
    public static final int at_submit = 3660;

    @StringRes
    public static final int at_trumap_reminder = 3661;

    @StringRes
    public static final int bamenbi = 3662;

    @StringRes
    public static final int binding = 3663;

    /**
     * The bm_-prefixed strings run from 3664 to 3731.
     */
    @StringRes
    public static final int bm_about_us_page = 3664;

    @StringRes
    public static final int bm_add_game_page = 3665;

    @StringRes
    public static final int bm_add_tags_page = 3666;

    @StringRes
    public static final int bm_app_update_page = 3667;

    @StringRes
    public static final int bm_archive_audit_list_page = 3668;

    @StringRes
    public static final int bm_archive_audit_page = 3669;

    @StringRes
    public static final int bm_archive_details_page = 3670;

    @StringRes
    public static final int bm_authorized_login_page = 3671;

    @StringRes
    public static final int bm_development_address_page = 3672;

    @StringRes
    public static final int bm_download_manager_page = 3673;

    @StringRes
    public static final int bm_edit_sharing_info_page = 3674;

    @StringRes
    public static final int bm_forum_drafts_page = 3675;

    @StringRes
    public static final int bm_free_activity_page = 3676;

    @StringRes
    public static final int bm_game_archive_list_page = 3677;

    @StringRes
    public static final int bm_game_comment_details_page = 3678;

    @StringRes
    public static final int bm_game_comment_post_page = 3679;

    @StringRes
    public static final int bm_game_comment_report_page = 3680;

    @StringRes
    public static final int bm_game_details_page = 3681;

    @StringRes
    public static final int bm_game_label_page = 3682;

    @StringRes
    public static final int bm_game_list_page = 3683;

    @StringRes
    public static final int bm_game_search_page = 3684;

    @StringRes
    public static final int bm_gm_game_details_page = 3685;

    @StringRes
    public static final int bm_good_game_push_page = 3686;

    @StringRes
    public static final int bm_leading_the_way_page = 3687;

    @StringRes
    public static final int bm_loading_page = 3688;

    @StringRes
    public static final int bm_main_page = 3689;

    @StringRes
    public static final int bm_message_center_page = 3690;

    @StringRes
    public static final int bm_message_page = 3691;

    @StringRes
    public static final int bm_mod_startup_page = 3692;

    @StringRes
    public static final int bm_more_game_video_page = 3693;

    @StringRes
    public static final int bm_my_forum_page = 3694;

    @StringRes
    public static final int bm_my_forum_search_page = 3695;

    @StringRes
    public static final int bm_my_play_home_page = 3696;

    @StringRes
    public static final int bm_my_short_video_home_page = 3697;

    @StringRes
    public static final int bm_new_game = 3698;

    @StringRes
    public static final int bm_open_service_page = 3699;

    @StringRes
    public static final int bm_personalized_dress_up_page = 3700;

    @StringRes
    public static final int bm_plate_list_page = 3701;

    @StringRes
    public static final int bm_play_online_page = 3702;

    @StringRes
    public static final int bm_player_archive_page = 3703;

    @StringRes
    public static final int bm_post_comment_details_page = 3704;

    @StringRes
    public static final int bm_post_complaint = 3705;

    @StringRes
    public static final int bm_post_details_page = 3706;

    @StringRes
    public static final int bm_post_reward_page = 3707;

    @StringRes
    public static final int bm_rebate_apply_resubmit_page = 3708;

    @StringRes
    public static final int bm_rebate_page = 3709;

    @StringRes
    public static final int bm_release_game_short_video_page = 3710;

    @StringRes
    public static final int bm_search_game_video_page = 3711;

    @StringRes
    public static final int bm_search_post = 3712;

    @StringRes
    public static final int bm_search_transaction_game_page = 3713;

    @StringRes
    public static final int bm_search_user_page = 3714;

    @StringRes
    public static final int bm_set_account_pw_page = 3715;

    @StringRes
    public static final int bm_shahe_valretix_page = 3716;

    @StringRes
    public static final int bm_share_archive_page = 3717;

    @StringRes
    public static final int bm_share_game_details_page = 3718;

    @StringRes
    public static final int bm_share_game_drafts_page = 3719;

    @StringRes
    public static final int bm_share_game_page = 3720;

    @StringRes
    public static final int bm_share_game_report_page = 3721;

    @StringRes
    public static final int bm_share_reward_page = 3722;

    @StringRes
    public static final int bm_short_video_details_page = 3723;

    @StringRes
    public static final int bm_short_video_revenue_page = 3724;

    @StringRes
    public static final int bm_short_video_reward_page = 3725;

    @StringRes
    public static final int bm_short_video_reward_record_page = 3726;

    @StringRes
    public static final int bm_single_video_playback_page = 3727;

    @StringRes
    public static final int bm_take_treasure_detail = 3728;

    @StringRes
    public static final int bm_thematic_details_page = 3729;

    @StringRes
    public static final int bm_to_be_released_page = 3730;

    @StringRes
    public static final int bm_upgrade_vip_page = 3731;

    @StringRes
    public static final int bottom_sheet_behavior = 3732;

    /**
     * The brvah_ strings are 3733 to 3736. The layout brvah_quick_view_load_more is R2.layout, at
     * 3460.
     */
    @StringRes
    public static final int brvah_load_complete = 3733;

    @StringRes
    public static final int brvah_load_end = 3734;

    @StringRes
    public static final int brvah_load_failed = 3735;

    @StringRes
    public static final int brvah_loading = 3736;

    @StringRes
    public static final int buy_now = 3737;

    @StringRes
    public static final int buy_trumpet_success = 3738;

    @StringRes
    public static final int buying = 3739;

    @StringRes
    public static final int cancel = 3740;

    @StringRes
    public static final int cancel_transaction = 3741;

    @StringRes
    public static final int character_counter_content_description = 3742;

    @StringRes
    public static final int character_counter_pattern = 3743;

    @StringRes
    public static final int chengjiao = 3744;

    /**
     * chice_yesorno (3745) and choice_yes (3746) are separate fields with the spellings shown.
     * Referring to a misspelled name fails at compile time rather than at run time.
     */
    @StringRes
    public static final int chice_yesorno = 3745;

    @StringRes
    public static final int choice_yes = 3746;

    @StringRes
    public static final int click_and_retry = 3747;

    @StringRes
    public static final int closed = 3748;

    @StringRes
    public static final int commodity_details = 3749;

    @StringRes
    public static final int common_detail = 3750;

    @StringRes
    public static final int confirm = 3751;

    @StringRes
    public static final int content_hint = 3752;

    @StringRes
    public static final int create = 3753;

    @StringRes
    public static final int critical_hit_rate = 3754;

    @StringRes
    public static final int current_binding = 3755;

    @StringRes
    public static final int current_price = 3756;

    @StringRes
    public static final int details_color_main_color = 3757;

    @StringRes
    public static final int details_doawload_count = 3758;

    @StringRes
    public static final int edit_tips = 3759;

    @StringRes
    public static final int editing_price = 3760;

    @StringRes
    public static final int emoji_is_search = 3761;

    @StringRes
    public static final int empty_record = 3762;

    @StringRes
    public static final int exchange_eight_coins = 3763;

    @StringRes
    public static final int expect_price_reduction_num = 3764;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 3765;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 3766;

    @StringRes
    public static final int fine = 3767;

    @StringRes
    public static final int game_choice = 3768;

    @StringRes
    public static final int game_cumulative_recharge = 3769;

    @StringRes
    public static final int game_img = 3770;

    @StringRes
    public static final int game_service = 3771;

    @StringRes
    public static final int game_service_hint = 3772;

    @StringRes
    public static final int go_to_participate = 3773;

    @StringRes
    public static final int goods_not_recommended = 3774;

    @StringRes
    public static final int has_frozen = 3775;

    @StringRes
    public static final int have_input = 3776;

    @StringRes
    public static final int have_input_sell = 3777;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 3778;

    @StringRes
    public static final int hint_twopwd = 3779;

    @StringRes
    public static final int immediate_recovery = 3780;

    @StringRes
    public static final int in_audit = 3781;

    @StringRes
    public static final int in_sale = 3782;

    @StringRes
    public static final int information_audited = 3783;

    @StringRes
    public static final int is_know = 3784;

    @StringRes
    public static final int iwant_sell = 3785;

    /**
     * This is the string kefu_hint. R2.id.kefu_hint is a different constant, 0xb15 = 2837.
     */
    @StringRes
    public static final int kefu_hint = 3786;

    @StringRes
    public static final int kefu_img = 3787;

    @StringRes
    public static final int kongjianbuzu = 3788;

    @StringRes
    public static final int load_failure = 3789;

    @StringRes
    public static final int load_more_end = 3790;

    @StringRes
    public static final int min_numberId = 3791;

    @StringRes
    public static final int minnumber_hint = 3792;

    @StringRes
    public static final int minnumber_recovery = 3793;

    @StringRes
    public static final int modify_success = 3794;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 3795;

    @StringRes
    public static final int my = 3796;

    @StringRes
    public static final int my_hint = 3797;

    @StringRes
    public static final int my_img = 3798;

    @StringRes
    public static final int my_minnumber = 3799;

    /**
     * The string my_sellaccout is 3800. The id of the same name is 0xb60 = 2912.
     */
    @StringRes
    public static final int my_sellaccout = 3800;

    @StringRes
    public static final int my_transaction = 3801;

    @StringRes
    public static final int my_trumpet = 3802;

    @StringRes
    public static final int net_work_not_connect = 3803;

    @StringRes
    public static final int network_connected_timeout = 3804;

    @StringRes
    public static final int network_err = 3805;

    @StringRes
    public static final int networkset = 3806;

    @StringRes
    public static final int new_sell = 3807;

    @StringRes
    public static final int new_take_treasure_str = 3808;

    @StringRes
    public static final int no = 3809;

    @StringRes
    public static final int no_poundage = 3810;

    @StringRes
    public static final int no_recommended = 3811;

    @StringRes
    public static final int no_service_charge = 3812;

    @StringRes
    public static final int number_img = 3813;

    @StringRes
    public static final int ok = 3814;

    @StringRes
    public static final int password_toggle_content_description = 3815;

    @StringRes
    public static final int path_password_eye = 3816;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 3817;

    @StringRes
    public static final int path_password_eye_mask_visible = 3818;

    @StringRes
    public static final int path_password_strike_through = 3819;

    /**
     * The string pay_price is 3821. R2.id.pay_price is 0xb82 = 2946.
     */
    @StringRes
    public static final int pay_allprice = 3820;

    @StringRes
    public static final int pay_price = 3821;

    @StringRes
    public static final int permission_requirements = 3822;

    @StringRes
    public static final int permission_requirements_hint = 3823;

    @StringRes
    public static final int pleas_title_size = 3824;

    @StringRes
    public static final int please_addgame = 3825;

    @StringRes
    public static final int please_game = 3826;

    @StringRes
    public static final int please_input_minnumber = 3827;

    @StringRes
    public static final int please_minnumber = 3828;

    @StringRes
    public static final int please_select_cancel_reason = 3829;

    @StringRes
    public static final int please_select_game_first = 3830;

    @StringRes
    public static final int please_sellprice = 3831;

    @StringRes
    public static final int please_shopdec_size = 3832;

    @StringRes
    public static final int please_title = 3833;

    @StringRes
    public static final int please_wait_for_review = 3834;

    @StringRes
    public static final int price_big = 3835;

    @StringRes
    public static final int price_edit_reminder = 3836;

    @StringRes
    public static final int price_limit_6_10000 = 3837;

    @StringRes
    public static final int qufu = 3838;

    @StringRes
    public static final int rationale_ask = 3839;

    @StringRes
    public static final int rationale_ask_again = 3840;

    @StringRes
    public static final int re_edit = 3841;

    @StringRes
    public static final int reason = 3842;

    @StringRes
    public static final int recommend_num_hint = 3843;

    @StringRes
    public static final int recovery_amount = 3844;

    @StringRes
    public static final int recovery_confirm = 3845;

    @StringRes
    public static final int recovery_money = 3846;

    @StringRes
    public static final int recovery_record = 3847;

    @StringRes
    public static final int recovery_success = 3848;

    @StringRes
    public static final int requesting = 3849;

    @StringRes
    public static final int resure_cover_file = 3850;

    @StringRes
    public static final int reviewing_please_wait = 3851;

    @StringRes
    public static final int role_name = 3852;

    @StringRes
    public static final int sale_price_edit_reminder = 3853;

    @StringRes
    public static final int save = 3854;

    @StringRes
    public static final int save_failed = 3855;

    @StringRes
    public static final int save_success = 3856;

    @StringRes
    public static final int search_menu_title = 3857;

    @StringRes
    public static final int select_cover_file = 3858;

    @StringRes
    public static final int select_trumpet = 3859;

    @StringRes
    public static final int sell_get = 3860;

    @StringRes
    public static final int sell_price = 3861;

    @StringRes
    public static final int servicer = 3862;

    @StringRes
    public static final int setting = 3863;

    @StringRes
    public static final int shangjia = 3864;

    @StringRes
    public static final int shop_dec = 3865;

    @StringRes
    public static final int small_account_transaction = 3866;

    @StringRes
    public static final int small_account_treasure_str = 3867;

    @StringRes
    public static final int sort_default = 3868;

    @StringRes
    public static final int sort_praise_first = 3869;

    @StringRes
    public static final int sort_price_asc = 3870;

    @StringRes
    public static final int sort_price_desc = 3871;

    @StringRes
    public static final int spring_hit_rate = 3872;

    /**
     * The srl_ strings run from 3873 to 3889. They are string ids, not the styleable srlText
     * constants: for example, srl_footer_loading is 3877, while ClassicsFooter_srlTextLoading is
     * 4922.
     */
    @StringRes
    public static final int srl_component_falsify = 3873;

    @StringRes
    public static final int srl_content_empty = 3874;

    @StringRes
    public static final int srl_footer_failed = 3875;

    @StringRes
    public static final int srl_footer_finish = 3876;

    @StringRes
    public static final int srl_footer_loading = 3877;

    @StringRes
    public static final int srl_footer_nothing = 3878;

    @StringRes
    public static final int srl_footer_pulling = 3879;

    @StringRes
    public static final int srl_footer_refreshing = 3880;

    @StringRes
    public static final int srl_footer_release = 3881;

    @StringRes
    public static final int srl_header_failed = 3882;

    @StringRes
    public static final int srl_header_finish = 3883;

    @StringRes
    public static final int srl_header_loading = 3884;

    @StringRes
    public static final int srl_header_pulling = 3885;

    @StringRes
    public static final int srl_header_refreshing = 3886;

    @StringRes
    public static final int srl_header_release = 3887;

    @StringRes
    public static final int srl_header_secondary = 3888;

    @StringRes
    public static final int srl_header_update = 3889;

    @StringRes
    public static final int status_bar_notification_info_overflow = 3890;

    @StringRes
    public static final int str_already_purchased_treasure_code_num = 3891;

    @StringRes
    public static final int str_bamen_dou_count = 3892;

    @StringRes
    public static final int str_bamendou_remaining_number = 3893;

    @StringRes
    public static final int str_bamendou_treasure_code_ratio = 3894;

    @StringRes
    public static final int str_buy_treasure_bubble_close_info = 3895;

    @StringRes
    public static final int str_buy_treasure_bubble_processing_info = 3896;

    @StringRes
    public static final int str_buy_treasure_code = 3897;

    @StringRes
    public static final int str_buy_treasure_info = 3898;

    @StringRes
    public static final int str_buy_treasure_info_not_vip_info = 3899;

    @StringRes
    public static final int str_buy_treasure_num = 3900;

    @StringRes
    public static final int str_buy_treasure_number_dialog_content = 3901;

    @StringRes
    public static final int str_caclu_rules = 3902;

    @StringRes
    public static final int str_calculation_rules = 3903;

    /**
     * str_end_time_suffix is the highest string value, 3904.
     */
    @StringRes
    public static final int str_end_time_suffix = 3904;
	}
/**
 * 这个类只是有了R里面值Id的定义，可以直接用在注解里面，
 * 不用再写一堆R文件的引用了
 * R.drawable.layout_bg 比如
 * 直接写 R2.drawable.layout_bg
 *
 */

	public static final class integer {
        /**
         * Integer constants, 3374 to 3388. This range sits between id's 3373 (zoom_image_view) and
         * layout's 3389.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 3374;
        @IntegerRes
        public static final int abc_config_activityShortDur = 3375;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 3376;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 3377;
        @IntegerRes
        public static final int cancel_button_image_alpha = 3378;
        @IntegerRes
        public static final int config_tooltipAnimTime = 3379;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 3380;
        @IntegerRes
        public static final int design_tab_indicator_anim_duration_ms = 3381;
        @IntegerRes
        public static final int hide_password_duration = 3382;
        @IntegerRes
        public static final int mtrl_btn_anim_delay_ms = 3383;
        @IntegerRes
        public static final int mtrl_btn_anim_duration_ms = 3384;
        @IntegerRes
        public static final int mtrl_chip_anim_duration = 3385;
        @IntegerRes
        public static final int mtrl_tab_indicator_anim_duration_ms = 3386;
        @IntegerRes
        public static final int show_password_duration = 3387;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 3388;
	}
	/**
	 * Layout constants, 204 entries covering 3389 to 3592.
	 */
	public static final class layout {
        /**
         * This is declared first but is not the lowest layout. The fields from here down to
         * viewpager_very_image take 3517 to 3592, and the later block takes 3389 to 3516. The two
         * blocks meet at joke_item_paychannel (3516) and this field (3517).
         */
        @LayoutRes
        public static final int joke_progress_dialog = 3517;
        @LayoutRes
        public static final int joke_prompt_dialog = 3518;
        @LayoutRes
        public static final int layout_item_goods_score_tag = 3519;
        /**
         * The layout loading is 3520. R2.id.loading is 0xb48 = 2888.
         */
        @LayoutRes
        public static final int loading = 3520;
        @LayoutRes
        public static final int loadsir_layout_empty = 3521;
        @LayoutRes
        public static final int loadsir_layout_error = 3522;
        @LayoutRes
        public static final int loadsir_layout_loading = 3523;
        @LayoutRes
        public static final int loadsir_layout_off_shelf = 3524;
        @LayoutRes
        public static final int loadsir_layout_timout = 3525;
        @LayoutRes
        public static final int lucky_number_calculation_formula_dialog = 3526;
        @LayoutRes
        public static final int mtrl_layout_snackbar = 3527;
        @LayoutRes
        public static final int mtrl_layout_snackbar_include = 3528;
        @LayoutRes
        public static final int my_transcation_layout = 3529;
        @LayoutRes
        public static final int mytrumpet_activity = 3530;
        /**
         * The notification_ layouts run from 3531 to 3546.
         */
        @LayoutRes
        public static final int notification_action = 3531;
        @LayoutRes
        public static final int notification_action_tombstone = 3532;
        @LayoutRes
        public static final int notification_media_action = 3533;
        @LayoutRes
        public static final int notification_media_cancel_action = 3534;
        @LayoutRes
        public static final int notification_template_big_media = 3535;
        @LayoutRes
        public static final int notification_template_big_media_custom = 3536;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 3537;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 3538;
        @LayoutRes
        public static final int notification_template_custom_big = 3539;
        @LayoutRes
        public static final int notification_template_icon_group = 3540;
        @LayoutRes
        public static final int notification_template_lines = 3541;
        @LayoutRes
        public static final int notification_template_lines_media = 3542;
        @LayoutRes
        public static final int notification_template_media = 3543;
        @LayoutRes
        public static final int notification_template_media_custom = 3544;
        @LayoutRes
        public static final int notification_template_part_chronometer = 3545;
        @LayoutRes
        public static final int notification_template_part_time = 3546;
        @LayoutRes
        public static final int pager_navigator_layout = 3547;
        @LayoutRes
        public static final int pager_navigator_layout_no_scroll = 3548;
        @LayoutRes
        public static final int popup_list = 3549;
        @LayoutRes
        public static final int purchase_success_head = 3550;
        @LayoutRes
        public static final int recovery_record_activity = 3551;
        @LayoutRes
        public static final int recovery_record_item = 3552;
        @LayoutRes
        public static final int select_dialog_item_material = 3553;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 3554;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 3555;
        @LayoutRes
        public static final int select_trumpet_activity = 3556;
        @LayoutRes
        public static final int select_trumpet_item = 3557;
        @LayoutRes
        public static final int small_take_treasure_list = 3558;
        @LayoutRes
        public static final int small_transaction_list = 3559;
        /**
         * These two layouts (3560, 3561) are separate from the srl_classics_ ids (3054 to 3058).
         */
        @LayoutRes
        public static final int srl_classics_footer = 3560;
        @LayoutRes
        public static final int srl_classics_header = 3561;
        @LayoutRes
        public static final int successful_sale_head = 3562;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 3563;
        @LayoutRes
        public static final int take_treasure_detail_activity_layout = 3564;
        @LayoutRes
        public static final int take_treasure_list_close_or_open_item = 3565;
        @LayoutRes
        public static final int take_treasure_list_header = 3566;
        @LayoutRes
        public static final int take_treasure_list_waiting_item = 3567;
        @LayoutRes
        public static final int tooltip = 3568;
        @LayoutRes
        public static final int transaction_bubble_layout = 3569;
        @LayoutRes
        public static final int transaction_closed_head = 3570;
        @LayoutRes
        public static final int transaction_details_activity = 3571;
        @LayoutRes
        public static final int transaction_record_activity = 3572;
        @LayoutRes
        public static final int treasure_detail_account_info_part_layout = 3573;
        @LayoutRes
        public static final int treasure_detail_img_banner = 3574;
        @LayoutRes
        public static final int treasure_detail_treasure_info_layout = 3575;
        @LayoutRes
        public static final int treasure_record_list_fragment = 3576;
        @LayoutRes
        public static final int treasure_record_list_item = 3577;
        @LayoutRes
        public static final int treasure_user_record_item = 3578;
        @LayoutRes
        public static final int trumpet_recovery_activity = 3579;
        @LayoutRes
        public static final int umeng_socialize_oauth_dialog = 3580;
        @LayoutRes
        public static final int umeng_socialize_share = 3581;
        @LayoutRes
        public static final int view_action_bar = 3582;
        @LayoutRes
        public static final int view_base64_progress_button = 3583;
        @LayoutRes
        public static final int view_default_page_comemnt_no_data = 3584;
        @LayoutRes
        public static final int view_default_page_load_failure = 3585;
        @LayoutRes
        public static final int view_default_page_loading = 3586;
        @LayoutRes
        public static final int view_default_page_net_work_error = 3587;
        @LayoutRes
        public static final int view_default_page_no_data = 3588;
        @LayoutRes
        public static final int view_dialog_bottom = 3589;
        @LayoutRes
        public static final int view_mod_action_bar = 3590;
        @LayoutRes
        public static final int view_toast = 3591;
        /**
         * viewpager_very_image is the highest layout value, 3592.
         */
        @LayoutRes
        public static final int viewpager_very_image = 3592;

        /**
         * The seven __picker_ layouts, 3389 to 3395, are the lowest layout numbers even though
         * they are declared after the 3517 block.
         */
        @LayoutRes
        public static final int __picker_activity_photo_pager = 3389;
        @LayoutRes
        public static final int __picker_activity_photo_picker = 3390;
        @LayoutRes
        public static final int __picker_fragment_photo_picker = 3391;
        @LayoutRes
        public static final int __picker_item_directory = 3392;
        @LayoutRes
        public static final int __picker_item_photo = 3393;
        @LayoutRes
        public static final int __picker_picker_fragment_image_pager = 3394;
        @LayoutRes
        public static final int __picker_picker_item_pager = 3395;

        /**
         * The _xpopup_ layouts run from 3396 to 3407. _xpopup_divider here (3404) is not
         * R2.id.xpopup_divider (3372), which has no leading underscore.
         */
        @LayoutRes
        public static final int _xpopup_adapter_text = 3396;
        @LayoutRes
        public static final int _xpopup_attach_impl_list = 3397;
        @LayoutRes
        public static final int _xpopup_attach_popup_view = 3398;
        @LayoutRes
        public static final int _xpopup_bottom_popup_view = 3399;
        @LayoutRes
        public static final int _xpopup_center_impl_confirm = 3400;
        @LayoutRes
        public static final int _xpopup_center_impl_list = 3401;
        @LayoutRes
        public static final int _xpopup_center_impl_loading = 3402;
        @LayoutRes
        public static final int _xpopup_center_popup_view = 3403;
        @LayoutRes
        public static final int _xpopup_divider = 3404;
        @LayoutRes
        public static final int _xpopup_drawer_popup_view = 3405;
        @LayoutRes
        public static final int _xpopup_image_viewer_popup_view = 3406;
        @LayoutRes
        public static final int _xpopup_part_shadow_popup_view = 3407;

        /**
         * The abc_ layouts take 29 numbers, 3408 to 3436.
         */
        @LayoutRes
        public static final int abc_action_bar_title_item = 3408;
        @LayoutRes
        public static final int abc_action_bar_up_container = 3409;
        @LayoutRes
        public static final int abc_action_bar_view_list_nav_layout = 3410;
        @LayoutRes
        public static final int abc_action_menu_item_layout = 3411;
        @LayoutRes
        public static final int abc_action_menu_layout = 3412;
        @LayoutRes
        public static final int abc_action_mode_bar = 3413;
        @LayoutRes
        public static final int abc_action_mode_close_item_material = 3414;
        @LayoutRes
        public static final int abc_activity_chooser_view = 3415;
        @LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3416;
        @LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3417;
        @LayoutRes
        public static final int abc_alert_dialog_material = 3418;
        @LayoutRes
        public static final int abc_alert_dialog_title_material = 3419;
        @LayoutRes
        public static final int abc_cascading_menu_item_layout = 3420;
        @LayoutRes
        public static final int abc_dialog_title_material = 3421;
        @LayoutRes
        public static final int abc_expanded_menu_layout = 3422;
        @LayoutRes
        public static final int abc_list_menu_item_checkbox = 3423;
        @LayoutRes
        public static final int abc_list_menu_item_icon = 3424;
        @LayoutRes
        public static final int abc_list_menu_item_layout = 3425;
        @LayoutRes
        public static final int abc_list_menu_item_radio = 3426;
        @LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3427;
        @LayoutRes
        public static final int abc_popup_menu_item_layout = 3428;
        @LayoutRes
        public static final int abc_screen_content_include = 3429;
        @LayoutRes
        public static final int abc_screen_simple = 3430;
        @LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3431;
        @LayoutRes
        public static final int abc_screen_toolbar = 3432;
        @LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3433;
        @LayoutRes
        public static final int abc_search_view = 3434;
        @LayoutRes
        public static final int abc_select_dialog_material = 3435;
        @LayoutRes
        public static final int abc_tooltip = 3436;

        @LayoutRes
        public static final int activity_bm_big_image = 3437;
        @LayoutRes
        public static final int activity_game_search = 3438;
        @LayoutRes
        public static final int activity_view_big_image = 3439;
        @LayoutRes
        public static final int adapter_item_search = 3440;
        @LayoutRes
        public static final int adapter_one_mytrumpet = 3441;
        @LayoutRes
        public static final int adapter_popup_list = 3442;
        @LayoutRes
        public static final int adapter_popup_text = 3443;
        @LayoutRes
        public static final int adapter_transaction = 3444;
        @LayoutRes
        public static final int adapter_two_mytrumpet = 3445;
        @LayoutRes
        public static final int add_game_activity = 3446;
        @LayoutRes
        public static final int add_game_item = 3447;
        @LayoutRes
        public static final int already_purchased_fragment = 3448;
        @LayoutRes
        public static final int already_purchased_item = 3449;
        @LayoutRes
        public static final int already_sold_fragment = 3450;
        @LayoutRes
        public static final int app_info_item = 3451;
        @LayoutRes
        public static final int atjoke_item_paychannel = 3452;
        @LayoutRes
        public static final int bm_dialog_phone_number_check = 3453;
        @LayoutRes
        public static final int bm_fragment_transaction = 3454;
        /**
         * The blank line below has no effect. bm_item_appicon (3456) follows bm_item_app_bigicon
         * (3455) because '_' (95) sorts before 'i' (105).
         */
        @LayoutRes
        public static final int bm_item_app_bigicon = 3455;

        @LayoutRes
        public static final int bm_item_appicon = 3456;
        @LayoutRes
        public static final int bm_timer_dialog = 3457;
        @LayoutRes
        public static final int bm_view_progress_button = 3458;
        @LayoutRes
        public static final int bm_view_progress_newbutton = 3459;
        @LayoutRes
        public static final int brvah_quick_view_load_more = 3460;
        @LayoutRes
        public static final int buy_now_activity = 3461;
        @LayoutRes
        public static final int buy_treasure_code_dialog = 3462;
        @LayoutRes
        public static final int cancel_transaction_item = 3463;
        @LayoutRes
        public static final int cancel_transaction_pop = 3464;
        @LayoutRes
        public static final int closed_fragment = 3465;
        @LayoutRes
        public static final int commodity_details_activity = 3466;
        @LayoutRes
        public static final int commodity_details_head = 3467;
        @LayoutRes
        public static final int commodity_head_item = 3468;
        @LayoutRes
        public static final int custom_dialog = 3469;
        @LayoutRes
        public static final int custom_load_more = 3470;
        @LayoutRes
        public static final int design_bottom_navigation_item = 3471;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 3472;
        @LayoutRes
        public static final int design_layout_snackbar = 3473;
        @LayoutRes
        public static final int design_layout_snackbar_include = 3474;
        @LayoutRes
        public static final int design_layout_tab_icon = 3475;
        @LayoutRes
        public static final int design_layout_tab_text = 3476;
        /**
         * The layout design_menu_item_action_area (3477) shares its name with
         * R2.id.design_menu_item_action_area, 0xa7f = 2687.
         */
        @LayoutRes
        public static final int design_menu_item_action_area = 3477;
        @LayoutRes
        public static final int design_navigation_item = 3478;
        @LayoutRes
        public static final int design_navigation_item_header = 3479;
        @LayoutRes
        public static final int design_navigation_item_separator = 3480;
        @LayoutRes
        public static final int design_navigation_item_subheader = 3481;
        @LayoutRes
        public static final int design_navigation_menu = 3482;
        @LayoutRes
        public static final int design_navigation_menu_item = 3483;
        @LayoutRes
        public static final int design_text_input_password_icon = 3484;
        @LayoutRes
        public static final int dialog_abnormal_welfare = 3485;
        @LayoutRes
        public static final int dialog_already_purchased = 3486;
        @LayoutRes
        public static final int dialog_buy_template = 3487;
        @LayoutRes
        public static final int dialog_cloud_file_explain = 3488;
        @LayoutRes
        public static final int dialog_common_template = 3489;
        @LayoutRes
        public static final int dialog_file_examine = 3490;
        @LayoutRes
        public static final int dialog_goods_score = 3491;
        @LayoutRes
        public static final int dialog_google_update = 3492;
        @LayoutRes
        public static final int dialog_install_app_tips = 3493;
        /**
         * The layout dialog_notes is 3494. The id dialog_notes is 0xa89 = 2697.
         */
        @LayoutRes
        public static final int dialog_notes = 3494;
        @LayoutRes
        public static final int dialog_price_reminder = 3495;
        @LayoutRes
        public static final int dialog_privacy_policy = 3496;
        @LayoutRes
        public static final int dialog_progress = 3497;
        @LayoutRes
        public static final int dialog_real_authentication = 3498;
        @LayoutRes
        public static final int dialog_real_authentication_post = 3499;
        @LayoutRes
        public static final int dialog_receive_achievements = 3500;
        @LayoutRes
        public static final int dialog_show_tip = 3501;
        @LayoutRes
        public static final int dialog_sort_transaction = 3502;
        @LayoutRes
        public static final int dialog_task_reward_video = 3503;
        @LayoutRes
        public static final int dialog_treasure_winnner_msg = 3504;
        @LayoutRes
        public static final int dialog_upgrade_vip = 3505;
        @LayoutRes
        public static final int dialog_user_password = 3506;
        @LayoutRes
        public static final int editing_price_pop = 3507;
        @LayoutRes
        public static final int forum_default_show = 3508;
        @LayoutRes
        public static final int forum_item_icon = 3509;
        @LayoutRes
        public static final int in_audit_fragment = 3510;
        @LayoutRes
        public static final int in_sale_fragment = 3511;
        @LayoutRes
        public static final int in_sale_item = 3512;
        @LayoutRes
        public static final int include_search_head = 3513;
        @LayoutRes
        public static final int iwant_sell_activity = 3514;
        @LayoutRes
        public static final int joke_activity_pay = 3515;
        /**
         * joke_item_paychannel (3516) is a different layout from atjoke_item_paychannel (3452).
         */
        @LayoutRes
        public static final int joke_item_paychannel = 3516;

	}

	/**
	 * Id constants in four runs: 5771–5789 (declared first), then 2538–2636 in decimal, 2637–3010
	 * in hex, and 3011–3373 in decimal again.
	 */
	public static final class id {
        /**
         * all_price (5771) and allPrice (2607) are distinct ids. Which one a lookup uses depends
         * on the exact spelling written.
         */
        @IdRes
        public static final int all_price = 5771;
        @IdRes
        public static final int btn_buy_layout = 5772;
        @IdRes
        public static final int btn_edit_price = 5773;
        @IdRes
        public static final int img_choice = 5774;
        @IdRes
        public static final int linear_successful_sale = 5775;
        @IdRes
        public static final int linear_transaction_closed = 5776;
        @IdRes
        public static final int ll_information_state = 5777;
        /**
         * pay_recycle_view (5778) and pay_recycleView (0xb83 = 2947) are two ids that differ only
         * in style of name.
         */
        @IdRes
        public static final int pay_recycle_view = 5778;
        @IdRes
        public static final int purchase_amount = 5779;
        /**
         * recycler_view (5780) and recyclerView (0xba8 = 2984) are different ids, as are
         * refresh_layout (5781) and refreshLayout (0xba9 = 2985).
         */
        @IdRes
        public static final int recycler_view = 5780;
        @IdRes
        public static final int refresh_layout = 5781;
        /**
         * transaction_img_list (5782) is not transaction_imgList (3110).
         */
        @IdRes
        public static final int transaction_img_list = 5782;
        @IdRes
        public static final int tv_game_name_many = 5783;
        @IdRes
        public static final int tv_game_server_name_many = 5784;
        @IdRes
        public static final int tv_get_rental_count = 5785;
        @IdRes
        public static final int tv_order = 5786;
        /**
         * tv_order_no (5787) and tv_orderNo (3235) are separate ids.
         */
        @IdRes
        public static final int tv_order_no = 5787;
        @IdRes
        public static final int tv_recommend = 5788;
        /**
         * tv_wait_time is 5789, the highest value anywhere in R2.
         */
        @IdRes
        public static final int tv_wait_time = 5789;
        /**
         * BaseQuickAdapter_databinding_support is 2538, the lowest id. Capitalised names such as
         * FixedBehind and Translate follow it before any lowercase name.
         */
        @IdRes
        public static final int BaseQuickAdapter_databinding_support = 2538;
        @IdRes
        public static final int BaseQuickAdapter_dragging_support = 2539;
        @IdRes
        public static final int BaseQuickAdapter_swiping_support = 2540;
        @IdRes
        public static final int BaseQuickAdapter_viewholder_support = 2541;
        /**
         * FixedBehind (2542) through Translate (2546) sort ahead of
         * accessibility_action_clickable_span (2547) because capital letters come before
         * lowercase.
         */
        @IdRes
        public static final int FixedBehind = 2542;
        @IdRes
        public static final int FixedFront = 2543;
        @IdRes
        public static final int MatchLayout = 2544;
        @IdRes
        public static final int Scale = 2545;
        @IdRes
        public static final int Translate = 2546;
        @IdRes
        public static final int accessibility_action_clickable_span = 2547;
        /**
         * The custom action numbers sort as text. action_1 is 2549, action_10 is 2550 and action_2
         * is 2560, so action n equals 2548 plus n only for n of 0 and 1.
         */
        @IdRes
        public static final int accessibility_custom_action_0 = 2548;
        @IdRes
        public static final int accessibility_custom_action_1 = 2549;
        @IdRes
        public static final int accessibility_custom_action_10 = 2550;
        @IdRes
        public static final int accessibility_custom_action_11 = 2551;
        @IdRes
        public static final int accessibility_custom_action_12 = 2552;
        @IdRes
        public static final int accessibility_custom_action_13 = 2553;
        @IdRes
        public static final int accessibility_custom_action_14 = 2554;
        @IdRes
        public static final int accessibility_custom_action_15 = 2555;
        @IdRes
        public static final int accessibility_custom_action_16 = 2556;
        @IdRes
        public static final int accessibility_custom_action_17 = 2557;
        @IdRes
        public static final int accessibility_custom_action_18 = 2558;
        @IdRes
        public static final int accessibility_custom_action_19 = 2559;
        @IdRes
        public static final int accessibility_custom_action_2 = 2560;
        @IdRes
        public static final int accessibility_custom_action_20 = 2561;
        @IdRes
        public static final int accessibility_custom_action_21 = 2562;
        @IdRes
        public static final int accessibility_custom_action_22 = 2563;
        @IdRes
        public static final int accessibility_custom_action_23 = 2564;
        @IdRes
        public static final int accessibility_custom_action_24 = 2565;
        @IdRes
        public static final int accessibility_custom_action_25 = 2566;
        @IdRes
        public static final int accessibility_custom_action_26 = 2567;
        @IdRes
        public static final int accessibility_custom_action_27 = 2568;
        @IdRes
        public static final int accessibility_custom_action_28 = 2569;
        @IdRes
        public static final int accessibility_custom_action_29 = 2570;
        @IdRes
        public static final int accessibility_custom_action_3 = 2571;
        @IdRes
        public static final int accessibility_custom_action_30 = 2572;
        @IdRes
        public static final int accessibility_custom_action_31 = 2573;
        @IdRes
        public static final int accessibility_custom_action_4 = 2574;
        @IdRes
        public static final int accessibility_custom_action_5 = 2575;
        @IdRes
        public static final int accessibility_custom_action_6 = 2576;
        @IdRes
        public static final int accessibility_custom_action_7 = 2577;
        @IdRes
        public static final int accessibility_custom_action_8 = 2578;
        @IdRes
        public static final int accessibility_custom_action_9 = 2579;
        @IdRes
        public static final int account_info_layout = 2580;
        /**
         * action0 (2581), actionBar (2582) and action_bar (2583) are consecutive because '0' (48)
         * < 'B' (66) < '_' (95).
         */
        @IdRes
        public static final int action0 = 2581;
        @IdRes
        public static final int actionBar = 2582;
        @IdRes
        public static final int action_bar = 2583;
        @IdRes
        public static final int action_bar_activity_content = 2584;
        @IdRes
        public static final int action_bar_container = 2585;
        @IdRes
        public static final int action_bar_root = 2586;
        @IdRes
        public static final int action_bar_spinner = 2587;
        @IdRes
        public static final int action_bar_subtitle = 2588;
        @IdRes
        public static final int action_bar_title = 2589;
        @IdRes
        public static final int action_container = 2590;
        @IdRes
        public static final int action_context_bar = 2591;
        @IdRes
        public static final int action_divider = 2592;
        @IdRes
        public static final int action_image = 2593;
        @IdRes
        public static final int action_menu_divider = 2594;
        @IdRes
        public static final int action_menu_presenter = 2595;
        @IdRes
        public static final int action_mode_bar = 2596;
        @IdRes
        public static final int action_mode_bar_stub = 2597;
        @IdRes
        public static final int action_mode_close_button = 2598;
        @IdRes
        public static final int action_text = 2599;
        @IdRes
        public static final int actions = 2600;
        @IdRes
        public static final int activity_chooser_view_content = 2601;
        @IdRes
        public static final int adapter_line = 2602;
        @IdRes
        public static final int add = 2603;
        @IdRes
        public static final int alertTitle = 2604;
        @IdRes
        public static final int alignBounds = 2605;
        @IdRes
        public static final int alignMargins = 2606;
        /**
         * allPrice (2607) is not all_price (5771).
         */
        @IdRes
        public static final int allPrice = 2607;
        @IdRes
        public static final int always = 2608;
        @IdRes
        public static final int app_buttom_icon = 2609;
        @IdRes
        public static final int app_icon = 2610;
        @IdRes
        public static final int app_left_icon = 2611;
        @IdRes
        public static final int app_right_icon = 2612;
        @IdRes
        public static final int app_top_icon = 2613;
        @IdRes
        public static final int appbarlayout = 2614;
        @IdRes
        public static final int appinfoLayout = 2615;
        @IdRes
        public static final int apps_dialog = 2616;
        @IdRes
        public static final int apps_sideBar = 2617;
        @IdRes
        public static final int async = 2618;
        @IdRes
        public static final int at_fragment_redPoint = 2619;
        @IdRes
        public static final int at_transaction_details = 2620;
        @IdRes
        public static final int at_user_icon = 2621;
        @IdRes
        public static final int attachPopupContainer = 2622;
        @IdRes
        public static final int auto = 2623;
        @IdRes
        public static final int automatic = 2624;
        @IdRes
        public static final int backImg = 2625;
        @IdRes
        public static final int backLayout = 2626;
        @IdRes
        public static final int beginning = 2627;
        @IdRes
        public static final int bind_number = 2628;
        @IdRes
        public static final int blocking = 2629;
        @IdRes
        public static final int bm_image_logo = 2630;
        @IdRes
        public static final int bm_pay_order_amount = 2631;
        @IdRes
        public static final int bottom = 2632;
        @IdRes
        public static final int bottomPopupContainer = 2633;
        @IdRes
        public static final int btn_applying_for_recycling = 2634;
        @IdRes
        public static final int btn_audit_status = 2635;
        /**
         * btn_buy ends the first decimal run at 2636. The next field, btn_cancel, is written
         * 0xa4d, which is 2560 + 64 + 13 = 2637, so the sequence continues unbroken.
         */
        @IdRes
        public static final int btn_buy = 2636;
    /**
     * 控件 ID
     */
        @IdRes
        public static final int btn_cancel=0xa4d;
        /**
         * 0xa4e = 2638. The hex literals from here on are ordinary ints and continue one by one
         * from 2637.
         */
        @IdRes
        public static final int btn_check_verify_code=0xa4e;
        @IdRes
        public static final int btn_close=0xa4f;
        @IdRes
        public static final int btn_edit_input=0xa50;
        @IdRes
        public static final int btn_get_verify_code=0xa51;
        @IdRes
        public static final int btn_kefuimg=0xa52;
        @IdRes
        public static final int btn_myimg=0xa53;
        @IdRes
        public static final int btn_preview=0xa54;
        @IdRes
        public static final int btn_real_cardId=0xa55;
        @IdRes
        public static final int btn_submit=0xa56;
        @IdRes
        public static final int btn_treasure=0xa57;
        @IdRes
        public static final int btn_well=0xa58;
        @IdRes
        public static final int btu_real_weChat=0xa59;
        @IdRes
        public static final int button=0xa5a;
        @IdRes
        public static final int buttonPanel=0xa5b;
        @IdRes
        public static final int cancel_action=0xa5c;
        /**
         * cardViewImage (0xa5d = 2653), card_view (0xa5e = 2654) and cardviewImage (0xa5f = 2655)
         * differ only in case or underscores, yet are three separate ids.
         */
        @IdRes
        public static final int cardViewImage=0xa5d;
        @IdRes
        public static final int card_view=0xa5e;
        @IdRes
        public static final int cardviewImage=0xa5f;
        @IdRes
        public static final int cb_nomore=0xa60;
        @IdRes
        public static final int cb_report=0xa61;
        @IdRes
        public static final int center=0xa62;
        @IdRes
        public static final int centerPopupContainer=0xa63;
        @IdRes
        public static final int center_guidline=0xa64;
        @IdRes
        public static final int check_view=0xa65;
        @IdRes
        public static final int checkbox=0xa66;
        @IdRes
        public static final int checkboxLayout=0xa67;
        @IdRes
        public static final int checked=0xa68;
        @IdRes
        public static final int choice_game=0xa69;
        @IdRes
        public static final int choice_game_img=0xa6a;
        @IdRes
        public static final int choice_gameminnumber=0xa6b;
        @IdRes
        public static final int chronometer=0xa6c;
        /**
         * The spaces around '=' on this line are formatting only.
         */
        @IdRes
        public static final int close_makeup_jump_page_container = 0xa6d;
        @IdRes
        public static final int collapseActionView=0xa6e;
        @IdRes
        public static final int contact_customer=0xa6f;
        @IdRes
        public static final int container=0xa70;
        /**
         * R2.id.content is 0xa71 = 2673. R2.attr.content is 347.
         */
        @IdRes
        public static final int content=0xa71;
        @IdRes
        public static final int contentPanel=0xa72;
        @IdRes
        public static final int contentlayout=0xa73;
        @IdRes
        public static final int coordinator=0xa74;
        @IdRes
        public static final int coordinatorLayout=0xa75;
        @IdRes
        public static final int cover=0xa76;
        @IdRes
        public static final int custom=0xa77;
        @IdRes
        public static final int customPanel=0xa78;
        @IdRes
        public static final int cv_image_layout=0xa79;
        @IdRes
        public static final int dataBinding=0xa7a;
        @IdRes
        public static final int decor_content_parent=0xa7b;
        @IdRes
        public static final int default_activity_button=0xa7c;
        @IdRes
        public static final int delete=0xa7d;
        @IdRes
        public static final int design_bottom_sheet=0xa7e;
        /**
         * 0xa7f = 2560 + 127 = 2687. This id has the same name as the layout
         * design_menu_item_action_area (3477).
         */
        @IdRes
        public static final int design_menu_item_action_area=0xa7f;
        @IdRes
        public static final int design_menu_item_action_area_stub=0xa80;
        @IdRes
        public static final int design_menu_item_text=0xa81;
        @IdRes
        public static final int design_navigation_view=0xa82;
        @IdRes
        public static final int detail_recyclerview=0xa83;
        @IdRes
        public static final int dialog_btn=0xa84;
        @IdRes
        public static final int dialog_button=0xa85;
        @IdRes
        public static final int dialog_check_tv=0xa86;
        @IdRes
        public static final int dialog_img=0xa87;
        @IdRes
        public static final int dialog_intro=0xa88;
        /**
         * 0xa89 = 2697. This id shares the name dialog_notes with a layout numbered 3494.
         */
        @IdRes
        public static final int dialog_notes=0xa89;
        @IdRes
        public static final int dialog_select=0xa8a;
        @IdRes
        public static final int dialog_title=0xa8b;
        @IdRes
        public static final int dialog_tv_four=0xa8c;
        @IdRes
        public static final int dialog_tv_one=0xa8d;
        @IdRes
        public static final int dialog_tv_three=0xa8e;
        @IdRes
        public static final int dialog_tv_two=0xa8f;
        @IdRes
        public static final int disableHome=0xa90;
        @IdRes
        public static final int divider=0xa91;
        @IdRes
        public static final int division_part_layout=0xa92;
        /**
         * down_statusbarutil_fake_status_bar_view (0xa93 = 2707) is not
         * statusbarutil_fake_status_bar_view (3063).
         */
        @IdRes
        public static final int down_statusbarutil_fake_status_bar_view=0xa93;
        @IdRes
        public static final int down_statusbarutil_translucent_view=0xa94;
        @IdRes
        public static final int drawerContentContainer=0xa95;
        @IdRes
        public static final int drawerLayout=0xa96;
        @IdRes
        public static final int edit_query=0xa97;
        @IdRes
        public static final int edt_buy_num=0xa98;
        @IdRes
        public static final int empty_root=0xa99;
        @IdRes
        public static final int end=0xa9a;
        @IdRes
        public static final int endTime=0xa9b;
        @IdRes
        public static final int end_padder=0xa9c;
        @IdRes
        public static final int et_add_game_search=0xa9d;
        @IdRes
        public static final int et_examine_explain=0xa9e;
        @IdRes
        public static final int et_input=0xa9f;
        @IdRes
        public static final int et_price=0xaa0;
        @IdRes
        public static final int et_verify_code=0xaa1;
        @IdRes
        public static final int expand=0xaa2;
        @IdRes
        public static final int expand_activities_button=0xaa3;
        @IdRes
        public static final int expanded_menu=0xaa4;
        @IdRes
        public static final int fill=0xaa5;
        @IdRes
        public static final int filled=0xaa6;
        @IdRes
        public static final int fixed=0xaa7;
        @IdRes
        public static final int fl_dialog_reward_double_take=0xaa8;
        @IdRes
        public static final int fl_treasure_header = 0xaa9;
        @IdRes
        public static final int flowlinelayout=0xaaa;
        @IdRes
        public static final int forever=0xaab;
        @IdRes
        public static final int framelayout=0xaac;
        @IdRes
        public static final int gameName=0xaad;
        @IdRes
        public static final int ghost_view=0xaae;
        @IdRes
        public static final int glide_custom_view_target_tag=0xaaf;
        @IdRes
        public static final int gone=0xab0;
        @IdRes
        public static final int group_divider=0xab1;
        @IdRes
        public static final int hardware=0xab2;
        @IdRes
        public static final int head_img_winner=0xab3;
        @IdRes
        public static final int historyLayout=0xab4;
        @IdRes
        public static final int home=0xab5;
        @IdRes
        public static final int homeAsUp=0xab6;
        @IdRes
        public static final int horizontal=0xab7;
        @IdRes
        public static final int ib_cloud_file_examine = 0xab8;
        @IdRes
        public static final int ib_mod_more = 0xab9;
        @IdRes
        public static final int icon=0xaba;
        @IdRes
        public static final int icon_belong_game=0xabb;
        @IdRes
        public static final int icon_group=0xabc;
        @IdRes
        public static final int icon_search_close=0xabd;
        /**
         * The id_ names take 0xabe to 0xae0, which is 2750 to 2784.
         */
        @IdRes
        public static final int id_bab_activity_actionBar=0xabe;
        @IdRes
        public static final int id_btn_progressButton_button=0xabf;
        @IdRes
        public static final int id_cb_dialog_installAppTips_noMore=0xac0;
        @IdRes
        public static final int id_check_box_actionBar_rightCb=0xac1;
        @IdRes
        public static final int id_cpb_dialog_progress_progress=0xac2;
        @IdRes
        public static final int id_dbv_dialog_installAppTips_bottomView=0xac3;
        @IdRes
        public static final int id_fragment_magicIndicator=0xac4;
        @IdRes
        public static final int id_ib_include_viewSearch_back=0xac5;
        @IdRes
        public static final int id_ib_include_viewSearch_inputKey=0xac6;
        @IdRes
        public static final int id_ib_view_actionBar_back=0xac7;
        @IdRes
        public static final int id_iv_have_download = 0xac8;
        @IdRes
        public static final int id_iv_homepageDetail_headerView_appName=0xac9;
        @IdRes
        public static final int id_iv_homepageDetail_headerView_down=0xaca;
        @IdRes
        public static final int id_iv_homepageDetail_headerView_icon=0xacb;
        @IdRes
        public static final int id_ll_dialog_onekeyRegister_container=0xacc;
        @IdRes
        public static final int id_pb_progressButton_progressBar=0xacd;
        @IdRes
        public static final int id_rl_view_actionBar_container=0xace;
        @IdRes
        public static final int id_set_show_message=0xacf;
        @IdRes
        public static final int id_tv_defaultPage_loadFailure_reTry=0xad0;
        @IdRes
        public static final int id_tv_defaultPage_noConnectNetwork_reTry=0xad1;
        @IdRes
        public static final int id_tv_detail_exceptionMsg=0xad2;
        @IdRes
        public static final int id_tv_dialog_common_bottomRightButton=0xad3;
        @IdRes
        public static final int id_tv_dialog_common_content=0xad4;
        @IdRes
        public static final int id_tv_dialog_common_title=0xad5;
        @IdRes
        public static final int id_tv_dialog_installAppTips_showTips=0xad6;
        @IdRes
        public static final int id_tv_dialog_progress_tips=0xad7;
        @IdRes
        public static final int id_tv_toast_networkErr_content=0xad8;
        @IdRes
        public static final int id_tv_view_actionBar_leftTitle=0xad9;
        @IdRes
        public static final int id_tv_view_actionBar_middleTitle=0xada;
        @IdRes
        public static final int id_tv_view_actionBar_rightBtn=0xadb;
        @IdRes
        public static final int id_tv_view_actionBar_rightBtn2=0xadc;
        @IdRes
        public static final int id_tv_view_actionBar_rightTitle=0xadd;
        @IdRes
        public static final int id_tv_view_dialogBottom_leftButton=0xade;
        @IdRes
        public static final int id_tv_view_dialogBottom_rightButton=0xadf;
        @IdRes
        public static final int id_vp_fragmentContainer=0xae0;
        @IdRes
        public static final int ifRoom=0xae1;
        @IdRes
        public static final int image=0xae2;
        @IdRes
        public static final int img=0xae3;
        @IdRes
        public static final int imgChoice=0xae4;
        @IdRes
        public static final int img_goods=0xae5;
        @IdRes
        public static final int img_winner_header=0xae6;
        @IdRes
        public static final int img_winner_header_layout=0xae7;
        @IdRes
        public static final int indicator_container=0xae8;
        @IdRes
        public static final int info=0xae9;
        @IdRes
        public static final int input_price=0xaea;
        @IdRes
        public static final int input_service_number=0xaeb;
        @IdRes
        public static final int invisible=0xaec;
        @IdRes
        public static final int italic=0xaed;
        @IdRes
        public static final int item_app_icon=0xaee;
        @IdRes
        public static final int item_app_name=0xaef;
        @IdRes
        public static final int item_app_tag=0xaf0;
        @IdRes
        public static final int item_app_tag_llt=0xaf1;
        @IdRes
        public static final int item_myaccout=0xaf2;
        @IdRes
        public static final int item_touch_helper_previous_elevation=0xaf3;
        @IdRes
        public static final int item_xiajia=0xaf4;
        @IdRes
        public static final int iv_buy_card=0xaf5;
        @IdRes
        public static final int iv_cancel_recharge=0xaf6;
        @IdRes
        public static final int iv_close=0xaf7;
        @IdRes
        public static final int iv_cumulative_recharge=0xaf8;
        @IdRes
        public static final int iv_delete_search=0xaf9;
        @IdRes
        public static final int iv_dialog_back=0xafa;
        @IdRes
        public static final int iv_dialog_reward_bean=0xafb;
        @IdRes
        public static final int iv_dialog_reward_close=0xafc;
        @IdRes
        public static final int iv_dir_cover=0xafd;
        @IdRes
        public static final int iv_edit_price=0xafe;
        @IdRes
        public static final int iv_game_icon=0xaff;
        @IdRes
        public static final int iv_get_achievements_success=0xb00;
        @IdRes
        public static final int iv_goods_score_close=0xb01;
        @IdRes
        public static final int iv_head_icon=0xb02;
        @IdRes
        public static final int iv_image=0xb03;
        @IdRes
        public static final int iv_pager=0xb04;
        @IdRes
        public static final int iv_photo=0xb05;
        @IdRes
        public static final int iv_question=0xb06;
        @IdRes
        public static final int iv_recharge=0xb07;
        @IdRes
        public static final int iv_search_clear=0xb08;
        @IdRes
        public static final int iv_select_trumpet=0xb09;
        @IdRes
        public static final int iv_success=0xb0a;
        @IdRes
        public static final int iv_unread_tag=0xb0b;
        @IdRes
        public static final int iv_upgrade_vip_now=0xb0c;
        @IdRes
        public static final int iv_user_icon=0xb0d;
        @IdRes
        public static final int iwantsellparent=0xb0e;
        @IdRes
        public static final int joke_item_pay_discount=0xb0f;
        @IdRes
        public static final int joke_item_pay_icon=0xb10;
        @IdRes
        public static final int joke_item_pay_name=0xb11;
        @IdRes
        public static final int joke_pay_back=0xb12;
        @IdRes
        public static final int joke_pay_linear=0xb13;
        @IdRes
        public static final int joke_pay_listView=0xb14;
        /**
         * The id kefu_hint is 0xb15 = 2837. The string kefu_hint is 3786.
         */
        @IdRes
        public static final int kefu_hint=0xb15;
        @IdRes
        public static final int labeled=0xb16;
        @IdRes
        public static final int largeLabel=0xb17;
        @IdRes
        public static final int layout_all_participation_records=0xb18;
        @IdRes
        public static final int layout_card_info=0xb19;
        @IdRes
        public static final int layout_select=0xb1a;
        @IdRes
        public static final int layout_tab=0xb1b;
        @IdRes
        public static final int layout_treasure_code=0xb1c;
        @IdRes
        public static final int layout_treasure_count_down=0xb1d;
        @IdRes
        public static final int layout_treasure_info=0xb1e;
        @IdRes
        public static final int layout_winner_info=0xb1f;
        @IdRes
        public static final int layout_winner_layout=0xb20;
        @IdRes
        public static final int left=0xb21;
        @IdRes
        public static final int left_guide_line=0xb22;
        @IdRes
        public static final int line=0xb23;
        @IdRes
        public static final int line1=0xb24;
        @IdRes
        public static final int line3=0xb25;
        @IdRes
        public static final int lineLayout=0xb26;
        @IdRes
        public static final int linear=0xb27;
        @IdRes
        public static final int linearLayout=0xb28;
        @IdRes
        public static final int linearLayout2=0xb29;
        @IdRes
        public static final int linear_add_game=0xb2a;
        @IdRes
        public static final int linear_btnState=0xb2b;
        @IdRes
        public static final int linear_btn_status=0xb2c;
        @IdRes
        public static final int linear_details=0xb2d;
        @IdRes
        public static final int linear_details_view=0xb2e;
        @IdRes
        public static final int linear_game_id=0xb2f;
        @IdRes
        public static final int linear_game_list=0xb30;
        @IdRes
        public static final int linear_in_sale=0xb31;
        @IdRes
        public static final int linear_level_cipher=0xb32;
        @IdRes
        public static final int linear_name=0xb33;
        @IdRes
        public static final int linear_pay_discount=0xb34;
        @IdRes
        public static final int linear_role=0xb35;
        @IdRes
        public static final int linear_select_game=0xb36;
        @IdRes
        public static final int linear_trumpet_info=0xb37;
        @IdRes
        public static final int listMode=0xb38;
        @IdRes
        public static final int list_item=0xb39;
        @IdRes
        public static final int ll_dialog_reward_bean=0xb3a;
        @IdRes
        public static final int ll_dialog_reward_cancel_container=0xb3b;
        @IdRes
        public static final int ll_dialog_reward_get_bean_num=0xb3c;
        @IdRes
        public static final int ll_head=0xb3d;
        @IdRes
        public static final int ll_header_buynum_desc = 0xb3e;
        @IdRes
        public static final int ll_jump_page_container=0xb3f;
        @IdRes
        public static final int ll_layout=0xb40;
        /**
         * ll_loading is 0xb41 = 2881, while loading is 0xb48 = 2888.
         */
        @IdRes
        public static final int ll_loading = 0xb41;
        @IdRes
        public static final int ll_real_container=0xb42;
        @IdRes
        public static final int ll_two_btn=0xb43;
        @IdRes
        public static final int load_more_load_complete_view=0xb44;
        @IdRes
        public static final int load_more_load_end_view=0xb45;
        @IdRes
        public static final int load_more_load_fail_view=0xb46;
        @IdRes
        public static final int load_more_loading_view=0xb47;
        @IdRes
        public static final int loading=0xb48;
        @IdRes
        public static final int loading_progress=0xb49;
        @IdRes
        public static final int loading_text=0xb4a;
        @IdRes
        public static final int lottieAnimationView=0xb4b;
        @IdRes
        public static final int lottie_layer_name=0xb4c;
        @IdRes
        public static final int mActionBar=0xb4d;
        @IdRes
        public static final int mBottomBtnLayout=0xb4e;
        @IdRes
        public static final int mFrameLayout=0xb4f;
        @IdRes
        public static final int mImgBanner=0xb50;
        @IdRes
        public static final int mNestedScrollContainer=0xb51;
        @IdRes
        public static final int mStickyContainer=0xb52;
        @IdRes
        public static final int mViewPager=0xb53;
        @IdRes
        public static final int masked=0xb54;
        @IdRes
        public static final int match_parent=0xb55;
        @IdRes
        public static final int media_actions=0xb56;
        @IdRes
        public static final int message=0xb57;
        @IdRes
        public static final int middle=0xb58;
        @IdRes
        public static final int minNumber=0xb59;
        @IdRes
        public static final int mini=0xb5a;
        @IdRes
        public static final int moreNumber=0xb5b;
        @IdRes
        public static final int mtrl_child_content_container=0xb5c;
        @IdRes
        public static final int mtrl_internal_children_alpha_tag=0xb5d;
        @IdRes
        public static final int multiply=0xb5e;
        @IdRes
        public static final int my_minaccout=0xb5f;
        /**
         * This single-line form is equivalent to the two-line declarations around it. 0xb60 =
         * 2912, distinct from the string my_sellaccout (3800).
         */
        @IdRes public static final int my_sellaccout=0xb60;
        @IdRes
        public static final int navigation_header_container=0xb61;
        @IdRes
        public static final int net_err_iv=0xb62;
        @IdRes
        public static final int net_err_msg=0xb63;
        @IdRes
        public static final int net_err_root=0xb64;
        @IdRes
        public static final int never=0xb65;
        @IdRes
        public static final int nine_img=0xb66;
        @IdRes
        public static final int nodata_img=0xb67;
        @IdRes
        public static final int nodata_tv=0xb68;
        @IdRes
        public static final int none=0xb69;
        @IdRes
        public static final int normal=0xb6a;
        @IdRes
        public static final int notes_img=0xb6b;
        @IdRes
        public static final int notes_tv=0xb6c;
        @IdRes
        public static final int notification_background=0xb6d;
        @IdRes
        public static final int notification_main_column=0xb6e;
        @IdRes
        public static final int notification_main_column_container=0xb6f;
        @IdRes
        public static final int off=0xb70;
        @IdRes
        public static final int on=0xb71;
        @IdRes
        public static final int onAttachStateChangeListener=0xb72;
        @IdRes
        public static final int onDateChanged=0xb73;
        @IdRes
        public static final int online=0xb74;
        @IdRes
        public static final int open_award_need_num=0xb75;
        @IdRes
        public static final int open_award_process=0xb76;
        @IdRes
        public static final int outline=0xb77;
        @IdRes
        public static final int oval=0xb78;
        @IdRes
        public static final int packed=0xb79;
        @IdRes
        public static final int pager=0xb7a;
        @IdRes
        public static final int parallax=0xb7b;
        @IdRes
        public static final int parent=0xb7c;
        @IdRes
        public static final int parentClick=0xb7d;
        @IdRes
        public static final int parentPanel=0xb7e;
        @IdRes
        public static final int parent_matrix=0xb7f;
        @IdRes
        public static final int pay=0xb80;
        @IdRes
        public static final int payLayout=0xb81;
        /**
         * 0xb82 = 2946. The string pay_price is a different constant, 3821.
         */
        @IdRes
        public static final int pay_price=0xb82;
        @IdRes
        public static final int pay_recycleView=0xb83;
        @IdRes
        public static final int pb_check_user_loading=0xb84;
        @IdRes
        public static final int pb_loading=0xb85;
        @IdRes
        public static final int percent=0xb86;
        @IdRes
        public static final int photoPagerFragment=0xb87;
        @IdRes
        public static final int photoViewContainer=0xb88;
        @IdRes
        public static final int pin=0xb89;
        @IdRes
        public static final int placeholderView=0xb8a;
        @IdRes
        public static final int play_day=0xb8b;
        @IdRes
        public static final int popup_choice=0xb8c;
        @IdRes
        public static final int popup_line=0xb8d;
        @IdRes
        public static final int popup_recyclerview=0xb8e;
        @IdRes
        public static final int post_icon=0xb8f;
        @IdRes
        public static final int poundage_input=0xb90;
        @IdRes
        public static final int poundage_layout=0xb91;
        @IdRes
        public static final int poundage_tv=0xb92;
        @IdRes
        public static final int price_number=0xb93;
        @IdRes
        public static final int price_type=0xb94;
        @IdRes
        public static final int probtn_rootview=0xb95;
        @IdRes
        public static final int profile=0xb96;
        @IdRes
        public static final int progress=0xb97;
        @IdRes
        public static final int progress_bar_parent=0xb98;
        @IdRes
        public static final int progress_circular=0xb99;
        @IdRes
        public static final int progress_horizontal=0xb9a;
        @IdRes
        public static final int prompt_cancel=0xb9b;
        @IdRes
        public static final int prompt_content_tv=0xb9c;
        @IdRes
        public static final int prompt_ok_bt=0xb9d;
        @IdRes
        public static final int prompt_view=0xb9e;
        @IdRes
        public static final int prompt_view1=0xb9f;
        @IdRes
        public static final int purchase_success=0xba0;
        @IdRes
        public static final int radial=0xba1;
        @IdRes
        public static final int radio=0xba2;
        @IdRes
        public static final int rb_goods_score_star=0xba3;
        @IdRes
        public static final int recommend_num=0xba4;
        @IdRes
        public static final int recoveryLayout=0xba5;
        @IdRes
        public static final int recovery_recycleView=0xba6;
        @IdRes
        public static final int rectangle=0xba7;
        /**
         * 0xba8 = 2984. This is recyclerView, not recycler_view (5780).
         */
        @IdRes
        public static final int recyclerView=0xba8;
        @IdRes
        public static final int refreshLayout=0xba9;
        @IdRes
        public static final int relative_search=0xbaa;
        @IdRes
        public static final int restart=0xbab;
        @IdRes
        public static final int reverse=0xbac;
        @IdRes
        public static final int right=0xbad;
        @IdRes
        public static final int right_guide_line=0xbae;
        @IdRes
        public static final int right_icon=0xbaf;
        @IdRes
        public static final int right_side=0xbb0;
        @IdRes
        public static final int ring=0xbb1;
        @IdRes
        public static final int rl_check_user_container=0xbb2;
        @IdRes
        public static final int rl_click=0xbb3;
        @IdRes
        public static final int root=0xbb4;
        @IdRes
        public static final int rv_photos=0xbb5;
        @IdRes
        public static final int rv_treasure_record=0xbb6;
        @IdRes
        public static final int rv_treasure_user_record=0xbb7;
        @IdRes
        public static final int rv_tv=0xbb8;
        /**
         * rv_tv through rv_tvvvv take 0xbb8 to 0xbbb, which is 3000 to 3003.
         */
        @IdRes
        public static final int rv_tvv=0xbb9;
        @IdRes
        public static final int rv_tvvv=0xbba;
        @IdRes
        public static final int rv_tvvvv=0xbbb;
        @IdRes
        public static final int save_image_matrix=0xbbc;
        @IdRes
        public static final int save_non_transition_alpha=0xbbd;
        @IdRes
        public static final int save_scale_type=0xbbe;
        @IdRes
        public static final int screen=0xbbf;
        @IdRes
        public static final int scrollIndicatorDown=0xbc0;
        @IdRes
        public static final int scrollIndicatorUp=0xbc1;
        /**
         * scrollView is 0xbc2 = 2816 + 192 + 2 = 3010, the last of the 374 hex-written ids.
         */
        @IdRes
        public static final int scrollView=0xbc2;

    /**
     * Decimal literals resume at 3011, directly after scrollView's 3010. scroll_view and
     * scrollView are separate ids.
     */
    @IdRes
    public static final int scroll_view = 3011;
    @IdRes
    public static final int scrollable = 3012;
    @IdRes
    public static final int search_badge = 3013;
    @IdRes
    public static final int search_bar = 3014;
    @IdRes
    public static final int search_button = 3015;
    @IdRes
    public static final int search_click = 3016;
    @IdRes
    public static final int search_close_btn = 3017;
    @IdRes
    public static final int search_edit_frame = 3018;
    @IdRes
    public static final int search_go_btn = 3019;
    @IdRes
    public static final int search_mag_icon = 3020;
    @IdRes
    public static final int search_plate = 3021;
    @IdRes
    public static final int search_recyclerview = 3022;
    @IdRes
    public static final int search_result_view = 3023;
    @IdRes
    public static final int search_src_text = 3024;
    @IdRes
    public static final int search_voice_btn = 3025;
    @IdRes
    public static final int select_dialog_listview = 3026;
    @IdRes
    public static final int select_game_id = 3027;
    @IdRes
    public static final int selected = 3028;
    @IdRes
    public static final int sell_price = 3029;
    @IdRes
    public static final int service = 3030;
    @IdRes
    public static final int shopMoreLayout = 3031;
    @IdRes
    public static final int shop_content = 3032;
    @IdRes
    public static final int shop_relation = 3033;
    @IdRes
    public static final int shop_status = 3034;
    @IdRes
    public static final int shop_title = 3035;
    @IdRes
    public static final int shop_twopwd = 3036;
    @IdRes
    public static final int shortcut = 3037;
    @IdRes
    public static final int showCustom = 3038;
    @IdRes
    public static final int showHome = 3039;
    @IdRes
    public static final int showTitle = 3040;
    @IdRes
    public static final int showtime = 3041;
    @IdRes
    public static final int shrink = 3042;
    @IdRes
    public static final int smallLabel = 3043;
    @IdRes
    public static final int snackbar_action = 3044;
    @IdRes
    public static final int snackbar_text = 3045;
    @IdRes
    public static final int software = 3046;
    @IdRes
    public static final int spacer = 3047;
    @IdRes
    public static final int split_action_bar = 3048;
    @IdRes
    public static final int spread = 3049;
    @IdRes
    public static final int spread_inside = 3050;
    @IdRes
    public static final int src_atop = 3051;
    @IdRes
    public static final int src_in = 3052;
    @IdRes
    public static final int src_over = 3053;
    @IdRes
    public static final int srl_classics_arrow = 3054;
    @IdRes
    public static final int srl_classics_center = 3055;
    @IdRes
    public static final int srl_classics_progress = 3056;
    @IdRes
    public static final int srl_classics_title = 3057;
    @IdRes
    public static final int srl_classics_update = 3058;
    @IdRes
    public static final int srl_treasure_record = 3059;
    @IdRes
    public static final int start = 3060;
    @IdRes
    public static final int status_bar_fix = 3061;
    @IdRes
    public static final int status_bar_latest_event_content = 3062;
    /**
     * statusbarutil_fake_status_bar_view (3063) is separate from the down_-prefixed id at 2707.
     */
    @IdRes
    public static final int statusbarutil_fake_status_bar_view = 3063;
    @IdRes
    public static final int statusbarutil_translucent_view = 3064;
    @IdRes
    public static final int stretch = 3065;
    @IdRes
    public static final int sub_money = 3066;
    @IdRes
    public static final int submenuarrow = 3067;
    @IdRes
    public static final int submit_area = 3068;
    @IdRes
    public static final int successful_sale = 3069;
    @IdRes
    public static final int sweep = 3070;
    @IdRes
    public static final int tabMode = 3071;
    @IdRes
    public static final int tab_indicator = 3072;
    /**
     * The tag_ ids take 3073 to 3080.
     */
    @IdRes
    public static final int tag_accessibility_actions = 3073;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 3074;
    @IdRes
    public static final int tag_accessibility_heading = 3075;
    @IdRes
    public static final int tag_accessibility_pane_title = 3076;
    @IdRes
    public static final int tag_screen_reader_focusable = 3077;
    @IdRes
    public static final int tag_transition_group = 3078;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 3079;
    @IdRes
    public static final int tag_unhandled_key_listeners = 3080;
    @IdRes
    public static final int take_treasure_close_intro = 3081;
    @IdRes
    public static final int take_treasure_winner_intro = 3082;
    @IdRes
    public static final int text = 3083;
    @IdRes
    public static final int text2 = 3084;
    @IdRes
    public static final int textSpacerNoButtons = 3085;
    @IdRes
    public static final int textSpacerNoTitle = 3086;
    @IdRes
    public static final int textWatcher = 3087;
    @IdRes
    public static final int text_input_password_toggle = 3088;
    @IdRes
    public static final int textinput_counter = 3089;
    @IdRes
    public static final int textinput_error = 3090;
    @IdRes
    public static final int textinput_helper_text = 3091;
    @IdRes
    public static final int thumbImg = 3092;
    @IdRes
    public static final int thumbImgCard = 3093;
    @IdRes
    public static final int time = 3094;
    @IdRes
    public static final int time_out_iv = 3095;
    @IdRes
    public static final int time_out_root = 3096;
    @IdRes
    public static final int time_out_show_message = 3097;
    @IdRes
    public static final int timer_dialog_loading = 3098;
    @IdRes
    public static final int timer_dialog_num = 3099;
    @IdRes
    public static final int tip_take_treasure_count_down = 3100;
    @IdRes
    public static final int title = 3101;
    @IdRes
    public static final int titleDividerNoCustom = 3102;
    @IdRes
    public static final int title_container = 3103;
    @IdRes
    public static final int title_template = 3104;
    @IdRes
    public static final int top = 3105;
    @IdRes
    public static final int topPanel = 3106;
    @IdRes
    public static final int touch_outside = 3107;
    @IdRes
    public static final int transaction_closed = 3108;
    @IdRes
    public static final int transaction_img = 3109;
    @IdRes
    public static final int transaction_imgList = 3110;
    @IdRes
    public static final int transaction_index_content = 3111;
    @IdRes
    public static final int transaction_index_indicator = 3112;
    @IdRes
    public static final int transaction_record = 3113;
    @IdRes
    public static final int transaction_record_layout = 3114;
    @IdRes
    public static final int transition_current_scene = 3115;
    @IdRes
    public static final int transition_layout_save = 3116;
    @IdRes
    public static final int transition_position = 3117;
    @IdRes
    public static final int transition_scene_layoutid_cache = 3118;
    @IdRes
    public static final int transition_transform = 3119;
    @IdRes
    public static final int treasure_info_layout = 3120;
    @IdRes
    public static final int trumpet_recovery = 3121;
    @IdRes
    public static final int trumpet_recyclerView = 3122;
    /**
     * tv1 (3123), tvNumA (3124), tvNumB, tvRemainder and tv_Area (3127) come before
     * tv_abnormal_welfare (3128), because '1', capitals and '_' all sort ahead of lowercase
     * letters.
     */
    @IdRes
    public static final int tv1 = 3123;
    @IdRes
    public static final int tvNumA = 3124;
    @IdRes
    public static final int tvNumB = 3125;
    @IdRes
    public static final int tvRemainder = 3126;
    @IdRes
    public static final int tv_Area = 3127;
    @IdRes
    public static final int tv_abnormal_welfare = 3128;
    @IdRes
    public static final int tv_abnormal_welfare_title = 3129;
    @IdRes
    public static final int tv_achievement = 3130;
    @IdRes
    public static final int tv_achievement_value = 3131;
    @IdRes
    public static final int tv_addgme_hint = 3132;
    @IdRes
    public static final int tv_agree = 3133;
    @IdRes
    public static final int tv_amount_account = 3134;
    @IdRes
    public static final int tv_archive_audit_unReadCount = 3135;
    @IdRes
    public static final int tv_available_bmb = 3136;
    @IdRes
    public static final int tv_belong_game = 3137;
    @IdRes
    public static final int tv_bmb = 3138;
    @IdRes
    public static final int tv_btn_add = 3139;
    @IdRes
    public static final int tv_btn_all_record = 3140;
    @IdRes
    public static final int tv_btn_belong_game_detail = 3141;
    @IdRes
    public static final int tv_btn_reduce = 3142;
    @IdRes
    public static final int tv_bubble_view = 3143;
    @IdRes
    public static final int tv_buy_card = 3144;
    @IdRes
    public static final int tv_buy_card_introduction = 3145;
    @IdRes
    public static final int tv_buy_num_desc = 3146;
    @IdRes
    public static final int tv_buy_time = 3147;
    @IdRes
    public static final int tv_buy_treasure_info = 3148;
    @IdRes
    public static final int tv_buy_treasure_num = 3149;
    @IdRes
    public static final int tv_calculation_rules = 3150;
    @IdRes
    public static final int tv_cancel = 3151;
    @IdRes
    public static final int tv_cancel_transaction = 3152;
    @IdRes
    public static final int tv_check_user_cancel = 3153;
    @IdRes
    public static final int tv_check_user_confirm = 3154;
    @IdRes
    public static final int tv_check_user_content = 3155;
    @IdRes
    public static final int tv_check_user_content_remarks = 3156;
    @IdRes
    public static final int tv_check_user_title = 3157;
    @IdRes
    public static final int tv_choice = 3158;
    @IdRes
    public static final int tv_close_makeup_jump_content = 3159;
    @IdRes
    public static final int tv_close_reason = 3160;
    @IdRes
    public static final int tv_code_remaining_amount = 3161;
    @IdRes
    public static final int tv_complete = 3162;
    @IdRes
    public static final int tv_confirm = 3163;
    @IdRes
    public static final int tv_contact_service = 3164;
    @IdRes
    public static final int tv_content = 3165;
    @IdRes
    public static final int tv_content1 = 3166;
    @IdRes
    public static final int tv_content_careful = 3167;
    @IdRes
    public static final int tv_content_down = 3168;
    @IdRes
    public static final int tv_content_ok = 3169;
    @IdRes
    public static final int tv_content_only = 3170;
    @IdRes
    public static final int tv_content_two = 3171;
    @IdRes
    public static final int tv_creation_time = 3172;
    @IdRes
    public static final int tv_critical_hit_rate = 3173;
    @IdRes
    public static final int tv_cumulative = 3174;
    @IdRes
    public static final int tv_cumulative_recharge = 3175;
    @IdRes
    public static final int tv_detail_description = 3176;
    @IdRes
    public static final int tv_details_time = 3177;
    @IdRes
    public static final int tv_dialog_commit = 3178;
    @IdRes
    public static final int tv_dialog_examine_explain = 3179;
    @IdRes
    public static final int tv_dialog_examine_result = 3180;
    @IdRes
    public static final int tv_dialog_reason = 3181;
    @IdRes
    public static final int tv_dialog_reward_bean_num = 3182;
    @IdRes
    public static final int tv_dialog_reward_cancel = 3183;
    @IdRes
    public static final int tv_dialog_reward_continue = 3184;
    @IdRes
    public static final int tv_dialog_reward_double_take = 3185;
    @IdRes
    public static final int tv_dialog_reward_get_bean_num = 3186;
    @IdRes
    public static final int tv_dialog_reward_know = 3187;
    @IdRes
    public static final int tv_dialog_reward_take = 3188;
    @IdRes
    public static final int tv_dialog_reward_title = 3189;
    @IdRes
    public static final int tv_dialog_title = 3190;
    @IdRes
    public static final int tv_dir_count = 3191;
    @IdRes
    public static final int tv_dir_name = 3192;
    @IdRes
    public static final int tv_disagree = 3193;
    @IdRes
    public static final int tv_district = 3194;
    @IdRes
    public static final int tv_district_service = 3195;
    @IdRes
    public static final int tv_edit = 3196;
    @IdRes
    public static final int tv_enable_phoneNumber_verification = 3197;
    @IdRes
    public static final int tv_expect_no_remind = 3198;
    @IdRes
    public static final int tv_expect_price_count = 3199;
    @IdRes
    public static final int tv_frozen = 3200;
    @IdRes
    public static final int tv_game = 3201;
    @IdRes
    public static final int tv_game_download = 3202;
    @IdRes
    public static final int tv_game_id = 3203;
    @IdRes
    public static final int tv_game_name = 3204;
    @IdRes
    public static final int tv_game_recharge = 3205;
    @IdRes
    public static final int tv_game_status = 3206;
    @IdRes
    public static final int tv_get_eight_coins = 3207;
    @IdRes
    public static final int tv_go_detail = 3208;
    @IdRes
    public static final int tv_goods_number = 3209;
    @IdRes
    public static final int tv_goods_score_remark = 3210;
    @IdRes
    public static final int tv_goods_score_submit = 3211;
    @IdRes
    public static final int tv_goods_score_tips = 3212;
    @IdRes
    public static final int tv_goods_score_title = 3213;
    @IdRes
    public static final int tv_information_state = 3214;
    @IdRes
    public static final int tv_introduction = 3215;
    @IdRes
    public static final int tv_join_info = 3216;
    @IdRes
    public static final int tv_join_status = 3217;
    @IdRes
    public static final int tv_jump_page_close_makeup = 3218;
    @IdRes
    public static final int tv_jump_page_content = 3219;
    @IdRes
    public static final int tv_jump_page_next = 3220;
    @IdRes
    public static final int tv_left = 3221;
    @IdRes
    public static final int tv_loading = 3222;
    @IdRes
    public static final int tv_luck_number = 3223;
    @IdRes
    public static final int tv_luck_number_result = 3224;
    @IdRes
    public static final int tv_luck_number_title = 3225;
    @IdRes
    public static final int tv_message = 3226;
    @IdRes
    public static final int tv_message_alert = 3227;
    @IdRes
    public static final int tv_mod_title = 3228;
    @IdRes
    public static final int tv_more = 3229;
    @IdRes
    public static final int tv_new_sell = 3230;
    @IdRes
    public static final int tv_new_take_treasure = 3231;
    @IdRes
    public static final int tv_nickname = 3232;
    /**
     * tv_num_a (3233) and tvNumA (3124) are different ids.
     */
    @IdRes
    public static final int tv_num_a = 3233;
    @IdRes
    public static final int tv_official_introduction = 3234;
    @IdRes
    public static final int tv_orderNo = 3235;
    @IdRes
    public static final int tv_order_status = 3236;
    @IdRes
    public static final int tv_other_cal_rules = 3237;
    @IdRes
    public static final int tv_pager_indicator = 3238;
    @IdRes
    public static final int tv_password = 3239;
    @IdRes
    public static final int tv_pay_welfare = 3240;
    @IdRes
    public static final int tv_periodNum = 3241;
    @IdRes
    public static final int tv_price = 3242;
    @IdRes
    public static final int tv_price_desc = 3243;
    @IdRes
    public static final int tv_progress = 3244;
    @IdRes
    public static final int tv_prompt = 3245;
    @IdRes
    public static final int tv_purchase_amount = 3246;
    @IdRes
    public static final int tv_purchase_orderNo = 3247;
    @IdRes
    public static final int tv_purchase_time = 3248;
    @IdRes
    public static final int tv_re_edit = 3249;
    @IdRes
    public static final int tv_real_content = 3250;
    @IdRes
    public static final int tv_real_title = 3251;
    @IdRes
    public static final int tv_real_verification = 3252;
    @IdRes
    public static final int tv_reason = 3253;
    @IdRes
    public static final int tv_recharge = 3254;
    @IdRes
    public static final int tv_recharge_introduction = 3255;
    @IdRes
    public static final int tv_recommend_hint = 3256;
    @IdRes
    public static final int tv_recommend_num = 3257;
    @IdRes
    public static final int tv_recovery_amount = 3258;
    @IdRes
    public static final int tv_recovery_bmb = 3259;
    @IdRes
    public static final int tv_recovery_name = 3260;
    @IdRes
    public static final int tv_recovery_state = 3261;
    @IdRes
    public static final int tv_recovery_time = 3262;
    @IdRes
    public static final int tv_recovery_value = 3263;
    @IdRes
    public static final int tv_recycling_trumpet_count = 3264;
    @IdRes
    public static final int tv_remaining_number = 3265;
    @IdRes
    public static final int tv_right = 3266;
    @IdRes
    public static final int tv_role = 3267;
    @IdRes
    public static final int tv_role_id = 3268;
    @IdRes
    public static final int tv_role_name = 3269;
    @IdRes
    public static final int tv_save = 3270;
    @IdRes
    public static final int tv_save_big_image = 3271;
    @IdRes
    public static final int tv_scheme_one = 3272;
    @IdRes
    public static final int tv_scheme_two = 3273;
    @IdRes
    public static final int tv_score = 3274;
    @IdRes
    public static final int tv_search = 3275;
    @IdRes
    public static final int tv_selling_time = 3276;
    @IdRes
    public static final int tv_service_charge = 3277;
    @IdRes
    public static final int tv_shelf_time = 3278;
    @IdRes
    public static final int tv_show_all = 3279;
    @IdRes
    public static final int tv_small_account = 3280;
    @IdRes
    public static final int tv_small_account_time = 3281;
    @IdRes
    public static final int tv_sort = 3282;
    @IdRes
    public static final int tv_sort_default = 3283;
    @IdRes
    public static final int tv_sort_praise_first = 3284;
    @IdRes
    public static final int tv_sort_price_ascending = 3285;
    @IdRes
    public static final int tv_sort_price_descending = 3286;
    @IdRes
    public static final int tv_status = 3287;
    @IdRes
    public static final int tv_status_title = 3288;
    @IdRes
    public static final int tv_sum = 3289;
    @IdRes
    public static final int tv_take_treasure_count_down = 3290;
    @IdRes
    public static final int tv_take_treasure_rules = 3291;
    @IdRes
    public static final int tv_tel_phone_msg = 3292;
    @IdRes
    public static final int tv_text = 3293;
    @IdRes
    public static final int tv_third = 3294;
    @IdRes
    public static final int tv_time = 3295;
    @IdRes
    public static final int tv_time_sort = 3296;
    @IdRes
    public static final int tv_title = 3297;
    @IdRes
    public static final int tv_total_recharge = 3298;
    @IdRes
    public static final int tv_tradeTitle = 3299;
    @IdRes
    public static final int tv_tran_record_unReadCount = 3300;
    @IdRes
    public static final int tv_transaction_history = 3301;
    @IdRes
    public static final int tv_treasure_award_time = 3302;
    @IdRes
    public static final int tv_treasure_calculation_rules = 3303;
    @IdRes
    public static final int tv_treasure_code = 3304;
    @IdRes
    public static final int tv_treasure_good_num = 3305;
    @IdRes
    public static final int tv_treasure_join_status = 3306;
    @IdRes
    public static final int tv_treasure_luck_number = 3307;
    @IdRes
    public static final int tv_treasure_sell_num_b = 3308;
    @IdRes
    public static final int tv_treasure_status = 3309;
    @IdRes
    public static final int tv_trumpet = 3310;
    @IdRes
    public static final int tv_trumpet_count = 3311;
    @IdRes
    public static final int tv_trumpet_id = 3312;
    @IdRes
    public static final int tv_trumpet_name = 3313;
    @IdRes
    public static final int tv_trumpet_state = 3314;
    @IdRes
    public static final int tv_two_level_cipher = 3315;
    @IdRes
    public static final int tv_unread_count = 3316;
    @IdRes
    public static final int tv_upgrade_instructions = 3317;
    @IdRes
    public static final int tv_user_name = 3318;
    @IdRes
    public static final int tv_user_remaining_bamendou = 3319;
    @IdRes
    public static final int tv_user_win_status = 3320;
    @IdRes
    public static final int tv_verifiy_content = 3321;
    @IdRes
    public static final int tv_verifiy_title = 3322;
    @IdRes
    public static final int tv_version = 3323;
    @IdRes
    public static final int tv_vip_price = 3324;
    @IdRes
    public static final int tv_vip_price_introduction = 3325;
    @IdRes
    public static final int tv_waiting_time = 3326;
    @IdRes
    public static final int tv_welfare_label = 3327;
    @IdRes
    public static final int tv_winner_buy_treasure_num = 3328;
    @IdRes
    public static final int tv_winner_name = 3329;
    @IdRes
    public static final int twoHint = 3330;
    @IdRes
    public static final int twopwd = 3331;
    @IdRes
    public static final int txt_sum = 3332;
    @IdRes
    public static final int umeng_back = 3333;
    @IdRes
    public static final int umeng_del = 3334;
    @IdRes
    public static final int umeng_image_edge = 3335;
    @IdRes
    public static final int umeng_share_btn = 3336;
    @IdRes
    public static final int umeng_share_icon = 3337;
    @IdRes
    public static final int umeng_socialize_follow = 3338;
    @IdRes
    public static final int umeng_socialize_follow_check = 3339;
    @IdRes
    public static final int umeng_socialize_share_bottom_area = 3340;
    @IdRes
    public static final int umeng_socialize_share_edittext = 3341;
    @IdRes
    public static final int umeng_socialize_share_titlebar = 3342;
    @IdRes
    public static final int umeng_socialize_share_word_num = 3343;
    @IdRes
    public static final int umeng_socialize_titlebar = 3344;
    @IdRes
    public static final int umeng_title = 3345;
    @IdRes
    public static final int umeng_web_title = 3346;
    @IdRes
    public static final int unchecked = 3347;
    @IdRes
    public static final int uniform = 3348;
    @IdRes
    public static final int unlabeled = 3349;
    @IdRes
    public static final int up = 3350;
    @IdRes
    public static final int useLogo = 3351;
    @IdRes
    public static final int user_avatar = 3352;
    @IdRes
    public static final int v_delete = 3353;
    @IdRes
    public static final int v_selected = 3354;
    @IdRes
    public static final int vertical = 3355;
    @IdRes
    public static final int very_image_viewpager = 3356;
    @IdRes
    public static final int very_image_viewpager_text = 3357;
    @IdRes
    public static final int view = 3358;
    @IdRes
    public static final int view_abnormal_welfare = 3359;
    @IdRes
    public static final int view_line = 3360;
    @IdRes
    public static final int view_offset_helper = 3361;
    @IdRes
    public static final int view_recovery_amount = 3362;
    @IdRes
    public static final int view_split = 3363;
    @IdRes
    public static final int view_vip_price = 3364;
    @IdRes
    public static final int visible = 3365;
    @IdRes
    public static final int vp_photos = 3366;
    @IdRes
    public static final int webView = 3367;
    @IdRes
    public static final int withText = 3368;
    @IdRes
    public static final int wrap = 3369;
    @IdRes
    public static final int wrap_content = 3370;
    @IdRes
    public static final int xlayout = 3371;
    @IdRes
    public static final int xpopup_divider = 3372;
    /**
     * zoom_image_view is 3373, the top of the final id run. R2.integer continues at 3374.
     */
    @IdRes
    public static final int zoom_image_view = 3373;
	}
// Nested resource-identifier classes for view IDs and drawables, holding constants
// generated for the app's resources.

	public static final class drawable {
    /**
     * Drawable constants 2070 and 2071 sit directly after dimen's highest value, user_icon_size at
     * 2069.
     */
    @DrawableRes
    public static final int __picker_add_image = 2070;
    @DrawableRes
    public static final int __picker_bg_material_item = 2071;
	}

	/**
	 * Dimension constants, covering 1289–1664 and 2006–2069 in the fields below. The modifier
	 * order final static is equivalent to static final.
	 */
	public static final class dimen {
		/**
		 * The design_ dimens run from 1289 to 1325.
		 */
		@DimenRes
		public final static int design_bottom_navigation_item_max_width = 1289;
		@DimenRes
		public final static int design_bottom_navigation_item_min_width = 1290;
		@DimenRes
		public final static int design_bottom_navigation_margin = 1291;
		@DimenRes
		public final static int design_bottom_navigation_shadow_height = 1292;
		@DimenRes
		public final static int design_bottom_navigation_text_size = 1293;
		@DimenRes
		public final static int design_bottom_sheet_modal_elevation = 1294;
		@DimenRes
		public final static int design_bottom_sheet_peek_height_min = 1295;
		@DimenRes
		public final static int design_fab_border_width = 1296;
		@DimenRes
		public final static int design_fab_elevation = 1297;
		@DimenRes
		public final static int design_fab_image_size = 1298;
		@DimenRes
		public final static int design_fab_size_mini = 1299;
		@DimenRes
		public final static int design_fab_size_normal = 1300;
		@DimenRes
		public final static int design_fab_translation_z_hovered_focused = 1301;
		@DimenRes
		public final static int design_fab_translation_z_pressed = 1302;
		@DimenRes
		public final static int design_navigation_elevation = 1303;
		@DimenRes
		public final static int design_navigation_icon_padding = 1304;
		@DimenRes
		public final static int design_navigation_icon_size = 1305;
		@DimenRes
		public final static int design_navigation_item_horizontal_padding = 1306;
		@DimenRes
		public final static int design_navigation_item_icon_padding = 1307;
		@DimenRes
		public final static int design_navigation_max_width = 1308;
		@DimenRes
		public final static int design_navigation_padding_bottom = 1309;
		@DimenRes
		public final static int design_navigation_separator_vertical_padding = 1310;
		@DimenRes
		public final static int design_snackbar_action_inline_max_width = 1311;
		@DimenRes
		public final static int design_snackbar_background_corner_radius = 1312;
		@DimenRes
		public final static int design_snackbar_elevation = 1313;
		@DimenRes
		public final static int design_snackbar_extra_spacing_horizontal = 1314;
		@DimenRes
		public final static int design_snackbar_max_width = 1315;
		@DimenRes
		public final static int design_snackbar_min_width = 1316;
		@DimenRes
		public final static int design_snackbar_padding_horizontal = 1317;
		@DimenRes
		public final static int design_snackbar_padding_vertical = 1318;
		@DimenRes
		public final static int design_snackbar_padding_vertical_2lines = 1319;
		@DimenRes
		public final static int design_snackbar_text_size = 1320;
		@DimenRes
		public final static int design_tab_max_width = 1321;
		@DimenRes
		public final static int design_tab_scrollable_min_width = 1322;
		@DimenRes
		public final static int design_tab_text_size = 1323;
		@DimenRes
		public final static int design_tab_text_size_2line = 1324;
		@DimenRes
		public final static int design_textinput_caption_translate_y = 1325;
		@DimenRes
		public final static int dialog_progress_size = 1326;
		@DimenRes
		public final static int dialog_width = 1327;
		@DimenRes
		public final static int disabled_alpha_material_dark = 1328;
		@DimenRes
		public final static int disabled_alpha_material_light = 1329;
		@DimenRes
		public final static int divider_line_height = 1330;
		@DimenRes
		public final static int divider_size = 1331;
		/**
		 * dp0 (1332) and dp_0 (1429) are two separate dimen constants that are spelled
		 * differently.
		 */
		@DimenRes
		public final static int dp0 = 1332;
		@DimenRes
		public final static int dp1 = 1333;
		/**
		 * The names sort as text, so dp10 (1334) sits between dp1 (1333) and dp100 (1335), while
		 * dp2 is 1361.
		 */
		@DimenRes
		public final static int dp10 = 1334;
		@DimenRes
		public final static int dp100 = 1335;
		@DimenRes
		public final static int dp106 = 1336;
		@DimenRes
		public final static int dp11 = 1337;
		@DimenRes
		public final static int dp110 = 1338;
		@DimenRes
		public final static int dp118 = 1339;
		@DimenRes
		public final static int dp12 = 1340;
		@DimenRes
		public final static int dp120 = 1341;
		@DimenRes
		public final static int dp127 = 1342;
		@DimenRes
		public final static int dp13 = 1343;
		@DimenRes
		public final static int dp130 = 1344;
		@DimenRes
		public final static int dp135 = 1345;
		@DimenRes
		public final static int dp14 = 1346;
		@DimenRes
		public final static int dp140 = 1347;
		@DimenRes
		public final static int dp144 = 1348;
		@DimenRes
		public final static int dp15 = 1349;
		@DimenRes
		public final static int dp150 = 1350;
		@DimenRes
		public final static int dp16 = 1351;
		@DimenRes
		public final static int dp160 = 1352;
		@DimenRes
		public final static int dp162 = 1353;
		@DimenRes
		public final static int dp17 = 1354;
		@DimenRes
		public final static int dp170 = 1355;
		@DimenRes
		public final static int dp18 = 1356;
		@DimenRes
		public final static int dp180 = 1357;
		@DimenRes
		public final static int dp19 = 1358;
		@DimenRes
		public final static int dp192 = 1359;
		@DimenRes
		public final static int dp196 = 1360;
		@DimenRes
		public final static int dp2 = 1361;
		@DimenRes
		public final static int dp20 = 1362;
		@DimenRes
		public final static int dp200 = 1363;
		@DimenRes
		public final static int dp208 = 1364;
		@DimenRes
		public final static int dp22 = 1365;
		@DimenRes
		public final static int dp220 = 1366;
		@DimenRes
		public final static int dp225 = 1367;
		@DimenRes
		public final static int dp23 = 1368;
		@DimenRes
		public final static int dp24 = 1369;
		@DimenRes
		public final static int dp25 = 1370;
		@DimenRes
		public final static int dp250 = 1371;
		@DimenRes
		public final static int dp26 = 1372;
		@DimenRes
		public final static int dp27 = 1373;
		@DimenRes
		public final static int dp28 = 1374;
		@DimenRes
		public final static int dp29 = 1375;
		@DimenRes
		public final static int dp3 = 1376;
		@DimenRes
		public final static int dp30 = 1377;
		@DimenRes
		public final static int dp31 = 1378;
		@DimenRes
		public final static int dp32 = 1379;
		@DimenRes
		public final static int dp320 = 1380;
		@DimenRes
		public final static int dp328 = 1381;
		@DimenRes
		public final static int dp33 = 1382;
		@DimenRes
		public final static int dp34 = 1383;
		@DimenRes
		public final static int dp348 = 1384;
		@DimenRes
		public final static int dp35 = 1385;
		@DimenRes
		public final static int dp355 = 1386;
		@DimenRes
		public final static int dp36 = 1387;
		@DimenRes
		public final static int dp38 = 1388;
		@DimenRes
		public final static int dp4 = 1389;
		@DimenRes
		public final static int dp40 = 1390;
		@DimenRes
		public final static int dp42 = 1391;
		@DimenRes
		public final static int dp43 = 1392;
		@DimenRes
		public final static int dp44 = 1393;
		@DimenRes
		public final static int dp440 = 1394;
		@DimenRes
		public final static int dp45 = 1395;
		@DimenRes
		public final static int dp48 = 1396;
		@DimenRes
		public final static int dp49 = 1397;
		@DimenRes
		public final static int dp5 = 1398;
		@DimenRes
		public final static int dp50 = 1399;
		@DimenRes
		public final static int dp54 = 1400;
		@DimenRes
		public final static int dp56 = 1401;
		@DimenRes
		public final static int dp58 = 1402;
		@DimenRes
		public final static int dp6 = 1403;
		@DimenRes
		public final static int dp60 = 1404;
		@DimenRes
		public final static int dp61 = 1405;
		@DimenRes
		public final static int dp62 = 1406;
		@DimenRes
		public final static int dp63 = 1407;
		@DimenRes
		public final static int dp64 = 1408;
		@DimenRes
		public final static int dp65 = 1409;
		@DimenRes
		public final static int dp66 = 1410;
		@DimenRes
		public final static int dp67 = 1411;
		@DimenRes
		public final static int dp7 = 1412;
		@DimenRes
		public final static int dp70 = 1413;
		@DimenRes
		public final static int dp73 = 1414;
		@DimenRes
		public final static int dp74 = 1415;
		@DimenRes
		public final static int dp75 = 1416;
		@DimenRes
		public final static int dp77 = 1417;
		@DimenRes
		public final static int dp79 = 1418;
		@DimenRes
		public final static int dp8 = 1419;
		@DimenRes
		public final static int dp80 = 1420;
		@DimenRes
		public final static int dp82 = 1421;
		@DimenRes
		public final static int dp84 = 1422;
		@DimenRes
		public final static int dp85 = 1423;
		@DimenRes
		public final static int dp9 = 1424;
		@DimenRes
		public final static int dp90 = 1425;
		@DimenRes
		public final static int dp91 = 1426;
		@DimenRes
		public final static int dp95 = 1427;
		@DimenRes
		public final static int dp96 = 1428;
		/**
		 * This is the start of the underscore-named run: dp_0 is 1429, dp_0_1 is 1430, dp_0_5 is
		 * 1431 and dp_1 is 1432.
		 */
		@DimenRes
		public final static int dp_0 = 1429;
		@DimenRes
		public final static int dp_0_1 = 1430;
		@DimenRes
		public final static int dp_0_5 = 1431;
		@DimenRes
		public final static int dp_1 = 1432;
		@DimenRes
		public final static int dp_10 = 1433;
		@DimenRes
		public final static int dp_100 = 1434;
		@DimenRes
		public final static int dp_101 = 1435;
		@DimenRes
		public final static int dp_102 = 1436;
		@DimenRes
		public final static int dp_103 = 1437;
		@DimenRes
		public final static int dp_104 = 1438;
		/**
		 * dp_104_5 (1439) falls between dp_104 (1438) and dp_105 (1440).
		 */
		@DimenRes
		public final static int dp_104_5 = 1439;
		@DimenRes
		public final static int dp_105 = 1440;
		@DimenRes
		public final static int dp_106 = 1441;
		@DimenRes
		public final static int dp_107 = 1442;
		@DimenRes
		public final static int dp_108 = 1443;
		@DimenRes
		public final static int dp_109 = 1444;
		@DimenRes
		public final static int dp_11 = 1445;
		@DimenRes
		public final static int dp_110 = 1446;
		@DimenRes
		public final static int dp_111 = 1447;
		@DimenRes
		public final static int dp_112 = 1448;
		@DimenRes
		public final static int dp_113 = 1449;
		@DimenRes
		public final static int dp_114 = 1450;
		@DimenRes
		public final static int dp_115 = 1451;
		@DimenRes
		public final static int dp_116 = 1452;
		@DimenRes
		public final static int dp_117 = 1453;
		@DimenRes
		public final static int dp_118 = 1454;
		@DimenRes
		public final static int dp_119 = 1455;
		@DimenRes
		public final static int dp_12 = 1456;
		@DimenRes
		public final static int dp_120 = 1457;
		@DimenRes
		public final static int dp_121 = 1458;
		@DimenRes
		public final static int dp_122 = 1459;
		@DimenRes
		public final static int dp_123 = 1460;
		@DimenRes
		public final static int dp_124 = 1461;
		@DimenRes
		public final static int dp_125 = 1462;
		@DimenRes
		public final static int dp_126 = 1463;
		@DimenRes
		public final static int dp_127 = 1464;
		@DimenRes
		public final static int dp_128 = 1465;
		@DimenRes
		public final static int dp_129 = 1466;
		@DimenRes
		public final static int dp_13 = 1467;
		@DimenRes
		public final static int dp_130 = 1468;
		@DimenRes
		public final static int dp_131 = 1469;
		@DimenRes
		public final static int dp_132 = 1470;
		@DimenRes
		public final static int dp_133 = 1471;
		@DimenRes
		public final static int dp_134 = 1472;
		@DimenRes
		public final static int dp_134_5 = 1473;
		@DimenRes
		public final static int dp_135 = 1474;
		@DimenRes
		public final static int dp_136 = 1475;
		@DimenRes
		public final static int dp_137 = 1476;
		@DimenRes
		public final static int dp_138 = 1477;
		@DimenRes
		public final static int dp_139 = 1478;
		@DimenRes
		public final static int dp_14 = 1479;
		@DimenRes
		public final static int dp_140 = 1480;
		@DimenRes
		public final static int dp_141 = 1481;
		@DimenRes
		public final static int dp_142 = 1482;
		@DimenRes
		public final static int dp_143 = 1483;
		@DimenRes
		public final static int dp_144 = 1484;
		@DimenRes
		public final static int dp_145 = 1485;
		@DimenRes
		public final static int dp_146 = 1486;
		@DimenRes
		public final static int dp_147 = 1487;
		@DimenRes
		public final static int dp_148 = 1488;
		@DimenRes
		public final static int dp_149 = 1489;
		@DimenRes
		public final static int dp_15 = 1490;
		@DimenRes
		public final static int dp_150 = 1491;
		@DimenRes
		public final static int dp_151 = 1492;
		@DimenRes
		public final static int dp_152 = 1493;
		@DimenRes
		public final static int dp_153 = 1494;
		@DimenRes
		public final static int dp_154 = 1495;
		@DimenRes
		public final static int dp_155 = 1496;
		@DimenRes
		public final static int dp_156 = 1497;
		@DimenRes
		public final static int dp_157 = 1498;
		@DimenRes
		public final static int dp_158 = 1499;
		@DimenRes
		public final static int dp_159 = 1500;
		@DimenRes
		public final static int dp_16 = 1501;
		@DimenRes
		public final static int dp_160 = 1502;
		@DimenRes
		public final static int dp_161 = 1503;
		@DimenRes
		public final static int dp_162 = 1504;
		@DimenRes
		public final static int dp_163 = 1505;
		@DimenRes
		public final static int dp_164 = 1506;
		@DimenRes
		public final static int dp_165 = 1507;
		@DimenRes
		public final static int dp_166 = 1508;
		@DimenRes
		public final static int dp_167 = 1509;
		@DimenRes
		public final static int dp_168 = 1510;
		@DimenRes
		public final static int dp_169 = 1511;
		@DimenRes
		public final static int dp_17 = 1512;
		@DimenRes
		public final static int dp_170 = 1513;
		@DimenRes
		public final static int dp_171 = 1514;
		@DimenRes
		public final static int dp_172 = 1515;
		@DimenRes
		public final static int dp_173 = 1516;
		@DimenRes
		public final static int dp_174 = 1517;
		@DimenRes
		public final static int dp_175 = 1518;
		@DimenRes
		public final static int dp_176 = 1519;
		@DimenRes
		public final static int dp_177 = 1520;
		@DimenRes
		public final static int dp_178 = 1521;
		@DimenRes
		public final static int dp_179 = 1522;
		@DimenRes
		public final static int dp_18 = 1523;
		@DimenRes
		public final static int dp_180 = 1524;
		@DimenRes
		public final static int dp_181 = 1525;
		@DimenRes
		public final static int dp_182 = 1526;
		@DimenRes
		public final static int dp_183 = 1527;
		@DimenRes
		public final static int dp_184 = 1528;
		@DimenRes
		public final static int dp_185 = 1529;
		@DimenRes
		public final static int dp_186 = 1530;
		@DimenRes
		public final static int dp_187 = 1531;
		@DimenRes
		public final static int dp_188 = 1532;
		@DimenRes
		public final static int dp_189 = 1533;
		@DimenRes
		public final static int dp_19 = 1534;
		@DimenRes
		public final static int dp_190 = 1535;
		@DimenRes
		public final static int dp_191 = 1536;
		@DimenRes
		public final static int dp_191_25 = 1537;
		@DimenRes
		public final static int dp_192 = 1538;
		@DimenRes
		public final static int dp_193 = 1539;
		@DimenRes
		public final static int dp_194 = 1540;
		@DimenRes
		public final static int dp_195 = 1541;
		@DimenRes
		public final static int dp_196 = 1542;
		@DimenRes
		public final static int dp_197 = 1543;
		@DimenRes
		public final static int dp_198 = 1544;
		@DimenRes
		public final static int dp_199 = 1545;
		/**
		 * dp_1_5 (1546) comes after dp_199 (1545), not after dp_1, because '_' (95) sorts after
		 * '9' (57).
		 */
		@DimenRes
		public final static int dp_1_5 = 1546;
		@DimenRes
		public final static int dp_2 = 1547;
		@DimenRes
		public final static int dp_20 = 1548;
		@DimenRes
		public final static int dp_200 = 1549;
		@DimenRes
		public final static int dp_201 = 1550;
		@DimenRes
		public final static int dp_202 = 1551;
		@DimenRes
		public final static int dp_203 = 1552;
		@DimenRes
		public final static int dp_204 = 1553;
		@DimenRes
		public final static int dp_205 = 1554;
		@DimenRes
		public final static int dp_206 = 1555;
		@DimenRes
		public final static int dp_207 = 1556;
		@DimenRes
		public final static int dp_208 = 1557;
		@DimenRes
		public final static int dp_209 = 1558;
		@DimenRes
		public final static int dp_21 = 1559;
		@DimenRes
		public final static int dp_210 = 1560;
		@DimenRes
		public final static int dp_211 = 1561;
		@DimenRes
		public final static int dp_212 = 1562;
		@DimenRes
		public final static int dp_213 = 1563;
		@DimenRes
		public final static int dp_214 = 1564;
		@DimenRes
		public final static int dp_215 = 1565;
		@DimenRes
		public final static int dp_216 = 1566;
		@DimenRes
		public final static int dp_217 = 1567;
		@DimenRes
		public final static int dp_218 = 1568;
		@DimenRes
		public final static int dp_219 = 1569;
		@DimenRes
		public final static int dp_22 = 1570;
		@DimenRes
		public final static int dp_220 = 1571;
		@DimenRes
		public final static int dp_221 = 1572;
		@DimenRes
		public final static int dp_222 = 1573;
		@DimenRes
		public final static int dp_223 = 1574;
		@DimenRes
		public final static int dp_224 = 1575;
		@DimenRes
		public final static int dp_225 = 1576;
		@DimenRes
		public final static int dp_226 = 1577;
		@DimenRes
		public final static int dp_227 = 1578;
		@DimenRes
		public final static int dp_228 = 1579;
		@DimenRes
		public final static int dp_229 = 1580;
		@DimenRes
		public final static int dp_23 = 1581;
		@DimenRes
		public final static int dp_230 = 1582;
		@DimenRes
		public final static int dp_231 = 1583;
		@DimenRes
		public final static int dp_232 = 1584;
		@DimenRes
		public final static int dp_233 = 1585;
		@DimenRes
		public final static int dp_234 = 1586;
		@DimenRes
		public final static int dp_235 = 1587;
		@DimenRes
		public final static int dp_236 = 1588;
		@DimenRes
		public final static int dp_237 = 1589;
		@DimenRes
		public final static int dp_238 = 1590;
		@DimenRes
		public final static int dp_239 = 1591;
		@DimenRes
		public final static int dp_24 = 1592;
		@DimenRes
		public final static int dp_240 = 1593;
		@DimenRes
		public final static int dp_241 = 1594;
		@DimenRes
		public final static int dp_242 = 1595;
		@DimenRes
		public final static int dp_243 = 1596;
		@DimenRes
		public final static int dp_244 = 1597;
		@DimenRes
		public final static int dp_245 = 1598;
		@DimenRes
		public final static int dp_246 = 1599;
		@DimenRes
		public final static int dp_247 = 1600;
		@DimenRes
		public final static int dp_248 = 1601;
		@DimenRes
		public final static int dp_249 = 1602;
		@DimenRes
		public final static int dp_25 = 1603;
		@DimenRes
		public final static int dp_250 = 1604;
		@DimenRes
		public final static int dp_251 = 1605;
		@DimenRes
		public final static int dp_252 = 1606;
		@DimenRes
		public final static int dp_253 = 1607;
		@DimenRes
		public final static int dp_254 = 1608;
		@DimenRes
		public final static int dp_255 = 1609;
		@DimenRes
		public final static int dp_256 = 1610;
		@DimenRes
		public final static int dp_257 = 1611;
		@DimenRes
		public final static int dp_258 = 1612;
		@DimenRes
		public final static int dp_259 = 1613;
		@DimenRes
		public final static int dp_26 = 1614;
		@DimenRes
		public final static int dp_260 = 1615;
		@DimenRes
		public final static int dp_261 = 1616;
		@DimenRes
		public final static int dp_262 = 1617;
		@DimenRes
		public final static int dp_263 = 1618;
		@DimenRes
		public final static int dp_264 = 1619;
		@DimenRes
		public final static int dp_265 = 1620;
		@DimenRes
		public final static int dp_266 = 1621;
		@DimenRes
		public final static int dp_267 = 1622;
		@DimenRes
		public final static int dp_268 = 1623;
		@DimenRes
		public final static int dp_269 = 1624;
		@DimenRes
		public final static int dp_27 = 1625;
		@DimenRes
		public final static int dp_270 = 1626;
		@DimenRes
		public final static int dp_271 = 1627;
		@DimenRes
		public final static int dp_272 = 1628;
		@DimenRes
		public final static int dp_273 = 1629;
		@DimenRes
		public final static int dp_274 = 1630;
		@DimenRes
		public final static int dp_275 = 1631;
		@DimenRes
		public final static int dp_276 = 1632;
		@DimenRes
		public final static int dp_277 = 1633;
		@DimenRes
		public final static int dp_278 = 1634;
		@DimenRes
		public final static int dp_279 = 1635;
		@DimenRes
		public final static int dp_28 = 1636;
		@DimenRes
		public final static int dp_280 = 1637;
		@DimenRes
		public final static int dp_281 = 1638;
		@DimenRes
		public final static int dp_282 = 1639;
		@DimenRes
		public final static int dp_283 = 1640;
		@DimenRes
		public final static int dp_284 = 1641;
		@DimenRes
		public final static int dp_285 = 1642;
		@DimenRes
		public final static int dp_286 = 1643;
		@DimenRes
		public final static int dp_287 = 1644;
		@DimenRes
		public final static int dp_288 = 1645;
		@DimenRes
		public final static int dp_289 = 1646;
		@DimenRes
		public final static int dp_29 = 1647;
		@DimenRes
		public final static int dp_290 = 1648;
		@DimenRes
		public final static int dp_291 = 1649;
		@DimenRes
		public final static int dp_292 = 1650;
		@DimenRes
		public final static int dp_293 = 1651;
		@DimenRes
		public final static int dp_294 = 1652;
		@DimenRes
		public final static int dp_295 = 1653;
		@DimenRes
		public final static int dp_296 = 1654;
		@DimenRes
		public final static int dp_297 = 1655;
		@DimenRes
		public final static int dp_298 = 1656;
		@DimenRes
		public final static int dp_299 = 1657;
		/**
		 * dp_2_5 (1658) follows dp_299 (1657) for the same reason, and dp_3 is 1659.
		 */
		@DimenRes
		public final static int dp_2_5 = 1658;
		@DimenRes
		public final static int dp_3 = 1659;
		@DimenRes
		public final static int dp_30 = 1660;
		@DimenRes
		public final static int dp_300 = 1661;
		@DimenRes
		public final static int dp_301 = 1662;
		@DimenRes
		public final static int dp_302 = 1663;
		/**
		 * dp_303 is 1664. The sp_ entries below use numbers from 2006.
		 */
		@DimenRes
		public final static int dp_303 = 1664;
        /**
         * The indentation and modifier order change from here on, with no effect on meaning.
         */
        @DimenRes
        public static final int sp_16 = 2006;
        @DimenRes
        public static final int sp_17 = 2007;
        @DimenRes
        public static final int sp_18 = 2008;
        @DimenRes
        public static final int sp_19 = 2009;
        @DimenRes
        public static final int sp_20 = 2010;
        @DimenRes
        public static final int sp_21 = 2011;
        @DimenRes
        public static final int sp_22 = 2012;
        @DimenRes
        public static final int sp_23 = 2013;
        @DimenRes
        public static final int sp_24 = 2014;
        @DimenRes
        public static final int sp_25 = 2015;
        @DimenRes
        public static final int sp_28 = 2016;
        @DimenRes
        public static final int sp_30 = 2017;
        @DimenRes
        public static final int sp_32 = 2018;
        @DimenRes
        public static final int sp_34 = 2019;
        @DimenRes
        public static final int sp_36 = 2020;
        @DimenRes
        public static final int sp_38 = 2021;
        @DimenRes
        public static final int sp_40 = 2022;
        @DimenRes
        public static final int sp_42 = 2023;
        /**
         * sp_48 (2024) is followed by sp_6 (2025) because the names sort as text.
         */
        @DimenRes
        public static final int sp_48 = 2024;
        @DimenRes
        public static final int sp_6 = 2025;
        @DimenRes
        public static final int sp_7 = 2026;
        @DimenRes
        public static final int sp_8 = 2027;
        @DimenRes
        public static final int sp_9 = 2028;
        @DimenRes
        public static final int sp_app_name_size = 2029;
        @DimenRes
        public static final int sp_content_size = 2030;
        @DimenRes
        public static final int sp_head_title_size = 2031;
        @DimenRes
        public static final int sp_level_one_button_size = 2032;
        @DimenRes
        public static final int sp_level_one_title_size = 2033;
        @DimenRes
        public static final int sp_level_two_button_size = 2034;
        @DimenRes
        public static final int sp_level_two_title_size = 2035;
        @DimenRes
        public static final int sp_tips_large_size = 2036;
        @DimenRes
        public static final int sp_tips_small_size = 2037;
        @DimenRes
        public static final int special_item_height = 2038;
        @DimenRes
        public static final int subtitle_corner_radius = 2039;
        @DimenRes
        public static final int subtitle_outline_width = 2040;
        @DimenRes
        public static final int subtitle_shadow_offset = 2041;
        @DimenRes
        public static final int subtitle_shadow_radius = 2042;
        @DimenRes
        public static final int tag_size = 2043;
        @DimenRes
        public static final int text_content_size = 2044;
        @DimenRes
        public static final int text_size_10 = 2045;
        @DimenRes
        public static final int text_size_12 = 2046;
        @DimenRes
        public static final int text_size_13 = 2047;
        @DimenRes
        public static final int text_size_14 = 2048;
        @DimenRes
        public static final int text_size_15 = 2049;
        @DimenRes
        public static final int text_size_16 = 2050;
        @DimenRes
        public static final int text_size_18 = 2051;
        @DimenRes
        public static final int text_size_20 = 2052;
        @DimenRes
        public static final int text_size_30 = 2053;
        @DimenRes
        public static final int text_tips_size = 2054;
        @DimenRes
        public static final int text_title_size = 2055;
        @DimenRes
        public static final int title_margin_bottom = 2056;
        @DimenRes
        public static final int title_margin_top = 2057;
        @DimenRes
        public static final int title_size = 2058;
        @DimenRes
        public static final int tooltip_corner_radius = 2059;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2060;
        @DimenRes
        public static final int tooltip_margin = 2061;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2062;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2063;
        @DimenRes
        public static final int tooltip_vertical_padding = 2064;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2065;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2066;
        @DimenRes
        public static final int umeng_socialize_pad_window_height = 2067;
        @DimenRes
        public static final int umeng_socialize_pad_window_width = 2068;
        @DimenRes
        public static final int user_icon_size = 2069;
	}

	/**
	 * Color constants, 263 entries from 908 to 1170.
	 */
	public static final class color {
        /**
         * 908 is directly above the highest bool value, 907.
         */
        @ColorRes
        public static final int __picker_black_40 = 908;
        @ColorRes
        public static final int __picker_common_primary = 909;
        @ColorRes
        public static final int __picker_item_selected_cover = 910;
        @ColorRes
        public static final int __picker_item_unselected_border = 911;
        @ColorRes
        public static final int __picker_item_unselected_center = 912;
        @ColorRes
        public static final int __picker_pager_bg = 913;
        @ColorRes
        public static final int __picker_text_40 = 914;
        @ColorRes
        public static final int __picker_text_80 = 915;
        @ColorRes
        public static final int _xpopup_content_color = 916;
        @ColorRes
        public static final int _xpopup_list_divider = 917;
        @ColorRes
        public static final int _xpopup_title_color = 918;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 919;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 920;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 921;
        @ColorRes
        public static final int abc_btn_colored_text_material = 922;
        @ColorRes
        public static final int abc_color_highlight_material = 923;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 924;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 925;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 926;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 927;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 928;
        @ColorRes
        public static final int abc_primary_text_material_dark = 929;
        @ColorRes
        public static final int abc_primary_text_material_light = 930;
        @ColorRes
        public static final int abc_search_url_text = 931;
        @ColorRes
        public static final int abc_search_url_text_normal = 932;
        @ColorRes
        public static final int abc_search_url_text_pressed = 933;
        @ColorRes
        public static final int abc_search_url_text_selected = 934;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 935;
        @ColorRes
        public static final int abc_secondary_text_material_light = 936;
        @ColorRes
        public static final int abc_tint_btn_checkable = 937;
        @ColorRes
        public static final int abc_tint_default = 938;
        @ColorRes
        public static final int abc_tint_edittext = 939;
        @ColorRes
        public static final int abc_tint_seek_thumb = 940;
        @ColorRes
        public static final int abc_tint_spinner = 941;
        @ColorRes
        public static final int abc_tint_switch_thumb = 942;
        @ColorRes
        public static final int abc_tint_switch_track = 943;
        @ColorRes
        public static final int accent_material_dark = 944;
        @ColorRes
        public static final int accent_material_light = 945;
        @ColorRes
        public static final int background_floating_material_dark = 946;
        @ColorRes
        public static final int background_floating_material_light = 947;
        @ColorRes
        public static final int background_material_dark = 948;
        @ColorRes
        public static final int background_material_light = 949;
        @ColorRes
        public static final int bg_indicator_point_normal = 950;
        @ColorRes
        public static final int bg_indicator_point_selected = 951;
        /**
         * black (952) and black_000000 (953) are separate constants.
         */
        @ColorRes
        public static final int black = 952;
        @ColorRes
        public static final int black_000000 = 953;
        @ColorRes
        public static final int black_111111 = 954;
        @ColorRes
        public static final int black_4d4d4d = 955;
        @ColorRes
        public static final int bottomline = 956;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 957;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 958;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 959;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 960;
        @ColorRes
        public static final int bright_foreground_material_dark = 961;
        @ColorRes
        public static final int bright_foreground_material_light = 962;
        @ColorRes
        public static final int button_material_dark = 963;
        @ColorRes
        public static final int button_material_light = 964;
        @ColorRes
        public static final int cardview_dark_background = 965;
        @ColorRes
        public static final int cardview_light_background = 966;
        @ColorRes
        public static final int cardview_shadow_end_color = 967;
        @ColorRes
        public static final int cardview_shadow_start_color = 968;
        @ColorRes
        public static final int colorAccent = 969;
        @ColorRes
        public static final int colorPrimary = 970;
        @ColorRes
        public static final int colorPrimaryDark = 971;
        @ColorRes
        public static final int colorTheme = 972;
        /**
         * In the color_ names, digits sort before letters, so color_00b7ec (973) comes before
         * color_181B21 (974).
         */
        @ColorRes
        public static final int color_00b7ec = 973;
        @ColorRes
        public static final int color_181B21 = 974;
        @ColorRes
        public static final int color_18C2D0 = 975;
        @ColorRes
        public static final int color_211045 = 976;
        @ColorRes
        public static final int color_22A658 = 977;
        @ColorRes
        public static final int color_23A658 = 978;
        @ColorRes
        public static final int color_27ABFF = 979;
        @ColorRes
        public static final int color_282828 = 980;
        @ColorRes
        public static final int color_2E84FA = 981;
        @ColorRes
        public static final int color_323232 = 982;
        @ColorRes
        public static final int color_3322A658 = 983;
        @ColorRes
        public static final int color_333333 = 984;
        @ColorRes
        public static final int color_33909090 = 985;
        @ColorRes
        public static final int color_33AB47BC = 986;
        @ColorRes
        public static final int color_33E63946 = 987;
        @ColorRes
        public static final int color_33FF9800 = 988;
        @ColorRes
        public static final int color_43260F = 989;
        @ColorRes
        public static final int color_505050 = 990;
        @ColorRes
        public static final int color_5147B3 = 991;
        @ColorRes
        public static final int color_666666 = 992;
        @ColorRes
        public static final int color_814C23 = 993;
        @ColorRes
        public static final int color_8BCC00 = 994;
        @ColorRes
        public static final int color_909090 = 995;
        @ColorRes
        public static final int color_9872F8 = 996;
        @ColorRes
        public static final int color_999999 = 997;
        @ColorRes
        public static final int color_A2001F = 998;
        @ColorRes
        public static final int color_AA1FD4 = 999;
        @ColorRes
        public static final int color_AB47BC = 1000;
        @ColorRes
        public static final int color_C4C4C4 = 1001;
        @ColorRes
        public static final int color_CBE6FF = 1002;
        @ColorRes
        public static final int color_D80000 = 1003;
        @ColorRes
        public static final int color_D9D9D9 = 1004;
        @ColorRes
        public static final int color_DDDDDD = 1005;
        @ColorRes
        public static final int color_E0F0FF = 1006;
        @ColorRes
        public static final int color_E56A76 = 1007;
        @ColorRes
        public static final int color_E5F3FF = 1008;
        @ColorRes
        public static final int color_E63946 = 1009;
        @ColorRes
        public static final int color_E6F4FF = 1010;
        @ColorRes
        public static final int color_E8E8E8 = 1011;
        @ColorRes
        public static final int color_F3B8C3 = 1012;
        @ColorRes
        public static final int color_F3F3F3 = 1013;
        /**
         * color_F3F4F5 (1014) and color_f3f4f5 (1034) differ only in letter case. They are
         * separate identifiers with separate values.
         */
        @ColorRes
        public static final int color_F3F4F5 = 1014;
        @ColorRes
        public static final int color_F5F6FA = 1015;
        @ColorRes
        public static final int color_F67B29 = 1016;
        @ColorRes
        public static final int color_F8F8F8 = 1017;
        @ColorRes
        public static final int color_F96A0E = 1018;
        @ColorRes
        public static final int color_FEFCEB = 1019;
        @ColorRes
        public static final int color_FF3B30 = 1020;
        @ColorRes
        public static final int color_FF4400 = 1021;
        @ColorRes
        public static final int color_FF6B43 = 1022;
        @ColorRes
        public static final int color_FF953E = 1023;
        @ColorRes
        public static final int color_FF9800 = 1024;
        @ColorRes
        public static final int color_FFF3F3 = 1025;
        /**
         * color_cccccc (1026), gray_cccccc (1067) and joke_color_cccccc (1081) are three separate
         * constants.
         */
        @ColorRes
        public static final int color_cccccc = 1026;
        @ColorRes
        public static final int color_dfdfdf = 1027;
        @ColorRes
        public static final int color_download_pause_d5d5d5 = 1028;
        @ColorRes
        public static final int color_e8e8e8 = 1029;
        @ColorRes
        public static final int color_ea7272 = 1030;
        @ColorRes
        public static final int color_eeeeee = 1031;
        @ColorRes
        public static final int color_f0f0f0 = 1032;
        @ColorRes
        public static final int color_f0fbfe = 1033;
        @ColorRes
        public static final int color_f3f4f5 = 1034;
        @ColorRes
        public static final int color_f4f4f4 = 1035;
        @ColorRes
        public static final int color_f8f8f8 = 1036;
        @ColorRes
        public static final int color_f8f9fb = 1037;
        @ColorRes
        public static final int color_ff5343 = 1038;
        @ColorRes
        public static final int color_ff7f2c = 1039;
        @ColorRes
        public static final int color_ff9800 = 1040;
        @ColorRes
        public static final int color_ffb300 = 1041;
        /**
         * color_white (1042) is not white (1169).
         */
        @ColorRes
        public static final int color_white = 1042;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 1043;
        @ColorRes
        public static final int design_default_color_primary = 1044;
        @ColorRes
        public static final int design_default_color_primary_dark = 1045;
        @ColorRes
        public static final int design_error = 1046;
        @ColorRes
        public static final int design_fab_shadow_end_color = 1047;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 1048;
        @ColorRes
        public static final int design_fab_shadow_start_color = 1049;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 1050;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 1051;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 1052;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 1053;
        @ColorRes
        public static final int design_snackbar_background_color = 1054;
        @ColorRes
        public static final int design_tint_password_toggle = 1055;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 1056;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 1057;
        @ColorRes
        public static final int dim_foreground_material_dark = 1058;
        @ColorRes
        public static final int dim_foreground_material_light = 1059;
        @ColorRes
        public static final int error_color_material = 1060;
        @ColorRes
        public static final int error_color_material_dark = 1061;
        @ColorRes
        public static final int error_color_material_light = 1062;
        @ColorRes
        public static final int foreground_material_dark = 1063;
        @ColorRes
        public static final int foreground_material_light = 1064;
        @ColorRes
        public static final int gray_808080 = 1065;
        @ColorRes
        public static final int gray_b6b5b5 = 1066;
        @ColorRes
        public static final int gray_cccccc = 1067;
        @ColorRes
        public static final int gray_d5d5d5 = 1068;
        @ColorRes
        public static final int gray_f5f5f5 = 1069;
        @ColorRes
        public static final int highlighted_text_material_dark = 1070;
        @ColorRes
        public static final int highlighted_text_material_light = 1071;
        @ColorRes
        public static final int hint_foreground_material_dark = 1072;
        @ColorRes
        public static final int hint_foreground_material_light = 1073;
        @ColorRes
        public static final int joke_color_828282 = 1074;
        @ColorRes
        public static final int joke_color_black_000000 = 1075;
        @ColorRes
        public static final int joke_color_black_20_000000 = 1076;
        @ColorRes
        public static final int joke_color_black_4d4d4d = 1077;
        @ColorRes
        public static final int joke_color_black_50_000000 = 1078;
        @ColorRes
        public static final int joke_color_blue = 1079;
        @ColorRes
        public static final int joke_color_cacaca = 1080;
        @ColorRes
        public static final int joke_color_cccccc = 1081;
        @ColorRes
        public static final int joke_color_transparent = 1082;
        @ColorRes
        public static final int joke_color_white_F1F1F1 = 1083;
        @ColorRes
        public static final int joke_color_white_FFFFFF = 1084;
        @ColorRes
        public static final int main_color = 1085;
        @ColorRes
        public static final int main_color_33 = 1086;
        @ColorRes
        public static final int main_color_66 = 1087;
        @ColorRes
        public static final int main_color_99 = 1088;
        @ColorRes
        public static final int main_color_ff = 1089;
        @ColorRes
        public static final int material_blue_grey_800 = 1090;
        @ColorRes
        public static final int material_blue_grey_900 = 1091;
        @ColorRes
        public static final int material_blue_grey_950 = 1092;
        @ColorRes
        public static final int material_deep_teal_200 = 1093;
        @ColorRes
        public static final int material_deep_teal_500 = 1094;
        @ColorRes
        public static final int material_grey_100 = 1095;
        @ColorRes
        public static final int material_grey_300 = 1096;
        @ColorRes
        public static final int material_grey_50 = 1097;
        @ColorRes
        public static final int material_grey_600 = 1098;
        @ColorRes
        public static final int material_grey_800 = 1099;
        @ColorRes
        public static final int material_grey_850 = 1100;
        @ColorRes
        public static final int material_grey_900 = 1101;
        @ColorRes
        public static final int mtrl_bottom_nav_colored_item_tint = 1102;
        @ColorRes
        public static final int mtrl_bottom_nav_item_tint = 1103;
        @ColorRes
        public static final int mtrl_btn_bg_color_disabled = 1104;
        @ColorRes
        public static final int mtrl_btn_bg_color_selector = 1105;
        @ColorRes
        public static final int mtrl_btn_ripple_color = 1106;
        @ColorRes
        public static final int mtrl_btn_stroke_color_selector = 1107;
        @ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 1108;
        @ColorRes
        public static final int mtrl_btn_text_color_disabled = 1109;
        @ColorRes
        public static final int mtrl_btn_text_color_selector = 1110;
        @ColorRes
        public static final int mtrl_btn_transparent_bg_color = 1111;
        @ColorRes
        public static final int mtrl_chip_background_color = 1112;
        @ColorRes
        public static final int mtrl_chip_close_icon_tint = 1113;
        @ColorRes
        public static final int mtrl_chip_ripple_color = 1114;
        @ColorRes
        public static final int mtrl_chip_text_color = 1115;
        @ColorRes
        public static final int mtrl_fab_ripple_color = 1116;
        @ColorRes
        public static final int mtrl_scrim_color = 1117;
        @ColorRes
        public static final int mtrl_tabs_colored_ripple_color = 1118;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector = 1119;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 1120;
        @ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 1121;
        @ColorRes
        public static final int mtrl_tabs_ripple_color = 1122;
        @ColorRes
        public static final int mtrl_text_btn_text_color_selector = 1123;
        @ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 1124;
        @ColorRes
        public static final int mtrl_textinput_disabled_color = 1125;
        @ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 1126;
        @ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 1127;
        @ColorRes
        public static final int notification_action_color_filter = 1128;
        @ColorRes
        public static final int notification_icon_bg_color = 1129;
        @ColorRes
        public static final int notification_material_background_media_default_color = 1130;
        @ColorRes
        public static final int primary_dark_material_dark = 1131;
        @ColorRes
        public static final int primary_dark_material_light = 1132;
        @ColorRes
        public static final int primary_material_dark = 1133;
        @ColorRes
        public static final int primary_material_light = 1134;
        @ColorRes
        public static final int primary_text_default_material_dark = 1135;
        @ColorRes
        public static final int primary_text_default_material_light = 1136;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 1137;
        @ColorRes
        public static final int primary_text_disabled_material_light = 1138;
        @ColorRes
        public static final int ripple_material_dark = 1139;
        @ColorRes
        public static final int ripple_material_light = 1140;
        @ColorRes
        public static final int secondary_text_default_material_dark = 1141;
        @ColorRes
        public static final int secondary_text_default_material_light = 1142;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 1143;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 1144;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 1145;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 1146;
        @ColorRes
        public static final int switch_thumb_material_dark = 1147;
        @ColorRes
        public static final int switch_thumb_material_light = 1148;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 1149;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 1150;
        @ColorRes
        public static final int tooltip_background_dark = 1151;
        @ColorRes
        public static final int tooltip_background_light = 1152;
        @ColorRes
        public static final int umeng_socialize_color_group = 1153;
        @ColorRes
        public static final int umeng_socialize_comments_bg = 1154;
        @ColorRes
        public static final int umeng_socialize_divider = 1155;
        @ColorRes
        public static final int umeng_socialize_edit_bg = 1156;
        @ColorRes
        public static final int umeng_socialize_grid_divider_line = 1157;
        @ColorRes
        public static final int umeng_socialize_list_item_bgcolor = 1158;
        @ColorRes
        public static final int umeng_socialize_list_item_textcolor = 1159;
        @ColorRes
        public static final int umeng_socialize_shareactivity = 1160;
        @ColorRes
        public static final int umeng_socialize_shareactivitydefault = 1161;
        @ColorRes
        public static final int umeng_socialize_text_friends_list = 1162;
        @ColorRes
        public static final int umeng_socialize_text_share_content = 1163;
        @ColorRes
        public static final int umeng_socialize_text_time = 1164;
        @ColorRes
        public static final int umeng_socialize_text_title = 1165;
        @ColorRes
        public static final int umeng_socialize_text_ucenter = 1166;
        @ColorRes
        public static final int umeng_socialize_ucenter_bg = 1167;
        @ColorRes
        public static final int umeng_socialize_web_bg = 1168;
        /**
         * white_fafafa, at 1170, is the highest color value.
         */
        @ColorRes
        public static final int white = 1169;
        @ColorRes
        public static final int white_fafafa = 1170;
	}
/**
 * Resource IDs as compile-time constants, annotated with their resource types
 * ('@AttrRes', '@BoolRes', etc.), for use inside library modules.
 */

	public static final class attr {
    /**
     * Attribute constants, 330 entries from 41 to 370, the lowest range in R2.
     */
    @AttrRes public static final int actionBarDivider = 41;
    @AttrRes public static final int actionBarItemBackground = 42;
    @AttrRes public static final int actionBarPopupTheme = 43;
    @AttrRes public static final int actionBarSize = 44;
    @AttrRes public static final int actionBarSplitStyle = 45;
    @AttrRes public static final int actionBarStyle = 46;
    @AttrRes public static final int actionBarTabBarStyle = 47;
    @AttrRes public static final int actionBarTabStyle = 48;
    @AttrRes public static final int actionBarTabTextStyle = 49;
    @AttrRes public static final int actionBarTheme = 50;
    @AttrRes public static final int actionBarWidgetTheme = 51;
    @AttrRes public static final int actionButtonStyle = 52;
    @AttrRes public static final int actionDropDownStyle = 53;
    @AttrRes public static final int actionLayout = 54;
    @AttrRes public static final int actionMenuTextAppearance = 55;
    @AttrRes public static final int actionMenuTextColor = 56;
    @AttrRes public static final int actionModeBackground = 57;
    @AttrRes public static final int actionModeCloseButtonStyle = 58;
    @AttrRes public static final int actionModeCloseDrawable = 59;
    @AttrRes public static final int actionModeCopyDrawable = 60;
    @AttrRes public static final int actionModeCutDrawable = 61;
    @AttrRes public static final int actionModeFindDrawable = 62;
    @AttrRes public static final int actionModePasteDrawable = 63;
    @AttrRes public static final int actionModePopupWindowStyle = 64;
    @AttrRes public static final int actionModeSelectAllDrawable = 65;
    @AttrRes public static final int actionModeShareDrawable = 66;
    @AttrRes public static final int actionModeSplitBackground = 67;
    @AttrRes public static final int actionModeStyle = 68;
    @AttrRes public static final int actionModeWebSearchDrawable = 69;
    @AttrRes public static final int actionOverflowButtonStyle = 70;
    @AttrRes public static final int actionOverflowMenuStyle = 71;
    @AttrRes public static final int actionProviderClass = 72;
    @AttrRes public static final int actionViewClass = 73;
    @AttrRes public static final int activityChooserViewStyle = 74;
    @AttrRes public static final int alertDialogButtonGroupStyle = 75;
    @AttrRes public static final int alertDialogCenterButtons = 76;
    @AttrRes public static final int alertDialogStyle = 77;
    @AttrRes public static final int alertDialogTheme = 78;
    @AttrRes public static final int alignmentMode = 79;
    @AttrRes public static final int allowStacking = 80;
    /**
     * alpha is 81 here. ColorStateListItem_alpha (4968) is its separate styleable counterpart.
     */
    @AttrRes public static final int alpha = 81;
    @AttrRes public static final int alphabeticModifiers = 82;
    @AttrRes public static final int angv_gridSpace = 83;
    @AttrRes public static final int angv_maxSize = 84;
    @AttrRes public static final int angv_singleImgRatio = 85;
    @AttrRes public static final int arrowHeadLength = 86;
    @AttrRes public static final int arrowShaftLength = 87;
    @AttrRes public static final int autoCompleteTextViewStyle = 88;
    @AttrRes public static final int autoSizeMaxTextSize = 89;
    @AttrRes public static final int autoSizeMinTextSize = 90;
    @AttrRes public static final int autoSizePresetSizes = 91;
    @AttrRes public static final int autoSizeStepGranularity = 92;
    @AttrRes public static final int autoSizeTextType = 93;
    @AttrRes public static final int background = 94;
    @AttrRes public static final int backgroundSplit = 95;
    @AttrRes public static final int backgroundStacked = 96;
    @AttrRes public static final int backgroundTint = 97;
    @AttrRes public static final int backgroundTintMode = 98;
    @AttrRes public static final int barLength = 99;
    @AttrRes public static final int barrierAllowsGoneWidgets = 100;
    @AttrRes public static final int barrierDirection = 101;
    @AttrRes public static final int behavior_autoHide = 102;
    @AttrRes public static final int behavior_fitToContents = 103;
    @AttrRes public static final int behavior_hideable = 104;
    @AttrRes public static final int behavior_overlapTop = 105;
    @AttrRes public static final int behavior_peekHeight = 106;
    @AttrRes public static final int behavior_skipCollapsed = 107;
    @AttrRes public static final int bl_activated_textColor = 108;
    @AttrRes public static final int bl_active_textColor = 109;
    @AttrRes public static final int bl_anim_auto_start = 110;
    @AttrRes public static final int bl_checkable_drawable = 111;
    @AttrRes public static final int bl_checkable_solid_color = 112;
    @AttrRes public static final int bl_checkable_stroke_color = 113;
    @AttrRes public static final int bl_checkable_textColor = 114;
    @AttrRes public static final int bl_checked_button_drawable = 115;
    @AttrRes public static final int bl_checked_drawable = 116;
    @AttrRes public static final int bl_checked_solid_color = 117;
    @AttrRes public static final int bl_checked_stroke_color = 118;
    @AttrRes public static final int bl_checked_textColor = 119;
    @AttrRes public static final int bl_corners_bottomLeftRadius = 120;
    @AttrRes public static final int bl_corners_bottomRightRadius = 121;
    @AttrRes public static final int bl_corners_radius = 122;
    @AttrRes public static final int bl_corners_topLeftRadius = 123;
    @AttrRes public static final int bl_corners_topRightRadius = 124;
    /**
     * bl_duration is 125. Its items follow in text order, 126 to 140, so item10 is 128 and item2
     * is 133.
     */
    @AttrRes public static final int bl_duration = 125;
    @AttrRes public static final int bl_duration_item0 = 126;
    @AttrRes public static final int bl_duration_item1 = 127;
    @AttrRes public static final int bl_duration_item10 = 128;
    @AttrRes public static final int bl_duration_item11 = 129;
    @AttrRes public static final int bl_duration_item12 = 130;
    @AttrRes public static final int bl_duration_item13 = 131;
    @AttrRes public static final int bl_duration_item14 = 132;
    @AttrRes public static final int bl_duration_item2 = 133;
    @AttrRes public static final int bl_duration_item3 = 134;
    @AttrRes public static final int bl_duration_item4 = 135;
    @AttrRes public static final int bl_duration_item5 = 136;
    @AttrRes public static final int bl_duration_item6 = 137;
    @AttrRes public static final int bl_duration_item7 = 138;
    @AttrRes public static final int bl_duration_item8 = 139;
    @AttrRes public static final int bl_duration_item9 = 140;
    @AttrRes public static final int bl_enabled_drawable = 141;
    @AttrRes public static final int bl_enabled_solid_color = 142;
    @AttrRes public static final int bl_enabled_stroke_color = 143;
    @AttrRes public static final int bl_enabled_textColor = 144;
    @AttrRes public static final int bl_expanded_textColor = 145;
    @AttrRes public static final int bl_focused_activated = 146;
    @AttrRes public static final int bl_focused_drawable = 147;
    @AttrRes public static final int bl_focused_hovered = 148;
    @AttrRes public static final int bl_focused_solid_color = 149;
    @AttrRes public static final int bl_focused_stroke_color = 150;
    @AttrRes public static final int bl_focused_textColor = 151;
    @AttrRes public static final int bl_frame_drawable_item0 = 152;
    @AttrRes public static final int bl_frame_drawable_item1 = 153;
    @AttrRes public static final int bl_frame_drawable_item10 = 154;
    @AttrRes public static final int bl_frame_drawable_item11 = 155;
    @AttrRes public static final int bl_frame_drawable_item12 = 156;
    @AttrRes public static final int bl_frame_drawable_item13 = 157;
    @AttrRes public static final int bl_frame_drawable_item14 = 158;
    @AttrRes public static final int bl_frame_drawable_item2 = 159;
    @AttrRes public static final int bl_frame_drawable_item3 = 160;
    @AttrRes public static final int bl_frame_drawable_item4 = 161;
    @AttrRes public static final int bl_frame_drawable_item5 = 162;
    @AttrRes public static final int bl_frame_drawable_item6 = 163;
    @AttrRes public static final int bl_frame_drawable_item7 = 164;
    @AttrRes public static final int bl_frame_drawable_item8 = 165;
    @AttrRes public static final int bl_frame_drawable_item9 = 166;
    @AttrRes public static final int bl_gradient_angle = 167;
    @AttrRes public static final int bl_gradient_centerColor = 168;
    @AttrRes public static final int bl_gradient_centerX = 169;
    @AttrRes public static final int bl_gradient_centerY = 170;
    @AttrRes public static final int bl_gradient_endColor = 171;
    @AttrRes public static final int bl_gradient_gradientRadius = 172;
    @AttrRes public static final int bl_gradient_startColor = 173;
    @AttrRes public static final int bl_gradient_type = 174;
    @AttrRes public static final int bl_gradient_useLevel = 175;
    @AttrRes public static final int bl_multi_selector1 = 176;
    @AttrRes public static final int bl_multi_selector2 = 177;
    @AttrRes public static final int bl_multi_selector3 = 178;
    @AttrRes public static final int bl_multi_selector4 = 179;
    @AttrRes public static final int bl_multi_selector5 = 180;
    @AttrRes public static final int bl_multi_selector6 = 181;
    @AttrRes public static final int bl_multi_text_selector1 = 182;
    @AttrRes public static final int bl_multi_text_selector2 = 183;
    @AttrRes public static final int bl_multi_text_selector3 = 184;
    @AttrRes public static final int bl_multi_text_selector4 = 185;
    @AttrRes public static final int bl_multi_text_selector5 = 186;
    @AttrRes public static final int bl_multi_text_selector6 = 187;
    @AttrRes public static final int bl_oneshot = 188;
    @AttrRes public static final int bl_padding_bottom = 189;
    @AttrRes public static final int bl_padding_left = 190;
    @AttrRes public static final int bl_padding_right = 191;
    @AttrRes public static final int bl_padding_top = 192;
    @AttrRes public static final int bl_position = 193;
    @AttrRes public static final int bl_pressed_color = 194;
    @AttrRes public static final int bl_pressed_drawable = 195;
    @AttrRes public static final int bl_pressed_solid_color = 196;
    @AttrRes public static final int bl_pressed_stroke_color = 197;
    @AttrRes public static final int bl_pressed_textColor = 198;
    @AttrRes public static final int bl_ripple_color = 199;
    @AttrRes public static final int bl_ripple_enable = 200;
    @AttrRes public static final int bl_selected_drawable = 201;
    @AttrRes public static final int bl_selected_solid_color = 202;
    @AttrRes public static final int bl_selected_stroke_color = 203;
    @AttrRes public static final int bl_selected_textColor = 204;
    @AttrRes public static final int bl_shape = 205;
    @AttrRes public static final int bl_size_height = 206;
    @AttrRes public static final int bl_size_width = 207;
    @AttrRes public static final int bl_solid_color = 208;
    @AttrRes public static final int bl_stroke_color = 209;
    @AttrRes public static final int bl_stroke_dashGap = 210;
    @AttrRes public static final int bl_stroke_dashWidth = 211;
    @AttrRes public static final int bl_stroke_width = 212;
    @AttrRes public static final int bl_unActivated_textColor = 213;
    @AttrRes public static final int bl_unActive_textColor = 214;
    @AttrRes public static final int bl_unCheckable_drawable = 215;
    @AttrRes public static final int bl_unCheckable_solid_color = 216;
    @AttrRes public static final int bl_unCheckable_stroke_color = 217;
    @AttrRes public static final int bl_unCheckable_textColor = 218;
    @AttrRes public static final int bl_unChecked_button_drawable = 219;
    @AttrRes public static final int bl_unChecked_drawable = 220;
    @AttrRes public static final int bl_unChecked_solid_color = 221;
    @AttrRes public static final int bl_unChecked_stroke_color = 222;
    @AttrRes public static final int bl_unChecked_textColor = 223;
    @AttrRes public static final int bl_unEnabled_drawable = 224;
    @AttrRes public static final int bl_unEnabled_solid_color = 225;
    @AttrRes public static final int bl_unEnabled_stroke_color = 226;
    @AttrRes public static final int bl_unEnabled_textColor = 227;
    @AttrRes public static final int bl_unExpanded_textColor = 228;
    @AttrRes public static final int bl_unFocused_activated = 229;
    @AttrRes public static final int bl_unFocused_drawable = 230;
    @AttrRes public static final int bl_unFocused_hovered = 231;
    @AttrRes public static final int bl_unFocused_solid_color = 232;
    @AttrRes public static final int bl_unFocused_stroke_color = 233;
    @AttrRes public static final int bl_unFocused_textColor = 234;
    @AttrRes public static final int bl_unPressed_drawable = 235;
    @AttrRes public static final int bl_unPressed_solid_color = 236;
    @AttrRes public static final int bl_unPressed_stroke_color = 237;
    @AttrRes public static final int bl_unPressed_textColor = 238;
    @AttrRes public static final int bl_unSelected_drawable = 239;
    @AttrRes public static final int bl_unSelected_solid_color = 240;
    @AttrRes public static final int bl_unSelected_stroke_color = 241;
    @AttrRes public static final int bl_unSelected_textColor = 242;
    /**
     * bl_unpressed_color (243) comes after bl_unSelected_textColor (242) because lowercase 'p'
     * sorts after 'S'. It is also distinct from the bl_unPressed_ names at 236 to 238.
     */
    @AttrRes public static final int bl_unpressed_color = 243;
    @AttrRes public static final int borderWidth = 244;
    @AttrRes public static final int borderlessButtonStyle = 245;
    @AttrRes public static final int bottomAppBarStyle = 246;
    @AttrRes public static final int bottomDrawable = 247;
    @AttrRes public static final int bottomEdgeSize = 248;
    @AttrRes public static final int bottomLeftRadius = 249;
    @AttrRes public static final int bottomNavigationStyle = 250;
    @AttrRes public static final int bottomRightRadius = 251;
    @AttrRes public static final int bottomSheetDialogTheme = 252;
    @AttrRes public static final int bottomSheetStyle = 253;
    @AttrRes public static final int bottomSwipeColor = 254;
    @AttrRes public static final int boxBackgroundColor = 255;
    @AttrRes public static final int boxBackgroundMode = 256;
    @AttrRes public static final int boxCollapsedPaddingTop = 257;
    @AttrRes public static final int boxCornerRadiusBottomEnd = 258;
    @AttrRes public static final int boxCornerRadiusBottomStart = 259;
    @AttrRes public static final int boxCornerRadiusTopEnd = 260;
    @AttrRes public static final int boxCornerRadiusTopStart = 261;
    @AttrRes public static final int boxStrokeColor = 262;
    @AttrRes public static final int boxStrokeWidth = 263;
    @AttrRes public static final int buttom_lineColor = 264;
    @AttrRes public static final int buttom_lineHeight = 265;
    @AttrRes public static final int buttom_linePaddLeft = 266;
    @AttrRes public static final int buttom_linePaddRight = 267;
    @AttrRes public static final int buttom_lineVisible = 268;
    @AttrRes public static final int buttonBarButtonStyle = 269;
    @AttrRes public static final int buttonBarNegativeButtonStyle = 270;
    @AttrRes public static final int buttonBarNeutralButtonStyle = 271;
    @AttrRes public static final int buttonBarPositiveButtonStyle = 272;
    @AttrRes public static final int buttonBarStyle = 273;
    @AttrRes public static final int buttonCompat = 274;
    @AttrRes public static final int buttonGravity = 275;
    @AttrRes public static final int buttonIconDimen = 276;
    @AttrRes public static final int buttonPanelSideLayout = 277;
    @AttrRes public static final int buttonStyle = 278;
    @AttrRes public static final int buttonStyleSmall = 279;
    @AttrRes public static final int buttonTint = 280;
    @AttrRes public static final int buttonTintMode = 281;
    @AttrRes public static final int cardBackgroundColor = 282;
    @AttrRes public static final int cardCornerRadius = 283;
    @AttrRes public static final int cardElevation = 284;
    @AttrRes public static final int cardMaxElevation = 285;
    @AttrRes public static final int cardPreventCornerOverlap = 286;
    @AttrRes public static final int cardUseCompatPadding = 287;
    @AttrRes public static final int cardViewStyle = 288;
    @AttrRes public static final int chainUseRtl = 289;
    @AttrRes public static final int checkboxStyle = 290;
    @AttrRes public static final int checkedChip = 291;
    @AttrRes public static final int checkedIcon = 292;
    @AttrRes public static final int checkedIconEnabled = 293;
    @AttrRes public static final int checkedIconVisible = 294;
    @AttrRes public static final int checkedTextViewStyle = 295;
    @AttrRes public static final int chipBackgroundColor = 296;
    @AttrRes public static final int chipCornerRadius = 297;
    @AttrRes public static final int chipEndPadding = 298;
    @AttrRes public static final int chipGroupStyle = 299;
    @AttrRes public static final int chipIcon = 300;
    @AttrRes public static final int chipIconEnabled = 301;
    @AttrRes public static final int chipIconSize = 302;
    @AttrRes public static final int chipIconTint = 303;
    @AttrRes public static final int chipIconVisible = 304;
    @AttrRes public static final int chipMinHeight = 305;
    @AttrRes public static final int chipSpacing = 306;
    @AttrRes public static final int chipSpacingHorizontal = 307;
    @AttrRes public static final int chipSpacingVertical = 308;
    @AttrRes public static final int chipStandaloneStyle = 309;
    @AttrRes public static final int chipStartPadding = 310;
    @AttrRes public static final int chipStrokeColor = 311;
    @AttrRes public static final int chipStrokeWidth = 312;
    @AttrRes public static final int chipStyle = 313;
    @AttrRes public static final int civ_border_color = 314;
    @AttrRes public static final int civ_border_overlay = 315;
    @AttrRes public static final int civ_border_width = 316;
    @AttrRes public static final int civ_fill_color = 317;
    @AttrRes public static final int closeIcon = 318;
    @AttrRes public static final int closeIconEnabled = 319;
    @AttrRes public static final int closeIconEndPadding = 320;
    @AttrRes public static final int closeIconSize = 321;
    @AttrRes public static final int closeIconStartPadding = 322;
    @AttrRes public static final int closeIconTint = 323;
    @AttrRes public static final int closeIconVisible = 324;
    @AttrRes public static final int closeItemLayout = 325;
    @AttrRes public static final int collapseContentDescription = 326;
    @AttrRes public static final int collapseIcon = 327;
    @AttrRes public static final int collapsedTitleGravity = 328;
    @AttrRes public static final int collapsedTitleTextAppearance = 329;
    /**
     * R2.attr.color is an int field, while R2.color is a nested class. Qualified names keep the
     * two apart.
     */
    @AttrRes public static final int color = 330;
    @AttrRes public static final int colorAccent = 331;
    @AttrRes public static final int colorBackgroundFloating = 332;
    @AttrRes public static final int colorButtonNormal = 333;
    @AttrRes public static final int colorControlActivated = 334;
    @AttrRes public static final int colorControlHighlight = 335;
    @AttrRes public static final int colorControlNormal = 336;
    @AttrRes public static final int colorError = 337;
    @AttrRes public static final int colorPrimary = 338;
    @AttrRes public static final int colorPrimaryDark = 339;
    @AttrRes public static final int colorSecondary = 340;
    @AttrRes public static final int colorSwitchThumbNormal = 341;
    @AttrRes public static final int columnCount = 342;
    @AttrRes public static final int columnOrderPreserved = 343;
    @AttrRes public static final int commitIcon = 344;
    @AttrRes public static final int constraintSet = 345;
    @AttrRes public static final int constraint_referenced_ids = 346;
    @AttrRes public static final int content = 347;
    @AttrRes public static final int contentDescription = 348;
    @AttrRes public static final int contentInsetEnd = 349;
    @AttrRes public static final int contentInsetEndWithActions = 350;
    @AttrRes public static final int contentInsetLeft = 351;
    @AttrRes public static final int contentInsetRight = 352;
    @AttrRes public static final int contentInsetStart = 353;
    @AttrRes public static final int contentInsetStartWithNavigation = 354;
    @AttrRes public static final int contentPadding = 355;
    @AttrRes public static final int contentPaddingBottom = 356;
    @AttrRes public static final int contentPaddingLeft = 357;
    @AttrRes public static final int contentPaddingRight = 358;
    @AttrRes public static final int contentPaddingTop = 359;
    @AttrRes public static final int contentScrim = 360;
    @AttrRes public static final int controlBackground = 361;
    @AttrRes public static final int coordinatorLayoutStyle = 362;
    @AttrRes public static final int cornerRadius = 363;
    @AttrRes public static final int counterEnabled = 364;
    @AttrRes public static final int counterMaxLength = 365;
    @AttrRes public static final int counterOverflowTextAppearance = 366;
    @AttrRes public static final int counterTextAppearance = 367;
    @AttrRes public static final int customNavigationLayout = 368;
    @AttrRes public static final int defaultQueryHint = 369;
    /**
     * degree is the highest attribute value, 370.
     */
    @AttrRes public static final int degree = 370;
	}

	/**
	 * Bool constants 902 to 907. The color class starts at 908.
	 */
	public static final class bool {
    @BoolRes public static final int abc_action_bar_embed_tabs = 902;
    @BoolRes public static final int abc_allow_stacked_button_bar = 903;
    @BoolRes public static final int abc_config_actionMenuItemAllCaps = 904;
    @BoolRes public static final int abc_config_closeDialogWhenTouchOutside = 905;
    @BoolRes public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 906;
    /**
     * 907 is the highest bool value.
     */
    @BoolRes public static final int mtrl_btn_textappearance_all_caps = 907;
	}
}
