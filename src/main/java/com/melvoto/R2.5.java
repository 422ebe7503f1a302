package com.melvoto;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds int ids for string and style resources as public static final constants. Their values are
 * compile-time constants, so they can appear in annotation arguments and switch case labels.
 * Callers get each value inlined when they compile, so changing a number here has no effect on
 * already-built code until that code is recompiled.
 */
public final class R2 {
  /**
   * String ids run in one unbroken sequence from 3594 to 3904, which is 3904 - 3594 + 1 = 311
   * entries, one per field. Field order is by name, with leading underscores first, and each
   * field's value is one more than the field before it. Inserting a name in the middle therefore
   * renumbers every field after it. Any id stored outside this class, such as in saved state or
   * preferences, would then point at a different entry.
   */
  public static final class string {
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
     * The abc_ block starts here and keeps counting from the previous entry, 3607 + 1 = 3608. No
     * separate range is reserved for it, so adding or removing a __picker_ entry also shifts
     * these.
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

    /**
     * Names like this one are used exactly as spelled. Lookups match on the field name, so
     * correcting a spelling means renaming every reference as well.
     */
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

    /**
     * Several fields in this class have names that are neither English words nor prefixed like the
     * abc_, bm_, srl_ and str_ groups. They still follow the same rule: value = previous value +
     * 1, and position is set by alphabetical order.
     */
    @StringRes
    public static final int chengjiao = 3744;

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

    /**
     * The digits in this name belong to the identifier only. The constant's value, 3837, is just
     * its position in the sequence and carries no price or limit.
     */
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
     * This is the last string id, 3904. Nothing in this class uses the numbers from 3905 up to
     * 4557, so the next value here, 4558, is a jump of 654 rather than a continuation.
     */
    @StringRes
    public static final int str_end_time_suffix = 3904;
  }

  /**
   * Style ids form their own unbroken run from 4558 to 4588, which is 4588 - 4558 + 1 = 31
   * entries. As with strings, the order is by name, with uppercase-initial names before the
   * leading underscore and lowercase names after. Each value is one more than the field above it,
   * so inserting a name shifts everything after it.
   */
  public static final class style {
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

    /**
     * The hex-like suffixes here and in the next two names are part of the identifier. The
     * constant's value is still just the next number in the sequence, 4583 + 1 = 4584, and encodes
     * no colour.
     */
    @StyleRes
    public static final int txt_bg_909090 = 4584;

    @StyleRes
    public static final int txt_bg_FF4D4D = 4585;

    @StyleRes
    public static final int txt_bg_main_color_33 = 4586;

    @StyleRes
    public static final int umeng_socialize_popup_dialog = 4587;

    /**
     * This is the final style id, 4588. A new style added after it in name order would take 4589.
     * One added anywhere earlier would push this field and every field between the insertion point
     * and here up by one.
     */
    @StyleRes
    public static final int view_white_grey = 4588;
  }
}
