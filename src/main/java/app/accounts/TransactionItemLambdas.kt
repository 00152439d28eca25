package app.accounts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.LoadingScreens
import app.icons.SpacerSizes
import app.ui.theme.AppDimensions

/**
 * Kept as object properties so each lambda is built once, and every list receives the same
 * instance on each call.
 */
internal object TransactionItemLambdas {
  /** This object, as the callers that ask for its instance reach it. */
  val instance: TransactionItemLambdas get() = this

  val firstItemLambda: @Composable LazyItemScope.() -> Unit = { SpacerSizes.spacer5() }

  val secondItemLambda: @Composable LazyItemScope.() -> Unit = { SpacerSizes.spacer7() }

  val paddedItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingScreens.LoadingContent(
      modifier = Modifier.padding(AppDimensions.sizeDp12),
    )
  }

  val thirdItemLambda: @Composable LazyItemScope.() -> Unit = { SpacerSizes.spacer8() }

  // The list builder reads the lambdas above under these names.
  val firstItem get() = firstItemLambda
  val secondItem get() = secondItemLambda
  val paddedItem get() = paddedItemLambda
  val thirdItem get() = thirdItemLambda
}
