/*
 * Maps integer resource names, many of them animation durations, to fixed int keys held as static
 * final constants in a final class that cannot be instantiated. Each field holds a lookup key
 * rather than the duration or count its name suggests.
 */
package com.lc.lib.ui;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int design_snackbar_text_max_lines = 2131361806;
    public static final int design_tab_indicator_anim_duration_ms = 2131361807;
    public static final int hide_password_duration = 2131361811;
    /**
     * lc_slide_time (2131361812) and lc_slide_time_exit (2131361813) are adjacent keys. Neither
     * number is itself a time.
     */
    public static final int lc_slide_time = 2131361812;
    public static final int lc_slide_time_exit = 2131361813;
    public static final int mtrl_btn_anim_delay_ms = 2131361822;
    public static final int mtrl_btn_anim_duration_ms = 2131361823;
    public static final int mtrl_chip_anim_duration = 2131361829;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361830;
    public static final int show_password_duration = 2131361833;
    public static final int status_bar_notification_info_maxnum = 2131361834;

    private R$integer() {
    }
}
