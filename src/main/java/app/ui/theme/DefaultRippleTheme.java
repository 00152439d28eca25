/*
 * Compose ripple theme that returns fixed values: the ripple color derived from white and the
 * ripple alpha derived from black, each computed with the flag set to true. Both methods wrap
 * their work in a replaceable group with their own fixed key. They emit trace start and end events
 * only while composition tracing is active.
 */
package app.ui.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.strings.StringLookup;

public final class DefaultRippleTheme extends RippleThemeBase {
    public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

    private DefaultRippleTheme() {
    }

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int i) {
        // This group must be closed by endReplaceableGroup before the method returns, or the
        // composer's group stack goes out of balance.
        composer.startReplaceableGroup(333238123);
        if (ComposerKt.isTraceInProgress()) {
            // The trace label comes from the string table by index, so it is fetched only when
            // tracing is on.
            ComposerKt.traceEventStart(333238123, i, -1, StringLookup.get(5225));
        }
        // Derived from white alone, so the color never depends on the caller's composition state.
        long defaultRippleColor = RippleThemeBase.Companion_2.defaultRippleColor_5vOe2sY(RippleThemeBase.Companion_2.white(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleColor;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int i) {
        composer.startReplaceableGroup(1332304070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1332304070, i, -1, StringLookup.get(5226));
        }
        // Alpha is derived from black with the same true flag, mirroring the color method's
        // structure.
        RippleAlpha defaultRippleAlpha = RippleThemeBase.Companion_2.defaultRippleAlpha_DxMtmZc(RippleThemeBase.Companion_2.black(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleAlpha;
    }
}
