package com.melvoto;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Holds resource IDs as constants, grouped by resource kind in nested classes. Every field is a
 * static final int with a literal initializer, so javac copies the value into each class that
 * reads it. A changed number therefore reaches callers only after they are recompiled as well.
 * Being constants, these may also appear in annotation arguments and switch case labels, where
 * non-final fields are not allowed.
 */
public final class R2 {

    /**
     * Color resource IDs. They run from 908 to 1170 with no gaps, one per name, giving 1170 - 908
     * + 1 = 263 entries, and they rise in the same string order as the names.
     */
    public static final class color {
        /**
         * ColorRes lets Android lint flag a call that passes a non-color int where a color
         * resource is expected, and the reverse. It has no effect at runtime, where the value is
         * still a plain int.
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
         * The same character-code ordering places colorTheme (972) just before color_00b7ec (973),
         * since 'T' (84) sorts before '_' (95). Likewise the names that open with underscores sort
         * ahead of abc_, because '_' (95) is lower than 'a' (97).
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
         * Ordering goes by character code, and uppercase letters come before lowercase ones. So
         * every uppercase-suffixed color_ name precedes the lowercase ones: color_FFF3F3 is 1025
         * and color_cccccc follows at 1026.
         */
        @ColorRes
        public static final int color_cccccc = 1026;
        @ColorRes
        public static final int color_dfdfdf = 1027;
        @ColorRes
        public static final int color_download_pause_d5d5d5 = 1028;
        /**
         * Java names are case-sensitive, so this field and color_E8E8E8 (1011) are two separate
         * IDs, not one. The same holds for the F3F4F5, F8F8F8 and FF9800 pairs. Renaming one to
         * match the other's case would collide and fail to compile as a duplicate field.
         */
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
        @ColorRes
        public static final int white = 1169;
        /**
         * Highest color ID. Any new constant needs a value not already used within its kind. If
         * two names shared one value, any lookup from ID back to resource could not tell them
         * apart.
         */
        @ColorRes
        public static final int white_fafafa = 1170;
    }

    /**
     * Dimension resource IDs. They run from 2006 to 2069 with no gaps, giving 2069 - 2006 + 1 = 64
     * entries, and they rise in the same string order as the names. This range does not overlap
     * the color range, so no dimension ID here equals a color ID.
     */
    public static final class dimen {
        /**
         * DimenRes does the same lint-only job for dimension IDs, so passing one of these where a
         * ColorRes int is expected gets flagged.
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
        @DimenRes
        public static final int sp_48 = 2024;
        /**
         * Names are ordered as strings, not as numbers, so sp_6 comes after sp_48 because '6'
         * sorts after '4'. Hence sp_48 is 2024 and sp_6 is 2025, and the size of a suffix cannot
         * be inferred from where its ID falls.
         */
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

}
