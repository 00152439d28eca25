package app.analytics8

import app.registry.AnalyticsRegistry
import app.tracking.AnalyticsTracker

/**
 * Reports the user-visible actions on the Ideal 2 access-profile screen.
 */
object AccessProfileTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: AccessProfileTracker get() = this


    /** Supplies the tracker each time an event is reported. */
    private var profileSupplier: () -> AnalyticsTracker = { AnalyticsRegistry.getTracker() }

    /** "Confirm" button click on the access-profile screen. */
    fun reportConfirmClick() {
        // The supplier is called on every report, so each event goes to whatever tracker the
        // registry returns at that moment.
        val tracker = profileSupplier()
        tracker.trackAction(
            screenName = ScreenName.IDEAL2_ACCESS_PROFILE.value,
            elementType = ElementType.BUTTON.value,
            interactionType = InteractionType.CLICKED.value,
            target = Target.CONFIRM.value,
        )
    }

    /** Asks the tracker to remove the access-profile screen. */
    fun clearAccessProfile() {
        val tracker = profileSupplier()
        tracker.removeAccessProfile(ScreenName.IDEAL2_ACCESS_PROFILE.value)
    }

    /**
     * The enum values are the strings the tracker receives. Renaming a constant changes nothing
     * reported, but changing its value does.
     */
    enum class ScreenName(val value: String) {
        IDEAL2_ACCESS_PROFILE("Screen_ideal2_accessProfile"),
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
    }

    private enum class InteractionType(val value: String) {
        CLICKED("clicked"),
    }

    private enum class Target(val value: String) {
        CONFIRM("confirm"),
    }
}
