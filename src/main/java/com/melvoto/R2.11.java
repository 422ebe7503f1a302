package com.melvoto;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;

/**
 * Resource IDs as compile-time constants, annotated with their resource types
 * ('@AttrRes', '@BoolRes', etc.), for use inside library modules.
 */
public final class R2 {

  /**
   * Attribute IDs, numbered consecutively from 41 to 370 in the order their names sort, which
   * makes 330 entries. Each field is static final with a constant initializer, so it is a
   * compile-time constant. It can appear in annotation values and switch case labels, and javac
   * copies the number into every class that reads it. A changed number therefore only reaches
   * callers once they are recompiled.
   */
  public static final class attr {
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
     * A name that is a prefix of another sorts first, so alpha takes 81 and alphabeticModifiers
     * takes 82.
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
    @AttrRes public static final int bl_duration = 125;
    @AttrRes public static final int bl_duration_item0 = 126;
    @AttrRes public static final int bl_duration_item1 = 127;
    /**
     * Names sort as plain strings, not by their numeric suffix. That puts item10 to item14 (128 to
     * 132) between item1 (127) and item2 (133). Code that turns an index n into bl_duration_itemN
     * cannot compute the ID as 126 + n: item2 is 133, not 128.
     */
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
    /**
     * The same string order applies here. item0 is 152, item1 is 153, item10 is 154, and item2 is
     * only 159. These fifteen IDs do not follow index order either, and only the field name links
     * an index to its ID.
     */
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
     * This entry follows bl_unSelected_textColor (242) instead of sitting beside the bl_unPressed_
     * entries (235 to 238). The sort compares character codes, and lowercase 'p' comes after every
     * uppercase letter. Any name with a capital after "un" therefore comes before it.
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
     * This is the last attr value, 370. Adding a name mid-list while keeping the run consecutive
     * moves every later entry up by one. For example, a name sorting between alpha and
     * alphabeticModifiers would take 82 and push alphabeticModifiers to 83 and degree to 371.
     * Classes compiled against the old numbers keep the old values until they are rebuilt. Values
     * 371 to 901 are used by neither class here.
     */
    @AttrRes public static final int degree = 370;
  }

  public static final class bool {
    @BoolRes public static final int abc_action_bar_embed_tabs = 902;
    @BoolRes public static final int abc_allow_stacked_button_bar = 903;
    @BoolRes public static final int abc_config_actionMenuItemAllCaps = 904;
    @BoolRes public static final int abc_config_closeDialogWhenTouchOutside = 905;
    @BoolRes public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 906;
    /**
     * The abc_ names sort before mtrl_, which makes this entry the last one at 907. A name sorting
     * after it would take 908, and no earlier value would move.
     */
    @BoolRes public static final int mtrl_btn_textappearance_all_caps = 907;
  }
}
