/*
 * Declares integer identifiers for named dimension values as public static final fields. The class
 * holds no other state or behaviour, and the values rise in the same order as the names.
 */
package app.res;

public final class DimenIds {

    public final static int compat_button_inset_horizontal_material=0x7f070055;

    public final static int compat_button_inset_vertical_material=0x7f070056;

    public final static int compat_button_padding_horizontal_material=0x7f070057;

    public final static int compat_button_padding_vertical_material=0x7f070058;

    public final static int compat_control_corner_material=0x7f070059;

    public final static int compat_notification_large_icon_max_height=0x7f07005a;

    public final static int compat_notification_large_icon_max_width=0x7f07005b;

    /**
     * This field and the next two are set in static blocks instead of initializers, so they are
     * not compile-time constants. Other classes read them at run time instead of inlining them,
     * and they cannot be used as switch case labels or annotation values.
     */
    public final static int fastscroll_default_thickness;
    static {
        // 2131165325 is 0x7f07008d; the next two fields follow as 0x7f07008e and 0x7f07008f.
        fastscroll_default_thickness = 2131165325;
    }
    public final static int fastscroll_margin;
    static {
        fastscroll_margin = 2131165326;
    }
    public final static int fastscroll_minimum_range;
    static {
        fastscroll_minimum_range = 2131165327;
    }
    /**
     * Numbering jumps here from 0x7f07008f to 0x7f0700ac, so the values are not contiguous and one
     * cannot be derived from another by offset.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame=0x7f0700ac;

    public final static int item_touch_helper_swipe_escape_max_velocity=0x7f0700ad;

    public final static int item_touch_helper_swipe_escape_velocity=0x7f0700ae;

    public final static int notification_action_icon_size=0x7f070157;

    public final static int notification_action_text_size=0x7f070158;

    public final static int notification_big_circle_margin=0x7f070159;

    public final static int notification_content_margin_start=0x7f07015a;

    public final static int notification_large_icon_height=0x7f07015b;

    public final static int notification_large_icon_width=0x7f07015c;

    public final static int notification_main_column_padding_top=0x7f07015d;

    public final static int notification_media_narrow_margin=0x7f07015e;

    public final static int notification_right_icon_size=0x7f07015f;

    public final static int notification_right_side_padding_top=0x7f070160;

    public final static int notification_small_icon_background_padding=0x7f070161;

    public final static int notification_small_icon_size_as_large=0x7f070162;

    public final static int notification_subtext_size=0x7f070163;

    public final static int notification_top_pad=0x7f070164;

    public final static int notification_top_pad_large_text=0x7f070165;
}
