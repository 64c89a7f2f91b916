/*
 * Names eleven integer resource identifiers as compile-time int constants. Their values form the
 * unbroken run 2131492864 to 2131492874, one per field, and like the other tables they are inlined
 * into callers when those are compiled.
 */
package de.zenveto.lib.wetterapp;

public final class R$integer {
    public static final int COLOR_BLACK = 2131492867;
    public static final int COLOR_GREEN = 2131492868;
    public static final int abc_config_activityDefaultDur = 2131492869;
    public static final int abc_config_activityShortDur = 2131492870;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int cancel_button_image_alpha = 2131492871;
    public static final int design_snackbar_text_max_lines = 2131492866;
    public static final int displayItems = 2131492865;
    public static final int ga_dispatchPeriod = 2131492872;
    public static final int google_play_services_version = 2131492873;
    public static final int status_bar_notification_info_maxnum = 2131492874;

    public R$integer() {
    }
}
