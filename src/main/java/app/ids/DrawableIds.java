/*
 * Holds named int constants, each field binding a name to one fixed number, with no methods and
 * nothing else that changes. Some fields get their value where they are declared and the rest are
 * blank finals filled in by the static block at the end, yet the values still rise in declaration
 * order. Values from 2131165196 through 2131165281 form an unbroken run, after which the numbering
 * jumps in blocks. A field set at its declaration is a compile-time constant that callers copy
 * into their own code, so they keep the old number until recompiled, while a field set in the
 * static block is read from this class at run time.
 */
package app.ids;

//AUTO GENERATED
public final class DrawableIds {

    /**
     * Left blank here; its value, 2131165196, comes from the first assignment in the static block,
     * and the class does not compile unless each such blank final is assigned there exactly once.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * The value 2131165197, given here, sits between the static-block values 2131165196 and
     * 2131165198, so wherever a field is assigned, its number still follows its place in this
     * list; a new entry must take an unused number, since nothing here rejects two names sharing
     * one.
     */
    public static final int abc_action_bar_item_background_material = 2131165197;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The names ending 000 and 015 take the adjacent numbers 2131165201 and 2131165202, so the
     * suffix plays no part in the value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165207;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165208;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165209;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165210;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131165214;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131165217;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165218;
    public static final int abc_ic_clear_material = 2131165219;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131165221;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131165224;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131165228;
    public static final int abc_ic_star_black_16dp = 2131165229;
    public static final int abc_ic_star_black_36dp = 2131165230;
    public static final int abc_ic_star_black_48dp = 2131165231;
    public static final int abc_ic_star_half_black_16dp = 2131165232;
    public static final int abc_ic_star_half_black_36dp = 2131165233;
    public static final int abc_ic_star_half_black_48dp = 2131165234;
    public static final int abc_ic_voice_search_api_material = 2131165235;
    public static final int abc_item_background_holo_dark = 2131165236;
    public static final int abc_item_background_holo_light = 2131165237;
    public static final int abc_list_divider_material = 2131165238;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131165240;
    public static final int abc_list_longpressed_holo = 2131165241;
    public static final int abc_list_pressed_holo_dark = 2131165242;
    public static final int abc_list_pressed_holo_light = 2131165243;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165244;
    public static final int abc_list_selector_background_transition_holo_light = 2131165245;
    public static final int abc_list_selector_disabled_holo_dark = 2131165246;
    public static final int abc_list_selector_disabled_holo_light = 2131165247;
    public static final int abc_list_selector_holo_dark = 2131165248;
    public static final int abc_list_selector_holo_light = 2131165249;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    /**
     * As a compile-time constant this value can serve as a switch case label, whereas a neighbour
     * such as abc_seekbar_thumb_material, set in the static block, cannot.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165255;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165256;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165257;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165258;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165259;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165268;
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
     * 2131165281 ends the unbroken run that began at 2131165196; the next field jumps to
     * 2131165289, so the seven numbers between belong to no name in this class.
     */
    public static final int abc_vector_test = 2131165281;
    public static final int btn_checkbox_checked_mtrl = 2131165289;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165290;
    public static final int btn_checkbox_unchecked_mtrl = 2131165291;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165292;
    public static final int btn_radio_off_mtrl = 2131165293;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165294;
    public static final int btn_radio_on_mtrl = 2131165295;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165296;
    /**
     * After 2131165296 the numbering skips to 2131165333; like the btn_ group above, every entry
     * from here to the end of the declarations is set inline, so each can be a case label and be
     * read without initialising this class.
     */
    public static final int notification_action_background = 2131165333;
    public static final int notification_bg = 2131165334;
    public static final int notification_bg_low = 2131165335;
    public static final int notification_bg_low_normal = 2131165336;
    public static final int notification_bg_low_pressed = 2131165337;
    public static final int notification_bg_normal = 2131165338;
    public static final int notification_bg_normal_pressed = 2131165339;
    public static final int notification_icon_background = 2131165340;
    public static final int notification_template_icon_bg = 2131165341;
    public static final int notification_template_icon_low_bg = 2131165342;
    public static final int notification_tile_bg = 2131165343;
    public static final int notify_panel_notification_icon_bg = 2131165344;
    /**
     * A further gap: 2131165344 is followed by 2131165348, leaving three numbers with no name
     * here.
     */
    public static final int tooltip_frame_dark = 2131165348;
    public static final int tooltip_frame_light = 2131165349;
    static {
        // Runs once, when the class is initialised, for example on the first read of a field set
        // here; the assignments are listed in ascending value order, though the order does not
        // change any result because no line reads another field.
        abc_ab_share_pack_mtrl_alpha = 2131165196;
        abc_btn_borderless_material = 2131165198;
        abc_btn_check_material = 2131165199;
        abc_btn_check_material_anim = 2131165200;
        abc_btn_colored_material = 2131165203;
        abc_btn_default_mtrl_shape = 2131165204;
        abc_btn_radio_material = 2131165205;
        abc_btn_radio_material_anim = 2131165206;
        abc_cab_background_internal_bg = 2131165211;
        abc_cab_background_top_material = 2131165212;
        abc_cab_background_top_mtrl_alpha = 2131165213;
        abc_dialog_material_background = 2131165215;
        abc_edit_text_material = 2131165216;
        abc_ic_commit_search_api_mtrl_alpha = 2131165220;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165222;
        abc_ic_menu_cut_mtrl_alpha = 2131165223;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165225;
        abc_ic_menu_selectall_mtrl_alpha = 2131165226;
        abc_ic_menu_share_mtrl_alpha = 2131165227;
        // An example of the split: abc_list_divider_mtrl_alpha gets 2131165239 here, while its
        // neighbours abc_list_divider_material at 2131165238 and abc_list_focused_holo at
        // 2131165240 are set at their declarations, so a number that looks absent from the
        // declaration list is found in this block.
        abc_list_divider_mtrl_alpha = 2131165239;
        abc_menu_hardkey_panel_mtrl_mult = 2131165250;
        abc_popup_background_mtrl_mult = 2131165251;
        abc_ratingbar_indicator_material = 2131165252;
        abc_ratingbar_material = 2131165253;
        abc_ratingbar_small_material = 2131165254;
        abc_seekbar_thumb_material = 2131165260;
        abc_seekbar_tick_mark_material = 2131165261;
        abc_seekbar_track_material = 2131165262;
        abc_spinner_mtrl_am_alpha = 2131165263;
        abc_spinner_textfield_background_material = 2131165264;
        abc_switch_thumb_material = 2131165265;
        abc_switch_track_mtrl_alpha = 2131165266;
        abc_tab_indicator_material = 2131165267;
        abc_text_cursor_material = 2131165269;
        abc_text_select_handle_left_mtrl_dark = 2131165270;
        abc_text_select_handle_left_mtrl_light = 2131165271;
        abc_text_select_handle_middle_mtrl_dark = 2131165272;
        abc_text_select_handle_middle_mtrl_light = 2131165273;
        abc_text_select_handle_right_mtrl_dark = 2131165274;
        abc_text_select_handle_right_mtrl_light = 2131165275;
        abc_textfield_activated_mtrl_alpha = 2131165276;
        abc_textfield_default_mtrl_alpha = 2131165277;
        abc_textfield_search_activated_mtrl_alpha = 2131165278;
        abc_textfield_search_default_mtrl_alpha = 2131165279;
        // The last assignment, 2131165280, stops one short of abc_vector_test's 2131165281, so the
        // run from 2131165196 has no hole between the two ways of assigning.
        abc_textfield_search_material = 2131165280;
    }
}
