/*
 * Provides interchangeable composable lambdas that share one (Modifier, String) signature. Three
 * of them forward the label and modifier to PlaceholderImage in the same way, so they render
 * identically.
 */
package app.action

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposeLambdas {
	val labelledBoxLambda: @Composable (Modifier, String) -> Unit = { modifier, label -> PlaceholderImage(label, modifier) }
	val labelledRowLambda: @Composable (Modifier, String) -> Unit = { modifier, label -> PlaceholderImage(label, modifier) }
	/**
	 * Discards the label and passes only the modifier to EmptyImage.
	 */
	val modifierLambda: @Composable (Modifier, String) -> Unit = { modifier, _ -> EmptyImage(modifier) }
	val labelledColumnLambda: @Composable (Modifier, String) -> Unit= { modifier, label -> PlaceholderImage(label, modifier) }
}
