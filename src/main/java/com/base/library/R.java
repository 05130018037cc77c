package com.base.library;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int background_page_bg = 2131099683;
        public static final int bar_color = 2131099684;
        public static final int button_text_color_selector = 2131099715;
        public static final int grey = 2131099779;
        public static final int large_tips_color = 2131099789;
        public static final int little_tips_color = 2131099842;
        public static final int loading_page_text_color = 2131099843;
        public static final int loading_text_color = 2131099844;
        public static final int nav_bar_color = 2131100320;
        public static final int transparent = 2131100368;
        public static final int white = 2131100376;

        private color() {
        }
    }

    public static final class string {
        public static final int bad_network = 2131886125;
        public static final int connect_error = 2131886163;
        public static final int connect_timeout = 2131886164;
        public static final int frozen_status = 2131886262;
        public static final int get_data_failed = 2131886265;
        public static final int get_data_failed_tip = 2131886266;
        public static final int invalid_status = 2131886285;
        public static final int loading = 2131886333;
        public static final int no_data = 2131886436;
        public static final int parse_error = 2131886450;
        public static final int refresh = 2131886481;
        public static final int refresh_tip = 2131886483;
        public static final int request_error = 2131886485;
        public static final int unknown_error = 2131886541;

        private string() {
        }
    }

    public static final class style {
        public static final int dialog_style = 2131952839;

        private style() {
        }
    }

    public static final class drawable {
        public static final int button_bg_selector = 2131230836;
        public static final int button_round_corner = 2131230840;
        public static final int ic_launcher_background = 2131230940;
        public static final int ic_launcher_foreground = 2131230941;
        public static final int loading_progress_bg = 2131231010;
        public static final int progress_loading = 2131231064;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_bar_container = 2131427406;
        public static final int body_container = 2131427478;
        public static final int header = 2131427823;
        public static final int header_container = 2131427824;
        public static final int header_title = 2131427827;
        public static final int image_state = 2131427862;
        public static final int immersion_fits_layout_overlap = 2131427868;
        public static final int immersion_navigation_bar_view = 2131427869;
        public static final int immersion_status_bar_view = 2131427870;
        public static final int large_tip = 2131427909;
        public static final int left_image = 2131427948;
        public static final int little_tip = 2131427962;
        public static final int loadingText = 2131427970;
        public static final int loading_recyclerview = 2131427973;
        public static final int progress_loading = 2131428173;
        public static final int recycler = 2131428186;
        public static final int refresh_button = 2131428189;
        public static final int refresh_layout = 2131428191;
        public static final int right_content = 2131428199;
        public static final int right_image = 2131428201;
        public static final int right_text = 2131428204;
        public static final int state_group = 2131428315;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_normal = 2131623974;
        public static final int fragment_normal = 2131624022;
        public static final int layout_base_recyclerview = 2131624033;
        public static final int layout_header = 2131624049;
        public static final int layout_loading_dialog = 2131624056;
        public static final int layout_loading_status = 2131624057;
        public static final int layout_refresh = 2131624070;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_back = 2131689486;
        public static final int icon_empty = 2131689502;
        public static final int icon_large_progress_circle = 2131689519;
        public static final int icon_little_progress = 2131689520;
        public static final int image_error = 2131689600;

        private mipmap() {
        }
    }

    public static final class dimen {
        public static final int status_bar_height = 2131166036;

        private dimen() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
