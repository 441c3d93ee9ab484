package com.valmeren.mine;

public final class R {

    public static final class color {

        public static final int color_feedback_item = 2131034210;

        private color() {
        }
    }

    public static final class drawable {

        public static final int bg_buy_info_box = 2131165353;

        public static final int bg_dash_gray = 2131165361;

        public static final int bg_feedback_item = 2131165372;

        public static final int bg_gray_bottom_c = 2131165375;

        public static final int bg_gray_top_c = 2131165376;

        public static final int bg_item_coupon_gray = 2131165392;

        public static final int bg_msg_tip = 2131165394;

        public static final int bg_order_list_remark = 2131165395;

        public static final int bg_tag_item_coupon_gray = 2131165405;

        private drawable() {
        }
    }

    public static final class id {

        public static final int clDelivery = 2131296566;

        public static final int RLP = 2131296281;

        public static final int root = 2131297316;

        public static final int bannerLayout;

        public static final int btnCancel;

        public static final int btnCode;

        public static final int btnCommit;

        public static final int btnConfirm;

        public static final int btnCopy;

        public static final int btnCopyLink;

        public static final int btnDownload;

        public static final int btnFinish;

        public static final int btnImage;

        public static final int btnLine;

        public static final int btnLink;

        public static final int btnLogout;

        public static final int btnOk;

        public static final int btnPay;

        public static final int btnPayBreak;

        public static final int btnUnlock;

        public static final int btnWechat;

        public static final int btnWriteOff;

        public static final int btn_code;

        public static final int clBottom;

        public static final int clErrandOrder;

        public static final int clPersonal;

        public static final int clRoot;

        public static final int clShopOrder;

        public static final int clWallet;

        public static final int edit_check_code;

        public static final int edit_content;

        public static final int edit_phone;

        public static final int etCode;

        public static final int etModify;

        public static final int etName;

        public static final int etPhone;

        public static final int flContainer;

        public static final int footer_bar;

        public static final int img_arrow;

        public static final int img_avatar;

        public static final int img_del;

        public static final int img_progress;

        public static final int img_qr;

        public static final int img_select;

        public static final int img_type;

        public static final int iv;

        public static final int ivArrow;

        public static final int ivAvatar;

        public static final int ivCopy;

        public static final int ivDelivery;

        public static final int ivHandleBreak;

        public static final int ivHead;

        public static final int ivPHead;

        public static final int ivPostLogo;

        public static final int ivPoster;

        public static final int ivStatus;

        public static final int ivTag;

        public static final int ivX;

        public static final int iv_state;

        public static final int layout_add;

        public static final int layout_parent;

        public static final int layout_root;

        public static final int line1;

        public static final int line2;

        public static final int llCode;

        public static final int llContent;

        public static final int llDash;

        public static final int llForecast;

        public static final int llInfo1;

        public static final int llInfo2;

        public static final int llPEmpty;

        public static final int llPriceBreak;

        public static final int llWeightInfo;

        public static final int orderTip;

        public static final int pager;

        public static final int pagerOrder;

        public static final int pwdInput;

        public static final int rLP;

        public static final int recycler_view_img;

        public static final int recycler_view_list;

        public static final int recycler_view_type;

        public static final int refresh_layout;

        public static final int rlAvatar;

        public static final int rlBaselFee2;

        public static final int rlCode;

        public static final int rlCoupon;

        public static final int rlNickName;

        public static final int rlNum;

        public static final int rlOrderPayType;

        public static final int rlOrderPetFeed;

        public static final int rlOrderPetWalk;

        public static final int rlPayType;

        public static final int rlTip;

        public static final int rlUpdate;

        public static final int rv;

        public static final int rvBottomMenu;

        public static final int rvCenterMenu;

        public static final int rvCode;

        public static final int rvExpressCode;

        public static final int rvImage;

        public static final int rvOrder;

        public static final int rvPicture;

        public static final int rvProgress;

        public static final int rvShopOrder;

        public static final int rvTeam;

        public static final int space10;

        public static final int tab;

        public static final int tabOrder;

        public static final int text_content;

        public static final int text_content_reply;

        public static final int text_count;

        public static final int text_date;

        public static final int text_hint_input_code;

        public static final int text_hint_input_phone;

        public static final int text_invite_code;

        public static final int text_nick;

        public static final int text_reply_date;

        public static final int text_state;

        public static final int text_submit_date;

        public static final int text_title;

        public static final int text_type;

        public static final int tv;

        public static final int tv1;

        public static final int tv2;

        public static final int tv3;

        public static final int tvAbout;

        public static final int tvAddress;

        public static final int tvAddress1;

        public static final int tvAddress2;

        public static final int tvAgreement;

        public static final int tvArea;

        public static final int tvAuth;

        public static final int tvAuthStatus;

        public static final int tvBaselFee;

        public static final int tvBaselFee2;

        public static final int tvBreakHint;

        public static final int tvBreakNum;

        public static final int tvBreakPayHint;

        public static final int tvBreakPayTime;

        public static final int tvBreakPayType;

        public static final int tvBreakPrice;

        public static final int tvBreakTotalFee;

        public static final int tvCache;

        public static final int tvCacheCount;

        public static final int tvCall;

        public static final int tvCancelTag;

        public static final int tvCode;

        public static final int tvCount;

        public static final int tvCouponFee;

        public static final int tvCouponNum;

        public static final int tvDeliveryLabel;

        public static final int tvDeliveryName;

        public static final int tvDeliveryOnline;

        public static final int tvDeliveryPhone;

        public static final int tvDeliveryTime;

        public static final int tvDesc;

        public static final int tvExpireTime;

        public static final int tvFeedback;

        public static final int tvFetch;

        public static final int tvFetchLabel;

        public static final int tvForecastMoney;

        public static final int tvHelpType;

        public static final int tvHint1;

        public static final int tvHint2;

        public static final int tvHint3;

        public static final int tvKey1;

        public static final int tvKey2;

        public static final int tvLabel;

        public static final int tvLoginPassword;

        public static final int tvLoginStatus;

        public static final int tvMoney;

        public static final int tvMoneyAll;

        public static final int tvMoneyToday;

        public static final int tvNUm;

        public static final int tvName;

        public static final int tvName2;

        public static final int tvNameLabel;

        public static final int tvNickName;

        public static final int tvNo;

        public static final int tvNo2;

        public static final int tvNum;

        public static final int tvOrderCreateTime;

        public static final int tvOrderDeliveryTime;

        public static final int tvOrderMore;

        public static final int tvOrderNo;

        public static final int tvOrderPayFee;

        public static final int tvOrderPayFeeLabel;

        public static final int tvOrderPayType;

        public static final int tvOrderPetNum;

        public static final int tvOrderPetWalkFee;

        public static final int tvOrderTime;

        public static final int tvOrderTip;

        public static final int tvOrderType;

        public static final int tvPName;

        public static final int tvPPhone;

        public static final int tvPayFee;

        public static final int tvPayFeeLabel;

        public static final int tvPayPassword;

        public static final int tvPayStatus;

        public static final int tvPayType;

        public static final int tvPetFeedFee;

        public static final int tvPetNum;

        public static final int tvPetService;

        public static final int tvPetType;

        public static final int tvPhone;

        public static final int tvPhone2;

        public static final int tvPostName;

        public static final int tvPrivacy;

        public static final int tvPropertyType;

        public static final int tvRemark;

        public static final int tvRule;

        public static final int tvSecurity;

        public static final int tvSend;

        public static final int tvStatus;

        public static final int tvTag;

        public static final int tvTeamMore;

        public static final int tvTime;

        public static final int tvTip;

        public static final int tvTipLabel;

        public static final int tvTitle1;

        public static final int tvTitle2;

        public static final int tvType;

        public static final int tvValue1;

        public static final int tvValue2;

        public static final int tvVersionName;

        public static final int tvWechat;

        public static final int tvWechatStatus;

        public static final int tvWeight;

        public static final int tvWeightHint;

        public static final int tvWeightInfo;

        public static final int tvWeightNum;

        public static final int tvWeightPayHint;

        public static final int tvWeightPayTime;

        public static final int tvWeightPayType;

        public static final int tvWeightTotalFee;

        public static final int tv_content;

        public static final int tv_select_picture_hint;

        public static final int tv_title;

        public static final int viewLeft;

        public static final int viewRight;

        public static final int viewSpot;

        public static final int viewUpdate;

        private id() {
        }

        static {
            bannerLayout = 2131296475;
            btnCancel = 2131296498;
            btnCode = 2131296500;
            btnCommit = 2131296501;
            btnConfirm = 2131296502;
            btnCopy = 2131296503;
            btnCopyLink = 2131296504;
            btnDownload = 2131296506;
            btnFinish = 2131296507;
            btnImage = 2131296508;
            btnLine = 2131296509;
            btnLink = 2131296510;
            btnLogout = 2131296511;
            btnOk = 2131296512;
            btnPay = 2131296513;
            btnPayBreak = 2131296514;
            btnUnlock = 2131296520;
            btnWechat = 2131296521;
            btnWriteOff = 2131296522;
            btn_code = 2131296526;
            clBottom = 2131296563;
            clErrandOrder = 2131296567;
            clPersonal = 2131296570;
            clRoot = 2131296572;
            clShopOrder = 2131296574;
            clWallet = 2131296577;
            edit_check_code = 2131296721;
            edit_content = 2131296722;
            edit_phone = 2131296725;
            etCode = 2131296734;
            etModify = 2131296742;
            etName = 2131296745;
            etPhone = 2131296748;
            flContainer = 2131296791;
            footer_bar = 2131296809;
            img_arrow = 2131296862;
            img_avatar = 2131296863;
            img_del = 2131296865;
            img_progress = 2131296883;
            img_qr = 2131296885;
            img_select = 2131296886;
            img_type = 2131296887;
            iv = 2131296914;
            ivArrow = 2131296916;
            ivAvatar = 2131296917;
            ivCopy = 2131296921;
            ivDelivery = 2131296924;
            ivHandleBreak = 2131296928;
            ivHead = 2131296929;
            ivPHead = 2131296933;
            ivPostLogo = 2131296936;
            ivPoster = 2131296937;
            ivStatus = 2131296940;
            ivTag = 2131296941;
            ivX = 2131296942;
            iv_state = 2131296966;
            layout_add = 2131296981;
            layout_parent = 2131296992;
            layout_root = 2131296993;
            line1 = 2131297007;
            line2 = 2131297008;
            llCode = 2131297019;
            llContent = 2131297021;
            llDash = 2131297022;
            llForecast = 2131297029;
            llInfo1 = 2131297032;
            llInfo2 = 2131297033;
            llPEmpty = 2131297035;
            llPriceBreak = 2131297036;
            llWeightInfo = 2131297041;
            orderTip = 2131297193;
            pager = 2131297199;
            pagerOrder = 2131297200;
            pwdInput = 2131297250;
            rLP = 2131297251;
            recycler_view_img = 2131297271;
            recycler_view_list = 2131297272;
            recycler_view_type = 2131297274;
            refresh_layout = 2131297278;
            rlAvatar = 2131297291;
            rlBaselFee2 = 2131297293;
            rlCode = 2131297295;
            rlCoupon = 2131297296;
            rlNickName = 2131297298;
            rlNum = 2131297299;
            rlOrderPayType = 2131297300;
            rlOrderPetFeed = 2131297301;
            rlOrderPetWalk = 2131297302;
            rlPayType = 2131297305;
            rlTip = 2131297307;
            rlUpdate = 2131297309;
            rv = 2131297326;
            rvBottomMenu = 2131297328;
            rvCenterMenu = 2131297330;
            rvCode = 2131297332;
            rvExpressCode = 2131297336;
            rvImage = 2131297337;
            rvOrder = 2131297342;
            rvPicture = 2131297343;
            rvProgress = 2131297345;
            rvShopOrder = 2131297351;
            rvTeam = 2131297352;
            space10 = 2131297420;
            tab = 2131297468;
            tabOrder = 2131297473;
            text_content = 2131297507;
            text_content_reply = 2131297508;
            text_count = 2131297509;
            text_date = 2131297510;
            text_hint_input_code = 2131297514;
            text_hint_input_phone = 2131297517;
            text_invite_code = 2131297521;
            text_nick = 2131297522;
            text_reply_date = 2131297526;
            text_state = 2131297528;
            text_submit_date = 2131297529;
            text_title = 2131297531;
            text_type = 2131297533;
            tv = 2131297675;
            tv1 = 2131297676;
            tv2 = 2131297677;
            tv3 = 2131297678;
            tvAbout = 2131297679;
            tvAddress = 2131297681;
            tvAddress1 = 2131297682;
            tvAddress2 = 2131297683;
            tvAgreement = 2131297685;
            tvArea = 2131297689;
            tvAuth = 2131297690;
            tvAuthStatus = 2131297691;
            tvBaselFee = 2131297700;
            tvBaselFee2 = 2131297701;
            tvBreakHint = 2131297704;
            tvBreakNum = 2131297705;
            tvBreakPayHint = 2131297706;
            tvBreakPayTime = 2131297707;
            tvBreakPayType = 2131297708;
            tvBreakPrice = 2131297709;
            tvBreakTotalFee = 2131297710;
            tvCache = 2131297712;
            tvCacheCount = 2131297713;
            tvCall = 2131297714;
            tvCancelTag = 2131297717;
            tvCode = 2131297721;
            tvCount = 2131297723;
            tvCouponFee = 2131297724;
            tvCouponNum = 2131297727;
            tvDeliveryLabel = 2131297730;
            tvDeliveryName = 2131297731;
            tvDeliveryOnline = 2131297732;
            tvDeliveryPhone = 2131297733;
            tvDeliveryTime = 2131297734;
            tvDesc = 2131297736;
            tvExpireTime = 2131297744;
            tvFeedback = 2131297745;
            tvFetch = 2131297746;
            tvFetchLabel = 2131297750;
            tvForecastMoney = 2131297753;
            tvHelpType = 2131297756;
            tvHint1 = 2131297758;
            tvHint2 = 2131297759;
            tvHint3 = 2131297760;
            tvKey1 = 2131297765;
            tvKey2 = 2131297766;
            tvLabel = 2131297767;
            tvLoginPassword = 2131297770;
            tvLoginStatus = 2131297771;
            tvMoney = 2131297773;
            tvMoneyAll = 2131297774;
            tvMoneyToday = 2131297775;
            tvNUm = 2131297776;
            tvName = 2131297777;
            tvName2 = 2131297778;
            tvNameLabel = 2131297779;
            tvNickName = 2131297780;
            tvNo = 2131297781;
            tvNo2 = 2131297782;
            tvNum = 2131297784;
            tvOrderCreateTime = 2131297785;
            tvOrderDeliveryTime = 2131297786;
            tvOrderMore = 2131297787;
            tvOrderNo = 2131297788;
            tvOrderPayFee = 2131297789;
            tvOrderPayFeeLabel = 2131297790;
            tvOrderPayType = 2131297791;
            tvOrderPetNum = 2131297792;
            tvOrderPetWalkFee = 2131297793;
            tvOrderTime = 2131297794;
            tvOrderTip = 2131297795;
            tvOrderType = 2131297796;
            tvPName = 2131297799;
            tvPPhone = 2131297800;
            tvPayFee = 2131297801;
            tvPayFeeLabel = 2131297802;
            tvPayPassword = 2131297803;
            tvPayStatus = 2131297805;
            tvPayType = 2131297806;
            tvPetFeedFee = 2131297808;
            tvPetNum = 2131297810;
            tvPetService = 2131297811;
            tvPetType = 2131297812;
            tvPhone = 2131297813;
            tvPhone2 = 2131297814;
            tvPostName = 2131297815;
            tvPrivacy = 2131297817;
            tvPropertyType = 2131297818;
            tvRemark = 2131297823;
            tvRule = 2131297825;
            tvSecurity = 2131297829;
            tvSend = 2131297831;
            tvStatus = 2131297834;
            tvTag = 2131297835;
            tvTeamMore = 2131297836;
            tvTime = 2131297837;
            tvTip = 2131297838;
            tvTipLabel = 2131297839;
            tvTitle1 = 2131297841;
            tvTitle2 = 2131297842;
            tvType = 2131297844;
            tvValue1 = 2131297848;
            tvValue2 = 2131297849;
            tvVersionName = 2131297850;
            tvWechat = 2131297851;
            tvWechatStatus = 2131297852;
            tvWeight = 2131297853;
            tvWeightHint = 2131297854;
            tvWeightInfo = 2131297855;
            tvWeightNum = 2131297856;
            tvWeightPayHint = 2131297857;
            tvWeightPayTime = 2131297858;
            tvWeightPayType = 2131297859;
            tvWeightTotalFee = 2131297860;
            tv_content = 2131297867;
            tv_select_picture_hint = 2131297892;
            tv_title = 2131297898;
            viewLeft = 2131297938;
            viewRight = 2131297939;
            viewSpot = 2131297940;
            viewUpdate = 2131297941;
        }
    }

    public static final class layout {

        public static final int activity_about_us;

        public static final int activity_apply_agent;

        public static final int activity_certification;

        public static final int activity_errand_order;

        public static final int activity_errand_order_detail;

        public static final int activity_feedback;

        public static final int activity_feedback_detail;

        public static final int activity_invite;

        public static final int activity_modify;

        public static final int activity_order_center;

        public static final int activity_password;

        public static final int activity_pay_password;

        public static final int activity_personal;

        public static final int activity_pre_invite;

        public static final int activity_replace_phone;

        public static final int activity_security;

        public static final int activity_setting;

        public static final int activity_team;

        public static final int activity_unavailable_coupon;

        public static final int activity_write_off;

        public static final int activity_write_off_code;

        public static final int activity_write_off_status;

        public static final int dialog_team_bing_invite;

        public static final int fragment_mine;

        public static final int item_auth_progress;

        public static final int item_common_problem_child;

        public static final int item_feedback_list;

        public static final int item_feedback_progress_img;

        public static final int item_invite_bg;

        public static final int item_list_available_coupon;

        public static final int item_list_bottom_menu;

        public static final int item_list_center_menu;

        public static final int item_list_errand_order;

        public static final int item_list_errand_order_1;

        public static final int item_list_errand_order_2;

        public static final int item_list_errand_order_3;

        public static final int item_list_mine_order;

        public static final int item_list_order_detail_code;

        public static final int item_list_order_detail_code_express;

        public static final int item_list_order_remark_image;

        public static final int item_list_picture;

        public static final int item_list_select_agent;

        public static final int item_list_shop_logo;

        public static final int item_list_team;

        public static final int item_list_unavailable_coupon;

        public static final int item_order_progress;

        public static final int item_problem_type;

        public static final int item_select_feedback;

        public static final int layout_common_problem;

        public static final int layout_mine_data_list;

        public static final int layout_mine_errand_order;

        public static final int layout_mine_shop_order;

        public static final int layout_mine_wallet;

        public static final int layout_order_detail_address_1;

        public static final int layout_order_detail_address_2;

        public static final int layout_order_detail_break_info;

        public static final int layout_order_detail_break_pay;

        public static final int layout_order_detail_buy_info;

        public static final int layout_order_detail_common_help_info;

        public static final int layout_order_detail_deliveryman;

        public static final int layout_order_detail_express_code;

        public static final int layout_order_detail_order_info_1;

        public static final int layout_order_detail_order_info_2;

        public static final int layout_order_detail_pay_info;

        public static final int layout_order_detail_pet_info;

        public static final int layout_order_detail_pictures;

        public static final int layout_order_detail_progress;

        public static final int layout_order_detail_property_fee_info;

        public static final int layout_order_detail_status;

        public static final int layout_order_detail_weight_info;

        public static final int pop_select_agent;

        private layout() {
        }

        static {
            activity_about_us = 2131492893;
            activity_apply_agent = 2131492896;
            activity_certification = 2131492903;
            activity_errand_order = 2131492913;
            activity_errand_order_detail = 2131492915;
            activity_feedback = 2131492916;
            activity_feedback_detail = 2131492917;
            activity_invite = 2131492919;
            activity_modify = 2131492923;
            activity_order_center = 2131492925;
            activity_password = 2131492927;
            activity_pay_password = 2131492928;
            activity_personal = 2131492929;
            activity_pre_invite = 2131492931;
            activity_replace_phone = 2131492934;
            activity_security = 2131492935;
            activity_setting = 2131492942;
            activity_team = 2131492944;
            activity_unavailable_coupon = 2131492945;
            activity_write_off = 2131492948;
            activity_write_off_code = 2131492949;
            activity_write_off_status = 2131492950;
            dialog_team_bing_invite = 2131492984;
            fragment_mine = 2131493038;
            item_auth_progress = 2131493048;
            item_common_problem_child = 2131493055;
            item_feedback_list = 2131493059;
            item_feedback_progress_img = 2131493060;
            item_invite_bg = 2131493062;
            item_list_available_coupon = 2131493067;
            item_list_bottom_menu = 2131493068;
            item_list_center_menu = 2131493069;
            item_list_errand_order = 2131493075;
            item_list_errand_order_1 = 2131493076;
            item_list_errand_order_2 = 2131493077;
            item_list_errand_order_3 = 2131493078;
            item_list_mine_order = 2131493080;
            item_list_order_detail_code = 2131493083;
            item_list_order_detail_code_express = 2131493084;
            item_list_order_remark_image = 2131493085;
            item_list_picture = 2131493087;
            item_list_select_agent = 2131493088;
            item_list_shop_logo = 2131493094;
            item_list_team = 2131493095;
            item_list_unavailable_coupon = 2131493097;
            item_order_progress = 2131493101;
            item_problem_type = 2131493103;
            item_select_feedback = 2131493110;
            layout_common_problem = 2131493134;
            layout_mine_data_list = 2131493157;
            layout_mine_errand_order = 2131493158;
            layout_mine_shop_order = 2131493159;
            layout_mine_wallet = 2131493160;
            layout_order_detail_address_1 = 2131493163;
            layout_order_detail_address_2 = 2131493164;
            layout_order_detail_break_info = 2131493165;
            layout_order_detail_break_pay = 2131493166;
            layout_order_detail_buy_info = 2131493167;
            layout_order_detail_common_help_info = 2131493168;
            layout_order_detail_deliveryman = 2131493169;
            layout_order_detail_express_code = 2131493170;
            layout_order_detail_order_info_1 = 2131493171;
            layout_order_detail_order_info_2 = 2131493172;
            layout_order_detail_pay_info = 2131493173;
            layout_order_detail_pet_info = 2131493174;
            layout_order_detail_pictures = 2131493175;
            layout_order_detail_progress = 2131493176;
            layout_order_detail_property_fee_info = 2131493177;
            layout_order_detail_status = 2131493178;
            layout_order_detail_weight_info = 2131493179;
            pop_select_agent = 2131493256;
        }
    }

    public static final class mipmap {

        public static final int ic_add_parent = 2131623944;

        public static final int ic_arrow_down_agent = 2131623947;

        public static final int ic_arrow_right_order = 2131623951;

        public static final int ic_arrow_right_setting = 2131623952;

        public static final int ic_call_order = 2131623966;

        public static final int ic_del_img = 2131623986;

        public static final int ic_online_order = 2131624031;

        public static final int ic_order_hint = 2131624032;

        public static final int ic_share_copy_link = 2131624057;

        public static final int ic_share_download = 2131624058;

        public static final int ic_share_line = 2131624059;

        public static final int ic_share_wechat = 2131624061;

        public static final int ic_shop_logo_df = 2131624065;

        public static final int ic_shop_logo_hf = 2131624067;

        public static final int ic_shop_logo_ks = 2131624069;

        public static final int ic_shop_logo_rq = 2131624071;

        public static final int ic_x_modify = 2131624080;

        public static final int icon_copy_order = 2131624082;

        public static final int img_arr_errand_order = 2131624096;

        public static final int img_errand_order_buy = 2131624105;

        public static final int img_errand_order_fetch = 2131624106;

        public static final int img_errand_order_send = 2131624107;

        public static final int invite_bg_1 = 2131624130;

        public static final int mine_ic_arrow_right_item = 2131624147;

        public static final int mine_ic_modify_nick = 2131624148;

        public static final int mine_problem_flag = 2131624151;

        public static final int ic_add_picture;

        public static final int ic_add_device_mine;

        public static final int ic_auth_progress1;

        public static final int ic_auth_progress2_n;

        public static final int ic_auth_progress2_s;

        public static final int ic_auth_progress3_n;

        public static final int ic_auth_progress3_s;

        public static final int ic_coupon_disable;

        public static final int ic_coupon_overdue;

        public static final int ic_coupon_use;

        public static final int ic_mine_portrait_offline;

        public static final int ic_order_progress1_gray;

        public static final int ic_order_progress1_green;

        public static final int ic_order_progress2_gray;

        public static final int ic_order_progress2_green;

        public static final int ic_order_progress3_gray;

        public static final int ic_order_progress3_green;

        public static final int ic_order_type_tag_buy;

        public static final int ic_order_type_tag_express;

        public static final int ic_order_type_tag_fetch;

        public static final int ic_order_type_tag_help;

        public static final int ic_order_type_tag_send;

        public static final int ic_shop_logo_all;

        public static final int ic_shop_logo_dy;

        public static final int ic_shop_logo_jdong;

        public static final int ic_shop_logo_pdd;

        public static final int ic_shop_logo_taobao;

        public static final int ic_shop_logo_vip;

        public static final int ic_unlock_device;

        public static final int ic_write_off_checking;

        public static final int ic_write_off_fail;

        public static final int img_handle_break_1;

        public static final int img_handle_break_2;

        public static final int img_handle_break_3;

        public static final int img_menu_address;

        public static final int img_menu_agency;

        public static final int img_menu_coupon;

        public static final int img_menu_device;

        public static final int img_menu_invite;

        public static final int img_menu_order;

        public static final int img_menu_question;

        public static final int img_menu_service;

        public static final int img_menu_setting;

        public static final int img_menu_team;

        public static final int img_order_status_1;

        public static final int img_order_status_2;

        public static final int img_order_status_3;

        public static final int img_order_status_4;

        public static final int mine_problem_arrow_down;

        public static final int mine_problem_arrow_right;

        private mipmap() {
        }

        static {
            ic_add_device_mine = 2131623943;
            ic_add_picture = 2131623945;
            ic_auth_progress1 = 2131623954;
            ic_auth_progress2_n = 2131623955;
            ic_auth_progress2_s = 2131623956;
            ic_auth_progress3_n = 2131623957;
            ic_auth_progress3_s = 2131623958;
            ic_coupon_disable = 2131623982;
            ic_coupon_overdue = 2131623983;
            ic_coupon_use = 2131623984;
            ic_mine_portrait_offline = 2131624018;
            ic_order_progress1_gray = 2131624035;
            ic_order_progress1_green = 2131624036;
            ic_order_progress2_gray = 2131624037;
            ic_order_progress2_green = 2131624038;
            ic_order_progress3_gray = 2131624039;
            ic_order_progress3_green = 2131624040;
            ic_order_type_tag_buy = 2131624041;
            ic_order_type_tag_express = 2131624042;
            ic_order_type_tag_fetch = 2131624043;
            ic_order_type_tag_help = 2131624044;
            ic_order_type_tag_send = 2131624045;
            ic_shop_logo_all = 2131624064;
            ic_shop_logo_dy = 2131624066;
            ic_shop_logo_jdong = 2131624068;
            ic_shop_logo_pdd = 2131624070;
            ic_shop_logo_taobao = 2131624072;
            ic_shop_logo_vip = 2131624073;
            ic_unlock_device = 2131624076;
            ic_write_off_checking = 2131624078;
            ic_write_off_fail = 2131624079;
            img_handle_break_1 = 2131624109;
            img_handle_break_2 = 2131624110;
            img_handle_break_3 = 2131624111;
            img_menu_address = 2131624113;
            img_menu_agency = 2131624114;
            img_menu_coupon = 2131624115;
            img_menu_device = 2131624116;
            img_menu_invite = 2131624117;
            img_menu_order = 2131624118;
            img_menu_question = 2131624119;
            img_menu_service = 2131624120;
            img_menu_setting = 2131624121;
            img_menu_team = 2131624122;
            img_order_status_1 = 2131624123;
            img_order_status_2 = 2131624124;
            img_order_status_3 = 2131624125;
            img_order_status_4 = 2131624126;
            mine_problem_arrow_down = 2131624149;
            mine_problem_arrow_right = 2131624150;
        }
    }
}
