/*
 * Lays out content as a Column when hasLargeFontScale is true for the current context, and as a
 * Row otherwise, so one content lambda serves both layouts. The content runs with a ScopeModifiers
 * receiver: a RowScopeImpl or ColumnScopeImpl wrapping the real layout scope. Its weight and
 * padding calls take a value for each orientation and apply only the one that matches the chosen
 * layout.
 */
package compose.adaptive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.util.hasLargeFontScale

object AdaptiveLayouts {

    /** Modifiers whose effect depends on whether the stack is laid out as a row or a column. */
    interface ScopeModifiers {
        fun isVertical(): Boolean
        /**
         * Implementations apply only the argument for their own orientation, and a null there
         * leaves the modifier unchanged; for example weight(m, row = 1f) gives weight 1 in a row
         * but no weight in a column.
         */
        fun weight(modifier: Modifier, row: Float? = null, column: Float? = null): Modifier
        fun padding(
           modifier: Modifier,
           row: PaddingValues = PaddingValues(),
           column: PaddingValues = PaddingValues(),
        ): Modifier

        /** Gives the modifier [weight] in whichever orientation the content is laid out. */
        fun Modifier.weight(weight: Float): Modifier = weight(this, row = weight, column = weight)

        /** Adds [row] padding when laid out as a row and [column] padding as a column. */
        fun Modifier.adaptivePadding(row: PaddingValues, column: PaddingValues): Modifier =
           padding(this, row = row, column = column)
    }

    class RowScopeImpl(private val scope: RowScope) : ScopeModifiers {

        private var vertical = false

        override fun isVertical() = vertical

        /**
         * The scope is kept because RowScope's weight extension can only be called inside
         * with(scope); the column argument is ignored.
         */
        override fun weight(modifier: Modifier, row: Float?, column: Float?) =
           modifier.then(row?.let { with(scope) { Modifier.weight(it) } } ?: Modifier)

        /**
         * Only row padding is added, and the default empty PaddingValues adds none.
         */
        override fun padding(modifier: Modifier, row: PaddingValues, column: PaddingValues) =
           modifier.then(Modifier.padding(row))
    }

    class ColumnScopeImpl(private val scope: ColumnScope) : ScopeModifiers {

        private val vertical = true

        override fun isVertical() = vertical

        /**
         * Mirrors RowScopeImpl.weight, with ColumnScope's weight and only the column argument.
         */
        override fun weight(modifier: Modifier, row: Float?, column: Float?): Modifier =
           modifier.then(column?.let { with(scope) { Modifier.weight(it) } } ?: Modifier)

        override fun padding(modifier: Modifier, row: PaddingValues, column: PaddingValues) =
           modifier.then(Modifier.padding(column))
    }

    @Composable
    fun AdaptiveStack(
       modifier: Modifier = Modifier,
       horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
       verticalAlignment: Alignment.Vertical = Alignment.Top,
       verticalArrangement: Arrangement.Vertical = Arrangement.Top,
       horizontalAlignment: Alignment.Horizontal = Alignment.Start,
       content: @Composable (ScopeModifiers.() -> Unit),
    ) {
        // Only the arrangement and alignment pair belonging to the chosen layout is passed on; the
        // other pair has no effect.
        if (LocalContext.current.hasLargeFontScale()) {
            Column(
               modifier = modifier,
               verticalArrangement = verticalArrangement,
               horizontalAlignment = horizontalAlignment,
            ) { content(ColumnScopeImpl(this)) }
        } else {
            Row(
               modifier = modifier,
               horizontalArrangement = horizontalArrangement,
               verticalAlignment = verticalAlignment,
            ) { content(RowScopeImpl(this)) }
        }
    }
}
