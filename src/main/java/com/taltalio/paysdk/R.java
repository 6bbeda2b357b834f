package com.taltalio.paysdk;

public final class R {

    public static final class array {
        public static final int indicatorColorArr = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static final int indicatorColor = 2130969036;
        public static final int indicatorName = 2130969037;
        public static final int maxHeight = 2130969256;
        public static final int maxWidth = 2130969261;
        public static final int minHeight = 2130969269;
        public static final int minWidth = 2130969272;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099778;
        public static final int colorPrimary = 2131099857;
        public static final int colorPrimaryDark = 2131099858;
        public static final int color_387dfb = 2131099866;
        public static final int color_97d94d = 2131099879;
        public static final int color_fca73d = 2131099909;
        public static final int onepay_submit_btn_text_color = 2131100196;
        public static final int onepay_submit_btn_text_color_red = 2131100197;
        public static final int onepay_text_color_enable = 2131100198;
        public static final int onepay_text_color_unable = 2131100199;
        public static final int onepay_theme = 2131100200;
        public static final int onepay_theme_red = 2131100201;
        public static final int onepay_transparent = 2131100202;
        public static final int onepay_white = 2131100203;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231234;
        public static final int ic_launcher_foreground = 2131231235;
        public static final int onepay_ic_color_dialog_bg = 2131231931;
        public static final int onepay_icon_back = 2131231932;
        public static final int onepay_icon_bank_card = 2131231933;
        public static final int onepay_icon_check = 2131231934;
        public static final int onepay_icon_code = 2131231935;
        public static final int onepay_icon_phone = 2131231936;
        public static final int onepay_icon_success = 2131231937;
        public static final int onepay_sdk_ylz = 2131231938;
        public static final int onepay_shape_bg_white_radius_8 = 2131231939;
        public static final int onepay_shape_btn_enable = 2131231940;
        public static final int onepay_shape_btn_enable_red = 2131231941;
        public static final int onepay_shape_btn_unenable = 2131231942;
        public static final int onepay_shape_btn_unenable_red = 2131231943;
        public static final int onepay_submit_btn_bg = 2131231944;
        public static final int onepay_submit_btn_bg_red = 2131231945;
        public static final int onepay_toast_bg_blue = 2131231946;
        public static final int onepay_toast_bg_red = 2131231947;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_sms = 2131362048;
        public static final int btn_submit = 2131362049;
        public static final int et_card = 2131362278;
        public static final int et_code = 2131362279;
        public static final int et_mobile = 2131362284;
        public static final int iv_back = 2131362555;
        public static final int ll_channel = 2131362672;
        public static final int tv_amount = 2131363579;
        public static final int tv_count = 2131363616;
        public static final int tv_method = 2131363726;
        public static final int tv_name = 2131363735;
        public static final int tv_time = 2131363812;
        public static final int tv_title = 2131363817;

        private id() {
        }
    }

    public static final class layout {
        public static final int onepay_activity_cashier = 2131558910;
        public static final int onepay_activity_icbc_success = 2131558911;
        public static final int onepay_activity_icbc_wallet = 2131558912;
        public static final int onepay_activity_success = 2131558913;
        public static final int onepay_dialog_wait = 2131558914;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689476;
        public static final int ic_launcher_round = 2131689477;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886142;

        private string() {
        }
    }

    public static final class style {
        public static final int AVLoadingIndicatorView = 2131951619;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicatorColor = 0;
        public static final int AVLoadingIndicatorView_indicatorName = 1;
        public static final int AVLoadingIndicatorView_maxHeight = 2;
        public static final int AVLoadingIndicatorView_maxWidth = 3;
        public static final int AVLoadingIndicatorView_minHeight = 4;
        public static final int AVLoadingIndicatorView_minWidth = 5;
        public static final int[] AVLoadingIndicatorView = {2130969036, 2130969037, 2130969256, 2130969261, 2130969269, 2130969272};

        private styleable() {
        }
    }

    private R() {
    }
}
