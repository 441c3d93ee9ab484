package com.valmeren.message;

public final class R {

    public static final class color {
        public static final int black = 2131034184;
        public static final int purple_200 = 2131034484;
        public static final int purple_500 = 2131034485;
        public static final int purple_700 = 2131034486;
        public static final int teal_200 = 2131034514;
        public static final int teal_700 = 2131034515;
        public static final int white = 2131034581;

        private color() {
        }
    }

    public static final class drawable {
        public static final int aurora_headicon_default;
        public static final int aurora_picture_not_found;
        public static final int bg_identity_flag_delivery;
        public static final int bg_identity_flag_official;
        public static final int bg_identity_flag_user;
        public static final int ic_launcher_background = 2131165614;
        public static final int ic_launcher_foreground = 2131165615;

        static {
            aurora_headicon_default = 2131165283;
            aurora_picture_not_found = 2131165292;
            bg_identity_flag_delivery = 2131165388;
            bg_identity_flag_official = 2131165389;
            bg_identity_flag_user = 2131165390;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int videoview_video;
        public static final int barrier = 2131296478;
        public static final int flVideoContainer = 2131296795;
        public static final int footer_bar = 2131296809;
        public static final int iv_avatar = 2131296946;
        public static final int iv_back = 2131296947;
        public static final int layout_content = 2131296985;
        public static final int layout_tip = 2131296996;
        public static final int layout_top = 2131296997;
        public static final int msg_list = 2131297115;
        public static final int progress_view = 2131297232;
        public static final int iv_convList_send_fail = 2131296952;
        public static final int recycler_view_list = 2131297272;
        public static final int refreshLayout = 2131297276;
        public static final int refresh_layout = 2131297278;
        public static final int shadow_layout = 2131297399;
        public static final int text_content = 2131297507;
        public static final int text_time = 2131297530;
        public static final int text_title = 2131297531;
        public static final int title_container = 2131297554;
        public static final int title_tv = 2131297556;
        public static final int tv_connect_state = 2131297866;
        public static final int tv_content = 2131297867;
        public static final int tv_content_1 = 2131297868;
        public static final int tv_content_2 = 2131297869;
        public static final int tv_content_3 = 2131297870;
        public static final int tv_identity_flag = 2131297881;
        public static final int tv_time = 2131297896;
        public static final int tv_tip = 2131297897;
        public static final int tv_title = 2131297898;
        public static final int aurora_et_chat_input = 2131296404;
        public static final int aurora_fl_camera_container = 2131296405;
        public static final int chat_input = 2131296552;
        public static final int aurora_fl_menu_container = 2131296408;
        public static final int chat_view = 2131296553;
        public static final int aurora_input_margin_left = 2131296423;
        public static final int aurora_input_margin_right = 2131296424;
        public static final int aurora_ll_input_container = 2131296435;
        public static final int aurora_ll_menuitem_container = 2131296436;
        public static final int aurora_rl_recordvoice_container = 2131296451;
        public static final int aurora_view_selectphoto = 2131296467;
        public static final int layout_video = 2131297000;
        public static final int web_view = 2131297955;

        static {
            videoview_video = 2131297936;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_conversation = 2131492908;
        public static final int activity_message_detail = 2131492922;
        public static final int activity_video;
        public static final int fragment_conversation = 2131493032;
        public static final int item_conversation = 2131493056;
        public static final int item_identity_flag = 2131493061;
        public static final int item_order_msg = 2131493100;
        public static final int item_sys_msg = 2131493117;
        public static final int layout_chat = 2131493127;
        public static final int layout_data_list_message = 2131493139;
        public static final int layout_message_content = 2131493156;
        public static final int view_chatinput = 2131493369;

        static {
            activity_video = 2131492946;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_avatar_delivery;
        public static final int ic_avatar_user;
        public static final int ic_launcher = 2131624003;
        public static final int ic_launcher_round = 2131624004;
        public static final int ic_msg_activity;
        public static final int ic_msg_customer_service = 2131624023;
        public static final int ic_msg_device;
        public static final int ic_msg_official;
        public static final int ic_msg_order;
        public static final int ic_msg_system;
        public static final int ic_msg_urgent;

        static {
            ic_avatar_delivery = 2131623960;
            ic_avatar_user = 2131623961;
            ic_msg_activity = 2131624022;
            ic_msg_device = 2131624024;
            ic_msg_official = 2131624025;
            ic_msg_order = 2131624026;
            ic_msg_system = 2131624027;
            ic_msg_urgent = 2131624028;
        }

        private mipmap() {
        }
    }

    public static final class string {
        public static final int identity_flag_delivery;
        public static final int identity_flag_official;
        public static final int identity_flag_user;
        public static final int clear_unread_flag = 2131820692;
        public static final int message = 2131820851;

        static {
            identity_flag_delivery = 2131820811;
            identity_flag_official = 2131820812;
            identity_flag_user = 2131820813;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int ChatActivity = 2131886323;
        public static final int Theme_众喜服务端 = 2131886617;
        public static final int VideoActivity = 2131886670;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132017155;

        private xml() {
        }
    }
}
