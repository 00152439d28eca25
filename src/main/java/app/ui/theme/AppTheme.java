/*
 * Gives composables read access to the theme values held in composition locals exposed by
 * AppTheme2. Each getter opens a replaceable group, records a trace event when tracing is on,
 * consumes one local from the composer and closes the group. It must therefore be called during
 * composition with the caller's composer.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.StringLookup;

public final class AppTheme {
    public static final int version;

    public static final AppTheme INSTANCE;

    static {
        // Both statics are set once, when the class loads.
        version = 0;
        INSTANCE = new AppTheme();
    }

    private AppTheme() {
    }

    /**
     * i is the caller's changed bitmask; it is passed only to the trace event.
     */
    public final GradientColors getColors(Composer composer, int i) {
        composer.startReplaceableGroup(-528789781);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-528789781, i, -1, StringLookup.get(5387));
        }
        // consume returns the value from the nearest enclosing provider of the local, or else the
        // local's default; the cast requires that value to be GradientColors.
        GradientColors colors = (GradientColors) composer.consume(AppTheme2.getExtendedColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    public final SizeSpec getShapes(Composer composer, int i) {
        composer.startReplaceableGroup(623512296);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(623512296, i, -1, StringLookup.get(5388));
        }
        // getShapes reads the dimens local and returns it as a SizeSpec.
        SizeSpec sizeSpec = (SizeSpec) composer.consume(AppTheme2.getDimens());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return sizeSpec;
    }

    public final ShapeHolder getElevations(Composer composer, int i) {
        composer.startReplaceableGroup(1193626285);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1193626285, i, -1, StringLookup.get(5389));
        }
        // getElevations reads the shapes local and returns it as a ShapeHolder.
        ShapeHolder shapeHolder = (ShapeHolder) composer.consume(AppTheme2.getShapes());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return shapeHolder;
    }

    public final AppTypography getTypography(Composer composer, int i) {
        composer.startReplaceableGroup(1063243146);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1063243146, i, -1, StringLookup.get(5390));
        }
        // Typography comes from its own local, so a nested provider can swap text styles without
        // changing colours or sizes.
        AppTypography appTypography = (AppTypography) composer.consume(AppTheme2.getTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return appTypography;
    }
}
