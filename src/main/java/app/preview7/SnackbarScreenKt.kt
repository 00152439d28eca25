/*
 * Collects the recipient list view-model's UI state and loading flag and hands them, with its
 * callbacks, to a stateless layout. The layout shows a scaffold with a top bar, a snackbar host
 * and an overlay box for the result. While loading is true it shows one snackbar, and either
 * outcome calls back to clear loading. Resuming the lifecycle consumes saved results. A separate
 * helper builds a menu entry around a currency amount with a fresh random key.
 */
package app.preview7

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.finance.Code
import app.finance.CurrencyAmount
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.transfer.RecipientListViewModel
import app.ui.effects.LifecycleEffects
import app.ui.snackbar.SnackbarHostUtils
import app.ui4.Option2
import java.util.UUID

@Composable
fun SnackbarScreen(viewModel: RecipientListViewModel, modifier: Modifier) {
	// Both flows are read through unchecked casts below, so their element types must be Result2
	// and Boolean or the casts throw at runtime.
	val uiState = viewModel.uiState.collectAsStateWithLifecycle()
	val loading = viewModel.loadingStateFlow.collectAsStateWithLifecycle()
	showSnackbarLayout(
		result = readState(uiState), 
		loading = readFlag(loading), 
		onRetry = viewModel::refresh, 
		onResume = viewModel::consumeSavedResults, 
		onClearLoading = viewModel::clearLoading, 
		modifier = modifier, 
		onRefresh = viewModel::retryLoad
	)
}

@Composable
internal fun showSnackbarLayout(
	result: Result2, 
	loading: Boolean, 
	onRetry: () -> Unit, 
	onResume: () -> Unit, 
	onClearLoading: () -> Unit, 
	modifier: Modifier = Modifier, 
	onRefresh: (() -> Unit)? = null
) {
	LifecycleEffects.lifecycleEffect(onResume = onResume)
	// The host state is remembered so that the snackbar shown by the effect and the host in the
	// scaffold share one instance across recompositions.
	val hostState = remember { SnackbarHostState() }
	if (loading) {
		val label = stringResource(StringIds2.snackbarMessage)
		val action = stringResource(StringIds2.snackbarAction)
		// The key is constant, so the effect starts once each time loading turns true. It is
		// cancelled when loading turns false and this branch leaves composition.
		LaunchedEffect(true) {
			val result = hostState.showSnackbar(label, action)
			// A dismissal and a press of the action both clear loading.
			if (result == SnackbarResult.Dismissed || result == SnackbarResult.ActionPerformed) {
				onClearLoading()
			}
		}
	}
	AppScaffold(
		modifier = modifier, 
		topBar = {
			AppBars.showTopAppBar(
				navigationIcon = NavigationIcon.Back(onRetry), 
				title = stringResource(StringIds2.topBarDescription)
			)
		}, 
		snackbarHost = {
			SnackbarHostUtils.SnackbarHostWithAction(state = hostState, testTag = StringLookup.get(9591))
		}
	) { padding ->
		OverlayBox(
			result = result, 
			modifier = Modifier.padding(paddingValues = padding), 
			onRetry = { onRefresh?.invoke() }, 
			valueContent = AppStrings.getListContent()
		)
	}
}

/**
 * Reads the current UI state payload that the Snackbar screen renders.
 */
@Suppress("UNCHECKED_CAST")
private fun readState(state: State<*>): Result2 = state.value as Result2

/**
 * Resolves the current loading flag emitted by the view-model.
 */
private fun readFlag(state: State<*>): Boolean = state.value as Boolean

/**
 * Creates a populated menu entry for the given amount.
 */
fun createMenuEntry(amount: Double): Option2.MenuEntry {
	return buildWithAmount(amount)
}

/**
 * Builds the menu entry returned by [createMenuEntry]; its action callback does nothing.
 */
internal fun buildWithAmount(amount: Double = 123.0): Option2.MenuEntry {
	// A new random key is made on every call, so two entries built for the same amount never share
	// a key.
	val id = UUID.randomUUID().toString()
	val leadingIcon = CurrencyAmount(currency = Code.Primary, value = amount)
	val label = StringLookup.get(34012)
	val description = StringLookup.get(34013)
	return Option2.MenuEntry(
		key = id,
		title = label,
		subtitle = description,
		icon = leadingIcon,
		onClick = { }
	)
}
