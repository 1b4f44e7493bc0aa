package com.seltelor.krobkruakao;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int circleCrop = 0x7f010005;
        public static final int com_facebook_auxiliary_view_position = 0x7f01000e;
        public static final int com_facebook_confirm_logout = 0x7f010010;
        public static final int com_facebook_foreground_color = 0x7f01000a;
        public static final int com_facebook_horizontal_alignment = 0x7f01000f;
        public static final int com_facebook_is_cropped = 0x7f010015;
        public static final int com_facebook_login_text = 0x7f010011;
        public static final int com_facebook_logout_text = 0x7f010012;
        public static final int com_facebook_object_id = 0x7f01000b;
        public static final int com_facebook_object_type = 0x7f01000c;
        public static final int com_facebook_preset_size = 0x7f010014;
        public static final int com_facebook_style = 0x7f01000d;
        public static final int com_facebook_tooltip_mode = 0x7f010013;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
        public static final int layoutManager = 0x7f010006;
        public static final int reverseLayout = 0x7f010008;
        public static final int spanCount = 0x7f010007;
        public static final int stackFromEnd = 0x7f010009;
    }

    public static final class color {
        public static final int com_facebook_blue = 0x7f090000;
        public static final int com_facebook_button_background_color = 0x7f090001;
        public static final int com_facebook_button_background_color_disabled = 0x7f090002;
        public static final int com_facebook_button_background_color_pressed = 0x7f090003;
        public static final int com_facebook_button_like_background_color_selected = 0x7f090004;
        public static final int com_facebook_button_login_silver_background_color = 0x7f090005;
        public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f090006;
        public static final int com_facebook_button_send_background_color = 0x7f090007;
        public static final int com_facebook_button_send_background_color_pressed = 0x7f090008;
        public static final int com_facebook_likeboxcountview_border_color = 0x7f090009;
        public static final int com_facebook_likeboxcountview_text_color = 0x7f09000a;
        public static final int com_facebook_likeview_text_color = 0x7f09000b;
        public static final int com_facebook_share_button_text_color = 0x7f09000c;
        public static final int common_action_bar_splitter = 0x7f09000d;
        public static final int common_signin_btn_dark_text_default = 0x7f09000e;
        public static final int common_signin_btn_dark_text_disabled = 0x7f09000f;
        public static final int common_signin_btn_dark_text_focused = 0x7f090010;
        public static final int common_signin_btn_dark_text_pressed = 0x7f090011;
        public static final int common_signin_btn_default_background = 0x7f090012;
        public static final int common_signin_btn_light_text_default = 0x7f090013;
        public static final int common_signin_btn_light_text_disabled = 0x7f090014;
        public static final int common_signin_btn_light_text_focused = 0x7f090015;
        public static final int common_signin_btn_light_text_pressed = 0x7f090016;
        public static final int common_signin_btn_text_dark = 0x7f090017;
        public static final int common_signin_btn_text_light = 0x7f090018;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f080002;
        public static final int com_facebook_likeboxcountview_border_width = 0x7f080003;
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f080004;
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f080005;
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f080006;
        public static final int com_facebook_likeboxcountview_text_size = 0x7f080007;
        public static final int com_facebook_likeview_edge_padding = 0x7f080008;
        public static final int com_facebook_likeview_internal_padding = 0x7f080009;
        public static final int com_facebook_likeview_text_size = 0x7f08000a;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08000b;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08000c;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08000d;
        public static final int com_facebook_share_button_compound_drawable_padding = 0x7f08000e;
        public static final int com_facebook_share_button_padding_bottom = 0x7f08000f;
        public static final int com_facebook_share_button_padding_left = 0x7f080010;
        public static final int com_facebook_share_button_padding_right = 0x7f080011;
        public static final int com_facebook_share_button_padding_top = 0x7f080012;
        public static final int com_facebook_share_button_text_size = 0x7f080013;
        public static final int com_facebook_tooltip_horizontal_padding = 0x7f080014;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080015;
    }

    public static final class drawable {
        public static final int btnback = 0x7f020000;
        public static final int btnbar = 0x7f020001;
        public static final int btnbg = 0x7f020002;
        public static final int btnbg3 = 0x7f020003;
        public static final int btnbg4 = 0x7f020004;
        public static final int btncat = 0x7f020005;
        public static final int btnch13style = 0x7f020006;
        public static final int btnch28style = 0x7f020007;
        public static final int btnch33style = 0x7f020008;
        public static final int btnch3style = 0x7f020009;
        public static final int btnhome1 = 0x7f02000a;
        public static final int btnhome2 = 0x7f02000b;
        public static final int btninfo = 0x7f02000c;
        public static final int btnleft = 0x7f02000d;
        public static final int btnlib1 = 0x7f02000e;
        public static final int btnlib2 = 0x7f02000f;
        public static final int btnlive1 = 0x7f020010;
        public static final int btnlive2 = 0x7f020011;
        public static final int btnlvdo2 = 0x7f020012;
        public static final int btnrefreshwhite = 0x7f020013;
        public static final int btnreport1 = 0x7f020014;
        public static final int btnreport2 = 0x7f020015;
        public static final int btnright = 0x7f020016;
        public static final int btnvdo1 = 0x7f020017;
        public static final int cal = 0x7f020018;
        public static final int camera = 0x7f020019;
        public static final int catebg = 0x7f02001a;
        public static final int ch13 = 0x7f02001b;
        public static final int ch132 = 0x7f02001c;
        public static final int ch28 = 0x7f02001d;
        public static final int ch282 = 0x7f02001e;
        public static final int ch3 = 0x7f02001f;
        public static final int ch32 = 0x7f020020;
        public static final int ch33 = 0x7f020021;
        public static final int ch332 = 0x7f020022;
        public static final int ch3digitallogo = 0x7f020023;
        public static final int ch3logo = 0x7f020024;
        public static final int closead = 0x7f020025;
        public static final int com_facebook_button_background = 0x7f020026;
        public static final int com_facebook_button_icon = 0x7f020027;
        public static final int com_facebook_button_like_background = 0x7f020028;
        public static final int com_facebook_button_like_icon_selected = 0x7f020029;
        public static final int com_facebook_button_login_silver_background = 0x7f02002a;
        public static final int com_facebook_button_send_background = 0x7f02002b;
        public static final int com_facebook_button_send_icon = 0x7f02002c;
        public static final int com_facebook_close = 0x7f02002d;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f02002e;
        public static final int com_facebook_profile_picture_blank_square = 0x7f02002f;
        public static final int com_facebook_tooltip_black_background = 0x7f020030;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f020031;
        public static final int com_facebook_tooltip_black_topnub = 0x7f020032;
        public static final int com_facebook_tooltip_black_xout = 0x7f020033;
        public static final int com_facebook_tooltip_blue_background = 0x7f020034;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020035;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f020036;
        public static final int com_facebook_tooltip_blue_xout = 0x7f020037;
        public static final int common_full_open_on_phone = 0x7f020038;
        public static final int common_ic_googleplayservices = 0x7f020039;
        public static final int common_signin_btn_icon_dark = 0x7f02003a;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02003b;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02003c;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02003d;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02003e;
        public static final int common_signin_btn_icon_focus_dark = 0x7f02003f;
        public static final int common_signin_btn_icon_focus_light = 0x7f020040;
        public static final int common_signin_btn_icon_light = 0x7f020041;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020042;
        public static final int common_signin_btn_icon_normal_light = 0x7f020043;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020044;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020045;
        public static final int common_signin_btn_text_dark = 0x7f020046;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020047;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020048;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020049;
        public static final int common_signin_btn_text_disabled_light = 0x7f02004a;
        public static final int common_signin_btn_text_focus_dark = 0x7f02004b;
        public static final int common_signin_btn_text_focus_light = 0x7f02004c;
        public static final int common_signin_btn_text_light = 0x7f02004d;
        public static final int common_signin_btn_text_normal_dark = 0x7f02004e;
        public static final int common_signin_btn_text_normal_light = 0x7f02004f;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020050;
        public static final int common_signin_btn_text_pressed_light = 0x7f020051;
        public static final int ic_action_play_over_video = 0x7f020052;
        public static final int ic_action_search = 0x7f020053;
        public static final int ic_launcher = 0x7f020054;
        public static final int ic_plusone_medium_off_client = 0x7f020055;
        public static final int ic_plusone_small_off_client = 0x7f020056;
        public static final int ic_plusone_standard_off_client = 0x7f020057;
        public static final int ic_plusone_tall_off_client = 0x7f020058;
        public static final int img1 = 0x7f020059;
        public static final int imglib = 0x7f02005a;
        public static final int imglive = 0x7f02005b;
        public static final int infohelp = 0x7f02005c;
        public static final int lib = 0x7f02005d;
        public static final int live = 0x7f02005e;
        public static final int livemenubg = 0x7f02005f;
        public static final int logo = 0x7f020060;
        public static final int lottobg = 0x7f020061;
        public static final int marker = 0x7f020062;
        public static final int messenger_bubble_large_blue = 0x7f020063;
        public static final int messenger_bubble_large_white = 0x7f020064;
        public static final int messenger_bubble_small_blue = 0x7f020065;
        public static final int messenger_bubble_small_white = 0x7f020066;
        public static final int messenger_button_blue_bg_round = 0x7f020067;
        public static final int messenger_button_blue_bg_selector = 0x7f020068;
        public static final int messenger_button_send_round_shadow = 0x7f020069;
        public static final int messenger_button_white_bg_round = 0x7f02006a;
        public static final int messenger_button_white_bg_selector = 0x7f02006b;
        public static final int mycate = 0x7f02006c;
        public static final int mylive = 0x7f02006d;
        public static final int myreport = 0x7f02006e;
        public static final int myvideo = 0x7f02006f;
        public static final int myvideo2 = 0x7f020070;
        public static final int navbar = 0x7f020071;
        public static final int news = 0x7f020072;
        public static final int newscate = 0x7f020073;
        public static final int photogalleryleft = 0x7f020074;
        public static final int photogalleryright = 0x7f020075;
        public static final int play = 0x7f020076;
        public static final int radiostyle = 0x7f020077;
        public static final int rdo1 = 0x7f020078;
        public static final int rdo2 = 0x7f020079;
        public static final int regisbtn = 0x7f02007a;
        public static final int share = 0x7f02007b;
        public static final int skipbutton = 0x7f02007c;
        public static final int splash = 0x7f02007d;
        public static final int stream = 0x7f02007e;
        public static final int stream128_1 = 0x7f02007f;
        public static final int stream128_2 = 0x7f020080;
        public static final int stream256_1 = 0x7f020081;
        public static final int stream256_2 = 0x7f020082;
        public static final int stream512_1 = 0x7f020083;
        public static final int stream512_2 = 0x7f020084;
        public static final int stub = 0x7f020085;
        public static final int stub320x180 = 0x7f020086;
        public static final int target_corner_1 = 0x7f020087;
        public static final int target_corner_2 = 0x7f020088;
        public static final int target_corner_3 = 0x7f020089;
        public static final int target_corner_4 = 0x7f02008a;
        public static final int tempimg = 0x7f02008b;
        public static final int tempimg2 = 0x7f02008c;
        public static final int tempimg3 = 0x7f02008d;
        public static final int tempimg4 = 0x7f02008e;
        public static final int topstory = 0x7f02008f;
        public static final int update2 = 0x7f020090;
        public static final int update3 = 0x7f020091;
        public static final int vdo = 0x7f020092;
    }

    public static final class id {
        public static final int LinearLayout01 = 0x7f0a0016;
        public static final int TextView01 = 0x7f0a0050;
        public static final int TextView02 = 0x7f0a0044;
        public static final int TextViewLife = 0x7f0a004e;
        public static final int TextViewLocal = 0x7f0a004c;
        public static final int TextViewRoyal = 0x7f0a0048;
        public static final int adLayout = 0x7f0a0021;
        public static final int adUiContainer = 0x7f0a002c;
        public static final int adjust_height = 0x7f0a0001;
        public static final int adjust_width = 0x7f0a0002;
        public static final int automatic = 0x7f0a0010;
        public static final int bottom = 0x7f0a000a;
        public static final int box_count = 0x7f0a0007;
        public static final int btn128 = 0x7f0a0031;
        public static final int btn256 = 0x7f0a0032;
        public static final int btn512 = 0x7f0a0033;
        public static final int btnBack = 0x7f0a0018;
        public static final int btnCat = 0x7f0a0036;
        public static final int btnDone = 0x7f0a001a;
        public static final int btnEco = 0x7f0a003f;
        public static final int btnEntertain = 0x7f0a004f;
        public static final int btnHotNews = 0x7f0a003d;
        public static final int btnInfo = 0x7f0a0037;
        public static final int btnInter = 0x7f0a0042;
        public static final int btnLeft = 0x7f0a006c;
        public static final int btnLib = 0x7f0a0059;
        public static final int btnLife = 0x7f0a004d;
        public static final int btnLocal = 0x7f0a004b;
        public static final int btnMap = 0x7f0a0020;
        public static final int btnPlay = 0x7f0a0053;
        public static final int btnPolitic = 0x7f0a004a;
        public static final int btnProgram = 0x7f0a0079;
        public static final int btnRefresh = 0x7f0a005e;
        public static final int btnRight = 0x7f0a006d;
        public static final int btnRoyal = 0x7f0a0047;
        public static final int btnSeeAll = 0x7f0a0076;
        public static final int btnShare = 0x7f0a0058;
        public static final int btnSocial = 0x7f0a0045;
        public static final int btnSport = 0x7f0a0043;
        public static final int btnTop1 = 0x7f0a0062;
        public static final int btnTop2 = 0x7f0a0064;
        public static final int btnTop3 = 0x7f0a0066;
        public static final int btnTop4 = 0x7f0a0068;
        public static final int btnTop5 = 0x7f0a006a;
        public static final int btnUpdate = 0x7f0a0078;
        public static final int btnVdoPlayer = 0x7f0a0057;
        public static final int button = 0x7f0a0008;
        public static final int center = 0x7f0a000d;
        public static final int com_facebook_body_frame = 0x7f0a0024;
        public static final int com_facebook_button_xout = 0x7f0a0026;
        public static final int com_facebook_fragment_container = 0x7f0a0022;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0a0023;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0028;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0027;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0025;
        public static final int container = 0x7f0a0034;
        public static final int display_always = 0x7f0a0011;
        public static final int frameBanner = 0x7f0a0039;
        public static final int frameMenu = 0x7f0a003a;
        public static final int frameNews = 0x7f0a005f;
        public static final int frameStream = 0x7f0a002f;
        public static final int horizontal_pager = 0x7f0a0061;
        public static final int imageView1 = 0x7f0a001d;
        public static final int imageView2 = 0x7f0a001e;
        public static final int imageView22 = 0x7f0a005c;
        public static final int imageView3 = 0x7f0a003c;
        public static final int imageView4 = 0x7f0a0038;
        public static final int imageView5 = 0x7f0a0055;
        public static final int img1 = 0x7f0a0063;
        public static final int img2 = 0x7f0a0065;
        public static final int img3 = 0x7f0a0067;
        public static final int img4 = 0x7f0a0069;
        public static final int img5 = 0x7f0a006b;
        public static final int imgSplash = 0x7f0a0017;
        public static final int imgStream = 0x7f0a0030;
        public static final int imgTop = 0x7f0a0051;
        public static final int inline = 0x7f0a000b;
        public static final int item_touch_helper_previous_elevation = 0x7f0a0000;
        public static final int large = 0x7f0a0013;
        public static final int layoutNews = 0x7f0a001b;
        public static final int left = 0x7f0a000e;
        public static final int mainScroll = 0x7f0a0060;
        public static final int messenger_send_button = 0x7f0a0075;
        public static final int never_display = 0x7f0a0012;
        public static final int none = 0x7f0a0003;
        public static final int normal = 0x7f0a0014;
        public static final int open_graph = 0x7f0a0004;
        public static final int page = 0x7f0a0005;
        public static final int playButton = 0x7f0a002d;
        public static final int progress = 0x7f0a001c;
        public static final int progressBar = 0x7f0a005b;
        public static final int progressBarImage = 0x7f0a0077;
        public static final int progressTop = 0x7f0a0052;
        public static final int progressVdo = 0x7f0a002e;
        public static final int radio_btn_0 = 0x7f0a006f;
        public static final int radio_btn_1 = 0x7f0a0070;
        public static final int radio_btn_2 = 0x7f0a0071;
        public static final int radio_btn_3 = 0x7f0a0072;
        public static final int radio_btn_4 = 0x7f0a0073;
        public static final int radiotabs = 0x7f0a006e;
        public static final int right = 0x7f0a000f;
        public static final int rootLayout = 0x7f0a005d;
        public static final int small = 0x7f0a0015;
        public static final int standard = 0x7f0a0009;
        public static final int textCate = 0x7f0a0054;
        public static final int textCateTitle = 0x7f0a003b;
        public static final int textDate = 0x7f0a0056;
        public static final int textDetail = 0x7f0a0035;
        public static final int textIndex = 0x7f0a0019;
        public static final int textTitle = 0x7f0a001f;
        public static final int textTopTitle = 0x7f0a0074;
        public static final int textView1 = 0x7f0a003e;
        public static final int textView2 = 0x7f0a0040;
        public static final int textView3 = 0x7f0a0049;
        public static final int textView5 = 0x7f0a0046;
        public static final int textView6 = 0x7f0a0041;
        public static final int top = 0x7f0a000c;
        public static final int unknown = 0x7f0a0006;
        public static final int videoOverlay = 0x7f0a0029;
        public static final int videoPlayer = 0x7f0a002b;
        public static final int videoPlayerWithAdPlayback = 0x7f0a002a;
        public static final int webViewTV = 0x7f0a005a;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }

    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int allphoto = 0x7f040001;
        public static final int catelist = 0x7f040002;
        public static final int com_facebook_activity_layout = 0x7f040003;
        public static final int com_facebook_login_fragment = 0x7f040004;
        public static final int com_facebook_tooltip_bubble = 0x7f040005;
        public static final int fragment_live = 0x7f040006;
        public static final int fragment_video = 0x7f040007;
        public static final int ima = 0x7f040008;
        public static final int info = 0x7f040009;
        public static final int lib = 0x7f04000a;
        public static final int librarydetail = 0x7f04000b;
        public static final int live = 0x7f04000c;
        public static final int liveima = 0x7f04000d;
        public static final int mainpage = 0x7f04000e;
        public static final int messenger_button_send_blue_large = 0x7f04000f;
        public static final int messenger_button_send_blue_round = 0x7f040010;
        public static final int messenger_button_send_blue_small = 0x7f040011;
        public static final int messenger_button_send_white_large = 0x7f040012;
        public static final int messenger_button_send_white_round = 0x7f040013;
        public static final int messenger_button_send_white_small = 0x7f040014;
        public static final int newsdetail = 0x7f040015;
        public static final int noticedetail = 0x7f040016;
        public static final int photo = 0x7f040017;
        public static final int video = 0x7f040018;
        public static final int videolist = 0x7f040019;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f060000;
    }

    public static final class string {
        public static final int accept = 0x7f070030;
        public static final int album_name = 0x7f070031;
        public static final int already_registered = 0x7f070032;
        public static final int app_name = 0x7f070033;
        public static final int com_facebook_image_download_unknown_error = 0x7f070000;
        public static final int com_facebook_internet_permission_error_message = 0x7f070001;
        public static final int com_facebook_internet_permission_error_title = 0x7f070002;
        public static final int com_facebook_like_button_liked = 0x7f070003;
        public static final int com_facebook_like_button_not_liked = 0x7f070004;
        public static final int com_facebook_loading = 0x7f070005;
        public static final int com_facebook_loginview_cancel_action = 0x7f070006;
        public static final int com_facebook_loginview_log_in_button = 0x7f070007;
        public static final int com_facebook_loginview_log_in_button_long = 0x7f070008;
        public static final int com_facebook_loginview_log_out_action = 0x7f070009;
        public static final int com_facebook_loginview_log_out_button = 0x7f07000a;
        public static final int com_facebook_loginview_logged_in_as = 0x7f07000b;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07000c;
        public static final int com_facebook_send_button_text = 0x7f07000d;
        public static final int com_facebook_share_button_text = 0x7f07000e;
        public static final int com_facebook_tooltip_default = 0x7f07000f;
        public static final int common_android_wear_notification_needs_update_text = 0x7f070010;
        public static final int common_android_wear_update_text = 0x7f070011;
        public static final int common_android_wear_update_title = 0x7f070012;
        public static final int common_google_play_services_enable_button = 0x7f070013;
        public static final int common_google_play_services_enable_text = 0x7f070014;
        public static final int common_google_play_services_enable_title = 0x7f070015;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070016;
        public static final int common_google_play_services_install_button = 0x7f070017;
        public static final int common_google_play_services_install_text_phone = 0x7f070018;
        public static final int common_google_play_services_install_text_tablet = 0x7f070019;
        public static final int common_google_play_services_install_title = 0x7f07001a;
        public static final int common_google_play_services_invalid_account_text = 0x7f07001b;
        public static final int common_google_play_services_invalid_account_title = 0x7f07001c;
        public static final int common_google_play_services_needs_enabling_title = 0x7f07001d;
        public static final int common_google_play_services_network_error_text = 0x7f07001e;
        public static final int common_google_play_services_network_error_title = 0x7f07001f;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f070020;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f070021;
        public static final int common_google_play_services_notification_ticker = 0x7f070022;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f070023;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f070024;
        public static final int common_google_play_services_unknown_issue = 0x7f070025;
        public static final int common_google_play_services_unsupported_text = 0x7f070026;
        public static final int common_google_play_services_unsupported_title = 0x7f070027;
        public static final int common_google_play_services_update_button = 0x7f070028;
        public static final int common_google_play_services_update_text = 0x7f070029;
        public static final int common_google_play_services_update_title = 0x7f07002a;
        public static final int common_open_on_phone = 0x7f07002b;
        public static final int common_signin_button_text = 0x7f07002c;
        public static final int common_signin_button_text_long = 0x7f07002d;
        public static final int commono_google_play_services_api_unavailable_text = 0x7f07002e;
        public static final int create_calendar_message = 0x7f070034;
        public static final int create_calendar_title = 0x7f070035;
        public static final int decline = 0x7f070036;
        public static final int error_config = 0x7f070037;
        public static final int facebook_app_id = 0x7f070038;
        public static final int gcm_deleted = 0x7f070039;
        public static final int gcm_error = 0x7f07003a;
        public static final int gcm_message = 0x7f07003b;
        public static final int gcm_recoverable_error = 0x7f07003c;
        public static final int gcm_registered = 0x7f07003d;
        public static final int gcm_unregistered = 0x7f07003e;
        public static final int hello_world = 0x7f07003f;
        public static final int mddappid = 0x7f070040;
        public static final int menu_settings = 0x7f070041;
        public static final int messenger_send_button_text = 0x7f07002f;
        public static final int options_clear = 0x7f070042;
        public static final int options_exit = 0x7f070043;
        public static final int options_register = 0x7f070044;
        public static final int options_unregister = 0x7f070045;
        public static final int server_register_error = 0x7f070046;
        public static final int server_registered = 0x7f070047;
        public static final int server_registering = 0x7f070048;
        public static final int server_unregister_error = 0x7f070049;
        public static final int server_unregistered = 0x7f07004a;
        public static final int store_picture_message = 0x7f07004b;
        public static final int store_picture_title = 0x7f07004c;
        public static final int title_activity_main = 0x7f07004d;
    }

    public static final class style {
        public static final int AppTheme = 0x7f0c0000;
        public static final int MessengerButton = 0x7f0c0001;
        public static final int MessengerButtonText = 0x7f0c0008;
        public static final int MessengerButtonText_Blue = 0x7f0c0009;
        public static final int MessengerButtonText_Blue_Large = 0x7f0c000a;
        public static final int MessengerButtonText_Blue_Small = 0x7f0c000b;
        public static final int MessengerButtonText_White = 0x7f0c000c;
        public static final int MessengerButtonText_White_Large = 0x7f0c000d;
        public static final int MessengerButtonText_White_Small = 0x7f0c000e;
        public static final int MessengerButton_Blue = 0x7f0c0002;
        public static final int MessengerButton_Blue_Large = 0x7f0c0003;
        public static final int MessengerButton_Blue_Small = 0x7f0c0004;
        public static final int MessengerButton_White = 0x7f0c0005;
        public static final int MessengerButton_White_Large = 0x7f0c0006;
        public static final int MessengerButton_White_Small = 0x7f0c0007;
        public static final int Theme_IAPTheme = 0x7f0c000f;
        public static final int com_facebook_button = 0x7f0c0010;
        public static final int com_facebook_button_like = 0x7f0c0011;
        public static final int com_facebook_button_send = 0x7f0c0012;
        public static final int com_facebook_button_share = 0x7f0c0013;
        public static final int com_facebook_loginview_default_style = 0x7f0c0014;
        public static final int com_facebook_loginview_silver_style = 0x7f0c0015;
        public static final int tooltip_bubble_text = 0x7f0c0016;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
            com.seltelor.krobkruakao.R.attr.adSize,
            com.seltelor.krobkruakao.R.attr.adSizes,
            com.seltelor.krobkruakao.R.attr.adUnitId
        };
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int[] LoadingImageView = {
            com.seltelor.krobkruakao.R.attr.imageAspectRatioAdjust,
            com.seltelor.krobkruakao.R.attr.imageAspectRatio,
            com.seltelor.krobkruakao.R.attr.circleCrop
        };
        public static final int LoadingImageView_circleCrop = 0x00000002;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000000;
        public static final int[] RecyclerView = {
            0x010100c4,
            com.seltelor.krobkruakao.R.attr.layoutManager,
            com.seltelor.krobkruakao.R.attr.spanCount,
            com.seltelor.krobkruakao.R.attr.reverseLayout,
            com.seltelor.krobkruakao.R.attr.stackFromEnd
        };
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_layoutManager = 0x00000001;
        public static final int RecyclerView_reverseLayout = 0x00000003;
        public static final int RecyclerView_spanCount = 0x00000002;
        public static final int RecyclerView_stackFromEnd = 0x00000004;
        public static final int[] com_facebook_like_view = {
            com.seltelor.krobkruakao.R.attr.com_facebook_foreground_color,
            com.seltelor.krobkruakao.R.attr.com_facebook_object_id,
            com.seltelor.krobkruakao.R.attr.com_facebook_object_type,
            com.seltelor.krobkruakao.R.attr.com_facebook_style,
            com.seltelor.krobkruakao.R.attr.com_facebook_auxiliary_view_position,
            com.seltelor.krobkruakao.R.attr.com_facebook_horizontal_alignment
        };
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 0x00000004;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0x00000000;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 0x00000005;
        public static final int com_facebook_like_view_com_facebook_object_id = 0x00000001;
        public static final int com_facebook_like_view_com_facebook_object_type = 0x00000002;
        public static final int com_facebook_like_view_com_facebook_style = 0x00000003;
        public static final int[] com_facebook_login_view = {
            com.seltelor.krobkruakao.R.attr.com_facebook_confirm_logout,
            com.seltelor.krobkruakao.R.attr.com_facebook_login_text,
            com.seltelor.krobkruakao.R.attr.com_facebook_logout_text,
            com.seltelor.krobkruakao.R.attr.com_facebook_tooltip_mode
        };
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0x00000000;
        public static final int com_facebook_login_view_com_facebook_login_text = 0x00000001;
        public static final int com_facebook_login_view_com_facebook_logout_text = 0x00000002;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 0x00000003;
        public static final int[] com_facebook_profile_picture_view = {
            com.seltelor.krobkruakao.R.attr.com_facebook_preset_size,
            com.seltelor.krobkruakao.R.attr.com_facebook_is_cropped
        };
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0x00000001;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0x00000000;
    }

    public static final class xml {
        public static final int app_tracker = 0x7f050000;
        public static final int ecommerce_tracker = 0x7f050001;
        public static final int global_tracker = 0x7f050002;
    }
}
