/*
 * Declares 168 int constants with literal values, each a compile-time constant that javac inlines
 * into the classes that read it. Values rise in the same alphabetical order as the names:
 * pangle_banner_root_view stands alone at 2131230863, and the 167 tt_ fields that follow run
 * without gaps from 2131230925 to 2131231091. Because every value differs, code can match a
 * received integer against these fields or use them as switch labels without two names colliding.
 * There is no state beyond these constants and no call order to respect.
 */
package app.res;

/**
 * Final with only static members, so every value is reached through the class name and no instance
 * carries data.
 */
public final class AdViewIds {
    /**
     * This value sits 62 below the next field (2131230925 - 2131230863 = 62), the only gap in this
     * class; none of the values in between is declared here.
     */
    public static final int pangle_banner_root_view = 2131230863;
    /**
     * Start of the unbroken run: any tt_ field's value is 2131230925 plus its offset from here,
     * e.g. tt_bu_close, eleven fields down, is 2131230925 + 11 = 2131230936.
     */
    public static final int tt_ad_logo = 2131230925;
    public static final int tt_ad_website = 2131230926;
    public static final int tt_backup_draw_bg = 2131230927;
    public static final int tt_battery_time_layout = 2131230928;
    public static final int tt_browser_download_btn = 2131230929;
    /**
     * tt_browser_download_btn and tt_browser_download_btn_stub are distinct constants one apart,
     * 2131230929 and 2131230930, so a comparison against one never matches the other.
     */
    public static final int tt_browser_download_btn_stub = 2131230930;
    public static final int tt_browser_progress = 2131230931;
    public static final int tt_browser_titlebar_dark_view_stub = 2131230932;
    public static final int tt_browser_titlebar_view_stub = 2131230933;
    public static final int tt_browser_webview = 2131230934;
    public static final int tt_browser_webview_loading = 2131230935;
    public static final int tt_bu_close = 2131230936;
    public static final int tt_bu_desc = 2131230937;
    public static final int tt_bu_dislike = 2131230938;
    public static final int tt_bu_download = 2131230939;
    public static final int tt_bu_icon = 2131230940;
    public static final int tt_bu_img = 2131230941;
    /**
     * The numbered fields tt_bu_img_1 to tt_bu_img_3 take 2131230942 to 2131230944, directly after
     * tt_bu_img at 2131230941.
     */
    public static final int tt_bu_img_1 = 2131230942;
    public static final int tt_bu_img_2 = 2131230943;
    public static final int tt_bu_img_3 = 2131230944;
    public static final int tt_bu_img_container = 2131230945;
    public static final int tt_bu_img_content = 2131230946;
    public static final int tt_bu_name = 2131230947;
    public static final int tt_bu_score = 2131230948;
    public static final int tt_bu_score_bar = 2131230949;
    public static final int tt_bu_title = 2131230950;
    public static final int tt_bu_video_container = 2131230951;
    public static final int tt_bu_video_container_inner = 2131230952;
    public static final int tt_bu_video_icon = 2131230953;
    public static final int tt_bu_video_name1 = 2131230954;
    public static final int tt_bu_video_name2 = 2131230955;
    public static final int tt_bu_video_score = 2131230956;
    public static final int tt_bu_video_score_bar = 2131230957;
    public static final int tt_click_lower_non_content_layout = 2131230958;
    public static final int tt_click_upper_non_content_layout = 2131230959;
    public static final int tt_column_line = 2131230960;
    public static final int tt_comment_backup = 2131230961;
    public static final int tt_comment_vertical = 2131230962;
    public static final int tt_dislike_header_back = 2131230963;
    public static final int tt_dislike_header_tv = 2131230964;
    public static final int tt_dislike_line1 = 2131230965;
    public static final int tt_dislike_title_content = 2131230966;
    /**
     * tt_filer_words_lv and its _second variant are separate constants, 2131230967 and 2131230968.
     */
    public static final int tt_filer_words_lv = 2131230967;
    public static final int tt_filer_words_lv_second = 2131230968;
    public static final int tt_group_image1 = 2131230969;
    public static final int tt_group_image2 = 2131230970;
    public static final int tt_group_image3 = 2131230971;
    public static final int tt_image = 2131230972;
    public static final int tt_insert_ad_img = 2131230973;
    public static final int tt_insert_ad_logo = 2131230974;
    public static final int tt_insert_ad_text = 2131230975;
    public static final int tt_insert_dislike_icon_img = 2131230976;
    public static final int tt_insert_express_ad_fl = 2131230977;
    public static final int tt_install_btn_no = 2131230978;
    public static final int tt_install_btn_yes = 2131230979;
    public static final int tt_install_content = 2131230980;
    public static final int tt_install_title = 2131230981;
    public static final int tt_item_arrow = 2131230982;
    public static final int tt_item_tv = 2131230983;
    public static final int tt_layout_image_group = 2131230984;
    public static final int tt_main_image = 2131230985;
    public static final int tt_message = 2131230986;
    public static final int tt_native_video_container = 2131230987;
    public static final int tt_native_video_frame = 2131230988;
    public static final int tt_native_video_img_cover = 2131230989;
    /**
     * tt_native_video_img_cover and its _viewStub variant are adjacent, 2131230989 and 2131230990,
     * yet remain two independent values.
     */
    public static final int tt_native_video_img_cover_viewStub = 2131230990;
    public static final int tt_native_video_img_id = 2131230991;
    public static final int tt_native_video_layout = 2131230992;
    public static final int tt_native_video_play = 2131230993;
    public static final int tt_native_video_titlebar = 2131230994;
    /**
     * tt_negtive (2131230995) and tt_positive (2131231014) are nineteen apart because the eighteen
     * pangle and playable fields sort between them.
     */
    public static final int tt_negtive = 2131230995;
    public static final int tt_pangle_ad_btn = 2131230996;
    public static final int tt_pangle_ad_close_layout = 2131230997;
    public static final int tt_pangle_ad_content = 2131230998;
    public static final int tt_pangle_ad_content_layout = 2131230999;
    public static final int tt_pangle_ad_icon = 2131231000;
    public static final int tt_pangle_ad_icon_adapter = 2131231001;
    public static final int tt_pangle_ad_image_layout = 2131231002;
    public static final int tt_pangle_ad_logo = 2131231003;
    public static final int tt_pangle_ad_main_img = 2131231004;
    public static final int tt_pangle_ad_root = 2131231005;
    public static final int tt_pangle_ad_score = 2131231006;
    public static final int tt_pangle_ad_score_num = 2131231007;
    public static final int tt_pangle_ad_title = 2131231008;
    public static final int tt_playable_ad_close = 2131231009;
    public static final int tt_playable_ad_close_layout = 2131231010;
    public static final int tt_playable_pb_view = 2131231011;
    public static final int tt_playable_play = 2131231012;
    public static final int tt_playable_progress_tip = 2131231013;
    public static final int tt_positive = 2131231014;
    /**
     * The six tt_privacy_ fields run from 2131231015 to 2131231020 without gaps.
     */
    public static final int tt_privacy_accept_btn = 2131231015;
    public static final int tt_privacy_back = 2131231016;
    public static final int tt_privacy_back_layout = 2131231017;
    public static final int tt_privacy_introduce_msg = 2131231018;
    public static final int tt_privacy_reject_btn = 2131231019;
    public static final int tt_privacy_webview = 2131231020;
    public static final int tt_rb_score = 2131231021;
    /**
     * Here and in the three tt_reward_ad_ pairs below, the _backup field is one above its base
     * name, e.g. tt_rb_score at 2131231021 and tt_rb_score_backup at 2131231022, because the
     * suffixed name sorts right after the bare one.
     */
    public static final int tt_rb_score_backup = 2131231022;
    public static final int tt_reward_ad_appname = 2131231023;
    public static final int tt_reward_ad_appname_backup = 2131231024;
    public static final int tt_reward_ad_download = 2131231025;
    public static final int tt_reward_ad_download_backup = 2131231026;
    /**
     * tt_reward_ad_download_layout at 2131231027 falls between the download and icon pairs, so
     * tt_reward_ad_icon is 2131231028 and not 2131231027.
     */
    public static final int tt_reward_ad_download_layout = 2131231027;
    public static final int tt_reward_ad_icon = 2131231028;
    public static final int tt_reward_ad_icon_backup = 2131231029;
    public static final int tt_reward_browser_webview = 2131231030;
    public static final int tt_reward_full_endcard_backup = 2131231031;
    public static final int tt_reward_playable_loading = 2131231032;
    public static final int tt_reward_root = 2131231033;
    public static final int tt_rl_download = 2131231034;
    public static final int tt_root_view = 2131231035;
    public static final int tt_score_val = 2131231036;
    public static final int tt_splash_ad_gif = 2131231037;
    public static final int tt_splash_express_container = 2131231038;
    /**
     * The five tt_splash_ fields occupy 2131231037 to 2131231041, with tt_splash_skip_btn in the
     * middle at 2131231039.
     */
    public static final int tt_splash_skip_btn = 2131231039;
    public static final int tt_splash_video_ad_mute = 2131231040;
    public static final int tt_splash_video_container = 2131231041;
    public static final int tt_title = 2131231042;
    public static final int tt_titlebar_back = 2131231043;
    public static final int tt_titlebar_close = 2131231044;
    public static final int tt_titlebar_title = 2131231045;
    public static final int tt_top_countdown = 2131231046;
    public static final int tt_top_dislike = 2131231047;
    public static final int tt_top_layout_proxy = 2131231048;
    public static final int tt_top_mute = 2131231049;
    public static final int tt_top_skip = 2131231050;
    public static final int tt_video_ad_bottom_layout = 2131231051;
    public static final int tt_video_ad_button = 2131231052;
    public static final int tt_video_ad_button_draw = 2131231053;
    public static final int tt_video_ad_close = 2131231054;
    public static final int tt_video_ad_close_layout = 2131231055;
    public static final int tt_video_ad_cover = 2131231056;
    public static final int tt_video_ad_cover_center_layout = 2131231057;
    public static final int tt_video_ad_cover_center_layout_draw = 2131231058;
    public static final int tt_video_ad_covers = 2131231059;
    public static final int tt_video_ad_finish_cover_image = 2131231060;
    public static final int tt_video_ad_full_screen = 2131231061;
    public static final int tt_video_ad_logo_image = 2131231062;
    public static final int tt_video_ad_name = 2131231063;
    public static final int tt_video_ad_replay = 2131231064;
    public static final int tt_video_back = 2131231065;
    public static final int tt_video_btn_ad_image_tv = 2131231066;
    public static final int tt_video_close = 2131231067;
    public static final int tt_video_current_time = 2131231068;
    /**
     * tt_video_draw_layout_viewStub, at 2131231069, is a plain int like its neighbours; the stub
     * suffix does not change how the constant behaves.
     */
    public static final int tt_video_draw_layout_viewStub = 2131231069;
    public static final int tt_video_fullscreen_back = 2131231070;
    public static final int tt_video_loading_cover_image = 2131231071;
    public static final int tt_video_loading_progress = 2131231072;
    public static final int tt_video_loading_retry = 2131231073;
    public static final int tt_video_loading_retry_layout = 2131231074;
    public static final int tt_video_play = 2131231075;
    public static final int tt_video_progress = 2131231076;
    public static final int tt_video_retry = 2131231077;
    public static final int tt_video_retry_des = 2131231078;
    public static final int tt_video_reward_bar = 2131231079;
    public static final int tt_video_reward_container = 2131231080;
    public static final int tt_video_seekbar = 2131231081;
    public static final int tt_video_time_left_time = 2131231082;
    public static final int tt_video_time_play = 2131231083;
    public static final int tt_video_title = 2131231084;
    public static final int tt_video_top_layout = 2131231085;
    public static final int tt_video_top_title = 2131231086;
    public static final int tt_video_traffic_continue_play_btn = 2131231087;
    public static final int tt_video_traffic_continue_play_tv = 2131231088;
    public static final int tt_video_traffic_tip_layout = 2131231089;
    /**
     * tt_video_traffic_tip_layout and its _viewStub variant take 2131231089 and 2131231090; as
     * with every such pair here, the two values differ.
     */
    public static final int tt_video_traffic_tip_layout_viewStub = 2131231090;
    /**
     * Last field: 2131230925 + 166 = 2131231091, closing the run of 167 tt_ constants.
     */
    public static final int tt_video_traffic_tip_tv = 2131231091;
}
