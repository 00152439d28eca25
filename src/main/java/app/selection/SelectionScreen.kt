/*
 * Sends analytics events for two selection screens. Each concrete subclass fixes the screen name,
 * and the shared methods send a peek on dismiss and click events to the tracker, tagged as a cell
 * select or a button cancel.
 */
package app.selection

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * The tracker defaults to LoggerHolder's logger, fetched separately for each instance at
 * construction.
 */
internal sealed class SelectionScreen(
    private val screenName: String,
    private val navigator: AnalyticsTracker = LoggerHolder.getLogger()
) {
    fun onDismiss() {
        navigator.onPeekByName(screenName)
    }

    fun onSelect() = navigator.onClick(
        screenName = screenName,
        elementType = ElementType.CELL.label,
        ClickEvent.CLICKED.label,
        ActionType.SELECT.label
    )

    fun onCancel() = navigator.onClick(
        screenName = screenName,
        elementType = ElementType.BUTTON.label,
        ClickEvent.CLICKED.label,
        ActionType.CANCEL.label
    )

    private enum class ActionType(val label: String) {
        SELECT("select"), CANCEL("cancel")
    }

    private enum class ElementType(val label: String) {
        BUTTON("button"), CELL("cell")
    }

    private enum class ClickEvent(val label: String) {
        CLICKED("clicked")
    }

    /**
     * Protected, so only subclasses can use these labels as their screen name.
     */
    protected enum class ScreenId(val label: String) {
        ACCOUNT_SELECTION("Screen_accountSelection"),
        PERSON_SELECTION("Screen_personSelection")
    }

    class AccountSelectionScreen : SelectionScreen(ScreenId.ACCOUNT_SELECTION.label)

    class PersonSelectionScreen : SelectionScreen(ScreenId.PERSON_SELECTION.label)
}
