package com.elvonia.anhaovideo;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int mplayer_bottom_in = 0x7f02002b;
        public static final int mplayer_bottom_out = 0x7f02002c;
        public static final int mplayer_top_in = 0x7f02002d;
        public static final int mplayer_top_out = 0x7f02002e;
    }

    public static final class color {
        private color() {}

        public static final int activity_bg = 0x7f06001c;
        public static final int app_color = 0x7f060020;
        public static final int app_color_click = 0x7f060021;
        public static final int black = 0x7f060030;
        public static final int blue_click = 0x7f060032;
        public static final int blue_deafult = 0x7f060033;
        public static final int colorAccent = 0x7f060062;
        public static final int colorPrimary = 0x7f060064;
        public static final int colorPrimaryDark = 0x7f060065;
        public static final int color_gray = 0x7f060089;
        public static final int common_line_bg_color_gray = 0x7f06008e;
        public static final int divider_line_color = 0x7f0600ae;
        public static final int edittext_stroke = 0x7f0600b1;
        public static final int frame_bg = 0x7f0600ba;
        public static final int green_deafult = 0x7f0600be;
        public static final int half_transparent = 0x7f0600c0;
        public static final int input_hint_text_color = 0x7f0600d3;
        public static final int load_pressed_color = 0x7f0600da;
        public static final int red_click = 0x7f060136;
        public static final int red_default = 0x7f060137;
        public static final int remind_message_no_send = 0x7f060139;
        public static final int selector_color_player_top = 0x7f060149;
        public static final int selector_color_start_study = 0x7f06014a;
        public static final int selector_load_failed_bg = 0x7f06014d;
        public static final int start_study_pressed_white = 0x7f060157;
        public static final int text_content_gray_color = 0x7f060163;
        public static final int text_content_pink_color = 0x7f060164;
        public static final int text_content_unenable_color = 0x7f060165;
        public static final int text_title_color_blue = 0x7f060167;
        public static final int text_title_color_dark = 0x7f060168;
        public static final int text_title_dark_color = 0x7f060169;
        public static final int transparent = 0x7f060176;
        public static final int transparent_20 = 0x7f060177;
        public static final int transparent_22 = 0x7f060178;
        public static final int wathet_blue = 0x7f060191;
        public static final int white = 0x7f060193;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
        public static final int dp_1 = 0x7f070165;
        public static final int dp_10 = 0x7f070166;
        public static final int dp_11 = 0x7f070168;
        public static final int dp_12 = 0x7f070169;
        public static final int dp_14 = 0x7f07016c;
        public static final int dp_15 = 0x7f07016d;
        public static final int dp_2 = 0x7f070172;
        public static final int dp_20 = 0x7f070173;
        public static final int dp_3 = 0x7f07017c;
        public static final int dp_4 = 0x7f070182;
        public static final int dp_5 = 0x7f070188;
        public static final int dp_6 = 0x7f07018b;
        public static final int dp_7 = 0x7f07018d;
        public static final int dp_8 = 0x7f07018f;
        public static final int dp_9 = 0x7f070192;
        public static final int fab_margin = 0x7f070196;
        public static final int px_1 = 0x7f07022f;
        public static final int sp_1 = 0x7f070232;
        public static final int sp_10 = 0x7f070233;
        public static final int sp_11 = 0x7f070234;
        public static final int sp_12 = 0x7f070235;
        public static final int sp_13 = 0x7f070236;
        public static final int sp_14 = 0x7f070237;
        public static final int sp_15 = 0x7f070238;
        public static final int sp_16 = 0x7f070239;
        public static final int sp_17 = 0x7f07023a;
        public static final int sp_18 = 0x7f07023b;
        public static final int sp_2 = 0x7f07023d;
        public static final int sp_3 = 0x7f070248;
        public static final int sp_4 = 0x7f070253;
        public static final int sp_5 = 0x7f07025e;
        public static final int sp_6 = 0x7f070260;
        public static final int sp_7 = 0x7f070262;
        public static final int sp_8 = 0x7f070264;
        public static final int sp_9 = 0x7f070266;
    }

    public static final class drawable {
        private drawable() {}

        public static final int back_landscape = 0x7f080084;
        public static final int back_portrait = 0x7f080085;
        public static final int ic_content_pdf = 0x7f080254;
        public static final int ic_launcher_video = 0x7f08025b;
        public static final int icon_more_video = 0x7f0802cb;
        public static final int icon_more_video_pressed = 0x7f0802cc;
        public static final int icon_pause = 0x7f0802d4;
        public static final int icon_play = 0x7f0802da;
        public static final int icon_playtime = 0x7f0802db;
        public static final int icon_refresh = 0x7f0802e7;
        public static final int icon_refresh_pressed = 0x7f0802e8;
        public static final int icon_videozoom = 0x7f08030d;
        public static final int icon_volume = 0x7f08030f;
        public static final int load_progressbar = 0x7f080322;
        public static final int mplayer_btn_border_bg = 0x7f080344;
        public static final int mplayer_btn_volume = 0x7f080345;
        public static final int mplayer_shape_progressbar_mini = 0x7f080346;
        public static final int selector_bg_more_video = 0x7f0803b0;
        public static final int selector_bg_refresh = 0x7f0803b1;
        public static final int selector_rectangle_start_study_bg = 0x7f0803b7;
        public static final int shape_gray_bg_oval = 0x7f0803d2;
        public static final int shape_rectangle_start_study_bg = 0x7f0803e0;
        public static final int shape_rectangle_start_study_bg_pressed = 0x7f0803e1;
        public static final int video_loading_image_progress = 0x7f080407;
    }

    public static final class id {
        private id() {}

        public static final int btn_video = 0x7f090145;
        public static final int fl_player_frame_bg = 0x7f090266;
        public static final int flayout_video = 0x7f09026e;
        public static final int imgbtn_back_top = 0x7f090349;
        public static final int imgbtn_playorpause = 0x7f09034a;
        public static final int imgbtn_switch = 0x7f09034b;
        public static final int layout_load_failed = 0x7f090466;
        public static final int llayout_content = 0x7f090536;
        public static final int llayout_control = 0x7f090537;
        public static final int llayout_tip = 0x7f090538;
        public static final int llayout_top = 0x7f090539;
        public static final int load_failed_refresh_container = 0x7f09053a;
        public static final int load_failed_reponse = 0x7f09053b;
        public static final int load_failed_title = 0x7f09053c;
        public static final int load_failed_tv_file_type = 0x7f09053d;
        public static final int player_btn_start_study = 0x7f0906ad;
        public static final int player_layout_frameImg = 0x7f0906ae;
        public static final int player_pdf_container = 0x7f0906af;
        public static final int seekbar = 0x7f090832;
        public static final int tv_contexnt = 0x7f090975;
        public static final int tv_current_time = 0x7f09097b;
        public static final int tv_player_time = 0x7f090a11;
        public static final int tv_title_top = 0x7f090a67;
        public static final int videodetail_icon_drop = 0x7f090a92;
        public static final int videodetail_listview = 0x7f090a93;
        public static final int videodetail_play_title = 0x7f090a94;
        public static final int videodetail_tv_description = 0x7f090a95;
        public static final int videodetail_tv_expert = 0x7f090a96;
        public static final int videodetail_tv_grade = 0x7f090a97;
        public static final int videodetail_tv_hospital = 0x7f090a98;
        public static final int videodetail_tv_project_type = 0x7f090a99;
        public static final int vv_surface = 0x7f090ab1;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_videoplayer = 0x7f0c009f;
        public static final int content_main = 0x7f0c00da;
        public static final int layout_load_failed = 0x7f0c01b9;
        public static final int layout_mplayer_pdf = 0x7f0c01ba;
        public static final int layout_player_frame_bg = 0x7f0c01bc;
        public static final int mplayer_layout = 0x7f0c01de;
        public static final int mplayer_layout_bottom = 0x7f0c01df;
        public static final int mplayer_layout_content = 0x7f0c01e0;
        public static final int mplayer_layout_top = 0x7f0c01e1;
        public static final int mplayer_tip_load = 0x7f0c01e2;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher_video = 0x7f0e0064;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f100022;
        public static final int app_name = 0x7f100048;
        public static final int lesson_message = 0x7f100496;
        public static final int load_failed_file_type = 0x7f1004b3;
        public static final int no_video_play = 0x7f1005fd;
        public static final int train_start_study = 0x7f100949;
        public static final int video_currenttime = 0x7f1009c7;
        public static final int video_description = 0x7f1009c8;
        public static final int video_detail = 0x7f1009c9;
        public static final int video_expert = 0x7f1009ca;
        public static final int video_grade = 0x7f1009cb;
        public static final int video_hospital = 0x7f1009cc;
        public static final int video_load_failed = 0x7f1009cd;
        public static final int video_load_more_video = 0x7f1009ce;
        public static final int video_load_refresh = 0x7f1009cf;
        public static final int video_load_response_msg = 0x7f1009d0;
        public static final int video_message = 0x7f1009d1;
        public static final int video_mobile_tip = 0x7f1009d2;
        public static final int video_play_tip = 0x7f1009d4;
        public static final int video_project_type = 0x7f1009d5;
        public static final int video_sresume_play = 0x7f1009d7;
        public static final int video_title = 0x7f1009d8;
        public static final int video_watch_later = 0x7f1009d9;
    }

    public static final class style {
        private style() {}

        public static final int CommonItemContentStyle = 0x7f1100e1;
        public static final int CommonItemTitleStyle = 0x7f1100e2;
        public static final int ProgressbarStyle = 0x7f110134;
    }
}
