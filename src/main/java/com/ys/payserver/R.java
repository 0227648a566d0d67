package com.ys.payserver;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f060021;
        public static int white = 0x7f060263;

        private color() {}
    }

    public static final class dimen {
        public static int fab_margin = 0x7f070092;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f080070;
        public static int ic_launcher_foreground = 0x7f080071;

        private drawable() {}
    }

    public static final class id {
        public static int FirstFragment = 0x7f090005;
        public static int SecondFragment = 0x7f09000d;
        public static int action_FirstFragment_to_SecondFragment = 0x7f090035;
        public static int action_SecondFragment_to_FirstFragment = 0x7f090036;
        public static int action_settings = 0x7f090047;
        public static int nav_graph = 0x7f090134;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;

        private layout() {}
    }

    public static final class menu {
        public static int menu_main = 0x7f0d0000;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e000e;
        public static int ic_launcher_round = 0x7f0e000f;

        private mipmap() {}
    }

    public static final class navigation {
        public static int nav_graph = 0x7f0f0000;

        private navigation() {}
    }

    public static final class string {
        public static int action_settings = 0x7f11001b;
        public static int app_name = 0x7f11001d;
        public static int first_fragment_label = 0x7f110038;
        public static int next = 0x7f1100ca;
        public static int previous = 0x7f1100d1;
        public static int request_permission = 0x7f1100d4;
        public static int second_fragment_label = 0x7f1100d6;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_YsVending = 0x7f120074;
        public static int Theme_YsVending = 0x7f120242;

        private style() {}
    }

    public static final class xml {
        public static int app_provider_paths = 0x7f140000;
        public static int backup_rules = 0x7f140001;
        public static int data_extraction_rules = 0x7f140002;

        private xml() {}
    }
}
