package com.ys.background;

public final class R {
    private R() {}

    public static final class array {
        public static int yspay_ipay88_pay_countrys = 0x7f030000;
        public static int yspay_pay_countrys = 0x7f030001;

        private array() {}
    }

    public static final class drawable {
        public static int ic_down_choice = 0x7f08006c;
        public static int ic_forward = 0x7f08006d;
        public static int ic_launcher = 0x7f08006f;
        public static int ic_up_choice = 0x7f080079;
        public static int icon_back = 0x7f08007a;
        public static int pay_error = 0x7f0800a5;
        public static int pay_notify = 0x7f0800a6;
        public static int pay_success = 0x7f0800a7;

        private drawable() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;

        private layout() {}
    }

    public static final class mipmap {
        public static int bg_pay_method_update_dialog = 0x7f0e0000;
        public static int bkg_availble_pay_select = 0x7f0e0001;
        public static int bkg_up = 0x7f0e0002;
        public static int ic_back = 0x7f0e0007;
        public static int ic_can_use = 0x7f0e0008;
        public static int ic_check = 0x7f0e0009;
        public static int ic_close = 0x7f0e000a;
        public static int ic_config_import = 0x7f0e000b;
        public static int ic_config_output = 0x7f0e000c;
        public static int ic_country_my = 0x7f0e000d;
        public static int ic_loading = 0x7f0e0010;
        public static int ic_main_update = 0x7f0e0011;
        public static int ic_no_support_part_refund = 0x7f0e0012;
        public static int ic_pay_info = 0x7f0e0013;
        public static int ic_pay_type_card_namol = 0x7f0e0014;
        public static int ic_pay_type_cash_namol = 0x7f0e0015;
        public static int ic_pay_type_closing = 0x7f0e0016;
        public static int ic_pay_type_ie_namol = 0x7f0e0017;
        public static int ic_pay_type_nomal = 0x7f0e0018;
        public static int ic_pay_type_state_setting = 0x7f0e0019;
        public static int ic_pay_type_state_testing = 0x7f0e001a;
        public static int ic_pay_type_using = 0x7f0e001b;
        public static int ic_payment_method_checked = 0x7f0e001c;
        public static int ic_right_arrow = 0x7f0e001d;
        public static int ic_search = 0x7f0e001e;
        public static int ic_support_part_refund = 0x7f0e001f;
        public static int ic_switch_checked = 0x7f0e0020;
        public static int ic_switch_default = 0x7f0e0021;
        public static int icon_hint = 0x7f0e0022;
        public static int icon_pay_ipay88 = 0x7f0e0023;
        public static int icon_pay_status = 0x7f0e0024;
        public static int icon_search_empty = 0x7f0e0025;

        private mipmap() {}
    }

    public static final class string {
        public static int find_new_version = 0x7f110037;
        public static int update_now = 0x7f1100e1;
        public static int yspay_a_time_amount_switch = 0x7f1100e2;
        public static int yspay_already_the_latest_version = 0x7f1100e3;
        public static int yspay_amount = 0x7f1100e4;
        public static int yspay_applied_immediately = 0x7f1100e5;
        public static int yspay_apply = 0x7f1100e6;
        public static int yspay_apply_country_or_region = 0x7f1100e7;
        public static int yspay_availble_pay = 0x7f1100e8;
        public static int yspay_back = 0x7f1100e9;
        public static int yspay_back_to_system = 0x7f1100ea;
        public static int yspay_banknotes = 0x7f1100eb;
        public static int yspay_cancel = 0x7f1100ec;
        public static int yspay_cancel_apply = 0x7f1100ed;
        public static int yspay_cannot_be_modify = 0x7f1100ee;
        public static int yspay_cannot_be_modify_please_cancel = 0x7f1100ef;
        public static int yspay_card_icon = 0x7f1100f0;
        public static int yspay_card_is_enable = 0x7f1100f1;
        public static int yspay_card_name = 0x7f1100f2;
        public static int yspay_card_pay = 0x7f1100f3;
        public static int yspay_cash_icon = 0x7f1100f4;
        public static int yspay_cash_is_enable = 0x7f1100f5;
        public static int yspay_cash_name = 0x7f1100f6;
        public static int yspay_cash_pay = 0x7f1100f7;
        public static int yspay_cash_set_config = 0x7f1100f8;
        public static int yspay_change_icon = 0x7f1100f9;
        public static int yspay_changeable_balance_capacity = 0x7f1100fa;
        public static int yspay_check_update = 0x7f1100fb;
        public static int yspay_choice_country_or_region = 0x7f1100fc;
        public static int yspay_close = 0x7f1100fd;
        public static int yspay_close_auto_refund = 0x7f1100fe;
        public static int yspay_close_auto_refund_hint = 0x7f1100ff;
        public static int yspay_coin_deposit = 0x7f110100;
        public static int yspay_coin_staging = 0x7f110101;
        public static int yspay_coins = 0x7f110102;
        public static int yspay_configure = 0x7f110103;
        public static int yspay_confirm = 0x7f110104;
        public static int yspay_confirm_cancel = 0x7f110105;
        public static int yspay_confirm_cancel_application = 0x7f110106;
        public static int yspay_confirm_update = 0x7f110107;
        public static int yspay_count_apply_country_or_region = 0x7f110108;
        public static int yspay_cur_version = 0x7f110109;
        public static int yspay_deposit = 0x7f11010a;
        public static int yspay_download_fail = 0x7f11010b;
        public static int yspay_download_start = 0x7f11010c;
        public static int yspay_download_success = 0x7f11010d;
        public static int yspay_elect_pay = 0x7f11010e;
        public static int yspay_enable_support_part_refund = 0x7f11010f;
        public static int yspay_import_file_not_exist = 0x7f110110;
        public static int yspay_import_from_file = 0x7f110111;
        public static int yspay_import_success_hint = 0x7f110112;
        public static int yspay_loading = 0x7f110113;
        public static int yspay_manual_change = 0x7f110114;
        public static int yspay_move_up = 0x7f110144;
        public static int yspay_no_cons_no_refund = 0x7f110115;
        public static int yspay_no_find_apk = 0x7f110116;
        public static int yspay_no_match_result = 0x7f110117;
        public static int yspay_no_suport = 0x7f110118;
        public static int yspay_not_be_null = 0x7f110119;
        public static int yspay_on_new_version = 0x7f11011a;
        public static int yspay_open_auto_refund = 0x7f11011b;
        public static int yspay_open_cash_pay = 0x7f11011c;
        public static int yspay_output_config = 0x7f11011d;
        public static int yspay_output_hint_device_error = 0x7f11011e;
        public static int yspay_output_hint_no_device = 0x7f11011f;
        public static int yspay_output_hint_no_device_root_directory = 0x7f110120;
        public static int yspay_output_success_hint = 0x7f110121;
        public static int yspay_pay_can_use = 0x7f110122;
        public static int yspay_pay_channel_status = 0x7f110123;
        public static int yspay_pay_channel_status_can_use = 0x7f110124;
        public static int yspay_pay_channel_status_wait_config = 0x7f110125;
        public static int yspay_pay_channel_status_wait_test = 0x7f110126;
        public static int yspay_pay_fail_please_check_param = 0x7f110127;
        public static int yspay_pay_is_enable = 0x7f110128;
        public static int yspay_pay_notice = 0x7f110145;
        public static int yspay_pay_params_config = 0x7f110129;
        public static int yspay_pay_success_can_use = 0x7f11012a;
        public static int yspay_pay_test = 0x7f11012b;
        public static int yspay_pay_wait_test = 0x7f11012c;
        public static int yspay_please_choice_currency = 0x7f11012d;
        public static int yspay_please_choice_one = 0x7f11012e;
        public static int yspay_please_enter = 0x7f11012f;
        public static int yspay_please_scan_code = 0x7f110130;
        public static int yspay_please_set_param = 0x7f110131;
        public static int yspay_qrcode_exception = 0x7f110132;
        public static int yspay_qrcode_null = 0x7f110133;
        public static int yspay_refund_service = 0x7f110134;
        public static int yspay_reminder_of_insufficient_change_balance = 0x7f110135;
        public static int yspay_save_hint = 0x7f110136;
        public static int yspay_save_modify = 0x7f110137;
        public static int yspay_save_modify_done = 0x7f110138;
        public static int yspay_search = 0x7f110139;
        public static int yspay_search_input_pay_name = 0x7f11013a;
        public static int yspay_service_provider_code = 0x7f11013b;
        public static int yspay_show_change = 0x7f11013c;
        public static int yspay_slot = 0x7f11013d;
        public static int yspay_think_again = 0x7f11013e;
        public static int yspay_to_be_configured = 0x7f11013f;
        public static int yspay_update_version = 0x7f110140;
        public static int yspay_version_number = 0x7f110141;
        public static int yspay_version_update = 0x7f110142;
        public static int yspay_ys_pay = 0x7f110143;

        private string() {}
    }
}
