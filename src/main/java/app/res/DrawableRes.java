/*
 * Maps names to integer ids through public static final int fields of a final class, with no
 * methods and nothing that changes after class initialization. Forty-five fields are declared
 * blank and assigned in the static block at the end, and the rest carry their value inline. Every
 * value has the upper bits 0x7f07, so none can equal an id from DimenRes, whose values all begin
 * with 0x7f06, and within this class each value appears only once.
 */
package app.res;

/**
 * Being final, the class admits no subclass; a caller reads, for instance,
 * DrawableRes.abc_ic_ab_back_material and gets 0x7f070027.
 */
public final class DrawableRes {
    /**
     * Blank final: its value 0x7f070012 arrives only from the static block, so the field is not a
     * constant expression; it cannot be a case label, is read at run time instead of being copied
     * into callers, and its first read triggers initialization of DrawableRes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * A literal initializer makes this a constant variable: 0x7f070013 is compiled into every
     * class that uses it, so a change here reaches those classes only after they are recompiled
     * too.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070013;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * Inline and blank fields interleave by value: this one is 0x7f070017 while
     * abc_btn_check_material_anim just above gets 0x7f070016 from the static block, so neither
     * group on its own forms an unbroken run of ids.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070017;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070018;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001d;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001e;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001f;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070020;

    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 0x7f070024;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material = 0x7f070027;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070028;

    public static final int abc_ic_clear_material = 0x7f070029;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 0x7f07002b;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 0x7f07002e;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 0x7f070032;

    public static final int abc_ic_star_black_16dp = 0x7f070033;

    public static final int abc_ic_star_black_36dp = 0x7f070034;

    public static final int abc_ic_star_black_48dp = 0x7f070035;

    public static final int abc_ic_star_half_black_16dp = 0x7f070036;

    public static final int abc_ic_star_half_black_36dp = 0x7f070037;

    public static final int abc_ic_star_half_black_48dp = 0x7f070038;

    public static final int abc_ic_voice_search_api_material = 0x7f070039;

    public static final int abc_item_background_holo_dark = 0x7f07003a;

    public static final int abc_item_background_holo_light = 0x7f07003b;

    /**
     * The list ids run 0x7f07003c here, then 0x7f07003d for abc_list_divider_mtrl_alpha from the
     * static block, then 0x7f07003e through 0x7f070047 inline for the focused, pressed and
     * selector entries.
     */
    public static final int abc_list_divider_material = 0x7f07003c;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 0x7f07003e;

    public static final int abc_list_longpressed_holo = 0x7f07003f;

    public static final int abc_list_pressed_holo_dark = 0x7f070040;

    public static final int abc_list_pressed_holo_light = 0x7f070041;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070042;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070043;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070044;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070045;

    public static final int abc_list_selector_holo_dark = 0x7f070046;

    public static final int abc_list_selector_holo_light = 0x7f070047;

    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004d;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004e;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004f;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070050;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070051;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07005a;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * With this value the ids from 0x7f070012 up to 0x7f070067 are all taken, each by exactly one
     * field; past it the values jump to 0x7f070085, then to 0x7f07011e and 0x7f07017c, so the
     * later ids are not contiguous with this run.
     */
    public static final int abc_vector_test = 0x7f070067;

    /**
     * The eight btn_ fields occupy 0x7f070085 through 0x7f07008c in declaration order, each plain
     * state followed by its matching transition entry.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070085;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070086;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f070087;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070088;

    public static final int btn_radio_off_mtrl = 0x7f070089;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07008a;

    public static final int btn_radio_on_mtrl = 0x7f07008b;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07008c;

    /**
     * The twelve notification entries take the unbroken run 0x7f07011e to 0x7f070129, and here
     * declaration order matches value order.
     */
    public static final int notification_action_background = 0x7f07011e;

    public static final int notification_bg = 0x7f07011f;

    public static final int notification_bg_low = 0x7f070120;

    public static final int notification_bg_low_normal = 0x7f070121;

    public static final int notification_bg_low_pressed = 0x7f070122;

    public static final int notification_bg_normal = 0x7f070123;

    public static final int notification_bg_normal_pressed = 0x7f070124;

    public static final int notification_icon_background = 0x7f070125;

    public static final int notification_template_icon_bg = 0x7f070126;

    public static final int notification_template_icon_low_bg = 0x7f070127;

    public static final int notification_tile_bg = 0x7f070128;

    public static final int notify_panel_notification_icon_bg = 0x7f070129;

    public static final int tooltip_frame_dark = 0x7f07017c;

    public static final int tooltip_frame_light = 0x7f07017d;

    static {
        // Each of the forty-five blank finals must be assigned exactly once here or compilation
        // fails; the statements run top to bottom when the class is first initialized, and their
        // values fill the gaps the inline fields leave, e.g. 0x7f070014 to 0x7f070016 between
        // abc_action_bar_item_background_material (0x7f070013) and abc_btn_check_to_on_mtrl_000
        // (0x7f070017).
        abc_ab_share_pack_mtrl_alpha = 0x7f070012;
        abc_btn_borderless_material = 0x7f070014;
        abc_btn_check_material = 0x7f070015;
        abc_btn_check_material_anim = 0x7f070016;
        abc_btn_colored_material = 0x7f070019;
        abc_btn_default_mtrl_shape = 0x7f07001a;
        abc_btn_radio_material = 0x7f07001b;
        abc_btn_radio_material_anim = 0x7f07001c;
        abc_cab_background_internal_bg = 0x7f070021;
        abc_cab_background_top_material = 0x7f070022;
        abc_cab_background_top_mtrl_alpha = 0x7f070023;
        abc_dialog_material_background = 0x7f070025;
        abc_edit_text_material = 0x7f070026;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f07002a;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002c;
        abc_ic_menu_cut_mtrl_alpha = 0x7f07002d;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f07002f;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f070030;
        abc_ic_menu_share_mtrl_alpha = 0x7f070031;
        abc_list_divider_mtrl_alpha = 0x7f07003d;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f070048;
        abc_popup_background_mtrl_mult = 0x7f070049;
        abc_ratingbar_indicator_material = 0x7f07004a;
        abc_ratingbar_material = 0x7f07004b;
        abc_ratingbar_small_material = 0x7f07004c;
        // The run 0x7f070052 to 0x7f070059 here is broken in the source only by
        // abc_tab_indicator_mtrl_alpha, declared inline at 0x7f07005a, after which the static
        // block resumes at 0x7f07005b and continues up to 0x7f070066.
        abc_seekbar_thumb_material = 0x7f070052;
        abc_seekbar_tick_mark_material = 0x7f070053;
        abc_seekbar_track_material = 0x7f070054;
        abc_spinner_mtrl_am_alpha = 0x7f070055;
        abc_spinner_textfield_background_material = 0x7f070056;
        abc_switch_thumb_material = 0x7f070057;
        abc_switch_track_mtrl_alpha = 0x7f070058;
        abc_tab_indicator_material = 0x7f070059;
        abc_text_cursor_material = 0x7f07005b;
        abc_text_select_handle_left_mtrl_dark = 0x7f07005c;
        abc_text_select_handle_left_mtrl_light = 0x7f07005d;
        abc_text_select_handle_middle_mtrl_dark = 0x7f07005e;
        abc_text_select_handle_middle_mtrl_light = 0x7f07005f;
        abc_text_select_handle_right_mtrl_dark = 0x7f070060;
        abc_text_select_handle_right_mtrl_light = 0x7f070061;
        abc_textfield_activated_mtrl_alpha = 0x7f070062;
        abc_textfield_default_mtrl_alpha = 0x7f070063;
        abc_textfield_search_activated_mtrl_alpha = 0x7f070064;
        abc_textfield_search_default_mtrl_alpha = 0x7f070065;
        abc_textfield_search_material = 0x7f070066;
    }
}
