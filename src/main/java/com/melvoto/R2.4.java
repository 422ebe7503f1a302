package com.melvoto;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * javac copies the number into each class that reads it, which lets these names serve as switch
 * case labels and annotation arguments. A changed value reaches a caller only when that caller is
 * recompiled.
 */
public final class R2 {
    public static final class style {

    @StyleRes
    public static final int AlertDialog_AppCompat=4022;
    @StyleRes
    public static final int AlertDialog_AppCompat_Light=4023;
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
    @StyleRes
    public static final int AppBaseTheme=4030;
    @StyleRes
    public static final int AppTheme=4031;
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
    /**
     * Base_DialogWindowTitleBackground_AppCompat (4039) comes before this name because names are
     * compared character by character, and 'B' sorts before '_'. The order is plain string order,
     * not word by word.
     */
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
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=4086;
  }
  /**
   * Styleable IDs run from 5581 to 5770 with no gaps, 190 entries in all, and they do not overlap
   * the style range above, so every value in R2 is distinct. Because neither range has a gap, an
   * entry placed in its sorted position cannot get an unused number without moving the ones after
   * it.
   */
  public static final class styleable {
    /**
     * Each name is a group prefix, an underscore, then an attribute name, and the entries of one
     * group are consecutive. Attributes from the android namespace carry an android_ part and come
     * ahead of the group's own attributes, as Toolbar_android_minHeight (5581) does here.
     */
    @StyleableRes
    public static final int Toolbar_android_minHeight=5581;
    @StyleableRes
    public static final int Toolbar_buttonGravity=5582;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription=5583;
    @StyleableRes
    public static final int Toolbar_collapseIcon=5584;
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
     * View_android_theme (5617) and View_theme (5620) are separate entries. One is the android
     * namespace attribute and the other is the unprefixed attribute of the same name, so they must
     * not be used interchangeably.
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
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background=5621;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint=5622;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode=5623;
    @StyleableRes
    public static final int ViewStubCompat_android_id=5624;
    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId=5625;
    @StyleableRes
    public static final int ViewStubCompat_android_layout=5626;
    @StyleableRes
    public static final int ZLoadingTextView_z_text=5627;
    @StyleableRes
    public static final int ZLoadingView_z_color=5628;
    @StyleableRes
    public static final int ZLoadingView_z_duration_percent=5629;
    /**
     * From here on, names start in lowercase and follow every capitalized name. For example,
     * ZLoadingView_z_duration_percent (5629) comes before background_bl_checkable_solid_color
     * (5630), because uppercase letters sort before lowercase ones.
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
    @StyleableRes
    public static final int background_press_bl_pressed_color=5696;
    @StyleableRes
    public static final int background_press_bl_unpressed_color=5697;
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
    @StyleableRes
    public static final int bl_anim_bl_anim_auto_start=5714;
    @StyleableRes
    public static final int bl_anim_bl_duration=5715;
    @StyleableRes
    public static final int bl_anim_bl_duration_item0=5716;
    @StyleableRes
    public static final int bl_anim_bl_duration_item1=5717;
    /**
     * Names sort as text, not by the number they end in. So item10 (5718) through item14 (5722)
     * sit between item1 (5717) and item2 (5723). Adding one to the value for item1 gives item10,
     * not item2. The same holds for the frame_drawable entries, where item1 is 5732 and item2 is
     * 5738.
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
    @StyleableRes
    public static final int bl_other_bl_position=5747;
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
     * text_selector_bl_activated_textColor (5753) comes before text_selector_bl_active_textColor
     * (5754) because "activa" sorts before "active". Position follows spelling, not meaning, so
     * the unActivated and unActive pair below keeps the same relative order.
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
    @StyleableRes
    public static final int text_selector_bl_unSelected_textColor=5770;
  }
}
