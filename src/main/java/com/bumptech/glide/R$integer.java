/*
 * Five public static int fields without initializers; StringLookup.initFields receives this class
 * with 295 when the class is first initialized, and nothing here creates an instance.
 */
package com.bumptech.glide;

import app.strings.StringLookup;

public final class R$integer {
    public static int abc_config_activityDefaultDur;
    public static int abc_config_activityShortDur;
    public static int cancel_button_image_alpha;
    public static int config_tooltipAnimTime;
    public static int status_bar_notification_info_maxnum;

    static {
        StringLookup.initFields(R$integer.class, 295);
    }

    private R$integer() {
    }
}
