package com.melvoto;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

// Nested resource-identifier classes for view IDs and drawables, holding constants
// generated for the app's resources.
public final class R2 {

  /**
   * Drawable constants, 2070 and 2071. This range lies below the first id value, 3011, so no
   * drawable constant is equal to any id constant.
   */
  public static final class drawable {
    @DrawableRes
    public static final int __picker_add_image = 2070;
    @DrawableRes
    public static final int __picker_bg_material_item = 2071;
  }

  /**
   * View ID constants. Values start at 3011 and rise by exactly one per field, in ASCII order of
   * the field names, ending at 3373, so there are 3373 - 3011 + 1 = 363 fields. No two values here
   * are equal, so any of these constants can share one switch statement. A repeated value there
   * would fail to compile as a duplicate case label.
   */
  public static final class id {
    /**
     * Each field is static final and set from a literal, so it is a compile-time constant. Java
     * copies such values into every class that reads them, so code compiled against an old value
     * keeps that value until it is rebuilt. As constants they are also legal as switch case labels
     * and annotation arguments, which a non-final field would not be.
     */
    @IdRes
    public static final int scroll_view = 3011;
    /**
     * scroll_view sorts before scrollable because '_' (0x5F) comes before 'a' (0x61) in ASCII. The
     * order follows character codes, not dictionary rules.
     */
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
    /**
     * Upper-case letters sort before '_', so shopMoreLayout (3031) comes before shop_content
     * (3032).
     */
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
     * tv1, tvNumA, tvNumB and tvRemainder come before tv_Area because '1' and upper-case letters
     * precede '_'. tv_Area in turn precedes tv_abnormal_welfare, since 'A' precedes 'a'.
     */
    @IdRes
    public static final int tv1 = 3123;
    /**
     * tvNumA (3124) and tv_num_a (3233) are separate constants with separate values. Names that
     * differ only in case or underscores are never interchangeable.
     */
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
     * This is the last id value. A name that sorts after it would take 3374 and keep the one-step
     * sequence. A name that sorts earlier would renumber every field after it by one. Code
     * compiled against the old numbers would go on using the stale values.
     */
    @IdRes
    public static final int zoom_image_view = 3373;
  }
}
