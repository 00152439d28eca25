/*
 * Sends savings-goal analytics: screen views for the add or edit screen, and success events for
 * add, edit and delete. Every event passes the screen, category, status and action strings in that
 * order. The tracker is fetched through the shared logger holder on each call, so no tracker is
 * kept here.
 */
package app.analytics.savings

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object SavingsGoalTracker {
    /**
     * This is a bound reference, so the holder instance is captured when this object initializes,
     * but its logger property is read again each time the reference is invoked.
     */
    private val providerRef: () -> AnalyticsTracker = LoggerHolder.instance::logger

    private enum class Screen(
        val value: String,
    ) {
        MANAGE_SAVINGS_GOAL_EDIT("Screen_manageSavingsGoal_edit"),
        MANAGE_SAVINGS_GOAL_ADD("Screen_manageSavingsGoal_add"),
        ;
    }

    private enum class Status2(val value: String) {
        SUCCESS("success"),
    }

    private enum class Category(val value: String) {
        SAVINGS_GOAL("savingsGoal"),
    }

    private enum class Action(val value: String) {
        ADD("add"),
        EDIT("edit"),
        DELETE("delete"),
    }

    private fun screenFor(isEdit: Boolean): String {
        return if (isEdit) Screen.MANAGE_SAVINGS_GOAL_EDIT.value else Screen.MANAGE_SAVINGS_GOAL_ADD.value
    }

    fun trackAdd() {
        providerRef().logEvent(
            Screen.MANAGE_SAVINGS_GOAL_ADD.value,
            Category.SAVINGS_GOAL.value,
            Status2.SUCCESS.value,
            Action.ADD.value,
        )
    }

    fun trackEdit() {
        providerRef().logEvent(
            Screen.MANAGE_SAVINGS_GOAL_EDIT.value,
            Category.SAVINGS_GOAL.value,
            Status2.SUCCESS.value,
            Action.EDIT.value,
        )
    }

    /**
     * The delete event is reported under the edit screen's name, because no screen of its own is
     * defined for it.
     */
    fun trackDelete() {
        providerRef().logEvent(
            Screen.MANAGE_SAVINGS_GOAL_EDIT.value,
            Category.SAVINGS_GOAL.value,
            Status2.SUCCESS.value,
            Action.DELETE.value,
        )
    }

    fun trackScreen(isEdit: Boolean) {
        providerRef().logScreen(screenFor(isEdit))
    }
}
