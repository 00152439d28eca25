/*
 * Draws an alert card: a heading row with an optional icon and a title, optional subtitle and
 * footnote lines, then the buttons split into a Finished list and a list of all the rest. The list
 * predicates decide which lists and which spacers appear. AlertSection forwards to the top-level
 * composable with unchanged arguments.
 */
package app.icon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.action.LabelItem
import app.button.ButtonConfig
import app.button.Outcome
import app.button2.CardStyle
import app.button2.StyledCard
import app.icons.SpacerSizes
import app.ui.content.ContentState
import app.ui.content.StateContent
import app.ui.theme.AppTheme
import app.ui.theme.iconDp24
import app.ui.theme.sizeDp8
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun showAlert(
  title: String,
  items: ImmutableList<ButtonConfig>,
  subtitle: String?,
  footnote: String?,
  modifier: Modifier = Modifier,
  icon: LabelItem? = null,
) {
  StyledCard(
    style = CardStyle.Balanced,
    modifier = modifier,
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Merging descendants and marking the row as a heading lets accessibility services read the
      // icon and the title as one heading.
      Row(
        modifier = Modifier
          .semantics(mergeDescendants = true) {
              heading()
          },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        icon?.let {
            // The icon size is iconDp24 times the system font scale, so a scale of 1.5 makes it
            // 1.5 times larger, keeping pace with the title text.
            Icon(
              painter = painterResource(id = it.key),
              contentDescription = it.title,
              tint = MaterialTheme.colorScheme.secondary,
              modifier = it.modifier
                  .padding(end = sizeDp8)
                  .size(iconDp24 * LocalContext.current.resources.configuration.fontScale)
            )}
        Text(
          text = title,
          style = AppTheme.typography.bodyLarge,
        )
      }
      // A null or empty subtitle draws nothing, not even its spacer.
      subtitle?.takeIf { it.isNotEmpty() }?.let {
        SpacerSizes.spacer7()
        Text(
          text = it,
          style = AppTheme.typography.bodySmall,
        )
      }
         // The footnote follows the same rule and is preceded by a smaller spacer.
         footnote?.takeIf { it.isNotEmpty() }?.let {
        SpacerSizes.spacer3()
        Text(
          text = it,
          style = AppTheme.typography.bodySmall,
        )
      }
      // Finished items go first, everything else follows in a second list
      val (criticalItems, warningItems) =
           items.partition { it.style == Outcome.Finished }

      // The first list holds items equal to Outcome.Finished and the second holds every other
      // item. The second list is shown only when some item is Idle or Busy, so items of any other
      // style never appear on their own.
      if (items.hasCriticalItems()) {
        SpacerSizes.spacer7()
        StateContent(state = ContentState.ListState(criticalItems.toImmutableList()))
      }
      if (items.hasWarningItems()) {
        // The gap before the second list is spacer7 after a first list and spacer2 otherwise. For
        // [Finished, Idle], both lists appear with spacer7 between them. For [Idle], only the
        // second list appears, after spacer2.
        if (items.hasCriticalItems()) {
          SpacerSizes.spacer7()
        } else {
          SpacerSizes.spacer2()
        }
        StateContent(state = ContentState.ListState(warningItems.toImmutableList()))
      }

    }
  }
}

 fun List<ButtonConfig>.hasCriticalItems(): Boolean =
  this.containsCritical()

 fun List<ButtonConfig>.hasWarningItems(): Boolean =
  this.containsWarning()

 /**
  * Uses an is check, so any Outcome.Finished instance counts.
  */
 private fun List<ButtonConfig>.containsCritical(): Boolean =
  any { btn ->
    btn.style is Outcome.Finished
  }

 private fun List<ButtonConfig>.containsWarning(): Boolean =
  any { btn ->
    btn.style is Outcome.Idle || btn.style is Outcome.Busy
  }

/** Callers reach the functions of this file through [AlertSection]. */
object AlertSection {
    /**
     * Takes the same parameters and defaults as the top-level showAlert and passes each one
     * through by name.
     */
    @Composable
    fun showAlert(
        title: String,
        items: ImmutableList<ButtonConfig>,
        subtitle: String?,
        footnote: String?,
        modifier: Modifier = Modifier,
        icon: LabelItem? = null,
    ) = app.icon.showAlert(title = title, items = items, subtitle = subtitle, footnote = footnote, modifier = modifier, icon = icon)
}
