package com.valmeren.nft_login;

public final class R {
    public static final class drawable {
        private drawable() {
        }

        public static final int bg_btn_login_gradient = 2131165351;
        public static final int confirm_dialog_bg = 2131165451;
        public static final int login_lin_1 = 2131165655;
        public static final int login_lin_2 = 2131165656;
        public static final int shape_divider_line_bg = 2131165780;
    }

    public static final class anim {
        private anim() {
        }

        public static final int fragment_slide_right_in = 2130772005;
        public static final int fragment_slide_right_out = 2130772006;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_login = 2131492920;
        public static final int dialog_user_agreement = 2131492987;
        public static final int fragment_forget_password = 2131493035;
        public static final int fragment_login_code = 2131493037;
        public static final int fragment_password = 2131493039;
        public static final int fragment_wechat = 2131493045;
        public static final int layout_check_hint = 2131493132;
        public static final int layout_common_confirm_button = 2131493133;
        public static final int layout_input_check_code = 2131493152;
        public static final int layout_input_password = 2131493153;
        public static final int layout_input_password_again = 2131493154;
        public static final int layout_input_phone = 2131493155;
        public static final int layout_wechat_bind_phone = 2131493189;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_change_psd_state = 2131296525;
        public static final int btn_code = 2131296526;
        public static final int btn_commit = 2131296527;
        public static final int cbHint = 2131296542;
        public static final int confirm_text = 2131296596;
        public static final int edit_check_code = 2131296721;
        public static final int edit_password = 2131296723;
        public static final int edit_password_again = 2131296724;
        public static final int edit_phone = 2131296725;
        public static final int etPhone = 2131296748;
        public static final int etShareCode = 2131296751;
        public static final int flLoginContainer = 2131296793;
        public static final int img_del_password = 2131296866;
        public static final int img_del_password_again = 2131296867;
        public static final int img_del_phone = 2131296868;
        public static final int img_password_state = 2131296873;
        public static final int img_password_state_again = 2131296874;
        public static final int ivX = 2131296942;
        public static final int layoutBack = 2131296979;
        public static final int layoutHeader = 2131296980;
        public static final int layout_app_name = 2131296982;
        public static final int layout_hint = 2131296988;
        public static final int layout_login_menu = 2131296989;
        public static final int layout_menu = 2131296990;
        public static final int layout_other_type_title = 2131296991;
        public static final int line = 2131297006;
        public static final int llCode = 2131297019;
        public static final int llWechat = 2131297040;
        public static final int rlPassword = 2131297304;
        public static final int rlPhone = 2131297306;
        public static final int rlWechat = 2131297310;
        public static final int text_hint = 2131297513;
        public static final int text_hint_input_code = 2131297514;
        public static final int text_hint_input_password = 2131297515;
        public static final int text_hint_input_password_again = 2131297516;
        public static final int text_hint_input_phone = 2131297517;
        public static final int text_title = 2131297531;
        public static final int tvBind = 2131297702;
        public static final int tvForget = 2131297754;
        public static final int tvTitle = 2131297840;
        public static final int tv_hint = 2131297880;
        public static final int tv_wechat = 2131297900;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int bg_dialog_user_agreement = 2131623936;
        public static final int dialog_head_bg = 2131623939;
        public static final int ic_del = 2131623985;
        public static final int ic_hide_psd = 2131624001;
        public static final int ic_login_logo_password = 2131624010;
        public static final int ic_login_logo_phone = 2131624011;
        public static final int ic_login_logo_wechat = 2131624012;
        public static final int ic_login_logo_yzm = 2131624013;
        public static final int ic_login_phone = 2131624014;
        public static final int ic_login_psw = 2131624015;
        public static final int ic_login_recommend = 2131624016;
        public static final int ic_login_wechat = 2131624017;
        public static final int ic_show_psd = 2131624074;
        public static final int ic_x_wechat_bind = 2131624081;
        public static final int icon_x_agreement = 2131624092;
        public static final int img_bg_login_cb_hint = 2131624099;
        public static final int img_head_login = 2131624112;
    }

    public static final class style {
        private style() {
        }

        public static final int DialogTheme = 2131886336;
    }
}
