/*
 * Holds a fixed table of integer identifiers as public static final int fields of a final class,
 * with no methods and no state that changes after class initialization. Most fields get their
 * value in their declaration, while the twelve declared without one receive it in the static block
 * at the end. Every value in the class has the upper bits 0x7f06, and no two fields share a value,
 * so code that compares these ids or keys a map by them never meets a collision within this class.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed; callers reach the ids only through static access,
 * for example DimenRes.abc_action_bar_elevation_material, which reads 0x7f060013.
 */
public final class DimenRes {
    /**
     * A field with a literal initializer like this one is a constant variable, so the compiler
     * copies 0x7f06000e into every class that reads it; if the value here changes, those classes
     * keep the old number until they are recompiled as well.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f06000e;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f06000f;

    public static final int abc_action_bar_default_height_material = 0x7f060010;

    public static final int abc_action_bar_default_padding_end_material = 0x7f060011;

    public static final int abc_action_bar_default_padding_start_material = 0x7f060012;

    public static final int abc_action_bar_elevation_material = 0x7f060013;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060014;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f060015;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f060016;

    /**
     * Declared blank: the value 0x7f060017 is set once in the static block, so this field is not a
     * compile-time constant, cannot serve as a switch case label or annotation value, is read at
     * run time instead of being copied into callers, and its first read forces DimenRes to be
     * initialized.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060019;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06001a;

    public static final int abc_action_button_min_height_material = 0x7f06001b;

    public static final int abc_action_button_min_width_material = 0x7f06001c;

    public static final int abc_action_button_min_width_overflow_material = 0x7f06001d;

    public static final int abc_alert_dialog_button_bar_height = 0x7f06001e;

    public static final int abc_alert_dialog_button_dimen = 0x7f06001f;

    public static final int abc_button_inset_horizontal_material = 0x7f060020;

    public static final int abc_button_inset_vertical_material = 0x7f060021;

    public static final int abc_button_padding_horizontal_material = 0x7f060022;

    public static final int abc_button_padding_vertical_material = 0x7f060023;

    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 0x7f060026;

    public static final int abc_control_inset_material = 0x7f060027;

    public static final int abc_control_padding_material = 0x7f060028;

    public static final int abc_dialog_corner_radius_material = 0x7f060029;

    public static final int abc_dialog_fixed_height_major = 0x7f06002a;

    public static final int abc_dialog_fixed_height_minor = 0x7f06002b;

    public static final int abc_dialog_fixed_width_major = 0x7f06002c;

    public static final int abc_dialog_fixed_width_minor = 0x7f06002d;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f06002e;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f06002f;

    public static final int abc_dialog_min_width_major = 0x7f060030;

    public static final int abc_dialog_min_width_minor = 0x7f060031;

    public static final int abc_dialog_padding_material = 0x7f060032;

    public static final int abc_dialog_padding_top_material = 0x7f060033;

    public static final int abc_dialog_title_divider_material = 0x7f060034;

    public static final int abc_disabled_alpha_material_dark = 0x7f060035;

    public static final int abc_disabled_alpha_material_light = 0x7f060036;

    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 0x7f060039;

    public static final int abc_edit_text_inset_bottom_material = 0x7f06003a;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f06003b;

    public static final int abc_edit_text_inset_top_material = 0x7f06003c;

    public static final int abc_floating_window_z = 0x7f06003d;

    public static final int abc_list_item_height_large_material = 0x7f06003e;

    public static final int abc_list_item_height_material = 0x7f06003f;

    public static final int abc_list_item_height_small_material = 0x7f060040;

    public static final int abc_list_item_padding_horizontal_material = 0x7f060041;

    public static final int abc_panel_menu_list_width = 0x7f060042;

    public static final int abc_progress_bar_height_material = 0x7f060043;

    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 0x7f060046;

    public static final int abc_seekbar_track_progress_height_material = 0x7f060047;

    public static final int abc_select_dialog_padding_start_material = 0x7f060048;

    public static final int abc_switch_padding = 0x7f060049;

    /**
     * Declaration order does not follow value order here: body_2 is 0x7f06004b while body_1 below
     * is 0x7f06004a, so anything that relates these fields must go by their values, never by their
     * position in the source.
     */
    public static final int abc_text_size_body_2_material = 0x7f06004b;

    public static final int abc_text_size_body_1_material = 0x7f06004a;

    public static final int abc_text_size_button_material = 0x7f06004c;

    public static final int abc_text_size_caption_material = 0x7f06004d;

    public static final int abc_text_size_display_1_material = 0x7f06004e;

    /**
     * display_4 (0x7f060051) sits ahead of display_2 and display_3 (0x7f06004f, 0x7f060050), and
     * medium further down (0x7f060054) falls between large (0x7f060053) and menu_header
     * (0x7f060055); taken together the text size fields still fill 0x7f06004a through 0x7f06005b
     * without a hole.
     */
    public static final int abc_text_size_display_4_material = 0x7f060051;

    public static final int abc_text_size_display_2_material = 0x7f06004f;

    public static final int abc_text_size_display_3_material = 0x7f060050;

    public static final int abc_text_size_headline_material = 0x7f060052;

    public static final int abc_text_size_large_material = 0x7f060053;

    public static final int abc_text_size_menu_header_material = 0x7f060055;

    public static final int abc_text_size_menu_material = 0x7f060056;

    public static final int abc_text_size_medium_material = 0x7f060054;

    public static final int abc_text_size_small_material = 0x7f060057;

    public static final int abc_text_size_subhead_material = 0x7f060058;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f060059;

    public static final int abc_text_size_title_material = 0x7f06005a;

    public static final int abc_text_size_title_material_toolbar = 0x7f06005b;

    /**
     * From 0x7f06000e to 0x7f06005b every value is taken exactly once across inline and
     * static-block fields; after that the ids jump, from 0x7f06005b to 0x7f060061 here, and again
     * before 0x7f06009c, 0x7f0600a1, 0x7f0600db and 0x7f0600ef, so the later values are not
     * contiguous.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f060061;

    public static final int compat_button_inset_vertical_material = 0x7f060062;

    public static final int compat_button_padding_horizontal_material = 0x7f060063;

    public static final int compat_button_padding_vertical_material = 0x7f060064;

    public static final int compat_control_corner_material = 0x7f060065;

    public static final int compat_notification_large_icon_max_height = 0x7f060066;

    public static final int compat_notification_large_icon_max_width = 0x7f060067;

    public static final int disabled_alpha_material_dark = 0x7f06009c;

    public static final int disabled_alpha_material_light = 0x7f06009d;

    public static final int highlight_alpha_material_colored = 0x7f0600a1;

    public static final int highlight_alpha_material_dark = 0x7f0600a2;

    public static final int highlight_alpha_material_light = 0x7f0600a3;

    public static final int hint_alpha_material_dark = 0x7f0600a4;

    public static final int hint_alpha_material_light = 0x7f0600a5;

    public static final int hint_pressed_alpha_material_dark = 0x7f0600a6;

    public static final int hint_pressed_alpha_material_light = 0x7f0600a7;

    public static final int notification_action_icon_size = 0x7f0600db;

    public static final int notification_action_text_size = 0x7f0600dc;

    public static final int notification_big_circle_margin = 0x7f0600dd;

    public static final int notification_content_margin_start = 0x7f0600de;

    public static final int notification_large_icon_height = 0x7f0600df;

    public static final int notification_large_icon_width = 0x7f0600e0;

    public static final int notification_main_column_padding_top = 0x7f0600e1;

    public static final int notification_media_narrow_margin = 0x7f0600e2;

    public static final int notification_right_icon_size = 0x7f0600e3;

    public static final int notification_right_side_padding_top = 0x7f0600e4;

    public static final int notification_small_icon_background_padding = 0x7f0600e5;

    public static final int notification_small_icon_size_as_large = 0x7f0600e6;

    public static final int notification_subtext_size = 0x7f0600e7;

    public static final int notification_top_pad = 0x7f0600e8;

    public static final int notification_top_pad_large_text = 0x7f0600e9;

    public static final int tooltip_corner_radius = 0x7f0600ef;

    public static final int tooltip_horizontal_padding = 0x7f0600f0;

    public static final int tooltip_margin = 0x7f0600f1;

    /**
     * Like the other blank finals, this gets its value (0x7f0600f2) only in the static block;
     * tooltip_vertical_padding between the blank ones stays inline at 0x7f0600f4, and the two
     * y-offset fields below take 0x7f0600f5 and 0x7f0600f6 from the block.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 0x7f0600f4;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Each blank final must be assigned exactly once here or the class does not compile; the
        // assignments run in source order during class initialization, and their values fill the
        // gaps the inline fields leave, e.g. 0x7f060017 and 0x7f060018 between
        // abc_action_bar_overflow_padding_start_material (0x7f060016) and
        // abc_action_bar_subtitle_bottom_margin_material (0x7f060019).
        abc_action_bar_stacked_max_height = 0x7f060017;
        abc_action_bar_stacked_tab_max_width = 0x7f060018;
        abc_cascading_menus_min_smallest_width = 0x7f060024;
        abc_config_prefDialogWidth = 0x7f060025;
        abc_dropdownitem_icon_width = 0x7f060037;
        abc_dropdownitem_text_padding_left = 0x7f060038;
        abc_search_view_preferred_height = 0x7f060044;
        abc_search_view_preferred_width = 0x7f060045;
        tooltip_precise_anchor_extra_offset = 0x7f0600f2;
        tooltip_precise_anchor_threshold = 0x7f0600f3;
        tooltip_y_offset_non_touch = 0x7f0600f5;
        tooltip_y_offset_touch = 0x7f0600f6;
    }
}
