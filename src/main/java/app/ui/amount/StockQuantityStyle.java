/*
 * Maps each stock-quantity display size to a pair of text styles taken from the current app theme.
 * The styles are read inside Compose, so they follow whichever typography is provided there.
 */
package app.ui.amount;

import app.ui.theme.AppTheme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StockQuantityStyle {
    XXL,
    M;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /**
     * For XXL the pair is display-medium then title-large; for M it is headline-small then
     * headline-large-emphasized.
     */
    public final Pair getTypography(Composer composer, int changed) {
        Pair result;
        // Each branch opens its own replaceable group nested inside this outer one, so Compose can
        // tell which branch ran across recompositions; every start needs a matching end.
        composer.startReplaceableGroup(-511171557);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-511171557, changed, -1, "com.sampleco.ui.component.atom.stockquantity.StockQuantityStyle.getTypography (StockQuantityStyle.kt:10)");
        }
        switch (this) {
            case XXL:
                composer.startReplaceableGroup(-1938207705);
                AppTheme theme = AppTheme.INSTANCE;
                // The typography is read twice, once for each element of the pair, and both reads
                // go through the same composer.
                result = TuplesKt.to(theme.getTypography(composer, 6).getDisplayMedium(), theme.getTypography(composer, 6).getTitleLarge());
                composer.endReplaceableGroup();
                break;
            case M:
                composer.startReplaceableGroup(-1938207621);
                AppTheme theme2 = AppTheme.INSTANCE;
                result = TuplesKt.to(theme2.getTypography(composer, 6).getHeadlineSmall(), theme2.getTypography(composer, 6).getHeadlineLargeEmphasized());
                composer.endReplaceableGroup();
                break;
            // XXL and M never reach this branch; the group is still opened and closed so the
            // composer's group stack stays balanced before the throw.
            default:
                composer.startReplaceableGroup(-1938208030);
                composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        // Tracing ends before the outer group closes, in reverse order of how they began.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return result;
    }
}
