/*
 * Declares sixty int constants whose values run from 2131427371 to 2131427430 in steps of one, in
 * the same alphabetical order as the names. Each is a static final field with a literal
 * initializer, so it is a compile-time constant: javac copies the number into every class that
 * uses it, and it can serve as a switch case label. No field depends on another, and no code runs
 * when the class loads, so there is no shared mutable state and no call order to respect.
 */
package app.res;

/**
 * Final, so no subclass can add or hide constants, and every member is static and needs no
 * instance.
 */
public final class AdLayoutIds {
    /**
     * Start of the run: each later field is this value plus its offset in the list, e.g.
     * tt_activity_rewardvideo at offset six is 2131427371 + 6 = 2131427377.
     */
    public static final int tt_activity_full_video = 2131427371;
    public static final int tt_activity_full_video_new_bar_3_style = 2131427372;
    public static final int tt_activity_full_video_newstyle = 2131427373;
    public static final int tt_activity_reward_and_full_video_bar = 2131427374;
    public static final int tt_activity_reward_and_full_video_new_bar = 2131427375;
    public static final int tt_activity_reward_video_newstyle = 2131427376;
    public static final int tt_activity_rewardvideo = 2131427377;
    public static final int tt_activity_rewardvideo_new_bar_3_style = 2131427378;
    public static final int tt_activity_ttlandingpage = 2131427379;
    public static final int tt_activity_ttlandingpage_playable = 2131427380;
    public static final int tt_activity_videolandingpage = 2131427381;
    public static final int tt_activity_website = 2131427382;
    public static final int tt_backup_ad = 2131427383;
    public static final int tt_backup_ad1 = 2131427384;
    public static final int tt_backup_ad2 = 2131427385;
    /**
     * The three backup banner entries take the consecutive values 2131427386, 2131427387 and
     * 2131427388, in the order of their name suffixes.
     */
    public static final int tt_backup_banner_layout1 = 2131427386;
    public static final int tt_backup_banner_layout2 = 2131427387;
    public static final int tt_backup_banner_layout3 = 2131427388;
    public static final int tt_backup_draw = 2131427389;
    public static final int tt_backup_feed_horizontal = 2131427390;
    public static final int tt_backup_feed_img_group = 2131427391;
    public static final int tt_backup_feed_img_small = 2131427392;
    public static final int tt_backup_feed_vertical = 2131427393;
    public static final int tt_backup_feed_video = 2131427394;
    public static final int tt_backup_full_reward = 2131427395;
    public static final int tt_backup_insert_layout1 = 2131427396;
    public static final int tt_backup_insert_layout2 = 2131427397;
    /**
     * The _image_191_1 and _image_1_1 variants are separate constants with their own values, tied
     * to tt_backup_insert_layout2 only by name and by sitting next to it.
     */
    public static final int tt_backup_insert_layout2_image_191_1 = 2131427398;
    public static final int tt_backup_insert_layout2_image_1_1 = 2131427399;
    public static final int tt_backup_insert_layout3 = 2131427400;
    public static final int tt_backup_insert_layout3_image_191_1 = 2131427401;
    public static final int tt_backup_insert_layout3_image_1_1 = 2131427402;
    public static final int tt_browser_download_layout = 2131427403;
    public static final int tt_browser_titlebar = 2131427404;
    public static final int tt_browser_titlebar_for_dark = 2131427405;
    public static final int tt_custom_dailog_layout = 2131427406;
    public static final int tt_dialog_listview_item = 2131427407;
    public static final int tt_dislike_dialog_layout = 2131427408;
    public static final int tt_insert_ad_layout = 2131427409;
    public static final int tt_install_dialog_layout = 2131427410;
    public static final int tt_native_video_ad_view = 2131427411;
    public static final int tt_native_video_img_cover_layout = 2131427412;
    /**
     * The numbers in these pangle names belong to the identifiers only; the values simply continue
     * the one-step sequence.
     */
    public static final int tt_pangle_ad_banner_layout_600_150 = 2131427413;
    public static final int tt_pangle_ad_banner_layout_600_300 = 2131427414;
    public static final int tt_pangle_ad_instersitial_layout_2_3 = 2131427415;
    public static final int tt_pangle_ad_instersitial_layout_3_2 = 2131427416;
    public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = 2131427417;
    public static final int tt_pangle_native_image_video_layout = 2131427418;
    public static final int tt_playable_loading_layout = 2131427419;
    public static final int tt_privacy_dialog = 2131427420;
    public static final int tt_splash_view = 2131427421;
    public static final int tt_top_full_1 = 2131427422;
    public static final int tt_top_reward_1 = 2131427423;
    public static final int tt_top_reward_dislike_2 = 2131427424;
    public static final int tt_video_ad_cover_layout = 2131427425;
    public static final int tt_video_detail_layout = 2131427426;
    public static final int tt_video_draw_btn_layout = 2131427427;
    public static final int tt_video_play_layout_for_live = 2131427428;
    public static final int tt_video_traffic_tip = 2131427429;
    /**
     * End of the run. Nothing checks that the values are distinct; they differ now only because
     * they are consecutive, so a new entry has to avoid all sixty of them.
     */
    public static final int tt_video_traffic_tips_layout = 2131427430;
}
