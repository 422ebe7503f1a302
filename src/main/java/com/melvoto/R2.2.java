package com.melvoto;

import androidx.annotation.StyleableRes;

// Holds a run of styleable resource-id constants for view attributes, such as
// bottom app bar, chip, card view, and constraint layout attributes.
public final class R2 {
  /**
   * Members are public static final ints set from literals, so they are compile-time constants.
   * Java copies their values into every class that reads them, so a class compiled against an
   * older value keeps it until it is recompiled too. Being constants, they can also serve as
   * switch case labels and annotation arguments.
   */
  public static final class styleable {

    /**
     * The numbers run from 4835 here to 5076 at the end, one per entry with no gaps or repeats:
     * 242 names, and 5076 - 4835 + 1 = 242. Any code that switches over several of these relies on
     * no two names sharing a number. A new entry must not reuse a number already in the run.
     */
    @StyleableRes  public static final int  BottomAppBar_fabCradleRoundedCornerRadius= 4835;
    @StyleableRes  public static final int  BottomAppBar_fabCradleVerticalOffset= 4836;
    @StyleableRes  public static final int  BottomAppBar_hideOnScroll= 4837;
    /**
     * Entries are grouped by the part of the name before the first underscore, such as
     * BottomAppBar or BottomNavigationView. Within a group they are listed alphabetically by
     * attribute name, and the number rises by one at each line, also across group boundaries. Here
     * BottomAppBar ends at 4837 and BottomNavigationView starts at 4838.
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
     * The BottomSheetBehavior_Layout group runs from 4848 to 4851, four entries in name order:
     * fitToContents, hideable, peekHeight, skipCollapsed.
     */
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_fitToContents= 4848;
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_hideable= 4849;
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_peekHeight= 4850;
    @StyleableRes  public static final int  BottomSheetBehavior_Layout_behavior_skipCollapsed= 4851;
    @StyleableRes  public static final int  ButtonBarLayout_allowStacking= 4852;
    /**
     * Names with an android_ segment keep it as part of the constant name. They sort with the
     * other attributes of the group, so here they come before cardBackgroundColor. The CardView
     * group spans 4853 to 4865, which is 13 entries.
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
     * The Chip group spans 4866 to 4899, which is 34 entries. ChipGroup follows at 4900, so group
     * names are compared as whole names: Chip comes before ChipGroup.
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
    @StyleableRes  public static final int  ChipGroup_checkedChip= 4900;
    @StyleableRes  public static final int  ChipGroup_chipSpacing= 4901;
    @StyleableRes  public static final int  ChipGroup_chipSpacingHorizontal= 4902;
    @StyleableRes  public static final int  ChipGroup_chipSpacingVertical= 4903;
    @StyleableRes  public static final int  ChipGroup_singleLine= 4904;
    @StyleableRes  public static final int  ChipGroup_singleSelection= 4905;
    /**
     * The CircleImageView group is four entries, 4906 to 4909, all with the civ_ prefix kept in
     * the name.
     */
    @StyleableRes  public static final int  CircleImageView_civ_border_color= 4906;
    @StyleableRes  public static final int  CircleImageView_civ_border_overlay= 4907;
    @StyleableRes  public static final int  CircleImageView_civ_border_width= 4908;
    @StyleableRes  public static final int  CircleImageView_civ_fill_color= 4909;
    /**
     * ClassicsFooter spans 4910 to 4927, 18 entries. ClassicsHeader, from 4928, has the same srl
     * names plus a few of its own, so the same attribute name maps to different numbers in the two
     * groups. For example, srlAccentColor is 4910 in ClassicsFooter and 4928 in ClassicsHeader.
     * Always use the constant for the group being read.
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
    /**
     * CollapsingToolbarLayout_Layout is its own group, separate from CollapsingToolbarLayout
     * above. It follows that group's last entry, toolbarId at 4965, and starts at 4966.
     */
    @StyleableRes  public static final int  CollapsingToolbarLayout_Layout_layout_collapseMode= 4966;
    @StyleableRes  public static final int  CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier= 4967;
    /**
     * ColorStateListItem has both alpha and android_alpha as separate entries with separate
     * numbers, 4968 and 4969.
     */
    @StyleableRes  public static final int  ColorStateListItem_alpha= 4968;
    @StyleableRes  public static final int  ColorStateListItem_android_alpha= 4969;
    @StyleableRes  public static final int  ColorStateListItem_android_color= 4970;
    @StyleableRes  public static final int  CompoundButton_android_button= 4971;
    @StyleableRes  public static final int  CompoundButton_buttonCompat= 4972;
    @StyleableRes  public static final int  CompoundButton_buttonTint= 4973;
    @StyleableRes  public static final int  CompoundButton_buttonTintMode= 4974;
    /**
     * ConstraintLayout_Layout is the longest group here. It spans 4975 to 5034, which is 60
     * entries. Its attribute names such as layout_constraintTop_toTopOf are matched by name, not
     * position, in ConstraintSet further down, where the same attribute has a different number.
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
     * ConstraintLayout_placeholder sorts after ConstraintLayout_Layout because an uppercase L
     * sorts before a lowercase p. It holds two entries, 5035 and 5036.
     */
    @StyleableRes  public static final int  ConstraintLayout_placeholder_content= 5035;
    @StyleableRes  public static final int  ConstraintLayout_placeholder_emptyVisibility= 5036;
    /**
     * ConstraintSet repeats many ConstraintLayout_Layout attribute names with new numbers. For
     * example, barrierDirection is 4981 there and 5065 here. Mixing up the two groups' constants
     * yields another attribute's number, not an error.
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
     * ConstraintSet entries without the android_ segment start here, after the 27 android_ entries
     * from 5037 to 5063.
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
    /**
     * This is the last constant in the class and the top of the run at 5076.
     */
    @StyleableRes  public static final int  ConstraintSet_layout_constraintCircleAngle= 5076;
  }
}
