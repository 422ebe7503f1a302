package com.melvoto;

import androidx.annotation.IdRes;

/**
 * Holder for view ID constants, reached only through its nested class and static fields, so no
 * instance is needed to read a value. Being final, it cannot be subclassed to add or shadow
 * entries.
 */
public final class R2 {
    /**
     * 控件 ID
     */
    public static final class id {
        /**
         * Every field here is static final and set from an int literal, which makes it a
         * compile-time constant. Java copies such a value into each class that reads it, so a
         * changed number only takes effect where the readers are recompiled. The same property
         * lets these names serve as switch case labels and as annotation arguments.
         */
        @IdRes
        public static final int btn_cancel=0xa4d;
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
         * Java names are case-sensitive, so this field and cardviewImage are two separate
         * constants with their own values, 0xa5d and 0xa5f.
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
         * The spaces around the equals sign do not matter. This is still the next number in the
         * run, 0xa6c + 1 = 0xa6d (2669).
         */
        @IdRes
        public static final int close_makeup_jump_page_container = 0xa6d;
        @IdRes
        public static final int collapseActionView=0xa6e;
        @IdRes
        public static final int contact_customer=0xa6f;
        @IdRes
        public static final int container=0xa70;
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
        /**
         * The numbering stays continuous across the hex carry. 0xaff (2815) is followed by 0xb00
         * (2816) on the next field.
         */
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
         * The annotation applies to the field declared after it on the same line, exactly as it
         * does when placed on its own line above.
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
         * This is the highest value in the table. A field appended after it would take the next
         * free number, 0xbc3 (3011), which keeps the run unique.
         */
        @IdRes
        public static final int scrollView=0xbc2;

    }


}
