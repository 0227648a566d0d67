package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static int cardBackgroundColor = 0x7f040088;
        public static int cardCornerRadius = 0x7f040089;
        public static int cardElevation = 0x7f04008a;
        public static int cardMaxElevation = 0x7f04008c;
        public static int cardPreventCornerOverlap = 0x7f04008d;
        public static int cardUseCompatPadding = 0x7f04008e;
        public static int cardViewStyle = 0x7f04008f;
        public static int contentPadding = 0x7f040115;
        public static int contentPaddingBottom = 0x7f040116;
        public static int contentPaddingLeft = 0x7f040118;
        public static int contentPaddingRight = 0x7f040119;
        public static int contentPaddingTop = 0x7f04011b;

        private attr() {}
    }

    public static final class color {
        public static int cardview_dark_background = 0x7f06002c;
        public static int cardview_light_background = 0x7f06002d;
        public static int cardview_shadow_end_color = 0x7f06002e;
        public static int cardview_shadow_start_color = 0x7f06002f;

        private color() {}
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 0x7f070053;
        public static int cardview_default_elevation = 0x7f070054;
        public static int cardview_default_radius = 0x7f070055;

        private dimen() {}
    }

    public static final class style {
        public static int Base_CardView = 0x7f12000e;
        public static int CardView = 0x7f120113;
        public static int CardView_Dark = 0x7f120114;
        public static int CardView_Light = 0x7f120115;

        private style() {}
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 0x00000001;
        public static int CardView_android_minWidth = 0x00000000;
        public static int CardView_cardBackgroundColor = 0x00000002;
        public static int CardView_cardCornerRadius = 0x00000003;
        public static int CardView_cardElevation = 0x00000004;
        public static int CardView_cardMaxElevation = 0x00000005;
        public static int CardView_cardPreventCornerOverlap = 0x00000006;
        public static int CardView_cardUseCompatPadding = 0x00000007;
        public static int CardView_contentPadding = 0x00000008;
        public static int CardView_contentPaddingBottom = 0x00000009;
        public static int CardView_contentPaddingLeft = 0x0000000a;
        public static int CardView_contentPaddingRight = 0x0000000b;
        public static int CardView_contentPaddingTop = 0x0000000c;
        public static int[] CardView = {
            0x0101013f, 0x01010140, 0x7f040088, 0x7f040089, 0x7f04008a,
            0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f040115, 0x7f040116,
            0x7f040118, 0x7f040119, 0x7f04011b
        };

        private styleable() {}
    }
}
