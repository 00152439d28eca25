/*
 * Builds the screen for picking a document category. DocumentsContent reads the category list, the
 * error resource, the change flag and two callbacks from DownloadOptionsViewModel, and passes them
 * as plain values to CategoryListScreen, so that function can run without the view model.
 * CategoryListScreen puts a top bar inside AppScaffold. Below it, it shows either the error text
 * or one section of category rows. Each row takes its label from getTitleResId, and each tap goes
 * through one shared Throttler before reaching onCategorySelect.
 */
package app.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.data4.DocumentCategory
import app.download.DownloadOptionsViewModel
import app.error.ScrollableScreen
import app.list3.AppBars
import app.section.SectionModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.list2.UiState.ActionItem
import app.ui.util.Throttler
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

object DocumentsScreen {
    @Composable
    fun DocumentsContent(viewModel: DownloadOptionsViewModel, modifier: Modifier = Modifier) {
        // The selected categories become an ImmutableList, the view model's error value becomes
        // titleRes, and hasChanges decides whether the footer appears.
        CategoryListScreen(
            categories = viewModel.selectedCategories.toImmutableList(),
            titleRes = viewModel.error,
            showFooter = viewModel.hasChanges,
            onConfirm = viewModel::confirm,
            onCategorySelect = viewModel::selectCategory,
            modifier = modifier
        )
    }

    @Composable
    fun CategoryListScreen(
        categories: ImmutableList<DocumentCategory>,
        titleRes: Int?,
        showFooter: Boolean,
        onConfirm: () -> Unit,
        onCategorySelect: (DocumentCategory) -> Unit,
        modifier: Modifier = Modifier
    ) {
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onConfirm),
                    title = stringResource(StringIds2.hM)

                )
            },
            content = { paddingValues ->
                if (titleRes != null) {
                    // A non-null titleRes replaces the whole list with that text, so no category
                    // rows are shown while it is set.
                    ScrollableScreen.showScrollable(
                        text = stringResource(titleRes),
                        values = paddingValues
                    )
                } else {
                    // remember keeps a single Throttler across recompositions, and every row's
                    // click shares it.
                    val throttler = remember { Throttler() }
                    val items = categories.map { category ->
                        ActionItem(
                            label = stringResource(
                                getTitleResId(
                                    category
                                )
                            ),
                            onClick = { throttler.runThrottled { onCategorySelect(category) } },
                            testTag = category.name
                        )
                    }.toImmutableList()
                    // takeIf yields null when showFooter is false, so the section has no footer;
                    // when showFooter is true, the footer is the StringIds2.FK string.
                    val footer = stringResource(StringIds2.FK).takeIf { showFooter }
                    ItemListScreen.Content(
                        persistentListOf(SectionModel(items = items, footer = footer)),
                        Modifier
                            .padding(
                                paddingValues
                            )
                    )
                }
            }
        )
    }

    /**
     * Maps each of the six listed categories to its label resource. Any other category makes
     * error() throw IllegalStateException, so a new DocumentCategory value without a branch here
     * fails as soon as its row is composed.
     */
    private fun getTitleResId(category: DocumentCategory): Int {
        return category.let { cat ->
            when (cat) {

                DocumentCategory.FINANCIAL_YEAR_OVERVIEWS -> StringIds2.wC
                DocumentCategory.ACCOUNT_STATEMENTS -> StringIds2.P
                DocumentCategory.INVESTMENT_REPORTS -> StringIds2.jc
                DocumentCategory.TAX_CERTIFICATES -> StringIds2.lZ
                DocumentCategory.CHARGES_OVERVIEWS -> StringIds2.DF
                DocumentCategory.EXPORT_TRANSACTIONS -> StringIds2.Ee

                else -> error(StringLookup.lookup(33786))
            }
        }
    }
}

/** [DocumentsScreen.DocumentsContent], under the name that its callers use. */
@Composable
fun DocumentsContent(
    viewModel: DownloadOptionsViewModel,
    modifier: Modifier = Modifier,
) = DocumentsScreen.DocumentsContent(viewModel = viewModel, modifier = modifier)
