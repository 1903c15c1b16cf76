package cn.uc.gamesdk;

public final class R {
    public static final class color {
        public static final int u8_background_gray = 2131165184;
        public static final int u8_btn_blue = 2131165185;
        public static final int u8_btn_blue_pressed = 2131165186;
        public static final int u8_btn_gray = 2131165187;
        public static final int u8_dark = 2131165188;
        public static final int u8_title_blue = 2131165189;
    }
    public static final class dimen {
        public static final int u8_autologin_textsize = 2131230720;
        public static final int u8_common_textsize_l = 2131230721;
        public static final int u8_common_textsize_m = 2131230722;
        public static final int u8_common_textsize_s = 2131230723;
        public static final int u8_common_title_height = 2131230724;
    }
    public static final class drawable {
        public static final int app_banner = 2130771968;
        public static final int app_icon = 2130771969;
        public static final int bg_loading_view = 2130771976;
        public static final int soldador_app_icon = 2130771977;
        public static final int soldador_back = 2130771970;
        public static final int soldador_close = 2130771971;
        public static final int soldador_sdk_fragment_back_container = 2130771972;
        public static final int soldador_sdk_fragment_logining_center_background = 2130771973;
        public static final int soldador_sdk_login_widget_background = 2130771974;
        public static final int sdk_init_loading = 2130771978;
        public static final int u8_calendar = 2130771979;
        public static final int u8_camera = 2130771980;
        public static final int u8_checkbox_bg = 2130771981;
        public static final int u8_checkbox_normal = 2130771982;
        public static final int u8_checkbox_sel = 2130771983;
        public static final int u8_contacts = 2130771984;
        public static final int u8_corner_button = 2130771985;
        public static final int u8_corner_button_normal = 2130771986;
        public static final int u8_corner_button_pressed = 2130771987;
        public static final int u8_corner_gray = 2130771988;
        public static final int u8_corner_title = 2130771989;
        public static final int u8_dialog_corner_bg = 2130771990;
        public static final int u8_location = 2130771991;
        public static final int u8_microphone = 2130771992;
        public static final int u8_phone = 2130771993;
        public static final int u8_sensors = 2130771994;
        public static final int u8_sms = 2130771995;
        public static final int u8_storage = 2130771996;
        public static final int u8_title_back = 2130771997;
        public static final int u8_title_left_bg = 2130771998;
        public static final int unity_static_splash = 2130771975;
    }
    public static final class id {
        public static final int back = 2130837504;
        public static final int soldador_geduan = 2130837505;
        public static final int soldador_shiming = 2130837506;
        public static final int soldador_shiming_bottom = 2130837507;
        public static final int soldador_shiming_bottom5 = 2130837508;
        public static final int soldador_shiming_bottom_1 = 2130837509;
        public static final int soldador_shiming_end = 2130837510;
        public static final int soldador_shiming_end_1 = 2130837511;
        public static final int soldador_shiming_h = 2130837512;
        public static final int soldador_shiming_logo = 2130837513;
        public static final int soldador_shiming_logo_1 = 2130837514;
        public static final int close = 2130837515;
        public static final int commit = 2130837516;
        public static final int commit_late = 2130837517;
        public static final int commit_late_show = 2130837518;
        public static final int identity_number = 2130837519;
        public static final int iv_icon = 2130837523;
        public static final int ll_content = 2130837524;
        public static final int message_one = 2130837520;
        public static final int message_two = 2130837521;
        public static final int real_name = 2130837522;
        public static final int tv_text = 2130837525;
        public static final int u8_agree = 2130837526;
        public static final int u8_btn_ok = 2130837527;
        public static final int u8_no_agree = 2130837528;
        public static final int u8_p_back = 2130837529;
        public static final int u8_p_title = 2130837530;
        public static final int u8_p_titlebar = 2130837531;
        public static final int u8_p_webprotocol = 2130837532;
        public static final int u8_permission_gridview = 2130837533;
        public static final int u8_permission_item_bg = 2130837534;
        public static final int u8_permission_item_img = 2130837535;
        public static final int u8_permission_item_name = 2130837536;
        public static final int u8_permission_item_wrapper = 2130837537;
        public static final int u8_protocol_addr = 2130837538;
        public static final int u8_protocol_addr2 = 2130837539;
        public static final int u8_protocol_cancel = 2130837540;
        public static final int u8_protocol_checkbox = 2130837541;
        public static final int u8_protocol_ok = 2130837542;
        public static final int u8_protocol_tip_layout = 2130837543;
        public static final int u8_protocol_webview = 2130837544;
        public static final int u8_webview_protocol = 2130837545;
    }
    public static final class layout {
        public static final int jh_sdk_real_name_dialog = 2130903040;
        public static final int loading_view = 2130903041;
        public static final int u8_permission_dialog_layout = 2130903042;
        public static final int u8_permission_grid_item = 2130903043;
        public static final int u8_permission_gridview = 2130903044;
        public static final int u8_protocol_confirm_layout = 2130903045;
        public static final int u8_protocol_dialog_layout = 2130903046;
        public static final int u8_protocol_webview = 2130903047;
        public static final int u8_protocol_webview_content = 2130903048;
    }
    public static final class string {
        public static final int app_name = 2130968576;
        public static final int shiming_confirm = 2130968577;
        public static final int shiming_later = 2130968578;
        public static final int u8_permission_confirm_cancel = 2130968579;
        public static final int u8_permission_confirm_ok = 2130968580;
        public static final int u8_permission_confirm_title = 2130968581;
        public static final int u8_permission_confirm_txt1 = 2130968582;
        public static final int u8_permission_confirm_txt2 = 2130968583;
        public static final int u8_permission_desc = 2130968584;
        public static final int u8_permission_exit_tip = 2130968585;
        public static final int u8_permission_ok = 2130968586;
        public static final int u8_permission_protocol = 2130968587;
        public static final int u8_permission_read = 2130968588;
        public static final int u8_permission_tip = 2130968589;
        public static final int u8_permission_title = 2130968590;
    }
    public static final class style {
        public static final int PermissionAppThemeTrans = 2131034112;
        public static final int UnityThemeSelector = 2131034113;
        public static final int my_dialog = 2131034114;
        public static final int u8_common_divide = 2131034115;
        public static final int u8_common_title = 2131034116;
        public static final int u8_permission_dialog = 2131034117;
    }
    public static final class xml {
        public static final int network_security_config = 2131099648;
        public static final int sdk_file_paths = 2131099649;
    }
}
