/*
 * Maps integer resource names to fixed numeric identifiers, one public constant per name, so
 * callers can look up each resource by name without knowing its number.
 */
package de.zenveto.lib.regenradar;

/**
 * Each constant is a compile-time constant, so referencing code inlines the value; changing a
 * number here requires recompiling every class that uses it.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492869;
    public static final int abc_config_activityShortDur = 2131492870;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int cancel_button_image_alpha = 2131492871;
    public static final int design_snackbar_text_max_lines = 2131492866;
    public static final int ga_dispatchPeriod = 2131492872;
    public static final int google_play_services_version = 2131492873;
    public static final int status_bar_notification_info_maxnum = 2131492874;
}
