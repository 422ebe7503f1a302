package com.melvoto;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;

/**
 * 这个类只是有了R里面值Id的定义，可以直接用在注解里面，
 * 不用再写一堆R文件的引用了
 * R.drawable.layout_bg 比如
 * 直接写 R2.drawable.layout_bg
 *
 */

public final class R2 {

    /**
     * Every field in this class is a static final int set from a literal, so each one is a
     * compile-time constant. Java accepts only constant expressions as annotation element values,
     * which is why these fields can appear in annotations. javac also copies constant values into
     * each class that reads them, so a changed number reaches callers only after those callers are
     * recompiled.
     */
    public static final class integer {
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
     * Layout values cover 3389 to 3592 with no gaps and no repeats, which is 204 entries. They are
     * not declared in value order: the run from 3517 to 3592 comes first, and the run from 3389 to
     * 3516 follows. Declaration order does not change any value; only the numbers themselves carry
     * the ordering.
     */
    public static final class layout {
        /**
         * Values here continue the name order from the end of this class. joke_item_paychannel is
         * 3516 and joke_progress_dialog is 3517, so the sequence runs unbroken across the point
         * where the declarations restart.
         */
        @LayoutRes
        public static final int joke_progress_dialog = 3517;
        @LayoutRes
        public static final int joke_prompt_dialog = 3518;
        @LayoutRes
        public static final int layout_item_goods_score_tag = 3519;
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
        @LayoutRes
        public static final int viewpager_very_image = 3592;

        /**
         * Numbering restarts here at 3389, below the 3517 this class opened with. Names with a
         * leading "__" come first because '_' sorts before every lowercase letter.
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
         * A single underscore after "__picker" still sorts before 'a', so _xpopup_adapter_text
         * takes 3396, directly after 3395. None of the blank lines between groups marks a gap in
         * the numbering.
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
         * The abc_ entries pick up at 3408, right after _xpopup_part_shadow_popup_view at 3407.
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
        @LayoutRes
        public static final int bm_item_app_bigicon = 3455;

        /**
         * The order of the two entries on either side of this break follows from '_' sorting
         * before 'i'. That puts bm_item_app_bigicon (3455) ahead of bm_item_appicon (3456).
         */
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
         * 3516 is one below joke_progress_dialog (3517), the first entry declared in this class,
         * so this entry closes the loop in the name-ordered sequence.
         */
        @LayoutRes
        public static final int joke_item_paychannel = 3516;

    }

    /**
     * Ids run from 2538 to 2636 with no gaps, which is 99 entries, and they follow the same
     * character-code name order. Because uppercase letters sort before '_' and lowercase, the
     * BaseQuickAdapter_*, FixedBehind and Translate entries come first.
     */
    public static final class id {
        @IdRes
        public static final int BaseQuickAdapter_databinding_support = 2538;
        @IdRes
        public static final int BaseQuickAdapter_dragging_support = 2539;
        @IdRes
        public static final int BaseQuickAdapter_swiping_support = 2540;
        @IdRes
        public static final int BaseQuickAdapter_viewholder_support = 2541;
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
         * Suffixes sort as text, not as numbers. accessibility_custom_action_1 is 2549, _10
         * through _19 take 2550 to 2559, and only then does _2 get 2560; _3 likewise follows _29
         * and _30 through _31 sit between _3 and _4.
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
        /**
         * The custom actions end at _9 with 2579, so the ordinary names resume at 2580. 32
         * accessibility_custom_action entries, 0 through 31, occupy 2548 to 2579.
         */
        @IdRes
        public static final int account_info_layout = 2580;
        /**
         * action0 (2581) sorts before actionBar (2582), and actionBar sorts before action_bar
         * (2583). This follows because '0' comes before uppercase letters and uppercase letters
         * come before '_'.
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
        @IdRes
        public static final int allPrice = 2607;
        @IdRes
        public static final int always = 2608;
        /**
         * app_buttom_icon through app_top_icon (2609 to 2613) come before appbarlayout (2614)
         * because the '_' after "app" sorts before 'b'.
         */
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
        /**
         * at_fragment_redPoint, at_transaction_details and at_user_icon (2619 to 2621) precede
         * attachPopupContainer (2622) for the same reason.
         */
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
        /**
         * backImg (2625) sorts before backLayout (2626) because the uppercase letters after "back"
         * are compared by character code, and 'I' comes before 'L'.
         */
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
        /**
         * bottom (2632) comes before bottomPopupContainer (2633) because a name that is a prefix
         * of another sorts first.
         */
        @IdRes
        public static final int bottom = 2632;
        @IdRes
        public static final int bottomPopupContainer = 2633;
        @IdRes
        public static final int btn_applying_for_recycling = 2634;
        @IdRes
        public static final int btn_audit_status = 2635;
        /**
         * btn_buy is 2636, the highest id and the last in name order. It is still 738 below the
         * lowest integer value, 3374, so the id range stays apart from the other two.
         */
        @IdRes
        public static final int btn_buy = 2636;
    }


}
