package com.rallerel.imgo.mgevent;

public final class R {

    public static final class attr {
        public static final int font = 2130968876;
        public static final int fontProviderAuthority = 2130968878;
        public static final int fontProviderCerts = 2130968879;
        public static final int fontProviderFetchStrategy = 2130968880;
        public static final int fontProviderFetchTimeout = 2130968881;
        public static final int fontProviderPackage = 2130968882;
        public static final int fontProviderQuery = 2130968883;
        public static final int fontStyle = 2130968884;
        public static final int fontWeight = 2130968885;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100150;
        public static final int notification_icon_bg_color = 2131100151;
        public static final int ripple_material_light = 2131100269;
        public static final int secondary_text_default_material_light = 2131100295;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165329;
        public static final int compat_button_inset_vertical_material = 2131165330;
        public static final int compat_button_padding_horizontal_material = 2131165331;
        public static final int compat_button_padding_vertical_material = 2131165332;
        public static final int compat_control_corner_material = 2131165333;
        public static final int notification_action_icon_size = 2131165711;
        public static final int notification_action_text_size = 2131165712;
        public static final int notification_big_circle_margin = 2131165713;
        public static final int notification_content_margin_start = 2131165714;
        public static final int notification_large_icon_height = 2131165715;
        public static final int notification_large_icon_width = 2131165716;
        public static final int notification_main_column_padding_top = 2131165717;
        public static final int notification_media_narrow_margin = 2131165718;
        public static final int notification_right_icon_size = 2131165719;
        public static final int notification_right_side_padding_top = 2131165720;
        public static final int notification_small_icon_background_padding = 2131165721;
        public static final int notification_small_icon_size_as_large = 2131165722;
        public static final int notification_subtext_size = 2131165723;
        public static final int notification_top_pad = 2131165724;
        public static final int notification_top_pad_large_text = 2131165725;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232000;
        public static final int notification_bg = 2131232001;
        public static final int notification_bg_low = 2131232002;
        public static final int notification_bg_low_normal = 2131232003;
        public static final int notification_bg_low_pressed = 2131232004;
        public static final int notification_bg_normal = 2131232005;
        public static final int notification_bg_normal_pressed = 2131232006;
        public static final int notification_icon_background = 2131232007;
        public static final int notification_template_icon_bg = 2131232008;
        public static final int notification_template_icon_low_bg = 2131232009;
        public static final int notification_tile_bg = 2131232010;
        public static final int notify_panel_notification_icon_bg = 2131232011;
    }

    public static final class id {
        public static final int action_container = 2131361833;
        public static final int action_divider = 2131361835;
        public static final int action_image = 2131361839;
        public static final int action_text = 2131361856;
        public static final int actions = 2131361861;
        public static final int async = 2131361883;
        public static final int blocking = 2131361923;
        public static final int chronometer = 2131362062;
        public static final int forever = 2131362358;
        public static final int icon = 2131362468;
        public static final int icon_group = 2131362469;
        public static final int info = 2131362504;
        public static final int italic = 2131362512;
        public static final int line1 = 2131362850;
        public static final int line3 = 2131362852;
        public static final int normal = 2131363079;
        public static final int notification_background = 2131363083;
        public static final int notification_main_column = 2131363084;
        public static final int notification_main_column_container = 2131363085;
        public static final int right_icon = 2131363329;
        public static final int right_side = 2131363330;
        public static final int text = 2131363614;
        public static final int text2 = 2131363615;
        public static final int time = 2131363640;
        public static final int title = 2131363643;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427340;
    }

    public static final class layout {
        public static final int notification_action = 2131493590;
        public static final int notification_action_tombstone = 2131493591;
        public static final int notification_template_custom_big = 2131493598;
        public static final int notification_template_icon_group = 2131493599;
        public static final int notification_template_part_chronometer = 2131493603;
        public static final int notification_template_part_time = 2131493604;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131820952;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886432;
        public static final int TextAppearance_Compat_Notification_Info = 2131886433;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886435;
        public static final int TextAppearance_Compat_Notification_Time = 2131886438;
        public static final int TextAppearance_Compat_Notification_Title = 2131886440;
        public static final int Widget_Compat_NotificationActionContainer = 2131886575;
        public static final int Widget_Compat_NotificationActionText = 2131886576;
    }

    public static final class styleable {
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
