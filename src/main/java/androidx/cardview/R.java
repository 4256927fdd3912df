package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130969086;
        public static final int cardCornerRadius = 2130969087;
        public static final int cardElevation = 2130969088;
        public static final int cardMaxElevation = 2130969091;
        public static final int cardPreventCornerOverlap = 2130969092;
        public static final int cardUseCompatPadding = 2130969093;
        public static final int cardViewStyle = 2130969094;
        public static final int contentPadding = 2130969215;
        public static final int contentPaddingBottom = 2130969216;
        public static final int contentPaddingLeft = 2130969218;
        public static final int contentPaddingRight = 2130969219;
        public static final int contentPaddingTop = 2130969221;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099825;
        public static final int cardview_light_background = 2131099826;
        public static final int cardview_shadow_end_color = 2131099827;
        public static final int cardview_shadow_start_color = 2131099828;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165636;
        public static final int cardview_default_elevation = 2131165637;
        public static final int cardview_default_radius = 2131165638;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131886128;
        public static final int CardView = 2131886374;
        public static final int CardView_Dark = 2131886375;
        public static final int CardView_Light = 2131886376;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
        public static final int[] CardView = {16843071, 16843072, 2130969086, 2130969087, 2130969088, 2130969091, 2130969092, 2130969093, 2130969215, 2130969216, 2130969218, 2130969219, 2130969221};

        private styleable() {
        }
    }
}
