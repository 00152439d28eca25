/*
 * Seven public static int fields, none initialized in its declaration, are passed as a class to
 * StringLookup.initFields with 261 when the class first initializes; any field that call leaves
 * unassigned reads as 0.
 */
package com.bumptech.glide;

import app.strings.StringLookup;

public final class R$interpolator {
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0;
    public static int fast_out_slow_in;

    static {
        StringLookup.initFields(R$interpolator.class, 261);
    }

    private R$interpolator() {
    }
}
