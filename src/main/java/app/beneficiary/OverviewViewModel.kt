/*
 * Builds the annotation rows for the beneficiary overview by collecting the shared address flow in
 * viewModelScope. Each address emission rebuilds the public top list and the private bottom list.
 * The bottom list decides whether the simulate action is shown, and it is passed on as the items
 * when the simulation opens.
 */
package app.beneficiary

import androidx.lifecycle.viewModelScope
import app.annotation.AnnotationMapper
import app.annotation.AnnotationRow
import app.dividend.ui.LocalizedStrings
import app.domain.Frequency
import app.finance.Resource
import app.screen.ScreenInfo
import app.strings.StringIds
import kotlinx.coroutines.launch

class OverviewViewModel(
    private val screenNavigator: Navigator,
    formatter: LocalizedStrings,
    inputs: BeneficiaryRequest,
    uiState: BeneficiaryState,
) : BaseViewModel(screenNavigator, formatter, inputs, uiState) {

    override val navigator: Navigator get() = screenNavigator

    interface Navigator : BaseViewModel.Navigator {
        fun showSummary()
        fun submitOrder(
            code: Int, items: List<Any>,
            screen: ScreenInfo, extra: List<Any>?,
        )
    }

    var topItems: List<Any> = emptyList()
        private set
    private var bottomItems: List<Any> = emptyList()

    init {
        // Only address emissions trigger a rebuild. The search value is read at that moment, so a
        // change to search alone leaves both lists as they are.
        viewModelScope.launch {
            uiState.address.collect { item ->
                topItems = (item?.status?.let { AnnotationMapper.toAnnotationsList(it) } ?: emptyList()) +
                        buildPrimaryRows(uiState)

                bottomItems = (item?.status?.let { AnnotationMapper.collectAllItems(it) } ?: emptyList()) +
                        buildSecondaryRows(uiState)
            }
        }
    }

    private fun buildPrimaryRows(state: BeneficiaryState): List<Any> {
        val query = state.search.value
        // With no search value, no extra rows are added, which leaves only any status annotations.
        return if (query != null) {
            val header = AnnotationRow.TagAnnotation(AnnotationRow.Tag.IndexTag(field = StringIds.headerLabel))
            val detail = AnnotationRow.AnnotationItem(
                tag = AnnotationRow.Tag.IndexTag(field = StringIds.itemLabel),
                value = AnnotationRow.Value.RangeValue(field = StringIds.itemValue, version = query.toInt()),
            )
            listOf(header) + detail
        } else {
            emptyList()
        }
    }

    private fun buildSecondaryRows(state: BeneficiaryState): List<Any> {
        val query = state.search.value
        return if (query != null) {
            listOf(Resource(formatter.buttonLabel, formatter.hintText))
        } else {
            emptyList()
        }
    }

    /**
     * The action shows when there is something to simulate, or when the frequency is monthly even
     * if there are no bottom items.
     */
    fun shouldShowSimulate(): Boolean =
        bottomItems.isNotEmpty() || uiState.profile.value == Frequency.MONTHLY

    fun openSimulation() {
        navigator.submitOrder(StringIds.simulationTitle, bottomItems, ScreenInfo.INVESTMENTS_BUY_SIMULATION, null)
    }

    fun openSummary() { navigator.showSummary() }
}
