/*
 * Maps string names to integer ids, with inline constants and blank finals set in the static
 * block. Together the values climb by one from 2131951630 to 2131951656, followed by two lone
 * values, 2131951935 and 2131951955.
 */
package app.resource;

/**
 * app string ids.
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 2131951630;

    /**
     * Blank final given 2131951631 in the static block, slotting between the inline 2131951630 and
     * 2131951632.
     */
    public static final int abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description = 2131951632;

    public static final int abc_action_mode_done = 2131951633;

    public static final int abc_activity_chooser_view_see_all = 2131951634;

    public static final int abc_activitychooserview_choose_application = 2131951635;

    public static final int abc_capital_off = 2131951636;

    public static final int abc_capital_on = 2131951637;

    /**
     * This field and the nine label fields after it are blank finals holding 2131951638 to
     * 2131951647.
     */
    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    public static final int abc_search_hint = 2131951648;

    public static final int abc_searchview_description_clear = 2131951649;

    public static final int abc_searchview_description_query = 2131951650;

    /**
     * Set in the static block to 2131951651, between the query (2131951650) and submit
     * (2131951652) descriptions.
     */
    public static final int abc_searchview_description_search;

    public static final int abc_searchview_description_submit = 2131951652;

    public static final int abc_searchview_description_voice = 2131951653;

    public static final int abc_shareactionprovider_share_with = 2131951654;

    public static final int abc_shareactionprovider_share_with_application = 2131951655;

    public static final int abc_toolbar_collapse_description = 2131951656;

    /**
     * Values jump here from 2131951656 to 2131951935, and then to 2131951955.
     */
    public static final int search_menu_title = 2131951935;

    public static final int status_bar_notification_info_overflow = 2131951955;

    static {
        // Runs once when the class initializes. A value read from any of these fields is fetched
        // at run time, so callers see a change here without being recompiled.
        abc_action_bar_up_description = 2131951631;
        abc_menu_alt_shortcut_label = 2131951638;
        abc_menu_ctrl_shortcut_label = 2131951639;
        abc_menu_delete_shortcut_label = 2131951640;
        abc_menu_enter_shortcut_label = 2131951641;
        abc_menu_function_shortcut_label = 2131951642;
        abc_menu_meta_shortcut_label = 2131951643;
        abc_menu_shift_shortcut_label = 2131951644;
        abc_menu_space_shortcut_label = 2131951645;
        abc_menu_sym_shortcut_label = 2131951646;
        abc_prepend_shortcut_label = 2131951647;
        abc_searchview_description_search = 2131951651;
    }
}
