/*
 * Gives each of eight amount styles a text color and a pair of typography styles taken from the
 * app theme. getColor needs no composition, but getTypography must run inside composition with the
 * current Composer. It wraps its work in one replaceable group plus optional tracing, and each
 * style case opens its own nested group. For example, L yields (amountLarge, amountSecondary),
 * while S repeats amountSmall in both places.
 */
package app.ui.quantity;

import app.ui.theme.AppTheme;
import app.ui.theme.ThemeColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AmountStyle {
    XXL, XXL_WHITE, XL, L, M, S, XS, XS_BOLD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the Compose color as its packed long value; XXL_WHITE alone gets fixed white, and
     * every other style follows the theme's on-primary color.
     */
    public final long getColor() {
        switch (this) {
            case XXL_WHITE:
                return Color.Companion.getWhite_0d7_KjU();
            default:
                return ThemeColors.getOnPrimaryColor();
        }
    }

    public final Pair getTypography(Composer $composer, int $changed) {
        Pair pair;
        // This outer group must be closed just before returning, so any new early return also has
        // to call endReplaceableGroup.
        $composer.startReplaceableGroup(-1985026102);
        // Start and end of the trace are guarded by the same check, so tracing costs nothing when
        // no trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1985026102, $changed, -1, "com.example.ui.component.atom.amount.AmountStyle.getTypography (AmountStyle.kt:12)");
        }
        // Each case uses its own group key, so a style change between recompositions replaces that
        // branch's group instead of reusing another branch's slots.
        switch (this) {
            case XXL:
                $composer.startReplaceableGroup(-580939132);
                AppTheme appTheme = AppTheme.INSTANCE;
                // XXL and XXL_WHITE get the same pair (amountXxl, amountSmall) and differ only in
                // color.
                pair = TuplesKt.to(appTheme.getTypography($composer, 6).getAmountXxl(), appTheme.getTypography($composer, 6).getAmountSmall());
                $composer.endReplaceableGroup();
                break;
            case XXL_WHITE:
                $composer.startReplaceableGroup(-580939040);
                AppTheme appTheme2 = AppTheme.INSTANCE;
                pair = TuplesKt.to(appTheme2.getTypography($composer, 6).getAmountXxl(), appTheme2.getTypography($composer, 6).getAmountSmall());
                $composer.endReplaceableGroup();
                break;
            case XL:
                $composer.startReplaceableGroup(-580938955);
                AppTheme appTheme3 = AppTheme.INSTANCE;
                // XL uses amountXl for both elements of the pair.
                pair = TuplesKt.to(appTheme3.getTypography($composer, 6).getAmountXl(), appTheme3.getTypography($composer, 6).getAmountXl());
                $composer.endReplaceableGroup();
                break;
            case L:
                $composer.startReplaceableGroup(-580938877);
                AppTheme appTheme4 = AppTheme.INSTANCE;
                // L and M share amountSecondary as the second element and differ only in the
                // first.
                pair = TuplesKt.to(appTheme4.getTypography($composer, 6).getAmountLarge(), appTheme4.getTypography($composer, 6).getAmountSecondary());
                $composer.endReplaceableGroup();
                break;
            case M:
                $composer.startReplaceableGroup(-580938795);
                AppTheme appTheme5 = AppTheme.INSTANCE;
                pair = TuplesKt.to(appTheme5.getTypography($composer, 6).getAmountMedium(), appTheme5.getTypography($composer, 6).getAmountSecondary());
                $composer.endReplaceableGroup();
                break;
            case S:
                $composer.startReplaceableGroup(-580938713);
                AppTheme appTheme6 = AppTheme.INSTANCE;
                pair = TuplesKt.to(appTheme6.getTypography($composer, 6).getAmountSmall(), appTheme6.getTypography($composer, 6).getAmountSmall());
                $composer.endReplaceableGroup();
                break;
            case XS:
                $composer.startReplaceableGroup(-580938628);
                AppTheme appTheme7 = AppTheme.INSTANCE;
                pair = TuplesKt.to(appTheme7.getTypography($composer, 6).getAmountXs(), appTheme7.getTypography($composer, 6).getAmountXs());
                $composer.endReplaceableGroup();
                break;
            case XS_BOLD:
                $composer.startReplaceableGroup(-580938538);
                AppTheme appTheme8 = AppTheme.INSTANCE;
                pair = TuplesKt.to(appTheme8.getTypography($composer, 6).getAmountXsBold(), appTheme8.getTypography($composer, 6).getAmountXsBold());
                $composer.endReplaceableGroup();
                break;
            // The eight cases above cover every constant, so this branch is only reached if a
            // constant is added without a matching case.
            default:
                $composer.startReplaceableGroup(-580939556);
                $composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return pair;
    }
}
